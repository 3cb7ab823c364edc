/*
 * Switches the keyboard skin when it receives the com.latinime.theme_setting action with a
 * non-empty pname extra naming the skin package.
 */
package com.landeza.emojikeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.emojikeyboard.skin.SkinItem;
import com.landeza.emojikeyboard.skin.SkinManager;

public class SkinReciever extends BroadcastReceiver {

	public SkinReciever() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equalsIgnoreCase("com.latinime.theme_setting")) {
			String packageName = intent.getStringExtra("pname");
			if (!TextUtils.isEmpty(packageName)) {
				// applySkin reads only the package name, so the other three fields are left empty.
				SkinItem item = new SkinItem("", "", "", packageName);
				SkinManager.getInstance(context).applySkin(item);
				// The toast appears even when applySkin ignored the request because the package is
				// not installed.
				Toast.makeText(context, R.string.setskin, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
