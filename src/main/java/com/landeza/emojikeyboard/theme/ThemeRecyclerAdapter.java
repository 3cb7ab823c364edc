/*
 * Load-more adapter for online Theme items. It inflates a list row or a grid thumbnail depending
 * on the grid flag and loads each preview image from its URL with Glide. Footer binding is
 * forwarded to the click listener's onLoadMore so the host fetches the next page.
 */
package com.landeza.emojikeyboard.theme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.util.Logger;

public class ThemeRecyclerAdapter extends LoadMoreAdapter<Theme, ThemeViewHolder> {

    private Context context;
    private OnThemeClickListener listener;
    /**
     * Must be set before holders are created; changing it later leaves existing holders with the
     * old layout.
     */
    private boolean useGrid;

    public ThemeRecyclerAdapter(Context context, OnThemeClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ThemeViewHolder createItemViewHolder(ViewGroup parent) {
        ThemeViewHolder holder;
        if (useGrid) {
            holder = new ThemeViewHolder(inflateView(R.layout.theme_thumnail, parent), listener, useGrid);
        } else {
            holder = new ThemeViewHolder(inflateView(R.layout.theme_list_item, parent), listener, useGrid);
        }
        return holder;
    }

    @Override
    public void bindItem(ThemeViewHolder holder, int position) {
        View view = holder.itemView;
        Theme item = getItem(position);
        view.setTag(position);
        String imageUrl = item.imageUrl;
        Logger.debug("ThemeRecyclerAdapter", "onBindItemViewHolder, imageUrl = " + imageUrl);
        // A default thumbnail shows while the image loads, on error and when the URL is null.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_theme_default_thumnail)
                .error(R.drawable.ic_theme_default_thumnail)
                .fallback(R.drawable.ic_theme_default_thumnail)
                .centerCrop()
                .crossFade()
                .into(holder.preview);
        if (!useGrid) {
            // Grid holders never look up a title view, so it is null there.
            if (holder.title != null) {
                holder.title.setText(item.title);
            }
        }
    }

    public void setUseGrid(boolean useGrid) {
        this.useGrid = useGrid;
    }

    @Override
    protected void bindFooter(FooterViewHolder holder) {
        listener.onLoadMore(holder);
    }


    public boolean isDataEmpty() {
        Logger.debug("ThemeRecyclerAdapter", "dataIsEmpty, = " + (getItems() == null || getItems().size() <= 0));
        // A list that was never set and an empty list both count as empty.
        return getItems() == null || getItems().size() <= 0;
    }
}
