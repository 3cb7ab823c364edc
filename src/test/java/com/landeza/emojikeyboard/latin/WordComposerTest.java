/*
 * Exercises WordComposer directly: adding code points or key codes, reading the typed word and its
 * stored codes, moving the cursor, deleting, tracking capitals and apostrophes, and finishing a
 * word into a ComposedWord. The type helper feeds a string one code point at a time, so
 * addCodePoint gets a surrogate pair as a single value. Each test gets its own composer, created
 * with the test instance.
 */
package com.landeza.emojikeyboard.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.keyboard.Keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordComposerTest {
    private final WordComposer composer = new WordComposer();

    private void type(String text) {
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            composer.addCodePoint(text.codePointAt(i), -1, -1);
        }
    }

    @Test
    public void composesWordThroughPublicCalls() {
        // addKeyCode is given a real keyboard built from the qwerty layout.
        Keyboard keyboard = new Keyboard(RuntimeEnvironment.getApplication(), R.xml.kbd_qwerty);
        composer.addKeyCode('H', keyboard);
        composer.addKeyCode('i', keyboard);
        assertEquals("Hi", composer.getTypedWord());
        // The code stored at index 0 is lower-case h although the word reads Hi.
        assertEquals('h', composer.getCodeAt(0));

        composer.deleteLastCodePoint();
        composer.addKeyCode('o', keyboard);
        // After the delete and the o, the word is Ho. One step back puts the cursor inside the
        // word, so isCursorNotAtEnd turns true.
        assertTrue(composer.moveCursorByCodePoints(-1));
        assertTrue(composer.isCursorNotAtEnd());

        // Finishing hands the word and its codes to the ComposedWord and leaves the composer
        // empty, with size 0 and an empty typed word.
        ComposedWord word = composer.finishComposingWord(0, null, null, null);
        assertEquals("Ho", word.typedWord);
        assertEquals('o', word.primaryKeyCodes[1]);
        assertEquals(0, composer.size());
        assertEquals("", composer.getTypedWord());
    }

    @Test
    public void capitalsRules() {
        // Ab, with only the first letter upper case, counts as auto-capitalized but not
        // word-capitalized. AB is the reverse and has more than one capital.
        type("Ab");
        assertTrue(composer.isAutoCapitalized());
        assertFalse(composer.isWordCapitalized());
        composer.reset();
        type("AB");
        assertFalse(composer.isAutoCapitalized());
        assertTrue(composer.isWordCapitalized());
        assertTrue(composer.hasMultipleUpperCase());
        // Deleting B leaves one capital, so the multiple-capitals flag drops; composing type 3
        // then makes the single letter count as capitalized.
        composer.deleteLastCodePoint();
        assertFalse(composer.hasMultipleUpperCase());
        // One letter: the composing type decides.
        assertFalse(composer.isWordCapitalized());
        composer.setComposingType(3);
        assertTrue(composer.isWordCapitalized());
        // Once the last letter is deleted, the empty word is not auto-capitalized.
        composer.deleteLastCodePoint();
        assertFalse(composer.isAutoCapitalized());
    }

    @Test
    public void apostrophesAtTheEndAreCounted() {
        // Only apostrophes at the end are counted. a'' has 2, and adding b after them gives 0.
        // Deleting b brings back 2, and deleting one apostrophe leaves 1.
        type("a''");
        assertEquals(2, composer.getApostropheCount());
        type("b");
        assertEquals(0, composer.getApostropheCount());
        composer.deleteLastCodePoint();
        assertEquals(2, composer.getApostropheCount());
        composer.deleteLastCodePoint();
        assertEquals(1, composer.getApostropheCount());
    }

    @Test
    public void supplementaryCodePointsCountOnceAndDeleteWhole() {
        type("a\uD83D\uDE00b");
        // size counts code points: a, the pair and b make 3, though the string holds 4 chars.
        assertEquals(3, composer.size());
        // The cursor moves by chars: the emoji takes two.
        assertTrue(composer.moveCursorByCodePoints(-1));
        assertFalse(composer.moveCursorByCodePoints(-1));
        assertTrue(composer.moveCursorByCodePoints(-2));
        assertTrue(composer.moveCursorByCodePoints(3));
        assertFalse(composer.isCursorNotAtEnd());
        // The second delete takes the whole pair, leaving a, with size 1.
        composer.deleteLastCodePoint();
        composer.deleteLastCodePoint();
        assertEquals("a", composer.getTypedWord());
        assertEquals(1, composer.size());
    }

    @Test
    public void cursorMovesStayInsideTheWordAlsoPastTheCodesCapacity() {
        type("ab");
        // A move past the end or before the start, such as -3 from 2, is refused, and the cursor
        // stays at the end.
        assertFalse(composer.moveCursorByCodePoints(1));
        assertFalse(composer.moveCursorByCodePoints(-3));
        assertFalse(composer.isCursorNotAtEnd());
        composer.reset();
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < 50; i++) {
            word.append('x');
        }
        type(word.toString());
        // With 50 code points, the code at index 48 reads -1, so codes are kept only below that
        // index. The cursor still spans all 50: -50 reaches the start, one more step is refused,
        // and 50 returns to the end.
        assertEquals(-1, composer.getCodeAt(48));
        assertTrue(composer.moveCursorByCodePoints(-50));
        assertFalse(composer.moveCursorByCodePoints(-1));
        assertTrue(composer.moveCursorByCodePoints(50));
    }

    @Test
    public void finishHandsOnTheCodesAndStartsAfresh() {
        type("Hi");
        composer.setComposingType(7);
        // Composing type 7 is passed on to the ComposedWord with the codes. Afterwards index 1
        // reads 0 rather than the -1 seen past capacity, and both flags are cleared.
        ComposedWord batch = composer.finishComposingWord(2, "hi", null, null);
        assertEquals('i', batch.primaryKeyCodes[1]);
        assertEquals(7, batch.composingType);
        assertEquals(0, composer.getCodeAt(1));
        assertFalse(composer.isAutoCapitalized());
        assertFalse(composer.isFullComposing());
    }
}
