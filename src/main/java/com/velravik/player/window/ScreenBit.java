/*
 * Shows one position in a layout as a checkable view whose background reflects the checked state,
 * and turns its touches into drag, pinch-scale and PTZ commands through a TouchEventHandler
 * created on first touch. dispatchTouchEvent runs first and sets the show mode from the visible
 * children. In fisheye mode it forwards events to those children and to the detector, and normal
 * touch handling is skipped. Otherwise handleOnTouchEvent routes each action through the handler
 * and then feeds the GestureDetector, whose onDown starts PTZ mode and records the reference point
 * for the release, and whose tap callbacks notify listeners. Release handling can post delayed
 * stops that share the down fields and delay flags with later touches.
 */
package com.velravik.player.window;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.velravik.player.R;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.player.ShowMode;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.galvotra.fisheye.view.FourSplitFishView;

public class ScreenBit extends Attacher implements Checkable, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private final static String TAG = "ScreenBitTouch";
    /**
     * Milliseconds: the quick-swipe limit and the wait before the short stop.
     */
    private final static long SHORT_DELAY = 1000;
    /**
     * Milliseconds that a long, quick swipe keeps resending its PTZ command before delayStop stops
     * it.
     */
    private final static long LONG_DELAY = 3000;
    private final static int SINGLE_POINTER = 1;
    private final static int DOUBLE_POINTER = 2;
    private boolean isChecked;
    private int mBorderColor = android.R.color.holo_blue_light;
    /**
     * Last pointer transition seen; drag is suppressed while it is ACTION_POINTER_UP, so the
     * finger left after a pinch does not drag.
     */
    private int PRINTER_ACTION = MotionEvent.ACTION_POINTER_UP;//event对应的状态
    private TouchEventHandler mTouchEventHandler;
    private GestureDetector mGestureDetector; //手势监听
    @NonNull
    private OnScreenTouchListener mOnScreenTouchListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    private OnSingleClickListener mOnSingleClickListener;
    /**
     * Reset on every dispatch from the visible children; FISHEYE makes handleOnTouchEvent, onDown
     * and onFling return early.
     */
    private ShowMode mShowMode;
    /**
     * Only stored and logged here; the caller that places the view sets it.
     */
    private int mScreenBitIndex;//所处在布局中的位置
    private long mDownEventTime;
    private float mDownEventX;
    private float mDownEventY;
    private long mStartDelayTime = 0;
    /**
     * Each move sets it to whether updatePTZ returned a command; true ends a running delayStop
     * loop at its next tick.
     */
    private boolean hasNewCmdWhenDelay = false;
    /**
     * Copy that the current delayStop loop resends; a newer copy makes the older loop recycle its
     * own and quit.
     */
    private MotionEvent mDelayStopEvent;
    /**
     * Most recent short stop; onDown removes it so that a pending 1 s stop is cancelled.
     */
    private Runnable mShortStop;

    public ScreenBit(Context context) {
        super(context);
        init();
    }

    public ScreenBit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenBit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnScreenTouchListener(OnScreenTouchListener onScreenTouchListener) {
        mOnScreenTouchListener = onScreenTouchListener;
    }

    public void setSelectedBorderColor(int color) {
        mBorderColor = color;
    }

    public int getScreenBitIndex() {
        return mScreenBitIndex;
    }

    public void setScreenBitIndex(int screenBitIndex) {
        mScreenBitIndex = screenBitIndex;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        mOnDoubleClickListener = onDoubleClickListener;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mOnSingleClickListener = listener;
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mGestureDetector = new GestureDetector(getContext(), this);
        mGestureDetector.setOnDoubleTapListener(this);
    }


    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (isChecked) {
            setBackgroundResource(R.drawable.screen_stroke);
        } else {
            setBackgroundResource(android.R.color.black);
        }
        LogUtil.d("ScreenBit", "setCheck: " + isChecked + "  index " + mScreenBitIndex);
    }

    /**
     * With useFullUpdate false the state changes but the background becomes black either way, so a
     * checked view looks unchecked until setChecked(true) is called.
     */
    public void setChecked(boolean checked, boolean useFullUpdate) {
        if (useFullUpdate) {
            setChecked(checked);
        } else {
            isChecked = checked;
            setBackgroundResource(android.R.color.black);
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return handleOnTouchEvent(motionEvent);
    }

    /**
     * Public so that a parent can pass events in directly; it returns what the detector reports,
     * or true in fisheye mode.
     */
    public boolean handleOnTouchEvent(MotionEvent motionEvent) {
        // The handler gets whatever listener is set at the first touch, before the fisheye check,
        // so later listener changes do not reach it.
        if (mTouchEventHandler == null) {
            mTouchEventHandler = new TouchEventHandler(mOnScreenTouchListener);
        }
        // In fisheye mode dispatchTouchEvent already passed this event to the detector, so
        // returning here keeps it from reaching the detector twice.
        if (mShowMode == ShowMode.FISHEYE) {
            return true;
        }
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                LogUtil.d("TouchEventHandler", "ACTION_POINTER_DOWN");
                PRINTER_ACTION = MotionEvent.ACTION_POINTER_DOWN;
                preScale(motionEvent);
                break;

            case MotionEvent.ACTION_DOWN:
                LogUtil.d("TouchEventHandler", "ACTION_DOWN\t printerCount:" + motionEvent.getPointerCount());
                PRINTER_ACTION = MotionEvent.ACTION_POINTER_DOWN;
                // preDrag runs before the detector calls onDown for this same event, so it sees
                // the mode left from the previous gesture; onDown may switch to PTZ mode only
                // afterwards.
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
                // A cancelled gesture is ended like a release.
                onStop(motionEvent);
                break;

            default:
                break;
        }
        return mGestureDetector.onTouchEvent(motionEvent);
    }

    public void preScale(MotionEvent e) {
        if (mTouchEventHandler != null) {
            // A second finger always switches to the single-pointer mode, leaving PTZ mode and
            // enabling scaling and dragging.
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

    public PTZ updatePTZ(MotionEvent e) {
        if (mTouchEventHandler == null) {
            return null;
        }
        if (mTouchEventHandler.getMode() == SINGLE_POINTER + 1) {
            // Returns the handler's command only in PTZ mode; null otherwise, which clears
            // hasNewCmdWhenDelay in the move case.
            PTZ ptz = mTouchEventHandler.updatePTZ(e);
            return ptz;
        }
        return null;
    }


    public void onStop(MotionEvent e) {
        if (mTouchEventHandler == null) {
            return;
        }
        // stopPTZ acts only in PTZ mode and the drag and scale state are saved only in the
        // single-pointer mode, so each release finishes the current mode.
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
            // mDownEventTime and the down position are recorded in onDown, so in fisheye mode they
            // are never set. duration must be greater than 0 and at most 1000 ms. A quick swipe of
            // at least half the screen in either axis, for example 540 px on a 1080-wide display,
            // keeps panning for up to 3 s. A shorter quick swipe stops after 1 s, unless a new touch
            // comes down first. Slow swipes stop immediately.
            long duration = e.getEventTime() - mDownEventTime;
            float distanceX = e.getX() - mDownEventX;
            float distanceY = e.getY() - mDownEventY;
            if (duration > 0 && duration <= SHORT_DELAY) {
                // The thresholds come from the whole display, not from this view, so a swipe must
                // span half the display even when this view is smaller.
                int[] windowSize = getScreenSize(getContext());
                mStartDelayTime = System.currentTimeMillis();
                if (Math.abs(distanceX) >= windowSize[0] / 2 || Math.abs(distanceY) >= windowSize[1] / 2) {
                    hasNewCmdWhenDelay = false;
                    // The dispatched event may be recycled once dispatch returns, so the loop
                    // works on a copy.
                    mDelayStopEvent = MotionEvent.obtain(e);
                    delayStop(mDelayStopEvent, LONG_DELAY);
                } else {
                    // Kept in mShortStop so that onDown can remove it.
                    postDelayed(mShortStop = new Runnable() {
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
     * Ticks every 200 ms, quitting when superseded, stopping once more than the delay has passed
     * since mStartDelayTime, and otherwise resending the copied event's command and scheduling
     * itself again.
     */
    private void delayStop(final MotionEvent e, final long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasNewCmdWhenDelay || e != mDelayStopEvent) {
                    e.recycle();
                    return;
                }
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

    public static int[] getScreenSize(Context context) {
        // Returns {widthPixels, heightPixels} from the context's display metrics;
        // MultiDividerCover uses it too.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new int[]{width, height};
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // In fisheye mode no PTZ starts and the down fields keep their previous values.
        if (mShowMode == ShowMode.FISHEYE) {
            return true;
        }
        LogUtil.d(TAG, "onDown");
        // Cancels a pending short stop before the new gesture may start PTZ again.
        removeCallbacks(mShortStop);
        // The down time and position are stored after preStartPTZ; they are first read at release,
        // so this order does not affect stopPTZ.
        preStartPTZ(e);
        mDownEventTime = e.getEventTime();
        mDownEventX = e.getX();
        mDownEventY = e.getY();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        LogUtil.d(TAG, "onShowPress");
    }

    public void preStartPTZ(MotionEvent e) {
        if (mTouchEventHandler != null) {
            // A handler already in the single-pointer mode stays there and no PTZ starts; any
            // other mode is switched to PTZ mode and given this down event.
            if (mTouchEventHandler.getMode() != SINGLE_POINTER) {
                mTouchEventHandler.setMode(SINGLE_POINTER + 1);
                mTouchEventHandler.preStartPTZ(e);
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        LogUtil.d(TAG, "onScroll");
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        LogUtil.d(TAG, "onLongPress");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (mShowMode == ShowMode.FISHEYE) {
            return true;
        }
        LogUtil.d(TAG, "onFling");
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mOnSingleClickListener != null) {
            mOnSingleClickListener.onSingleClick(this);
        }
        LogUtil.d("ScreenBitTouch", "onSingle tap");
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (mOnDoubleClickListener != null) {
            mOnDoubleClickListener.onDoubleClick(this);
        }
        LogUtil.d("ScreenBitTouch", "onDouble tap");
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        LogUtil.d("ScreenBitTouch", "onDouble tap Event");
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    /**
     * This runs before handleOnTouchEvent, so mShowMode is already updated for the same event when
     * that method checks it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isFishEye = false;
        VelravikGlSurfaceView glSurfaceView = null;
        FourSplitFishView fourSplitFishView = null;
        // If several visible children of one type exist, only the last is kept; one of each type
        // can be visible, and then both receive the event.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof VelravikGlSurfaceView
                    && getChildAt(i).getVisibility() == View.VISIBLE) {
                glSurfaceView = (VelravikGlSurfaceView) getChildAt(i);
                mShowMode = ShowMode.FISHEYE;
                isFishEye = true;
            } else if (getChildAt(i) instanceof FourSplitFishView
                    && getChildAt(i).getVisibility() == View.VISIBLE) {
                fourSplitFishView = (FourSplitFishView) getChildAt(i);
                mShowMode = ShowMode.FISHEYE;
                isFishEye = true;
            }
        }
        if (isFishEye) {
            if (glSurfaceView != null) {
                glSurfaceView.onTouchEvent(event);
            }
            if (fourSplitFishView != null) {
                fourSplitFishView.onTouchEvent(event);
            }
            // The detector is fed here so that taps and double taps still reach the listeners
            // while handleOnTouchEvent skips it.
            mGestureDetector.onTouchEvent(event);
        } else {
            mShowMode = ShowMode.NORMAL;
        }
        // The normal dispatch still runs in both modes, so onTouchEvent is reached as usual.
        return super.dispatchTouchEvent(event);
    }
}
