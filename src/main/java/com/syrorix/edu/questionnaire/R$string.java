/*
 * Holds a fixed table of public int constants, one per string name, with no methods and no
 * instance state, so a caller reads a field such as R$string.cancel and gets its number. Every
 * field is a compile-time constant, so Java copies the value into each class that reads it, and
 * editing a number here changes nothing in those classes until they are recompiled. Fields are
 * sorted by name in character-code order, and their values rise strictly in that same order, so no
 * two fields share a number.
 */
package com.syrorix.edu.questionnaire;

/**
 * The class is final so it cannot be subclassed. No constructor is written, so Java supplies a
 * public no-argument one, but an instance carries nothing because every member is static. Because
 * all values are distinct constant expressions, they can serve together as case labels in one
 * switch without a duplicate-label error.
 */
public final class R$string {
    /**
     * The N_ entries sort ahead of every lowercase name because uppercase letters come before
     * lowercase ones in character-code order, which is why they hold the lowest numbers. They
     * start at 2131820544 and run without a gap to N_workdayText at 2131820560: seventeen fields,
     * since 544 plus 16 is 560.
     */
    public static final int N_NCalendar_calendar_background_illegal = 2131820544;
    public static final int N_NCalendar_child_num = 2131820545;
    public static final int N_NCalendar_set_calendar_background_illegal = 2131820546;
    /**
     * N_calendarState_illegal comes after N_NCalendar_set_calendar_background_illegal because the
     * uppercase second N sorts before lowercase c. Order here is by raw character code, not by
     * case-folded spelling, and the values follow it, 2131820546 then 2131820547.
     */
    public static final int N_calendarState_illegal = 2131820547;
    public static final int N_date_format_illegal = 2131820548;
    public static final int N_date_format_jump = 2131820549;
    public static final int N_disabledString = 2131820550;
    public static final int N_end_after_20991231 = 2131820551;
    public static final int N_factual_scroll_view = 2131820552;
    public static final int N_holidayText = 2131820553;
    public static final int N_initialize_date_illegal = 2131820554;
    public static final int N_set_checked_dates_count_illegal = 2131820555;
    public static final int N_set_checked_dates_illegal = 2131820556;
    public static final int N_start_after_end = 2131820557;
    public static final int N_start_before_19010101 = 2131820558;
    public static final int N_stretch_month_height = 2131820559;
    public static final int N_workdayText = 2131820560;
    /**
     * The abc_ group runs from 2131820561 to 2131820587 with no gap, twenty-seven fields in a row.
     * Together with the N_ group above, that makes forty-four consecutive values from 2131820544.
     */
    public static final int abc_action_bar_home_description = 2131820561;
    public static final int abc_action_bar_up_description = 2131820562;
    public static final int abc_action_menu_overflow_description = 2131820563;
    public static final int abc_action_mode_done = 2131820564;
    public static final int abc_activity_chooser_view_see_all = 2131820565;
    public static final int abc_activitychooserview_choose_application = 2131820566;
    /**
     * Within a shared prefix the suffix decides order, so abc_capital_off at 2131820567 comes just
     * before abc_capital_on at 2131820568, because f sorts before n.
     */
    public static final int abc_capital_off = 2131820567;
    public static final int abc_capital_on = 2131820568;
    public static final int abc_menu_alt_shortcut_label = 2131820569;
    public static final int abc_menu_ctrl_shortcut_label = 2131820570;
    public static final int abc_menu_delete_shortcut_label = 2131820571;
    public static final int abc_menu_enter_shortcut_label = 2131820572;
    public static final int abc_menu_function_shortcut_label = 2131820573;
    public static final int abc_menu_meta_shortcut_label = 2131820574;
    public static final int abc_menu_shift_shortcut_label = 2131820575;
    public static final int abc_menu_space_shortcut_label = 2131820576;
    public static final int abc_menu_sym_shortcut_label = 2131820577;
    public static final int abc_prepend_shortcut_label = 2131820578;
    public static final int abc_search_hint = 2131820579;
    public static final int abc_searchview_description_clear = 2131820580;
    public static final int abc_searchview_description_query = 2131820581;
    public static final int abc_searchview_description_search = 2131820582;
    public static final int abc_searchview_description_submit = 2131820583;
    public static final int abc_searchview_description_voice = 2131820584;
    public static final int abc_shareactionprovider_share_with = 2131820585;
    public static final int abc_shareactionprovider_share_with_application = 2131820586;
    public static final int abc_toolbar_collapse_description = 2131820587;
    /**
     * The values skip here: accept is 2131820590 while the previous field is 2131820587, so
     * 2131820588 and 2131820589 have no field in this class. Code that walks a numeric range of
     * these values will meet numbers that match no name.
     */
    public static final int accept = 2131820590;
    public static final int account = 2131820591;
    public static final int add_success = 2131820592;
    public static final int agree = 2131820593;
    public static final int agree_not = 2131820594;
    public static final int agreement_private = 2131820595;
    public static final int agreement_update_msg = 2131820596;
    public static final int agreement_update_title = 2131820597;
    public static final int agreement_user = 2131820598;
    public static final int agreement_user_and_private = 2131820599;
    public static final int all = 2131820600;
    public static final int all_day = 2131820601;
    /**
     * all_your_class is 2131820603, two above all_day at 2131820601, so 2131820602 is not named
     * here. The table holds sorted order across gaps like this one, so value order can still be
     * read from name order.
     */
    public static final int all_your_class = 2131820603;
    public static final int am = 2131820604;
    /**
     * app_name at 2131820607 follows am at 2131820604, leaving 2131820605 and 2131820606 unnamed.
     * The next field, appbar_scrolling_view_behavior, skips two more and sits at 2131820610.
     */
    public static final int app_name = 2131820607;
    public static final int appbar_scrolling_view_behavior = 2131820610;
    public static final int avatar = 2131820611;
    public static final int binding_action_canceled = 2131820613;
    public static final int binding_action_canceled_can_refresh = 2131820614;
    public static final int binding_click_to_refresh = 2131820615;
    public static final int binding_empty_data = 2131820616;
    public static final int binding_full_date = 2131820617;
    public static final int binding_getting = 2131820618;
    public static final int binding_load_fail = 2131820619;
    public static final int binding_up_finger_to_load_more = 2131820620;
    public static final int bottom_sheet_behavior = 2131820622;
    /**
     * cancel is 2131820647, twenty-five above bottom_sheet_behavior at 2131820622. That leaves
     * twenty-four numbers without a field, the widest break in the table up to this point.
     */
    public static final int cancel = 2131820647;
    public static final int cancel_success = 2131820648;
    public static final int canceled = 2131820649;
    public static final int capture_face = 2131820650;
    public static final int car_no_suffix = 2131820651;
    public static final int change = 2131820652;
    public static final int character_counter_content_description = 2131820654;
    public static final int character_counter_overflowed_content_description = 2131820655;
    public static final int character_counter_pattern = 2131820656;
    public static final int china_id = 2131820658;
    public static final int china_id_suffix = 2131820659;
    public static final int chip_text = 2131820660;
    public static final int choice_box = 2131820661;
    public static final int choice_radio = 2131820662;
    public static final int class_all = 2131820663;
    public static final int class_moment = 2131820664;
    public static final int class_name_with_grade = 2131820665;
    public static final int clear = 2131820667;
    public static final int clear_text_end_icon_content_description = 2131820668;
    public static final int click_to_set = 2131820669;
    public static final int close = 2131820670;
    public static final int common_date_default_value = 2131820671;
    public static final int common_loading = 2131820672;
    public static final int common_msg_min_date_limit = 2131820673;
    public static final int common_select_time = 2131820674;
    public static final int content_area = 2131820677;
    /**
     * The trailing underscore is required because continue is a reserved Java keyword and cannot
     * be used as a field name. copy and copy_ on the next two lines are separate fields with
     * separate values, 2131820685 and 2131820686, so the underscore is part of each name and the
     * two fields are not interchangeable.
     */
    public static final int continue_ = 2131820684;
    public static final int copy = 2131820685;
    public static final int copy_ = 2131820686;
    public static final int copy_file_fail = 2131820687;
    public static final int copy_not_found_file = 2131820688;
    public static final int copy_success = 2131820689;
    public static final int count = 2131820690;
    public static final int count_class_several = 2131820691;
    public static final int count_several = 2131820692;
    public static final int count_several_person = 2131820693;
    public static final int data = 2131820694;
    public static final int date = 2131820695;
    /**
     * The date_ names are ordered by spelling, not by calendar order. For example, date_tomorrow
     * is 2131820699 and date_yesterday is 2131820700, so the sequence of values does not match the
     * sequence of days.
     */
    public static final int date_the_day_after_tomorrow = 2131820696;
    public static final int date_the_day_before_yesterday = 2131820697;
    public static final int date_today = 2131820698;
    public static final int date_tomorrow = 2131820699;
    public static final int date_yesterday = 2131820700;
    public static final int deadline = 2131820701;
    public static final int delete = 2131820702;
    public static final int delete_file_confirm = 2131820703;
    public static final int delete_file_title = 2131820704;
    public static final int delete_success = 2131820707;
    public static final int dept_all = 2131820708;
    public static final int desc = 2131820709;
    public static final int detail = 2131820711;
    public static final int discuss_create_success = 2131820714;
    public static final int discuss_exited = 2131820715;
    public static final int discuss_type_class = 2131820722;
    public static final int discuss_type_emergency = 2131820723;
    public static final int discuss_type_others = 2131820724;
    public static final int discuss_type_teacher = 2131820725;
    public static final int discuss_type_temporary = 2131820726;
    public static final int download_fail = 2131820727;
    public static final int downloading = 2131820730;
    public static final int edit = 2131820732;
    public static final int edit_success = 2131820733;
    public static final int end = 2131820735;
    public static final int end_date = 2131820736;
    public static final int error_icon_content_description = 2131820737;
    public static final int every_day = 2131820738;
    public static final int exit_success = 2131820739;
    /**
     * expand_button_title at 2131820772 follows exit_success at 2131820739. The difference is 33,
     * so thirty-two numbers between them have no field here.
     */
    public static final int expand_button_title = 2131820772;
    public static final int export = 2131820773;
    public static final int exposed_dropdown_menu_content_description = 2131820774;
    public static final int fab_transformation_scrim_behavior = 2131820775;
    public static final int fab_transformation_sheet_behavior = 2131820776;
    public static final int face_photo = 2131820777;
    public static final int finish = 2131820779;
    public static final int finish_info = 2131820780;
    public static final int finish_pending = 2131820781;
    public static final int finished = 2131820782;
    public static final int friend_add_fail = 2131820783;
    public static final int friend_add_success = 2131820784;
    public static final int friend_request_passed = 2131820785;
    /**
     * getting is 2131820815, thirty above friend_request_passed at 2131820785. This leaves
     * twenty-nine numbers unnamed before the g names begin.
     */
    public static final int getting = 2131820815;
    public static final int grade_all = 2131820816;
    public static final int grade_suffix = 2131820817;
    public static final int has_set = 2131820818;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820820;
    public static final int icon_content_description = 2131820859;
    public static final int ignore = 2131820860;
    /**
     * info at 2131821013 comes after ignore at 2131820860. The difference is 153, so 152 numbers
     * lie between them with no field, the largest gap anywhere in this table.
     */
    public static final int info = 2131821013;
    public static final int input_comment = 2131821014;
    public static final int install = 2131821015;
    public static final int invite_success = 2131821017;
    public static final int is_end = 2131821018;
    public static final int is_online = 2131821019;
    public static final int is_timeout = 2131821020;
    public static final int loading_detail = 2131821025;
    public static final int login_register = 2131821037;
    public static final int logout = 2131821042;
    public static final int me_capture_face = 2131821084;
    public static final int more = 2131821094;
    /**
     * The mtrl_ group is unbroken from 2131821131 to 2131821164, thirty-four fields. It starts
     * thirty-seven above more at 2131821094.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821131;
    public static final int mtrl_chip_close_icon_content_description = 2131821132;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821133;
    public static final int mtrl_picker_a11y_next_month = 2131821134;
    public static final int mtrl_picker_a11y_prev_month = 2131821135;
    public static final int mtrl_picker_announce_current_selection = 2131821136;
    public static final int mtrl_picker_cancel = 2131821137;
    public static final int mtrl_picker_confirm = 2131821138;
    public static final int mtrl_picker_date_header_selected = 2131821139;
    public static final int mtrl_picker_date_header_title = 2131821140;
    public static final int mtrl_picker_date_header_unselected = 2131821141;
    public static final int mtrl_picker_day_of_week_column_header = 2131821142;
    public static final int mtrl_picker_invalid_format = 2131821143;
    public static final int mtrl_picker_invalid_format_example = 2131821144;
    public static final int mtrl_picker_invalid_format_use = 2131821145;
    public static final int mtrl_picker_invalid_range = 2131821146;
    public static final int mtrl_picker_navigate_to_year_description = 2131821147;
    public static final int mtrl_picker_out_of_range = 2131821148;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821149;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821150;
    public static final int mtrl_picker_range_header_selected = 2131821151;
    public static final int mtrl_picker_range_header_title = 2131821152;
    public static final int mtrl_picker_range_header_unselected = 2131821153;
    public static final int mtrl_picker_save = 2131821154;
    public static final int mtrl_picker_text_input_date_hint = 2131821155;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821156;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821157;
    public static final int mtrl_picker_text_input_day_abbr = 2131821158;
    public static final int mtrl_picker_text_input_month_abbr = 2131821159;
    public static final int mtrl_picker_text_input_year_abbr = 2131821160;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821161;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821162;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821163;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821164;
    public static final int name = 2131821166;
    public static final int name_suffix = 2131821167;
    public static final int next_step = 2131821170;
    public static final int nick = 2131821171;
    public static final int not_limit = 2131821174;
    public static final int not_set = 2131821175;
    public static final int not_submit = 2131821176;
    public static final int objectbox_objectBrowserNotificationText = 2131821200;
    public static final int objectbox_objectBrowserNotificationTitle = 2131821201;
    public static final int ok = 2131821202;
    /**
     * Names here are used exactly as spelled. A reference to a corrected spelling would not
     * compile, because the field is named opeate_fail_with_code.
     */
    public static final int opeate_fail_with_code = 2131821203;
    public static final int opeate_success = 2131821204;
    public static final int operating = 2131821205;
    public static final int optional = 2131821206;
    public static final int or = 2131821207;
    public static final int others = 2131821208;
    public static final int parent = 2131821209;
    public static final int password = 2131821210;
    public static final int password_toggle_content_description = 2131821211;
    public static final int path_password_eye = 2131821212;
    public static final int path_password_eye_mask_strike_through = 2131821213;
    public static final int path_password_eye_mask_visible = 2131821214;
    public static final int path_password_strike_through = 2131821215;
    public static final int person_count = 2131821216;
    public static final int phone_no = 2131821217;
    public static final int phone_no_suffix = 2131821218;
    public static final int pls_input = 2131821241;
    public static final int pls_input_base_url = 2131821242;
    public static final int pls_input_title = 2131821243;
    public static final int pls_select = 2131821244;
    public static final int pm = 2131821245;
    /**
     * preference_copied is 2131821249 and preview is 2131821298, so forty-eight numbers between
     * them are not named in this class.
     */
    public static final int preference_copied = 2131821249;
    public static final int preview = 2131821298;
    public static final int publish = 2131821299;
    public static final int publish_success = 2131821300;
    public static final int publish_to = 2131821301;
    public static final int published = 2131821302;
    public static final int querying = 2131821310;
    /**
     * The questionnaire_ group is the longest unbroken run in the table: eighty-one fields from
     * 2131821311 to 2131821391, since 1311 plus 80 is 1391. Within it, questionnaire_valid_ names
     * sit at the end because v sorts after the other suffix letters.
     */
    public static final int questionnaire_concluding = 2131821311;
    public static final int questionnaire_concluding_hint = 2131821312;
    public static final int questionnaire_copy_msg = 2131821313;
    public static final int questionnaire_copy_title = 2131821314;
    public static final int questionnaire_count_chart_bar = 2131821315;
    public static final int questionnaire_count_chart_pie = 2131821316;
    public static final int questionnaire_count_data = 2131821317;
    public static final int questionnaire_count_options = 2131821318;
    public static final int questionnaire_count_person = 2131821319;
    public static final int questionnaire_count_questions = 2131821320;
    public static final int questionnaire_count_stars_all = 2131821321;
    public static final int questionnaire_count_submit_percent = 2131821322;
    public static final int questionnaire_create = 2131821323;
    public static final int questionnaire_creation_selection_blank = 2131821324;
    public static final int questionnaire_creation_selection_blank_desc = 2131821325;
    public static final int questionnaire_creation_selection_template_create = 2131821326;
    public static final int questionnaire_creation_selection_template_create_desc = 2131821327;
    public static final int questionnaire_creation_selection_template_select = 2131821328;
    public static final int questionnaire_creation_selection_template_select_desc = 2131821329;
    public static final int questionnaire_delete_msg = 2131821330;
    public static final int questionnaire_delete_title = 2131821331;
    public static final int questionnaire_detail = 2131821332;
    public static final int questionnaire_edit = 2131821333;
    public static final int questionnaire_goto_publish = 2131821334;
    public static final int questionnaire_greeting = 2131821335;
    public static final int questionnaire_greeting_hint = 2131821336;
    public static final int questionnaire_input_edit_extra_hint = 2131821337;
    public static final int questionnaire_input_location_detail_hint = 2131821338;
    public static final int questionnaire_location_failed_get_city = 2131821339;
    public static final int questionnaire_location_failed_get_county = 2131821340;
    public static final int questionnaire_location_failed_get_province = 2131821341;
    public static final int questionnaire_location_select_city = 2131821342;
    public static final int questionnaire_location_select_city_first = 2131821343;
    public static final int questionnaire_location_select_county = 2131821344;
    public static final int questionnaire_location_select_province = 2131821345;
    public static final int questionnaire_location_select_province_first = 2131821346;
    public static final int questionnaire_msg_click_to_select_limit_time = 2131821347;
    public static final int questionnaire_msg_click_to_set_concluding = 2131821348;
    public static final int questionnaire_msg_click_to_set_greeting = 2131821349;
    public static final int questionnaire_msg_empty_list = 2131821350;
    public static final int questionnaire_msg_empty_list_mine = 2131821351;
    public static final int questionnaire_person_count_answer = 2131821352;
    public static final int questionnaire_publish_set_range = 2131821353;
    public static final int questionnaire_publish_set_repeat = 2131821354;
    public static final int questionnaire_publish_set_title = 2131821355;
    public static final int questionnaire_publish_time = 2131821356;
    public static final int questionnaire_question = 2131821357;
    public static final int questionnaire_question_add = 2131821358;
    public static final int questionnaire_question_address_type = 2131821359;
    public static final int questionnaire_question_date_time_type = 2131821360;
    public static final int questionnaire_question_edit_type = 2131821361;
    public static final int questionnaire_question_required = 2131821362;
    public static final int questionnaire_question_selection_enable_extra = 2131821363;
    public static final int questionnaire_question_selection_option_add = 2131821364;
    public static final int questionnaire_question_selection_type = 2131821365;
    public static final int questionnaire_question_star_type = 2131821366;
    public static final int questionnaire_question_title_set = 2131821367;
    public static final int questionnaire_recycle_continue = 2131821368;
    public static final int questionnaire_recycle_msg = 2131821369;
    public static final int questionnaire_recycle_stop = 2131821370;
    public static final int questionnaire_recycle_title = 2131821371;
    public static final int questionnaire_recycled = 2131821372;
    public static final int questionnaire_repeat_tag = 2131821373;
    public static final int questionnaire_select_type = 2131821374;
    public static final int questionnaire_template_create_success = 2131821375;
    public static final int questionnaire_template_delete_msg = 2131821376;
    public static final int questionnaire_template_delete_title = 2131821377;
    public static final int questionnaire_template_detail = 2131821378;
    public static final int questionnaire_template_edit = 2131821379;
    public static final int questionnaire_title = 2131821380;
    public static final int questionnaire_title_desc = 2131821381;
    public static final int questionnaire_title_hint = 2131821382;
    public static final int questionnaire_valid_empty_title = 2131821383;
    public static final int questionnaire_valid_error_china_id = 2131821384;
    public static final int questionnaire_valid_error_format = 2131821385;
    public static final int questionnaire_valid_error_number = 2131821386;
    public static final int questionnaire_valid_error_phone_no = 2131821387;
    public static final int questionnaire_valid_min_options = 2131821388;
    public static final int questionnaire_valid_min_question_count = 2131821389;
    public static final int questionnaire_valid_option_empty = 2131821390;
    public static final int questionnaire_valid_required_questions = 2131821391;
    public static final int reject = 2131821394;
    /**
     * request_fail_check_network at 2131821397 and request_fail_with_code at 2131821398 are
     * adjacent. request_timeout_check_network skips to 2131821400, so 2131821399 is not named
     * here.
     */
    public static final int request_fail_check_network = 2131821397;
    public static final int request_fail_with_code = 2131821398;
    public static final int request_timeout_check_network = 2131821400;
    public static final int required = 2131821401;
    public static final int robot_name = 2131821413;
    public static final int robot_remind = 2131821414;
    public static final int save = 2131821415;
    public static final int save_success = 2131821416;
    /**
     * school_search_name is 2131821544, 128 above save_success at 2131821416, so 127 numbers
     * between them have no field. The next field, search, jumps again, to 2131821613.
     */
    public static final int school_search_name = 2131821544;
    public static final int search = 2131821613;
    public static final int search_menu_title = 2131821615;
    public static final int select_date = 2131821617;
    public static final int select_date_time = 2131821618;
    public static final int select_file = 2131821619;
    public static final int select_school = 2131821621;
    public static final int select_template = 2131821622;
    public static final int select_time = 2131821623;
    public static final int send = 2131821624;
    public static final int set_success = 2131821628;
    public static final int sex = 2131821657;
    public static final int share_to = 2131821658;
    /**
     * The short_ weekday names are in alphabetical order, so the values do not follow the week.
     * short_monday is 2131821660, short_sunday is 2131821662 and short_tuesday is 2131821664, so a
     * day's field cannot be reached by adding a fixed step to short_monday.
     */
    public static final int short_friday = 2131821659;
    public static final int short_monday = 2131821660;
    public static final int short_saturday = 2131821661;
    public static final int short_sunday = 2131821662;
    public static final int short_thursday = 2131821663;
    public static final int short_tuesday = 2131821664;
    public static final int short_wednesday = 2131821665;
    /**
     * The srl_ group runs without a gap from 2131821666 to 2131821682, seventeen fields. Within
     * it, srl_footer_ names come before srl_header_ names because f sorts before h.
     */
    public static final int srl_component_falsify = 2131821666;
    public static final int srl_content_empty = 2131821667;
    public static final int srl_footer_failed = 2131821668;
    public static final int srl_footer_finish = 2131821669;
    public static final int srl_footer_loading = 2131821670;
    public static final int srl_footer_nothing = 2131821671;
    public static final int srl_footer_pulling = 2131821672;
    public static final int srl_footer_refreshing = 2131821673;
    public static final int srl_footer_release = 2131821674;
    public static final int srl_header_failed = 2131821675;
    public static final int srl_header_finish = 2131821676;
    public static final int srl_header_loading = 2131821677;
    public static final int srl_header_pulling = 2131821678;
    public static final int srl_header_refreshing = 2131821679;
    public static final int srl_header_release = 2131821680;
    public static final int srl_header_secondary = 2131821681;
    public static final int srl_header_update = 2131821682;
    public static final int star = 2131821683;
    public static final int start_date = 2131821684;
    public static final int status_bar_notification_info_overflow = 2131821685;
    /**
     * The status_ fields are consecutive from 2131821686 to 2131821692, seven values.
     * status_unknown is last only because u sorts last among the suffixes.
     */
    public static final int status_canceled = 2131821686;
    public static final int status_deleted = 2131821687;
    public static final int status_gone = 2131821688;
    public static final int status_not_pass = 2131821689;
    public static final int status_passed = 2131821690;
    public static final int status_pending = 2131821691;
    public static final int status_unknown = 2131821692;
    public static final int stop = 2131821693;
    public static final int student = 2131821694;
    public static final int student_bind_success = 2131821695;
    public static final int student_binding = 2131821696;
    /**
     * student_unbind_success is 2131821727, thirty-one above student_binding at 2131821696. Thirty
     * numbers between them are not declared in this class.
     */
    public static final int student_unbind_success = 2131821727;
    public static final int subject = 2131821728;
    public static final int submit = 2131821729;
    public static final int submit_pending = 2131821730;
    public static final int submit_success = 2131821731;
    public static final int submitted = 2131821732;
    public static final int submitting = 2131821733;
    public static final int success = 2131821734;
    public static final int summary_collapsed_preference_list = 2131821735;
    public static final int switch_dept_confirm = 2131821736;
    public static final int switch_success = 2131821737;
    public static final int taker = 2131821740;
    public static final int taker_record_msg_empty = 2131821741;
    public static final int teacher = 2131821742;
    public static final int teacher_staff = 2131821743;
    public static final int template = 2131821744;
    public static final int title = 2131821748;
    public static final int today = 2131821750;
    public static final int token_timeout = 2131821751;
    public static final int unfinish = 2131821752;
    public static final int unpublished = 2131821753;
    public static final int unsuccess = 2131821754;
    public static final int update_doing = 2131821755;
    public static final int update_fail = 2131821756;
    public static final int update_now_when_up = 2131821757;
    public static final int update_pull_down = 2131821758;
    public static final int update_success = 2131821759;
    public static final int updating = 2131821760;
    public static final int upgrade_download_file_not_found = 2131821764;
    public static final int upload_success = 2131821770;
    public static final int uploading = 2131821771;
    public static final int use = 2131821772;
    public static final int user_info = 2131821774;
    /**
     * v7_preference_off at 2131821775 and v7_preference_on at 2131821776 are adjacent, with off
     * first because f sorts before n. This matches the abc_capital_ pair near the top.
     */
    public static final int v7_preference_off = 2131821775;
    public static final int v7_preference_on = 2131821776;
    public static final int visit_get_fail = 2131821797;
    /**
     * The visit_state_ fields run without a gap from 2131821814 to 2131821821, eight values. They
     * start seventeen above visit_get_fail at 2131821797.
     */
    public static final int visit_state_agree = 2131821814;
    public static final int visit_state_finish = 2131821815;
    public static final int visit_state_invited = 2131821816;
    public static final int visit_state_my_invite = 2131821817;
    public static final int visit_state_pending = 2131821818;
    public static final int visit_state_reject = 2131821819;
    public static final int visit_state_temp = 2131821820;
    public static final int visit_state_visiting = 2131821821;
    public static final int week = 2131821852;
    /**
     * week at 2131821852 sorts just before its week_ variants. Like the short_ names, these follow
     * spelling rather than the weekday cycle, so week_friday at 2131821853 comes before
     * week_monday at 2131821854.
     */
    public static final int week_friday = 2131821853;
    public static final int week_monday = 2131821854;
    public static final int week_saturday = 2131821855;
    public static final int week_sunday = 2131821856;
    public static final int week_thursday = 2131821857;
    public static final int week_tuesday = 2131821858;
    public static final int week_wednesday = 2131821859;
    public static final int whos = 2131821860;
    public static final int with = 2131821862;
    public static final int year_month = 2131821868;
    public static final int your_name = 2131821869;
    /**
     * This last field closes the range at 2131821870. The range spans 1327 numbers from
     * 2131820544, but only 439 fields are declared, so 888 numbers inside it have no name in this
     * class.
     */
    public static final int your_phone_no = 2131821870;
}
