/*
 * Builds up the word being typed one code point at a time, keeping the text, a lower-cased copy of
 * its first 48 code points with their touch coordinates, and counts of upper-case letters, digits
 * and trailing apostrophes. Code points arrive through addCodePoint, directly or via addKeyCode,
 * setComposingSequence and setWordText, the last two starting from a reset. deleteLastCodePoint
 * removes the last one and updates the counts, and a cursor index into the word can be set or
 * moved. finishComposingWord passes the codes and pointers to a ComposedWord and clears the state
 * for the next word.
 */
package com.landeza.emojikeyboard.latin;

import com.landeza.emojikeyboard.keyboard.Key;
import com.landeza.emojikeyboard.keyboard.Keyboard;
import com.landeza.emojikeyboard.latin.utils.StringCodePoints;

import java.util.Arrays;

/**
 * This connects the key strokes with dictionary lookup and mapping, and it
 * holds the current state of the current word.
 */
public final class WordComposer {
    private static final boolean DEBUG = BuildFlags.DEBUG;
    /**
     * Capacity of codes: code points past the first 48 go into the text only, with no code or
     * pointer entry.
     */
    private static final int N = 48;

    /**
     * The code points of the typed keystrokes, lower-cased unless they are control characters.
     */
    private int[] codes;
    /**
     * Cached code point count of typedWords, which can be fewer than its chars; each edit of the
     * text must call updateCodePointCount.
     */
    private int codePointCount;
    /**
     * The word typed so far.
     */
    private final StringBuilder typedWords;
    private final InputPointers inputPointers = new InputPointers(N);

    /**
     * Index in code points; adding and deleting put it back at the end, so only setCursorPosition
     * and moveCursorByCodePoints leave it elsewhere.
     */
    private int cursorPosition;

    private String previousWord;
    private int upperCaseCount;
    private int digitCount;
    
    /**
     * Whether the word being composed is auto-capitalized.
     */
    private boolean autoCapitalized;

    /**
     * Set from outside and only compared with fixed values by isWordCapitalized, isHalfComposing
     * and isFullComposing; reset keeps it and finishComposingWord sets it to 0.
     */
    private int composingType;

    private String autoCorrection;
    private int apostropheCount;
    /**
     * While true, addCodePoint stores no pointers, so those from setBatchPointers survive and
     * setWordText adds none.
     */
    private boolean batchInput = false;
    private boolean fromSequence;

    public WordComposer() {
        this.codes = new int[N];
        this.typedWords = new StringBuilder(N);
        autoCorrection = null;
        this.apostropheCount = 0;
        fromSequence = false;
        this.batchInput = false;
        this.cursorPosition = 0;
        this.previousWord = null;
        updateCodePointCount();
    }

    public WordComposer(WordComposer source) {
        this.codes = Arrays.copyOf(source.codes, source.codes.length);
        typedWords = new StringBuilder(source.typedWords);
        inputPointers.copyFrom(source.inputPointers);
        this.upperCaseCount = source.upperCaseCount;
        this.digitCount = source.digitCount;
        this.autoCapitalized = source.autoCapitalized;
        this.composingType = source.composingType;
        this.apostropheCount = source.apostropheCount;
        this.fromSequence = source.fromSequence;
        this.batchInput = source.batchInput;
        this.cursorPosition = source.cursorPosition;
        this.previousWord = source.previousWord;
        updateCodePointCount();
    }

    /**
     * Clear out the keys registered so far.
     */
    public void reset() {
        typedWords.setLength(0);
        autoCorrection = null;
        upperCaseCount = 0;
        digitCount = 0;
        autoCapitalized = false;
        this.apostropheCount = 0;
        fromSequence = false;
        batchInput = false;
        this.cursorPosition = 0;
        this.previousWord = null;
        updateCodePointCount();
    }

    private final void updateCodePointCount() {
        codePointCount = typedWords.codePointCount(0, typedWords.length());
    }

    public final int size() {
        return codePointCount;
    }

    public final boolean isNotEmpty() {
        return size() > 0;
    }

    /**
     * An index of N or more returns -1 instead of throwing.
     */
    public int getCodeAt(int index) {
        if (index >= N) {
            return -1;
        }
        return codes[index];
    }

    public InputPointers getInputPointers() {
        return inputPointers;
    }

    /**
     * Helper function that tells whether we should capitalize a letter we just added.
     * This function contains the rules for simple auto caps.
     *
     * @param codePointBeingAdded the code point to add to the word.
     * @return whether the code point should be capitalized.
     */
    private static boolean shouldCapitalize(final int stringSize, final int codePointBeingAdded,
                                            final boolean autoCapitalized) {
        // The first code point decides; after it, the state holds only while no upper-case follows.
        if (stringSize == 0) {
            return Character.isUpperCase(codePointBeingAdded);
        } else {
            // For example in Hello, H starts the state as true and each lower-case letter keeps
            // it; in HEllo the second upper-case E makes it false, and it stays false after that.
            return autoCapitalized && !Character.isUpperCase(codePointBeingAdded);
        }
    }

    /**
     * Process a new incoming code point.
     * Note that this will modify the current object to contain the data for the new state!
     */
    public void addCodePoint(final int codePoint, final int x, final int y) {
        final int size = size();

        typedWords.appendCodePoint(codePoint);
        updateCodePointCount();
        this.cursorPosition = codePointCount;
        // Only the first N code points keep their code and pointer data.
        if (size < N) {
            // Code points below the space character are kept as they are.
            this.codes[size] = codePoint >= 32 ? Character.toLowerCase(codePoint) : codePoint;
            if (!batchInput) {
                // Pointer data goes at the same index as the code, so entry i of both describes
                // the i-th code point.
                inputPointers.add(size, x, y, 0, 0);
            }
        }
        autoCapitalized = shouldCapitalize(size, codePoint, autoCapitalized);
        if (Character.isUpperCase(codePoint)) upperCaseCount++;
        if (Character.isDigit(codePoint)) digitCount++;
        // Count the apostrophes at the end of the word; any other code point resets the count.
        if ('\'' == codePoint) {
            ++apostropheCount;
        } else {
            apostropheCount = 0;
        }
        autoCorrection = null;
    }

    public void setCursorPosition(final int cursorPosition) {
        this.cursorPosition = cursorPosition;
    }

    /**
     * Throws in debug builds when the cursor lies past the end; otherwise any position other than
     * the end returns true.
     */
    public boolean isCursorNotAtEnd() {
        if (DEBUG && cursorPosition > codePointCount) {
            throw new RuntimeException("Wrong cursor position : " + cursorPosition
                    + "in a word of size " + codePointCount);
        }
        return cursorPosition != codePointCount;
    }

    /**
     * Walks the cursor one code point per step but sums the UTF-16 chars those code points take,
     * moving the cursor and returning true only if the sum matches the offset exactly. For example
     * in a😀b with the cursor at 1, an offset of 2 crosses the emoji and lands at 2, while an
     * offset of 1 overshoots to 2 chars and leaves the cursor at 1. Running into either end also
     * returns false.
     */
    public boolean moveCursorByCodePoints(final int offsetInCodePoints) {
        int cursor = cursorPosition;
        int offset;
        // codes holds only the first N code points, so a longer word is converted from the text in
        // full.
        int[] codePoints = codePointCount >= N
                ? StringCodePoints.toCodePoints(typedWords.toString()) : codes;
        if (offsetInCodePoints >= 0) {
            final int end = codePointCount;
            for (offset = 0; offset < offsetInCodePoints && cursor < end; ++cursor) {
                offset += Character.charCount(codePoints[cursor]);
            }
        } else {
            for (offset = 0; offset > offsetInCodePoints && cursor > 0; ) {
                --cursor;
                offset -= Character.charCount(codePoints[cursor]);
            }
        }
        if (offset == offsetInCodePoints) {
            cursorPosition = cursor;
            return true;
        }
        return false;
    }

    /**
     * Marks batch input so that later addCodePoint calls keep these pointers.
     */
    public void setBatchPointers(InputPointers sourcePointers) {
        inputPointers.set(sourcePointers);
        batchInput = true;
    }

    /**
     * Builds the word with no touch data: batch mode stops pointers being added and each code
     * point gets -1 coordinates.
     */
    public void setWordText(String word) {
        reset();
        batchInput = true;
        final int length = word.length();
        for (int i = 0; i < length; i = Character.offsetByCodePoints(word, i, 1)) {
            final int codePoint = Character.codePointAt(word, i);
            addCodePoint(codePoint, -1, -1);
        }
    }

    /**
     * Adds a key code, using the center of its key on the given keyboard as the touch
     * coordinates when the key is found.
     */
    public void addKeyCode(int code, Keyboard keyboard) {
        // Coordinates stay -1 when there is no keyboard or it has no key for the code; otherwise
        // integer division gives the centre, for example x 10 and width 25 give 22.
        int x = -1, y = -1;
        Key key;
        if(keyboard != null && (key = keyboard.getKey(code)) != null) {
            x = key.getX() + key.getWidth() / 2;
            y = key.getY() + key.getHeight() / 2;
        }
        addCodePoint(code, x, y);
    }

    public void setComposingSequence(CharSequence sequence, final Keyboard keyboard) {
        reset();
        for (int i = 0; i < sequence.length(); i = Character.offsetByCodePoints(sequence, i, 1)) {
            final int codePoint = Character.codePointAt(sequence, i);
            addKeyCode(codePoint, keyboard);
        }
        // Set after the loop because reset clears it.
        fromSequence = true;
    }

    /**
     * Removes one code point from the text and updates the counts; codes keeps its entry, which
     * the next addCodePoint overwrites at that index.
     */
    public void deleteLastCodePoint() {
        final int size = size();
        if (size > 0) {
            final int lastPos = typedWords.length();
            if (lastPos < size) {
                throw new RuntimeException("In WordComposer: mCodes and mTypedWords have non-matching lengths");
            }
            final int lastChar = typedWords.codePointBefore(lastPos);
            if (Character.isSupplementaryCodePoint(lastChar)) {
                typedWords.delete(lastPos - 2, lastPos);
            } else {
                typedWords.deleteCharAt(lastPos - 1);
            }
            if (Character.isUpperCase(lastChar)) --upperCaseCount;
            if (Character.isDigit(lastChar)) --digitCount;
            updateCodePointCount();
        }
        if (size() == 0) {
            autoCapitalized = false;
        }
        // A positive count means the removed code point was one of the trailing apostrophes, so
        // can'' goes from 2 to 1. Otherwise the new last code points are scanned: deleting the n
        // of rock'n finds one apostrophe and sets the count to 1.
        if (apostropheCount > 0) {
            apostropheCount--;
        } else {
            // Recount the apostrophes now at the end of the word.
            int trailingApostrophes = 0;
            int indexBeforeLast = typedWords.length();
            while (indexBeforeLast > 0) {
                indexBeforeLast = typedWords.offsetByCodePoints(indexBeforeLast, -1);
                int codePoint = typedWords.codePointAt(indexBeforeLast);
                if ('\'' == codePoint) {
                    ++trailingApostrophes;
                } else {
                    break;
                }
            }
            apostropheCount += trailingApostrophes;
        }
        this.cursorPosition = this.codePointCount;
        autoCorrection = null;
    }

    public String getTypedWord() {
        return typedWords.toString();
    }

    public boolean isAutoCapitalized() {
        return autoCapitalized;
    }

    public int getApostropheCount() {
        return apostropheCount;
    }

    /**
     * With at most one code point the answer comes from composingType being 7 or 3; otherwise
     * every code point must be upper-case, so AB gives true and Ab or A1 false.
     */
    public boolean isWordCapitalized() {
        boolean newWord = false;
        if(size() <= 1) {
            newWord = (composingType == 7 || composingType == 3);
        } else {
            newWord = upperCaseCount == size();
        }

        return newWord;
    }

    public boolean isHalfComposing() {
        return (this.composingType == 5 || this.composingType == 1);
    }

    public boolean hasMultipleUpperCase() {
        return upperCaseCount > 1;
    }

    public boolean hasDigits() {
        return digitCount > 0;
    }

    public void setComposingType(int type) {
        this.composingType = type;
    }

    public boolean isFullComposing() {
        return (this.composingType == 7
                || this.composingType == 5);
    }

    public void setAutoCorrection(String autoCorrection) {
        this.autoCorrection = autoCorrection;
    }

    public String getAutoCorrection() {
        return autoCorrection;
    }

    public boolean wasSetFromSequence() {
        return fromSequence;
    }

    /**
     * inputMethod 1 or 2 skips ComposedWord.finish and all other values run it; every word-state
     * field is cleared afterwards, so the composer is ready for the next word.
     */
    public ComposedWord finishComposingWord(int inputMethod, String originWord, String originAutoCorrect, String originMisspelledWord) {
        int[] typedWordCodes = this.codes;
        // A fresh array keeps the next word from writing into the codes just handed to the
        // ComposedWord.
        this.codes = new int[N];

        ComposedWord composedWord = new ComposedWord(typedWordCodes, this.inputPointers,
                this.typedWords.toString(), originWord, originAutoCorrect, originMisspelledWord, this.composingType);
        this.inputPointers.reset();

        if(inputMethod != 2 && inputMethod != 1) {
            composedWord.finish();
        }

        upperCaseCount = 0;
        digitCount = 0;
        this.batchInput = false;
        this.typedWords.setLength(0);
        codePointCount = 0;
        this.apostropheCount = 0;
        this.autoCapitalized = false;
        this.composingType = 0;
        updateCodePointCount();
        autoCorrection = null;
        this.cursorPosition = 0;
        this.fromSequence = false; 
        this.previousWord = null;

        return composedWord;
    }
    
    public boolean isBatchInput() {
        return batchInput;
    }

    public void setPreviousWord(String previousWord) {
        this.previousWord = previousWord;
    }

    public String getPreviousWord() {
        return previousWord;
    }
}
