// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (Aspsine, not served by Maven Central):
// a container of its target view; a pull down at the top refreshes, a pull up at the bottom loads more,
// and setRefreshing(true) starts a refresh that is reported to the listener, as the library does.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mPullDistance;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            mRefreshing = false;
            return;
        }
        if (!mRefreshEnabled || mRefreshing || mLoadingMore) {
            return;
        }
        mRefreshing = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            mLoadingMore = false;
            return;
        }
        if (!mLoadMoreEnabled || mLoadingMore || mRefreshing) {
            return;
        }
        mLoadingMore = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingMore && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int direction = pullDirection(ev.getY() - mDownY);
                if (direction > 0) {
                    setRefreshing(true);
                } else if (direction < 0) {
                    setLoadingMore(true);
                }
                return true;
            default:
                return true;
        }
    }

    /** 1: a pull down with the target at its top, -1: a pull up with the target at its end, else 0. */
    private int pullDirection(float dy) {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > mPullDistance && mRefreshEnabled && (target == null || !target.canScrollVertically(-1))) {
            return 1;
        }
        if (-dy > mPullDistance && mLoadMoreEnabled && (target == null || !target.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }
}
