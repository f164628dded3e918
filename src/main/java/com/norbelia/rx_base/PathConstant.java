/*
 * Holds the string and integer constants shared across the app's modules. These are page route
 * paths, the group names those paths start with, gateway group header values, storage names and
 * keys, intent extra keys, and the small integer codes passed under some of those keys. Nothing
 * here is computed. Changing a value changes every reader of the constant, and any code that still
 * matches the old literal stops agreeing with it. Route paths take the form /group/page, and the
 * group-name constants equal the first segment of the routes that use them.
 */
package com.norbelia.rx_base;

public class PathConstant {

    /**
     * Region type codes: ALL is -1 so it cannot collide with the positive codes 1 to 3 that name a
     * specific kind.
     */
    public static final int REGION_TYPE_ALL = -1;
    public static final int REGION_TYPE_PUBLIC = 1;
    public static final int REGION_TYPE_REGION = 2;
    public static final int REGION_TYPE_RECENT_BROWSE = 3;

    /**
     * These two routes start with hik_gx and webview, segments that have no group-name constant of
     * their own in this class.
     */
    public static final String INIT_PATH = "/hik_gx/init";
    public static final String WEBVIEW_PATH = "/webview/H5";

    public static final String VISITOR_REGISTER_MANAGER = "register_manager";
    /**
     * Shares its last segment, visitor-entry, with VISITOR_LIST_PATH, so only the first segment
     * (register_manager or visitor_manager) tells the two routes apart.
     */
    public static final String VISITOR_ZX = "/register_manager/visitor-entry";
    /**
     * Starts with the face_manager segment given by FACE_MANAGER further down, not with
     * register_manager like the route above.
     */
    public static final String FACE_ENTRY = "/face_manager/djh/face-entry";//采集界面

    public static final String OPEN_DOOR_MANAGER = "open_door_manager";
    /**
     * OPEN_DOOR_MODAL, BLUETOOTH_OPEN_DOOR_PATH and QRCODE_PATH all end in /djh/open-door, so the
     * group segment is the only part that picks which of the three pages is meant.
     */
    public static final String OPEN_DOOR_MODAL = "/open_door_manager/djh/open-door";
    public static final String OPEN_DOOR_HISTORY = "/open_door_manager/djh/history";
    public static final String OPEN_DOOR_PATH = "/open_door_manager/open_door/path";
    public static final String REGISTER_FINISH = "/open_door_manager/register_finish";

    public static final String AUTH_MANAGER = "auth_manager";
    public static final String AUTH_NODE_SELECT = "/auth_manager/node/select";
    public static final String AUTH_USER_INFO = "/auth_manager/user-info";
    public static final String USER_FACE_GATHER = "/auth_manager/face-gather";

    public static final String VISITOR_MANAGER = "visitor_manager";
    public static final String VISITOR_DETAIL_PATH = "/visitor_manager/visitor-detail";
    public static final String VISITOR_ORDER_PATH = "/visitor_manager/visitor-order";
    public static final String VISITOR_LIST_PATH = "/visitor_manager/visitor-entry";

    public static final String BLUETOOTH_MANAGER = "bluetooth_manager";
    public static final String BLUETOOTH_OPEN_DOOR_PATH = "/bluetooth_manager/djh/open-door";

    public static final String QRCODE_MANAGER = "qrcode_manager";
    public static final String QRCODE_PATH = "/qrcode_manager/djh/open-door";
    public static final String QRCODE_MODAL_PATH = "/qrcode_manager/direct/open-door";
    public static final String QRCODE_CONTENT_FRAGMENT = "/qrcode_manager/open-door/fragment";

    /**
     * Second route whose first segment equals FACE_MANAGER, alongside FACE_ENTRY near the top.
     */
    public static final String FACE_STATE = "/face_manager/djh/face-state";//采集状态


    public static final String FACE_MANAGER = "face_manager";

    public static final String CALL_MANAGER = "call_manager";
    public static final String CALL_LOGIN = "/call_manager/call-login";
    public static final String CALL_LOGOUT = "/call_manager/call-logout";
    public static final String CALL_INIT = "/call_manager/voip-init";
    public static final String CALL_PERMISSION = "/call_manager/call-permission";
    public static final String CALL_SET = "/call_manager/call-setting";
    public static final String VOIP_TALK = "/call_manager/voip-talk";


    /**
     * Group segment for LIVE_TOGETHER below, the only route here that starts with
     * housemate_manager.
     */
    public static final String HOUSEMATE_MANAGE = "housemate_manager";

    public static final String LIVE_TOGETHER = "/housemate_manager/housemate-list";

    /**
     * Two more auth_manager routes, declared apart from the other AUTH_* constants but sharing the
     * AUTH_MANAGER prefix.
     */
    public static final String PERSON_AUTH = "/auth_manager/person-auth";         //人员认证
    public static final String VISITOR_RECORD = "/auth_manager/visitor-record";   //访客记录
    /**
     * 员工拜访
     */
    public static final String STAFF_VISIT_MANAGER = "staff_visit_manager";
    public static final String STAFF_VISIT = "/staff_visit_manager/staff-visit";


    /**
     * 视频通话
     */
    public static final String VIDEO_MANAGER = "video_manager";
    public static final String VIDEO_ENTRY = "/video_manager/video-entry";


    public static final int APP_TYPE_ZX = 2;
    public static final int APP_TYPE_GX = 1;



    /**
     * 安放平台gw
     */
    public static final String ANFANG_GROUP_HEADER_VALUE = "HIK-SURVEILLANCE";

    /**
     * Further gateway group header values next to the ANFANG one above; the exact text, including
     * case and hyphens, is the whole value.
     */
    public static final String CHEXING_GROUP_HEADER_VALUE = "BANGDAO-PARKING-OPENAPI";
    public static final String RENXING_GROUP_HEADER_VALUE = "HIK-SMART-ACCESS";


    /**
     * Storage name and key used as a pair; changing either string makes lookups go elsewhere, so
     * data stored under the old string is no longer found.
     */
    public static final String SP_NAME_OPEN_DOOR = "open_door";
    public static final String SP_KEY_PROJECT_ID = "sp_key_project_id";

    public static final String SYS_DEBUG_SWITCH = "sys_debug_switch";


    /********************************* intent 前缀********************************/

    public static final String INTENT_FROM_INNER = "intent_from_inner";

    /**
     * 工区ID
     */
    public static final String INTENT_PROJECT_ID = "project_id";


    public static final String INTENT_GATHER_TYPE = "intent_gather_type";
    /**
     * Carries one of the two source type values declared just below: 0 for camera, 1 for album.
     */
    public static final String INTENT_SOURCE_TYPE = "source_type";
    /**
     * 从相机采集
     */
    public static final int INTENT_SOURCE_TYPE_CAMERA = 0;
    /**
     * 从相册采集
     */
    public static final int INTENT_SOURCE_TYPE_ALBUM = 1;
    /**
     * Node type codes run 0 to 3: project and owner here, then the staff and tenant codes
     * documented below.
     */
    public static final int NODE_TYPE_PROJECT = 0;
    public static final int NODE_TYPE_OWNER = 1;
    /**
     * 小区员工
     */
    public static final int NODE_TYPE_STAFF = 2;
    /**
     * 租客
     */
    public static final int NODE_TYPE_TENANT = 3;

    /**
     * A second storage name, separate from SP_NAME_OPEN_DOOR, so door device entries and open-door
     * entries do not share a namespace.
     */
    public static final String SP_NAME_DOOR_DEVICE = "door_device";


    /**
     * Extra keys are matched on their string value, not on the constant name, so sender and reader
     * must both use these constants rather than retyping a literal.
     */
    public static final String INTENT_CALL_PUSH = "intent_call_push";
    public static final String INTENT_CALL_BACK_FACE = "intent_call_back_face";
    public static final String INTENT_CAMERA_ONLY = "intent_camear_only";
    public static final String INTENT_CAMERA_FORWARD_ONLY = "intent_camera_forward_only";
    public static final String INTENT_ONLY_UPLOAD = "intent_only_upload";//只是上传


    /**
     * 访客的id和状态
     */
    public static final String INTENT_VISITOR_ID = "visitor_id";    // 访客的Id
    /**
     * The visitor id and status code keys use the bare values visitor_id and status_code, without
     * the intent_ prefix most keys here carry.
     */
    public static final String INTENT_VISITOR_STATUS_CODE = "status_code";    // 访客的code码

    /**
     * Request code 48 differs from the code 1 that BaseActivity passes with its storage permission
     * request, so the two kinds of result can be told apart.
     */
    public static final int USER_DETAIL_REQUEST_CODE = 48;
    /**
     * 姓名
     */
    public static final String INTENT_USER_NAME = "intent_user_name";
    /**
     * 身份
     */
    public static final String INTENT_USER_TYPE = "intent_user_type";
    /**
     * 已登记人像 id
     */
    public static final String INTENT_FACE_PIC_ID = "intent_face_pic_id";


    /**
     * 房屋id
     */
    public static final String INTENT_HOUSE_ID = "house_id";
    /**
     * 房屋角色
     */
    public static final String INTENT_HOUSE_ROLE = "house_role";


    /**
     * 人像采集状态 0--未登记 1--已登记
     */
    public static final String INTENT_FACE_STATE = "face_state";
    /**
     * Values for INTENT_FACE_STATE; a reader that passes 0 as the default for a missing int extra
     * will treat an absent key as not yet collected.
     */
    public static final int INTENT_FACE_STATE_UNCOLLECT = 0;
    public static final int INTENT_FACE_STATE_COLLECTED = 1;


    /**
     * 采集返回人像URL
     */
    public static final String INTENT_FACE_URL = "intent_face_url";
    public static final String INTENT_FACE_BEAN = "inent_face_bean";

    public static final String INTENT_LIVE_TOGETHER = "intent_live_together";

    /**
     * 通过门禁的蓝牙是否有权限
     */
    public static final String INTENT_HAS_BLUETOOTH_PERMISSION = "intent_has_bluetooth_permission";

    /**
     * 通过门禁的二维码是否有权限
     */
    public static final String INTENT_HAS_QRCODE_PERMISSION = "intent_has_qrcode_permission";


    /**
     * 人员种类
     */
    public static final String INTENT_PERSON_TYPE = "intent_person_type";

    public static final String INTENT_PERSON_SHOW_DELETE = "intent_person_show_delete";

    public static final String INTENT_PERSON_BIG_CATEGORY = "intent_person_big_category";
    public static final String INTENT_PERSON_FACE_DELETE_STATE = "intent_person_face_delete_state";

    /**
     * 人像cell 点击是不是直接弹出采集界面
     */
    public static final String INTENT_SHOW_DIRECT = "intent_show_direct";


    /**
     * 节点
     */
    public static final String INTENT_NODE_ROOT = "intent_node_root";
    public static final String INTENT_NODE_TITLE = "intent_node_title";
    /**
     * 门禁权限 列表
     */
    public static final String INTENT_PERMISSION_LIST = "intent_permission_list";


    /**
     * The key value here is the bare word payload rather than an intent_-prefixed string, and it
     * sits next to a separate key for a bean.
     */
    public static final String INTENT_TRANSMISSION_JSON = "payload";
    public static final String INTENT_TRANSMISSION_BEAN = "intent_transmission_bean";


    public static final String INTENT_IS_FACE_ZHEN_OTHER = "intent_is_fase_zhenxin_other";

    /**
     * 手机号
     */
    public static final String INTENT_USER_PHONE = "intent_user_phone";


    public static final String INTENT_PERSON_ID = "intent_person_id";
    public static final String INTENT_QUERY_REGION = "intent_query_region";
    public static final String INTENT_MULTIPLE_CHOICE = "intent_multiple_choice";

    public static final String INTENT_DEVICE_NAME = "intent_device_name";
    public static final String INTENT_CARD_NUMBER = "intent_card_num";

    public static final String INTENT_ROOM_ID = "intent_room_id";


    /**
     * 进入页面的权限
     */
    public static final String INTENT_PERMISSION = "intent_permission";
    /**
     * Values for INTENT_PERMISSION; the codes 3, 4 and 9 are not contiguous, so each must be
     * tested exactly rather than as a range.
     */
    public static final int PERMISSION_BLUETOOTH = 3;
    public static final int PERMISSION_QR_CODE = 4;
    public static final int PERMISSION_REMOTE = 9;

    public static final String INTENT_ORG_ID = "intent_org_id";
    public static final String INTENT_ORDER_ID = "intent_order_id";
    public static final String INTENT_NODE_PARAMS = "intent_node_params";
    public static final String INTENT_INMATE_BEAN = "intent_inmate_bean";
    public static final String INTENT_WEB_URL = "intent_web_url";
    public static final String INTENT_OPEN_DOOR_RESULT = "intent_open_door_result";
    public static final String INTENT_LAZY_LOAD = "intent_lazy_load";

    public static final String INTENT_WET_TITLE = "intent_web_title";





}
