// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not served here. An empty unit
// id answers a load error, any other one ad.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final String unitId;

    public MMAdTemplate(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        if (unitId == null || unitId.isEmpty()) {
            listener.onTemplateAdLoadError(new MMAdError("no ad unit id"));
        } else {
            listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config)));
        }
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
