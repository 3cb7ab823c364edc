package com.landeza.emojikeyboard;

/**
 * Layout IDs share package byte 0x7f and type byte 0x03. Their entries run from 0x0000 to 0x00a6
 * with no gaps and in name order, which makes 167 layouts. For example, activity_main = 0x7f030019
 * is entry 25 and abc_action_bar_title_item is entry 0.
 */
public final class R$layout {
    /**
     * Every resource ID is a plain int, so passing an integer, menu or raw ID where a layout is
     * expected still compiles. The mix-up only appears at run time, when inflation fails or loads
     * the wrong resource.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_select_dialog_material = 0x7f030018;
    /**
     * Because the indices follow name order, a new layout whose name sorts before this one would
     * take this index and push every later entry up by one. Any code or stored data that keeps the
     * number instead of the field name would then open a different layout.
     */
    public static final int activity_main = 0x7f030019;
    public static final int activity_navigation = 0x7f03001a;
    public static final int activity_setting = 0x7f03001b;
    public static final int activity_setup_dialog = 0x7f03001c;
    public static final int activity_theme_local = 0x7f03001d;
    public static final int additional_subtype_dialog = 0x7f03001e;
    public static final int art_icon = 0x7f03001f;
    public static final int art_icon_online = 0x7f030020;
    public static final int art_page = 0x7f030021;
    public static final int art_palettes_view = 0x7f030022;
    public static final int design_layout_snackbar = 0x7f030023;
    public static final int design_layout_snackbar_include = 0x7f030024;
    public static final int design_layout_tab_icon = 0x7f030025;
    public static final int design_layout_tab_text = 0x7f030026;
    public static final int design_menu_item_action_area = 0x7f030027;
    public static final int design_navigation_item = 0x7f030028;
    public static final int design_navigation_item_header = 0x7f030029;
    public static final int design_navigation_item_separator = 0x7f03002a;
    public static final int design_navigation_item_subheader = 0x7f03002b;
    public static final int design_navigation_menu = 0x7f03002c;
    public static final int design_navigation_menu_item = 0x7f03002d;
    public static final int dialog_local_theme_play = 0x7f03002e;
    public static final int dictionary_line = 0x7f03002f;
    public static final int download_over_metered = 0x7f030030;
    public static final int emoji_art_item = 0x7f030031;
    public static final int emoji_keyboard_page = 0x7f030032;
    public static final int emoji_keyboard_tab_icon = 0x7f030033;
    public static final int emoji_keyboard_tab_label = 0x7f030034;
    public static final int emoji_palettes_view = 0x7f030035;
    public static final int emoticons_keyboard_page = 0x7f030036;
    public static final int emoticons_palettes_view = 0x7f030037;
    public static final int fragment_color_setting = 0x7f030038;
    public static final int fragment_font_setting = 0x7f030039;
    public static final int fragment_personalize = 0x7f03003a;
    public static final int fragment_sound_setting = 0x7f03003b;
    public static final int fragment_theme_recommend_ranking = 0x7f03003c;
    public static final int fragment_wallpaper = 0x7f03003d;
    public static final int fragment_with_sliding_tab = 0x7f03003e;
    public static final int griditem_color_setting = 0x7f03003f;
    public static final int griditem_font_setting = 0x7f030040;
    public static final int griditem_sound = 0x7f030041;
    public static final int hint_add_to_dictionary = 0x7f030042;
    public static final int hours = 0x7f030043;
    /**
     * The same rule applies here. Reference the field, and never write 0x7f030044 directly into
     * XML, preferences or other classes.
     */
    public static final int input_view = 0x7f030044;
    public static final int item_emoticon = 0x7f030045;
    public static final int item_theme_local = 0x7f030046;
    public static final int item_theme_ranking = 0x7f030047;
    public static final int item_theme_recommend = 0x7f030048;
    public static final int item_wallpaper = 0x7f030049;
    public static final int key_preview_gb = 0x7f03004a;
    public static final int key_preview_ics = 0x7f03004b;
    public static final int keyboard_bottom_nav = 0x7f03004c;
    public static final int layout_loading_normal = 0x7f03004d;
    public static final int layout_main = 0x7f03004e;
    public static final int layout_more_holder = 0x7f03004f;
    public static final int layout_navigation_draw = 0x7f030050;
    public static final int layout_network_error = 0x7f030051;
    public static final int loading_page = 0x7f030052;
    public static final int more_keys_keyboard = 0x7f030053;
    public static final int more_suggestions = 0x7f030054;
    public static final int notification_media_action = 0x7f030055;
    public static final int notification_media_cancel_action = 0x7f030056;
    public static final int notification_template_big_media = 0x7f030057;
    public static final int notification_template_big_media_narrow = 0x7f030058;
    public static final int notification_template_lines = 0x7f030059;
    public static final int notification_template_media = 0x7f03005a;
    public static final int notification_template_part_chronometer = 0x7f03005b;
    public static final int notification_template_part_time = 0x7f03005c;
    public static final int online_art_page_layout = 0x7f03005d;
    public static final int research_feedback_activity = 0x7f03005e;
    public static final int research_feedback_fragment_layout = 0x7f03005f;
    public static final int research_feedback_layout = 0x7f030060;
    public static final int seek_bar_dialog = 0x7f030061;
    public static final int select_dialog_item_material = 0x7f030062;
    public static final int select_dialog_multichoice_material = 0x7f030063;
    public static final int select_dialog_singlechoice_material = 0x7f030064;
    public static final int sliding_tab_indicator = 0x7f030065;
    public static final int solo_search_activity_main = 0x7f030066;
    public static final int solo_search_box_view = 0x7f030067;
    public static final int solo_search_card_ad_banner = 0x7f030068;
    public static final int solo_search_card_ads = 0x7f030069;
    public static final int solo_search_card_footer = 0x7f03006a;
    public static final int solo_search_card_funny = 0x7f03006b;
    public static final int solo_search_card_game = 0x7f03006c;
    public static final int solo_search_card_header = 0x7f03006d;
    public static final int solo_search_card_hotword = 0x7f03006e;
    public static final int solo_search_card_hotword_large_item = 0x7f03006f;
    public static final int solo_search_card_hotword_small_item = 0x7f030070;
    public static final int solo_search_card_native_ad_pager_item = 0x7f030071;
    public static final int solo_search_card_native_ad_unit = 0x7f030072;
    public static final int solo_search_card_network_invalid = 0x7f030073;
    public static final int solo_search_card_news = 0x7f030074;
    public static final int solo_search_card_news_item = 0x7f030075;
    public static final int solo_search_card_video = 0x7f030076;
    public static final int solo_search_dialog_title = 0x7f030077;
    public static final int solo_search_divider_horizontal = 0x7f030078;
    public static final int solo_search_titlebar = 0x7f030079;
    public static final int solo_search_yssdk_custom_header = 0x7f03007a;
    public static final int suggestion_divider = 0x7f03007b;
    public static final int suggestion_info = 0x7f03007c;
    public static final int suggestion_word = 0x7f03007d;
    public static final int suggestions_strip = 0x7f03007e;
    public static final int support_simple_spinner_dropdown_item = 0x7f03007f;
    public static final int user_dictionary_add_word = 0x7f030080;
    public static final int user_dictionary_add_word_fullscreen = 0x7f030081;
    public static final int user_dictionary_item = 0x7f030082;
    public static final int user_dictionary_preference_list_fragment = 0x7f030083;
    public static final int view_toolbar = 0x7f030084;
    public static final int yssdk_bing_attribution_footer = 0x7f030085;
    public static final int yssdk_contact_info = 0x7f030086;
    public static final int yssdk_copyright_message = 0x7f030087;
    public static final int yssdk_enhancement_title = 0x7f030088;
    public static final int yssdk_image_gallery = 0x7f030089;
    public static final int yssdk_image_list_justified = 0x7f03008a;
    public static final int yssdk_justified_item = 0x7f03008b;
    public static final int yssdk_listening = 0x7f03008c;
    public static final int yssdk_local_display_icon = 0x7f03008d;
    public static final int yssdk_local_preview = 0x7f03008e;
    public static final int yssdk_local_preview_activity = 0x7f03008f;
    public static final int yssdk_local_preview_header = 0x7f030090;
    public static final int yssdk_padding_cell = 0x7f030091;
    public static final int yssdk_preview_header = 0x7f030092;
    public static final int yssdk_progress_spinner_view = 0x7f030093;
    public static final int yssdk_result_error_message = 0x7f030094;
    public static final int yssdk_search_activity = 0x7f030095;
    public static final int yssdk_search_local_item = 0x7f030096;
    public static final int yssdk_search_local_item_row_one = 0x7f030097;
    public static final int yssdk_search_pager_host_v2 = 0x7f030098;
    public static final int yssdk_search_pager_tabs_v2 = 0x7f030099;
    public static final int yssdk_search_pager_tabs_v3 = 0x7f03009a;
    public static final int yssdk_search_result_local_page = 0x7f03009b;
    public static final int yssdk_search_result_video_page = 0x7f03009c;
    public static final int yssdk_search_result_web_page = 0x7f03009d;
    public static final int yssdk_search_suggest_page = 0x7f03009e;
    public static final int yssdk_search_tab = 0x7f03009f;
    public static final int yssdk_search_tip_item = 0x7f0300a0;
    public static final int yssdk_searchview_holder = 0x7f0300a1;
    public static final int yssdk_suggest_container = 0x7f0300a2;
    public static final int yssdk_suggest_item_one_row = 0x7f0300a3;
    public static final int yssdk_suggest_item_two_rows = 0x7f0300a4;
    public static final int yssdk_video_list_item = 0x7f0300a5;
    /**
     * The field name is the resource name, spelling included. Renaming the field alone breaks the
     * lookup by name through Resources.getIdentifier, and the layout file must keep the same name.
     */
    public static final int ysssdk_search_browser_view = 0x7f0300a6;
}
