/*
 * Builds and drives a dialog-shaped native ad overlay inside a parent view that the caller
 * supplies. init must run first: it inflates one of two layouts into the parent, caches the child
 * views and hides the dialog. setAdData then fills the text, loads the first image through Picasso
 * and sets the CTA label. updateStyle delays the close buttons, toggles the button pulse, scales
 * the close button and places the container, while showView switches visibility. The click and CTA
 * getters return the content or CTA view as a one-element list, or an empty list when it was not
 * found.
 */
package mxhd.ad.mi;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mxhd.sxhzq.mi.R;
import com.squareup.picasso.Picasso;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import mxhd.ViewUtil;

public class NativeDialogStyleView {
    private RelativeLayout dialogContainer;
    private View mCloseBtn2;
    private ImageView mImageView;
    private TextView mTitleLabel;
    private TextView mDescLabel;
    private View mCloseBtn;
    private View mWatchBtn;
    private ViewGroup contentView;
    /**
     * Loaded on the first updateStyle that asks for button animation and reused after that;
     * showView(false) cancels it.
     */
    private Animation animation;


    /**
     * Root of the inflated dialog; it is null until init runs, which makes showView do nothing
     * before then.
     */
    private View dialogView;

    /**
     * Hiding uses INVISIBLE rather than GONE, so the dialog keeps its layout space; showing also
     * passes 500 to ViewUtil.setPosZ.
     */
    public void showView(boolean isShow) {
        if (dialogView == null) return;
        dialogView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        if (isShow) {
            ViewUtil.setPosZ(dialogView, 500);
        }
        // Hiding stops the pulse and clears it from the button, so no animation runs on an
        // invisible view; the next updateStyle call can restart it.
        if (!isShow && animation != null) {
            animation.cancel();
            if (mWatchBtn != null)
                mWatchBtn.clearAnimation();
        }
    }


    /**
     * Both cases look up the same ids; only TitleStyle has a title label, so mTitleLabel stays
     * null for leftStyle and setAdData skips the title.
     */
    public void init(NativeDialogStyle style, Context context, ViewGroup parentView) {

        switch (style) {
            case leftStyle:
                View.inflate(context, R.layout.native_msg_dialog, parentView);
                // The lookup goes through the parent because View.inflate with a root attaches the
                // layout and returns the root, not the new child.
                dialogView = parentView.findViewById(R.id.re_layout);
                mDescLabel = dialogView.findViewById(R.id.dialog_text);
                mCloseBtn = dialogView.findViewById(R.id.close_view2);

                mCloseBtn2 = dialogView.findViewById(R.id.close_view);

                mImageView = dialogView.findViewById(R.id.bg_img_big);
                mWatchBtn = dialogView.findViewById(R.id.dialog_btn);
                break;
            case TitleStyle:
                View.inflate(context, R.layout.native_msg_dialog2, parentView);
                dialogView = parentView.findViewById(R.id.re_layout2);
                mDescLabel = dialogView.findViewById(R.id.dialog_text);
                mCloseBtn = dialogView.findViewById(R.id.close_view2);

                mCloseBtn2 = dialogView.findViewById(R.id.close_view);

                mImageView = dialogView.findViewById(R.id.bg_img_big);
                mWatchBtn = dialogView.findViewById(R.id.dialog_btn);
                mTitleLabel = dialogView.findViewById(R.id.title_text);
                break;
        }
        // These lookups run for either style; if a layout lacks an id, the field stays null and
        // the later null checks skip it.
        dialogContainer = dialogView.findViewById(R.id.dialog_container);
        contentView = dialogView.findViewById(R.id.dialog_layout);
        if (dialogView != null) {
            // The dialog starts hidden and stays that way until showView(true).
            dialogView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null ad returns early and leaves the previous content in place.
     */
    public void setAdData(MMFeedAd ad) {
        if (ad == null) {
            return;
        }
        if (mTitleLabel != null) {
            mTitleLabel.setText(ad.getTitle());
        }

        if (mDescLabel != null) {
            mDescLabel.setText(ad.getDescription());
        }
        List<MMAdImage> imgList = ad.getImageList();
        // Only the first image is shown; an empty list leaves the image view unchanged.
        if (imgList.size() > 0) {
            Picasso.get().load(ad.getImageList().get(0).getUrl()).into(mImageView);
        }

        // The cast means dialog_btn must be a TextView, or a subclass such as Button, in both
        // layouts.
        if (mWatchBtn != null) {
            ((TextView) mWatchBtn).setText(ad.getCTAText());
        }
    }

    /**
     * Each call applies every setting from style again, so the method can be called repeatedly.
     */
    public void updateStyle(MINativeStyle style) {
        // For example, delayShowTime 3000 hides both close buttons now and shows them 3000 ms
        // later. The Handler is bound to the calling thread's Looper, so this must run on a thread
        // that has one.
        if (style.delayShowTime > 0) {
            if (mCloseBtn != null) {
                mCloseBtn.setVisibility(View.INVISIBLE);
                mCloseBtn2.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCloseBtn.setVisibility(View.VISIBLE);
                        mCloseBtn2.setVisibility(View.VISIBLE);
                    }
                }, style.delayShowTime);

            }
        }
        // An existing animation is restarted or cleared according to canBtnAni; otherwise one is
        // loaded only when canBtnAni is true.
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
        // A btnScale of zero or less leaves the scale alone. A value of 1.5 enlarges only
        // mCloseBtn by half on both axes; mCloseBtn2 keeps its size.
        if (style.btnScale > 0) {
            if (mCloseBtn != null) {
                mCloseBtn.setScaleX((float) style.btnScale);
                mCloseBtn.setScaleY((float) style.btnScale);
            }
        }

        if (dialogContainer != null) {
            // The cast requires the container's parent to be a FrameLayout; any other parent
            // throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogContainer.getLayoutParams();

            // A positive mTop pins the container that many pixels from the top with no gravity,
            // for example mTop 200 gives topMargin 200. An mTop of zero or less clears the margin
            // and centers the container.
            if (style.mTop > 0) {
                layoutParams.topMargin = style.mTop;
                layoutParams.gravity = Gravity.NO_GRAVITY;
            }else {
                layoutParams.topMargin = 0;
                layoutParams.gravity  =  Gravity.CENTER;
            }
            // Setting the params back makes the view lay out again with the new margin and
            // gravity.
            dialogContainer.setLayoutParams(layoutParams);
        }

    }

    public List<View> getClickViews() {
        List<View> result = new ArrayList<>();
        if (contentView != null) {
            result.add(contentView);
        }
        return result;
    }

    public List<View> getCtaViews() {
        List<View> result = new ArrayList<>();
        if (mWatchBtn != null) {
            result.add(mWatchBtn);
        }

        return result;
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    /**
     * Only mCloseBtn gets the listener; mCloseBtn2 is shown and hidden along with it but gets no
     * click handler here.
     */
    public void setCloseListen(View.OnClickListener listener) {
        if (mCloseBtn == null) return;
        mCloseBtn.setOnClickListener(listener);

    }
}
