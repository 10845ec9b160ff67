package com.dorbevo.camera.widget.listener;

import java.util.Calendar;

/**
 * A day picked in a playback date list.
 */
public interface OnRecyclerItemClickListener {
    /**
     * The Calendar is the day's own object, so changing it changes the listed day.
     */
    void onClickItem(Calendar calendar);
}
