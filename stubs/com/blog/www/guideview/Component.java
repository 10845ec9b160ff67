// Stand-in for com.blog.www.guideview.Component (binIoter GuideView, not served by Maven Central): a view
// shown beside the highlighted target of a guide, placed by its anchor, fit and offsets.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int FIT_START = 0x10;
    int FIT_END = 0x20;
    int FIT_CENTER = 0x30;

    int ANCHOR_LEFT = 0x01;
    int ANCHOR_TOP = 0x02;
    int ANCHOR_RIGHT = 0x03;
    int ANCHOR_BOTTOM = 0x04;
    int ANCHOR_OVER = 0x05;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /** In dp. */
    int getXOffset();

    /** In dp. */
    int getYOffset();
}
