/*
 * Holds, for one named key sound, the raw resource ids that AudioAndHapticFeedbackManager loads
 * into its pool for ordinary, delete, enter and space keys. The three-argument constructor gives
 * all four keys the same clip; owner is only stored.
 */
package com.landeza.emojikeyboard.latin;

public final class SoundEffect {
    final AudioAndHapticFeedbackManager owner;
    public String soundName;
    public int normalId;
    public int deleteId;
    public int enterId;
    public int spaceId;
    public SoundEffect(AudioAndHapticFeedbackManager owner, String name, int normal, int delete, int enter, int space) {
        this.owner = owner;
        soundName = name;
        normalId = normal;
        deleteId = delete;
        enterId = enter;
        spaceId = space;
    }
    public SoundEffect(AudioAndHapticFeedbackManager owner, String name, int normal) {
        this.owner = owner;
        soundName = name;
        normalId = normal;
        deleteId = normal;
        enterId = normal;
        spaceId = normal;
    }
}
