/*
 * Supplies the pages of the emoticon ViewPager. Page 0 shows the shared recents adapter. Each
 * other page gets a fresh two-column grid built from the string array at that position in the
 * view's paletteIds. Each page's root view is its own key object, which isViewFromObject and
 * destroyItem rely on.
 */
package com.landeza.emojikeyboard.cool.emoticons;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.landeza.emojikeyboard.R;

final class EmoticonsPagerAdapter extends PagerAdapter {
    final EmoticonsPalettesView palettesView;
    /**
     * Holds only the grid adapter built most recently, so refreshAdapter reaches that one page and
     * not the others.
     */
    EmoticonGridAdapter adapter;

    EmoticonsPagerAdapter(EmoticonsPalettesView palettesView) {
        this.palettesView = palettesView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return palettesView.paletteIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // paletteTitleIds[0] is a placeholder, so page 0 takes a fixed title instead of a lookup.
        return position == 0 ? "RECENT" : palettesView.context.getString(palettesView.paletteTitleIds[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Setup grid container
        View root = LayoutInflater.from(palettesView.context).inflate(R.layout.emoticons_keyboard_page, container, false);
        GridView gridView = (GridView) root.findViewById(R.id.emoticons_grid);
        gridView.setNumColumns(2);

        if (position == 0) {
            gridView.setAdapter(palettesView.emoticonAdapter);
        } else {
            // Setup individual grid
            String emoticons[] = palettesView.context.getResources().getStringArray(palettesView.paletteIds[position]);
            adapter = new EmoticonGridAdapter(palettesView, emoticons);
            gridView.setAdapter(adapter);
        }
        container.addView(root);

        return root;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
