package com.samsung.android.shealthmonitor.bp;

/**
 * String resource IDs. The same inlining applies: callers compiled against these values keep them,
 * so this class and the packed resources must come from the same build.
 */
public final class R$string {
    /**
     * 2131755008 is 0x7F100000, which is package 0x7F, type 0x10 and entry 0. The type byte is
     * 0x0E for layouts, 0x0F for plurals and 0x10 here. The same entry index therefore names a
     * different resource in each class, and an ID is only meaningful with the lookup for its own
     * kind.
     */
    public static final int a11y_no_data = 2131755008;
    public static final int a11y_no_permission = 2131755009;
    public static final int a11y_template_range = 2131755010;
    public static final int abc_action_bar_home_description = 2131755011;
    public static final int abc_action_bar_up_description = 2131755012;
    public static final int abc_action_menu_overflow_description = 2131755013;
    public static final int abc_action_mode_done = 2131755014;
    public static final int abc_activity_chooser_view_see_all = 2131755015;
    public static final int abc_activitychooserview_choose_application = 2131755016;
    public static final int abc_capital_off = 2131755017;
    public static final int abc_capital_on = 2131755018;
    public static final int abc_menu_alt_shortcut_label = 2131755019;
    public static final int abc_menu_ctrl_shortcut_label = 2131755020;
    public static final int abc_menu_delete_shortcut_label = 2131755021;
    public static final int abc_menu_enter_shortcut_label = 2131755022;
    public static final int abc_menu_function_shortcut_label = 2131755023;
    public static final int abc_menu_meta_shortcut_label = 2131755024;
    public static final int abc_menu_shift_shortcut_label = 2131755025;
    public static final int abc_menu_space_shortcut_label = 2131755026;
    public static final int abc_menu_sym_shortcut_label = 2131755027;
    public static final int abc_prepend_shortcut_label = 2131755028;
    public static final int abc_search_hint = 2131755029;
    public static final int abc_searchview_description_clear = 2131755030;
    public static final int abc_searchview_description_query = 2131755031;
    public static final int abc_searchview_description_search = 2131755032;
    public static final int abc_searchview_description_submit = 2131755033;
    public static final int abc_searchview_description_voice = 2131755034;
    public static final int abc_shareactionprovider_share_with = 2131755035;
    public static final int abc_shareactionprovider_share_with_application = 2131755036;
    public static final int abc_toolbar_collapse_description = 2131755037;
    /**
     * The value jumps from 2131755037 to 2131755041. Entry indexes are not dense, so none of these
     * IDs can serve as an index into an array of strings.
     */
    public static final int app_name = 2131755041;
    public static final int base_alert = 2131755042;
    public static final int base_allow = 2131755043;
    public static final int base_button = 2131755044;
    public static final int base_continue_on_phone = 2131755045;
    public static final int base_deny = 2131755046;
    public static final int base_error_not_supported = 2131755047;
    public static final int base_error_you_need_a_samsung_phone = 2131755048;
    public static final int base_install_update = 2131755049;
    public static final int base_label_au_sponsor = 2131755050;
    public static final int base_label_au_sponsor_address = 2131755051;
    public static final int base_label_au_sponsor_ltd = 2131755052;
    public static final int base_label_authorized_sz = 2131755053;
    public static final int base_label_title = 2131755054;
    public static final int base_label_version = 2131755055;
    public static final int base_noti_phoneappinstall_action = 2131755056;
    public static final int base_noti_phoneappinstall_body = 2131755057;
    public static final int base_permission_needed = 2131755058;
    public static final int base_tts_check_box = 2131755059;
    public static final int base_tts_deselect = 2131755060;
    public static final int base_tts_select = 2131755061;
    public static final int battery_too_low = 2131755062;
    public static final int bp_calibrating = 2131755063;
    public static final int bp_calibration_enter_the_reading = 2131755064;
    public static final int bp_calibration_finish_title = 2131755065;
    public static final int bp_calibration_wear_guide_description = 2131755066;
    public static final int bp_caution_do_not_interpret = 2131755067;
    public static final int bp_dia = 2131755068;
    public static final int bp_do_not_interpret_or_take_clinical_action = 2131755069;
    public static final int bp_do_not_move_or_talk = 2131755070;
    public static final int bp_download_app = 2131755071;
    public static final int bp_error_detached = 2131755072;
    public static final int bp_error_low_temperature = 2131755073;
    public static final int bp_error_move = 2131755074;
    public static final int bp_error_object_is_interfering_with_the_band = 2131755075;
    public static final int bp_error_signal_is_weak = 2131755076;
    public static final int bp_first_measurement_finish_title = 2131755077;
    public static final int bp_in_progress = 2131755078;
    public static final int bp_install_it_on_your_phone = 2131755079;
    public static final int bp_label_model_name_br = 2131755080;
    public static final int bp_label_model_name_sg = 2131755081;
    public static final int bp_lable_os = 2131755082;
    public static final int bp_learn_more_in_app = 2131755083;
    public static final int bp_main_calibration_expired = 2131755084;
    public static final int bp_main_calibration_guide = 2131755085;
    public static final int bp_main_guide = 2131755086;
    public static final int bp_measurement_finish_body = 2131755087;
    public static final int bp_measuring = 2131755088;
    public static final int bp_mmhg = 2131755089;
    public static final int bp_not_supprot_guide_description = 2131755090;
    public static final int bp_now_you_can_take_a_blood_pressure = 2131755091;
    public static final int bp_out_of_range = 2131755092;
    public static final int bp_pd_bpm = 2131755093;
    public static final int bp_pd_of_pd = 2131755094;
    public static final int bp_pd_percent = 2131755095;
    public static final int bp_pd_percent_completed = 2131755096;
    public static final int bp_percent_symbol = 2131755097;
    public static final int bp_reading_falls_outside = 2131755098;
    public static final int bp_ready_cal_guide = 2131755099;
    public static final int bp_result = 2131755100;
    public static final int bp_result_body_text = 2131755101;
    public static final int bp_results_not_a_complete_diagnosis = 2131755102;
    public static final int bp_second_measurement_finish_title = 2131755103;
    public static final int bp_sit_still = 2131755104;
    public static final int bp_sys = 2131755105;
    public static final int bp_update_it_on_your_phone = 2131755106;
    public static final int bp_update_it_on_your_watch = 2131755107;
    public static final int bp_watch_measurement_finished = 2131755108;
    public static final int bp_wear_guide_description = 2131755109;
    public static final int bp_widget_calibration_expired = 2131755110;
    public static final int bp_widget_calibration_guide = 2131755111;
    public static final int bp_wrist_orientation_left = 2131755112;
    public static final int bp_wrist_orientation_right = 2131755113;
    public static final int bt_phone_disconnected = 2131755114;
    /**
     * The value skips 2131755115. The buttons_ entries that follow are consecutive only as listed.
     */
    public static final int buttons_rect_bottom_center = 2131755116;
    public static final int buttons_rect_bottom_left = 2131755117;
    public static final int buttons_rect_bottom_right = 2131755118;
    public static final int buttons_rect_left_bottom = 2131755119;
    public static final int buttons_rect_left_center = 2131755120;
    public static final int buttons_rect_left_top = 2131755121;
    public static final int buttons_rect_right_bottom = 2131755122;
    public static final int buttons_rect_right_center = 2131755123;
    public static final int buttons_rect_right_top = 2131755124;
    public static final int buttons_rect_top_center = 2131755125;
    public static final int buttons_rect_top_left = 2131755126;
    public static final int buttons_rect_top_right = 2131755127;
    public static final int buttons_round_bottom_center = 2131755128;
    public static final int buttons_round_bottom_left = 2131755129;
    public static final int buttons_round_bottom_left_lower = 2131755130;
    public static final int buttons_round_bottom_left_upper = 2131755131;
    public static final int buttons_round_bottom_right = 2131755132;
    public static final int buttons_round_bottom_right_lower = 2131755133;
    public static final int buttons_round_bottom_right_upper = 2131755134;
    public static final int buttons_round_center_left = 2131755135;
    public static final int buttons_round_center_right = 2131755136;
    public static final int buttons_round_top_center = 2131755137;
    public static final int buttons_round_top_left = 2131755138;
    public static final int buttons_round_top_left_lower = 2131755139;
    public static final int buttons_round_top_left_upper = 2131755140;
    public static final int buttons_round_top_right = 2131755141;
    public static final int buttons_round_top_right_lower = 2131755142;
    public static final int buttons_round_top_right_upper = 2131755143;
    public static final int cancel_button = 2131755144;
    public static final int common_google_play_services_enable_button = 2131755145;
    public static final int common_google_play_services_enable_text = 2131755146;
    public static final int common_google_play_services_enable_title = 2131755147;
    public static final int common_google_play_services_install_button = 2131755148;
    public static final int common_google_play_services_install_text = 2131755149;
    public static final int common_google_play_services_install_title = 2131755150;
    public static final int common_google_play_services_notification_channel_name = 2131755151;
    public static final int common_google_play_services_notification_ticker = 2131755152;
    public static final int common_google_play_services_unknown_issue = 2131755153;
    public static final int common_google_play_services_unsupported_text = 2131755154;
    public static final int common_google_play_services_update_button = 2131755155;
    public static final int common_google_play_services_update_text = 2131755156;
    public static final int common_google_play_services_update_title = 2131755157;
    public static final int common_google_play_services_updating_text = 2131755158;
    public static final int common_google_play_services_wear_update_text = 2131755159;
    public static final int common_label_gmbh = 2131755160;
    public static final int common_label_gmbh_detail = 2131755161;
    public static final int common_label_gmbh_detail_sz = 2131755162;
    public static final int common_label_gmbh_sz = 2131755163;
    public static final int common_learn_more = 2131755164;
    public static final int common_open_on_phone = 2131755165;
    public static final int common_signin_button_text = 2131755166;
    public static final int common_signin_button_text_long = 2131755167;
    public static final int complicationDrawable_noDataText = 2131755168;
    public static final int complicationDrawable_textTypeface = 2131755169;
    public static final int complicationDrawable_titleTypeface = 2131755170;
    public static final int confirmation_overlay_a11y_description_fail = 2131755171;
    public static final int confirmation_overlay_a11y_description_phone = 2131755172;
    public static final int confirmation_overlay_a11y_description_success = 2131755173;
    public static final int confirmation_overlay_a11y_type_image = 2131755174;
    public static final int copy = 2131755175;
    public static final int delete_some_files = 2131755176;
    public static final int dismiss_overlay_button_label = 2131755177;
    public static final int done_button = 2131755178;
    /**
     * This is the largest jump in the class: from 2131755178 to 2131755249, a gap of 71. The new
     * entry index is 241 (0xF1).
     */
    public static final int expand_button_title = 2131755249;
    public static final int generic_cancel = 2131755250;
    public static final int generic_yes = 2131755251;
    /**
     * The value skips 2131755252 and 2131755253.
     */
    public static final int library_android_database_sqlcipher_author = 2131755254;
    public static final int library_android_database_sqlcipher_authorWebsite = 2131755255;
    public static final int library_android_database_sqlcipher_isOpenSource = 2131755256;
    public static final int library_android_database_sqlcipher_libraryDescription = 2131755257;
    public static final int library_android_database_sqlcipher_libraryName = 2131755258;
    public static final int library_android_database_sqlcipher_libraryVersion = 2131755259;
    public static final int library_android_database_sqlcipher_libraryWebsite = 2131755260;
    public static final int library_android_database_sqlcipher_licenseLink = 2131755261;
    public static final int library_android_database_sqlcipher_repositoryLink = 2131755262;
    public static final int measure_button = 2131755263;
    public static final int navigation_drawer_content_description = 2131755264;
    public static final int not_enough_space = 2131755265;
    public static final int not_set = 2131755266;
    public static final int ok_button = 2131755267;
    public static final int open_phone_app_button = 2131755268;
    /**
     * From here the IDs step by two in places (2131755268, 2131755270, 2131755272, 2131755274).
     * Only the listed values are valid string IDs in this class.
     */
    public static final int permission_notice_cause = 2131755270;
    public static final int permission_popup_text = 2131755272;
    public static final int permission_sensors = 2131755274;
    public static final int preference_copied = 2131755275;
    public static final int search_menu_title = 2131755276;
    public static final int seslw_confirmation_overlay_a11y_description_custom_animation = 2131755277;
    public static final int seslw_confirmation_overlay_a11y_description_no_animation = 2131755278;
    public static final int seslw_font_family_condensed = 2131755279;
    public static final int seslw_font_family_light = 2131755280;
    public static final int seslw_font_family_medium = 2131755281;
    public static final int seslw_font_family_num3m = 2131755282;
    public static final int seslw_font_family_regular = 2131755283;
    public static final int seslw_preferecne_badge_description = 2131755284;
    public static final int seslw_switch_off = 2131755285;
    public static final int seslw_switch_on = 2131755286;
    public static final int settings_button = 2131755287;
    public static final int shealth_monitor_bp_name = 2131755288;
    public static final int shealth_monitor_bp_name_abb = 2131755289;
    public static final int shealth_monitor_bp_name_label = 2131755290;
    public static final int shealthmonitor_app_name = 2131755291;
    /**
     * The value skips 2131755292.
     */
    public static final int status_bar_notification_info_overflow = 2131755293;
    public static final int summary_collapsed_preference_list = 2131755294;
    /**
     * The value jumps from 2131755294 to 2131755299.
     */
    public static final int time_difference_now = 2131755299;
    /**
     * Names starting time_difference_short_ appear here as plain strings and in the plurals class
     * as count-dependent text. Taking the ID from the wrong class gives a resource of the other
     * type, not the matching text.
     */
    public static final int time_difference_short_days_and_hours = 2131755300;
    public static final int time_difference_short_hours_and_minutes = 2131755301;
    public static final int under_22_years_old = 2131755302;
    public static final int v7_preference_off = 2131755303;
    public static final int v7_preference_on = 2131755304;
    /**
     * The value skips 2131755305.
     */
    public static final int ws_action_drawer_content_description = 2131755306;
    /**
     * The last entry is 2131755307, which is 0x7F10012B, entry 299. That is far below the 16-bit
     * limit on entry indexes.
     */
    public static final int ws_navigation_drawer_content_description = 2131755307;
}
