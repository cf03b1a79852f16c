package com.samsung.android.shealthmonitor.ecg;

public final class R {

    public static final class layout {
        public static final int abc_action_bar_title_item = 2131623936;
        public static final int abc_action_bar_up_container = 2131623937;
        public static final int abc_action_menu_item_layout = 2131623938;
        public static final int abc_action_menu_layout = 2131623939;
        public static final int abc_action_mode_bar = 2131623940;
        public static final int abc_action_mode_close_item_material = 2131623941;
        public static final int abc_activity_chooser_view = 2131623942;
        public static final int abc_activity_chooser_view_list_item = 2131623943;
        public static final int abc_alert_dialog_button_bar_material = 2131623944;
        public static final int abc_alert_dialog_material = 2131623945;
        public static final int abc_alert_dialog_title_material = 2131623946;
        public static final int abc_cascading_menu_item_layout = 2131623947;
        public static final int abc_dialog_title_material = 2131623948;
        public static final int abc_expanded_menu_layout = 2131623949;
        public static final int abc_list_menu_item_checkbox = 2131623950;
        public static final int abc_list_menu_item_icon = 2131623951;
        public static final int abc_list_menu_item_layout = 2131623952;
        public static final int abc_list_menu_item_radio = 2131623953;
        public static final int abc_popup_menu_header_item_layout = 2131623954;
        public static final int abc_popup_menu_item_layout = 2131623955;
        public static final int abc_screen_content_include = 2131623956;
        public static final int abc_screen_simple = 2131623957;
        public static final int abc_screen_simple_overlay_action_mode = 2131623958;
        public static final int abc_screen_toolbar = 2131623959;
        public static final int abc_search_dropdown_item_icons_2line = 2131623960;
        public static final int abc_search_view = 2131623961;
        public static final int abc_select_dialog_material = 2131623962;
        public static final int abc_tooltip = 2131623963;
        public static final int accept_deny_dialog = 2131623964;
        public static final int action_drawer_item_view = 2131623965;
        public static final int action_drawer_peek_view = 2131623966;
        public static final int action_drawer_title_view = 2131623967;
        public static final int alert_dialog_wearable = 2131623968;
        public static final int base_bottom_button_container = 2131623969;
        public static final int base_bottom_button_short_container = 2131623970;
        public static final int base_label_view = 2131623971;
        public static final int base_permission_dialog = 2131623972;
        public static final int base_selector_card = 2131623973;
        public static final int base_snug_view = 2131623974;
        public static final int bt_error_activity = 2131623996;
        public static final int custom_dialog = 2131623997;
        public static final int decomposition_config_activity = 2131623998;
        public static final int dismiss_overlay = 2131623999;
        public static final int ecg_check_phone_app_on_boarding_fragment = 2131624000;
        public static final int ecg_container_activity = 2131624001;
        public static final int ecg_guide_fragment = 2131624002;
        public static final int ecg_invalid_sensor_error_dialog = 2131624003;
        public static final int ecg_measure_activity = 2131624004;
        public static final int ecg_on_boarding_fragment = 2131624005;
        public static final int ecg_phone_app_install_fragment = 2131624006;
        public static final int ecg_ready_activity = 2131624007;
        public static final int ecg_result_activity = 2131624008;
        public static final int ecg_selector_card = 2131624009;
        public static final int ecg_serious_condition_dialog = 2131624010;
        public static final int ecg_symptom_list_item = 2131624011;
        public static final int ecg_symptom_select_fragment = 2131624012;
        public static final int ecg_symptom_title_item = 2131624013;
        public static final int ecg_update_required_fragment = 2131624014;
        public static final int ecg_widget_layout = 2131624015;
        public static final int ecg_widget_onboarding_layout = 2131624016;
        public static final int ecg_wrist_guide_layout = 2131624017;
        public static final int error_activity = 2131624018;
        public static final int error_activity_no_title = 2131624019;
        public static final int expand_button = 2131624020;
        public static final int image_frame = 2131624029;
        public static final int navigation_drawer_item_view = 2131624030;
        public static final int navigation_drawer_view = 2131624031;
        public static final int notification_action = 2131624032;
        public static final int notification_action_tombstone = 2131624033;
        public static final int notification_template_custom_big = 2131624034;
        public static final int notification_template_icon_group = 2131624035;
        public static final int notification_template_part_chronometer = 2131624036;
        public static final int notification_template_part_time = 2131624037;
        public static final int overlay_confirmation = 2131624038;
        public static final int preference = 2131624039;
        public static final int preference_category = 2131624040;
        public static final int preference_category_material = 2131624041;
        public static final int preference_dialog_edittext = 2131624042;
        public static final int preference_dropdown = 2131624043;
        public static final int preference_dropdown_material = 2131624044;
        public static final int preference_information = 2131624045;
        public static final int preference_information_material = 2131624046;
        public static final int preference_list_fragment = 2131624047;
        public static final int preference_material = 2131624048;
        public static final int preference_recyclerview = 2131624049;
        public static final int preference_widget_checkbox = 2131624050;
        public static final int preference_widget_seekbar = 2131624051;
        public static final int preference_widget_seekbar_material = 2131624052;
        public static final int preference_widget_switch = 2131624053;
        public static final int preference_widget_switch_compat = 2131624054;
        public static final int select_dialog_item_material = 2131624055;
        public static final int select_dialog_multichoice_material = 2131624056;
        public static final int select_dialog_singlechoice_material = 2131624057;
        public static final int seslw_alert_dialog_button_bar_material = 2131624058;
        public static final int seslw_alert_dialog_material = 2131624059;
        public static final int seslw_alert_dialog_title_material = 2131624060;
        public static final int seslw_ws_overlay_confirmation_text = 2131624061;
        public static final int seslw_ws_overlay_confirmation_text_icon = 2131624062;
        public static final int single_page_nav_drawer_1_item = 2131624064;
        public static final int single_page_nav_drawer_2_item = 2131624065;
        public static final int single_page_nav_drawer_3_item = 2131624066;
        public static final int single_page_nav_drawer_4_item = 2131624067;
        public static final int single_page_nav_drawer_5_item = 2131624068;
        public static final int single_page_nav_drawer_6_item = 2131624069;
        public static final int single_page_nav_drawer_7_item = 2131624070;
        public static final int single_page_nav_drawer_peek_view = 2131624071;
        public static final int support_simple_spinner_dropdown_item = 2131624072;
        public static final int watch_card_content = 2131624073;
        public static final int wearable_drawer_view = 2131624074;
        public static final int ws_action_drawer_item_view = 2131624075;
        public static final int ws_action_drawer_peek_view = 2131624076;
        public static final int ws_action_drawer_title_view = 2131624077;
        public static final int ws_navigation_drawer_item_view = 2131624078;
        public static final int ws_navigation_drawer_view = 2131624079;
        public static final int ws_overlay_confirmation = 2131624080;
        public static final int ws_single_page_nav_drawer_1_item = 2131624081;
        public static final int ws_single_page_nav_drawer_2_item = 2131624082;
        public static final int ws_single_page_nav_drawer_3_item = 2131624083;
        public static final int ws_single_page_nav_drawer_4_item = 2131624084;
        public static final int ws_single_page_nav_drawer_5_item = 2131624085;
        public static final int ws_single_page_nav_drawer_6_item = 2131624086;
        public static final int ws_single_page_nav_drawer_7_item = 2131624087;
        public static final int ws_single_page_nav_drawer_peek_view = 2131624088;
        public static final int ws_single_page_nav_drawer_text = 2131624089;
        public static final int ws_wearable_drawer_view = 2131624090;
        public static final int shealth_monitor_about_ecg_app_view = 2131624105;
        public static final int shealth_monitor_base_about_view_br = 2131624106;
        public static final int shealth_monitor_base_about_view_us = 2131624107;
        public static final int shealth_monitor_ecg_card = 2131624129;
        public static final int shealth_monitor_ecg_data_card = 2131624130;
        public static final int shealth_monitor_ecg_download_data_cancel = 2131624131;
        public static final int shealth_monitor_ecg_download_progress = 2131624132;
        public static final int shealth_monitor_ecg_history_actionbar = 2131624133;
        public static final int shealth_monitor_ecg_history_activity = 2131624134;
        public static final int shealth_monitor_ecg_history_recycler_item = 2131624135;
        public static final int shealth_monitor_ecg_history_tab = 2131624136;
        public static final int shealth_monitor_ecg_how_to_use_possible_result_activity = 2131624137;
        public static final int shealth_monitor_ecg_how_to_use_record_ecg_activity = 2131624138;
        public static final int shealth_monitor_ecg_how_to_use_record_ecg_view = 2131624139;
        public static final int shealth_monitor_ecg_how_to_use_troubleshooting_activity = 2131624140;
        public static final int shealth_monitor_ecg_how_to_use_troubleshooting_item = 2131624141;
        public static final int shealth_monitor_ecg_how_to_use_troubleshooting_sub_item = 2131624142;
        public static final int shealth_monitor_ecg_item = 2131624143;
        public static final int shealth_monitor_ecg_no_compatible_watch = 2131624144;
        public static final int shealth_monitor_ecg_on_boarding_activity = 2131624145;
        public static final int shealth_monitor_ecg_on_boarding_card = 2131624146;
        public static final int shealth_monitor_ecg_on_boarding_done_activity = 2131624147;
        public static final int shealth_monitor_ecg_on_boarding_done_step_view = 2131624148;
        public static final int shealth_monitor_ecg_on_boarding_possible_results = 2131624149;
        public static final int shealth_monitor_ecg_on_boarding_possible_results_item = 2131624150;
        public static final int shealth_monitor_ecg_on_boarding_view_0 = 2131624151;
        public static final int shealth_monitor_ecg_pdf_bottom_content_view = 2131624152;
        public static final int shealth_monitor_ecg_pdf_page_view = 2131624153;
        public static final int shealth_monitor_ecg_pdf_top_content_view = 2131624154;
        public static final int shealth_monitor_ecg_view_possible_results_dot_text = 2131624155;
        public static final int shealth_monitor_ecg_view_possible_results_text = 2131624156;
        public static final int shealth_monitor_ecg_wrist_guide_activity = 2131624157;
        public static final int shealth_monitor_how_to_use_ecg_activity = 2131624160;
        public static final int shealth_monitor_how_to_use_ecg_view = 2131624161;
        public static final int shealth_monitor_how_to_use_ecg_you_should_know_activity = 2131624162;
        public static final int shealth_monitor_permission_download_ecg_data_view = 2131624167;
        public static final int shealth_monitor_wrist_selection_view = 2131624173;
        public static final int shealth_monitor_ecg_on_boarding_view_1 = 2131624175;
        public static final int shealth_monitor_ecg_on_boarding_view_2 = 2131624176;
        public static final int shealth_monitor_ecg_on_boarding_view_3 = 2131624177;
        public static final int shealth_monitor_ecg_on_boarding_view_4 = 2131624178;
        public static final int shealth_monitor_ecg_on_boarding_view_4_220dp = 2131624179;
        public static final int shealth_monitor_ecg_label_tw_activity = 2131624705;
        public static final int shealth_monitor_ecg_item_detail_activity = 2131627520;
    }

    public static final class plurals {
        public static final int ecg_heartrate_description = 2131689475;
        public static final int ecg_remain_time_description = 2131689476;
        public static final int ecg_result_average_hr_description = 2131689477;
        public static final int time_difference_short_days = 2131689478;
        public static final int time_difference_short_hours = 2131689479;
        public static final int time_difference_short_minutes = 2131689480;
        public static final int time_difference_words_days = 2131689481;
        public static final int time_difference_words_hours = 2131689482;
        public static final int time_difference_words_minutes = 2131689483;
        public static final int base_tts_average_heart_rate_of_pd_beats_per_minute = 2131689484;
        public static final int base_tts_tab_recordings = 2131689485;
        public static final int common_quantity_selected = 2131689489;
    }

    public static final class string {
        public static final int ecg_tab_0 = 2131758080;
        public static final int ecg_tab_1 = 2131758081;
        public static final int ecg_tab_2 = 2131758082;
        public static final int ecg_tab_3 = 2131758083;
        public static final int ecg_tab_4 = 2131758084;
        public static final int ecg_item_detail_sinus_desc = 2131758085;
        public static final int ecg_item_detail_atrial_desc = 2131758086;
        public static final int ecg_item_detail_inconclusive_desc = 2131758087;
        public static final int how_to_use_ecg_troubleshooting_1 = 2131758339;
        public static final int how_to_use_ecg_troubleshooting_1_1 = 2131758340;
        public static final int how_to_use_ecg_troubleshooting_2 = 2131758341;
        public static final int how_to_use_ecg_troubleshooting_2_1 = 2131758342;
        public static final int how_to_use_ecg_troubleshooting_3 = 2131758343;
        public static final int how_to_use_ecg_troubleshooting_3_1 = 2131758344;
        public static final int how_to_use_ecg_troubleshooting_3_2_dot = 2131758345;
        public static final int how_to_use_ecg_troubleshooting_4 = 2131758346;
        public static final int how_to_use_ecg_troubleshooting_4_1 = 2131758347;
        public static final int ecg_on_boarding_possible_result_poor_desc2 = 2131758348;
        public static final int ecg_on_boarding_possible_result_sinus_desc2 = 2131758349;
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
        public static final int bt_phone_disconnected = 2131755114;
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
        public static final int ecg_add = 2131755179;
        public static final int ecg_app_name = 2131755180;
        public static final int ecg_app_never_look_for_heart_attack = 2131755181;
        public static final int ecg_app_update_button = 2131755182;
        public static final int ecg_app_update_guide = 2131755183;
        public static final int ecg_app_widget_guide = 2131755184;
        public static final int ecg_app_widget_onboarding_guide = 2131755185;
        public static final int ecg_app_widget_record_button = 2131755186;
        public static final int ecg_average_hr = 2131755187;
        public static final int ecg_chest_pain_or_pressure = 2131755188;
        public static final int ecg_dizziness = 2131755189;
        public static final int ecg_done = 2131755190;
        public static final int ecg_download_app = 2131755191;
        public static final int ecg_edit = 2131755192;
        public static final int ecg_error_10minutes = 2131755193;
        public static final int ecg_error_how_to_use = 2131755194;
        public static final int ecg_error_moisturize = 2131755195;
        public static final int ecg_error_snug_left = 2131755196;
        public static final int ecg_error_snug_right = 2131755197;
        public static final int ecg_fainting = 2131755198;
        public static final int ecg_fatigue = 2131755199;
        public static final int ecg_feeling_unwell = 2131755200;
        public static final int ecg_install_samsung_health_mobile_on_your_phone = 2131755202;
        public static final int ecg_keep_your_finger = 2131755203;
        public static final int ecg_label_model_name = 2131755204;
        public static final int ecg_label_model_name_br = 2131755205;
        public static final int ecg_label_model_name_sg = 2131755206;
        public static final int ecg_lable_os = 2131755207;
        public static final int ecg_measurement_default_description = 2131755208;
        public static final int ecg_measurement_progressing = 2131755209;
        public static final int ecg_no_need_to_press_top_button = 2131755210;
        public static final int ecg_none = 2131755211;
        public static final int ecg_on_boarding_check_guide = 2131755212;
        public static final int ecg_on_boarding_guide_left_wrist = 2131755213;
        public static final int ecg_on_boarding_guide_right_wrist = 2131755214;
        public static final int ecg_on_boarding_last_warning_text = 2131755215;
        public static final int ecg_on_boarding_last_warning_text_kr = 2131755216;
        public static final int ecg_on_boarding_middle_warning_text = 2131755217;
        public static final int ecg_other = 2131755218;
        public static final int ecg_pd_bpm = 2131755219;
        public static final int ecg_rapid_heartbeat_or_palpitations = 2131755220;
        public static final int ecg_recording_description = 2131755221;
        public static final int ecg_remain_still_for_better_recording = 2131755222;
        public static final int ecg_remain_time_unit = 2131755223;
        public static final int ecg_rest_your_finger = 2131755224;
        public static final int ecg_restart_app_guide = 2131755225;
        public static final int ecg_result_description = 2131755226;
        public static final int ecg_result_subtitle_0 = 2131755227;
        public static final int ecg_result_subtitle_1 = 2131755228;
        public static final int ecg_result_subtitle_2 = 2131755229;
        public static final int ecg_result_subtitle_3 = 2131755230;
        public static final int ecg_result_title_0 = 2131755231;
        public static final int ecg_result_title_1 = 2131755232;
        public static final int ecg_result_title_2 = 2131755233;
        public static final int ecg_result_title_3 = 2131755234;
        public static final int ecg_result_warning_guide = 2131755235;
        public static final int ecg_result_warning_guide_no_tag = 2131755236;
        public static final int ecg_save = 2131755237;
        public static final int ecg_select_symptom = 2131755238;
        public static final int ecg_serious_condition_title = 2131755239;
        public static final int ecg_shortness_of_breath = 2131755240;
        public static final int ecg_show_on_phone_guide = 2131755241;
        public static final int ecg_skipped_heartbeat = 2131755242;
        public static final int ecg_stay_still_and_keep_tour_finger = 2131755243;
        public static final int ecg_symptoms = 2131755244;
        public static final int ecg_the_app_never_looks_for_signs_of_a_heart_attack = 2131755245;
        public static final int ecg_wrist_guide_desc = 2131755246;
        public static final int ecg_wrist_guide_tap_setting = 2131755247;
        public static final int ecg_wrist_guide_tap_setting_button = 2131755248;
        public static final int expand_button_title = 2131755249;
        public static final int generic_cancel = 2131755250;
        public static final int generic_yes = 2131755251;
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
        public static final int shealthmonitor_app_name = 2131755291;
        public static final int status_bar_notification_info_overflow = 2131755293;
        public static final int summary_collapsed_preference_list = 2131755294;
        public static final int time_difference_now = 2131755299;
        public static final int time_difference_short_days_and_hours = 2131755300;
        public static final int time_difference_short_hours_and_minutes = 2131755301;
        public static final int under_22_years_old = 2131755302;
        public static final int v7_preference_off = 2131755303;
        public static final int v7_preference_on = 2131755304;
        public static final int ws_action_drawer_content_description = 2131755306;
        public static final int ws_navigation_drawer_content_description = 2131755307;
        public static final int base_note = 2131755327;
        public static final int base_tts_button = 2131755330;
        public static final int base_tts_checked = 2131755331;
        public static final int base_tts_collapsed = 2131755333;
        public static final int base_tts_expanded = 2131755334;
        public static final int base_tts_no_records_available = 2131755336;
        public static final int base_tts_not_checked = 2131755337;
        public static final int base_tts_not_selected = 2131755338;
        public static final int base_tts_radio_button = 2131755343;
        public static final int base_tts_selected = 2131755345;
        public static final int base_tts_tab_pd_of_pd = 2131755348;
        public static final int base_watch_connect = 2131755350;
        public static final int base_watch_connecting = 2131755351;
        public static final int baseui_button_cancel = 2131755352;
        public static final int baseui_button_ok = 2131755353;
        public static final int baseui_button_retry = 2131755354;
        public static final int baseui_button_save = 2131755355;
        public static final int common_about_manufacturer = 2131755367;
        public static final int common_about_version_s = 2131755368;
        public static final int common_accessories = 2131755369;
        public static final int common_cancel = 2131755372;
        public static final int common_delete = 2131755374;
        public static final int common_done = 2131755375;
        public static final int common_drawer = 2131755376;
        public static final int common_label = 2131755379;
        public static final int common_latest_sync_at = 2131755382;
        public static final int common_see_details = 2131755391;
        public static final int common_select_an_item = 2131755392;
        public static final int common_select_items = 2131755393;
        public static final int common_share = 2131755394;
        public static final int common_syncing = 2131755395;
        public static final int common_tracker_next = 2131755396;
        public static final int ecg_data_view_view_history = 2131755398;
        public static final int ecg_detail_symptoms = 2131755399;
        public static final int ecg_get_started = 2131755400;
        public static final int ecg_item_detail_deletion_dialog = 2131755401;
        public static final int ecg_item_detail_poor_desc = 2131755402;
        public static final int ecg_item_detail_share_this_report = 2131755403;
        public static final int ecg_on_boarding_caution = 2131755404;
        public static final int ecg_on_boarding_possible_result_atrial_title = 2131755405;
        public static final int ecg_on_boarding_possible_result_inconclusive_title = 2131755406;
        public static final int ecg_on_boarding_possible_result_poor_desc3 = 2131755407;
        public static final int ecg_on_boarding_possible_result_poor_title = 2131755408;
        public static final int ecg_on_boarding_possible_result_sinus_desc3 = 2131755409;
        public static final int ecg_on_boarding_possible_result_sinus_title = 2131755410;
        public static final int ecg_on_boarding_possible_result_title = 2131755411;
        public static final int ecg_on_boarding_view_0_desc2 = 2131755412;
        public static final int ecg_on_boarding_view_0_desc3 = 2131755413;
        public static final int ecg_on_boarding_view_3_desc4 = 2131755414;
        public static final int ecg_on_boarding_view_3_desc_kr = 2131755415;
        public static final int ecg_on_boarding_view_4_desc1 = 2131755416;
        public static final int ecg_on_boarding_view_4_title_left = 2131755417;
        public static final int ecg_on_boarding_view_4_title_right = 2131755418;
        public static final int ecg_on_boarding_view_last_desc1 = 2131755419;
        public static final int ecg_on_boarding_view_last_desc1_us = 2131755420;
        public static final int ecg_on_boarding_view_last_desc2 = 2131755421;
        public static final int ecg_on_boarding_view_last_desc2_right = 2131755422;
        public static final int ecg_on_boarding_view_last_desc3 = 2131755423;
        public static final int ecg_on_boarding_view_last_desc3_wear = 2131755424;
        public static final int ecg_on_boarding_view_last_title = 2131755425;
        public static final int ecg_on_boarding_view_last_title_all = 2131755426;
        public static final int ecg_pdf_average_heart_rate_bpm = 2131755427;
        public static final int ecg_pdf_bottom_info = 2131755428;
        public static final int ecg_pdf_bottom_info_wear = 2131755429;
        public static final int ecg_pdf_recorded_date = 2131755430;
        public static final int ecg_symptom_none = 2131755431;
        public static final int ecg_title = 2131755432;
        public static final int how_to_use = 2131755446;
        public static final int how_to_use_ecg_possible_result = 2131755447;
        public static final int how_to_use_ecg_record_ecg = 2131755448;
        public static final int how_to_use_ecg_troubleshooting = 2131755449;
        public static final int how_to_use_ecg_troubleshooting_3_3_dot = 2131755450;
        public static final int how_to_use_ecg_you_should_know = 2131755451;
        public static final int notification_ecg_data_sync_description = 2131755456;
        public static final int notification_ecg_data_sync_title = 2131755457;
        public static final int permission_download_ecg_data_button_download = 2131755458;
        public static final int permission_download_ecg_data_start_desc = 2131755459;
        public static final int permission_download_ecg_data_title = 2131755460;
        public static final int permission_download_ecg_download_complte_popup_description_complete_s = 2131755461;
        public static final int permission_download_ecg_download_complte_popup_description_error = 2131755462;
        public static final int permission_download_ecg_download_complte_popup_description_no_data = 2131755463;
        public static final int permission_download_ecg_download_complte_popup_title_complete = 2131755464;
        public static final int permission_download_ecg_download_complte_popup_title_error = 2131755465;
        public static final int permission_download_ecg_download_complte_popup_title_no_data = 2131755466;
        public static final int permission_download_ecg_downloading_progress = 2131755467;
        public static final int permission_download_ecg_downloading_progress_cancel_title = 2131755468;
        public static final int permission_download_ecg_downloading_progress_percent = 2131755469;
        public static final int popup_watch_update_description = 2131755472;
        public static final int shealth_ecg_ifu_update_description_later = 2131755476;
        public static final int shealth_monitor_all = 2131755478;
        public static final int shealth_monitor_ecg_intro_desc = 2131755519;
        public static final int shealth_monitor_ecg_label_app_name = 2131755520;
        public static final int shealth_monitor_ecg_label_classification = 2131755521;
        public static final int shealth_monitor_ecg_label_model_name = 2131755522;
        public static final int shealth_monitor_ecg_label_tw_label_title = 2131755523;
        public static final int shealth_monitor_proposition_head = 2131755524;
        public static final int shealth_monitor_something_went_wrong_try_again = 2131755525;
        public static final int shealth_monitor_unable_to_sync_data = 2131755527;
        public static final int shealth_monitor_unable_to_sync_data_watch_disconnected = 2131755528;
        public static final int wrist_selection_error_popup_description = 2131755529;
        public static final int wrist_selection_error_popup_title = 2131755530;
        public static final int wrist_selection_guide_desc_left = 2131755531;
        public static final int wrist_selection_guide_desc_right = 2131755532;
        public static final int wrist_selection_guide_watch_setting = 2131755533;
        public static final int wrist_selection_new_popup_title = 2131755534;
        public static final int wrist_selection_popup_title = 2131755535;
        public static final int ecg_on_boarding_view_0_title = 2131755541;
        public static final int ecg_on_boarding_view_2_title = 2131755542;
        public static final int ecg_on_boarding_view_3_title = 2131755543;
        public static final int ecg_on_boarding_view_4_title = 2131755544;
        public static final int ecg_on_boarding_possible_result_poor_desc = 2131755545;
        public static final int ecg_on_boarding_possible_result_poor_desc1 = 2131755546;
        public static final int ecg_on_boarding_possible_result_sinus_desc = 2131755547;
        public static final int ecg_on_boarding_possible_result_sinus_desc1 = 2131755548;
        public static final int ecg_on_boarding_possible_result_atrial_desc = 2131755549;
        public static final int ecg_on_boarding_possible_result_atrial_desc1 = 2131755550;
        public static final int ecg_on_boarding_possible_result_inconclusive_desc = 2131755551;
        public static final int ecg_on_boarding_possible_result_inconclusive_desc1 = 2131755552;
        public static final int ecg_symptom_rapid = 2131755553;
        public static final int ecg_symptom_skipped = 2131755554;
        public static final int ecg_symptom_fatigue = 2131755555;
        public static final int ecg_symptom_shorten = 2131755556;
        public static final int ecg_symptom_chest = 2131755557;
        public static final int ecg_symptom_fainting = 2131755558;
        public static final int ecg_symptom_dizziness = 2131755559;
        public static final int ecg_symptom_other = 2131755560;
        public static final int shealth_ecg_csv_title_array_name = 2131755561;
        public static final int shealth_ecg_csv_title_array_dob = 2131755562;
        public static final int shealth_ecg_csv_title_array_create = 2131755563;
        public static final int shealth_ecg_csv_title_array_hr = 2131755564;
        public static final int shealth_ecg_csv_title_array_classification = 2131755565;
        public static final int shealth_ecg_csv_title_array_symptom = 2131755566;
        public static final int shealth_ecg_csv_title_array_version = 2131755567;
        public static final int shealth_ecg_csv_title_array_device = 2131755568;
        public static final int shealth_ecg_csv_title_array_rate = 2131755569;
        public static final int shealth_ecg_csv_title_array_lead = 2131755570;
        public static final int shealth_ecg_csv_title_array_unit = 2131755571;
        public static final int base_no_compatible_watch_found = 2131755326;
        public static final int base_tts_header = 2131755335;
        public static final int popup_watch_update_title = 2131755573;
    }

    /**
     * Each value is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then entry
     * index. 2130903040 is 0x7F030000, so package 0x7F, type 0x03 and entry 0, and every ID in this
     * class shares the 0x7F03 prefix.
     */
    public static final class array {
      /**
       * These are compile-time constants, so javac copies the number into every class that reads it.
       * Changing a value here without rebuilding those classes leaves them holding the old ID.
       */
      public static final int android_wear_capabilities = 2130903040;
      public static final int circular_progress_layout_color_scheme_colors = 2130903041;
      /**
       * 2130903042 is 0x7F030002, entry 2 of the array type. It must match the entry index in the
       * packaged resource table, or lookups return another array or fail.
       */
      public static final int ecg_symptoms = 2130903042;
      public static final int progress_spinner_sequence = 2130903043;
        public static final int wrist_selection = 2130903044;
    }

    /**
     * All colour IDs share the prefix 0x7F06. For example, 2131099648 is 0x7F060000: package 0x7F,
     * type 0x06, entry 0. A value outside that prefix would point at a different resource type.
     */
    public static final class color {
      /**
       * Entry indexes start at 0 and mostly rise by one in name order. Because the field is static
       * final int, the number is inlined into readers and is not looked up through this class at run
       * time.
       */
      public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
      public static final int abc_background_cache_hint_selector_material_light = 2131099649;
      public static final int abc_color_highlight_material = 2131099650;
      public static final int abc_decor_view_status_guard = 2131099651;
      public static final int abc_decor_view_status_guard_light = 2131099652;
      public static final int abc_hint_foreground_material_dark = 2131099653;
      public static final int abc_hint_foreground_material_light = 2131099654;
      public static final int abc_primary_text_disable_only_material_dark = 2131099655;
      public static final int abc_primary_text_disable_only_material_light = 2131099656;
      public static final int abc_primary_text_material_dark = 2131099657;
      public static final int abc_primary_text_material_light = 2131099658;
      public static final int abc_search_url_text = 2131099659;
      public static final int abc_search_url_text_normal = 2131099660;
      public static final int abc_search_url_text_pressed = 2131099661;
      public static final int abc_search_url_text_selected = 2131099662;
      public static final int abc_secondary_text_material_dark = 2131099663;
      public static final int abc_secondary_text_material_light = 2131099664;
      public static final int abc_tint_btn_checkable = 2131099665;
      public static final int abc_tint_default = 2131099666;
      public static final int abc_tint_edittext = 2131099667;
      public static final int abc_tint_seek_thumb = 2131099668;
      public static final int abc_tint_spinner = 2131099669;
      public static final int abc_tint_switch_track = 2131099670;
      public static final int accent_material_dark = 2131099671;
      public static final int accent_material_light = 2131099672;
      public static final int action_button_background = 2131099673;
      public static final int ambient_mode_text = 2131099674;
      public static final int androidx_core_ripple_material_light = 2131099675;
      public static final int androidx_core_secondary_text_default_material_light = 2131099676;
      public static final int background_floating_material_dark = 2131099677;
      public static final int background_floating_material_light = 2131099678;
      public static final int background_material_dark = 2131099679;
      public static final int background_material_light = 2131099680;
      public static final int base_label_version = 2131099681;
      public static final int baseui_black = 2131099682;
      /**
       * The next field jumps from entry 35 to entry 38, so the indexes are not contiguous. Code must
       * never derive one colour ID from another by adding an offset.
       */
      public static final int baseui_bottom_button_text = 2131099683;
      /**
       * 2131099686 minus 2131099648 is 38, which is 0x26, giving 0x7F060026 for this entry.
       */
      public static final int baseui_white = 2131099686;
      public static final int black = 2131099687;
      public static final int black_54p = 2131099688;
      public static final int black_86p = 2131099689;
      public static final int blue_a400 = 2131099690;
      public static final int bottom_btn_confirm_color = 2131099691;
      /**
       * After this entry, 44 (0x2C), the next shown index is 52. Entries 45 to 51 have no field in
       * this class.
       */
      public static final int bottom_button_ripple = 2131099692;
      /**
       * 2131099700 is 0x7F060034, entry 52.
       */
      public static final int bpm = 2131099700;
      public static final int bright_foreground_disabled_material_dark = 2131099701;
      public static final int bright_foreground_disabled_material_light = 2131099702;
      public static final int bright_foreground_inverse_material_dark = 2131099703;
      public static final int bright_foreground_inverse_material_light = 2131099704;
      public static final int bright_foreground_material_dark = 2131099705;
      public static final int bright_foreground_material_light = 2131099706;
      public static final int btn_colored_background_material = 2131099707;
      public static final int btn_ripple_color = 2131099708;
      public static final int button_icon_color = 2131099709;
      public static final int button_material_dark = 2131099710;
      public static final int button_material_light = 2131099711;
      public static final int card_default_background = 2131099712;
      public static final int card_grey_text_color = 2131099713;
      public static final int card_text_color = 2131099714;
      public static final int circular_button = 2131099715;
      public static final int circular_button_disabled = 2131099716;
      public static final int circular_button_normal = 2131099717;
      public static final int circular_button_pressed = 2131099718;
      public static final int circular_progress_layout_background_color = 2131099719;
      public static final int circular_progress_layout_blue = 2131099720;
      public static final int circular_progress_layout_green = 2131099721;
      public static final int circular_progress_layout_red = 2131099722;
      /**
       * Entries 76 to 78 are skipped between this field and the next, so the range check used
       * elsewhere must accept gaps.
       */
      public static final int circular_progress_layout_yellow = 2131099723;
      public static final int common_google_signin_btn_text_dark = 2131099727;
      public static final int common_google_signin_btn_text_dark_default = 2131099728;
      public static final int common_google_signin_btn_text_dark_disabled = 2131099729;
      public static final int common_google_signin_btn_text_dark_focused = 2131099730;
      public static final int common_google_signin_btn_text_dark_pressed = 2131099731;
      public static final int common_google_signin_btn_text_light = 2131099732;
      public static final int common_google_signin_btn_text_light_default = 2131099733;
      public static final int common_google_signin_btn_text_light_disabled = 2131099734;
      public static final int common_google_signin_btn_text_light_focused = 2131099735;
      public static final int common_google_signin_btn_text_light_pressed = 2131099736;
      public static final int common_google_signin_btn_tint = 2131099737;
      public static final int complicationDrawable_backgroundColor = 2131099738;
      public static final int complicationDrawable_borderColor = 2131099739;
      public static final int complicationDrawable_highlightColor = 2131099740;
      public static final int complicationDrawable_iconColor = 2131099741;
      public static final int complicationDrawable_rangedValuePrimaryColor = 2131099742;
      public static final int complicationDrawable_rangedValueSecondaryColor = 2131099743;
      public static final int complicationDrawable_textColor = 2131099744;
      public static final int complicationDrawable_titleColor = 2131099745;
      public static final int config_scrim_color = 2131099746;
      public static final int contained_button_ripple = 2131099747;
      public static final int dark_blue = 2131099748;
      public static final int dark_grey = 2131099749;
      public static final int dark_red = 2131099750;
      public static final int default_error_title_color = 2131099751;
      public static final int dialog_background = 2131099752;
      public static final int dialog_shade_background = 2131099753;
      public static final int dim_foreground_disabled_material_dark = 2131099754;
      public static final int dim_foreground_disabled_material_light = 2131099755;
      public static final int dim_foreground_material_dark = 2131099756;
      public static final int dim_foreground_material_light = 2131099757;
      public static final int disabled_text_light = 2131099758;
      public static final int dismiss_close = 2131099759;
      public static final int dismiss_close_pressed = 2131099760;
      public static final int dismiss_overlay_bg = 2131099761;
      public static final int divider_color = 2131099762;
      public static final int ecg_card_item_bg = 2131099763;
      public static final int ecg_checkbox_border = 2131099764;
      public static final int ecg_primary = 2131099765;
      public static final int ecg_result_sub_title = 2131099766;
      public static final int ecg_result_white = 2131099767;
      public static final int ecg_symptom_button = 2131099768;
      public static final int ecg_symptom_card_bg = 2131099769;
      public static final int ecg_symptom_card_divider = 2131099770;
      public static final int error_color_material_dark = 2131099771;
      /**
       * Entry 125 has no field here; the next shown index is 126.
       */
      public static final int error_color_material_light = 2131099772;
      public static final int foreground_material_dark = 2131099774;
      public static final int foreground_material_light = 2131099775;
      public static final int functional_green = 2131099776;
      public static final int functional_orange = 2131099777;
      public static final int functional_red = 2131099778;
      public static final int gray = 2131099779;
      public static final int gray01 = 2131099780;
      public static final int gray02 = 2131099781;
      public static final int gray03 = 2131099782;
      public static final int gray04 = 2131099783;
      public static final int gray05 = 2131099784;
      public static final int gray06 = 2131099785;
      public static final int gray07 = 2131099786;
      public static final int green = 2131099787;
      public static final int grey = 2131099788;
      public static final int highlighted_text_material_dark = 2131099789;
      /**
       * Indexes 143 to 147 are absent before the next field, whose entry is 148 (0x94).
       */
      public static final int highlighted_text_material_light = 2131099790;
      /**
       * 2131099796 is 0x7F060094.
       */
      public static final int light_grey = 2131099796;
      public static final int material_blue_grey_800 = 2131099797;
      public static final int material_blue_grey_900 = 2131099798;
      public static final int material_blue_grey_950 = 2131099799;
      public static final int material_deep_teal_200 = 2131099800;
      public static final int material_deep_teal_500 = 2131099801;
      public static final int material_grey_100 = 2131099802;
      public static final int material_grey_300 = 2131099803;
      public static final int material_grey_50 = 2131099804;
      public static final int material_grey_600 = 2131099805;
      public static final int material_grey_800 = 2131099806;
      public static final int material_grey_850 = 2131099807;
      public static final int material_grey_900 = 2131099808;
      public static final int notification_action_color_filter = 2131099809;
      public static final int notification_icon_bg_color = 2131099810;
      public static final int orange = 2131099811;
      public static final int preference_fallback_accent_color = 2131099812;
      public static final int primary = 2131099813;
      public static final int primary_dark_material_dark = 2131099814;
      public static final int primary_dark_material_light = 2131099815;
      public static final int primary_material_dark = 2131099816;
      public static final int primary_material_light = 2131099817;
      public static final int primary_text = 2131099818;
      public static final int primary_text_dark = 2131099819;
      public static final int primary_text_default_material_dark = 2131099820;
      public static final int primary_text_default_material_light = 2131099821;
      public static final int primary_text_disabled_material_dark = 2131099822;
      public static final int primary_text_disabled_material_light = 2131099823;
      public static final int primary_text_light = 2131099824;
      public static final int red_a200 = 2131099825;
      public static final int ripple_color = 2131099826;
      public static final int ripple_material_dark = 2131099827;
      public static final int ripple_material_light = 2131099828;
      public static final int secondary_text_default_material_dark = 2131099829;
      public static final int secondary_text_default_material_light = 2131099830;
      public static final int secondary_text_disabled_material_dark = 2131099831;
      public static final int secondary_text_disabled_material_light = 2131099832;
      public static final int secondary_text_light = 2131099833;
      public static final int semitransparent_grey = 2131099834;
      /**
       * The seslw_ fields run without gaps from entry 187 (0x7F0600BB) to entry 306 (0x7F060132).
       * Inserting a name in the middle shifts every later index in the resource table, and these
       * constants must shift with it.
       */
      public static final int seslw_alert_dialog_message_color = 2131099835;
      public static final int seslw_alert_dialog_title_color = 2131099836;
      public static final int seslw_app_bar_background_color = 2131099837;
      public static final int seslw_app_bar_primary_text_color = 2131099838;
      public static final int seslw_background_dark = 2131099839;
      public static final int seslw_black = 2131099840;
      public static final int seslw_blue = 2131099841;
      public static final int seslw_blue_text = 2131099842;
      public static final int seslw_btn_background_color_dark = 2131099843;
      public static final int seslw_btn_background_color_light = 2131099844;
      public static final int seslw_btn_bottom_icon_disabled_color = 2131099845;
      public static final int seslw_btn_bottom_icon_enabled_color = 2131099846;
      public static final int seslw_btn_bottom_selector = 2131099847;
      public static final int seslw_btn_check_radio_default_color = 2131099848;
      public static final int seslw_btn_colored_borderless_text = 2131099849;
      public static final int seslw_btn_colored_selector = 2131099850;
      public static final int seslw_btn_default_color_dark = 2131099851;
      public static final int seslw_btn_default_color_light = 2131099852;
      public static final int seslw_btn_default_text_color_dark = 2131099853;
      public static final int seslw_btn_default_text_color_light = 2131099854;
      public static final int seslw_btn_indepth_selector = 2131099855;
      public static final int seslw_btn_selector = 2131099856;
      public static final int seslw_btn_text_color_dark = 2131099857;
      public static final int seslw_btn_text_color_light = 2131099858;
      public static final int seslw_button_color_delete_normal = 2131099859;
      public static final int seslw_button_color_icon_normal = 2131099860;
      public static final int seslw_button_color_primary_dim = 2131099861;
      public static final int seslw_button_color_primary_normal = 2131099862;
      public static final int seslw_control_activated = 2131099863;
      public static final int seslw_control_activated_color = 2131099864;
      public static final int seslw_control_default = 2131099865;
      public static final int seslw_control_normal_color_light = 2131099866;
      public static final int seslw_dialog_window_background_color_dark = 2131099867;
      public static final int seslw_dialog_window_background_color_light = 2131099868;
      public static final int seslw_functional_black = 2131099869;
      public static final int seslw_functional_green = 2131099870;
      public static final int seslw_functional_orange = 2131099871;
      public static final int seslw_functional_red = 2131099872;
      public static final int seslw_functional_white = 2131099873;
      public static final int seslw_gray01 = 2131099874;
      public static final int seslw_gray02 = 2131099875;
      public static final int seslw_gray03 = 2131099876;
      public static final int seslw_gray04 = 2131099877;
      public static final int seslw_gray05 = 2131099878;
      public static final int seslw_gray06 = 2131099879;
      public static final int seslw_gray07 = 2131099880;
      public static final int seslw_list_divider_color_dark = 2131099881;
      public static final int seslw_list_divider_color_light = 2131099882;
      public static final int seslw_list_go_to_top_arrow_bottom_dark = 2131099883;
      public static final int seslw_list_go_to_top_arrow_bottom_light = 2131099884;
      public static final int seslw_list_go_to_top_arrow_top_dark = 2131099885;
      public static final int seslw_list_go_to_top_arrow_top_light = 2131099886;
      public static final int seslw_list_go_to_top_inner_round_dark = 2131099887;
      public static final int seslw_list_go_to_top_inner_round_light = 2131099888;
      public static final int seslw_list_go_to_top_outer_round_dark = 2131099889;
      public static final int seslw_list_go_to_top_outer_round_light = 2131099890;
      public static final int seslw_list_go_to_top_ripple_dark = 2131099891;
      public static final int seslw_list_go_to_top_ripple_light = 2131099892;
      public static final int seslw_list_index_text_color = 2131099893;
      public static final int seslw_list_ripple_color_dark = 2131099894;
      public static final int seslw_list_ripple_color_light = 2131099895;
      public static final int seslw_list_subheader_text_color_dark = 2131099896;
      public static final int seslw_list_subheader_text_color_light = 2131099897;
      public static final int seslw_loading_progress_color1 = 2131099898;
      public static final int seslw_loading_progress_color2 = 2131099899;
      public static final int seslw_normal_progress_color = 2131099900;
      public static final int seslw_normal_progress_color_disabled = 2131099901;
      public static final int seslw_normal_progress_color_selector = 2131099902;
      public static final int seslw_normal_seekbar_color = 2131099903;
      public static final int seslw_primary = 2131099904;
      public static final int seslw_primary_color_dark = 2131099905;
      public static final int seslw_primary_color_light = 2131099906;
      public static final int seslw_primary_dark_color_dark = 2131099907;
      public static final int seslw_primary_dark_color_light = 2131099908;
      public static final int seslw_primary_text = 2131099909;
      public static final int seslw_primary_text_color_dark = 2131099910;
      public static final int seslw_primary_text_color_light = 2131099911;
      public static final int seslw_primary_text_dark = 2131099912;
      public static final int seslw_primary_text_light = 2131099913;
      public static final int seslw_progress_color = 2131099914;
      public static final int seslw_progress_color_selector = 2131099915;
      public static final int seslw_ripple_color_dark = 2131099916;
      public static final int seslw_ripple_color_light = 2131099917;
      public static final int seslw_round_and_bgcolor_dark = 2131099918;
      public static final int seslw_round_and_bgcolor_light = 2131099919;
      public static final int seslw_secondary_text_color_dark = 2131099920;
      public static final int seslw_secondary_text_color_light = 2131099921;
      public static final int seslw_secondary_text_dark = 2131099922;
      public static final int seslw_secondary_text_light = 2131099923;
      public static final int seslw_seekbar_color = 2131099924;
      public static final int seslw_switch_divider_color_dark = 2131099925;
      public static final int seslw_switch_divider_color_light = 2131099926;
      public static final int seslw_switch_thumb_color_off_default = 2131099927;
      public static final int seslw_switch_thumb_color_off_disabled_dark = 2131099928;
      public static final int seslw_switch_thumb_color_off_disabled_light = 2131099929;
      public static final int seslw_switch_thumb_color_on_default = 2131099930;
      public static final int seslw_switch_thumb_color_on_disabled_dark = 2131099931;
      public static final int seslw_switch_thumb_color_on_disabled_light = 2131099932;
      public static final int seslw_switch_thumb_stroke_color_off_default = 2131099933;
      public static final int seslw_switch_thumb_stroke_color_off_disabled_dark = 2131099934;
      public static final int seslw_switch_thumb_stroke_color_off_disabled_light = 2131099935;
      public static final int seslw_switch_thumb_stroke_color_on_default = 2131099936;
      public static final int seslw_switch_thumb_stroke_color_on_disabled_dark = 2131099937;
      public static final int seslw_switch_thumb_stroke_color_on_disabled_light = 2131099938;
      public static final int seslw_switch_track_color_off_default = 2131099939;
      public static final int seslw_switch_track_color_off_disabled = 2131099940;
      public static final int seslw_switch_track_color_on_default = 2131099941;
      public static final int seslw_switch_track_color_on_disabled = 2131099942;
      public static final int seslw_switch_track_on_disabled_color = 2131099943;
      public static final int seslw_switch_track_stroke_color_off_default = 2131099944;
      public static final int seslw_switch_track_stroke_color_off_disabled = 2131099945;
      public static final int seslw_switch_track_stroke_color_on_default_dark = 2131099946;
      public static final int seslw_switch_track_stroke_color_on_default_light = 2131099947;
      public static final int seslw_switch_track_stroke_color_on_disabled_dark = 2131099948;
      public static final int seslw_switch_track_stroke_color_on_disabled_light = 2131099949;
      public static final int seslw_switchbar_on_text_color = 2131099950;
      public static final int seslw_textgray01 = 2131099951;
      public static final int seslw_textgray02 = 2131099952;
      public static final int seslw_textgray03 = 2131099953;
      /**
       * 2131099954 is 0x7F060132, entry 306 and the last seslw_ entry.
       */
      public static final int seslw_white = 2131099954;
      public static final int switch_thumb_disabled_material_dark = 2131099955;
      public static final int switch_thumb_disabled_material_light = 2131099956;
      public static final int switch_thumb_material_dark = 2131099957;
      public static final int switch_thumb_material_light = 2131099958;
      public static final int switch_thumb_normal_material_dark = 2131099959;
      public static final int switch_thumb_normal_material_light = 2131099960;
      public static final int text_gray01 = 2131099961;
      public static final int text_gray02 = 2131099962;
      public static final int text_gray03 = 2131099963;
      public static final int tooltip_background_dark = 2131099964;
      public static final int tooltip_background_light = 2131099965;
      /**
       * 2131099966 is 0x7F06013E, entry 318.
       */
      public static final int white = 2131099966;
      public static final int ws_switch_thumb_color_material = 2131099967;
      /**
       * This is the highest decompiled colour entry, 2131099968, which is 0x7F060140 or index 320. Every
       * colour ID stays within the 16-bit entry field.
       */
      public static final int ws_switch_track_color_material = 2131099968;
        public static final int baseui_actionbar_up_button_color = 2131099970;
        public static final int common_base_dialog_color = 2131099978;
        public static final int pdf_ecg_chart_font_color = 2131099985;
        public static final int pdf_ecg_chart_guide_color = 2131099986;
        public static final int pdf_ecg_chart_line_color = 2131099987;
        public static final int pdf_ecg_table_guide_line = 2131099988;
        public static final int pdf_ecg_table_line = 2131099989;
        public static final int pdf_ecg_table_sec_guide_line = 2131099990;
        public static final int primary_blue_color = 2131099991;
        public static final int shealth_monitor_base_grady_bg = 2131099993;
        public static final int view_ecg_chart_line_color = 2131099995;
    }

    /**
     * Holds one int constant per drawable resource, keyed by resource name, for lookups through the
     * Android Resources API. The class is final and only has static members, so it is never
     * instantiated or subclassed. Each value must match the ID of the same name in the resource table
     * packaged with the app. An edited number here would make a lookup return a different drawable, or
     * throw Resources.NotFoundException, rather than fail at build time.
     */
    public static final class drawable {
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
         * This is the highest decompiled value in the class: 2131231200, which is 0x7F0801E0, entry index 480.
         * From the first entry at index 144, that spans 337 index slots, but fewer fields are
         * declared, because of the gaps noted above.
         */
        public static final int ws_switch_track_mtrl = 2131231200;
        public static final int card_bg = 2131231220;
        public static final int common_rectangle_ripple = 2131231224;
        public static final int common_round_bottom_ripple = 2131231225;
        public static final int common_round_ripple = 2131231226;
        public static final int ecg_how_to_use_dot = 2131231227;
        public static final int ecg_main_icon_drawer = 2131231228;
        public static final int ecg_wrist_select_bg = 2131231229;
        public static final int ecg_wrist_unselect_bg = 2131231230;
        public static final int ic_collapse = 2131231233;
        public static final int ic_expand = 2131231234;
        public static final int image_take_ecg_left = 2131231235;
        public static final int image_take_ecg_right = 2131231236;
        public static final int wrist_icon_selected = 2131231247;
        public static final int wrist_icon_unselected = 2131231248;
    }

    /**
     * Constant view IDs, read by layouts and code as R.id.<name>. Each value must match the compiled
     * resource table of the app: a changed or swapped number makes lookups such as findViewById return
     * a different view or none.
     */
    public static final class id {
        public static final int shealth_monitor_ecg_history_tab_0 = 2131430400;
        public static final int shealth_monitor_ecg_history_tab_1 = 2131430401;
        public static final int shealth_monitor_ecg_history_tab_2 = 2131430402;
        public static final int shealth_monitor_ecg_history_tab_3 = 2131430403;
        public static final int shealth_monitor_ecg_history_tab_4 = 2131430404;
        /**
         * These are static final int constants, so the Java compiler copies each value into the code
         * that reads it. Changing a number here does not reach classes that were compiled earlier,
         * which keep the old value until they are rebuilt.
         */
        public static final int ALT = 2131427328;
        public static final int CTRL = 2131427329;
        public static final int FUNCTION = 2131427330;
        public static final int META = 2131427331;
        public static final int SHIFT = 2131427332;
        public static final int SYM = 2131427333;
        /**
         * Fields are ordered by name using plain character order, not by meaning. That is why the
         * upper-case modifier keys above come before every lower-case name.
         */
        public static final int accessibility_action_clickable_span = 2131427334;
        public static final int accessibility_custom_action_0 = 2131427335;
        public static final int accessibility_custom_action_1 = 2131427336;
        /**
         * Sorting is by text, so action_10 through action_19 fall between action_1 and action_2, and
         * each value is one more than the line before. Reading the suffix as a numeric offset from
         * action_0 gives the wrong ID: action_2 is 19 above action_0, not 2.
         */
        public static final int accessibility_custom_action_10 = 2131427337;
        public static final int accessibility_custom_action_11 = 2131427338;
        public static final int accessibility_custom_action_12 = 2131427339;
        public static final int accessibility_custom_action_13 = 2131427340;
        public static final int accessibility_custom_action_14 = 2131427341;
        public static final int accessibility_custom_action_15 = 2131427342;
        public static final int accessibility_custom_action_16 = 2131427343;
        public static final int accessibility_custom_action_17 = 2131427344;
        public static final int accessibility_custom_action_18 = 2131427345;
        public static final int accessibility_custom_action_19 = 2131427346;
        public static final int accessibility_custom_action_2 = 2131427347;
        public static final int accessibility_custom_action_20 = 2131427348;
        public static final int accessibility_custom_action_21 = 2131427349;
        public static final int accessibility_custom_action_22 = 2131427350;
        public static final int accessibility_custom_action_23 = 2131427351;
        public static final int accessibility_custom_action_24 = 2131427352;
        public static final int accessibility_custom_action_25 = 2131427353;
        public static final int accessibility_custom_action_26 = 2131427354;
        public static final int accessibility_custom_action_27 = 2131427355;
        public static final int accessibility_custom_action_28 = 2131427356;
        public static final int accessibility_custom_action_29 = 2131427357;
        public static final int accessibility_custom_action_3 = 2131427358;
        public static final int accessibility_custom_action_30 = 2131427359;
        public static final int accessibility_custom_action_31 = 2131427360;
        public static final int accessibility_custom_action_4 = 2131427361;
        public static final int accessibility_custom_action_5 = 2131427362;
        public static final int accessibility_custom_action_6 = 2131427363;
        public static final int accessibility_custom_action_7 = 2131427364;
        public static final int accessibility_custom_action_8 = 2131427365;
        public static final int accessibility_custom_action_9 = 2131427366;
        public static final int action_bar = 2131427367;
        public static final int action_bar_activity_content = 2131427368;
        public static final int action_bar_container = 2131427369;
        public static final int action_bar_root = 2131427370;
        public static final int action_bar_spinner = 2131427371;
        public static final int action_bar_subtitle = 2131427372;
        public static final int action_bar_title = 2131427373;
        public static final int action_container = 2131427374;
        public static final int action_context_bar = 2131427375;
        public static final int action_divider = 2131427376;
        public static final int action_image = 2131427377;
        public static final int action_list = 2131427378;
        public static final int action_menu_divider = 2131427379;
        public static final int action_menu_presenter = 2131427380;
        public static final int action_mode_bar = 2131427381;
        public static final int action_mode_bar_stub = 2131427382;
        public static final int action_mode_close_button = 2131427383;
        public static final int action_text = 2131427384;
        public static final int actions = 2131427385;
        public static final int activity_chooser_view_content = 2131427386;
        public static final int add = 2131427387;
        public static final int adjust_height = 2131427388;
        public static final int adjust_width = 2131427389;
        public static final int alertTitle = 2131427390;
        public static final int all = 2131427391;
        public static final int always = 2131427392;
        public static final int animatedWrapperContainer = 2131427393;
        public static final int appName = 2131427394;
        public static final int async = 2131427395;
        public static final int auto = 2131427396;
        public static final int averageHR = 2131427397;
        public static final int averageHRSubTitle = 2131427398;
        public static final int background = 2131427399;
        public static final int beginning = 2131427400;
        public static final int betweenContents = 2131427401;
        public static final int betweenLists = 2131427402;
        public static final int blocking = 2131427403;
        /**
         * Values usually rise by exactly one, but not always: blocking is 2131427403 and bottom is
         * 2131427405. Numbers that are skipped belong to no field in this class, so a new field must
         * not be given one of them by hand.
         */
        public static final int bottom = 2131427405;
        public static final int bottom_button = 2131427406;
        /**
         * Another gap: bottom_button is 2131427406 and bpmIcon jumps to 2131427449. Do not assume the
         * next free ID is the last value plus one.
         */
        public static final int bpmIcon = 2131427449;
        public static final int bt_phone_image = 2131427450;
        public static final int btnGoSetting = 2131427451;
        public static final int btnOk = 2131427452;
        public static final int butt = 2131427453;
        public static final int buttonPanel = 2131427454;
        public static final int center = 2131427456;
        public static final int center_horizontal = 2131427457;
        public static final int center_vertical = 2131427458;
        public static final int chartArea = 2131427459;
        public static final int chartView = 2131427460;
        public static final int checkOnBoardingGuide = 2131427461;
        public static final int checkbox = 2131427462;
        public static final int checked = 2131427463;
        public static final int chronometer = 2131427464;
        public static final int clip_horizontal = 2131427465;
        public static final int clip_vertical = 2131427466;
        public static final int collapseActionView = 2131427467;
        public static final int configView = 2131427468;
        public static final int containerPanel = 2131427469;
        public static final int content = 2131427470;
        public static final int contentPanel = 2131427471;
        public static final int custom = 2131427472;
        public static final int customPanel = 2131427473;
        public static final int dark = 2131427474;
        public static final int dashed = 2131427475;
        public static final int decor_content_parent = 2131427476;
        public static final int default_activity_button = 2131427477;
        public static final int description = 2131427478;
        public static final int dialog_button = 2131427479;
        public static final int disableHome = 2131427480;
        public static final int dismiss_overlay_button = 2131427481;
        public static final int dismiss_overlay_explain = 2131427482;
        public static final int divider = 2131427483;
        public static final int doneButton = 2131427484;
        public static final int ecgCautionOkButton = 2131427485;
        public static final int ecgCautionText = 2131427486;
        public static final int ecgContainerActivity = 2131427487;
        public static final int ecgNoSymptomsText = 2131427488;
        public static final int ecgOnBoardingGuide = 2131427489;
        public static final int ecgOnBoardingWarningText = 2131427490;
        public static final int ecgRestGuide = 2131427491;
        public static final int ecgResultScrollView = 2131427492;
        public static final int ecgResultSubTitle = 2131427493;
        public static final int ecgResultSymptomList = 2131427494;
        public static final int ecgResultTitle = 2131427495;
        public static final int ecgResultView = 2131427496;
        public static final int ecgShowPhoneGuide = 2131427497;
        public static final int ecgSnugImage1 = 2131427498;
        public static final int ecgSnugImage2 = 2131427499;
        public static final int ecgSnugImage3 = 2131427500;
        public static final int ecgSymptomSelectRecyclerView = 2131427501;
        public static final int ecgTitle = 2131427502;
        public static final int ecgWarningGuide = 2131427503;
        /**
         * The value 2131427504 is skipped, so ecg_on_boarding_scroll_view is two above ecgWarningGuide
         * rather than one.
         */
        public static final int ecg_on_boarding_scroll_view = 2131427505;
        public static final int ecg_symptom_card_item = 2131427506;
        public static final int ecg_symptom_title_item = 2131427507;
        public static final int ecg_widget_body_text_view = 2131427508;
        public static final int ecg_widget_learn_more_button = 2131427509;
        public static final int ecg_widget_record_button = 2131427510;
        public static final int ecg_widget_title_text_view = 2131427511;
        public static final int edit_query = 2131427512;
        public static final int end = 2131427513;
        public static final int error_body_text_view = 2131427514;
        public static final int error_text = 2131427515;
        public static final int error_title = 2131427516;
        public static final int error_top_layout = 2131427517;
        public static final int expand_activities_button = 2131427518;
        public static final int expanded_menu = 2131427519;
        public static final int fill = 2131427520;
        public static final int fill_horizontal = 2131427521;
        public static final int fill_vertical = 2131427522;
        public static final int fit = 2131427523;
        public static final int focus_bg = 2131427524;
        public static final int forever = 2131427525;
        public static final int fragment_container_view_tag = 2131427526;
        public static final int group_divider = 2131427527;
        public static final int heartRate = 2131427529;
        public static final int height = 2131427530;
        public static final int home = 2131427531;
        public static final int homeAsUp = 2131427532;
        public static final int icon = 2131427533;
        public static final int icon_frame = 2131427534;
        public static final int icon_group = 2131427535;
        public static final int icon_only = 2131427536;
        public static final int ifRoom = 2131427537;
        /**
         * ifRoom is 2131427537 and image is 2131427544, leaving six numbers with no field here.
         */
        public static final int image = 2131427544;
        public static final int info = 2131427545;
        public static final int inner = 2131427546;
        public static final int inside = 2131427547;
        public static final int is_pooling_container_tag = 2131427548;
        public static final int italic = 2131427549;
        public static final int item_touch_helper_previous_elevation = 2131427550;
        public static final int left = 2131427552;
        public static final int light = 2131427553;
        public static final int line1 = 2131427554;
        public static final int line3 = 2131427555;
        public static final int listMode = 2131427556;
        public static final int list_item = 2131427557;
        public static final int mDivider = 2131427558;
        public static final int mImage = 2131427559;
        public static final int mMain = 2131427560;
        public static final int mText = 2131427561;
        public static final int mTitleText = 2131427562;
        public static final int mainContainer = 2131427563;
        /**
         * mainContainer is 2131427563 and message is 2131427568; the four values in between have no
         * field in this class.
         */
        public static final int message = 2131427568;
        public static final int middle = 2131427569;
        public static final int midpoint = 2131427570;
        /**
         * multiPage and multi_page have different values, as do singlePage and single_page below. Code
         * or layouts that use one spelling will not match a view tagged with the other.
         */
        public static final int multiPage = 2131427573;
        public static final int multi_page = 2131427574;
        public static final int multiply = 2131427575;
        public static final int nested_icon = 2131427576;
        public static final int never = 2131427577;
        public static final int none = 2131427578;
        public static final int normal = 2131427579;
        public static final int notification_background = 2131427580;
        public static final int notification_main_column = 2131427581;
        public static final int notification_main_column_container = 2131427582;
        public static final int off = 2131427583;
        public static final int ok_button = 2131427584;
        public static final int on = 2131427585;
        public static final int onDemandGuide = 2131427586;
        public static final int outer = 2131427587;
        public static final int pageBottom = 2131427588;
        public static final int parentPanel = 2131427589;
        public static final int permission_body_text_view = 2131427590;
        public static final int permission_cancel_button = 2131427591;
        public static final int permission_ok_button = 2131427592;
        public static final int phoneAppInstallGuide = 2131427593;
        public static final int pooling_container_listener_holder_tag = 2131427594;
        public static final int progress = 2131427596;
        public static final int progress_circular = 2131427597;
        public static final int progress_horizontal = 2131427598;
        public static final int radio = 2131427599;
        public static final int recycler_view = 2131427601;
        public static final int remainTime = 2131427602;
        public static final int remainTimeUnit = 2131427603;
        public static final int restFingerIcon = 2131427604;
        public static final int restFingerIconLeft = 2131427605;
        public static final int resultBpm = 2131427606;
        public static final int right = 2131427607;
        public static final int right_icon = 2131427608;
        public static final int right_side = 2131427609;
        public static final int rootView = 2131427610;
        public static final int round = 2131427611;
        public static final int screen = 2131427614;
        public static final int scrollIndicatorDown = 2131427615;
        public static final int scrollIndicatorUp = 2131427616;
        public static final int scrollView = 2131427617;
        public static final int search_badge = 2131427618;
        public static final int search_bar = 2131427619;
        public static final int search_button = 2131427620;
        public static final int search_close_btn = 2131427621;
        public static final int search_edit_frame = 2131427622;
        public static final int search_go_btn = 2131427623;
        public static final int search_mag_icon = 2131427624;
        public static final int search_plate = 2131427625;
        public static final int search_src_text = 2131427626;
        public static final int search_voice_btn = 2131427627;
        public static final int seekbar = 2131427628;
        public static final int seekbar_value = 2131427629;
        public static final int select_dialog_listview = 2131427630;
        public static final int seriousGuideText = 2131427631;
        /**
         * seriousGuideText is 2131427631 and this field is 2131427633, skipping one value.
         */
        public static final int seslw_switch_track_on = 2131427633;
        public static final int shortcut = 2131427634;
        public static final int showCustom = 2131427635;
        public static final int showHome = 2131427636;
        public static final int showTitle = 2131427637;
        public static final int singlePage = 2131427638;
        public static final int single_page = 2131427639;
        public static final int solid = 2131427640;
        public static final int spacer = 2131427641;
        public static final int spacer1 = 2131427642;
        public static final int spacer2 = 2131427643;
        public static final int spinner = 2131427644;
        public static final int split_action_bar = 2131427645;
        public static final int square = 2131427646;
        public static final int src_atop = 2131427647;
        public static final int src_in = 2131427648;
        public static final int src_over = 2131427649;
        public static final int standard = 2131427650;
        public static final int start = 2131427651;
        public static final int submenuarrow = 2131427652;
        public static final int submit_area = 2131427653;
        public static final int switchWidget = 2131427654;
        /**
         * symptomButton skips 2131427655, so it is two above switchWidget.
         */
        public static final int symptomButton = 2131427656;
        public static final int symptomList = 2131427657;
        public static final int symptom_checkbox = 2131427658;
        public static final int symptom_item_text = 2131427659;
        public static final int tabMode = 2131427660;
        public static final int tag_accessibility_actions = 2131427661;
        public static final int tag_accessibility_clickable_spans = 2131427662;
        public static final int tag_accessibility_heading = 2131427663;
        public static final int tag_accessibility_pane_title = 2131427664;
        public static final int tag_on_apply_window_listener = 2131427665;
        public static final int tag_on_receive_content_listener = 2131427666;
        public static final int tag_on_receive_content_mime_types = 2131427667;
        public static final int tag_screen_reader_focusable = 2131427668;
        public static final int tag_state_description = 2131427669;
        public static final int tag_transition_group = 2131427670;
        public static final int tag_unhandled_key_event_manager = 2131427671;
        public static final int tag_unhandled_key_listeners = 2131427672;
        public static final int tag_window_insets_animation_callback = 2131427673;
        /**
         * The values from 2131427674 to 2131427681 after the tag_ block have no field here. text
         * starts at 2131427682.
         */
        public static final int text = 2131427682;
        public static final int text2 = 2131427683;
        public static final int textSpacerNoButtons = 2131427684;
        public static final int textSpacerNoTitle = 2131427685;
        /**
         * thumb_background is 2131427687, skipping 2131427686 after textSpacerNoTitle.
         */
        public static final int thumb_background = 2131427687;
        public static final int time = 2131427688;
        public static final int title = 2131427689;
        public static final int titleDividerNoCustom = 2131427690;
        /**
         * title_template skips 2131427691, so it is two above titleDividerNoCustom.
         */
        public static final int title_template = 2131427692;
        public static final int top = 2131427693;
        public static final int topPanel = 2131427694;
        public static final int unchecked = 2131427695;
        public static final int uniform = 2131427696;
        public static final int up = 2131427697;
        public static final int useLogo = 2131427698;
        public static final int version = 2131427699;
        public static final int view_tree_lifecycle_owner = 2131427700;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 2131427701;
        public static final int view_tree_saved_state_registry_owner = 2131427702;
        public static final int view_tree_view_model_store_owner = 2131427703;
        public static final int visible_removing_fragment_view_tag = 2131427704;
        public static final int warningGuide = 2131427705;
        public static final int warningGuideScrollView = 2131427706;
        public static final int warningIcon = 2131427707;
        /**
         * The wearable_support_ fields here and the ws_ fields below have matching suffixes but
         * separate values. Code that uses one prefix will not find a view tagged with the other.
         */
        public static final int wearable_support_action_drawer_expand_icon = 2131427708;
        public static final int wearable_support_action_drawer_item_icon = 2131427709;
        public static final int wearable_support_action_drawer_item_text = 2131427710;
        public static final int wearable_support_action_drawer_peek_action_icon = 2131427711;
        public static final int wearable_support_action_drawer_title = 2131427712;
        public static final int wearable_support_confirmation_overlay_image = 2131427713;
        public static final int wearable_support_confirmation_overlay_message = 2131427714;
        public static final int wearable_support_drawer_view_peek_container = 2131427715;
        public static final int wearable_support_drawer_view_peek_icon = 2131427716;
        /**
         * The same layout applies to wearable_support_nav_drawer_icon_0 through _6: consecutive values
         * from 2131427717 to 2131427723.
         */
        public static final int wearable_support_nav_drawer_icon_0 = 2131427717;
        public static final int wearable_support_nav_drawer_icon_1 = 2131427718;
        public static final int wearable_support_nav_drawer_icon_2 = 2131427719;
        public static final int wearable_support_nav_drawer_icon_3 = 2131427720;
        public static final int wearable_support_nav_drawer_icon_4 = 2131427721;
        public static final int wearable_support_nav_drawer_icon_5 = 2131427722;
        public static final int wearable_support_nav_drawer_icon_6 = 2131427723;
        public static final int wearable_support_nav_drawer_text = 2131427724;
        public static final int wearable_support_navigation_drawer_item_icon = 2131427725;
        public static final int wearable_support_navigation_drawer_item_text = 2131427726;
        public static final int wearable_support_navigation_drawer_page_indicator = 2131427727;
        public static final int wearable_support_navigation_drawer_view_pager = 2131427728;
        public static final int wearable_support_overlay_confirmation = 2131427729;
        public static final int wearable_support_overlay_confirmation_bg = 2131427730;
        public static final int wide = 2131427731;
        public static final int width = 2131427732;
        public static final int withText = 2131427733;
        public static final int wrap_content = 2131427734;
        public static final int wristGuide = 2131427735;
        /**
         * ws_action_drawer_expand_icon is 2131427737, one value past wristGuide plus a skipped
         * 2131427736.
         */
        public static final int ws_action_drawer_expand_icon = 2131427737;
        public static final int ws_action_drawer_item_icon = 2131427738;
        public static final int ws_action_drawer_item_text = 2131427739;
        public static final int ws_action_drawer_peek_action_icon = 2131427740;
        public static final int ws_action_drawer_title = 2131427741;
        public static final int ws_drawer_view_peek_container = 2131427742;
        public static final int ws_drawer_view_peek_icon = 2131427743;
        /**
         * The seven numbered nav drawer icon IDs run 0 to 6 in unbroken order, because their
         * single-digit suffixes sort in numeric order. ws_nav_drawer_icon_0 plus n gives icon n, but
         * only while the count stays under ten.
         */
        public static final int ws_nav_drawer_icon_0 = 2131427744;
        public static final int ws_nav_drawer_icon_1 = 2131427745;
        public static final int ws_nav_drawer_icon_2 = 2131427746;
        public static final int ws_nav_drawer_icon_3 = 2131427747;
        public static final int ws_nav_drawer_icon_4 = 2131427748;
        public static final int ws_nav_drawer_icon_5 = 2131427749;
        public static final int ws_nav_drawer_icon_6 = 2131427750;
        public static final int ws_nav_drawer_text = 2131427751;
        public static final int ws_navigation_drawer_item_icon = 2131427752;
        public static final int ws_navigation_drawer_item_text = 2131427753;
        public static final int ws_navigation_drawer_page_indicator = 2131427754;
        public static final int ws_navigation_drawer_view_pager = 2131427755;
        public static final int download_progress = 2131427785;
        public static final int download_text = 2131427786;
        public static final int ecg_item_bpm = 2131427788;
        public static final int ecg_item_chart = 2131427789;
        public static final int ecg_item_desc = 2131427790;
        public static final int ecg_item_header = 2131427791;
        public static final int ecg_item_pulse = 2131427792;
        public static final int ecg_item_see_details = 2131427793;
        public static final int ecg_item_symptom_one = 2131427794;
        public static final int ecg_item_symptom_two = 2131427795;
        public static final int ecg_item_symptom_two_left = 2131427796;
        public static final int ecg_item_symptom_two_right = 2131427797;
        public static final int ecg_item_time = 2131427798;
        public static final int ecg_item_title = 2131427799;
        public static final int expandButton = 2131427800;
        public static final int expandLayout = 2131427801;
        public static final int expandTextLayout = 2131427802;
        public static final int health_monitor_label_udi_watch = 2131427824;
        public static final int history_activity_bottom_button = 2131427827;
        public static final int history_activity_bottom_layout = 2131427828;
        public static final int history_activity_cancel_button = 2131427829;
        public static final int history_activity_intro_view = 2131427830;
        public static final int history_activity_no_data = 2131427831;
        public static final int history_activity_recycle_view = 2131427832;
        public static final int history_activity_tab = 2131427833;
        public static final int list_item_bpm = 2131427836;
        public static final int list_item_chart = 2131427837;
        public static final int list_item_checked = 2131427838;
        public static final int list_item_divider_for_home = 2131427839;
        public static final int list_item_progress = 2131427840;
        public static final int list_item_pulse = 2131427841;
        public static final int list_item_radio = 2131427842;
        public static final int list_item_time = 2131427843;
        public static final int list_item_title = 2131427844;
        public static final int mAboutViewContainer = 2131427846;
        public static final int mBirthDay = 2131427851;
        public static final int mBottomContentView = 2131427852;
        public static final int mBpm = 2131427854;
        public static final int mContentView = 2131427860;
        public static final int mDot = 2131427865;
        public static final int mExpandButton = 2131427867;
        public static final int mHowToUseButton = 2131427870;
        public static final int mHowToUsePossibleResult = 2131427874;
        public static final int mHowToUsePossibleResults = 2131427875;
        public static final int mHowToUseRecordEcg = 2131427877;
        public static final int mHowToUseTroubleshooting = 2131427878;
        public static final int mHowToUseYouShouldKnow = 2131427879;
        public static final int mInstructionForUse = 2131427883;
        public static final int mInstructionForUseSubText = 2131427884;
        public static final int mInstructionProgress = 2131427885;
        public static final int mManufacturer = 2131427887;
        public static final int mManufacturerDivider = 2131427888;
        public static final int mName = 2131427890;
        public static final int mPdfEcgInfo = 2131427894;
        public static final int mPrediction = 2131427895;
        public static final int mPredictionDes = 2131427896;
        public static final int mPropositionDesc = 2131427897;
        public static final int mPropositionTitle = 2131427898;
        public static final int mRecordedDate = 2131427899;
        public static final int mSelectedWrist = 2131427903;
        public static final int mSubAppIcon = 2131427904;
        public static final int mSubAppName = 2131427905;
        public static final int mSubAppVersion = 2131427906;
        public static final int mSubText = 2131427907;
        public static final int mSubTextContainer = 2131427908;
        public static final int mSymptom_1 = 2131427909;
        public static final int mSymptom_2 = 2131427910;
        public static final int mSymptom_3 = 2131427911;
        public static final int mSymptom_4 = 2131427912;
        public static final int mSymptom_5 = 2131427913;
        public static final int mSymptom_6 = 2131427914;
        public static final int mSymptom_7 = 2131427915;
        public static final int mSymptom_8 = 2131427916;
        public static final int mSymptom_section_2 = 2131427917;
        public static final int mTopContentView = 2131427923;
        public static final int mTroubleshootingContainer = 2131427924;
        public static final int mTroubleshootingText = 2131427925;
        public static final int phoneVersion = 2131427932;
        public static final int proto_type_root = 2131427934;
        public static final int proto_type_view_name = 2131427935;
        public static final int releaseDate = 2131427937;
        public static final int rootLayer = 2131427938;
        public static final int shareText = 2131427940;
        public static final int shealth_monitor_base_about_view_br_approval_no = 2131427941;
        public static final int shealth_monitor_base_about_view_br_udi_phone = 2131427942;
        public static final int shealth_monitor_base_about_view_br_udi_watch = 2131427943;
        public static final int shealth_monitor_base_about_view_br_udi_watch_layout = 2131427944;
        public static final int shealth_monitor_base_about_view_us_udi_phone = 2131427945;
        public static final int shealth_monitor_base_about_view_us_udi_watch = 2131427946;
        public static final int shealth_monitor_base_about_view_us_udi_watch_layout = 2131427947;
        public static final int shealth_monitor_base_about_view_us_version_phone = 2131427948;
        public static final int shealth_monitor_base_about_view_us_version_watch = 2131427949;
        public static final int shealth_monitor_ecg_actionbar_radio_button = 2131428013;
        public static final int shealth_monitor_ecg_actionbar_radio_layout = 2131428014;
        public static final int shealth_monitor_ecg_actionbar_title = 2131428015;
        public static final int shealth_monitor_ecg_card_data_button = 2131428016;
        public static final int shealth_monitor_ecg_card_data_container = 2131428017;
        public static final int shealth_monitor_ecg_card_data_loading = 2131428018;
        public static final int shealth_monitor_ecg_card_scroll_view = 2131428019;
        public static final int shealth_monitor_ecg_connecting_layer = 2131428020;
        public static final int shealth_monitor_ecg_data_connect = 2131428021;
        public static final int shealth_monitor_ecg_data_connect_text = 2131428022;
        public static final int shealth_monitor_ecg_data_sync = 2131428023;
        public static final int shealth_monitor_ecg_data_sync_icon = 2131428024;
        public static final int shealth_monitor_ecg_data_sync_layer = 2131428025;
        public static final int shealth_monitor_ecg_data_sync_text = 2131428026;
        public static final int shealth_monitor_ecg_data_sync_time = 2131428027;
        public static final int shealth_monitor_ecg_history_menu_delete = 2131428028;
        public static final int shealth_monitor_ecg_history_menu_how_to = 2131428029;
        public static final int shealth_monitor_ecg_history_menu_share = 2131428030;
        public static final int shealth_monitor_ecg_no_data_learn_view = 2131428031;
        public static final int shealth_monitor_ecg_no_data_view = 2131428032;
        public static final int shealth_monitor_ecg_on_boarding_activity_next = 2131428033;
        public static final int shealth_monitor_ecg_on_boarding_activity_scroll = 2131428034;
        public static final int shealth_monitor_ecg_on_boarding_button = 2131428035;
        public static final int shealth_monitor_ecg_on_boarding_desc = 2131428036;
        public static final int shealth_monitor_ecg_on_boarding_done_activity_done = 2131428037;
        public static final int shealth_monitor_ecg_on_boarding_done_activity_title = 2131428038;
        public static final int shealth_monitor_ecg_on_boarding_image = 2131428039;
        public static final int shealth_monitor_ecg_on_boarding_possible_result_main_container = 2131428040;
        public static final int shealth_monitor_ecg_on_boarding_progress = 2131428041;
        public static final int shealth_monitor_ecg_on_boarding_text_3 = 2131428042;
        public static final int shealth_monitor_ecg_view_possible_result_dot_view_text = 2131428043;
        public static final int shealth_monitor_onboarding_item_menu_how_to_use = 2131428072;
        public static final int shortDescFirst = 2131428074;
        public static final int shortDescSecond = 2131428075;
        public static final int shortLayout = 2131428076;
        public static final int textWithIcon = 2131428077;
        public static final int view4ButtonLayout = 2131428079;
        public static final int view4LeftLayout = 2131428080;
        public static final int view4LeftSelector = 2131428081;
        public static final int view4LeftTxt = 2131428082;
        public static final int view4RightLayout = 2131428083;
        public static final int view4RightSelector = 2131428084;
        public static final int view4RightTxt = 2131428085;
        public static final int view4SubDesc = 2131428086;
        public static final int view4Title = 2131428087;
        public static final int watchVersion = 2131428089;
        public static final int wristDoneDesc3 = 2131428090;
        public static final int wristImage = 2131428091;
        public static final int wristText = 2131428092;
        public static final int wristTextView = 2131428093;
        public static final int shealth_monitor_ecg_on_boarding_gab_0 = 2131428101;
        public static final int shealth_monitor_ecg_on_boarding_gab_1 = 2131428102;
        public static final int shealth_monitor_ecg_on_boarding_gab_2 = 2131428103;
        public static final int shealth_monitor_ecg_on_boarding_gab_3 = 2131428104;
    }

    public static final class dimen {
        public static final int base_button_wide_width = 0x7f070000;
        public static final int base_button_width = 0x7f070001;
        public static final int base_dimen_value_12 = 0x7f070002;
        public static final int base_dimen_value_13 = 0x7f070003;
        public static final int base_dimen_value_14 = 0x7f070004;
        public static final int base_dimen_value_15_sp = 0x7f070006;
        public static final int base_dimen_value_20 = 0x7f070007;
        public static final int base_dimen_value_28 = 0x7f070009;
        public static final int base_dimen_value_36 = 0x7f07000a;
        public static final int base_dimen_value_4 = 0x7f07000b;
        public static final int ecg_card_item_divider_height = 0x7f070014;
        public static final int ecg_card_item_divider_padding = 0x7f070015;
        public static final int ecg_caution_icon_size = 0x7f070016;
        public static final int ecg_ready_guide_end_margin = 0x7f070017;
        public static final int ecg_ready_guide_height_margin = 0x7f070018;
        public static final int ecg_ready_guide_start_margin = 0x7f070019;
        public static final int ecg_tile_guide_height = 0x7f07001a;
        public static final int ecg_tile_icon_margin_top = 0x7f07001b;
        public static final int ecg_tile_icon_size = 0x7f07001c;
        public static final int ecg_tile_title_height = 0x7f07001d;
        public static final int ecg_tile_title_margin_top = 0x7f07001e;
    }

    public static final class font {
        public static final int samsungone_500 = 0x7f090005;
        public static final int samsungone_600 = 0x7f090001;
        public static final int samsungone_700 = 0x7f090003;
    }

    public static final class integer {
        public static final int local_mirror_rotation = 0x7f0c0000;
    }

    public static final class menu {
        public static final int shealth_monitor_ecg_history_menu = 0x7f0d0000;
        public static final int shealth_monitor_on_boarding_menu = 0x7f0d0002;
    }

    public static final class style {
        public static final int SHealthMonitorThemeLightNoDividerGrayUpCompat = 0x7f110005;
        public static final int SHealthMonitorThemeLightNoDividerWhiteCompat = 0x7f110006;
        public static final int SHealthMonitorThemeLightNoDividerWhiteUpCompat = 0x7f110007;
    }
}
