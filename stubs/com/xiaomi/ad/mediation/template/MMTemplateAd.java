// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not served here. showAd renders
// a placeholder ad and a close control into the config's container.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final MMAdConfig config;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        ViewGroup container = config.getTemplateContainer();
        if (container == null) {
            listener.onAdRenderFailed();
            return;
        }
        TextView ad = new TextView(container.getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(40, 90, 160));
        ad.setTextColor(Color.WHITE);
        ad.setOnClickListener(v -> listener.onAdClicked());
        TextView close = new TextView(container.getContext());
        close.setText("Close");
        close.setBackgroundColor(Color.DKGRAY);
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> listener.onAdDismissed());
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(close, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
