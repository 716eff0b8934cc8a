package mxhd;

import android.content.res.Resources;

public class ScreenUtils {

    /**
     * Converts dp to px by the display's density, rounded to the nearest pixel.
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
