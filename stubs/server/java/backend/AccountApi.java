/*
 * Part of the backend stand-in (see BackendServer): accounts. SMS codes (generated and kept per
 * mobile and type; tests read them with smsCode), register, login by password or code, tokens,
 * password and mobile changes, the member centre, profile updates, cancellation and image upload.
 */
package backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AccountApi {

    /** A user as member_center answers it; the transient fields stay on the server. */
    public static class User {
        public int id;
        public String mobile;
        transient String pwd;
        transient String token;
        transient boolean cancelled;
        public String name;
        public String headimg = "";
        public int user_type = 1;
        public int is_supplier;
        public int is_goods;
        public int follow_num;
        public int fans_num;
        public int get_praise_num;
        public int work_num;
        public String order_profit = "0.00";
        public String goods_money = "0.00";
        public int show_num;
        public String invitation_code;
        public String withdrawal_fee = "0.00";
        public String wx_openid = "";
        public String wx_unionid = "";
        public String wx_name = "";
        /** 1 = that notice is off, 2 = on. */
        public Map<String, Integer> notice_set = new LinkedHashMap<>();
    }

    /** The sign of an sms request: AES/CBC/PKCS5Padding with this key and IV, Base64. */
    private static final String SIGN_KEY = "YOUR_AES_KEY_16B";
    private static final String SIGN_IV = "YOUR_AES_IV_16B_";
    private static final List<String> SMS_TYPES =
            java.util.Arrays.asList("login", "register", "password", "mobile", "update_wechat");

    private final BackendServer server;
    final List<User> users = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    AccountApi(BackendServer server) {
        this.server = server;
        for (JsonElement e : server.seed("users")) {
            User u = server.gson.fromJson(e, User.class);
            u.pwd = e.getAsJsonObject().get("pwd").getAsString();
            add(u);
        }
        server.route("POST", "sms", false, this::sms);
        server.route("POST", "register", false, this::register);
        server.route("POST", "login", false, this::login);
        server.route("POST", "forget_pwd", false, this::forgetPwd);
        server.route("POST", "update_pwd", true, this::updatePwd);
        server.route("POST", "update_mobile", true, this::updateMobile);
        server.route("GET", "member_center", true, call -> call.user);
        server.route("POST", "user_update", true, this::userUpdate);
        server.route("GET", "user_cancellation", true, this::cancel);
        server.route("POST", "upload_img", true, this::uploadImg);
    }

    /** The last code sent to mobile for type (login, register, password, mobile, update_wechat), or null. */
    public String smsCode(String mobile, String type) {
        synchronized (server) {
            return smsCodes.get(mobile + "/" + type);
        }
    }

    /** The user with that id, or null (none, or cancelled). */
    public User user(int id) {
        synchronized (server) {
            User u = id >= 1 && id <= users.size() ? users.get(id - 1) : null;
            return u == null || u.cancelled ? null : u;
        }
    }

    public User byMobile(String mobile) {
        synchronized (server) {
            for (User u : users) {
                if (u.mobile.equals(mobile) && !u.cancelled) {
                    return u;
                }
            }
            return null;
        }
    }

    /** The user of a token, or null for none or a stale one. */
    User userOf(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (token.equals(u.token)) {
                return u.cancelled ? null : u;
            }
        }
        return null;
    }

    /** The user of a token; fails with the codes the app's LogInterceptor sends to the login screen. */
    User requireUser(String token) {
        if (token == null || token.isEmpty()) {
            throw new ApiError(ApiError.NO_TOKEN, "请先登录");
        }
        for (User u : users) {
            if (token.equals(u.token)) {
                if (u.cancelled) {
                    throw new ApiError(ApiError.CANCELLED, "账号已注销");
                }
                return u;
            }
        }
        throw new ApiError(ApiError.STALE_TOKEN, "登陆失效");
    }

    private User add(User u) {
        u.id = users.size() + 1;
        if (u.name == null) {
            u.name = "用户" + u.mobile.substring(u.mobile.length() - 4);
        }
        if (u.invitation_code == null) {
            u.invitation_code = String.format("%06d", 100000 + u.id);
        }
        for (String k : new String[]{"comment", "follow", "logistics", "up"}) {
            u.notice_set.putIfAbsent(k, 2);
        }
        users.add(u);
        return u;
    }

    /** A new token for the user; the one before it is stale from now on. */
    private Map<String, Object> session(User u) {
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(u.id));
        data.put("token", u.token);
        return data;
    }

    private Object sms(Call call) {
        String mobile = call.need("mobile");
        String type = call.need("type");
        checkSign(call.need("sign"));
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.bad("手机号格式错误");
        }
        if (!SMS_TYPES.contains(type)) {
            throw ApiError.bad("type错误");
        }
        boolean known = byMobile(mobile) != null;
        if ((type.equals("register") || type.equals("mobile")) && known) {
            throw ApiError.bad("该手机号已注册");
        }
        if ((type.equals("login") || type.equals("password")) && !known) {
            throw ApiError.bad("该手机号未注册");
        }
        smsCodes.put(mobile + "/" + type, String.format("%04d", random.nextInt(10000)));
        return null;
    }

    /** The sign must decrypt to "time=<unix seconds>&version=v1" (the pairs in any order). */
    private static void checkSign(String sign) {
        String plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(SIGN_IV.getBytes(StandardCharsets.UTF_8)));
            plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(sign)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw ApiError.bad("签名错误");
        }
        Map<String, String> pairs = new HashMap<>();
        for (String pair : plain.split("&")) {
            String[] kv = pair.split("=", 2);
            pairs.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        if (!"v1".equals(pairs.get("version")) || pairs.get("time") == null || !pairs.get("time").matches("\\d+")) {
            throw ApiError.bad("签名错误");
        }
    }

    /** Checks and uses up the code sent to mobile for type. */
    private void checkCode(String mobile, String type, String code) {
        if (!code.equals(smsCodes.get(mobile + "/" + type))) {
            throw ApiError.bad("验证码错误");
        }
        smsCodes.remove(mobile + "/" + type);
    }

    private static void checkPasswords(Call call) {
        if (!call.need("pwd").equals(call.need("confirm"))) {
            throw ApiError.bad("两次密码不一致");
        }
    }

    private Object register(Call call) {
        String mobile = call.need("mobile");
        checkPasswords(call);
        if (byMobile(mobile) != null) {
            throw ApiError.bad("该手机号已注册");
        }
        checkCode(mobile, "register", call.need("code"));
        User u = new User();
        u.mobile = mobile;
        u.pwd = call.param("pwd");
        return session(add(u));
    }

    private Object login(Call call) {
        User u = byMobile(call.need("mobile"));
        if ("2".equals(call.param("type"))) {
            String code = call.need("code");
            if (u == null) {
                throw ApiError.bad("该手机号未注册");
            }
            checkCode(u.mobile, "login", code);
        } else if (u == null || !u.pwd.equals(call.need("pwd"))) {
            throw ApiError.bad("手机号或密码错误");
        }
        return session(u);
    }

    private Object forgetPwd(Call call) {
        User u = byMobile(call.need("mobile"));
        checkPasswords(call);
        if (u == null) {
            throw ApiError.bad("该手机号未注册");
        }
        checkCode(u.mobile, "password", call.need("code"));
        u.pwd = call.param("pwd");
        return null;
    }

    private Object updatePwd(Call call) {
        checkPasswords(call);
        call.user.pwd = call.param("pwd");
        return null;
    }

    private Object updateMobile(Call call) {
        String mobile = call.need("mobile");
        if (byMobile(mobile) != null) {
            throw ApiError.bad("该手机号已注册");
        }
        checkCode(mobile, "mobile", call.need("code"));
        call.user.mobile = mobile;
        return null;
    }

    private Object userUpdate(Call call) {
        User u = call.user;
        if (call.params.containsKey("code")) {
            checkCode(u.mobile, "update_wechat", call.param("code"));
        }
        Map<String, String> p = call.params;
        u.headimg = p.getOrDefault("headimg", u.headimg);
        u.name = p.containsKey("name") ? call.need("name") : u.name;
        u.wx_openid = p.getOrDefault("wx_openid", u.wx_openid);
        u.wx_unionid = p.getOrDefault("wx_unionid", u.wx_unionid);
        u.wx_name = p.getOrDefault("wx_name", u.wx_name);
        String[][] notices = {{"notice_up_set", "up"}, {"notice_comment_set", "comment"},
                {"notice_follow_set", "follow"}, {"notice_follow_logistics", "logistics"}};
        for (String[] n : notices) {
            if (p.containsKey(n[0])) {
                int v = call.intParam(n[0], 0);
                if (v != 1 && v != 2) {
                    throw ApiError.bad(n[0] + "错误");
                }
                u.notice_set.put(n[1], v);
            }
        }
        return null;
    }

    private Object cancel(Call call) {
        call.user.cancelled = true;
        return null;
    }

    private Object uploadImg(Call call) {
        if (call.file == null || call.file.bytes.length == 0) {
            throw ApiError.bad("请选择文件");
        }
        Map<String, String> data = new HashMap<>();
        data.put("url", server.storeFile(call.file.name, call.file.bytes));
        return data;
    }
}
