package com.samsung.android.shealthmonitor.bp;

public final class R {

    /**
     * Each field is a view or layout-attribute identifier for this package. Being static final int
     * literals, they are compile-time constants, so Java copies the numbers into every class that
     * reads them. Editing a value here changes nothing in already compiled callers until they are
     * rebuilt. Values must stay unique within the class, because a layout lookup by id returns
     * whichever view carries that number.
     */
    public static final class id {
        /**
         * Entries run in ASCII name order, so upper-case names such as ALT through SYM come before
         * every lower-case name. Numbers rise by one in that same order: ALT is 2131427328, CTRL is
         * 2131427329, and SYM is 2131427333.
         */
        public static final int ALT = 2131427328;
        public static final int CTRL = 2131427329;
        public static final int FUNCTION = 2131427330;
        public static final int META = 2131427331;
        public static final int SHIFT = 2131427332;
        public static final int SYM = 2131427333;
        public static final int accessibility_action_clickable_span = 2131427334;
        public static final int accessibility_custom_action_0 = 2131427335;
        public static final int accessibility_custom_action_1 = 2131427336;
        /**
         * Because the order is by character, not by numeric suffix, action_10 through action_19 sit
         * before action_2. So accessibility_custom_action_2 gets 2131427347, not 2131427336. Code must
         * not compute an action id as action_0 plus an index. For example, 2131427335 + 2 lands on
         * action_11.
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
        /**
         * Do not treat a run of names as a contiguous numeric range. The numbers follow the global
         * sort order, so an unrelated name can fall between related ones whenever the alphabet puts it
         * there.
         */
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
        /**
         * The count jumps from auto (2131427396) to background (2131427399). The two numbers in
         * between are not declared in this class, so a range check across neighbouring fields would
         * accept ids that have no field here.
         */
        public static final int background = 2131427399;
        public static final int beginning = 2131427400;
        public static final int betweenContents = 2131427401;
        public static final int betweenLists = 2131427402;
        public static final int blocking = 2131427403;
        public static final int bodyTextView = 2131427404;
        public static final int bottom = 2131427405;
        /**
         * The same kind of gap occurs here. bottom is 2131427405 and bottom_button_container is
         * 2131427407, so 2131427406 has no field in this class.
         */
        public static final int bottom_button_container = 2131427407;
        public static final int bp_bpm_icon_img = 2131427408;
        public static final int bp_cal_percent_symbol = 2131427409;
        public static final int bp_cal_percent_value = 2131427410;
        public static final int bp_cal_top_layout = 2131427411;
        public static final int bp_calibrating_caution_guide = 2131427412;
        public static final int bp_calibrating_caution_guide_scroll_view = 2131427413;
        public static final int bp_calibration_progress_bar = 2131427414;
        public static final int bp_calibration_progress_bg = 2131427415;
        public static final int bp_calibration_start_circular_progress = 2131427416;
        public static final int bp_calibration_update_body = 2131427417;
        public static final int bp_calibration_update_title = 2131427418;
        public static final int bp_caution_do_not_interpret_text = 2131427419;
        public static final int bp_error_root_view = 2131427420;
        public static final int bp_error_text = 2131427421;
        public static final int bp_finish_done_button = 2131427422;
        public static final int bp_main_body_text = 2131427423;
        public static final int bp_measure_caution_guide = 2131427424;
        public static final int bp_measure_caution_guide_scroll_view = 2131427425;
        public static final int bp_measure_caution_layout = 2131427426;
        public static final int bp_measure_main = 2131427427;
        public static final int bp_measure_ok_button = 2131427428;
        public static final int bp_measure_percent_symbol = 2131427429;
        public static final int bp_measure_percent_value = 2131427430;
        public static final int bp_measure_progress_bar = 2131427431;
        public static final int bp_measure_progress_bg = 2131427432;
        public static final int bp_measure_same_wrist_scroll_view = 2131427433;
        public static final int bp_measure_top_layout = 2131427434;
        public static final int bp_measure_watch_is_snug = 2131427435;
        public static final int bp_out_of_range_content = 2131427436;
        public static final int bp_out_of_range_done_button = 2131427437;
        public static final int bp_result_body_text = 2131427438;
        public static final int bp_result_bpm_value = 2131427439;
        public static final int bp_result_dia_value = 2131427440;
        public static final int bp_result_displayed_by = 2131427441;
        public static final int bp_result_done_button = 2131427442;
        public static final int bp_result_main = 2131427443;
        public static final int bp_result_slash = 2131427444;
        public static final int bp_result_sys_value = 2131427445;
        public static final int bp_result_top_layout = 2131427446;
        public static final int bp_widget_learn_more_button = 2131427447;
        public static final int bp_widget_measure_button = 2131427448;
        /**
         * The count steps from 2131427448 to 2131427450, and then to 2131427452 for btnOk, so
         * 2131427449 and 2131427451 have no field here.
         */
        public static final int bt_phone_image = 2131427450;
        public static final int btnOk = 2131427452;
        public static final int butt = 2131427453;
        public static final int buttonPanel = 2131427454;
        public static final int calibration_main = 2131427455;
        public static final int center = 2131427456;
        public static final int center_horizontal = 2131427457;
        public static final int center_vertical = 2131427458;
        /**
         * A jump of four, from center_vertical at 2131427458 to checkbox at 2131427462, leaves three
         * numbers without a field.
         */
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
        public static final int dialog_button = 2131427479;
        public static final int disableHome = 2131427480;
        public static final int dismiss_overlay_button = 2131427481;
        public static final int dismiss_overlay_explain = 2131427482;
        /**
         * The widest gap in the class falls here. dismiss_overlay_explain is 2131427482 and
         * ecgSnugImage1 is 2131427498, so fifteen numbers in between have no field in this class.
         */
        public static final int ecgSnugImage1 = 2131427498;
        public static final int ecgSnugImage2 = 2131427499;
        public static final int ecgSnugImage3 = 2131427500;
        /**
         * ecgSnugImage3 is 2131427500 and edit_query is 2131427512, a step of twelve.
         */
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
        public static final int height = 2131427530;
        public static final int home = 2131427531;
        public static final int homeAsUp = 2131427532;
        public static final int icon = 2131427533;
        public static final int icon_frame = 2131427534;
        public static final int icon_group = 2131427535;
        public static final int icon_only = 2131427536;
        public static final int ifRoom = 2131427537;
        public static final int image = 2131427544;
        public static final int info = 2131427545;
        public static final int inner = 2131427546;
        public static final int inside = 2131427547;
        public static final int is_pooling_container_tag = 2131427548;
        public static final int italic = 2131427549;
        public static final int item_touch_helper_previous_elevation = 2131427550;
        public static final int layoutBodyContent = 2131427551;
        public static final int left = 2131427552;
        public static final int light = 2131427553;
        public static final int line1 = 2131427554;
        public static final int line3 = 2131427555;
        public static final int listMode = 2131427556;
        public static final int list_item = 2131427557;
        /**
         * Names beginning with a lower-case m followed by upper case sort by character code just like
         * any other name. So mDivider through mTitleText sort after list_item and before message.
         */
        public static final int mDivider = 2131427558;
        public static final int mImage = 2131427559;
        public static final int mMain = 2131427560;
        public static final int mTitleText = 2131427562;
        public static final int message = 2131427568;
        public static final int middle = 2131427569;
        public static final int midpoint = 2131427570;
        /**
         * multiPage and multi_page are separate entries with different numbers, 2131427573 and
         * 2131427574. The same holds for singlePage and single_page further down. Code that matches on
         * one will not match the other.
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
        public static final int outer = 2131427587;
        public static final int pageBottom = 2131427588;
        public static final int parentPanel = 2131427589;
        public static final int permission_body_text_view = 2131427590;
        public static final int permission_cancel_button = 2131427591;
        public static final int permission_ok_button = 2131427592;
        public static final int pooling_container_listener_holder_tag = 2131427594;
        public static final int ppg_view = 2131427595;
        public static final int progress = 2131427596;
        public static final int progress_circular = 2131427597;
        public static final int progress_horizontal = 2131427598;
        public static final int radio = 2131427599;
        public static final int recycler_view = 2131427601;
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
        /**
         * The only seslw entry takes 2131427633, three above select_dialog_listview at 2131427630.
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
         * tabMode jumps to 2131427660 from switchWidget at 2131427654.
         */
        public static final int tabMode = 2131427660;
        /**
         * These tag_ ids are used as keys for View.setTag(int, Object) and getTag(int). Any value
         * stored under one must be read back with exactly the same constant.
         */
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
         * text starts at 2131427682, nine above tag_window_insets_animation_callback at 2131427673.
         */
        public static final int text = 2131427682;
        public static final int text2 = 2131427683;
        public static final int textSpacerNoButtons = 2131427684;
        public static final int textSpacerNoTitle = 2131427685;
        public static final int textView = 2131427686;
        public static final int thumb_background = 2131427687;
        public static final int time = 2131427688;
        public static final int title = 2131427689;
        public static final int titleDividerNoCustom = 2131427690;
        public static final int titleTextView = 2131427691;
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
        /**
         * The wearable_support_ entries and the ws_ entries below cover the same set of suffixes but
         * carry distinct numbers. For example, wearable_support_action_drawer_title is 2131427712
         * while ws_action_drawer_title is 2131427741. A layout that declares one id will not be found
         * by a lookup using the other.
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
         * The nav drawer icon ids happen to be consecutive here: icon_0 is 2131427717 and icon_6 is
         * 2131427723. That only holds because no other name sorts between them. Adding such a name
         * would break any code that indexes from icon_0.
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
        /**
         * wrist_guide is 2131427736, two above wrap_content, so 2131427735 has no field in this class.
         */
        public static final int wrist_guide = 2131427736;
        public static final int ws_action_drawer_expand_icon = 2131427737;
        public static final int ws_action_drawer_item_icon = 2131427738;
        public static final int ws_action_drawer_item_text = 2131427739;
        public static final int ws_action_drawer_peek_action_icon = 2131427740;
        public static final int ws_action_drawer_title = 2131427741;
        public static final int ws_drawer_view_peek_container = 2131427742;
        public static final int ws_drawer_view_peek_icon = 2131427743;
        /**
         * ws_nav_drawer_icon_0 through ws_nav_drawer_icon_6 run from 2131427744 to 2131427750, one
         * apart. This is the same ordering-dependent run as in the wearable_support_ set above.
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
        public static final int BpAccessoryControlView = 2131427756;
        public static final int accessory_item_name = 2131427757;
        public static final int bp_accessory_list = 2131427761;
        public static final int bp_accessory_scan_button = 2131427762;
        public static final int bp_ble_scan_dialog_guide_text = 2131427763;
        public static final int bp_ble_scan_dialog_negative = 2131427764;
        public static final int bp_ble_scan_dialog_no_device = 2131427765;
        public static final int bp_ble_scan_dialog_positive = 2131427766;
        public static final int bp_ble_scan_dialog_result = 2131427767;
        public static final int bp_ble_scan_dialog_title = 2131427768;
        public static final int bp_ble_scan_dialog_type = 2131427769;
        public static final int bp_ble_scan_result_item_name = 2131427770;
        public static final int calibrate_first_prerequisite_step2 = 2131427773;
        public static final int calibrate_first_prerequisite_step2_image = 2131427774;
        public static final int calibrate_first_prerequisite_step2_kor = 2131427775;
        public static final int calibrate_first_prerequisite_step2_kor_desc = 2131427776;
        public static final int calibrate_first_prerequisite_step2_kor_pair = 2131427777;
        public static final int calibrate_first_prerequisite_step2_kor_pair_text = 2131427778;
        public static final int health_monitor_label_udi_watch = 2131427824;
        public static final int mAboutViewContainer = 2131427846;
        public static final int mBpConnectingProgress = 2131427853;
        public static final int mButton = 2131427855;
        public static final int mColorButton = 2131427856;
        public static final int mDesc = 2131427863;
        public static final int mDescription = 2131427864;
        public static final int mHowToUseBpResult = 2131427869;
        public static final int mHowToUseButton = 2131427870;
        public static final int mHowToUseMeasuring = 2131427872;
        public static final int mHowToUseOnBoarding = 2131427873;
        public static final int mHowToUseProfile = 2131427876;
        public static final int mHowtoMeasuring = 2131427880;
        public static final int mIcon = 2131427881;
        public static final int mCancelButton = 0x7f0b0b00;
        public static final int mTextButton = 0x7f0b0b01;
        public static final int mImageText = 2131427882;
        public static final int mInstructionForUse = 2131427883;
        public static final int mInstructionProgress = 2131427885;
        public static final int mManufacturer = 2131427887;
        public static final int mManufacturerDivider = 2131427888;
        public static final int mNavigationLayout = 2131427891;
        public static final int mNext = 2131427892;
        public static final int mPropositionDesc = 2131427897;
        public static final int mPropositionTitle = 2131427898;
        public static final int mScrollView = 2131427902;
        public static final int mSubAppIcon = 2131427904;
        public static final int mSubAppName = 2131427905;
        public static final int mSubAppVersion = 2131427906;
        public static final int mTitle = 2131427922;
        public static final int paring_progress = 2131427929;
        public static final int phoneVersion = 2131427932;
        public static final int proto_type_root = 2131427934;
        public static final int proto_type_view_name = 2131427935;
        public static final int releaseDate = 2131427937;
        public static final int scanning_progress = 2131427939;
        public static final int shealth_monitor_base_about_view_br_approval_no = 2131427941;
        public static final int shealth_monitor_base_about_view_br_udi_phone = 2131427942;
        public static final int shealth_monitor_base_about_view_br_udi_watch = 2131427943;
        public static final int shealth_monitor_base_about_view_br_udi_watch_layout = 2131427944;
        public static final int shealth_monitor_base_about_view_us_udi_phone = 2131427945;
        public static final int shealth_monitor_base_about_view_us_udi_watch = 2131427946;
        public static final int shealth_monitor_base_about_view_us_udi_watch_layout = 2131427947;
        public static final int shealth_monitor_base_about_view_us_version_phone = 2131427948;
        public static final int shealth_monitor_base_about_view_us_version_watch = 2131427949;
        public static final int shealth_monitor_bp_ble_unpair_text = 2131427953;
        public static final int shealth_monitor_bp_card_data_button = 2131427954;
        public static final int shealth_monitor_bp_card_data_container = 2131427955;
        public static final int shealth_monitor_bp_card_data_layer = 2131427956;
        public static final int shealth_monitor_bp_card_data_top_add_note = 2131427957;
        public static final int shealth_monitor_bp_card_data_top_dia = 2131427958;
        public static final int shealth_monitor_bp_card_data_top_edit_note = 2131427959;
        public static final int shealth_monitor_bp_card_data_top_pulse = 2131427960;
        public static final int shealth_monitor_bp_card_data_top_sys = 2131427961;
        public static final int shealth_monitor_bp_card_data_top_time = 2131427962;
        public static final int shealth_monitor_bp_card_divider = 2131427963;
        public static final int shealth_monitor_bp_card_no_data_top_dia = 2131427964;
        public static final int shealth_monitor_bp_card_no_data_top_pulse = 2131427965;
        public static final int shealth_monitor_bp_card_no_data_top_sys = 2131427966;
        public static final int shealth_monitor_bp_connecting_layer = 2131427967;
        public static final int shealth_monitor_bp_data_body_view = 2131427968;
        public static final int shealth_monitor_bp_data_connect = 2131427969;
        public static final int shealth_monitor_bp_data_connect_text = 2131427970;
        public static final int shealth_monitor_bp_data_sync = 2131427971;
        public static final int shealth_monitor_bp_data_sync_icon = 2131427972;
        public static final int shealth_monitor_bp_data_sync_layer = 2131427973;
        public static final int shealth_monitor_bp_data_sync_text = 2131427974;
        public static final int shealth_monitor_bp_data_sync_time = 2131427975;
        public static final int shealth_monitor_bp_history_avg_dia = 2131427976;
        public static final int shealth_monitor_bp_history_avg_dia_value = 2131427977;
        public static final int shealth_monitor_bp_history_avg_pulse = 2131427978;
        public static final int shealth_monitor_bp_history_avg_pulse_value = 2131427979;
        public static final int shealth_monitor_bp_history_avg_sys = 2131427980;
        public static final int shealth_monitor_bp_history_avg_sys_value = 2131427981;
        public static final int shealth_monitor_bp_history_bottom_layout = 2131427982;
        public static final int shealth_monitor_bp_history_bp_chart = 2131427983;
        public static final int shealth_monitor_bp_history_bp_guide = 2131427984;
        public static final int shealth_monitor_bp_history_delete_button = 2131427985;
        public static final int shealth_monitor_bp_history_delete_layout = 2131427986;
        public static final int shealth_monitor_bp_history_item_comment = 2131427987;
        public static final int shealth_monitor_bp_history_item_delete = 2131427988;
        public static final int shealth_monitor_bp_history_item_hr = 2131427989;
        public static final int shealth_monitor_bp_history_item_time = 2131427990;
        public static final int shealth_monitor_bp_history_item_under_line = 2131427991;
        public static final int shealth_monitor_bp_history_item_value = 2131427992;
        public static final int shealth_monitor_bp_history_list = 2131427993;
        public static final int shealth_monitor_bp_history_main_chart_view = 2131427994;
        public static final int shealth_monitor_bp_history_main_scroll_view = 2131427995;
        public static final int shealth_monitor_bp_history_next = 2131427996;
        public static final int shealth_monitor_bp_history_next_image = 2131427997;
        public static final int shealth_monitor_bp_history_no_data = 2131427998;
        public static final int shealth_monitor_bp_history_prev = 2131427999;
        public static final int shealth_monitor_bp_history_recalibrate_button = 2131428000;
        public static final int shealth_monitor_bp_history_recalibrate_button_text = 2131428001;
        public static final int shealth_monitor_bp_history_recalibrate_desc = 2131428002;
        public static final int shealth_monitor_bp_history_select_group = 2131428003;
        public static final int shealth_monitor_bp_history_select_pulse = 2131428004;
        public static final int shealth_monitor_bp_history_select_pulse_switch = 2131428005;
        public static final int shealth_monitor_bp_history_select_pulse_switch_bg = 2131428006;
        public static final int shealth_monitor_bp_history_time_text = 2131428007;
        public static final int shealth_monitor_bp_history_warning_layout = 2131428008;
        public static final int shealth_monitor_bp_history_warning_text = 2131428009;
        public static final int shealth_monitor_bp_info_content_desc = 2131428010;
        public static final int shealth_monitor_bp_info_desc2_body = 2131428011;
        public static final int shealth_monitor_bp_no_data_learn_view = 2131428012;
        public static final int shealth_monitor_history_menu_delete = 2131428044;
        public static final int shealth_monitor_history_menu_re_calibrate = 2131428045;
        public static final int shealth_monitor_history_menu_share = 2131428046;
        public static final int shealth_monitor_home_actionbar_radio_button = 2131428047;
        public static final int shealth_monitor_home_actionbar_radio_layout = 2131428048;
        public static final int shealth_monitor_home_actionbar_title = 2131428049;
        public static final int watchVersion = 2131428089;
        public static final int shealth_monitor_bp_history_select_0 = 2131428094;
        public static final int shealth_monitor_bp_history_select_1 = 2131428095;
        public static final int shealth_monitor_bp_history_select_2 = 2131428096;
        public static final int shealth_monitor_bp_calibration_gab_0 = 2131428097;
        public static final int shealth_monitor_bp_calibration_gab_1 = 2131428098;
        public static final int shealth_monitor_bp_calibration_gab_2 = 2131428099;
        public static final int shealth_monitor_bp_calibration_gab_3 = 2131428100;
    }

    /**
     * Each field holds the fixed ID of one layout resource. It must match the resource table built
     * with the app. The fields are static final ints, so javac copies each value into every class that
     * reads it. If a value changes here, classes that were not recompiled keep the old ID.
     */
    public static final class layout {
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
         * The last decompiled entry is 2131624090, which is 0x7F0E009A, entry 154. The entry index has 16 bits,
         * so this type holds at most 65536 layouts before the index would reach the type byte.
         */
        public static final int ws_wearable_drawer_view = 2131624090;
        public static final int home_action_bar = 2131624099;
        public static final int progress_dialog = 2131624100;
        public static final int shealth_monitor_about_bp_app_view = 2131624104;
        public static final int shealth_monitor_base_about_view_br = 2131624106;
        public static final int shealth_monitor_base_about_view_us = 2131624107;
        public static final int shealth_monitor_bp_accessory_control_item = 2131624109;
        public static final int shealth_monitor_bp_accessory_control_view = 2131624110;
        public static final int shealth_monitor_bp_ble_scan_dialog = 2131624111;
        public static final int shealth_monitor_bp_ble_scan_result_item = 2131624112;
        public static final int shealth_monitor_bp_ble_unpair_dialog = 2131624113;
        public static final int shealth_monitor_bp_calibrate_first_prerequisite_step1 = 2131624114;
        public static final int shealth_monitor_bp_calibrate_first_prerequisite_step2 = 2131624115;
        public static final int shealth_monitor_bp_calibration_expired_top_card_layout = 2131624116;
        public static final int shealth_monitor_bp_calibration_view_new = 2131624117;
        public static final int shealth_monitor_bp_card = 2131624118;
        public static final int shealth_monitor_bp_custom_actionbar = 2131624119;
        public static final int shealth_monitor_bp_data_view = 2131624120;
        public static final int shealth_monitor_bp_history_activity = 2131624121;
        public static final int shealth_monitor_bp_history_item_info_content = 2131624122;
        public static final int shealth_monitor_bp_history_item_view = 2131624123;
        public static final int shealth_monitor_bp_history_recalibrate = 2131624124;
        public static final int shealth_monitor_bp_home_item_view = 2131624125;
        public static final int shealth_monitor_bp_top_card = 2131624126;
        public static final int shealth_monitor_calibration_done_activity = 2131624127;
        public static final int shealth_monitor_how_to_use_bp_activity = 2131624158;
        public static final int shealth_monitor_how_to_use_bp_view = 2131624159;
        public static final int shealth_monitor_bp_how_to_use_detail_activity = 0x7f0e0b00;
        public static final int shealth_monitor_bp_top_card_text_btn_layout = 0x7f0e0b01;
        public static final int shealth_monitor_bp_label_tw_activity = 2131624704;
    }

    /**
     * Plural IDs are resolved together with a count, so one ID can give different text for 1 and 5.
     * The type byte here is 0x0F: 2131689472 is 0x7F0F0000.
     */
    public static final class array {
        public static final int shealth_monitor_bp_share_periods = 0x7f030b00;
    }

    public static final class plurals {
        public static final int shealth_monitor_bp_recalibrate_within_pd_days = 0x7f0f0b00;
        public static final int bp_tts_diastolic_mercury = 2131689472;
        public static final int bp_tts_pulse_rate = 2131689473;
        public static final int bp_tts_systolic_mercury = 2131689474;
        /**
         * The value jumps from 2131689474 to 2131689478, so the time_difference entries do not follow
         * straight after the bp_tts entries.
         */
        public static final int time_difference_short_days = 2131689478;
        public static final int time_difference_short_hours = 2131689479;
        public static final int time_difference_short_minutes = 2131689480;
        public static final int time_difference_words_days = 2131689481;
        public static final int time_difference_words_hours = 2131689482;
        public static final int time_difference_words_minutes = 2131689483;
        public static final int bp_tts_diastolic_mercury_avg = 2131689486;
        public static final int bp_tts_pulse_rate_avg = 2131689487;
        public static final int bp_tts_systolic_mercury_avg = 2131689488;
        public static final int common_quantity_selected = 2131689489;
        public static final int shealth_monitor_bp_card_calibration_second = 2131689490;
        public static final int shealth_monitor_bp_card_calibration_third = 2131689491;
        public static final int shealth_monitor_bp_paired_with = 2131689492;
    }

    /**
     * String resource IDs. The same inlining applies: callers compiled against these values keep them,
     * so this class and the packed resources must come from the same build.
     */
    public static final class string {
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
        public static final int shealth_monitor_bp_how_to_use_profile = 0x7f100b00;
        public static final int shealth_monitor_bp_how_to_use_profile_body = 0x7f100b01;
        public static final int shealth_monitor_bp_how_to_use_onboarding = 0x7f100b02;
        public static final int shealth_monitor_bp_how_to_use_onboarding_body = 0x7f100b03;
        public static final int shealth_monitor_bp_how_to_use_measuring = 0x7f100b04;
        public static final int shealth_monitor_bp_how_to_use_measuring_body = 0x7f100b05;
        public static final int shealth_monitor_bp_how_to_use_results = 0x7f100b06;
        public static final int shealth_monitor_bp_how_to_use_results_body = 0x7f100b07;
        public static final int shealth_monitor_bp_intro_card_desc = 0x7f100b08;
        public static final int shealth_monitor_bp_intro_card_button = 0x7f100b09;
        public static final int shealth_monitor_bp_share_select_period = 0x7f100b0a;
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
         * The last decompiled entry is 2131755307, which is 0x7F10012B, entry 299. That is far below the 16-bit
         * limit on entry indexes.
         */
        public static final int ws_navigation_drawer_content_description = 2131755307;
        public static final int base_settings = 2131755329;
        public static final int base_tts_button = 2131755330;
        public static final int base_tts_checked = 2131755331;
        public static final int base_tts_header = 2131755335;
        public static final int base_tts_no_records_available = 2131755336;
        public static final int base_tts_not_checked = 2131755337;
        public static final int base_tts_not_selected = 2131755338;
        public static final int base_tts_off = 2131755339;
        public static final int base_tts_on = 2131755340;
        public static final int base_tts_pd_of_pd = 2131755341;
        public static final int base_tts_range_date = 2131755344;
        public static final int base_tts_selected = 2131755345;
        public static final int base_tts_switch = 2131755346;
        public static final int base_tts_tab_pd_of_pd = 2131755348;
        public static final int base_tts_with_note = 2131755349;
        public static final int base_watch_connect = 2131755350;
        public static final int base_watch_connecting = 2131755351;
        public static final int baseui_button_cancel = 2131755352;
        public static final int baseui_button_ok = 2131755353;
        public static final int baseui_button_retry = 2131755354;
        public static final int blood_pressure_not_supported = 2131755356;
        public static final int bp_tts_next_day = 2131755357;
        public static final int bp_tts_next_month = 2131755358;
        public static final int bp_tts_next_week = 2131755359;
        public static final int bp_tts_previous_day = 2131755360;
        public static final int bp_tts_previous_month = 2131755361;
        public static final int bp_tts_previous_week = 2131755362;
        public static final int bp_tts_show_pulse_rate = 2131755363;
        public static final int bp_tts_sipe_left_right_more_data = 2131755364;
        public static final int common_about_manufacturer = 2131755367;
        public static final int common_about_version_s = 2131755368;
        public static final int common_cancel = 2131755372;
        public static final int common_delete = 2131755374;
        public static final int common_label = 2131755379;
        public static final int common_latest_sync_at = 2131755382;
        public static final int common_restriction_desc_wearable_country = 2131755386;
        public static final int common_select_items = 2131755393;
        public static final int common_share = 2131755394;
        public static final int common_tracker_next = 2131755396;
        public static final int shealth_bp_ifu_update_description_later = 2131755475;
        public static final int shealth_monitor_all = 2131755478;
        public static final int shealth_monitor_bp_already_paired = 2131755479;
        public static final int shealth_monitor_bp_avg_ps = 2131755480;
        public static final int shealth_monitor_bp_bt_enable = 2131755481;
        public static final int shealth_monitor_bp_calibration_has_timed_out = 2131755482;
        public static final int shealth_monitor_bp_card_calibrate_continue = 2131755483;
        public static final int shealth_monitor_bp_card_calibrate_watch = 2131755484;
        public static final int shealth_monitor_bp_card_calibration_first = 2131755485;
        public static final int shealth_monitor_bp_continue_calibration = 2131755486;
        public static final int shealth_monitor_bp_continue_calibration_desc_1_more_cal_1_minute_view = 2131755487;
        public static final int shealth_monitor_bp_continue_calibration_desc_1_more_cal_n_minutes_view = 2131755488;
        public static final int shealth_monitor_bp_continue_calibration_desc_n_more_cal_1_minute_view = 2131755489;
        public static final int shealth_monitor_bp_continue_calibration_desc_n_more_cal_n_minutes_view = 2131755490;
        public static final int shealth_monitor_bp_delete_bp_measurement = 2131755491;
        public static final int shealth_monitor_bp_expired_calibration_desc = 2131755492;
        public static final int shealth_monitor_bp_history_name = 2131755493;
        public static final int shealth_monitor_bp_history_recalibrate_title = 2131755494;
        public static final int shealth_monitor_bp_history_warning = 2131755495;
        public static final int shealth_monitor_bp_information_desc_2 = 2131755496;
        public static final int shealth_monitor_bp_information_desc_2_1 = 2131755497;
        public static final int shealth_monitor_bp_label_app_name = 2131755498;
        public static final int shealth_monitor_bp_label_classification = 2131755499;
        public static final int shealth_monitor_bp_label_model_name = 2131755500;
        public static final int shealth_monitor_bp_label_tw_label_title = 2131755501;
        public static final int shealth_monitor_bp_location_desc = 2131755502;
        public static final int shealth_monitor_bp_location_turn_on_location = 2131755503;
        public static final int shealth_monitor_bp_pair = 2131755504;
        public static final int shealth_monitor_bp_pair_new = 2131755505;
        public static final int shealth_monitor_bp_paired = 2131755506;
        public static final int shealth_monitor_bp_pd_of_pd_measurements_completed = 2131755507;
        public static final int shealth_monitor_bp_scan_no_device_need_manual = 2131755508;
        public static final int shealth_monitor_bp_scan_refresh = 2131755509;
        public static final int shealth_monitor_bp_scan_title = 2131755510;
        public static final int shealth_monitor_bp_scan_title_result = 2131755511;
        public static final int shealth_monitor_bp_stop = 2131755512;
        public static final int shealth_monitor_bp_unpair = 2131755513;
        public static final int shealth_monitor_bp_unpair_device = 2131755514;
        public static final int shealth_monitor_bp_unpaired = 2131755515;
        public static final int shealth_monitor_bp_view_full_history_chart = 2131755516;
        public static final int shealth_monitor_calibration_reminder = 2131755517;
        public static final int shealth_monitor_calibration_time_out_body = 2131755518;
        public static final int shealth_monitor_something_went_wrong_try_again = 2131755525;
        public static final int shealth_monitor_unable_to_sync_data = 2131755527;
        public static final int shealth_monitor_unable_to_sync_data_watch_disconnected = 2131755528;
        public static final int shealth_monitor_bp_history_recalibrate_what_body = 2131755537;
        public static final int shealth_monitor_bp_history_recalibrate_what_body_us = 2131755538;
        public static final int shealth_monitor_bp_ensure_higher_calibration_accuracy = 2131755539;
        public static final int shealth_monitor_bp_ensure_higher_calibration_accuracy_us = 2131755540;
        public static final int shealth_monitor_bp_ble_cant_pair = 2131755572;
        public static final int shealth_monitor_bp_noti_recalibrate_soon = 0x7f100400;
        public static final int shealth_monitor_bp_noti_calibration_expires_today = 0x7f100401;
    }

    public static final class color {
        public static final int baseui_actionbar_up_button_color = 0x7f060142;
        public static final int bp_primary = 0x7f060148;
        public static final int calibration_done_background = 0x7f060149;
        public static final int dialog_color = 0x7f06014c;
        public static final int shealth_monitor_base_gray_background = 0x7f06015a;
        public static final int white = 0x7f06013e;
    }

    public static final class dimen {
        public static final int base_button_wide_width = 0x7f070000;
        public static final int base_button_width = 0x7f070001;
        public static final int base_dimen_value_12 = 0x7f070002;
        public static final int base_dimen_value_15_sp = 0x7f070006;
        public static final int base_dimen_value_36 = 0x7f07000a;
        public static final int base_dimen_value_4 = 0x7f07000b;
        public static final int bp_tile_body_height = 0x7f07000d;
        public static final int bp_tile_content = 0x7f07000e;
        public static final int bp_tile_icon_margin_top = 0x7f07000f;
        public static final int bp_tile_icon_size = 0x7f070010;
        public static final int bp_tile_title = 0x7f070011;
        public static final int bp_tile_title_height = 0x7f070012;
        public static final int bp_tile_title_margin_top = 0x7f070013;
    }

    public static final class drawable {
        public static final int aps_bp_monitor = 0x7f0801e2;
        public static final int bp_icon = 0x7f0801e7;
        public static final int bp_icon_list = 0x7f0801e8;
        public static final int bp_monitor = 0x7f0801e9;
        public static final int bp_rectangle_ripple = 0x7f0801ea;
        public static final int bp_round_background_stroke = 0x7f0801eb;
        public static final int bp_round_bottom_ripple = 0x7f0801ec;
        public static final int bp_round_ripple = 0x7f0801ed;
        public static final int bp_round_switch = 0x7f0801ee;
        public static final int bp_round_switch_bg = 0x7f0801ef;
        public static final int bp_round_switch_bg_on = 0x7f0801f0;
        public static final int bp_round_switch_on = 0x7f0801f1;
        public static final int bp_round_top_ripple = 0x7f0801f2;
        public static final int calibration_reminder_icon = 0x7f0801f3;
        public static final int card_bg = 0x7f0801f4;
        public static final int common_rectangle_ripple = 0x7f0801f8;
        public static final int common_round_bottom_ripple = 0x7f0801f9;
        public static final int common_round_ripple = 0x7f0801fa;
        public static final int ic_arrow_left = 0x7f0801ff;
        public static final int ic_arrow_right = 0x7f080200;
        public static final int monitor_img_watch_calibration_intro = 0x7f080205;
        public static final int monitor_img_watch_completed_bg = 0x7f080206;
        public static final int widget_button_round_bg = 0x7f0801d0;
    }

    public static final class font {
        public static final int samsungone_600 = 0x7f090001;
    }

    public static final class menu {
        public static final int shealth_monitor_history_menu = 0x7f0d0001;
    }

    public static final class style {
        public static final int SHealthMonitorThemeLightNoDividerGrayUp = 0x7f110004;
        public static final int TransparentProgressDialog = 0x7f110008;
    }
}
