package cn.aldevia.restful;

/** Null-safe string helpers of the REST layer. */
public class HttpUtils {

    /**
     * Two nulls count as equal; a null and a non-null never do.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A whitespace-only string counts as non-empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
