/*
 * Constant table of 44 named integers in ascending order, from 2131558402 to 2131558526, with no
 * methods; each field is a compile-time constant that callers get inlined. Several names also
 * appear in ResourceIds with other values, so the class prefix decides which number a reference
 * gets.
 */
package app.picker;

public final class StringRes {
    /**
     * Begins a run of 20 consecutive values ending at abc_font_family_title_material, 2131558421.
     */
    public static final int abc_action_bar_home_description = 2131558402;
    public static final int abc_action_bar_up_description = 2131558403;
    public static final int abc_action_menu_overflow_description = 2131558404;
    public static final int abc_action_mode_done = 2131558405;
    public static final int abc_activity_chooser_view_see_all = 2131558406;
    public static final int abc_activitychooserview_choose_application = 2131558407;
    public static final int abc_capital_off = 2131558408;
    public static final int abc_capital_on = 2131558409;
    public static final int abc_font_family_body_1_material = 2131558410;
    public static final int abc_font_family_body_2_material = 2131558411;
    public static final int abc_font_family_button_material = 2131558412;
    public static final int abc_font_family_caption_material = 2131558413;
    public static final int abc_font_family_display_1_material = 2131558414;
    public static final int abc_font_family_display_2_material = 2131558415;
    public static final int abc_font_family_display_3_material = 2131558416;
    public static final int abc_font_family_display_4_material = 2131558417;
    public static final int abc_font_family_headline_material = 2131558418;
    public static final int abc_font_family_menu_material = 2131558419;
    public static final int abc_font_family_subhead_material = 2131558420;
    public static final int abc_font_family_title_material = 2131558421;
    /**
     * Jumps by 11 from 2131558421 to 2131558432, then runs unbroken for ten fields to
     * album_name_all at 2131558441.
     */
    public static final int abc_search_hint = 2131558432;
    public static final int abc_searchview_description_clear = 2131558433;
    public static final int abc_searchview_description_query = 2131558434;
    public static final int abc_searchview_description_search = 2131558435;
    public static final int abc_searchview_description_submit = 2131558436;
    public static final int abc_searchview_description_voice = 2131558437;
    public static final int abc_shareactionprovider_share_with = 2131558438;
    public static final int abc_shareactionprovider_share_with_application = 2131558439;
    public static final int abc_toolbar_collapse_description = 2131558440;
    public static final int album_name_all = 2131558441;
    /**
     * Same name as ResourceIds.button_apply, which holds 2131230873; this one is 2131558449, and
     * it starts five consecutive values through button_preview.
     */
    public static final int button_apply = 2131558449;
    public static final int button_apply_disable = 2131558450;
    public static final int button_back = 2131558451;
    public static final int button_ok = 2131558452;
    public static final int button_preview = 2131558453;
    /**
     * Another run of six consecutive values, 2131558468 through error_under_quality at 2131558473.
     */
    public static final int empty_text = 2131558468;
    public static final int error_file_type = 2131558469;
    public static final int error_over_count = 2131558470;
    public static final int error_over_count_default = 2131558471;
    public static final int error_over_quality = 2131558472;
    public static final int error_under_quality = 2131558473;
    public static final int photo_grid_capture = 2131558495;
    public static final int search_menu_title = 2131558500;
    /**
     * Highest value in the class, 26 above search_menu_title.
     */
    public static final int status_bar_notification_info_overflow = 2131558526;

}
