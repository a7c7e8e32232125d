// Backend replacement (stand-in for the app's server, which can't be had): server settings, the latest-version record the app compares with its own.
package com.fenrebex.curtain.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Settings {

    public int versionNum = 25;
    public String version = "1.1.0";
    public String updateContent = "修复已知问题，提升使用体验。";

    Settings(StubServer s) {
        s.routes.put("app/version/getLastVersion", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("versionNum", versionNum);
            m.put("version", version);
            m.put("updateContent", updateContent);
            return m;
        });
    }
}
