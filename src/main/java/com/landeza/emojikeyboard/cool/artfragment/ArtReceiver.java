/*
 * Keeps a JSON map of installed art packages in default shared preferences in step with package
 * install and removal broadcasts. For the one package named in the intent, the code reads the map,
 * changes it and writes it back. Only then does it send a change broadcast and set an update flag,
 * so listeners see the new map. Packages whose name lacks the art prefix are ignored.
 */
package com.landeza.emojikeyboard.cool.artfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.landeza.emojikeyboard.cool.art.ArtInfo;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public class ArtReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ArtReceiver", "onReceive");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String action = intent.getAction();
        Log.d("ArtReceiver", "action = " + action);
        // Package broadcasts carry the package as a data URI. Without it, there is nothing to
        // update.
        if (action == null || intent.getDataString() == null)
            return;

        // Splitting "package:com.example.app" on ':' leaves "com.example.app" at index 1.
        String pkgName = intent.getDataString().split(":")[1];
        Log.d("ArtReceiver", "pkgName = " + pkgName);
        if (pkgName.contains("com.bingo.keyboard.art.")) {
            String artPkgCollection = prefs.getString("pref_art_package_collection", "");
            Log.d("ArtReceiver", "artPkgCollection = " + artPkgCollection);
            LinkedHashMap<String, ArtInfo> packageMap = new LinkedHashMap<String, ArtInfo>();
            // An empty preference means no packages are stored yet. A parse failure is logged and
            // the empty map is kept, so the write below replaces the unreadable value.
            if (!artPkgCollection.isEmpty()) {
                try {
                    Gson gson = new Gson();
                    Type mapType = new PackageMapTypeToken(this).getType();
                    packageMap = gson.fromJson(artPkgCollection, mapType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                packageMap.remove(pkgName);
            } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                // Added packages get type 1 and are keyed by package name, so a reinstall
                // overwrites the earlier entry instead of adding a second one.
                ArtInfo artInfo = new ArtInfo();
                artInfo.artPkgName = pkgName;
                artInfo.type = 1;
                try {
                    ApplicationInfo ai = context.getPackageManager().getApplicationInfo(pkgName, 0);
                    if (ai != null) {
                        artInfo.title = context.getPackageManager().getApplicationLabel(ai).toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also when getApplicationInfo throws. For a package "com.bingo.keyboard.art.cats"
                // the fallback title is "cats".
                if (artInfo.title.isEmpty()) {
                    artInfo.title = pkgName.replace("com.bingo.keyboard.art.", "");
                }

                packageMap.put(pkgName, artInfo);
            }


            try {
                Gson gson = new Gson();
                String json = gson.toJson(packageMap);
                // commit writes synchronously, so the map is stored before the broadcast below
                // goes out.
                prefs.edit().putString("pref_art_package_collection", json).commit();
                Log.d("ArtReceiver", "prefs.edit().putString(Constants.PREFS_ART_PACKAGE_COLLECTION, json).commit()");
            } catch (Exception e) {
                e.printStackTrace();
            }

            context.sendBroadcast(new Intent("com.bingo.keyboard.art.BINGO_ART_PACKAGE_CHANGED"));
            prefs.edit().putBoolean("pref_online_art_package_updated", true).commit();
            Log.d("ArtReceiver", "prefs.edit().putBoolean(Constants.PREFS_ONLINE_ART_PACKAGE_UPDATED, true).commit()");
        }
    }
}
