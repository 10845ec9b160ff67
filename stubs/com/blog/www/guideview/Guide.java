// Stand-in for com.blog.www.guideview.Guide (binIoter GuideView, not served by Maven Central): a mask
// over the activity that leaves the target view lit and shows the components beside it.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder mBuilder;
    private boolean mShouldCheckLocInWindow = true;
    private FrameLayout mMask;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /** true: the target is located in the window, false: on the screen. */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mMask != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final Rect target = targetRect(activity);
        final float corner = dp(activity, mBuilder.corner);
        mMask = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                canvas.save();
                if (!mBuilder.overlayTarget) {
                    Path hole = new Path();
                    hole.addRoundRect(new RectF(target), corner, corner, Path.Direction.CW);
                    canvas.clipOutPath(hole);
                }
                canvas.drawColor(Color.argb(mBuilder.alpha, 0, 0, 0));
                canvas.restore();
                super.dispatchDraw(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mBuilder.autoDismiss) {
                    dismiss();
                }
                return !mBuilder.outsideTouchable;
            }
        };
        mMask.setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.components) {
            View view = component.getView(inflater);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            place(lp, component, target, view.getMeasuredWidth(), view.getMeasuredHeight(), activity);
            mMask.addView(view, lp);
        }
        decor.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.listener != null) {
            mBuilder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mMask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mMask.getParent();
        if (parent != null) {
            parent.removeView(mMask);
        }
        mMask = null;
        if (mBuilder.listener != null) {
            mBuilder.listener.onDismiss();
        }
    }

    private Rect targetRect(Context context) {
        View view = mBuilder.targetView;
        int[] location = new int[2];
        if (mShouldCheckLocInWindow) {
            view.getLocationInWindow(location);
        } else {
            view.getLocationOnScreen(location);
        }
        int padding = (int) dp(context, mBuilder.padding);
        return new Rect(location[0] - padding, location[1] - padding,
                location[0] + view.getWidth() + padding, location[1] + view.getHeight() + padding);
    }

    private static void place(FrameLayout.LayoutParams lp, Component component, Rect target, int width, int height, Context context) {
        int x;
        int y;
        switch (component.getAnchor()) {
            case Component.ANCHOR_LEFT:
                x = target.left - width;
                y = fit(component.getFitPosition(), target.top, target.bottom, height);
                break;
            case Component.ANCHOR_RIGHT:
                x = target.right;
                y = fit(component.getFitPosition(), target.top, target.bottom, height);
                break;
            case Component.ANCHOR_TOP:
                x = fit(component.getFitPosition(), target.left, target.right, width);
                y = target.top - height;
                break;
            case Component.ANCHOR_BOTTOM:
                x = fit(component.getFitPosition(), target.left, target.right, width);
                y = target.bottom;
                break;
            default:
                x = fit(component.getFitPosition(), target.left, target.right, width);
                y = fit(component.getFitPosition(), target.top, target.bottom, height);
                break;
        }
        lp.leftMargin = x + (int) dp(context, component.getXOffset());
        lp.topMargin = y + (int) dp(context, component.getYOffset());
    }

    private static int fit(int fitPosition, int start, int end, int size) {
        if (fitPosition == Component.FIT_END) {
            return end - size;
        }
        if (fitPosition == Component.FIT_CENTER) {
            return (start + end - size) / 2;
        }
        return start;
    }

    private static float dp(Context context, int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
