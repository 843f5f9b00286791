/*
 * Another table of named integer constants with no methods: 126 fields whose values are distinct
 * and strictly ascending in declaration order, from 2131230742 to 2131231673, with many gaps
 * between neighbours. The field names mix camelCase and underscore forms and must be written
 * exactly as declared. Every field is a compile-time constant inlined into the code that reads it,
 * so editing a number here needs the callers rebuilt before they see it, and the distinct values
 * let any of them share one switch as case labels.
 */
package app.picker;

/**
 * Final with only static fields; the implicit public constructor remains, but an instance carries
 * no state.
 */
public final class ResourceIds {
    /**
     * Opens a run of 20 consecutive values, 2131230742 through 2131230761, ending at the field
     * add.
     */
    public static final int action_bar = 2131230742;
    public static final int action_bar_activity_content = 2131230743;
    public static final int action_bar_container = 2131230744;
    public static final int action_bar_root = 2131230745;
    public static final int action_bar_spinner = 2131230746;
    public static final int action_bar_subtitle = 2131230747;
    public static final int action_bar_title = 2131230748;
    public static final int action_container = 2131230749;
    public static final int action_context_bar = 2131230750;
    public static final int action_divider = 2131230751;
    public static final int action_image = 2131230752;
    public static final int action_menu_divider = 2131230753;
    public static final int action_menu_presenter = 2131230754;
    public static final int action_mode_bar = 2131230755;
    public static final int action_mode_bar_stub = 2131230756;
    public static final int action_mode_close_button = 2131230757;
    public static final int action_text = 2131230758;
    public static final int actions = 2131230759;
    public static final int activity_chooser_view_content = 2131230760;
    public static final int add = 2131230761;
    /**
     * After add at 2131230761 the numbers jump by 24 to 2131230785; from here on the difference
     * between neighbouring fields varies.
     */
    public static final int album_cover = 2131230785;
    public static final int album_name = 2131230786;
    public static final int album_photo_count = 2131230787;
    public static final int alertTitle = 2131230788;
    public static final int always = 2131230791;
    public static final int beginning = 2131230850;
    public static final int bottom = 2131230867;
    public static final int bottom_toolbar = 2131230868;
    public static final int buttonPanel = 2131230872;
    /**
     * button_apply, button_back and button_preview also exist in StringRes with different values,
     * for example 2131230873 here against 2131558449 there for button_apply; qualifying with the
     * class name picks the intended one, and an unqualified use with both classes statically
     * imported is rejected as ambiguous.
     */
    public static final int button_apply = 2131230873;
    public static final int button_back = 2131230874;
    public static final int button_preview = 2131230875;
    public static final int check_view = 2131230906;
    public static final int checkbox = 2131230907;
    public static final int chronometer = 2131230919;
    public static final int collapseActionView = 2131230924;
    public static final int container = 2131230927;
    public static final int contentPanel = 2131230929;
    public static final int custom = 2131230948;
    public static final int customPanel = 2131230949;
    public static final int decor_content_parent = 2131230952;
    public static final int default_activity_button = 2131230953;
    public static final int disableHome = 2131230979;
    public static final int edit_query = 2131231000;
    public static final int empty_view = 2131231004;
    public static final int empty_view_content = 2131231005;
    public static final int end = 2131231006;
    public static final int expand_activities_button = 2131231027;
    public static final int expanded_menu = 2131231028;
    public static final int gif = 2131231065;
    public static final int hint = 2131231073;
    public static final int home = 2131231074;
    public static final int homeAsUp = 2131231075;
    public static final int icon = 2131231086;
    public static final int icon_group = 2131231087;
    public static final int ifRoom = 2131231101;
    public static final int image = 2131231107;
    public static final int image_view = 2131231108;
    public static final int info = 2131231117;
    public static final int item_touch_helper_previous_elevation = 2131231120;
    public static final int line1 = 2131231136;
    public static final int line3 = 2131231137;
    public static final int listMode = 2131231142;
    public static final int list_item = 2131231144;
    /**
     * middle at 2131231199 sits 55 above list_item at 2131231144, one of the wider gaps in the
     * table.
     */
    public static final int middle = 2131231199;
    public static final int multiply = 2131231227;
    public static final int never = 2131231233;
    public static final int none = 2131231234;
    public static final int normal = 2131231235;
    public static final int notification_background = 2131231236;
    public static final int notification_main_column = 2131231237;
    public static final int notification_main_column_container = 2131231238;
    public static final int pager = 2131231270;
    public static final int parentPanel = 2131231272;
    /**
     * photo_thumbnail jumps 46 from parentPanel's 2131231272 to 2131231318.
     */
    public static final int photo_thumbnail = 2131231318;
    public static final int progress_circular = 2131231340;
    public static final int progress_horizontal = 2131231341;
    public static final int radio = 2131231351;
    public static final int recyclerview = 2131231377;
    public static final int right_icon = 2131231396;
    public static final int right_side = 2131231397;
    public static final int root = 2131231404;
    /**
     * screen through scrollView form a run of four consecutive values, 2131231463 to 2131231466.
     */
    public static final int screen = 2131231463;
    public static final int scrollIndicatorDown = 2131231464;
    public static final int scrollIndicatorUp = 2131231465;
    public static final int scrollView = 2131231466;
    /**
     * search_badge through search_voice_btn take ten consecutive values, 2131231491 to 2131231500.
     */
    public static final int search_badge = 2131231491;
    public static final int search_bar = 2131231492;
    public static final int search_button = 2131231493;
    public static final int search_close_btn = 2131231494;
    public static final int search_edit_frame = 2131231495;
    public static final int search_go_btn = 2131231496;
    public static final int search_mag_icon = 2131231497;
    public static final int search_plate = 2131231498;
    public static final int search_src_text = 2131231499;
    public static final int search_voice_btn = 2131231500;
    public static final int select_dialog_listview = 2131231502;
    public static final int selected_album = 2131231503;
    public static final int shortcut = 2131231513;
    public static final int showCustom = 2131231514;
    public static final int showHome = 2131231515;
    public static final int showTitle = 2131231516;
    public static final int size = 2131231526;
    public static final int spacer = 2131231536;
    public static final int split_action_bar = 2131231540;
    public static final int src_atop = 2131231543;
    public static final int src_in = 2131231544;
    public static final int src_over = 2131231545;
    public static final int submenuarrow = 2131231553;
    public static final int submit_area = 2131231555;
    public static final int tabMode = 2131231564;
    public static final int text = 2131231568;
    public static final int text2 = 2131231569;
    public static final int textSpacerNoButtons = 2131231570;
    public static final int textSpacerNoTitle = 2131231571;
    public static final int time = 2131231573;
    public static final int title = 2131231574;
    public static final int titleDividerNoCustom = 2131231575;
    public static final int title_template = 2131231576;
    public static final int toolbar = 2131231577;
    public static final int top = 2131231578;
    public static final int topPanel = 2131231579;
    /**
     * Largest gap in the class: up at 2131231639 is 60 above topPanel at 2131231579.
     */
    public static final int up = 2131231639;
    public static final int useLogo = 2131231640;
    public static final int withText = 2131231649;
    /**
     * Last and highest value, 2131231673; it stays below the lowest in StringRes, 2131558402, and
     * above the highest in DrawableRes, 2131165343, so the three classes never share a number.
     */
    public static final int wrap_content = 2131231673;

}
