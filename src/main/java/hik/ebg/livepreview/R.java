package hik.ebg.livepreview;

public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int dialog_close_up = com.zalteren.gxsdk.R.anim.dialog_close_up;
        public static int dialog_start_down = com.zalteren.gxsdk.R.anim.dialog_start_down;
    }


    public static final class attr {
        private attr() {
        }

        public static int bbgScaleColor = com.zalteren.gxsdk.R.attr.bbgScaleColor;
        public static int bottomLineColor = com.zalteren.gxsdk.R.attr.bottomLineColor;
        public static int bottomLineStrokeWidth = com.zalteren.gxsdk.R.attr.bottomLineStrokeWidth;
        public static int drawEnabled = com.zalteren.gxsdk.R.attr.drawEnabled;
        public static int lineColor = com.zalteren.gxsdk.R.attr.lineColor;
        public static int lineSize = com.zalteren.gxsdk.R.attr.lineSize;
        public static int middleLineColor = com.zalteren.gxsdk.R.attr.middleLineColor;
        public static int middleLineStrokeWidth = com.zalteren.gxsdk.R.attr.middleLineStrokeWidth;
        public static int scaleLineStrokeWidth = com.zalteren.gxsdk.R.attr.scaleLineStrokeWidth;
        public static int selectBackgroundColor = com.zalteren.gxsdk.R.attr.selectBackgroundColor;
        public static int textColors = com.zalteren.gxsdk.R.attr.textColors;
        public static int textFontSize = com.zalteren.gxsdk.R.attr.textFontSize;
        public static int topLineColor = com.zalteren.gxsdk.R.attr.topLineColor;
        public static int topLineStrokeWidth = com.zalteren.gxsdk.R.attr.topLineStrokeWidth;
        public static int totalTimePerCell = com.zalteren.gxsdk.R.attr.totalTimePerCell;
        public static int widthPerScale = com.zalteren.gxsdk.R.attr.widthPerScale;
    }


    public static final class color {
        private color() {
        }

        public static int pephone_list_bg_gray = com.zalteren.gxsdk.R.color.pephone_list_bg_gray;
        public static int rx_camera_list_title_normal = com.zalteren.gxsdk.R.color.rx_camera_list_title_normal;
        public static int rx_camera_list_title_select = com.zalteren.gxsdk.R.color.rx_camera_list_title_select;
        public static int rx_preview_region_item_text_color = com.zalteren.gxsdk.R.color.rx_preview_region_item_text_color;
        public static int rx_scrawl_bg_bottom = com.zalteren.gxsdk.R.color.rx_scrawl_bg_bottom;
        public static int rx_scrawl_bg_light = com.zalteren.gxsdk.R.color.rx_scrawl_bg_light;
        public static int rx_scrawl_pan_black = com.zalteren.gxsdk.R.color.rx_scrawl_pan_black;
        public static int rx_scrawl_pan_blue = com.zalteren.gxsdk.R.color.rx_scrawl_pan_blue;
        public static int rx_scrawl_pan_green = com.zalteren.gxsdk.R.color.rx_scrawl_pan_green;
        public static int rx_scrawl_pan_purple = com.zalteren.gxsdk.R.color.rx_scrawl_pan_purple;
        public static int rx_scrawl_pan_red = com.zalteren.gxsdk.R.color.rx_scrawl_pan_red;
        public static int rx_scrawl_pan_stroke = com.zalteren.gxsdk.R.color.rx_scrawl_pan_stroke;
        public static int rx_scrawl_pan_white = com.zalteren.gxsdk.R.color.rx_scrawl_pan_white;
        public static int rx_scrawl_pan_yellow = com.zalteren.gxsdk.R.color.rx_scrawl_pan_yellow;
        public static int rx_scrawl_text_color_blue = com.zalteren.gxsdk.R.color.rx_scrawl_text_color_blue;
        public static int rx_scrawl_text_color_white = com.zalteren.gxsdk.R.color.rx_scrawl_text_color_white;
        public static int rx_video_color_text_dark = com.zalteren.gxsdk.R.color.rx_video_color_text_dark;
        public static int rx_video_patrol_text_color = com.zalteren.gxsdk.R.color.rx_video_patrol_text_color;
        public static int rx_video_text_popup = com.zalteren.gxsdk.R.color.rx_video_text_popup;
        public static int rx_video_title_tip_color = com.zalteren.gxsdk.R.color.rx_video_title_tip_color;
        public static int rx_window_empty = com.zalteren.gxsdk.R.color.rx_window_empty;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int ebg_video_grid_space = com.zalteren.gxsdk.R.dimen.ebg_video_grid_space;
        public static int rx_video_playback_window_height = com.zalteren.gxsdk.R.dimen.rx_video_playback_window_height;
        public static int rx_video_window_height = com.zalteren.gxsdk.R.dimen.rx_video_window_height;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int livepreview_normal_region = com.zalteren.gxsdk.R.drawable.livepreview_normal_region;
        public static int livepreview_press_region = com.zalteren.gxsdk.R.drawable.livepreview_press_region;
        public static int livepreview_search = com.zalteren.gxsdk.R.drawable.livepreview_search;
        public static int livepreview_search_history = com.zalteren.gxsdk.R.drawable.livepreview_search_history;
        public static int playback_btn_shadow = com.zalteren.gxsdk.R.drawable.playback_btn_shadow;
        public static int rv_video_play_back_time_tip = com.zalteren.gxsdk.R.drawable.rv_video_play_back_time_tip;
        public static int rx_preview_indicator_drawable = com.zalteren.gxsdk.R.drawable.rx_preview_indicator_drawable;
        public static int rx_preview_region_selector = com.zalteren.gxsdk.R.drawable.rx_preview_region_selector;
        public static int rx_scrawl_pan_black_point_normal = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_black_point_normal;
        public static int rx_scrawl_pan_black_point_selected = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_black_point_selected;
        public static int rx_scrawl_pan_blue_point_normal = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_blue_point_normal;
        public static int rx_scrawl_pan_blue_point_selected = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_blue_point_selected;
        public static int rx_scrawl_pan_green_point_normal = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_green_point_normal;
        public static int rx_scrawl_pan_green_point_selected = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_green_point_selected;
        public static int rx_scrawl_pan_purple_point_normal = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_purple_point_normal;
        public static int rx_scrawl_pan_purple_point_selected = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_purple_point_selected;
        public static int rx_scrawl_pan_red_point_normal = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_red_point_normal;
        public static int rx_scrawl_pan_red_point_selected = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_red_point_selected;
        public static int rx_scrawl_pan_white_point_normal = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_white_point_normal;
        public static int rx_scrawl_pan_white_point_selected = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_white_point_selected;
        public static int rx_scrawl_pan_yello_point_normal = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_yello_point_normal;
        public static int rx_scrawl_pan_yello_point_selected = com.zalteren.gxsdk.R.drawable.rx_scrawl_pan_yello_point_selected;
        public static int rx_video_bg_goto_playback = com.zalteren.gxsdk.R.drawable.rx_video_bg_goto_playback;
        public static int rx_video_chb_bg_fullscreen = com.zalteren.gxsdk.R.drawable.rx_video_chb_bg_fullscreen;
        public static int rx_video_chb_bg_play = com.zalteren.gxsdk.R.drawable.rx_video_chb_bg_play;
        public static int rx_video_chb_bg_sound = com.zalteren.gxsdk.R.drawable.rx_video_chb_bg_sound;
        public static int rx_video_patrol_btn_disable = com.zalteren.gxsdk.R.drawable.rx_video_patrol_btn_disable;
        public static int rx_video_patrol_btn_enable = com.zalteren.gxsdk.R.drawable.rx_video_patrol_btn_enable;
        public static int rx_video_patrol_selector = com.zalteren.gxsdk.R.drawable.rx_video_patrol_selector;
        public static int rx_video_popup_bg = com.zalteren.gxsdk.R.drawable.rx_video_popup_bg;
        public static int rx_video_preview_exchange_camera_drawable = com.zalteren.gxsdk.R.drawable.rx_video_preview_exchange_camera_drawable;
        public static int rx_video_preview_mark_background = com.zalteren.gxsdk.R.drawable.rx_video_preview_mark_background;
        public static int rx_video_record_type_indicator = com.zalteren.gxsdk.R.drawable.rx_video_record_type_indicator;
        public static int rx_video_scale_tip_drawable = com.zalteren.gxsdk.R.drawable.rx_video_scale_tip_drawable;
        public static int rx_video_v_bg_round = com.zalteren.gxsdk.R.drawable.rx_video_v_bg_round;
        public static int scral_yes_or_no_dialog_bg = com.zalteren.gxsdk.R.drawable.scral_yes_or_no_dialog_bg;
        public static int scrawl_backword = com.zalteren.gxsdk.R.drawable.scrawl_backword;
        public static int scrawl_black_checked = com.zalteren.gxsdk.R.drawable.scrawl_black_checked;
        public static int scrawl_black_nor = com.zalteren.gxsdk.R.drawable.scrawl_black_nor;
        public static int scrawl_blue_checked = com.zalteren.gxsdk.R.drawable.scrawl_blue_checked;
        public static int scrawl_blue_nor = com.zalteren.gxsdk.R.drawable.scrawl_blue_nor;
        public static int scrawl_forword = com.zalteren.gxsdk.R.drawable.scrawl_forword;
        public static int scrawl_green_checked = com.zalteren.gxsdk.R.drawable.scrawl_green_checked;
        public static int scrawl_green_nor = com.zalteren.gxsdk.R.drawable.scrawl_green_nor;
        public static int scrawl_pan = com.zalteren.gxsdk.R.drawable.scrawl_pan;
        public static int scrawl_purple_checked = com.zalteren.gxsdk.R.drawable.scrawl_purple_checked;
        public static int scrawl_purple_nor = com.zalteren.gxsdk.R.drawable.scrawl_purple_nor;
        public static int scrawl_radio_button_selector_black = com.zalteren.gxsdk.R.drawable.scrawl_radio_button_selector_black;
        public static int scrawl_radio_button_selector_blue = com.zalteren.gxsdk.R.drawable.scrawl_radio_button_selector_blue;
        public static int scrawl_radio_button_selector_green = com.zalteren.gxsdk.R.drawable.scrawl_radio_button_selector_green;
        public static int scrawl_radio_button_selector_purple = com.zalteren.gxsdk.R.drawable.scrawl_radio_button_selector_purple;
        public static int scrawl_radio_button_selector_red = com.zalteren.gxsdk.R.drawable.scrawl_radio_button_selector_red;
        public static int scrawl_radio_button_selector_white = com.zalteren.gxsdk.R.drawable.scrawl_radio_button_selector_white;
        public static int scrawl_radio_button_selector_yellow = com.zalteren.gxsdk.R.drawable.scrawl_radio_button_selector_yellow;
        public static int scrawl_red_checked = com.zalteren.gxsdk.R.drawable.scrawl_red_checked;
        public static int scrawl_red_nor = com.zalteren.gxsdk.R.drawable.scrawl_red_nor;
        public static int scrawl_toast_success_bg = com.zalteren.gxsdk.R.drawable.scrawl_toast_success_bg;
        public static int scrawl_white_checked = com.zalteren.gxsdk.R.drawable.scrawl_white_checked;
        public static int scrawl_white_nor = com.zalteren.gxsdk.R.drawable.scrawl_white_nor;
        public static int scrawl_yellow_checked = com.zalteren.gxsdk.R.drawable.scrawl_yellow_checked;
        public static int scrawl_yellow_nor = com.zalteren.gxsdk.R.drawable.scrawl_yellow_nor;
    }

    public static final class id {
        private id() {
        }

        public static int bottomScrawlMenu = com.zalteren.gxsdk.R.id.bottomScrawlMenu;
        public static int bottom_layout = com.zalteren.gxsdk.R.id.bottom_layout;
        public static int btn = com.zalteren.gxsdk.R.id.btn;
        public static int btn_cancel = com.zalteren.gxsdk.R.id.btn_cancel;
        public static int btn_choose_region = com.zalteren.gxsdk.R.id.btn_choose_region;
        public static int btn_create = com.zalteren.gxsdk.R.id.btn_create;
        public static int btn_delete = com.zalteren.gxsdk.R.id.btn_delete;
        public static int btn_finish = com.zalteren.gxsdk.R.id.btn_finish;
        public static int btn_patrol = com.zalteren.gxsdk.R.id.btn_patrol;
        public static int btn_play_back = com.zalteren.gxsdk.R.id.btn_play_back;
        public static int btn_quality = com.zalteren.gxsdk.R.id.btn_quality;
        public static int btn_scrawl = com.zalteren.gxsdk.R.id.btn_scrawl;
        public static int calendar_view = com.zalteren.gxsdk.R.id.calendar_view;
        public static int camera_container = com.zalteren.gxsdk.R.id.camera_container;
        public static int chb_full_screen = com.zalteren.gxsdk.R.id.chb_full_screen;
        public static int cl_video_area = com.zalteren.gxsdk.R.id.cl_video_area;
        public static int clientSearch = com.zalteren.gxsdk.R.id.clientSearch;
        public static int closeView = com.zalteren.gxsdk.R.id.closeView;
        public static int container = com.zalteren.gxsdk.R.id.container;
        public static int content_container = com.zalteren.gxsdk.R.id.content_container;
        public static int ctrl_bar_realplay = com.zalteren.gxsdk.R.id.ctrl_bar_realplay;
        public static int edit_search = com.zalteren.gxsdk.R.id.edit_search;
        public static int et_mark = com.zalteren.gxsdk.R.id.et_mark;
        public static int et_search_monitor = com.zalteren.gxsdk.R.id.et_search_monitor;
        public static int guide_line = com.zalteren.gxsdk.R.id.guide_line;
        public static int halfHour = com.zalteren.gxsdk.R.id.halfHour;
        public static int hour = com.zalteren.gxsdk.R.id.hour;
        public static int huiCalendar = com.zalteren.gxsdk.R.id.huiCalendar;
        public static int init_title_layout = com.zalteren.gxsdk.R.id.init_title_layout;
        public static int item_cover = com.zalteren.gxsdk.R.id.item_cover;
        public static int item_delete = com.zalteren.gxsdk.R.id.item_delete;
        public static int item_line = com.zalteren.gxsdk.R.id.item_line;
        public static int item_name = com.zalteren.gxsdk.R.id.item_name;
        public static int item_playing_layout = com.zalteren.gxsdk.R.id.item_playing_layout;
        public static int item_tip_icon = com.zalteren.gxsdk.R.id.item_tip_icon;
        public static int ivBackword = com.zalteren.gxsdk.R.id.ivBackword;
        public static int ivClose = com.zalteren.gxsdk.R.id.ivClose;
        public static int ivForword = com.zalteren.gxsdk.R.id.ivForword;
        public static int ivPan = com.zalteren.gxsdk.R.id.ivPan;
        public static int iv_back = com.zalteren.gxsdk.R.id.iv_back;
        public static int iv_camera_thumb = com.zalteren.gxsdk.R.id.iv_camera_thumb;
        public static int iv_clear_all = com.zalteren.gxsdk.R.id.iv_clear_all;
        public static int iv_monitor_picture = com.zalteren.gxsdk.R.id.iv_monitor_picture;
        public static int iv_play = com.zalteren.gxsdk.R.id.iv_play;
        public static int iv_play_area_play = com.zalteren.gxsdk.R.id.iv_play_area_play;
        public static int iv_play_title_left = com.zalteren.gxsdk.R.id.iv_play_title_left;
        public static int iv_search = com.zalteren.gxsdk.R.id.iv_search;
        public static int iv_search_clean = com.zalteren.gxsdk.R.id.iv_search_clean;
        public static int iv_sound = com.zalteren.gxsdk.R.id.iv_sound;
        public static int iv_zoom_in = com.zalteren.gxsdk.R.id.iv_zoom_in;
        public static int iv_zoom_out = com.zalteren.gxsdk.R.id.iv_zoom_out;
        public static int line_vertical = com.zalteren.gxsdk.R.id.line_vertical;
        public static int list_view = com.zalteren.gxsdk.R.id.list_view;
        public static int ll_tab_root = com.zalteren.gxsdk.R.id.ll_tab_root;
        public static int ly_clear_title = com.zalteren.gxsdk.R.id.ly_clear_title;
        public static int mark_title = com.zalteren.gxsdk.R.id.mark_title;
        public static int modal_title = com.zalteren.gxsdk.R.id.modal_title;
        public static int normal_bottom_layout = com.zalteren.gxsdk.R.id.normal_bottom_layout;
        public static int option_btn = com.zalteren.gxsdk.R.id.option_btn;
        public static int patrol_cover = com.zalteren.gxsdk.R.id.patrol_cover;
        public static int pinchImageView = com.zalteren.gxsdk.R.id.pinchImageView;
        public static int project_info_layout = com.zalteren.gxsdk.R.id.project_info_layout;
        public static int qev_realplay = com.zalteren.gxsdk.R.id.qev_realplay;
        public static int radioGroup = com.zalteren.gxsdk.R.id.radioGroup;
        public static int rb_fluent = com.zalteren.gxsdk.R.id.rb_fluent;
        public static int rb_high = com.zalteren.gxsdk.R.id.rb_high;
        public static int rb_standard = com.zalteren.gxsdk.R.id.rb_standard;
        public static int rb_super_high = com.zalteren.gxsdk.R.id.rb_super_high;
        public static int recyclerView = com.zalteren.gxsdk.R.id.recyclerView;
        public static int refresh_layout = com.zalteren.gxsdk.R.id.refresh_layout;
        public static int region_rv = com.zalteren.gxsdk.R.id.region_rv;
        public static int rg_quality_horizontal = com.zalteren.gxsdk.R.id.rg_quality_horizontal;
        public static int rg_quality_vertical = com.zalteren.gxsdk.R.id.rg_quality_vertical;
        public static int rlOffline = com.zalteren.gxsdk.R.id.rlOffline;
        public static int rlPlaying = com.zalteren.gxsdk.R.id.rlPlaying;
        public static int rlTop = com.zalteren.gxsdk.R.id.rlTop;
        public static int rl_isplay = com.zalteren.gxsdk.R.id.rl_isplay;
        public static int rl_search_layout = com.zalteren.gxsdk.R.id.rl_search_layout;
        public static int rl_title = com.zalteren.gxsdk.R.id.rl_title;
        public static int rv_history = com.zalteren.gxsdk.R.id.rv_history;
        public static int rv_region_choose = com.zalteren.gxsdk.R.id.rv_region_choose;
        public static int scrawlView = com.zalteren.gxsdk.R.id.scrawlView;
        public static int scrawl_bottom_layout = com.zalteren.gxsdk.R.id.scrawl_bottom_layout;
        public static int scrawl_title_layout = com.zalteren.gxsdk.R.id.scrawl_title_layout;
        public static int search_layout = com.zalteren.gxsdk.R.id.search_layout;
        public static int sv_realplay = com.zalteren.gxsdk.R.id.sv_realplay;
        public static int swipe_refresh_layout = com.zalteren.gxsdk.R.id.swipe_refresh_layout;
        public static int time_ruler_view = com.zalteren.gxsdk.R.id.time_ruler_view;
        public static int title_arrow = com.zalteren.gxsdk.R.id.title_arrow;
        public static int title_bar = com.zalteren.gxsdk.R.id.title_bar;
        public static int title_layout = com.zalteren.gxsdk.R.id.title_layout;
        public static int title_line = com.zalteren.gxsdk.R.id.title_line;
        public static int tvCancel = com.zalteren.gxsdk.R.id.tvCancel;
        public static int tvCount = com.zalteren.gxsdk.R.id.tvCount;
        public static int tvFinish = com.zalteren.gxsdk.R.id.tvFinish;
        public static int tv_camera_name = com.zalteren.gxsdk.R.id.tv_camera_name;
        public static int tv_cancel = com.zalteren.gxsdk.R.id.tv_cancel;
        public static int tv_dialog_msg = com.zalteren.gxsdk.R.id.tv_dialog_msg;
        public static int tv_dialog_no = com.zalteren.gxsdk.R.id.tv_dialog_no;
        public static int tv_dialog_title = com.zalteren.gxsdk.R.id.tv_dialog_title;
        public static int tv_dialog_yes = com.zalteren.gxsdk.R.id.tv_dialog_yes;
        public static int tv_history_record = com.zalteren.gxsdk.R.id.tv_history_record;
        public static int tv_history_title = com.zalteren.gxsdk.R.id.tv_history_title;
        public static int tv_location = com.zalteren.gxsdk.R.id.tv_location;
        public static int tv_monitor_name = com.zalteren.gxsdk.R.id.tv_monitor_name;
        public static int tv_play_title = com.zalteren.gxsdk.R.id.tv_play_title;
        public static int tv_region_name = com.zalteren.gxsdk.R.id.tv_region_name;
        public static int tv_search_history = com.zalteren.gxsdk.R.id.tv_search_history;
        public static int tv_type = com.zalteren.gxsdk.R.id.tv_type;
        public static int video_time_tip = com.zalteren.gxsdk.R.id.video_time_tip;
        public static int video_title_layout = com.zalteren.gxsdk.R.id.video_title_layout;
        public static int viewPager = com.zalteren.gxsdk.R.id.viewPager;
        public static int view_press = com.zalteren.gxsdk.R.id.view_press;
        public static int zoomView = com.zalteren.gxsdk.R.id.zoomView;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_live_preview = com.zalteren.gxsdk.R.layout.activity_live_preview;
        public static int activity_scrawl = com.zalteren.gxsdk.R.layout.activity_scrawl;
        public static int activity_video_patrol = com.zalteren.gxsdk.R.layout.activity_video_patrol;
        public static int activity_zoom = com.zalteren.gxsdk.R.layout.activity_zoom;
        public static int ebg_video_playback_calendar_fragment = com.zalteren.gxsdk.R.layout.ebg_video_playback_calendar_fragment;
        public static int ebg_video_playback_list_fragment = com.zalteren.gxsdk.R.layout.ebg_video_playback_list_fragment;
        public static int ebg_video_video_play_back_list_item = com.zalteren.gxsdk.R.layout.ebg_video_video_play_back_list_item;
        public static int fragment_preview_container = com.zalteren.gxsdk.R.layout.fragment_preview_container;
        public static int modal_patrol_type = com.zalteren.gxsdk.R.layout.modal_patrol_type;
        public static int monitor_msg_itme_layout = com.zalteren.gxsdk.R.layout.monitor_msg_itme_layout;
        public static int monitor_search_dialog = com.zalteren.gxsdk.R.layout.monitor_search_dialog;
        public static int region_choose_dialog = com.zalteren.gxsdk.R.layout.region_choose_dialog;
        public static int region_choose_item_layout = com.zalteren.gxsdk.R.layout.region_choose_item_layout;
        public static int region_dialog_item_layout = com.zalteren.gxsdk.R.layout.region_dialog_item_layout;
        public static int rx_calender_fragment = com.zalteren.gxsdk.R.layout.rx_calender_fragment;
        public static int rx_item_history = com.zalteren.gxsdk.R.layout.rx_item_history;
        public static int rx_item_search_result = com.zalteren.gxsdk.R.layout.rx_item_search_result;
        public static int rx_preview_camera_item = com.zalteren.gxsdk.R.layout.rx_preview_camera_item;
        public static int rx_preview_camera_list_fragment = com.zalteren.gxsdk.R.layout.rx_preview_camera_list_fragment;
        public static int rx_preview_region_item = com.zalteren.gxsdk.R.layout.rx_preview_region_item;
        public static int rx_preview_region_list_fragment = com.zalteren.gxsdk.R.layout.rx_preview_region_list_fragment;
        public static int rx_preview_video_zoom_view = com.zalteren.gxsdk.R.layout.rx_preview_video_zoom_view;
        public static int rx_scrawl_type_item = com.zalteren.gxsdk.R.layout.rx_scrawl_type_item;
        public static int rx_search_camera_fragment = com.zalteren.gxsdk.R.layout.rx_search_camera_fragment;
        public static int rx_search_history_fragment = com.zalteren.gxsdk.R.layout.rx_search_history_fragment;
        public static int rx_search_result_fragment = com.zalteren.gxsdk.R.layout.rx_search_result_fragment;
        public static int rx_video_play_activity = com.zalteren.gxsdk.R.layout.rx_video_play_activity;
        public static int rx_video_play_back_layout = com.zalteren.gxsdk.R.layout.rx_video_play_back_layout;
        public static int rx_video_play_layout = com.zalteren.gxsdk.R.layout.rx_video_play_layout;
        public static int rx_video_playback_fragment = com.zalteren.gxsdk.R.layout.rx_video_playback_fragment;
        public static int rx_video_popup_video_quality = com.zalteren.gxsdk.R.layout.rx_video_popup_video_quality;
        public static int rx_video_popup_video_quality_horizontal = com.zalteren.gxsdk.R.layout.rx_video_popup_video_quality_horizontal;
        public static int rx_video_realplay_fragment = com.zalteren.gxsdk.R.layout.rx_video_realplay_fragment;
        public static int rx_video_window_menu_bar = com.zalteren.gxsdk.R.layout.rx_video_window_menu_bar;
        public static int scrawl_dialog_yes_or_no = com.zalteren.gxsdk.R.layout.scrawl_dialog_yes_or_no;
        public static int scrawl_toast_success = com.zalteren.gxsdk.R.layout.scrawl_toast_success;
        public static int search_history_item_layout = com.zalteren.gxsdk.R.layout.search_history_item_layout;
    }


    public static final class mipmap {
        private mipmap() {
        }

        public static int bbg_pephone_video_list_offline = com.zalteren.gxsdk.R.mipmap.bbg_pephone_video_list_offline;
        public static int ebg_video_nav_icon_48_close = com.zalteren.gxsdk.R.mipmap.ebg_video_nav_icon_48_close;
        public static int livepreview_broadcast = com.zalteren.gxsdk.R.mipmap.livepreview_broadcast;
        public static int livepreview_clear_history = com.zalteren.gxsdk.R.mipmap.livepreview_clear_history;
        public static int livepreview_down_arrow_icon = com.zalteren.gxsdk.R.mipmap.livepreview_down_arrow_icon;
        public static int livepreview_enlarge = com.zalteren.gxsdk.R.mipmap.livepreview_enlarge;
        public static int livepreview_ic_back = com.zalteren.gxsdk.R.mipmap.livepreview_ic_back;
        public static int livepreview_ic_bofang = com.zalteren.gxsdk.R.mipmap.livepreview_ic_bofang;
        public static int livepreview_ic_close = com.zalteren.gxsdk.R.mipmap.livepreview_ic_close;
        public static int livepreview_ic_reduce = com.zalteren.gxsdk.R.mipmap.livepreview_ic_reduce;
        public static int livepreview_ic_vol = com.zalteren.gxsdk.R.mipmap.livepreview_ic_vol;
        public static int livepreview_loading_icon = com.zalteren.gxsdk.R.mipmap.livepreview_loading_icon;
        public static int livepreview_pic_gesture = com.zalteren.gxsdk.R.mipmap.livepreview_pic_gesture;
        public static int livepreview_pictu_holder = com.zalteren.gxsdk.R.mipmap.livepreview_pictu_holder;
        public static int livepreview_region_menu = com.zalteren.gxsdk.R.mipmap.livepreview_region_menu;
        public static int livepreview_search = com.zalteren.gxsdk.R.mipmap.livepreview_search;
        public static int livepreview_search_clean = com.zalteren.gxsdk.R.mipmap.livepreview_search_clean;
        public static int livepreview_title_back = com.zalteren.gxsdk.R.mipmap.livepreview_title_back;
        public static int rv_video_preview_delete_icon = com.zalteren.gxsdk.R.mipmap.rv_video_preview_delete_icon;
        public static int rx_calender_title_delete_icon = com.zalteren.gxsdk.R.mipmap.rx_calender_title_delete_icon;
        public static int rx_icon_48_qiangji = com.zalteren.gxsdk.R.mipmap.rx_icon_48_qiangji;
        public static int rx_pephone_video_list_offline = com.zalteren.gxsdk.R.mipmap.rx_pephone_video_list_offline;
        public static int rx_preview_default_video_cover = com.zalteren.gxsdk.R.mipmap.rx_preview_default_video_cover;
        public static int rx_preview_tab_line = com.zalteren.gxsdk.R.mipmap.rx_preview_tab_line;
        public static int rx_success_icon = com.zalteren.gxsdk.R.mipmap.rx_success_icon;
        public static int rx_video_center_play = com.zalteren.gxsdk.R.mipmap.rx_video_center_play;
        public static int rx_video_center_refresh = com.zalteren.gxsdk.R.mipmap.rx_video_center_refresh;
        public static int rx_video_full_screen = com.zalteren.gxsdk.R.mipmap.rx_video_full_screen;
        public static int rx_video_full_screen_false = com.zalteren.gxsdk.R.mipmap.rx_video_full_screen_false;
        public static int rx_video_ic_zoom_in_nor = com.zalteren.gxsdk.R.mipmap.rx_video_ic_zoom_in_nor;
        public static int rx_video_ic_zoom_out_nor = com.zalteren.gxsdk.R.mipmap.rx_video_ic_zoom_out_nor;
        public static int rx_video_play_scrawl_icon = com.zalteren.gxsdk.R.mipmap.rx_video_play_scrawl_icon;
        public static int rx_video_preview_back_icon = com.zalteren.gxsdk.R.mipmap.rx_video_preview_back_icon;
        public static int rx_video_preview_check_preview = com.zalteren.gxsdk.R.mipmap.rx_video_preview_check_preview;
        public static int rx_video_preview_check_record = com.zalteren.gxsdk.R.mipmap.rx_video_preview_check_record;
        public static int rx_video_preview_normal_tip_icon = com.zalteren.gxsdk.R.mipmap.rx_video_preview_normal_tip_icon;
        public static int rx_video_preview_playing_tip_icon = com.zalteren.gxsdk.R.mipmap.rx_video_preview_playing_tip_icon;
        public static int rx_video_preview_search_icon = com.zalteren.gxsdk.R.mipmap.rx_video_preview_search_icon;
        public static int rx_video_quality_bg = com.zalteren.gxsdk.R.mipmap.rx_video_quality_bg;
        public static int rx_video_sound_off = com.zalteren.gxsdk.R.mipmap.rx_video_sound_off;
        public static int rx_video_sound_on = com.zalteren.gxsdk.R.mipmap.rx_video_sound_on;
        public static int rx_video_start_play = com.zalteren.gxsdk.R.mipmap.rx_video_start_play;
        public static int rx_video_stop_play = com.zalteren.gxsdk.R.mipmap.rx_video_stop_play;
        public static int scrawl_backword_dis = com.zalteren.gxsdk.R.mipmap.scrawl_backword_dis;
        public static int scrawl_backword_nor = com.zalteren.gxsdk.R.mipmap.scrawl_backword_nor;
        public static int scrawl_forword_dis = com.zalteren.gxsdk.R.mipmap.scrawl_forword_dis;
        public static int scrawl_forword_nor = com.zalteren.gxsdk.R.mipmap.scrawl_forword_nor;
        public static int scrawl_huabi_nor = com.zalteren.gxsdk.R.mipmap.scrawl_huabi_nor;
        public static int scrawl_huabi_sel = com.zalteren.gxsdk.R.mipmap.scrawl_huabi_sel;
    }


    public static final class raw {
        private raw() {
        }

        public static int fragment_shader = com.zalteren.gxsdk.R.raw.fragment_shader;
        public static int vertex_shader = com.zalteren.gxsdk.R.raw.vertex_shader;
    }


    public static final class string {
        private string() {
        }

        public static int app_name_live = com.zalteren.gxsdk.R.string.app_name_live;
        public static int rx_tv_limit_count_tip = com.zalteren.gxsdk.R.string.rx_tv_limit_count_tip;
        public static int rx_video_camera_offline = com.zalteren.gxsdk.R.string.rx_video_camera_offline;
        public static int rx_video_camera_playing = com.zalteren.gxsdk.R.string.rx_video_camera_playing;
        public static int rx_video_ezviz_record_type_cloud = com.zalteren.gxsdk.R.string.rx_video_ezviz_record_type_cloud;
        public static int rx_video_ezviz_record_type_device = com.zalteren.gxsdk.R.string.rx_video_ezviz_record_type_device;
        public static int rx_video_hik_record_type_center = com.zalteren.gxsdk.R.string.rx_video_hik_record_type_center;
        public static int rx_video_hik_record_type_device = com.zalteren.gxsdk.R.string.rx_video_hik_record_type_device;
        public static int rx_video_quality_fluent = com.zalteren.gxsdk.R.string.rx_video_quality_fluent;
        public static int rx_video_quality_high = com.zalteren.gxsdk.R.string.rx_video_quality_high;
        public static int rx_video_quality_standard = com.zalteren.gxsdk.R.string.rx_video_quality_standard;
        public static int rx_video_quality_super = com.zalteren.gxsdk.R.string.rx_video_quality_super;
        public static int rx_video_stream_type_switch = com.zalteren.gxsdk.R.string.rx_video_stream_type_switch;
    }

    public static final class style {
        private style() {
        }

        public static int AppThemeQmui = com.zalteren.gxsdk.R.style.AppThemeQmui;
        public static int BottomAnimDialogStyle = com.zalteren.gxsdk.R.style.BottomAnimDialogStyle;
        public static int FullscreenTheme = com.zalteren.gxsdk.R.style.FullscreenTheme;
        public static int actionSheetDialogAnimation = com.zalteren.gxsdk.R.style.actionSheetDialogAnimation;
        public static int alertDialog = com.zalteren.gxsdk.R.style.alertDialog;
        public static int bottomAnimDialogStyle = com.zalteren.gxsdk.R.style.bottomAnimDialogStyle;
        public static int ebg_video_theme_bg_btn = com.zalteren.gxsdk.R.style.ebg_video_theme_bg_btn;
        public static int loadingdialog_style = com.zalteren.gxsdk.R.style.loadingdialog_style;
        public static int rx_video_anim_popup_bibo = com.zalteren.gxsdk.R.style.rx_video_anim_popup_bibo;
        public static int rx_video_anim_popup_riro = com.zalteren.gxsdk.R.style.rx_video_anim_popup_riro;
        public static int rx_video_chb_base = com.zalteren.gxsdk.R.style.rx_video_chb_base;
        public static int rx_video_chb_ctrl_bar_item = com.zalteren.gxsdk.R.style.rx_video_chb_ctrl_bar_item;
        public static int rx_video_play_tools_bar_icon_style = com.zalteren.gxsdk.R.style.rx_video_play_tools_bar_icon_style;
        public static int rx_video_recycler_base_style = com.zalteren.gxsdk.R.style.rx_video_recycler_base_style;
        public static int rx_video_style_chb_big_font = com.zalteren.gxsdk.R.style.rx_video_style_chb_big_font;
        public static int scrawl_color_select_radio_button = com.zalteren.gxsdk.R.style.scrawl_color_select_radio_button;
        public static int scrawl_custom_dialog = com.zalteren.gxsdk.R.style.scrawl_custom_dialog;
    }



    public static final class styleable {
        private styleable() {
        }

        public static int[] ScrawlView = com.zalteren.gxsdk.R.styleable.ScrawlView;
        public static int ScrawlView_lineColor = com.zalteren.gxsdk.R.styleable.ScrawlView_lineColor;
        public static int ScrawlView_lineSize = com.zalteren.gxsdk.R.styleable.ScrawlView_lineSize;
        public static int ScrawlView_drawEnabled = com.zalteren.gxsdk.R.styleable.ScrawlView_drawEnabled;
        public static int[] TimeRulerView = com.zalteren.gxsdk.R.styleable.TimeRulerView;
        public static int TimeRulerView_textFontSize = com.zalteren.gxsdk.R.styleable.TimeRulerView_textFontSize;
        public static int TimeRulerView_totalTimePerCell = com.zalteren.gxsdk.R.styleable.TimeRulerView_totalTimePerCell;
        public static int TimeRulerView_textColors = com.zalteren.gxsdk.R.styleable.TimeRulerView_textColors;
        public static int TimeRulerView_bbgScaleColor = com.zalteren.gxsdk.R.styleable.TimeRulerView_bbgScaleColor;
        public static int TimeRulerView_topLineColor = com.zalteren.gxsdk.R.styleable.TimeRulerView_topLineColor;
        public static int TimeRulerView_bottomLineColor = com.zalteren.gxsdk.R.styleable.TimeRulerView_bottomLineColor;
        public static int TimeRulerView_middleLineColor = com.zalteren.gxsdk.R.styleable.TimeRulerView_middleLineColor;
        public static int TimeRulerView_selectBackgroundColor = com.zalteren.gxsdk.R.styleable.TimeRulerView_selectBackgroundColor;
        public static int TimeRulerView_topLineStrokeWidth = com.zalteren.gxsdk.R.styleable.TimeRulerView_topLineStrokeWidth;
        public static int TimeRulerView_bottomLineStrokeWidth = com.zalteren.gxsdk.R.styleable.TimeRulerView_bottomLineStrokeWidth;
        public static int TimeRulerView_middleLineStrokeWidth = com.zalteren.gxsdk.R.styleable.TimeRulerView_middleLineStrokeWidth;
        public static int TimeRulerView_scaleLineStrokeWidth = com.zalteren.gxsdk.R.styleable.TimeRulerView_scaleLineStrokeWidth;
        public static int TimeRulerView_widthPerScale = com.zalteren.gxsdk.R.styleable.TimeRulerView_widthPerScale;
    }
}
