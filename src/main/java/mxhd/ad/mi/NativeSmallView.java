/*
 * A bottom banner native ad with description text and an image, built on NativeADView. Unlike the
 * message view, init does not call the parent's init. It inflates the banner layout into this view
 * and sets mCloseBtn and contentView. setAdData fills the texts and loads the first image after
 * the parent's handling. updateStyle then docks the view to the bottom at full width and 120dp
 * height.
 */
package mxhd.ad.mi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class NativeSmallView extends NativeADView {
    private TextView mTitleLabel;
    private TextView mDescLabel;
    private ImageView mImageView;
    private ImageView mIconView;

    public NativeSmallView(Context context) {
        super(context);
    }

    protected void init(Context context){
        View.inflate(context, R.layout.native_banner, this);
        mCloseBtn = findViewById(R.id.native_small_banner_close_btn);
        mTitleLabel = findViewById(R.id.native_banner_title);
        mDescLabel = findViewById(R.id.native_banner_desc);
        mImageView = findViewById(R.id.native_small_banner_icon_view);
        mIconView = findViewById(R.id.native_small_banner_mi);

        contentView = findViewById(R.id.native_small_banner_content);
    }

    public ViewGroup getClickView() {
        return super.getClickView();
    }

    public void setAdData(MMFeedAd ad) {
        if (ad == null) {
            return;
        }
        super.setAdData(ad);

        // The title text is set but kept INVISIBLE, so it holds its space while only the
        // description shows.
        mTitleLabel.setVisibility(View.INVISIBLE);
        mTitleLabel.setText(ad.getTitle());
        mDescLabel.setText(ad.getDescription());
        List<MMAdImage> imgList = ad.getImageList();
        // The first image goes into the small-banner icon view; an empty list leaves that view
        // unchanged.
        if (imgList.size() > 0) {
            Picasso.get().load(ad.getImageList().get(0).getUrl()).into(mImageView);
        }

    }

    public void updateStyle(MINativeStyle style) {
        super.updateStyle(style);
        // Replaces any size and gravity set before with MATCH_PARENT width, 120dp height converted
        // by ScreenUtils and bottom gravity. This view must already hold FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = ScreenUtils.dp2px(120);
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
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
