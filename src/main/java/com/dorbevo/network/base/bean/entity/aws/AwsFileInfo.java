package com.dorbevo.network.base.bean.entity.aws;

/**
 * One cloud record: s its start in seconds from the day's start, l its length in seconds, e the
 * alarm that caused it (m motion, s sound; -1 when none).
 */
public class AwsFileInfo {
    /**
     * Both are in seconds, e.g. s 3600 with l 60 covers 01:00:00 to 01:01:00 of that day.
     */
    private long s;
    private long l;
    private Event e;

    public long getS() {
        return s;
    }

    public long getL() {
        return l;
    }

    public Event getE() {
        return e;
    }

    public static class Event {
        private int m;
        private int s;

        public int getM() {
            return m;
        }

        public int getS() {
            return s;
        }
    }
}
