/*
 * Robolectric tests for the art keyboard panel. Each test inflates the panel into its own activity
 * through show, which can first clear the active network. It attaches a Recorder to capture the
 * codes and text the panel sends, and idles the main looper so posted work has run. The tests
 * drive the panel with clicks and touch events, then read back its tab strip, list, online grid
 * and visibilities. The online test points the panel at a local ThemeMarketServer through the
 * theme.market system property; tearDown clears that property and stops any server so neither
 * carries into the next test.
 */
package com.landeza.emojikeyboard.cool.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.cool.artfragment.ArtReceiverTest;
import com.landeza.emojikeyboard.cool.emoticons.EmoticonsPanelTest.Recorder;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.ThemeMarketServer;

@RunWith(RobolectricTestRunner.class)
public class ArtPanelTest {
    /**
     * JUnit builds a new ArtPanelTest for each test method, so every test gets a fresh activity
     * and recorder.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder recorder = new Recorder();
    /**
     * Set only by the online test; it stays null otherwise, which is why tearDown checks it before
     * stopping.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("theme.market");
        if (server != null) {
            server.stop(0);
        }
    }

    private ArtView show(boolean online) {
        if (!online) {
            // With no active network the panel starts offline; when online is true Robolectric's
            // default network is left in place.
            shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        ArtView view = (ArtView) LayoutInflater.from(activity).inflate(R.layout.art_panel, null);
        view.setKeyboardActionListener(recorder);
        activity.setContentView(view);
        // Runs what inflation and attaching posted to the main looper, so tabs and list items
        // filled by posted work exist before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void awaitGone(View view) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds, idling the looper each
        // round so results posted back from background work get delivered. On timeout it returns
        // quietly and the caller's next assertion fails.
        for (int i = 0; i < 100 && view.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String tabTitles(ArtView view) {
        // The tab layout's first child is the strip with one TextView per tab; every title gets a
        // trailing '|', so a single tab titled T reads "T|".
        ViewGroup strip = (ViewGroup) ((ViewGroup) view.findViewById(R.id.tabs)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.append(((TextView) strip.getChildAt(i)).getText()).append('|');
        }
        return titles.toString();
    }

    @Test
    public void nativeArtListTapInserts() throws Exception {
        // An online cache without items still leaves the app's own list.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pref_online_art_info_cache_artview", "{}").commit();
        // The cache holds an empty object and the device is offline, so the expected strip is just
        // the built-in list's tab.
        ArtView view = show(false);
        assertEquals(activity.getString(R.string.art_native_title) + "|", tabTitles(view));
        // The skin gives the tab titles their colour.
        view.bindTheme();
        TextView tab = (TextView) ((ViewGroup) ((ViewGroup) view.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(0);
        assertEquals(activity.getColor(R.color.art_font_color), tab.getCurrentTextColor());
        RecyclerView list = view.findViewById(R.id.reclyc);
        assertTrue(list.getAdapter().getItemCount() > 5);
        TextView art = list.getChildAt(0).findViewById(R.id.content);
        assertEquals(View.VISIBLE, art.getVisibility());
        assertEquals("\u00af\\_(\u30c4)_/\u00af", art.getText().toString());
        // The first art cell's click sends its text; the default-text key then adds "code -31",
        // giving exactly two recorded events in that order.
        art.performClick();
        view.findViewById(R.id.key_text_default).performClick();
        assertEquals(Arrays.asList("\u00af\\_(\u30c4)_/\u00af", "code -31"), recorder.events);
        // Delete repeats while held; a cancelled touch ends it as a lift does.
        view.findViewById(R.id.key_backspace).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.findViewById(R.id.key_backspace).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Sleeping 600 ms gives a repeat that the cancel did not stop time to send more deletes;
        // only the one code from the down press may follow the first two events.
        Thread.sleep(600);
        assertEquals(Arrays.asList("code -5"), recorder.events.subList(2, recorder.events.size()));
    }

    @Test
    public void installedArtPackageListed() {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "com.bingo.keyboard.art.cats";
        app.nonLocalizedLabel = "Cats";
        PackageInfo info = new PackageInfo();
        info.packageName = app.packageName;
        info.applicationInfo = app;
        // Installing alone changes nothing the panel reads; the ADDED broadcast must reach
        // ArtReceiver, whose filter first needs the package scheme, and idling delivers it.
        shadowOf(activity.getPackageManager()).installPackage(info);
        ArtReceiverTest.addManifestScheme(activity.getApplication());
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.packageName)));
        shadowOf(Looper.getMainLooper()).idle();

        // The panel is inflated after the broadcast, so the installed package shows as a second
        // tab after the built-in one.
        assertEquals(activity.getString(R.string.art_native_title) + "|Cats|", tabTitles(show(false)));
    }

    @Test
    public void onlinePanelShowsFeedRetryAndClose() throws Exception {
        // Port 0 lets the system choose a free port; that port is read back for theme.market and
        // kept so the server can restart on the same address.
        server = ThemeMarketServer.start(0);
        System.setProperty("theme.market", "http://127.0.0.1:" + server.getAddress().getPort());
        ArtView view = show(true);
        // Waits up to about five seconds for the panel's fetch to write the cache key, so the
        // toggle opens on loaded data.
        for (int i = 0; i < 100 && !view.preferences.contains("pref_online_art_info_cache_artview"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        view.findViewById(R.id.buttonToggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.onlinePanel.getVisibility());
        assertEquals(View.GONE, view.localArtPanel.getVisibility());
        assertEquals(View.GONE, view.retryText.getVisibility());
        // The local feed should fill the grid with seven packages, the first titled Cats.
        assertEquals(7, view.artGridView.getAdapter().getCount());
        assertEquals("Cats", ((TextView) view.artGridView.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // The first five packages also get tabs, after the app's own list.
        String tabs = tabTitles(view);
        assertTrue(tabs, tabs.startsWith(activity.getString(R.string.art_native_title) + "|Music notes|") && tabs.endsWith("|Cats art|"));
        view.findViewById(R.id.btnClose).performClick();
        assertEquals(View.GONE, view.onlinePanel.getVisibility());
        assertEquals(View.VISIBLE, view.localArtPanel.getVisibility());

        // Nothing cached and the feed down at the keyboard's start: the toggle shows the retry text.
        int port = server.getAddress().getPort();
        // Stopping the server and clearing the preferences removes both the feed and its cached
        // copy, so the next panel has nothing to show online.
        server.stop(0);
        view.preferences.edit().clear().commit();
        view = show(true);
        view.findViewById(R.id.buttonToggle).performClick();
        assertEquals(View.VISIBLE, view.retryText.getVisibility());
        assertEquals(View.GONE, view.artGridView.getVisibility());
        // A retry that fails shows the retry text again.
        view.retryText.performClick();
        // The spinner shows as soon as retry is clicked, before the failing request finishes.
        assertEquals(View.VISIBLE, view.progressBar.getVisibility());
        awaitGone(view.progressBar);
        assertEquals(View.VISIBLE, view.retryText.getVisibility());
        // With the feed back, retry lists the online packages in the spinner's place.
        server = ThemeMarketServer.start(port);
        view.retryText.performClick();
        awaitGone(view.progressBar);
        assertEquals(View.VISIBLE, view.artGridView.getVisibility());
        assertEquals(7, view.artGridView.getAdapter().getCount());
    }
}
