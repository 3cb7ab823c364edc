/*
 * Counts keyboard starts in the CONFIG_SMYBOLS preferences and decides when to show a rating
 * dialog: once the count reaches 100 and no choice has been recorded. Either dialog button sets
 * the done flag through setRatingDone.
 */
package com.landeza.emojikeyboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

public class RatingHelper {
	public static void incrementBootCount() {
		boolean rated = shouldShowRating();
		// Counting pauses while the prompt is due. The count climbs from 0 to 100 and holds there
		// until the done flag is set, after which it grows again.
		if (rated) {
			return;
		}
		long count = getBootCount();
		getPreferences().edit().putLong("keyboard_boot_count", count + 1).commit();
	}

	public static long getBootCount() {
		return getPreferences().getLong("keyboard_boot_count", 0);
	}

	public static SharedPreferences getPreferences() {
		// Dereferences ImeApplication.instance, so it throws a NullPointerException if called
		// before the application's onCreate.
		return ImeApplication.instance.getSharedPreferences("CONFIG_SMYBOLS", Context.MODE_PRIVATE);
	}

	public static boolean shouldShowRating() {
		long bootCount = getBootCount();
		return bootCount >= 100 && !getPreferences().getBoolean("keyboard_rating_flag", false);
	}

	public static void setRatingDone() {
		getPreferences().edit().putBoolean("keyboard_rating_flag", true).apply();
	}

	public static Dialog showRatingDialog(Activity activity) {
		// The dialog is not cancelable, so it closes only through its two buttons, and both record
		// the rating as done.
		Dialog dialog = new AlertDialog.Builder(activity, R.style.RatingDialogTheme)
				.setMessage(R.string.str_bootconfig_rating_message)
				.setCancelable(false)
				.setPositiveButton(R.string.str_bootconfig_rating_rate, new MarketOpenListener(activity))
				.setNegativeButton(R.string.str_bootconfig_rating_dismiss, new RatingDismissListener()).create();

		dialog.show();

		return dialog;
	}
}
