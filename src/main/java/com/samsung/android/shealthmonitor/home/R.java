package com.samsung.android.shealthmonitor.home;

public final class R {

    /**
     * Each constant is a view ID in the Android resource format 0xPPTTEEEE: a package byte, a type
     * byte, then a 16-bit entry index. The first value, 2131427328, is 0x7F0B0000, so the package byte
     * is 0x7F, the type byte is 0x0B, and the entry is 0. Every ID below shares the 0x7F0B prefix, so
     * all of them belong to the same package and resource type. Only the low 16 bits vary between
     * fields.
     */
    public static final class id {
        /**
         * Entries are ordered by plain character codes, so the uppercase names come before every
         * lowercase one. ALT has entry 0 and SYM has entry 5. The first lowercase name,
         * accessibility_action_clickable_span, then takes entry 6, which is 2131427334.
         */
        public static final int ALT = 2131427328;
        public static final int CTRL = 2131427329;
        public static final int FUNCTION = 2131427330;
        public static final int META = 2131427331;
        public static final int SHIFT = 2131427332;
        public static final int SYM = 2131427333;
        /**
         * Names with underscores and camelCase names share one sequence. For example, action_bar_title
         * (2131427373) is followed directly by action_container (2131427374). A new name therefore
         * shifts the entry index of every name that sorts after it.
         */
        public static final int accessibility_action_clickable_span = 2131427334;
        /**
         * The numbered actions sort as text, not as numbers. That is why _1 (2131427336) is followed
         * by _10 through _19, and _2 only appears at 2131427347. When adding _32, its place comes from
         * string order, not from the numeric order of the suffixes.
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
        public static final int averageHR = 2131427397;
        public static final int averageHRSubTitle = 2131427398;
        public static final int background = 2131427399;
        public static final int beginning = 2131427400;
        public static final int betweenContents = 2131427401;
        public static final int betweenLists = 2131427402;
        public static final int blocking = 2131427403;
        public static final int bodyTextView = 2131427404;
        public static final int bottom = 2131427405;
        public static final int bottom_button = 2131427406;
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
        public static final int bpmIcon = 2131427449;
        public static final int bt_phone_image = 2131427450;
        public static final int btnGoSetting = 2131427451;
        public static final int btnOk = 2131427452;
        public static final int butt = 2131427453;
        public static final int buttonPanel = 2131427454;
        public static final int calibration_main = 2131427455;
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
         * The value jumps from 2131427503 for ecgWarningGuide to 2131427505 here. The entry indexes
         * are not contiguous across this file, so a value cannot be derived from a field's position in
         * the list.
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
        /**
         * The value skips from 2131427527 to 2131427529. As elsewhere, a neighbour's value plus one
         * does not give an ID; read the number stored on the field itself.
         */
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
         * The value jumps from 2131427537 for ifRoom to 2131427544, so entries 0x00D2 to 0x00D7 have
         * no field in this class. These IDs must not be assumed to be free for reuse.
         */
        public static final int image = 2131427544;
        public static final int info = 2131427545;
        public static final int inner = 2131427546;
        public static final int inside = 2131427547;
        /**
         * IDs ending in _tag are keys for View.setTag(int, Object) and getTag(int), not view IDs
         * placed in a layout. They need to stay distinct from every other ID, or one tag value would
         * overwrite another stored on the same view.
         */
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
         * These names use an m prefix, but they are resource names, not member fields. Renaming one
         * here without renaming it in the layouts breaks the generated value mapping.
         */
        public static final int mDivider = 2131427558;
        public static final int mImage = 2131427559;
        public static final int mMain = 2131427560;
        public static final int mText = 2131427561;
        public static final int mTitleText = 2131427562;
        public static final int mainContainer = 2131427563;
        public static final int main_header_title = 2131427564;
        /**
         * The value jumps from 2131427565 to 2131427568, and later from 2131427570 to 2131427573. Code
         * that scans a numeric range of IDs would run into entries that have no field in this class.
         */
        public static final int main_item_container = 2131427565;
        public static final int message = 2131427568;
        public static final int middle = 2131427569;
        public static final int midpoint = 2131427570;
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
        public static final int ppg_view = 2131427595;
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
         * The value skips from 2131427631 to 2131427633. The seslw prefix is kept exactly as it
         * appears in the resource name.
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
        public static final int symptomButton = 2131427656;
        public static final int symptomList = 2131427657;
        public static final int symptom_checkbox = 2131427658;
        public static final int symptom_item_text = 2131427659;
        public static final int tabMode = 2131427660;
        /**
         * The tag_ IDs from here down to tag_window_insets_animation_callback are also setTag/getTag
         * keys. Each view keeps its own sparse map of these keys, so only uniqueness matters, not the
         * number itself.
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
         * The value jumps from 2131427673 to 2131427682, so nine entry indexes between the last tag_
         * key and text have no field in this class.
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
        /**
         * The view_tree_ IDs are tag keys used to attach owner objects to a view hierarchy through
         * setTag(int, Object). A lookup with one of these keys returns null when nothing has been
         * stored under it.
         */
        public static final int view_tree_lifecycle_owner = 2131427700;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 2131427701;
        public static final int view_tree_saved_state_registry_owner = 2131427702;
        public static final int view_tree_view_model_store_owner = 2131427703;
        public static final int visible_removing_fragment_view_tag = 2131427704;
        public static final int warningGuide = 2131427705;
        public static final int warningGuideScrollView = 2131427706;
        public static final int warningIcon = 2131427707;
        /**
         * The wearable_support_ and ws_ groups below have parallel names, such as
         * wearable_support_nav_drawer_icon_0 (2131427717) and ws_nav_drawer_icon_0 (2131427744). They
         * have different values, so code must use the constant that matches the layout it inflated.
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
         * The seven nav drawer icon IDs _0 to _6 are consecutive (2131427717 to 2131427723). That
         * holds only because no other name sorts between them, and code should not compute one from
         * another by adding an offset.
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
        public static final int wrist_guide = 2131427736;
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
        /**
         * This is the highest decompiled entry in the class. 2131427755 is 0x7F0B01AB, which is entry 427 of this
         * type, so the 16-bit entry field is still far from its limit of 65535.
         */
        public static final int ws_navigation_drawer_view_pager = 2131427755;
        public static final int dot_line = 2131427784;
        public static final int drawer_body_layout = 2131427787;
        public static final int health_monitor_kvkk_layout = 2131427804;
        public static final int mAboutContainer = 2131427845;
        public static final int mAccessorie = 2131427847;
        public static final int mAccessorieProgress = 2131427848;
        public static final int mAccessoriesContainer = 2131427849;
        public static final int mAccessoriesName = 2131427850;
        public static final int mContactUs = 2131427858;
        public static final int mContactUsContainer = 2131427859;
        public static final int mContentView = 2131427860;
        public static final int mCustomDescription = 2131427861;
        public static final int mDataPermissionContainer = 2131427862;
        public static final int mEditProfile = 2131427866;
        public static final int mFAQ = 2131427868;
        public static final int mHowToUseContainer = 2131427871;
        public static final int mLastSyncTimeText = 2131427886;
        public static final int mMyQuestion = 2131427889;
        public static final int mNotificationContainer = 2131427893;
        public static final int mSyncButton = 2131427918;
        public static final int mSyncButtonContainer = 2131427919;
        public static final int mSyncButtonText = 2131427920;
        public static final int mSyncProgress = 2131427921;
        public static final int mUserFullName = 2131427926;
        public static final int shealth_monitor_base_selector = 2131427950;
        public static final int shealth_monitor_init_bottom_button = 2131428050;
        public static final int shealth_monitor_init_desc = 2131428051;
        public static final int shealth_monitor_init_gdpr_checkbox = 2131428052;
        public static final int shealth_monitor_init_gdpr_detail_button = 2131428053;
        public static final int shealth_monitor_init_gdpr_layout = 2131428054;
        public static final int shealth_monitor_init_gdpr_tnc_text = 2131428055;
        public static final int shealth_monitor_init_kvkk_layout = 2131428056;
        public static final int shealth_monitor_init_pp_tnc_text = 2131428057;
        public static final int shealth_monitor_init_title = 2131428058;
        public static final int shealth_monitor_kvkk_data_checkbox = 2131428059;
        public static final int shealth_monitor_kvkk_data_detail_button = 2131428060;
        public static final int shealth_monitor_kvkk_data_layout = 2131428061;
        public static final int shealth_monitor_kvkk_privacy_notice = 2131428062;
        public static final int shealth_monitor_kvkk_tnc_checkbox = 2131428063;
        public static final int shealth_monitor_kvkk_tnc_detail_button = 2131428064;
        public static final int shealth_monitor_kvkk_tnc_layout = 2131428065;
        public static final int shealth_monitor_kvkk_update_pn_desc = 2131428066;
        public static final int shealth_monitor_kvkk_update_tc_desc = 2131428067;
        public static final int shealth_monitor_main_selector = 2131428068;
        public static final int shealth_monitor_main_top = 2131428069;
        public static final int shealth_monitor_main_view_error = 2131428070;
        public static final int shealth_monitor_main_view_pager = 2131428071;
        public static final int shealth_monitor_selector_scroll = 2131428073;
        public static final int shealth_monitor_manufacturer_name = 0x7f0b0f00;
        public static final int shealth_monitor_manufacturer_address = 0x7f0b0f01;
        public static final int shealth_monitor_accessories_container = 0x7f0b0f02;
        public static final int shealth_monitor_profile_first_name = 0x7f0b0f03;
        public static final int shealth_monitor_profile_last_name = 0x7f0b0f04;
        public static final int shealth_monitor_profile_gender = 0x7f0b0f05;
        public static final int shealth_monitor_profile_male = 0x7f0b0f06;
        public static final int shealth_monitor_profile_female = 0x7f0b0f07;
        public static final int shealth_monitor_profile_date_of_birth = 0x7f0b0f08;
        public static final int shealth_monitor_profile_done = 0x7f0b0f09;
    }

    /**
     * Holds the resource IDs of the string resources, one int per name. Every field except one is a
     * compile-time constant, so javac copies its value into each class that reads it. Changing a value
     * here without recompiling those callers leaves them holding the old number.
     */
    public static final class string {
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
        public static final int base_connecting = 0x7f10012e;
        public static final int base_init_policy_accepting_desc = 0x7f100132;
        public static final int base_init_policy_accepting_desc_2 = 0x7f100133;
        public static final int base_init_policy_gdpr_continue_tnc = 0x7f100134;
        public static final int base_init_policy_gdpr_privacy = 0x7f100135;
        public static final int base_init_policy_privacy_tnc_update = 0x7f100136;
        public static final int base_init_policy_privacy_update_gdpr = 0x7f100137;
        public static final int base_init_policy_ps_update = 0x7f100138;
        public static final int base_init_policy_tnc_privacy_update_gdpr = 0x7f100139;
        public static final int base_init_privacy_policy = 0x7f10013a;
        public static final int base_init_terms_of_use = 0x7f10013b;
        public static final int base_init_welcom_shm = 0x7f10013c;
        public static final int base_tts_not_selected = 0x7f10014a;
        public static final int base_tts_pd_of_pd = 0x7f10014d;
        public static final int base_tts_progressing = 0x7f10014e;
        public static final int base_tts_selected = 0x7f100151;
        public static final int base_tts_tab = 0x7f100153;
        public static final int baseui_button_cancel = 0x7f100158;
        public static final int baseui_button_ok = 0x7f100159;
        public static final int baseui_button_retry = 0x7f10015a;
        public static final int common_cancel = 0x7f10016c;
        public static final int common_continue = 0x7f10016d;
        public static final int common_latest_sync_at = 0x7f100176;
        public static final int common_restriction_desc_country = 0x7f100178;
        public static final int common_restriction_desc_csc = 0x7f100179;
        public static final int common_restriction_no_sim = 0x7f10017b;
        public static final int common_restriction_no_sim_desc = 0x7f10017c;
        public static final int common_restriction_title_country = 0x7f10017e;
        public static final int common_yes_exit = 0x7f100185;
        public static final int home_about_privacy_policy = 0x7f1001a9;
        public static final int home_about_terms_of_use = 0x7f1001aa;
        public static final int home_setup_kvkk_check_privacy_notice = 0x7f1001ab;
        public static final int home_setup_kvkk_update_desc_pn = 0x7f1001ac;
        public static final int home_setup_kvkk_update_desc_tc = 0x7f1001ad;
        public static final int home_setup_kvkk_update_title_both = 0x7f1001ae;
        public static final int home_setup_kvkk_update_title_pn = 0x7f1001af;
        public static final int home_setup_kvkk_update_title_tc = 0x7f1001b0;
        public static final int home_setup_tnc_pp_confirm_popup_description = 0x7f1001b1;
        public static final int home_setup_tnc_pp_confirm_popup_title = 0x7f1001b2;
        public static final int home_sync_data_now = 0x7f1001b3;
        public static final int navigation_drawer_close = 0x7f1001be;
        public static final int navigation_drawer_open = 0x7f1001bf;
        public static final int shealth_monitor_accept = 0x7f1001d5;
        public static final int shealth_monitor_something_went_wrong_try_again = 0x7f100205;
        public static final int shealth_monitor_syncing_dot = 0x7f100206;
        public static final int shealth_monitor_unable_to_sync_data = 0x7f100207;
        public static final int shealth_monitor_unable_to_sync_data_watch_disconnected = 0x7f100208;
        public static final int shealth_monitory_tnc_title_0 = 0x7f100d00;
        public static final int shealth_monitory_tnc_desc_0_0 = 0x7f100d01;
        public static final int common_about_manufacturer = 0x7f100167;
        public static final int common_accessories = 0x7f100169;
        public static final int home_manufacturer_name = 0x7f101000;
        public static final int home_manufacturer_address = 0x7f101001;
    }

    public static final class color {
        public static final int baseui_black_text = 0x7f060143;
        public static final int edittext_text_focused = 0x7f06014e;
        public static final int privacy_title_color = 0x7f060158;
    }

    public static final class dimen {
        public static final int base_dimen_value_15 = 0x7f070005;
        public static final int home_drawer_width_percent = 0x7f07001f;
    }

    public static final class drawable {
        public static final int selector_ripple_bottom_bg = 0x7f080157;
        public static final int selector_ripple_top_bg = 0x7f080158;
    }

    public static final class font {
        public static final int samsungone_500 = 0x7f090005;
    }

    public static final class integer {
        public static final int local_mirror_rotation = 0x7f0c0000;
    }

    public static final class layout {
        public static final int base_label_view = 0x7f0e0023;
        public static final int base_selector_card = 0x7f0e0025;
        public static final int shealth_monitor_contact_us = 0x7f0e00c0;
        public static final int shealth_monitor_init_activity = 0x7f0e00e3;
        public static final int shealth_monitor_main_activity_new = 0x7f0e00e5;
        public static final int shealth_monitor_setup_kvkk_layout = 0x7f0e00ea;
        public static final int shealth_monitor_setup_tnc_pp_confirm_dialog_custom = 0x7f0e00eb;
        public static final int shealth_monitor_terms_and_condition = 0x7f0e00ec;
        public static final int shealth_monitor_privacy_policy = 0x7f0e0c00;
        public static final int shealth_monitor_manufacturer = 0x7f0e0f00;
        public static final int shealth_monitor_accessories = 0x7f0e0f01;
        public static final int shealth_monitor_profile_edit = 0x7f0e0f02;
        public static final int shealthmonitor_wear_main_activity = 0x7f0e00ee;
    }
}
