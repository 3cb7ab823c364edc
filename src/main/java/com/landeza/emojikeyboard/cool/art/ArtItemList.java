/*
 * Serializable holder for an array of ArtItem grid entries.
 */
package com.landeza.emojikeyboard.cool.art;

import java.io.Serializable;

public class ArtItemList implements Serializable{
    public ArtItem[] items;
}
