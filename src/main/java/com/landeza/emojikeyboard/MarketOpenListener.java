/*
 * Positive-button handler of the rating dialog. It marks the rating done, then opens the app's
 * store page only if some installed activity can handle the view intent.
 */
package com.landeza.emojikeyboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

final class MarketOpenListener implements DialogInterface.OnClickListener {
    final Activity activity;

    MarketOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Marked done before the lookup, so the prompt stops even when no store app exists.
        RatingHelper.setRatingDone();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=com.landeza.emojikeyboard.latin"));
        if (this.activity != null) {
            List<ResolveInfo> resolveList = this.activity.getPackageManager().queryIntentActivities(intent, 0);
            // Starting only when the query finds a match avoids an ActivityNotFoundException from
            // startActivity.
            if (resolveList != null && resolveList.size() > 0) {
                this.activity.startActivity(intent);
            }
        }
    }
}
