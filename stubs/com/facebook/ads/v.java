/*
 * Stand-in for the ad network SDK's native ad (not served by any registry): it holds the texts
 * and the icon of one ad that the caller hands in, and loads nothing from a network.
 */
package com.facebook.ads;

import android.widget.ImageView;

public class v {
    /** An ad image: only its address. */
    public static class Image {
        public final String url;

        public Image(String url) {
            this.url = url;
        }
    }

    private final String title;
    private final String subtitle;
    private final String body;
    private final String callToAction;
    private final Image icon;

    public v(String title, String subtitle, String body, String callToAction, Image icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    public Image d() {
        return icon;
    }

    public String f() {
        return title;
    }

    public String g() {
        return subtitle;
    }

    public String h() {
        return body;
    }

    public String i() {
        return callToAction;
    }

    /** Shows the image in the view; the stand-in fetches nothing and only remembers its address. */
    public static void a(Image image, ImageView view) {
        view.setTag(image == null ? null : image.url);
    }
}
