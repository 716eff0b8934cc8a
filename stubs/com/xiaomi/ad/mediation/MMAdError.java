// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not served here.
package com.xiaomi.ad.mediation;

public class MMAdError {
    private final String message;

    public MMAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MMAdError: " + message;
    }
}
