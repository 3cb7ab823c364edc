package com.landeza.emojikeyboard;

import android.preference.PreferenceActivity;

import com.adjust.sdk.Adjust;

public class BasePreferenceActivity extends PreferenceActivity {
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.a_2.b(this);
		Adjust.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.a_2.a(this);
		Adjust.onPause();
	}
}
