/*
 * Part of the backend stand-in (see BackendServer): goods orders, their payment and delivery,
 * merchant and promotion views of them, coupons and paid video-service orders. Orders are placed in
 * the web shop, which is outside this app, so they come from the seed file; from there they live
 * here with their states (1 unpaid, 2 to ship, 3 to receive, 4 done, 5 cancelled, 6 refunded):
 * cancelling, paying from a dealer's balance, confirming receipt and the auto-close of an unpaid
 * order move them. A WeChat payment gets its pay parameters here; whether it is paid is told by
 * WeChat Pay's notice (pay_notify), which only the tests send, as WeChat Pay isn't here. Video-service
 * orders come from the seed's video_orders; order_video_add and video_release (PublishApi) create the rest.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderApi {

    public static final int UNPAID = 1, TO_SHIP = 2, TO_RECEIVE = 3, DONE = 4, CANCELLED = 5, REFUNDED = 6;
    /** An unpaid order closes itself this long after it was placed, unless the seed says otherwise. */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;
    /** The WeChat app id and merchant the pay parameters name, and the key they are signed with. */
    static final String WX_APP_ID = "wx0000000000000000", WX_PARTNER = "1900000109", WX_KEY = "stand-in-merchant-key";

    public static class Supplier {
        public String name;
        public String logo = "";
    }

    public static class Step {
        public String status;
        public String time;
    }

    /** One goods order; the public fields are a snapshot of what was bought, as the shop placed it. */
    public static class Order {
        public String order_id;
        public String nu;
        /**
         * User ids of the buyer, the merchant who sells it, the user who carried the goods, the buyer's
         * inviter and the merchant's recommender (0 = none); the seed names them by mobile.
         */
        public transient int user, supplier_user, carrier, inviter, recommender;
        public int status = UNPAID;
        /** 5 = a dealer's order, paid from the dealer's goods balance. */
        public int marketing_type = 1;
        public Supplier supplier = new Supplier();
        public String title, image = "", sku_name = "", price, num = "1";
        public String coupon_price = "0.00", freight = "0.00", show_price = "0.00", commission = "0.00";
        public String name = "", mobile = "", province = "", city = "", region = "", address = "";
        public String create_at = "", pay_name = "", kd_name = "", kd = "";
        public List<Step> track = new ArrayList<>();
        /** Minutes left to pay when the server starts (seed); the order closes when they run out. */
        transient long expireAt;
        /** The prepay id of the last WeChat payment asked for. */
        public transient String prepayId;
    }

    public static class Coupon {
        transient int user;
        transient boolean used;
        public String money, condition, title, stop_at;
        public int status;
    }

    public static class VideoOrder {
        transient int user;
        /** 1 unpaid, 2 paid. */
        transient int status;
        public String nu, user_name = "", video_title, video_image = "", money;
        public List<Map<String, Object>> detail = new ArrayList<>();
        /** The video it is for and the prepay id of its WeChat payment (orders created here). */
        transient VideoApi.Video video;
        transient String prepayId;
    }

    private final BackendServer server;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<VideoOrder> videoOrders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    OrderApi(BackendServer server) {
        this.server = server;
        long now = System.currentTimeMillis();
        for (JsonElement e : server.seed("orders")) {
            Order o = server.gson.fromJson(e, Order.class);
            o.order_id = String.valueOf(orders.size() + 1);
            o.nu = String.format("LDX%08d", orders.size() + 1);
            JsonObject j = e.getAsJsonObject();
            o.user = userId(j, "buyer");
            o.supplier_user = userId(j, "seller");
            o.carrier = userId(j, "carried_by");
            o.inviter = userId(j, "invited_by");
            o.recommender = userId(j, "recommended_by");
            o.expireAt = now + (j.has("minutes_left") ? j.get("minutes_left").getAsLong() * 60_000L : PAY_WINDOW_MS);
            orders.put(o.order_id, o);
        }
        for (JsonElement e : server.seed("coupons")) {
            Coupon c = server.gson.fromJson(e, Coupon.class);
            c.user = userId(e.getAsJsonObject(), "owner");
            c.used = e.getAsJsonObject().has("used");
            coupons.add(c);
        }
        for (JsonElement e : server.seed("video_orders")) {
            VideoOrder v = server.gson.fromJson(e, VideoOrder.class);
            v.nu = String.format("SV%08d", videoOrders.size() + 1);
            v.user = userId(e.getAsJsonObject(), "owner");
            v.status = e.getAsJsonObject().get("status").getAsInt();
            videoOrders.add(v);
        }
        server.route("GET", "order_goods", true, this::list);
        server.route("PUT", "order_goods", true, this::cancel);
        server.route("GET", "order_detail", true, this::detail);
        server.route("GET", "get_order_kd", true, this::logistics);
        server.route("POST", "confirm_receipt", true, this::confirm);
        server.route("POST", "pay", true, this::pay);
        server.route("GET", "dealer_order_pay", true, this::dealerPay);
        server.route("GET", "supplier_order", true, this::supplierList);
        server.route("GET", "order_extension", true, this::extension);
        server.route("GET", "coupon_user", true, this::coupons);
        server.route("GET", "order_video", true, this::videoOrders);
        server.route("POST", "pay_notify", false, this::payNotice);
    }

    /** The id of the user whose mobile the seed entry names under key, or 0. */
    private int userId(JsonObject entry, String key) {
        AccountApi.User u = entry.has(key) ? server.accounts.byMobile(entry.get(key).getAsString()) : null;
        return u == null ? 0 : u.id;
    }

    /** The order with that id, or null. */
    public Order order(String orderId) {
        synchronized (server) {
            return orders.get(orderId);
        }
    }

    /** An unpaid order past its pay window is closed. */
    private Order current(Order o) {
        if (o.status == UNPAID && System.currentTimeMillis() >= o.expireAt) {
            o.status = CANCELLED;
        }
        return o;
    }

    /** The caller's own order, brought up to date. */
    private Order mine(Call call) {
        Order o = orders.get(call.need("order_id"));
        if (o == null || o.user != call.user.id) {
            throw ApiError.bad("订单不存在");
        }
        return current(o);
    }

    /** Tab type: 0 all, 1 unpaid, 2 to receive (to ship or shipped), 3 done. */
    private static boolean inTab(int type, int status) {
        switch (type) {
            case 1: return status == UNPAID;
            case 2: return status == TO_SHIP || status == TO_RECEIVE;
            case 3: return status == DONE;
            default: return true;
        }
    }

    /** Items of the 1-based page, 10 a page. */
    private static <T> List<T> page(Call call, List<T> all) {
        int from = (Math.max(call.intParam("page", 1), 1) - 1) * 10;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + 10, all.size()));
    }

    private static Map<String, Object> wrap(Object list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return data;
    }

    private static String allPrice(Order o) {
        return new BigDecimal(o.price).multiply(new BigDecimal(o.num)).setScale(2).toPlainString();
    }

    private static String discount(Order o) {
        return new BigDecimal(o.coupon_price).add(new BigDecimal(o.show_price)).setScale(2).toPlainString();
    }

    private static String money(Order o) {
        return new BigDecimal(allPrice(o)).add(new BigDecimal(o.freight)).subtract(new BigDecimal(discount(o)))
                .max(BigDecimal.ZERO).setScale(2).toPlainString();
    }

    private Object list(Call call) {
        int type = call.intParam("type", 0);
        String key = call.param("key");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.user != call.user.id || !inTab(type, current(o).status)) {
                continue;
            }
            if (!key.isEmpty() && !o.title.contains(key) && !o.nu.contains(key) && !o.supplier.name.contains(key)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order_id", o.order_id);
            row.put("status", o.status);
            row.put("marketing_type", o.marketing_type);
            row.put("supplier", o.supplier);
            row.put("image", o.image);
            row.put("title", o.title);
            row.put("sku_name", o.sku_name);
            row.put("price", o.price);
            row.put("num", o.num);
            row.put("allPrice", allPrice(o));
            row.put("discount_price", discount(o));
            row.put("money", money(o));
            rows.add(row);
        }
        return wrap(page(call, rows));
    }

    private Object cancel(Call call) {
        Order o = mine(call);
        if (o.status != UNPAID) {
            throw ApiError.bad("该订单不能取消");
        }
        o.status = CANCELLED;
        return null;
    }

    private static final String[] STATUS_MSG = {"", "请尽快完成支付", "商家正在备货", "商品已发货，请注意查收", "交易已完成",
            "订单已取消", "订单已退款"};

    private Object detail(Call call) {
        Order o = mine(call);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("msg", STATUS_MSG[o.status]);
        d.put("status", o.status);
        d.put("time", o.status == UNPAID ? Math.max(0, o.expireAt - System.currentTimeMillis()) : 0);
        d.put("marketing_type", o.marketing_type);
        d.put("image", o.image);
        for (String[] kv : new String[][]{{"name", o.name}, {"mobile", o.mobile}, {"province", o.province},
                {"city", o.city}, {"region", o.region}, {"address", o.address}, {"num", o.num},
                {"describe", o.title}, {"sku_name", o.sku_name}, {"price", o.price},
                {"coupon_price", o.coupon_price}, {"freight", o.freight}, {"show_price", o.show_price},
                {"money", money(o)}, {"nu", o.nu}, {"create_at", o.create_at}, {"pay_name", o.pay_name},
                {"kd_name", o.kd_name}, {"kd", o.kd}}) {
            d.put(kv[0], kv[1]);
        }
        d.put("supplier", o.supplier);
        return d;
    }

    private Object logistics(Call call) {
        Order o = mine(call);
        if (o.status != TO_RECEIVE && o.status != DONE) {
            throw ApiError.bad("订单尚未发货");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", o.kd_name);
        result.put("number", o.kd);
        result.put("list", o.track);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        return data;
    }

    private Object confirm(Call call) {
        Order o = mine(call);
        if (o.status != TO_RECEIVE) {
            throw ApiError.bad("该订单不能确认收货");
        }
        o.status = DONE;
        o.track.add(0, step("已签收"));
        return null;
    }

    private static Step step(String status) {
        Step s = new Step();
        s.status = status;
        s.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return s;
    }

    /** type 2: the parameters of a WeChat app payment of an unpaid order. */
    private Object pay(Call call) {
        Order o = mine(call);
        if (!"2".equals(call.param("type"))) {
            throw ApiError.bad("不支持的支付方式");
        }
        if (o.status != UNPAID) {
            throw ApiError.bad("订单状态已改变，无需支付");
        }
        if (o.marketing_type == 5) {
            throw ApiError.bad("经销商订单请用货款支付");
        }
        o.prepayId = "wx" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        Map<String, String> p = new TreeMap<>();
        p.put("appid", WX_APP_ID);
        p.put("partnerid", WX_PARTNER);
        p.put("prepayid", o.prepayId);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("sign", sign(p));
        return p;
    }

    /** WeChat Pay's MD5 signature: the sorted pairs, then the merchant key, upper-case hex. */
    private static String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(WX_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A dealer's order is paid from the dealer's goods balance. */
    private Object dealerPay(Call call) {
        Order o = mine(call);
        if (o.marketing_type != 5) {
            throw ApiError.bad("非经销商订单");
        }
        if (o.status != UNPAID) {
            throw ApiError.bad("订单状态已改变，无需支付");
        }
        BigDecimal balance = new BigDecimal(call.user.goods_money);
        BigDecimal due = new BigDecimal(money(o));
        if (balance.compareTo(due) < 0) {
            throw ApiError.bad("货款余额不足");
        }
        call.user.goods_money = balance.subtract(due).setScale(2).toPlainString();
        o.status = TO_SHIP;
        o.pay_name = "货款支付";
        return null;
    }

    private Object supplierList(Call call) {
        int type = call.intParam("type", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.supplier_user != call.user.id || !inTab(type, current(o).status)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("image", o.image);
            row.put("nu", o.nu);
            row.put("title", o.title);
            row.put("describe", o.sku_name);
            row.put("price", o.price);
            row.put("num", o.num);
            row.put("allPrice", allPrice(o));
            row.put("money", money(o));
            row.put("status", o.status);
            rows.add(row);
        }
        return wrap(page(call, rows));
    }

    /** type 1: orders of goods I carried; 2: orders of users I invited; 3: orders from merchants I recommended. */
    private Object extension(Call call) {
        int type = call.intParam("type", 1);
        int me = call.user.id;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders.values()) {
            int promoter = type == 1 ? o.carrier : type == 2 ? o.inviter : type == 3 ? o.recommender : 0;
            if (promoter != me) {
                continue;
            }
            int status = current(o).status;
            AccountApi.User buyer = server.accounts.user(o.user);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_name", buyer == null ? "" : buyer.name);
            // settling until the buyer confirms receipt; void once cancelled or refunded
            row.put("status", status == DONE ? 2 : status == CANCELLED || status == REFUNDED ? 3 : 1);
            row.put("image", o.image);
            row.put("title", o.title);
            row.put("price", o.price);
            row.put("num", o.num);
            row.put("commission_price", o.commission);
            row.put("time", o.create_at);
            row.put("describe", o.sku_name);
            row.put("supplier_name", o.supplier.name);
            rows.add(row);
        }
        return wrap(page(call, rows));
    }

    /** The user's coupons: not used, used, expired (past stop_at). */
    private Object coupons(Call call) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, List<Coupon>> data = new LinkedHashMap<>();
        data.put("not", new ArrayList<>());
        data.put("used", new ArrayList<>());
        data.put("expire", new ArrayList<>());
        for (Coupon c : coupons) {
            if (c.user != call.user.id) {
                continue;
            }
            c.status = c.used ? 2 : c.stop_at.compareTo(today) < 0 ? 3 : 1;
            data.get(c.status == 1 ? "not" : c.status == 2 ? "used" : "expire").add(c);
        }
        return data;
    }

    /**
     * An unpaid video-service order (paid promotion or renewal of a video) with the WeChat app payment
     * parameters for it: {order_id, money, pay_data}.
     */
    Map<String, Object> addVideoOrder(int user, VideoApi.Video video, BigDecimal money, List<Map<String, Object>> detail) {
        VideoOrder v = new VideoOrder();
        v.nu = String.format("SV%08d", videoOrders.size() + 1);
        v.user = user;
        v.status = 1;
        v.video = video;
        v.video_title = video.title;
        v.video_image = video.video_image;
        v.money = money.toPlainString();
        v.detail = detail;
        videoOrders.add(v);
        Map<String, String> p = new TreeMap<>();
        p.put("appid", WX_APP_ID);
        p.put("partnerid", WX_PARTNER);
        v.prepayId = "wx" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        p.put("prepayid", v.prepayId);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("sign", sign(p));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("order_id", videoOrders.size());
        out.put("money", money);
        out.put("pay_data", p);
        return out;
    }

    /**
     * WeChat Pay's notice that the payment of a prepay id issued here went through: a goods order is
     * to be shipped, a video-service order is paid and moves its video's stop times by the hours
     * bought, a dealer top-up is paid and credits the dealer's goods balance.
     */
    private Object payNotice(Call call) {
        String prepayId = call.need("prepay_id");
        for (Order o : orders.values()) {
            if (prepayId.equals(o.prepayId) && current(o).status == UNPAID) {
                o.status = TO_SHIP;
                o.pay_name = "微信支付";
                return null;
            }
        }
        long now = System.currentTimeMillis() / 1000;
        for (VideoOrder v : videoOrders) {
            if (prepayId.equals(v.prepayId) && v.status == 1) {
                v.status = 2;
                for (Map<String, Object> d : v.detail) {
                    long hours = Long.parseLong(String.valueOf(d.get("value"))) * 3600;
                    int type = ((Number) d.get("show_type")).intValue();
                    if (type == 1) {
                        v.video.hot_stop_time = Math.max(v.video.hot_stop_time, now) + hours;
                    } else if (type == 2) {
                        v.video.task_stop_time = Math.max(v.video.task_stop_time, now) + hours;
                    } else {
                        v.video.video_stop_time = Math.max(v.video.video_stop_time, now) + hours;
                    }
                }
                return null;
            }
        }
        for (MineApi.TopUpOrder t : server.mine.topUpOrders.values()) {
            if (prepayId.equals(t.prepayid) && !t.paid) {
                t.paid = true;
                AccountApi.User dealer = server.accounts.user(t.user);
                dealer.goods_money = new BigDecimal(dealer.goods_money).add(new BigDecimal(t.money)).setScale(2).toPlainString();
                return null;
            }
        }
        throw ApiError.bad("订单不存在");
    }

    /** The user's video-service orders; type 2 = the paid ones. */
    private Object videoOrders(Call call) {
        String type = call.param("type");
        List<VideoOrder> rows = new ArrayList<>();
        for (VideoOrder v : videoOrders) {
            if (v.user == call.user.id && (type.isEmpty() || String.valueOf(v.status).equals(type))) {
                v.user_name = call.user.name;
                rows.add(v);
            }
        }
        return wrap(page(call, rows));
    }
}
