/*
 * Groups the fixed value sets used by the REST layer as nested enums, each pairing a constant with
 * one wire value, a string or an int, that is read back through a getter. Nothing in this class
 * turns a raw value back into a constant, so callers send getValue() (getStatus() for ReadStatus)
 * and compare raw values themselves. Numeric codes are given explicitly rather than taken from
 * ordinal(), so reordering or inserting constants leaves each code unchanged, while editing a
 * number changes what is sent. Codes repeat across enums, such as 1 for both OwnerType.USER and
 * CreatorType.COMPANY, so a bare int only has meaning next to its enum.
 */
package cn.aldevia.restful;

public class XLinkRestfulEnum {
    /**
     * 消息通知的应用类型
     */
    public enum MsgApplication {
        /**
         * The strings differ from the constant names, for example DEVICE_OPTION gives DeviceDevOps
         * and SMART_PARKING gives Parkinglot, so use getValue() and not name() when building a
         * request.
         */
        VIDEO_SECURITY("VideoSecurity"),
        DEVICE_OPTION("DeviceDevOps"),
        SMART_PARKING("Parkinglot"),
        SMART_THROUGH("AccessControl");
        private String value;

        MsgApplication(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * and 或 or
     */
    public enum Logic {
        /**
         * CommonQuery.E3Query holds one of these to say how the conditions in its where map are
         * combined.
         */
        AND("and"),
        OR("or");
        private String value;

        Logic(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 状态的取值
     */
    public enum ReadStatus {
        /**
         * Codes start at 1, so an int of 0 matches no constant here; the getter is getStatus(),
         * not getValue() as in the other enums.
         */
        UN_READ(1),
        HAS_READ(2);
        private int status;

        ReadStatus(int v) {
            this.status=v;
        }
        public int getStatus(){
            return status;
        }
    }

    public enum PushMessageNotifyType{
        /**
         * Each string equals its constant name, so getValue() and name() give the same text for
         * every constant of this enum.
         */
        VIBRATE("VIBRATE"),SOUND("SOUND"),BOTH("BOTH"),NONE("NONE");
        private String notifyType;

        PushMessageNotifyType(String notifyType) {
            this.notifyType = notifyType;
        }

        public String getValue() {
            return notifyType;
        }
    }

    public enum PushMessageOpenType{
        /**
         * As in PushMessageNotifyType, each string equals its constant name, and both enums have a
         * NONE constant.
         */
        APPLICATION("APPLICATION"),ACTIVITY("ACTIVITY"),URL("URL"),NONE("NONE");
        private String openType;

        PushMessageOpenType(String openType) {
            this.openType = openType;
        }

        public String getValue() {
            return openType;
        }
    }

    /**
     * 统计的数据处理方法
     */
    public enum StatisticMode {
        /**
         * Constant names are lowercase here, so name() gives max, min, avg or sum while getValue()
         * gives the codes 1 to 4.
         */
        max(1),min(2),avg(3),sum(4);
        private int value;

        StatisticMode(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 数值统计的最小单位
     */
    public enum StatisticFineness {
        /**
         * Codes rise with the unit, HOUR 1 up to YEAR 5, so comparing getValue() orders the units
         * from finest to coarsest.
         */
        HOUR(1),DAY(2),WEEK(3),MONTH(4),YEAR(5);
        private int value;

        StatisticFineness(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 插件角色
     */
    public enum PluginRole{
        /**
         * Codes run 1 to 4 in declaration order, from MEMBER to DEALER.
         */
        MEMBER(1),USER(2),DEVICE(3),DEALER(4);
        private int value;

        PluginRole(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * 用户插件邀请方式
     */
    public enum InvitationType{
        USER_ID(1),QR_CODE(2);
        private int value;

        InvitationType(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * OAuth消息创建者类型
      */
    public enum MessageCreatorType {
        USER(1),DEVICE(2);
        private int value;

        MessageCreatorType(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * OAuth消息箱消息类型
     */
    public enum InboxMessageType {
        /**
         * Only one constant, so getValue() is 1 for every instance of this enum.
         */
        NORMAL(1);
        private int value;

        InboxMessageType(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * OAuth消息邀请状态
     */
    public enum InvitationStatus {
        /**
         * Unlike most codes here, PENDING is 0, so an int field left at Java's default of 0 reads
         * as PENDING.
         */
        PENDING(0),ACCEPT(1),DENY(2),INVALID(3),CANCEL(4);
        // 0:待回复,1:同意,2:拒绝,3:过期,4:取消
        private int value;

        InvitationStatus(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * OAuth消息箱Home用户类型
     */
    public enum HomeUserType {
        SUPER_ADMIN(1),ADMIN(2),USER(3),VISITOR(4);
        private int value;

        HomeUserType(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * OAuth消息箱Home类型
     */
    public enum HomeType {
        ADMIN_CREATE(1),USER_CREATE(2);
        private int value;

        HomeType(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * OAuth相关的授权版本
     */
    public enum OauthVersion{
        /**
         * Dots cannot appear in Java identifiers, so the version text is kept in the string value
         * and the names use underscores.
         */
        V1_0("1.0"),V2_0("2.0");
        private String value;

        OauthVersion(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 广播类型为指令或URL
     */
    public enum BroadcastActionType {
        /**
         * URL is 1 and COMMAND is 2; nothing here checks that a URL or command payload goes with
         * the chosen code.
         */
        URL(1),COMMAND(2);

        private int value;

        BroadcastActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 广播消息类型为纯文本
     */
    public enum BroadcastMessageType {
        /**
         * Only one constant, so every broadcast message type sends 1.
         */
        TEXT(1);

        private int value;

        BroadcastMessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum NotifyType{
        NOTIFY(1),WARNING(2);

        private int value;

        NotifyType(int value){
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * Owner类型
     */
    public enum OwnerType{
        /**
         * USER 1 and DEVICE 3 here, while MessageCreatorType uses 1 for USER and 2 for DEVICE, so
         * the same entity has different codes in the two enums.
         */
        USER(1),ADMIN(2),DEVICE(3);
        private int value;
        OwnerType(int v){
            this.value = v;
        }
        public int getValue(){return value;}
    }


    public enum DataPointSource {
        /**
         * UNKNOWN uses -1, the only negative code in this class, so 0 matches no constant of this
         * enum.
         */
        UNKNOWN(-1),DEVICE_POST(1),DYNAMIC_CALC(2),APPLICATION_SET(3);
        private int value;

        DataPointSource(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 创建者类型:公司、用户等
     */
    public enum CreatorType {
        COMPANY(1),
        USER(2);
        private int value;

        CreatorType(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * 数据点类型
     */
    public enum DataPointType {
        /**
         * U_SHORT and U_INT take 8 and 9, after BYTE_ARRAY, so the codes do not follow value
         * width.
         */
        BOOLEAN(1),BYTE(2),SHORT(3),INT(4),FLOAT(5),STRING(6),BYTE_ARRAY(7),U_SHORT(8),U_INT(9);
        private int value;

        DataPointType(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SubscribeSource{
        /**
         * UNKNOWN is 0, so an unset int maps to it; the lone semicolon after the last constant
         * lets new sources be added without editing the line above.
         */
        UNKNOWN(0),
        OUTER_NET_SCAN(1), // 外网扫描
        USER_SHARE(2), // 用户分享
        QR_CODE(3), // 二维码扫描
        HOME_FAMILY(4), // home组绑定
        MANUALLY_ADD(5), // 手动输入添加
        WECHAT_PUBLIC(6), // 微信公众号扫码绑定
        ;
        private int value;

        SubscribeSource(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DeviceSubscribeRole{
        /**
         * ADMIN is 0 here, so an int field left at its default of 0 reads as ADMIN rather than
         * USER.
         */
        ADMIN(0),
        USER(1),
        ;
        private int value;

        DeviceSubscribeRole(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ShareStatus{
        /**
         * States are sent as lowercase strings, while InvitationStatus sends ints for similarly
         * named states, so the two cannot be mixed.
         */
        PENDING("pending"), // 待回复
        ACCEPT("accept"), // 同意
        DENY("deny"), // 拒绝
        OVERTIME("overtime"), // 过期
        CANCEL("cancel"), // 取消
        INVALID("invalid"), // 作废
        UNSUBSCRIBED("unsubscribed"); // 解除
        private String value;

        ShareStatus(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ShareMode{
        /**
         * ACCOUNT sends app, not account, so the wire value cannot be built from the constant
         * name.
         */
        ACCOUNT("app"), // 绑定账号
        QR_CODE("qrcode"), //二维码
        EMAIL("email"); //邮件
        private String value;

        ShareMode(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }

    public enum MessageInformType {
        WARNING_TONE(1), // 报警音
        SHOCK(2) ;// 震动

        private int value;

        MessageInformType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MessageType {
        /**
         * Codes run 1 to 5 in declaration order.
         */
        DEVICE_ALARM(1),  // 设备警告消息
        DEVICE_NOTIFY(2), // 设备通知消息
        SYSTEM_BROADCAST(3), // 系统广播消息
        P2P(4), // 本人与别人私聊消息
        FAMILY_MESSAGE(5);//家庭和家庭群的消息
        private int value;

        MessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum OperateSystem{
        IOS("ios"),
        ANDROID("android"),
        OTHERS("others");
        private String value;

        OperateSystem(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }

    public enum LocalLang{
        /**
         * Values are lowercase with a hyphen, as in zh-cn, not the constant names.
         */
        ZH_CN("zh-cn"),
        EN_US("en-us");
        private String value;

        LocalLang(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }

    public enum UserStatus{
        ENABLE(1),DISABLE(2);
        private int value;

        UserStatus(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    public enum UserSource {
        /**
         * Codes skip 9 and 11, so OTHER is 10 and APPLE is 12, and an int of 9 or 11 maps to no
         * constant.
         */
        WEB(1), ANDROID(2), IOS(3), WEIXIN(4), QQ(5), WEIBO(6),
        FACEBOOK(7), TWITTER(8), OTHER(10), APPLE(12), GOOGLE(13);
        private int value;

        UserSource(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Sort{
        /**
         * Same strings as CommonQuery.Order, but the two are distinct types and cannot be passed
         * for each other.
         */
        DESC("desc"),ASC("asc");
        private String value;

        Sort(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }

    public enum DeviceAuthority{
        /**
         * Each string equals its constant name, RW being a two-letter value of its own, not R and
         * W combined.
         */
        R("R"),W("W"),RW("RW"),HID("HID");
        private String value;

        DeviceAuthority(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
