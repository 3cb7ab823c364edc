/*
 * Turns holding a view into repeated delete key events. A touch down sends one delete at once and
 * starts a KeyRepeatThread, and lifting or cancelling the touch stops it. The thread calls
 * sendKeyPress from its own thread, so the handler gets those repeats off the UI thread. Timings
 * come from integer resources, and the thread reads them on each loop.
 */
package com.landeza.emojikeyboard.cool.emoticons;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.keyboard.Keyboard;
import com.landeza.emojikeyboard.keyboard.KeyboardActionHandler;

class LongPressTouchListener implements View.OnTouchListener {
    private KeyboardActionHandler keyboardListener = KeyboardActionHandler.EMPTY_LISTENER;
    private KeyRepeatThread repeatThread;
    final long initialDelayMs;
    final long repeatIntervalMs;
    private final int highlightColor;

    public LongPressTouchListener(Context context) {
        Resources resources = context.getResources();
        highlightColor = resources.getColor(R.color.key_highlight);
        initialDelayMs = resources.getInteger(R.integer.config_key_repeat_start_timeout);
        repeatIntervalMs = resources.getInteger(R.integer.config_key_repeat_interval);
    }

    /**
     * Any thread still running is cancelled first, so only one repeats at a time.
     */
    private synchronized void startRepeat() {
        if (this.repeatThread != null) {
            stopRepeat();
        }
        this.repeatThread = new KeyRepeatThread(this);
        this.repeatThread.start();
    }

    private synchronized void stopRepeat() {
        this.repeatThread.cancel();
        this.repeatThread = null;
    }

    /**
     * index is 0 for the first press and the loop count for repeats. With a 400 ms delay and a 50
     * ms interval, the first repeat fires at counter 450 and carries index 10.
     */
    public void sendKeyPress(int index) {
        this.keyboardListener.onPressKey(Keyboard.KEYCODE_DELETE, index, true);
        this.keyboardListener.onCodeInput(Keyboard.KEYCODE_DELETE, -1, -1);
        this.keyboardListener.onReleaseKey(Keyboard.KEYCODE_DELETE, false);
    }

    public void setKeyboardListener(KeyboardActionHandler listener) {
        this.keyboardListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = true;
        switch (event.getAction()) {
            // Other actions, such as moves, are reported as not handled.
            case MotionEvent.ACTION_DOWN:
                sendKeyPress(0);
                startRepeat();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRepeat();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
