package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * A recorder shown as one picture of several channels; the matrix gives the channel of each
 * cell of the layout grid.
 */
public class MultiChannelDevice {
    private Device device;
    private int[][] matrix;

    public MultiChannelDevice(Device device, int[][] matrix) {
        this.device = device;
        // matrix[row][col] is a channel number. The array is kept as passed, not copied.
        this.matrix = matrix;
    }

    public Device getDevice() {
        return device;
    }

    public int[][] getMatrix() {
        return matrix;
    }
}
