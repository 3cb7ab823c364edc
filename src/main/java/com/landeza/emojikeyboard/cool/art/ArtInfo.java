/*
 * Page descriptor: type 1 uses one column, and type 2 pages send no text.
 */
package com.landeza.emojikeyboard.cool.art;

public class ArtInfo {
    public int type = 0;
    public String artPkgName = "";
    public String iconUrl = "";
    public String title = "";
}
