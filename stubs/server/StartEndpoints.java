// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The start of the app: the splash screen's start pictures (SplashActivity) and the merchant
 * token refresh (RefreshTokenReceiver).
 */
public final class StartEndpoints implements Endpoints {

    @Override
    public void register(Server s) {
        s.handle("system/Get_Start_Picture_List", StartEndpoints::startPictures);
        s.handle("merchant/refresh_token", StartEndpoints::refreshToken);
    }

    /**
     * {platform} → start_pictures[{url, href, type}]: the seed's "start_pictures" rows whose
     * "platforms" hold the platform, in "sort" order. A row's "image" is a file of
     * "static_images", served by this server on the host the app called.
     */
    static JsonObject startPictures(Request req) throws ApiError {
        int platform = req.integer("platform");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.state.list("start_pictures")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray platforms = p.getAsJsonArray("platforms");
            if (platforms == null || platforms.contains(new com.google.gson.JsonPrimitive(platform))) {
                rows.add(p);
            }
        }
        rows.sort(Comparator.comparingInt(p -> p.has("sort") ? p.get("sort").getAsInt() : 0));
        JsonArray pictures = new JsonArray();
        for (JsonObject p : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("url", req.staticUrl(State.str(p, "image")));
            o.addProperty("href", State.str(p, "href"));
            o.addProperty("type", p.get("type").getAsInt());
            pictures.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("start_pictures", pictures);
        return out;
    }

    /**
     * {token} → a fresh token for the same user and merchant; the old one stays valid and its
     * life starts again (the app keeps using the old one).
     */
    static JsonObject refreshToken(Request req) throws ApiError {
        State.Session s = req.session();
        req.state.prolong(s);
        State.Session fresh = req.state.issueToken(s.userId, s.kind, s.merchantId);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("token", fresh.token);
        return out;
    }
}
