/*
 * Tests the template-ad flow against the ad SDK in stubs and the GameJS that records messages.
 * They check that starting the app hands MainActivity to JSBridge, and that a load shows the
 * overlay. They also check the order of messages JS gets on load, show, click and close, and that
 * an empty unit id shows nothing and answers nothing.
 */
package mxhd.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import com.mxhd.sxhzq.mi.R;

import org.junit.Test;

import java.util.Arrays;

import game.GameJS;
import mxhd.JSBridge;

public class TemAdTest extends AdTestBase {

    @Test
    public void startHandsMainActivityToJSBridge() {
        // MainActivity.onCreate sets this field, and startApp has already run it.
        assertSame(activity, JSBridge.mMainActivity);
    }

    @Test
    public void loadShowsAdAndTellsJSOfShowClickAndClose() {
        temAd.callBackSign = "sign-1";
        temAd.load("unit-1");
        // The overlay is temLayout's parent; it is visible while an ad is shown.
        FrameLayout temLayout = temAd.mActivity.findViewById(R.id.temLayout);
        View overlay = (View) temLayout.getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        temLayout.getChildAt(0).performClick();
        temLayout.getChildAt(1).performClick();

        // Every state event has the same prefix; only the state and any nested data change.
        String event = "{\"event\":\"onNativeAdStateChange\",\"data\":{\"adUnitId\":\"unit-1\",\"state\":";
        // The answer to operateNativeAd has no "data" key, because JSBridge leaves out a null
        // data. Close alone carries closeByUser true.
        assertEquals(Arrays.asList(event + "\"Loaded\"}}",
                "{\"method\":\"operateNativeAd\",\"result\":\"success\",\"sign\":\"sign-1\"}",
                event + "\"Loaded\"}}", event + "\"clicked\"}}",
                event + "\"Close\",\"data\":{\"closeByUser\":true}}}"), GameJS.received);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        // Closing hides the overlay and removes both the ad and the close control from temLayout.
        assertEquals(0, temLayout.getChildCount());
    }

    @Test
    public void emptyUnitIdShowsNothingAndSendsNoSuccess() {
        // The stub answers an empty unit id with a load error, so the overlay stays invisible. A
        // later showAd must send JS nothing.
        temAd.load("");
        View overlay = (View) temAd.mActivity.findViewById(R.id.temLayout).getParent();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        temAd.showAd();
        assertEquals(0, GameJS.received.size());
    }
}
