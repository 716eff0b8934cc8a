/*
 * Loads a template ad with sign "example" and clicks the ad, then its close control. It then shows
 * a NativeMsgView with an image ad, waits for the image and prints the text shown and every
 * message JS received, in order.
 */
package mxhd.ad.mi;

import android.widget.FrameLayout;

import com.mxhd.sxhzq.mi.R;

import org.junit.Test;

import game.GameJS;

/** The README's example, run with: mvn -q test -Dtest=Example */
public class Example extends AdTestBase {

    @Test
    public void run() throws Exception {
        temAd.callBackSign = "example";
        temAd.load("example-unit");
        FrameLayout temLayout = temAd.mActivity.findViewById(R.id.temLayout);
        // Child 0 is the ad and child 1 the close control, in the order the template ad adds them.
        temLayout.getChildAt(0).performClick();
        temLayout.getChildAt(1).performClick();

        NativeMsgView msg = new NativeMsgView(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(msg);
        // A default style has every field at zero, so the close button shows at once and is not
        // scaled.
        msg.updateStyle(new MINativeStyle());
        msg.setAdData(ad("Example ad", "image.png"));
        awaitImage(msg.findViewById(R.id.bg_img_big));
        System.out.println("NativeMsgView shows: " + text(msg, R.id.tv_desc));
        System.out.println("JS received:");
        for (String message : GameJS.received) {
            System.out.println("  " + message);
        }
    }
}
