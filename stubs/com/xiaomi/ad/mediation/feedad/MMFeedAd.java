// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not served here: a native ad
// that holds what it is made with.
package com.xiaomi.ad.mediation.feedad;

import com.xiaomi.ad.mediation.MMAdImage;

import java.util.List;

public class MMFeedAd {
    private final String title;
    private final String description;
    private final MMAdImage icon;
    private final List<MMAdImage> imageList;
    private final String ctaText;

    public MMFeedAd(String title, String description, MMAdImage icon, List<MMAdImage> imageList,
                    String ctaText) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.imageList = imageList;
        this.ctaText = ctaText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    public String getCTAText() {
        return ctaText;
    }
}
