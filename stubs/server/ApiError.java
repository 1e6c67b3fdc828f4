// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonObject;

/**
 * A refusal in the shape the app checks: {"success":false,"return_code":...,"msg":...}. Thrown by
 * handlers and the {@link Request} helpers; the server turns it into the answer (HTTP 200).
 */
public class ApiError extends Exception {

    /** Code for a plain refusal. */
    public static final String FAIL = "FAIL";
    /** Code for an unknown or expired token; the app then asks the user to log in again. */
    public static final String RE_LOGIN = "RE_LOGIN";
    /** The message the login module (PersonalCenterUtils.showToast) turns into its relogin dialog. */
    public static final String TOKEN_INVALID_MSG = "Token无效";

    public final String returnCode;

    public ApiError(String msg) {
        this(FAIL, msg);
    }

    public ApiError(String returnCode, String msg) {
        super(msg);
        this.returnCode = returnCode;
    }

    public static ApiError missing(String field) {
        return new ApiError("Missing required field: " + field);
    }

    public static ApiError reLogin() {
        return new ApiError(RE_LOGIN, TOKEN_INVALID_MSG);
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("return_code", returnCode);
        o.addProperty("msg", getMessage());
        return o;
    }
}
