package com.landeza.emojikeyboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.landeza.emojikeyboard.keyboard.Keyboard;
import com.landeza.emojikeyboard.latin.ImeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Second start command (README): opens the keyboard on a text field, types H, i, space, an
 * emoticon, a letter and delete through the views, prints the field's text and writes
 * target/keyboard.png. Run: ./build.sh test -Dtest=StartKeyboard
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartKeyboard {
    @Test
    public void typeOnTheKeyboard() throws Exception {
        ImeSession session = new ImeSession();
        session.tap(Keyboard.CODE_SHIFT);
        session.tap('h');
        session.tap('i');
        session.tap(Keyboard.CODE_SPACE);
        session.tap(Keyboard.CODE_EMOTICON);
        View panel = session.inputView.findViewById(R.id.emoticon_palettes_view);
        TextView emoticon = (TextView) ((GridView) panel.findViewById(R.id.emoticons_grid)).getChildAt(0);
        emoticon.performClick();
        ImeSession.idle();
        panel.findViewById(R.id.button1).performClick();
        session.tap('k');
        session.tap(Keyboard.KEYCODE_DELETE);
        String text = session.text();
        System.out.println("Text field: " + text);
        System.out.println("Keyboard picture: " + session.writePng("target/keyboard.png").getAbsolutePath());
        assertEquals("Hi " + emoticon.getText(), text);
    }
}
