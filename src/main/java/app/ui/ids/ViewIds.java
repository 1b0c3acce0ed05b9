/*
 * Maps view names to fixed int ID values, which the class comment describes as view IDs and
 * numbers; the class has no methods or state beyond these constants. Each is a compile-time
 * constant, so it can serve as a switch case label, and its value is copied into callers when they
 * are compiled, so a changed value reaches a caller only after recompiling. Every value is written
 * in hex, begins with 0x7f08 and lies between FixedBehind at 0x7f080003 and zxingview at
 * 0x7f0801d3. The entries fall into blocks that are ordered differently, as noted at the start of
 * each block.
 */
package app.ui.ids;

/**
 * 主要是用于记录 View对应的ID和编号
 *
 */

public  final  class  ViewIds {

    /**
     * From here down to rl_title the values rise steadily, and the names follow character-code
     * order, which puts capitalised names such as FixedBehind and Translate ahead of lowercase
     * ones such as action0.
     */
    public static final int FixedBehind = 0x7f080003;
    public static final int FixedFront = 0x7f080004;
    /**
     * Not every value in the run is declared: 0x7f080005, which would sit between FixedFront and
     * MatchLayout, has no constant here.
     */
    public static final int MatchLayout = 0x7f080006;
    public static final int Scale = 0x7f080009;
    public static final int Translate = 0x7f08000a;
    public static final int action0 = 0x7f08000b;
    public static final int action_bar = 0x7f08000c;
    public static final int action_bar_activity_content = 0x7f08000d;
    public static final int action_bar_container = 0x7f08000e;
    public static final int action_bar_root = 0x7f08000f;
    public static final int action_container = 0x7f080013;
    public static final int action_divider = 0x7f080015;
    public static final int action_image = 0x7f080016;
    public static final int action_mode_bar = 0x7f080019;
    public static final int action_mode_bar_stub = 0x7f08001a;
    public static final int action_mode_close_button = 0x7f08001b;
    public static final int activity_chooser_view_content = 0x7f080020;
    public static final int add = 0x7f080023;
    public static final int alertTitle = 0x7f080025;
    public static final int audio_bitrate = 0x7f08002a;
    public static final int base_title = 0x7f080033;
    public static final int bgaqrcode_camera_preview = 0x7f080036;
    public static final int big_window_layout = 0x7f080037;
    public static final int bottom = 0x7f080039;
    public static final int btn_enter = 0x7f080040;
    public static final int btn_take_resource_pics = 0x7f08004b;

    public static final int cl_bottom_panel = 0x7f080062;
    public static final int custom = 0x7f080070;

    public static final int disableHome = 0x7f080086;
    public static final int div_line = 0x7f080087;
    public static final int end_padder = 0x7f080097;
    public static final int fill = 0x7f08009e;
    public static final int guide_indicator = 0x7f0800ac;
    public static final int homeAsUp = 0x7f0800b2;
    public static final int invisible = 0x7f0800cb;
    public static final int item_touch_helper_previous_elevation = 0x7f0800ce;

    public static final int linear_back = 0x7f0800ed;
    public static final int log_check = 0x7f0800f8;
    public static final int mem_change = 0x7f0800fc;
    public static final int never = 0x7f080105;
    public static final int normal = 0x7f080107;

    public static final int parallax = 0x7f080110;
    public static final int percent = 0x7f080115;

    public static final int preview_view = 0x7f08011b;
    public static final int push_button = 0x7f08011f;

    public static final int push_chart_log = 0x7f080120;

    public static final int rbn_page1 = 0x7f080123;
    public static final int rbn_page2 = 0x7f080124;
    public static final int recyclerview = 0x7f080126;

    public static final int rl_title = 0x7f08012d;

    /**
     * From here down to tv_timer_content the entries follow no value order; btn_to_san, at
     * 0x7f08004f, sits between rl_title at 0x7f08012d and stop at 0x7f080158.
     */
    public static final int btn_to_san = 0x7f08004f;
    public static final int stop = 0x7f080158;

    public static final int tv_txt = 0x7f08019a;
    public static final int v_left = 0x7f0801ad;
    public static final int btn_back = 0x7f08003a;
    public static final int tv_pager = 0x7f08018a;
    public static final int tv_content = 0x7f080181;
    public static final int tv_right_title = 0x7f08018d;

    public static final int tv_score = 0x7f08018e;
    public static final int v_ppt_control = 0x7f0801af;
    public static final int viewpager = 0x7f0801cb;
    public static final int video_bitrate = 0x7f0801b8;
    public static final int base_content = 0x7f080031;
    public static final int tv_item = 0x7f080184;
    public static final int v_content_bg = 0x7f0801a7;
    public static final int btn_toggle = 0x7f080050;
    public static final int btn_teaching_live = 0x7f08004c;


    /**
     * fl_container, fl_hightlight and fl_webview_container hold 0x7f0800a2, 0x7f0800a3 and
     * 0x7f0800a4 in name order, though fl_hightlight is declared last of the three.
     */
    public static final int fl_container = 0x7f0800a2;
    public static final int fl_webview_container = 0x7f0800a4;
    public static final int framelayout = 0x7f0800a8;
    /**
     * ibn_clean is one of ten ibn_ constants spread over three places in this class; they are
     * listed in full at ibn_previous.
     */
    public static final int ibn_clean = 0x7f0800b6;
    public static final int iv_back_common = 0x7f0800d1;
    public static final int title_common = 0x7f08016f;
    public static final int iv_close = 0x7f0800d6;
    public static final int doodle_shader_container = 0x7f08008f;
    public static final int highlightview = 0x7f0800b0;
    public static final int btn_right = 0x7f080047;
    public static final int fl_hightlight = 0x7f0800a3;
    public static final int btn_class_resource = 0x7f08003c;
    public static final int doodle_selectable_edit = 0x7f08008e;

    public static final int tv_msg = 0x7f080188;

    public static final int tv_left_title = 0x7f080186;
    public static final int btn_close_ppt_contol = 0x7f08003d;
    public static final int v_bottom = 0x7f0801a4;

    public static final int v_top = 0x7f0801b2;
    public static final int v_bottom_bg_panel = 0x7f0801a5;
    public static final int iv_head = 0x7f0800d9;

    public static final int cb_never_show_again = 0x7f080056;
    public static final int action_menu_divider = 0x7f080017;
    public static final int exit = 0x7f08009a;
    public static final int btn_close_timer = 0x7f08003e;
    /**
     * All ten ibn_ constants, including ibn_clean and ibn_close declared elsewhere, hold
     * 0x7f0800b5 to 0x7f0800be in name order: ibn_change, ibn_clean, ibn_close, ibn_eraser,
     * ibn_highlight, ibn_next, ibn_pen, ibn_previous, ibn_take_pic, ibn_to_scan. Their values
     * therefore follow the names, not this declaration order, in which ibn_previous at 0x7f0800bc
     * comes before ibn_next at 0x7f0800ba.
     */
    public static final int ibn_previous = 0x7f0800bc;
    public static final int ibn_next = 0x7f0800ba;
    public static final int ibn_highlight = 0x7f0800b9;
    public static final int ibn_eraser = 0x7f0800b8;
    public static final int ibn_pen = 0x7f0800bb;
    public static final int ibn_change = 0x7f0800b5;
    public static final int ibn_to_scan = 0x7f0800be;
    public static final int ibn_take_pic = 0x7f0800bd;
    public static final int btn_stop_teaching = 0x7f080049;

    public static final int btn_take_multi_pics = 0x7f08004a;
    public static final int btn_teaching_tools = 0x7f08004e;
    /**
     * tv_teaching_resources at 0x7f080196 is declared before tv_teaching_pics at 0x7f080195; the
     * lower value goes with the name that sorts first.
     */
    public static final int tv_teaching_resources = 0x7f080196;
    public static final int tv_teaching_pics = 0x7f080195;
    public static final int pb_load = 0x7f080114;

    public static final int v_transparent = 0x7f0801b4;
    public static final int tv_name = 0x7f080189;
    public static final int btn_reset_timer = 0x7f080046;
    public static final int btn_start_timer = 0x7f080048;

    public static final int btn_evaluation = 0x7f080041;
    public static final int data_list = 0x7f080072;

    public static final int iv_flash = 0x7f0800d8;
    public static final int diagram_list = 0x7f080082;

    public static final int cpu_change = 0x7f08006d;
    public static final int current_cpu = 0x7f08006e;
    public static final int current_mem = 0x7f08006f;
    public static final int audio_fps = 0x7f08002b;
    public static final int video_fps = 0x7f0801b9;
    public static final int small_window_layout = 0x7f08014a;
    public static final int iv_img = 0x7f0800da;
    /**
     * view_error_btn_back, view_error_btn_retry, view_error_imageView and view_error_txt hold
     * 0x7f0801bf to 0x7f0801c2 in name order, even though retry is declared before back.
     */
    public static final int view_error_btn_retry = 0x7f0801c0;
    public static final int view_error_btn_back = 0x7f0801bf;

    /**
     * ibn_close, at 0x7f0800b7, sits between ibn_clean and ibn_eraser in the ibn_ run described at
     * ibn_previous.
     */
    public static final int ibn_close = 0x7f0800b7;
    public static final int view_error_imageView = 0x7f0801c1;
    public static final int view_error_txt = 0x7f0801c2;
    public static final int iv_back = 0x7f0800d0;
    public static final int ll_back = 0x7f0800f0;
    public static final int ll_tools_details = 0x7f0800f6;
    public static final int ll_resource_details = 0x7f0800f3;
    public static final int ll_menu_btns = 0x7f0800f1;
    public static final int tv_tips = 0x7f080198;
    public static final int tv_timer_content = 0x7f080197;

    /**
     * From here to the end the entries again rise in value and follow the names' character-code
     * order. Their values fill gaps left by the earlier blocks; for example, action_bar_spinner at
     * 0x7f080010 comes right after action_bar_root at 0x7f08000f, so finding whether a value is
     * already taken means checking every block.
     */
    public static final int action_bar_spinner = 0x7f080010;
    public static final int action_bar_subtitle = 0x7f080011;
    public static final int action_bar_title = 0x7f080012;
    public static final int action_context_bar = 0x7f080014;
    public static final int action_menu_presenter = 0x7f080018;
    public static final int action_text = 0x7f08001d;
    public static final int actions = 0x7f08001e;
    public static final int activity_side_menu = 0x7f080021;
    public static final int aiv = 0x7f080024;
    public static final int always = 0x7f080027;
    public static final int async = 0x7f080029;
    public static final int auto = 0x7f08002c;
    public static final int back = 0x7f08002d;
    public static final int base_lin = 0x7f080032;
    public static final int base_title_view = 0x7f080034;
    public static final int beginning = 0x7f080035;
    public static final int blocking = 0x7f080038;
    /**
     * btn_teaching_ppt_contol is the only btn_ entry in this sorted block, and its value,
     * 0x7f08004d, falls between btn_teaching_live and btn_teaching_tools, which are declared
     * earlier.
     */
    public static final int btn_teaching_ppt_contol = 0x7f08004d;
    public static final int button = 0x7f080051;
    public static final int buttonPanel = 0x7f080052;
    public static final int cancel_action = 0x7f080055;
    public static final int center = 0x7f080059;
    /**
     * checkBox and checkbox differ only in case and are separate constants, 0x7f08005d and
     * 0x7f08005e; since both are plain ints, using one in place of the other compiles without
     * complaint.
     */
    public static final int checkBox = 0x7f08005d;
    public static final int checkbox = 0x7f08005e;
    public static final int chronometer = 0x7f08005f;
    public static final int clear = 0x7f080063;
    public static final int close = 0x7f080066;
    public static final int close_relative = 0x7f080067;
    public static final int collapseActionView = 0x7f080068;
    public static final int container = 0x7f08006a;
    public static final int contentPanel = 0x7f08006b;
    public static final int coordinator = 0x7f08006c;
    public static final int customPanel = 0x7f080071;
    public static final int decor_content_parent = 0x7f08007b;
    public static final int default_activity_button = 0x7f08007c;
    public static final int design_bottom_sheet = 0x7f08007d;
    public static final int design_menu_item_action_area = 0x7f08007e;
    public static final int design_menu_item_action_area_stub = 0x7f08007f;
    public static final int design_menu_item_text = 0x7f080080;
    public static final int design_navigation_view = 0x7f080081;
    public static final int dialog_bg = 0x7f080083;
    public static final int doodle_color_selector_container = 0x7f080089;
    public static final int doodle_image_selected = 0x7f08008a;
    public static final int doodle_image_selector_container = 0x7f08008b;
    public static final int doodle_list_image = 0x7f08008c;
    public static final int doodle_seekbar_size = 0x7f08008d;
    public static final int doodle_text_cancel_btn = 0x7f080090;
    public static final int doodle_text_enter_btn = 0x7f080091;
    public static final int doodle_txtview_add = 0x7f080092;
    public static final int doodle_txtview_reduce = 0x7f080093;
    public static final int doodle_txtview_size = 0x7f080094;
    public static final int edit_query = 0x7f080095;
    public static final int end = 0x7f080096;
    public static final int expand_activities_button = 0x7f08009c;
    public static final int expanded_menu = 0x7f08009d;
    public static final int fixed = 0x7f0800a1;
    public static final int forever = 0x7f0800a5;
    public static final int ghost_view = 0x7f0800a9;
    public static final int gone = 0x7f0800aa;
    public static final int guide_viewPager = 0x7f0800ae;
    public static final int hierarchy = 0x7f0800af;
    public static final int home = 0x7f0800b1;
    public static final int icon = 0x7f0800bf;
    public static final int icon_group = 0x7f0800c0;
    public static final int id_left_menu = 0x7f0800c1;
    public static final int id_tag_autolayout_margin = 0x7f0800c2;
    public static final int id_tag_autolayout_padding = 0x7f0800c3;
    public static final int id_tag_autolayout_size = 0x7f0800c4;
    public static final int id_tv_loadingmsg = 0x7f0800c5;
    public static final int ifRoom = 0x7f0800c6;
    public static final int image = 0x7f0800c7;
    public static final int imageButton = 0x7f0800c8;
    public static final int info = 0x7f0800c9;
    public static final int inside = 0x7f0800ca;
    public static final int isexpand = 0x7f0800cc;
    public static final int italic = 0x7f0800cd;
    public static final int largeLabel = 0x7f0800e8;
    public static final int left = 0x7f0800e9;
    public static final int line1 = 0x7f0800eb;
    public static final int line3 = 0x7f0800ec;
    public static final int listMode = 0x7f0800ee;
    public static final int list_item = 0x7f0800ef;
    public static final int loadingImageView = 0x7f0800f7;
    public static final int masked = 0x7f0800fa;
    public static final int media_actions = 0x7f0800fb;
    public static final int message = 0x7f0800fd;
    public static final int middle = 0x7f0800fe;
    public static final int mini = 0x7f080100;
    public static final int multiply = 0x7f080101;
    public static final int navigation_header_container = 0x7f080104;
    public static final int none = 0x7f080106;
    public static final int notification_background = 0x7f080108;
    public static final int notification_main_column = 0x7f080109;
    public static final int notification_main_column_container = 0x7f08010a;
    public static final int opera_button = 0x7f08010e;
    public static final int packed = 0x7f08010f;
    public static final int parent = 0x7f080111;
    public static final int parentPanel = 0x7f080112;
    public static final int parent_matrix = 0x7f080113;
    public static final int pin = 0x7f080117;
    public static final int preview_button = 0x7f08011a;
    public static final int progress_circular = 0x7f08011c;
    public static final int progress_horizontal = 0x7f08011d;
    public static final int pts = 0x7f08011e;
    public static final int push_status_log = 0x7f080121;
    public static final int radio = 0x7f080122;
    public static final int rg_dots = 0x7f080128;
    public static final int right = 0x7f080129;
    public static final int right_icon = 0x7f08012a;
    public static final int right_side = 0x7f08012b;
    public static final int save_image_matrix = 0x7f080130;
    public static final int save_non_transition_alpha = 0x7f080131;
    public static final int save_scale_type = 0x7f080132;
    public static final int screen = 0x7f080134;
    public static final int scrollIndicatorDown = 0x7f080136;
    public static final int scrollIndicatorUp = 0x7f080137;
    public static final int scrollView = 0x7f080138;
    public static final int scrollable = 0x7f080139;
    public static final int search_badge = 0x7f08013a;
    public static final int search_bar = 0x7f08013b;
    public static final int search_button = 0x7f08013c;
    public static final int search_close_btn = 0x7f08013d;
    public static final int search_edit_frame = 0x7f08013e;
    public static final int search_go_btn = 0x7f08013f;
    public static final int search_mag_icon = 0x7f080140;
    public static final int search_plate = 0x7f080141;
    public static final int search_src_text = 0x7f080142;
    public static final int search_voice_btn = 0x7f080143;
    public static final int select_dialog_listview = 0x7f080144;
    public static final int shortcut = 0x7f080145;
    public static final int showCustom = 0x7f080146;
    public static final int showHome = 0x7f080147;
    public static final int showTitle = 0x7f080148;
    public static final int smallLabel = 0x7f080149;
    public static final int snackbar_action = 0x7f08014b;
    public static final int snackbar_text = 0x7f08014c;
    public static final int spacer = 0x7f08014e;
    public static final int split_action_bar = 0x7f08014f;
    public static final int spread = 0x7f080150;
    public static final int spread_inside = 0x7f080151;
    public static final int src_atop = 0x7f080152;
    public static final int src_in = 0x7f080153;
    public static final int src_over = 0x7f080154;
    public static final int start = 0x7f080156;
    public static final int status_bar_latest_event_content = 0x7f080157;
    public static final int submenuarrow = 0x7f08015a;
    public static final int submit_area = 0x7f08015b;
    public static final int tabMode = 0x7f08015e;
    public static final int tag_transition_group = 0x7f080162;
    public static final int text = 0x7f080164;
    public static final int text2 = 0x7f080165;
    public static final int textSpacerNoButtons = 0x7f080166;
    public static final int textSpacerNoTitle = 0x7f080167;
    public static final int text_input_password_toggle = 0x7f080168;
    public static final int text_view_spinner = 0x7f080169;
    public static final int textinput_counter = 0x7f08016a;
    public static final int textinput_error = 0x7f08016b;
    public static final int time = 0x7f08016c;
    public static final int title = 0x7f08016d;
    public static final int titleDividerNoCustom = 0x7f08016e;
    public static final int title_template = 0x7f080170;
    public static final int top = 0x7f080172;
    public static final int topPanel = 0x7f080173;
    public static final int touch_outside = 0x7f080174;
    public static final int transition_current_scene = 0x7f080175;
    public static final int transition_layout_save = 0x7f080176;
    public static final int transition_position = 0x7f080177;
    public static final int transition_scene_layoutid_cache = 0x7f080178;
    public static final int transition_transform = 0x7f080179;
    public static final int tv_bottom_compare = 0x7f08017b;
    public static final int tv_middle_title = 0x7f080187;
    public static final int tv_subtitle = 0x7f080194;
    public static final int tv_title = 0x7f080199;
    public static final int uniform = 0x7f08019e;
    public static final int up = 0x7f08019f;
    public static final int useLogo = 0x7f0801a3;
    public static final int v_bottom_dark_bg = 0x7f0801a6;
    public static final int v_right = 0x7f0801b0;
    public static final int v_title = 0x7f0801b1;
    public static final int v_top_dark_bg = 0x7f0801b3;
    public static final int view_offset_helper = 0x7f0801c3;
    public static final int visible = 0x7f0801cc;
    public static final int withText = 0x7f0801d0;
    public static final int wrap = 0x7f0801d1;
    /**
     * zxingview holds 0x7f0801d3, the highest value in this class.
     */
    public static final int wrap_content = 0x7f0801d2;
    public static final int zxingview = 0x7f0801d3;

}
