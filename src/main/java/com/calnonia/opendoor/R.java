package com.calnonia.opendoor;

public final class R {
    private R() {
    }

    public static final class color {
        public static int rx_neutral_30 = com.zalteren.gxsdk.R.color.rx_neutral_30;
        public static int rx_neutral_70 = com.zalteren.gxsdk.R.color.rx_neutral_70;

        private color() {
        }
    }

    public static final class drawable {
        public static int calnonia_device_back_normal_drawable = com.zalteren.gxsdk.R.drawable.calnonia_device_back_normal_drawable;
        public static int calnonia_device_back_selected_drawable = com.zalteren.gxsdk.R.drawable.calnonia_device_back_selected_drawable;
        public static int calnonia_tab_bluetooth_item_selector = com.zalteren.gxsdk.R.drawable.calnonia_tab_bluetooth_item_selector;
        public static int calnonia_tab_item_divider_drawable = com.zalteren.gxsdk.R.drawable.calnonia_tab_item_divider_drawable;
        public static int calnonia_tab_qrcode_item_selector = com.zalteren.gxsdk.R.drawable.calnonia_tab_qrcode_item_selector;
        public static int calnonia_tab_remote_item_selector = com.zalteren.gxsdk.R.drawable.calnonia_tab_remote_item_selector;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottom_layout = com.zalteren.gxsdk.R.id.bottom_layout;
        public static int btn_all = com.zalteren.gxsdk.R.id.btn_all;
        public static int btn_cancel = com.zalteren.gxsdk.R.id.btn_cancel;
        public static int btn_close = com.zalteren.gxsdk.R.id.btn_close;
        public static int btn_finish = com.zalteren.gxsdk.R.id.btn_finish;
        public static int btn_record = com.zalteren.gxsdk.R.id.btn_record;
        public static int btn_sort = com.zalteren.gxsdk.R.id.btn_sort;
        public static int calnonia_open_door_tv_history_name = com.zalteren.gxsdk.R.id.calnonia_open_door_tv_history_name;
        public static int calnonia_open_door_tv_history_time = com.zalteren.gxsdk.R.id.calnonia_open_door_tv_history_time;
        public static int calnonia_open_door_tv_history_type = com.zalteren.gxsdk.R.id.calnonia_open_door_tv_history_type;
        public static int design_bottom_sheet = com.zalteren.gxsdk.R.id.design_bottom_sheet;
        public static int device_list = com.zalteren.gxsdk.R.id.device_list;
        public static int empty_layout = com.zalteren.gxsdk.R.id.empty_layout;
        public static int error_state_device_name_text = com.zalteren.gxsdk.R.id.error_state_device_name_text;
        public static int error_state_retry_btn = com.zalteren.gxsdk.R.id.error_state_retry_btn;
        public static int item_btn_open_door = com.zalteren.gxsdk.R.id.item_btn_open_door;
        public static int item_device_name = com.zalteren.gxsdk.R.id.item_device_name;
        public static int item_img_door_offline = com.zalteren.gxsdk.R.id.item_img_door_offline;
        public static int item_offset_state_icon = com.zalteren.gxsdk.R.id.item_offset_state_icon;
        public static int item_root = com.zalteren.gxsdk.R.id.item_root;
        public static int item_tab_text = com.zalteren.gxsdk.R.id.item_tab_text;
        public static int iv_state = com.zalteren.gxsdk.R.id.iv_state;
        public static int list_empty_layout = com.zalteren.gxsdk.R.id.list_empty_layout;
        public static int list_not_empty_layout = com.zalteren.gxsdk.R.id.list_not_empty_layout;
        public static int list_view = com.zalteren.gxsdk.R.id.list_view;
        public static int ongoing_state_device_name_text = com.zalteren.gxsdk.R.id.ongoing_state_device_name_text;
        public static int open_door_history_calendar_view = com.zalteren.gxsdk.R.id.open_door_history_calendar_view;
        public static int open_door_history_iv_calendar_back = com.zalteren.gxsdk.R.id.open_door_history_iv_calendar_back;
        public static int open_door_history_ly_time = com.zalteren.gxsdk.R.id.open_door_history_ly_time;
        public static int open_door_history_title_bar = com.zalteren.gxsdk.R.id.open_door_history_title_bar;
        public static int option_btn = com.zalteren.gxsdk.R.id.option_btn;
        public static int permission_layout = com.zalteren.gxsdk.R.id.permission_layout;
        public static int refresh_layout = com.zalteren.gxsdk.R.id.refresh_layout;
        public static int remote_open_error_state_layout = com.zalteren.gxsdk.R.id.remote_open_error_state_layout;
        public static int remote_open_init_state_layout = com.zalteren.gxsdk.R.id.remote_open_init_state_layout;
        public static int remote_open_ongoing_state_layout = com.zalteren.gxsdk.R.id.remote_open_ongoing_state_layout;
        public static int remote_open_permission_layout = com.zalteren.gxsdk.R.id.remote_open_permission_layout;
        public static int remote_open_success_state_layout = com.zalteren.gxsdk.R.id.remote_open_success_state_layout;
        public static int search_bar = com.zalteren.gxsdk.R.id.search_bar;
        public static int success_state_device_name_text = com.zalteren.gxsdk.R.id.success_state_device_name_text;
        public static int success_state_retry_btn = com.zalteren.gxsdk.R.id.success_state_retry_btn;
        public static int tab_item_icon = com.zalteren.gxsdk.R.id.tab_item_icon;
        public static int tab_item_text = com.zalteren.gxsdk.R.id.tab_item_text;
        public static int tab_layout = com.zalteren.gxsdk.R.id.tab_layout;
        public static int target_container = com.zalteren.gxsdk.R.id.target_container;
        public static int target_header = com.zalteren.gxsdk.R.id.target_header;
        public static int target_title = com.zalteren.gxsdk.R.id.target_title;
        public static int title_arrow = com.zalteren.gxsdk.R.id.title_arrow;
        public static int title_layout = com.zalteren.gxsdk.R.id.title_layout;
        public static int title_line = com.zalteren.gxsdk.R.id.title_line;
        public static int view_pager = com.zalteren.gxsdk.R.id.view_pager;

        private id() {
        }
    }

    public static final class layout {
        public static int calnonia_activity_open_door_history = com.zalteren.gxsdk.R.layout.calnonia_activity_open_door_history;
        public static int calnonia_activity_open_door_property = com.zalteren.gxsdk.R.layout.calnonia_activity_open_door_property;
        public static int calnonia_activity_register_finish = com.zalteren.gxsdk.R.layout.calnonia_activity_register_finish;
        public static int calnonia_all_device_list_item = com.zalteren.gxsdk.R.layout.calnonia_all_device_list_item;
        public static int calnonia_all_remote_device_list_activity = com.zalteren.gxsdk.R.layout.calnonia_all_remote_device_list_activity;
        public static int calnonia_device_item = com.zalteren.gxsdk.R.layout.calnonia_device_item;
        public static int calnonia_device_item_title = com.zalteren.gxsdk.R.layout.calnonia_device_item_title;
        public static int calnonia_open_door_item_history = com.zalteren.gxsdk.R.layout.calnonia_open_door_item_history;
        public static int calnonia_owner_remote_device_list_fragment = com.zalteren.gxsdk.R.layout.calnonia_owner_remote_device_list_fragment;
        public static int calnonia_property_device_item = com.zalteren.gxsdk.R.layout.calnonia_property_device_item;
        public static int calnonia_property_remote_device_list_fragment = com.zalteren.gxsdk.R.layout.calnonia_property_remote_device_list_fragment;
        public static int calnonia_property_tab_item_layout = com.zalteren.gxsdk.R.layout.calnonia_property_tab_item_layout;
        public static int calnonia_tab_item_layout = com.zalteren.gxsdk.R.layout.calnonia_tab_item_layout;
        public static int rx_open_door_modal_layout = com.zalteren.gxsdk.R.layout.rx_open_door_modal_layout;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int calnonia_device_type_error = com.zalteren.gxsdk.R.mipmap.calnonia_device_type_error;
        public static int calnonia_device_type_success = com.zalteren.gxsdk.R.mipmap.calnonia_device_type_success;
        public static int calnonia_indicator_icon = com.zalteren.gxsdk.R.mipmap.calnonia_indicator_icon;

        private mipmap() {
        }
    }

    public static final class string {
        public static int calnonia_bluetooth_open_lock = com.zalteren.gxsdk.R.string.calnonia_bluetooth_open_lock;
        public static int calnonia_door_open_lock = com.zalteren.gxsdk.R.string.calnonia_door_open_lock;
        public static int calnonia_face_open_lock = com.zalteren.gxsdk.R.string.calnonia_face_open_lock;
        public static int calnonia_qrcode_open_lock = com.zalteren.gxsdk.R.string.calnonia_qrcode_open_lock;
        public static int calnonia_remote_open_lock = com.zalteren.gxsdk.R.string.calnonia_remote_open_lock;
        public static int calnonia_talk_open_lock = com.zalteren.gxsdk.R.string.calnonia_talk_open_lock;

        private string() {
        }
    }
}
