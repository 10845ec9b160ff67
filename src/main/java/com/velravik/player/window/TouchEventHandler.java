/*
 * Turns Android touch events into three gestures: pinch zoom, one-finger pan and pan-tilt-zoom
 * (PTZ) direction commands, and forwards each update to an optional OnScreenTouchListener. Each
 * gesture runs as a start/update/stop sequence: preScale, updateScale, stopScale; preDrag, drag,
 * saveLastDragPoint; preStartPTZ, updatePTZ, stopPTZ. Every update method reads state that its
 * start method recorded, so calling out of order yields stale or zero baselines. The mode value is
 * only stored here; callers set it to choose a gesture, and the stop methods reset it to
 * ACTION_DOWN. Two static helpers turn a finger offset into a direction and mirror that direction
 * for a flipped image.
 */
package com.velravik.player.window;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.utils.LogUtil;

public class TouchEventHandler {
    /**
     * Pixel offset a PTZ swipe must exceed on either axis before a direction is produced.
     */
    public static final int MIN_DISTANCE = 80;
    public static final int MODE_SCALE = 1;
    public static final int MODE_PTZ = 2;
    public static float MIN_SCALE = 1f;
    public static float MAX_SCALE = 2f;
    /**
     * Holds MODE_SCALE, MODE_PTZ or MotionEvent.ACTION_DOWN; callers read it to route events.
     */
    private int mode;
    private float mStartDistance;
    private float mStartX0, mStartY0;
    /**
     * Scale committed at the end of the previous pinch, the base the next pinch adds to.
     */
    private float lastScale = 1;
    private float updateScale;
    /**
     * Scale change per pixel of finger-spread change.
     */
    private float factor = 0.01f;
    private PointF mMidPoint;
    private OnScreenTouchListener mOnScreenTouchListener;
    /**
     * dragPoint is the current pan offset, lastDragPoint the offset committed by earlier drags,
     * startDragPoint where the current drag began.
     */
    private PointF dragPoint;
    private PointF lastDragPoint;
    private PointF startDragPoint;

    public TouchEventHandler() {

    }

    public TouchEventHandler(OnScreenTouchListener onScreenTouchListener) {
        mOnScreenTouchListener = onScreenTouchListener;
    }

    public void setMode(int actionDown) {
        this.mode = actionDown;
    }

    public int getMode() {
        return mode;
    }

    public void setOnScreenTouchListener(OnScreenTouchListener onScreenTouchListener) {
        mOnScreenTouchListener = onScreenTouchListener;
    }

    public float getLastScale() {
        return lastScale;
    }

    public float getUpdateScale() {
        return updateScale;
    }

    public PointF getMidPoint() {
        return mMidPoint;
    }

    /**
     * Records the finger spread as the pinch baseline; the listener supplies the midpoint kept for
     * later reads.
     */
    public void preScale(MotionEvent event) {
        mStartDistance = getPointersDistance(event);
        LogUtil.d("TouchEventHandler", "preScale");
        if (mOnScreenTouchListener != null) {
            mMidPoint = mOnScreenTouchListener.preScale(event, this);
            LogUtil.d("MidPoint", "MidPoint x:" + mMidPoint.x + "\t y:" + mMidPoint.y);
        }
    }

    /**
     * Euclidean distance between the first two pointers; with a single pointer it returns 0.
     */
    public float getPointersDistance(MotionEvent event) {
        float distance = 0;
        if (event.getPointerCount() > 1) {
            LogUtil.d("DistanceXY", "x=(" + event.getX(0) + "," + event.getX(1) + ")\ny=(" +
                    event.getY(0) + "," + event.getY(1) + ")");
            float disX = event.getX(0) - event.getX(1);
            float disY = event.getY(0) - event.getY(1);
            distance = (float) Math.sqrt(Math.pow(disX, 2) + Math.pow(disY, 2));
        }
        return distance;
    }

    public float updateScale(MotionEvent event) {
        // Example: lastScale 1, start spread 200, now 260 gives 1 + 60 * 0.01 = 1.6; a spread of
        // 320 gives 2.2, which the next lines clamp to MAX_SCALE 2.
        updateScale = lastScale + (getPointersDistance(event) - mStartDistance) * factor;
        updateScale = updateScale < MIN_SCALE ? MIN_SCALE : updateScale;
        updateScale = updateScale > MAX_SCALE ? MAX_SCALE : updateScale;
        LogUtil.d("updateScale", updateScale);
        if (mOnScreenTouchListener != null) {
            mOnScreenTouchListener.onDragAndScale(event, this);
        }
        return updateScale;
    }

    /**
     * Unlike getMidPoint(), this computes the midpoint fresh from pointers 0 and 1 and needs at
     * least two pointers.
     */
    public PointF getMidPoint(MotionEvent event) {
        PointF pointF = new PointF();
        pointF.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        return pointF;
    }

    public void saveLastScale() {
        lastScale = updateScale;
    }

    /**
     * Commits the scale; at exactly 1.0 the pan offsets are dropped so a zoom-out to full size
     * also discards panning.
     */
    public void stopScale() {
        saveLastScale();
        if (updateScale == 1.0f) {
            setMode(MotionEvent.ACTION_DOWN);
            dragPoint = null;
            lastDragPoint = null;
        }
    }

    public PointF getDragPoint() {
        return dragPoint;
    }

    /**
     * Also clears startDragPoint, so drag() returns null until preDrag runs again.
     */
    public void clearDrag() {
        dragPoint = null;
        lastDragPoint = null;
        startDragPoint = null;
    }


    public void preDrag(MotionEvent event) {
        LogUtil.d("TouchEventHandler", "preDrag");
        dragPoint = new PointF();
        startDragPoint = new PointF();
        // lastDragPoint is kept across drags so each new drag continues from the committed offset.
        if (lastDragPoint == null) {
            lastDragPoint = new PointF();
        }
        startDragPoint.x = event.getX();
        startDragPoint.y = event.getY();
    }

    public PointF drag(MotionEvent event) {
        if (dragPoint == null) {
            return null;
        }
        // Offset is movement since the drag start plus the committed offset, e.g. start x 100, now
        // 150, committed 30 gives 80.
        dragPoint.x = event.getX() - startDragPoint.x + lastDragPoint.x;
        dragPoint.y = event.getY() - startDragPoint.y + lastDragPoint.y;
        LogUtil.d("dragPoint", dragPoint.x + "\t" + dragPoint.y + "\t lastDragPoint"
                + lastDragPoint.x + "\t" + lastDragPoint.y);
        if (mOnScreenTouchListener != null) {
            mOnScreenTouchListener.onDragAndScale(event, this);
        }
        return dragPoint;
    }

    /**
     * Commits the current offset so the next drag starts from it; does nothing after clearDrag or
     * before any preDrag.
     */
    public void saveLastDragPoint(MotionEvent event) {
        if (lastDragPoint == null) {
            return;
        }
        lastDragPoint.x = dragPoint.x;
        lastDragPoint.y = dragPoint.y;
        LogUtil.e("saveLastDragPoint", lastDragPoint.x + "\t" + lastDragPoint.y);
    }

    /**
     * Time of the last PTZ update that got past the throttle and start checks.
     */
    private long lastUpdateTimeMillis;

    public void preStartPTZ(MotionEvent event) {
        LogUtil.e("OnTouch", "preStartPTZ");
        mStartX0 = event.getX();
        mStartY0 = event.getY();
    }

    public PTZ updatePTZ(MotionEvent event) {
        PTZ ptz = null;

        // Throttles to one evaluation per 200 ms; a throttled call returns null and keeps the old
        // timestamp.
        if (System.currentTimeMillis() - lastUpdateTimeMillis < 200) {
            return null;
        }
        // A zero start coordinate, as left by stopPTZ, means no PTZ gesture is active.
        if (mStartX0 == 0 || mStartY0 == 0) {
            return null;
        }
        float disX = event.getX() - mStartX0;
        float disY = event.getY() - mStartY0;
        LogUtil.e("OnTouch", "move distanceXY:" + disX + "\t" + disY);
        // Offsets are measured from the press point, not from the previous update, so holding a
        // swipe keeps producing the same direction.
        if (Math.abs(disX) > MIN_DISTANCE || Math.abs(disY) > MIN_DISTANCE) {
            ptz = calculatePTZ_RT(disX, disY);
        }
        if (mOnScreenTouchListener != null && ptz != null) {
            mOnScreenTouchListener.onPTZCtrl(ptz);
        }
        // Stamped even when no direction was produced, which restarts the 200 ms window.
        lastUpdateTimeMillis = System.currentTimeMillis();
        return ptz;
    }




    /**
     * Sends STOP to the listener, then zeroes the start point so updatePTZ ignores further moves.
     */
    public void stopPTZ() {
        if (mOnScreenTouchListener != null) {
            mOnScreenTouchListener.onPTZCtrl(PTZ.STOP);
        }
        mStartX0 = 0;
        mStartY0 = 0;
        setMode(MotionEvent.ACTION_DOWN);
    }


    /**
     * 根据上次点选的偏移量返回实际的PTZ值
     */
    public static PTZ calculatePTZ_RT(float disX, float disY) {
        PTZ ptz_H = null;
        PTZ ptz_V = null;
        // Only the dominant axis is checked; a tie such as 100, 100 goes to the vertical branch.
        // Example: disX 120, disY 30 gives MOVE_LEFT, and disX -50, disY -90 gives MOVE_DOWN, so
        // the camera direction is opposite to the finger on the horizontal axis.
        if (Math.abs(disX) > Math.abs(disY)) {
            if (disX > MIN_DISTANCE) {
                ptz_H = PTZ.MOVE_LEFT;
            } else if (disX < -MIN_DISTANCE) {
                ptz_H = PTZ.MOVE_RIGHT;
            }
        } else {
            if (disY > MIN_DISTANCE) {
                ptz_V = PTZ.MOVE_UP;
            } else if (disY < -MIN_DISTANCE) {
                ptz_V = PTZ.MOVE_DOWN;
            }
        }
        // At most one of the two is set, so null comes back only when the dominant offset is
        // within MIN_DISTANCE.
        if (ptz_H != null && ptz_V == null) {
            return ptz_H;
        } else if (ptz_H == null && ptz_V != null) {
            return ptz_V;
        } else {
            return null;
        }
    }


    /**
     * 根据图像翻转设置，将机器A视角下的PTZ修正为对应机器B视角下的PTZ
     *
     * @param originPTZ 为目标机器A视角下的PTZ
     * @param flipType  为目标机器A视角下的翻转模式
     * @return 目标机器B视角下的PTZ
     */
    public static PTZ transformPTZ_AB(PTZ originPTZ, FlipType flipType) {
        // originPTZ must be non-null for the four listed flip types, since each branch logs its
        // name.
        if (flipType == FlipType.UPRIGHT) {
            Log.e("flip", "UPRIGHT" + ",ptz = " + originPTZ.name());
            return originPTZ;
        } else if (flipType == FlipType.HORIZONTAL) {  //图像是左右翻转的
            Log.e("flip", "HORIZONTAL" + ",ptz = " + originPTZ.name());
            if (originPTZ == PTZ.MOVE_LEFT) {
                return PTZ.MOVE_RIGHT;
            } else if (originPTZ == PTZ.MOVE_RIGHT) {
                return PTZ.MOVE_LEFT;
            } else if (originPTZ == PTZ.MOVE_DOWNRIGHT) {
                return PTZ.MOVE_DOWNLEFT;
            } else if (originPTZ == PTZ.MOVE_DOWNLEFT) {
                return PTZ.MOVE_DOWNRIGHT;
            } else if (originPTZ == PTZ.MOVE_UPRIGHT) {
                return PTZ.MOVE_UPLEFT;
            } else if (originPTZ == PTZ.MOVE_UPLEFT) {
                return PTZ.MOVE_UPRIGHT;
            }
        } else if (flipType == FlipType.VERTICAL) {  //图片上下翻转
            Log.e("flip", "VERTICAL" + ",ptz = " + originPTZ.name());
            if (originPTZ == PTZ.MOVE_UP) {
                return PTZ.MOVE_DOWN;
            } else if (originPTZ == PTZ.MOVE_DOWN) {
                return PTZ.MOVE_UP;
            } else if (originPTZ == PTZ.MOVE_DOWNRIGHT) {
                return PTZ.MOVE_UPRIGHT;
            } else if (originPTZ == PTZ.MOVE_DOWNLEFT) {
                return PTZ.MOVE_UPLEFT;
            } else if (originPTZ == PTZ.MOVE_UPRIGHT) {
                return PTZ.MOVE_DOWNRIGHT;
            } else if (originPTZ == PTZ.MOVE_UPLEFT) {
                return PTZ.MOVE_DOWNLEFT;
            }
        } else if (flipType == FlipType.TURN180) { //180度旋转
            Log.e("flip", "TURN180" + ",ptz = " + originPTZ.name());
            if (originPTZ == PTZ.MOVE_LEFT) {
                return PTZ.MOVE_RIGHT;
            } else if (originPTZ == PTZ.MOVE_RIGHT) {
                return PTZ.MOVE_LEFT;
            } else if (originPTZ == PTZ.MOVE_UP) {
                return PTZ.MOVE_DOWN;
            } else if (originPTZ == PTZ.MOVE_DOWN) {
                return PTZ.MOVE_UP;
            } else if (originPTZ == PTZ.MOVE_DOWNRIGHT) {
                return PTZ.MOVE_UPLEFT;
            } else if (originPTZ == PTZ.MOVE_DOWNLEFT) {
                return PTZ.MOVE_UPRIGHT;
            } else if (originPTZ == PTZ.MOVE_UPRIGHT) {
                return PTZ.MOVE_DOWNLEFT;
            } else if (originPTZ == PTZ.MOVE_UPLEFT) {
                return PTZ.MOVE_DOWNRIGHT;
            }
        }
        // Reached for a null or unlisted flipType and for directions a branch does not swap, such
        // as MOVE_UP under HORIZONTAL or STOP under any flip.
        return originPTZ;
    }

}
