/*
 * Screen and layout helpers: dp and px conversion, real screen size, splitting a container into
 * per-channel rectangles from a grid, and a display measure reduced by the status bar on devices
 * with a cutout. getTotalHeight relies on the PhoneNotchUtil checks and on getStatusBarHeight; the
 * other methods stand alone.
 */
package com.velravik.player;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.velravik.player.entity.MultiChannel;
import com.velravik.sdk.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Utils {

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds positive values to the nearest integer. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28 px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxVal) {
        // For example, 100 px at density 3 gives 33.3 + 0.5, truncated to 33 dp.
        return (int) (pxVal / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidth(Context context) {
        // From API 17 the real metrics are used. If no WindowManager is available, the new metrics
        // stay zero and 0 is returned. Older versions fall back to the resource metrics.
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                manager.getDefaultDisplay().getRealMetrics(metrics);
            }
            return metrics.widthPixels;
        } else {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    public static int screenHeight(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                manager.getDefaultDisplay().getRealMetrics(metrics);
            }
            return metrics.heightPixels;
        } else {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
    }

    public static Class getContentClass(Collection collection) {
        // Only the first element's class is reported; a null or empty collection gives
        // Object.class.
        if (collection == null) return Object.class;
        if (collection.isEmpty()) return Object.class;
        return collection.iterator().next().getClass();
    }

    /**
     * 按分组矩阵把父容器切分为各通道的区域
     *
     * @param groupListArray 分组值, 每个单元格为通道号
     * @param width          父容器宽
     * @param height         父容器高
     * @return 每个通道及其区域
     */
    public static List<MultiChannel> multiGroup(int[][] groupListArray, float width, float height) {
        LogUtil.d("multGroup", "width:" + width + "\theight:" + height);
        // Each distinct channel value becomes one MultiChannel. Its min point is set once, from
        // the first cell seen in row-major order, and its max point follows later cells. For grid
        // {{1,1},{2,3}} in 200 by 100, cells are 100 by 50: channel 1 spans (0,0)-(200,50),
        // channel 2 spans (0,50)-(100,100), and channel 3 spans (100,50)-(200,100).
        List<MultiChannel> list = new ArrayList<>();
        int rows = groupListArray.length;
        if (rows > 0) {
            // The column count comes from the first row, so every row must be at least that long.
            int colSize = groupListArray[0].length;

            // Cell sizes are truncated to whole pixels. For example, width 100 over 3 columns
            // gives 33, so the last column ends at 99.
            int vstepWidth = (int) (width / colSize);
            int vStepHeight = (int) (height / rows);

            LogUtil.d("multGroup", "cellWidth:" + vstepWidth + "\tcellHeight:" + vStepHeight);


            for (int index = 0; index < rows * colSize; index++) {
                int rowIndex = index / colSize;
                int colIndex = index % colSize;
                LogUtil.d("multGroup", "rowIndex:" + rowIndex + "\tcolIndex:" + colIndex + "\t" + groupListArray[rowIndex][colIndex] + "\t");
                MultiChannel findChannel = null;
                for (MultiChannel channel : list) {
                    if (channel.getChannel() == groupListArray[rowIndex][colIndex]) {
                        LogUtil.e("multGroup", "channel:" + channel.getChannel());

                        // The max point is replaced by this cell's far corner, which can shrink x
                        // when a new row starts. Row-major order visits a rectangular block's
                        // bottom-right cell last, so the max point ends at that block's corner.
                        if (channel.getMaxPoint().x < (colIndex + 1) * vstepWidth
                                || (channel.getMaxPoint().y < (rowIndex + 1) * vStepHeight)) {
                            channel.updateMaxPoint((colIndex + 1) * vstepWidth, (rowIndex + 1) * vStepHeight);
                            LogUtil.e("multGroup", "x: " + (colIndex + 1) * vstepWidth + "\t" + "y: " + (rowIndex + 1) * vStepHeight);
                        }
                        findChannel = channel;
                    }
                }
                if (findChannel == null) {
                    findChannel = new MultiChannel(groupListArray[rowIndex][colIndex]);
                    findChannel.updateMinPoint(colIndex * vstepWidth, rowIndex * vStepHeight);
                    findChannel.updateMaxPoint((colIndex + 1) * vstepWidth, (rowIndex + 1) * vStepHeight);
                    list.add(findChannel);
                }
            }
            for (MultiChannel channel : list) {
                LogUtil.d("multGroup", channel.toString());
            }
        }
        return list;
    }


    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId  = resources.getIdentifier("navigation_bar_height","dimen", "android");
        int height      = 0;
        return height;
    }

        /*根据整屏显示*/

        public static int getTotalHeight(Context context) {
            // getRealMetrics is called reflectively and the real width in pixels is kept; any
            // failure leaves 0.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
        int dpi = 0;
            DisplayMetrics dm = new DisplayMetrics();
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, dm);
                dpi = dm.widthPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Because && binds tighter than ||, the API-level check applies only to the third probe.
        if (PhoneNotchUtil.hasNotchInScreenAtVoio(context) || PhoneNotchUtil.hasNotchInOppo(context)
                || PhoneNotchUtil.hasNotchInScreenInEmui(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // For example, 1080 with an 80 px bar gives 1000. If the lookup failed,
            // getStatusBarHeight returns -1 and the value grows by 1.
            dpi -= getStatusBarHeight(context);
            Log.e("nel-adapter", "true width = " + dpi);
        }
            return dpi;
        }

        // 获取状态栏高度
        public static int getStatusBarHeight(Context context) {
            // 获得状态栏高度
            int statusBarHeight = -1;
            // Reads the integer resource id from the internal dimen class by reflection, then
            // resolves it to pixels; any failure keeps -1.
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height")
                        .get(object).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(
                        height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return statusBarHeight;
        }


        /**
         * 判断是否为魅蓝note6
         * @return 是否为魅蓝note6
         */
        public static boolean isMeiBlueNote6(){
            // Both Build strings must match exactly, case included.
            boolean isMei = "Meizu".equals(getDeviceBrand());
            boolean isNote6 = "M6 Note".equals(getSystemModel());
            return isMei && isNote6;
        }

        /**
         * 获取系统版型
         * @return
         */
        public static String getSystemModel() {
            return android.os.Build.MODEL;
        }

        /**
         * 获取手机品牌
         * @return
         */
        public static String getDeviceBrand() {
            return android.os.Build.BRAND;
        }

}
