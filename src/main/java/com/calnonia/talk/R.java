package com.calnonia.talk;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int cColor;
        public static int cDensity;
        public static int cIsAlpha;
        public static int cIsFill;
        public static int cSpeed;

        static {
            cColor = com.zalteren.gxsdk.R.attr.cColor;
            cDensity = com.zalteren.gxsdk.R.attr.cDensity;
            cIsAlpha = com.zalteren.gxsdk.R.attr.cIsAlpha;
            cIsFill = com.zalteren.gxsdk.R.attr.cIsFill;
            cSpeed = com.zalteren.gxsdk.R.attr.cSpeed;
        }
    }

    public static final class drawable {
        private drawable() {
        }

        public static int calnonia_talk_guide_btn_bg;
        public static int calnonia_talk_voip_bg;

        static {
            calnonia_talk_guide_btn_bg = com.zalteren.gxsdk.R.drawable.calnonia_talk_guide_btn_bg;
            calnonia_talk_voip_bg = com.zalteren.gxsdk.R.drawable.calnonia_talk_voip_bg;
        }
    }

    public static final class id {
        private id() {
        }

        public static int eVideoView;
        public static int fl_video;
        public static int iv_app_capture;
        public static int iv_back;
        public static int iv_check;
        public static int iv_handfree;
        public static int ll_answer;
        public static int ll_app_push;
        public static int ll_bottom;
        public static int ll_handfree;
        public static int ll_hangup;
        public static int ll_unlock;
        public static int rl_default;
        public static int rv_bg_running_capture;
        public static int rv_notice_capture;
        public static int rv_setting;
        public static int scroll_view;
        public static int title_bar;
        public static int tv_app_setting;
        public static int tv_battery_setting;
        public static int tv_bg_run;
        public static int tv_capture_name;
        public static int tv_house_name;
        public static int tv_permission_auth;
        public static int tv_time;
        public static int tv_tip;
        public static int tv_title;

        static {
            eVideoView = com.zalteren.gxsdk.R.id.eVideoView;
            fl_video = com.zalteren.gxsdk.R.id.fl_video;
            iv_app_capture = com.zalteren.gxsdk.R.id.iv_app_capture;
            iv_back = com.zalteren.gxsdk.R.id.iv_back;
            iv_check = com.zalteren.gxsdk.R.id.iv_check;
            iv_handfree = com.zalteren.gxsdk.R.id.iv_handfree;
            ll_answer = com.zalteren.gxsdk.R.id.ll_answer;
            ll_app_push = com.zalteren.gxsdk.R.id.ll_app_push;
            ll_bottom = com.zalteren.gxsdk.R.id.ll_bottom;
            ll_handfree = com.zalteren.gxsdk.R.id.ll_handfree;
            ll_hangup = com.zalteren.gxsdk.R.id.ll_hangup;
            ll_unlock = com.zalteren.gxsdk.R.id.ll_unlock;
            rl_default = com.zalteren.gxsdk.R.id.rl_default;
            rv_bg_running_capture = com.zalteren.gxsdk.R.id.rv_bg_running_capture;
            rv_notice_capture = com.zalteren.gxsdk.R.id.rv_notice_capture;
            rv_setting = com.zalteren.gxsdk.R.id.rv_setting;
            scroll_view = com.zalteren.gxsdk.R.id.scroll_view;
            title_bar = com.zalteren.gxsdk.R.id.title_bar;
            tv_app_setting = com.zalteren.gxsdk.R.id.tv_app_setting;
            tv_battery_setting = com.zalteren.gxsdk.R.id.tv_battery_setting;
            tv_bg_run = com.zalteren.gxsdk.R.id.tv_bg_run;
            tv_capture_name = com.zalteren.gxsdk.R.id.tv_capture_name;
            tv_house_name = com.zalteren.gxsdk.R.id.tv_house_name;
            tv_permission_auth = com.zalteren.gxsdk.R.id.tv_permission_auth;
            tv_time = com.zalteren.gxsdk.R.id.tv_time;
            tv_tip = com.zalteren.gxsdk.R.id.tv_tip;
            tv_title = com.zalteren.gxsdk.R.id.tv_title;
        }
    }

    public static final class layout {
        private layout() {
        }

        public static int calnonia_talk_voip_guide_activity;
        public static int calnonia_talk_voip_item_capture;
        public static int calnonia_talk_voip_set_activity;
        public static int calnonia_talk_voip_set_item;
        public static int calnonia_talk_voip_talk_activity;

        static {
            calnonia_talk_voip_guide_activity = com.zalteren.gxsdk.R.layout.calnonia_talk_voip_guide_activity;
            calnonia_talk_voip_item_capture = com.zalteren.gxsdk.R.layout.calnonia_talk_voip_item_capture;
            calnonia_talk_voip_set_activity = com.zalteren.gxsdk.R.layout.calnonia_talk_voip_set_activity;
            calnonia_talk_voip_set_item = com.zalteren.gxsdk.R.layout.calnonia_talk_voip_set_item;
            calnonia_talk_voip_talk_activity = com.zalteren.gxsdk.R.layout.calnonia_talk_voip_talk_activity;
        }
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int calnonia_talk_back;
        public static int calnonia_talk_default_video;
        public static int calnonia_talk_hangup;
        public static int calnonia_talk_listen;
        public static int calnonia_talk_phone;
        public static int calnonia_talk_setting_close;
        public static int calnonia_talk_setting_open;
        public static int calnonia_talk_speaker;
        public static int calnonia_talk_unlock;
        public static int calnonia_talk_unspeaker;

        static {
            calnonia_talk_back = com.zalteren.gxsdk.R.mipmap.calnonia_talk_back;
            calnonia_talk_default_video = com.zalteren.gxsdk.R.mipmap.calnonia_talk_default_video;
            calnonia_talk_hangup = com.zalteren.gxsdk.R.mipmap.calnonia_talk_hangup;
            calnonia_talk_listen = com.zalteren.gxsdk.R.mipmap.calnonia_talk_listen;
            calnonia_talk_phone = com.zalteren.gxsdk.R.mipmap.calnonia_talk_phone;
            calnonia_talk_setting_close = com.zalteren.gxsdk.R.mipmap.calnonia_talk_setting_close;
            calnonia_talk_setting_open = com.zalteren.gxsdk.R.mipmap.calnonia_talk_setting_open;
            calnonia_talk_speaker = com.zalteren.gxsdk.R.mipmap.calnonia_talk_speaker;
            calnonia_talk_unlock = com.zalteren.gxsdk.R.mipmap.calnonia_talk_unlock;
            calnonia_talk_unspeaker = com.zalteren.gxsdk.R.mipmap.calnonia_talk_unspeaker;
        }
    }

    public static final class string {
        private string() {
        }

        public static int app_name_talk;
        public static int calnonia_talk_app_push_hint;
        public static int calnonia_talk_app_push_switcher;
        public static int calnonia_talk_app_task_lock;
        public static int calnonia_talk_bg_run_hint;
        public static int calnonia_talk_bg_run_setting;
        public static int calnonia_talk_canecel;
        public static int calnonia_talk_change_error;
        public static int calnonia_talk_change_success;
        public static int calnonia_talk_cloud_talk;
        public static int calnonia_talk_dialog_content_close;
        public static int calnonia_talk_dialog_title_close;
        public static int calnonia_talk_enable_bg_run;
        public static int calnonia_talk_guide_hint_head;
        public static int calnonia_talk_no_power_save;
        public static int calnonia_talk_notice_and_permission;
        public static int calnonia_talk_notice_permission;
        public static int calnonia_talk_notict_bg_window;
        public static int calnonia_talk_notification_and_bg_window;
        public static int calnonia_talk_notification_and_bg_window_hint;
        public static int calnonia_talk_power_save_hint;
        public static int calnonia_talk_power_save_setting;
        public static int calnonia_talk_quick_setting;
        public static int calnonia_talk_setting;
        public static int calnonia_talk_sure;
        public static int calnonia_talk_switcher_open;
        public static int calnonia_talk_unlock_error;
        public static int calnonia_talk_unlock_success;
        public static int calnonia_talk_wait_listen;
        public static int calnonia_talk_white_list_hint;

        static {
            app_name_talk = com.zalteren.gxsdk.R.string.app_name_talk;
            calnonia_talk_app_push_hint = com.zalteren.gxsdk.R.string.calnonia_talk_app_push_hint;
            calnonia_talk_app_push_switcher = com.zalteren.gxsdk.R.string.calnonia_talk_app_push_switcher;
            calnonia_talk_app_task_lock = com.zalteren.gxsdk.R.string.calnonia_talk_app_task_lock;
            calnonia_talk_bg_run_hint = com.zalteren.gxsdk.R.string.calnonia_talk_bg_run_hint;
            calnonia_talk_bg_run_setting = com.zalteren.gxsdk.R.string.calnonia_talk_bg_run_setting;
            calnonia_talk_canecel = com.zalteren.gxsdk.R.string.calnonia_talk_canecel;
            calnonia_talk_change_error = com.zalteren.gxsdk.R.string.calnonia_talk_change_error;
            calnonia_talk_change_success = com.zalteren.gxsdk.R.string.calnonia_talk_change_success;
            calnonia_talk_cloud_talk = com.zalteren.gxsdk.R.string.calnonia_talk_cloud_talk;
            calnonia_talk_dialog_content_close = com.zalteren.gxsdk.R.string.calnonia_talk_dialog_content_close;
            calnonia_talk_dialog_title_close = com.zalteren.gxsdk.R.string.calnonia_talk_dialog_title_close;
            calnonia_talk_enable_bg_run = com.zalteren.gxsdk.R.string.calnonia_talk_enable_bg_run;
            calnonia_talk_guide_hint_head = com.zalteren.gxsdk.R.string.calnonia_talk_guide_hint_head;
            calnonia_talk_no_power_save = com.zalteren.gxsdk.R.string.calnonia_talk_no_power_save;
            calnonia_talk_notice_and_permission = com.zalteren.gxsdk.R.string.calnonia_talk_notice_and_permission;
            calnonia_talk_notice_permission = com.zalteren.gxsdk.R.string.calnonia_talk_notice_permission;
            calnonia_talk_notict_bg_window = com.zalteren.gxsdk.R.string.calnonia_talk_notict_bg_window;
            calnonia_talk_notification_and_bg_window = com.zalteren.gxsdk.R.string.calnonia_talk_notification_and_bg_window;
            calnonia_talk_notification_and_bg_window_hint = com.zalteren.gxsdk.R.string.calnonia_talk_notification_and_bg_window_hint;
            calnonia_talk_power_save_hint = com.zalteren.gxsdk.R.string.calnonia_talk_power_save_hint;
            calnonia_talk_power_save_setting = com.zalteren.gxsdk.R.string.calnonia_talk_power_save_setting;
            calnonia_talk_quick_setting = com.zalteren.gxsdk.R.string.calnonia_talk_quick_setting;
            calnonia_talk_setting = com.zalteren.gxsdk.R.string.calnonia_talk_setting;
            calnonia_talk_sure = com.zalteren.gxsdk.R.string.calnonia_talk_sure;
            calnonia_talk_switcher_open = com.zalteren.gxsdk.R.string.calnonia_talk_switcher_open;
            calnonia_talk_unlock_error = com.zalteren.gxsdk.R.string.calnonia_talk_unlock_error;
            calnonia_talk_unlock_success = com.zalteren.gxsdk.R.string.calnonia_talk_unlock_success;
            calnonia_talk_wait_listen = com.zalteren.gxsdk.R.string.calnonia_talk_wait_listen;
            calnonia_talk_white_list_hint = com.zalteren.gxsdk.R.string.calnonia_talk_white_list_hint;
        }
    }

    public static final class style {
        private style() {
        }

        public static int calnonia_talk_voip_guide_ta_button_text;
        public static int calnonia_talk_voip_guide_ta_hint_type;

        static {
            calnonia_talk_voip_guide_ta_button_text = com.zalteren.gxsdk.R.style.calnonia_talk_voip_guide_ta_button_text;
            calnonia_talk_voip_guide_ta_hint_type = com.zalteren.gxsdk.R.style.calnonia_talk_voip_guide_ta_hint_type;
        }
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] mRippleView;
        public static int mRippleView_cColor;
        public static int mRippleView_cDensity;
        public static int mRippleView_cIsAlpha;
        public static int mRippleView_cIsFill;
        public static int mRippleView_cSpeed;

        static {
            mRippleView = com.zalteren.gxsdk.R.styleable.mRippleView;
            mRippleView_cColor = com.zalteren.gxsdk.R.styleable.mRippleView_cColor;
            mRippleView_cSpeed = com.zalteren.gxsdk.R.styleable.mRippleView_cSpeed;
            mRippleView_cDensity = com.zalteren.gxsdk.R.styleable.mRippleView_cDensity;
            mRippleView_cIsFill = com.zalteren.gxsdk.R.styleable.mRippleView_cIsFill;
            mRippleView_cIsAlpha = com.zalteren.gxsdk.R.styleable.mRippleView_cIsAlpha;
        }
    }
}
