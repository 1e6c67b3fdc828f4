// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonObject;

/** One endpoint: computes the JSON answer from the request and the {@link State}. */
public interface Handler {

    /**
     * Runs with the state locked (one request at a time). Return the whole answer; throw
     * {@link ApiError} for a refusal.
     */
    JsonObject handle(Request req) throws ApiError;
}
