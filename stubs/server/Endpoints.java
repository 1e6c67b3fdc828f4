// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

/**
 * A group of endpoints, one class per part of the app. Each class is listed in
 * {@link Server#GROUPS} and registers its paths with {@link Server#handle(String, Handler)}.
 */
public interface Endpoints {

    void register(Server s);
}
