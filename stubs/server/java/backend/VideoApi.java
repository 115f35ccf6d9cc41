/*
 * Part of the backend stand-in (see BackendServer): published videos and what users do with them.
 * The feeds (video type 1 recommended, 2 near a location, 3 from followed authors), watch records,
 * likes of videos and comments, follows, comments, shares, collections, reports, an author's page
 * and lists, and the owner's management lists. All of it is stored state; counts are computed
 * from it.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Keeps every video, comment and relation in memory, as lists and slash-joined string keys, and
 * the constructor registers each handler with the server by method and path. The public lookups
 * and adders lock the server object while they read or change this state. Lists are built newest
 * first by select, then cut by page into pages of ten, with all_page never below 1. Each entry is
 * rendered by one of the item methods, whose flags give 2 for yes and 1 for no.
 */
public class VideoApi {
    private static final int PAGE_SIZE = 10;

    /** A published video. status: 1 ok, 2 review failed, 3, 4 expired, 5 under review. */
    public static class Video {
        public int video_id;
        public int author_id;
        public String video_url;
        public String video_image = "";
        public String title = "";
        public String describe = "";
        public String address = "";
        public String lon = "";
        public String lat = "";
        public String city_code = "";
        public int goods_id;
        public int status = 1;
        /** 1 public, 2 private (shown only to the owner). */
        public int is_private = 1;
        public long time = System.currentTimeMillis() / 1000;
        public int view_num;
        /** Why the review failed (status 2). */
        public String reason = "";
        /** Unix seconds until which the paid exposure, the show-point task and the video itself run; 0 = none. */
        public long hot_stop_time, task_stop_time, video_stop_time;
    }

    public static class Comment {
        public int comment_id;
        public int video_id;
        public int user_id;
        public String content;
        public final Set<Integer> likedBy = new HashSet<>();
    }

    private final BackendServer server;
    public final List<Video> videos = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    private int lastVideoId;
    /** "user/video" pairs, oldest first (MessageApi lists them as notices). */
    final Set<String> videoLikes = new LinkedHashSet<>();
    /** "follower/author" pairs, oldest first. */
    final Set<String> follows = new LinkedHashSet<>();
    /** When each like ("up/user/video") and follow ("follow/follower/author") was made, in seconds. */
    final Map<String, Long> since = new HashMap<>();
    /** "type/value_id/user" triples, oldest first (StoreApi lists the stores and goods among them). */
    final Set<String> collections = new LinkedHashSet<>();
    /** Share counts by "type/value_id". */
    final Map<String, Integer> shares = new LinkedHashMap<>();
    /** Watch records "user/video" and reports, in arrival order. */
    public final List<String> watched = new ArrayList<>();
    public final List<String> reports = new ArrayList<>();

    VideoApi(BackendServer server) {
        this.server = server;
        server.route("GET", "video", false, this::feed);
        server.route("POST", "video_view", false, this::view);
        server.route("POST", "video_up", true, this::like);
        server.route("POST", "follow", true, this::follow);
        server.route("GET", "video_comment", false, this::commentList);
        server.route("POST", "video_comment", true, this::comment);
        server.route("POST", "share", false, this::share);
        server.route("POST", "collection", true, this::collect);
        server.route("POST", "feedback", true, this::feedback);
        server.route("GET", "blogger_homepage", false, this::bloggerHome);
        server.route("GET", "blogger_video", false, this::bloggerVideos);
        server.route("GET", "video_management", false, this::management);
    }

    /** Adds a video by that author (ok and public) and returns it; video_release lands here too. */
    public Video publish(int authorId, String url, String title, String describe) {
        synchronized (server) {
            Video v = new Video();
            v.video_id = ++lastVideoId;
            v.author_id = authorId;
            v.video_url = url;
            v.title = title;
            v.describe = describe;
            videos.add(v);
            server.accounts.user(authorId).work_num++;
            return v;
        }
    }

    public Video video(int id) {
        synchronized (server) {
            for (Video v : videos) {
                if (v.video_id == id) {
                    return v;
                }
            }
            return null;
        }
    }

    public boolean follows(int follower, int author) {
        synchronized (server) {
            return follows.contains(follower + "/" + author);
        }
    }

    public boolean likes(int user, int video) {
        synchronized (server) {
            return videoLikes.contains(user + "/" + video);
        }
    }

    public boolean collected(int user, int video) {
        synchronized (server) {
            return collections.contains("1/" + video + "/" + user);
        }
    }

    public int shareCount(int video) {
        synchronized (server) {
            return shares.getOrDefault("1/" + video, 0);
        }
    }

    private Video needVideo(Call call, String key) {
        Video v = video(call.intParam(key, 0));
        if (v == null) {
            throw ApiError.bad("视频不存在");
        }
        return v;
    }

    /** The viewer: the token's user, else the user_id the list calls send, else 0. */
    private static int viewer(Call call) {
        return call.user != null ? call.user.id : call.intParam("user_id", 0);
    }

    private Object feed(Call call) {
        int me = viewer(call);
        String type = call.need("type");
        List<Video> list;
        if ("1".equals(type)) {
            list = select(v -> v.status == 1 && v.is_private == 1);
        } else if ("2".equals(type)) {
            if (call.param("lat").isEmpty() || call.param("lon").isEmpty()) {
                throw new ApiError(303, "定位失败");
            }
            double lat = Double.parseDouble(call.param("lat"));
            double lon = Double.parseDouble(call.param("lon"));
            list = select(v -> v.status == 1 && v.is_private == 1 && !v.lat.isEmpty() && !v.lon.isEmpty());
            list.sort(Comparator.comparingDouble(v -> Math.hypot(Double.parseDouble(v.lat) - lat, Double.parseDouble(v.lon) - lon)));
        } else if ("3".equals(type)) {
            if (call.user == null) {
                throw new ApiError(ApiError.NO_TOKEN, "请先登录");
            }
            list = select(v -> v.status == 1 && v.is_private == 1 && follows(me, v.author_id));
        } else {
            throw ApiError.bad("type错误");
        }
        return page(call, list, me);
    }

    /** The newest first. */
    private List<Video> select(Predicate<Video> which) {
        List<Video> list = new ArrayList<>();
        for (int i = videos.size() - 1; i >= 0; i--) {
            if (which.test(videos.get(i))) {
                list.add(videos.get(i));
            }
        }
        return list;
    }

    private Map<String, Object> page(Call call, List<?> all, int me) {
        int page = Math.max(1, call.intParam("page", 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            Object o = all.get(i);
            items.add(o instanceof Video ? item((Video) o, me) : item((Comment) o, me));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.put("data", items);
        return data;
    }

    /** A video as the viewer me sees it (me 0: nobody logged in). */
    private Map<String, Object> item(Video v, int me) {
        AccountApi.User author = server.accounts.user(v.author_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("video_id", v.video_id);
        m.put("author_id", v.author_id);
        m.put("video_url", v.video_url);
        m.put("video_image", v.video_image);
        m.put("title", v.title);
        m.put("describe", v.describe);
        m.put("address", v.address);
        m.put("goods_id", v.goods_id);
        m.put("status", v.status);
        m.put("view_num", v.view_num);
        m.put("reason", v.reason);
        m.put("is_show", v.video_stop_time > 0 ? 2 : 1);
        m.put("hot_stop_time", v.hot_stop_time);
        m.put("task_stop_time", v.task_stop_time);
        m.put("video_stop_time", v.video_stop_time);
        m.put("time", minuteText(v.time));
        m.put("headimg", author == null ? "" : author.headimg);
        m.put("get_praise_num", String.valueOf(count(videoLikes, "/" + v.video_id)));
        m.put("comment_num", String.valueOf(comments.stream().filter(c -> c.video_id == v.video_id).count()));
        m.put("share_num", String.valueOf(shareCount(v.video_id)));
        m.put("is_up", likes(me, v.video_id) ? 2 : 1);
        m.put("is_follow", me == v.author_id || follows(me, v.author_id) ? 2 : 1);
        m.put("is_collection", collected(me, v.video_id) ? 2 : 1);
        return m;
    }

    private Map<String, Object> item(Comment c, int me) {
        AccountApi.User u = server.accounts.user(c.user_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("comment_id", c.comment_id);
        m.put("user_id", c.user_id);
        m.put("headimg", u == null ? "" : u.headimg);
        m.put("name", u == null ? "" : u.name);
        m.put("is_author", video(c.video_id).author_id == c.user_id ? 2 : 1);
        m.put("get_praise_num", c.likedBy.size());
        m.put("content", c.content);
        m.put("is_up", c.likedBy.contains(me) ? 2 : 1);
        return m;
    }

    private static int count(Set<String> pairs, String suffix) {
        int n = 0;
        for (String p : pairs) {
            if (p.endsWith(suffix)) {
                n++;
            }
        }
        return n;
    }

    private Object view(Call call) {
        Video v = needVideo(call, "video_id");
        v.view_num++;
        int me = viewer(call);
        if (me > 0) {
            watched.add(me + "/" + v.video_id);
        }
        return null;
    }

    /** status 1 like, 2 unlike; type "1" a video, "2" a comment. */
    private Object like(Call call) {
        boolean up = "1".equals(call.need("status"));
        int me = call.user.id;
        if ("2".equals(call.param("type"))) {
            int id = call.intParam("value_id", 0);
            if (id < 1 || id > comments.size()) {
                throw ApiError.bad("评论不存在");
            }
            Set<Integer> likedBy = comments.get(id - 1).likedBy;
            if (up ? !likedBy.add(me) : !likedBy.remove(me)) {
                throw ApiError.bad(up ? "已点赞" : "未点赞");
            }
            return null;
        }
        Video v = needVideo(call, "value_id");
        String key = me + "/" + v.video_id;
        if (up ? !videoLikes.add(key) : !videoLikes.remove(key)) {
            throw ApiError.bad(up ? "已点赞" : "未点赞");
        }
        since.put("up/" + key, System.currentTimeMillis() / 1000);
        server.accounts.user(v.author_id).get_praise_num += up ? 1 : -1;
        return null;
    }

    /** type "1" follow, "2" unfollow. */
    private Object follow(Call call) {
        boolean on = "1".equals(call.need("type"));
        AccountApi.User author = server.accounts.user(call.intParam("author_id", 0));
        if (author == null) {
            throw ApiError.bad("用户不存在");
        }
        if (author.id == call.user.id) {
            throw ApiError.bad("不能关注自己");
        }
        String key = call.user.id + "/" + author.id;
        if (on ? !follows.add(key) : !follows.remove(key)) {
            throw ApiError.bad(on ? "已关注" : "未关注");
        }
        since.put("follow/" + key, System.currentTimeMillis() / 1000);
        call.user.follow_num += on ? 1 : -1;
        author.fans_num += on ? 1 : -1;
        return null;
    }

    private Object commentList(Call call) {
        Video v = needVideo(call, "video_id");
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).video_id == v.video_id) {
                list.add(comments.get(i));
            }
        }
        return page(call, list, viewer(call));
    }

    private Object comment(Call call) {
        addComment(needVideo(call, "video_id").video_id, call.user.id, call.need("content"));
        return null;
    }

    public Comment addComment(int videoId, int userId, String content) {
        synchronized (server) {
            Comment c = new Comment();
            c.comment_id = comments.size() + 1;
            c.video_id = videoId;
            c.user_id = userId;
            c.content = content;
            comments.add(c);
            return c;
        }
    }

    private Object share(Call call) {
        String type = call.need("type");
        if ("1".equals(type)) {
            needVideo(call, "value_id");
        }
        shares.merge(type + "/" + call.need("value_id"), 1, Integer::sum);
        return null;
    }

    /** status "1" collect, "2" cancel. */
    private Object collect(Call call) {
        String type = call.need("type");
        if ("1".equals(type)) {
            needVideo(call, "value_id");
        }
        boolean on = "1".equals(call.need("status"));
        String key = type + "/" + call.need("value_id") + "/" + call.user.id;
        if (on ? !collections.add(key) : !collections.remove(key)) {
            throw ApiError.bad(on ? "已收藏" : "未收藏");
        }
        return null;
    }

    private Object feedback(Call call) {
        reports.add(call.need("type") + "/" + call.need("value_id") + "/" + call.user.id + ": " + call.need("content"));
        return null;
    }

    private AccountApi.User needAuthor(Call call) {
        AccountApi.User author = server.accounts.user(call.intParam("author_id", 0));
        if (author == null) {
            throw ApiError.bad("用户不存在");
        }
        return author;
    }

    private Object bloggerHome(Call call) {
        AccountApi.User a = needAuthor(call);
        int me = viewer(call);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("headimg", a.headimg);
        m.put("name", a.name);
        m.put("follow_num", a.follow_num);
        m.put("fans_num", a.fans_num);
        m.put("up_num", a.get_praise_num);
        m.put("self_introduction", "");
        m.put("region", "");
        m.put("work_num", works(a.id, false).size());
        m.put("like_num", liked(a.id).size());
        m.put("is_follow", me == a.id ? 3 : follows(me, a.id) ? 2 : 1);
        return m;
    }

    private List<Video> works(int author, boolean own) {
        return select(v -> v.author_id == author && (own || v.status == 1 && v.is_private == 1));
    }

    private List<Video> liked(int user) {
        return select(v -> videoLikes.contains(user + "/" + v.video_id));
    }

    /** type 1 works, 2 liked videos. */
    private Object bloggerVideos(Call call) {
        AccountApi.User a = needAuthor(call);
        List<Video> list = "2".equals(call.param("type")) ? liked(a.id) : works(a.id, false);
        return page(call, list, viewer(call));
    }

    /** The owner's lists: type 1 works, 2 private, 3 liked, 4 collected, 5 under review. */
    private Object management(Call call) {
        int owner = call.param("author_id").isEmpty() ? 0 : needAuthor(call).id;
        if (owner == 0) {
            if (call.user == null) {
                throw new ApiError(ApiError.NO_TOKEN, "请先登录");
            }
            owner = call.user.id;
        }
        int o = owner;
        List<Video> list;
        switch (call.param("type")) {
            case "2":
                list = select(v -> v.author_id == o && v.is_private == 2);
                break;
            case "3":
                list = liked(o);
                break;
            case "4":
                list = select(v -> collected(o, v.video_id));
                break;
            case "5":
                list = select(v -> v.author_id == o && v.status == 5);
                break;
            default:
                list = select(v -> v.author_id == o && v.is_private == 1 && v.status != 5);
        }
        String key = call.param("key");
        list.removeIf(v -> !v.title.contains(key));
        return page(call, list, viewer(call));
    }

    /** Unix seconds as the date text the app shows, e.g. "2026-12-17 18:30". */
    static String minuteText(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
