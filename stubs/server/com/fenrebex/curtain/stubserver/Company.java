// Backend replacement (stand-in for the app's server, which can't be had): a user's shop/company, shown to the app as companyEntity.
package com.fenrebex.curtain.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Company {

    public long id;
    public long bossId;
    public final List<Long> staffIds = new ArrayList<>();
    public String name, phone, address, mainBusiness, introduction, noticeToCustomer;

    public Map<String, Object> entity() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(id));
        m.put("name", name);
        m.put("address", address);
        m.put("phone", phone);
        m.put("mainBusiness", mainBusiness);
        m.put("introduction", introduction);
        m.put("noticeToCustomer", noticeToCustomer);
        return m;
    }
}
