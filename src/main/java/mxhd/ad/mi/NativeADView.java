package mxhd.ad.mi;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the native ad views. A subclass inflates its layout in init and sets mCloseBtn and
 * contentView there.
 */
public abstract class NativeADView extends FrameLayout {

    protected View mCloseBtn;
    protected ViewGroup contentView;

    public NativeADView(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
    }

    /**
     * Subclasses fill their own views from the ad.
     */
    public void setAdData(MMFeedAd ad) {
    }

    /**
     * The close button stays hidden for delayShowTime ms, and a positive btnScale scales it. Call
     * this on the UI thread.
     */
    public void updateStyle(MINativeStyle style) {
        if (mCloseBtn == null) {
            return;
        }
        if (style.delayShowTime > 0) {
            mCloseBtn.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCloseBtn.setVisibility(View.VISIBLE);
                }
            }, style.delayShowTime);
        }
        if (style.btnScale > 0) {
            mCloseBtn.setScaleX((float) style.btnScale);
            mCloseBtn.setScaleY((float) style.btnScale);
        }
    }

    public ViewGroup getClickView() {
        return contentView;
    }

    public abstract List<View> getClickViews();

    /**
     * No CTA view unless a subclass has one.
     */
    public List<View> getCtaViews() {
        return new ArrayList<>();
    }
}
