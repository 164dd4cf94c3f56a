// Stand-in for the Google Mobile Ads SDK, which no registry here serves. It is an ad service, so it
// only lets the app's calls run: it contacts no ad server and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
