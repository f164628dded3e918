package cn.aldevia.xlholder;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a response object into the auth map the data repo reads: keys are the JSON names
 * (@SerializedName, else the field name), values keep their Java types.
 */
class MapUtil {

    static Map<String, Object> objectToMap(Object object) {
        if (object == null) {
            // Null input gives a null map, not an empty one.
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        // Subclass fields are visited first, so on a duplicate key the superclass field, put
        // later, wins.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                // Needed for private fields. Values keep their Java types, so primitives arrive
                // boxed and null fields stay as null entries.
                field.setAccessible(true);
                SerializedName name = field.getAnnotation(SerializedName.class);
                try {
                    map.put(name != null ? name.value() : field.getName(), field.get(object));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }
}
