package com.velravik.player.entity;

/**
 * One channel of a recorder played in its own pane.
 */
public class Channel {
    /**
     * Package-private: other classes in this package can change it. The constructor sets it.
     */
    int channel;

    public Channel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }
}
