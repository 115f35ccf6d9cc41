/*
 * Part of the backend stand-in (see BackendServer): the app itself. edition answers the newest
 * app version, the last entry of the seed's "edition" list; tests may publish a newer one.
 */
package backend;

import com.google.gson.JsonObject;

public class AppApi {

    /** The newest version: is_force (1 forced), link (APK URL), edition_code, edition, describe. */
    public JsonObject latest;

    AppApi(BackendServer server) {
        latest = server.seed("edition").size() == 0 ? new JsonObject()
                : server.seed("edition").get(server.seed("edition").size() - 1).getAsJsonObject().deepCopy();
        if (latest.has("link")) {
            // The seed names the APK relative to this server.
            latest.addProperty("link", server.url() + latest.get("link").getAsString());
        }
        server.route("GET", "edition", false, call -> latest);
    }
}
