/*
 * Wraps an identifier of any type so items can be looked up by kind. Each nested subclass fixes
 * the payload type for one kind: a String for device, cloud, SD and local record ids, an int array
 * for channel numbers, and a two-dimensional int array for multi-channel numbers.
 */
package com.velravik.player.content;

import java.io.Serializable;

public class UniqueId<T> implements Serializable {
    T uniqueId;

    public UniqueId(T uniqueId) {
        this.uniqueId = uniqueId;
    }

    public T getUniqueId() {
        return uniqueId;
    }

    /**
     * The subclasses extend the raw type, so getUniqueId returns Object and callers such as
     * DataSource cast it back to the payload type.
     */
    public static class DeviceId extends UniqueId {
        public DeviceId(String uniqueId) {
            super(uniqueId);
        }
    }

    public static class ChannelNumber extends UniqueId {
        public ChannelNumber(int[] uniqueId) {
            super(uniqueId);
        }
    }

    public static class MultiChannelNumber extends UniqueId {
        public MultiChannelNumber(int[][] uniqueId) {
            super(uniqueId);
        }
    }

    public static class CloudId extends UniqueId {
        public CloudId(String uniqueId) {
            super(uniqueId);
        }
    }

    public static class SdId extends UniqueId {
        public SdId(String uniqueId) {
            super(uniqueId);
        }
    }

    public static class LocalRecordId extends UniqueId {
        public LocalRecordId(String uniqueId) {
            super(uniqueId);
        }
    }

    @Override
    public String toString() {
        // For channel and multi-channel ids the array prints as its identity string, not its
        // contents.
        return "UniqueId{" +
                "uniqueId=" + uniqueId +
                '}';
    }
}
