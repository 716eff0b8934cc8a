/*
 * Loads and shows one template native ad from the mediation SDK in a full-screen overlay on the
 * main activity, and reports its state back through JSBridge. load attaches the overlay, points
 * the ad config at the overlay's inner FrameLayout, creates a fresh MMAdTemplate and requests ads;
 * the first ad returned is stored and shown at once. The show listener reveals the overlay,
 * reports success or failure through jsCallback, and on dismissal hides the overlay, empties the
 * container and drops the ad. All state is static, so the class holds one stored ad at a time.
 */
package mxhd.ad.mi;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mxhd.sxhzq.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import mxhd.JSBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class temAd {

    private static final String TAG = "ContentValues";

    /**
     * The unit id from the latest load call, also sent as adUnitId in every event.
     */
    static String mRealUnitID;
    /**
     * Not assigned in this class; it is passed unchanged to every jsCallback.
     */
    public static String callBackSign;
    private static MMTemplateAd templateAd;
    private static MMAdTemplate mAdTemplate;
    private static View temContainerView;
    /**
     * Read once when the class initializes, so JSBridge.mMainActivity must be set before temAd is
     * first used; later changes to it are not seen.
     */
    public static Activity mActivity = JSBridge.mMainActivity;
    static View clickBlocker;

    public static void load(String unitId) {
        mRealUnitID = unitId;

        MMAdConfig adConfig = new MMAdConfig();
        // Requests a fixed 1080 by 1920 image size, whatever the real screen size is.
        int screenWidth = 1080;
        int screenHeight = 1920;
        adConfig.imageWidth= screenWidth;
        adConfig.imageHeight = screenHeight;

        // The overlay is inflated and added to the activity only on the first load; later loads
        // reuse it and its temLayout.
        if (temContainerView == null) {

            temContainerView = mActivity.getLayoutInflater().inflate(R.layout.temad, null);
            temLayout = temContainerView.findViewById(R.id.temLayout);
            temContainerView.setVisibility(View.INVISIBLE);
            clickBlocker = temContainerView.findViewById(R.id.imageView666);
            // Swallows clicks so they don't reach the views under the overlay
            clickBlocker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            fl.gravity = Gravity.CENTER;
            mActivity.addContentView(temContainerView, fl);
        }
        // Each load points the config at the same overlay container, so every ad renders inside
        // the overlay.
        adConfig.setTemplateContainer(temLayout);

        // Each load creates a new MMAdTemplate, which replaces the previous one in the field.
        mAdTemplate = new MMAdTemplate(mActivity.getApplicationContext(), mRealUnitID);
        mAdTemplate.onCreate();

        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first ad is used; a null or empty list just logs and sends no event or
                // callback.
                if (null != list && list.size() > 0) {
                    templateAd = list.get(0);
                    showAd();
                } else {
                    Log.e(TAG, "加载广告失败，无广告填充");
                }

            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "加载广告失败, " + mmAdError.toString());
            }
        });


    }
    private static FrameLayout temLayout;
    /**
     * Does nothing until load has stored an ad, and again after dismissal clears it.
     */
    public static void showAd() {

        if (templateAd == null) {
            return;
        }

        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                sendEvent("Loaded", null);
                Log.e(TAG, "广告加载成功");

            }

            // A render failure reports fail through jsCallback only; unlike onError, it sends no
            // state event.
            @Override
            public void onAdRenderFailed() {
                Log.e(TAG, "广告加载失败");
                JSBridge.jsCallback("operateNativeAd", "fail", null, callBackSign);
            }

            @Override
            public void onError(MMAdError mmAdError) {
                sendEvent("Error", null);
                Log.e(TAG, "广告展示出现异常");
                JSBridge.jsCallback("operateNativeAd", "fail", null, callBackSign);
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "广告已展示");
                temContainerView.setVisibility(View.VISIBLE);
                JSBridge.jsCallback("operateNativeAd", "success", null, callBackSign);
                sendEvent("Loaded", null);
            }

            @Override
            public void onAdClicked() {
                sendEvent("clicked", null);
                Log.e(TAG, "广告被点击");
            }

            @Override
            public void onAdDismissed() {
                // A dismissal is always reported with closeByUser set to true.
                JSONObject o = new JSONObject();

                try {
                    o.put("closeByUser", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendEvent("Close", o);
                Log.e(TAG, "广告关闭");
                temContainerView.setVisibility(View.INVISIBLE);
                // Emptying the container and nulling templateAd means showAd does nothing until
                // the next load.
                temLayout.removeAllViews();
                templateAd = null;
            }
        });

    }

    /**
     * Wraps each step as adUnitId, state and an optional data field, then sends it as
     * onNativeAdStateChange. A null data is left out, and a JSONException only prints its stack
     * trace; the event is still sent with the fields already put.
     */
    private static void sendEvent(String step, JSONObject data) {
        JSONObject event = new JSONObject();

        try {
            event.put("adUnitId", mRealUnitID);
            event.put("state", step);
            if (data != null)
            event.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSBridge.sendEvent("onNativeAdStateChange", event);
    }

}
