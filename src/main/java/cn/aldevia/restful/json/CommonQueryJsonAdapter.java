/*
 * Gson adapters for CommonQuery. A query is written with the fields of its runtime class, and an
 * order is written as its string value and read back by matching that value.
 */
package cn.aldevia.restful.json;

import cn.aldevia.restful.api.CommonQuery;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a query with the fields of its own class ({"$eq": ..}) and an order as "asc" / "desc".
 */
public class CommonQueryJsonAdapter {

    public static class QueryAdapter implements JsonSerializer<CommonQuery.Query> {
        @Override
        public JsonElement serialize(CommonQuery.Query src, Type typeOfSrc, JsonSerializationContext context) {
            // Serializing with src.getClass() instead of the declared Query type makes Gson write
            // the fields that the concrete subclass declares.
            return context.serialize(src, src.getClass());
        }
    }

    public static class OrderAdapter implements JsonSerializer<CommonQuery.Order>, JsonDeserializer<CommonQuery.Order> {
        @Override
        public JsonElement serialize(CommonQuery.Order src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes only the order's string value, for example "asc", not the constant name.
            return new JsonPrimitive(src.getValue());
        }

        @Override
        public CommonQuery.Order deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Scans every constant and compares getValue with the JSON text. A string with no
            // match yields null, not an exception.
            for (CommonQuery.Order order : CommonQuery.Order.values()) {
                if (order.getValue().equals(json.getAsString())) {
                    return order;
                }
            }
            return null;
        }
    }
}
