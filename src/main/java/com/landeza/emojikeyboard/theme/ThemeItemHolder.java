/*
 * Binds one installed-theme row from the adapter's list: the title, the preview, a check icon when
 * the theme is the current skin, an apply listener on the whole row and an uninstall listener on
 * the delete icon. It records its check and delete icons in the adapter's maps so that edit mode
 * and selection changes can reach them. Because holders are recycled, each bind replaces the theme
 * and the listeners.
 */
package com.landeza.emojikeyboard.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.skin.SkinManager;

public class ThemeItemHolder extends RecyclerView.ViewHolder {

    final LocalThemeAdapter adapter;
    ThemeInfo theme;
    private ImageView iconView;
    private TextView titleView;
    private ImageView checkIcon;
    private ImageView deleteButton;

    public ThemeItemHolder(LocalThemeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = (ImageView) itemView.findViewById(R.id.iv_theme_preview);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
        checkIcon = (ImageView) itemView.findViewById(R.id.iv_theme_check);
        deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
    }

    void bind(int position, View itemView) {
        theme = adapter.themes.get(position);
        titleView.setText(theme.title);
        iconView.setImageDrawable(theme.getIcon());
        itemView.setOnClickListener(new ApplyThemeClickListener(this));
        if (SkinManager.getInstance(adapter.activity).getCurrentSkinPackage().equals(theme.packageName)) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.INVISIBLE);
        }
        adapter.packageBadges.put(theme.getPackageName(), checkIcon);
        // setEditMode reads this position tag to decide the icon's visibility.
        deleteButton.setTag(Integer.valueOf(position));
        deleteButton.setOnClickListener(new UninstallClickListener(this));
        // Position 0 is the built-in default theme, which is never offered for deletion.
        if (position >= 1) {
            adapter.badgeViews.put(position, deleteButton);
            if (adapter.editMode) {
                deleteButton.setVisibility(View.VISIBLE);
                // Even in edit mode, the theme currently in use keeps its delete icon hidden.
                if (SkinManager.getInstance(adapter.activity).getCurrentSkinPackage().equals(theme.packageName)) {
                    deleteButton.setVisibility(View.INVISIBLE);
                }
            } else {
                deleteButton.setVisibility(View.INVISIBLE);
            }
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }
}
