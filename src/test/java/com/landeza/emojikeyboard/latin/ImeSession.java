/*
 * Builds a running LatinIME under Robolectric the way the system would: it sets up the service,
 * focuses an EditText in a plain activity, starts input on that field's connection through
 * InputMethodService's non-public doStartInput, gives the window a token and shows it. Once the
 * main looper has idled, it looks up the input view and the main keyboard view. Tests then drive
 * them with tap, read the result with text and take snapshots with writePng. The market server
 * sits in a static field, so one instance serves every session in the JVM.
 */
package com.landeza.emojikeyboard.latin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.keyboard.Key;
import com.landeza.emojikeyboard.keyboard.MainKeyboardView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.ThemeMarketServer;

/** The keyboard started as the system starts it: the service, input on a text field, its window shown. */
public final class ImeSession {
    public final LatinIME ime;
    public final EditText field;
    public final View inputView;
    public final MainKeyboardView keyboardView;
    /**
     * Started by the first session and kept for every later one; nothing here stops it.
     */
    private static HttpServer server;

    public ImeSession() {
        // The art panel fetches the online art list when it shows: from the stub server here.
        if (server == null) {
            try {
                server = ThemeMarketServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every session, before the service is created, so the property names this server
        // even when another test has pointed it at a different port.
        System.setProperty("theme.market", "http://127.0.0.1:" + server.getAddress().getPort());
        ime = Robolectric.setupService(LatinIME.class);
        Activity activity = Robolectric.setupActivity(Activity.class);
        field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        // onCreateInputConnection fills in this EditorInfo, and the same object goes to
        // doStartInput, so the keyboard sees the field's own attributes.
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        // The false flag starts input afresh rather than as a restart.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        // What attachToken does once the system has given the window its display area.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        // showWindow followed by idle lets posted view work run before the views are looked up
        // below.
        ime.showWindow(true);
        idle();
        // The root of the suggestion strip stands for the whole input view, so lookups of panels
        // and the keyboard search all of its content.
        inputView = ime.getWindow().findViewById(R.id.suggestion_strip_view).getRootView();
        keyboardView = (MainKeyboardView) inputView.findViewById(R.id.keyboard_view);
    }

    /**
     * Runs every task now due on the main looper. The constructor and tap call it so that posted
     * work has finished before a test asserts.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the key of this code on the keyboard view, as a finger would. */
    public void tap(int code) {
        Key key = keyboardView.getKeyboard().getKey(code);
        // Aims at the key's centre: a key at x 10 with width 40 is touched at x 30.
        float x = key.getX() + key.getWidth() / 2f;
        float y = key.getY() + key.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down, then an up 50 ms later in event time at the same point, both with meta state 0.
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public String text() {
        return field.getText().toString();
    }

    /**
     * The input view must already have a non-zero size, because createBitmap rejects a width or
     * height of 0. The path must also have a parent folder part, since getParentFile is used to
     * create the folders.
     */
    public File writePng(String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(inputView.getWidth(), inputView.getHeight(), Bitmap.Config.ARGB_8888);
        inputView.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
