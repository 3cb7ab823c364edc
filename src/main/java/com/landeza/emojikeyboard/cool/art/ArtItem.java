package com.landeza.emojikeyboard.cool.art;

import java.io.Serializable;

/**
 * Grid entry: imageUrl is passed to ImageLoader, and text is shown up to its first space.
 */
public class ArtItem implements Serializable{
    public String key;
    public String imageUrl;
    public String text;

}
