/*
 * Shows a full-width, focusable popup whose body is a vertical column, with a title and then one
 * tappable row per night vision mode. setItemMap builds the rows from a key-to-label map in
 * ascending key order. A row tap sets mPicked, passes its key to onConfirmClick and dismisses.
 * Cancel reporting lives in the wrapper that setOnDismissListener installs, so it only happens
 * once that method has been called; the wrapper reads mPicked to tell a pick from a dismissal by
 * outside touch or back.
 */
package com.dorbevo.camera.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

/**
 * Bottom popup listing night vision modes; a tap on one confirms its key, outside cancels.
 */
public class CustomNightVisionPw extends PopupWindow {

    private final Context mContext;
    private final CustomNightVisionListener mListener;
    private final LinearLayout mContainer;
    private final TextView mTitle;
    /**
     * Set by a row tap and read by the dismiss wrapper to skip onCancelClick.
     */
    private boolean mPicked;

    public CustomNightVisionPw(Context context, CustomNightVisionListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(context);
        mContainer.addView(mTitle);
        setContentView(mContainer);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside or the back key close the popup,
        // which takes the cancel path.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * A dismiss without a pick reports {@link CustomNightVisionListener#onCancelClick}.
     */
    @Override
    public void setOnDismissListener(final OnDismissListener onDismissListener) {
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // onCancelClick runs before the caller's own dismiss listener.
                if (!mPicked && mListener != null) {
                    mListener.onCancelClick();
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setItemMap(Map<Integer, String> items) {
        // Clears the old rows but puts the title back first so it stays on top.
        mContainer.removeAllViews();
        mContainer.addView(mTitle);
        // Copying into a TreeMap orders the rows by key: {2:"Auto", 0:"Off", 1:"On"} shows Off,
        // On, Auto. items must not be null.
        for (final Map.Entry<Integer, String> entry : new TreeMap<>(items).entrySet()) {
            TextView item = new TextView(mContext);
            item.setText(entry.getValue());
            item.setPadding(24, 24, 24, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss() so the dismiss wrapper sees the pick and does not also
                    // report a cancel.
                    mPicked = true;
                    if (mListener != null) {
                        mListener.onConfirmClick(entry.getKey());
                    }
                    dismiss();
                }
            });
            mContainer.addView(item);
        }
    }

    public interface CustomNightVisionListener {
        void onConfirmClick(int value);

        void onCancelClick();
    }
}
