/*
 * Value holder for a skin. Of its four fields, only packageName can be read back, through
 * getPackageName.
 */
package com.landeza.emojikeyboard.skin;

public class SkinItem {
    private String title;
    private String version;
    private String author;
    private String packageName;

    public SkinItem(String title, String version, String author, String packageName) {
        this.title = title;
        this.version = version;
        this.author = author;
        this.packageName = packageName;
    }

    public String getPackageName(){
        return packageName;
    }

}
