/*
 * Converts dp to pixels, rounded: 10 dp at density 1.5 gives 15 px.
 */
package com.velravik.cloud.utils;

import android.content.Context;

public class DensityConverter {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
