/*
 * Lists the device's installed themes, with the built-in default first, and lets the user apply
 * them or, in edit mode, uninstall them. The constructor loads the themes from the shared theme
 * manager and takes that list by reference. Item holders bind each row, attach the click listeners
 * and register their check and delete icons in two maps, so the adapter can show or hide those
 * icons without rebinding.
 */
package com.landeza.emojikeyboard.theme;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.skin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LocalThemeAdapter extends RecyclerView.Adapter {

    /**
     * Cast from the constructor's Context, so the adapter must be created with an Activity.
     */
    Activity activity;
    boolean editMode = false;
    private ThemeManager manager;
    ArrayList<ThemeInfo> themes = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Delete icons keyed by row position; only positions 1 and up are put here, so the default
     * theme at position 0 never gets one.
     */
    HashMap<Integer, ImageView> badgeViews = new HashMap<>();
    /**
     * Check icons keyed by package name, filled as rows are bound.
     */
    HashMap<String, ImageView> packageBadges = new HashMap<>();
    /**
     * The package currently marked as selected; while it is null, the skin manager's current
     * package is used.
     */
    String selectedPackage;

    public LocalThemeAdapter(Context context) {
        this.activity = (Activity) context;
        this.inflater = LayoutInflater.from(context);
        manager = ThemeManager.getInstance();
        manager.init(context);
        manager.loadInstalledThemes();
        themes = manager.getThemes();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ThemeItemHolder) holder, position);
    }

    public ThemeItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ThemeItemHolder(this, inflater.inflate(R.layout.local_theme_list_item, parent, false));
    }

    public void bindItem(ThemeItemHolder holder, int position) {
        holder.bind(position, holder.itemView);
    }


    @Override
    public int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        Set<Map.Entry<Integer, ImageView>> set = badgeViews.entrySet();
        for (Map.Entry<Integer, ImageView> e : set) {
            if (e.getValue() != null) {
                // The tag is the row position set during binding, so in edit mode this shows
                // delete icons for positions 1 and up and hides the rest.
                if (editMode && (((Integer) e.getValue().getTag()).intValue() >= 1)) {
                    e.getValue().setVisibility(View.VISIBLE);
                } else {
                    e.getValue().setVisibility(View.INVISIBLE);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void reloadThemes() {
        if (manager == null) {
            manager = ThemeManager.getInstance();
            manager.init(activity);
        }
        if (manager != null) {
            manager.loadInstalledThemes();
            themes = manager.getThemes();
        }
        notifyDataSetChanged();
    }

    public void clearBadges() {
        if (badgeViews != null) {
            badgeViews.clear();
        }
    }

    private boolean containsTheme(ThemeInfo e) {
        return themes.contains(e);
    }

    final void applyTheme(ThemeInfo theme) {
        // Applies the theme only when it differs from the current skin and is still in the loaded
        // list.
        if (!SkinManager.getInstance(activity).isCurrentPackage(theme.getPackageName())) {
            if (containsTheme(theme)) {
                SkinManager.getInstance(activity).applyTheme(theme);
            }
        }
    }

    final void highlightSelected() {
        if (selectedPackage == null) {
            selectedPackage = SkinManager.getInstance(activity).getCurrentSkinPackage();
        }
        if (selectedPackage != null && packageBadges != null && packageBadges.size() != 0) {
            ImageView badge = packageBadges.get(selectedPackage);
            if (badge != null) {
                badge.setVisibility(View.INVISIBLE);
            }
        }
    }

}
