/*
 * Supplies the tip view for the pan/tilt pad step, at least the screen width wide, anchored to the
 * target's bottom side, centred, with a y offset of 10; next calls onNextClick.
 */
package com.dorbevo.camera.widget.component;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;
import com.dorbevo.R;

/**
 * Guide step shown beside the panel target of the live screen.
 */
public class PanelComponent implements Component {

    private final int mScreenWidth;
    private final PanelComponentListener mListener;

    public PanelComponent(int screenWidth, PanelComponentListener listener) {
        mScreenWidth = screenWidth;
        mListener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return GuideViews.create(inflater, mScreenWidth, R.string.guide_tip_panel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // A null listener makes next do nothing.
                    mListener.onNextClick();
                }
            }
        });
    }

    @Override
    public int getAnchor() {
        // Bottom anchor, unlike the history and controls steps.
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    public interface PanelComponentListener {
        void onNextClick();
    }
}
