package com.norbelia.sunacvisitor;

public final class R {
    private R() {
    }

    public static final class id {
        public static int address_content = com.zalteren.gxsdk.R.id.address_content;
        public static int bottom_layout = com.zalteren.gxsdk.R.id.bottom_layout;
        public static int btn_cancel = com.zalteren.gxsdk.R.id.btn_cancel;
        public static int btn_message = com.zalteren.gxsdk.R.id.btn_message;
        public static int btn_save = com.zalteren.gxsdk.R.id.btn_save;
        public static int btn_share = com.zalteren.gxsdk.R.id.btn_share;
        public static int btn_submit = com.zalteren.gxsdk.R.id.btn_submit;
        public static int btn_visit = com.zalteren.gxsdk.R.id.btn_visit;
        public static int btn_wechat = com.zalteren.gxsdk.R.id.btn_wechat;
        public static int car_group = com.zalteren.gxsdk.R.id.car_group;
        public static int car_layout = com.zalteren.gxsdk.R.id.car_layout;
        public static int car_num_content = com.zalteren.gxsdk.R.id.car_num_content;
        public static int car_tip = com.zalteren.gxsdk.R.id.car_tip;
        public static int content_layout = com.zalteren.gxsdk.R.id.content_layout;
        public static int date_content = com.zalteren.gxsdk.R.id.date_content;
        public static int detail_title = com.zalteren.gxsdk.R.id.detail_title;
        public static int et_id_no = com.zalteren.gxsdk.R.id.et_id_no;
        public static int et_name = com.zalteren.gxsdk.R.id.et_name;
        public static int et_phone = com.zalteren.gxsdk.R.id.et_phone;
        public static int et_plate = com.zalteren.gxsdk.R.id.et_plate;
        public static int face_layout = com.zalteren.gxsdk.R.id.face_layout;
        public static int face_permission_bottom_layout = com.zalteren.gxsdk.R.id.face_permission_bottom_layout;
        public static int face_permission_tip_layout = com.zalteren.gxsdk.R.id.face_permission_tip_layout;
        public static int gv_city_list = com.zalteren.gxsdk.R.id.gv_city_list;
        public static int item_default = com.zalteren.gxsdk.R.id.item_default;
        public static int item_mask = com.zalteren.gxsdk.R.id.item_mask;
        public static int item_name = com.zalteren.gxsdk.R.id.item_name;
        public static int item_phone = com.zalteren.gxsdk.R.id.item_phone;
        public static int item_state = com.zalteren.gxsdk.R.id.item_state;
        public static int item_text = com.zalteren.gxsdk.R.id.item_text;
        public static int item_time = com.zalteren.gxsdk.R.id.item_time;
        public static int item_title = com.zalteren.gxsdk.R.id.item_title;
        public static int iv_qcode = com.zalteren.gxsdk.R.id.iv_qcode;
        public static int list_view = com.zalteren.gxsdk.R.id.list_view;
        public static int ll_down = com.zalteren.gxsdk.R.id.ll_down;
        public static int mask_view = com.zalteren.gxsdk.R.id.mask_view;
        public static int modal_title = com.zalteren.gxsdk.R.id.modal_title;
        public static int name_content = com.zalteren.gxsdk.R.id.name_content;
        public static int qrcode_permission_bottom_layout = com.zalteren.gxsdk.R.id.qrcode_permission_bottom_layout;
        public static int refresh_layout = com.zalteren.gxsdk.R.id.refresh_layout;
        public static int status_icon = com.zalteren.gxsdk.R.id.status_icon;
        public static int title_bar = com.zalteren.gxsdk.R.id.title_bar;
        public static int tv_date = com.zalteren.gxsdk.R.id.tv_date;
        public static int tv_face = com.zalteren.gxsdk.R.id.tv_face;
        public static int tv_id_type = com.zalteren.gxsdk.R.id.tv_id_type;
        public static int tv_name = com.zalteren.gxsdk.R.id.tv_name;
        public static int tv_province = com.zalteren.gxsdk.R.id.tv_province;
        public static int tv_reason = com.zalteren.gxsdk.R.id.tv_reason;
        public static int tv_room = com.zalteren.gxsdk.R.id.tv_room;
        public static int tv_visitor_num = com.zalteren.gxsdk.R.id.tv_visitor_num;
        public static int use_tip = com.zalteren.gxsdk.R.id.use_tip;
        public static int visit_num_content = com.zalteren.gxsdk.R.id.visit_num_content;

        private id() {
        }
    }

    public static final class layout {
        public static int gx_activity_visitor_detail = com.zalteren.gxsdk.R.layout.gx_activity_visitor_detail;
        public static int gx_activity_visitor_list = com.zalteren.gxsdk.R.layout.gx_activity_visitor_list;
        public static int gx_activity_visitor_order = com.zalteren.gxsdk.R.layout.gx_activity_visitor_order;
        public static int gx_carnumber_dialog_city_list = com.zalteren.gxsdk.R.layout.gx_carnumber_dialog_city_list;
        public static int gx_carnumber_layout_city_item = com.zalteren.gxsdk.R.layout.gx_carnumber_layout_city_item;
        public static int gx_item_modal_room_info = com.zalteren.gxsdk.R.layout.gx_item_modal_room_info;
        public static int gx_item_visitor_list = com.zalteren.gxsdk.R.layout.gx_item_visitor_list;
        public static int gx_item_visitor_num = com.zalteren.gxsdk.R.layout.gx_item_visitor_num;
        public static int gx_modal_room_info = com.zalteren.gxsdk.R.layout.gx_modal_room_info;
        public static int gx_modal_share = com.zalteren.gxsdk.R.layout.gx_modal_share;
        public static int gx_modal_visitor_num = com.zalteren.gxsdk.R.layout.gx_modal_visitor_num;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int gx_header_small_icon = com.zalteren.gxsdk.R.mipmap.gx_header_small_icon;
        public static int gx_visit_canceled_icon = com.zalteren.gxsdk.R.mipmap.gx_visit_canceled_icon;
        public static int gx_visit_dated_icon = com.zalteren.gxsdk.R.mipmap.gx_visit_dated_icon;
        public static int gx_visit_visited = com.zalteren.gxsdk.R.mipmap.gx_visit_visited;
        public static int rx_qrcode_placeholder = com.zalteren.gxsdk.R.mipmap.rx_qrcode_placeholder;

        private mipmap() {
        }
    }

    public static final class string {
        public static int gx_cancel_visitor_modal_cancel = com.zalteren.gxsdk.R.string.gx_cancel_visitor_modal_cancel;
        public static int gx_cancel_visitor_modal_content = com.zalteren.gxsdk.R.string.gx_cancel_visitor_modal_content;
        public static int gx_cancel_visitor_modal_submit = com.zalteren.gxsdk.R.string.gx_cancel_visitor_modal_submit;
        public static int gx_save_pic_error_tip = com.zalteren.gxsdk.R.string.gx_save_pic_error_tip;
        public static int gx_save_pic_success_tip = com.zalteren.gxsdk.R.string.gx_save_pic_success_tip;
        public static int gx_use_count = com.zalteren.gxsdk.R.string.gx_use_count;
        public static int gx_visitor_face_taken = com.zalteren.gxsdk.R.string.gx_visitor_face_taken;
        public static int gx_visitor_num = com.zalteren.gxsdk.R.string.gx_visitor_num;
        public static int gx_visitor_select_num_title = com.zalteren.gxsdk.R.string.gx_visitor_select_num_title;
        public static int gx_visitor_select_reason_title = com.zalteren.gxsdk.R.string.gx_visitor_select_reason_title;

        private string() {
        }
    }

    public static final class style {
        public static int gx_carnumber_BottomAnimDialogStyle = com.zalteren.gxsdk.R.style.gx_carnumber_BottomAnimDialogStyle;

        private style() {
        }
    }
}
