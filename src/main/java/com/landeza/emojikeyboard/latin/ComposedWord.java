package com.landeza.emojikeyboard.latin;

/**
 * A finished word: what was typed, with its codes and touch points, and the words it came from.
 */
public final class ComposedWord {
    public final int[] primaryKeyCodes;
    public final InputPointers inputPointers;
    public final String typedWord;
    public final String originWord;
    public final String originAutoCorrect;
    public final String originMisspelledWord;
    public final int composingType;
    private boolean finished;

    public ComposedWord(int[] primaryKeyCodes, InputPointers inputPointers, String typedWord,
                        String originWord, String originAutoCorrect, String originMisspelledWord,
                        int composingType) {
        this.primaryKeyCodes = primaryKeyCodes;
        // The composer resets its pointers after handing them on, so the word keeps a copy.
        this.inputPointers = new InputPointers(primaryKeyCodes.length);
        this.inputPointers.copyFrom(inputPointers);
        this.typedWord = typedWord;
        this.originWord = originWord;
        this.originAutoCorrect = originAutoCorrect;
        this.originMisspelledWord = originMisspelledWord;
        this.composingType = composingType;
    }

    /** Marks the word as committed, no longer open to being taken back. */
    public void finish() {
        finished = true;
    }
}
