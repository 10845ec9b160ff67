/*
 * Overlay layer for a player window that adds and toggles a cover image, a simulated loading
 * percentage, a network-retry panel and a no-video message as children of this frame. Loading runs
 * through uiHandler: loadPb resets the percentage to 1 and posts ACTION_LOAD, which re-posts
 * itself every delayMillis until the value reaches a random ceiling. onPlaying re-posts the tick
 * and queues ACTION_DISMISS_LOAD 50 ms later to hide the cover and indicator, while hidePb cancels
 * pending ticks and dismissals. onTimeout swaps the indicator for the retry panel, whose clicks go
 * through onRetry to the listener and hide the panel 100 ms later. Each child view is created on
 * first use and reused afterwards.
 */
package com.velravik.player.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.player.R;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.sdk.utils.LogUtil;

import java.io.File;
import java.util.Random;

/**
 * 控制加载动画， 控制加载封面
 */
public class Attacher extends FrameLayout {
    /**
     * Created by loadPb on first use and null until then, which the tick handler and the hide
     * methods check for.
     */
    protected LoadingView mLoadingView;
    /**
     * Percentage currently shown by mLoadingView; the initial 30 is replaced by 1 each time loadPb
     * runs.
     */
    protected int mProgress = 30;
    /**
     * Last non-null cover path given to loadThumb, reused when it is later called with null.
     */
    protected String mThumbPath;
    protected ImageView mThumbView;
    protected TextView mNoDataTips;
    protected RelativeLayout mRetryRl;
    protected ImageButton mRetryButton;
    protected TextView mRetryAlertTv;

    /**
     * Message codes handled by uiHandler.
     */
    protected final int ACTION_LOAD = 2;
    protected final int ACTION_DISMISS_LOAD = 3;
    protected final int ACTION_DISMISS_RETRY = 4;

    /**
     * Ceiling at which the ACTION_LOAD tick stops advancing; setWaitProgress reassigns it to a
     * value from 80 to 98.
     */
    protected int waitProgress = 95;

    public Attacher(Context context) {
        super(context);
    }

    public Attacher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Attacher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tick interval in milliseconds: integer arithmetic gives 60 * 8 = 480, divided by 3 = 160, so
     * climbing from 1 to 89 takes 88 ticks, about 14 seconds.
     */
    private long delayMillis = 60 * 8 / 3;

    /**
     * Created without a Looper argument, so it delivers on the looper of the thread that
     * constructs this view; it also holds a reference to the enclosing view, which the lint
     * suppression silences.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ACTION_LOAD) {
                // Each tick raises the percentage by one and schedules the next; once the ceiling
                // is reached no further tick is posted, so the indicator holds at that value until
                // another ACTION_LOAD or a dismissal arrives.
                if (mProgress < waitProgress && mLoadingView != null) {
                    mProgress++;
                    mLoadingView.setProgress(mProgress);
                    sendEmptyMessageDelayed(ACTION_LOAD, delayMillis);
                } else if (mProgress >= 99) {
                    onHideLoadThumb();
                    onHideLoadPd();
                }
            } else if (msg.what == ACTION_DISMISS_LOAD) {
                LogUtil.d("showVideoState", "ACTION_DISMISS_LOAD = " + System.currentTimeMillis());
                onHideLoadThumb();
                onHideLoadPd();
            } else if (msg.what == ACTION_DISMISS_RETRY) {
                // Assumes the retry panel exists, which holds once onTimeout has run.
                mRetryRl.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 显示加载封面
     */
    public void onShowLoadThumb(String thumbPath) {
        loadThumb(thumbPath);
    }

    /**
     * 隐藏加载封面
     */
    public void onHideLoadThumb() {
        hideThumb();
    }

    /**
     * 显示加载动画
     */
    public void onShowLoadPb() {
        loadPb();
    }

    /**
     * 隐藏加载动画
     */
    public void onHideLoadPd() {
        hidePb();
    }

    /**
     * 初始化加载动画
     */
    private void loadPb() {
        // The indicator is added once, centered in the frame, and reused on later calls.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getContext());
            FrameLayout.LayoutParams loadingViewLp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            loadingViewLp.gravity = Gravity.CENTER;
            mLoadingView.setLayoutParams(loadingViewLp);
            addView(mLoadingView);
        }
        if (mRetryRl != null) {
            mRetryRl.setVisibility(GONE);
        }
        if (mNoDataTips != null) {
            mNoDataTips.setVisibility(GONE);
        }
        // Restarting at 1 with a fresh random ceiling makes each load animate from the start.
        mProgress = 1;
        mLoadingView.setVisibility(VISIBLE);

        setWaitProgress(95);

        LogUtil.d("showVideoState", "loadPb removeMessages(ACTION_DISMISS_LOAD) = " + System.currentTimeMillis());
        // Starts the tick chain immediately; hidePb is what removes it again.
        uiHandler.sendEmptyMessage(ACTION_LOAD);
    }

    public void hidePb() {
        if (mRetryRl != null) {
            mRetryRl.setVisibility(GONE);
        }
        if (mNoDataTips != null) {
            mNoDataTips.setVisibility(GONE);
        }
        // Removing queued ACTION_LOAD and ACTION_DISMISS_LOAD stops the percentage chain and any
        // pending dismissal, so neither fires after the indicator is hidden.
        uiHandler.removeMessages(ACTION_LOAD);
        LogUtil.d("showVideoState", "hidePb removeMessages(ACTION_DISMISS_LOAD) = " + System.currentTimeMillis());
        uiHandler.removeMessages(ACTION_DISMISS_LOAD);
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
    }

    /**
     * 直接使用drawable变为封面
     */
    public void loadThumbDrawable(Drawable drawable, boolean isScaleType) {
        // The scale type is chosen only when the image view is first created here; if loadThumb or
        // an earlier call created it, the existing scale type stays and isScaleType has no effect.
        if (mThumbView == null) {
            mThumbView = new ImageView(getContext());
            if (isScaleType) {
                mThumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                mThumbView.setScaleType(ImageView.ScaleType.CENTER);
            }
            LayoutParams thumbLp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            thumbLp.setMargins(2, 2, 2, 2);
            mThumbView.setLayoutParams(thumbLp);
            addView(mThumbView);
        }
        // Visibility is not changed here, so a cover hidden earlier stays hidden after its image
        // is replaced.
        mThumbView.setImageDrawable(drawable);
    }

    /**
     * 直接使用bitmap变为封面
     */
    public void loadThumbBitmap(Bitmap bitmap, boolean isScaleType) {
        // Same creation rule as loadThumbDrawable: isScaleType matters only when this call creates
        // the view.
        if (mThumbView == null) {
            mThumbView = new ImageView(getContext());
            if (isScaleType) {
                mThumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                mThumbView.setScaleType(ImageView.ScaleType.CENTER);
            }
            LayoutParams thumbLp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            thumbLp.setMargins(2, 2, 2, 2);
            mThumbView.setLayoutParams(thumbLp);
            addView(mThumbView);
        }
        mThumbView.setImageBitmap(bitmap);
    }

    /**
     * 通过路径变为封面
     */
    private void loadThumb(String thumbPath) {
        if (mThumbView == null) {
            mThumbView = new ImageView(getContext());
            // FIT_XY stretches the cover to fill the frame, inset by 2-pixel margins.
            mThumbView.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams thumbLp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            thumbLp.setMargins(2, 2, 2, 2);
            mThumbView.setLayoutParams(thumbLp);
            addView(mThumbView);
        }
        // A null argument keeps the previous path, so a later call with null reloads the last
        // cover.
        if (thumbPath != null) {
            mThumbPath = thumbPath;
        }
        if (mThumbPath != null) {
            // Loads from a local file without the memory cache, showing black until ready and a
            // 10% size preview first; nothing is loaded or shown while no path has ever been
            // given.
            Glide.with(getContext()).load(new File(mThumbPath)).apply(new RequestOptions().skipMemoryCache(true).placeholder(android.R.color.black)).thumbnail(0.1f).into(mThumbView);
            mThumbView.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏封面
     */
    private void hideThumb() {
        if (mThumbView != null) {
            mThumbView.setVisibility(GONE);
        }
    }

    public void onPlaying() {
        LogUtil.d("showVideoState", "onPlaying currentTime = " + System.currentTimeMillis());
        // Picks a new ceiling and re-posts a tick so a stalled percentage can resume climbing; the
        // dismissal 50 ms later hides cover and indicator and, through hidePb, cancels the
        // remaining ticks.
        setWaitProgress(99);
        uiHandler.sendEmptyMessage(ACTION_LOAD);
        Message msg = Message.obtain();
        msg.what = ACTION_DISMISS_LOAD;
        uiHandler.sendMessageDelayed(msg, 50);
    }

    /**
     * 网络超时
     */
    public void onTimeout(final int windowId, final OnConnectListener onConnectListener) {
        onHideLoadThumb();
        onHideLoadPd();
        // The panel, button and text are each built once; later timeouts only make them visible
        // again.
        if (mRetryRl == null) {
            mRetryRl = new RelativeLayout(getContext());
            FrameLayout.LayoutParams retryLp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            retryLp.gravity = Gravity.CENTER;
            mRetryRl.setLayoutParams(retryLp);
            addView(mRetryRl);
        }
        if (mRetryButton == null) {
            RelativeLayout.LayoutParams retryBtnLp;
            mRetryButton = new ImageButton(getContext());
            mRetryButton.setBackgroundResource(0);
            mRetryButton.setImageResource(R.drawable.refresh);
            mRetryButton.setId(R.id.retry_button);
            retryBtnLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            retryBtnLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRetryButton.setLayoutParams(retryBtnLp);
            // The click listener is bound only at creation, so windowId and onConnectListener from
            // the first timeout stay in effect for later ones; the same holds for the text below.
            mRetryButton.setOnClickListener(reTryClick(windowId, onConnectListener));
            mRetryRl.addView(mRetryButton);
        }
        // Cancels a hide still pending from an earlier retry click so the panel shown now is not
        // hidden 100 ms later.
        uiHandler.removeMessages(ACTION_DISMISS_RETRY);
        mRetryButton.setVisibility(VISIBLE);

        if (mRetryAlertTv == null) {
            RelativeLayout.LayoutParams alertTvLp;
            mRetryAlertTv = new TextView(getContext());
            mRetryAlertTv.setTextColor(Color.WHITE);
            String retryText = getContext().getString(R.string.network_bad);
            String pinToText = getContext().getString(R.string.pls_retry);
            SpannableString ss = new SpannableString(retryText + pinToText);
            // Underlines only the second string: with lengths 5 and 3 the span covers characters 5
            // to 8.
            ss.setSpan(new UnderlineSpan(), retryText.length(), retryText.length() + pinToText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRetryAlertTv.setText(ss);
            mRetryAlertTv.setClickable(true);
            alertTvLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alertTvLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Places the text under the button, which relies on the id set on the button above.
            alertTvLp.addRule(RelativeLayout.BELOW, mRetryButton.getId());
            alertTvLp.setMargins(0, 10, 0, 0);
            mRetryAlertTv.setOnClickListener(reTryClick(windowId, onConnectListener));
            mRetryRl.addView(mRetryAlertTv, alertTvLp);
        }

        mRetryAlertTv.setVisibility(View.VISIBLE);

        mRetryRl.setVisibility(VISIBLE);
    }

    @NonNull
    public OnClickListener reTryClick(final int windowId, final OnConnectListener onConnectListener) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                onRetry(onConnectListener, windowId);
            }
        };
    }

    public void onRetry(OnConnectListener onConnectListener, int windowId) {
        // Calls the listener first, then hides the retry panel after 100 ms; a null listener
        // throws NullPointerException before anything is hidden.
        onConnectListener.onRetry(windowId);
        Message msg = new Message();
        msg.what = ACTION_DISMISS_RETRY;
        uiHandler.sendMessageDelayed(msg, 100);
    }

    /**
     * 无数据
     */
    public void onNoDataView() {
        // Built once as a black, full-frame message with the same 2-pixel inset as the cover;
        // later calls only show it again, and loadPb or hidePb hide it.
        if (mNoDataTips == null) {
            mNoDataTips = new TextView(getContext());
            mNoDataTips.setGravity(Gravity.CENTER);
            mNoDataTips.setBackgroundColor(Color.BLACK);
            mNoDataTips.setTextColor(Color.WHITE);
            mNoDataTips.setTextSize(14);
            mNoDataTips.setText(R.string.no_video);
            FrameLayout.LayoutParams noDataTipsLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            noDataTipsLp.gravity = Gravity.CENTER;
            noDataTipsLp.setMargins(2, 2, 2, 2);
            mNoDataTips.setLayoutParams(noDataTipsLp);
            addView(mNoDataTips);
        }
        mNoDataTips.setVisibility(VISIBLE);
    }

    /**
     * Hides every overlay that exists but leaves queued handler messages in place.
     */
    public void clear() {
        if (mRetryRl != null) {
            mRetryRl.setVisibility(GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
        if (mThumbView != null) {
            mThumbView.setVisibility(GONE);
        }
        if (mNoDataTips != null) {
            mNoDataTips.setVisibility(GONE);
        }
    }

    /**
     * The result depends only on the random draw: nextInt(100) gives 0 to 99, and 80 + 19 * n /
     * 100 truncated gives 80 to 98; for example n = 50 gives 89.5, stored as 89.
     */
    private void setWaitProgress(int progress) {
        /**
         * mathRandomProgress = 80% + (0 ~ 19%)
         */
        waitProgress = (int) (80 + 19f * new Random().nextInt(100) / 100);
    }
}
