/*
 * A full-width native message ad docked to the bottom of a FrameLayout, with title, description,
 * icon, main image and a pulsing CTA button. init calls the parent's init before inflating its own
 * layout, then fills the inherited contentView and mCloseBtn. setAdData lets the parent handle the
 * ad first, then sets both labels and loads the icon and first image through Picasso. updateStyle
 * applies the parent's style, then forces a 360dp bottom layout and starts or stops the button
 * animation.
 */
package mxhd.ad.mi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mxhd.sxhzq.mi.R;
import com.squareup.picasso.Picasso;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import mxhd.ScreenUtils;
import mxhd.ViewUtil;

public class NativeMsgView extends NativeADView {

    private TextView mTitleLabel;
    private ImageView mIconView;
    private TextView mIconTitleLabel;
    private ImageView mImageView;

    private View mWatchBtn;
    /**
     * Loaded once when first needed and reused for later calls.
     */
    private Animation animation;

    public NativeMsgView(Context context) {
        super(context);
    }

    protected void init(Context context) {
        super.init(context);
        View.inflate(context, R.layout.native_all_msg, this);
        mTitleLabel = findViewById(R.id.tv_desc);
        mIconView = findViewById(R.id.img_icon);
        mIconTitleLabel = findViewById(R.id.tv_tittle);
        mImageView = findViewById(R.id.bg_img_big);
        mWatchBtn = findViewById(R.id.dialog_btn);
        contentView = findViewById(R.id.rl_adContent);
        mCloseBtn = findViewById(R.id.img_close);
        // Passes 200 to ViewUtil.setPosZ, compared with 300 for the float view and 500 for the
        // dialog.
        ViewUtil.setPosZ(this, 200);
    }


    public void setAdData(MMFeedAd ad) {
        if (ad == null) {
            return;
        }
        super.setAdData(ad);
        // These labels have no null checks, so the layout must contain tv_desc and tv_tittle or
        // this line throws.
        mTitleLabel.setText(ad.getTitle());
        mIconTitleLabel.setText(ad.getDescription());
        // The icon is optional; a null icon leaves the icon view as it was.
        MMAdImage icon = ad.getIcon();
        if (icon != null) {
            Picasso.get().load(icon.getUrl()).into(mIconView);
        }
        List<MMAdImage> imgList = ad.getImageList();
        if (imgList.size() > 0) {
            Picasso.get().load(ad.getImageList().get(0).getUrl()).into(mImageView);
        }
    }

    public void updateStyle(MINativeStyle style) {
        super.updateStyle(style);
        // Fixed values replace any earlier height, side margins and gravity. The height is 360dp
        // converted to pixels by ScreenUtils, and the view sits at the bottom at full width
        // between zero side margins.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(360);
        layoutParams.rightMargin = 0;
        layoutParams.leftMargin = 0;
        layoutParams.gravity = Gravity.BOTTOM;
        setLayoutParams(layoutParams);

        // If canBtnAni is false and no animation has been loaded yet, nothing happens; if it is
        // true, btn_scale is loaded once and started.
        if (animation != null) {
            if (style.canBtnAni) {
                mWatchBtn.startAnimation(animation);
            } else {
                mWatchBtn.clearAnimation();
            }
        } else if (style.canBtnAni) {
            if (mWatchBtn != null) {
                animation = AnimationUtils.loadAnimation(mWatchBtn.getContext(), R.anim.btn_scale);
                mWatchBtn.startAnimation(animation);
            }
        }
    }

    public List<View> getClickViews() {
        List<View> result = new ArrayList<>();
        if (contentView != null) {
            result.add(contentView);
        }
        return result;
    }

    @Override
    public List<View> getCtaViews() {
        List<View> result = new ArrayList<>();
        if (mWatchBtn != null) {
            result.add(mWatchBtn);
        }

        return result;
    }
}
