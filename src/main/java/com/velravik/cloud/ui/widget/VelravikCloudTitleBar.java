/*
 * Builds a title bar in code with no layout file. A back arrow image sits at the start edge and a
 * centred orders text at the end, and both fill the bar's height. Each view's click handler comes
 * from click with its own TitleBarView value and reports that value to the single listener that
 * was set.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.cloud.R;

/**
 * Title bar of the cloud service screens: a back image on the left and the "Orders" text on the
 * right; a tap on either goes to the OnTitleViewClickListener.
 */
public class VelravikCloudTitleBar extends FrameLayout {
    /**
     * Tells the listener which of the two views was tapped.
     */
    public enum TitleBarView {
        LEFT_IMAGE_VIEW, RIGHT_TEXT_VIEW
    }

    public interface OnTitleViewClickListener {
        void onTitleBarClick(TitleBarView titleBarView);
    }

    /**
     * Kept as a field so getRightText can read the shown text.
     */
    private final TextView mRightText;
    private OnTitleViewClickListener mListener;

    public VelravikCloudTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView leftImage = new ImageView(context);
        leftImage.setImageResource(android.R.drawable.ic_media_previous);
        leftImage.setOnClickListener(click(TitleBarView.LEFT_IMAGE_VIEW));
        addView(leftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mRightText = new TextView(context);
        mRightText.setText(R.string.orders);
        mRightText.setGravity(Gravity.CENTER);
        mRightText.setOnClickListener(click(TitleBarView.RIGHT_TEXT_VIEW));
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * Captures the view's enum value and reads mListener only at click time, so a listener set
     * after construction still gets taps; taps are dropped while it is null.
     */
    private OnClickListener click(final TitleBarView titleBarView) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTitleBarClick(titleBarView);
                }
            }
        };
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void setOnTitleViewClickListener(OnTitleViewClickListener listener) {
        mListener = listener;
    }

    public String getRightText() {
        return mRightText.getText().toString();
    }
}
