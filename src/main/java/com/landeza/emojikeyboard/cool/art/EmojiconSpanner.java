package com.landeza.emojikeyboard.cool.art;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

/**
 * Puts an EmojiDrawableSpan over each emoji that the app has a picture for (drawable
 * "emoji_&lt;hex code point&gt;"), unless the system's emoji are wanted.
 */
final class EmojiconSpanner {
    private EmojiconSpanner() {
    }

    static void addEmojis(Context context, Spannable text, int emojiSize, int textSize, int alignment,
                          int maxLength, boolean useSystemDefault) {
        if (useSystemDefault) {
            return;
        }
        int end = maxLength < 0 ? text.length() : Math.min(text.length(), maxLength);
        for (int i = 0; i < end; ) {
            int codePoint = Character.codePointAt(text, i);
            int length = Character.charCount(codePoint);
            int resId = context.getResources().getIdentifier("emoji_" + Integer.toHexString(codePoint),
                    "drawable", context.getPackageName());
            if (resId != 0) {
                text.setSpan(new EmojiDrawableSpan(context, resId, emojiSize, textSize), i, i + length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += length;
        }
    }
}
