/*
 * Stand-in for the ad network SDK's body text that may shrink to fit its space (not served by any registry): a plain
 * TextView that keeps the smallest size it may take.
 */
package com.facebook.ads.internal.i;

import android.content.Context;
import android.widget.TextView;

public class m extends TextView {
    private float minTextSize;

    public m(Context context) {
        super(context);
    }

    public void setMinTextSize(float size) {
        minTextSize = size;
    }
}
