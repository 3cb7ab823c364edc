/*
 * Builds three objects from one ad value and one attribute set, the way a caller outside the
 * library would, and checks the text, colour and view nesting each one exposes.
 */
package com.facebook.ads.internal.i.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.an;
import com.facebook.ads.v;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native ad views, built from one ad and its attributes as a caller of the library would. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdViewsExampleTest {
    @Test
    public void buildsTheFourViewsFromAnAd() {
        Context context = RuntimeEnvironment.getApplication();
        // Of the four strings, the test expects the first as the title text and the fourth on the
        // call-to-action view; the second and third should appear in the banner's first child
        // layout.
        v ad = new v("Emoji Party", "Free stickers", "Hundreds of new emoji every week", "Install",
                new v.Image("http://127.0.0.1/icon.png"));
        // The seventh argument, Color.WHITE, is the colour the call-to-action text is expected to
        // carry below.
        an attributes = new an(Typeface.SANS_SERIF, 16, 12, Color.BLACK, Color.DKGRAY,
                Color.BLUE, Color.WHITE, Color.BLACK);

        a title = new a(context, ad, attributes);
        assertEquals("Emoji Party", title.getTitleTextView().getText().toString());
        // The expected 11 equals the number of characters in "Emoji Party".
        assertEquals(11, title.getMinVisibleTitleCharacters());

        b card = new b(context, ad, attributes, true, 300);
        assertEquals("Install", card.getCallToActionView().getText().toString());
        assertEquals(Color.WHITE, card.getCallToActionView().getCurrentTextColor());
        assertTrue(card.getIconView() instanceof c);
        // Measured at exactly 900 by 400 pixels before the parent chain is read; the icon view is
        // expected to sit three levels below the card.
        card.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertSame(card, card.getIconView().getParent().getParent().getParent());

        d banner = new d(context, ad, attributes);
        // The banner's first child is cast to LinearLayout, so a different root layout type fails
        // here with ClassCastException rather than as an assertion.
        android.widget.LinearLayout body = (android.widget.LinearLayout) banner.getChildAt(0);
        assertEquals("Free stickers", ((TextView) body.getChildAt(0)).getText().toString());
        assertEquals("Hundreds of new emoji every week", ((TextView) body.getChildAt(1)).getText().toString());
    }
}
