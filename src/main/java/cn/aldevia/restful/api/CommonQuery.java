/*
 * Plain data classes describing a filtered, paged, sorted query and its paged reply, with public
 * fields filled directly and then serialized. A Request maps field names to Query conditions and
 * Order values; an E3Request wraps its conditions in an E3Query that pairs them with a Logic. Each
 * condition class holds one public field named with a leading $, such as $eq or $in, so a
 * serializer using field names emits keys of that form. The int limit and offset default to 0 when
 * left unset.
 */
package cn.aldevia.restful.api;

import cn.aldevia.restful.XLinkRestfulEnum;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 定义了丰富的数据API通用Query查询格式和泛型Response返回格式，使用时只需要将特定的Query封装到一个Map里面即可
 */
public class CommonQuery {
    public static class Response<T>{
        public int count;
        public List<T> list;
    }

    /**
     * 查询的Query可以传入任何继承CommonQuery.Query接口的对象
     */
    public static class Request {
        public List<String> filter;
        public int limit;
        public int offset;
        public Map<String, Order> order;
        /**
         * Each field name holds one Query, so a range needing both $gte and $lte on one field
         * cannot be expressed here; a second put replaces the first.
         */
        public Map<String, Query> query;
    }

    public static class E3Request {
        public List<String> filter;
        public int limit;
        public int offset;
        public E3Query query;
        /**
         * The ordering map is named sort here but order in Request.
         */
        public Map<String, Order> sort;
    }
    public static class E3Query{
        public XLinkRestfulEnum.Logic logic;
        public Map<String, Query> where;
    }

    public interface Query {
    }

    /**
     * desc:按照给定字段降序查询(10~1) asc:按照给定字段升序查询(1~10)
     */
    public enum Order {
        ASCEND("asc"),
        DESCEND("desc");

        private String value;

        Order(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 相等
     *
     * @param <T>
     */
    public static class Equal<T> implements Query {
        public T $eq;

        public Equal(T $eq) {
            this.$eq = $eq;
        }
    }

    /**
     * 正则表达式查询
     */
    public static class Regex<T> implements Query {
        public T $regex;

        public Regex(T $regex) {
            this.$regex = $regex;
        }
    }

    /**
     * 大于或者等于
     *
     * @param <T>
     */
    public static class GreaterAndEqual<T> implements Query {
        public T $gte;

        public GreaterAndEqual(T $gte) {
            this.$gte = $gte;
        }
    }

    /**
     * 大于
     *
     * @param <T>
     */
    public static class Greater<T> implements Query {
        public T $gt;

        public Greater(T $gt) {
            this.$gt = $gt;
        }
    }

    /**
     * 小于或者等于
     *
     * @param <T>
     */
    public static class LessAndEqual<T> implements Query {
        public T $lte;

        public LessAndEqual(T $lte) {
            this.$lte = $lte;
        }
    }

    /**
     * 小于
     *
     * @param <T>
     */
    public static class Less<T> implements Query {
        public T $lt;

        public Less(T $lt) {
            this.$lt = $lt;
        }
    }

    /**
     * 匹配多个值
     *
     * @param <T>
     */
    public static class In<T> implements Query {
        @SafeVarargs
        public In(T... args) {
            // Arrays.asList returns a fixed-size list backed by the varargs array, so adding to
            // $in later throws UnsupportedOperationException.
            this(Arrays.asList(args));
        }

        public In(List<T> $in) {
            this.$in = $in;
        }

        public List<T> $in;
    }
}
