/*
 * Lays out an ad card inside a vertical body with margins. The body's upper row holds an icon, the
 * title block from class a, and a bordered call-to-action text. A description row sits underneath
 * only when hasCallToAction is true. The icon's size is derived from cardWidth. onMeasure removes
 * the icon when the title block cannot show enough of its text, then measures again.
 */
package com.facebook.ads.internal.i.a;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.an;
import com.facebook.ads.internal.i.k;
import com.facebook.ads.internal.i.m;
import com.facebook.ads.v;

public class b extends LinearLayout {
    private a b;
    private TextView c;
    /**
     * Icon view. onMeasure removes it from d, and nothing in this class adds it back.
     */
    private ImageView a;

    /**
     * Icon row. Its weight of 3 against the description's weight of 1 gives it three quarters of
     * the body's height when a description exists.
     */
    private LinearLayout d;

    private DisplayMetrics e;

    public b(final Context context, final v ad, final an adViewAttributes, final boolean hasCallToAction, int cardWidth) {
        super(context);

        // Every dp size below is multiplied by density and rounded: 15 at density 2.0 gives 30 px.
        e = context.getResources().getDisplayMetrics();

        this.setVerticalGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bodyView = new LinearLayout(this.getContext());
        bodyView.setOrientation(LinearLayout.VERTICAL);
        bodyView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams bodyViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bodyViewLayoutParams.setMargins(
                Math.round(15 * e.density),
                Math.round(15 * e.density),
                Math.round(15 * e.density),
                Math.round(15 * e.density));
        bodyView.setLayoutParams(bodyViewLayoutParams);
        addView(bodyView);


        d = new LinearLayout(this.getContext());
        // Height 0 plus a weight makes the row share the body's height by weight rather than by
        // the size of its content.
        LayoutParams iconRowLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        d.setOrientation(LinearLayout.HORIZONTAL);
        d.setGravity(Gravity.CENTER_VERTICAL);
        iconRowLayoutParams.weight = 3;
        d.setLayoutParams(iconRowLayoutParams);
        bodyView.addView(d);

        a = new c(this.getContext());
        // The size comes back in dp and is scaled by density on the next line.
        int iconSize = a(hasCallToAction, cardWidth);
        LayoutParams iconViewLayoutParams = new LayoutParams(Math.round(iconSize * e.density), Math.round(iconSize * e.density));
        iconViewLayoutParams.setMargins(0, 0, Math.round(15 * e.density), 0);
        a.setLayoutParams(iconViewLayoutParams);
        v.a(ad.d(), a);
        d.addView(a);


        LinearLayout titleWithCallToActionRow = new LinearLayout(this.getContext());
        titleWithCallToActionRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleWithCallToActionRow.setOrientation(LinearLayout.HORIZONTAL);
        titleWithCallToActionRow.setGravity(Gravity.CENTER_VERTICAL);
        d.addView(titleWithCallToActionRow);

        b = new a(this.getContext(), ad, adViewAttributes);
        LayoutParams titleViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleViewLayoutParams.setMargins(0, 0, Math.round(15 * e.density), 0);
        // The title has weight 0.5 and the call to action 0.25, so spare width in the row is split
        // 2:1 in favour of the title.
        titleViewLayoutParams.weight = 0.5f;
        b.setLayoutParams(titleViewLayoutParams);
        titleWithCallToActionRow.addView(b);

        c = new TextView(this.getContext());
        c.setPadding(Math.round(6 * e.density), Math.round(6 * e.density), Math.round(6 * e.density),
                Math.round(6 * e.density));
        c.setText(ad.i());
        c.setTextColor(adViewAttributes.f());
        c.setTextSize(14);
        c.setTypeface(adViewAttributes.a(), Typeface.BOLD);
        c.setMaxLines(2);
        c.setEllipsize(TextUtils.TruncateAt.END);
        c.setGravity(Gravity.CENTER);

        GradientDrawable rectangle = new GradientDrawable();
        rectangle.setColor(adViewAttributes.e());
        rectangle.setCornerRadius(5 * e.density);
        // The stroke width is 1 raw pixel and is not scaled by density.
        rectangle.setStroke(1, adViewAttributes.g());
        c.setBackgroundDrawable(rectangle);

        LayoutParams ctaViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ctaViewLayoutParams.weight = 0.25f;
        c.setLayoutParams(ctaViewLayoutParams);
        titleWithCallToActionRow.addView(c);

        // When this is false, the icon row is the body's only child.
        if (hasCallToAction) {
            m descriptionView = new m(this.getContext());
            descriptionView.setText(ad.h());
            k.b(descriptionView, adViewAttributes);
            descriptionView.setMinTextSize(adViewAttributes.i() - 1);
            LayoutParams descriptionViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            descriptionViewLayoutParams.weight = 1;
            descriptionView.setLayoutParams(descriptionViewLayoutParams);
            descriptionView.setGravity(Gravity.BOTTOM);
            bodyView.addView(descriptionView);
        }
    }

    /**
     * Subtracts 30 and scales by 3/3 without a call to action or 3/4 with one. For cardWidth 150
     * that is 120 without, and (int)(120 * 0.75) = 90 with. The 3/4 factor equals the icon row's
     * weight share, 3 of 3 + 1.
     */
    private int a(final boolean hasCallToAction, int cardWidth) {
        return (int) ((cardWidth - 30) * (3.0 / ((hasCallToAction ? 1 : 0) + 3)));
    }

    public TextView getCallToActionView() {
        return c;
    }

    public ImageView getIconView() {
        return a;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Drop the icon when too little of the title is visible, then measure again
        TextView titleTextView = b.getTitleTextView();
        // Character offset just past the title's last laid-out line, i.e. how many characters fit.
        // It is read after the first measure pass so the layout exists.
        int titleLineEnd = titleTextView.getLayout().getLineEnd(titleTextView.getLineCount() - 1);
        // Example: a 40-character title has a threshold of 21. If only 18 characters fit, 18 < 21,
        // so the icon goes and the freed width is offered to the title on the second pass.
        if (titleLineEnd < b.getMinVisibleTitleCharacters()) {
            d.removeView(a);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
