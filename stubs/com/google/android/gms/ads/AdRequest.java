// Stand-in for the mobile ads SDK's AdRequest: the ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.location.Location;

public class AdRequest {
    public static class Builder {
        /**
         * The location is ignored here, while the SDK keeps it for targeting.
         */
        public Builder setLocation(Location location) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
