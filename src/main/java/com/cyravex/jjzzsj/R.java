package com.cyravex.jjzzsj;

public final class R {

    private R() {}

    public static final class anim {
        private anim() {}

        public static int slide_in_left = 2130772016;
        public static int slide_in_right = 2130772017;
        public static int slide_out_left = 2130772018;
        public static int slide_out_right = 2130772019;
    }

    public static final class color {
        private color() {}

        public static int accent = 2131034137;
        public static int accent_dark = 2131034138;
        public static int background = 2131034143;
        public static int black = 2131034148;
        public static int bottom_nav_item_color = 2131034149;
        public static int card_background = 2131034160;
        public static int colorAccent = 2131034165;
        public static int colorPrimary = 2131034166;
        public static int colorPrimaryDark = 2131034167;
        public static int divider = 2131034210;
        public static int gray = 2131034215;
        public static int info = 2131034218;
        public static int primary = 2131034872;
        public static int primary_dark = 2131034873;
        public static int primary_light = 2131034876;
        public static int success = 2131034889;
        public static int text_hint = 2131034896;
        public static int text_primary = 2131034897;
        public static int text_secondary = 2131034898;
        public static int todoset_fitness = 2131034899;
        public static int todoset_reading = 2131034900;
        public static int todoset_study = 2131034901;
        public static int todoset_work = 2131034902;
        public static int warning = 2131034905;
        public static int white = 2131034906;
    }

    public static final class dimen {
        private dimen() {}

        public static int calendar_today_stroke_width = 2131099730;
    }

    public static final class drawable {
        private drawable() {}

        public static int background_bottom = 2131165306;
        public static int background_top = 2131165307;
        public static int bg_btn_enable = 2131165308;
        public static int bg_calendar_selected_card = 2131165309;
        public static int bg_calendar_selected_day = 2131165310;
        public static int bg_calendar_today = 2131165311;
        public static int bg_chart_placeholder = 2131165312;
        public static int bg_dialog = 2131165313;
        public static int bg_dialog_card = 2131165314;
        public static int bg_fitness = 2131165315;
        public static int bg_image_selector = 2131165316;
        public static int bg_outlined_button = 2131165317;
        public static int bg_primary_button = 2131165318;
        public static int bg_priority_tag = 2131165319;
        public static int bg_reading = 2131165320;
        public static int bg_rounded_button = 2131165321;
        public static int bg_rounded_rectangle = 2131165322;
        public static int bg_selected_button = 2131165323;
        public static int bg_spinner = 2131165324;
        public static int bg_stats_filter = 2131165325;
        public static int bg_stats_filter_selected = 2131165326;
        public static int bg_stats_tab_selected = 2131165327;
        public static int bg_status_circle = 2131165328;
        public static int bg_status_completed = 2131165329;
        public static int bg_status_interrupted = 2131165330;
        public static int bg_study = 2131165331;
        public static int bg_tab_selected = 2131165332;
        public static int bg_tag = 2131165333;
        public static int bg_theme_radius_25 = 2131165334;
        public static int bg_todoset_color = 2131165335;
        public static int bg_travel = 2131165336;
        public static int bg_unselected_button = 2131165337;
        public static int bg_weekday_circle = 2131165338;
        public static int bg_white_radius_8 = 2131165339;
        public static int bg_work = 2131165340;
        public static int button_bord_bg = 2131165349;
        public static int circle_color_selector = 2131165350;
        public static int circle_selected = 2131165351;
        public static int circle_selected_border = 2131165352;
        public static int circle_selector = 2131165353;
        public static int circle_shape = 2131165354;
        public static int circular_progress_bar = 2131165355;
        public static int circular_progress_bar_background = 2131165356;
        public static int fj_bg = 2131165362;
        public static int ic_add = 2131165363;
        public static int ic_alarm = 2131165364;
        public static int ic_arrow_drop_down = 2131165366;
        public static int ic_arrow_left = 2131165367;
        public static int ic_arrow_right = 2131165368;
        public static int ic_back = 2131165369;
        public static int ic_calendar = 2131165370;
        public static int ic_check = 2131165377;
        public static int ic_chevron_left = 2131165378;
        public static int ic_chevron_right = 2131165379;
        public static int ic_clear = 2131165380;
        public static int ic_delete = 2131165383;
        public static int ic_edit = 2131165384;
        public static int ic_folder = 2131165385;
        public static int ic_launcher_background = 2131165387;
        public static int ic_launcher_foreground = 2131165388;
        public static int ic_mine = 2131165392;
        public static int ic_more_vert = 2131165393;
        public static int ic_pause = 2131165398;
        public static int ic_play = 2131165399;
        public static int ic_play_circle = 2131165400;
        public static int ic_statistics = 2131165402;
        public static int ic_stats = 2131165403;
        public static int ic_stop = 2131165404;
        public static int ic_system = 2131165405;
        public static int ic_target = 2131165406;
        public static int ic_timer = 2131165407;
        public static int ic_todo = 2131165408;
        public static int ic_todoset = 2131165409;
        public static int ic_volume = 2131165410;
        public static int icon_user = 2131165411;
        public static int img_empty_todo = 2131165412;
        public static int launcher_bg = 2131165413;
        public static int protocol_bg = 2131165486;
        public static int rect_selector = 2131165487;
        public static int rounded_rect_selected_border = 2131165488;
        public static int selector_radio_background = 2131165489;
        public static int selector_radio_text = 2131165490;
        public static int shape_circle = 2131165491;
        public static int shape_focus_indicator = 2131165492;
        public static int spinner_background = 2131165493;
    }

    public static final class id {
        private id() {}

        public static int accept_btn = 2131230735;
        public static int action_delete_todo = 2131230781;
        public static int action_delete_todoset = 2131230782;
        public static int action_edit_todo = 2131230784;
        public static int action_edit_todoset = 2131230785;
        public static int action_open_todoset = 2131230792;
        public static int action_start_todo = 2131230793;
        public static int action_statistics_todo = 2131230794;
        public static int action_stats_todoset = 2131230795;
        public static int action_todoFragment_to_todoDetailFragment = 2131230797;
        public static int app_name_tv = 2131230813;
        public static int back_iv = 2131230821;
        public static int bgFitness = 2131230827;
        public static int bgReading = 2131230828;
        public static int bgStudy = 2131230829;
        public static int bgTravel = 2131230830;
        public static int bgWork = 2131230831;
        public static int bottom_navigation = 2131230834;
        public static int btn15Min = 2131230839;
        public static int btn25Min = 2131230840;
        public static int btn35Min = 2131230841;
        public static int btnApply = 2131230842;
        public static int btnCancel = 2131230843;
        public static int btnComplete = 2131230844;
        public static int btnCustomMin = 2131230845;
        public static int btnDeleteTodoSet = 2131230846;
        public static int btnEditTodoSet = 2131230847;
        public static int btnOpenTodoSet = 2131230848;
        public static int btnReset = 2131230849;
        public static int btnSave = 2131230850;
        public static int btnShowHistory = 2131230851;
        public static int btnStartPause = 2131230852;
        public static int btnStatsTodoSet = 2131230853;
        public static int btnStop = 2131230854;
        public static int btnWhiteNoise = 2131230855;
        public static int btn_check_records = 2131230856;
        public static int buttonStart = 2131230858;
        public static int calendar_card = 2131230860;
        public static int calendar_expandable_content = 2131230861;
        public static int calendar_grid = 2131230862;
        public static int calendar_header = 2131230863;
        public static int cardStatistics = 2131230866;
        public static int cardTimerContainer = 2131230867;
        public static int cardTodoSet = 2131230868;
        public static int chart_time_distribution = 2131230878;
        public static int checkBoxCompleted = 2131230879;
        public static int chronometer = 2131230882;
        public static int colorBlue = 2131230890;
        public static int colorCyan = 2131230891;
        public static int colorDeepPurple = 2131230892;
        public static int colorGreen = 2131230893;
        public static int colorIndigo = 2131230894;
        public static int colorLightBlue = 2131230895;
        public static int colorOrange = 2131230896;
        public static int colorPink = 2131230897;
        public static int colorPurple = 2131230898;
        public static int colorRed = 2131230899;
        public static int colorTeal = 2131230900;
        public static int color_background = 2131230901;
        public static int commit_btn = 2131230902;
        public static int content_et = 2131230909;
        public static int content_tv = 2131230910;
        public static int cv_daily_focus = 2131230921;
        public static int cv_mine_menu = 2131230922;
        public static int cv_time_distribution = 2131230923;
        public static int cv_total_focus = 2131230924;
        public static int cv_user_info = 2131230925;
        public static int day_container = 2131230927;
        public static int day_of_week_1 = 2131230928;
        public static int day_of_week_2 = 2131230929;
        public static int day_of_week_3 = 2131230930;
        public static int day_of_week_4 = 2131230931;
        public static int day_of_week_5 = 2131230932;
        public static int day_of_week_6 = 2131230933;
        public static int day_of_week_7 = 2131230934;
        public static int divider = 2131230954;
        public static int etDescription = 2131230978;
        public static int etInputMinutes = 2131230979;
        public static int etName = 2131230980;
        public static int etTitle = 2131230981;
        public static int fabAddTodo = 2131230985;
        public static int fab_add_todoset = 2131230986;
        public static int fragmentContainer = 2131231001;
        public static int groupTomatoes = 2131231011;
        public static int ivSystemBadge = 2131231036;
        public static int ivTodoSetBackground = 2131231037;
        public static int iv_next_day = 2131231038;
        public static int iv_next_distribution = 2131231039;
        public static int iv_next_month = 2131231040;
        public static int iv_prev_day = 2131231041;
        public static int iv_prev_distribution = 2131231042;
        public static int iv_prev_month = 2131231043;
        public static int iv_user_avatar = 2131231044;
        public static int jlmhsj_tv = 2131231045;
        public static int labelCompletedCount = 2131231048;
        public static int layoutStatsSummary = 2131231051;
        public static int llTimerMinutesContainer = 2131231060;
        public static int ll_contact = 2131231061;
        public static int ll_feedback = 2131231062;
        public static int ll_period_tabs = 2131231063;
        public static int ll_privacy = 2131231064;
        public static int nav_graph = 2131231128;
        public static int navigation_mine = 2131231137;
        public static int navigation_stats = 2131231138;
        public static int navigation_todo = 2131231139;
        public static int navigation_todo_set = 2131231140;
        public static int progressBar = 2131231188;
        public static int progressBarHistory = 2131231189;
        public static int progressCompletion = 2131231190;
        public static int radioButton = 2131231194;
        public static int rbCountDown = 2131231196;
        public static int rbCountUp = 2131231197;
        public static int rbNoTimer = 2131231198;
        public static int recyclerViewHistory = 2131231200;
        public static int refuse_btn = 2131231201;
        public static int rgTimerMode = 2131231204;
        public static int rvTodos = 2131231212;
        public static int rvWhiteNoises = 2131231213;
        public static int rv_todosets = 2131231214;
        public static int rv_tomato_records = 2131231215;
        public static int selected_indicator = 2131231238;
        public static int statisticsFragment = 2131231275;
        public static int textViewDescription = 2131231302;
        public static int textViewTimerMode = 2131231303;
        public static int textViewTitle = 2131231304;
        public static int textViewTodayCompletionCount = 2131231305;
        public static int tilDescription = 2131231315;
        public static int tilInputMinutes = 2131231316;
        public static int tilName = 2131231317;
        public static int tilTitle = 2131231318;
        public static int timerProgressBar = 2131231320;
        public static int title_tv = 2131231324;
        public static int todoDetailFragment = 2131231325;
        public static int todoFragment = 2131231326;
        public static int toolbar = 2131231328;
        public static int tvAverageDuration = 2131231340;
        public static int tvCompletedTodos = 2131231341;
        public static int tvCompletedTomatoes = 2131231342;
        public static int tvCompletionCount = 2131231343;
        public static int tvCompletionRate = 2131231344;
        public static int tvCompletionStatus = 2131231345;
        public static int tvCreatedTime = 2131231346;
        public static int tvDescription = 2131231347;
        public static int tvDialogTitle = 2131231348;
        public static int tvEmptyView = 2131231349;
        public static int tvHighPriorityCount = 2131231350;
        public static int tvHistoryLabel = 2131231351;
        public static int tvHistoryRecords = 2131231352;
        public static int tvInProgressTodos = 2131231353;
        public static int tvLowPriorityCount = 2131231354;
        public static int tvMediumPriorityCount = 2131231355;
        public static int tvMinutesOnes = 2131231356;
        public static int tvMinutesTens = 2131231357;
        public static int tvNoChartData = 2131231358;
        public static int tvNoHistoryData = 2131231359;
        public static int tvNoiseName = 2131231360;
        public static int tvNotStartedTodos = 2131231361;
        public static int tvProgress = 2131231362;
        public static int tvSecondsOnes = 2131231363;
        public static int tvSecondsTens = 2131231364;
        public static int tvStatisticsLabel = 2131231365;
        public static int tvStatsAverageDuration = 2131231366;
        public static int tvStatsCompletionCount = 2131231367;
        public static int tvStatsTitle = 2131231368;
        public static int tvStatsTodayCompletionCount = 2131231369;
        public static int tvStatsTotalDuration = 2131231370;
        public static int tvTimerMinutesLabel = 2131231371;
        public static int tvTimerMode = 2131231372;
        public static int tvTimerModeLabel = 2131231373;
        public static int tvTimerStatus = 2131231374;
        public static int tvTitle = 2131231375;
        public static int tvTodayCompletedCount = 2131231376;
        public static int tvTodoCount = 2131231377;
        public static int tvTodoDescription = 2131231378;
        public static int tvTodoSet = 2131231379;
        public static int tvTodoSetDescription = 2131231380;
        public static int tvTodoSetName = 2131231381;
        public static int tvTodoTitle = 2131231382;
        public static int tvTotalDuration = 2131231383;
        public static int tvTotalTodos = 2131231384;
        public static int tvUpdatedTime = 2131231385;
        public static int tv_completed_time = 2131231386;
        public static int tv_daily_avg = 2131231387;
        public static int tv_daily_avg_minutes = 2131231388;
        public static int tv_daily_count = 2131231389;
        public static int tv_daily_duration = 2131231390;
        public static int tv_daily_duration_minutes = 2131231391;
        public static int tv_daily_title = 2131231392;
        public static int tv_day = 2131231393;
        public static int tv_distribution_title = 2131231394;
        public static int tv_duration = 2131231395;
        public static int tv_expand_collapse = 2131231396;
        public static int tv_focus_time = 2131231397;
        public static int tv_item_name = 2131231398;
        public static int tv_item_stats = 2131231399;
        public static int tv_month_year = 2131231400;
        public static int tv_my_todosets = 2131231401;
        public static int tv_no_data = 2131231402;
        public static int tv_no_data_distribution = 2131231403;
        public static int tv_records_title = 2131231404;
        public static int tv_tab_day = 2131231405;
        public static int tv_tab_month = 2131231406;
        public static int tv_tab_week = 2131231407;
        public static int tv_task_title = 2131231408;
        public static int tv_timer_mode = 2131231409;
        public static int tv_title = 2131231410;
        public static int tv_total_count = 2131231411;
        public static int tv_total_duration = 2131231412;
        public static int tv_total_duration_minutes = 2131231413;
        public static int tv_weekday = 2131231414;
        public static int tv_weekday_focus_time = 2131231415;
        public static int tv_weekday_number = 2131231416;
        public static int view_indicator = 2131231423;
        public static int view_progress = 2131231425;
        public static int view_weekday_indicator = 2131231431;
        public static int volumeSeekBar = 2131231434;
        public static int week_header = 2131231435;
        public static int week_view = 2131231436;
    }

    public static final class layout {
        private layout() {}

        public static int activity_calendar = 2131427356;
        public static int activity_feedback = 2131427357;
        public static int activity_launcher = 2131427358;
        public static int activity_main = 2131427359;
        public static int activity_protocol = 2131427360;
        public static int activity_todo_set_detail = 2131427361;
        public static int activity_todo_stats = 2131427362;
        public static int activity_todoset_stats = 2131427363;
        public static int activity_tomato_timer = 2131427364;
        public static int card_todo_statistics = 2131427365;
        public static int debug_stats_card = 2131427367;
        public static int dialog_add_edit_todo = 2131427383;
        public static int dialog_add_edit_todo_set = 2131427384;
        public static int dialog_input_minutes = 2131427385;
        public static int dialog_protocol = 2131427386;
        public static int dialog_todoset_options = 2131427387;
        public static int dialog_white_noise_selection = 2131427388;
        public static int fragment_mine = 2131427389;
        public static int fragment_stats = 2131427390;
        public static int fragment_todo = 2131427391;
        public static int fragment_todo_detail = 2131427392;
        public static int fragment_todoset = 2131427393;
        public static int item_calendar_day = 2131427396;
        public static int item_stats = 2131427397;
        public static int item_todo = 2131427398;
        public static int item_todo_set = 2131427399;
        public static int item_tomato_record = 2131427400;
        public static int item_weekday = 2131427401;
        public static int item_white_noise = 2131427402;
        public static int layout_todo_stats_simple = 2131427403;
    }

    public static final class menu {
        private menu() {}

        public static int bottom_nav_menu = 2131558400;
        public static int bottom_navigation_menu = 2131558401;
        public static int menu_todo_options = 2131558402;
        public static int menu_todoset_detail = 2131558403;
        public static int menu_todoset_options = 2131558404;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_pic = 2131623937;
        public static int ic_launcher_round = 2131623938;
    }

    public static final class navigation {
        private navigation() {}

        public static int nav_graph = 2131689472;
    }

    public static final class raw {
        private raw() {}

        public static int clock_tick = 2131820544;
        public static int forest = 2131820545;
        public static int rain = 2131820546;
        public static int stream = 2131820547;
    }

    public static final class string {
        private string() {}

        public static int about_us = 2131886107;
        public static int add = 2131886108;
        public static int add_todo = 2131886109;
        public static int all = 2131886110;
        public static int app_name = 2131886112;
        public static int avg_focus_time = 2131886114;
        public static int cancel = 2131886128;
        public static int completed_todo_count = 2131886133;
        public static int create_todoset = 2131886134;
        public static int custom = 2131886135;
        public static int custom_upload = 2131886136;
        public static int delete = 2131886137;
        public static int description = 2131886138;
        public static int edit_todoset = 2131886140;
        public static int estimated_time = 2131886143;
        public static int focus_count = 2131886147;
        public static int focus_encourage = 2131886148;
        public static int focus_statistics = 2131886149;
        public static int focus_tip = 2131886150;
        public static int focus_trend = 2131886151;
        public static int hour = 2131886153;
        public static int interrupted_count = 2131886155;
        public static int minute = 2131886195;
        public static int month = 2131886196;
        public static int my_todosets = 2131886259;
        public static int nav_mine = 2131886262;
        public static int nav_stats = 2131886263;
        public static int nav_todo = 2131886264;
        public static int nav_todoset = 2131886265;
        public static int project = 2131886271;
        public static int save = 2131886272;
        public static int select_background = 2131886277;
        public static int select_color = 2131886278;
        public static int settings = 2131886279;
        public static int start_time = 2131886282;
        public static int time_distribution = 2131886284;
        public static int today = 2131886285;
        public static int todo = 2131886286;
        public static int todo_item = 2131886287;
        public static int todo_note = 2131886288;
        public static int todo_set = 2131886289;
        public static int todo_stats = 2131886290;
        public static int todoset = 2131886291;
        public static int todoset_name = 2131886292;
        public static int todoset_stats = 2131886293;
        public static int tomato_timer = 2131886294;
        public static int total_focus_hours = 2131886295;
        public static int total_focus_time = 2131886296;
        public static int user_name = 2131886297;
        public static int view_all = 2131886298;
        public static int view_details = 2131886299;
        public static int week = 2131886300;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_Jjzzsj = 2131951705;
        public static int CustomAlertDialog = 2131951907;
        public static int SimpleTodoDialogTheme = 2131952021;
        public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131952335;
        public static int Theme_Jjzzsj = 2131952170;
        public static int ToolbarTheme = 2131952359;
        public static int Widget_MaterialComponents_Button = 2131952631;
        public static int Widget_MaterialComponents_Button_OutlinedButton = 2131952633;
        public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2131952636;
        public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131952716;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
    }
}
