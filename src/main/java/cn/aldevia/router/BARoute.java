/*
 * Describes one navigation request as a mutable, chainable builder: a path or URI, a Bundle of
 * extras, intent flags, an action, a timeout, transition animations and activity options. The
 * navigation methods hand the route to the BARouter singleton, so BARouter.init must have run
 * first. BARouter calls toPostCard to turn the stored fields into a fresh ARouter Postcard. A
 * route made by fromPostCard also keeps that Postcard, and the extras, flag, transition, options,
 * path and action setters write into it as well; setTimeout, setUri and setTag change only the
 * local fields. withParam picks a typed setter from a value's runtime class and falls back to a
 * JSON string.
 */
package cn.aldevia.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

public class BARoute {
    /**
     * Never null after construction, because the constructor substitutes an empty Bundle; every
     * with... setter writes here, and toPostCard copies it into the new Postcard.
     */
    private Bundle mBundle;
    private String path;
    private String action;
    private Uri uri;
    /**
     * Kept only on this object: toPostCard never reads it, so it does not reach the Postcard.
     */
    private Object tag;
    
    /**
     * 0 marks "not set", as in ARouter's Postcard, which applies the flags to the intent only when
     * they are not 0.
     */
    private int flags = 0;
    /**
     * Starts at 300 and is passed unchanged to Postcard.setTimeout by toPostCard.
     */
    private int timeout = 300;
    /**
     * Both animations start at -1, and toPostCard passes whatever they hold to withTransition,
     * even when withTransition was never called here.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;
    /**
     * Stays null until withOptionsCompat receives a non-null value.
     */
    private ActivityOptionsCompat optionsCompat;
    /**
     * Non-null only for routes built by fromPostCard; while set, most setters also update it.
     */
    private Postcard postcard;
    
    /**
     * The cast selects the String constructor; a bare null would be ambiguous between the String
     * and Uri overloads.
     */
    public BARoute() {
        this((String) null);
    }
    
    public BARoute(String path) {
        this(path, null, null);
    }
    
    public BARoute(Uri uri) {
        this(null, uri, null);
    }
    
    /**
     * Replacing a null bundle with an empty one lets getExtras and every with... setter work
     * without null checks.
     */
    public BARoute(String path, Uri uri, Bundle bundle) {
        this.path = path;
        this.uri = uri;
        this.mBundle = (null == bundle ? new Bundle() : bundle);
    }
    
    /**
     * Returns null for a null postcard. Only the path, URI, extras and timeout are read from it;
     * flags, action, animations and options keep this class's initial values.
     */
    public static BARoute fromPostCard(Postcard postcard) {
        if (null == postcard) {
            return null;
        }
        BARoute route = new BARoute(postcard.getPath(), postcard.getUri(), postcard.getExtras())
                .setTimeout(postcard.getTimeout());
        route.postcard = postcard;
        return route;
    }
    
    /**
     * Called by BARouter.navigation. A non-empty path wins over the URI: path "/a" with a URI set
     * builds from "/a", while path null or "" builds from the URI.
     */
    final Postcard toPostCard() {
        Postcard card;
        if (null != path && path.length() > 0) {
            card = ARouter.getInstance().build(this.path);
        } else {
            card = ARouter.getInstance().build(this.uri);
        }
        // Flags, action, transition and options are all copied even when never set; the unset
        // defaults are the Postcard's own.
        return
            card.with(mBundle)
                .setTimeout(timeout)
                .withTransition(enterAnim, exitAnim)
                .withOptionsCompat(optionsCompat)
                .withFlags(flags)
                .withAction(action);
    }
    
    public Bundle getExtras() {
        return this.mBundle;
    }
    
    public int getTimeout() {
        return this.timeout;
    }
    
    public BARoute setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }
    
    public Uri getUri() {
        return this.uri;
    }
    
    public BARoute setUri(Uri uri) {
        this.uri = uri;
        return this;
    }
    
    public Object navigation() {
        return navigation(null);
    }
    
    public Object navigation(Context context) {
        return navigation(context, null);
    }
    
    /**
     * Passes -1 as the request code. Throws IllegalStateException if BARouter.init has not run,
     * and returns whatever ARouter's navigation returns.
     */
    public Object navigation(Context context, BANavigationCallback callback) {
        return BARouter.getInstance().navigation(context, this, -1, callback);
    }
    
    public void navigation(Activity activity, int requestCode) {
        navigation(activity, requestCode, null);
    }
    
    /**
     * Same route as above with a caller-chosen request code; ARouter's result is dropped.
     */
    public void navigation(Activity activity, int requestCode, BANavigationCallback callback) {
        BARouter.getInstance().navigation(activity, this, requestCode, callback);
    }
    
    /**
     * A null key or a null value leaves the route unchanged. The order of checks decides the
     * setter: boxed primitives and String come before the Serializable check, because each of them
     * is Serializable too, and String comes before CharSequence.
     */
    public BARoute withParam(String key, Object value) {
        if (null == key || null == value) {
            return this;
        }
        
        if (value instanceof Boolean) {
            return withBoolean(key, (boolean) value);
        }
        if (value instanceof Character) {
            return withChar(key, (char) value);
        }
        if (value instanceof Byte) {
            return withByte(key, (byte) value);
        }
        if (value instanceof Short) {
            return withShort(key, (short) value);
        }
        if (value instanceof Integer) {
            return withInt(key, (int) value);
        }
        if (value instanceof Long) {
            return withLong(key, (long) value);
        }
        if (value instanceof Float) {
            return withFloat(key, (float) value);
        }
        if (value instanceof Double) {
            return withDouble(key, (double) value);
        }
        if (value instanceof String) {
            return withString(key, (String) value);
        }
        if (value instanceof CharSequence) {
            return withCharSequence(key, (CharSequence) value);
        }
        if (value instanceof Serializable) {
            return withSerializable(key, (Serializable) value);
        }
        if (value instanceof Parcelable) {
            return withParcelable(key, (Parcelable) value);
        }
        if (value instanceof boolean[]) {
            return withBooleanArray(key, (boolean[]) value);
        }
        if (value instanceof byte[]) {
            return withByteArray(key, (byte[]) value);
        }
        if (value instanceof char[]) {
            return withCharArray(key, (char[]) value);
        }
        if (value instanceof short[]) {
            return withShortArray(key, (short[]) value);
        }
        if (value instanceof int[]) {
            return withIntArray(key, (int[]) value);
        }
        if (value instanceof long[]) {
            return withLongArray(key, (long[]) value);
        }
        if (value instanceof float[]) {
            return withFloatArray(key, (float[]) value);
        }
        if (value instanceof double[]) {
            return withDoubleArray(key, (double[]) value);
        }
        if (value instanceof String[]) {
            return withStringArray(key, (String[]) value);
        }
        if (value instanceof CharSequence[]) {
            return withCharSequenceArray(key, (CharSequence[]) value);
        }
        if (value instanceof Parcelable[]) {
            return withParcelableArray(key, (Parcelable[]) value);
        }
        if (value instanceof ArrayList) {
            Class listClazz = (Class) ((ParameterizedType) value.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
            if (Integer.class.isAssignableFrom(listClazz)) {
                return withIntegerArrayList(key, (ArrayList<Integer>) value);
            } else if (String.class.isAssignableFrom(listClazz)) {
                return withStringArrayList(key, (ArrayList<String>) value);
            } else if (CharSequence.class.isAssignableFrom(listClazz)) {
                return withCharSequenceArrayList(key, (ArrayList<CharSequence>) value);
            } else if (Parcelable.class.isAssignableFrom(listClazz)) {
                return withParcelableArrayList(key, (ArrayList<? extends Parcelable>) value);
            }
        } else if (value instanceof SparseArray
                && !(value.getClass().getGenericSuperclass() instanceof ParameterizedType)) {
            // A plain SparseArray carries no type argument, so its values are inspected instead.
            if (hasOnlyParcelableValues((SparseArray<?>) value)) {
                return withSparseParcelableArray(key, (SparseArray<? extends Parcelable>) value);
            }
        } else if (value instanceof SparseArray) {
            // Reached only by a SparseArray subclass whose extends clause fixes the type argument;
            // that argument decides whether the Parcelable setter applies.
            Class sparseClazz = (Class) ((ParameterizedType) value.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
            if (Parcelable.class.isAssignableFrom(sparseClazz)) {
                return withSparseParcelableArray(key, (SparseArray<? extends Parcelable>) value);
            }
        }
        
        // Any value that no branch above accepts is stored as a JSON string through withObject.
        return withObject(key, value);
    }
    
    /**
     * Null entries are allowed and an empty array returns true. For example, {0: a Parcelable, 3:
     * null} gives true, while {1: "x"} stops at index 0 and gives false.
     */
    private static boolean hasOnlyParcelableValues(SparseArray<?> array) {
        for (int i = 0; i < array.size(); i++) {
            Object item = array.valueAt(i);
            if (null != item && !(item instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Replaces every flag; passing 0 clears them.
     */
    public BARoute withFlags(int flags) {
        this.flags = flags;
        if (null != postcard) {
            postcard.withFlags(flags);
        }
        return this;
    }
    
    /**
     * ORs the new bits into the existing flags: 0x10 followed by addFlags(0x20) gives 0x30. The
     * wrapped Postcard receives only the new bits, through its own addFlags.
     */
    public BARoute addFlags(int flags) {
        this.flags |= flags;
        if (null != postcard) {
            postcard.addFlags(flags);
        }
        return this;
    }
    
    public int getFlags() {
        return flags;
    }
    
    /**
     * Needs ARouter to provide a SerializationService. The value is turned into JSON and stored as
     * a String under the key, so the receiver reads it back as a String, not as the object.
     */
    public BARoute withObject(@NonNull String key, @Nullable Object value) {
        SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
        mBundle.putString(key, serializationService.object2Json(value));
        if (null != postcard) {
            postcard.withString(key, serializationService.object2Json(value));
        }
        return this;
    }
    
    /**
     * Like each typed setter below, writes to mBundle first and then, when a Postcard is wrapped,
     * writes the same key and value into it.
     */
    public BARoute withString(@Nullable String key, @Nullable String value) {
        mBundle.putString(key, value);
        if (null != postcard) {
            postcard.withString(key, value);
        }
        return this;
    }
    
    public BARoute withBoolean(@Nullable String key, boolean value) {
        mBundle.putBoolean(key, value);
        if (null != postcard) {
            postcard.withBoolean(key, value);
        }
        return this;
    }
    
    public BARoute withShort(@Nullable String key, short value) {
        mBundle.putShort(key, value);
        if (null != postcard) {
            postcard.withShort(key, value);
        }
        return this;
    }
    
    public BARoute withInt(@Nullable String key, int value) {
        mBundle.putInt(key, value);
        if (null != postcard) {
            postcard.withInt(key, value);
        }
        return this;
    }
    
    public BARoute withLong(@Nullable String key, long value) {
        mBundle.putLong(key, value);
        if (null != postcard) {
            postcard.withLong(key, value);
        }
        return this;
    }
    
    public BARoute withDouble(@Nullable String key, double value) {
        mBundle.putDouble(key, value);
        if (null != postcard) {
            postcard.withDouble(key, value);
        }
        return this;
    }
    
    public BARoute withByte(@Nullable String key, byte value) {
        mBundle.putByte(key, value);
        if (null != postcard) {
            postcard.withByte(key, value);
        }
        return this;
    }
    
    public BARoute withChar(@Nullable String key, char value) {
        mBundle.putChar(key, value);
        if (null != postcard) {
            postcard.withChar(key, value);
        }
        return this;
    }
    
    public BARoute withFloat(@Nullable String key, float value) {
        mBundle.putFloat(key, value);
        if (null != postcard) {
            postcard.withFloat(key, value);
        }
        return this;
    }
    
    public BARoute withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        mBundle.putCharSequence(key, value);
        if (null != postcard) {
            postcard.withCharSequence(key, value);
        }
        return this;
    }
    
    public BARoute withParcelable(@Nullable String key, @Nullable Parcelable value) {
        mBundle.putParcelable(key, value);
        if (null != postcard) {
            postcard.withParcelable(key, value);
        }
        return this;
    }
    
    public BARoute withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        mBundle.putParcelableArray(key, value);
        if (null != postcard) {
            postcard.withParcelableArray(key, value);
        }
        return this;
    }
    
    public BARoute withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        if (null != postcard) {
            postcard.withParcelableArrayList(key, value);
        }
        return this;
    }
    
    public BARoute withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        mBundle.putSparseParcelableArray(key, value);
        if (null != postcard) {
            postcard.withSparseParcelableArray(key, value);
        }
        return this;
    }
    
    public BARoute withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        mBundle.putIntegerArrayList(key, value);
        if (null != postcard) {
            postcard.withIntegerArrayList(key, value);
        }
        return this;
    }
    
    public BARoute withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        if (null != postcard) {
            postcard.withStringArrayList(key, value);
        }
        return this;
    }
    
    public BARoute withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        mBundle.putCharSequenceArrayList(key, value);
        if (null != postcard) {
            postcard.withCharSequenceArrayList(key, value);
        }
        return this;
    }
    
    public BARoute withSerializable(@Nullable String key, @Nullable Serializable value) {
        mBundle.putSerializable(key, value);
        if (null != postcard) {
            postcard.withSerializable(key, value);
        }
        return this;
    }
    
    /**
     * This value goes into the wrapped Postcard's extras Bundle directly, not through a Postcard
     * setter, and the same holds for int, long, double and String arrays below.
     */
    public BARoute withBooleanArray(@Nullable String key, @Nullable boolean[] value) {
        mBundle.putBooleanArray(key, value);
        if (null != postcard) {
            postcard.getExtras().putBooleanArray(key, value);
        }
        return this;
    }
    
    public BARoute withByteArray(@Nullable String key, @Nullable byte[] value) {
        mBundle.putByteArray(key, value);
        if (null != postcard) {
            postcard.withByteArray(key, value);
        }
        return this;
    }
    
    public BARoute withShortArray(@Nullable String key, @Nullable short[] value) {
        mBundle.putShortArray(key, value);
        if (null != postcard) {
            postcard.withShortArray(key, value);
        }
        return this;
    }
    
    public BARoute withIntArray(@Nullable String key, @Nullable int[] value) {
        mBundle.putIntArray(key, value);
        if (null != postcard) {
            postcard.getExtras().putIntArray(key, value);
        }
        return this;
    }
    
    public BARoute withLongArray(@Nullable String key, @Nullable long[] value) {
        mBundle.putLongArray(key, value);
        if (null != postcard) {
            postcard.getExtras().putLongArray(key, value);
        }
        return this;
    }
    
    public BARoute withCharArray(@Nullable String key, @Nullable char[] value) {
        mBundle.putCharArray(key, value);
        if (null != postcard) {
            postcard.withCharArray(key, value);
        }
        return this;
    }
    
    public BARoute withFloatArray(@Nullable String key, @Nullable float[] value) {
        mBundle.putFloatArray(key, value);
        if (null != postcard) {
            postcard.withFloatArray(key, value);
        }
        return this;
    }
    
    public BARoute withDoubleArray(@Nullable String key, @Nullable double[] value) {
        mBundle.putDoubleArray(key, value);
        if (null != postcard) {
            postcard.getExtras().putDoubleArray(key, value);
        }
        return this;
    }
    
    public BARoute withStringArray(@Nullable String key, @Nullable String[] value) {
        mBundle.putStringArray(key, value);
        if (null != postcard) {
            postcard.getExtras().putStringArray(key, value);
        }
        return this;
    }
    
    public BARoute withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        mBundle.putCharSequenceArray(key, value);
        if (null != postcard) {
            postcard.withCharSequenceArray(key, value);
        }
        return this;
    }
    
    public BARoute withBundle(@Nullable String key, @Nullable Bundle value) {
        mBundle.putBundle(key, value);
        if (null != postcard) {
            postcard.withBundle(key, value);
        }
        return this;
    }
    
    /**
     * Both values are stored even when one is -1, and toPostCard passes both to the new Postcard.
     */
    public BARoute withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        if (null != postcard) {
            postcard.withTransition(this.enterAnim, this.exitAnim);
        }
        return this;
    }
    
    /**
     * A null argument keeps any options already stored here, yet null is still passed on to a
     * wrapped Postcard.
     */
    public BARoute withOptionsCompat(ActivityOptionsCompat compat) {
        if (null != compat) {
            this.optionsCompat = compat;
        }
        if (null != postcard) {
            postcard.withOptionsCompat(compat);
        }
        return this;
    }
    
    /**
     * Leaves out path, action and tag; the last line is Object.toString, which gives the class
     * name and hash code.
     */
    @Override
    public String toString() {
        return
            "XRoute{" +
                "uri=" + uri +
                ", mBundle=" + mBundle +
                ", flags=" + flags +
                ", timeout=" + timeout +
                ", optionsCompat=" + optionsCompat +
                ", enterAnim=" + enterAnim +
                ", exitAnim=" + exitAnim +
                "}\n" +
                super.toString();
    }
    
    public String getPath() {
        return path;
    }
    
    /**
     * Not chainable. Because toPostCard prefers a non-empty path, setting one here makes any
     * stored URI unused when building.
     */
    public void setPath(String path) {
        this.path = path;
        if (null != postcard) {
            postcard.setPath(path);
        }
    }
    
    public Object getTag() {
        return tag;
    }
    
    /**
     * Only this route keeps the tag, so it reaches neither a wrapped Postcard nor one built by
     * toPostCard.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }
    
    /**
     * A null action is stored and forwarded just like any other value.
     */
    public BARoute withAction(String action) {
        this.action = action;
        if (null != postcard) {
            postcard.withAction(action);
        }
        return this;
    }
    
    public String getAction() {
        return action;
    }
    
    public int getEnterAnim() {
        return enterAnim;
    }
    
    public int getExitAnim() {
        return exitAnim;
    }
}
