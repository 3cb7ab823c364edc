/*
 * ImageView that stores a float size, 30 unless the caller passes another value.
 */
package com.facebook.ads.internal.i.a;

import android.content.Context;
import android.widget.ImageView;

public class c extends ImageView {

    private float a;

    public c(Context context) {
        this(context, 30f);
    }

    public c(Context context, float size) {
        super(context);
        this.a = size;
    }
}
