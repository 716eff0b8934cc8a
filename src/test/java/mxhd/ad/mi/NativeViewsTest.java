/*
 * Tests the three NativeADView subclasses once each is added to the activity's content. show()
 * calls updateStyle before setAdData, as callers of these views do. The tests check the texts and
 * images taken from the ad, the size, gravity, margins and Z that each view sets for itself, the
 * click and CTA views it reports, that a null ad changes nothing, and how canBtnAni, delayShowTime
 * and btnScale act.
 */
package mxhd.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mxhd.sxhzq.mi.R;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;

import java.time.Duration;

import mxhd.ScreenUtils;

public class NativeViewsTest extends AdTestBase {

    /**
     * The view is attached first, so its LayoutParams are FrameLayout.LayoutParams from the
     * content view when the tests cast them.
     */
    private <T extends NativeADView> T show(T view, MINativeStyle style, MMFeedAd ad) {
        FrameLayout parent = activity.findViewById(android.R.id.content);
        parent.addView(view);
        view.updateStyle(style);
        view.setAdData(ad);
        return view;
    }

    @Test
    public void msgViewShowsAdAt360dpAtTheBottom() throws Exception {
        NativeMsgView view = show(new NativeMsgView(activity), new MINativeStyle(), ad("msg", "msg.png"));
        // tv_desc is expected to hold the ad's title and tv_tittle its description.
        assertEquals("msg", text(view, R.id.tv_desc));
        assertEquals("msg desc", text(view, R.id.tv_tittle));
        awaitImage(view.findViewById(R.id.img_icon));
        awaitImage(view.findViewById(R.id.bg_img_big));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // The height is 360 dp in pixels; at density 2.0, dp2px(360) gives (int)(720 + 0.5) = 720.
        assertEquals(ScreenUtils.dp2px(360), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        // NativeMsgView sits at Z 200, NativeFloatView at 300 and the dialog at 500, so later
        // kinds draw above earlier ones among siblings.
        assertEquals(200f, view.getZ(), 0f);
        assertEquals(view.findViewById(R.id.dialog_btn), view.getCtaViews().get(0));
        assertEquals(view.findViewById(R.id.rl_adContent), view.getClickViews().get(0));
    }

    @Test
    public void smallViewShowsFullWidthBannerAt120dpAtTheBottom() throws Exception {
        NativeSmallView view = show(new NativeSmallView(activity), new MINativeStyle(), ad("small", "small.png"));
        assertEquals("small desc", text(view, R.id.native_banner_desc));
        assertEquals("small", text(view, R.id.native_banner_title));
        // The title text is set even though the title view stays invisible.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.native_banner_title).getVisibility());
        awaitImage(view.findViewById(R.id.native_small_banner_icon_view));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(ScreenUtils.dp2px(120), params.height);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
        // Here getClickView returns contentView, which the subclass is expected to set to
        // native_small_banner_content.
        assertEquals(view.findViewById(R.id.native_small_banner_content), view.getClickView());
    }

    @Test
    public void floatViewShowsImageAtStyleWidthAndMargins() throws Exception {
        MINativeStyle style = new MINativeStyle();
        style.mWidth = 150;
        style.mTop = 40;
        style.mLeft = 30;
        NativeFloatView view = show(new NativeFloatView(activity), style, ad("float", "float.png"));
        awaitImage(view.findViewById(R.id.bg_img_big));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Style values are taken as pixels with no dp conversion: width 150, top 40 and left 30
        // come back unchanged.
        assertEquals(150, params.width);
        assertEquals(40, params.topMargin);
        assertEquals(30, params.leftMargin);
        assertEquals(300f, view.getZ(), 0f);
        assertEquals(view.findViewById(R.id.dialog_layout), view.getClickViews().get(0));
    }

    @Test
    public void nullAdIsIgnored() {
        // These ads have no images, so no load outlives the test. NativeFloatView is only checked
        // for not throwing, since it shows no text.
        NativeMsgView msg = show(new NativeMsgView(activity), new MINativeStyle(), ad("msg"));
        NativeSmallView small = show(new NativeSmallView(activity), new MINativeStyle(), ad("small"));
        NativeFloatView floating = show(new NativeFloatView(activity), new MINativeStyle(), ad("float"));
        msg.setAdData(null);
        small.setAdData(null);
        floating.setAdData(null);
        assertEquals("msg", text(msg, R.id.tv_desc));
        assertEquals("small desc", text(small, R.id.native_banner_desc));
    }

    @Test
    public void canBtnAniStartsAndStopsTheCtaAnimation() {
        MINativeStyle style = new MINativeStyle();
        style.canBtnAni = true;
        NativeMsgView view = show(new NativeMsgView(activity), style, ad("msg"));
        View cta = view.findViewById(R.id.dialog_btn);
        assertNotNull(cta.getAnimation());
        // The same style object is passed again with the flag off, then on; each call must stop or
        // restart the CTA animation.
        style.canBtnAni = false;
        view.updateStyle(style);
        assertNull(cta.getAnimation());
        style.canBtnAni = true;
        view.updateStyle(style);
        assertNotNull(cta.getAnimation());
    }

    @Test
    public void closeButtonWaitsForDelayShowTimeAndTakesBtnScale() {
        MINativeStyle style = new MINativeStyle();
        // NativeADView posts the reshow to a Handler on the calling thread, here the main looper.
        // So the close button is still invisible at 999 ms and turns visible when the 1000th ms
        // has passed.
        style.delayShowTime = 1000;
        style.btnScale = 1.5;
        NativeFloatView view = show(new NativeFloatView(activity), style, ad("float"));
        View close = view.findViewById(R.id.close_view);
        assertEquals(1.5f, close.getScaleX(), 0f);
        assertEquals(1.5f, close.getScaleY(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.VISIBLE, close.getVisibility());
    }
}
