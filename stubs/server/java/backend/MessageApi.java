/*
 * Part of the backend stand-in (see BackendServer): the message tab. Notices are read from what
 * VideoApi stores (follows, likes of videos, comments on videos); this class keeps only which
 * notices each user has seen (listing them marks them seen) and the recommended users each one
 * removed (removing a fan also drops the fan's follow). notice_num counts the unseen ones.
 */
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageApi {
    private static final int PAGE_SIZE = 10;

    private final BackendServer server;
    /** Seen notices: "me:fans/follower", "me:up/user/video", "me:comment/id". */
    private final Set<String> seen = new HashSet<>();
    /** Removed recommendations: "me/user". */
    private final Set<String> removed = new HashSet<>();

    MessageApi(BackendServer server) {
        this.server = server;
        server.route("GET", "notice_num", true, this::count);
        server.route("GET", "notice_fans", true, this::fans);
        server.route("GET", "notice_up", true, this::likes);
        server.route("GET", "notice_comment", true, this::comments);
        server.route("GET", "notice_recommend", true, this::recommend);
        server.route("DELETE", "notice_recommend", true, this::removeRecommend);
    }

    /** Keys ("fans/follower") of the user's fans, newest first. */
    private List<String> fanKeys(int me) {
        List<String> keys = new ArrayList<>();
        for (String f : server.videos.follows) {
            String[] p = f.split("/");
            if (Integer.parseInt(p[1]) == me && server.accounts.user(Integer.parseInt(p[0])) != null) {
                keys.add(0, "fans/" + p[0]);
            }
        }
        return keys;
    }

    /** Keys ("up/user/video") of others' likes of the user's videos, newest first. */
    private List<String> likeKeys(int me) {
        List<String> keys = new ArrayList<>();
        for (String l : server.videos.videoLikes) {
            String[] p = l.split("/");
            int user = Integer.parseInt(p[0]);
            if (user != me && server.videos.video(Integer.parseInt(p[1])).author_id == me && server.accounts.user(user) != null) {
                keys.add(0, "up/" + l);
            }
        }
        return keys;
    }

    /** Others' comments on the user's videos, newest first. */
    private List<VideoApi.Comment> commentsOn(int me) {
        List<VideoApi.Comment> list = new ArrayList<>();
        for (VideoApi.Comment c : server.videos.comments) {
            if (c.user_id != me && server.videos.video(c.video_id).author_id == me && server.accounts.user(c.user_id) != null) {
                list.add(0, c);
            }
        }
        return list;
    }

    private int unseen(int me, List<String> keys) {
        int n = 0;
        for (String k : keys) {
            if (!seen.contains(me + ":" + k)) {
                n++;
            }
        }
        return n;
    }

    private Object count(Call call) {
        int me = call.user.id;
        List<String> comments = new ArrayList<>();
        for (VideoApi.Comment c : commentsOn(me)) {
            comments.add("comment/" + c.comment_id);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("comment_num", unseen(me, comments));
        m.put("fans_num", unseen(me, fanKeys(me)));
        m.put("up_num", unseen(me, likeKeys(me)));
        return m;
    }

    private String time(String key) {
        Long t = server.videos.since.get(key);
        return t == null ? "" : VideoApi.minuteText(t);
    }

    /** The page asked for (param page, from 1) of all. */
    private static <T> List<T> page(Call call, List<T> all) {
        int page = Math.max(1, call.intParam("page", 1));
        return all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE));
    }

    private static Map<String, Object> wrap(List<?> items) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", items);
        return data;
    }

    /** The user's fans (optionally those whose name holds key), newest first; all are seen from now on. */
    private Object fans(Call call) {
        int me = call.user.id;
        List<Map<String, Object>> items = new ArrayList<>();
        for (String k : fanKeys(me)) {
            seen.add(me + ":" + k);
            AccountApi.User fan = server.accounts.user(Integer.parseInt(k.substring("fans/".length())));
            if (!fan.name.contains(call.param("key"))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fans_id", String.valueOf(fan.id));
            m.put("headimg", fan.headimg);
            m.put("name", fan.name);
            m.put("time", time("follow/" + fan.id + "/" + me));
            m.put("is_follow", server.videos.follows(me, fan.id) ? 2 : 1);
            items.add(m);
        }
        return wrap(items);
    }

    private Object likes(Call call) {
        int me = call.user.id;
        List<Map<String, Object>> items = new ArrayList<>();
        for (String k : page(call, likeKeys(me))) {
            seen.add(me + ":" + k);
            String[] p = k.split("/");
            AccountApi.User u = server.accounts.user(Integer.parseInt(p[1]));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("headimg", u.headimg);
            m.put("name", u.name);
            m.put("describe", "赞了你的作品");
            m.put("time", time(k));
            m.put("image", server.videos.video(Integer.parseInt(p[2])).video_image);
            items.add(m);
        }
        return wrap(items);
    }

    private Object comments(Call call) {
        int me = call.user.id;
        List<Map<String, Object>> items = new ArrayList<>();
        for (VideoApi.Comment c : page(call, commentsOn(me))) {
            seen.add(me + ":comment/" + c.comment_id);
            AccountApi.User u = server.accounts.user(c.user_id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("headimg", u.headimg);
            m.put("image", server.videos.video(c.video_id).video_image);
            m.put("user_name", u.name);
            m.put("content", c.content);
            items.add(m);
        }
        return wrap(items);
    }

    /** Users the caller doesn't follow and hasn't removed, most fans first. */
    private Object recommend(Call call) {
        int me = call.user.id;
        List<AccountApi.User> users = new ArrayList<>();
        for (AccountApi.User u : server.accounts.users) {
            if (u.id != me && server.accounts.user(u.id) != null && !server.videos.follows(me, u.id) && !removed.contains(me + "/" + u.id)) {
                users.add(u);
            }
        }
        users.sort((a, b) -> b.fans_num - a.fans_num);
        List<Map<String, Object>> items = new ArrayList<>();
        for (AccountApi.User u : users) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", String.valueOf(u.id));
            m.put("headimg", u.headimg);
            m.put("name", u.name);
            m.put("describe", server.videos.follows(u.id, me) ? "关注了你" : "粉丝 " + u.fans_num);
            items.add(m);
        }
        return items;
    }

    private Object removeRecommend(Call call) {
        AccountApi.User u = server.accounts.user(call.intParam("user_id", 0));
        if (u == null) {
            throw ApiError.bad("用户不存在");
        }
        removed.add(call.user.id + "/" + u.id);
        // A fan is removed too: the fan no longer follows the caller.
        if (server.videos.follows.remove(u.id + "/" + call.user.id)) {
            u.follow_num--;
            call.user.fans_num--;
        }
        return null;
    }
}
