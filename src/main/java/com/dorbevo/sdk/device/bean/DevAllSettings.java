/*
 * Holds a device's settings as plain ints, with a toString that prints every field for logging.
 */
package com.dorbevo.sdk.device.bean;

public class DevAllSettings {
    public int flip;
    public int audioRec;
    public int sdcard;
    public int led;
    public int loopRec;
    public int sleep;
    public int audDetect;
    public int motDetect;
    public int icr;
    public int motTrack;

    /**
     * These four are package-private, so only code in this package can set them, yet toString
     * still prints them.
     */
    int arg1;
    int arg2;
    int arg3;
    int arg4;

    public int sdTotal;
    public int sdFree;

    /**
     * Lists fields in declaration order, e.g. "[flip:0, audioRec:1, ..., sdFree:0]", so log lines
     * can be read against this class.
     */
    @Override
    public String toString() {
        return "[flip:" + flip +
                ", audioRec:" + audioRec +
                ", sdcard: " + sdcard +
                ", led: " + led +
                ", loopRec: " + loopRec +
                ", sleep: " + sleep +
                ", audDetect: " + audDetect +
                ", motDetect: " + motDetect +
                ", icr: " + icr +
                ", motTrack: " + motTrack +
                ", arg1: " + arg1 +
                ", arg2: " + arg2 +
                ", arg3: " + arg3 +
                ", arg4: " + arg4 +
                ", sdTotal: " + sdTotal +
                ", sdFree: " + sdFree +
                "]";
    }
}
