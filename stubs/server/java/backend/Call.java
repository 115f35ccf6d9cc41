/*
 * Part of the backend stand-in (see BackendServer): one request as a handler sees it.
 */
package backend;

import java.util.Map;

public class Call {
    public final String method;
    /** The path below /api/, e.g. "login". */
    public final String path;
    /** Query parameters, JSON body fields and multipart form fields, all as text. */
    public final Map<String, String> params;
    /** The user of a valid token header, else null (never null on a route that needs a user). */
    public AccountApi.User user;
    /** An uploaded file (multipart file part or a raw image body), else null. */
    public Upload file;

    Call(String method, String path, Map<String, String> params) {
        this.method = method;
        this.path = path;
        this.params = params;
    }

    /** The parameter, or "" when absent. */
    public String param(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** The parameter; a missing or empty one fails the call. */
    public String need(String key) {
        String v = param(key);
        if (v.isEmpty()) {
            throw ApiError.bad(key + "不能为空");
        }
        return v;
    }

    public int intParam(String key, int dflt) {
        try {
            return Integer.parseInt(param(key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public static class Upload {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
