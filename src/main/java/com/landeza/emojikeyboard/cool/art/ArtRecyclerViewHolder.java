/*
 * Caches a row's text and image views from art_item_layout, whose content view must be an
 * EmojiconTextView for the cast to succeed, and puts a logging click listener on the row's root
 * view.
 */
package com.landeza.emojikeyboard.cool.art;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.landeza.emojikeyboard.R;

public class ArtRecyclerViewHolder extends RecyclerView.ViewHolder {

    public final EmojiconTextView textView;
    public final ImageView imageView;

    public ArtRecyclerViewHolder(View itemView) {
        super(itemView);
        Log.d("ArtDebug","ArtRecyclerViewHolder");
        textView = (EmojiconTextView) itemView.findViewById(R.id.content);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        itemView.setOnClickListener(new ArtHolderClickListener(this));
    }
}
