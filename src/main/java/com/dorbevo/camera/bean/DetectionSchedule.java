package com.dorbevo.camera.bean;

/**
 * One detection period of a camera: the week days it applies to (bit 0 = Sunday), whether it is
 * on, and its span in minutes of the day.
 */
public class DetectionSchedule {
    /**
     * Bit 0 is Sunday, so Monday is 1 << 1 = 2 and the whole week is 0x7F = 127.
     */
    private final int weekDays;
    private final boolean enable;
    /**
     * Minutes since midnight, e.g. 08:30 is 510. The constructor checks neither range nor order.
     */
    private final int startMinute;
    private final int endMinute;

    public DetectionSchedule(int weekDays, boolean enable, int startMinute, int endMinute) {
        this.weekDays = weekDays;
        this.enable = enable;
        this.startMinute = startMinute;
        this.endMinute = endMinute;
    }

    public int getWeekDays() {
        return weekDays;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndMinute() {
        return endMinute;
    }
}
