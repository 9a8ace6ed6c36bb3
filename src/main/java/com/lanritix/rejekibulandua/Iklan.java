/*
 * Builds one ad request with a fixed location once, when the class loads, and hands that same
 * instance to every caller.
 */
package com.lanritix.rejekibulandua;

import android.location.Location;

import com.google.android.gms.ads.AdRequest;

public class Iklan {

    private static AdRequest adRequest = null;

    static {
        // Set the latitude and longitude for New York City.
        Location newYorkLocation = new Location("");
        newYorkLocation.setLatitude(40.75889);
        newYorkLocation.setLongitude(-73.985131);

        adRequest = new AdRequest.Builder()
                .setLocation(newYorkLocation)
                .build();

    }

    public static AdRequest dapatkan(){
        return adRequest;
    }
}
