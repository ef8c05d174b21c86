/*
 * Gives each string resource of the app a fixed int ID, as 1,327 public static final int fields
 * with no methods and no state that changes. An ID here is what Android calls such as
 * Resources.getString(int) or TextView.setText(int) take to fetch the matching text for the
 * current locale. The values run one apart, with no gaps, from 2131820544 to 2131821870. Apart
 * from the first two declarations, they rise down the class in the character-code order of the
 * field names, so a name's sorted position fixes its number. No field refers to another, so each
 * one can be read on its own.
 */
package cn.com.syrorix.edu;

/**
 * Every field is a constant variable of type int, so javac copies its value into each class that
 * reads it. A caller compiled against an older copy of this class keeps the old numbers until it
 * is rebuilt, so these values and every compiled caller must change together.
 */
public final class R$string {

    /**
     * Holds 2131820545, one above the next field, although it is declared first. 'calendar' sorts
     * before 'child', so the ID order is calendar, child, set (…544, …545, …546), while the
     * declaration order puts child first. From the third field on, each value is exactly one more
     * than the one above it.
     */
    public static final int N_NCalendar_child_num = 2131820545;

    /**
     * Lowest value in the class. 2131820544 is 0x7F110000. Under Android's packed ID layout, the
     * top byte 0x7F is the package, the next byte 0x11 is the resource type, and the low 16 bits
     * are the entry index, here 0. Subtracting this value from any field gives that field's index;
     * for example, 2131820560 - 2131820544 = 16 for N_workdayText.
     */
    public static final int N_NCalendar_calendar_background_illegal = 2131820544;

    public static final int N_NCalendar_set_calendar_background_illegal = 2131820546;

    /**
     * Index 3, 0x7F110003. Every name from the top of the class down to N_workdayText begins with
     * an upper-case N. Upper-case letters have lower character codes than lower-case ones, so
     * these 17 names take indices 0 through 16, ahead of every lower-case name.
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

    /**
     * Index 14, one above N_start_after_end at index 13, because 'a' of after sorts before 'b' of
     * before. The shared N_start_ prefix does not decide their order; the first differing letter
     * does.
     */
    public static final int N_start_before_19010101 = 2131820558;

    public static final int N_stretch_month_height = 2131820559;

    public static final int N_workdayText = 2131820560;

    /**
     * Index 17, 0x7F110011, and the first lower-case name. The abc_ block spans 2131820561 to
     * 2131820587, so it holds 587 - 561 + 1 = 27 consecutive IDs.
     */
    public static final int abc_action_bar_home_description = 2131820561;

    public static final int abc_action_bar_up_description = 2131820562;

    public static final int abc_action_menu_overflow_description = 2131820563;

    public static final int abc_action_mode_done = 2131820564;

    public static final int abc_activity_chooser_view_see_all = 2131820565;

    public static final int abc_activitychooserview_choose_application = 2131820566;

    /**
     * abc_capital_off is 2131820567 and abc_capital_on is 2131820568 only because 'f' sorts before
     * 'n'. Picking one of the pair by adding 1 for true works here, but it depends on that
     * spelling, not on any link between the two fields.
     */
    public static final int abc_capital_off = 2131820567;

    public static final int abc_capital_on = 2131820568;

    /**
     * The nine shortcut-label fields run from 2131820569 to 2131820577 in name order: alt, ctrl,
     * delete, enter, function, meta, shift, space, sym. Because that order is alphabetical, a
     * key's label must be chosen by its field, not computed as an offset from
     * abc_menu_alt_shortcut_label.
     */
    public static final int abc_menu_alt_shortcut_label = 2131820569;

    public static final int abc_menu_ctrl_shortcut_label = 2131820570;

    public static final int abc_menu_delete_shortcut_label = 2131820571;

    public static final int abc_menu_enter_shortcut_label = 2131820572;

    public static final int abc_menu_function_shortcut_label = 2131820573;

    public static final int abc_menu_meta_shortcut_label = 2131820574;

    public static final int abc_menu_shift_shortcut_label = 2131820575;

    public static final int abc_menu_space_shortcut_label = 2131820576;

    public static final int abc_menu_sym_shortcut_label = 2131820577;

    /**
     * Directly follows the nine abc_menu_*_shortcut_label fields at 2131820578, because 'm' of
     * menu sorts before 'p' of prepend. It sits there even though it shares their shortcut_label
     * ending.
     */
    public static final int abc_prepend_shortcut_label = 2131820578;

    /**
     * abc_search_hint (2131820579) comes before the five abc_searchview_description_ fields
     * (2131820580 to 2131820584). At the first differing character, '_' (code 95) is lower than
     * 'v' (code 118).
     */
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
     * Index 44 (2131820588 - 2131820544), hex 0x7F11002C. about_company_info takes index 45,
     * because a name that is a prefix of another sorts before it.
     */
    public static final int about = 2131820588;

    public static final int about_company_info = 2131820589;

    public static final int accept = 2131820590;

    public static final int account = 2131820591;

    public static final int add_success = 2131820592;

    /**
     * agree (2131820593) and agree_not (2131820594) are two separate entries. Code that shows the
     * negative text must name agree_not, since nothing on agree yields it.
     */
    public static final int agree = 2131820593;

    public static final int agree_not = 2131820594;

    /**
     * The five agreement_ names fill 2131820595 to 2131820599: private, update_msg, update_title,
     * user, user_and_private. user precedes user_and_private because it is that name's prefix.
     */
    public static final int agreement_private = 2131820595;

    public static final int agreement_update_msg = 2131820596;

    public static final int agreement_update_title = 2131820597;

    public static final int agreement_user = 2131820598;

    public static final int agreement_user_and_private = 2131820599;

    /**
     * all and its three longer forms (all_day, all_people, all_your_class) sit at 2131820600 to
     * 2131820603. 2131820600 is index 56, hex 0x7F110038.
     */
    public static final int all = 2131820600;

    public static final int all_day = 2131820601;

    public static final int all_people = 2131820602;

    public static final int all_your_class = 2131820603;

    /**
     * am is 2131820604 and pm is 2131821245, 641 IDs apart, because each sits where its name
     * sorts. Choosing between them needs two separate field references, not an offset from one to
     * the other.
     */
    public static final int am = 2131820604;

    public static final int apk_downloaded_click_install = 2131820605;

    public static final int app_copyright = 2131820606;

    /**
     * app_name is 2131820607, index 63 (0x3F), and app_name_launcher is the next ID. base_app_name
     * is a separate entry at 2131820612, so the three can hold different text and must each be
     * read through its own field.
     */
    public static final int app_name = 2131820607;

    public static final int app_name_launcher = 2131820608;

    /**
     * app_picker_name (2131820609) and bookmark_picker_name (2131820621) share the _picker_name
     * ending but lie 12 IDs apart, since the leading word decides their sort position.
     */
    public static final int app_picker_name = 2131820609;

    public static final int appbar_scrolling_view_behavior = 2131820610;

    public static final int avatar = 2131820611;

    public static final int base_app_name = 2131820612;

    /**
     * The eight binding_ names occupy 2131820613 to 2131820620. binding_empty_data comes before
     * binding_full_date because 'e' sorts before 'f'.
     */
    public static final int binding_action_canceled = 2131820613;

    public static final int binding_action_canceled_can_refresh = 2131820614;

    public static final int binding_click_to_refresh = 2131820615;

    public static final int binding_empty_data = 2131820616;

    public static final int binding_full_date = 2131820617;

    public static final int binding_getting = 2131820618;

    public static final int binding_load_fail = 2131820619;

    public static final int binding_up_finger_to_load_more = 2131820620;

    public static final int bookmark_picker_name = 2131820621;

    public static final int bottom_sheet_behavior = 2131820622;

    /**
     * The button_ block runs from 2131820623 to 2131820645, 23 IDs in all, ordered by the part
     * after button_.
     */
    public static final int button_add_calendar = 2131820623;

    public static final int button_add_contact = 2131820624;

    public static final int button_book_search = 2131820625;

    /**
     * button_cancel is 2131820626, while the bare cancel is 2131820647, image_cancel 2131821001
     * and school_cancle 2131821436. A check such as id == cancel matches only its own entry,
     * whatever text the other fields hold.
     */
    public static final int button_cancel = 2131820626;

    public static final int button_custom_product_search = 2131820627;

    public static final int button_dial = 2131820628;

    public static final int button_email = 2131820629;

    public static final int button_get_directions = 2131820630;

    public static final int button_mms = 2131820631;

    /**
     * button_ok is 2131820632, ok is 2131821202 and school_ok is 2131821499. Three distinct IDs
     * mean a comparison against one of them never matches the others.
     */
    public static final int button_ok = 2131820632;

    public static final int button_open_browser = 2131820633;

    public static final int button_product_search = 2131820634;

    public static final int button_search_book_contents = 2131820635;

    public static final int button_share_app = 2131820636;

    public static final int button_share_bookmark = 2131820637;

    public static final int button_share_by_email = 2131820638;

    public static final int button_share_by_sms = 2131820639;

    public static final int button_share_clipboard = 2131820640;

    public static final int button_share_contact = 2131820641;

    public static final int button_show_map = 2131820642;

    public static final int button_sms = 2131820643;

    public static final int button_web_search = 2131820644;

    public static final int button_wifi = 2131820645;

    public static final int camera_error = 2131820646;

    /**
     * cancel is 2131820647, cancel_success 2131820648 and canceled 2131820649. canceled sorts
     * after cancel_success because '_' (95) is lower than 'e' (101) at the seventh character.
     */
    public static final int cancel = 2131820647;

    public static final int cancel_success = 2131820648;

    public static final int canceled = 2131820649;

    /**
     * capture_face (2131820650), me_capture_face (2131821084) and im_capture_picture (2131820866)
     * are unrelated entries whose IDs are set only by where each full name sorts.
     */
    public static final int capture_face = 2131820650;

    public static final int car_no_suffix = 2131820651;

    public static final int change = 2131820652;

    public static final int change_discuss_name = 2131820653;

    /**
     * The three character_counter_ names take 2131820654 to 2131820656: content_description,
     * overflowed_content_description, pattern.
     */
    public static final int character_counter_content_description = 2131820654;

    public static final int character_counter_overflowed_content_description = 2131820655;

    public static final int character_counter_pattern = 2131820656;

    public static final int chat_info = 2131820657;

    /**
     * china_id is 2131820658 and china_id_suffix 2131820659. Other names ending in china_id, such
     * as visit_visitor_china_id at 2131821842, sort under their own leading word instead.
     */
    public static final int china_id = 2131820658;

    public static final int china_id_suffix = 2131820659;

    public static final int chip_text = 2131820660;

    public static final int choice_box = 2131820661;

    public static final int choice_radio = 2131820662;

    /**
     * class_all, class_moment and class_name_with_grade take 2131820663 to 2131820665.
     * main_module_class_moment is a distinct entry at 2131821059.
     */
    public static final int class_all = 2131820663;

    public static final int class_moment = 2131820664;

    public static final int class_name_with_grade = 2131820665;

    public static final int clean_cache_success = 2131820666;

    public static final int clear = 2131820667;

    public static final int clear_text_end_icon_content_description = 2131820668;

    public static final int click_to_set = 2131820669;

    public static final int close = 2131820670;

    /**
     * The four common_ names fill 2131820671 to 2131820674: date_default_value, loading,
     * msg_min_date_limit, select_time.
     */
    public static final int common_date_default_value = 2131820671;

    public static final int common_loading = 2131820672;

    public static final int common_msg_min_date_limit = 2131820673;

    public static final int common_select_time = 2131820674;

    public static final int contact = 2131820675;

    public static final int contacts = 2131820676;

    /**
     * content_area (2131820677) sorts before the six contents_ names (2131820678 to 2131820683),
     * because '_' is lower than 's' at the eighth character.
     */
    public static final int content_area = 2131820677;

    public static final int contents_contact = 2131820678;

    public static final int contents_email = 2131820679;

    public static final int contents_location = 2131820680;

    public static final int contents_phone = 2131820681;

    public static final int contents_sms = 2131820682;

    public static final int contents_text = 2131820683;

    /**
     * continue is a reserved word in Java and cannot name a field, so the trailing underscore
     * keeps this a legal identifier at 2131820684.
     */
    public static final int continue_ = 2131820684;

    /**
     * copy (2131820685) and copy_ (2131820686) are two distinct fields. The bare name sorts first
     * because it is a prefix of the other.
     */
    public static final int copy = 2131820685;

    public static final int copy_ = 2131820686;

    /**
     * copy_file_fail, copy_not_found_file and copy_success take 2131820687 to 2131820689.
     * school_copy_error is a separate entry at 2131821444.
     */
    public static final int copy_file_fail = 2131820687;

    public static final int copy_not_found_file = 2131820688;

    public static final int copy_success = 2131820689;

    /**
     * count and its three longer forms sit at 2131820690 to 2131820693. count_class_several sorts
     * before count_several because 'c' is lower than 's'.
     */
    public static final int count = 2131820690;

    public static final int count_class_several = 2131820691;

    public static final int count_several = 2131820692;

    public static final int count_several_person = 2131820693;

    /**
     * data (2131820694) sorts just before date (2131820695), because at the fourth letter 'a' is
     * lower than 'e'.
     */
    public static final int data = 2131820694;

    public static final int date = 2131820695;

    /**
     * The relative-day IDs run from 2131820696 to 2131820700 in name order: after_tomorrow,
     * before_yesterday, today, tomorrow, yesterday. date_today + 1 happens to land on
     * date_tomorrow (699), but date_today - 1 lands on date_the_day_before_yesterday (697), not
     * date_yesterday (700). A day offset therefore needs an explicit mapping.
     */
    public static final int date_the_day_after_tomorrow = 2131820696;

    public static final int date_the_day_before_yesterday = 2131820697;

    public static final int date_today = 2131820698;

    public static final int date_tomorrow = 2131820699;

    public static final int date_yesterday = 2131820700;

    public static final int deadline = 2131820701;

    /**
     * delete heads six entries from 2131820702 to 2131820707. They run through
     * delete_file_confirm, delete_file_title, delete_friend_message and delete_friend_title to
     * delete_success.
     */
    public static final int delete = 2131820702;

    public static final int delete_file_confirm = 2131820703;

    public static final int delete_file_title = 2131820704;

    public static final int delete_friend_message = 2131820705;

    public static final int delete_friend_title = 2131820706;

    public static final int delete_success = 2131820707;

    /**
     * dept_all is 2131820708; class_all, grade_all, school_all and the bare all are each separate
     * entries elsewhere in the table.
     */
    public static final int dept_all = 2131820708;

    public static final int desc = 2131820709;

    public static final int description_info = 2131820710;

    public static final int detail = 2131820711;

    /**
     * discuss heads the 15-ID block from 2131820712 to 2131820726. discuss_member (716) precedes
     * discuss_member_add (717) and discuss_member_remove (718), and discuss_members comes after
     * them at 719, because '_' sorts before 's'.
     */
    public static final int discuss = 2131820712;

    public static final int discuss_create = 2131820713;

    public static final int discuss_create_success = 2131820714;

    public static final int discuss_exited = 2131820715;

    public static final int discuss_member = 2131820716;

    public static final int discuss_member_add = 2131820717;

    public static final int discuss_member_remove = 2131820718;

    public static final int discuss_members = 2131820719;

    public static final int discuss_name_empty_hint = 2131820720;

    public static final int discuss_nick_set_msg = 2131820721;

    /**
     * The five discuss_type_ names take 2131820722 to 2131820726 in name order: class, emergency,
     * others, teacher, temporary.
     */
    public static final int discuss_type_class = 2131820722;

    public static final int discuss_type_emergency = 2131820723;

    public static final int discuss_type_others = 2131820724;

    public static final int discuss_type_teacher = 2131820725;

    public static final int discuss_type_temporary = 2131820726;

    /**
     * download_fail, download_fail_with_code and download_retry (2131820727 to 2131820729) come
     * before downloading and downloading_apk (730, 731), since '_' is lower than 'i'.
     */
    public static final int download_fail = 2131820727;

    public static final int download_fail_with_code = 2131820728;

    public static final int download_retry = 2131820729;

    public static final int downloading = 2131820730;

    public static final int downloading_apk = 2131820731;

    public static final int edit = 2131820732;

    public static final int edit_success = 2131820733;

    public static final int edu_authorities = 2131820734;

    /**
     * end is 2131820735 and end_date 2131820736, while start_date is 2131821684. A start/end pair
     * cannot be reached from one another by a fixed offset.
     */
    public static final int end = 2131820735;

    public static final int end_date = 2131820736;

    public static final int error_icon_content_description = 2131820737;

    public static final int every_day = 2131820738;

    public static final int exit_success = 2131820739;

    /**
     * The exo_ block spans 2131820740 to 2131820771, 32 IDs. It holds exo_controls_ at 740–751,
     * exo_download_ at 752–757, exo_item_list at 758 and exo_track_ at 759–771.
     */
    public static final int exo_controls_fastforward_description = 2131820740;

    public static final int exo_controls_fullscreen_description = 2131820741;

    public static final int exo_controls_next_description = 2131820742;

    public static final int exo_controls_pause_description = 2131820743;

    public static final int exo_controls_play_description = 2131820744;

    public static final int exo_controls_previous_description = 2131820745;

    /**
     * The three repeat-mode descriptions are 2131820746 (all), 2131820747 (off) and 2131820748
     * (one). The order is alphabetical, so a mode value cannot be added to repeat_all to get its
     * text.
     */
    public static final int exo_controls_repeat_all_description = 2131820746;

    public static final int exo_controls_repeat_off_description = 2131820747;

    public static final int exo_controls_repeat_one_description = 2131820748;

    public static final int exo_controls_rewind_description = 2131820749;

    public static final int exo_controls_shuffle_description = 2131820750;

    public static final int exo_controls_stop_description = 2131820751;

    public static final int exo_download_completed = 2131820752;

    public static final int exo_download_description = 2131820753;

    public static final int exo_download_downloading = 2131820754;

    public static final int exo_download_failed = 2131820755;

    public static final int exo_download_notification_channel_name = 2131820756;

    public static final int exo_download_removing = 2131820757;

    public static final int exo_item_list = 2131820758;

    public static final int exo_track_bitrate = 2131820759;

    public static final int exo_track_mono = 2131820760;

    public static final int exo_track_resolution = 2131820761;

    public static final int exo_track_selection_auto = 2131820762;

    public static final int exo_track_selection_none = 2131820763;

    public static final int exo_track_selection_title_audio = 2131820764;

    public static final int exo_track_selection_title_text = 2131820765;

    public static final int exo_track_selection_title_video = 2131820766;

    public static final int exo_track_stereo = 2131820767;

    public static final int exo_track_surround = 2131820768;

    /**
     * exo_track_surround (768) precedes exo_track_surround_5_point_1 (769) because it is that
     * name's prefix. _5 then precedes _7 (770), and exo_track_unknown follows at 771.
     */
    public static final int exo_track_surround_5_point_1 = 2131820769;

    public static final int exo_track_surround_7_point_1 = 2131820770;

    public static final int exo_track_unknown = 2131820771;

    /**
     * expand_button_title (2131820772) precedes export (2131820773), because after the shared exp
     * the letter 'a' is lower than 'o'.
     */
    public static final int expand_button_title = 2131820772;

    public static final int export = 2131820773;

    public static final int exposed_dropdown_menu_content_description = 2131820774;

    public static final int fab_transformation_scrim_behavior = 2131820775;

    public static final int fab_transformation_sheet_behavior = 2131820776;

    public static final int face_photo = 2131820777;

    public static final int face_quality_low = 2131820778;

    /**
     * finish, finish_info and finish_pending take 2131820779 to 2131820781. finished follows at
     * 782 because '_' (95) sorts before 'e' (101).
     */
    public static final int finish = 2131820779;

    public static final int finish_info = 2131820780;

    public static final int finish_pending = 2131820781;

    public static final int finished = 2131820782;

    /**
     * The three friend_ names fill 2131820783 to 2131820785: add_fail, add_success,
     * request_passed.
     */
    public static final int friend_add_fail = 2131820783;

    public static final int friend_add_success = 2131820784;

    public static final int friend_request_passed = 2131820785;

    /**
     * The gate_ block runs from 2131820786 to 2131820814, 29 IDs. It covers person counts,
     * dashboard entries, messages, set and sync labels, and time-group entries, each placed by
     * name order.
     */
    public static final int gate_all_person_count = 2131820786;

    public static final int gate_dashboard_fast_set = 2131820787;

    public static final int gate_dashboard_machine_set = 2131820788;

    public static final int gate_dashboard_time_group_set = 2131820789;

    public static final int gate_hint_time_group_name = 2131820790;

    public static final int gate_label_grade_set_count = 2131820791;

    public static final int gate_label_time_group_name = 2131820792;

    /**
     * The four gate_msg_ names take 2131820793 to 2131820796: bind_confirm, pls_select_machine,
     * pls_select_person, unbind_confirm.
     */
    public static final int gate_msg_bind_confirm = 2131820793;

    public static final int gate_msg_pls_select_machine = 2131820794;

    public static final int gate_msg_pls_select_person = 2131820795;

    public static final int gate_msg_unbind_confirm = 2131820796;

    public static final int gate_person_all_taker = 2131820797;

    public static final int gate_person_all_teacher = 2131820798;

    public static final int gate_set_machine_time_group_select = 2131820799;

    public static final int gate_set_person_select = 2131820800;

    public static final int gate_set_success = 2131820801;

    public static final int gate_set_title_tag = 2131820802;

    public static final int gate_set_title_tag_desc = 2131820803;

    /**
     * gate_sync_status (2131820804) is followed by its student, taker and teacher forms (805–807).
     * gate_time_group_sync_status is a separate entry at 813.
     */
    public static final int gate_sync_status = 2131820804;

    public static final int gate_sync_status_student = 2131820805;

    public static final int gate_sync_status_taker = 2131820806;

    public static final int gate_sync_status_teacher = 2131820807;

    /**
     * The six gate_time_group_ names fill 2131820808 to 2131820813: add, delete_msg, delete_title,
     * select, set, sync_status.
     */
    public static final int gate_time_group_add = 2131820808;

    public static final int gate_time_group_delete_msg = 2131820809;

    public static final int gate_time_group_delete_title = 2131820810;

    public static final int gate_time_group_select = 2131820811;

    public static final int gate_time_group_set = 2131820812;

    public static final int gate_time_group_sync_status = 2131820813;

    public static final int gate_valid_start_end_time = 2131820814;

    /**
     * getting (2131820815) and binding_getting (2131820618) are separate IDs, so each must be
     * referenced by its own field.
     */
    public static final int getting = 2131820815;

    public static final int grade_all = 2131820816;

    public static final int grade_suffix = 2131820817;

    public static final int has_set = 2131820818;

    public static final int help_and_report = 2131820819;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820820;

    /**
     * The seven history_ names occupy 2131820821 to 2131820827. history_clear_one_history_text
     * precedes history_clear_text because 'o' is lower than 't'.
     */
    public static final int history_clear_one_history_text = 2131820821;

    public static final int history_clear_text = 2131820822;

    public static final int history_email_title = 2131820823;

    public static final int history_empty = 2131820824;

    public static final int history_empty_detail = 2131820825;

    public static final int history_send = 2131820826;

    public static final int history_title = 2131820827;

    /**
     * homework heads the 31-ID block from 2131820828 to 2131820858. The bare homework sorts first
     * because every other name in the block extends it.
     */
    public static final int homework = 2131820828;

    public static final int homework_confirm_delete = 2131820829;

    public static final int homework_content = 2131820830;

    public static final int homework_create = 2131820831;

    public static final int homework_delete = 2131820832;

    public static final int homework_detail = 2131820833;

    public static final int homework_empty_comment = 2131820834;

    public static final int homework_empty_reply_comment = 2131820835;

    public static final int homework_empty_submit = 2131820836;

    public static final int homework_empty_unsubmit = 2131820837;

    public static final int homework_finished_person_count = 2131820838;

    public static final int homework_has_comment = 2131820839;

    public static final int homework_hint_content = 2131820840;

    public static final int homework_msg_comment_success = 2131820841;

    public static final int homework_msg_has_deleted = 2131820842;

    public static final int homework_msg_load_reply_fail = 2131820843;

    public static final int homework_msg_submit_success_but_not_current_school = 2131820844;

    public static final int homework_my_reply = 2131820845;

    public static final int homework_publish_time = 2131820846;

    public static final int homework_reply_comment = 2131820847;

    public static final int homework_reply_timeout = 2131820848;

    public static final int homework_select_correct_student = 2131820849;

    public static final int homework_student_finish_content = 2131820850;

    public static final int homework_submit = 2131820851;

    public static final int homework_submit_comment = 2131820852;

    public static final int homework_teacher_comment = 2131820853;

    /**
     * The five homework_valid_ names take 2131820854 to 2131820858: empty_content, empty_end_date,
     * empty_subject, select_class, select_subject_first.
     */
    public static final int homework_valid_empty_content = 2131820854;

    public static final int homework_valid_empty_end_date = 2131820855;

    public static final int homework_valid_empty_subject = 2131820856;

    public static final int homework_valid_select_class = 2131820857;

    public static final int homework_valid_select_subject_first = 2131820858;

    public static final int icon_content_description = 2131820859;

    public static final int ignore = 2131820860;

    public static final int ijkplayer_dummy = 2131820861;

    /**
     * The im_ block spans 2131820862 to 2131820999, 138 IDs, and is the largest group after
     * school_ and questionnaire_.
     */
    public static final int im_add_friend = 2131820862;

    public static final int im_all_has_read = 2131820863;

    public static final int im_camera_location = 2131820864;

    public static final int im_camera_name = 2131820865;

    public static final int im_capture_picture = 2131820866;

    public static final int im_chat_extra_label_exit_receipt = 2131820867;

    public static final int im_chat_extra_label_file = 2131820868;

    public static final int im_chat_extra_label_location = 2131820869;

    public static final int im_chat_extra_label_pick = 2131820870;

    public static final int im_chat_extra_label_receipt = 2131820871;

    public static final int im_chat_extra_label_video = 2131820872;

    public static final int im_chat_history = 2131820873;

    public static final int im_chat_not_add_others = 2131820874;

    public static final int im_chat_others_has_logoff = 2131820875;

    public static final int im_chat_others_not_add = 2131820876;

    public static final int im_chat_recent = 2131820877;

    public static final int im_chat_search_message = 2131820878;

    public static final int im_chat_set_silence = 2131820879;

    public static final int im_chat_set_top = 2131820880;

    public static final int im_click_to_download = 2131820881;

    /**
     * The four im_communication_ names fill 2131820882 to 2131820885: interrupted, kicked, lost,
     * read_error.
     */
    public static final int im_communication_interrupted = 2131820882;

    public static final int im_communication_kicked = 2131820883;

    public static final int im_communication_lost = 2131820884;

    public static final int im_communication_read_error = 2131820885;

    public static final int im_compressing = 2131820886;

    public static final int im_connect_server_fail = 2131820887;

    public static final int im_connect_server_timeout = 2131820888;

    public static final int im_copy_success = 2131820889;

    public static final int im_crash_restart_app = 2131820890;

    public static final int im_crash_send_log = 2131820891;

    public static final int im_crash_show_detail = 2131820892;

    public static final int im_delete_discuss = 2131820893;

    public static final int im_discuss_change_name = 2131820894;

    public static final int im_doing = 2131820895;

    public static final int im_download_fail = 2131820896;

    /**
     * The nine im_empty_ names take 2131820897 to 2131820905. im_empty_search (903) precedes
     * im_empty_search_messages (904) as its prefix.
     */
    public static final int im_empty_chat = 2131820897;

    public static final int im_empty_message_notice = 2131820898;

    public static final int im_empty_message_remind = 2131820899;

    public static final int im_empty_news = 2131820900;

    public static final int im_empty_person = 2131820901;

    public static final int im_empty_query = 2131820902;

    public static final int im_empty_search = 2131820903;

    public static final int im_empty_search_messages = 2131820904;

    public static final int im_empty_unread_message = 2131820905;

    public static final int im_exit_discuss = 2131820906;

    public static final int im_file_deleted = 2131820907;

    public static final int im_file_has_stored = 2131820908;

    public static final int im_file_store_fail = 2131820909;

    public static final int im_found_chat_messages_count = 2131820910;

    public static final int im_friend_accepting = 2131820911;

    public static final int im_friend_request_empty = 2131820912;

    public static final int im_friend_request_list = 2131820913;

    public static final int im_friend_request_success = 2131820914;

    public static final int im_friend_search_input_hint = 2131820915;

    public static final int im_group_has_exit = 2131820916;

    public static final int im_has_add = 2131820917;

    public static final int im_has_read = 2131820918;

    public static final int im_has_reject = 2131820919;

    public static final int im_hint_discuss_name = 2131820920;

    public static final int im_hint_receipt_msg = 2131820921;

    public static final int im_last_modified_time = 2131820922;

    public static final int im_load_fail = 2131820923;

    public static final int im_location = 2131820924;

    public static final int im_location_info = 2131820925;

    public static final int im_location_search = 2131820926;

    public static final int im_location_unknown = 2131820927;

    /**
     * The four im_login_ names occupy 2131820928 to 2131820931: fail, request_canceled,
     * request_fail, request_timeout.
     */
    public static final int im_login_fail = 2131820928;

    public static final int im_login_request_canceled = 2131820929;

    public static final int im_login_request_fail = 2131820930;

    public static final int im_login_request_timeout = 2131820931;

    public static final int im_message_count = 2131820932;

    public static final int im_message_notice = 2131820933;

    public static final int im_message_notice_set = 2131820934;

    public static final int im_message_reminding = 2131820935;

    public static final int im_message_unit = 2131820936;

    /**
     * The im_msg_ names run from 2131820937 to 2131820957, 21 IDs, placed after im_message_unit
     * (936) because 'e' of message sorts after '_' of msg_? No: 'e' (101) is lower than 's' (115),
     * so im_message_ names come first.
     */
    public static final int im_msg_app_crash = 2131820937;

    public static final int im_msg_capture_photo = 2131820938;

    public static final int im_msg_click_to_upload_retry = 2131820939;

    public static final int im_msg_confirm_multi_login = 2131820940;

    public static final int im_msg_conversation_delete = 2131820941;

    public static final int im_msg_delete_discuss = 2131820942;

    public static final int im_msg_exception = 2131820943;

    public static final int im_msg_exit_discuss = 2131820944;

    public static final int im_msg_friend_request_send_success = 2131820945;

    public static final int im_msg_has_logout_exit = 2131820946;

    public static final int im_msg_mkdir_fail = 2131820947;

    public static final int im_msg_not_friend = 2131820948;

    public static final int im_msg_open_file_fail_and_try_others_app = 2131820949;

    public static final int im_msg_patrol_exception = 2131820950;

    public static final int im_msg_pls_wait_for_upload = 2131820951;

    public static final int im_msg_search_chat_history = 2131820952;

    public static final int im_msg_some_message_come = 2131820953;

    public static final int im_msg_upload_fail_error_name = 2131820954;

    public static final int im_msg_upload_retry = 2131820955;

    public static final int im_msg_upload_size_limit = 2131820956;

    public static final int im_msg_withdraw_message_limit = 2131820957;

    public static final int im_my_location = 2131820958;

    public static final int im_navi_by_baidu_fail = 2131820959;

    public static final int im_original_picture = 2131820960;

    public static final int im_original_picture_download_fail = 2131820961;

    public static final int im_permission_read_fail = 2131820962;

    public static final int im_picture_has_stored = 2131820963;

    public static final int im_picture_store_fail = 2131820964;

    /**
     * The seven im_prefix_ names take 2131820965 to 2131820971: discuss_nick, forward_from,
     * homework, name, notice, valid_message, vote.
     */
    public static final int im_prefix_discuss_nick = 2131820965;

    public static final int im_prefix_forward_from = 2131820966;

    public static final int im_prefix_homework = 2131820967;

    public static final int im_prefix_name = 2131820968;

    public static final int im_prefix_notice = 2131820969;

    public static final int im_prefix_valid_message = 2131820970;

    public static final int im_prefix_vote = 2131820971;

    public static final int im_query = 2131820972;

    public static final int im_query_detail_fail = 2131820973;

    public static final int im_query_fail_retry = 2131820974;

    public static final int im_receipt_message_2line = 2131820975;

    public static final int im_receipt_message_detail = 2131820976;

    public static final int im_request_adding_you = 2131820977;

    public static final int im_running_background = 2131820978;

    public static final int im_searching = 2131820979;

    public static final int im_send_message = 2131820980;

    public static final int im_send_success = 2131820981;

    public static final int im_server_lost = 2131820982;

    public static final int im_setting = 2131820983;

    public static final int im_shield_user = 2131820984;

    public static final int im_show_original_picture = 2131820985;

    public static final int im_silence_set_fail = 2131820986;

    public static final int im_silence_set_timeout = 2131820987;

    public static final int im_suffix_parent = 2131820988;

    public static final int im_summary_emoji = 2131820989;

    public static final int im_system_message = 2131820990;

    public static final int im_title_conversation_delete = 2131820991;

    public static final int im_title_delete_discuss = 2131820992;

    public static final int im_title_exit_discuss = 2131820993;

    public static final int im_unread = 2131820994;

    public static final int im_user_has_logoff = 2131820995;

    public static final int im_user_not_found = 2131820996;

    public static final int im_valid_message = 2131820997;

    public static final int im_valid_wait = 2131820998;

    /**
     * Index 455 and the last im_ entry. The next field, image_all_photo, is index 456, 0x7F1101C8.
     */
    public static final int im_video_download_fail = 2131820999;

    /**
     * The 13 image_ names fill 2131821000 to 2131821012. image_mosaic (1005) precedes
     * image_mosaic_tip (1006) as its prefix.
     */
    public static final int image_all_photo = 2131821000;

    public static final int image_cancel = 2131821001;

    public static final int image_clip = 2131821002;

    public static final int image_done = 2131821003;

    public static final int image_doodle = 2131821004;

    public static final int image_mosaic = 2131821005;

    public static final int image_mosaic_tip = 2131821006;

    public static final int image_original = 2131821007;

    public static final int image_preview = 2131821008;

    public static final int image_reset = 2131821009;

    public static final int image_rotate = 2131821010;

    public static final int image_text = 2131821011;

    public static final int image_undo = 2131821012;

    public static final int info = 2131821013;

    public static final int input_comment = 2131821014;

    public static final int install = 2131821015;

    public static final int install_apk_fail = 2131821016;

    public static final int invite_success = 2131821017;

    /**
     * is_end, is_online and is_timeout take 2131821018 to 2131821020. They share a prefix but are
     * separate entries with no numeric relation beyond adjacency.
     */
    public static final int is_end = 2131821018;

    public static final int is_online = 2131821019;

    public static final int is_timeout = 2131821020;

    public static final int jump_ad = 2131821021;

    /**
     * leave (2131821022), leave_detail and leave_type form one run. school_leave (1475) and
     * student_leave_ names sit far away, each placed by its own leading word.
     */
    public static final int leave = 2131821022;

    public static final int leave_detail = 2131821023;

    public static final int leave_type = 2131821024;

    public static final int loading_detail = 2131821025;

    /**
     * login (2131821026) is followed by 14 login_ names (1027–1040).
     */
    public static final int login = 2131821026;

    public static final int login_get_phone_code = 2131821027;

    public static final int login_hint_account = 2131821028;

    public static final int login_hint_password = 2131821029;

    public static final int login_hint_phone_code = 2131821030;

    public static final int login_hint_phone_no = 2131821031;

    public static final int login_msg_account_not_found = 2131821032;

    public static final int login_msg_account_not_intact = 2131821033;

    public static final int login_msg_account_not_register = 2131821034;

    public static final int login_msg_phone_code_send_success = 2131821035;

    public static final int login_msg_request_perfect = 2131821036;

    public static final int login_register = 2131821037;

    public static final int login_server_error = 2131821038;

    public static final int login_with_account = 2131821039;

    public static final int login_with_phone_no = 2131821040;

    /**
     * logining sorts after every login_ name because '_' (95) is lower than 'i' (105). logout and
     * logouting follow at 1042 and 1043.
     */
    public static final int logining = 2131821041;

    public static final int logout = 2131821042;

    public static final int logouting = 2131821043;

    /**
     * The 11 lt_ names take 2131821044 to 2131821054. lt_shake_notice_send_by_self comes first,
     * then ten lt_summary_ names from dir to vote.
     */
    public static final int lt_shake_notice_send_by_self = 2131821044;

    public static final int lt_summary_dir = 2131821045;

    public static final int lt_summary_file = 2131821046;

    public static final int lt_summary_fire_msg = 2131821047;

    public static final int lt_summary_homework = 2131821048;

    public static final int lt_summary_location = 2131821049;

    public static final int lt_summary_notice = 2131821050;

    public static final int lt_summary_picture = 2131821051;

    public static final int lt_summary_video = 2131821052;

    public static final int lt_summary_voice = 2131821053;

    public static final int lt_summary_vote = 2131821054;

    /**
     * The main_module_ block runs from 2131821055 to 2131821080, 26 IDs.
     * main_module_student_homework, student_leave and student_time_line sit together at 1073–1075.
     */
    public static final int main_module_analysis = 2131821055;

    public static final int main_module_attence = 2131821056;

    public static final int main_module_cameras = 2131821057;

    public static final int main_module_class_management = 2131821058;

    public static final int main_module_class_moment = 2131821059;

    public static final int main_module_class_notice = 2131821060;

    public static final int main_module_class_updating = 2131821061;

    public static final int main_module_face_gate = 2131821062;

    public static final int main_module_homework = 2131821063;

    /**
     * The three main_module_label_ names are 2131821064 (class), 2131821065 (others) and
     * 2131821066 (work).
     */
    public static final int main_module_label_class = 2131821064;

    public static final int main_module_label_others = 2131821065;

    public static final int main_module_label_work = 2131821066;

    public static final int main_module_leave = 2131821067;

    public static final int main_module_more = 2131821068;

    public static final int main_module_notice = 2131821069;

    public static final int main_module_patrol = 2131821070;

    public static final int main_module_questionnaire = 2131821071;

    public static final int main_module_recipe = 2131821072;

    public static final int main_module_student_homework = 2131821073;

    public static final int main_module_student_leave = 2131821074;

    public static final int main_module_student_time_line = 2131821075;

    public static final int main_module_taker = 2131821076;

    public static final int main_module_taker_record = 2131821077;

    public static final int main_module_visit = 2131821078;

    public static final int main_module_visit_management = 2131821079;

    public static final int main_module_vote = 2131821080;

    /**
     * The three main_tools_ names fill 2131821081 to 2131821083: add_friend, do_discuss_chat,
     * scan.
     */
    public static final int main_tools_add_friend = 2131821081;

    public static final int main_tools_do_discuss_chat = 2131821082;

    public static final int main_tools_scan = 2131821083;

    public static final int me_capture_face = 2131821084;

    public static final int me_info = 2131821085;

    /**
     * The six menu_ names take 2131821086 to 2131821091: encode_mecard, encode_vcard, help,
     * history, settings, share.
     */
    public static final int menu_encode_mecard = 2131821086;

    public static final int menu_encode_vcard = 2131821087;

    public static final int menu_help = 2131821088;

    public static final int menu_history = 2131821089;

    public static final int menu_settings = 2131821090;

    public static final int menu_share = 2131821091;

    public static final int message_send_label = 2131821092;

    public static final int message_send_to = 2131821093;

    public static final int more = 2131821094;

    /**
     * The msg_ block spans 2131821095 to 2131821130, 36 IDs.
     */
    public static final int msg_bulk_mode_scanned = 2131821095;

    public static final int msg_camera_framework_bug = 2131821096;

    /**
     * The six msg_default_ names fill 2131821097 to 2131821102: format, meta, mms_subject, status,
     * time, type.
     */
    public static final int msg_default_format = 2131821097;

    public static final int msg_default_meta = 2131821098;

    public static final int msg_default_mms_subject = 2131821099;

    public static final int msg_default_status = 2131821100;

    public static final int msg_default_time = 2131821101;

    public static final int msg_default_type = 2131821102;

    /**
     * The five msg_empty_ names take 2131821103 to 2131821107: child_dept, class, school,
     * school_dept, teacher_class.
     */
    public static final int msg_empty_child_dept = 2131821103;

    public static final int msg_empty_class = 2131821104;

    public static final int msg_empty_school = 2131821105;

    public static final int msg_empty_school_dept = 2131821106;

    public static final int msg_empty_teacher_class = 2131821107;

    public static final int msg_encode_contents_failed = 2131821108;

    public static final int msg_error = 2131821109;

    public static final int msg_flash_light_off = 2131821110;

    public static final int msg_flash_light_on = 2131821111;

    public static final int msg_google_books = 2131821112;

    public static final int msg_google_product = 2131821113;

    public static final int msg_im_click_to_retry = 2131821114;

    public static final int msg_intent_failed = 2131821115;

    public static final int msg_invalid_value = 2131821116;

    public static final int msg_last_version = 2131821117;

    public static final int msg_network_not_available = 2131821118;

    public static final int msg_redirect = 2131821119;

    /**
     * The seven msg_sbc_ names fill 2131821120 to 2131821126. sbc_name is a separate entry at
     * 2131821417.
     */
    public static final int msg_sbc_book_not_searchable = 2131821120;

    public static final int msg_sbc_failed = 2131821121;

    public static final int msg_sbc_no_page_returned = 2131821122;

    public static final int msg_sbc_page = 2131821123;

    public static final int msg_sbc_results = 2131821124;

    public static final int msg_sbc_searching_book = 2131821125;

    public static final int msg_sbc_snippet_unavailable = 2131821126;

    public static final int msg_share_explanation = 2131821127;

    public static final int msg_share_text = 2131821128;

    public static final int msg_sure = 2131821129;

    public static final int msg_unmount_usb = 2131821130;

    /**
     * The mtrl_ block runs from 2131821131 to 2131821164, 34 IDs. The last 31 of them, from 1134,
     * carry the mtrl_picker_ prefix.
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

    public static final int my_discuss_nick = 2131821165;

    /**
     * name (2131821166) and name_suffix (2131821167) are adjacent. your_name (1869) and
     * visit_visitor_name (1844) are separate entries.
     */
    public static final int name = 2131821166;

    public static final int name_suffix = 2131821167;

    public static final int new_friend = 2131821168;

    public static final int new_friend_valid_list = 2131821169;

    public static final int next_step = 2131821170;

    public static final int nick = 2131821171;

    /**
     * no_net (2131821172) precedes no_url (2131821173) because 'n' sorts before 'u'.
     */
    public static final int no_net = 2131821172;

    public static final int no_url = 2131821173;

    /**
     * not_limit, not_set and not_submit take 2131821174 to 2131821176. notice follows at 1177
     * because '_' is lower than 'i'.
     */
    public static final int not_limit = 2131821174;

    public static final int not_set = 2131821175;

    public static final int not_submit = 2131821176;

    /**
     * The notice_ block holds 22 IDs, 2131821178 to 2131821199, ending with three
     * notice_valid_empty_ names (1197–1199).
     */
    public static final int notice = 2131821177;

    public static final int notice_class_notice = 2131821178;

    public static final int notice_content = 2131821179;

    public static final int notice_create_class_notice = 2131821180;

    public static final int notice_create_dept_notice = 2131821181;

    public static final int notice_delete = 2131821182;

    public static final int notice_delete_confirm = 2131821183;

    public static final int notice_dept_notice = 2131821184;

    public static final int notice_detail = 2131821185;

    public static final int notice_empty_template = 2131821186;

    public static final int notice_empty_type = 2131821187;

    public static final int notice_help = 2131821188;

    public static final int notice_label_parent_require = 2131821189;

    public static final int notice_msg_deleted = 2131821190;

    public static final int notice_my_sent = 2131821191;

    public static final int notice_preview = 2131821192;

    public static final int notice_select_class = 2131821193;

    public static final int notice_select_dept = 2131821194;

    public static final int notice_title = 2131821195;

    public static final int notice_type = 2131821196;

    public static final int notice_valid_empty_content = 2131821197;

    public static final int notice_valid_empty_publish_place = 2131821198;

    public static final int notice_valid_empty_title = 2131821199;

    /**
     * Both objectbox_ names contain upper-case letters, but their order (Text at 1200, Title at
     * 1201) is decided at 'e' against 'i', after the shared characters.
     */
    public static final int objectbox_objectBrowserNotificationText = 2131821200;

    public static final int objectbox_objectBrowserNotificationTitle = 2131821201;

    public static final int ok = 2131821202;

    /**
     * opeate_fail_with_code (2131821203) and opeate_success (2131821204) sort before operating
     * (1205), since 'a' is lower than 'r' at the fourth letter.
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

    public static final int photo_setting = 2131821219;

    /**
     * pick_resource_video_compress (2131821220) precedes the 19 picker_ names (1221–1239), because
     * '_' sorts before 'e'.
     */
    public static final int pick_resource_video_compress = 2131821220;

    public static final int picker_camera_new = 2131821221;

    public static final int picker_close = 2131821222;

    public static final int picker_err_camera_cannot_create_uri = 2131821223;

    public static final int picker_full_image = 2131821224;

    public static final int picker_full_image_fmt = 2131821225;

    public static final int picker_go_to_setting = 2131821226;

    public static final int picker_image_failed_to_save = 2131821227;

    public static final int picker_image_operation_failed_due_to_invalid_src = 2131821228;

    public static final int picker_image_properties = 2131821229;

    public static final int picker_image_saved_to = 2131821230;

    /**
     * picker_permission_camera_denied and picker_permission_camera_never_ask_again are 2131821231
     * and 2131821232.
     */
    public static final int picker_permission_camera_denied = 2131821231;

    public static final int picker_permission_camera_never_ask_again = 2131821232;

    public static final int picker_preview = 2131821233;

    public static final int picker_preview_fmt = 2131821234;

    public static final int picker_selected = 2131821235;

    public static final int picker_selected_pic_arrive_max = 2131821236;

    public static final int picker_send = 2131821237;

    public static final int picker_tip_title = 2131821238;

    public static final int picker_whole_image = 2131821239;

    public static final int picture = 2131821240;

    /**
     * The four pls_ names fill 2131821241 to 2131821244: input, input_base_url, input_title,
     * select.
     */
    public static final int pls_input = 2131821241;

    public static final int pls_input_base_url = 2131821242;

    public static final int pls_input_title = 2131821243;

    public static final int pls_select = 2131821244;

    public static final int pm = 2131821245;

    /**
     * The 11 preference_ names take 2131821246 to 2131821256. They all sort before the
     * preferences_ block because '_' (95) is lower than 's' (115).
     */
    public static final int preference_common_auto_download_new_app = 2131821246;

    public static final int preference_common_auto_download_picture = 2131821247;

    public static final int preference_common_clean_cache = 2131821248;

    public static final int preference_copied = 2131821249;

    public static final int preference_message_remind = 2131821250;

    public static final int preference_message_remind_audio = 2131821251;

    public static final int preference_message_remind_audio_name = 2131821252;

    public static final int preference_message_remind_notification = 2131821253;

    public static final int preference_message_remind_vibrate = 2131821254;

    public static final int preference_private_friend_add_auto = 2131821255;

    public static final int preference_white_list_show = 2131821256;

    /**
     * The preferences_ block runs from 2131821257 to 2131821297, 41 IDs.
     */
    public static final int preferences_actions_title = 2131821257;

    public static final int preferences_auto_focus_title = 2131821258;

    public static final int preferences_auto_open_web_title = 2131821259;

    public static final int preferences_bulk_mode_summary = 2131821260;

    public static final int preferences_bulk_mode_title = 2131821261;

    public static final int preferences_copy_to_clipboard_title = 2131821262;

    public static final int preferences_custom_product_search_summary = 2131821263;

    public static final int preferences_custom_product_search_title = 2131821264;

    /**
     * The six decode titles are ordered 1D_industrial (1265), 1D_product, Aztec, Data_Matrix,
     * PDF417, QR (1270). Digits sort before upper-case letters;
     * preferences_device_bug_workarounds_title follows at 1271.
     */
    public static final int preferences_decode_1D_industrial_title = 2131821265;

    public static final int preferences_decode_1D_product_title = 2131821266;

    public static final int preferences_decode_Aztec_title = 2131821267;

    public static final int preferences_decode_Data_Matrix_title = 2131821268;

    public static final int preferences_decode_PDF417_title = 2131821269;

    public static final int preferences_decode_QR_title = 2131821270;

    public static final int preferences_device_bug_workarounds_title = 2131821271;

    public static final int preferences_disable_barcode_scene_mode_title = 2131821272;

    public static final int preferences_disable_continuous_focus_summary = 2131821273;

    public static final int preferences_disable_continuous_focus_title = 2131821274;

    public static final int preferences_disable_exposure_title = 2131821275;

    public static final int preferences_disable_metering_title = 2131821276;

    /**
     * front_light_auto, off and on are 2131821277 to 2131821279, then summary (1280) and title
     * (1281). A mode index cannot be added to auto unless its values follow that alphabetical
     * order.
     */
    public static final int preferences_front_light_auto = 2131821277;

    public static final int preferences_front_light_off = 2131821278;

    public static final int preferences_front_light_on = 2131821279;

    public static final int preferences_front_light_summary = 2131821280;

    public static final int preferences_front_light_title = 2131821281;

    public static final int preferences_general_title = 2131821282;

    public static final int preferences_history_summary = 2131821283;

    public static final int preferences_history_title = 2131821284;

    public static final int preferences_invert_scan_summary = 2131821285;

    public static final int preferences_invert_scan_title = 2131821286;

    public static final int preferences_name = 2131821287;

    public static final int preferences_orientation_title = 2131821288;

    public static final int preferences_play_beep_title = 2131821289;

    public static final int preferences_remember_duplicates_summary = 2131821290;

    public static final int preferences_remember_duplicates_title = 2131821291;

    public static final int preferences_result_title = 2131821292;

    public static final int preferences_scanning_title = 2131821293;

    public static final int preferences_search_country = 2131821294;

    public static final int preferences_supplemental_summary = 2131821295;

    public static final int preferences_supplemental_title = 2131821296;

    public static final int preferences_vibrate_title = 2131821297;

    /**
     * preview is 2131821298. publish, publish_success and publish_to follow at 1299–1301, and
     * published at 1302, because '_' sorts before 'e'.
     */
    public static final int preview = 2131821298;

    public static final int publish = 2131821299;

    public static final int publish_success = 2131821300;

    public static final int publish_to = 2131821301;

    public static final int published = 2131821302;

    /**
     * The seven qrcode_ names take 2131821303 to 2131821309, ending with qrcode_vcard.
     * menu_encode_vcard is a different entry.
     */
    public static final int qrcode_data_error = 2131821303;

    public static final int qrcode_msg_pls_scan_patrol = 2131821304;

    public static final int qrcode_my_desc = 2131821305;

    public static final int qrcode_need_reset = 2131821306;

    public static final int qrcode_time_need_reset = 2131821307;

    public static final int qrcode_timeout = 2131821308;

    public static final int qrcode_vcard = 2131821309;

    public static final int querying = 2131821310;

    /**
     * The questionnaire_ block spans 2131821311 to 2131821391, 81 IDs, the second largest group in
     * the class.
     */
    public static final int questionnaire_concluding = 2131821311;

    public static final int questionnaire_concluding_hint = 2131821312;

    public static final int questionnaire_copy_msg = 2131821313;

    public static final int questionnaire_copy_title = 2131821314;

    /**
     * The eight questionnaire_count_ names fill 2131821315 to 2131821322: chart_bar, chart_pie,
     * data, options, person, questions, stars_all, submit_percent.
     */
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

    /**
     * The eight questionnaire_location_ names take 2131821339 to 2131821346: three failed_get_
     * names, then the select_ names.
     */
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

    /**
     * The nine questionnaire_valid_ names run from 2131821383 to 2131821391. The four valid_error_
     * names sit in the middle at 1384–1387.
     */
    public static final int questionnaire_valid_empty_title = 2131821383;

    public static final int questionnaire_valid_error_china_id = 2131821384;

    public static final int questionnaire_valid_error_format = 2131821385;

    public static final int questionnaire_valid_error_number = 2131821386;

    public static final int questionnaire_valid_error_phone_no = 2131821387;

    public static final int questionnaire_valid_min_options = 2131821388;

    public static final int questionnaire_valid_min_question_count = 2131821389;

    public static final int questionnaire_valid_option_empty = 2131821390;

    public static final int questionnaire_valid_required_questions = 2131821391;

    /**
     * rationale_ask (2131821392) precedes rationale_ask_again (2131821393) as its prefix.
     */
    public static final int rationale_ask = 2131821392;

    public static final int rationale_ask_again = 2131821393;

    public static final int reject = 2131821394;

    public static final int remark = 2131821395;

    public static final int remark_set = 2131821396;

    /**
     * The four request_ names take 2131821397 to 2131821400. required follows at 1401 because '_'
     * sorts before 'e'.
     */
    public static final int request_fail_check_network = 2131821397;

    public static final int request_fail_with_code = 2131821398;

    public static final int request_permission = 2131821399;

    public static final int request_timeout_check_network = 2131821400;

    public static final int required = 2131821401;

    /**
     * The 11 result_ names fill 2131821402 to 2131821412, from address_book to wifi. button_wifi
     * is a separate entry at 2131820645.
     */
    public static final int result_address_book = 2131821402;

    public static final int result_calendar = 2131821403;

    public static final int result_email_address = 2131821404;

    public static final int result_geo = 2131821405;

    public static final int result_isbn = 2131821406;

    public static final int result_product = 2131821407;

    public static final int result_sms = 2131821408;

    public static final int result_tel = 2131821409;

    public static final int result_text = 2131821410;

    public static final int result_uri = 2131821411;

    public static final int result_wifi = 2131821412;

    public static final int robot_name = 2131821413;

    public static final int robot_remind = 2131821414;

    /**
     * save (2131821415) and save_success (2131821416) are adjacent. sbc_name follows at 1417, just
     * before the school_ block begins at 1418.
     */
    public static final int save = 2131821415;

    public static final int save_success = 2131821416;

    public static final int sbc_name = 2131821417;

    /**
     * The school_ block runs from 2131821418 to 2131821612, 195 IDs, the largest group in the
     * class.
     */
    public static final int school_add_area = 2131821418;

    public static final int school_add_chexiaoyuanyin = 2131821419;

    public static final int school_add_patrol_line = 2131821420;

    public static final int school_add_shenpiyijian = 2131821421;

    public static final int school_add_taker = 2131821422;

    public static final int school_add_taker_s = 2131821423;

    public static final int school_add_teacher = 2131821424;

    public static final int school_all = 2131821425;

    public static final int school_all_my_class_look = 2131821426;

    public static final int school_area = 2131821427;

    public static final int school_ayi = 2131821428;

    public static final int school_baba = 2131821429;

    public static final int school_banjiquan = 2131821430;

    public static final int school_beichexiao = 2131821431;

    public static final int school_bufenkejian = 2131821432;

    public static final int school_bufenkejian_m_s = 2131821433;

    public static final int school_bufenkejian_xuanze_class = 2131821434;

    public static final int school_bukezhuanjiao_ziji = 2131821435;

    public static final int school_cancle = 2131821436;

    public static final int school_chaosongren_s = 2131821437;

    public static final int school_chaosongren_yicunzai = 2131821438;

    public static final int school_circle_huifu_s = 2131821439;

    public static final int school_circle_huifu_sss = 2131821440;

    public static final int school_class_circle_deleteed = 2131821441;

    public static final int school_class_maneage = 2131821442;

    public static final int school_complet_task_count = 2131821443;

    public static final int school_copy_error = 2131821444;

    public static final int school_copy_yaoqingma_s = 2131821445;

    public static final int school_daishenhe = 2131821446;

    public static final int school_dangqianjindu = 2131821447;

    /**
     * school_day (1448) and school_day_qian (1449), school_hour (1466) and school_hour_qian
     * (1467), and school_minute (1487) and school_minute_qian (1488) each differ by 1. The pairs
     * themselves are 18 and 21 apart, so no single stride links them.
     */
    public static final int school_day = 2131821448;

    public static final int school_day_qian = 2131821449;

    public static final int school_delete = 2131821450;

    public static final int school_delete_circle_pinglun = 2131821451;

    public static final int school_delete_class_circle_w = 2131821452;

    public static final int school_delete_w = 2131821453;

    public static final int school_dengdai_shengpi_s = 2131821454;

    public static final int school_dengji_huixiao = 2131821455;

    public static final int school_dengji_lixiao = 2131821456;

    public static final int school_dept_name = 2131821457;

    public static final int school_detail = 2131821458;

    public static final int school_empty_task = 2131821459;

    public static final int school_end_time_s = 2131821460;

    public static final int school_faqishenqing = 2131821461;

    public static final int school_fuzeren = 2131821462;

    public static final int school_ganggang = 2131821463;

    public static final int school_gongxiang_wenjian = 2131821464;

    public static final int school_gugu = 2131821465;

    public static final int school_hour = 2131821466;

    public static final int school_hour_qian = 2131821467;

    public static final int school_huixiao_time_s = 2131821468;

    public static final int school_image_save_error = 2131821469;

    public static final int school_image_saveed = 2131821470;

    public static final int school_is_chaosongren = 2131821471;

    public static final int school_is_shenpiren = 2131821472;

    public static final int school_jinziji_kejian = 2131821473;

    public static final int school_jiujiu = 2131821474;

    public static final int school_leave = 2131821475;

    public static final int school_leave_day_count_not_zero = 2131821476;

    public static final int school_leave_deleted = 2131821477;

    public static final int school_leave_detail = 2131821478;

    public static final int school_leave_jilu_s = 2131821479;

    public static final int school_leave_shenqing = 2131821480;

    public static final int school_leave_type_s = 2131821481;

    public static final int school_line = 2131821482;

    public static final int school_lixiao_time_s = 2131821483;

    public static final int school_mama = 2131821484;

    public static final int school_me = 2131821485;

    public static final int school_message = 2131821486;

    public static final int school_minute = 2131821487;

    public static final int school_minute_qian = 2131821488;

    public static final int school_nainai = 2131821489;

    public static final int school_new_message_count_d = 2131821490;

    public static final int school_no = 2131821491;

    public static final int school_no_class_not_publish_circle = 2131821492;

    public static final int school_no_class_schedule = 2131821493;

    public static final int school_no_person_data = 2131821494;

    public static final int school_no_student_data = 2131821495;

    public static final int school_no_teacher_data = 2131821496;

    public static final int school_of = 2131821497;

    public static final int school_of_ss = 2131821498;

    public static final int school_ok = 2131821499;

    public static final int school_paibanguanli = 2131821500;

    public static final int school_paishe_taker_photo = 2131821501;

    public static final int school_patrol_area = 2131821502;

    public static final int school_patrol_daily = 2131821503;

    public static final int school_patrol_line = 2131821504;

    public static final int school_patrol_maneger = 2131821505;

    public static final int school_patrol_point = 2131821506;

    public static final int school_patrol_target = 2131821507;

    public static final int school_patrol_target_d = 2131821508;

    public static final int school_person_count_d = 2131821509;

    public static final int school_pinglun = 2131821510;

    public static final int school_pinglun_deleted = 2131821511;

    /**
     * The 25 school_plase_ names take 2131821512 to 2131821536, with 12 input names before 13 scan
     * and select names.
     */
    public static final int school_plase_input = 2131821512;

    public static final int school_plase_input_area_name = 2131821513;

    public static final int school_plase_input_chexiaoyuanyin = 2131821514;

    public static final int school_plase_input_cikeganxiang_or_photo = 2131821515;

    public static final int school_plase_input_content = 2131821516;

    public static final int school_plase_input_jujueyuanyin = 2131821517;

    public static final int school_plase_input_leave_shiyou = 2131821518;

    public static final int school_plase_input_patrol_line_name = 2131821519;

    public static final int school_plase_input_student_taker_guanxi = 2131821520;

    public static final int school_plase_input_taker_name = 2131821521;

    public static final int school_plase_input_taker_tel = 2131821522;

    public static final int school_plase_input_tongyiyuanyin = 2131821523;

    public static final int school_plase_input_zhuanshenyuanyin = 2131821524;

    public static final int school_plase_scan_patrol_point = 2131821525;

    public static final int school_plase_select_cycle_type = 2131821526;

    public static final int school_plase_select_data = 2131821527;

    public static final int school_plase_select_kemu = 2131821528;

    public static final int school_plase_select_leave_type = 2131821529;

    public static final int school_plase_select_meizhou_date = 2131821530;

    public static final int school_plase_select_person = 2131821531;

    public static final int school_plase_select_point = 2131821532;

    public static final int school_plase_select_shenpiren = 2131821533;

    public static final int school_plase_select_student = 2131821534;

    public static final int school_plase_select_teacher = 2131821535;

    public static final int school_plase_select_type = 2131821536;

    public static final int school_point_d = 2131821537;

    public static final int school_qingjia_shiyou_s = 2131821538;

    public static final int school_qrcode_error = 2131821539;

    public static final int school_qrcode_guoqi = 2131821540;

    public static final int school_qrcode_weishengxiao = 2131821541;

    public static final int school_renyuan_name = 2131821542;

    public static final int school_retry = 2131821543;

    public static final int school_search_name = 2131821544;

    public static final int school_select_area = 2131821545;

    public static final int school_select_class_look = 2131821546;

    public static final int school_select_patrol_point = 2131821547;

    public static final int school_select_person = 2131821548;

    public static final int school_select_student = 2131821549;

    public static final int school_select_subject = 2131821550;

    public static final int school_select_teacher = 2131821551;

    public static final int school_shenhetongguo_tongbushibai = 2131821552;

    public static final int school_shenhetongguo_tongbuzhong = 2131821553;

    public static final int school_shenheweitongguo = 2131821554;

    public static final int school_shenhezhong = 2131821555;

    public static final int school_shenpijujue = 2131821556;

    public static final int school_shenpitongguo = 2131821557;

    public static final int school_shenqing_time_s = 2131821558;

    public static final int school_shichang_tian_s = 2131821559;

    public static final int school_shifouwancheng = 2131821560;

    public static final int school_shouqi = 2131821561;

    public static final int school_shuikeyikan = 2131821562;

    public static final int school_shushu = 2131821563;

    public static final int school_simi = 2131821564;

    public static final int school_start_time_s = 2131821565;

    public static final int school_student = 2131821566;

    public static final int school_student_count_d = 2131821567;

    public static final int school_submit_leave_s = 2131821568;

    public static final int school_taker_is_deleted = 2131821569;

    public static final int school_taker_manage = 2131821570;

    public static final int school_taker_max_size_hint = 2131821571;

    public static final int school_taker_phonenumber_error = 2131821572;

    public static final int school_taker_photo = 2131821573;

    public static final int school_taker_s = 2131821574;

    public static final int school_task_total = 2131821575;

    public static final int school_teacher = 2131821576;

    public static final int school_teacher_count_d = 2131821577;

    public static final int school_today = 2131821578;

    public static final int school_tongxunlu = 2131821579;

    public static final int school_update_area = 2131821580;

    public static final int school_update_leave_shenqing = 2131821581;

    public static final int school_update_patrol_line = 2131821582;

    public static final int school_update_taker = 2131821583;

    public static final int school_update_taker_s = 2131821584;

    public static final int school_waigong = 2131821585;

    public static final int school_waipo = 2131821586;

    public static final int school_weiwancheng = 2131821587;

    public static final int school_weizhi = 2131821588;

    public static final int school_weizhicuowu = 2131821589;

    /**
     * The seven school_xingqi names fill 2131821590 to 2131821596 in the character order of their
     * suffixes: er, liu, ri, san, si, wu, yi.
     */
    public static final int school_xingqier = 2131821590;

    public static final int school_xingqiliu = 2131821591;

    public static final int school_xingqiri = 2131821592;

    public static final int school_xingqisan = 2131821593;

    public static final int school_xingqisi = 2131821594;

    public static final int school_xingqiwu = 2131821595;

    public static final int school_xingqiyi = 2131821596;

    public static final int school_yes = 2131821597;

    public static final int school_yesterday = 2131821598;

    public static final int school_yeye = 2131821599;

    public static final int school_yichexiao = 2131821600;

    public static final int school_yicuiban = 2131821601;

    public static final int school_yidengdai = 2131821602;

    public static final int school_yijujue = 2131821603;

    public static final int school_yishengxiao = 2131821604;

    public static final int school_yishenhe = 2131821605;

    public static final int school_yitongguo = 2131821606;

    public static final int school_yiwancheng = 2131821607;

    public static final int school_yizhuanjiao = 2131821608;

    public static final int school_zan = 2131821609;

    public static final int school_zhixing_cylcle = 2131821610;

    public static final int school_zhuanjiao_shenhe_s_w = 2131821611;

    public static final int school_zuijia_zhaopian = 2131821612;

    public static final int search = 2131821613;

    public static final int search_by_phone_no = 2131821614;

    public static final int search_menu_title = 2131821615;

    /**
     * The eight select_ names take 2131821616 to 2131821623. select_date (1617) precedes
     * select_date_time (1618) as its prefix.
     */
    public static final int select_at_person = 2131821616;

    public static final int select_date = 2131821617;

    public static final int select_date_time = 2131821618;

    public static final int select_file = 2131821619;

    public static final int select_picture = 2131821620;

    public static final int select_school = 2131821621;

    public static final int select_template = 2131821622;

    public static final int select_time = 2131821623;

    public static final int send = 2131821624;

    public static final int set_nick = 2131821625;

    public static final int set_real_name = 2131821626;

    public static final int set_sex = 2131821627;

    public static final int set_success = 2131821628;

    /**
     * The settings_ block runs from 2131821629 to 2131821656, 28 IDs. preference_ names with the
     * same endings, such as preference_message_remind (1250), are separate entries.
     */
    public static final int settings_account_child = 2131821629;

    public static final int settings_account_title = 2131821630;

    public static final int settings_capture_face_sync_fail = 2131821631;

    public static final int settings_capture_face_sync_success = 2131821632;

    public static final int settings_capture_face_syncing = 2131821633;

    public static final int settings_click_to_capture = 2131821634;

    public static final int settings_common_auto_download_new_app = 2131821635;

    public static final int settings_common_auto_download_picture = 2131821636;

    public static final int settings_common_clear_cache = 2131821637;

    public static final int settings_common_title = 2131821638;

    public static final int settings_gate_time = 2131821639;

    public static final int settings_help_question_1 = 2131821640;

    public static final int settings_help_question_1_answer = 2131821641;

    public static final int settings_logout_confirm = 2131821642;

    public static final int settings_message_remind = 2131821643;

    public static final int settings_message_remind_audio = 2131821644;

    public static final int settings_message_remind_audio_name = 2131821645;

    public static final int settings_message_remind_notification = 2131821646;

    public static final int settings_message_remind_vibrate = 2131821647;

    public static final int settings_message_title = 2131821648;

    public static final int settings_msg_not_available = 2131821649;

    public static final int settings_msg_not_available_ping_admin = 2131821650;

    public static final int settings_msg_photo_update_success = 2131821651;

    public static final int settings_my_depts = 2131821652;

    public static final int settings_private_black_list = 2131821653;

    public static final int settings_private_friend_add_auto = 2131821654;

    public static final int settings_private_title = 2131821655;

    public static final int settings_remind_audio_select = 2131821656;

    public static final int sex = 2131821657;

    public static final int share_to = 2131821658;

    /**
     * The short_ weekdays run from 2131821659 to 2131821665 in the order friday, monday, saturday,
     * sunday, thursday, tuesday, wednesday. With Calendar.DAY_OF_WEEK, Sunday is 1, and
     * short_friday + (1 - 1) gives short_friday. A day-keyed lookup table is needed instead.
     */
    public static final int short_friday = 2131821659;

    public static final int short_monday = 2131821660;

    public static final int short_saturday = 2131821661;

    public static final int short_sunday = 2131821662;

    public static final int short_thursday = 2131821663;

    public static final int short_tuesday = 2131821664;

    public static final int short_wednesday = 2131821665;

    /**
     * The srl_ block spans 2131821666 to 2131821682: component_falsify and content_empty, seven
     * footer_ names (1668–1674) and eight header_ names (1675–1682).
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

    /**
     * footer_ has nothing (1671) with no header twin, and header_ has secondary and update with no
     * footer twin. So header minus footer is not constant: failed differs by 1675 - 1668 = 7, but
     * pulling by 1678 - 1672 = 6.
     */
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

    /**
     * status_bar_notification_info_overflow (1685) precedes the seven status_ values (1686–1692),
     * because 'b' sorts before 'c'.
     */
    public static final int status_bar_notification_info_overflow = 2131821685;

    /**
     * The seven status_ values run canceled, deleted, gone, not_pass, passed, pending, unknown.
     * That order is alphabetical, so a numeric state must be mapped by an explicit table, not
     * added to status_canceled.
     */
    public static final int status_canceled = 2131821686;

    public static final int status_deleted = 2131821687;

    public static final int status_gone = 2131821688;

    public static final int status_not_pass = 2131821689;

    public static final int status_passed = 2131821690;

    public static final int status_pending = 2131821691;

    public static final int status_unknown = 2131821692;

    public static final int stop = 2131821693;

    /**
     * student (2131821694) heads a run to 2131821727 covering bind and unbind messages and 26
     * student_leave_ names from 1697 to 1722.
     */
    public static final int student = 2131821694;

    public static final int student_bind_success = 2131821695;

    public static final int student_binding = 2131821696;

    public static final int student_leave_approved_for_me = 2131821697;

    public static final int student_leave_cancel = 2131821698;

    public static final int student_leave_cancel_confirm = 2131821699;

    public static final int student_leave_cancel_pending_list = 2131821700;

    public static final int student_leave_cancel_success = 2131821701;

    public static final int student_leave_cancel_title = 2131821702;

    public static final int student_leave_confirm_cancel = 2131821703;

    public static final int student_leave_confirm_cancel_all = 2131821704;

    public static final int student_leave_days = 2131821705;

    public static final int student_leave_detail = 2131821706;

    public static final int student_leave_detail_days_count_string = 2131821707;

    public static final int student_leave_edit_apply = 2131821708;

    public static final int student_leave_hint_search_content = 2131821709;

    public static final int student_leave_his_history = 2131821710;

    public static final int student_leave_msg_deleted = 2131821711;

    public static final int student_leave_pending_for_me = 2131821712;

    public static final int student_leave_person_list = 2131821713;

    public static final int student_leave_reason = 2131821714;

    public static final int student_leave_record_list = 2131821715;

    public static final int student_leave_reject_hint = 2131821716;

    public static final int student_leave_reject_title = 2131821717;

    public static final int student_leave_suffix_reason = 2131821718;

    public static final int student_leave_suffix_reject_reason = 2131821719;

    public static final int student_leave_unit_day = 2131821720;

    /**
     * The six student_leave_valid_empty_ names take 2131821721 to 2131821726: date, days,
     * end_date, reason, start_date, type.
     */
    public static final int student_leave_valid_empty_date = 2131821721;

    public static final int student_leave_valid_empty_days = 2131821722;

    public static final int student_leave_valid_empty_end_date = 2131821723;

    public static final int student_leave_valid_empty_reason = 2131821724;

    public static final int student_leave_valid_empty_start_date = 2131821725;

    public static final int student_leave_valid_empty_type = 2131821726;

    public static final int student_unbind_success = 2131821727;

    public static final int subject = 2131821728;

    /**
     * submit, submit_pending and submit_success take 2131821729 to 2131821731. submitted and
     * submitting follow at 1732 and 1733, since '_' sorts before 't'.
     */
    public static final int submit = 2131821729;

    public static final int submit_pending = 2131821730;

    public static final int submit_success = 2131821731;

    public static final int submitted = 2131821732;

    public static final int submitting = 2131821733;

    /**
     * success is 2131821734 and unsuccess is 2131821754, 20 apart. The negative form cannot be
     * reached from the positive one by a fixed step.
     */
    public static final int success = 2131821734;

    public static final int summary_collapsed_preference_list = 2131821735;

    public static final int switch_dept_confirm = 2131821736;

    public static final int switch_success = 2131821737;

    public static final int tag_type_draft = 2131821738;

    public static final int tag_type_someone_at_me = 2131821739;

    public static final int taker = 2131821740;

    public static final int taker_record_msg_empty = 2131821741;

    public static final int teacher = 2131821742;

    public static final int teacher_staff = 2131821743;

    public static final int template = 2131821744;

    /**
     * The three tips_not_wifi names are 2131821745, 2131821746 (cancel) and 2131821747 (confirm).
     */
    public static final int tips_not_wifi = 2131821745;

    public static final int tips_not_wifi_cancel = 2131821746;

    public static final int tips_not_wifi_confirm = 2131821747;

    public static final int title = 2131821748;

    public static final int title_settings_dialog = 2131821749;

    /**
     * today is 2131821750, date_today 2131820698 and school_today 2131821578. Three entries share
     * that ending but have unrelated IDs.
     */
    public static final int today = 2131821750;

    public static final int token_timeout = 2131821751;

    public static final int unfinish = 2131821752;

    public static final int unpublished = 2131821753;

    public static final int unsuccess = 2131821754;

    /**
     * The five update_ names take 2131821755 to 2131821759, and updating follows at 1760.
     */
    public static final int update_doing = 2131821755;

    public static final int update_fail = 2131821756;

    public static final int update_now_when_up = 2131821757;

    public static final int update_pull_down = 2131821758;

    public static final int update_success = 2131821759;

    public static final int updating = 2131821760;

    /**
     * The nine upgrade_ names fill 2131821761 to 2131821769. upgrade_found (1766) precedes
     * upgrade_found_and_downloading (1767).
     */
    public static final int upgrade_cancel = 2131821761;

    public static final int upgrade_check = 2131821762;

    public static final int upgrade_content_title = 2131821763;

    public static final int upgrade_download_file_not_found = 2131821764;

    public static final int upgrade_downloading = 2131821765;

    public static final int upgrade_found = 2131821766;

    public static final int upgrade_found_and_downloading = 2131821767;

    public static final int upgrade_msg_default = 2131821768;

    public static final int upgrade_now = 2131821769;

    public static final int upload_success = 2131821770;

    public static final int uploading = 2131821771;

    public static final int use = 2131821772;

    public static final int user_discuss = 2131821773;

    public static final int user_info = 2131821774;

    /**
     * v7_preference_off is 2131821775 and v7_preference_on is 2131821776. As with abc_capital_,
     * off + 1 = on only because 'f' sorts before 'n'.
     */
    public static final int v7_preference_off = 2131821775;

    public static final int v7_preference_on = 2131821776;

    /**
     * The ten valid_ names take 2131821777 to 2131821786: eight valid_empty_ checks, then
     * valid_invalid_invite_code and valid_invalid_phone_no.
     */
    public static final int valid_empty_account = 2131821777;

    public static final int valid_empty_invite_code = 2131821778;

    public static final int valid_empty_password = 2131821779;

    public static final int valid_empty_phone_code = 2131821780;

    public static final int valid_empty_phone_no = 2131821781;

    public static final int valid_empty_relation = 2131821782;

    public static final int valid_empty_student = 2131821783;

    public static final int valid_empty_your_name = 2131821784;

    public static final int valid_invalid_invite_code = 2131821785;

    public static final int valid_invalid_phone_no = 2131821786;

    /**
     * The visit_ block runs from 2131821787 to 2131821846, 60 IDs.
     */
    public static final int visit_apply_now = 2131821787;

    public static final int visit_apply_record = 2131821788;

    public static final int visit_apply_title = 2131821789;

    public static final int visit_apply_with_school = 2131821790;

    public static final int visit_cancel = 2131821791;

    public static final int visit_cancel_confirm = 2131821792;

    public static final int visit_detail = 2131821793;

    public static final int visit_detail_remind_desc = 2131821794;

    public static final int visit_empty_record = 2131821795;

    public static final int visit_expire_date = 2131821796;

    public static final int visit_get_fail = 2131821797;

    public static final int visit_guest_info = 2131821798;

    public static final int visit_hello_with_name = 2131821799;

    public static final int visit_invite = 2131821800;

    public static final int visit_msg_deleted = 2131821801;

    public static final int visit_msg_empty = 2131821802;

    public static final int visit_msg_submit_success_pending = 2131821803;

    public static final int visit_my_info_cancel_photo = 2131821804;

    public static final int visit_my_info_change_photo = 2131821805;

    public static final int visit_my_vistor_info = 2131821806;

    public static final int visit_prefix_end_time = 2131821807;

    public static final int visit_prefix_reason = 2131821808;

    public static final int visit_prefix_start_time = 2131821809;

    public static final int visit_prefix_teacher_name = 2131821810;

    public static final int visit_prefix_teacher_phone_no = 2131821811;

    public static final int visit_reason = 2131821812;

    public static final int visit_record_list = 2131821813;

    /**
     * The eight visit_state_ names fill 2131821814 to 2131821821: agree, finish, invited,
     * my_invite, pending, reject, temp, visiting. That order is alphabetical, so a state code must
     * be mapped explicitly.
     */
    public static final int visit_state_agree = 2131821814;

    public static final int visit_state_finish = 2131821815;

    public static final int visit_state_invited = 2131821816;

    public static final int visit_state_my_invite = 2131821817;

    public static final int visit_state_pending = 2131821818;

    public static final int visit_state_reject = 2131821819;

    public static final int visit_state_temp = 2131821820;

    public static final int visit_state_visiting = 2131821821;

    public static final int visit_submit_apply = 2131821822;

    public static final int visit_suffix_end_time = 2131821823;

    public static final int visit_suffix_start_time = 2131821824;

    public static final int visit_teacher_info = 2131821825;

    public static final int visit_teacher_name = 2131821826;

    public static final int visit_teacher_phone_no = 2131821827;

    public static final int visit_title_share = 2131821828;

    /**
     * The ten visit_valid_ names take 2131821829 to 2131821838, ending with
     * visit_valid_start_end_time_error. gate_valid_start_end_time is a separate entry at
     * 2131820814.
     */
    public static final int visit_valid_empty_end_time = 2131821829;

    public static final int visit_valid_empty_guest_name = 2131821830;

    public static final int visit_valid_empty_reason = 2131821831;

    public static final int visit_valid_empty_start_time = 2131821832;

    public static final int visit_valid_empty_teacher_name = 2131821833;

    public static final int visit_valid_empty_teacher_phone_no = 2131821834;

    public static final int visit_valid_empty_your_name = 2131821835;

    public static final int visit_valid_invalid_china_id = 2131821836;

    public static final int visit_valid_invalid_phone_no = 2131821837;

    public static final int visit_valid_start_end_time_error = 2131821838;

    public static final int visit_visited_with_school = 2131821839;

    public static final int visit_visiting_with_school = 2131821840;

    public static final int visit_visitor_car = 2131821841;

    public static final int visit_visitor_china_id = 2131821842;

    public static final int visit_visitor_info = 2131821843;

    public static final int visit_visitor_name = 2131821844;

    public static final int visit_visitor_phone_no = 2131821845;

    public static final int visit_welcome_with_school = 2131821846;

    /**
     * The five voice_ names fill 2131821847 to 2131821851: cancel, clicked_speak, rec, short,
     * up_cancel.
     */
    public static final int voice_cancel = 2131821847;

    public static final int voice_clicked_speak = 2131821848;

    public static final int voice_rec = 2131821849;

    public static final int voice_short = 2131821850;

    public static final int voice_up_cancel = 2131821851;

    /**
     * week is 2131821852, and the seven week_ days follow at 1853–1859 in the same alphabetical
     * order as the short_ days. Each week_ day is 194 above its short_ twin (1853 - 1659), but
     * that gap depends on every name that sorts between the two groups.
     */
    public static final int week = 2131821852;

    public static final int week_friday = 2131821853;

    public static final int week_monday = 2131821854;

    public static final int week_saturday = 2131821855;

    public static final int week_sunday = 2131821856;

    public static final int week_thursday = 2131821857;

    public static final int week_tuesday = 2131821858;

    public static final int week_wednesday = 2131821859;

    public static final int whos = 2131821860;

    public static final int wifi_changing_network = 2131821861;

    public static final int with = 2131821862;

    /**
     * The five wx_ names take 2131821863 to 2131821867: access_fail, accessing,
     * get_user_info_fail, login, no.
     */
    public static final int wx_access_fail = 2131821863;

    public static final int wx_accessing = 2131821864;

    public static final int wx_get_user_info_fail = 2131821865;

    public static final int wx_login = 2131821866;

    public static final int wx_no = 2131821867;

    public static final int year_month = 2131821868;

    public static final int your_name = 2131821869;

    /**
     * Highest value in the class. 2131821870 - 2131820544 = 1326, hex 0x52E, so this entry is
     * 0x7F11052E and the last of 1,327.
     */
    public static final int your_phone_no = 2131821870;
}
