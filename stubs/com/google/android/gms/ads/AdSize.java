// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads), called members only.
package com.google.android.gms.ads;

public final class AdSize {
    /** The smart banner size. */
    public static final AdSize g = new AdSize();
}
