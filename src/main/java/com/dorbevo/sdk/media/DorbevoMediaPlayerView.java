/*
 * Hosts a full-size SurfaceView for video with a centered loading indicator, and turns raw touch
 * events into player gestures. Surface lifecycle events cache the current holder and are forwarded
 * to an optional outside callback. Touches follow a small state machine: a single finger at scale
 * 1 yields at most one directional swipe per touch-down, while with zoom it yields pan offsets.
 * Two fingers switch to zoom mode, where the pinch distance sets a scale clamped to 1..4 that goes
 * to the zoom listener. Finger-up timing separates single clicks, which are posted after a delay,
 * from double clicks, and a double click also resets the zoom.
 */
package com.dorbevo.sdk.media;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.media.listener.PlayerGestureListener;
import com.dorbevo.sdk.media.listener.PlayerZoomListener;
import com.dorbevo.sdk.widget.DorbevoLoading;

public class DorbevoMediaPlayerView extends RelativeLayout implements OnTouchListener {

    private SurfaceView _surfaceView;
    private SurfaceHolder _surfaceHolder;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 6;
    private static final float SCALE_MAX = 4.0f;
    private static final float SCALE_MIN = 1.0f;
    private static final float DRAG_MIN_DISTANCE = 10.0f;
    private static final float RECOGENIZE_MIN_DISTANCE = 30.0f;
    private static final long DOUBLE_CLICK_TIME_DURATION = 200L;

    private PlayerGestureListener gestureListener;

    private PlayerZoomListener zoomListener;

    /**
     * Finger spacing captured when the second pointer lands; it is the base of the pinch ratio.
     */
    private float touchDownDist = 1;
    private float scale = SCALE_MIN;
    /**
     * Stays 0 until calcRatio runs, and onLayout recomputes it only while it is still 0.
     */
    private float ratio = 0;

    private int mode = MODE_DRAG;
    private PointF startPt = new PointF();
    private PointF lastPt = new PointF();
    private PointF midPt = new PointF();

    private long mLastClickTime;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Fires only if no second tap cancels it within the delay. Clearing mLastClickTime makes the
     * next tap start a new click cycle.
     */
    private Runnable sendSingleClickRunnable = new Runnable() {
        @Override
        public void run() {
            mLastClickTime = 0L;
            onSingleClick();
        }
    };

    /**
     * Set on each touch-down and cleared by the first gesture callback, so one touch produces at
     * most one swipe or click callback.
     */
    private boolean mNeedCallback;

    private DorbevoLoading vLoading;

    /**
     * Set from the pointer count on each extra finger down and decremented on each finger up.
     * calcScale needs at least 2.
     */
    private int pressPointCnt;
    /**
     * View width times the scale at touch-down, so a pinch builds on the zoom already applied.
     */
    private float startWidth;

    private SurfaceHolder.Callback outCallback;

    public DorbevoMediaPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public DorbevoMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DorbevoMediaPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void initView(Context context) {
        _surfaceView = new SurfaceView(context);
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(_surfaceView, layoutParams);
        // The internal callback caches the holder; an outside callback only receives events
        // relayed through it.
        _surfaceView.getHolder().addCallback(callback);
        setOnTouchListener(this);

        vLoading = new DorbevoLoading(context);
        android.widget.RelativeLayout.LayoutParams params = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(vLoading, params);
        // The indicator is added hidden and shown only through showLoading.
        vLoading.hideLoading();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (ratio == 0) {
            calcRatio();
        }
    }

    private void calcRatio() {
        Configuration cfg = this.getResources().getConfiguration();

        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // For any non-zero size the height or width cancels out, so the ratio comes to 16/9.
            ratio = (float) _surfaceView.getHeight() / ((_surfaceView.getHeight() * 9) / 16.0f);
        } else {
            ratio = (float) _surfaceView.getWidth() / ((_surfaceView.getWidth() * 9) / 16.0f);
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return _surfaceHolder;
    }

    /**
     * The holder is cached on create and change and cleared on destroy, so getSurfaceHolder
     * returns null whenever no surface exists.
     */
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            _surfaceHolder = holder;
            DorbevoLog.e("surface -> surfaceChanged");
            if (outCallback != null) {
                outCallback.surfaceChanged(holder, format, width, height);
            }
        }

        public void surfaceCreated(SurfaceHolder holder) {
            _surfaceHolder = holder;
            DorbevoLog.e("surface -> surfaceCreated");
            if (outCallback != null) {
                outCallback.surfaceCreated(holder);
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            _surfaceHolder = null;
            DorbevoLog.e("surface -> surfaceDestroyed");
            if (outCallback != null) {
                outCallback.surfaceDestroyed(holder);
            }
        }
    };

    public void hideLoading() {
        vLoading.hideLoading();
    }

    public void showLoading() {
        // Hiding first resets the indicator so repeated calls start it fresh.
        hideLoading();
        vLoading.showLoading();
    }

    public void setGestureListener(PlayerGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setZoomListener(PlayerZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    /**
     * After removal the cached holder stops updating and the outside callback gets no further
     * events.
     */
    public void removeSurfaceHolderCallback() {
        _surfaceView.getHolder().removeCallback(callback);
    }

    public void setSurfaceHolderCallback(SurfaceHolder.Callback callback) {
        this.outCallback = callback;
    }

    private void postDragAction(MotionEvent event) {
        PointF pt = new PointF(event.getX(), event.getY());
        // Moves shorter than 30 px from the touch-down point are ignored, so small jitter is not a
        // swipe.
        if (distance(startPt, pt) < RECOGENIZE_MIN_DISTANCE) {
            return;
        }
        // The larger axis decides the direction. An equal tie counts as vertical, and an exact
        // horizontal tie in x (start x equal to current x) is treated as left.
        if (Math.abs(startPt.x - pt.x) > Math.abs(startPt.y - pt.y)) {
            if (startPt.x >= pt.x) {
                onMoveLeft(event.getX(), event.getY());
            }
            if (startPt.x < pt.x) {
                onMoveRight(event.getX(), event.getY());
            }
        } else {
            if (startPt.y > pt.y) {
                onMoveUp(event.getX(), event.getY());
            }
            if (startPt.y < pt.y) {
                onMoveBottom(event.getX(), event.getY());
            }
        }
    }

    private void calcScale(MotionEvent event) {
        if (pressPointCnt < 2) {
            return;
        }
        if (spacing(event) < DRAG_MIN_DISTANCE) {
            return;
        }

        float dist = spacing(event);
        if (dist < DRAG_MIN_DISTANCE) {
            return;
        }
        // Example: width 1000 and scale 2 at touch-down give startWidth 2000. A pinch from 200 to
        // 300 px gives newScale 1.5, so scale becomes 2000*1.5/1000 = 3. The result is clamped to
        // 1..4.
        float newScale = dist / touchDownDist;

        int width = getWidth();
        scale = Math.min(SCALE_MAX, Math.max(SCALE_MIN, (startWidth * newScale) / width));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pointer-down and pointer-up events carry an index in the action bits, so they are masked
        // off before the switch.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mNeedCallback = true;
                startWidth = getWidth() * scale;
                startPt.set(event.getX(), event.getY());
                lastPt.set(0, 0);
                mode = MODE_DRAG;
                onDown();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spacing reads pointers 0 and 1, which exist here because a pointer-down event
                // has at least two pointers.
                touchDownDist = spacing(event);
                pressPointCnt = event.getPointerCount();
                if (pressPointCnt > 1) {
                    midPoint(midPt, event);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Mode stays zoom until the next first-finger down. Moves with one finger then
                // skip calcScale but still report the current scale.
                pressPointCnt--;
                break;
            case MotionEvent.ACTION_MOVE:
                switch (mode) {
                    case MODE_DRAG:
                        postDragAction(event);
                        // Panning happens only when zoomed in. At scale 1 only the swipe detection
                        // above applies.
                        if (scale > SCALE_MIN) {
                            float x = event.getX();
                            float y = event.getY();
                            // lastPt is reset to (0,0) on touch-down, so the first move only
                            // records a position and the following moves report the movement since
                            // the previous one.
                            if (lastPt.x != lastPt.y || lastPt.x != 0) {
                                int offsetX = (int) (x - lastPt.x);
                                int offsetY = (int) (y - lastPt.y);
                                if (zoomListener != null) {
                                    zoomListener.onTransform(offsetX, offsetY);
                                }
                            }
                            lastPt.set(x, y);
                        }
                        break;
                    case MODE_ZOOM:
                        calcScale(event);
                        if (zoomListener != null) {
                            zoomListener.onScale(scale, (int) midPt.x, (int) midPt.y);
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event.getX(), event.getY());
                // A finger-up within 200 ms of the previous one counts as a double click and
                // cancels the pending single click. Otherwise a single click is scheduled for 210
                // ms later and this time is stored.
                if ((System.currentTimeMillis() - mLastClickTime) < DOUBLE_CLICK_TIME_DURATION) {
                    onDoubleClick();
                    mLastClickTime = 0L;
                    mHandler.removeCallbacks(sendSingleClickRunnable);
                } else {
                    mHandler.removeCallbacks(sendSingleClickRunnable);
                    mHandler.postDelayed(sendSingleClickRunnable, DOUBLE_CLICK_TIME_DURATION + 10L);
                    mLastClickTime = System.currentTimeMillis();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(event.getX(), event.getY());
                break;
        }
        // Every event is consumed so that the view keeps receiving the whole gesture stream.
        return true;
    }

    public double distance(PointF p1, PointF p2) {
        return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    void onDown() {
        mNeedCallback = true;
    }

    void onMoveLeft(float x, float y) {
        // Swipe callbacks fire only at scale 1, so panning a zoomed view never triggers them.
        if (mNeedCallback && scale == SCALE_MIN) {
            mNeedCallback = false;
            if (gestureListener != null) {
                gestureListener.onMoveLeft();
            }
        }
    }

    void onMoveRight(float x, float y) {
        if (mNeedCallback && scale == SCALE_MIN) {
            mNeedCallback = false;
            if (gestureListener != null) {
                gestureListener.onMoveRight();
            }
        }
    }

    void onMoveUp(float x, float y) {
        if (mNeedCallback && scale == SCALE_MIN) {
            mNeedCallback = false;
            if (gestureListener != null) {
                gestureListener.onMoveUp();
            }
        }
    }

    void onMoveBottom(float x, float y) {
        if (mNeedCallback && scale == SCALE_MIN) {
            mNeedCallback = false;
            if (gestureListener != null) {
                gestureListener.onMoveDown();
            }
        }
    }

    void onTouchUp(float x, float y) {
        if (gestureListener != null) {
            gestureListener.onTouchUp();
        }
    }

    void onSingleClick() {
        // A touch that already produced a swipe has cleared mNeedCallback, so no click follows it.
        if (mNeedCallback) {
            mNeedCallback = false;
            if (gestureListener != null) {
                gestureListener.onSingleClick();
            }
        }
    }

    void onDoubleClick() {
        // A double click on a zoomed view first restores scale 1 and tells the zoom listener. The
        // gesture listener is then called only if no swipe consumed the touch.
        if (scale > SCALE_MIN) {
            scale = SCALE_MIN;
            if (zoomListener != null) {
                zoomListener.onRestToDefault();
            }
        }
        if (mNeedCallback) {
            mNeedCallback = false;
            if (gestureListener != null) {
                gestureListener.onDoubleClick();
            }
        }
    }

}
