// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads), called members only.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
