// Backend replacement (stand-in for the app's server, which can't be had): an account, shown to the app in the UserInfoBean.DataBean shape.
package com.fenrebex.curtain.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class User {

    public long id;
    public String phone, password, wxCode, name, position, headPortraitId, headPortraitPath, vipExpireDate;
    // 0 personal, 1 company boss, 2 company employee
    public int identity;
    public int vipLevel;
    public Company company;

    public Map<String, Object> info() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(id));
        m.put("name", name);
        m.put("position", position);
        m.put("phone", phone);
        m.put("headPortraitId", headPortraitId);
        m.put("headPortraitPath", headPortraitPath);
        m.put("identity", identity);
        m.put("vipLevel", vipLevel);
        m.put("vipExpireDate", vipExpireDate);
        m.put("companyEntity", company == null ? null : company.entity());
        return m;
    }
}
