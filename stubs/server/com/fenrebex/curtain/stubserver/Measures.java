// Backend replacement (stand-in for the app's server, which can't be had): measure records per client, with before/after photos.
package com.fenrebex.curtain.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Measures {

    public static class Record {
        public long id, customerId;
        public double width, height;
        public String place, installationRequirements, remarks, beforePhotoId, afterPhotoId, gmtModified;
    }

    public final Map<Long, Record> records = new LinkedHashMap<>();
    private final StubServer s;

    Measures(StubServer s) {
        this.s = s;
        s.routes.put("app/measure/getMeasureRecordList", c -> {
            long customer = s.clients.visible(c.requireUser(), c.integer("customerId")).id;
            List<Map<String, Object>> list = new ArrayList<>();
            records.values().stream().filter(r -> r.customerId == customer).forEach(r -> list.add(row(r)));
            Collections.reverse(list);
            return list;
        });
        s.routes.put("app/measure/addMeasureRecord", c -> {
            Record r = new Record();
            r.customerId = s.clients.editable(c.requireUser(), c.integer("customerId")).id;
            fill(r, c);
            r.id = s.nextId();
            records.put(r.id, r);
            return String.valueOf(r.id);
        });
        s.routes.put("app/measure/updateMeasureRecord", c -> {
            fill(editable(c), c);
            return null;
        });
        s.routes.put("app/measure/deleteMeasureRecord", c -> {
            records.remove(editable(c).id);
            return null;
        });
    }

    private Record editable(Call c) throws Failure {
        Record r = records.get(c.integer("id"));
        if (r == null) throw new Failure(500, "量尺记录不存在");
        s.clients.editable(c.requireUser(), r.customerId);
        return r;
    }

    private void fill(Record r, Call c) throws Failure {
        String before = photo(c, "beforePhotoId"), after = photo(c, "afterPhotoId");
        r.place = c.str("place", "");
        r.width = c.num("width");
        r.height = c.num("height");
        r.installationRequirements = c.str("installationRequirements", "");
        r.remarks = c.str("remarks", "");
        r.beforePhotoId = before;
        r.afterPhotoId = after;
        r.gmtModified = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private String photo(Call c, String key) throws Failure {
        String id = c.str(key, "");
        if (id.isEmpty()) return null;
        if (s.uploads.path(id) == null) throw new Failure(500, "图片不存在，请重新上传");
        return id;
    }

    private Map<String, Object> row(Record r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(r.id));
        m.put("place", r.place);
        m.put("width", r.width);
        m.put("height", r.height);
        m.put("installationRequirements", r.installationRequirements);
        m.put("remarks", r.remarks);
        m.put("beforePhotoId", r.beforePhotoId);
        m.put("afterPhotoId", r.afterPhotoId);
        m.put("beforePhotoPath", s.uploads.path(r.beforePhotoId));
        m.put("afterPhotoPath", s.uploads.path(r.afterPhotoId));
        m.put("gmtModified", r.gmtModified);
        return m;
    }
}
