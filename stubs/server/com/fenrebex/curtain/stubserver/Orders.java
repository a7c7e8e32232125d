// Backend replacement (stand-in for the app's server, which can't be had): curtain, wallpaper and wall-cloth budgets kept as the app sends them, the order centre and payment vouchers.
package com.fenrebex.curtain.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Orders {

    public static class Order {
        public long id, userId;
        // type 1 curtain, 2 wallpaper, 3 wall cloth; state 0 budget, 1 saved as an order
        public int type, state;
        public String createTime, excelPath, htmlPath;
        // the CurtainBean / WallPaperBean / WallClothBean JSON as sent, merged by the updates
        public JsonObject data;
    }

    public static class Voucher {
        public long id, orderId;
        public String path;
    }

    static final String[] ROOMS = {null, "curtainRoomList", "wallpaperRoomList", "wallClothRoomList"};
    static final String[] PATHS = {null, "app/curtainOrder/", "app/wallpaperOrder/", "app/wallClothOrder/"};
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    public final Map<Long, Voucher> vouchers = new LinkedHashMap<>();
    private final StubServer s;

    Orders(StubServer s) {
        this.s = s;
        s.staff.orderCount = u -> (int) orders.values().stream().filter(o -> o.userId == u.id && o.state == 1).count();
        for (int t = 1; t <= 3; t++) {
            int type = t;
            s.routes.put(PATHS[t] + "generateBudget", c -> {
                Order o = new Order();
                o.id = s.nextId();
                o.userId = c.requireUser().id;
                o.type = type;
                o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                o.data = c.body.deepCopy();
                o.data.addProperty("id", o.id);
                orders.put(o.id, o);
                return o.id;
            });
            // keys left out stay unchanged; installation status only changes in the order centre
            s.routes.put(PATHS[t] + "updateBudget", c -> {
                Order o = editable(c.requireUser(), c.integer("id"), type);
                JsonObject sent = c.body.deepCopy();
                for (String k : new String[]{"id", "installationStatus", "excelPath", "htmlPath"}) sent.remove(k);
                merge(o, sent);
                return String.valueOf(o.id);
            });
            s.routes.put(PATHS[t] + "saveOrder", c -> {
                editable(c.requireUser(), c.integer("orderId"), type).state = 1;
                return null;
            });
        }
        s.routes.put("app/budget/getCustomerBudgetList", c -> {
            String customer = c.str("customerId");
            return visible(c.requireUser()).filter(o -> customer != null && customer.equals(str(o.data, "customerId")))
                    .map(o -> {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", String.valueOf(o.id));
                        m.put("type", o.type);
                        m.put("title", title(o));
                        m.put("gmtCreate", o.createTime);
                        return m;
                    }).collect(Collectors.toList());
        });
        s.routes.put("app/budget/getCustomerBudgetDetail", c -> detail(visible(c.requireUser(), c.integer("orderId"), 0)));
        s.routes.put("app/order/list", c -> {
            User u = c.requireUser();
            long creator = c.integer("createUserId"), pay = c.integer("paymentStatus"), install = c.integer("installationStatus");
            long limit = c.integer("limit") > 0 ? c.integer("limit") : 10, page = Math.max(1, c.integer("page"));
            List<Order> all = visible(u).filter(o -> o.state == 1 && (creator == 0 || o.userId == creator)
                    && (pay == 0 || num(o.data, "paymentStatus") == pay)
                    && (install == 0 || num(o.data, "installationStatus") == install)).collect(Collectors.toList());
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("totalCount", all.size());
            p.put("pageSize", limit);
            p.put("totalPage", (all.size() + limit - 1) / limit);
            p.put("currPage", page);
            p.put("list", all.stream().skip((page - 1) * limit).limit(limit).map(this::row).collect(Collectors.toList()));
            return Collections.singletonMap("page", p);
        });
        s.routes.put("app/order/detail", c -> {
            Order o = visible(c.requireUser(), c.integer("orderId"), 0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(o.id));
            m.put("type", o.type);
            for (String k : new String[]{"customerId", "customerName", "customerPhone", "customerAddress", "title", "remarks"})
                m.put(k, str(o.data, k));
            for (String k : new String[]{"transactionPrice", "originalPrice", "deposit", "depositRatio"}) m.put(k, num(o.data, k));
            m.put("paymentStatus", (int) num(o.data, "paymentStatus"));
            m.put("installationStatus", (int) num(o.data, "installationStatus"));
            return m;
        });
        // the details screen sends a ratio only when it was set there
        s.routes.put("app/order/update", c -> {
            Order o = editable(c.requireUser(), c.integer("id"), 0);
            JsonObject sent = c.body.deepCopy();
            sent.remove("id");
            if (num(sent, "depositRatio") == 0) sent.remove("depositRatio");
            merge(o, sent);
            return null;
        });
        s.routes.put("app/order/delete", c -> {
            Order o = editable(c.requireUser(), c.integer("orderId"), 0);
            orders.remove(o.id);
            vouchers.values().removeIf(v -> v.orderId == o.id);
            if (o.excelPath != null) {
                new File(s.fileDir, o.excelPath).delete();
                new File(s.fileDir, o.htmlPath).delete();
            }
            c.msg = "删除成功";
            return null;
        });
        s.routes.put("app/order/switchInstallationStatus", c -> {
            Order o = editable(c.requireUser(), c.integer("orderId"), 0);
            o.data.addProperty("installationStatus", c.integer("installStatus"));
            changed(o);
            c.bare = true;
            return "success";
        });
        s.routes.put("app/orderVoucher/list", c -> {
            Order o = visible(c.requireUser(), c.integer("orderId"), 0);
            return vouchers.values().stream().filter(v -> v.orderId == o.id).map(v -> {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(v.id));
                m.put("path", v.path);
                return m;
            }).collect(Collectors.toList());
        });
        s.routes.put("app/orderVoucher/upload", c -> {
            Order o = editable(c.requireUser(), c.integer("orderId"), 0);
            String path = s.uploads.path(c.str("photoId"));
            if (path == null) throw new Failure(500, "凭证图片不存在");
            Voucher v = new Voucher();
            v.id = s.nextId();
            v.orderId = o.id;
            v.path = path;
            vouchers.put(v.id, v);
            return String.valueOf(v.id);
        });
        s.routes.put("app/orderVoucher/delete", c -> {
            User u = c.requireUser();
            Voucher v = vouchers.get(c.integer("orderVoucherId"));
            if (v == null) throw new Failure(500, "凭证不存在");
            editable(u, v.orderId, 0);
            vouchers.remove(v.id);
            return null;
        });
    }

    // orders of u's team (Clients.team), newest first
    private Stream<Order> visible(User u) {
        List<Long> ids = s.clients.team(u).stream().map(x -> x.id).collect(Collectors.toList());
        List<Order> all = new ArrayList<>(orders.values());
        Collections.reverse(all);
        return all.stream().filter(o -> ids.contains(o.userId));
    }

    // type 0: any kind
    public Order visible(User u, long id, int type) throws Failure {
        Order o = orders.get(id);
        if (o == null || type != 0 && o.type != type || s.clients.team(u).stream().noneMatch(x -> x.id == o.userId))
            throw new Failure(500, "订单不存在");
        return o;
    }

    // the creator, the boss, and staff with modify permission may change a visible order
    public Order editable(User u, long id, int type) throws Failure {
        Order o = visible(u, id, type);
        if (o.userId != u.id && u.company.bossId != u.id && s.staff.perm(u).modify == 0)
            throw new Failure(500, "没有修改权限");
        return o;
    }

    private void merge(Order o, JsonObject sent) throws Failure {
        for (Entry<String, JsonElement> e : sent.entrySet()) o.data.add(e.getKey(), e.getValue());
        changed(o);
    }

    // a quote already rendered follows the order's changes
    private void changed(Order o) throws Failure {
        if (o.excelPath != null) s.quotes.render(o);
    }

    // the stored order in the shape the editors read back: photo paths from the photo ids, ring and
    // hook counts as "a*n", balls (sent in pairs) counted singly
    private JsonObject detail(Order o) {
        JsonObject d = o.data.deepCopy();
        d.addProperty("id", o.id);
        for (JsonElement r : list(d, ROOMS[o.type])) {
            JsonObject room = r.getAsJsonObject();
            String path = s.uploads.path(str(room, "photoId"));
            if (path == null) room.remove("photoPath");
            else room.addProperty("photoPath", path);
            for (JsonElement e : list(room, "materialList")) {
                JsonObject m = e.getAsJsonObject();
                int id = (int) num(m, "materialId");
                if (id == 5 || id == 8) m.addProperty("consumptionStr", (int) num(room, "num") + "*" + (int) num(m, "consumption"));
                if (id == 18) m.addProperty("consumption", 2 * pairs(room));
            }
        }
        return d;
    }

    // ball pairs of a curtain room: the editor's own count (a reopened order sends singles in materialList)
    static double pairs(JsonObject room) {
        for (JsonElement e : list(room, "calculationList"))
            if (num(e.getAsJsonObject(), "type") == 5) return num(e.getAsJsonObject(), "ballPairs");
        for (JsonElement e : list(room, "materialList"))
            if (num(e.getAsJsonObject(), "materialId") == 18) return num(e.getAsJsonObject(), "consumption");
        return 0;
    }

    private Map<String, Object> row(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(o.id));
        m.put("type", o.type);
        User creator = s.accounts.users.get(o.userId);
        m.put("userId", String.valueOf(o.userId));
        m.put("userName", creator == null ? "" : Clients.nameOf(creator));
        for (String k : new String[]{"customerId", "customerName", "customerPhone", "customerAddress", "title", "appointInstallationTime", "remarks"})
            m.put(k, str(o.data, k));
        for (String k : new String[]{"originalPrice", "transactionPrice", "deposit"}) m.put(k, plain(num(o.data, k)));
        m.put("depositRatio", Math.round(num(o.data, "depositRatio")));
        m.put("paymentStatus", (int) num(o.data, "paymentStatus"));
        m.put("installationStatus", (int) num(o.data, "installationStatus"));
        m.put("gmtCreate", o.createTime);
        m.put("excelPath", o.excelPath);
        m.put("htmlPath", o.htmlPath);
        return m;
    }

    static String title(Order o) {
        String t = str(o.data, "title"), name = str(o.data, "customerName");
        return t != null && !t.isEmpty() ? t : name != null && !name.isEmpty() ? name + "的订单" : "未命名订单";
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonArray list(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String plain(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
