/*
 * Fills grid cells from the ArtItem list passed in at construction, and on every bind reads
 * context, theme color, background resource and text color from the shared ArtView, so each cell
 * shows the values that view holds at that moment. A recycled cell is reused as it is, and its
 * background, label, image and click listener are all set again for the new position.
 */
package com.landeza.emojikeyboard.cool.art;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.cool.personalize.ColorThemeFragment;
import com.landeza.emojikeyboard.image.ImageLoader;
import com.landeza.emojikeyboard.latin.ColorResources;

/**
 * Grid adapter for ArtItems, showing each item's label and the image loaded from its imageUrl.
 */
final class ArtGridAdapter extends BaseAdapter{

    final ArtView artView;
    ArrayList<ArtItem> items;

    /**
     * The list is untyped, so any element that is not an ArtItem fails with a ClassCastException
     * when getView casts it.
     */
    public ArtGridAdapter(ArtView artView, ArrayList items) {
        this.artView = artView;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("ArtDebug", "getView");
        ArtItem item = items.get(position);
        View view;
        if (convertView == null){
            view = LayoutInflater.from(artView.context).inflate(R.layout.art_item_grid_layout, null, false);
        } else {
            view = convertView;
        }

        // A theme color other than DEFAULT_COLOR takes the place of the keyboard background
        // resource.
        if (artView.themeBackgroundColor != ColorResources.DEFAULT_COLOR) {
            view.setBackgroundDrawable(ColorThemeFragment.createStateDrawable(
                    artView.themeBackgroundColor));
        } else {
            view.setBackgroundResource(artView.keyboardBackgroundRes);
        }

        // set text
        TextView textView = (TextView) view.findViewById(R.id.content);
        textView.setTextColor(artView.textColor);
        String txt = "";
        // Only the first word is kept, so "Happy cat" becomes "Happy", while text that starts with
        // a space gives an empty label.
        if (item.text.contains(" ")) {
            txt = item.text.split(" ")[0];
        } else {
            txt = item.text;
        }
        textView.setText(txt);

        // set image view
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        ImageLoader.loadImage(item.imageUrl, imageView);

        imageView.setOnClickListener(new ArtGridClickListener(this));

        return view;
    }
}
