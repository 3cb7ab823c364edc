/*
 * Turns a held touch into repeated delete keys. A press sends one delete at once and starts a
 * KeyRepeatThread that keeps calling sendKey, and a lift or cancel stops it. Each delete reaches
 * the current KeyboardActionHandler as a press, a code input and a release, and the repeat timing
 * comes from integer resources read once in the constructor.
 */
package com.landeza.emojikeyboard.cool.art;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.view.MotionEvent;
import android.view.View;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.keyboard.KeyboardActionHandler;

class KeyRepeatTouchListener implements View.OnTouchListener {

    /**
     * Defaults to EMPTY_LISTENER rather than null, so keys can be sent before setKeyboard is
     * called.
     */
    private KeyboardActionHandler keyboard = KeyboardActionHandler.EMPTY_LISTENER;
    private KeyRepeatThread repeatThread;
    private final int color;
    final long delay;
    final long interval;

    public KeyRepeatTouchListener(Context context) {
        Resources res = context.getResources();
        color = res.getColor(R.color.fl_accent_color);
        delay = res.getInteger(R.integer.tablet_key_repeat_delay_ms);
        interval = res.getInteger(R.integer.tablet_key_repeat_interval_ms);
    }
    
    private synchronized void startRepeat() {
        if (repeatThread != null) {
            // Only one repeat thread runs at a time, because any previous one is flagged to stop
            // before a new one starts.
            stopRepeat();
        }
        repeatThread = new KeyRepeatThread(this);
        repeatThread.start();
    }
    
    private synchronized void stopRepeat() {
        // The thread is not joined; it exits at its next loop check, up to one interval later.
        repeatThread.cancel();
        repeatThread = null;
    }

    /**
     * Runs on the touch thread for the first delete, with a count of 0, and on the repeat thread
     * after that.
     */
    public void sendKey(int count) {
        keyboard.onPressKey(Keyboard.KEYCODE_DELETE, count, true);
        keyboard.onCodeInput(Keyboard.KEYCODE_DELETE, -1, -1);
        keyboard.onReleaseKey(Keyboard.KEYCODE_DELETE, false);
    }

    public void setKeyboard(KeyboardActionHandler keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // A cancelled gesture ends the repeat as a lift does.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopRepeat();
                return true;
                
            case MotionEvent.ACTION_DOWN:
                sendKey(0);
                startRepeat();
                return true;
        }
        return false;
    }
}
