/*
 * Measures itself to the Keyboard's size, draws each key's background and then its icon or label,
 * and turns touches into handler calls. On touch down the key under the finger becomes pressed. A
 * non-repeatable key sends its code only on lift. A repeatable key sends its code at once, then
 * again through repeatKey every repeatInterval ms once repeatStartTimeout has passed, until lift
 * or cancel. pressedKey is shared by touch handling, drawing and the repeat task: it picks the
 * pressed background and ends the repeats once cleared.
 */
package com.landeza.emojikeyboard.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.cool.personalize.ColorThemeFragment;
import com.landeza.emojikeyboard.latin.ColorResources;

/**
 * Draws a Keyboard and sends its touches to the KeyboardActionHandler: press, code, release. A
 * repeatable key (delete) sends its code again while held.
 */
public class MainKeyboardView extends View {
    private Keyboard keyboard;
    private KeyboardActionHandler listener = KeyboardActionHandler.EMPTY_LISTENER;
    private Drawable keyBackground;
    /**
     * Used for every functional key, and custom colours never replace it.
     */
    private Drawable functionalKeyBackground;
    /** The custom key background colour's drawable, drawn instead of keyBackground; null for none. */
    private Drawable customKeyBackground;
    private final int keyTextColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The panel of a key's more keys; this keyboard's keys have none, so it is never shown. */
    private final View moreKeysKeyboardView;
    /**
     * Created on the constructing thread's looper, so the repeat task runs on the same thread as
     * touch handling.
     */
    private final Handler handler = new Handler();
    private final int repeatStartTimeout;
    private final int repeatInterval;
    private Key pressedKey;
    private int repeatCount;
    /**
     * Each run bumps repeatCount and reschedules itself. removeCallbacks on lift ends the chain,
     * and a cleared pressedKey stops it as well.
     */
    private final Runnable repeatKey = new Runnable() {
        @Override
        public void run() {
            if (pressedKey != null) {
                repeatCount++;
                listener.onPressKey(pressedKey.getCode(), repeatCount, true);
                // Repeats pass -1 for both coordinates instead of a touch point.
                listener.onCodeInput(pressedKey.getCode(), -1, -1);
                handler.postDelayed(this, repeatInterval);
            }
        }
    };

    public MainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyboardView, 0, R.style.KeyboardView);
        keyBackground = a.getDrawable(R.styleable.KeyboardView_keyBackground);
        functionalKeyBackground = a.getDrawable(R.styleable.KeyboardView_functionalKeyBackground);
        a.recycle();
        TypedArray keyAttrs = context.obtainStyledAttributes(attrs, R.styleable.Keyboard_Key, 0, R.style.KeyboardView);
        // Opaque white is the fallback. The style colour is kept so that bindCustomColors can
        // restore it.
        keyTextColor = keyAttrs.getColor(R.styleable.Keyboard_Key_keyTextColor, 0xffffffff);
        paint.setColor(keyTextColor);
        keyAttrs.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        moreKeysKeyboardView = new View(context);
        // Both values are delays in milliseconds, passed to Handler.postDelayed.
        repeatStartTimeout = context.getResources().getInteger(R.integer.config_key_repeat_start_timeout);
        repeatInterval = context.getResources().getInteger(R.integer.config_key_repeat_interval);
    }

    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
        // A new layout is requested because onMeasure takes its size from the keyboard.
        requestLayout();
        invalidate();
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public void setKeyboardActionListener(KeyboardActionHandler listener) {
        this.listener = listener;
    }

    public View getMoreKeysKeyboardView() {
        return moreKeysKeyboardView;
    }

    /** The skin's key background, for the letter keys. */
    public void setKeyBackground(Drawable background) {
        keyBackground = background;
        invalidate();
    }

    /**
     * Reads the custom key text and background colours: while custom colours are on, a saved one
     * takes the place of the style's label colour or the skin's letter key background.
     */
    public void bindCustomColors() {
        Context context = getContext();
        boolean custom = ColorThemeFragment.isCustomColorEnabled(context);
        int textColor = ColorThemeFragment.getSavedColor(context, "pref_theme_key_textcolor");
        // Falls back to the style colour when custom colours are off or no text colour is saved.
        paint.setColor(custom && textColor != ColorResources.UNSET ? textColor : keyTextColor);
        int backgroundColor = ColorThemeFragment.getSavedColor(context, "pref_theme_key_background_color");
        // A null customKeyBackground makes onDraw use keyBackground again.
        customKeyBackground = custom && backgroundColor != ColorResources.UNSET
                ? ColorThemeFragment.createStateDrawable(backgroundColor) : null;
        invalidate();
    }

    /** The font the labels are drawn in; null for the default. */
    public void setKeyTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (keyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Ignores the parent's measure specs and uses the keyboard's own pixel size.
            setMeasuredDimension(keyboard.getWidth(), keyboard.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keyboard == null) {
            return;
        }
        for (Key key : keyboard.getKeys()) {
            // Functional keys always take functionalKeyBackground. Letter keys take the custom
            // background when one is set, and keyBackground otherwise.
            Drawable background = key.isFunctional() ? functionalKeyBackground
                    : customKeyBackground != null ? customKeyBackground : keyBackground;
            if (background != null) {
                background.setState(key == pressedKey ? PRESSED_STATE : EMPTY_STATE_SET);
                // A 2 px inset on each side leaves a gap between neighbouring keys.
                background.setBounds(key.getX() + 2, key.getY() + 2,
                        key.getX() + key.getWidth() - 2, key.getY() + key.getHeight() - 2);
                background.draw(canvas);
            }
            int centerX = key.getX() + key.getWidth() / 2;
            int centerY = key.getY() + key.getHeight() / 2;
            if (key.getIcon() != null) {
                // The icon is a square half as wide as the key's shorter side, e.g. a 100 x 160
                // key gets a 50 px icon centred on it.
                int half = Math.min(key.getWidth(), key.getHeight()) / 4;
                key.getIcon().setBounds(centerX - half, centerY - half, centerX + half, centerY + half);
                key.getIcon().draw(canvas);
            } else if (key.getLabel() != null) {
                // Shift changes only what is drawn here, not the key's code.
                String label = keyboard.isShifted() ? key.getLabel().toUpperCase() : key.getLabel();
                // Multi-character labels start smaller, at 30% of the key height instead of 45%.
                paint.setTextSize(key.getHeight() * (label.length() > 1 ? 0.3f : 0.45f));
                // A long label shrinks to fit its key.
                float labelWidth = paint.measureText(label);
                if (labelWidth > key.getWidth() * 0.85f) {
                    // Scales the text so the label fills 85% of the key width, e.g. a 120 px label
                    // in a 100 px key is scaled by 85/120.
                    paint.setTextSize(paint.getTextSize() * key.getWidth() * 0.85f / labelWidth);
                }
                // Moves the baseline by half of ascent plus descent, which centres the text
                // vertically on the key's centre.
                canvas.drawText(label, centerX, centerY - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }

    /**
     * The state set for the pressed key's background, while every other key gets EMPTY_STATE_SET.
     */
    private static final int[] PRESSED_STATE = {android.R.attr.state_pressed};

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keyboard == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch outside every key leaves pressedKey null, so the later lift sends
                // nothing.
                pressedKey = keyboard.getKeyAt(x, y);
                if (pressedKey != null) {
                    repeatCount = 0;
                    listener.onPressKey(pressedKey.getCode(), 0, true);
                    if (pressedKey.isRepeatable()) {
                        // The first code goes out at once, the repeats after the start timeout.
                        listener.onCodeInput(pressedKey.getCode(), x, y);
                        handler.postDelayed(repeatKey, repeatStartTimeout);
                    }
                    invalidate();
                }
                // Returns true even on a miss so that this view keeps receiving the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pending repeats are stopped before the key is released.
                handler.removeCallbacks(repeatKey);
                Key key = pressedKey;
                pressedKey = null;
                if (key != null) {
                    // A non-repeatable key sends its code only on a real lift, not on cancel;
                    // repeatable keys have already sent theirs.
                    if (!key.isRepeatable() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        listener.onCodeInput(key.getCode(), x, y);
                    }
                    // The release is reported on both lift and cancel.
                    listener.onReleaseKey(key.getCode(), false);
                    invalidate();
                }
                return true;
        }
        // Moves and other actions are consumed with no effect, so sliding onto another key does
        // not change pressedKey.
        return true;
    }
}
