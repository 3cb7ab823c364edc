/*
 * A Parcelable holder, so themes can travel between components. The four strings are written and
 * read in one fixed order.
 */
package com.landeza.emojikeyboard.theme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One theme of the theme market: title, package, preview image address and download address.
 */
public class Theme implements Parcelable {

  public static final Parcelable.Creator<Theme> CREATOR = new ThemeCreator();

  public String title;
  public String packageName;
  public String imageUrl;
  public String url;

  public Theme() {
  }

  /**
   * Reads in the same order writeToParcel writes; changing one order without the other would swap
   * the fields.
   */
  Theme(Parcel parcel) {
    title = parcel.readString();
    packageName = parcel.readString();
    imageUrl = parcel.readString();
    url = parcel.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(title);
    parcel.writeString(packageName);
    parcel.writeString(imageUrl);
    parcel.writeString(url);
  }
}
