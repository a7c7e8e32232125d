// Backend replacement (stand-in for the app's server, which can't be had): file uploads, kept under fileDir/upload and served as static files.
package com.fenrebex.curtain.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Uploads {

    // file id -> path relative to the file base, beginning with "/"
    public final Map<String, String> paths = new LinkedHashMap<>();

    Uploads(StubServer s) {
        s.routes.put("app/file/upload", c -> {
            c.requireUser();
            if (c.file == null) throw new Failure(400, "请选择文件");
            String id = String.valueOf(s.nextId());
            int dot = c.fileName.lastIndexOf('.');
            String path = "/upload/" + id + (dot < 0 ? ".jpg" : c.fileName.substring(dot).toLowerCase());
            try {
                File f = new File(s.fileDir, path);
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), c.file);
            } catch (IOException e) {
                throw new Failure(500, "上传失败");
            }
            paths.put(id, path);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("path", path);
            return Collections.singletonList(m);
        });
    }

    public String path(String id) {
        return id == null ? null : paths.get(id);
    }
}
