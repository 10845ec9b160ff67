// Stand-in for com.scenery7f.timeaxis.view.TimerShaft (scenery7f time axis, not served by Maven Central):
// a one-day time axis whose centre line marks the current time. Time maps to x and back at a fixed
// span per width; dragging moves the time and reports it, moveScroll moves it silently.
package com.scenery7f.timeaxis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.scenery7f.timeaxis.model.PeriodTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimerShaft extends View {
    public interface OnTimeShaftListener {
        /** The time is changing under a drag. */
        void timeChangeAction();

        /** The time chosen; isCallback is true when a user's drag chose it. */
        void timeChangeOver(String dateTime, long timeMillis, boolean isCallback);

        void moveStart();

        void moveStop();
    }

    private static final long DAY_MILLIS = 24L * 3600 * 1000;
    private static final long VISIBLE_SPAN_MILLIS = 2L * 3600 * 1000;

    private final TimeZone mTimeZone;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PeriodTime> mRecordList = new ArrayList<>();
    private OnTimeShaftListener mListener;
    private long mDayStart;
    private long mCurrentTime;
    private float mLastX;

    public TimerShaft(Context context) {
        this(context, null);
    }

    public TimerShaft(Context context, AttributeSet attrs) {
        this(context, attrs, TimeZone.getDefault());
    }

    protected TimerShaft(Context context, AttributeSet attrs, TimeZone timeZone) {
        super(context, attrs);
        mTimeZone = timeZone;
        mPaint.setTextSize(24);
    }

    public void setOnTimeShaftListener(OnTimeShaftListener listener) {
        mListener = listener;
    }

    /** The day shown, as the millis of its start; the time moves to that start. */
    public void setDate(long dayStartMillis) {
        mDayStart = dayStartMillis;
        mCurrentTime = dayStartMillis;
        invalidate();
    }

    public void setRecordList(List<PeriodTime> recordList) {
        mRecordList = recordList == null ? new ArrayList<PeriodTime>() : new ArrayList<>(recordList);
        invalidate();
    }

    /** Moves the centre line to the calendar's time without telling the listener. */
    public void moveScroll(Calendar calendar) {
        mCurrentTime = calendar.getTimeInMillis();
        invalidate();
    }

    public boolean isInRecordList(long timeMillis) {
        for (PeriodTime period : mRecordList) {
            if (timeMillis >= period.getStartTime().getTimeInMillis() && timeMillis < period.getEndTime().getTimeInMillis()) {
                return true;
            }
        }
        return false;
    }

    private float millisPerPixel() {
        return VISIBLE_SPAN_MILLIS / (float) Math.max(getWidth(), 1);
    }

    /** The x at which a time is drawn. */
    private float timeToX(long timeMillis) {
        return getWidth() / 2f + (timeMillis - mCurrentTime) / millisPerPixel();
    }

    /** The time drawn at an x. */
    private long xToTime(float x) {
        return mCurrentTime + (long) ((x - getWidth() / 2f) * millisPerPixel());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                if (mListener != null) {
                    mListener.moveStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                long time = xToTime(getWidth() / 2f - (event.getX() - mLastX));
                mCurrentTime = Math.max(mDayStart, Math.min(mDayStart + DAY_MILLIS - 1, time));
                mLastX = event.getX();
                invalidate();
                if (mListener != null) {
                    mListener.timeChangeAction();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.moveStop();
                    mListener.timeChangeOver(format(mCurrentTime, "yyyy-MM-dd HH:mm:ss"), mCurrentTime, true);
                }
                return true;
            default:
                return true;
        }
    }

    private String format(long timeMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(mTimeZone);
        return format.format(timeMillis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        for (PeriodTime period : mRecordList) {
            mPaint.setColor(period.getColor());
            canvas.drawRect(timeToX(period.getStartTime().getTimeInMillis()), height / 2f,
                    timeToX(period.getEndTime().getTimeInMillis()), height, mPaint);
        }
        mPaint.setColor(Color.GRAY);
        long hour = 3600L * 1000;
        for (long t = mDayStart; t <= mDayStart + DAY_MILLIS; t += hour) {
            float x = timeToX(t);
            if (x < 0 || x > getWidth()) {
                continue;
            }
            canvas.drawLine(x, height / 2f, x, height * 0.75f, mPaint);
            canvas.drawText(format(t, "HH:mm"), x, height * 0.4f, mPaint);
        }
        mPaint.setColor(Color.RED);
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, height, mPaint);
    }
}
