// Backend replacement (stand-in for the app's server, which can't be had): HTTP server on 127.0.0.1, the {code,msg,data} envelope, routes and static files.
package com.fenrebex.curtain.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

public class StubServer {

    public interface Handler {
        Object handle(Call call) throws Failure;
    }

    static final String API = "/api/curtainCalculator/", FILE = "/curtainCalculator/file";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // routes and ids come before the areas, which register in their constructors
    public final Map<String, Handler> routes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    public final File fileDir;
    public final Settings settings;
    public final Uploads uploads;
    public final Accounts accounts;
    public final Clients clients;
    public final Measures measures;
    public final Staff staff;
    public final Vip vip;
    public final Orders orders;
    public final Quotes quotes;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        fileDir = Files.createTempDirectory("stub-server").toFile();
        page("yhxy.html", "用户协议", "本页是替代服务器的用户协议占位页面，正式协议内容由应用运营方提供。");
        page("yszc.html", "隐私政策", "本页是替代服务器的隐私政策占位页面，正式政策内容由应用运营方提供。");
        page("hyxy.html", "会员协议", "本页是替代服务器的会员协议占位页面，正式协议内容由应用运营方提供。");
        settings = new Settings(this);
        uploads = new Uploads(this);
        accounts = new Accounts(this);
        clients = new Clients(this);
        measures = new Measures(this);
        staff = new Staff(this);
        vip = new Vip(this);
        orders = new Orders(this);
        quotes = new Quotes(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(API, this::api);
        http.createContext(FILE + "/", this::file);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public String fileUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + FILE;
    }

    public long nextId() {
        return ids.getAndIncrement();
    }

    public void stop() {
        http.stop(0);
        try (Stream<Path> s = Files.walk(fileDir.toPath())) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] " + s.apiUrl());
    }

    private void page(String name, String title, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
        Files.write(new File(fileDir, name).toPath(), html.getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange ex) throws IOException {
        Handler h = routes.get(ex.getRequestURI().getPath().substring(API.length()));
        if (h == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        Object reply = out;
        try {
            Call call;
            Object data;
            synchronized (this) {
                call = new Call(this, ex);
                data = h.handle(call);
            }
            out.put("code", 200);
            out.put("msg", call.msg);
            out.put("data", data);
            if (call.bare) reply = data;
        } catch (Failure f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("code", 500);
            out.put("msg", "服务器错误");
        }
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        Path root = fileDir.toPath().normalize();
        Path p = root.resolve(ex.getRequestURI().getPath().substring(FILE.length() + 1)).normalize();
        if (!p.startsWith(root) || !Files.isRegularFile(p)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String n = p.toString().toLowerCase();
        String type = n.endsWith(".html") ? "text/html;charset=utf-8" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(p));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
