/*
 * Renders text with emoji spans. Each non-empty text set on the view is copied into a
 * SpannableStringBuilder and handed to EmojiconSpanner.addEmojis, together with the size,
 * alignment, length limit and system-default flag read from the Emojicon attributes.
 */
package com.landeza.emojikeyboard.cool.art;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;

/**
 * TextView that passes its text through EmojiconSpanner before showing it.
 */
public class EmojiconTextView extends TextView {

    /**
     * Emoji size in pixels; it falls back to the text size when the attribute or the whole
     * attribute set is missing.
     */
    private int emojiconSize;
    private int defaultTextSize;
    private int emojiconAlignment = 0;
    private int emojiconMaxLength = -1;
    private boolean useSystemDefault = false;

    public EmojiconTextView(Context context) {
        super(context);
        init(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        defaultTextSize = (int) getTextSize();
        if (attrs == null) {
            emojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            emojiconAlignment = a.getInteger(R.styleable.Emojicon_emojiconAlignment, 0);
            emojiconMaxLength = a.getInteger(R.styleable.Emojicon_emojiconMaxLength, -1);
            useSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
            a.recycle();
        }
        // The TextView constructor calls the overridden setText before these fields are assigned,
        // so the text is spanned again here with the real settings.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        // Empty or null text skips spanning and goes straight to TextView.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconSpanner.addEmojis(getContext(), builder, emojiconSize, defaultTextSize, emojiconAlignment, emojiconMaxLength, useSystemDefault);
            text = builder;
        }
        super.setText(text, type);
    }

    /**
     * Re-sets the current text so the spans are rebuilt at the new size; TextView's one-argument
     * setText delegates to the overridden two-argument one.
     */
    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        super.setText(getText());
    }

    /**
     * Takes effect only on the next setText; the current text keeps its spans.
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
