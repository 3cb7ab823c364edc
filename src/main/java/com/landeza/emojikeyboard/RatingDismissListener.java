/*
 * Negative-button handler that marks the rating done, so shouldShowRating returns false from then
 * on.
 */
package com.landeza.emojikeyboard;

import android.content.DialogInterface;

final class RatingDismissListener implements DialogInterface.OnClickListener {
    RatingDismissListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RatingHelper.setRatingDone();
    }
}
