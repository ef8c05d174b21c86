/*
 * Lists int ids for text resources that code passes to string lookups instead of embedding text,
 * sorted by name with values rising in that same order. Each field is a compile-time constant, so
 * callers keep their own copy of the number and a value changed here alone leaves them on the old
 * one. Groups that share a name prefix take consecutive ids, while the jumps between groups are
 * numbers this class does not list.
 */
package com.syrorix.pickphoto;

/**
 * No two fields share a value, so each id names at most one text entry.
 */
public final class R$string {
  /**
   * The 27 abc entries run without gaps from 0x7f110011 to 0x7f11002b, since 0x2b minus 0x11 is
   * 26.
   */
  public static final int abc_action_bar_home_description=0x7f110011;
  public static final int abc_action_bar_up_description=0x7f110012;
  public static final int abc_action_menu_overflow_description=0x7f110013;
  public static final int abc_action_mode_done=0x7f110014;
  public static final int abc_activity_chooser_view_see_all=0x7f110015;
  public static final int abc_activitychooserview_choose_application=0x7f110016;
  public static final int abc_capital_off=0x7f110017;
  public static final int abc_capital_on=0x7f110018;
  public static final int abc_menu_alt_shortcut_label=0x7f110019;
  public static final int abc_menu_ctrl_shortcut_label=0x7f11001a;
  public static final int abc_menu_delete_shortcut_label=0x7f11001b;
  public static final int abc_menu_enter_shortcut_label=0x7f11001c;
  public static final int abc_menu_function_shortcut_label=0x7f11001d;
  public static final int abc_menu_meta_shortcut_label=0x7f11001e;
  public static final int abc_menu_shift_shortcut_label=0x7f11001f;
  public static final int abc_menu_space_shortcut_label=0x7f110020;
  public static final int abc_menu_sym_shortcut_label=0x7f110021;
  public static final int abc_prepend_shortcut_label=0x7f110022;
  public static final int abc_search_hint=0x7f110023;
  public static final int abc_searchview_description_clear=0x7f110024;
  public static final int abc_searchview_description_query=0x7f110025;
  public static final int abc_searchview_description_search=0x7f110026;
  public static final int abc_searchview_description_submit=0x7f110027;
  public static final int abc_searchview_description_voice=0x7f110028;
  public static final int abc_shareactionprovider_share_with=0x7f110029;
  public static final int abc_shareactionprovider_share_with_application=0x7f11002a;
  public static final int abc_toolbar_collapse_description=0x7f11002b;
  /**
   * Sits alone, 20 above the last abc id (0x3f minus 0x2b is 0x14), so those 19 numbers in between
   * are not fields here.
   */
  public static final int app_name=0x7f11003f;
  /**
   * The 32 exo entries are consecutive, 0x7f1100c4 through 0x7f1100e3, because 0xe3 minus 0xc4 is
   * 31.
   */
  public static final int exo_controls_fastforward_description=0x7f1100c4;
  public static final int exo_controls_fullscreen_description=0x7f1100c5;
  public static final int exo_controls_next_description=0x7f1100c6;
  public static final int exo_controls_pause_description=0x7f1100c7;
  public static final int exo_controls_play_description=0x7f1100c8;
  public static final int exo_controls_previous_description=0x7f1100c9;
  public static final int exo_controls_repeat_all_description=0x7f1100ca;
  public static final int exo_controls_repeat_off_description=0x7f1100cb;
  public static final int exo_controls_repeat_one_description=0x7f1100cc;
  public static final int exo_controls_rewind_description=0x7f1100cd;
  public static final int exo_controls_shuffle_description=0x7f1100ce;
  public static final int exo_controls_stop_description=0x7f1100cf;
  public static final int exo_download_completed=0x7f1100d0;
  public static final int exo_download_description=0x7f1100d1;
  public static final int exo_download_downloading=0x7f1100d2;
  public static final int exo_download_failed=0x7f1100d3;
  public static final int exo_download_notification_channel_name=0x7f1100d4;
  public static final int exo_download_removing=0x7f1100d5;
  public static final int exo_item_list=0x7f1100d6;
  public static final int exo_track_bitrate=0x7f1100d7;
  public static final int exo_track_mono=0x7f1100d8;
  public static final int exo_track_resolution=0x7f1100d9;
  public static final int exo_track_selection_auto=0x7f1100da;
  public static final int exo_track_selection_none=0x7f1100db;
  public static final int exo_track_selection_title_audio=0x7f1100dc;
  public static final int exo_track_selection_title_text=0x7f1100dd;
  public static final int exo_track_selection_title_video=0x7f1100de;
  public static final int exo_track_stereo=0x7f1100df;
  public static final int exo_track_surround=0x7f1100e0;
  public static final int exo_track_surround_5_point_1=0x7f1100e1;
  public static final int exo_track_surround_7_point_1=0x7f1100e2;
  public static final int exo_track_unknown=0x7f1100e3;
  public static final int ijkplayer_dummy=0x7f11013d;
  /**
   * The 13 image entries fill 0x7f1101c8 to 0x7f1101d4; several share suffixes with icons in
   * R$mipmap, yet their numbers differ because each class uses its own range.
   */
  public static final int image_all_photo=0x7f1101c8;
  public static final int image_cancel=0x7f1101c9;
  public static final int image_clip=0x7f1101ca;
  public static final int image_done=0x7f1101cb;
  public static final int image_doodle=0x7f1101cc;
  public static final int image_mosaic=0x7f1101cd;
  public static final int image_mosaic_tip=0x7f1101ce;
  public static final int image_original=0x7f1101cf;
  public static final int image_preview=0x7f1101d0;
  public static final int image_reset=0x7f1101d1;
  public static final int image_rotate=0x7f1101d2;
  public static final int image_text=0x7f1101d3;
  public static final int image_undo=0x7f1101d4;
  public static final int jump_ad=0x7f1101dd;
  /**
   * no_net and no_url are adjacent at 0x7f110274 and 0x7f110275.
   */
  public static final int no_net=0x7f110274;
  public static final int no_url=0x7f110275;
  public static final int ok=0x7f110292;
  /**
   * Directly precedes the 19 picker entries at 0x7f1102a5 to 0x7f1102b7, so this run of 20 ids has
   * no gaps.
   */
  public static final int pick_resource_video_compress=0x7f1102a4;
  public static final int picker_camera_new=0x7f1102a5;
  public static final int picker_close=0x7f1102a6;
  public static final int picker_err_camera_cannot_create_uri=0x7f1102a7;
  public static final int picker_full_image=0x7f1102a8;
  public static final int picker_full_image_fmt=0x7f1102a9;
  public static final int picker_go_to_setting=0x7f1102aa;
  public static final int picker_image_failed_to_save=0x7f1102ab;
  public static final int picker_image_operation_failed_due_to_invalid_src=0x7f1102ac;
  public static final int picker_image_properties=0x7f1102ad;
  public static final int picker_image_saved_to=0x7f1102ae;
  public static final int picker_permission_camera_denied=0x7f1102af;
  public static final int picker_permission_camera_never_ask_again=0x7f1102b0;
  public static final int picker_preview=0x7f1102b1;
  public static final int picker_preview_fmt=0x7f1102b2;
  public static final int picker_selected=0x7f1102b3;
  public static final int picker_selected_pic_arrive_max=0x7f1102b4;
  public static final int picker_send=0x7f1102b5;
  public static final int picker_tip_title=0x7f1102b6;
  public static final int picker_whole_image=0x7f1102b7;
  /**
   * The two rationale entries are adjacent, at 0x7f110350 and 0x7f110351.
   */
  public static final int rationale_ask=0x7f110350;
  public static final int rationale_ask_again=0x7f110351;
  public static final int search_menu_title=0x7f11042f;
  public static final int status_bar_notification_info_overflow=0x7f110475;
  /**
   * The three tips_not_wifi ids fill 0x7f1104b1 to 0x7f1104b3; the next field is at 0x7f1104b5, so
   * 0x7f1104b4 is not listed here.
   */
  public static final int tips_not_wifi=0x7f1104b1;
  public static final int tips_not_wifi_cancel=0x7f1104b2;
  public static final int tips_not_wifi_confirm=0x7f1104b3;
  public static final int title_settings_dialog=0x7f1104b5;
}
