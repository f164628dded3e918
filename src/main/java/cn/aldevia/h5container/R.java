package cn.aldevia.h5container;

public final class R {
    private R() {
    }

    public static final class color {
        public static int color_C9CED4 = com.zalteren.gxsdk.R.color.color_C9CED4;
        public static int color_black = com.zalteren.gxsdk.R.color.color_black;
        public static int textTitleLeft = com.zalteren.gxsdk.R.color.textTitleLeft;
        public static int textTitleRight = com.zalteren.gxsdk.R.color.textTitleRight;

        private color() {
        }
    }

    public static final class dimen {
        public static int title_right_image_padding = com.zalteren.gxsdk.R.dimen.title_right_image_padding;

        private dimen() {
        }
    }

    public static final class id {
        public static int et_password = com.zalteren.gxsdk.R.id.et_password;
        public static int et_username = com.zalteren.gxsdk.R.id.et_username;
        public static int layout_login = com.zalteren.gxsdk.R.id.layout_login;
        public static int line_input_password = com.zalteren.gxsdk.R.id.line_input_password;
        public static int line_input_username = com.zalteren.gxsdk.R.id.line_input_username;
        public static int ll_main = com.zalteren.gxsdk.R.id.ll_main;
        public static int toolbar = com.zalteren.gxsdk.R.id.toolbar;
        public static int toolbar_center_text = com.zalteren.gxsdk.R.id.toolbar_center_text;
        public static int toolbar_left_image = com.zalteren.gxsdk.R.id.toolbar_left_image;
        public static int toolbar_left_item = com.zalteren.gxsdk.R.id.toolbar_left_item;
        public static int toolbar_left_text = com.zalteren.gxsdk.R.id.toolbar_left_text;
        public static int toolbar_loading_progress = com.zalteren.gxsdk.R.id.toolbar_loading_progress;
        public static int toolbar_right_image = com.zalteren.gxsdk.R.id.toolbar_right_image;
        public static int toolbar_right_item = com.zalteren.gxsdk.R.id.toolbar_right_item;
        public static int toolbar_right_text = com.zalteren.gxsdk.R.id.toolbar_right_text;
        public static int tv_error_password = com.zalteren.gxsdk.R.id.tv_error_password;
        public static int tv_error_username = com.zalteren.gxsdk.R.id.tv_error_username;
        public static int tv_get_account = com.zalteren.gxsdk.R.id.tv_get_account;
        public static int web_view = com.zalteren.gxsdk.R.id.web_view;

        private id() {
        }
    }

    public static final class layout {
        public static int dsbrige_activity_h5 = com.zalteren.gxsdk.R.layout.dsbrige_activity_h5;
        public static int dsbrige_activity_login = com.zalteren.gxsdk.R.layout.dsbrige_activity_login;
        public static int dsbrige_activity_splash = com.zalteren.gxsdk.R.layout.dsbrige_activity_splash;
        public static int dsbrige_customer_toolbar = com.zalteren.gxsdk.R.layout.dsbrige_customer_toolbar;

        private layout() {
        }
    }

    public static final class string {
        public static int account_not_exit = com.zalteren.gxsdk.R.string.account_not_exit;
        public static int error_password = com.zalteren.gxsdk.R.string.error_password;
        public static int error_username = com.zalteren.gxsdk.R.string.error_username;
        public static int hint_password_empty = com.zalteren.gxsdk.R.string.hint_password_empty;
        public static int hint_username_empty = com.zalteren.gxsdk.R.string.hint_username_empty;
        public static int netword_error = com.zalteren.gxsdk.R.string.netword_error;
        public static int text_get_account_tips = com.zalteren.gxsdk.R.string.text_get_account_tips;
        public static int text_know = com.zalteren.gxsdk.R.string.text_know;
        public static int text_tips = com.zalteren.gxsdk.R.string.text_tips;

        private string() {
        }
    }

    public static final class style {
        public static int MyToolBar = com.zalteren.gxsdk.R.style.MyToolBar;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CustomToolbar = com.zalteren.gxsdk.R.styleable.CustomToolbar;
        public static int CustomToolbar_centerText = com.zalteren.gxsdk.R.styleable.CustomToolbar_centerText;
        public static int CustomToolbar_centerTextColor = com.zalteren.gxsdk.R.styleable.CustomToolbar_centerTextColor;
        public static int CustomToolbar_centerTextRightImage = com.zalteren.gxsdk.R.styleable.CustomToolbar_centerTextRightImage;
        public static int CustomToolbar_leftItemEnable = com.zalteren.gxsdk.R.styleable.CustomToolbar_leftItemEnable;
        public static int CustomToolbar_leftItemImage = com.zalteren.gxsdk.R.styleable.CustomToolbar_leftItemImage;
        public static int CustomToolbar_leftItemText = com.zalteren.gxsdk.R.styleable.CustomToolbar_leftItemText;
        public static int CustomToolbar_leftItemTextColor = com.zalteren.gxsdk.R.styleable.CustomToolbar_leftItemTextColor;
        public static int CustomToolbar_leftItemTextImage = com.zalteren.gxsdk.R.styleable.CustomToolbar_leftItemTextImage;
        public static int CustomToolbar_leftItemVisibility = com.zalteren.gxsdk.R.styleable.CustomToolbar_leftItemVisibility;
        public static int CustomToolbar_rightItemEnable = com.zalteren.gxsdk.R.styleable.CustomToolbar_rightItemEnable;
        public static int CustomToolbar_rightItemImage = com.zalteren.gxsdk.R.styleable.CustomToolbar_rightItemImage;
        public static int CustomToolbar_rightItemText = com.zalteren.gxsdk.R.styleable.CustomToolbar_rightItemText;
        public static int CustomToolbar_rightItemTextColor = com.zalteren.gxsdk.R.styleable.CustomToolbar_rightItemTextColor;
        public static int CustomToolbar_rightItemVisibility = com.zalteren.gxsdk.R.styleable.CustomToolbar_rightItemVisibility;

        private styleable() {
        }
    }
}
