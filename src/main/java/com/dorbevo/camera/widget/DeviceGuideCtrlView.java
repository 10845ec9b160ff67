/*
 * Builds one text control per entry of ICON_TEXTS, three or four depending on setType, and lays
 * them out in a centred row. autoShowIcon posts a task that marks one child selected at a time and
 * reposts itself every 800 ms, cycling through the controls. stopShowIconTask halts it and clears
 * all selection; release only halts it.
 */
package com.dorbevo.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbevo.R;

/**
 * The guide's copy of the live controls (talk, snapshot, record and, for type 1, alarm); while
 * the guide shows it, the controls light up one after the other.
 */
public class DeviceGuideCtrlView extends LinearLayout {

    private static final long ICON_STEP_MS = 800L;
    private static final int[] ICON_TEXTS = {R.string.guide_ctrl_talk, R.string.guide_ctrl_snapshot,
            R.string.guide_ctrl_record, R.string.guide_ctrl_alarm};

    /**
     * Number of controls built and cycled; type 0 leaves out the last text, the alarm.
     */
    private int mIconCount = ICON_TEXTS.length - 1;
    private int mShowIndex;

    private final Runnable mShowIconTask = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == mShowIndex);
            }
            // Wraps the index: with type 0 (three controls) it runs 0, 1, 2, 0, ...; with type 1
            // it also reaches 3.
            mShowIndex = (mShowIndex + 1) % mIconCount;
            postDelayed(this, ICON_STEP_MS);
        }
    };

    public DeviceGuideCtrlView(Context context) {
        this(context, null);
    }

    public DeviceGuideCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setType(0);
    }

    /**
     * @param type 1 when the camera can play an alarm sound, else 0
     */
    public void setType(int type) {
        mIconCount = type == 1 ? ICON_TEXTS.length : ICON_TEXTS.length - 1;
        removeAllViews();
        for (int i = 0; i < mIconCount; i++) {
            TextView icon = new TextView(getContext());
            icon.setText(ICON_TEXTS[i]);
            icon.setPadding(16, 16, 16, 16);
            addView(icon);
        }
    }

    public void autoShowIcon() {
        // Removes any pending run first so two loops never run at once.
        stopShowIconTask();
        mShowIndex = 0;
        post(mShowIconTask);
    }

    public void stopShowIconTask() {
        removeCallbacks(mShowIconTask);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(false);
        }
    }

    public void release() {
        // Unlike stopShowIconTask, leaves the current selection as it is.
        removeCallbacks(mShowIconTask);
    }
}
