/*
 * Wraps a horizontal RecyclerView fed by a PlaybackDateAdapter, which comes from createAdapter;
 * subclasses override that to change how days are formatted. setData passes the list to the
 * adapter and also keeps it, so updateData can push the same list again after its beans changed.
 * Clicks go to the adapter's listener, and scrollToCurrent jumps to the last day.
 */
package com.dorbevo.camera.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorbevo.camera.widget.adapter.PlaybackDateAdapter;
import com.dorbevo.camera.widget.listener.OnRecyclerItemClickListener;

import java.util.List;

/**
 * A horizontal list of the days that can be played back, today last.
 */
public class DateSelectView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private final PlaybackDateAdapter mAdapter;
    private List<CalenderBean> mData;

    public DateSelectView(Context context) {
        this(context, null);
    }

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // createAdapter runs inside the constructor, before a subclass's own fields are set, so an
        // override must not use them.
        mAdapter = createAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected PlaybackDateAdapter createAdapter(Context context) {
        return new PlaybackDateAdapter(context, false);
    }

    public void setData(List<CalenderBean> data) {
        // Kept only so updateData can resend it; the adapter holds its own copy.
        mData = data;
        mAdapter.setData(data);
    }

    /**
     * Shows again the list last given to {@link #setData}, after its days were changed.
     */
    public void updateData() {
        // Before any setData this passes null, which leaves the list empty.
        mAdapter.setData(mData);
    }

    public void scrollToCurrent() {
        if (mAdapter.getItemCount() > 0) {
            // The last position is the newest day; an empty list is skipped.
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    public void setOnStartScroolListener(RecyclerView.OnScrollListener listener) {
        // Replaces every scroll listener already on the list; null just removes them.
        mRecyclerView.clearOnScrollListeners();
        if (listener != null) {
            mRecyclerView.addOnScrollListener(listener);
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mAdapter.setOnRecyclerItemClickListener(listener);
    }
}
