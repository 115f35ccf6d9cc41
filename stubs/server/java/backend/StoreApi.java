/*
 * Part of the backend stand-in (see BackendServer): the shop side. Goods categories, merchants
 * (suppliers) and their goods come from the seed file (an operator creates them); each user's
 * showcase goods and merchant application are kept as state. Stores (type 3) and goods (type 2)
 * are collected through VideoApi's collection endpoint, whose state this lists and cancels in bulk;
 * goods shares are counted by VideoApi's share endpoint. The store and goods pages themselves are
 * outside web pages.
 */
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StoreApi {

    public static class Cate {
        public String cate_id;
        public String title;
        public String img = "";
        transient String pid = "0";
    }

    public static class Supplier {
        public String id;
        public String logo = "";
        public String name;
        public String describe = "";
        public String create_at = "";
    }

    public static class Goods {
        String id;
        String supplier_id;
        String cate_id;
        String title;
        String pic = "";
        String price;
        String commission_price = "0.00";
        String kc = "0";
        String coupon = "0.00";
        /** 1 on sale, 2 off the shelf. */
        int status = 1;
    }

    /** One goods item in a user's showcase. */
    static class StoreGoods {
        final String storeGoodsId;
        final Goods goods;

        StoreGoods(String storeGoodsId, Goods goods) {
            this.storeGoodsId = storeGoodsId;
            this.goods = goods;
        }
    }

    /** Fields the app sends with supplier_apply, all required. */
    static final String[] APPLY_FIELDS = {"logo", "business_license", "id_card_image", "name", "brand_name",
            "describe", "contact_name", "id_card", "mobile", "address", "bank_name", "deposit_bank_account",
            "bank_sub_branch", "recommend_tel", "cate_ids"};

    /** Application status: 1 approved, 2 under review, 3 refused. */
    public static final int APPROVED = 1, REVIEWING = 2, REFUSED = 3;

    private final BackendServer server;
    private final List<Cate> cates = new ArrayList<>();
    private final Map<String, Supplier> suppliers = new LinkedHashMap<>();
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<Integer, List<StoreGoods>> showcases = new HashMap<>();
    private final Map<Integer, Map<String, Object>> applications = new HashMap<>();
    private int nextStoreGoodsId = 1;
    private int nextApplicationId = 1;

    StoreApi(BackendServer server) {
        this.server = server;
        for (JsonElement e : server.seed("goods_cates")) {
            Cate c = server.gson.fromJson(e, Cate.class);
            if (e.getAsJsonObject().has("pid")) {
                c.pid = e.getAsJsonObject().get("pid").getAsString();
            }
            cates.add(c);
        }
        for (JsonElement e : server.seed("suppliers")) {
            Supplier s = server.gson.fromJson(e, Supplier.class);
            suppliers.put(s.id, s);
        }
        for (JsonElement e : server.seed("goods")) {
            Goods g = server.gson.fromJson(e, Goods.class);
            goods.put(g.id, g);
        }
        for (JsonElement e : server.seed("supplier_applies")) {
            Map<String, Object> a = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                a.put(f.getKey(), f.getValue().getAsString());
            }
            a.put("status", e.getAsJsonObject().get("status").getAsInt());
            applications.put(server.accounts.byMobile((String) a.remove("user")).id, a);
            nextApplicationId++;
        }
        for (JsonElement e : server.seed("collections")) {
            AccountApi.User u = server.accounts.byMobile(e.getAsJsonObject().get("user").getAsString());
            server.videos.collections.add(e.getAsJsonObject().get("type").getAsString() + "/"
                    + e.getAsJsonObject().get("value_id").getAsString() + "/" + u.id);
        }
        server.route("GET", "goods_cate", false, this::goodsCate);
        server.route("GET", "commerce_goods", true, this::commerceGoods);
        server.route("GET", "store_goods", true, this::storeGoods);
        server.route("POST", "store_goods", true, this::addStoreGoods);
        server.route("DELETE", "store_goods", true, this::deleteStoreGoods);
        server.route("GET", "supplier_apply_data", true, this::applyData);
        server.route("POST", "supplier_apply", true, this::apply);
        server.route("GET", "supplier_list", false, call -> new ArrayList<>(suppliers.values()));
        server.route("GET", "collection_list", true, this::collectionList);
        server.route("POST", "batch_collection_cancel", true, this::cancelCollections);
    }

    private List<StoreGoods> showcaseOf(int userId) {
        return showcases.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** "type/value_id" of the stores (type 3) and goods (type 2) a user collected, oldest first. */
    private List<String> collectionsOf(int userId) {
        List<String> out = new ArrayList<>();
        for (String key : server.videos.collections) {
            String[] tvu = key.split("/");
            if (tvu[2].equals(String.valueOf(userId)) && !"1".equals(tvu[0])) {
                out.add(tvu[0] + "/" + tvu[1]);
            }
        }
        return out;
    }

    private Object goodsCate(Call call) {
        String pid = call.param("pid").isEmpty() ? "0" : call.param("pid");
        List<Cate> out = new ArrayList<>();
        for (Cate c : cates) {
            if (c.pid.equals(pid)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The merchants that have goods of the category on sale, each with those goods. */
    private Object commerceGoods(Call call) {
        String cateId = call.need("cate_id");
        List<Map<String, Object>> stores = new ArrayList<>();
        for (Supplier s : suppliers.values()) {
            List<Map<String, Object>> items = new ArrayList<>();
            int onSale = 0;
            for (Goods g : goods.values()) {
                if (!g.supplier_id.equals(s.id) || g.status != 1) {
                    continue;
                }
                onSale++;
                if (g.cate_id.equals(cateId)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", g.id);
                    item.put("pic", g.pic);
                    item.put("price", g.price);
                    item.put("commission_price", g.commission_price);
                    item.put("is_select", inShowcase(call.user.id, g.id) ? 2 : 1);
                    items.add(item);
                }
            }
            if (!items.isEmpty()) {
                Map<String, Object> store = new LinkedHashMap<>();
                store.put("id", s.id);
                store.put("logo", s.logo);
                store.put("name", s.name);
                store.put("commerce_num", onSale);
                store.put("goods", items);
                stores.add(store);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("all_page", 1);
        page.put("data", stores);
        return page;
    }

    private boolean inShowcase(int userId, String goodsId) {
        for (StoreGoods sg : showcaseOf(userId)) {
            if (sg.goods.id.equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    private Object storeGoods(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (StoreGoods sg : showcaseOf(call.user.id)) {
            Goods g = sg.goods;
            Supplier s = suppliers.get(g.supplier_id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("store_goods_id", sg.storeGoodsId);
            row.put("goods_id", g.id);
            row.put("supplier_id", g.supplier_id);
            row.put("supplier_name", s == null ? "" : s.name);
            row.put("logo", s == null ? "" : s.logo);
            row.put("pic", g.pic);
            row.put("title", g.title);
            row.put("price", g.price);
            row.put("kc", g.kc);
            row.put("coupon", g.coupon);
            row.put("commission", g.commission_price);
            row.put("status", g.status);
            out.add(row);
        }
        return out;
    }

    /** goods_id: "id1,id2"; every id must be a goods item on sale and not yet in the showcase. */
    private Object addStoreGoods(Call call) {
        List<Goods> picked = new ArrayList<>();
        for (String id : call.need("goods_id").split(",")) {
            Goods g = goods.get(id.trim());
            if (g == null || g.status != 1) {
                throw ApiError.bad("商品不存在或已下架");
            }
            if (inShowcase(call.user.id, g.id) || picked.contains(g)) {
                throw ApiError.bad("该商品已经添加过了~");
            }
            picked.add(g);
        }
        for (Goods g : picked) {
            showcaseOf(call.user.id).add(new StoreGoods(String.valueOf(nextStoreGoodsId++), g));
        }
        return null;
    }

    private Object deleteStoreGoods(Call call) {
        String id = call.need("store_goods_id");
        if (!showcaseOf(call.user.id).removeIf(sg -> sg.storeGoodsId.equals(id))) {
            throw ApiError.bad("商品不存在");
        }
        return null;
    }

    private Object applyData(Call call) {
        Map<String, Object> a = applications.get(call.user.id);
        if (a == null) {
            throw new ApiError(ApiError.NOT_FOUND, "暂无申请记录");
        }
        return a;
    }

    /** A new application, or (with the id of the user's refused one) a corrected one: under review. */
    private Object apply(Call call) {
        Map<String, Object> old = applications.get(call.user.id);
        String id = call.param("id");
        if (old != null && !id.equals(old.get("id"))) {
            throw ApiError.bad("已提交过申请");
        }
        if (old != null && (int) old.get("status") != REFUSED) {
            throw ApiError.bad((int) old.get("status") == APPROVED ? "已是商户" : "审核中，请勿重复提交");
        }
        if (old == null && !id.isEmpty()) {
            throw ApiError.bad("申请不存在");
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", old == null ? String.valueOf(nextApplicationId++) : id);
        for (String f : APPLY_FIELDS) {
            a.put(f, call.need(f));
        }
        List<String> names = new ArrayList<>();
        for (String cateId : call.param("cate_ids").split(",")) {
            Cate c = cate(cateId.trim());
            if (c == null) {
                throw ApiError.bad("产品分类不存在");
            }
            names.add(c.title);
        }
        a.put("cate_name", String.join(",", names));
        a.put("status", REVIEWING);
        a.put("reason", "");
        applications.put(call.user.id, a);
        return null;
    }

    private Cate cate(String id) {
        for (Cate c : cates) {
            if (c.cate_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The goods ids in a user's showcase, in the order added. */
    public List<String> showcase(int userId) {
        synchronized (server) {
            List<String> ids = new ArrayList<>();
            for (StoreGoods sg : showcaseOf(userId)) {
                ids.add(sg.goods.id);
            }
            return ids;
        }
    }

    /** A user's collections as "type/value_id" (type 3 store, 2 goods). */
    public List<String> collections(int userId) {
        synchronized (server) {
            return collectionsOf(userId);
        }
    }

    /** The user's application, as the operator sees it, or null. */
    public Map<String, Object> application(int userId) {
        synchronized (server) {
            return applications.get(userId);
        }
    }

    /** type 3: stores, type 2: goods. */
    private Object collectionList(Call call) {
        String type = call.need("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String key : collectionsOf(call.user.id)) {
            String[] tv = key.split("/");
            if (!tv[0].equals(type)) {
                continue;
            }
            Supplier s = "3".equals(type) ? suppliers.get(tv[1]) : null;
            Goods g = "3".equals(type) ? null : goods.get(tv[1]);
            if (s == null && g == null) {
                continue; // collected on a page, but not in the catalogue
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("value_id", tv[1]);
            if (s != null) {
                row.put("image", s.logo);
                row.put("title", s.name);
                row.put("describe", s.describe);
            } else {
                Supplier seller = suppliers.get(g.supplier_id);
                row.put("image", g.pic);
                row.put("title", g.title);
                row.put("describe", seller == null ? "" : seller.name);
                row.put("price", g.price);
            }
            out.add(row);
        }
        return out;
    }

    /** ids: value ids "v1,v2" of the given type; each must be collected. */
    private Object cancelCollections(Call call) {
        String type = call.need("type");
        List<String> mine = collectionsOf(call.user.id);
        List<String> drop = new ArrayList<>();
        for (String id : call.need("ids").split(",")) {
            String key = type + "/" + id.trim();
            if (!mine.contains(key)) {
                throw ApiError.bad("未收藏");
            }
            drop.add(key);
        }
        for (String key : drop) {
            server.videos.collections.remove(key + "/" + call.user.id);
        }
        return null;
    }

    /** How often the item of type (1 video, 2 goods) was shared. */
    public int shareCount(String type, String valueId) {
        synchronized (server) {
            return server.videos.shares.getOrDefault(type + "/" + valueId, 0);
        }
    }
}
