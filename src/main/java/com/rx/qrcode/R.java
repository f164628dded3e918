package com.rx.qrcode;

public final class R {
    private R() {
    }

    public static final class id {
        public static int btn_bluetooth = com.zalteren.gxsdk.R.id.btn_bluetooth;
        public static int btn_close = com.zalteren.gxsdk.R.id.btn_close;
        public static int btn_help = com.zalteren.gxsdk.R.id.btn_help;
        public static int btn_refresh = com.zalteren.gxsdk.R.id.btn_refresh;
        public static int container = com.zalteren.gxsdk.R.id.container;
        public static int group = com.zalteren.gxsdk.R.id.group;
        public static int iv_qcode = com.zalteren.gxsdk.R.id.iv_qcode;
        public static int option_btn = com.zalteren.gxsdk.R.id.option_btn;
        public static int permission_layout = com.zalteren.gxsdk.R.id.permission_layout;
        public static int permission_tip_layout = com.zalteren.gxsdk.R.id.permission_tip_layout;
        public static int project_info_layout = com.zalteren.gxsdk.R.id.project_info_layout;
        public static int project_line = com.zalteren.gxsdk.R.id.project_line;
        public static int space_view = com.zalteren.gxsdk.R.id.space_view;
        public static int title_arrow = com.zalteren.gxsdk.R.id.title_arrow;
        public static int title_bar = com.zalteren.gxsdk.R.id.title_bar;
        public static int tv_tip = com.zalteren.gxsdk.R.id.tv_tip;

        private id() {
        }
    }

    public static final class layout {
        public static int rx_activity_qrcode = com.zalteren.gxsdk.R.layout.rx_activity_qrcode;
        public static int rx_fragment_qrcode = com.zalteren.gxsdk.R.layout.rx_fragment_qrcode;
        public static int rx_modal_qr_code_fragment = com.zalteren.gxsdk.R.layout.rx_modal_qr_code_fragment;
        public static int rx_modal_qr_help = com.zalteren.gxsdk.R.layout.rx_modal_qr_help;

        private layout() {
        }
    }
}
