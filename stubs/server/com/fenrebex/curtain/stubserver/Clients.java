// Backend replacement (stand-in for the app's server, which can't be had): clients, client groups and the creators a user may filter by.
package com.fenrebex.curtain.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Clients {

    public static class Client {
        public long id, createUserId, groupId;
        public String name, phone, address, remarks, createTime;
    }

    public static class Group {
        public long id, ownerId;
        public String name;
    }

    // groups a user without membership (vipLevel 0, identity 0) may have
    public static final int FREE_GROUPS = 3;
    public final Map<Long, Client> clients = new LinkedHashMap<>();
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    private final StubServer s;

    Clients(StubServer s) {
        this.s = s;
        s.routes.put("app/customerGroup/getCustomerGroupList", c -> {
            User u = c.requireUser();
            return groups.values().stream().filter(g -> g.ownerId == u.id).map(g -> idName(g.id, g.name))
                    .collect(Collectors.toList());
        });
        s.routes.put("app/customerGroup/getCustomerCreateUserInfoList",
                c -> team(c.requireUser()).stream().map(x -> idName(x.id, nameOf(x))).collect(Collectors.toList()));
        s.routes.put("app/customerGroup/addCustomerGroup", c -> {
            User u = c.requireUser();
            String name = c.str("name", "").trim();
            if (name.isEmpty()) throw new Failure(500, "请输入客户组名称");
            if (u.vipLevel == 0 && u.identity == 0 && groups.values().stream().filter(g -> g.ownerId == u.id).count() >= FREE_GROUPS)
                throw new Failure(201, "客户组数量已达上限，开通会员可创建更多");
            Group g = new Group();
            g.id = s.nextId();
            g.ownerId = u.id;
            g.name = name;
            groups.put(g.id, g);
            return String.valueOf(g.id);
        });
        s.routes.put("app/customerGroup/updateCustomerGroup", c -> {
            Group g = ownGroup(c);
            String name = c.str("name", "").trim();
            if (name.isEmpty()) throw new Failure(500, "请输入客户组名称");
            g.name = name;
            return null;
        });
        s.routes.put("app/customerGroup/deleteCustomerGroup", c -> {
            Group g = ownGroup(c);
            groups.remove(g.id);
            clients.values().stream().filter(x -> x.groupId == g.id).forEach(x -> x.groupId = 0);
            return null;
        });
        s.routes.put("app/customer/getCustomerList", c -> {
            User u = c.requireUser();
            long creator = c.integer("createUserId"), group = c.integer("customerGroupId");
            long limit = Math.max(1, c.integer("limit")), page = Math.max(1, c.integer("page"));
            String key = c.str("keyword", "").trim();
            List<Long> ids = team(u).stream().map(x -> x.id).collect(Collectors.toList());
            List<Client> all = new ArrayList<>(clients.values());
            Collections.reverse(all);
            List<Map<String, Object>> list = all.stream()
                    .filter(x -> ids.contains(x.createUserId) && (creator == 0 || x.createUserId == creator)
                            && (group == 0 || x.groupId == group)
                            && (key.isEmpty() || has(x.name, key) || has(x.phone, key) || has(x.address, key)))
                    .skip((page - 1) * limit).limit(limit).map(this::row).collect(Collectors.toList());
            return Collections.singletonMap("page", Collections.singletonMap("list", list));
        });
        s.routes.put("app/customer/addCustomer", c -> {
            User u = c.requireUser();
            Client x = new Client();
            x.id = s.nextId();
            x.createUserId = u.id;
            x.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            fill(x, c);
            clients.put(x.id, x);
            return String.valueOf(x.id);
        });
        s.routes.put("app/customer/updateCustomer", c -> {
            fill(editable(c.requireUser(), c.integer("id")), c);
            return null;
        });
        s.routes.put("app/customer/deleteCustomer", c -> {
            Client x = editable(c.requireUser(), c.integer("id"));
            clients.remove(x.id);
            s.measures.records.values().removeIf(r -> r.customerId == x.id);
            return null;
        });
    }

    public static String nameOf(User u) {
        return u.name != null && !u.name.isEmpty() ? u.name : u.phone != null && !u.phone.isEmpty() ? u.phone : "用户" + u.id;
    }

    // the users whose clients and orders u sees: u alone, or the whole company for its boss and for staff with view permission
    public List<User> team(User u) {
        Company co = u.company;
        if (co == null || u.identity == 0 || co.bossId != u.id && s.staff.perm(u).view == 0)
            return Collections.singletonList(u);
        List<User> list = new ArrayList<>();
        User boss = s.accounts.users.get(co.bossId);
        if (boss != null) list.add(boss);
        co.staffIds.stream().map(s.accounts.users::get).filter(x -> x != null).forEach(list::add);
        return list;
    }

    public Client visible(User u, long id) throws Failure {
        Client x = clients.get(id);
        if (x == null || team(u).stream().noneMatch(t -> t.id == x.createUserId)) throw new Failure(500, "客户不存在");
        return x;
    }

    // the creator, the boss, and staff with modify permission may change a visible client
    public Client editable(User u, long id) throws Failure {
        Client x = visible(u, id);
        if (x.createUserId != u.id && u.company.bossId != u.id && s.staff.perm(u).modify == 0)
            throw new Failure(500, "没有修改权限");
        return x;
    }

    private Group ownGroup(Call c) throws Failure {
        User u = c.requireUser();
        Group g = groups.get(c.integer("id"));
        if (g == null || g.ownerId != u.id) throw new Failure(500, "客户组不存在");
        return g;
    }

    private void fill(Client x, Call c) throws Failure {
        String name = c.str("name", "").trim();
        if (name.isEmpty()) throw new Failure(500, "请输入客户姓名");
        x.name = name;
        x.phone = c.str("phone", "");
        x.address = c.str("address", "");
        x.remarks = c.str("remarks", "");
        long group = c.integer("groupId");
        x.groupId = groups.containsKey(group) ? group : 0;
    }

    private Map<String, Object> row(Client x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(x.id));
        m.put("name", x.name);
        m.put("phone", x.phone);
        m.put("address", x.address);
        m.put("remarks", x.remarks);
        Group g = groups.get(x.groupId);
        m.put("groupId", String.valueOf(g == null ? 0 : g.id));
        m.put("groupName", g == null ? "" : g.name);
        User creator = s.accounts.users.get(x.createUserId);
        m.put("createUserName", creator == null ? "" : nameOf(creator));
        m.put("createTime", x.createTime);
        return m;
    }

    private static boolean has(String field, String key) {
        return field != null && field.contains(key);
    }

    static Map<String, String> idName(long id, String name) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(id));
        m.put("name", name);
        return m;
    }
}
