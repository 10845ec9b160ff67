/*
 * A custom view that draws a pill-shaped on/off switch whose round indicator slides between two
 * ends. A Rebound spring drives it, with value 0 meaning off and 1 meaning on. Clicks go to an
 * internal listener that flips the state and moves the spring, then notifies the
 * OnToggleSwitchListener and any listener set through setOnClickListener. Size-based geometry is
 * computed in a one-shot pre-draw listener, so drawing relies on that first pre-draw having run.
 * Each spring update maps the value to the indicator position, the height of the inner
 * off-coloured band and a blended border colour, then requests a redraw.
 */
package com.galvotra.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

import java.lang.ref.WeakReference;

/**
 * 平滑的切换按钮。支持圆角，回弹动效
 */
public class SmoothToggleButton extends View {
    private static final int MARGIN_INNER_DEFAULT_DP = 1;
    private Paint mPaint;
    private RectF mRectF;
    private Spring mSpring;

    /**
     * Indicator radius: half the height left inside the border.
     */
    private int mIndicatorR;
    private int mIndicatorX;
    private int mIndicatorY;
    /**
     * Start and end give the range of the indicator centre's x. A spring value of 0 maps to start
     * and 1 maps to end.
     */
    private int mIndicatorStart;
    private int mIndicatorEnd;
    private int mIndicatorColor;
    /**
     * Height of the inner off-coloured band. It is the full inner height when off and 0 when on.
     */
    private int mClosingHeight;

    private boolean mToggleOn = false;
    private boolean mPreviousStatus;
    /**
     * Applies only to the next setToggleStatus call, which resets it to true.
     */
    private boolean mAnimated;
    private int mOnBackColor;
    private int mOffBackColor;

    private int mBorderWidth;
    /**
     * The border colour that is actually drawn. calculate blends it between mBorderPrimitiveColor
     * and mOnBackColor.
     */
    private int mBorderColor;
    private int mBorderPrimitiveColor;// 当开关在off状态时的边界值
    private OnToggleSwitchListener onToggleSwitchListener;
    /**
     * This listener always stays the view's real click listener. Outside listeners are chained
     * behind it.
     */
    private InnerClickListener mDefaultClickListener;

    public SmoothToggleButton(Context context) {
        super(context);
        init(context);
    }

    public SmoothToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * invalidate must be called on the UI thread. The other setters use postInvalidate, which can
     * be called from any thread.
     */
    public void setStatusOnColor(int color) {
        mOnBackColor = color;
        invalidate();
    }

    public int getStatusOnColor() {
        return mOnBackColor;
    }

    public void setStatusOffColor(int color) {
        mOffBackColor = color;
        postInvalidate();
    }

    public int getStatusOffColor() {
        return mOffBackColor;
    }

    public void setBorderColor(int color) {
        mBorderPrimitiveColor = color;
        mBorderColor = color;
        postInvalidate();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderWidth(int px) {
        mBorderWidth = px;
        postInvalidate();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void toggle(final boolean toggleOn) {
        toggle(toggleOn, true);
    }

    /**
     * @param animate  false则无动画效果
     */
    public void toggle(final boolean toggleOn, boolean animate) {
        // Setting the current state again does nothing. This path never calls
        // OnToggleSwitchListener; only clicks do.
        if (toggleOn == mToggleOn) {
            return;
        }
        mToggleOn = toggleOn;
        mAnimated = animate;
        setToggleStatus(mToggleOn);
    }

    public void setChecked(boolean checked) {
        toggle(checked);
    }

    public void setChecked(boolean checked, boolean animate) {
        toggle(checked, animate);
    }

    public void setIndictorColor(int color) {
        mIndicatorColor = color;
        postInvalidate();
    }

    public int getIndictorColor() {
        return mIndicatorColor;
    }

    /**
     * Lasts only until the next status change, because setToggleStatus sets mAnimated back to
     * true.
     */
    public void setCanAnimate(boolean canAnimate){
        mAnimated = canAnimate;
    }

    public boolean canAnimate(){
        return mAnimated;
    }

    private void init(Context ctx) {
        mAnimated = true;
        mOnBackColor = Color.parseColor("#0CC156");
        mOffBackColor = Color.WHITE;
        mBorderPrimitiveColor = Color.parseColor("#B4B4B4");
        mBorderColor = mBorderPrimitiveColor;
        mBorderWidth = dp2px(ctx, 1);
        mIndicatorColor = Color.WHITE;
        mToggleOn = false;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mSpring = SpringSystem.create().createSpring();
        // Tension 50 with friction 5 gives the spring its bounce, so its value can pass beyond 0
        // or 1 before it settles.
        mSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 5));

        mDefaultClickListener = new InnerClickListener();
        // This calls super directly to skip the override below, which would wrap the inner
        // listener inside itself.
        super.setOnClickListener(mDefaultClickListener);

        //add view tree observer to perform operations before the view is drawn for the first time
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        getInitialValues();
                        return true;
                    }
                }
        );
    }

    /**
     * The animated path only sets the spring's target, so calculate moves the indicator on each
     * update. The other path sets the spring's current value at once and queues a pre-draw that
     * places everything at the final state.
     */
    protected void setToggleStatus(boolean status) {
        if (status) {
            if (mAnimated) {
                mSpring.setEndValue(1f);
            } else {
                setWithNoAnimationState(status);
                mSpring.setCurrentValue(1f);
            }
        } else {
            if (mAnimated) {
                mSpring.setEndValue(0f);
            } else {
                setWithNoAnimationState(status);
                mSpring.setCurrentValue(0f);
            }
        }
        // Each non-animated change applies only once; later changes animate again by default.
        mAnimated = true;
    }


    /**
     * Waits for the next pre-draw so the size is known. It then recomputes the geometry and snaps
     * the indicator, band and border to the chosen state.
     */
    void setWithNoAnimationState(final boolean status) {
        this.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        SmoothToggleButton.this.getViewTreeObserver().removeOnPreDrawListener(this);
                        getInitialValues();
                        if (status) {
                            mIndicatorX = mIndicatorEnd;
                            mClosingHeight = 0;
                            mBorderColor = mOnBackColor;
                            invalidate();
                        } else {
                            mIndicatorX = mIndicatorStart;
                            // Off shows the full inner band. For example, a height of 60 with a
                            // border of 2 gives 56.
                            mClosingHeight = getHeight() - 2 * mBorderWidth;
                            mBorderColor = mBorderPrimitiveColor;
                            invalidate();
                        }
                        return true;
                    }
                }
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on attach and removed by removeAllListeners on detach, so
        // attaching again does not add a duplicate.
        mSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                double value = spring.getCurrentValue();
                calculate(value);
            }
        });
    }

    protected void calculate(double value) {
        // Linear maps from the spring value. With start 30, end 90 and a height of 60 with border
        // 2, a value of 0.5 gives x 60 and a band height of 28. When the spring overshoots, the
        // results pass beyond these ends.
        mIndicatorX = (int) SpringUtil.mapValueFromRangeToRange(value, 0, 1, mIndicatorStart, mIndicatorEnd);
        mClosingHeight = (int) SpringUtil.mapValueFromRangeToRange(1 - value, 0, 1, 0, getHeight() - 2 * mBorderWidth);
        int fromR = Color.red(mBorderPrimitiveColor);
        int fromG = Color.green(mBorderPrimitiveColor);
        int fromB = Color.blue(mBorderPrimitiveColor);
        int toR = Color.red(mOnBackColor);
        int toG = Color.green(mOnBackColor);
        int toB = Color.blue(mOnBackColor);
        int centerR = (int) SpringUtil.mapValueFromRangeToRange(value, 0, 1, fromR, toR);
        int centerG = (int) SpringUtil.mapValueFromRangeToRange(value, 0, 1, fromG, toG);
        int centerB = (int) SpringUtil.mapValueFromRangeToRange(value, 0, 1, fromB, toB);
        // Overshoot can push the blended channels outside 0–255, so roundColor clamps them first.
        mBorderColor = Color.rgb(roundColor(centerR), roundColor(centerG), roundColor(centerB));
        // postInvalidate lets the redraw request come from a spring callback on any thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        // draw border
        mRectF.set(0, 0, width, height);
        mPaint.setColor(mBorderColor);
        canvas.drawRoundRect(mRectF, mRectF.height() / 2, mRectF.height() / 2, mPaint);
        // draw inline
        int span = mIndicatorEnd> mIndicatorStart ? mIndicatorEnd- mIndicatorStart : 1;// prevent divide zero
        // The band's right edge goes from end + R when the indicator is at start to end when it is
        // at end. With start 30, end 90 and R 28, x 30 gives 118 and x 90 gives 90.
        mRectF.set(mIndicatorX - mIndicatorR
                , mIndicatorY - mClosingHeight / 2
                , mIndicatorEnd + mIndicatorR * (mIndicatorEnd - mIndicatorX) / span
                , mIndicatorY + mClosingHeight / 2);
        mPaint.setColor(mOffBackColor);
        canvas.drawRoundRect(mRectF, mRectF.height() / 2, mRectF.height() / 2, mPaint);

        // draw indicator border
        mRectF.set(mIndicatorX - mIndicatorR - mBorderWidth
                , mIndicatorY - mIndicatorR - mBorderWidth
                , mIndicatorX + mIndicatorR + mBorderWidth
                , mIndicatorY + mIndicatorR + mBorderWidth);
        // The ring has radius R plus the border width and uses the current border colour. The
        // indicator drawn next covers its middle.
        mPaint.setColor(mBorderColor);
        canvas.drawRoundRect(mRectF, mRectF.height() / 2, mRectF.height() / 2, mPaint);

        // draw indicator
        mRectF.set(mIndicatorX - mIndicatorR
                , mIndicatorY - mIndicatorR
                , mIndicatorX + mIndicatorR
                , mIndicatorY + mIndicatorR);
        mPaint.setColor(mIndicatorColor);
        canvas.drawRoundRect(mRectF, mRectF.height() / 2, mRectF.height() / 2, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSpring.removeAllListeners();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * With integer math, w 120, h 60 and border 2 give R = (60−4)/2 = 28, x = y = 30, start 30,
     * end 120−28−2 = 90 and band height 56.
     */
    private void getInitialValues() {
        int w = getWidth();
        int h = getHeight();
        // 半圆形
        mIndicatorR = (h - mBorderWidth * 2) / 2;
        mIndicatorX = mIndicatorR + mBorderWidth;
        mIndicatorY = mIndicatorR + mBorderWidth;
        mIndicatorStart = mIndicatorX;
        mIndicatorEnd = w - mIndicatorR - mBorderWidth;
        mClosingHeight = 2 * mIndicatorR;
        // A new RectF is created on every recompute. onDraw reuses it for all four shapes.
        mRectF = new RectF();
    }

    /**
     * The given listener runs after the toggle and the switch callback. Passing null removes only
     * that outside listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mDefaultClickListener.setOtherListener(l);
        super.setOnClickListener(mDefaultClickListener);
    }

    public OnToggleSwitchListener getOnToggleSwitchListener() {
        return onToggleSwitchListener;
    }

    public void setOnToggleSwitchListener(OnToggleSwitchListener onToggleSwitchListener) {
        this.onToggleSwitchListener = onToggleSwitchListener;
    }

    /**
     * Converts dp to px using the display density, rounding to nearest with +0.5. A density of 3
     * gives 1 dp = 3 px.
     */
    private static final int dp2px(Context ctx, float dpValue) {
        final WindowManager wm = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return (int) (dpValue * metrics.density + 0.5);
    }

    private class InnerClickListener implements OnClickListener {
        private OnClickListener mOtherListener;

        public OnClickListener getOtherListener() {
            return mOtherListener;
        }

        public void setOtherListener(OnClickListener mOtherListener) {
            this.mOtherListener = mOtherListener;
        }

        @Override
        public void onClick(View v) {
            // The state flips and the spring moves before any listener is called, so the listeners
            // see the new state.
            mToggleOn = !mToggleOn;
            setToggleStatus(mToggleOn);

            if (onToggleSwitchListener != null) {
                onToggleSwitchListener.onSwitch(SmoothToggleButton.this, mToggleOn);
            }
            if (mOtherListener != null) {
                mOtherListener.onClick(v);
            }
        }
    }

    private int roundColor(int v) {
        if (v < 0) {
            v = 0;
        }
        if (v > 255) {
            v = 255;
        }
        return v;
    }

    /**
     * Gets the view and its new state. The only call shown is from a click.
     */
    public interface OnToggleSwitchListener {
        public void onSwitch(View switchView, boolean toggleOn);
    }

    /**
     * 使用弱引用避免内存泄露
     */
    private static class UpdateHandler extends Handler {
        private WeakReference<SmoothToggleButton> toggleReference;

        public UpdateHandler(SmoothToggleButton button) {
            toggleReference = new WeakReference<SmoothToggleButton>(button);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                SmoothToggleButton button = toggleReference.get();
                if(button != null){
                    button.setWithNoAnimationState(true);
                }
            }
        }
    }
}
