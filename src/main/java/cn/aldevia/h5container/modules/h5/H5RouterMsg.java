/*
 * Public-field data holders for a routing message: a url with loose params, or a url with an
 * event-id query.
 */
package cn.aldevia.h5container.modules.h5;

import java.util.Map;

public class H5RouterMsg {
    public String url;
    public Map<String, Object> params;

    public static class RouterQuery {
        public String eventId;
    }

    public static class RouterParams {
        public String url;
        public RouterQuery query;
    }
}
