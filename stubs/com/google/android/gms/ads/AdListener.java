// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads), called members only.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
