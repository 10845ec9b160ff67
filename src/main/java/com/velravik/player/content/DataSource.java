/*
 * Holds a non-empty list of playable items, such as devices or cloud records, together with the
 * current selection and group indices. It serves id lookups, bounded reads and fixed-size page
 * slices over that list. Callers report selection changes through onIndexChanged and
 * onGroupIndexChanged, and the class only stores those values. findIndexById casts the list
 * according to the kind of UniqueId, so the element type must match the kind of id passed in.
 */
package com.velravik.player.content;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.Collections;
import java.util.List;

public class DataSource<T extends List> {

    private T mSource;

    /**
     * Both indices start at 0 and change only through the two onXxxChanged methods; nothing here
     * checks them against the list size.
     */
    private int mCurrentSelectedIndex = 0;
    private int mCurrentGroupIndex = 0;

    private DataType mDataType;

    public DataSource(T source) {
        // The non-empty rule is enforced only here, at construction.
        if (source == null || source.size() == 0) throw new IllegalArgumentException("Source can't be null or size zero!");
        this.mSource = source;
    }

    public void updateSource(T source) {
        this.mSource = source;
    }

    public T getSource() {
        return mSource;
    }

    public void setDataType(DataType dataType) {
        mDataType = dataType;
    }

    public DataType getDataType() {
        return mDataType;
    }

    /**
     * Scans in list order and returns the position of the first element whose id equals the given
     * one. Channel, multi-channel and local record ids, ids of other kinds, and ids with no match
     * all yield 0, so a result of 0 does not by itself show a match.
     */
    public int findIndexById(UniqueId uniqueId) {
        int i = 0;
        if (uniqueId instanceof UniqueId.DeviceId) {
            final String deviceId = (String) ((UniqueId.DeviceId) uniqueId).getUniqueId();
            // The cast is unchecked, so a list holding other types fails with ClassCastException
            // when an element is read in the loop.
            for (Device device : (List<Device>) mSource) {
                if (device.getDeviceId().equals(deviceId)) return i;
                i++;
            }
        } else if (uniqueId instanceof UniqueId.ChannelNumber ||
                uniqueId instanceof UniqueId.MultiChannelNumber ||
                uniqueId instanceof UniqueId.LocalRecordId) {
            return 0;
        } else if (uniqueId instanceof UniqueId.CloudId) {
            final String cloudId = (String) ((UniqueId.CloudId) uniqueId).getUniqueId();
            for (CloudRecordPlayInfo cloudRecordPlayInfo : (List<CloudRecordPlayInfo>) mSource) {
                if (cloudRecordPlayInfo.getId().equals(cloudId)) return i;
                i++;
            }
        }
        return  0;
    }

    public Object get(int index) {
        // An index that is negative or at least the size gives null instead of throwing.
        if (index < getCount() && index >= 0) return mSource.get(index);
        else return null;
    }

    public int getCount() {
        return mSource.size();
    }

    public void onIndexChanged(int index) {
        mCurrentSelectedIndex = index;
    }

    public void onGroupIndexChanged(int groupIndex) {
        mCurrentGroupIndex = groupIndex;
    }

    public int getCurrentSelectedIndex() {
        return mCurrentSelectedIndex;
    }

    public int getCurrentGroupIndex() {
        return mCurrentGroupIndex;
    }

    /**
     * Returns the slice after groupIndex. With groupSize 4, groupIndex 1 and 10 items, start is 8
     * and end is min(12, 10) = 10, giving items 8 and 9. Only end is clamped, so a start past the
     * size makes subList throw.
     */
    public List<Object> nextGroup(int groupIndex, int groupSize) {
        int count = getCount();
        int start = (groupIndex + 1) * groupSize;
        int end = start + groupSize;
        end = count <= end ? count : end;
        return getSource().subList(start, end);
    }

    /**
     * Same clamping as nextGroup, but for groupIndex itself: groupIndex 2, groupSize 4 and 10
     * items give items 8 and 9. The result is a subList view of the stored list, so a later
     * exchange shows through it.
     */
    public List<Object> getGroupByIndex(int groupIndex, int groupSize) {
        int count = getCount();
        int start = groupIndex * groupSize;
        int end = start + groupSize;
        end = count <= end ? count : end;
        return getSource().subList(start, end);
    }

    /**
     * Returns the element after index, or null past the end. For example, with a count of 5, index
     * 4 becomes 5 and yields null.
     */
    public Object next(int index) {
        int count = getCount();
        index += 1;
        return count <= index ? null : get(index);
    }

    public void exchange(int from, int to) {
        // Swaps in place in the stored list; an out-of-range index makes Collections.swap throw.
        Collections.swap(getSource(), from, to);
    }

}
