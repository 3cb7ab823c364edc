package com.landeza.emojikeyboard;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte 0x7f, a type byte
 * that is 0x0a for every integer here, and a 16-bit entry index. For example, 0x7f0a000d is entry
 * 13 of this type, and the entries run from 0x0000 to 0x0048.
 */
public final class R$integer {
    /**
     * These are compile-time constants, so javac copies the number into every class that reads it.
     * Changing a value here leaves already-compiled callers holding the old number.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0a000d;
    public static final int abc_config_activityShortDur = 0x7f0a000e;
    public static final int abc_max_action_buttons = 0x7f0a0009;
    public static final int cancel_button_image_alpha = 0x7f0a000f;
    public static final int config_default_longpress_key_timeout = 0x7f0a0010;
    public static final int config_delay_before_fadeout_language_on_spacebar = 0x7f0a000a;
    public static final int config_delay_update_old_suggestions = 0x7f0a0011;
    public static final int config_delay_update_shift_state = 0x7f0a0012;
    public static final int config_delay_update_suggestions = 0x7f0a0013;
    public static final int config_double_space_period_timeout = 0x7f0a0014;
    public static final int config_gesture_dynamic_threshold_decay_duration = 0x7f0a0015;
    public static final int config_gesture_dynamic_time_threshold_from = 0x7f0a0016;
    public static final int config_gesture_dynamic_time_threshold_to = 0x7f0a0017;
    public static final int config_gesture_floating_preview_text_linger_timeout = 0x7f0a0018;
    public static final int config_gesture_recognition_minimum_time = 0x7f0a0019;
    public static final int config_gesture_recognition_update_time = 0x7f0a001a;
    public static final int config_gesture_static_time_threshold_after_fast_typing = 0x7f0a001b;
    public static final int config_gesture_trail_fadeout_duration = 0x7f0a001c;
    public static final int config_gesture_trail_fadeout_start_delay = 0x7f0a001d;
    public static final int config_gesture_trail_update_interval = 0x7f0a001e;
    public static final int config_ignore_alt_code_key_timeout = 0x7f0a001f;
    public static final int config_key_preview_linger_timeout = 0x7f0a0020;
    public static final int config_key_repeat_interval = 0x7f0a0021;
    public static final int config_key_repeat_start_timeout = 0x7f0a0022;
    public static final int config_keyboard_grid_height = 0x7f0a0023;
    public static final int config_keyboard_grid_width = 0x7f0a0024;
    public static final int config_language_on_spacebar_final_alpha = 0x7f0a0025;
    public static final int config_longpress_shift_lock_timeout = 0x7f0a0026;
    public static final int config_longpress_timeout_step = 0x7f0a0027;
    public static final int config_max_longpress_timeout = 0x7f0a0028;
    public static final int config_max_more_keys_column = 0x7f0a000b;
    public static final int config_max_vibration_duration = 0x7f0a0029;
    public static final int config_min_longpress_timeout = 0x7f0a002a;
    public static final int config_more_keys_keyboard_fadein_anim_time = 0x7f0a002b;
    public static final int config_more_keys_keyboard_fadeout_anim_time = 0x7f0a002c;
    public static final int config_sliding_key_input_preview_body_ratio = 0x7f0a002d;
    public static final int config_sliding_key_input_preview_shadow_ratio = 0x7f0a002e;
    public static final int config_suppress_key_preview_after_batch_input_duration = 0x7f0a002f;
    public static final int config_touch_noise_threshold_time = 0x7f0a0030;
    public static final int design_snackbar_text_max_lines = 0x7f0a000c;
    public static final int emoji_keyboard_max_key_count = 0x7f0a0007;
    public static final int gesture_trail_body_ratio = 0x7f0a0031;
    public static final int gesture_trail_max_interpolation_angular_threshold = 0x7f0a0032;
    public static final int gesture_trail_max_interpolation_segments = 0x7f0a0033;
    public static final int gesture_trail_shadow_ratio = 0x7f0a0034;
    /**
     * Resources.getInteger throws Resources.NotFoundException for an ID that is missing from the
     * packaged resource table; it does not fall back to a default.
     */
    public static final int google_play_services_version = 0x7f0a0035;
    public static final int log_screen_metrics = 0x7f0a0004;
    public static final int max_more_suggestions_row = 0x7f0a0008;
    public static final int sentence_separator = 0x7f0a0006;
    /**
     * Entries 0x0000 to 0x000c do not follow name order, while entries from 0x000d on do. Never
     * infer one index from a neighbouring name.
     */
    public static final int setup_body_weight_in_screen = 0x7f0a0000;
    public static final int setup_title_weight_in_screen = 0x7f0a0001;
    public static final int setup_welcome_video_end_padding_weight_in_screen = 0x7f0a0002;
    public static final int setup_welcome_video_weight_in_screen = 0x7f0a0003;
    public static final int slide_duration = 0x7f0a0036;
    public static final int slide_in_duration = 0x7f0a0037;
    public static final int solo_search_config_search_engine = 0x7f0a0038;
    public static final int solo_search_config_search_pattern = 0x7f0a0039;
    public static final int solo_search_first_visible = 0x7f0a003a;
    public static final int solo_search_forth_visible = 0x7f0a003b;
    public static final int solo_search_funny_visibility = 0x7f0a003c;
    public static final int solo_search_game_visibility = 0x7f0a003d;
    public static final int solo_search_hotnews_visibility = 0x7f0a003e;
    public static final int solo_search_second_visible = 0x7f0a003f;
    public static final int solo_search_third_visible = 0x7f0a0040;
    public static final int solo_search_video_visibility = 0x7f0a0041;
    public static final int status_bar_notification_info_maxnum = 0x7f0a0042;
    public static final int suggestions_count_in_strip = 0x7f0a0043;
    public static final int user_dictionary_max_word_length = 0x7f0a0044;
    public static final int yssdk_max_image_size = 0x7f0a0005;
    public static final int yssdk_page_margin = 0x7f0a0045;
    public static final int yssdk_top_padding_offset_boss_px = 0x7f0a0046;
    public static final int yssdk_top_padding_offset_px = 0x7f0a0047;
    public static final int yssdk_video_background_scale_factor = 0x7f0a0048;
}
