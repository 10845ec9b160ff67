/*
 * Enumerates the kinds of content that setDataType can tag a DataSource with.
 */
package com.velravik.player.content;

public enum DataType {
    Device(0),
    Channel(1),
    MultiChannel(2),
    Cloud(3),
    Sd(4),
    Local(5);

    private int value;

    DataType(int value) {
    }
}
