/*
 * Tests NativeDialogStyleView in both NativeDialogStyle kinds, inside a fresh FrameLayout set as
 * the activity's content. They check that the dialog stays hidden until showView(true) and then
 * sits at Z 500. They also check the text and image taken from the ad, the close listener, the
 * click and CTA views, the effect of each style field, and that a null ad leaves the views as they
 * were.
 */
package mxhd.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mxhd.sxhzq.mi.R;

import org.junit.Test;

import java.time.Duration;

public class NativeDialogStyleViewTest extends AdTestBase {
    private FrameLayout parent;

    /**
     * Each call makes a new parent and sets it as the content view, so the loop over both kinds
     * never finds the views of the kind before.
     */
    private NativeDialogStyleView dialog(NativeDialogStyle kind) {
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        NativeDialogStyleView dialog = new NativeDialogStyleView();
        dialog.init(kind, activity, parent);
        return dialog;
    }

    @Test
    public void showsAdAsDialogInEitherStyle() throws Exception {
        for (NativeDialogStyle kind : NativeDialogStyle.values()) {
            NativeDialogStyleView dialog = dialog(kind);
            // Each kind has its own root id: re_layout for leftStyle and re_layout2 for
            // TitleStyle.
            View root = parent.findViewById(kind == NativeDialogStyle.leftStyle ? R.id.re_layout : R.id.re_layout2);
            // Before showView(true), the dialog is inflated but invisible.
            assertEquals(View.INVISIBLE, root.getVisibility());
            dialog.setAdData(ad(kind.name(), kind + ".png"));
            dialog.updateStyle(new MINativeStyle());
            assertEquals(kind + " desc", text(parent, R.id.dialog_text));
            assertEquals(kind + " cta", text(parent, R.id.dialog_btn));
            // Only TitleStyle has a title_text view; in leftStyle, findViewById gives null.
            assertEquals(kind == NativeDialogStyle.TitleStyle, parent.findViewById(R.id.title_text) != null);
            if (kind == NativeDialogStyle.TitleStyle) assertEquals(kind.name(), text(parent, R.id.title_text));
            awaitImage(parent.findViewById(R.id.bg_img_big));
            dialog.showView(true);
            assertEquals(View.VISIBLE, root.getVisibility());
            // Showing the dialog raises it to Z 500.
            assertEquals(500f, root.getZ(), 0f);
            dialog.showView(false);
            assertEquals(View.INVISIBLE, root.getVisibility());
            // A one-element array lets the lambda record the click, since a lambda cannot assign a
            // local variable.
            boolean[] closed = {false};
            dialog.setCloseListen(v -> closed[0] = true);
            // close_view2 fires the listener set by setCloseListen.
            parent.findViewById(R.id.close_view2).performClick();
            assertTrue(closed[0]);
            assertEquals(parent.findViewById(R.id.dialog_layout), dialog.getClickViews().get(0));
            assertEquals(parent.findViewById(R.id.dialog_btn), dialog.getCtaViews().get(0));
        }
    }

    @Test
    public void closeButtonsWaitForDelayShowTimeAndTakeBtnScale() {
        NativeDialogStyleView dialog = dialog(NativeDialogStyle.leftStyle);
        MINativeStyle style = new MINativeStyle();
        style.delayShowTime = 500;
        style.btnScale = 2;
        dialog.updateStyle(style);
        View close = parent.findViewById(R.id.close_view2);
        View close2 = parent.findViewById(R.id.close_view);
        assertEquals(2f, close.getScaleX(), 0f);
        assertEquals(View.INVISIBLE, close.getVisibility());
        assertEquals(View.INVISIBLE, close2.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.VISIBLE, close2.getVisibility());
    }

    @Test
    public void positiveTopPinsTheDialogElseItIsCentred() {
        // The container's LayoutParams are read once, before updateStyle, so the later asserts
        // expect updateStyle to change that same object in place.
        NativeDialogStyleView dialog = dialog(NativeDialogStyle.TitleStyle);
        View container = parent.findViewById(R.id.dialog_container);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Idling lets the first layout pass finish, so the getTop check reflects the margin set
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        MINativeStyle style = new MINativeStyle();
        style.mTop = 80;
        dialog.updateStyle(style);
        shadowOf(Looper.getMainLooper()).idle();
        // With mTop 80, the top margin is 80 px and the gravity is cleared, so the container sits
        // 80 px below the parent's top.
        assertEquals(80, container.getTop());
        assertEquals(80, params.topMargin);
        assertEquals(Gravity.NO_GRAVITY, params.gravity);
        style.mTop = 0;
        dialog.updateStyle(style);
        // mTop 0 is not positive, so the margin goes back to 0 and the container is centred,
        // without any layout pass needed.
        assertEquals(0, params.topMargin);
        assertEquals(Gravity.CENTER, params.gravity);
    }

    @Test
    public void hidingCancelsTheCtaAnimation() {
        NativeDialogStyleView dialog = dialog(NativeDialogStyle.leftStyle);
        MINativeStyle style = new MINativeStyle();
        style.canBtnAni = true;
        dialog.updateStyle(style);
        View cta = parent.findViewById(R.id.dialog_btn);
        assertNotNull(cta.getAnimation());
        dialog.showView(false);
        assertNull(cta.getAnimation());
    }

    @Test
    public void nullAdIsIgnored() {
        NativeDialogStyleView dialog = dialog(NativeDialogStyle.TitleStyle);
        // The ad has no image, so no load starts; a null ad must then leave the title from
        // "first".
        dialog.setAdData(ad("first"));
        dialog.setAdData(null);
        assertEquals("first", text(parent, R.id.title_text));
    }
}
