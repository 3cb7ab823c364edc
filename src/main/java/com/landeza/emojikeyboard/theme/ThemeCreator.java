/*
 * Rebuilds Theme objects from a Parcel for Android's Parcelable machinery, delegating to the
 * Theme(Parcel) constructor and allocating typed arrays of the requested size.
 */
package com.landeza.emojikeyboard.theme;

import android.os.Parcel;
import android.os.Parcelable;

final class ThemeCreator implements Parcelable.Creator {
    @Override
    public Theme createFromParcel(Parcel parcel) {
      return this.createTheme(parcel);
    }

    @Override
    public Theme[] newArray(int size) {
      return this.newThemeArray(size);
    }

    public Theme[] newThemeArray(int size) {
      return new Theme[size];
    }

    public Theme createTheme(Parcel parcel) {
      return new Theme(parcel);
    }
}
