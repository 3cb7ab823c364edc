/*
 * Holds the preview image and, for list rows only, the title view of one online theme. Taps on the
 * whole row are reported to the listener with the holder's current adapter position.
 */
package com.landeza.emojikeyboard.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;

public class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView preview;
    public TextView title;
    private OnThemeClickListener listener;

    public ThemeViewHolder(View itemView, OnThemeClickListener listener, boolean useGrid) {
        super(itemView);
        if (!useGrid) {
            title = (TextView) itemView.findViewById(R.id.tv_item_title);
        }
        preview = (ImageView) itemView.findViewById(R.id.iv_theme_preview);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getAdapterPosition follows later list changes and can be NO_POSITION while the
            // layout is updating.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
