package com.samsung.android.shealthmonitor.base;

/**
 * Resource IDs for this module's strings. Each value packs the package byte 0x7f, the string type
 * byte 0x10 and an entry index in the low 16 bits, so every ID here lies between 0x7f100000 and
 * 0x7f10ffff and no two are equal. Being static final ints, the values are copied into every class
 * that reads them at compile time, so a changed value only takes effect where callers are rebuilt
 * too.
 */
public final class R$string {
    /**
     * These IDs are written in decimal but follow the same scheme as the hex ones below. For
     * example, 2131755008 is 0x7f100000, entry 0, and 2131755037 on the last abc_ line is
     * 0x7f10001d, entry 29.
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
     * The hex IDs continue the same numbering with gaps. 0x7f10001e to 0x7f100020 are not assigned
     * here, so code must look strings up by name and never by adding an offset to a neighbouring
     * ID.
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
    /**
     * The index jumps from 0x36 to 0x6a here, so IDs in this class are ascending but not
     * contiguous.
     */
    public static final int bt_phone_disconnected = 0x7f10006a;

    // Buttons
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

    // Common GMBH labels
    public static final int common_label_gmbh = 0x7f100098;
    public static final int common_label_gmbh_detail = 0x7f100099;
    public static final int common_label_gmbh_detail_sz = 0x7f10009a;
    public static final int common_label_gmbh_sz = 0x7f10009b;
    public static final int common_learn_more = 0x7f10009c;

    // ComplicationDrawable
    public static final int complicationDrawable_noDataText = 0x7f1000a0;
    public static final int complicationDrawable_textTypeface = 0x7f1000a1;
    public static final int complicationDrawable_titleTypeface = 0x7f1000a2;

    // ConfirmationOverlay
    public static final int confirmation_overlay_a11y_description_fail = 0x7f1000a3;
    public static final int confirmation_overlay_a11y_description_phone = 0x7f1000a4;
    public static final int confirmation_overlay_a11y_description_success = 0x7f1000a5;
    public static final int confirmation_overlay_a11y_type_image = 0x7f1000a6;

    public static final int copy = 0x7f1000a7;
    public static final int delete_some_files = 0x7f1000a8;
    public static final int dismiss_overlay_button_label = 0x7f1000a9;
    public static final int done_button = 0x7f1000aa;

    public static final int expand_button_title = 0x7f1000f1;
    public static final int generic_cancel = 0x7f1000f2;
    public static final int generic_yes = 0x7f1000f3;

    public static final int measure_button = 0x7f1000ff;
    public static final int navigation_drawer_content_description = 0x7f100100;
    public static final int not_enough_space = 0x7f100101;
    public static final int not_set = 0x7f100102;
    public static final int ok_button = 0x7f100103;
    public static final int open_phone_app_button = 0x7f100104;
    /**
     * 0x7f100105 and 0x7f100107 are skipped around this entry and the next. A missing index means
     * no string with that ID is declared in this class.
     */
    public static final int permission_notice_cause = 0x7f100106;
    public static final int permission_popup_text = 0x7f100108;
    public static final int permission_sensors = 0x7f10010a;
    public static final int preference_copied = 0x7f10010b;
    public static final int search_menu_title = 0x7f10010c;

    public static final int seslw_confirmation_overlay_a11y_description_custom_animation = 0x7f10010d;
    public static final int seslw_confirmation_overlay_a11y_description_no_animation = 0x7f10010e;
    /**
     * These font family entries hold names of font families as string resources. They are read as
     * text, not as typeface or font resource IDs.
     */
    public static final int seslw_font_family_condensed = 0x7f10010f;
    public static final int seslw_font_family_light = 0x7f100110;
    public static final int seslw_font_family_medium = 0x7f100111;
    public static final int seslw_font_family_num3m = 0x7f100112;
    public static final int seslw_font_family_regular = 0x7f100113;
    public static final int seslw_preferecne_badge_description = 0x7f100114;
    public static final int seslw_switch_off = 0x7f100115;
    public static final int seslw_switch_on = 0x7f100116;
    public static final int settings_button = 0x7f100117;
    public static final int shealthmonitor_app_name = 0x7f10011b;
    public static final int status_bar_notification_info_overflow = 0x7f10011d;
    public static final int summary_collapsed_preference_list = 0x7f10011e;
    /**
     * Through 0x7f100123 to 0x7f100125, the time_difference_ entries are consecutive IDs, yet each
     * must still be looked up by its own name.
     */
    public static final int time_difference_now = 0x7f100123;

    public static final int time_difference_short_days_and_hours = 0x7f100124;
    public static final int time_difference_short_hours_and_minutes = 0x7f100125;

    /**
     * under_22_years_old is an ordinary string ID like the others. It carries no age threshold a
     * caller could read as a number.
     */
    public static final int under_22_years_old = 0x7f100126;
    public static final int v7_preference_off = 0x7f100127;
    public static final int v7_preference_on = 0x7f100128;
    public static final int ws_action_drawer_content_description = 0x7f10012a;
    public static final int ws_navigation_drawer_content_description = 0x7f10012b;

}
