package com.landeza.emojikeyboard;

/**
 * Menu IDs use type byte 0x10 and entries 0 to 4. MenuInflater.inflate takes them.
 */
public final class R$menu {
    public static final int menu_local_preview = 0x7f100000;
    public static final int menu_mini_browser = 0x7f100001;
    public static final int menu_send_image = 0x7f100002;
    public static final int theme = 0x7f100003;
    public static final int theme_edit = 0x7f100004;
}
