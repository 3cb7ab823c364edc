/*
 * Adds a load-more footer to a list adapter. While not every page is loaded, the item count is one
 * more than the data and the last position is a footer row. Binding that footer asks the subclass
 * to fetch the next page, and subclasses supply the item holders and item binding. One footer
 * holder is created and reused for every footer row.
 */
package com.landeza.emojikeyboard.theme;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeza.emojikeyboard.R;

public abstract class LoadMoreAdapter<E, VH extends RecyclerView.ViewHolder>
        extends ListAdapter<E, RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;

    private FooterViewHolder footerHolder;

    private boolean allLoaded = false;

    public LoadMoreAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected final View inflateView(@LayoutRes int resource, ViewGroup parent) {
        return inflater.inflate(resource, parent, false);
    }

    @Override
    public final int getItemViewType(int position) {
        // 2 = footer row, 1 = normal item
        return position == getItemCount() - 1 && !allLoaded ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        // With no data there is neither an item nor a footer, so an empty list shows nothing.
        if (super.getItemCount() == 0) {
            return 0;
        }
        // Example: 20 items with more to load gives 21 positions, with the footer at position 20;
        // once allLoaded is set, the count is 20.
        return allLoaded ? super.getItemCount() : super.getItemCount() + 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 2) {
            if (footerHolder == null) {
                footerHolder = new FooterViewHolder(inflateView(R.layout.footer, parent), true);
            }
            holder = footerHolder;
        } else {
            holder = createItemViewHolder(parent);
        }
        return holder;
    }

    public abstract VH createItemViewHolder(ViewGroup parent);

    public void refreshFooter(FooterViewHolder holder) {
        // A hidden footer in state 1 triggers no further loading.
        if (holder.getState() != 1) {
            bindFooter(holder);
        }
    }

    protected abstract void bindFooter(FooterViewHolder holder);

    public abstract void bindItem(VH holder, int position);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            bindItem((VH) holder, position);
        } else if (getItemViewType(position) == 2){
            refreshFooter((FooterViewHolder) holder);
        }
    }

    public void setAllLoaded(boolean allLoaded) {
        this.allLoaded = allLoaded;
    }


}
