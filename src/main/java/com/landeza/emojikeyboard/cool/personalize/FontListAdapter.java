/*
 * Renders fontList as grid cells and reuses inflated cells through a FontViewHolder kept in each
 * view's tag. Each item's type decides its look. Font entries show a sample string drawn in that
 * font with the font name below, while the add and delete entries show only a button image. A
 * check mark marks the enabled item, and in edit mode user fonts of types 4 and 5 get a delete
 * icon. Both depend on fragment state, so notifyDataSetChanged redraws them after a click changes
 * that state.
 */
package com.landeza.emojikeyboard.cool.personalize;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.util.Logger;
import com.landeza.emojikeyboard.util.TypefaceLoader;

final class FontListAdapter extends BaseAdapter {
    final FontSettingsFragment fragment;

    FontListAdapter(FontSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Counts every list entry, including the delete entry when refreshEditEntry has appended
        // it.
        return fragment.fontList.size();
    }

    @Override
    public Object getItem(int position) {
        return getFont(position);
    }

    public FontItem getFont(int position) {
        return fragment.fontList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        FragmentActivity activity = fragment.getActivity();
        FontItem font = fragment.fontList.get(pos);
        Logger.debug(FontSettingsFragment.LOGTAG, "getView, position = " + pos + ", font.isEnabled = "
                + font.enabled);
        FontViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.font_grid_item, null);
            viewHolder = new FontViewHolder(fragment);
            viewHolder.title = ((TextView) convertView
                    .findViewById(R.id.text_view_font_item_title));
            viewHolder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.image_view_font_item_check);
            viewHolder.deleteIcon = (ImageView) convertView
                    .findViewById(R.id.image_view_font_item_delete);
            viewHolder.manageIcon = (ImageView) convertView
                    .findViewById(R.id.image_view_font_item_manage);
            viewHolder.subtitle = (TextView) convertView
                    .findViewById(R.id.text_view_font_item_subtitle);
            // The holder keeps the findViewById results for later reuse of this view.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FontViewHolder) convertView.getTag();
        }
        // These are reset first because a recycled cell may still show icons from another item;
        // only the cases below turn them back on.
        viewHolder.deleteIcon.setVisibility(View.GONE);
        viewHolder.manageIcon.setVisibility(View.GONE);
        Logger.debug(FontSettingsFragment.LOGTAG, "font.type = " + font.type);
        Typeface fontType;
        switch (font.type) {
            case 0:
                viewHolder.title.setText(R.string.sample_font);
                viewHolder.title.setBackgroundResource(R.drawable.font_item_bkg);
                viewHolder.subtitle.setText(font.name);
                // Resets the typeface, which a recycled cell may still carry from a custom font.
                viewHolder.title.setTypeface(Typeface.DEFAULT);
                break;
            case 1:
                viewHolder.subtitle.setText("");
                viewHolder.title.setText("");
                viewHolder.title.setBackgroundResource(R.drawable.bt_add_font);
                // The manage icon appears once at least one user font exists.
                if (fragment.countUserFonts() >= 1) {
                    viewHolder.manageIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                viewHolder.subtitle.setText("");
                viewHolder.title.setText("");
                viewHolder.title.setBackgroundResource(R.drawable.bt_delete_font);
                break;
            case 3:
                viewHolder.title.setText(R.string.sample_font);
                viewHolder.title.setBackgroundResource(R.drawable.font_item_bkg);
                viewHolder.subtitle.setText(font.name);
                // Built-in fonts load by package name and ttfPath. On a null result the title
                // keeps whatever typeface it already has.
                fontType = TypefaceLoader.load(activity, font.packageName, font.ttfPath);
                Logger.debug(FontSettingsFragment.LOGTAG, "font.pkgName = " + font.packageName
                        + ", font.ttfPath = " + font.ttfPath);
                if (fontType != null) {
                    viewHolder.title.setTypeface(fontType);
                }
                break;
            case 4:
                // The delete icon shows only while editMode is set, which is while the delete
                // entry is out of the list.
                if (fragment.editMode) {
                    viewHolder.deleteIcon.setVisibility(View.VISIBLE);
                }
                viewHolder.title.setText(R.string.sample_font);
                viewHolder.title.setBackgroundResource(R.drawable.font_item_bkg);
                viewHolder.subtitle.setText(font.name);
                fontType = TypefaceLoader.load(activity, font.packageName, font.ttfPath);
                if (fontType != null) {
                    viewHolder.title.setTypeface(fontType);
                }
                break;
            case 5:
                if (fragment.editMode) {
                    viewHolder.deleteIcon.setVisibility(View.VISIBLE);
                }
                viewHolder.title.setText(R.string.sample_font);
                viewHolder.title.setBackgroundResource(R.drawable.font_item_bkg);
                viewHolder.subtitle.setText(font.name);
                // File fonts are loaded with no package name, from ttfPath alone.
                fontType = TypefaceLoader.load(activity, null, font.ttfPath);
                if (fontType != null) {
                    viewHolder.title.setTypeface(fontType);
                }
                break;
            default:
                break;
        }

        // The check mark follows the enabled flag that selectItem sets on the chosen entry.
        if (font.enabled) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
