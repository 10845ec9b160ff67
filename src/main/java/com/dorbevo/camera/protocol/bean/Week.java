package com.dorbevo.camera.protocol.bean;

/**
 * Days of the week in the order the camera numbers them (Sun = 0).
 */
public enum Week {
    /**
     * Declaration order is the camera's numbering, so ordinal() gives the day number: Sun is 0,
     * Sat is 6.
     */
    Sun, Mon, Tues, Wed, Thur, Fri, Sat
}
