/*
 * Gives 26 names fixed int identifiers in one gapless run from 2131361792 to 2131361817, each
 * value one above the one before, with no methods and no state that changes.
 */
package com.syrorix.edu.questionnaire;

/**
 * Final with only static fields, so an instance holds nothing.
 */
public final class R$integer {
    public static final int N_animationDuration = 2131361792;
    public static final int N_disabledAlphaColor = 2131361793;
    public static final int N_lastNextMothAlphaColor = 2131361794;
    public static final int N_numberBackgroundAlphaColor = 2131361795;
    /**
     * This run starts 63763 above the largest value in R$id (2131298029), so the two classes never
     * share a number.
     */
    public static final int abc_config_activityDefaultDur = 2131361796;
    public static final int abc_config_activityShortDur = 2131361797;
    public static final int app_bar_elevation_anim_duration = 2131361798;
    public static final int bottom_sheet_slide_duration = 2131361799;
    public static final int cancel_button_image_alpha = 2131361800;
    public static final int config_tooltipAnimTime = 2131361801;
    public static final int default_circle_indicator_orientation = 2131361802;
    public static final int design_snackbar_text_max_lines = 2131361803;
    public static final int design_tab_indicator_anim_duration_ms = 2131361804;
    public static final int hide_password_duration = 2131361805;
    /**
     * The mtrl_ entries take ten consecutive values, 2131361806 to 2131361815.
     */
    public static final int mtrl_badge_max_character_count = 2131361806;
    public static final int mtrl_btn_anim_delay_ms = 2131361807;
    public static final int mtrl_btn_anim_duration_ms = 2131361808;
    public static final int mtrl_calendar_header_orientation = 2131361809;
    public static final int mtrl_calendar_selection_text_lines = 2131361810;
    public static final int mtrl_calendar_year_selector_span = 2131361811;
    public static final int mtrl_card_anim_delay_ms = 2131361812;
    public static final int mtrl_card_anim_duration_ms = 2131361813;
    public static final int mtrl_chip_anim_duration = 2131361814;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361815;
    public static final int show_password_duration = 2131361816;
    public static final int status_bar_notification_info_maxnum = 2131361817;
}
