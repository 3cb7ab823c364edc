/*
 * Stand-in for the ad network SDK's view styling helper (not served by any registry): it applies
 * the caller's attributes to the title and body texts and makes the "Sponsored" label.
 */
package com.facebook.ads.internal.i;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.an;
import com.facebook.ads.v;

public class k {
    public static void a(TextView title, an attributes) {
        title.setTextColor(attributes.b());
        title.setTextSize(attributes.h());
        title.setTypeface(attributes.a(), Typeface.BOLD);
    }

    public static void b(TextView body, an attributes) {
        body.setTextColor(attributes.c());
        body.setTextSize(attributes.i());
        body.setTypeface(attributes.a());
    }

    public static View a(Context context, v ad, an attributes) {
        TextView sponsored = new TextView(context);
        sponsored.setText("Sponsored");
        b(sponsored, attributes);
        return sponsored;
    }
}
