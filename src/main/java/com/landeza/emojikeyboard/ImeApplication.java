/*
 * Application entry point. It sets up Adjust tracking, publishes itself through a static field,
 * then initializes SoloSearch.
 */
package com.landeza.emojikeyboard;

import android.app.Application;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.solo.search.SoloSearch;

public class ImeApplication extends Application {

	/**
	 * Null until onCreate runs. RatingHelper.getPreferences reads it, so preference access must
	 * wait for application start-up.
	 */
	public static ImeApplication instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		configureAdjust();
		// Assigned after configureAdjust, so getInstance still returns null while Adjust is being
		// configured.
		ImeApplication.instance = this;

		SoloSearch.initialize(this, "YOUR_SOLO_SEARCH_ID_1", "YOUR_SOLO_SEARCH_ID_2");
	}

	public static Context getInstance() {
		return instance;
	}

	private void configureAdjust() {
		String yourAppToken = "YOUR_ADJUST_APP_TOKEN";
		String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
		AdjustConfig config = new AdjustConfig(this, yourAppToken, environment);
		config.setLogLevel(LogLevel.VERBOSE);
		Adjust.onCreate(config);
	}

}
