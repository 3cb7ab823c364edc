/*
 * Manages the font list behind the font grid. loadFonts builds fontList from a JSON file in app
 * storage merged with built-in entries, and saveFonts writes it back. FontListAdapter and
 * FontItemClickListener read and change the list through package fields. The list can also hold a
 * delete entry of type 2, and refreshEditEntry swaps that entry for editMode and back.
 * onActivityResult adds a font returned in an activity result, selects it and sets the same
 * preferences a tap would.
 */
package com.landeza.emojikeyboard.cool.personalize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.util.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class FontSettingsFragment extends Fragment {
    /**
     * Name of the app-private file that holds the list as JSON; loadFonts reads it and saveFonts
     * overwrites it.
     */
    private static final String FONT_LIST = "font_list_file_new_ui_setting_1";
    static final String LOGTAG = "FontSettingsFragment";

    // Default shared preferences
    private SharedPreferences prefs;
    /**
     * Set in onCreateView. Click handlers read it, while loadFonts and saveFonts call getActivity
     * directly.
     */
    Activity activity;

    // View of this fragment
    private GridView fontGrid;
    FontListAdapter fontAdapter;

    // Font settings that displayed.
    ArrayList<FontItem> fontList = new ArrayList<FontItem>();

    // To check whether in edit mode
    boolean editMode = false;

    /**
     * Reads the flag that selecting a non-default font sets and choosing the default clears; it is
     * false if never set.
     */
    public static boolean isCustomFontEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("pref_key_use_custom_font", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // loadFonts runs before the adapter is made, so the first getCount already sees the merged
        // list.
        loadFonts();

        View v = inflater.inflate(R.layout.font_settings_layout, container, false);
        fontGrid = (GridView) v.findViewById(R.id.font_grid);
        fontAdapter = new FontListAdapter(this);

        fontGrid.setAdapter(fontAdapter);
        fontGrid.setOnItemClickListener(new FontItemClickListener(this));

        // Assigned after the grid is wired, which is enough because the listeners use activity
        // only on a tap.
        activity = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        return v;
    }

    // Find the index of add entry
    private int findAddIndex() {
        // Returns the index of the first type-1 entry or, if there is none, the list size, so new
        // fonts go before the add entry or at the end. With nine entries and no add entry it
        // returns 9, and for an empty list it returns 0.
        int ret = 0;

        if (fontList == null || fontList.isEmpty()) {
            return ret;
        }

        for (int i = 0; i < fontList.size(); i++) {
            if (fontList.get(i).type == 1) {
                ret = i;
                return ret;
            }
        }

        ret = fontList.size();

        return ret;
    }

    // Build list of built-in font
    private ArrayList<FontItem> buildBuiltInFonts() {
        ArrayList<FontItem> list = new ArrayList<FontItem>();
        list.clear();

        // 内置默认字体
        FontItem itemDefault = new FontItem();
        // The default font starts enabled, so a first run with no saved file shows it checked.
        itemDefault.type = 0;
        itemDefault.enabled = true;
        itemDefault.ttfPath = "";
        itemDefault.name = "Default";
        // Built-ins carry this app's package name and paths under fonts/, which the adapter passes
        // together to TypefaceLoader.
        itemDefault.packageName = getActivity().getPackageName();

        // 自带字库1
        FontItem itemCaviar = new FontItem();
        itemCaviar.type = 3;
        itemCaviar.enabled = false;
        itemCaviar.ttfPath = "fonts/caviardreams.ttf";
        itemCaviar.name = "CaviarDreams";
        itemCaviar.packageName = getActivity().getPackageName();

        // 自带字库2
        FontItem itemPacifico = new FontItem();
        itemPacifico.type = 3;
        itemPacifico.enabled = false;
        itemPacifico.ttfPath = "fonts/pacifico.ttf";
        itemPacifico.name = "Pacifico";
        itemPacifico.packageName = getActivity().getPackageName();

        // 自带字库3
        FontItem itemWindsong = new FontItem();
        itemWindsong.type = 3;
        itemWindsong.enabled = false;
        itemWindsong.ttfPath = "fonts/windsong.ttf";
        itemWindsong.name = "Windsong";
        itemWindsong.packageName = getActivity().getPackageName();

        // 自带字库4
        FontItem itemPompiere = new FontItem();
        itemPompiere.type = 3;
        itemPompiere.enabled = false;
        itemPompiere.ttfPath = "fonts/pompiere.ttf";
        itemPompiere.name = "Pompiere";
        itemPompiere.packageName = getActivity().getPackageName();

        // 自带字库5
        FontItem itemBubbleOne = new FontItem();
        itemBubbleOne.type = 3;
        itemBubbleOne.enabled = false;
        itemBubbleOne.ttfPath = "fonts/bubblerone.ttf";
        itemBubbleOne.name = "BubblerOne";
        itemBubbleOne.packageName = getActivity().getPackageName();

        // 自带字库6
        FontItem itemInglobal = new FontItem();
        itemInglobal.type = 3;
        itemInglobal.enabled = false;
        itemInglobal.ttfPath = "fonts/inglobal.ttf";
        itemInglobal.name = "Inglobal";
        itemInglobal.packageName = getActivity().getPackageName();

        // 自带字库7
        FontItem itemBernardoModa = new FontItem();
        itemBernardoModa.type = 3;
        itemBernardoModa.enabled = false;
        itemBernardoModa.ttfPath = "fonts/bernardomoda.ttf";
        itemBernardoModa.name = "Bernardo Moda";
        itemBernardoModa.packageName = getActivity().getPackageName();

        // 添加字体入口（未加入列表）
        FontItem itemAdd = new FontItem();
        itemAdd.type = 1;
        itemAdd.enabled = false;
        itemAdd.ttfPath = "R.drawable.icon_add";
        itemAdd.name = "";
        itemAdd.packageName = "";

        // This order sets the order of the built-ins appended to a fresh list, with the default
        // first at index 0.
        list.add(itemDefault);
        list.add(itemCaviar);
        list.add(itemPacifico);
        list.add(itemWindsong);
        list.add(itemPompiere);
        list.add(itemBubbleOne);
        list.add(itemInglobal);
        list.add(itemBernardoModa);


        return list;
    }

    /**
     * Rebuilds fontList in three steps. Saved items come first in saved order, then any built-in
     * not already present by name, then the delete entry if user fonts exist.
     */
    private void loadFonts() {
        fontList.clear();

        StringBuffer sb = new StringBuffer();
        try {
            // On a first run the file is missing. The exception is caught and sb stays empty, so
            // only built-ins are loaded.
            FileInputStream fis = getActivity().openFileInput(FONT_LIST);
            byte[] buf = new byte[1024 * 10];
            int len = 0;
            while ((len = fis.read(buf)) != -1) {
                sb.append(new String(buf, 0, len));
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (sb != null && !TextUtils.isEmpty(sb.toString())) {
                Logger.debug(LOGTAG, "cache = " + sb.toString());
                Type listType = new FontListTypeToken(this).getType();
                // If parsing throws, the catch leaves fontList empty and the built-ins below fill
                // it.
                ArrayList<FontItem> list = new Gson().fromJson(sb.toString(), listType);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // 跳过添加按钮; the saved delete entry is skipped too, refreshEditEntry below adds it
                    if (list.get(i).type != 1 && list.get(i).type != 2) {
                        fontList.add(list.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debug(LOGTAG, "mFontList.size() = " + fontList.size());

        // 内置数据
        ArrayList<FontItem> fontBuildInList = buildBuiltInFonts();
        Logger.debug(LOGTAG, "fontBuildInList.size() = " + fontBuildInList.size());
        for (int i = 0; i < fontBuildInList.size(); i++) {
            FontItem bean = fontBuildInList.get(i);
            // Built-ins are matched by name, ignoring case, so a saved copy keeps its enabled
            // flag; only missing ones are appended at the end.
            if (!containsFont(bean)) {
                fontList.add(fontList.size(), bean);
            }
        }

        // No type-2 entry survives loading, so this appends one when user fonts exist and leaves
        // editMode false.
        refreshEditEntry();
    }

    private boolean containsFont(FontItem bean) {
        boolean contains = false;
        if (fontList == null || fontList.isEmpty() || bean == null) {
            return contains;
        }
        FontItem fontBean;
        for (int i = 0; i < fontList.size(); i++) {
            fontBean = fontList.get(i);
            if (bean.name.equalsIgnoreCase(fontBean.name)) {
                contains = true;
                return contains;
            }
        }

        return contains;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored.
        if (Activity.RESULT_OK != resultCode || data == null) {
            return;
        }
        switch (requestCode) {
            case 2001:
                // 选择好了字体文件
                FontItem item = (FontItem)data.getSerializableExtra("font_item");
                // 获取要插入的位置,add标签的前一个位置
                int itemIndex = findAddIndex();
                // 把选择好的字放配置到对应的位置
                fontList.add(itemIndex, item);
                // 设置选中当前字体
                selectItem(itemIndex);
                // 保存当前选中的字体
                String listStr;
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // Types 4 and 5 set the preferences the same way FontItemClickListener does for a
                // tap. Other types are added and selected without any preference change.
                if (item.type == 4) {
                    sp.edit().putBoolean("pref_key_use_custom_font", true).apply();
                    listStr = new Gson().toJson(item);
                    sp.edit().putString("pref_key_use_app_font", listStr).apply();
                    sp.edit().putString("pref_key_select_font_file", null).apply();
                }else if(item.type == 5){
                    sp.edit().putBoolean("pref_key_use_custom_font", true).apply();
                    sp.edit().putString("pref_key_select_font_file", item.ttfPath).apply();
                    sp.edit().putString("pref_key_use_app_font", null).apply();
                }
                // 刷新列表
                refreshEditEntry();
                fontAdapter.notifyDataSetChanged();

                saveFonts();
                break;
        }
    }

    /**
     * Counts user-added fonts of types 4 and 5; the result is 0 for an empty list.
     */
    final int countUserFonts() {
        int ret = 0;
        if (fontList == null || fontList.isEmpty()) {
            return ret;
        }

        FontItem fontBean;
        for (int i = 0; i < fontList.size(); i++) {
            fontBean = fontList.get(i);
            if (fontBean.type == 4 || fontBean.type == 5) {
                ret++;
            }
        }

        return ret;
    }


    void selectItem(int position) {
        Logger.debug(LOGTAG, "setSelectedItem, position = " + position);

        // An index at or past the end returns with the flags unchanged. A negative index matches
        // nothing and clears every flag.
        if (fontList == null || fontList.isEmpty() || position >= fontList.size()) {
            return;
        }

        FontItem bean;
        for (int i = 0; i < fontList.size(); i++) {
            bean = fontList.get(i);
            // Exactly one item ends up enabled. For example, position 2 of 5 sets items 0, 1, 3
            // and 4 to false.
            if (i == position) {
                bean.enabled = true;
            } else {
                bean.enabled = false;
            }
        }
    }

    final void saveFonts() {
        // The whole list is written, delete entry included; loadFonts drops types 1 and 2 again
        // when reading.
        String json = new Gson().toJson(fontList);
        Logger.debug(LOGTAG, "json = " + json.toString());
        FileOutputStream outputStream = null;
        try {
            outputStream = getActivity().openFileOutput(FONT_LIST,
                    Context.MODE_PRIVATE);
            outputStream.write(json.getBytes());
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true at the first type 4 or 5 entry, and false for a null or empty list.
     */
    final boolean hasUserFont() {
        boolean ret = false;
        if (fontList == null || fontList.isEmpty()) {
            return ret;
        }

        FontItem bean;
        for (int i = 0; i < fontList.size(); i++) {
            bean = fontList.get(i);
            if (bean.type == 4 || bean.type == 5) {
                ret = true;
                return ret;
            }
        }

        return ret;
    }

    /**
     * Toggles edit mode through the delete entry. With user fonts and no type-2 entry it appends
     * one and leaves editMode false; if one exists, it removes it and sets editMode true. For
     * example, [Default, A(type 4), Delete] becomes [Default, A] with editMode true, and a second
     * call restores [Default, A, Delete].
     */
    final void refreshEditEntry() {
        // An empty list returns before editMode is touched.
        if (fontList == null || fontList.isEmpty()) {
            return;
        }
        // editMode is cleared first, so with no user fonts the call ends with editMode false and
        // no entry added.
        editMode = false;
        if (!hasUserFont()) {
            return;
        }
        FontItem bean;
        int i = 0;
        for (i = 0; i < fontList.size(); i++) {
            bean = fontList.get(i);
            if (bean.type == 2) {
                editMode = true;
                break;
            }
        }
        if (!editMode) {
            bean = new FontItem();
            bean.type = 2;
            bean.enabled = false;
            fontList.add(bean);
        } else {
            fontList.remove(i);
        }
    }
}
