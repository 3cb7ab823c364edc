/*
 * The callbacks for key presses, code input, key releases and whole texts. Adapter implements
 * every method as a no-op, and EMPTY_LISTENER is a shared instance of it used as the default
 * before a real handler is set.
 */
package com.landeza.emojikeyboard.keyboard;

/**
 * What the keyboard and its panels send their keys and texts to: the input method service.
 */
public interface KeyboardActionHandler {
    void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer);

    void onCodeInput(int primaryCode, int x, int y);

    void onReleaseKey(int primaryCode, boolean withSliding);

    void onTextInput(String text);

    KeyboardActionHandler EMPTY_LISTENER = new Adapter();

    class Adapter implements KeyboardActionHandler {
        @Override
        public void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer) {
        }

        @Override
        public void onCodeInput(int primaryCode, int x, int y) {
        }

        @Override
        public void onReleaseKey(int primaryCode, boolean withSliding) {
        }

        @Override
        public void onTextInput(String text) {
        }
    }
}
