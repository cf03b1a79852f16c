package com.samsung.android.shealthmonitor.ecg;

/**
 * Holds one int constant per drawable resource, keyed by resource name, for lookups through the
 * Android Resources API. The class is final and only has static members, so it is never
 * instantiated or subclassed. Each value must match the ID of the same name in the resource table
 * packaged with the app. An edited number here would make a lookup return a different drawable, or
 * throw Resources.NotFoundException, rather than fail at build time.
 */
public final class R$drawable {
    /**
     * Android resource IDs follow the 0xPPTTEEEE layout: package byte, type byte, then entry
     * index. For example, 2131230864 is 0x7F080090, which is package 0x7F, type 0x08 and entry
     * 0x90 (144). Every constant in this class shares the 0x7F08 prefix, so only the low 16 bits
     * differ between drawables.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230864;
    public static final int abc_action_bar_item_background_material = 2131230865;
    public static final int abc_btn_borderless_material = 2131230866;
    public static final int abc_btn_check_material = 2131230867;
    public static final int abc_btn_check_material_anim = 2131230868;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230869;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230870;
    public static final int abc_btn_colored_material = 2131230871;
    public static final int abc_btn_default_mtrl_shape = 2131230872;
    public static final int abc_btn_radio_material = 2131230873;
    public static final int abc_btn_radio_material_anim = 2131230874;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230875;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230876;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230877;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230878;
    public static final int abc_cab_background_internal_bg = 2131230879;
    public static final int abc_cab_background_top_material = 2131230880;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230881;
    public static final int abc_control_background_material = 2131230882;
    public static final int abc_edit_text_material = 2131230883;
    public static final int abc_ic_ab_back_material = 2131230884;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230885;
    public static final int abc_ic_clear_material = 2131230886;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230887;
    public static final int abc_ic_go_search_api_material = 2131230888;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230889;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230890;
    public static final int abc_ic_menu_overflow_material = 2131230891;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230892;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230893;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230894;
    public static final int abc_ic_search_api_material = 2131230895;
    public static final int abc_ic_voice_search_api_material = 2131230896;
    public static final int abc_item_background_holo_dark = 2131230897;
    public static final int abc_item_background_holo_light = 2131230898;
    public static final int abc_list_divider_material = 2131230899;
    public static final int abc_list_divider_mtrl_alpha = 2131230900;
    public static final int abc_list_focused_holo = 2131230901;
    public static final int abc_list_longpressed_holo = 2131230902;
    public static final int abc_list_pressed_holo_dark = 2131230903;
    public static final int abc_list_pressed_holo_light = 2131230904;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230905;
    public static final int abc_list_selector_background_transition_holo_light = 2131230906;
    public static final int abc_list_selector_disabled_holo_dark = 2131230907;
    public static final int abc_list_selector_disabled_holo_light = 2131230908;
    public static final int abc_list_selector_holo_dark = 2131230909;
    public static final int abc_list_selector_holo_light = 2131230910;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230911;
    public static final int abc_popup_background_mtrl_mult = 2131230912;
    public static final int abc_ratingbar_indicator_material = 2131230913;
    public static final int abc_ratingbar_material = 2131230914;
    public static final int abc_ratingbar_small_material = 2131230915;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230916;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230917;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230918;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230919;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230920;
    public static final int abc_seekbar_thumb_material = 2131230921;
    public static final int abc_seekbar_tick_mark_material = 2131230922;
    public static final int abc_seekbar_track_material = 2131230923;
    public static final int abc_spinner_mtrl_am_alpha = 2131230924;
    public static final int abc_spinner_textfield_background_material = 2131230925;
    public static final int abc_star_black_48dp = 2131230926;
    public static final int abc_star_half_black_48dp = 2131230927;
    public static final int abc_switch_thumb_material = 2131230928;
    public static final int abc_switch_track_mtrl_alpha = 2131230929;
    public static final int abc_tab_indicator_material = 2131230930;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230931;
    public static final int abc_text_cursor_material = 2131230932;
    public static final int abc_text_select_handle_left_mtrl = 2131230933;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230934;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230935;
    public static final int abc_text_select_handle_middle_mtrl = 2131230936;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230937;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230938;
    public static final int abc_text_select_handle_right_mtrl = 2131230939;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230940;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230941;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230942;
    public static final int abc_textfield_default_mtrl_alpha = 2131230943;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230944;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230945;
    public static final int abc_textfield_search_material = 2131230946;
    public static final int abc_vector_test = 2131230947;
    public static final int accept_deny_dialog_negative_bg = 2131230948;
    public static final int accept_deny_dialog_positive_bg = 2131230949;
    public static final int action_item_background = 2131230950;
    public static final int action_item_icon_background = 2131230951;
    public static final int app_icon = 2131230952;
    public static final int black_bg = 2131230953;
    public static final int body_sensors = 2131230954;
    public static final int bottom_button_background_gradient = 2131230955;
    public static final int bottom_button_ripple = 2131230956;
    /**
     * The value jumps by 7 from bottom_button_ripple (2131230956) to this entry (2131230963). IDs
     * are not contiguous, so no code may derive one drawable's ID by adding an offset to a
     * neighbour's.
     */
    public static final int bt_phone_image = 2131230963;
    public static final int btn_checkbox_checked_mtrl = 2131230964;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230965;
    public static final int btn_checkbox_unchecked_mtrl = 2131230966;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230967;
    public static final int btn_radio_off_mtrl = 2131230968;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230969;
    public static final int btn_radio_on_mtrl = 2131230970;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230971;
    public static final int card_background = 2131230972;
    public static final int card_frame = 2131230973;
    public static final int card_frame_pressed = 2131230974;
    public static final int card_round_bg = 2131230975;
    public static final int caution_icon = 2131230976;
    /**
     * The value skips from 2131230976 to 2131230979 here. This is another gap in the sequence, so
     * the field count cannot be used to reckon the range of IDs.
     */
    public static final int close_button = 2131230979;
    public static final int common_full_open_on_phone = 2131230980;
    public static final int common_google_signin_btn_icon_dark = 2131230981;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230982;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230983;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230984;
    public static final int common_google_signin_btn_icon_disabled = 2131230985;
    public static final int common_google_signin_btn_icon_light = 2131230986;
    public static final int common_google_signin_btn_icon_light_focused = 2131230987;
    public static final int common_google_signin_btn_icon_light_normal = 2131230988;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230989;
    public static final int common_google_signin_btn_text_dark = 2131230990;
    public static final int common_google_signin_btn_text_dark_focused = 2131230991;
    public static final int common_google_signin_btn_text_dark_normal = 2131230992;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230993;
    public static final int common_google_signin_btn_text_disabled = 2131230994;
    public static final int common_google_signin_btn_text_light = 2131230995;
    public static final int common_google_signin_btn_text_light_focused = 2131230996;
    public static final int common_google_signin_btn_text_light_normal = 2131230997;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230998;
    public static final int confirmation_animation = 2131230999;
    public static final int contained_button_ripple = 2131231000;
    public static final int ecg_caution_icon = 2131231002;
    public static final int ecg_check_icon = 2131231003;
    public static final int ecg_checkbox = 2131231004;
    public static final int ecg_icon = 2131231005;
    public static final int ecg_icon_list = 2131231006;
    public static final int ecg_item_circle = 2131231007;
    public static final int ecg_measuring_end_mask = 2131231008;
    public static final int ecg_measuring_mask = 2131231009;
    public static final int ecg_selector_ripple_bg = 2131231010;
    public static final int ecg_symptom_item_bg = 2131231011;
    public static final int ecg_symptom_item_bg_lower_26 = 2131231012;
    public static final int ecg_symptom_item_bg_upper_26 = 2131231013;
    public static final int failure_animation = 2131231014;
    public static final int focus_bg = 2131231015;
    public static final int generic_confirmation = 2131231016;
    public static final int generic_confirmation_animation = 2131231017;
    public static final int googleg_disabled_color_18 = 2131231018;
    public static final int googleg_standard_color_18 = 2131231019;
    public static final int ic_add_white_24dp = 2131231020;
    public static final int ic_arrow_down_24dp = 2131231021;
    public static final int ic_cc_checkmark = 2131231022;
    public static final int ic_cc_clear = 2131231023;
    public static final int ic_cc_settings_button_bottom = 2131231024;
    public static final int ic_cc_settings_button_center = 2131231025;
    public static final int ic_cc_settings_button_e = 2131231026;
    public static final int ic_cc_settings_button_top = 2131231027;
    public static final int ic_expand_less_white_22 = 2131231028;
    public static final int ic_expand_more_white_22 = 2131231029;
    public static final int ic_full_cancel = 2131231030;
    public static final int ic_full_sad = 2131231031;
    /**
     * The value jumps by 2 from ic_full_sad (2131231031) to this entry (2131231033). Index
     * arithmetic across these fields would land on an ID that has no field in this class.
     */
    public static final int ic_more_horiz_24dp_wht = 2131231033;
    public static final int ic_more_vert_24dp_wht = 2131231034;
    /**
     * The value jumps by 6 from ic_more_vert_24dp_wht (2131231034) to this entry (2131231040). Any
     * range check over drawable IDs has to allow for such holes.
     */
    public static final int notification_action_background = 2131231040;
    public static final int notification_bg = 2131231041;
    public static final int notification_bg_low = 2131231042;
    public static final int notification_bg_low_normal = 2131231043;
    public static final int notification_bg_low_pressed = 2131231044;
    public static final int notification_bg_normal = 2131231045;
    public static final int notification_bg_normal_pressed = 2131231046;
    public static final int notification_icon_background = 2131231047;
    public static final int notification_template_icon_bg = 2131231048;
    public static final int notification_template_icon_low_bg = 2131231049;
    public static final int notification_tile_bg = 2131231050;
    public static final int notify_panel_notification_icon_bg = 2131231051;
    public static final int open_on_phone = 2131231052;
    public static final int open_on_phone_animation = 2131231053;
    public static final int permission_gradient_background = 2131231054;
    public static final int popup_btn_background = 2131231055;
    public static final int preference_list_divider_material = 2131231056;
    public static final int preference_wrapped_icon = 2131231057;
    public static final int rest_finger_icon = 2131231058;
    public static final int result_hr_icon_copy = 2131231059;
    public static final int samsung_health_monitor_bg = 2131231060;
    public static final int samsung_health_monitor_fg = 2131231061;
    public static final int selector_ripple_bg = 2131231062;
    public static final int selector_ripple_bottom_bg = 2131231063;
    public static final int selector_ripple_top_bg = 2131231064;
    public static final int seslw_alert_dialog_button_bar_background = 2131231065;
    public static final int seslw_bottom_left_round = 2131231066;
    public static final int seslw_bottom_right_round = 2131231067;
    public static final int seslw_btn_bottom = 2131231068;
    public static final int seslw_btn_bottom_background = 2131231069;
    public static final int seslw_btn_buttonbar_shape = 2131231070;
    public static final int seslw_btn_check = 2131231071;
    public static final int seslw_btn_check_off = 2131231072;
    public static final int seslw_btn_check_off_disable = 2131231073;
    public static final int seslw_btn_check_off_on = 2131231074;
    public static final int seslw_btn_check_on = 2131231075;
    public static final int seslw_btn_check_on_disable = 2131231076;
    public static final int seslw_btn_check_on_off = 2131231077;
    public static final int seslw_btn_check_small = 2131231078;
    public static final int seslw_btn_colored = 2131231079;
    public static final int seslw_btn_colored_background = 2131231080;
    public static final int seslw_btn_contained = 2131231081;
    public static final int seslw_btn_contained_background = 2131231082;
    public static final int seslw_btn_default = 2131231083;
    public static final int seslw_btn_default_background = 2131231084;
    public static final int seslw_btn_default_mask = 2131231085;
    public static final int seslw_btn_image_selectmode_check = 2131231086;
    public static final int seslw_btn_image_selectmode_check_off = 2131231087;
    public static final int seslw_btn_image_selectmode_check_off_on = 2131231088;
    public static final int seslw_btn_image_selectmode_check_on = 2131231089;
    public static final int seslw_btn_image_selectmode_check_on_disable = 2131231090;
    public static final int seslw_btn_image_selectmode_check_on_off = 2131231091;
    public static final int seslw_btn_indepth_icon = 2131231092;
    public static final int seslw_btn_list_selectmode_check = 2131231093;
    public static final int seslw_btn_list_selectmode_check_off = 2131231094;
    public static final int seslw_btn_list_selectmode_check_off_on = 2131231095;
    public static final int seslw_btn_list_selectmode_check_on = 2131231096;
    public static final int seslw_btn_list_selectmode_check_on_disable = 2131231097;
    public static final int seslw_btn_list_selectmode_check_on_off = 2131231098;
    public static final int seslw_btn_radio = 2131231099;
    public static final int seslw_btn_radio_off = 2131231100;
    public static final int seslw_btn_radio_off_disable = 2131231101;
    public static final int seslw_btn_radio_off_on = 2131231102;
    public static final int seslw_btn_radio_on = 2131231103;
    public static final int seslw_btn_radio_on_disable = 2131231104;
    public static final int seslw_btn_radio_on_off = 2131231105;
    public static final int seslw_btn_small_check = 2131231106;
    public static final int seslw_btn_small_check_off = 2131231107;
    public static final int seslw_btn_small_check_off_disable = 2131231108;
    public static final int seslw_btn_small_check_off_on = 2131231109;
    public static final int seslw_btn_small_check_on = 2131231110;
    public static final int seslw_btn_small_check_on_disable = 2131231111;
    public static final int seslw_btn_small_check_on_off = 2131231112;
    public static final int seslw_circle_btn_buttonbar_shape = 2131231113;
    public static final int seslw_circular_on_top = 2131231114;
    public static final int seslw_contained_button_bar_divider = 2131231115;
    public static final int seslw_control_background = 2131231116;
    public static final int seslw_control_small_background = 2131231117;
    public static final int seslw_fastscroll_thumb = 2131231118;
    public static final int seslw_fastscroll_thumb_alpha = 2131231119;
    public static final int seslw_fastscroll_track = 2131231120;
    public static final int seslw_fastscroll_track_alpha = 2131231121;
    public static final int seslw_go_to_top_dark = 2131231122;
    public static final int seslw_go_to_top_light = 2131231123;
    public static final int seslw_ic_basic_bottom_button_ic_add = 2131231124;
    public static final int seslw_ic_basic_bottom_button_ic_cancel = 2131231125;
    public static final int seslw_ic_basic_bottom_button_ic_delete = 2131231126;
    public static final int seslw_ic_basic_bottom_button_ic_done = 2131231127;
    public static final int seslw_ic_basic_bottom_button_ic_edit = 2131231128;
    public static final int seslw_ic_basic_bottom_button_ic_settings = 2131231129;
    public static final int seslw_indicator_fast_scroll_arrow = 2131231130;
    public static final int seslw_indicator_fast_scroll_bg = 2131231131;
    public static final int seslw_list_divider_dark = 2131231132;
    public static final int seslw_list_divider_light = 2131231133;
    public static final int seslw_list_go_to_top_dark = 2131231134;
    public static final int seslw_list_go_to_top_light = 2131231135;
    public static final int seslw_list_selector_dark = 2131231136;
    public static final int seslw_list_selector_light = 2131231137;
    public static final int seslw_primary_assist_btn_arrow = 2131231138;
    public static final int seslw_primary_assist_btn_bar = 2131231139;
    public static final int seslw_progress_circle = 2131231140;
    public static final int seslw_progress_circle_indeterminate = 2131231141;
    public static final int seslw_progress_circle_indeterminate_transition = 2131231142;
    public static final int seslw_progress_circle_small = 2131231143;
    public static final int seslw_switch_background = 2131231144;
    public static final int seslw_switch_thumb_off_default = 2131231145;
    public static final int seslw_switch_thumb_off_disabled_dark = 2131231146;
    public static final int seslw_switch_thumb_on_default = 2131231147;
    public static final int seslw_switch_thumb_on_disabled_dark = 2131231148;
    public static final int seslw_switch_thumb_selector_dark = 2131231149;
    public static final int seslw_switch_track_off_default = 2131231150;
    public static final int seslw_switch_track_off_disabled = 2131231151;
    public static final int seslw_switch_track_on_default = 2131231152;
    public static final int seslw_switch_track_on_disabled = 2131231153;
    public static final int seslw_switch_track_selector = 2131231154;
    public static final int seslw_toast_popup_fail = 2131231155;
    public static final int seslw_toast_popup_show_on_device = 2131231156;
    public static final int seslw_toast_popup_success = 2131231157;
    public static final int seslw_top_left_round = 2131231158;
    public static final int seslw_top_right_round = 2131231159;
    public static final int seslw_vector_drawable_progress = 2131231160;
    /**
     * The value jumps by 4 from seslw_vector_drawable_progress (2131231160) to this entry
     * (2131231164).
     */
    public static final int test_level_drawable = 2131231164;
    public static final int tooltip_frame_dark = 2131231165;
    public static final int tooltip_frame_light = 2131231166;
    /**
     * Each frame and each _r variant has its own unrelated constant. A sequence built from them
     * must list the fields explicitly, not count up from try_again_01 by fixed steps. For example,
     * try_again_04 is 2131231173, while try_again_03 is 2131231171, because try_again_03_r sits
     * between them.
     */
    public static final int try_again_01 = 2131231167;
    public static final int try_again_01_r = 2131231168;
    public static final int try_again_02 = 2131231169;
    public static final int try_again_02_r = 2131231170;
    public static final int try_again_03 = 2131231171;
    public static final int try_again_03_r = 2131231172;
    public static final int try_again_04 = 2131231173;
    public static final int tw_btn_check_off = 2131231174;
    public static final int tw_btn_check_off_holo_dark = 2131231175;
    public static final int tw_btn_check_on = 2131231176;
    public static final int tw_btn_check_on_holo_dark_02 = 2131231177;
    public static final int tw_list_check_ic = 2131231178;
    /**
     * The value jumps by 2 from tw_list_check_ic (2131231178) to this entry (2131231180). It jumps
     * by 2 again to wear_shealth_monitor_icon, and once more to widget_button_round_bg.
     */
    public static final int watch_ecg_app_icon = 2131231180;
    public static final int wear_shealth_monitor_icon = 2131231182;
    public static final int widget_button_round_bg = 2131231184;
    public static final int widget_ecg_preview = 2131231185;
    public static final int ws_action_item_background = 2131231186;
    public static final int ws_action_item_icon_background = 2131231187;
    public static final int ws_full_sad = 2131231188;
    public static final int ws_ic_expand_less_white_22 = 2131231189;
    public static final int ws_ic_expand_more_white_22 = 2131231190;
    public static final int ws_ic_more_horiz_24dp_wht = 2131231191;
    public static final int ws_ic_more_vert_24dp_wht = 2131231192;
    public static final int ws_open_on_phone_animation = 2131231193;
    public static final int ws_switch_thumb_material_anim = 2131231194;
    public static final int ws_switch_thumb_mtrl_14w = 2131231195;
    public static final int ws_switch_thumb_mtrl_15w = 2131231196;
    public static final int ws_switch_thumb_mtrl_16w = 2131231197;
    public static final int ws_switch_thumb_mtrl_17w = 2131231198;
    public static final int ws_switch_thumb_mtrl_18w = 2131231199;
    /**
     * This is the highest value in the class: 2131231200, which is 0x7F0801E0, entry index 480.
     * From the first entry at index 144, that spans 337 index slots, but fewer fields are
     * declared, because of the gaps noted above.
     */
    public static final int ws_switch_track_mtrl = 2131231200;
}
