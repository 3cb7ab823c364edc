/*
 * Draws a drawable resource inside text, scaled to a fixed height and centered in its line. The
 * drawable is loaded and sized lazily on first use, and draw reaches it through a weak reference
 * that is filled again from getDrawable when it is unset or cleared.
 */
package com.landeza.emojikeyboard.cool.art;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

class EmojiDrawableSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int drawableResId;
    private final int size;
    private final int lineHeight;
    private Drawable drawable;
    private int height;
    private int width;
    private int verticalOffset;
    private WeakReference<Drawable> drawableRef;

    public EmojiDrawableSpan(Context cxt, int resId, int size, int lineHeight) {
        super(ALIGN_BASELINE);
        this.context = cxt;
        this.drawableResId = resId;
        this.size = size;
        this.height = size;
        this.width = size;
        this.lineHeight = lineHeight;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            try {
                drawable = context.getResources().getDrawable(drawableResId);
                height = size;
                // Width keeps the aspect ratio: size 48 with a 64x32 image gives width 96, and a
                // lineHeight of 60 then gives offset 6 and bounds from 6 to 54.
                width = (height * drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight();
                verticalOffset = (lineHeight - height) / 2;
                drawable.setBounds(0, verticalOffset, width, verticalOffset + height);
            } catch (Exception e) {
            }
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
    int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();

        canvas.save();
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // This centers the visible image in the line because the bounds already start at
            // verticalOffset: with top 0, bottom 60, height 48 and offset 6, transY is 0 and the
            // image spans 6 to 54.
            transY = top + (bottom - top) / 2 -
                (b.getBounds().bottom - b.getBounds().top) / 2 - verticalOffset;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        if ((drawableRef == null) || (drawableRef.get() == null)) {
            drawableRef = new WeakReference<>(getDrawable());
        }
        return drawableRef.get();
    }
}
