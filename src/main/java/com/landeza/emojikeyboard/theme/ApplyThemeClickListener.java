/*
 * Handles a tap on an installed-theme row. If this input method is not yet enabled, it opens the
 * setup dialog activity and applies nothing. Otherwise it hides the old selection's check, then
 * records and applies the tapped theme through the adapter, shows this row's check and displays a
 * short toast.
 */
package com.landeza.emojikeyboard.theme;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.activity.SetupDialogActivity;
import com.landeza.emojikeyboard.latin.setup.SetupActivity;

class ApplyThemeClickListener implements View.OnClickListener {

    final ThemeItemHolder holder;

    ApplyThemeClickListener(ThemeItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!SetupActivity.isThisImeEnabled(holder.adapter.activity,
                (InputMethodManager) holder.adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE))) {
            Intent intent = new Intent(holder.adapter.activity, SetupDialogActivity.class);
            holder.adapter.activity.startActivity(intent);
        } else {
            // This runs before selectedPackage is overwritten, so the badge it looks up belongs to
            // the previously selected package.
            holder.adapter.highlightSelected();
            holder.adapter.selectedPackage = holder.theme.getPackageName();
            holder.adapter.applyTheme(holder.theme);
            v.findViewById(R.id.iv_theme_check).setVisibility(View.VISIBLE);
            String text = holder.theme.title + holder.adapter.activity.getString(R.string.theme_applied);
            Toast.makeText(holder.adapter.activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
