/*
 * Converts the REST enums to and from JSON through a value read by reflection from each constant.
 * One generic EnumAdapter looks up a getter once per enum type when it is built. It calls that
 * getter to serialize, and on reading it scans the constants for the one whose getter value prints
 * as the JSON text. Each nested subclass only binds that adapter to one enum type. Adapters share
 * no state: each holds just its type and getter, fixed at construction.
 */
package cn.aldevia.restful.json;

import cn.aldevia.restful.XLinkRestfulEnum;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Writes each XLinkRestfulEnum as the value its getter gives (getValue(), or getStatus() for
 * ReadStatus) and reads it back from that value.
 */
public class ApplicationEnumJsonAdapter {

    /**
     * Serializer and deserializer in one object, so a single registration covers both directions
     * for an enum type.
     */
    static class EnumAdapter<E extends Enum<E>> implements JsonSerializer<E>, JsonDeserializer<E> {
        /**
         * Used only for deserialization, to list every constant to compare against.
         */
        private final Class<E> mType;
        /**
         * Resolved once here instead of on each call. Because it comes from the enum type, it also
         * works on constants that have their own bodies.
         */
        private final Method mGetter;

        /**
         * Fails at construction, not at first use, when the enum has neither getter. Creating an
         * adapter for such a type throws IllegalArgumentException straight away.
         */
        EnumAdapter(Class<E> type) {
            mType = type;
            Method getter;
            // getValue is tried first, and getStatus only when the type has no public getValue. An
            // enum that declares both is always written through getValue.
            try {
                getter = type.getMethod("getValue");
            } catch (NoSuchMethodException e) {
                try {
                    getter = type.getMethod("getStatus");
                } catch (NoSuchMethodException e2) {
                    throw new IllegalArgumentException(type + " has no value getter");
                }
            }
            mGetter = getter;
        }

        /**
         * Any reflective failure is rethrown unchecked as IllegalStateException, because the Gson
         * callback signatures give no checked exception to carry it.
         */
        private Object valueOf(E constant) {
            try {
                return mGetter.invoke(constant);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public JsonElement serialize(E src, Type typeOfSrc, JsonSerializationContext context) {
            Object value = valueOf(src);
            // A Number stays numeric in JSON, so a getter returning Integer 2 is written as 2.
            // Anything else goes through String.valueOf, which writes a null getter value as the
            // text "null".
            return value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value));
        }

        @Override
        public E deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Matching is by text on both sides. JSON 2 and JSON "2" both read as "2" and match a
            // constant whose getter returns Integer 2.
            String text = json.getAsString();
            for (E constant : mType.getEnumConstants()) {
                if (String.valueOf(valueOf(constant)).equals(text)) {
                    return constant;
                }
            }
            // Unknown values give null rather than an exception, so the field is left null.
            return null;
        }
    }

    /**
     * Each subclass fixes its enum type behind a public no-argument constructor, so the adapter
     * can be created from its class alone, without passing a Class.
     */
    public static class DeviceAuthorityAdapter extends EnumAdapter<XLinkRestfulEnum.DeviceAuthority> {
        public DeviceAuthorityAdapter() {
            super(XLinkRestfulEnum.DeviceAuthority.class);
        }
    }

    public static class SortAdapter extends EnumAdapter<XLinkRestfulEnum.Sort> {
        public SortAdapter() {
            super(XLinkRestfulEnum.Sort.class);
        }
    }

    public static class UserSourceAdapter extends EnumAdapter<XLinkRestfulEnum.UserSource> {
        public UserSourceAdapter() {
            super(XLinkRestfulEnum.UserSource.class);
        }
    }

    public static class UserStatusAdapter extends EnumAdapter<XLinkRestfulEnum.UserStatus> {
        public UserStatusAdapter() {
            super(XLinkRestfulEnum.UserStatus.class);
        }
    }

    public static class LocalLangAdapter extends EnumAdapter<XLinkRestfulEnum.LocalLang> {
        public LocalLangAdapter() {
            super(XLinkRestfulEnum.LocalLang.class);
        }
    }

    public static class OperateSystemAdapter extends EnumAdapter<XLinkRestfulEnum.OperateSystem> {
        public OperateSystemAdapter() {
            super(XLinkRestfulEnum.OperateSystem.class);
        }
    }

    public static class MessageTypeAdapter extends EnumAdapter<XLinkRestfulEnum.MessageType> {
        public MessageTypeAdapter() {
            super(XLinkRestfulEnum.MessageType.class);
        }
    }

    public static class MessageInformTypeAdapter extends EnumAdapter<XLinkRestfulEnum.MessageInformType> {
        public MessageInformTypeAdapter() {
            super(XLinkRestfulEnum.MessageInformType.class);
        }
    }

    public static class ShareModeAdapter extends EnumAdapter<XLinkRestfulEnum.ShareMode> {
        public ShareModeAdapter() {
            super(XLinkRestfulEnum.ShareMode.class);
        }
    }

    public static class ShareStatusAdapter extends EnumAdapter<XLinkRestfulEnum.ShareStatus> {
        public ShareStatusAdapter() {
            super(XLinkRestfulEnum.ShareStatus.class);
        }
    }

    public static class DeviceSubscribeRoleAdapter extends EnumAdapter<XLinkRestfulEnum.DeviceSubscribeRole> {
        public DeviceSubscribeRoleAdapter() {
            super(XLinkRestfulEnum.DeviceSubscribeRole.class);
        }
    }

    public static class SubscribeSourceAdapter extends EnumAdapter<XLinkRestfulEnum.SubscribeSource> {
        public SubscribeSourceAdapter() {
            super(XLinkRestfulEnum.SubscribeSource.class);
        }
    }

    public static class DataPointTypeAdapter extends EnumAdapter<XLinkRestfulEnum.DataPointType> {
        public DataPointTypeAdapter() {
            super(XLinkRestfulEnum.DataPointType.class);
        }
    }

    public static class CreatorTypeAdapter extends EnumAdapter<XLinkRestfulEnum.CreatorType> {
        public CreatorTypeAdapter() {
            super(XLinkRestfulEnum.CreatorType.class);
        }
    }

    public static class DataPointSourceAdapter extends EnumAdapter<XLinkRestfulEnum.DataPointSource> {
        public DataPointSourceAdapter() {
            super(XLinkRestfulEnum.DataPointSource.class);
        }
    }

    /**
     * The same pattern, bound to OwnerType.
     */
    public static class OwerTypeAdapter extends EnumAdapter<XLinkRestfulEnum.OwnerType> {
        public OwerTypeAdapter() {
            super(XLinkRestfulEnum.OwnerType.class);
        }
    }

    public static class NotifyTypeAdapter extends EnumAdapter<XLinkRestfulEnum.NotifyType> {
        public NotifyTypeAdapter() {
            super(XLinkRestfulEnum.NotifyType.class);
        }
    }

    public static class BroadcastMessageTypeAdapter extends EnumAdapter<XLinkRestfulEnum.BroadcastMessageType> {
        public BroadcastMessageTypeAdapter() {
            super(XLinkRestfulEnum.BroadcastMessageType.class);
        }
    }

    public static class BroadcastActionTypeAdapter extends EnumAdapter<XLinkRestfulEnum.BroadcastActionType> {
        public BroadcastActionTypeAdapter() {
            super(XLinkRestfulEnum.BroadcastActionType.class);
        }
    }

    public static class OauthVersionAdapter extends EnumAdapter<XLinkRestfulEnum.OauthVersion> {
        public OauthVersionAdapter() {
            super(XLinkRestfulEnum.OauthVersion.class);
        }
    }

    public static class HomeTypeAdapter extends EnumAdapter<XLinkRestfulEnum.HomeType> {
        public HomeTypeAdapter() {
            super(XLinkRestfulEnum.HomeType.class);
        }
    }

    public static class HomeUserTypeAdapter extends EnumAdapter<XLinkRestfulEnum.HomeUserType> {
        public HomeUserTypeAdapter() {
            super(XLinkRestfulEnum.HomeUserType.class);
        }
    }

    public static class InvitationStatusAdapter extends EnumAdapter<XLinkRestfulEnum.InvitationStatus> {
        public InvitationStatusAdapter() {
            super(XLinkRestfulEnum.InvitationStatus.class);
        }
    }

    public static class InboxMessageTypeAdapter extends EnumAdapter<XLinkRestfulEnum.InboxMessageType> {
        public InboxMessageTypeAdapter() {
            super(XLinkRestfulEnum.InboxMessageType.class);
        }
    }

    public static class MessageCreatorTypeAdapter extends EnumAdapter<XLinkRestfulEnum.MessageCreatorType> {
        public MessageCreatorTypeAdapter() {
            super(XLinkRestfulEnum.MessageCreatorType.class);
        }
    }

    public static class InvitationTypeAdapter extends EnumAdapter<XLinkRestfulEnum.InvitationType> {
        public InvitationTypeAdapter() {
            super(XLinkRestfulEnum.InvitationType.class);
        }
    }

    public static class PluginRoleAdapter extends EnumAdapter<XLinkRestfulEnum.PluginRole> {
        public PluginRoleAdapter() {
            super(XLinkRestfulEnum.PluginRole.class);
        }
    }

    public static class StatisticFinenessAdapter extends EnumAdapter<XLinkRestfulEnum.StatisticFineness> {
        public StatisticFinenessAdapter() {
            super(XLinkRestfulEnum.StatisticFineness.class);
        }
    }

    public static class StatisticModeAdapter extends EnumAdapter<XLinkRestfulEnum.StatisticMode> {
        public StatisticModeAdapter() {
            super(XLinkRestfulEnum.StatisticMode.class);
        }
    }

    public static class PushMessageOpenTypeAdapter extends EnumAdapter<XLinkRestfulEnum.PushMessageOpenType> {
        public PushMessageOpenTypeAdapter() {
            super(XLinkRestfulEnum.PushMessageOpenType.class);
        }
    }

    public static class PushMessageNotifyTypeAdapter extends EnumAdapter<XLinkRestfulEnum.PushMessageNotifyType> {
        public PushMessageNotifyTypeAdapter() {
            super(XLinkRestfulEnum.PushMessageNotifyType.class);
        }
    }

    /**
     * Reads and writes through whichever getter the constructor found, with getValue taking
     * priority over getStatus.
     */
    public static class MsgReadStatusAdapter extends EnumAdapter<XLinkRestfulEnum.ReadStatus> {
        public MsgReadStatusAdapter() {
            super(XLinkRestfulEnum.ReadStatus.class);
        }
    }

    /**
     * The last binding. It follows the same rules for its getter and for null on unknown input.
     */
    public static class LogicAdapter extends EnumAdapter<XLinkRestfulEnum.Logic> {
        public LogicAdapter() {
            super(XLinkRestfulEnum.Logic.class);
        }
    }
}
