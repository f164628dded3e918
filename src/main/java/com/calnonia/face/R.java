package com.calnonia.face;

public final class R {
    private R() {
    }

    public static final class color {
        public static int calnonia_face_color_white = com.zalteren.gxsdk.R.color.calnonia_face_color_white;
        public static int calnonia_face_common_yellow_disable = com.zalteren.gxsdk.R.color.calnonia_face_common_yellow_disable;

        private color() {
        }
    }

    public static final class id {
        public static int capture_layout = com.zalteren.gxsdk.R.id.capture_layout;
        public static int cropView = com.zalteren.gxsdk.R.id.cropView;
        public static int error_state_bottom_layout = com.zalteren.gxsdk.R.id.error_state_bottom_layout;
        public static int fouce_view = com.zalteren.gxsdk.R.id.fouce_view;
        public static int image_back = com.zalteren.gxsdk.R.id.image_back;
        public static int image_flash = com.zalteren.gxsdk.R.id.image_flash;
        public static int image_switch = com.zalteren.gxsdk.R.id.image_switch;
        public static int iv_back = com.zalteren.gxsdk.R.id.iv_back;
        public static int iv_face = com.zalteren.gxsdk.R.id.iv_face;
        public static int iv_more = com.zalteren.gxsdk.R.id.iv_more;
        public static int iv_preview = com.zalteren.gxsdk.R.id.iv_preview;
        public static int jcameraview = com.zalteren.gxsdk.R.id.jcameraview;
        public static int ll_lighting = com.zalteren.gxsdk.R.id.ll_lighting;
        public static int pre_image_back_icon = com.zalteren.gxsdk.R.id.pre_image_back_icon;
        public static int pre_state_bottom_layout = com.zalteren.gxsdk.R.id.pre_state_bottom_layout;
        public static int rl_pre_root = com.zalteren.gxsdk.R.id.rl_pre_root;
        public static int tv_auto = com.zalteren.gxsdk.R.id.tv_auto;
        public static int tv_back = com.zalteren.gxsdk.R.id.tv_back;
        public static int tv_cancel = com.zalteren.gxsdk.R.id.tv_cancel;
        public static int tv_close = com.zalteren.gxsdk.R.id.tv_close;
        public static int tv_delete = com.zalteren.gxsdk.R.id.tv_delete;
        public static int tv_done = com.zalteren.gxsdk.R.id.tv_done;
        public static int tv_error_cancel = com.zalteren.gxsdk.R.id.tv_error_cancel;
        public static int tv_error_retake = com.zalteren.gxsdk.R.id.tv_error_retake;
        public static int tv_face_error = com.zalteren.gxsdk.R.id.tv_face_error;
        public static int tv_goto_pics = com.zalteren.gxsdk.R.id.tv_goto_pics;
        public static int tv_open = com.zalteren.gxsdk.R.id.tv_open;
        public static int tv_pre_confirm = com.zalteren.gxsdk.R.id.tv_pre_confirm;
        public static int tv_pre_retake = com.zalteren.gxsdk.R.id.tv_pre_retake;
        public static int tv_round = com.zalteren.gxsdk.R.id.tv_round;
        public static int tv_take_photo = com.zalteren.gxsdk.R.id.tv_take_photo;
        public static int tv_tip = com.zalteren.gxsdk.R.id.tv_tip;
        public static int video_preview = com.zalteren.gxsdk.R.id.video_preview;

        private id() {
        }
    }

    public static final class layout {
        public static int calnonia_face_activity_camera = com.zalteren.gxsdk.R.layout.calnonia_face_activity_camera;
        public static int calnonia_face_activity_crop = com.zalteren.gxsdk.R.layout.calnonia_face_activity_crop;
        public static int calnonia_face_activity_face_info = com.zalteren.gxsdk.R.layout.calnonia_face_activity_face_info;
        public static int calnonia_face_camera_view = com.zalteren.gxsdk.R.layout.calnonia_face_camera_view;
        public static int calnonia_face_dialog_get_photo = com.zalteren.gxsdk.R.layout.calnonia_face_dialog_get_photo;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int calnonia_face_flash_auto = com.zalteren.gxsdk.R.mipmap.calnonia_face_flash_auto;
        public static int calnonia_face_flash_off = com.zalteren.gxsdk.R.mipmap.calnonia_face_flash_off;

        private mipmap() {
        }
    }

    public static final class string {
        public static int button_delete_next = com.zalteren.gxsdk.R.string.button_delete_next;
        public static int calnonia_face_cancel = com.zalteren.gxsdk.R.string.calnonia_face_cancel;
        public static int calnonia_face_error_album = com.zalteren.gxsdk.R.string.calnonia_face_error_album;
        public static int calnonia_face_no = com.zalteren.gxsdk.R.string.calnonia_face_no;
        public static int calnonia_face_replace_face = com.zalteren.gxsdk.R.string.calnonia_face_replace_face;
        public static int calnonia_face_yes = com.zalteren.gxsdk.R.string.calnonia_face_yes;

        private string() {
        }
    }

    public static final class style {
        public static int Matisse_Dracula = com.zalteren.gxsdk.R.style.Matisse_Dracula;
        public static int calnonia_face_BottomAnimDialogStyle = com.zalteren.gxsdk.R.style.calnonia_face_BottomAnimDialogStyle;

        private style() {
        }
    }
}
