package com.dorbevo.camera.widget;

import java.util.Calendar;

/**
 * One day of the playback date lists, and whether the SD card has records that day.
 */
public class CalenderBean {

    private final Calendar calendar;
    /**
     * Starts true, so a day shows as having records until told otherwise.
     */
    private boolean haveSDCardRecord = true;

    public CalenderBean(Calendar calendar) {
        // The Calendar is held as given, not copied, so changing it outside changes this day.
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public boolean isHaveSDCardRecord() {
        return haveSDCardRecord;
    }

    public void setHaveSDCardRecord(boolean haveSDCardRecord) {
        this.haveSDCardRecord = haveSDCardRecord;
    }
}
