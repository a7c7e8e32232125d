// Backend replacement (stand-in for the app's server, which can't be had): one request, its JSON body or multipart parts, its token and user.
package com.fenrebex.curtain.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

public class Call {

    public final StubServer server;
    public final JsonObject body;
    public final String token;
    public final User user;
    public byte[] file;
    public String fileName;
    public String msg = "成功";
    // the app reads this route's answer as a bare JSON value (Observable<String>), not the envelope
    public boolean bare;

    Call(StubServer server, HttpExchange ex) throws IOException, Failure {
        this.server = server;
        token = ex.getRequestHeaders().getFirst("token");
        user = token == null ? null : server.accounts.tokens.get(token);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            body = new JsonObject();
            multipart(buf.toByteArray(), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            return;
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        try {
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure(400, "请求格式错误");
        }
    }

    // text parts go into body; the part with a filename is the upload
    private void multipart(byte[] bytes, String boundary) {
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = utf8(part.substring(0, split));
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attr(head, "name");
            String fname = attr(head, "filename");
            if (fname != null) {
                fileName = fname;
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                body.addProperty(name, utf8(content));
            }
        }
    }

    private static String utf8(String latin) {
        return new String(latin.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    public User requireUser() throws Failure {
        if (user == null) throw new Failure(401, "请先登录");
        return user;
    }

    public String str(String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber())
            return e.getAsBigDecimal().stripTrailingZeros().toPlainString();
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String str(String name, String def) {
        String s = str(name);
        return s == null ? def : s;
    }

    public double num(String name) throws Failure {
        return dec(name).doubleValue();
    }

    public long integer(String name) throws Failure {
        return dec(name).longValue();
    }

    private BigDecimal dec(String name) throws Failure {
        try {
            String s = str(name, "").trim();
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (RuntimeException e) {
            throw new Failure(400, "参数错误：" + name);
        }
    }
}
