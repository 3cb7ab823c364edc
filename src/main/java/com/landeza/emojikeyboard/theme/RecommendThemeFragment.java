/*
 * Shows the recommended themes as a paged grid on top of ThemeBaseFragment, which supplies the
 * views, adapter and loader. The fragment registers itself as the loader's callback. It fetches
 * the current page on resume when the list is empty, and asks for the next page when the footer
 * signals load more. Refresh, retry and span sizing go through small listener classes that read
 * its page, adapter and layoutManager fields. page counts the pages received so far, so it is the
 * index of the next page to request.
 */
package com.landeza.emojikeyboard.theme;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.SparseArray;
import android.view.View;

import com.landeza.emojikeyboard.util.Logger;

import java.util.List;

public class RecommendThemeFragment extends ThemeBaseFragment {

  GridLayoutManager layoutManager;

  public static RecommendThemeFragment newInstance() {
    return new RecommendThemeFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must follow super.onCreate, which is where the loader is created.
    loader.setListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));

    // A span count of 1 gives one theme per row even though the adapter is put in grid mode.
    layoutManager = new GridLayoutManager(view.getContext(), 1);
    layoutManager.setSpanSizeLookup(new RecommendSpanSizeLookup(this));
    recyclerView.setLayoutManager(layoutManager);

    emptyView.setOnClickListener(new RecommendRetryListener(this));
    adapter.setUseGrid(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loading only when the adapter is empty keeps a return to this fragment from fetching the
    // same page again.
    if (adapter.isDataEmpty()) {
      showLoading();
      loadRecommendPage(page);
    }
  }

  @Override
  public void onLoadSuccess(SparseArray<Theme> newThemes) {
    Logger.log("RecommendThemeFragment", "recommend onLoadSuccess");
    notifyLoadFinish();

    // Counting the page here means onLoadMore and retry ask for the next unseen page; for example,
    // after pages 0 and 1 succeed, page is 2.
    page++;

    List<Theme> themes = adapter.toList(newThemes);
    newThemes.clear();

    // The first batch only fills the adapter and sets no footer state; later batches are appended.
    if (adapter.getItems() == null) {
      adapter.setItems(themes);
    } else {
      // Fewer than 10 results, the page size in the recommend URL, means the last page has
      // arrived; for example, 7 items set state 1 and mark the adapter all loaded.
      if (themes.size() < 10) {
        dispatchLoadState(1);
        adapter.setAllLoaded(true);
      } else {
        dispatchLoadState(0);
      }
      adapter.addItems(themes);
    }
  }

  @Override
  public void onLoadMore(FooterViewHolder footer) {
    super.onLoadMore(footer);
    loader.loadRecommendTheme(page);
  }

  final void loadRecommendPage(int page) {
    if (loader != null) {
      loader.loadRecommendTheme(page);
    }
  }
}
