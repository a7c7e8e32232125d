// Backend replacement (stand-in for the app's server, which can't be had): accounts, verification codes, tokens, profile and company details.
package com.fenrebex.curtain.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.ToIntFunction;

public class Accounts {

    public static class Code {
        public String code;
        public long expires;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Company> companies = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, Code> codes = new HashMap<>();
    public final List<String> templates = new ArrayList<>(Arrays.asList(
            "1. 本报价自出具之日起7日内有效。\n2. 定制产品下单后不退不换，请核对尺寸、款式与颜色。\n3. 安装完成后请当场验收。",
            "1. 下单时支付定金，安装完成验收后付清余款。\n2. 因客户原因变更尺寸或款式，已产生的费用由客户承担。",
            "1. 布料存在批次色差属正常现象。\n2. 产品自安装之日起保修一年，人为损坏不在保修范围内。"));
    public ToIntFunction<User> unreadCount = u -> 0;
    private final StubServer s;
    private final Random random = new Random();

    Accounts(StubServer s) {
        this.s = s;
        s.routes.put("app/registerCode", c -> {
            if (byPhone(c.str("phone")) != null) throw new Failure(500, "该手机号已注册");
            sendCode(c.str("phone"));
            return null;
        });
        s.routes.put("app/register", c -> {
            String phone = c.str("phone");
            if (byPhone(phone) != null) throw new Failure(500, "该手机号已注册");
            if (!checkCode(phone, c.str("phoneCode"))) throw new Failure(500, "验证码错误");
            newUser(phone).password = c.str("password");
            return null;
        });
        s.routes.put("app/loginCode", c -> {
            sendCode(c.str("phone"));
            return null;
        });
        s.routes.put("app/login", c -> {
            String phone = c.str("phone"), password = c.str("password", "");
            User u = byPhone(phone);
            if (checkCode(phone, c.str("phoneCode"))) {
                if (u == null) u = newUser(phone);
            } else if (password.isEmpty()) {
                throw new Failure(500, "验证码错误");
            } else if (u == null) {
                throw new Failure(500, "该手机号未注册");
            } else if (!password.equals(u.password)) {
                throw new Failure(500, "密码错误");
            }
            return tokenOf(u);
        });
        StubServer.Handler wx = c -> {
            String code = c.str("code", "");
            if (code.isEmpty()) throw new Failure(500, "微信授权失败");
            User u = users.values().stream().filter(x -> code.equals(x.wxCode)).findFirst().orElse(null);
            if (u == null) (u = newUser("")).wxCode = code;
            return tokenOf(u);
        };
        s.routes.put("app/newWxLogin", wx);
        s.routes.put("app/wxLogin", wx);
        s.routes.put("app/user/info", c -> c.requireUser().info());
        s.routes.put("app/notice/getUnreadNoticeNum",
                c -> Collections.singletonMap("unreadNoticeNum", unreadCount.applyAsInt(c.requireUser())));
        s.routes.put("app/company/getNoticeToCustomer", c -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 0; i < templates.size(); i++) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(i + 1));
                m.put("content", templates.get(i));
                list.add(m);
            }
            return list;
        });
        s.routes.put("app/user/deleteAccount", c -> {
            User u = c.requireUser();
            users.remove(u.id);
            tokens.values().removeIf(x -> x == u);
            Company co = u.company;
            if (co != null && co.bossId == u.id) {
                companies.remove(co.id);
                for (Long id : co.staffIds) {
                    User staff = users.get(id);
                    if (staff != null) {
                        staff.company = null;
                        staff.identity = 0;
                    }
                }
            } else if (co != null) {
                co.staffIds.remove(Long.valueOf(u.id));
            }
            return null;
        });
        s.routes.put("app/user/perfectInformation", c -> {
            User u = c.requireUser();
            u.position = c.str("position", u.position);
            setPhone(u, c.str("phone"));
            fillCompany(u, c);
            return null;
        });
        s.routes.put("app/user/newUpdateInformation", c -> {
            User u = c.requireUser();
            long head = c.integer("headPortraitId");
            if (head > 0) {
                String path = s.uploads.path(String.valueOf(head));
                if (path == null) throw new Failure(500, "头像文件不存在");
                u.headPortraitId = String.valueOf(head);
                u.headPortraitPath = path;
            }
            u.name = c.str("userName", u.name);
            u.position = c.str("position", u.position);
            setPhone(u, c.str("phone"));
            fillCompany(u, c);
            return null;
        });
    }

    public User byPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    public User newUser(String phone) {
        User u = new User();
        u.id = s.nextId();
        u.phone = phone;
        users.put(u.id, u);
        return u;
    }

    // a new session for u, in the LoginBean.DataBean shape
    public Map<String, String> tokenOf(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return Collections.singletonMap("token", token);
    }

    public String lastCode(String phone) {
        Code k = codes.get(phone);
        return k == null ? null : k.code;
    }

    private void sendCode(String phone) throws Failure {
        if (phone == null || phone.isEmpty()) throw new Failure(500, "请输入手机号");
        Code k = new Code();
        k.code = String.format("%06d", random.nextInt(1000000));
        k.expires = System.currentTimeMillis() + 5 * 60 * 1000;
        codes.put(phone, k);
        System.out.println("[stub-server] 验证码 " + phone + ": " + k.code);
    }

    private boolean checkCode(String phone, String code) {
        Code k = phone == null ? null : codes.get(phone);
        if (k == null || !k.code.equals(code) || System.currentTimeMillis() > k.expires) return false;
        codes.remove(phone);
        return true;
    }

    private void setPhone(User u, String phone) throws Failure {
        if (phone == null || phone.equals(u.phone)) return;
        if (byPhone(phone) != null) throw new Failure(500, "该手机号已被其他账号使用");
        u.phone = phone;
    }

    // creates the user's shop (the user owns it, identity stays 0: the enterprise edition is bought); an employee cannot change it
    private void fillCompany(User u, Call c) {
        if (u.company == null) {
            Company co = new Company();
            co.id = s.nextId();
            co.bossId = u.id;
            companies.put(co.id, co);
            u.company = co;
        }
        Company co = u.company;
        if (co.bossId != u.id) return;
        co.name = c.str("companyName", co.name);
        co.phone = c.str("companyPhone", co.phone);
        co.address = c.str("companyAddress", co.address);
        co.mainBusiness = c.str("mainBusiness", co.mainBusiness);
        co.introduction = c.str("introduction", co.introduction);
        co.noticeToCustomer = c.str("noticeToCustomer", co.noticeToCustomer);
    }
}
