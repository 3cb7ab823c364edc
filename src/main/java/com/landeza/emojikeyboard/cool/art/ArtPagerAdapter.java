/*
 * Turns each ArtInfo in the ArtView's artInfos list into one pager page, with the info's title as
 * the page title. Each instantiated page inflates its own scrolling layout, stores its
 * RecyclerView in the shared artView.symbolRecycler field and gives it a new
 * ArtRecyclerViewAdapter, which loads that page's symbols. The inflated layout is itself the page
 * key, which isViewFromObject matches by identity and destroyItem removes from the container.
 */
package com.landeza.emojikeyboard.cool.art;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeza.emojikeyboard.R;

public final class ArtPagerAdapter extends PagerAdapter {
    final ArtView artView;

    public ArtPagerAdapter(ArtView artView) {
        this.artView = artView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return artView.artInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ArtInfo info = artView.artInfos.get(position);
        return info.title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("ArtDebug","instantiateItem");
        Log.d("ArtDebug", "position = " + position);
        ArtInfo info = artView.artInfos.get(position);
        Log.d("ArtDebug","info.type = " + info.type + ", info.artPkgName = " + info.artPkgName);
        View layout = LayoutInflater.from(artView.context).inflate(R.layout.scrolling_view, container, false);

        // init RecyclerView
        artView.symbolRecycler = (RecyclerView) layout.findViewById(R.id.reclyc);
        artView.symbolRecycler.setHasFixedSize(true);
        // set layout manager
        artView.symbolRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Type 1 pages replace the default two-column manager with a single column.
        if (info.type == 1) {
            artView.symbolRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        }
        ArtRecyclerViewAdapter adapter = new ArtRecyclerViewAdapter(artView, artView.context, info);
        artView.symbolRecycler.setAdapter(adapter);

        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
