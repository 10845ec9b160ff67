/*
 * Builds each guide step's view in code: a vertical, horizontally centred column with the tip text
 * above a next button.
 */
package com.dorbevo.camera.widget.component;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbevo.R;

/**
 * The view the guide components show: a tip and a next button.
 */
class GuideViews {

    static View create(LayoutInflater inflater, int width, int tipRes, View.OnClickListener onNext) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // A width of 0 or less sets no minimum, so the column just wraps its content.
        if (width > 0) {
            root.setMinimumWidth(width);
        }
        TextView tip = new TextView(inflater.getContext());
        tip.setText(tipRes);
        root.addView(tip);
        TextView next = new TextView(inflater.getContext());
        // The fixed id lets the next button be looked up in the view.
        next.setId(R.id.guide_next);
        next.setText(R.string.guide_next);
        next.setOnClickListener(onNext);
        root.addView(next);
        return root;
    }
}
