/*
 * Supplies the tip view for the settings step with a bottom anchor, centred, and a y offset of 10;
 * next calls onNextClick when a listener is set.
 */
package com.dorbevo.camera.widget.component;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;
import com.dorbevo.R;
import com.dorbevo.camera.bean.IpcType;
/**
 * Guide step shown beside the setting target of the live screen.
 */
public class SettingComponent implements Component {

    private final SettingComponentListener mListener;

    public SettingComponent(IpcType ipcType, SettingComponentListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Width 0 sets no minimum, so this tip wraps its content instead of spanning the screen.
        return GuideViews.create(inflater, 0, R.string.guide_tip_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNextClick();
                }
            }
        });
    }

    @Override
    public int getAnchor() {
        // Same anchor as the pad step.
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

    public interface SettingComponentListener {
        void onNextClick();
    }
}
