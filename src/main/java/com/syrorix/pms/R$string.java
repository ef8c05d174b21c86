/*
 * Holds int ids for string resources. Callers pass them to Android lookups such as
 * Context.getString or Resources.getString, which return the text for the active locale and
 * configuration. There are no methods and no mutable state, so data only flows from a constant
 * here into a resource call elsewhere. Every value shares the upper half 0x7f12, and the values
 * rise strictly in the order the names sort by character code, so no two fields hold the same id.
 * Each field is a compile-time constant, so Java copies its value into every class that reads it.
 */
package com.syrorix.pms;

/**
 * Every member is static and final, and the class itself is final, so it cannot be extended and no
 * value can be reassigned at run time. It declares no constructor, so Java supplies a default one,
 * but an instance carries no fields of its own and is not needed to read any id.
 */
public final class R$string {
  /**
   * This is the lowest value in the class, with low half 0x0000. The N_ prefixed names take the 17
   * consecutive ids 0x7f120000 through 0x7f120010, one per field, in name order.
   */
  public static final int N_NCalendar_calendar_background_illegal = 0x7f120000;

  public static final int N_NCalendar_child_num = 0x7f120001;

  public static final int N_NCalendar_set_calendar_background_illegal = 0x7f120002;

  /**
   * This name sorts after the three N_NCalendar names because uppercase 'N' (code 78) comes before
   * lowercase 'c' (code 99). Ordering is by raw character code, not case-insensitive, which is why
   * the low half here is 0x0003 and not 0x0000.
   */
  public static final int N_calendarState_illegal = 0x7f120003;

  public static final int N_date_format_illegal = 0x7f120004;

  /**
   * This sits next to N_date_format_illegal: 0x7f120004 and 0x7f120005 differ by one, since
   * "illegal" sorts before "jump" at the first character where the two names differ.
   */
  public static final int N_date_format_jump = 0x7f120005;

  public static final int N_disabledString = 0x7f120006;

  public static final int N_end_after_20991231 = 0x7f120007;

  /**
   * The value is one above N_end_after_20991231 (0x0007), so the run of single steps continues
   * unbroken through the N_ names.
   */
  public static final int N_factual_scroll_view = 0x7f120008;

  public static final int N_holidayText = 0x7f120009;

  public static final int N_initialize_date_illegal = 0x7f12000a;

  /**
   * "N_set_checked_dates_count_illegal" sorts before "N_set_checked_dates_illegal" because 'c'
   * comes before 'i' at the first place they differ. That gives 0x000b here and 0x000c for the
   * next field.
   */
  public static final int N_set_checked_dates_count_illegal = 0x7f12000b;

  public static final int N_set_checked_dates_illegal = 0x7f12000c;

  public static final int N_start_after_end = 0x7f12000d;

  /**
   * Digits sort before letters, but this name and N_start_after_end first differ at 'b' versus
   * 'a', so it takes 0x000e, one above 0x000d.
   */
  public static final int N_start_before_19010101 = 0x7f12000e;

  public static final int N_stretch_month_height = 0x7f12000f;

  /**
   * This is the highest N_ id at 0x0010, 16 above the first field. The abc_ names start at the
   * very next value.
   */
  public static final int N_workdayText = 0x7f120010;

  /**
   * 0x7f120011 follows 0x7f120010 directly. 'N' (78) sorts ahead of 'a' (97), so every N_ name
   * comes before every lowercase name.
   */
  public static final int abc_action_bar_home_description = 0x7f120011;

  public static final int abc_action_bar_up_description = 0x7f120012;

  public static final int abc_action_menu_overflow_description = 0x7f120013;

  public static final int abc_action_mode_done = 0x7f120014;

  /**
   * The value is one above abc_action_mode_done (0x0014). "activity_chooser" sorts before
   * "activitychooserview" because '_' (95) is lower than 'c' (99), so this field takes 0x0015 and
   * the next takes 0x0016.
   */
  public static final int abc_activity_chooser_view_see_all = 0x7f120015;

  public static final int abc_activitychooserview_choose_application = 0x7f120016;

  /**
   * 0x0017 comes before abc_capital_on at 0x0018 because 'f' sorts before 'n' in the last word.
   */
  public static final int abc_capital_off = 0x7f120017;

  public static final int abc_capital_on = 0x7f120018;

  /**
   * The abc_menu_..._shortcut_label fields run from 0x0019 to 0x0021 in steps of one, nine ids in
   * all. Each field's place follows the word between "menu_" and "_shortcut".
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f120019;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12001a;

  public static final int abc_menu_delete_shortcut_label = 0x7f12001b;

  public static final int abc_menu_enter_shortcut_label = 0x7f12001c;

  public static final int abc_menu_function_shortcut_label = 0x7f12001d;

  public static final int abc_menu_meta_shortcut_label = 0x7f12001e;

  public static final int abc_menu_shift_shortcut_label = 0x7f12001f;

  public static final int abc_menu_space_shortcut_label = 0x7f120020;

  public static final int abc_menu_sym_shortcut_label = 0x7f120021;

  public static final int abc_prepend_shortcut_label = 0x7f120022;

  /**
   * abc_search_hint (0x0023) sorts ahead of the abc_searchview fields (0x0024 onward) because '_'
   * (95) is lower than 'v' (118).
   */
  public static final int abc_search_hint = 0x7f120023;

  public static final int abc_searchview_description_clear = 0x7f120024;

  public static final int abc_searchview_description_query = 0x7f120025;

  public static final int abc_searchview_description_search = 0x7f120026;

  public static final int abc_searchview_description_submit = 0x7f120027;

  public static final int abc_searchview_description_voice = 0x7f120028;

  public static final int abc_shareactionprovider_share_with = 0x7f120029;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12002a;

  /**
   * This is the last abc_ id, at 0x002b. The next field jumps to 0x003f, a step of 0x14 (20).
   * Steps between neighbours vary, so code must not derive one id from another by adding an
   * offset; each id must be read from its own field.
   */
  public static final int abc_toolbar_collapse_description = 0x7f12002b;

  /**
   * app_name (0x003f) and base_app_name (0x0044) are distinct ids, so a lookup through one never
   * returns the text stored under the other.
   */
  public static final int app_name = 0x7f12003f;

  public static final int app_picker_name = 0x7f120041;

  /**
   * The value is one above app_picker_name (0x0041). The step from app_name to app_picker_name is
   * two, not one.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f120042;

  /**
   * Because this is a constant, a class that reads it stores 0x7f120044 in its own code. Editing
   * this line changes what those classes use only once they are recompiled.
   */
  public static final int base_app_name = 0x7f120044;

  public static final int bookmark_picker_name = 0x7f12004d;

  public static final int bottom_sheet_behavior = 0x7f12004e;

  /**
   * The button_ names form one unbroken run of 23 ids, from 0x004f to 0x0065.
   */
  public static final int button_add_calendar = 0x7f12004f;

  public static final int button_add_contact = 0x7f120050;

  public static final int button_book_search = 0x7f120051;

  /**
   * button_cancel (0x0052) and button_ok (0x0058) are six apart. Both are distinct compile-time
   * constants, so they can serve as two case labels in one switch statement without a
   * duplicate-label error.
   */
  public static final int button_cancel = 0x7f120052;

  public static final int button_custom_product_search = 0x7f120053;

  public static final int button_dial = 0x7f120054;

  public static final int button_email = 0x7f120055;

  public static final int button_get_directions = 0x7f120056;

  public static final int button_mms = 0x7f120057;

  public static final int button_ok = 0x7f120058;

  public static final int button_open_browser = 0x7f120059;

  public static final int button_product_search = 0x7f12005a;

  public static final int button_search_book_contents = 0x7f12005b;

  public static final int button_share_app = 0x7f12005c;

  public static final int button_share_bookmark = 0x7f12005d;

  public static final int button_share_by_email = 0x7f12005e;

  public static final int button_share_by_sms = 0x7f12005f;

  public static final int button_share_clipboard = 0x7f120060;

  public static final int button_share_contact = 0x7f120061;

  public static final int button_show_map = 0x7f120062;

  public static final int button_sms = 0x7f120063;

  public static final int button_web_search = 0x7f120064;

  public static final int button_wifi = 0x7f120065;

  /**
   * The value is one above button_wifi (0x0065). The step after it, to
   * character_counter_content_description, is eight (0x0066 to 0x006e).
   */
  public static final int camera_error = 0x7f120066;

  public static final int character_counter_content_description = 0x7f12006e;

  /**
   * "character_counter_overflowed..." sorts after "character_counter_content..." because 'o'
   * follows 'c', giving 0x006f after 0x006e.
   */
  public static final int character_counter_overflowed_content_description = 0x7f12006f;

  public static final int character_counter_pattern = 0x7f120070;

  public static final int chip_text = 0x7f120074;

  public static final int clear_text_end_icon_content_description = 0x7f12007c;

  /**
   * The six contents_ fields take consecutive ids 0x0086 through 0x008b, in name order.
   */
  public static final int contents_contact = 0x7f120086;

  public static final int contents_email = 0x7f120087;

  public static final int contents_location = 0x7f120088;

  public static final int contents_phone = 0x7f120089;

  public static final int contents_sms = 0x7f12008a;

  public static final int contents_text = 0x7f12008b;

  /**
   * The value jumps from 0x008b to 0x00a6, a step of 27. This again shows that neighbouring ids
   * need not be adjacent numbers.
   */
  public static final int description_info = 0x7f1200a6;

  public static final int error_icon_content_description = 0x7f1200c1;

  public static final int exposed_dropdown_menu_content_description = 0x7f1200e6;

  public static final int fab_transformation_scrim_behavior = 0x7f1200e7;

  public static final int fab_transformation_sheet_behavior = 0x7f1200e8;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f120114;

  /**
   * The seven history_ fields take consecutive ids 0x0115 through 0x011b.
   */
  public static final int history_clear_one_history_text = 0x7f120115;

  public static final int history_clear_text = 0x7f120116;

  public static final int history_email_title = 0x7f120117;

  public static final int history_empty = 0x7f120118;

  public static final int history_empty_detail = 0x7f120119;

  public static final int history_send = 0x7f12011a;

  public static final int history_title = 0x7f12011b;

  public static final int icon_content_description = 0x7f12013b;

  /**
   * This is the largest step in the class, from icon_content_description at 0x013b to 0x021e, a
   * difference of 0xe3 (227).
   */
  public static final int menu_encode_mecard = 0x7f12021e;

  public static final int menu_encode_vcard = 0x7f12021f;

  public static final int menu_help = 0x7f120220;

  public static final int menu_history = 0x7f120221;

  public static final int menu_settings = 0x7f120222;

  public static final int menu_share = 0x7f120223;

  /**
   * The msg_ fields still rise with each field, but the steps vary. For example, msg_default_type
   * (0x022e) to msg_encode_contents_failed (0x0234) is a step of six.
   */
  public static final int msg_bulk_mode_scanned = 0x7f120227;

  public static final int msg_camera_framework_bug = 0x7f120228;

  public static final int msg_default_format = 0x7f120229;

  public static final int msg_default_meta = 0x7f12022a;

  public static final int msg_default_mms_subject = 0x7f12022b;

  public static final int msg_default_status = 0x7f12022c;

  public static final int msg_default_time = 0x7f12022d;

  public static final int msg_default_type = 0x7f12022e;

  public static final int msg_encode_contents_failed = 0x7f120234;

  public static final int msg_error = 0x7f120235;

  public static final int msg_flash_light_off = 0x7f120236;

  public static final int msg_flash_light_on = 0x7f120237;

  public static final int msg_google_books = 0x7f120238;

  public static final int msg_google_product = 0x7f120239;

  /**
   * The value is two above msg_google_product (0x0239), not one. Only the ordering of values,
   * never their spacing, can be relied on.
   */
  public static final int msg_intent_failed = 0x7f12023b;

  public static final int msg_invalid_value = 0x7f12023c;

  public static final int msg_redirect = 0x7f12023f;

  public static final int msg_sbc_book_not_searchable = 0x7f120240;

  public static final int msg_sbc_failed = 0x7f120241;

  public static final int msg_sbc_no_page_returned = 0x7f120242;

  public static final int msg_sbc_page = 0x7f120243;

  public static final int msg_sbc_results = 0x7f120244;

  public static final int msg_sbc_searching_book = 0x7f120245;

  public static final int msg_sbc_snippet_unavailable = 0x7f120246;

  public static final int msg_share_explanation = 0x7f120247;

  public static final int msg_share_text = 0x7f120248;

  public static final int msg_sure = 0x7f120249;

  public static final int msg_unmount_usb = 0x7f12024a;

  /**
   * This continues msg_unmount_usb (0x024a) by one. The mtrl_ fields then form an unbroken run of
   * 34 ids, ending at 0x026c.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f12024b;

  public static final int mtrl_chip_close_icon_content_description = 0x7f12024c;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f12024d;

  public static final int mtrl_picker_a11y_next_month = 0x7f12024e;

  public static final int mtrl_picker_a11y_prev_month = 0x7f12024f;

  public static final int mtrl_picker_announce_current_selection = 0x7f120250;

  public static final int mtrl_picker_cancel = 0x7f120251;

  public static final int mtrl_picker_confirm = 0x7f120252;

  public static final int mtrl_picker_date_header_selected = 0x7f120253;

  public static final int mtrl_picker_date_header_title = 0x7f120254;

  public static final int mtrl_picker_date_header_unselected = 0x7f120255;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f120256;

  public static final int mtrl_picker_invalid_format = 0x7f120257;

  public static final int mtrl_picker_invalid_format_example = 0x7f120258;

  public static final int mtrl_picker_invalid_format_use = 0x7f120259;

  public static final int mtrl_picker_invalid_range = 0x7f12025a;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f12025b;

  public static final int mtrl_picker_out_of_range = 0x7f12025c;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f12025d;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f12025e;

  public static final int mtrl_picker_range_header_selected = 0x7f12025f;

  public static final int mtrl_picker_range_header_title = 0x7f120260;

  public static final int mtrl_picker_range_header_unselected = 0x7f120261;

  public static final int mtrl_picker_save = 0x7f120262;

  public static final int mtrl_picker_text_input_date_hint = 0x7f120263;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120264;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120265;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f120266;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f120267;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f120268;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120269;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f12026a;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f12026b;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f12026c;

  /**
   * This field and the four path_ fields after it take five consecutive ids, 0x029b through
   * 0x029f.
   */
  public static final int password_toggle_content_description = 0x7f12029b;

  public static final int path_password_eye = 0x7f12029c;

  public static final int path_password_eye_mask_strike_through = 0x7f12029d;

  public static final int path_password_eye_mask_visible = 0x7f12029e;

  public static final int path_password_strike_through = 0x7f12029f;

  public static final int photo_setting = 0x7f1202a3;

  public static final int picture = 0x7f1202b8;

  /**
   * The preferences_ fields form one run of 41 consecutive ids, 0x02c9 through 0x02f1.
   */
  public static final int preferences_actions_title = 0x7f1202c9;

  public static final int preferences_auto_focus_title = 0x7f1202ca;

  public static final int preferences_auto_open_web_title = 0x7f1202cb;

  public static final int preferences_bulk_mode_summary = 0x7f1202cc;

  public static final int preferences_bulk_mode_title = 0x7f1202cd;

  public static final int preferences_copy_to_clipboard_title = 0x7f1202ce;

  public static final int preferences_custom_product_search_summary = 0x7f1202cf;

  public static final int preferences_custom_product_search_title = 0x7f1202d0;

  /**
   * "1D" sorts before "Aztec" because '1' (code 49) is lower than 'A' (65). The digit-led names
   * therefore take 0x02d1 and 0x02d2, ahead of 0x02d3.
   */
  public static final int preferences_decode_1D_industrial_title = 0x7f1202d1;

  public static final int preferences_decode_1D_product_title = 0x7f1202d2;

  public static final int preferences_decode_Aztec_title = 0x7f1202d3;

  public static final int preferences_decode_Data_Matrix_title = 0x7f1202d4;

  public static final int preferences_decode_PDF417_title = 0x7f1202d5;

  public static final int preferences_decode_QR_title = 0x7f1202d6;

  /**
   * "device" follows every "decode" name because 'v' sorts after 'c' at the third letter, so this
   * field takes 0x02d7, just past preferences_decode_QR_title at 0x02d6.
   */
  public static final int preferences_device_bug_workarounds_title = 0x7f1202d7;

  public static final int preferences_disable_barcode_scene_mode_title = 0x7f1202d8;

  public static final int preferences_disable_continuous_focus_summary = 0x7f1202d9;

  public static final int preferences_disable_continuous_focus_title = 0x7f1202da;

  public static final int preferences_disable_exposure_title = 0x7f1202db;

  public static final int preferences_disable_metering_title = 0x7f1202dc;

  public static final int preferences_front_light_auto = 0x7f1202dd;

  public static final int preferences_front_light_off = 0x7f1202de;

  public static final int preferences_front_light_on = 0x7f1202df;

  public static final int preferences_front_light_summary = 0x7f1202e0;

  public static final int preferences_front_light_title = 0x7f1202e1;

  public static final int preferences_general_title = 0x7f1202e2;

  public static final int preferences_history_summary = 0x7f1202e3;

  public static final int preferences_history_title = 0x7f1202e4;

  public static final int preferences_invert_scan_summary = 0x7f1202e5;

  public static final int preferences_invert_scan_title = 0x7f1202e6;

  public static final int preferences_name = 0x7f1202e7;

  public static final int preferences_orientation_title = 0x7f1202e8;

  public static final int preferences_play_beep_title = 0x7f1202e9;

  public static final int preferences_remember_duplicates_summary = 0x7f1202ea;

  public static final int preferences_remember_duplicates_title = 0x7f1202eb;

  public static final int preferences_result_title = 0x7f1202ec;

  public static final int preferences_scanning_title = 0x7f1202ed;

  public static final int preferences_search_country = 0x7f1202ee;

  public static final int preferences_supplemental_summary = 0x7f1202ef;

  public static final int preferences_supplemental_title = 0x7f1202f0;

  public static final int preferences_vibrate_title = 0x7f1202f1;

  /**
   * This field is at 0x0357. The 11 result_ fields that follow start at 0x035a and step by one to
   * 0x0364.
   */
  public static final int request_permission = 0x7f120357;

  public static final int result_address_book = 0x7f12035a;

  public static final int result_calendar = 0x7f12035b;

  public static final int result_email_address = 0x7f12035c;

  public static final int result_geo = 0x7f12035d;

  public static final int result_isbn = 0x7f12035e;

  public static final int result_product = 0x7f12035f;

  public static final int result_sms = 0x7f120360;

  public static final int result_tel = 0x7f120361;

  public static final int result_text = 0x7f120362;

  public static final int result_uri = 0x7f120363;

  public static final int result_wifi = 0x7f120364;

  public static final int sbc_name = 0x7f120369;

  /**
   * This starts the school_ block of 194 fields, from 0x036a to 0x042c. Each step is one except a
   * single step of two, further down.
   */
  public static final int school_add_area = 0x7f12036a;

  public static final int school_add_chexiaoyuanyin = 0x7f12036b;

  public static final int school_add_patrol_line = 0x7f12036c;

  public static final int school_add_shenpiyijian = 0x7f12036d;

  public static final int school_add_taker = 0x7f12036e;

  public static final int school_add_taker_s = 0x7f12036f;

  public static final int school_add_teacher = 0x7f120370;

  public static final int school_all = 0x7f120371;

  /**
   * A name that is a prefix of another sorts first. school_all takes 0x0371 and
   * school_all_my_class_look takes 0x0372.
   */
  public static final int school_all_my_class_look = 0x7f120372;

  public static final int school_area = 0x7f120373;

  public static final int school_ayi = 0x7f120374;

  public static final int school_baba = 0x7f120375;

  public static final int school_banjiquan = 0x7f120376;

  public static final int school_beichexiao = 0x7f120377;

  public static final int school_bufenkejian = 0x7f120378;

  public static final int school_bufenkejian_m_s = 0x7f120379;

  public static final int school_bufenkejian_xuanze_class = 0x7f12037a;

  public static final int school_bukezhuanjiao_ziji = 0x7f12037b;

  public static final int school_cancle = 0x7f12037c;

  public static final int school_chaosongren_s = 0x7f12037d;

  public static final int school_chaosongren_yicunzai = 0x7f12037e;

  public static final int school_circle_huifu_s = 0x7f12037f;

  /**
   * The same prefix rule puts school_circle_huifu_s at 0x037f, one below this field at 0x0380.
   */
  public static final int school_circle_huifu_sss = 0x7f120380;

  public static final int school_class_circle_deleteed = 0x7f120381;

  public static final int school_class_maneage = 0x7f120382;

  public static final int school_complet_task_count = 0x7f120383;

  public static final int school_copy_error = 0x7f120384;

  public static final int school_copy_yaoqingma_s = 0x7f120385;

  public static final int school_daishenhe = 0x7f120386;

  public static final int school_dangqianjindu = 0x7f120387;

  public static final int school_day = 0x7f120388;

  public static final int school_day_qian = 0x7f120389;

  public static final int school_delete = 0x7f12038a;

  public static final int school_delete_circle_pinglun = 0x7f12038b;

  public static final int school_delete_class_circle_w = 0x7f12038c;

  public static final int school_delete_w = 0x7f12038d;

  public static final int school_dengdai_shengpi_s = 0x7f12038e;

  public static final int school_dengji_huixiao = 0x7f12038f;

  public static final int school_dengji_lixiao = 0x7f120390;

  public static final int school_dept_name = 0x7f120391;

  public static final int school_detail = 0x7f120392;

  public static final int school_empty_task = 0x7f120393;

  public static final int school_end_time_s = 0x7f120394;

  public static final int school_faqishenqing = 0x7f120395;

  public static final int school_fuzeren = 0x7f120396;

  public static final int school_ganggang = 0x7f120397;

  public static final int school_gongxiang_wenjian = 0x7f120398;

  public static final int school_gugu = 0x7f120399;

  public static final int school_hour = 0x7f12039a;

  public static final int school_hour_qian = 0x7f12039b;

  public static final int school_huixiao_time_s = 0x7f12039c;

  public static final int school_image_save_error = 0x7f12039d;

  public static final int school_image_saveed = 0x7f12039e;

  public static final int school_is_chaosongren = 0x7f12039f;

  public static final int school_is_shenpiren = 0x7f1203a0;

  public static final int school_jinziji_kejian = 0x7f1203a1;

  public static final int school_jiujiu = 0x7f1203a2;

  public static final int school_leave = 0x7f1203a3;

  public static final int school_leave_day_count_not_zero = 0x7f1203a4;

  public static final int school_leave_deleted = 0x7f1203a5;

  public static final int school_leave_detail = 0x7f1203a6;

  public static final int school_leave_jilu_s = 0x7f1203a7;

  public static final int school_leave_shenqing = 0x7f1203a8;

  public static final int school_leave_type_s = 0x7f1203a9;

  public static final int school_line = 0x7f1203aa;

  public static final int school_lixiao_time_s = 0x7f1203ab;

  public static final int school_mama = 0x7f1203ac;

  public static final int school_me = 0x7f1203ad;

  public static final int school_message = 0x7f1203ae;

  public static final int school_minute = 0x7f1203af;

  /**
   * The value is one above school_minute (0x03af), by the prefix rule. The day and hour pairs
   * earlier in the block follow the same pattern.
   */
  public static final int school_minute_qian = 0x7f1203b0;

  public static final int school_nainai = 0x7f1203b1;

  public static final int school_new_message_count_d = 0x7f1203b2;

  public static final int school_no = 0x7f1203b3;

  public static final int school_no_class_not_publish_circle = 0x7f1203b4;

  public static final int school_no_class_schedule = 0x7f1203b5;

  public static final int school_no_person_data = 0x7f1203b6;

  public static final int school_no_student_data = 0x7f1203b7;

  public static final int school_no_teacher_data = 0x7f1203b8;

  public static final int school_of = 0x7f1203b9;

  public static final int school_of_ss = 0x7f1203ba;

  public static final int school_ok = 0x7f1203bb;

  public static final int school_paibanguanli = 0x7f1203bc;

  public static final int school_paishe_taker_photo = 0x7f1203bd;

  public static final int school_patrol_area = 0x7f1203be;

  public static final int school_patrol_daily = 0x7f1203bf;

  public static final int school_patrol_line = 0x7f1203c0;

  public static final int school_patrol_maneger = 0x7f1203c1;

  public static final int school_patrol_point = 0x7f1203c2;

  public static final int school_patrol_target = 0x7f1203c3;

  public static final int school_patrol_target_d = 0x7f1203c4;

  /**
   * The value is one above school_patrol_target_d (0x03c4). "patrol" sorts before "person" because
   * 'a' comes before 'e'.
   */
  public static final int school_person_count_d = 0x7f1203c5;

  public static final int school_pinglun = 0x7f1203c6;

  public static final int school_pinglun_deleted = 0x7f1203c7;

  public static final int school_plase_input = 0x7f1203c8;

  public static final int school_plase_input_area_name = 0x7f1203c9;

  public static final int school_plase_input_chexiaoyuanyin = 0x7f1203ca;

  public static final int school_plase_input_cikeganxiang_or_photo = 0x7f1203cb;

  public static final int school_plase_input_content = 0x7f1203cc;

  public static final int school_plase_input_jujueyuanyin = 0x7f1203cd;

  public static final int school_plase_input_leave_shiyou = 0x7f1203ce;

  public static final int school_plase_input_patrol_line_name = 0x7f1203cf;

  public static final int school_plase_input_student_taker_guanxi = 0x7f1203d0;

  public static final int school_plase_input_taker_name = 0x7f1203d1;

  public static final int school_plase_input_taker_tel = 0x7f1203d2;

  public static final int school_plase_input_tongyiyuanyin = 0x7f1203d3;

  public static final int school_plase_input_zhuanshenyuanyin = 0x7f1203d4;

  public static final int school_plase_scan_patrol_point = 0x7f1203d5;

  public static final int school_plase_select_cycle_type = 0x7f1203d6;

  public static final int school_plase_select_data = 0x7f1203d7;

  public static final int school_plase_select_kemu = 0x7f1203d8;

  public static final int school_plase_select_leave_type = 0x7f1203d9;

  public static final int school_plase_select_meizhou_date = 0x7f1203da;

  public static final int school_plase_select_person = 0x7f1203db;

  public static final int school_plase_select_point = 0x7f1203dc;

  public static final int school_plase_select_shenpiren = 0x7f1203dd;

  public static final int school_plase_select_student = 0x7f1203de;

  public static final int school_plase_select_teacher = 0x7f1203df;

  public static final int school_plase_select_type = 0x7f1203e0;

  public static final int school_point_d = 0x7f1203e1;

  public static final int school_qingjia_shiyou_s = 0x7f1203e2;

  public static final int school_qrcode_error = 0x7f1203e3;

  public static final int school_qrcode_guoqi = 0x7f1203e4;

  public static final int school_qrcode_weishengxiao = 0x7f1203e5;

  public static final int school_renyuan_name = 0x7f1203e6;

  public static final int school_retry = 0x7f1203e7;

  /**
   * This is the one step of two inside the school_ block: school_retry is 0x03e7 and this field is
   * 0x03e9.
   */
  public static final int school_select_area = 0x7f1203e9;

  public static final int school_select_class_look = 0x7f1203ea;

  public static final int school_select_patrol_point = 0x7f1203eb;

  public static final int school_select_person = 0x7f1203ec;

  public static final int school_select_student = 0x7f1203ed;

  public static final int school_select_subject = 0x7f1203ee;

  public static final int school_select_teacher = 0x7f1203ef;

  public static final int school_shenhetongguo_tongbushibai = 0x7f1203f0;

  public static final int school_shenhetongguo_tongbuzhong = 0x7f1203f1;

  public static final int school_shenheweitongguo = 0x7f1203f2;

  public static final int school_shenhezhong = 0x7f1203f3;

  public static final int school_shenpijujue = 0x7f1203f4;

  public static final int school_shenpitongguo = 0x7f1203f5;

  public static final int school_shenqing_time_s = 0x7f1203f6;

  public static final int school_shichang_tian_s = 0x7f1203f7;

  public static final int school_shifouwancheng = 0x7f1203f8;

  public static final int school_shouqi = 0x7f1203f9;

  public static final int school_shuikeyikan = 0x7f1203fa;

  public static final int school_shushu = 0x7f1203fb;

  public static final int school_simi = 0x7f1203fc;

  public static final int school_start_time_s = 0x7f1203fd;

  public static final int school_student = 0x7f1203fe;

  public static final int school_student_count_d = 0x7f1203ff;

  public static final int school_submit_leave_s = 0x7f120400;

  public static final int school_taker_is_deleted = 0x7f120401;

  public static final int school_taker_manage = 0x7f120402;

  public static final int school_taker_max_size_hint = 0x7f120403;

  public static final int school_taker_phonenumber_error = 0x7f120404;

  public static final int school_taker_photo = 0x7f120405;

  public static final int school_taker_s = 0x7f120406;

  public static final int school_task_total = 0x7f120407;

  public static final int school_teacher = 0x7f120408;

  public static final int school_teacher_count_d = 0x7f120409;

  public static final int school_today = 0x7f12040a;

  public static final int school_tongxunlu = 0x7f12040b;

  public static final int school_update_area = 0x7f12040c;

  public static final int school_update_leave_shenqing = 0x7f12040d;

  public static final int school_update_patrol_line = 0x7f12040e;

  public static final int school_update_taker = 0x7f12040f;

  public static final int school_update_taker_s = 0x7f120410;

  public static final int school_waigong = 0x7f120411;

  public static final int school_waipo = 0x7f120412;

  public static final int school_weiwancheng = 0x7f120413;

  public static final int school_weizhi = 0x7f120414;

  public static final int school_weizhicuowu = 0x7f120415;

  /**
   * The seven school_xingqi fields take consecutive ids 0x0416 through 0x041c. Their order follows
   * only the letters after "xingqi".
   */
  public static final int school_xingqier = 0x7f120416;

  public static final int school_xingqiliu = 0x7f120417;

  public static final int school_xingqiri = 0x7f120418;

  public static final int school_xingqisan = 0x7f120419;

  public static final int school_xingqisi = 0x7f12041a;

  public static final int school_xingqiwu = 0x7f12041b;

  public static final int school_xingqiyi = 0x7f12041c;

  public static final int school_yes = 0x7f12041d;

  public static final int school_yesterday = 0x7f12041e;

  public static final int school_yeye = 0x7f12041f;

  public static final int school_yichexiao = 0x7f120420;

  public static final int school_yicuiban = 0x7f120421;

  public static final int school_yidengdai = 0x7f120422;

  public static final int school_yijujue = 0x7f120423;

  public static final int school_yishengxiao = 0x7f120424;

  public static final int school_yishenhe = 0x7f120425;

  public static final int school_yitongguo = 0x7f120426;

  public static final int school_yiwancheng = 0x7f120427;

  public static final int school_yizhuanjiao = 0x7f120428;

  public static final int school_zan = 0x7f120429;

  public static final int school_zhixing_cylcle = 0x7f12042a;

  public static final int school_zhuanjiao_shenhe_s_w = 0x7f12042b;

  public static final int school_zuijia_zhaopian = 0x7f12042c;

  /**
   * The value is three above school_zuijia_zhaopian (0x042c), ending the single steps of the
   * school_ block.
   */
  public static final int search_menu_title = 0x7f12042f;

  public static final int status_bar_notification_info_overflow = 0x7f120475;

  /**
   * This is the highest value in the class. Its low half is 0x0525, which is 1317. Every value has
   * top byte 0x7f, below 0x80, so each id is positive as a signed Java int, and a check such as id
   * > 0 holds for every field here.
   */
  public static final int wifi_changing_network = 0x7f120525;
}
