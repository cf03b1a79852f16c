package com.samsung.android.shealthmonitor.home;

/**
 * Holds the resource IDs of the string resources, one int per name. Every field except one is a
 * compile-time constant, so javac copies its value into each class that reads it. Changing a value
 * here without recompiling those callers leaves them holding the old number.
 */
public final class R$string {
    /**
     * IDs rise in the same order as the names sort, but they are not contiguous. For example, the
     * next field after 0x7f10001d is 0x7f100021. Never derive one ID from another by adding an
     * offset.
     */
    public static final int a11y_no_data = 0x7f100000;
    public static final int a11y_no_permission = 0x7f100001;
    public static final int a11y_template_range = 0x7f100002;
    public static final int abc_action_bar_home_description = 0x7f100003;
    public static final int abc_action_bar_up_description = 0x7f100004;
    public static final int abc_action_menu_overflow_description = 0x7f100005;
    public static final int abc_action_mode_done = 0x7f100006;
    public static final int abc_activity_chooser_view_see_all = 0x7f100007;
    public static final int abc_activitychooserview_choose_application = 0x7f100008;
    public static final int abc_capital_off = 0x7f100009;
    public static final int abc_capital_on = 0x7f10000a;
    public static final int abc_menu_alt_shortcut_label = 0x7f10000b;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f10000c;
    public static final int abc_menu_delete_shortcut_label = 0x7f10000d;
    public static final int abc_menu_enter_shortcut_label = 0x7f10000e;
    public static final int abc_menu_function_shortcut_label = 0x7f10000f;
    public static final int abc_menu_meta_shortcut_label = 0x7f100010;
    public static final int abc_menu_shift_shortcut_label = 0x7f100011;
    public static final int abc_menu_space_shortcut_label = 0x7f100012;
    public static final int abc_menu_sym_shortcut_label = 0x7f100013;
    public static final int abc_prepend_shortcut_label = 0x7f100014;
    public static final int abc_search_hint = 0x7f100015;
    public static final int abc_searchview_description_clear = 0x7f100016;
    public static final int abc_searchview_description_query = 0x7f100017;
    public static final int abc_searchview_description_search = 0x7f100018;
    public static final int abc_searchview_description_submit = 0x7f100019;
    public static final int abc_searchview_description_voice = 0x7f10001a;
    public static final int abc_shareactionprovider_share_with = 0x7f10001b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10001c;
    public static final int abc_toolbar_collapse_description = 0x7f10001d;
    /**
     * The index jumps from 0x1d to 0x21 here. The values in between belong to no field of this
     * class, so none of them is a valid string ID from this list.
     */
    public static final int app_name = 0x7f100021;
    public static final int base_alert = 0x7f100022;
    public static final int base_allow = 0x7f100023;
    public static final int base_button = 0x7f100024;
    public static final int base_continue_on_phone = 0x7f100025;
    public static final int base_deny = 0x7f100026;
    public static final int base_error_not_supported = 0x7f100027;
    public static final int base_error_you_need_a_samsung_phone = 0x7f100028;
    public static final int base_install_update = 0x7f100029;
    public static final int base_label_au_sponsor = 0x7f10002a;
    public static final int base_label_au_sponsor_address = 0x7f10002b;
    public static final int base_label_au_sponsor_ltd = 0x7f10002c;
    public static final int base_label_authorized_sz = 0x7f10002d;
    public static final int base_label_title = 0x7f10002e;
    public static final int base_label_version = 0x7f10002f;
    public static final int base_noti_phoneappinstall_action = 0x7f100030;
    public static final int base_noti_phoneappinstall_body = 0x7f100031;
    public static final int base_permission_needed = 0x7f100032;
    public static final int base_tts_check_box = 0x7f100033;
    public static final int base_tts_deselect = 0x7f100034;
    public static final int base_tts_select = 0x7f100035;
    public static final int battery_too_low = 0x7f100036;
    public static final int bp_calibrating = 0x7f100037;
    public static final int bp_calibration_enter_the_reading = 0x7f100038;
    public static final int bp_calibration_finish_title = 0x7f100039;
    public static final int bp_calibration_wear_guide_description = 0x7f10003a;
    public static final int bp_caution_do_not_interpret = 0x7f10003b;
    public static final int bp_dia = 0x7f10003c;
    public static final int bp_do_not_interpret_or_take_clinical_action = 0x7f10003d;
    public static final int bp_do_not_move_or_talk = 0x7f10003e;
    public static final int bp_download_app = 0x7f10003f;
    public static final int bp_error_detached = 0x7f100040;
    public static final int bp_error_low_temperature = 0x7f100041;
    public static final int bp_error_move = 0x7f100042;
    public static final int bp_error_object_is_interfering_with_the_band = 0x7f100043;
    public static final int bp_error_signal_is_weak = 0x7f100044;
    public static final int bp_first_measurement_finish_title = 0x7f100045;
    public static final int bp_in_progress = 0x7f100046;
    public static final int bp_install_it_on_your_phone = 0x7f100047;
    public static final int bp_label_model_name_br = 0x7f100048;
    public static final int bp_label_model_name_sg = 0x7f100049;
    public static final int bp_lable_os = 0x7f10004a;
    public static final int bp_learn_more_in_app = 0x7f10004b;
    public static final int bp_main_calibration_expired = 0x7f10004c;
    public static final int bp_main_calibration_guide = 0x7f10004d;
    public static final int bp_main_guide = 0x7f10004e;
    public static final int bp_measurement_finish_body = 0x7f10004f;
    public static final int bp_measuring = 0x7f100050;
    public static final int bp_mmhg = 0x7f100051;
    public static final int bp_not_supprot_guide_description = 0x7f100052;
    public static final int bp_now_you_can_take_a_blood_pressure = 0x7f100053;
    public static final int bp_out_of_range = 0x7f100054;
    public static final int bp_pd_bpm = 0x7f100055;
    public static final int bp_pd_of_pd = 0x7f100056;
    public static final int bp_pd_percent = 0x7f100057;
    public static final int bp_pd_percent_completed = 0x7f100058;
    public static final int bp_percent_symbol = 0x7f100059;
    public static final int bp_reading_falls_outside = 0x7f10005a;
    public static final int bp_ready_cal_guide = 0x7f10005b;
    public static final int bp_result = 0x7f10005c;
    public static final int bp_result_body_text = 0x7f10005d;
    public static final int bp_results_not_a_complete_diagnosis = 0x7f10005e;
    public static final int bp_second_measurement_finish_title = 0x7f10005f;
    public static final int bp_sit_still = 0x7f100060;
    public static final int bp_sys = 0x7f100061;
    public static final int bp_update_it_on_your_phone = 0x7f100062;
    public static final int bp_update_it_on_your_watch = 0x7f100063;
    public static final int bp_watch_measurement_finished = 0x7f100064;
    public static final int bp_wear_guide_description = 0x7f100065;
    public static final int bp_widget_calibration_expired = 0x7f100066;
    public static final int bp_widget_calibration_guide = 0x7f100067;
    public static final int bp_wrist_orientation_left = 0x7f100068;
    public static final int bp_wrist_orientation_right = 0x7f100069;
    public static final int bt_phone_disconnected = 0x7f10006a;
    public static final int buttons_rect_bottom_center = 0x7f10006c;
    public static final int buttons_rect_bottom_left = 0x7f10006d;
    public static final int buttons_rect_bottom_right = 0x7f10006e;
    public static final int buttons_rect_left_bottom = 0x7f10006f;
    public static final int buttons_rect_left_center = 0x7f100070;
    public static final int buttons_rect_left_top = 0x7f100071;
    public static final int buttons_rect_right_bottom = 0x7f100072;
    public static final int buttons_rect_right_center = 0x7f100073;
    public static final int buttons_rect_right_top = 0x7f100074;
    public static final int buttons_rect_top_center = 0x7f100075;
    public static final int buttons_rect_top_left = 0x7f100076;
    public static final int buttons_rect_top_right = 0x7f100077;
    public static final int buttons_round_bottom_center = 0x7f100078;
    public static final int buttons_round_bottom_left = 0x7f100079;
    public static final int buttons_round_bottom_left_lower = 0x7f10007a;
    public static final int buttons_round_bottom_left_upper = 0x7f10007b;
    public static final int buttons_round_bottom_right = 0x7f10007c;
    public static final int buttons_round_bottom_right_lower = 0x7f10007d;
    public static final int buttons_round_bottom_right_upper = 0x7f10007e;
    public static final int buttons_round_center_left = 0x7f10007f;
    public static final int buttons_round_center_right = 0x7f100080;
    public static final int buttons_round_top_center = 0x7f100081;
    public static final int buttons_round_top_left = 0x7f100082;
    public static final int buttons_round_top_left_lower = 0x7f100083;
    public static final int buttons_round_top_left_upper = 0x7f100084;
    public static final int buttons_round_top_right = 0x7f100085;
    public static final int buttons_round_top_right_lower = 0x7f100086;
    public static final int buttons_round_top_right_upper = 0x7f100087;
    public static final int cancel_button = 0x7f100088;
    public static final int common_google_play_services_enable_button = 0x7f100089;
    public static final int common_google_play_services_enable_text = 0x7f10008a;
    public static final int common_google_play_services_enable_title = 0x7f10008b;
    public static final int common_google_play_services_install_button = 0x7f10008c;
    public static final int common_google_play_services_install_text = 0x7f10008d;
    public static final int common_google_play_services_install_title = 0x7f10008e;
    public static final int common_google_play_services_notification_channel_name = 0x7f10008f;
    public static final int common_google_play_services_notification_ticker = 0x7f100090;
    public static final int common_google_play_services_unknown_issue = 0x7f100091;
    public static final int common_google_play_services_unsupported_text = 0x7f100092;
    public static final int common_google_play_services_update_button = 0x7f100093;
    public static final int common_google_play_services_update_text = 0x7f100094;
    public static final int common_google_play_services_update_title = 0x7f100095;
    public static final int common_google_play_services_updating_text = 0x7f100096;
    public static final int common_google_play_services_wear_update_text = 0x7f100097;
    public static final int common_label_gmbh = 0x7f100098;
    public static final int common_label_gmbh_detail = 0x7f100099;
    public static final int common_label_gmbh_detail_sz = 0x7f10009a;
    public static final int common_label_gmbh_sz = 0x7f10009b;
    public static final int common_learn_more = 0x7f10009c;
    public static final int common_open_on_phone = 0x7f10009d;
    public static final int common_signin_button_text = 0x7f10009e;
    public static final int common_signin_button_text_long = 0x7f10009f;
    /**
     * Field names match the resource names exactly, mixed case included, because the resource name
     * is what the field is looked up by.
     */
    public static final int complicationDrawable_noDataText = 0x7f1000a0;
    public static final int complicationDrawable_textTypeface = 0x7f1000a1;
    public static final int complicationDrawable_titleTypeface = 0x7f1000a2;
    public static final int confirmation_overlay_a11y_description_fail = 0x7f1000a3;
    public static final int confirmation_overlay_a11y_description_phone = 0x7f1000a4;
    public static final int confirmation_overlay_a11y_description_success = 0x7f1000a5;
    public static final int confirmation_overlay_a11y_type_image = 0x7f1000a6;
    public static final int copy = 0x7f1000a7;
    public static final int delete_some_files = 0x7f1000a8;
    public static final int dismiss_overlay_button_label = 0x7f1000a9;
    public static final int done_button = 0x7f1000aa;
    public static final int ecg_add = 0x7f1000ab;
    public static final int ecg_app_name = 0x7f1000ac;
    public static final int ecg_app_never_look_for_heart_attack = 0x7f1000ad;
    public static final int ecg_app_update_button = 0x7f1000ae;
    public static final int ecg_app_update_guide = 0x7f1000af;
    public static final int ecg_app_widget_guide = 0x7f1000b0;
    public static final int ecg_app_widget_onboarding_guide = 0x7f1000b1;
    public static final int ecg_app_widget_record_button = 0x7f1000b2;
    public static final int ecg_average_hr = 0x7f1000b3;
    public static final int ecg_chest_pain_or_pressure = 0x7f1000b4;
    public static final int ecg_dizziness = 0x7f1000b5;
    public static final int ecg_done = 0x7f1000b6;
    public static final int ecg_download_app = 0x7f1000b7;
    public static final int ecg_edit = 0x7f1000b8;
    public static final int ecg_error_10minutes = 0x7f1000b9;
    public static final int ecg_error_how_to_use = 0x7f1000ba;
    public static final int ecg_error_moisturize = 0x7f1000bb;
    public static final int ecg_error_snug_left = 0x7f1000bc;
    public static final int ecg_error_snug_right = 0x7f1000bd;
    public static final int ecg_fainting = 0x7f1000be;
    public static final int ecg_fatigue = 0x7f1000bf;
    public static final int ecg_feeling_unwell = 0x7f1000c0;
    /**
     * The index skips 0xc1 between this field and the previous one.
     */
    public static final int ecg_install_samsung_health_mobile_on_your_phone = 0x7f1000c2;
    public static final int ecg_keep_your_finger = 0x7f1000c3;
    public static final int ecg_label_model_name = 0x7f1000c4;
    public static final int ecg_label_model_name_br = 0x7f1000c5;
    public static final int ecg_label_model_name_sg = 0x7f1000c6;
    public static final int ecg_lable_os = 0x7f1000c7;
    public static final int ecg_measurement_default_description = 0x7f1000c8;
    public static final int ecg_measurement_progressing = 0x7f1000c9;
    public static final int ecg_no_need_to_press_top_button = 0x7f1000ca;
    public static final int ecg_none = 0x7f1000cb;
    public static final int ecg_on_boarding_check_guide = 0x7f1000cc;
    public static final int ecg_on_boarding_guide_left_wrist = 0x7f1000cd;
    public static final int ecg_on_boarding_guide_right_wrist = 0x7f1000ce;
    public static final int ecg_on_boarding_last_warning_text = 0x7f1000cf;
    public static final int ecg_on_boarding_last_warning_text_kr = 0x7f1000d0;
    public static final int ecg_on_boarding_middle_warning_text = 0x7f1000d1;
    public static final int ecg_other = 0x7f1000d2;
    public static final int ecg_pd_bpm = 0x7f1000d3;
    public static final int ecg_rapid_heartbeat_or_palpitations = 0x7f1000d4;
    public static final int ecg_recording_description = 0x7f1000d5;
    public static final int ecg_remain_still_for_better_recording = 0x7f1000d6;
    public static final int ecg_remain_time_unit = 0x7f1000d7;
    public static final int ecg_rest_your_finger = 0x7f1000d8;
    public static final int ecg_restart_app_guide = 0x7f1000d9;
    public static final int ecg_result_description = 0x7f1000da;
    public static final int ecg_result_subtitle_0 = 0x7f1000db;
    public static final int ecg_result_subtitle_1 = 0x7f1000dc;
    public static final int ecg_result_subtitle_2 = 0x7f1000dd;
    public static final int ecg_result_subtitle_3 = 0x7f1000de;
    public static final int ecg_result_title_0 = 0x7f1000df;
    public static final int ecg_result_title_1 = 0x7f1000e0;
    public static final int ecg_result_title_2 = 0x7f1000e1;
    public static final int ecg_result_title_3 = 0x7f1000e2;
    public static final int ecg_result_warning_guide = 0x7f1000e3;
    public static final int ecg_result_warning_guide_no_tag = 0x7f1000e4;
    public static final int ecg_save = 0x7f1000e5;
    public static final int ecg_select_symptom = 0x7f1000e6;
    public static final int ecg_serious_condition_title = 0x7f1000e7;
    public static final int ecg_shortness_of_breath = 0x7f1000e8;
    public static final int ecg_show_on_phone_guide = 0x7f1000e9;
    public static final int ecg_skipped_heartbeat = 0x7f1000ea;
    public static final int ecg_stay_still_and_keep_tour_finger = 0x7f1000eb;
    public static final int ecg_symptoms = 0x7f1000ec;
    public static final int ecg_the_app_never_looks_for_signs_of_a_heart_attack = 0x7f1000ed;
    public static final int ecg_wrist_guide_desc = 0x7f1000ee;
    public static final int ecg_wrist_guide_tap_setting = 0x7f1000ef;
    public static final int ecg_wrist_guide_tap_setting_button = 0x7f1000f0;
    public static final int expand_button_title = 0x7f1000f1;
    public static final int generic_cancel = 0x7f1000f2;
    public static final int generic_yes = 0x7f1000f3;
    /**
     * The index skips from 0xf3 to 0xf6 here.
     */
    public static final int library_android_database_sqlcipher_author = 0x7f1000f6;
    public static final int library_android_database_sqlcipher_authorWebsite = 0x7f1000f7;
    public static final int library_android_database_sqlcipher_isOpenSource = 0x7f1000f8;
    public static final int library_android_database_sqlcipher_libraryDescription = 0x7f1000f9;
    public static final int library_android_database_sqlcipher_libraryName = 0x7f1000fa;
    public static final int library_android_database_sqlcipher_libraryVersion = 0x7f1000fb;
    public static final int library_android_database_sqlcipher_libraryWebsite = 0x7f1000fc;
    public static final int library_android_database_sqlcipher_licenseLink = 0x7f1000fd;
    public static final int library_android_database_sqlcipher_repositoryLink = 0x7f1000fe;
    public static final int measure_button = 0x7f1000ff;
    public static final int navigation_drawer_content_description = 0x7f100100;
    public static final int not_enough_space = 0x7f100101;
    public static final int not_set = 0x7f100102;
    public static final int ok_button = 0x7f100103;
    public static final int open_phone_app_button = 0x7f100104;
    /**
     * From here, several odd indexes are skipped (0x105, 0x107, 0x109). IDs on either side of a
     * gap are not neighbours in meaning.
     */
    public static final int permission_notice_cause = 0x7f100106;
    public static final int permission_popup_text = 0x7f100108;
    public static final int permission_sensors = 0x7f10010a;
    public static final int preference_copied = 0x7f10010b;
    public static final int search_menu_title = 0x7f10010c;
    public static final int seslw_confirmation_overlay_a11y_description_custom_animation = 0x7f10010d;
    public static final int seslw_confirmation_overlay_a11y_description_no_animation = 0x7f10010e;
    public static final int seslw_font_family_condensed = 0x7f10010f;
    public static final int seslw_font_family_light = 0x7f100110;
    public static final int seslw_font_family_medium = 0x7f100111;
    public static final int seslw_font_family_num3m = 0x7f100112;
    public static final int seslw_font_family_regular = 0x7f100113;
    public static final int seslw_preferecne_badge_description = 0x7f100114;
    public static final int seslw_switch_off = 0x7f100115;
    public static final int seslw_switch_on = 0x7f100116;
    public static final int settings_button = 0x7f100117;
    public static final int shealth_monitor_bp_name = 0x7f100118;
    public static final int shealth_monitor_bp_name_abb = 0x7f100119;
    public static final int shealth_monitor_bp_name_label = 0x7f10011a;
    public static final int shealthmonitor_app_name = 0x7f10011b;
    /**
     * This is a blank final: it has no initializer and gets its value in the static block below.
     * That means it is not a constant expression. It cannot be used as a switch case label or an
     * annotation value, and javac does not inline it, so callers read the field at run time. That
     * read also triggers initialization of this class.
     */
    public static final int shealthmonitor_home_information;
    public static final int status_bar_notification_info_overflow = 0x7f10011d;
    public static final int summary_collapsed_preference_list = 0x7f10011e;
    /**
     * The index skips from 0x11e to 0x123 here.
     */
    public static final int time_difference_now = 0x7f100123;
    public static final int time_difference_short_days_and_hours = 0x7f100124;
    public static final int time_difference_short_hours_and_minutes = 0x7f100125;
    public static final int under_22_years_old = 0x7f100126;
    public static final int v7_preference_off = 0x7f100127;
    public static final int v7_preference_on = 0x7f100128;
    /**
     * The index skips 0x129 here.
     */
    public static final int ws_action_drawer_content_description = 0x7f10012a;
    public static final int ws_navigation_drawer_content_description = 0x7f10012b;

    static {
        // This is the single assignment to the blank final above. Java requires exactly one
        // definite assignment during class initialization. Removing this line, or assigning the
        // field a second time, is a compile error. The value continues the sorted sequence,
        // falling between 0x7f10011b and 0x7f10011d.
        shealthmonitor_home_information = 0x7f10011c;
    }
}
