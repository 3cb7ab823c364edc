/*
 * Lets the user choose the keyboard background: the default, a picture picked from the device, or
 * a picture kept before. Picked pictures are decoded, saved as JPEG files at wallpaperPath and
 * listed by name in the comma-joined "wallpapers" preference. onCreateView reloads them into the
 * lists it shares with WallpaperAdapter. Choosing a cell writes "postion", the picture path and
 * the custom flag, which refreshPreview then reads back to show the chosen picture.
 */
package com.landeza.emojikeyboard.cool.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Keyboard wallpaper: a preview of the choice and the grid of WallpaperAdapter. Custom pictures are
 * kept as <name>.jpg under myFolder and their names in preference "wallpapers".
 */
public class WallpaperFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * This request code lets onActivityResult tell the picker's result apart from others.
     */
    private static final int PICK_IMAGE = 1;
    private ImageView preview;
    WallpaperAdapter adapter;

    /**
     * Builds the file path from a name, e.g. name 123 gives <external storage>/myFolder/123.jpg.
     */
    static String wallpaperPath(String name) {
        return Environment.getExternalStorageDirectory() + "/myFolder/" + name + ".jpg";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        preview = (ImageView) v.findViewById(R.id.wallpaper_preview);
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        adapter = new WallpaperAdapter(this, names, bitmaps);
        // Empty entries are skipped, and names whose file does not decode are left out, so names
        // and bitmaps stay aligned index for index.
        for (String name : adapter.preferences.getString("wallpapers", "").split(",")) {
            Bitmap bitmap = TextUtils.isEmpty(name) ? null : BitmapFactory.decodeFile(wallpaperPath(name));
            if (bitmap != null) {
                names.add(name);
                bitmaps.add(bitmap);
            }
        }
        GridView grid = (GridView) v.findViewById(R.id.wallpaper_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        refreshPreview();
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 2 are the fixed cells, and any higher position is a custom picture.
        switch (position) {
            case 0:
                clearCustomWallpaper();
                break;
            case 1:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                // Returns without redrawing, because onActivityResult refreshes once the picture
                // arrives.
                return;
            case 2:
                // Toggles delete mode, but it can only turn on while at least one custom picture
                // exists (a count above 3).
                adapter.deleteMode = !adapter.deleteMode && adapter.getCount() > 3;
                break;
            default:
                select(position);
                break;
        }
        refreshPreview();
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the grid position and the file path of the picture at position - 3, so the position
     * must be 3 or more.
     */
    private void select(int position) {
        adapter.editor.putInt("postion", position)
                .putString("pref_key_keyboard_portrait_bg", wallpaperPath(adapter.wallpaperNames.get(position - 3)))
                .putBoolean("pref_key_use_custom_wallpaper", true).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and any result without a content URI.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The current time in milliseconds becomes the new picture's file name.
        String name = String.valueOf(System.currentTimeMillis());
        File file = new File(wallpaperPath(name));
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // Creates the folder if needed before the file is written.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // The bitmap is added only after saving succeeds. On any exception the method returns
            // before the name is recorded, so both lists stay aligned.
            adapter.bitmaps.add(bitmap);
        } catch (Exception e) {
            Logger.log("WallpaperFragment", "cannot keep picture: " + e);
            return;
        }
        adapter.wallpaperNames.add(name);
        // Appends the name with a trailing comma, and the select call below commits this edit.
        adapter.editor.putString("wallpapers", adapter.preferences.getString("wallpapers", "") + name + ",");
        // The newest picture is last, so its position is getCount() - 1, e.g. 5 when it is the
        // third custom picture.
        select(adapter.getCount() - 1);
        refreshPreview();
        adapter.notifyDataSetChanged();
    }

    /** Shows the wallpaper that the keyboard will draw, or none. */
    void refreshPreview() {
        String path = adapter.preferences.getString("pref_key_keyboard_portrait_bg", "");
        boolean custom = adapter.preferences.getBoolean("pref_key_use_custom_wallpaper", false);
        // Decodes only when custom wallpaper is on and a path is set; a file that fails to decode
        // also leaves the preview empty.
        Bitmap bitmap = custom && !TextUtils.isEmpty(path) ? BitmapFactory.decodeFile(path) : null;
        preview.setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    void clearCustomWallpaper() {
        // Returns to the default cell at position 0 with no custom background.
        adapter.editor.putInt("postion", 0).putString("pref_key_keyboard_portrait_bg", "")
                .putBoolean("pref_key_use_custom_wallpaper", false).commit();
    }

    /** Leaves delete mode and redraws the cells. */
    void updateWallpaperViews() {
        adapter.deleteMode = false;
        adapter.notifyDataSetChanged();
    }

    public boolean canHandleBack() {
        // Back is handled only while delete mode is on, and the null check covers calls made
        // before onCreateView.
        return adapter != null && adapter.deleteMode;
    }

    /** Back leaves delete mode. */
    public boolean handleBack() {
        updateWallpaperViews();
        return true;
    }
}
