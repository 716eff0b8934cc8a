package mxhd;

import android.view.View;

public class ViewUtil {

    /**
     * Views with a higher Z draw above their siblings.
     */
    public static void setPosZ(View view, int z) {
        view.setZ(z);
    }
}
