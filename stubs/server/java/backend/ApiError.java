/*
 * Part of the backend stand-in (see BackendServer): a failed call, answered as {code, msg}.
 */
package backend;

public class ApiError extends RuntimeException {
    /** Request fields missing or wrong. */
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;
    /** No token header on a call that needs a user. */
    public static final int NO_TOKEN = 606;
    /** A token that is no longer the user's (a later login or a logout replaced it). */
    public static final int STALE_TOKEN = 607;
    /** A token of an account that was cancelled. */
    public static final int CANCELLED = 609;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiError bad(String msg) {
        return new ApiError(BAD_REQUEST, msg);
    }
}
