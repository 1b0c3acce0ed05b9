/*
 * Holds view identifiers as public int constants for findViewById calls in this package:
 * BaseSplashActivity looks up jump, and SplashDetailsActivity looks up tv_close, tv_title and
 * wb_content. Names follow case-sensitive character order, and the literal values ascend along
 * that order. Sixteen entries, mostly tv_, update_ and version_ names, instead read R.id fields
 * and keep their place by name only. Literal entries are compile-time constants inlined into each
 * class that reads them, while the R.id-backed ones take whatever value those fields hold.
 */
package com.velvalix.frame.guide;

public final class ViewIds {
    /**
     * Case-sensitive ordering puts FixedBehind through Translate first, because upper-case letters
     * sort before lower-case ones. The values run on without a break from Translate (2131230730)
     * to action0 (2131230731).
     */
    public static final int FixedBehind = 2131230723;
    public static final int FixedFront = 2131230724;
    public static final int MatchLayout = 2131230726;
    public static final int Scale = 2131230729;
    public static final int Translate = 2131230730;
    public static final int action0 = 2131230731;
    public static final int action_bar = 2131230732;
    public static final int action_bar_activity_content = 2131230733;
    public static final int action_bar_container = 2131230734;
    public static final int action_bar_root = 2131230735;
    public static final int action_bar_spinner = 2131230736;
    public static final int action_bar_subtitle = 2131230737;
    public static final int action_bar_title = 2131230738;
    public static final int action_container = 2131230739;
    public static final int action_context_bar = 2131230740;
    public static final int action_divider = 2131230741;
    public static final int action_image = 2131230742;
    public static final int action_menu_divider = 2131230743;
    public static final int action_menu_presenter = 2131230744;
    public static final int action_mode_bar = 2131230745;
    public static final int action_mode_bar_stub = 2131230746;
    public static final int action_mode_close_button = 2131230747;
    public static final int action_settings = 2131230748;
    public static final int action_text = 2131230749;
    public static final int actions = 2131230750;
    /**
     * activity_base_guide (2131230751) and activity_splash_details (2131230754) share names with
     * LayoutIds entries but not their values. LayoutIds.activity_splash_details is 2131361832 and
     * is the one passed to setContentView; these view ids serve findViewById.
     */
    public static final int activity_base_guide = 2131230751;
    public static final int activity_chooser_view_content = 2131230752;
    public static final int activity_side_menu = 2131230753;
    public static final int activity_splash_details = 2131230754;
    public static final int add = 2131230755;
    public static final int alertTitle = 2131230757;
    public static final int all = 2131230758;
    public static final int always = 2131230759;
    public static final int async = 2131230761;
    public static final int auto = 2131230764;
    /**
     * base_content, base_lin, base_title and base_title_view are four separate literals with
     * consecutive values, 2131230769 to 2131230772.
     */
    public static final int base_content = 2131230769;
    public static final int base_lin = 2131230770;
    public static final int base_title = 2131230771;
    public static final int base_title_view = 2131230772;
    public static final int beginning = 2131230773;
    public static final int blocking = 2131230776;
    public static final int bottom = 2131230777;
    public static final int button = 2131230801;
    public static final int buttonPanel = 2131230802;
    public static final int cancel_action = 2131230805;
    public static final int center = 2131230809;
    public static final int center_horizontal = 2131230810;
    public static final int center_vertical = 2131230811;
    /**
     * checkBox (2131230813) and checkbox (2131230814) differ only in letter case. Java names are
     * case-sensitive, so each reference resolves to exactly one of them.
     */
    public static final int checkBox = 2131230813;
    public static final int checkbox = 2131230814;
    public static final int chronometer = 2131230815;
    public static final int clip_horizontal = 2131230820;
    public static final int clip_vertical = 2131230821;
    public static final int collapseActionView = 2131230824;
    public static final int container = 2131230826;
    public static final int contentPanel = 2131230827;
    public static final int coordinator = 2131230828;
    public static final int custom = 2131230832;
    public static final int customPanel = 2131230833;
    public static final int decor_content_parent = 2131230843;
    public static final int default_activity_button = 2131230844;
    public static final int design_bottom_sheet = 2131230845;
    public static final int design_menu_item_action_area = 2131230846;
    public static final int design_menu_item_action_area_stub = 2131230847;
    public static final int design_menu_item_text = 2131230848;
    public static final int design_navigation_view = 2131230849;
    public static final int disableHome = 2131230854;
    public static final int div_line = 2131230855;
    public static final int divideline1 = 2131230856;
    public static final int edit_query = 2131230869;
    public static final int end = 2131230870;
    public static final int end_padder = 2131230871;
    public static final int enterAlways = 2131230872;
    public static final int enterAlwaysCollapsed = 2131230873;
    public static final int exitUntilCollapsed = 2131230875;
    public static final int expand_activities_button = 2131230876;
    public static final int expanded_menu = 2131230877;
    public static final int fill = 2131230878;
    public static final int fill_horizontal = 2131230879;
    public static final int fill_vertical = 2131230880;
    public static final int fixed = 2131230881;
    public static final int forever = 2131230885;
    public static final int ghost_view = 2131230889;
    /**
     * guide_jump_view, iv_jump, tv_jump and jump are four distinct ids, and BaseSplashActivity
     * reads only jump. A layout that marks its jump container with any of the others leaves
     * jumpLayout null.
     */
    public static final int guide_indicator = 2131230892;
    public static final int guide_jump_view = 2131230893;
    public static final int guide_viewPager = 2131230894;
    public static final int hierarchy = 2131230895;
    public static final int home = 2131230897;
    public static final int homeAsUp = 2131230898;
    public static final int icon = 2131230911;
    public static final int icon_group = 2131230912;
    public static final int id_left_menu = 2131230913;
    public static final int id_tag_autolayout_margin = 2131230914;
    public static final int id_tag_autolayout_padding = 2131230915;
    public static final int id_tag_autolayout_size = 2131230916;
    public static final int id_tv_loadingmsg = 2131230917;
    public static final int ifRoom = 2131230918;
    public static final int image = 2131230919;
    public static final int imageButton = 2131230920;
    public static final int info = 2131230921;
    public static final int isexpand = 2131230924;
    public static final int italic = 2131230925;
    public static final int item_touch_helper_previous_elevation = 2131230926;
    public static final int iv_bg = 2131230930;
    public static final int iv_jump = 2131230939;
    /**
     * Read from R.id.jump rather than from a literal. BaseSplashActivity.initViews passes it to
     * findViewById on the splash layout, and the view found must be a FrameLayout because the
     * result is assigned to a FrameLayout field.
     */
    public static final int jump = R.id.jump;
    public static final int largeLabel = 2131230952;
    public static final int left = 2131230953;
    public static final int line1 = 2131230955;
    public static final int line3 = 2131230956;
    public static final int listMode = 2131230958;
    public static final int list_item = 2131230959;
    /**
     * ll_progressbar and ll_result read R.id fields, so their position between list_item
     * (2131230959) and loadingImageView (2131230967) does not limit their values.
     */
    public static final int ll_progressbar = R.id.ll_progressbar;
    public static final int ll_result = R.id.ll_result;
    public static final int loadingImageView = 2131230967;
    public static final int masked = 2131230970;
    public static final int media_actions = 2131230971;
    public static final int message = 2131230973;
    public static final int middle = 2131230974;
    public static final int mini = 2131230976;
    public static final int multiply = 2131230977;
    public static final int navigation_header_container = 2131230980;
    public static final int never = 2131230981;
    public static final int none = 2131230982;
    public static final int normal = 2131230983;
    public static final int notification_background = 2131230984;
    public static final int notification_main_column = 2131230985;
    public static final int notification_main_column_container = 2131230986;
    /**
     * number_bar also reads R.id; the literal run goes on around it, from
     * notification_main_column_container (2131230986) to parallax (2131230992).
     */
    public static final int number_bar = R.id.number_bar;
    public static final int parallax = 2131230992;
    public static final int parentPanel = 2131230994;
    public static final int parent_matrix = 2131230995;
    public static final int pin = 2131230999;
    public static final int progress_circular = 2131231004;
    public static final int progress_horizontal = 2131231005;
    public static final int radio = 2131231010;
    public static final int right = 2131231017;
    public static final int right_icon = 2131231018;
    public static final int right_side = 2131231019;
    public static final int rl_title = 2131231021;
    public static final int root = 2131231022;
    public static final int save_image_matrix = 2131231024;
    public static final int save_non_transition_alpha = 2131231025;
    public static final int save_scale_type = 2131231026;
    public static final int screen = 2131231028;
    public static final int scroll = 2131231029;
    public static final int scrollIndicatorDown = 2131231030;
    public static final int scrollIndicatorUp = 2131231031;
    public static final int scrollView = 2131231032;
    public static final int scrollable = 2131231033;
    public static final int search_badge = 2131231034;
    public static final int search_bar = 2131231035;
    public static final int search_button = 2131231036;
    public static final int search_close_btn = 2131231037;
    public static final int search_edit_frame = 2131231038;
    public static final int search_go_btn = 2131231039;
    public static final int search_mag_icon = 2131231040;
    public static final int search_plate = 2131231041;
    public static final int search_src_text = 2131231042;
    public static final int search_voice_btn = 2131231043;
    public static final int select_dialog_listview = 2131231044;
    public static final int shortcut = 2131231045;
    public static final int showCustom = 2131231046;
    public static final int showHome = 2131231047;
    public static final int showTitle = 2131231048;
    public static final int smallLabel = 2131231049;
    public static final int snackbar_action = 2131231051;
    public static final int snackbar_text = 2131231052;
    public static final int snap = 2131231053;
    public static final int spacer = 2131231054;
    public static final int split_action_bar = 2131231055;
    public static final int src_atop = 2131231058;
    public static final int src_in = 2131231059;
    public static final int src_over = 2131231060;
    public static final int start = 2131231062;
    public static final int status_bar_latest_event_content = 2131231063;
    public static final int stub = 2131231065;
    public static final int submenuarrow = 2131231066;
    public static final int submit_area = 2131231067;
    public static final int surface = 2131231068;
    public static final int tabMode = 2131231070;
    public static final int tag_transition_group = 2131231074;
    /**
     * text (2131231076) and text2 (2131231077) are consecutive literals. text2 sorts before
     * textSpacerNoButtons because digits come before letters in character order.
     */
    public static final int text = 2131231076;
    public static final int text2 = 2131231077;
    public static final int textSpacerNoButtons = 2131231078;
    public static final int textSpacerNoTitle = 2131231079;
    public static final int text_input_password_toggle = 2131231080;
    public static final int text_view_spinner = 2131231081;
    public static final int textinput_counter = 2131231082;
    public static final int textinput_error = 2131231083;
    public static final int time = 2131231084;
    /**
     * title (2131231085) is a literal distinct from tv_title. SplashDetailsActivity finds its
     * title TextView with tv_title, so a view carrying only title would not receive page titles.
     */
    public static final int title = 2131231085;
    public static final int titleDividerNoCustom = 2131231086;
    public static final int title_template = 2131231088;
    public static final int top = 2131231090;
    public static final int topPanel = 2131231091;
    public static final int touch_outside = 2131231092;
    public static final int transition_current_scene = 2131231093;
    public static final int transition_layout_save = 2131231094;
    public static final int transition_position = 2131231095;
    public static final int transition_scene_layoutid_cache = 2131231096;
    public static final int transition_transform = 2131231097;
    /**
     * tv_cancel through tv_title read R.id fields, apart from tv_jump, a literal (2131231109) kept
     * in the ascending run. tv_close and tv_title are the close view and title view that
     * SplashDetailsActivity binds.
     */
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_close = R.id.tv_close;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_jump = 2131231109;
    public static final int tv_title = R.id.tv_title;
    /**
     * A space after the dot in R.id. tv_version is legal Java and names the same field as the form
     * without it; the same holds for the update_ and version_ entries below.
     */
    public static final int tv_version = R.id. tv_version;
    public static final int uniform = 2131231134;
    public static final int up = 2131231135;
    public static final int update_image = R.id. update_image;
    public static final int update_message = R.id. update_message;
    /**
     * update_progress is a literal (2131231138), while update_image and update_message beside it
     * read R.id, so the three do not come from one source.
     */
    public static final int update_progress = 2131231138;
    public static final int useLogo = 2131231139;
    public static final int version_date = R.id. version_date;
    public static final int version_size = R.id. version_size;
    /**
     * viewPager (2131231162) is distinct from guide_viewPager (2131230894), and also from view_
     * just below, which reads R.id.
     */
    public static final int viewPager = 2131231162;
    public static final int view_ = R.id.view_;
    public static final int view_offset_helper = 2131231171;
    public static final int visible = 2131231180;
    /**
     * SplashDetailsActivity assigns the view found with this id to a WebView field and configures
     * and loads it at once. The details layout therefore needs a WebView under wb_content; if no
     * view is found, the null result fails at getSettings.
     */
    public static final int wb_content = R.id.wb_content;
    public static final int web = 2131231182;
    public static final int withText = 2131231184;
    /**
     * Closes the list with the largest literal, 2131231186, two above withText (2131231184).
     */
    public static final int wrap_content = 2131231186;
}
