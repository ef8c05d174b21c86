/*
 * Gives fixed int identifiers to a set of names, one public static final field each, with no
 * methods and no state that changes at run time. Every value lies between 2131296257 and
 * 2131298029. Each field is larger than the one above it, so no two names share a number. Because
 * the fields are compile-time constants, code that reads them gets a copy of the number, and they
 * can serve as switch case labels. Names are case-sensitive, so entries that differ only in case
 * are separate, with separate values.
 */
package com.syrorix.edu.questionnaire;

/**
 * Declared final, so no subclass can add or hide entries. No constructor is written, so Java
 * supplies a public no-argument one, but an instance would carry nothing because every field is
 * static.
 */
public final class R$id {
    /**
     * The upper-case names BOTTOM_END, BOTTOM_START, TOP_END and TOP_START are distinct from the
     * lower-case bottom, top, start and end further down. For example, BOTTOM_END is 2131296257
     * while bottom is 2131296410, so a name's case must be copied exactly or a different number is
     * read.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int FixedBehind = 2131296262;
    public static final int FixedFront = 2131296263;
    public static final int MatchLayout = 2131296266;
    public static final int N_monthCalendar = 2131296267;
    public static final int N_weekCalendar = 2131296268;
    /**
     * Scale, with 2131296273, and scale further down, with 2131297360, are two unrelated entries.
     * The same holds for Translate and any lower-case look-alike, so case alone selects the value.
     */
    public static final int Scale = 2131296273;
    public static final int TOP_END = 2131296277;
    public static final int TOP_START = 2131296278;
    public static final int Translate = 2131296280;
    /**
     * The accessibility_custom_action_ entries run without gaps from 2131296285 to 2131296316, but
     * in text order rather than numeric order: _0, _1, _10 to _19, _2, _20 and so on. Adding n to
     * the value of _0 therefore does not give _n. For example, _0 + 2 = 2131296287 is the value of
     * _10, while _2 is 2131296297.
     */
    public static final int accessibility_action_clickable_span = 2131296284;
    public static final int accessibility_custom_action_0 = 2131296285;
    public static final int accessibility_custom_action_1 = 2131296286;
    public static final int accessibility_custom_action_10 = 2131296287;
    public static final int accessibility_custom_action_11 = 2131296288;
    public static final int accessibility_custom_action_12 = 2131296289;
    public static final int accessibility_custom_action_13 = 2131296290;
    public static final int accessibility_custom_action_14 = 2131296291;
    public static final int accessibility_custom_action_15 = 2131296292;
    public static final int accessibility_custom_action_16 = 2131296293;
    public static final int accessibility_custom_action_17 = 2131296294;
    public static final int accessibility_custom_action_18 = 2131296295;
    public static final int accessibility_custom_action_19 = 2131296296;
    public static final int accessibility_custom_action_2 = 2131296297;
    public static final int accessibility_custom_action_20 = 2131296298;
    public static final int accessibility_custom_action_21 = 2131296299;
    public static final int accessibility_custom_action_22 = 2131296300;
    public static final int accessibility_custom_action_23 = 2131296301;
    public static final int accessibility_custom_action_24 = 2131296302;
    public static final int accessibility_custom_action_25 = 2131296303;
    public static final int accessibility_custom_action_26 = 2131296304;
    public static final int accessibility_custom_action_27 = 2131296305;
    public static final int accessibility_custom_action_28 = 2131296306;
    public static final int accessibility_custom_action_29 = 2131296307;
    public static final int accessibility_custom_action_3 = 2131296308;
    public static final int accessibility_custom_action_30 = 2131296309;
    public static final int accessibility_custom_action_31 = 2131296310;
    /**
     * _4 to _9 take the last six values of the run, 2131296311 to 2131296316, completing 32
     * entries for suffixes 0 to 31 with every number in between used.
     */
    public static final int accessibility_custom_action_4 = 2131296311;
    public static final int accessibility_custom_action_5 = 2131296312;
    public static final int accessibility_custom_action_6 = 2131296313;
    public static final int accessibility_custom_action_7 = 2131296314;
    public static final int accessibility_custom_action_8 = 2131296315;
    public static final int accessibility_custom_action_9 = 2131296316;
    /**
     * action0 has no underscore and is a separate entry from the action_ names that follow. It
     * takes 2131296317, directly after accessibility_custom_action_9 at 2131296316.
     */
    public static final int action0 = 2131296317;
    public static final int action_bar = 2131296318;
    public static final int action_bar_activity_content = 2131296319;
    public static final int action_bar_container = 2131296320;
    public static final int action_bar_root = 2131296321;
    public static final int action_bar_spinner = 2131296322;
    public static final int action_bar_subtitle = 2131296323;
    public static final int action_bar_title = 2131296324;
    public static final int action_container = 2131296325;
    public static final int action_context_bar = 2131296326;
    /**
     * Between action_context_bar at 2131296326 and action_divider at 2131296329, the numbers
     * 2131296327 and 2131296328 belong to no field in this class. A number that falls in such a
     * gap cannot be turned back into a name here.
     */
    public static final int action_divider = 2131296329;
    public static final int action_image = 2131296334;
    public static final int action_menu_divider = 2131296335;
    public static final int action_menu_presenter = 2131296336;
    public static final int action_mode_bar = 2131296337;
    public static final int action_mode_bar_stub = 2131296338;
    public static final int action_mode_close_button = 2131296339;
    public static final int action_text = 2131296343;
    public static final int actions = 2131296344;
    public static final int activity_chooser_view_content = 2131296345;
    public static final int add = 2131296349;
    public static final int alertTitle = 2131296357;
    public static final int all = 2131296358;
    public static final int amv_left = 2131296362;
    public static final int async = 2131296372;
    public static final int auto = 2131296373;
    public static final int bar_dialog_progress = 2131296382;
    public static final int barrier_form_tags = 2131296386;
    public static final int barrier_v = 2131296394;
    public static final int blocking = 2131296407;
    public static final int bottom = 2131296410;
    public static final int bottom_left = 2131296413;
    public static final int bottom_right = 2131296416;
    /**
     * btn_form_publish_set_publish shares its form_publish_set part with label_, line_, tv_ and
     * switch_ entries further down, yet their values are far apart: 2131296426 here against
     * 2131297700 for tv_form_publish_set_range. Related names cannot be found by taking a value
     * range.
     */
    public static final int btn_form_publish_set_publish = 2131296426;
    public static final int btn_time_line = 2131296440;
    public static final int buttonPanel = 2131296460;
    public static final int calendar_form_week = 2131296462;
    public static final int cancel_action = 2131296467;
    public static final int cancel_button = 2131296468;
    public static final int center = 2131296476;
    public static final int checkbox = 2131296492;
    public static final int checked = 2131296496;
    public static final int chip = 2131296497;
    public static final int chip_group = 2131296501;
    public static final int chronometer = 2131296503;
    /**
     * circle_count_submitted and circle_count_unsubmit are adjacent, at 2131296509 and 2131296510.
     * The tv_count_ names further down form their own four-value run from 2131297650 to
     * 2131297653, so matching submitted and unsubmit entries differ by exactly one within each
     * group.
     */
    public static final int circle_count_submitted = 2131296509;
    public static final int circle_count_unsubmit = 2131296510;
    public static final int clear_text = 2131296516;
    public static final int confirm_button = 2131296525;
    public static final int container = 2131296529;
    public static final int content = 2131296530;
    public static final int contentPanel = 2131296532;
    public static final int coordinator = 2131296539;
    public static final int custom = 2131296560;
    public static final int customPanel = 2131296561;
    public static final int cut = 2131296562;
    public static final int dataBinding = 2131296565;
    public static final int date_picker_actions = 2131296567;
    public static final int decor_content_parent = 2131296573;
    public static final int defaultStrategy = 2131296575;
    public static final int default_activity_button = 2131296576;
    public static final int design_bottom_sheet = 2131296590;
    public static final int design_menu_item_action_area = 2131296591;
    public static final int design_menu_item_action_area_stub = 2131296592;
    public static final int design_menu_item_text = 2131296593;
    public static final int design_navigation_view = 2131296594;
    public static final int dialog_button = 2131296596;
    public static final int down = 2131296602;
    public static final int dropdown_menu = 2131296604;
    public static final int edit_query = 2131296614;
    public static final int end = 2131296619;
    public static final int end_padder = 2131296623;
    public static final int et_dialog_input = 2131296628;
    public static final int et_form_selection_extra_name = 2131296629;
    public static final int et_form_selection_name = 2131296630;
    public static final int et_padding_edit = 2131296643;
    public static final int expand_activities_button = 2131296672;
    public static final int expanded_menu = 2131296673;
    /**
     * The extra_ entries fill one gapless run of 14 values, from 2131296674 to 2131296687.
     * extra_tag at 2131296685 and extra_tag_last at 2131296686 are separate entries even though
     * one name is a prefix of the other.
     */
    public static final int extra_binding_tag = 2131296674;
    public static final int extra_capture = 2131296675;
    public static final int extra_file = 2131296676;
    public static final int extra_home_work = 2131296677;
    public static final int extra_location = 2131296678;
    public static final int extra_notice = 2131296679;
    public static final int extra_photo = 2131296680;
    public static final int extra_point_tag = 2131296681;
    public static final int extra_receipt = 2131296682;
    public static final int extra_request = 2131296683;
    public static final int extra_speech = 2131296684;
    public static final int extra_tag = 2131296685;
    public static final int extra_tag_last = 2131296686;
    public static final int extra_vote = 2131296687;
    /**
     * fab takes 2131296688, directly after extra_vote at 2131296687. No gap marks the end of the
     * extra_ run, so membership in that group can only be read from the name.
     */
    public static final int fab = 2131296688;
    public static final int fade = 2131296689;
    public static final int fill = 2131296693;
    public static final int filled = 2131296696;
    public static final int filter_chip = 2131296698;
    public static final int fixed = 2131296705;
    public static final int forever = 2131296710;
    public static final int fragment_container_view_tag = 2131296713;
    public static final int ghost_view = 2131296718;
    public static final int ghost_view_holder = 2131296719;
    public static final int glide_custom_view_target_tag = 2131296723;
    public static final int gone = 2131296724;
    public static final int group_divider = 2131296733;
    public static final int group_padding_choice = 2131296737;
    public static final int home = 2131296758;
    public static final int icon = 2131296772;
    public static final int icon_frame = 2131296773;
    public static final int icon_group = 2131296774;
    public static final int image = 2131296776;
    public static final int include_toolbar = 2131296800;
    public static final int info = 2131296804;
    public static final int inputExtractAccessories = 2131296806;
    public static final int inputExtractAction = 2131296807;
    public static final int invisible = 2131296809;
    public static final int italic = 2131296810;
    public static final int item_touch_helper_previous_elevation = 2131296814;
    public static final int iv_creation_select = 2131296834;
    /**
     * The iv_form_ entries are seven consecutive values from 2131296852 to 2131296858.
     * iv_form_create_before_template at 2131296854 and iv_form_create_before_template_create at
     * 2131296855 differ only by a suffix and are still two entries.
     */
    public static final int iv_form_count_label = 2131296852;
    public static final int iv_form_create_before_blank = 2131296853;
    public static final int iv_form_create_before_template = 2131296854;
    public static final int iv_form_create_before_template_create = 2131296855;
    public static final int iv_form_list_header_pop = 2131296856;
    public static final int iv_form_selection_remove = 2131296857;
    public static final int iv_form_status = 2131296858;
    public static final int iv_radio_answer_pop = 2131296903;
    public static final int iv_student_answer_avatar = 2131296909;
    public static final int label_form_count = 2131296938;
    public static final int label_form_publish_set_range = 2131296939;
    public static final int labeled = 2131296953;
    public static final int largeLabel = 2131296954;
    /**
     * layout_form_count at 2131296965 and layout_form_count_list_filter at 2131296966 are
     * neighbours. After them comes a jump to layout_list_binding at 2131296984, which leaves 17
     * numbers in between unused here.
     */
    public static final int layout_form_count = 2131296965;
    public static final int layout_form_count_list_filter = 2131296966;
    public static final int layout_list_binding = 2131296984;
    public static final int layout_parent = 2131296989;
    public static final int layout_placeholder = 2131296990;
    public static final int layout_popup_window = 2131296991;
    public static final int layout_question_input = 2131296992;
    public static final int layout_root = 2131296993;
    public static final int layout_swipe_v4 = 2131296995;
    public static final int left = 2131297002;
    public static final int line1 = 2131297013;
    public static final int line3 = 2131297015;
    public static final int line_form = 2131297026;
    public static final int line_form_count = 2131297027;
    /**
     * line_form_count_excel_label at 2131297028 and its _v variant at 2131297029 are distinct. The
     * same label text under the tv_ prefix, tv_form_count_excel_label, has the unrelated value
     * 2131297688.
     */
    public static final int line_form_count_excel_label = 2131297028;
    public static final int line_form_count_excel_label_v = 2131297029;
    public static final int line_form_publish_set_range = 2131297030;
    public static final int listMode = 2131297068;
    /**
     * list_form_count_datas, list_form_count_questions and list_form_count_students are three
     * consecutive values, 2131297069 to 2131297071. scroll_form_count_datas, with the same ending,
     * sits far away at 2131297368.
     */
    public static final int list_form_count_datas = 2131297069;
    public static final int list_form_count_questions = 2131297070;
    public static final int list_form_count_students = 2131297071;
    public static final int list_item = 2131297072;
    public static final int masked = 2131297081;
    public static final int media_actions = 2131297100;
    /**
     * menu_date and menu_delete are adjacent at 2131297111 and 2131297112. The next menu_ entry,
     * menu_ok, is 2131297126, so the 13 numbers from 2131297113 to 2131297125 belong to no field
     * in this class.
     */
    public static final int menu_date = 2131297111;
    public static final int menu_delete = 2131297112;
    public static final int menu_ok = 2131297126;
    public static final int menu_publish = 2131297127;
    public static final int menu_search = 2131297129;
    public static final int menu_search_icon = 2131297130;
    public static final int message = 2131297142;
    public static final int mini = 2131297149;
    public static final int monday = 2131297155;
    public static final int month = 2131297156;
    public static final int month_grid = 2131297157;
    /**
     * The month_navigation_ names take 2131297159 to 2131297162. month_grid is 2131297157 and
     * month_title is 2131297164, so 2131297158 and 2131297163 are unused gaps around the run.
     */
    public static final int month_navigation_bar = 2131297159;
    public static final int month_navigation_fragment_toggle = 2131297160;
    public static final int month_navigation_next = 2131297161;
    public static final int month_navigation_previous = 2131297162;
    public static final int month_title = 2131297164;
    /**
     * The mtrl_ entries form a gapless run of 20 values, from 2131297170 here to
     * mtrl_picker_title_text at 2131297189. multiply follows at 2131297190, so the end of the run
     * again shows only in the names.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297170;
    public static final int mtrl_calendar_days_of_week = 2131297171;
    public static final int mtrl_calendar_frame = 2131297172;
    public static final int mtrl_calendar_main_pane = 2131297173;
    public static final int mtrl_calendar_months = 2131297174;
    public static final int mtrl_calendar_selection_frame = 2131297175;
    public static final int mtrl_calendar_text_input_frame = 2131297176;
    public static final int mtrl_calendar_year_selector_frame = 2131297177;
    public static final int mtrl_card_checked_layer_id = 2131297178;
    public static final int mtrl_child_content_container = 2131297179;
    public static final int mtrl_internal_children_alpha_tag = 2131297180;
    public static final int mtrl_picker_fullscreen = 2131297181;
    public static final int mtrl_picker_header = 2131297182;
    public static final int mtrl_picker_header_selection_text = 2131297183;
    public static final int mtrl_picker_header_title_and_selection = 2131297184;
    public static final int mtrl_picker_header_toggle = 2131297185;
    public static final int mtrl_picker_text_input_date = 2131297186;
    public static final int mtrl_picker_text_input_range_end = 2131297187;
    public static final int mtrl_picker_text_input_range_start = 2131297188;
    public static final int mtrl_picker_title_text = 2131297189;
    public static final int multiply = 2131297190;
    public static final int navigation_header_container = 2131297203;
    public static final int nonExistent = 2131297215;
    public static final int none = 2131297216;
    public static final int normal = 2131297217;
    public static final int notification_background = 2131297218;
    public static final int notification_main_column = 2131297219;
    public static final int notification_main_column_container = 2131297220;
    /**
     * off and on are consecutive values, 2131297222 and 2131297223. By contrast, checked at
     * 2131296496 and unchecked at 2131297910 are far apart, so paired names do not imply
     * neighbouring numbers.
     */
    public static final int off = 2131297222;
    public static final int on = 2131297223;
    public static final int onAttachStateChangeListener = 2131297224;
    public static final int onDateChanged = 2131297225;
    public static final int outline = 2131297229;
    public static final int packed = 2131297232;
    public static final int parallax = 2131297246;
    public static final int parent = 2131297247;
    public static final int parentPanel = 2131297249;
    public static final int parent_matrix = 2131297250;
    public static final int password_toggle = 2131297252;
    public static final int percent = 2131297254;
    public static final int picker_time = 2131297269;
    public static final int pin = 2131297273;
    public static final int progress_circular = 2131297285;
    public static final int progress_footer = 2131297286;
    public static final int progress_form_count = 2131297287;
    public static final int progress_horizontal = 2131297288;
    public static final int radio = 2131297301;
    /**
     * The rb_form_count_radio_ entries for answers, bar chart and pie chart are three consecutive
     * values, 2131297311 to 2131297313.
     */
    public static final int rb_form_count_radio_answers = 2131297311;
    public static final int rb_form_count_radio_bar_chart = 2131297312;
    public static final int rb_form_count_radio_pie_chart = 2131297313;
    public static final int recycler_view = 2131297321;
    public static final int right = 2131297338;
    public static final int right_icon = 2131297340;
    public static final int right_side = 2131297341;
    public static final int rounded = 2131297346;
    public static final int rv_creation_input_selections = 2131297350;
    public static final int rv_list_binding = 2131297354;
    public static final int save_non_transition_alpha = 2131297358;
    public static final int save_overlay_view = 2131297359;
    public static final int scale = 2131297360;
    public static final int screen = 2131297362;
    public static final int scrollIndicatorDown = 2131297364;
    public static final int scrollIndicatorUp = 2131297365;
    public static final int scrollView = 2131297366;
    public static final int scroll_form_count_datas = 2131297368;
    public static final int scrollable = 2131297369;
    /**
     * The search_ entries are ten consecutive values, 2131297370 to 2131297379. seekbar follows
     * only after a gap, at 2131297382.
     */
    public static final int search_badge = 2131297370;
    public static final int search_bar = 2131297371;
    public static final int search_button = 2131297372;
    public static final int search_close_btn = 2131297373;
    public static final int search_edit_frame = 2131297374;
    public static final int search_go_btn = 2131297375;
    public static final int search_mag_icon = 2131297376;
    public static final int search_plate = 2131297377;
    public static final int search_src_text = 2131297378;
    public static final int search_voice_btn = 2131297379;
    public static final int seekbar = 2131297382;
    public static final int seekbar_value = 2131297383;
    public static final int select_dialog_listview = 2131297384;
    public static final int selected = 2131297385;
    public static final int shortcut = 2131297394;
    public static final int slidable_content = 2131297407;
    public static final int slidable_panel = 2131297408;
    public static final int slide = 2131297409;
    public static final int smallLabel = 2131297410;
    public static final int snackbar_action = 2131297415;
    public static final int snackbar_text = 2131297416;
    public static final int spacer = 2131297428;
    public static final int spinner = 2131297430;
    public static final int split_action_bar = 2131297431;
    public static final int spread = 2131297432;
    public static final int spread_inside = 2131297433;
    /**
     * src_atop, src_in and src_over take 2131297434 to 2131297436. The five srl_classics_ entries
     * continue directly with 2131297437 to 2131297441, so the two prefixes meet with no gap
     * between them.
     */
    public static final int src_atop = 2131297434;
    public static final int src_in = 2131297435;
    public static final int src_over = 2131297436;
    public static final int srl_classics_arrow = 2131297437;
    public static final int srl_classics_center = 2131297438;
    public static final int srl_classics_progress = 2131297439;
    public static final int srl_classics_title = 2131297440;
    public static final int srl_classics_update = 2131297441;
    public static final int start = 2131297443;
    public static final int status_bar_latest_event_content = 2131297448;
    public static final int stretch = 2131297453;
    public static final int submenuarrow = 2131297456;
    public static final int submit_area = 2131297457;
    public static final int sunday = 2131297458;
    public static final int switchWidget = 2131297461;
    public static final int switch_form_publish_set_repeat = 2131297464;
    public static final int tabMode = 2131297470;
    /**
     * The tag_ entries form a gapless run of 15 values, from 2131297478 to 2131297492. tag_id,
     * tag_obj and tag_uri are all separate members of it.
     */
    public static final int tag_accessibility_actions = 2131297478;
    public static final int tag_accessibility_clickable_spans = 2131297479;
    public static final int tag_accessibility_heading = 2131297480;
    public static final int tag_accessibility_pane_title = 2131297481;
    public static final int tag_anim = 2131297482;
    public static final int tag_callback = 2131297483;
    public static final int tag_discuss = 2131297484;
    public static final int tag_id = 2131297485;
    public static final int tag_obj = 2131297486;
    public static final int tag_screen_reader_focusable = 2131297487;
    public static final int tag_transition_group = 2131297488;
    public static final int tag_unhandled_key_event_manager = 2131297489;
    public static final int tag_unhandled_key_listeners = 2131297490;
    public static final int tag_uri = 2131297491;
    public static final int tag_user = 2131297492;
    public static final int test_checkbox_android_button_tint = 2131297500;
    public static final int test_checkbox_app_button_tint = 2131297501;
    public static final int text = 2131297502;
    public static final int text2 = 2131297503;
    /**
     * After text2 at 2131297503, the value 2131297504 is skipped. After textSpacerNoTitle at
     * 2131297506, the next entry, textWatcher, is 2131297589, which leaves 82 numbers, 2131297507
     * to 2131297588, matching no name here.
     */
    public static final int textSpacerNoButtons = 2131297505;
    public static final int textSpacerNoTitle = 2131297506;
    public static final int textWatcher = 2131297589;
    public static final int text_input_end_icon = 2131297591;
    public static final int text_input_start_icon = 2131297592;
    /**
     * The three textinput_ entries are consecutive, 2131297595 to 2131297597. They are distinct
     * from text_input_end_icon and text_input_start_icon just above, which differ only by an
     * underscore.
     */
    public static final int textinput_counter = 2131297595;
    public static final int textinput_error = 2131297596;
    public static final int textinput_helper_text = 2131297597;
    public static final int time = 2131297602;
    public static final int title = 2131297605;
    public static final int titleDividerNoCustom = 2131297606;
    public static final int title_template = 2131297608;
    public static final int toolbar_base = 2131297613;
    public static final int toolbar_title = 2131297614;
    public static final int top = 2131297615;
    public static final int topPanel = 2131297616;
    public static final int top_left = 2131297618;
    public static final int top_right = 2131297619;
    public static final int touch_outside = 2131297622;
    /**
     * The transition_ entries run from 2131297627 to 2131297631, and triangle takes the next
     * value, 2131297632.
     */
    public static final int transition_current_scene = 2131297627;
    public static final int transition_layout_save = 2131297628;
    public static final int transition_position = 2131297629;
    public static final int transition_scene_layoutid_cache = 2131297630;
    public static final int transition_transform = 2131297631;
    public static final int triangle = 2131297632;
    public static final int tv_count_label_submitted = 2131297650;
    public static final int tv_count_label_unsubmit = 2131297651;
    public static final int tv_count_submitted = 2131297652;
    public static final int tv_count_unsubmit = 2131297653;
    public static final int tv_creation_select = 2131297654;
    public static final int tv_creation_type = 2131297655;
    public static final int tv_dialog_input = 2131297663;
    public static final int tv_dialog_progress = 2131297664;
    public static final int tv_dialog_progress_msg = 2131297665;
    /**
     * The tv_form_ entries are 21 consecutive values, from 2131297686 here to tv_form_title at
     * 2131297706, the longest unbroken run sharing a prefix in the lower-case tv_ part of this
     * class.
     */
    public static final int tv_form_copy = 2131297686;
    public static final int tv_form_count = 2131297687;
    public static final int tv_form_count_excel_label = 2131297688;
    public static final int tv_form_count_percent = 2131297689;
    public static final int tv_form_create_before_blank = 2131297690;
    public static final int tv_form_create_before_blank_desc = 2131297691;
    public static final int tv_form_create_before_template = 2131297692;
    public static final int tv_form_create_before_template_create = 2131297693;
    public static final int tv_form_create_before_template_desc = 2131297694;
    public static final int tv_form_create_before_template_desc_create = 2131297695;
    public static final int tv_form_delete = 2131297696;
    public static final int tv_form_desc = 2131297697;
    public static final int tv_form_edit = 2131297698;
    public static final int tv_form_label_expire = 2131297699;
    public static final int tv_form_publish_set_range = 2131297700;
    public static final int tv_form_sender = 2131297701;
    public static final int tv_form_template_desc = 2131297702;
    public static final int tv_form_template_ok = 2131297703;
    public static final int tv_form_template_title = 2131297704;
    public static final int tv_form_time = 2131297705;
    public static final int tv_form_title = 2131297706;
    /**
     * tv_leave_dates_tag at 2131297777 and tv_leave_dates_tag2 at 2131297778 are separate
     * neighbouring entries, after tv_leave_dates_day at 2131297776.
     */
    public static final int tv_leave_dates_day = 2131297776;
    public static final int tv_leave_dates_tag = 2131297777;
    public static final int tv_leave_dates_tag2 = 2131297778;
    public static final int tv_list_binding = 2131297793;
    public static final int tv_padding_edit = 2131297821;
    public static final int tv_padding_edit_label = 2131297822;
    /**
     * tv_radio_answer_label and tv_radio_answer_value are 2131297831 and 2131297832.
     * iv_radio_answer_pop, which shares the radio_answer part, is 2131296903, nowhere near them.
     */
    public static final int tv_radio_answer_label = 2131297831;
    public static final int tv_radio_answer_value = 2131297832;
    /**
     * The tv_student_answer_ entries are 2131297852 to 2131297854. The matching
     * iv_student_answer_avatar is 2131296909, far from this run.
     */
    public static final int tv_student_answer_name = 2131297852;
    public static final int tv_student_answer_text = 2131297853;
    public static final int tv_student_answer_time = 2131297854;
    public static final int tv_time_line_month = 2131297861;
    public static final int unchecked = 2131297910;
    public static final int underline = 2131297911;
    public static final int uniform = 2131297912;
    public static final int unlabeled = 2131297915;
    public static final int up = 2131297916;
    public static final int view_form_status = 2131297952;
    public static final int view_form_status_repeat = 2131297953;
    public static final int view_offset_helper = 2131297974;
    /**
     * The values here cross 2131298000: the fit_bottom and fit_top entries are 2131298003 and
     * 2131298004. Every value still fits easily in a positive int.
     */
    public static final int view_translucent_navigation_fit_bottom = 2131298003;
    public static final int view_translucent_navigation_fit_top = 2131298004;
    public static final int visible = 2131298017;
    public static final int visible_removing_fragment_view_tag = 2131298018;
    public static final int week = 2131298023;
    public static final int wrap = 2131298028;
    /**
     * wrap_content is the largest value in this class. It is 16185618 below Integer.MAX_VALUE
     * (2147483647), so no entry is near overflow.
     */
    public static final int wrap_content = 2131298029;
}
