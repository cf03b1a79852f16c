package com.samsung.android.shealthmonitor.bp;

/**
 * Each field holds the fixed ID of one layout resource. It must match the resource table built
 * with the app. The fields are static final ints, so javac copies each value into every class that
 * reads it. If a value changes here, classes that were not recompiled keep the old ID.
 */
public final class R$layout {
    /**
     * IDs use the packed Android form: package byte, type byte, then a 16-bit entry index. For
     * example, 2131623936 is 0x7F0E0000, which is package 0x7F, type 0x0E and entry 0. The top
     * byte is below 0x80, so every ID here is a positive int.
     */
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
    /**
     * These entries run one apart, from 2131623975 to 2131623981. That holds only for these
     * values, so code should look up each layout by its own field and not by offset from another.
     */
    public static final int bp_calibration_activity = 2131623975;
    public static final int bp_calibration_enter = 2131623976;
    public static final int bp_calibration_finish = 2131623977;
    public static final int bp_calibration_prepare = 2131623978;
    public static final int bp_calibration_ready = 2131623979;
    public static final int bp_calibration_start = 2131623980;
    public static final int bp_calibration_update = 2131623981;
    public static final int bp_error_activity = 2131623982;
    public static final int bp_main_initial_fragment = 2131623983;
    public static final int bp_main_measure_fragment = 2131623984;
    public static final int bp_measure_activity = 2131623985;
    public static final int bp_measure_progress = 2131623986;
    public static final int bp_measure_same_wrist = 2131623987;
    public static final int bp_not_support_guide_activity = 2131623988;
    public static final int bp_out_of_range_fragment = 2131623989;
    public static final int bp_phone_app_install_fragment = 2131623990;
    public static final int bp_result_activity = 2131623991;
    public static final int bp_result_fragment = 2131623992;
    public static final int bp_widget_calibration_layout = 2131623993;
    public static final int bp_widget_expired_layout = 2131623994;
    public static final int bp_widget_measure_layout = 2131623995;
    public static final int bt_error_activity = 2131623996;
    public static final int custom_dialog = 2131623997;
    public static final int decomposition_config_activity = 2131623998;
    public static final int dismiss_overlay = 2131623999;
    /**
     * The value jumps from 2131623999 to 2131624018, skipping 18 entry indexes. No layout ID can
     * be computed from a neighbour, and a loop over a numeric range would hit IDs not listed here.
     */
    public static final int error_activity = 2131624018;
    public static final int error_activity_no_title = 2131624019;
    public static final int expand_button = 2131624020;
    /**
     * Another jump, from 2131624020 to 2131624029, so consecutive names do not mean consecutive
     * IDs.
     */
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
    /**
     * The value skips 2131624063. Entry indexes in this class are not a dense array index.
     */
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
    /**
     * The last entry is 2131624090, which is 0x7F0E009A, entry 154. The entry index has 16 bits,
     * so this type holds at most 65536 layouts before the index would reach the type byte.
     */
    public static final int ws_wearable_drawer_view = 2131624090;
}
