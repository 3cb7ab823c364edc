/*
 * Background loop that calls its listener's sendKey every interval until it is cancelled or 30
 * seconds' worth of intervals have passed, sending only once the elapsed time exceeds the delay.
 */
package com.landeza.emojikeyboard.cool.art;

class KeyRepeatThread extends Thread {

    public volatile boolean cancelled = false;
    final KeyRepeatTouchListener repeater;

    KeyRepeatThread(KeyRepeatTouchListener repeater) {
        this.repeater = repeater;
    }

    @Override
    public void run() {
        int msRunning = 0;
        int repetitions = 1;
        while (msRunning < 30 * 1000 && !cancelled) {
            // With a delay of 400 and an interval of 50, the first send happens at 450 ms with a
            // count of 10.
            if (msRunning > repeater.delay)
                repeater.sendKey(repetitions);
            msRunning += repeater.interval;
            repetitions++;
            try {
                Thread.sleep(repeater.interval);
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
