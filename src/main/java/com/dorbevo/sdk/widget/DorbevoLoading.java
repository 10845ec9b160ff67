/*
 * Loading spinner that cycles through 8 levels of one drawable every 66 ms while visible. The view
 * tag holds the running frame counter, and a handler on the constructing thread's looper reposts
 * the update until the view is hidden or detached.
 */
package com.dorbevo.sdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorbevo.smart.p2p.R;

public class DorbevoLoading extends ImageView {
    private static final int LOADING_IMG_COUNT = 8;
    private Handler handler = new Handler(Looper.myLooper());

    public DorbevoLoading(Context context) {
        super(context);
        initData();
    }

    public DorbevoLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public DorbevoLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private Runnable updateImgRunnable = new Runnable() {
        @Override
        public void run() {
            // The tag must be an Integer here; showLoading sets it to 0 first. With tag 9 the
            // level is 9 % 8 = 1 and 10 is stored for the next frame.
            int imgIndex = Math.max(((int)getTag()), 0);
            setImageLevel(imgIndex % LOADING_IMG_COUNT);
            imgIndex = imgIndex + 1;
            setTag(imgIndex);
            // The loop stops reposting on its own once the view is no longer visible.
            if (getVisibility() == VISIBLE) {
                handler.postDelayed(updateImgRunnable, 66);
            }
        }
    };

    private void initData() {
        setImageResource(R.drawable.dorbevo_loading);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        setTag(0);
        handler.post(updateImgRunnable);
    }

    public void hideLoading() {
        setVisibility(GONE);
        setTag(0);
        handler.removeCallbacks(updateImgRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single loop running; two posted copies would double the
        // animation speed.
        if (getVisibility() == VISIBLE && getTag() instanceof Integer) {
            handler.removeCallbacks(updateImgRunnable);
            handler.post(updateImgRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(updateImgRunnable);
        super.onDetachedFromWindow();
    }
}
