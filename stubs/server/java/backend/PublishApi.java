/*
 * Part of the backend stand-in (see BackendServer): publishing videos and managing one's own. The
 * publish permission (record length), upload tokens for the video storage and the storage itself
 * (a Qiniu-style form upload on /qiniu/, see BackendServer), the release, which adds the video to
 * the store the feeds read (VideoApi), the paid promotion packages and banners (seed file), paid
 * promotion and renewal orders (OrderApi's video-service orders, paid through WeChat, which isn't
 * here; WeChat Pay's notice moves the video's stop times), deleting a video and setting it private
 * or public.
 */
package backend;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PublishApi {
    /** The longest video a user may record, in seconds. */
    public static final int RECORD_SECONDS = 15;
    /** How long a released video runs before it needs renewing. */
    static final long VIDEO_DAYS = 30;
    /** Where the app says an uploaded video is served (UploadVideoZoneManager). */
    static final String VIDEO_HOST = "http://video.media.example/";

    /** A promotion package: id, price (yuan), value (hours), group (exposure, show_task, duration). */
    static class Plan {
        String id;
        String price;
        int value;
        transient String group;
    }

    private final BackendServer server;
    private final Map<String, Plan> plans = new LinkedHashMap<>();
    private final List<String> banners = new ArrayList<>();
    private final List<String> showBanners = new ArrayList<>();
    /** Upload token -> user id. */
    private final Map<String, Integer> uploadTokens = new HashMap<>();
    /** Stored video files: key -> served URL of the bytes. */
    public final Map<String, String> uploads = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    PublishApi(BackendServer server) {
        this.server = server;
        for (String group : new String[]{"exposure", "show_task", "duration"}) {
            for (JsonElement e : server.seed("show_" + group)) {
                Plan p = server.gson.fromJson(e, Plan.class);
                p.group = group;
                plans.put(p.id, p);
            }
        }
        for (JsonElement e : server.seed("video_banners")) {
            banners.add(server.url() + e.getAsString());
        }
        for (JsonElement e : server.seed("show_banners")) {
            showBanners.add(server.url() + e.getAsString());
        }
        server.route("GET", "video_auth", true, call -> map("video_time", RECORD_SECONDS, "is_goods", call.user.is_goods));
        server.route("GET", "upload_chunk", true, this::uploadToken);
        server.route("POST", "/qiniu/", false, this::upload);
        server.route("POST", "video_release", true, this::release);
        server.route("GET", "show_plus", true, this::showPlus);
        server.route("POST", "order_video_add", true, this::renew);
        server.route("GET", "banner", false, call -> images(banners));
        server.route("DELETE", "video", true, this::delete);
        server.route("PUT", "video_set", true, this::setVisible);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static List<Map<String, Object>> images(List<String> urls) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String u : urls) {
            out.add(map("images", u));
        }
        return out;
    }

    private Object uploadToken(Call call) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        uploadTokens.put(token, call.user.id);
        return map("token", token);
    }

    /** The storage's form upload: token, key and the file; answers {key, hash}. */
    private Object upload(Call call) {
        if (!uploadTokens.containsKey(call.param("token"))) {
            throw new ApiError(401, "bad token");
        }
        String key = call.need("key");
        if (call.file == null || call.file.bytes.length == 0) {
            throw ApiError.bad("file is empty");
        }
        uploads.put(key, server.storeFile(key, call.file.bytes));
        return map("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(call.file.bytes)));
    }

    private VideoApi.Video mine(Call call) {
        VideoApi.Video v = server.videos.video(call.intParam("video_id", 0));
        if (v == null || v.author_id != call.user.id) {
            throw ApiError.bad("视频不存在");
        }
        return v;
    }

    /** The chosen packages of the given groups, or none for "". */
    private List<Plan> chosen(String showIds, List<String> groups) {
        List<Plan> out = new ArrayList<>();
        for (String id : showIds.isEmpty() ? new String[0] : showIds.split(",")) {
            Plan p = plans.get(id.trim());
            if (p == null || !groups.contains(p.group)) {
                throw ApiError.bad("服务不存在");
            }
            for (Plan q : out) {
                if (q.group.equals(p.group)) {
                    throw ApiError.bad("同类服务只能选一项");
                }
            }
            out.add(p);
        }
        return out;
    }

    /** An order for the chosen packages, or {order_id: 0, money: 0} when nothing is to be paid. */
    private Object order(Call call, VideoApi.Video v, List<Plan> picked) {
        BigDecimal money = BigDecimal.ZERO;
        List<Map<String, Object>> detail = new ArrayList<>();
        for (Plan p : picked) {
            money = money.add(new BigDecimal(p.price));
            int type = p.group.equals("exposure") ? 1 : p.group.equals("show_task") ? 2 : 3;
            detail.add(map("show_type", type, "value", String.valueOf(p.value)));
        }
        if (money.signum() <= 0) {
            return map("order_id", 0, "money", 0);
        }
        return server.orders.addVideoOrder(call.user.id, v, money, detail);
    }

    private Object release(Call call) {
        String title = call.need("title");
        if (title.length() > 8) {
            throw ApiError.bad("标题字数不得超过8个");
        }
        String url = call.param("video_url");
        if (!url.startsWith(VIDEO_HOST) || !uploads.containsKey(url.substring(VIDEO_HOST.length()))) {
            throw ApiError.bad("请上传视频");
        }
        List<Plan> picked = chosen(call.param("show_ids"), java.util.Arrays.asList("exposure", "show_task"));
        VideoApi.Video v = server.videos.publish(call.user.id, url, title, call.need("describe"));
        v.video_image = call.param("video_image");
        v.lon = call.param("lon");
        v.lat = call.param("lat");
        v.address = call.param("address");
        v.city_code = call.param("city_code");
        v.goods_id = call.intParam("goods_id", 0);
        v.video_stop_time = v.time + VIDEO_DAYS * 24 * 3600;
        return order(call, v, picked);
    }

    private Object showPlus(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banner", images(showBanners));
        Map<String, Object> show = new LinkedHashMap<>();
        for (String group : new String[]{"exposure", "show_task", "duration"}) {
            List<Plan> list = new ArrayList<>();
            for (Plan p : plans.values()) {
                if (p.group.equals(group)) {
                    list.add(p);
                }
            }
            show.put(group, list);
        }
        data.put("show_data", show);
        return data;
    }

    /** Paid promotion or a longer run for a video already released. */
    private Object renew(Call call) {
        VideoApi.Video v = mine(call);
        List<Plan> picked = chosen(call.need("show_ids"), java.util.Arrays.asList("exposure", "show_task", "duration"));
        return order(call, v, picked);
    }

    private Object delete(Call call) {
        VideoApi.Video v = mine(call);
        server.videos.videos.remove(v);
        server.accounts.user(v.author_id).work_num--;
        return null;
    }

    /** type "1" private, "2" public. */
    private Object setVisible(Call call) {
        VideoApi.Video v = mine(call);
        String type = call.need("type");
        if (!type.equals("1") && !type.equals("2")) {
            throw ApiError.bad("type错误");
        }
        v.is_private = type.equals("1") ? 2 : 1;
        return null;
    }
}
