// Backend replacement (stand-in for the app's server, which can't be had): company staff and permissions, invitations, and the users' notices.
package com.fenrebex.curtain.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public class Staff {

    public static class Perm {
        public int view, modify;
    }

    public static class Invitation {
        public long id, companyId, inviterId, userId;
        public int viewPermission, modifyPermission, status;
        public String content;
    }

    public static class Notice {
        public long id, userId;
        public String title, content, gmtCreate;
        public int isRead;
    }

    // employee user id -> permissions
    public final Map<Long, Perm> perms = new HashMap<>();
    public final Map<Long, Invitation> invitations = new LinkedHashMap<>();
    public final Map<Long, Notice> notices = new LinkedHashMap<>();
    // orders a user created, supplied by the orders area
    public ToIntFunction<User> orderCount = u -> 0;
    private final StubServer s;

    Staff(StubServer s) {
        this.s = s;
        s.accounts.unreadCount = u -> (int) (notices.values().stream().filter(n -> n.userId == u.id && n.isRead == 0).count()
                + invitations.values().stream().filter(i -> i.userId == u.id && i.status == 0).count());
        s.routes.put("app/employee/list", c -> {
            Company co = c.requireUser().company;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Long id : co == null ? Collections.<Long>emptyList() : co.staffIds) {
                User e = s.accounts.users.get(id);
                if (e == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(e.id));
                m.put("name", e.name);
                m.put("position", e.position);
                m.put("phone", e.phone);
                m.put("companyName", co.name);
                m.put("headPortraitPath", e.headPortraitPath);
                m.put("customerNum", s.clients.clients.values().stream().filter(x -> x.createUserId == e.id).count());
                m.put("orderNum", orderCount.applyAsInt(e));
                m.put("hasViewPermission", perm(e).view);
                m.put("hasModifyPermission", perm(e).modify);
                list.add(m);
            }
            return list;
        });
        s.routes.put("app/employee/permission", c -> {
            User e = employee(c);
            Perm p = perms.computeIfAbsent(e.id, k -> new Perm());
            int on = c.integer("permission") == 1 ? 1 : 0;
            if (c.integer("type") == 0) {
                p.view = on;
                if (on == 0) p.modify = 0;
            } else {
                if (on == 1 && p.view == 0) throw new Failure(500, "请先开通查看权限");
                p.modify = on;
            }
            return null;
        });
        s.routes.put("app/employee/operate", c -> {
            User e = employee(c);
            if (c.integer("type") != 1) throw new Failure(500, "不支持的操作");
            e.company.staffIds.remove(Long.valueOf(e.id));
            notice(e.id, "企业通知", "您已被移出" + name(e.company));
            e.company = null;
            e.identity = 0;
            perms.remove(e.id);
            c.msg = "删除成功";
            return "删除成功";
        });
        s.routes.put("app/user/getEmployeeInfoByUserId", c -> {
            c.requireUser();
            User e = byId(c.str("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(e.id));
            m.put("name", Clients.nameOf(e));
            m.put("headPortraitPath", e.headPortraitPath);
            return m;
        });
        s.routes.put("app/employee/inviteEmployees", c -> {
            User boss = boss(c);
            User e = byId(c.str("objectUserId"));
            if (e == boss) throw new Failure(500, "不能邀请自己");
            if (e.identity != 0) throw new Failure(500, "该用户已加入企业");
            Invitation i = new Invitation();
            i.id = s.nextId();
            i.companyId = boss.company.id;
            i.inviterId = boss.id;
            i.userId = e.id;
            i.viewPermission = c.integer("viewPermission") == 1 ? 1 : 0;
            i.modifyPermission = i.viewPermission == 1 && c.integer("modifyPermission") == 1 ? 1 : 0;
            i.content = name(boss.company) + "邀请您加入企业";
            invitations.put(i.id, i);
            c.msg = "邀请已发送";
            return null;
        });
        s.routes.put("app/employee/getInvitationNotice", c -> {
            User u = c.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Invitation i : invitations.values()) {
                if (i.userId != u.id) continue;
                User from = s.accounts.users.get(i.inviterId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(i.id));
                m.put("userId", String.valueOf(i.inviterId));
                m.put("userName", from == null ? "" : Clients.nameOf(from));
                m.put("userPhotoPath", from == null ? null : from.headPortraitPath);
                m.put("content", i.content);
                m.put("status", i.status);
                list.add(0, m);
            }
            return list;
        });
        StubServer.Handler agree = c -> {
            User u = c.requireUser();
            Invitation i = pending(c, u);
            Company co = s.accounts.companies.get(i.companyId);
            if (co == null) throw new Failure(500, "该企业已不存在");
            if (u.identity != 0) throw new Failure(500, "您已加入企业");
            i.status = 1;
            u.company = co;
            u.identity = 2;
            co.staffIds.add(u.id);
            Perm p = new Perm();
            p.view = i.viewPermission;
            p.modify = i.modifyPermission;
            perms.put(u.id, p);
            notice(co.bossId, "员工加入", Clients.nameOf(u) + "（ID:" + u.id + "）已接受邀请，加入" + name(co));
            c.msg = "已加入企业";
            return null;
        };
        StubServer.Handler refuse = c -> {
            User u = c.requireUser();
            Invitation i = pending(c, u);
            i.status = 2;
            notice(i.inviterId, "邀请被拒绝", Clients.nameOf(u) + "（ID:" + u.id + "）拒绝了加入企业的邀请");
            c.msg = "已拒绝邀请";
            return null;
        };
        s.routes.put("app/employee/acceptInvitation", agree);
        s.routes.put("app/employee/refuseInvitation", refuse);
        s.routes.put("app/notice/getNoticeList", c -> {
            User u = c.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Notice n : notices.values()) {
                if (n.userId != u.id) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(n.id));
                m.put("title", n.title);
                m.put("content", n.content);
                m.put("gmtCreate", n.gmtCreate);
                m.put("isRead", n.isRead);
                list.add(0, m);
            }
            return list;
        });
        s.routes.put("app/notice/markNoticeRead", c -> {
            Notice n = notices.get(c.integer("noticeId"));
            if (n == null || n.userId != c.requireUser().id) throw new Failure(500, "消息不存在");
            n.isRead = 1;
            return null;
        });
    }

    public Perm perm(User u) {
        return perms.getOrDefault(u.id, new Perm());
    }

    public void notice(long userId, String title, String content) {
        Notice n = new Notice();
        n.id = s.nextId();
        n.userId = userId;
        n.title = title;
        n.content = content;
        n.gmtCreate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        notices.put(n.id, n);
    }

    private static String name(Company co) {
        return co.name == null || co.name.isEmpty() ? "企业" : co.name;
    }

    private User boss(Call c) throws Failure {
        User u = c.requireUser();
        if (u.identity != 1 || u.company == null || u.company.bossId != u.id) throw new Failure(500, "仅企业管理员可操作");
        return u;
    }

    private User employee(Call c) throws Failure {
        User boss = boss(c);
        User e = byId(c.str("employeeId"));
        if (e.company != boss.company || e == boss) throw new Failure(500, "该员工不存在");
        return e;
    }

    private User byId(String id) throws Failure {
        User u = null;
        try {
            u = s.accounts.users.get(Long.parseLong(id == null ? "" : id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (u == null) throw new Failure(500, "用户不存在");
        return u;
    }

    private Invitation pending(Call c, User u) throws Failure {
        Invitation i = invitations.get(c.integer("id"));
        if (i == null || i.userId != u.id) throw new Failure(500, "邀请不存在");
        if (i.status != 0) throw new Failure(500, "该邀请已处理");
        return i;
    }
}
