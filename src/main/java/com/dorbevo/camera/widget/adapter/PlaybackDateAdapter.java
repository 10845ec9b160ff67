/*
 * Holds its own copy of the day beans and binds each to a plain TextView showing the date as
 * MM/dd. The time zone for formatting comes from getTimeZone, which subclasses override. A day
 * without SD card records is shown disabled, and a tap on an enabled day passes its Calendar to
 * the click listener.
 */
package com.dorbevo.camera.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.camera.widget.CalenderBean;
import com.dorbevo.camera.widget.listener.OnRecyclerItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The days that have recordings, newest last; a day is picked by a tap. Days are shown in the
 * phone's time zone.
 */
public class PlaybackDateAdapter extends RecyclerView.Adapter<PlaybackDateAdapter.DateHolder> {

    private final Context mContext;
    /**
     * Landscape uses smaller item padding: 12 px instead of 24.
     */
    private final boolean mLandscape;
    private final List<CalenderBean> mData = new ArrayList<>();
    private OnRecyclerItemClickListener mListener;

    public PlaybackDateAdapter(Context context, boolean landscape) {
        mContext = context;
        mLandscape = landscape;
    }

    /**
     * Copies the list, so later changes to the caller's list show only after another setData; null
     * gives an empty list.
     */
    public void setData(List<CalenderBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Formatting hook, since the same instant can fall on a different day in another zone.
     */
    protected TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        int padding = mLandscape ? 12 : 24;
        textView.setPadding(padding, padding, padding, padding);
        return new DateHolder(textView);
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        final CalenderBean bean = mData.get(position);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        // E.g. an instant at 23:30 UTC on 03/04 shows 03/04 in UTC but 03/05 in a UTC+8 phone
        // zone.
        format.setTimeZone(getTimeZone());
        holder.tvDate.setText(format.format(bean.getCalendar().getTime()));
        // A disabled view ignores taps, so only days with records reach the listener.
        holder.tvDate.setEnabled(bean.isHaveSDCardRecord());
        holder.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickItem(bean.getCalendar());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        final TextView tvDate;

        DateHolder(TextView itemView) {
            super(itemView);
            tvDate = itemView;
        }
    }
}
