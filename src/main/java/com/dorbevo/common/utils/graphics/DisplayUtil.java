package com.dorbevo.common.utils.graphics;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class DisplayUtil {
    /**
     * Both stay zero until initDisplayOpinion runs.
     */
    public static int SCREEN_WIDTH_PX;
    public static int SCREEN_HIGHT_PX;

    /**
     * Records the screen size in pixels; called once when the application starts.
     */
    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        SCREEN_WIDTH_PX = dm.widthPixels;
        SCREEN_HIGHT_PX = dm.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to nearest, e.g. 10 dp at density 1.5 gives 15, and 3 dp gives 5,
        // since 4.5 rounds up.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    /**
     * Enables or disables the view and, for a group, every view below it.
     */
    public static void enableViewAndChildren(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion reaches every depth; each group is set before its children.
            for (int i = 0; i < group.getChildCount(); i++) {
                enableViewAndChildren(group.getChildAt(i), enabled);
            }
        }
    }
}
