/*
 * Stand-in for the ad service's request. It carries nothing, since the stand-in interstitial
 * fetches no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The tag is ignored here, unlike the real builder, which records it in the request.
         */
        public Builder tagForChildDirectedTreatment(boolean tag) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
