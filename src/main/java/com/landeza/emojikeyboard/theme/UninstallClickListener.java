/*
 * Starts the system uninstall flow for the theme currently bound to the holder, using an
 * ACTION_DELETE intent with a package: URI built from its package name.
 */
package com.landeza.emojikeyboard.theme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UninstallClickListener implements View.OnClickListener {

    final ThemeItemHolder holder;

    UninstallClickListener(ThemeItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Uri packageUri = Uri.parse("package:" + holder.theme.packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        holder.adapter.activity.startActivity(intent);
    }
}
