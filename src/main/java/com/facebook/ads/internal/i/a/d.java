/*
 * Builds an ad body inside a vertical container with 15-dp margins on every side. It shows a
 * single-line title over body text of at most two lines, both ellipsized at the end.
 */
package com.facebook.ads.internal.i.a;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.an;
import com.facebook.ads.internal.i.k;
import com.facebook.ads.v;

/**
 * The outer layout keeps LinearLayout's default horizontal orientation and holds only bodyView.
 */
public class d extends LinearLayout {

    public d(final Context context, final v ad, final an adViewAttributes) {
        super(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        LinearLayout bodyView = new LinearLayout(context);
        bodyView.setOrientation(LinearLayout.VERTICAL);
        bodyView.setGravity(Gravity.CENTER);
        // CENTER already set both axes. This call replaces only the vertical gravity bits, with
        // the same vertical centring, so the children stay centred both ways.
        bodyView.setVerticalGravity(Gravity.CENTER_VERTICAL);
        LayoutParams bodyViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bodyViewLayoutParams.setMargins(
                Math.round(15 * displayMetrics.density),
                Math.round(15 * displayMetrics.density),
                Math.round(15 * displayMetrics.density),
                Math.round(15 * displayMetrics.density));
        bodyView.setLayoutParams(bodyViewLayoutParams);
        addView(bodyView);

        TextView titleTextView = new TextView(this.getContext());
        titleTextView.setText(ad.g());
        k.a(titleTextView, adViewAttributes);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setSingleLine(true); // 单行
        bodyView.addView(titleTextView);

        // Unlike the title, the body text may wrap to a second line before being ellipsized.
        TextView bodyTextView = new TextView(this.getContext());
        bodyTextView.setText(ad.h());
        k.b(bodyTextView, adViewAttributes);
        bodyTextView.setEllipsize(TextUtils.TruncateAt.END);
        bodyTextView.setMaxLines(2);
        bodyView.addView(bodyTextView);
    }

}
