/*
 * Draws channel rectangles as a transparent overlay, outlines the selected channel, and turns
 * touches into drag, pinch-scale and PTZ commands. onTouchEvent routes each action to a
 * TouchEventHandler that it creates on first touch, then passes the same event to a
 * GestureDetector. The detector's tap callbacks pick a channel by hit-testing the rectangles given
 * to multiDraw. The handler's mode, PRINTER_ACTION, the down time and position, and the
 * delayed-stop fields are shared between the touch switch and the runnables posted on release.
 * Until multiDraw supplies a list, nothing is outlined and every tap selects channel 0.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velravik.player.entity.MultiChannel;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.utils.LogUtil;

import java.util.List;

public class MultiDividerCover extends Attacher implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private final static String TAG = "SPlayer";
    /**
     * Milliseconds: a PTZ swipe released within this time of its down counts as quick, and the
     * short stop is posted this long after release.
     */
    private final static long SHORT_DELAY = 1000;
    /**
     * Milliseconds that a long, quick swipe keeps resending its PTZ command before delayStop stops
     * it.
     */
    private final static long LONG_DELAY = 3000;
    /**
     * Used both as a pointer count and as a handler mode; mode SINGLE_POINTER + 1 is the only mode
     * in which updatePTZ and stopPTZ act.
     */
    private final static int SINGLE_POINTER = 1;
    private final static int DOUBLE_POINTER = 2;
    /**
     * Compared with MultiChannel.getChannel() in onDraw; a tap outside every rectangle sets it to
     * 0, which outlines nothing unless some channel is numbered 0.
     */
    private int mSelectedChannel = 1;//当前所选定为1通道
    private List<MultiChannel> mMultiChannels;
    /**
     * Holds a color resource id, not an ARGB value, because onDraw resolves it through
     * getResources().getColor; setSelectedBorderColor must be given an id as well.
     */
    private int mBorderColor = android.R.color.holo_blue_light;
    /**
     * Last pointer transition seen. drag only acts while this is not ACTION_POINTER_UP, so once a
     * pinch finger lifts, the remaining finger does not drag until a new down arrives.
     */
    private int PRINTER_ACTION = MotionEvent.ACTION_POINTER_UP;//event对应的状态
    private int mBorderWidth = 4;
    private TouchEventHandler mTouchEventHandler;
    private GestureDetector mGestureDetector; //手势监听
    private OnScreenTouchListener mOnScreenTouchListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    private OnSingleClickListener mOnSingleClickListener;
    private long mDownEventTime;
    private float mDownEventX;
    private float mDownEventY;
    private long mStartDelayTime = 0;
    /**
     * Each ACTION_MOVE sets this to whether updatePTZ produced a command; a true value makes a
     * running delayStop loop end on its next tick.
     */
    private boolean hasNewCmdWhenDelay = false;
    /**
     * Copy of the release event that the current delayStop loop resends; replacing it makes an
     * older loop recycle its copy and quit.
     */
    private MotionEvent mDelayStopEvent;
    private ScreenBit mScreenBit;
    /**
     * When true, onDraw draws no outlines; volatile makes a write from any thread visible to the
     * next draw.
     */
    private volatile boolean isIntegrate;


    public MultiDividerCover(Context context) {
        super(context);
        init();
    }

    public MultiDividerCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiDividerCover(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public boolean isIntegrate() {
        return isIntegrate;
    }

    /**
     * Stores the given list itself, so later changes to it show up on the next draw and tap;
     * passing null disables outlines and makes taps select 0.
     */
    public void multiDraw(List<MultiChannel> multiChannels) {
        mMultiChannels = multiChannels;
        LogUtil.d(TAG, "multiDraw");
        invalidate();
    }

    public void setOnScreenTouchListener(OnScreenTouchListener onScreenTouchListener) {
        mOnScreenTouchListener = onScreenTouchListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LogUtil.d(TAG, "onDraw invoke");
        super.onDraw(canvas);
        if (mMultiChannels == null || isIntegrate) {
            return;
        }
        MultiChannel selectedChannel = null;
        //绘制多个矩形代表通道.
        Paint paint = new Paint();
        // Unselected rectangles are stroked in a transparent color, so they leave no visible mark;
        // only the selected outline below shows.
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(4.0f);
        paint.setStyle(Paint.Style.STROKE);
        // The selected channel is found in the same pass; if several entries share that number,
        // the last one is outlined.
        for (MultiChannel channel : mMultiChannels) {
            LogUtil.d(TAG, channel);
            if (mSelectedChannel == channel.getChannel()) {
                selectedChannel = channel;
            }
            canvas.drawRect(channel.getMinPoint().x,//左上角 x
                    channel.getMinPoint().y,//左上角 y
                    channel.getMaxPoint().x,//右下角 x
                    channel.getMaxPoint().y,//右下角 y
                    paint);
        }
        // Drawn after the loop so the outline lies on top, with the configured width and the
        // resolved color resource.
        if (selectedChannel != null) {
            paint.setStrokeWidth(mBorderWidth);
            paint.setColor(getResources().getColor(mBorderColor));
            canvas.drawRect(selectedChannel.getMinPoint().x,//左上角 x
                    selectedChannel.getMinPoint().y,//左上角 y
                    selectedChannel.getMaxPoint().x,//右下角 x
                    selectedChannel.getMaxPoint().y,//右下角 y
                    paint);
        }
    }

    /**
     * border width in pixels
     */
    public void setSelectedBorderWidth(int width) {
        mBorderWidth = width;
    }

    public void setSelectedBorderColor(int color) {
        mBorderColor = color;
    }


    public void bindScreenBit(ScreenBit screenBit) {
        mScreenBit = screenBit;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        mOnDoubleClickListener = onDoubleClickListener;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mOnSingleClickListener = listener;
    }

    /**
     * Clearing the will-not-draw flag makes the framework call onDraw for the outlines; this view
     * serves as both the gesture and the double-tap listener.
     */
    private void init() {
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setWillNotDraw(false);
        mGestureDetector = new GestureDetector(getContext(), this);
        mGestureDetector.setOnDoubleTapListener(this);
    }

    /**
     * Does not redraw; onSingleTapConfirmed calls invalidate itself after setting the channel.
     */
    public void setSelectedChannel(int channel) {
        mSelectedChannel = channel;
    }

    /**
     * Invalidates at once so the outlines vanish or return without waiting for another redraw.
     */
    public void setIntegrate(boolean integrate) {
        isIntegrate = integrate;
        invalidate();
    }

    public int getSelectedChannel() {
        return mSelectedChannel;
    }

    /**
     * Returns 0 when the touch lies on a border or outside every rectangle, because the bounds
     * tests are strict. If rectangles overlap, the last matching channel in the list wins. Calling
     * this before multiDraw returns 0.
     */
    public int calculateSelectedChannel(MotionEvent motion) {
        float eventX = motion.getX();
        float eventY = motion.getY();
        int selectChannel = 0;
        if (mMultiChannels == null) {
            return selectChannel;
        }
        // With channel 1 spanning (0,0)-(100,100), a touch at (50,50) returns 1, while a touch at
        // (100,50) on the right edge returns 0.
        for (MultiChannel channel : mMultiChannels) {
            //判断触点落在哪个通道内
            if (channel.getMinPoint().x < eventX
                    && eventX < channel.getMaxPoint().x
                    && channel.getMinPoint().y < eventY
                    && eventY < channel.getMaxPoint().y) {
                selectChannel = channel.getChannel();
            }
        }
        return selectChannel;
    }

    /**
     * The action switch runs first, then the same event goes to the detector, whose result is
     * returned; because onDown returns true, ACTION_DOWN is consumed and the rest of the gesture
     * keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        LogUtil.d("ScreenBit Touch", "OnTouch");
        // The handler receives whatever listener is set at the first touch; a listener set later
        // is not passed to it.
        if (mTouchEventHandler == null) {
            mTouchEventHandler = new TouchEventHandler(mOnScreenTouchListener);
        }
        // Masking removes the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // for any finger.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                LogUtil.d("TouchEventHandler", "ACTION_POINTER_DOWN");
                PRINTER_ACTION = MotionEvent.ACTION_POINTER_DOWN;
                preScale(motionEvent);
                break;

            case MotionEvent.ACTION_DOWN:
                // stopPTZ measures the swipe's duration and distance from this first-finger time
                // and position.
                mDownEventTime = motionEvent.getEventTime();
                mDownEventX = motionEvent.getX();
                mDownEventY = motionEvent.getY();
                LogUtil.d("TouchEventHandler", "ACTION_DOWN\t printerCount:" + motionEvent.getPointerCount());
                PRINTER_ACTION = MotionEvent.ACTION_POINTER_DOWN;
                preDrag(motionEvent);
                break;

            case MotionEvent.ACTION_MOVE:
                LogUtil.d("TouchEventHandler", "ACTION_MOVE" + "  mode:" + mTouchEventHandler.getMode() + "\t updateScale:" + mTouchEventHandler.getUpdateScale() + "\t printerCount:" + motionEvent.getPointerCount());
                // Each step checks pointer count and mode itself, so in any one move at most the
                // steps matching the current mode take effect.
                updateScale(motionEvent);
                drag(motionEvent);
                PTZ ptz = updatePTZ(motionEvent);
                hasNewCmdWhenDelay = ptz == null ? false : true;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                LogUtil.d("TouchEventHandler", "ACTION_POINTER_UP");
                PRINTER_ACTION = MotionEvent.ACTION_POINTER_UP;
                // Keeps the scale reached so far when one finger of a pinch lifts.
                mTouchEventHandler.saveLastScale();
                break;

            case MotionEvent.ACTION_UP:
                LogUtil.d("TouchEventHandler", "ACTION_UP");
                PRINTER_ACTION = MotionEvent.ACTION_POINTER_UP;
                onStop(motionEvent);
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is ended like a release, so PTZ and scaling are stopped the
                // same way.
                onStop(motionEvent);
                break;

            default:
                break;
        }
        return mGestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    /**
     * The detector calls this only after the double-tap timeout passes with no second tap, so a
     * double tap selects through onDoubleTap instead.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        setSelectedChannel(calculateSelectedChannel(e));
        invalidate();
        if (mOnSingleClickListener != null) {
            mOnSingleClickListener.onSingleClick(this);
        }
        LogUtil.d("ScreenBit Touch", "onSingle tap");
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The selection changes without invalidate, so the outline moves on the next redraw; the
        // listener can read the new value through getSelectedChannel.
        setSelectedChannel(calculateSelectedChannel(e));
        if (mOnDoubleClickListener != null) {
            mOnDoubleClickListener.onDoubleClick(this);
        }
        LogUtil.d("ScreenBit Touch", "onDouble tap");

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        LogUtil.d("ScreenBit Touch", "onDouble tap Event");

        return true;
    }

    /**
     * A second finger always switches the handler to the single-pointer mode, which enables
     * updateScale and drag and leaves PTZ mode.
     */
    public void preScale(MotionEvent e) {
        if (mTouchEventHandler != null) {
            mTouchEventHandler.setMode(SINGLE_POINTER);
            mTouchEventHandler.preScale(e);
        }
    }

    public void preDrag(MotionEvent e) {
        if (mTouchEventHandler == null) {
            return;
        }
        if (e.getPointerCount() == SINGLE_POINTER
                && mTouchEventHandler.getMode() == SINGLE_POINTER) {
            mTouchEventHandler.preDrag(e);
        }
    }


    public void updateScale(MotionEvent e) {
        if (mTouchEventHandler == null) {
            return;
        }
        // Scales only with exactly two pointers in the single-pointer mode; moves with three or
        // more fingers are ignored.
        if (e.getPointerCount() == DOUBLE_POINTER
                && mTouchEventHandler.getMode() == SINGLE_POINTER) {
            mTouchEventHandler.updateScale(e);
        }
    }

    public void drag(MotionEvent e) {
        if (mTouchEventHandler == null) {
            return;
        }
        if (e.getPointerCount() == SINGLE_POINTER
                && mTouchEventHandler.getMode() == SINGLE_POINTER) {
            if (PRINTER_ACTION != MotionEvent.ACTION_POINTER_UP) {
                mTouchEventHandler.drag(e);
                LogUtil.d("TouchEventHandler", "drag");
            }
        }
    }

    /**
     * Returns the handler's command only in the PTZ mode and null otherwise; a null result clears
     * hasNewCmdWhenDelay in the move case.
     */
    public PTZ updatePTZ(MotionEvent e) {
        if (mTouchEventHandler == null) {
            return null;
        }
        if (mTouchEventHandler.getMode() == SINGLE_POINTER + 1) {
            PTZ ptz = mTouchEventHandler.updatePTZ(e);
            return ptz;
        }
        return null;
    }


    public void onStop(MotionEvent e) {
        if (mTouchEventHandler == null) {
            return;
        }
        // stopPTZ acts only in the PTZ mode and the drag point and scale are saved only in the
        // single-pointer mode, so a release finishes whichever mode the handler is in.
        stopPTZ(e);
        if (mTouchEventHandler.getMode() == SINGLE_POINTER) {
            mTouchEventHandler.saveLastDragPoint(e);
            mTouchEventHandler.stopScale();
        }
    }

    public void stopPTZ(MotionEvent e) {
        if (mTouchEventHandler == null) {
            return;
        }
        if (mTouchEventHandler.getMode() == SINGLE_POINTER + 1) {
            // A release 600 ms after the down that moved 700 px on a 1080 x 1920 display passes
            // 700 >= 540 and keeps repeating for 3 s; a 300 px quick swipe stops after 1 s; a 1500
            // ms swipe, or a duration of 0, stops at once.
            long duration = e.getEventTime() - mDownEventTime;
            float distanceX = e.getX() - mDownEventX;
            float distanceY = e.getY() - mDownEventY;
            if (duration > 0 && duration <= SHORT_DELAY) {
                // Half sizes use integer division, so a 1081 px width also gives 540.
                int[] windowSize = ScreenBit.getScreenSize(getContext());
                mStartDelayTime = System.currentTimeMillis();
                if (Math.abs(distanceX) >= windowSize[0] / 2 || Math.abs(distanceY) >= windowSize[1] / 2) {
                    hasNewCmdWhenDelay = false;
                    // The framework may recycle the dispatched event after this call returns, so a
                    // copy is kept for the posted runnables.
                    mDelayStopEvent = MotionEvent.obtain(e);
                    delayStop(mDelayStopEvent, LONG_DELAY);
                } else {
                    // This runnable is not stored, so nothing in this class removes it; it stops
                    // the handler 1 s later regardless of later touches.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTouchEventHandler.stopPTZ();
                        }
                    }, SHORT_DELAY);
                }
            } else {
                mTouchEventHandler.stopPTZ();
            }
        }
    }

    /**
     * Every 200 ms it either quits, stops the handler, or resends the copied event's PTZ command
     * and schedules itself again, so a loop repeats the last command for just over the delay.
     */
    private void delayStop(final MotionEvent e, final long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new command from a move, or a newer copy from another quick swipe, ends this
                // loop, and the copy it held is recycled.
                if (hasNewCmdWhenDelay || e != mDelayStopEvent) {
                    e.recycle();
                    return;
                }
                // Elapsed time counts from mStartDelayTime, which stopPTZ set when the release was
                // handled, not from the first tick.
                if (System.currentTimeMillis() - mStartDelayTime > delay) {
                    mTouchEventHandler.stopPTZ();
                    e.recycle();
                } else {
                    mTouchEventHandler.updatePTZ(e);
                    delayStop(e, delay);
                }
            }
        }, 200);
    }
}
