/*
 * Robolectric tests for the emoticon palettes panel and the RecentEmoticons store. Recorder, which
 * the art panel test reuses, turns each code and text the panel sends into one string in a shared
 * list, so tests can compare exact sequences. The panel test inflates the view, taps palette and
 * recent cells and the mode and delete keys, and checks the pager position, the selected tab and
 * the stored recents string. The second test drives RecentEmoticons directly against the
 * application's default preferences and reads it back through a second instance.
 */
package com.landeza.emojikeyboard.cool.emoticons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.keyboard.KeyboardActionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmoticonsPanelTest {
    /** Records what a panel sends to the input method. */
    public static class Recorder extends KeyboardActionHandler.Adapter {
        /**
         * Codes are stored as "code N" and text as itself, so one list shows both the kind and the
         * order of what was sent.
         */
        public final List<String> events = new ArrayList<>();

        @Override
        public void onCodeInput(int primaryCode, int x, int y) {
            events.add("code " + primaryCode);
        }

        @Override
        public void onTextInput(String text) {
            events.add(text);
        }
    }

    /** The laid-out grid of the page whose adapter is the recents adapter, or starts with first. */
    private static GridView grid(EmoticonsPalettesView view, String first) {
        // Only laid-out pages are the pager's children, so the search goes by child views rather
        // than page index. With first null it matches the grid backed by the recents adapter;
        // otherwise it matches a palette grid whose first item equals first.
        for (int i = 0; i < view.viewPager.getChildCount(); i++) {
            GridView grid = view.viewPager.getChildAt(i).findViewById(R.id.emoticons_grid);
            if (first == null ? grid.getAdapter() == view.emoticonAdapter
                    : grid.getAdapter() != view.emoticonAdapter && first.equals(grid.getAdapter().getItem(0))) {
                return grid;
            }
        }
        // Fails the test when no current child holds the wanted page.
        throw new AssertionError("no page for " + first);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapInsertsAndRecordsRecent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmoticonsPalettesView view = (EmoticonsPalettesView) LayoutInflater.from(activity)
                .inflate(R.layout.emoticon_palettes_view, null);
        Recorder recorder = new Recorder();
        view.setKeyboardActionListener(recorder);
        activity.setContentView(view);
        idle();

        // No recents yet: the panel opens on the first palette, under the pages' titles.
        assertEquals(1, view.viewPager.getCurrentItem());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view.findViewById(R.id.emoji_tab_layout)).getChildAt(0);
        assertEquals("RECENT", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.emoticon_tab_one), ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(tabs.getChildAt(1).isSelected());

        String[] palette = activity.getResources().getStringArray(R.array.emoticons_one);
        // Cell 1 of the first palette carries palette[1], which must be the only event so far.
        grid(view, palette[0]).getChildAt(1).performClick();
        assertEquals(Arrays.asList(palette[1]), recorder.events);

        // The RECENT tab moves the pager, and the recents page shows the emoticon.
        tabs.getChildAt(0).performClick();
        idle();
        assertEquals(0, view.viewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(0).isSelected());
        GridView recents = grid(view, null);
        // One recent entry, the emoticon just tapped; clicking it sends the same text a second
        // time.
        assertEquals(1, recents.getAdapter().getCount());
        ((TextView) recents.getChildAt(0)).performClick();
        assertEquals(palette[1], recorder.events.get(1));
        // Recents are stored comma-terminated, so one entry reads as the emoticon followed by a
        // comma.
        assertEquals(palette[1] + ",", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("prefs_recent_emoticons", ""));

        // The mode keys send their codes; delete sends -5 on touch down.
        view.findViewById(R.id.button4).performClick();
        view.findViewById(R.id.deleteKey).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.findViewById(R.id.deleteKey).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Events 0 and 1 are the two inserted texts, so the mode key's code and the delete follow
        // at indexes 2 and 3.
        assertEquals(Arrays.asList("code -32", "code -5"), recorder.events.subList(2, 4));
        // A cancelled touch ends the repeat as a lift does: no deletes follow after the delay.
        view.findViewById(R.id.deleteKey).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.findViewById(R.id.deleteKey).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        Thread.sleep(600);
        // Two texts, -32, and one -5 for each down press make five: the cancelled press added its
        // single delete and no repeats.
        assertEquals(5, recorder.events.size());
    }

    @Test
    public void recentsKeepOrderMoveDuplicatesAndHoldTwenty() {
        RecentEmoticons recents = new RecentEmoticons(null, RuntimeEnvironment.getApplication());
        // 22 additions with a limit of 20 drop e0 and e1. Re-adding e5 moves it to the front
        // instead of duplicating it, giving e5, e21, e20, down to e6, e4, e3, e2. Sending e5 again
        // keeps it first.
        for (int i = 0; i < 22; i++) {
            recents.addRecent("e" + i);
        }
        recents.addRecent("e5");
        recents.onEmoticonSent("e5");
        List<String> list = recents.getRecentList();
        assertEquals(20, list.size());
        assertEquals(Arrays.asList("e5", "e21", "e20"), list.subList(0, 3));
        assertEquals("e2", list.get(19));

        // A restart reads them back in the same order.
        assertEquals(list, new RecentEmoticons(null, RuntimeEnvironment.getApplication()).getRecentList());
    }
}
