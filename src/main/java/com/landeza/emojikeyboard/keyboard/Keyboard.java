/*
 * Builds a key layout from an XML resource in two passes. Parsing collects each Row's keys with
 * only their width known. Placement then gives every key an x from the running sum of widths in
 * its row and a y from the row index times an equal row height. Lookups by code or by touch point
 * walk the keys in layout order and return the first match. shifted is only a flag for the view
 * and changes no key.
 */
package com.landeza.emojikeyboard.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.latin.utils.KeyboardDimens;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys of an XML key layout (Keyboard, Row and Key elements with the Keyboard_Key attributes),
 * laid out over the keyboard's width and height: rows share the height, keyWidth is a fraction of
 * the width.
 */
public class Keyboard {
    /**
     * Negative codes are the function keys, and Key.isFunctional also treats enter as one.
     */
    public static final int KEYCODE_DELETE = -5;
    public static final int CODE_SHIFT = -1;
    public static final int CODE_LETTERS = -3;
    public static final int CODE_EMOJI = -11;
    public static final int CODE_ART = -31;
    public static final int CODE_EMOTICON = -32;
    public static final int CODE_ENTER = '\n';
    public static final int CODE_SPACE = ' ';

    private final List<Key> keys = new ArrayList<Key>();
    private final int width;
    private final int height;
    private boolean shifted;

    public Keyboard(Context context, int xmlLayoutResId) {
        Resources res = context.getResources();
        width = KeyboardDimens.getKeyboardWidth(res);
        height = KeyboardDimens.getKeyboardHeight(res);
        List<List<Key>> rows = new ArrayList<List<Key>>();
        XmlResourceParser parser = res.getXml(xmlLayoutResId);
        try {
            int event;
            // Only start tags matter. Every Key must follow a Row start tag, or rows.get(-1)
            // throws and the layout is rejected below.
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("Row".equals(parser.getName())) {
                    rows.add(new ArrayList<Key>());
                } else if ("Key".equals(parser.getName())) {
                    rows.get(rows.size() - 1).add(parseKey(res, parser));
                }
            }
        } catch (Exception e) {
            // Any parse or attribute error is rethrown with the layout's name, and the parser is
            // closed either way.
            throw new IllegalArgumentException("Bad key layout " + res.getResourceName(xmlLayoutResId), e);
        } finally {
            parser.close();
        }
        // Height is split evenly, e.g. 800 px over 4 rows gives 200 px rows, and max(1, ...)
        // avoids dividing by zero when there are no rows.
        int rowHeight = height / Math.max(1, rows.size());
        int y = 0;
        for (List<Key> row : rows) {
            int x = 0;
            for (Key key : row) {
                // Each parsed key is rebuilt as a new Key with its position, and the parsed one is
                // dropped.
                keys.add(new Key(key.getCode(), key.getLabel(), key.getIcon(), key.isRepeatable(),
                        x, y, key.getWidth(), rowHeight));
                // For example, keys 100, 100 and 200 px wide start at x 0, 100 and 200.
                x += key.getWidth();
            }
            y += rowHeight;
        }
    }

    /** A key not yet placed: only its width is known. The code defaults to the label's first letter. */
    private Key parseKey(Resources res, XmlResourceParser parser) {
        TypedArray a = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.Keyboard_Key);
        try {
            String label = a.getString(R.styleable.Keyboard_Key_keyLabel);
            // The default code is the label's first code point, e.g. label "a" gives 97; with
            // neither a label nor a code it is 0.
            int code = a.getInt(R.styleable.Keyboard_Key_code, label != null ? label.codePointAt(0) : 0);
            // keyWidth is a fraction of the keyboard width, e.g. 10% of 1080 px gives 108; when
            // missing it is one tenth of the width.
            int keyWidth = (int) a.getFraction(R.styleable.Keyboard_Key_keyWidth, width, width, width / 10f);
            return new Key(code, label, a.getDrawable(R.styleable.Keyboard_Key_keyIcon),
                    a.getBoolean(R.styleable.Keyboard_Key_keyRepeatable, false), 0, 0, keyWidth, 0);
        } finally {
            a.recycle();
        }
    }

    public List<Key> getKeys() {
        return keys;
    }

    /** The first key with this code, or null. A capital letter is found on its lower-case key. */
    public Key getKey(int code) {
        for (Key key : keys) {
            // For example, code 'A' (65) finds the key whose code is 'a' (97).
            if (key.getCode() == code || key.getCode() == Character.toLowerCase(code)) {
                return key;
            }
        }
        return null;
    }

    public Key getKeyAt(int x, int y) {
        for (Key key : keys) {
            // The first containing key wins, and a point in a gap or past the end of a short row
            // returns null.
            if (key.contains(x, y)) {
                return key;
            }
        }
        return null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isShifted() {
        return shifted;
    }

    public void setShifted(boolean shifted) {
        this.shifted = shifted;
    }
}
