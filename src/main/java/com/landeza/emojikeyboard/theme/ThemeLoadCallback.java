/*
 * Results of a theme page load: themes, a failure, or nothing found.
 */
package com.landeza.emojikeyboard.theme;

import android.util.SparseArray;

public interface ThemeLoadCallback {

    void onLoadSuccess(SparseArray<Theme> themes);

    void onLoadFailed();

    void onLoadEmpty();
}
