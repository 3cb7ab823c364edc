/*
 * Repeats the delete key while it is held. Each loop adds repeatIntervalMs to a millisecond
 * counter and, once that exceeds initialDelayMs, sends a delete with the loop index. It stops
 * after about 30 seconds or when cancelled.
 */
package com.landeza.emojikeyboard.cool.emoticons;

class KeyRepeatThread extends Thread {
    public volatile boolean cancelled = false;
    final LongPressTouchListener owner;

    KeyRepeatThread(LongPressTouchListener longPressListener) {
        this.owner = longPressListener;
    }

    @Override
    public void run() {
        int index = 1;
        int counter = 0;
        while (counter < 30000 && !this.cancelled) {
            if (counter > this.owner.initialDelayMs) {
                this.owner.sendKeyPress(index);
            }
            counter += this.owner.repeatIntervalMs;
            index++;
            try {
                Thread.sleep(this.owner.repeatIntervalMs);
            } catch (InterruptedException ex) {
            }
        }
    }

    public void cancel() {
        this.cancelled = true;
    }
}
