package com.landeza.emojikeyboard;

/**
 * Raw IDs use type byte 0x06, with entries 0x00 to 0x1f in name order, which makes 32 files.
 * Resources.openRawResource returns only an InputStream, so the caller does all parsing and must
 * close the stream.
 */
public final class R$raw {
    public static final int artlist = 0x7f060000;
    public static final int auto = 0x7f060001;
    public static final int beep = 0x7f060002;
    public static final int bicycle = 0x7f060003;
    public static final int cannon = 0x7f060004;
    public static final int cock = 0x7f060005;
    public static final int cup = 0x7f060006;
    public static final int dog = 0x7f060007;
    public static final int drums = 0x7f060008;
    public static final int empty = 0x7f060009;
    public static final int gun_delete = 0x7f06000a;
    public static final int gun_enter = 0x7f06000b;
    public static final int gun_other = 0x7f06000c;
    public static final int gun_space = 0x7f06000d;
    public static final int horse = 0x7f06000e;
    public static final int main = 0x7f06000f;
    public static final int main_de = 0x7f060010;
    public static final int main_en = 0x7f060011;
    public static final int main_es = 0x7f060012;
    public static final int main_fr = 0x7f060013;
    public static final int main_pt_br = 0x7f060014;
    public static final int main_ru = 0x7f060015;
    public static final int piano_delete = 0x7f060016;
    public static final int piano_enter = 0x7f060017;
    public static final int piano_other = 0x7f060018;
    public static final int piano_space = 0x7f060019;
    public static final int snooker = 0x7f06001a;
    public static final int telegram = 0x7f06001b;
    public static final int tick = 0x7f06001c;
    public static final int tickw = 0x7f06001d;
    public static final int typewriter = 0x7f06001e;
    public static final int yssdk_yahoo_search_sdk_font = 0x7f06001f;
}
