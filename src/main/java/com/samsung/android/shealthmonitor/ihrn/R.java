package com.samsung.android.shealthmonitor.ihrn;

public final class R {

    /**
     * Every field is an ID from the app's compiled resource table. Android packs these IDs as
     * 0xPPTTEEEE: a package byte, a type byte and an entry index. For example, 2131427328 is
     * 0x7F0B0000, which is package 0x7F, type 0x0B, entry 0. Each value must equal the table built
     * into the same APK. If a number is edited by hand, nothing fails at compile time; findViewById
     * simply returns null or a different view.
     */
    public static final class id {
        /**
         * These are static final int fields set from literals, so javac copies the numbers into every
         * class that reads them. When the resource table changes, every reader must be recompiled, not
         * just this file.
         */
        public static final int ALT = 2131427328;
        public static final int CTRL = 2131427329;
        public static final int FUNCTION = 2131427330;
        public static final int META = 2131427331;
        public static final int SHIFT = 2131427332;
        public static final int SYM = 2131427333;
        /**
         * Entry numbers rise in name order, so accessibility_action_clickable_span (2131427334) comes
         * right after SYM (2131427333). Uppercase names sort before lowercase ones.
         */
        public static final int accessibility_action_clickable_span = 2131427334;
        /**
         * Names are sorted as strings, so _10 to _19 sit between _1 and _2.
         * accessibility_custom_action_2 is 2131427347, which is 12 above _0 (2131427335), not 2. Map
         * an action number to its ID through a table, never as base plus index.
         */
        public static final int accessibility_custom_action_0 = 2131427335;
        public static final int accessibility_custom_action_1 = 2131427336;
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
        /**
         * Values skip numbers. auto is 2131427396 but the next field, background, is 2131427399.
         * Arithmetic on neighbouring fields does not give a valid ID.
         */
        public static final int background = 2131427399;
        public static final int beginning = 2131427400;
        public static final int betweenContents = 2131427401;
        public static final int betweenLists = 2131427402;
        public static final int blocking = 2131427403;
        public static final int bottom = 2131427405;
        public static final int bt_phone_image = 2131427450;
        public static final int butt = 2131427453;
        public static final int buttonPanel = 2131427454;
        public static final int center = 2131427456;
        public static final int center_horizontal = 2131427457;
        public static final int center_vertical = 2131427458;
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
        public static final int divider = 2131427483;
        public static final int ecgSnugImage1 = 2131427498;
        public static final int ecgSnugImage2 = 2131427499;
        public static final int ecgSnugImage3 = 2131427500;
        public static final int edit_query = 2131427512;
        public static final int end = 2131427513;
        public static final int error_body_text_view = 2131427514;
        public static final int error_text = 2131427515;
        public static final int error_title = 2131427516;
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
        public static final int ihrn_alert_fragment = 2131427538;
        public static final int ihrn_alert_main = 2131427540;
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
        public static final int mTitleText = 2131427562;
        public static final int message = 2131427568;
        public static final int middle = 2131427569;
        public static final int midpoint = 2131427570;
        /**
         * multiPage (2131427573) and multi_page (2131427574) are separate entries. A lookup with one
         * never matches a view declared with the other. The same holds for singlePage and single_page.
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
        public static final int on = 2131427585;
        public static final int outer = 2131427587;
        public static final int pageBottom = 2131427588;
        public static final int parentPanel = 2131427589;
        public static final int permission_body_text_view = 2131427590;
        public static final int permission_cancel_button = 2131427591;
        public static final int permission_ok_button = 2131427592;
        public static final int pooling_container_listener_holder_tag = 2131427594;
        public static final int progress = 2131427596;
        public static final int progress_circular = 2131427597;
        public static final int progress_horizontal = 2131427598;
        public static final int radio = 2131427599;
        public static final int recycler_view = 2131427601;
        public static final int right = 2131427607;
        public static final int right_icon = 2131427608;
        public static final int right_side = 2131427609;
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
        public static final int tabMode = 2131427660;
        /**
         * A key passed to View.setTag(int, Object) or getTag(int) must be a resource ID. The platform
         * throws IllegalArgumentException when the key's top byte is below 2; every value here carries
         * 0x7F. Two objects stored under the same key overwrite each other, so each key has to stay
         * distinct.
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
        public static final int test_title = 2131427681;
        public static final int text = 2131427682;
        public static final int text2 = 2131427683;
        public static final int textSpacerNoButtons = 2131427684;
        public static final int textSpacerNoTitle = 2131427685;
        public static final int thumb_background = 2131427687;
        public static final int time = 2131427688;
        public static final int title = 2131427689;
        public static final int titleDividerNoCustom = 2131427690;
        public static final int title_template = 2131427692;
        public static final int top = 2131427693;
        public static final int topPanel = 2131427694;
        public static final int unchecked = 2131427695;
        public static final int uniform = 2131427696;
        public static final int up = 2131427697;
        public static final int useLogo = 2131427698;
        public static final int version = 2131427699;
        /**
         * These IDs are distinct from the tag_* values above, so objects stored under them do not
         * collide with those keys.
         */
        public static final int view_tree_lifecycle_owner = 2131427700;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 2131427701;
        public static final int view_tree_saved_state_registry_owner = 2131427702;
        public static final int view_tree_view_model_store_owner = 2131427703;
        public static final int visible_removing_fragment_view_tag = 2131427704;
        /**
         * wearable_support_* and ws_* fields with the same suffix are different IDs. For example, the
         * drawer title is 2131427712 under one prefix and 2131427741 under the other. A view declared
         * with one prefix is not found through the other.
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
         * Icons 0 to 6 run consecutively from 2131427717 to 2131427723. This holds only because single
         * digits sort in numeric order; it is not a rule of the table.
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
        public static final int ws_action_drawer_expand_icon = 2131427737;
        public static final int ws_action_drawer_item_icon = 2131427738;
        public static final int ws_action_drawer_item_text = 2131427739;
        public static final int ws_action_drawer_peek_action_icon = 2131427740;
        public static final int ws_action_drawer_title = 2131427741;
        public static final int ws_drawer_view_peek_container = 2131427742;
        public static final int ws_drawer_view_peek_icon = 2131427743;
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
        /**
         * From here on the fields are out of name order, and their values fall back inside the range
         * above. For example, ecg_info_guide is 2131427504, which lies between ecgSnugImage3
         * (2131427500) and edit_query (2131427512). Position in this file says nothing about the
         * value, so refer to IDs by name only.
         */
        public static final int ecg_info_guide = 2131427504;
        public static final int error_top_layout = 2131427517;
        public static final int guide_text = 2131427528;
        public static final int ihrn_alert_guide = 2131427539;
        public static final int ihrn_alert_time = 2131427541;
        public static final int ihrn_alert_title = 2131427542;
        public static final int ihrn_alert_warning_text = 2131427543;
        public static final int menuLayout = 2131427566;
        public static final int menuText = 2131427567;
        public static final int moveEcgBottomBtn = 2131427571;
        public static final int moveEcgBtn = 2131427572;
        public static final int ok_button = 2131427584;
        /**
         * recyclerView (2131427600) and recycler_view (2131427601) are two entries. A layout using one
         * is not found by a lookup with the other.
         */
        public static final int recyclerView = 2131427600;
        public static final int saveBtn = 2131427612;
        public static final int scenarioNum = 2131427613;
        public static final int switch_menu_item = 2131427655;
        public static final int take_ecg_guide = 2131427674;
        public static final int take_ecg_guide_description = 2131427675;
        public static final int testRecyclerTitle = 2131427676;
        public static final int test_card_item = 2131427677;
        public static final int test_checkbox = 2131427678;
        public static final int test_item_container = 2131427679;
        public static final int test_switch = 2131427680;
        public static final int warningIcon = 2131427707;
    }

    /**
     * Layout IDs use the same 0xPPTTEEEE packing. 2131623936 is 0x7F0E0000, with type byte 0x0E,
     * against 0x0B in R$id. Both classes hold plain ints, so passing an R$id value to setContentView
     * or LayoutInflater.inflate compiles and fails only at run time with Resources.NotFoundException.
     */
    public static final class layout {
        /**
         * These values are compile-time constants and are inlined into callers. They must match the
         * compiled table, and callers must be rebuilt whenever it changes.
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
         * base_snug_view is 2131623974 and bt_error_activity is 2131623996, a jump of 22. A layout ID
         * can never be derived from its neighbour.
         */
        public static final int bt_error_activity = 2131623996;
        public static final int custom_dialog = 2131623997;
        public static final int decomposition_config_activity = 2131623998;
        public static final int dismiss_overlay = 2131623999;
        /**
         * error_activity (2131624018) and error_activity_no_title (2131624019) are distinct layouts.
         * Views are looked up in whichever one was actually inflated.
         */
        public static final int error_activity = 2131624018;
        public static final int error_activity_no_title = 2131624019;
        public static final int expand_button = 2131624020;
        public static final int ihrn_alert_activity = 2131624021;
        public static final int ihrn_alert_detail_activity = 2131624022;
        public static final int ihrn_not_enough_storage_activity = 2131624023;
        public static final int ihrn_test_scenario_select_activity = 2131624024;
        public static final int ihrn_test_scenario_select_item = 2131624025;
        public static final int ihrn_test_setting_activity = 2131624026;
        public static final int ihrn_test_setting_menu_item = 2131624027;
        public static final int ihrn_test_setting_switch_menu_item = 2131624028;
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
         * Items 1 to 7 run from 2131624064 to 2131624070, so item N is 2131624063 + N. That holds only
         * while the names keep sorting in numeric order; a lookup table keeps working when it stops.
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
        /**
         * ws_action_drawer_item_view (2131624075) is a different layout from action_drawer_item_view
         * (2131623965). Choosing the prefix chooses the file that gets inflated.
         */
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
    }

    public static final class color {
        public static final int ihrn_card_item_bg = 0x7f060150;
    }

    public static final class dimen {
        public static final int base_dimen_value_23 = 0x7f070008;
    }

    public static final class drawable {
        public static final int wear_shealth_monitor_icon = 0x7f0801ce;
    }

    public static final class string {
        public static final int app_name = 0x7f100021;
        public static final int ihrn_10_mb_needed = 0x7f1001bc;
        public static final int ihrn_not_enough_space = 0x7f1001bd;
        public static final int ok_button = 0x7f100103;
    }
}
