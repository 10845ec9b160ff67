package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * A recorder whose channels are played in separate panes.
 */
public class ChannelDevice {
    private Device device;
    private List<Channel> channels;

    public ChannelDevice(Device device, int[] channels) {
        this.device = device;
        // Each instance gets a new list, so two devices never share one.
        this.channels = makeChannelList(new ArrayList<Channel>(), channels);
    }

    /** Adds a Channel for each number to the list and returns the list. */
    public static List<Channel> makeChannelList(List list, int[] channels) {
        // Fills the given list in place and returns it. An empty array leaves it unchanged, and a
        // null array throws.
        for (int channel : channels) {
            list.add(new Channel(channel));
        }
        return list;
    }

    public Device getDevice() {
        return device;
    }

    public List<Channel> getChannels() {
        return channels;
    }
}
