/*
 * Base RecyclerView adapter that holds its item list by reference and refreshes the whole view
 * after each change; a null list counts as zero items.
 */
package com.landeza.emojikeyboard.theme;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<E, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private List<E> items;

    public E getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<E> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<E> items) {
        // Appending and clearing do nothing until setItems has supplied a list, and they mutate
        // that stored list in place, so it must be modifiable.
        if (this.items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<E> getItems() {
        return items;
    }

    public void clearItems() {
        if (this.items != null) {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Flattens a SparseArray into a list in ascending key order and drops the keys; null input
     * gives null.
     */
    public List<E> toList(SparseArray<E> array) {
        if (array == null) {
            return null;
        }
        List<E> list = new ArrayList<E>(array.size());
        for (int i = 0; i < array.size(); i++) {
            list.add(array.valueAt(i));
        }
        return list;
    }
}
