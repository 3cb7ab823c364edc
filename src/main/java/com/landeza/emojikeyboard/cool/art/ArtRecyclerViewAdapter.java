/*
 * Binds one page's art strings, loaded once through artView.loadArtSymbols when the adapter is
 * built, to rows that each show a text view and the page icon. Each bind styles the text view from
 * the ArtView's theme, sets its text by page type, attaches a click listener that carries the
 * position, and then applies the kbd_emoji_style preference.
 */
package com.landeza.emojikeyboard.cool.art;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.cool.personalize.ColorThemeFragment;
import com.landeza.emojikeyboard.image.ImageLoader;
import com.landeza.emojikeyboard.latin.ColorResources;

import java.util.ArrayList;

final class ArtRecyclerViewAdapter extends RecyclerView.Adapter<ArtRecyclerViewHolder> {

    private Context context;
    final ArtView artView;
    ArrayList<String> emojis;
    ArtInfo info;

    public ArtRecyclerViewAdapter(ArtView artView, Context cxt, ArtInfo info) {
        this.artView = artView;
        Log.d("ArtDebug", "ArtRecyclerViewAdapter, info = " + info.artPkgName + ", info.type = " + info.type);
        context = cxt;
        this.info = info;
        // The list stays fixed for this adapter's life, and getItemCount reports its size.
        emojis = artView.loadArtSymbols(this.info);
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    @Override
    public void onBindViewHolder(ArtRecyclerViewHolder holder, int position) {
        Log.d("ArtDebug","onBindViewHolder");

        EmojiconTextView v = holder.textView;
        if (artView.themeBackgroundColor != ColorResources.DEFAULT_COLOR) {
            v.setBackgroundDrawable(ColorThemeFragment.createStateDrawable(
                    artView.themeBackgroundColor));
        } else {
            v.setBackgroundResource(artView.keyboardBackgroundRes);
        }
        // Type 2 pages show the fixed settings title; on other pages the text view shows the art.
        if (info.type == 2) {
            holder.textView.setText(R.string.local_setting_title);
        } else {
            holder.textView.setText(emojis.get(position));
            holder.textView.setTextColor(artView.textColor);
        }

        holder.imageView.setVisibility(View.VISIBLE);
        // Every row of a page loads the same icon, the page's iconUrl.
        ImageLoader.loadImage(info.iconUrl, holder.imageView);

        v.setOnClickListener(new ArtItemClickListener(this, position));

        // The preference is stored as a string and defaults to "2". A non-numeric value throws
        // NumberFormatException, and values other than 0, 1 and 2 leave the row as it is.
        int style = Integer.valueOf(artView.preferences.getString("kbd_emoji_style", "2"));
        switch (style) {
            case 0:
                // Style 0 sets the art text again, so it also replaces the settings title on type
                // 2 pages.
                holder.textView.setText(emojis.get(position));
                holder.textView.setTextColor(artView.textColor);
                break;
            case 1:
                holder.textView.setUseSystemDefault(false);
                break;
            case 2:
                holder.textView.setUseSystemDefault(true);
                break;
        }
    }

    @Override
    public ArtRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("ArtDebug","onCreateViewHolder");
        // Attach is false because RecyclerView adds the row itself, but parent is still passed so
        // the layout's parameters are resolved.
        View v = LayoutInflater.from(context).inflate(R.layout.art_item_layout, parent, false);
        return new ArtRecyclerViewHolder(v);
    }
}
