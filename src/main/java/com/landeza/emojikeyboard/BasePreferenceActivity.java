/*
 * Base preference screen that reports each resume and pause to the MobclickAgent and Adjust SDKs,
 * always after the framework's own lifecycle call.
 */
package com.landeza.emojikeyboard;

import android.preference.PreferenceActivity;

import com.adjust.sdk.Adjust;
import com.umeng.analytics.MobclickAgent;

public class BasePreferenceActivity extends PreferenceActivity {
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Adjust.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		Adjust.onPause();
	}
}
