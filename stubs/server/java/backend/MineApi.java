/*
 * Part of the backend stand-in (see BackendServer): the "mine" side. The users one follows (from
 * VideoApi's follows), withdrawals of the order
 * profit (held from the balance while under review) and their log, shipping addresses, the
 * community (users who registered with a user's invite code, on the invite web page: the seed's
 * "invitations") and
 * WeChat prepay for dealer top-up orders (the dealer web page creates those; tests add them with
 * addTopUpOrder).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class MineApi {
    private static final int PAGE_SIZE = 10;
    /** The WeChat app id the app registers (CommonWebViewActivity). */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_MCH_ID = "1900000109";
    private static final String WX_KEY = "stand-in-pay-key";

    /** status: 1 under review (not arrived), 2 arrived. */
    public static class Withdrawal {
        public transient int user;
        public String create_at;
        public String money;
        public int status = 1;
    }

    public static class Address {
        public transient int user;
        public String id;
        public String name;
        public String mobile;
        public String province;
        public String city;
        public String district;
        public String province_code;
        public String address;
        /** 2 = the default address, 1 = not. */
        public int is_default = 1;
    }

    public static class TopUpOrder {
        public String id;
        public int user;
        public String money;
        /** Set once top_up_order_pay has issued a prepay. */
        public String prepayid;
        /** Set by WeChat Pay's notice (OrderApi pay_notify), which credits the money to the goods balance. */
        public boolean paid;
    }

    private final BackendServer server;
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final Map<String, TopUpOrder> topUpOrders = new LinkedHashMap<>();
    /** Invitee user id -> inviter user id, and when the invitee joined. */
    private final Map<Integer, Integer> inviters = new LinkedHashMap<>();
    private final Map<Integer, String> joined = new HashMap<>();
    private int nextAddress = 1;

    MineApi(BackendServer server) {
        this.server = server;
        for (JsonElement e : server.seed("invitations")) {
            JsonObject o = e.getAsJsonObject();
            AccountApi.User u = server.accounts.byMobile(o.get("mobile").getAsString());
            inviters.put(u.id, server.accounts.byMobile(o.get("inviter").getAsString()).id);
            joined.put(u.id, o.get("create_at").getAsString());
        }
        server.route("GET", "notice_follow", true, this::following);
        server.route("POST", "user_withdrawal", true, this::withdraw);
        server.route("GET", "withdraw_log", true, this::withdrawLog);
        server.route("GET", "address_list", true, this::addressList);
        server.route("GET", "address_add", true, call -> saveAddress(call, new Address()));
        server.route("GET", "address_edit", true, call -> saveAddress(call, address(call)));
        server.route("GET", "address_delete", true, this::deleteAddress);
        server.route("GET", "user_community", true, this::community);
        server.route("GET", "top_up_order_pay", true, this::topUpPay);
    }

    /** A dealer top-up order of that user, as the dealer web page would create it. */
    public TopUpOrder addTopUpOrder(int user, String money) {
        synchronized (server) {
            TopUpOrder o = new TopUpOrder();
            o.id = String.valueOf(topUpOrders.size() + 1);
            o.user = user;
            o.money = money;
            topUpOrders.put(o.id, o);
            return o;
        }
    }

    public List<Address> addresses(int user) {
        synchronized (server) {
            List<Address> list = new ArrayList<>();
            for (Address a : addresses) {
                if (a.user == user) {
                    list.add(a);
                }
            }
            return list;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> rows(List<?> all, int page) {
        int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rows", all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
        return data;
    }

    /** data.data[]{author_id, headimg, name, time}: the users I follow (name holding key), newest first. */
    private Object following(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String f : server.videos.follows) {
            String[] p = f.split("/");
            AccountApi.User u = server.accounts.user(Integer.parseInt(p[1]));
            if (Integer.parseInt(p[0]) == call.user.id && u != null && u.name.contains(call.param("key"))) {
                Long t = server.videos.since.get("follow/" + f);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("author_id", String.valueOf(u.id));
                m.put("headimg", u.headimg);
                m.put("name", u.name);
                m.put("time", t == null ? "" : VideoApi.minuteText(t));
                list.add(0, m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", rows(list, call.intParam("page", 1)).get("rows"));
        return data;
    }

    /** The amount must be above zero and within the balance; it is held from the balance at once. */
    private Object withdraw(Call call) {
        AccountApi.User u = call.user;
        BigDecimal money;
        try {
            money = new BigDecimal(call.need("money"));
        } catch (NumberFormatException e) {
            throw ApiError.bad("金额格式错误");
        }
        if (money.signum() <= 0) {
            throw ApiError.bad("提现金额必须大于0");
        }
        if (u.wx_openid.isEmpty()) {
            throw ApiError.bad("请先绑定微信");
        }
        BigDecimal balance = new BigDecimal(u.order_profit);
        if (money.compareTo(balance) > 0) {
            throw ApiError.bad("余额不足");
        }
        u.order_profit = balance.subtract(money).setScale(2).toPlainString();
        Withdrawal w = new Withdrawal();
        w.user = u.id;
        w.create_at = now();
        w.money = money.setScale(2).toPlainString();
        withdrawals.add(w);
        return null;
    }

    private Object withdrawLog(Call call) {
        List<Withdrawal> mine = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            if (withdrawals.get(i).user == call.user.id) {
                mine.add(withdrawals.get(i));
            }
        }
        return rows(mine, call.intParam("page", 1));
    }

    /** Default first, then newest first. */
    private Object addressList(Call call) {
        List<Address> mine = new ArrayList<>();
        for (Address a : addresses(call.user.id)) {
            mine.add(a.is_default == 2 ? 0 : mine.size(), a);
        }
        return rows(mine, call.intParam("page", 1));
    }

    private Address address(Call call) {
        for (Address a : addresses) {
            if (a.id.equals(call.param("id")) && a.user == call.user.id) {
                return a;
            }
        }
        throw ApiError.bad("地址不存在");
    }

    /** One default address per user: a new default clears the old one. */
    private Object saveAddress(Call call, Address a) {
        String name = call.need("name");
        String mobile = call.need("mobile");
        String province = call.need("province");
        String city = call.need("city");
        String district = call.need("district");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.bad("手机号格式错误");
        }
        a.name = name;
        a.mobile = mobile;
        a.province = province;
        a.city = city;
        a.district = district;
        a.province_code = call.param("province_code");
        a.address = call.param("address");
        a.is_default = "2".equals(call.param("is_default")) ? 2 : 1;
        if (a.id == null) {
            a.id = String.valueOf(nextAddress++);
            a.user = call.user.id;
            addresses.add(a);
        }
        if (a.is_default == 2) {
            for (Address other : addresses(call.user.id)) {
                if (other != a) {
                    other.is_default = 1;
                }
            }
        }
        return null;
    }

    private Object deleteAddress(Call call) {
        addresses.remove(address(call));
        return null;
    }

    /** data[]{headimg, name, mobile, create_at, is_supplier} of the users I invited, newest first. */
    private Object community(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : inviters.entrySet()) {
            AccountApi.User u = server.accounts.user(e.getKey());
            if (e.getValue() == call.user.id && u != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("headimg", u.headimg);
                m.put("name", u.name);
                m.put("mobile", u.mobile);
                m.put("create_at", joined.get(u.id));
                m.put("is_supplier", u.is_supplier);
                list.add(0, m);
            }
        }
        return list;
    }

    /** WeChat app-pay parameters for one of my unpaid top-up orders, signed as WeChat signs them (MD5). */
    private Object topUpPay(Call call) {
        TopUpOrder o = topUpOrders.get(call.need("top_up_order_id"));
        if (o == null || o.user != call.user.id) {
            throw ApiError.bad("订单不存在");
        }
        o.prepayid = "wx" + UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> pay = new TreeMap<>();
        pay.put("appid", WX_APP_ID);
        pay.put("partnerid", WX_MCH_ID);
        pay.put("prepayid", o.prepayid);
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, Object> e : pay.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        pay.put("sign", md5(plain.append("key=").append(WX_KEY).toString()));
        return pay;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
