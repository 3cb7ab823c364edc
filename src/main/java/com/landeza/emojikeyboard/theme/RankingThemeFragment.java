/*
 * Shows the ranking theme list in a two-column grid with pull-to-refresh, retry on the empty view
 * and paged loading through the shared loader. It registers itself as the loader's callback and,
 * when resumed with no data, loads the current page. Each later page is appended, and a short page
 * marks the list complete.
 */
package com.landeza.emojikeyboard.theme;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.SparseArray;
import android.view.View;

import com.landeza.emojikeyboard.util.Logger;

import java.util.List;

public class RankingThemeFragment extends ThemeBaseFragment {

    GridLayoutManager layoutManager;

    public static RankingThemeFragment newInstance() {
        return new RankingThemeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("RankingThemeFragment", "onCreate");
        loader.setListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug("RankingThemeFragment", "onViewCreated");
        refreshLayout.setOnRefreshListener(new ThemeRefreshListener(this));
        layoutManager = new GridLayoutManager(view.getContext(), 2);
        layoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        emptyView.setOnClickListener(new ThemeRetryListener(this));
        // Rows use the list layout with titles instead of the thumbnail layout.
        adapter.setUseGrid(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("RankingThemeFragment", "onResume");
        if (adapter.isDataEmpty()) {
            showLoading();
            loadPage(page);
        }
    }

    @Override
    public void onLoadSuccess(SparseArray<Theme> themes) {
        Logger.debug("RankingThemeFragment", "ranking onLoadSuccess");
        notifyLoadFinish();
        // page advances after each successful load, so the next request asks for the following
        // page.
        page++;
        List<Theme> list = adapter.toList(themes);
        themes.clear();
        // The first page only fills the null list, and the short-page check applies to later
        // pages. Example: a second page of 12 themes (under 20) passes state 1 and marks
        // everything loaded, while a page of 20 passes state 0.
        if (adapter.getItems() == null) {
            adapter.setItems(list);
        } else {
            if (list.size() < 20) {
                dispatchLoadState(1);
                adapter.setAllLoaded(true);
            } else {
                dispatchLoadState(0);
            }
            adapter.addItems(list);
        }
    }

    @Override
    public void onLoadMore(FooterViewHolder holder) {
        super.onLoadMore(holder);
        loader.loadRankingTheme(page);
    }

    final void loadPage(int page) {
        if (loader != null) {
            loader.loadRankingTheme(page);
        }
    }
}
