/*
 * A floating native ad that shows a close button and one image, built on NativeADView. init
 * inflates the layout into this view and fills the inherited mCloseBtn and contentView fields.
 * setAdData lets the parent handle the ad, then loads the first image with Picasso. updateStyle
 * applies the parent's styling, then sizes and positions this view from style.
 */
package mxhd.ad.mi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mxhd.sxhzq.mi.R;
import com.squareup.picasso.Picasso;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import mxhd.ViewUtil;

public class NativeFloatView extends NativeADView{
    private ImageView mImageView;

    public NativeFloatView(Context context) {
        super(context);
    }

    protected void init(Context context){
        View.inflate(context, R.layout.native_float_view, this);
        mCloseBtn = findViewById(R.id.close_view);
        mImageView = findViewById(R.id.bg_img_big);
        contentView = findViewById(R.id.dialog_layout);
        // Passes 300 to ViewUtil.setPosZ, below the 500 that the dialog view uses.
        ViewUtil.setPosZ(this,300);
    }

    public ViewGroup getClickView() {
        return super.getClickView();
    }

    public void setAdData(MMFeedAd ad) {
        if (ad == null) {
            return;
        }
        super.setAdData(ad);
        List<MMAdImage> imgList = ad.getImageList();
        if (imgList.size() > 0) {
            Picasso.get().load(ad.getImageList().get(0).getUrl()).into(mImageView);
        }
    }

    public void updateStyle(MINativeStyle style) {
        super.updateStyle(style);

        // This view must already hold FrameLayout params, meaning it must be added to a
        // FrameLayout, before updateStyle runs.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
        // Width and margins are copied from style as pixels. For example, mWidth 600, mTop 100 and
        // mLeft 40 give a view 600 wide, placed 100 down and 40 in.
        layoutParams.width = style.mWidth;
        layoutParams.topMargin = style.mTop;
        layoutParams.leftMargin = style.mLeft;
        setLayoutParams(layoutParams);
    }

    public List<View> getClickViews() {
        List<View> result = new ArrayList<>();
        if (contentView != null) {
            result.add(contentView);
        }
        return result;
    }
}
