/*
 * Static helpers that read screen metrics and orientation from a given Context, used to get the
 * screen width, to convert dp to pixels and to test for landscape.
 */
package com.weltetix.yjxz.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class UiHelper {

    public static final String TAG = "UiHelper";

    //获取手机分辨率对象
    public static DisplayMetrics getDisplayMetrics(Context context)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // With a null context or no WindowManager, the freshly created metrics are returned
        // unfilled, so width and density come back as 0.
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(
                    Context.WINDOW_SERVICE);

            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(displayMetrics);
            }
        }

        return displayMetrics;
    }

    //获取手机屏幕的宽
    public static int getScreenWidth(Context context)
    {
        return getDisplayMetrics(context).widthPixels;
    }

    public static float dp2px(Context context, int aDp)
    {
        // Density is the dp-to-pixel scale. For example, 10 dp at density 2.0 gives 20.0 px, and
        // the result is not rounded.
        return aDp * getDisplayMetrics(context).density;
    }

    public static boolean isLandscape(Context context)
    {
        // A null context counts as landscape. Otherwise only ORIENTATION_LANDSCAPE gives true,
        // while portrait and undefined both give false, and each case is logged.
        if (context == null)
        {
            return true;
        }

        int orientation = context.getResources().getConfiguration().orientation;

        boolean isLandscape;

        if (Configuration.ORIENTATION_LANDSCAPE == orientation)
        {
            Log.i(TAG, "landscape");

            isLandscape = true;
        }
        else
        {
            Log.i(TAG, "portrait");

            isLandscape = false;
        }

        return isLandscape;
    }
}
