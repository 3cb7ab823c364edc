/*
 * Checks the theme lists of SetupMainActivity against a local HTTP server: paging, the footer row,
 * opening a theme, pull-to-refresh, the empty view while the server is down, and the toasts for
 * failed and final pages. setUp finds a free port by opening and closing a ServerSocket, points
 * theme.market at it and starts the server there; tearDown stops it. Loads finish on other
 * threads, so every check goes through waitFor, which pumps the looper and draws until the
 * condition holds or its rounds run out. Tests that stop and restart the server reuse the same
 * port, so addresses built from theme.market still reach it.
 */
package com.landeza.emojikeyboard.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.activity.SetupMainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ThemeMarketServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeMarketTest {

  private int port;
  private HttpServer server;
  private SetupMainActivity activity;

  @Before
  public void setUp() throws Exception {
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    // Set before any activity is built, so the lists ask this port.
    System.setProperty("theme.market", "http://127.0.0.1:" + port);
    server = ThemeMarketServer.start(port);
  }

  @After
  public void tearDown() {
    if (server != null) {
      server.stop(0);
    }
  }

  /**
   * Runs frames (looper, then a draw, which moves scrolls and animations on) until the condition
   * holds; Volley and Glide answer from their own threads.
   */
  public static void waitFor(View root, BooleanSupplier condition) throws InterruptedException {
    Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    // At most 250 rounds of 20 ms looper time, a draw and 20 ms of real sleep, about five seconds
    // of sleep in all. The final assert fails the test if the condition still does not hold.
    for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      // The 1x1 bitmap is only a drawing target; its pixels are never read.
      root.draw(canvas);
      Thread.sleep(20);
    }
    assertTrue(condition.getAsBoolean());
  }

  private void waitFor(BooleanSupplier condition) throws InterruptedException {
    waitFor(activity.getWindow().getDecorView(), condition);
  }

  private RecyclerView openTab(int tab) throws InterruptedException {
    activity = Robolectric.buildActivity(SetupMainActivity.class).setup().get();
    activity.<android.support.v4.view.ViewPager>findViewById(R.id.view_pager).setCurrentItem(tab);
    // Index tab works only while the fragment manager lists the tab fragments in tab order.
    RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(tab)
        .getView().findViewById(R.id.theme_recycler_view);
    waitFor(() -> list.getAdapter().getItemCount() > 0);
    return list;
  }

  /** Scrolls to the footer, whose binding asks for the next page, and waits for the page. */
  private void loadMore(RecyclerView list, int expectedCount) throws InterruptedException {
    // The last position is the footer row.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    waitFor(() -> list.getAdapter().getItemCount() == expectedCount);
  }

  @Test
  public void recommendedShowsPagesOfTenWithFooterAndOpensThemeUrl() throws Exception {
    RecyclerView list = openTab(0);
    ThemeRecyclerAdapter adapter = (ThemeRecyclerAdapter) list.getAdapter();
    // The first recommended page gives 10 themes plus the footer at index 10, of view type 2;
    // theme rows are type 1.
    assertEquals(11, adapter.getItemCount());
    assertEquals(2, adapter.getItemViewType(10));
    assertEquals("http://127.0.0.1:" + port + "/img/1.png", adapter.getItem(0).imageUrl);
    // Page two adds 10 more, making 21 rows with the footer still last, and its first theme sits
    // at index 10.
    loadMore(list, 21);
    assertEquals("Ocean Bright", adapter.getItem(10).title);

    list.scrollToPosition(0);
    waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
    // Clicking the first theme starts an ACTION_VIEW intent for a market details URI with the
    // theme's package id.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("market://details?id=com.example.theme.oceanclassic", intent.getDataString());

    // The tab's view built anew (fragment detached and attached) lists from the first page again.
    android.support.v4.app.Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
    // commitNow runs the detach and the attach at once, so the new view exists before getView is
    // read.
    activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
    activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
    RecyclerView rebuilt = (RecyclerView) tab.getView().findViewById(R.id.theme_recycler_view);
    waitFor(() -> rebuilt.getAdapter().getItemCount() > 0);
    assertEquals("Ocean Classic", ((ThemeRecyclerAdapter) rebuilt.getAdapter()).getItem(0).title);
  }

  @Test
  public void rankingLoadsPagesOfTwentyUntilShortPageDropsFooter() throws Exception {
    RecyclerView list = openTab(1);
    ThemeRecyclerAdapter adapter = (ThemeRecyclerAdapter) list.getAdapter();
    // Ranking pages hold 20 themes: 20 plus the footer make 21, and a second page makes 41. The
    // third page brings only 10, fewer than 20, so the footer goes and all 50 rows are themes.
    assertEquals(21, adapter.getItemCount());
    waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
    assertEquals("Ocean Classic",
        ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_title)).getText());
    loadMore(list, 41);
    loadMore(list, 50);
    assertEquals(1, adapter.getItemViewType(49));
  }

  @Test
  public void pullToRefreshStartsAgainFromFirstPage() throws Exception {
    RecyclerView list = openTab(1);
    loadMore(list, 41);
    // The pull gesture ends in the listener that the fragment set on its refresh layout.
    SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
    // No public getter exposes the listener, so it is read from the support library's private
    // mListener field; renaming that field breaks this test.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    // Refreshing empties the list at once, before the first page comes back with 21 rows.
    assertEquals(0, list.getAdapter().getItemCount());
    waitFor(() -> list.getAdapter().getItemCount() == 21);
    assertEquals("Ocean Classic", ((ThemeRecyclerAdapter) list.getAdapter()).getItem(0).title);
  }

  @Test
  public void emptyViewShowsWhenServerIsDownAndRetriesOnTap() throws Exception {
    // With the server stopped before the activity is built, the first load fails and the empty
    // view appears.
    server.stop(0);
    activity = Robolectric.buildActivity(SetupMainActivity.class).setup().get();
    View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
    View empty = page.findViewById(R.id.theme_empty);
    waitFor(() -> empty.getVisibility() == View.VISIBLE);

    // The restart uses the same port, so the stored address reaches it. The tap hides the empty
    // view at once, then reloads the 11 rows.
    server = ThemeMarketServer.start(port);
    empty.performClick();
    assertEquals(View.GONE, empty.getVisibility());
    RecyclerView list = (RecyclerView) page.findViewById(R.id.theme_recycler_view);
    waitFor(() -> list.getAdapter().getItemCount() == 11);
  }

  @Test
  public void failedPageTellsFailureAndPageAfterTheLastEndsTheList() throws Exception {
    RecyclerView list = openTab(0);
    server.stop(0);
    // Index 10 is the footer, so binding it asks for page two while the server is down. The toast
    // reports the failure, and the count stays at 11.
    list.scrollToPosition(10);
    waitFor(() -> "Could not load more themes".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(11, list.getAdapter().getItemCount());

    server = ThemeMarketServer.start(port);
    ((ThemeRecyclerAdapter) list.getAdapter()).notifyDataSetChanged();
    // Four loads of 10 take the count from 21 to 51: 50 themes plus the footer.
    for (int count = 21; count <= 51; count += 10) {
      loadMore(list, count);
    }
    // Binding the footer at 50 asks for one more page. None comes, the toast says so and the
    // footer row is removed, leaving 50 rows.
    list.scrollToPosition(50);
    waitFor(() -> "No more themes".equals(ShadowToast.getTextOfLatestToast()));
    // The footer row is gone: the last theme ends the list.
    assertEquals(50, list.getAdapter().getItemCount());
    assertEquals(1, list.getAdapter().getItemViewType(49));
  }
}
