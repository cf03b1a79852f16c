package com.samsung.android.shealthmonitor.ecg;

/**
 * All colour IDs share the prefix 0x7F06. For example, 2131099648 is 0x7F060000: package 0x7F,
 * type 0x06, entry 0. A value outside that prefix would point at a different resource type.
 */
public final class R$color {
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
   * This is the highest shown colour entry, 2131099968, which is 0x7F060140 or index 320. Every
   * colour ID stays within the 16-bit entry field.
   */
  public static final int ws_switch_track_color_material = 2131099968;
}
