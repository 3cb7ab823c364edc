/*
 * Supplies one page of emoticon strings to a grid. Each cell is a centred TextView in the palettes
 * view's keyColor, and a tap hands that cell's string to an EmoticonClickListener built with this
 * adapter. setEmoticons swaps the page's array but does not notify the grid itself.
 */
package com.landeza.emojikeyboard.cool.emoticons;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid cells of one emoticon page; a tap sends the emoticon (EmoticonClickListener).
 */
class EmoticonGridAdapter extends BaseAdapter {
    final EmoticonsPalettesView palettesView;
    private String[] emoticons;

    EmoticonGridAdapter(EmoticonsPalettesView palettesView, String[] emoticons) {
        this.palettesView = palettesView;
        this.emoticons = emoticons;
    }

    void setEmoticons(String[] emoticons) {
        this.emoticons = emoticons;
    }

    @Override
    public int getCount() {
        return emoticons.length;
    }

    @Override
    public Object getItem(int position) {
        return emoticons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        // A new cell is a bare TextView tagged with its holder, so a recycled view finds its
        // holder again through getTag.
        if (convertView == null) {
            holder = new TextViewHolder(palettesView);
            holder.textView = new TextView(parent.getContext());
            holder.textView.setGravity(Gravity.CENTER);
            // The minimum height is 48 density-independent pixels, e.g. 96 px at density 2.0.
            holder.textView.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
            holder.textView.setTag(holder);
            convertView = holder.textView;
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        holder.textView.setText(emoticons[position]);
        // The colour is read at bind time, so a later keyColor change shows once the grid rebinds
        // its cells.
        holder.textView.setTextColor(palettesView.keyColor);
        // The listener is replaced on each bind because a recycled cell may now show a different
        // emoticon.
        holder.textView.setOnClickListener(new EmoticonClickListener(this, emoticons[position]));
        return convertView;
    }
}
