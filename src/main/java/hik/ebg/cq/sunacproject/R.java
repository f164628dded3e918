package hik.ebg.cq.sunacproject;

public final class R {
    private R() {
    }

    public static final class id {
        public static int item_project_name = com.zalteren.gxsdk.R.id.item_project_name;
        public static int item_title = com.zalteren.gxsdk.R.id.item_title;
        public static int list_view = com.zalteren.gxsdk.R.id.list_view;
        public static int refresh_layout = com.zalteren.gxsdk.R.id.refresh_layout;
        public static int title_bar = com.zalteren.gxsdk.R.id.title_bar;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_project_list = com.zalteren.gxsdk.R.layout.fragment_project_list;
        public static int item_project_list = com.zalteren.gxsdk.R.layout.item_project_list;
        public static int rx_item_modal_project_info = com.zalteren.gxsdk.R.layout.rx_item_modal_project_info;
        public static int rx_modal_project_info = com.zalteren.gxsdk.R.layout.rx_modal_project_info;

        private layout() {
        }
    }
}
