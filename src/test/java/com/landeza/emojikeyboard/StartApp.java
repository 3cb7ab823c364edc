/*
 * Starts a local theme market server and builds the first screen under native graphics. It lets
 * both run for about three seconds, then prints every visible text and saves a PNG of the decor
 * view. The server is stopped in the finally block, whether the run passes or fails.
 */
package com.landeza.emojikeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.emojikeyboard.activity.SetupMainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;

import server.ThemeMarketServer;

/**
 * Starts the app as the launcher does (README: ./build.sh test -Dtest=StartApp): the theme market
 * stand-in on a free port, then SetupMainActivity; prints the texts on its screen and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    int port;
    // Opening a socket on port 0 lets the system pick a free port; the socket is closed again so
    // ThemeMarketServer can bind that port.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    HttpServer server = ThemeMarketServer.start(port);
    // Set before the activity is built, so the address is in place for the screen's first
    // requests.
    System.setProperty("theme.market", "http://127.0.0.1:" + port);
    try {
      SetupMainActivity activity = Robolectric.buildActivity(SetupMainActivity.class).setup().visible().get();
      // Each of the 100 rounds is 30 ms of looper time plus a 30 ms real sleep. In total the
      // looper clock advances 3 s, and other threads, such as the server's, get about 3 s of wall
      // time to answer.
      for (int i = 0; i < 100; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        Thread.sleep(30);
      }
      View root = activity.getWindow().getDecorView();
      printTexts(root);
      // The bitmap takes the decor view's laid-out size, which is why the activity is made visible
      // first; a width or height of zero would make createBitmap throw.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      // A first draw starts the images' cross-fades; the second, later one shows them.
      root.draw(new Canvas(bitmap));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
        // The quality value is ignored for lossless PNG; the target directory must already exist,
        // or opening the stream fails.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screen written to target/screen.png");
    } finally {
      server.stop(0);
    }
  }

  /**
   * Walks the view tree depth first and prints each non-empty TextView text in tree order; a view
   * that is not shown or has no visible area is skipped together with all its children.
   */
  private static void printTexts(View view) {
    if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
