/*
 * Stacks two children vertically and centres them: a title view, then the view returned by
 * k.a(context, ad, adViewAttributes). It also stores a threshold of title characters that must
 * stay visible; b.onMeasure reads it to decide whether to drop its icon.
 */
package com.facebook.ads.internal.i.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.an;
import com.facebook.ads.internal.i.k;
import com.facebook.ads.internal.i.l;
import com.facebook.ads.v;

public class a extends LinearLayout {

    private l a;
    private int b;

    public a(final Context context, final v ad, final an adViewAttributes) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setVerticalGravity(Gravity.CENTER_VERTICAL);

        a = new l(this.getContext(), 2);
        a.setMinTextSize(adViewAttributes.h() - 2);
        a.setText(ad.f());
        k.a(a, adViewAttributes);
        a.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(a);

        // Caps the threshold at 21. A 40-character title needs 21 visible characters, while a
        // 12-character one needs all 12.
        b = Math.min(ad.f().length(), 21);

        addView(k.a(context, ad, adViewAttributes));
    }

    public int getMinVisibleTitleCharacters() {
        return b;
    }

    public TextView getTitleTextView() {
        return a;
    }
}
