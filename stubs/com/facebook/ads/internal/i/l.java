/*
 * Stand-in for the ad network SDK's title text that may shrink to fit its lines (not served by any registry): a plain
 * TextView that keeps the smallest size it may take.
 */
package com.facebook.ads.internal.i;

import android.content.Context;
import android.widget.TextView;

public class l extends TextView {
    private float minTextSize;

    public l(Context context, int maxLines) {
        super(context);
        setMaxLines(maxLines);
    }

    public void setMinTextSize(float size) {
        minTextSize = size;
    }
}
