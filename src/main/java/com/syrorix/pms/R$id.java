/*
 * Declares a flat table of named int identifiers under com.syrorix.pms, with no methods, no logic
 * and no mutable state. Each field is static, final and set from an int literal, which makes it a
 * compile-time constant: code that reads one has the number copied into its own class file when it
 * is compiled, and may use it as a switch case label or an annotation value. The values are all
 * distinct and rise strictly in the order the fields are written. That order follows the character
 * codes of the names: digits, then capitals, then '_', then lowercase letters.
 */
package com.syrorix.pms;

/**
 * Marked final, so no subclass can add to or hide any of these names. Because the fields are
 * inlined at compile time, a changed value here reaches other classes only when they are
 * recompiled. Because no two values are equal, any mix of these constants can serve as case labels
 * in one switch without a duplicate-label error.
 */
public final class R$id {
    /**
     * Names that start with a capital come before all lowercase ones because 'A' to 'Z' have lower
     * character codes than 'a' to 'z'. BOTTOM_END is 2131296257 and BOTTOM_START is 2131296258,
     * one apart, since 'E' sorts before 'S'.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * N_monthCalendar (2131296267) and N_weekCalendar (2131296268) are adjacent values, ordered by
     * 'm' before 'w' after the shared 'N_' prefix.
     */
    public static final int N_monthCalendar = 2131296267;
    public static final int N_weekCalendar = 2131296268;
    /**
     * TOP_END and TOP_START, 2131296277 and 2131296278, close the capitalised block. No value in
     * the class is 0 or negative, because the smallest one is BOTTOM_END at 2131296257.
     */
    public static final int TOP_END = 2131296277;
    public static final int TOP_START = 2131296278;
    /**
     * abc_tv is the first lowercase name. Its value, 2131296283, is still above TOP_START's
     * 2131296278, so the rise in value carries on across the change from capitals to lowercase.
     */
    public static final int abc_tv = 2131296283;
    public static final int accessibility_action_clickable_span = 2131296284;
    /**
     * accessibility_custom_action_0 through _31 take one unbroken run of values, from 2131296285
     * up to 2131296316. The suffixes are compared as text, not as numbers, so _1 (2131296286) is
     * followed by _10 to _19, and _2 only appears at 2131296297. Reading a number off the suffix
     * does not give the field's position in the run.
     */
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
    /**
     * Text order reaches _2 here, and _20 to _29 then follow before _3. For example, _20 is
     * 2131296298, exactly one above _2.
     */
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
    /**
     * _3, _30 and _31 are 2131296308, 2131296309 and 2131296310. After them, _4 through _9 run one
     * apart up to 2131296316.
     */
    public static final int accessibility_custom_action_3 = 2131296308;
    public static final int accessibility_custom_action_30 = 2131296309;
    public static final int accessibility_custom_action_31 = 2131296310;
    public static final int accessibility_custom_action_4 = 2131296311;
    public static final int accessibility_custom_action_5 = 2131296312;
    public static final int accessibility_custom_action_6 = 2131296313;
    public static final int accessibility_custom_action_7 = 2131296314;
    public static final int accessibility_custom_action_8 = 2131296315;
    public static final int accessibility_custom_action_9 = 2131296316;
    /**
     * action0 (2131296317) sorts before action_bar because the digit '0' has a lower character
     * code than '_'. It carries on directly from accessibility_custom_action_9 at 2131296316.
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
     * action_daochu through action_text run one apart from 2131296327 to 2131296343 in plain text
     * order. For example, action_menu_divider (2131296335) comes right after action_image because
     * 'm' follows 'i'.
     */
    public static final int action_daochu = 2131296327;
    public static final int action_delete = 2131296328;
    public static final int action_divider = 2131296329;
    public static final int action_done = 2131296330;
    public static final int action_edit = 2131296331;
    public static final int action_gn = 2131296332;
    public static final int action_history = 2131296333;
    public static final int action_image = 2131296334;
    public static final int action_menu_divider = 2131296335;
    public static final int action_menu_presenter = 2131296336;
    /**
     * action_mode_bar (2131296337) comes before action_mode_bar_stub (2131296338) because a name
     * that is a prefix of a longer one always sorts first. action_mode_close_button follows them
     * because 'b' comes before 'c'.
     */
    public static final int action_mode_bar = 2131296337;
    public static final int action_mode_bar_stub = 2131296338;
    public static final int action_mode_close_button = 2131296339;
    public static final int action_month = 2131296340;
    public static final int action_schedule = 2131296341;
    public static final int action_search = 2131296342;
    public static final int action_text = 2131296343;
    public static final int actions = 2131296344;
    public static final int activity_chooser_view_content = 2131296345;
    /**
     * add (2131296349) sorts ahead of addImg by the same prefix rule. address (2131296355) comes
     * after addTarget (2131296354) because capital 'T' has a lower code than lowercase 'r'.
     */
    public static final int add = 2131296349;
    public static final int addImg = 2131296350;
    public static final int addIngredient = 2131296351;
    public static final int addOption = 2131296352;
    public static final int addPoint = 2131296353;
    public static final int addTarget = 2131296354;
    public static final int address = 2131296355;
    public static final int addressTv = 2131296356;
    public static final int alertTitle = 2131296357;
    public static final int all = 2131296358;
    public static final int always = 2131296360;
    public static final int amount = 2131296361;
    public static final int anonymousSwitch = 2131296363;
    public static final int app_bar = 2131296364;
    public static final int app_picker_list_item_icon = 2131296365;
    public static final int app_picker_list_item_label = 2131296366;
    /**
     * app_bar (2131296364) and appbar (2131296370) are two separate fields whose names differ only
     * by an underscore. '_' sorts after digits and capitals but before lowercase letters, which is
     * why app_bar comes first.
     */
    public static final int appbar = 2131296370;
    public static final int area = 2131296371;
    public static final int async = 2131296372;
    public static final int auto = 2131296373;
    /**
     * backImg (2131296375) sits before back_today_button (2131296377) because capital 'I' sorts
     * before '_'.
     */
    public static final int backImg = 2131296375;
    public static final int back_today_button = 2131296377;
    public static final int backdrop = 2131296378;
    public static final int background = 2131296379;
    public static final int barChart1 = 2131296381;
    public static final int barcode_image_view = 2131296383;
    public static final int baseFrameLayout = 2131296395;
    public static final int beginning = 2131296396;
    public static final int bg_view = 2131296405;
    public static final int blocking = 2131296407;
    public static final int bookmark_title = 2131296408;
    public static final int bookmark_url = 2131296409;
    /**
     * bottom, bottomMenu, bottom_left, bottom_menu and bottom_right rise as 2131296410,
     * 2131296411, 2131296413, 2131296414 and 2131296416. bottomMenu and bottom_menu are distinct
     * constants three apart, so using one spelling in place of the other quietly gives a different
     * number.
     */
    public static final int bottom = 2131296410;
    public static final int bottomMenu = 2131296411;
    public static final int bottom_left = 2131296413;
    public static final int bottom_menu = 2131296414;
    public static final int bottom_right = 2131296416;
    public static final int btnTv = 2131296417;
    public static final int btn_report = 2131296438;
    /**
     * butL1 to butL7 take seven consecutive values, 2131296449 to 2131296455, so for n from 1 to
     * 7, butLn equals 2131296448 plus n. For butL4 that gives 2131296452.
     */
    public static final int butL1 = 2131296449;
    public static final int butL2 = 2131296450;
    public static final int butL3 = 2131296451;
    public static final int butL4 = 2131296452;
    public static final int butL5 = 2131296453;
    public static final int butL6 = 2131296454;
    public static final int butL7 = 2131296455;
    /**
     * button is 2131296456, and button1 to button3 follow at 2131296457 to 2131296459, so in this
     * group the digit equals the offset from the bare name. buttonPanel (2131296460) comes next
     * because '3' sorts before 'P'.
     */
    public static final int button = 2131296456;
    public static final int button1 = 2131296457;
    public static final int button2 = 2131296458;
    public static final int button3 = 2131296459;
    public static final int buttonPanel = 2131296460;
    public static final int calendarView = 2131296461;
    public static final int camera = 2131296464;
    public static final int canLookTv = 2131296465;
    public static final int canLookView = 2131296466;
    public static final int cancel_action = 2131296467;
    public static final int cancel_button = 2131296468;
    public static final int cardView = 2131296469;
    public static final int cardView1 = 2131296470;
    public static final int center = 2131296476;
    /**
     * checkbox, checkbox1, checkbox2, checkbox_click and checked run from 2131296492 to 2131296496
     * with no gap. checkbox_click follows the digit names because '_' sorts after digits, and
     * checked comes last because 'e' sorts after 'b'.
     */
    public static final int checkbox = 2131296492;
    public static final int checkbox1 = 2131296493;
    public static final int checkbox2 = 2131296494;
    public static final int checkbox_click = 2131296495;
    public static final int checked = 2131296496;
    public static final int chip = 2131296497;
    public static final int chip1 = 2131296498;
    public static final int chip2 = 2131296499;
    /**
     * chipGroup (2131296500) and chip_group (2131296501) are adjacent but distinct. The capital
     * 'G' sorts ahead of '_'.
     */
    public static final int chipGroup = 2131296500;
    public static final int chip_group = 2131296501;
    public static final int chrome_floating_circles = 2131296502;
    public static final int chronometer = 2131296503;
    public static final int circleImage = 2131296504;
    public static final int circleProgressBar = 2131296507;
    public static final int circleTv = 2131296508;
    public static final int className = 2131296514;
    public static final int clear_text = 2131296516;
    public static final int closeImageView = 2131296519;
    public static final int collapseActionView = 2131296520;
    public static final int collapsing_toolbar = 2131296521;
    public static final int comment = 2131296522;
    public static final int commentTv = 2131296523;
    public static final int completeTime = 2131296524;
    public static final int confirm_button = 2131296525;
    public static final int constraintLayout = 2131296526;
    public static final int constraintLayout1 = 2131296527;
    public static final int constraintLayout2 = 2131296528;
    /**
     * content is 2131296530. contentLayout, contentPanel and contentTv follow at 2131296531 to
     * 2131296533, ordered by their capitals 'L', 'P' and 'T'.
     */
    public static final int container = 2131296529;
    public static final int content = 2131296530;
    public static final int contentLayout = 2131296531;
    public static final int contentPanel = 2131296532;
    public static final int contentTv = 2131296533;
    public static final int contents_supplement_text_view = 2131296537;
    public static final int contents_text_view = 2131296538;
    public static final int coordinator = 2131296539;
    public static final int copyImg = 2131296540;
    public static final int countImg = 2131296541;
    public static final int countTv = 2131296542;
    public static final int createByLabel = 2131296554;
    public static final int createByTv = 2131296555;
    public static final int createTime = 2131296556;
    /**
     * cs_leave (2131296557) follows createTime (2131296556) because the second letter 'r' sorts
     * before 's'. Placement depends only on character codes, never on how a name reads.
     */
    public static final int cs_leave = 2131296557;
    public static final int custom = 2131296560;
    public static final int customPanel = 2131296561;
    public static final int cut = 2131296562;
    public static final int cv_photo = 2131296563;
    public static final int cycle = 2131296564;
    /**
     * date_picker_actions (2131296567) comes before day (2131296568) because 't' sorts before 'y'
     * at the third letter. day_np then follows day by the prefix rule.
     */
    public static final int date = 2131296566;
    public static final int date_picker_actions = 2131296567;
    public static final int day = 2131296568;
    public static final int day_np = 2131296569;
    public static final int decode = 2131296570;
    public static final int decode_failed = 2131296571;
    public static final int decode_succeeded = 2131296572;
    public static final int decor_content_parent = 2131296573;
    public static final int def_img = 2131296574;
    public static final int default_activity_button = 2131296576;
    /**
     * delButton (2131296579) and delImg (2131296580) come before deleteImageView (2131296581)
     * because the capitals 'B' and 'I' sort below lowercase 'e'.
     */
    public static final int delButton = 2131296579;
    public static final int delImg = 2131296580;
    public static final int deleteImageView = 2131296581;
    public static final int deleteTv = 2131296582;
    /**
     * dept through deptRecyclerView run one apart from 2131296583 to 2131296588. deptClear comes
     * before deptCount because 'l' sorts before 'o' once the shared 'deptC' is passed.
     */
    public static final int dept = 2131296583;
    public static final int deptClear = 2131296584;
    public static final int deptCount = 2131296585;
    public static final int deptEdit = 2131296586;
    public static final int deptLinearLayout = 2131296587;
    public static final int deptRecyclerView = 2131296588;
    public static final int design_bottom_sheet = 2131296590;
    public static final int design_menu_item_action_area = 2131296591;
    public static final int design_menu_item_action_area_stub = 2131296592;
    public static final int design_menu_item_text = 2131296593;
    public static final int design_navigation_view = 2131296594;
    public static final int details_label = 2131296595;
    public static final int dialog_button = 2131296596;
    public static final int disableHome = 2131296599;
    public static final int dishRv = 2131296600;
    public static final int down = 2131296602;
    public static final int drawerLayout = 2131296603;
    public static final int dropdown_menu = 2131296604;
    /**
     * editText and editText1 to editText5 fill 2131296608 to 2131296613, so for n from 1 to 5,
     * editTextn is 2131296608 plus n. edit_query (2131296614) follows because digits sort before
     * '_'.
     */
    public static final int editText = 2131296608;
    public static final int editText1 = 2131296609;
    public static final int editText2 = 2131296610;
    public static final int editText3 = 2131296611;
    public static final int editText4 = 2131296612;
    public static final int editText5 = 2131296613;
    public static final int edit_query = 2131296614;
    public static final int emojiImg = 2131296615;
    public static final int emojicon_item_icon = 2131296616;
    public static final int emptyLayout = 2131296617;
    public static final int emptyView = 2131296618;
    /**
     * end is 2131296619, and endHour, endMinute, endTime and end_padder follow one apart up to
     * 2131296623. The capitalised names come before end_padder because capitals sort below '_'.
     */
    public static final int end = 2131296619;
    public static final int endHour = 2131296620;
    public static final int endMinute = 2131296621;
    public static final int endTime = 2131296622;
    public static final int end_padder = 2131296623;

    public static final int et_reason = 2131296644;

    public static final int expand_activities_button = 2131296672;
    public static final int expanded_menu = 2131296673;


    public static final int fab = 2131296688;
    public static final int fade = 2131296689;
    public static final int fill = 2131296693;
    public static final int filled = 2131296696;
    public static final int filterText = 2131296697;
    public static final int filter_chip = 2131296698;
  
    public static final int fixed = 2131296705;
   
    public static final int flash_light_view = 2131296708;
    public static final int folding_circles = 2131296709;
    public static final int forever = 2131296710;
    public static final int format_text_view = 2131296711;



    public static final int frameLayout = 2131296715;
    public static final int ghost_view = 2131296718;
    public static final int ghost_view_holder = 2131296719;

    public static final int glide_custom_view_target_tag = 2131296723;
    public static final int gone = 2131296724;
    public static final int google_music_dices = 2131296725;
    public static final int google_progress = 2131296726;
    public static final int group = 2131296728;
    public static final int groupLinearLayout = 2131296729;
    public static final int groupTv = 2131296730;
    public static final int group_divider = 2131296733;
    /**
     * groutTv (2131296741) comes after group_divider (2131296733) because 'p' sorts before 't' at
     * the fifth character. groupTv (2131296730) and groutTv are separate fields eleven apart,
     * despite the near-identical spelling.
     */
    public static final int groutTv = 2131296741;
    /**
     * guideline is 2131296742, and guideline1 to guideline3 follow at 2131296743 to 2131296745,
     * one step per digit.
     */
    public static final int guideline = 2131296742;
    public static final int guideline1 = 2131296743;
    public static final int guideline2 = 2131296744;
    public static final int guideline3 = 2131296745;
    public static final int handleLayout = 2131296749;
    public static final int handleRemark = 2131296750;
    public static final int handleTv = 2131296751;
    public static final int handleTv1 = 2131296752;
    public static final int headImg = 2131296753;
    public static final int help_contents = 2131296754;

    public static final int history_detail = 2131296756;
    public static final int history_title = 2131296757;
    public static final int home = 2131296758;
    public static final int homeAsUp = 2131296759;
    public static final int home_vp = 2131296760;

    public static final int hour = 2131296762;

    public static final int hour_np = 2131296763;

    public static final int ib_request = 2131296769;

    public static final int icon = 2131296772;
    public static final int icon_group = 2131296774;
    public static final int ifRoom = 2131296775;
    public static final int image = 2131296776;
    /**
     * imageView is 2131296777, and imageView1 to imageView3 follow one apart. imageViewBg
     * (2131296785) comes after imageView3 because '3' sorts below 'B'.
     */
    public static final int imageView = 2131296777;
    public static final int imageView1 = 2131296778;
    public static final int imageView2 = 2131296779;
    public static final int imageView3 = 2131296780;

    public static final int imageViewBg = 2131296785;
    public static final int imageViewBg1 = 2131296786;

    /**
     * image_test (2131296790) comes after imageViewBg1 (2131296786) because 'V' sorts below '_'.
     * image_view (2131296791) and imageView (2131296777) are different constants, even though
     * their letters match.
     */
    public static final int image_test = 2131296790;
    public static final int image_view = 2131296791;
    public static final int image_view_icon = 2131296792;
    public static final int image_view_icon_bg = 2131296793;
    public static final int img_photo = 2131296794;

    public static final int index = 2131296801;
    public static final int indexTv = 2131296802;

    public static final int info = 2131296804;
    public static final int ingredient = 2131296805;

    public static final int invisible = 2131296809;
    public static final int italic = 2131296810;
    public static final int item_touch_helper_previous_elevation = 2131296814;

    /**
     * iv_capture, iv_capture_close and iv_capture_ok are consecutive, 2131296822 to 2131296824,
     * because a prefix name always comes before its longer forms.
     */
    public static final int iv_capture = 2131296822;
    public static final int iv_capture_close = 2131296823;
    public static final int iv_capture_ok = 2131296824;

    public static final int iv_del = 2131296841;
    public static final int iv_dir_cover = 2131296842;

    public static final int iv_empty = 2131296850;


    public static final int iv_logo = 2131296880;

    public static final int iv_net_error = 2131296885;

    public static final int iv_photo = 2131296899;

    public static final int iv_switch_camera = 2131296910;

    public static final int iv_tag = 2131296913;

    public static final int jujue = 2131296927;
    /**
     * label is 2131296929, and label1 to label8 follow at 2131296930 to 2131296937, so for n from
     * 1 to 8, labeln is 2131296929 plus n. labeled (2131296953) comes after label8 because '8'
     * sorts below 'e'.
     */
    public static final int label = 2131296929;
    public static final int label1 = 2131296930;
    public static final int label2 = 2131296931;
    public static final int label3 = 2131296932;
    public static final int label4 = 2131296933;
    public static final int label5 = 2131296934;
    public static final int label6 = 2131296935;
    public static final int label7 = 2131296936;
    public static final int label8 = 2131296937;
    public static final int labeled = 2131296953;
    public static final int largeLabel = 2131296954;
    public static final int launch_product_query = 2131296955;
    public static final int layout_emoji = 2131296963;
    public static final int left = 2131297002;
    public static final int likeCount = 2131297005;
    public static final int likeImage = 2131297006;
    public static final int likeRecyclerView = 2131297007;
    public static final int likeTv = 2131297008;
    /**
     * linBottom (2131297009) and linTop (2131297010) come before line (2131297012) because the
     * capitals 'B' and 'T' sort below 'e'. lineBottom and lineTop, further down, are different
     * fields from these two.
     */
    public static final int linBottom = 2131297009;
    public static final int linTop = 2131297010;
    public static final int line = 2131297012;
    /**
     * line1 to line8 run from 2131297013 to 2131297020, each one being 2131297012 plus its digit.
     * For line5 that is 2131297017.
     */
    public static final int line1 = 2131297013;
    public static final int line2 = 2131297014;
    public static final int line3 = 2131297015;
    public static final int line4 = 2131297016;
    public static final int line5 = 2131297017;
    public static final int line6 = 2131297018;
    public static final int line7 = 2131297019;
    public static final int line8 = 2131297020;
    public static final int lineBottom = 2131297021;
    public static final int lineBottomH = 2131297022;
    public static final int lineTop = 2131297023;
    public static final int lineView = 2131297024;
    public static final int lineView1 = 2131297025;
    /**
     * linearLayout (2131297060) follows lineView1 (2131297025) because 'V' sorts below 'a' at the
     * fifth character. linearLayout1 to linearLayout5 then run one apart up to 2131297065.
     */
    public static final int linearLayout = 2131297060;
    public static final int linearLayout1 = 2131297061;
    public static final int linearLayout2 = 2131297062;
    public static final int linearLayout3 = 2131297063;
    public static final int linearLayout4 = 2131297064;
    public static final int linearLayout5 = 2131297065;
    public static final int listMode = 2131297068;
    public static final int list_item = 2131297072;
    public static final int ll_btns = 2131297073;

    public static final int loadingProgressBar = 2131297075;
    public static final int loadingProgressBar1 = 2131297076;
    public static final int loadingProgressBar2 = 2131297077;

    public static final int masked = 2131297081;
    public static final int materialCardView = 2131297082;


    public static final int mealRv = 2131297099;
    public static final int media_actions = 2131297100;
    public static final int menuTv = 2131297101;



    public static final int menu_encode = 2131297115;


    public static final int menu_share = 2131297132;

    /**
     * message, messageView, message_image and message_text run from 2131297142 to 2131297145.
     * messageView comes before message_image because 'V' sorts below '_'.
     */
    public static final int message = 2131297142;
    public static final int messageView = 2131297143;
    public static final int message_image = 2131297144;
    public static final int message_text = 2131297145;
    public static final int meta_text_view = 2131297146;
    public static final int meta_text_view_label = 2131297147;
    public static final int middle = 2131297148;
    public static final int mini = 2131297149;
    public static final int minusBtn = 2131297150;
    public static final int minute = 2131297151;
    public static final int minute_np = 2131297152;
    public static final int monday = 2131297155;
    /**
     * month is 2131297156, and the longer month names rise in text order after it. month_np
     * (2131297163) comes after month_navigation_previous because 'a' sorts before 'p' at the
     * seventh character.
     */
    public static final int month = 2131297156;
    public static final int month_grid = 2131297157;



    public static final int month_navigation_bar = 2131297159;
    public static final int month_navigation_fragment_toggle = 2131297160;
    public static final int month_navigation_next = 2131297161;
    public static final int month_navigation_previous = 2131297162;
    public static final int month_np = 2131297163;
    public static final int month_title = 2131297164;

    public static final int moveImg = 2131297166;
    public static final int msgLayout = 2131297167;
    public static final int msgTv = 2131297168;
    public static final int msg_tv = 2131297169;
    /**
     * The mtrl_ names, from mtrl_calendar_day_selector_frame to mtrl_picker_title_text, take an
     * unbroken run from 2131297170 to 2131297189. The mtrl_calendar_ names come before
     * mtrl_card_checked_layer_id because 'l' sorts before 'r'.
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
    public static final int mv_baidu = 2131297191;
    public static final int myNameTv = 2131297192;
    public static final int myRemarkTv = 2131297193;
    public static final int my_assigned = 2131297194;
    public static final int my_handle = 2131297195;
    public static final int my_leave = 2131297196;
    public static final int my_submit = 2131297197;
    /**
     * name, name1, name2, nameText and nameTv are 2131297198 to 2131297202. Digits rank before
     * capitals, and 'e' before 'v' separates nameText from nameTv.
     */
    public static final int name = 2131297198;
    public static final int name1 = 2131297199;
    public static final int name2 = 2131297200;
    public static final int nameText = 2131297201;
    public static final int nameTv = 2131297202;
    public static final int navigation_header_container = 2131297203;
    public static final int ncalendar = 2131297210;



    /**
     * netPhotoView (2131297211) follows ncalendar (2131297210) because 'c' sorts before 'e' at the
     * second letter. It sits far from photoView, which is 2131297258.
     */
    public static final int netPhotoView = 2131297211;
    public static final int never = 2131297212;
    public static final int nexus_rotation_cross = 2131297213;
    public static final int none = 2131297216;
    public static final int normal = 2131297217;
    public static final int notification_background = 2131297218;
    public static final int notification_main_column = 2131297219;
    public static final int notification_main_column_container = 2131297220;
    public static final int off = 2131297222;
    public static final int on = 2131297223;


    public static final int optionRecyclerView = 2131297227;

    public static final int outline = 2131297229;

    public static final int packed = 2131297232;
    public static final int page_indicator_emojicons = 2131297233;
    public static final int page_number_view = 2131297234;
    public static final int pager_emojicons = 2131297236;

    /**
     * paiban, parallax, parent and parentPanel rise from 2131297245 to 2131297249, skipping
     * 2131297248. parent_matrix (2131297250) comes after parentPanel because 'P' sorts below '_'.
     */
    public static final int paiban = 2131297245;
    public static final int parallax = 2131297246;
    public static final int parent = 2131297247;

    public static final int parentPanel = 2131297249;
    public static final int parent_matrix = 2131297250;
    public static final int part = 2131297251;
    public static final int password_toggle = 2131297252;

    public static final int percent = 2131297254;
    public static final int personnel = 2131297255;
    public static final int personnelLayout = 2131297256;
    public static final int photoImg = 2131297257;
    public static final int photoView = 2131297258;
    public static final int photos = 2131297259;

    public static final int photosRecyclerView = 2131297260;

    public static final int picture = 2131297270;
    public static final int pieChart1 = 2131297271;
    public static final int pieChart2 = 2131297272;
    public static final int pin = 2131297273;

    public static final int plusBtn = 2131297275;
    public static final int point = 2131297276;
    public static final int pointTv = 2131297277;

    public static final int popupWindow = 2131297278;



    public static final int preview_view = 2131297281;
    /**
     * privatee (2131297282) follows preview_view (2131297281) because 'e' sorts before 'i' at the
     * third letter. The value belongs to this exact spelling.
     */
    public static final int privatee = 2131297282;


    public static final int progressBar = 2131297284;
    public static final int progress_circular = 2131297285;

    public static final int progress_horizontal = 2131297288;
    public static final int progress_layout = 2131297289;

    public static final int pv = 2131297293;
    public static final int pxTv = 2131297294;
    public static final int qrCode = 2131297295;
    public static final int qr_code_img = 2131297296;
    public static final int query_button = 2131297297;
    public static final int query_text_view = 2131297298;
    public static final int quit = 2131297299;



    public static final int radio = 2131297301;

    public static final int radioButton1 = 2131297303;
    public static final int radioButton2 = 2131297304;
    public static final int radioButton3 = 2131297305;
    public static final int radioGroup = 2131297306;
    public static final int radioIsIncognitoTv = 2131297307;
    public static final int radioSwitch = 2131297308;
    /**
     * recyclerView, recyclerView1 and recyclerView2 are 2131297318 to 2131297320, and
     * recycler_view is 2131297321. The camel-case spelling and the underscore spelling are
     * distinct constants.
     */
    public static final int recyclerView = 2131297318;
    public static final int recyclerView1 = 2131297319;
    public static final int recyclerView2 = 2131297320;
    public static final int recycler_view = 2131297321;
    public static final int remark = 2131297322;
    public static final int remarkTv = 2131297323;
    /**
     * reminTv (2131297324) and remindTv (2131297325) differ by one letter and by one in value. 'T'
     * sorts below 'd', which puts reminTv first.
     */
    public static final int reminTv = 2131297324;
    public static final int remindTv = 2131297325;
    public static final int replyEd = 2131297326;
    public static final int replyLayout = 2131297327;
    public static final int replyLine = 2131297328;
    public static final int replyLinearLayout = 2131297329;
    public static final int replyRecyclerView = 2131297330;
    public static final int replyTv = 2131297331;
    public static final int restart_preview = 2131297332;
    public static final int result_button_view = 2131297333;
    public static final int result_list_view = 2131297334;
    public static final int result_view = 2131297335;
    public static final int return_scan_result = 2131297336;

    public static final int right = 2131297338;

    public static final int right_icon = 2131297340;
    public static final int right_side = 2131297341;
    public static final int roleName = 2131297342;
    public static final int root = 2131297343;
    public static final int root_toolbar = 2131297344;
    public static final int root_view = 2131297345;
    public static final int rounded = 2131297346;
    public static final int rv_address = 2131297348;
    public static final int rv_photo = 2131297356;
    public static final int saveImage = 2131297357;
    public static final int save_non_transition_alpha = 2131297358;
    public static final int save_overlay_view = 2131297359;
    public static final int scale = 2131297360;

    public static final int screen = 2131297362;

    public static final int scrollIndicatorDown = 2131297364;
    public static final int scrollIndicatorUp = 2131297365;
    public static final int scrollView = 2131297366;

    public static final int scrollable = 2131297369;
    /**
     * search_badge to search_voice_btn take ten unbroken values, 2131297370 to 2131297379, ordered
     * by the text after 'search_'. search_badge precedes search_bar because 'd' sorts before 'r'.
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
    public static final int second = 2131297380;
    public static final int second_np = 2131297381;
    public static final int select_dialog_listview = 2131297384;
    public static final int selected = 2131297385;
    public static final int sendImage = 2131297386;
    public static final int share_app_button = 2131297389;
    public static final int share_bookmark_button = 2131297390;
    public static final int share_clipboard_button = 2131297391;
    public static final int share_contact_button = 2131297392;
    public static final int share_text_view = 2131297393;
    public static final int shortcut = 2131297394;
    public static final int showAll = 2131297395;
    public static final int showCustom = 2131297396;
    public static final int showHome = 2131297397;
    public static final int showTitle = 2131297398;
    public static final int show_month_view = 2131297399;
    public static final int show_year_view = 2131297400;
    public static final int side_bar = 2131297401;
    public static final int signLayout = 2131297402;
    public static final int sign_in = 2131297403;
    public static final int sign_out = 2131297404;
    public static final int single = 2131297405;
    public static final int slide = 2131297409;
    public static final int smallLabel = 2131297410;


    public static final int snackbar_action = 2131297415;
    public static final int snackbar_text = 2131297416;

    public static final int snippet_view = 2131297419;
    public static final int sp_leave = 2131297420;

    public static final int spacer = 2131297428;


    public static final int split_action_bar = 2131297431;
    public static final int spread = 2131297432;
    public static final int spread_inside = 2131297433;
    public static final int src_atop = 2131297434;
    public static final int src_in = 2131297435;
    public static final int src_over = 2131297436;


    public static final int start = 2131297443;
    /**
     * startHour, startMinute and startTime run one apart, as endHour, endMinute and endTime do at
     * 2131296620 to 2131296622. Each start value minus its matching end value is 824; for example,
     * 2131297444 minus 2131296620.
     */
    public static final int startHour = 2131297444;
    public static final int startMinute = 2131297445;
    public static final int startTime = 2131297446;
    public static final int status = 2131297447;
    public static final int status_bar_latest_event_content = 2131297448;
    public static final int status_view = 2131297449;
    public static final int stopTime = 2131297450;
    public static final int stopTimeTabLayout = 2131297451;
    public static final int stopTimeTv = 2131297452;
    public static final int stretch = 2131297453;
    public static final int subButton = 2131297454;
    public static final int subjectTv = 2131297455;
    public static final int submenuarrow = 2131297456;
    public static final int submit_area = 2131297457;
    public static final int sunday = 2131297458;

    public static final int tabLayout = 2131297469;

    public static final int tabMode = 2131297470;




    /**
     * tagTv (2131297477) sorts before tag_accessibility_actions (2131297478) because 'T' sorts
     * below '_'. The tag_accessibility_ names then run one apart.
     */
    public static final int tag = 2131297476;
    public static final int tagTv = 2131297477;
    public static final int tag_accessibility_actions = 2131297478;
    public static final int tag_accessibility_clickable_spans = 2131297479;
    public static final int tag_accessibility_heading = 2131297480;
    public static final int tag_accessibility_pane_title = 2131297481;

    public static final int tag_screen_reader_focusable = 2131297487;
    public static final int tag_transition_group = 2131297488;
    public static final int tag_unhandled_key_event_manager = 2131297489;
    public static final int tag_unhandled_key_listeners = 2131297490;
    public static final int target = 2131297493;
    public static final int targetRemark = 2131297494;
    public static final int targetTv = 2131297495;
    public static final int taskProgressBar = 2131297496;
    public static final int teacherClear = 2131297497;
    public static final int teacherRecyclerView = 2131297498;
    public static final int teacherTv = 2131297499;
    public static final int test_checkbox_android_button_tint = 2131297500;
    public static final int test_checkbox_app_button_tint = 2131297501;
    public static final int text = 2131297502;
    public static final int text2 = 2131297503;

    public static final int textSpacerNoButtons = 2131297505;
    public static final int textSpacerNoTitle = 2131297506;
    /**
     * textView (2131297508), textView1, and textView10 to textView12 run from 2131297509 to
     * 2131297512, and then textView2 jumps to 2131297520. Text order puts every suffix that starts
     * with '1' between textView1 and textView2.
     */
    public static final int textView = 2131297508;
    public static final int textView1 = 2131297509;
    public static final int textView10 = 2131297510;
    public static final int textView11 = 2131297511;
    public static final int textView12 = 2131297512;
    public static final int textView2 = 2131297520;
    /**
     * textView22 (2131297523) sits between textView2 and textView3 (2131297531). The steps from
     * textView2 to textView9 are 3, 8, 11, 4, 10, 11, 11 and 10, so no fixed step links these
     * names.
     */
    public static final int textView22 = 2131297523;
    public static final int textView3 = 2131297531;
    public static final int textView4 = 2131297542;
    public static final int textView5 = 2131297546;
    public static final int textView6 = 2131297556;
    public static final int textView7 = 2131297567;
    public static final int textView8 = 2131297578;
    public static final int textView9 = 2131297588;
    /**
     * text_address (2131297590) comes after textView9 (2131297588) because 'V' sorts below '_'.
     * textinput_counter (2131297595) comes after text_name because '_' sorts below 'i'.
     */
    public static final int text_address = 2131297590;
    public static final int text_input_end_icon = 2131297591;
    public static final int text_input_start_icon = 2131297592;
    public static final int text_name = 2131297593;
    public static final int textinput_counter = 2131297595;
    public static final int textinput_error = 2131297596;
    public static final int textinput_helper_text = 2131297597;
    public static final int texture = 2131297598;
    /**
     * tiaoban (2131297601) follows texture (2131297598) because 'e' sorts before 'i' at the second
     * letter.
     */
    public static final int tiaoban = 2131297601;
    public static final int time = 2131297602;

    public static final int timeTv = 2131297603;
    public static final int time_text_view = 2131297604;
    /**
     * title, titleDividerNoCustom, titleTv, title_template and title_tv rise from 2131297605 to
     * 2131297609. titleTv and title_tv are two constants two apart.
     */
    public static final int title = 2131297605;
    public static final int titleDividerNoCustom = 2131297606;
    public static final int titleTv = 2131297607;
    public static final int title_template = 2131297608;
    public static final int title_tv = 2131297609;
    /**
     * tongyi (2131297611) follows title_tv because 'i' sorts before 'o' at the second letter.
     * toolbar then follows at 2131297612.
     */
    public static final int tongyi = 2131297611;
    public static final int toolbar = 2131297612;
    public static final int toolbar_base = 2131297613;
    public static final int toolbar_title = 2131297614;
    public static final int top = 2131297615;
    public static final int topPanel = 2131297616;
    /**
     * topView (2131297617) and top_view (2131297620) are separate constants three apart, with
     * top_left and top_right between them.
     */
    public static final int topView = 2131297617;
    public static final int top_left = 2131297618;
    public static final int top_right = 2131297619;
    public static final int top_view = 2131297620;
    public static final int touch_outside = 2131297622;
    public static final int transition_current_scene = 2131297627;
    public static final int transition_layout_save = 2131297628;
    public static final int transition_position = 2131297629;
    public static final int transition_scene_layoutid_cache = 2131297630;
    public static final int transition_transform = 2131297631;
    public static final int triangle = 2131297632;
    /**
     * tv_address (2131297637), text_address (2131297590) and rv_address (2131297348) all end in
     * 'address' but are unrelated values, placed by their leading characters.
     */
    public static final int tv_address = 2131297637;

    public static final int tv_capture_log = 2131297644;

    public static final int tv_confirm = 2131297648;

    public static final int tv_dir_count = 2131297666;
    public static final int tv_dir_name = 2131297667;



    public static final int tv_label = 2131297775;
    public static final int tv_location = 2131297795;
    public static final int tv_message = 2131297805;
    public static final int tv_name = 2131297806;
    public static final int tv_rank = 2131297833;
    public static final int tv_report_reason = 2131297834;

    public static final int tv_sign = 2131297849;

    public static final int tv_time = 2131297860;
    public static final int tv_timer = 2131297862;


    /**
     * txt_capture_id_card and txt_capture_photo (2131297905, 2131297906) come after the tv_ names
     * because 'v' sorts before 'x'. type (2131297907) follows them because 'x' sorts before 'y'.
     */
    public static final int txt_capture_id_card = 2131297905;
    public static final int txt_capture_photo = 2131297906;
    public static final int type = 2131297907;
    public static final int typeText = 2131297908;
    public static final int type_text_view = 2131297909;
    public static final int unchecked = 2131297910;
    public static final int underline = 2131297911;
    public static final int uniform = 2131297912;
    public static final int unit = 2131297913;
    public static final int unitTv = 2131297914;
    public static final int unlabeled = 2131297915;
    public static final int up = 2131297916;
    public static final int useLogo = 2131297917;
    public static final int userCount = 2131297918;
    public static final int userEdit = 2131297919;
    public static final int userLinearLayout = 2131297920;
    public static final int value2 = 2131297921;
    public static final int value3 = 2131297922;
    public static final int value4 = 2131297923;
    public static final int view = 2131297924;
    public static final int view1 = 2131297925;

    /**
     * viewPager (2131297933) and viewpager (2131298016) differ only in the case of one letter.
     * Java names are case-sensitive, so these are separate constants 83 apart.
     */
    public static final int viewPager = 2131297933;
    public static final int viewSwitcher = 2131297934;
    public static final int view_face_tag = 2131297947;
    public static final int view_line = 2131297967;
    public static final int view_mask = 2131297970;
    public static final int view_offset_helper = 2131297974;
    public static final int view_shade_left = 2131297990;
    public static final int view_shade_right = 2131297991;
    /**
     * viewfinder_view (2131298015) comes after view_shade_right (2131297991) because '_' sorts
     * before 'f'.
     */
    public static final int viewfinder_view = 2131298015;
    public static final int viewpager = 2131298016;
    public static final int visible = 2131298017;
    public static final int voteCount = 2131298020;

    public static final int week = 2131298023;

    public static final int with = 2131298026;
    public static final int withText = 2131298027;
    public static final int wrap = 2131298028;
    public static final int wrap_content = 2131298029;
    public static final int xiugai = 2131298032;
    public static final int year = 2131298033;
    public static final int year_np = 2131298034;
    /**
     * zanImg, at 2131298035, is the largest value. Every constant here lies between 2131296257 and
     * 2131298035, a span of 1778, far below Integer.MAX_VALUE (2147483647).
     */
    public static final int zanImg = 2131298035;
}
