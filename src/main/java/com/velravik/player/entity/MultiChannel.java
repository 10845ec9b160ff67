package com.velravik.player.entity;

import android.graphics.Point;

/**
 * Description:
 * <p>
 * <pre>
 *    The principle of this multi-channel drawing
 *        Take the diagonal line of the graph as a rectangle
 *        Mark the two points s1 =（left, top）and s2 =（right, bottom）
 *        Draw based on these two points
 * </pre>
 */
public class MultiChannel {

    /**
     * Each channel area is stored as two corner points: the min point (left, top) and the max
     * point (right, bottom).
     */
    int channel;

    Point mMinPoint, mMaxPoint;

    /**
     * Both corners start at (0, 0) and are changed in place by the update methods, so a Point from
     * the getters reflects later updates.
     */
    public MultiChannel() {
        initPoints();
    }

    private void initPoints() {
        mMinPoint = new Point(0, 0);
        mMaxPoint = new Point(0, 0);
    }

    public Point getMinPoint() {
        return mMinPoint;
    }

    public Point getMaxPoint() {
        return mMaxPoint;
    }

    public void updateMinPoint(int x, int y) {
        update(getMinPoint(), x, y);
    }

    public void updateMaxPoint(int x, int y) {
        update(getMaxPoint(), x, y);
    }

    private void update(Point point, int x, int y) {
        point.x = x;
        point.y = y;
    }

    public MultiChannel(int channel) {
        setChannel(channel);
        initPoints();
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "MultiChannel{" +
                "points: \n" +
                "mMinPoint:" + mMinPoint.x + "\t" + mMinPoint.y + "\n" +
                "mMaxPoint:" + mMaxPoint.x + "\t" + mMaxPoint.y + ", " +
                "channel=" + channel +
                '}';
    }
}
