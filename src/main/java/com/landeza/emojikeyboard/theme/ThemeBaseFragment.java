/*
 * Base fragment for a swipe-to-refresh theme list that a ThemeLoader fills. onCreate makes the
 * loader from the host activity, and onViewCreated finds the views and installs a fresh adapter.
 * The loader callbacks then hide the spinners, show the empty view or a toast on failure, and pass
 * paging state to the footer. Subclasses override onLoadSuccess to fill the adapter and advance
 * page. Tapping an item opens its url through ACTION_VIEW, and onDestroy cancels pending requests.
 */
package com.landeza.emojikeyboard.theme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.activity.SetupMainActivity;
import com.landeza.emojikeyboard.util.Logger;
import com.landeza.emojikeyboard.util.NetworkUtils;

public class ThemeBaseFragment extends Fragment implements ThemeLoadCallback, OnThemeClickListener {

  protected SetupMainActivity activity;
  protected ThemeLoader loader;
  protected SwipeRefreshLayout refreshLayout;
  protected RecyclerView recyclerView;
  protected View emptyView;
  private View loadingView;
  protected ThemeRecyclerAdapter adapter;
  protected int page = 0;
  FooterViewHolder footer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.log("ThemeBaseFragment", "onCreate");
    // The cast requires the host to be SetupMainActivity; the loader, adapter, toasts and browser
    // launch all use this reference.
    activity = (SetupMainActivity) getActivity();
    loader = new ThemeLoader(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_theme, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Logger.log("ThemeBaseFragment", "onViewCreated");
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.theme_swipe_refresh);
    refreshLayout.setColorSchemeResources(R.color.colorAccent);

    recyclerView = (RecyclerView) view.findViewById(R.id.theme_recycler_view);
    recyclerView.clearOnScrollListeners();

    recyclerView.setHasFixedSize(true);
    emptyView = view.findViewById(R.id.theme_empty);
    loadingView = view.findViewById(R.id.theme_prog);

    adapter = new ThemeRecyclerAdapter(activity, this);
    recyclerView.setAdapter(adapter);
    // A new view starts with an empty list, so loading starts again from the first page.
    page = 0;
  }

  protected void showLoading() {
    // Checking isShown first leaves the view alone if it is already on screen.
    if (!loadingView.isShown()) {
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  protected void showEmptyOrContent() {
    // Called after a retry request has been sent: when online it shows the spinner and hides the
    // empty view; when offline it keeps the empty view showing so it can be tapped again.
    if (NetworkUtils.isOnline(activity)) {
      loadingView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    } else {
      loadingView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  protected void notifyLoadError() {
    Logger.log("ThemeBaseFragment", "notifyLoadError");
    // With no items yet, the empty view takes over the screen; once items exist, a toast reports
    // the failure and leaves them visible.
    if (adapter.isDataEmpty()) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      Toast.makeText(activity, R.string.theme_market_load_more_failure, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Stops both indicators, the full-screen progress view and the pull-to-refresh spinner,
   * whichever one started the load.
   */
  protected void notifyLoadFinish() {
    Logger.log("ThemeBaseFragment", "notifyLoadFinish");
    if (loadingView.isShown()) {
      loadingView.setVisibility(View.GONE);
    }

    if (refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onLoadSuccess(SparseArray<Theme> newThemes) {

  }

  @Override
  public void onLoadFailed() {
    Logger.log("ThemeBaseFragment", "onLoadFailed");
    // The spinners are hidden before the error view or toast appears, and the footer gets state 2
    // last, which also schedules the scroll adjustment.
    notifyLoadFinish();
    notifyLoadError();
    dispatchLoadState(2);
  }

  @Override
  public void onLoadEmpty() {
    Logger.log("ThemeBaseFragment", "onNomoreTheme");
    notifyLoadFinish();
    dispatchLoadState(1);
    // Sets the adapter's all-loaded flag and redraws the list, as RecommendThemeFragment does when
    // a short page arrives.
    adapter.setAllLoaded(true);
    adapter.notifyDataSetChanged();
    Toast.makeText(activity, R.string.theme_market_no_more_theme, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onItemClick(View view, int position) {
    // A negative position, such as RecyclerView's NO_POSITION of -1, is ignored; any other
    // position is used directly as an index into getItems().
    if (position < 0) {
      return;
    }

    String downloadUrl = adapter.getItems().get(position).url;
    Logger.log("ThemeBaseFragment", "downloadUrl = " + downloadUrl);
    Intent browser =
        new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
    activity.startActivity(browser);
  }

  @Override
  public void onLoadMore(FooterViewHolder footer) {
    // Keeps the footer so that dispatchLoadState can update it; subclasses call this before
    // requesting the next page.
    this.footer = footer;
  }

  public void setRefreshEnabled(boolean enabled) {
    refreshLayout.setEnabled(enabled);
  }

  // 0: normal, 1: no more themes, 2: load error
  protected void dispatchLoadState(int state) {
    // There is no footer before the first load-more, so states raised while loading the first page
    // are dropped.
    if (footer == null) {
      return;
    }

    switch (state) {
      case 0:
      case 1:
        footer.setState(state);
        break;
      case 2:
        footer.setState(state);
        // After an error, waits 2000 ms and then scrolls back by the footer's height through
        // ScrollAdjustRunnable.
        recyclerView.postDelayed(new ScrollAdjustRunnable(this), 2000);
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // cancelRequests also clears the loader's listener, so late responses do not call into this
    // destroyed fragment.
    if (loader != null) {
      loader.cancelRequests();
    }
  }
}
