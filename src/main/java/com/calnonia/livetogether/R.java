package com.calnonia.livetogether;

public final class R {
    private R() {
    }

    public static final class color {
        public static int calnonia_live_together_room_info_color = com.zalteren.gxsdk.R.color.calnonia_live_together_room_info_color;

        private color() {
        }
    }

    public static final class id {
        public static int item_default = com.zalteren.gxsdk.R.id.item_default;
        public static int item_title = com.zalteren.gxsdk.R.id.item_title;
        public static int list_view = com.zalteren.gxsdk.R.id.list_view;
        public static int live_together_list_refresh_layout = com.zalteren.gxsdk.R.id.live_together_list_refresh_layout;
        public static int live_together_list_title_bar = com.zalteren.gxsdk.R.id.live_together_list_title_bar;
        public static int live_together_list_view = com.zalteren.gxsdk.R.id.live_together_list_view;
        public static int live_together_tv_item_name = com.zalteren.gxsdk.R.id.live_together_tv_item_name;
        public static int live_together_tv_item_state = com.zalteren.gxsdk.R.id.live_together_tv_item_state;
        public static int live_together_tv_number = com.zalteren.gxsdk.R.id.live_together_tv_number;
        public static int live_together_tv_select_house = com.zalteren.gxsdk.R.id.live_together_tv_select_house;
        public static int relation_layout = com.zalteren.gxsdk.R.id.relation_layout;
        public static int calnonia_live_together_iv_header = com.zalteren.gxsdk.R.id.calnonia_live_together_iv_header;
        public static int calnonia_live_together_tv_face = com.zalteren.gxsdk.R.id.calnonia_live_together_tv_face;
        public static int calnonia_live_together_tv_gender = com.zalteren.gxsdk.R.id.calnonia_live_together_tv_gender;
        public static int calnonia_live_together_tv_head_tip = com.zalteren.gxsdk.R.id.calnonia_live_together_tv_head_tip;
        public static int calnonia_live_together_tv_name = com.zalteren.gxsdk.R.id.calnonia_live_together_tv_name;
        public static int calnonia_live_together_tv_relationship = com.zalteren.gxsdk.R.id.calnonia_live_together_tv_relationship;

        private id() {
        }
    }

    public static final class layout {
        public static int calnonia_activity_live_together_detail = com.zalteren.gxsdk.R.layout.calnonia_activity_live_together_detail;
        public static int calnonia_activity_live_together_list = com.zalteren.gxsdk.R.layout.calnonia_activity_live_together_list;
        public static int calnonia_live_together_item_modal_room_info = com.zalteren.gxsdk.R.layout.calnonia_live_together_item_modal_room_info;
        public static int calnonia_live_together_list_item = com.zalteren.gxsdk.R.layout.calnonia_live_together_list_item;
        public static int calnonia_live_together_modal_room_info = com.zalteren.gxsdk.R.layout.calnonia_live_together_modal_room_info;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int calnonia_default_header_icon = com.zalteren.gxsdk.R.mipmap.calnonia_default_header_icon;
        public static int calnonia_ic_arrow_down = com.zalteren.gxsdk.R.mipmap.calnonia_ic_arrow_down;
        public static int calnonia_ic_arrow_up = com.zalteren.gxsdk.R.mipmap.calnonia_ic_arrow_up;
        public static int calnonia_right_arror_icon = com.zalteren.gxsdk.R.mipmap.calnonia_right_arror_icon;

        private mipmap() {
        }
    }

    public static final class string {
        public static int calnonia_live_together_cancel = com.zalteren.gxsdk.R.string.calnonia_live_together_cancel;
        public static int calnonia_live_together_child = com.zalteren.gxsdk.R.string.calnonia_live_together_child;
        public static int calnonia_live_together_collection_face_finish = com.zalteren.gxsdk.R.string.calnonia_live_together_collection_face_finish;
        public static int calnonia_live_together_collection_face_no = com.zalteren.gxsdk.R.string.calnonia_live_together_collection_face_no;
        public static int calnonia_live_together_face_msg = com.zalteren.gxsdk.R.string.calnonia_live_together_face_msg;
        public static int calnonia_live_together_family = com.zalteren.gxsdk.R.string.calnonia_live_together_family;
        public static int calnonia_live_together_finish = com.zalteren.gxsdk.R.string.calnonia_live_together_finish;
        public static int calnonia_live_together_name = com.zalteren.gxsdk.R.string.calnonia_live_together_name;
        public static int calnonia_live_together_owner = com.zalteren.gxsdk.R.string.calnonia_live_together_owner;
        public static int calnonia_live_together_parent = com.zalteren.gxsdk.R.string.calnonia_live_together_parent;
        public static int calnonia_live_together_partner = com.zalteren.gxsdk.R.string.calnonia_live_together_partner;
        public static int calnonia_live_together_people = com.zalteren.gxsdk.R.string.calnonia_live_together_people;
        public static int calnonia_live_together_people_edit = com.zalteren.gxsdk.R.string.calnonia_live_together_people_edit;
        public static int calnonia_live_together_people_number = com.zalteren.gxsdk.R.string.calnonia_live_together_people_number;
        public static int calnonia_live_together_relation = com.zalteren.gxsdk.R.string.calnonia_live_together_relation;
        public static int calnonia_live_together_sex = com.zalteren.gxsdk.R.string.calnonia_live_together_sex;
        public static int calnonia_live_together_sex_man = com.zalteren.gxsdk.R.string.calnonia_live_together_sex_man;
        public static int calnonia_live_together_sex_woman = com.zalteren.gxsdk.R.string.calnonia_live_together_sex_woman;
        public static int calnonia_live_together_spouse = com.zalteren.gxsdk.R.string.calnonia_live_together_spouse;
        public static int calnonia_live_together_tenant = com.zalteren.gxsdk.R.string.calnonia_live_together_tenant;

        private string() {
        }
    }
}
