/*
 * Stand-in for the app's backend server (the Retrofit base URL, paths /feeling/...) and for the
 * host of the update check file (/apks/version_update.xml) and of the package it names, a stand-in
 * zip made here that installs nothing. A small HTTP server on the JDK's com.sun.net.httpserver: it
 * reads parameters from the query string, form bodies and multipart text parts, hands them to
 * Backend and answers {"code":..,"message":..,"data":..} with HTTP 200, or 404 for an unknown path.
 * Uploaded pictures are kept in memory and served back under /files/.
 */
package com.elvera.gulucheng.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The backend replacement; tests seed it only through its HTTP API. */
public final class Server {

    private static final String APK_PATH = "/apks/gulucheng.apk";
    private static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\"");
    private final Backend backend = new Backend();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final int latestVersion;
    private final byte[] apk = standInApk();

    private Server(int port, int latestVersion) throws IOException {
        this.latestVersion = latestVersion;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Listens on 127.0.0.1:port (0 = any free port); the update file announces version 1. */
    public static Server start(int port) throws IOException {
        return start(port, 1);
    }

    /** Listens on 127.0.0.1:port; the update file announces latestVersion. */
    public static Server start(int port, int latestVersion) throws IOException {
        return new Server(port, latestVersion);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "texted" to mobile (it is also written to the log), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (backend) {
            return backend.smsCode(mobile);
        }
    }

    /** Runs the server alone: [port [latestVersion]], port 8080 by default. */
    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 1);
        System.out.println("backend listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), base = "http://" + ex.getRequestHeaders().getFirst("Host");
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, files);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.ISO_8859_1), p);
            }
            if (path.startsWith("/files/")) {
                byte[] data;
                synchronized (backend) {
                    data = backend.file(path.substring(7));
                }
                send(ex, data == null ? 404 : 200, "image/jpeg", data == null ? new byte[0] : data);
            } else if (path.equals("/apks/version_update.xml")) {
                send(ex, 200, "text/xml;charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><version>"
                        + latestVersion + "</version><apkurl>" + base + APK_PATH + "</apkurl></update>\n")
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(APK_PATH)) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.equals("/feeling/user/invite")) {
                send(ex, 200, "text/html;charset=utf-8", invitePage(p.get("uid")).getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, Object> reply = new LinkedHashMap<>();
                int status = 200;
                try {
                    Object data;
                    synchronized (backend) {
                        data = backend.handle(path, p, files, base);
                    }
                    reply.put("code", 200);
                    reply.put("message", "OK");
                    reply.put("data", data);
                } catch (Backend.Fail f) {
                    reply.put("code", f.code);
                    reply.put("message", f.getMessage());
                    status = f.code == 404 ? 404 : 200;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply.put("code", 500);
                    reply.put("message", "服务器错误: " + e);
                }
                send(ex, status, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** The update package: a zip holding only a note that says what it is. */
    private static byte[] standInApk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Stand-in update package of the backend replacement; it installs nothing.\n".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** The page the invite link opens: sign-up that credits the inviter with a red packet. */
    private static String invitePage(String uid) {
        String inviter = uid != null && uid.matches("\\d+") ? uid : "";
        return "<html><head><meta charset=\"utf-8\"><title>注册领红包</title></head><body>"
                + "<form method=\"post\" action=\"/feeling/user/verifyCode\"><input name=\"mobile\" placeholder=\"手机号\">"
                + "<button>获取验证码</button></form><form method=\"post\" action=\"/feeling/user/reg\">"
                + "<input type=\"hidden\" name=\"inviteUid\" value=\"" + inviter + "\"><input name=\"mobile\" placeholder=\"手机号\">"
                + "<input name=\"verifyCode\" placeholder=\"验证码\"><input name=\"pwd\" type=\"password\" placeholder=\"密码\">"
                + "<button>注册</button></form></body></html>";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Adds the pairs of a URL-encoded query or form body. */
    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: parts with a filename go to files, the others to p. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);  // one char per byte
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) continue;
            String value = part.substring(head + 4);
            byte[] bytes = value.substring(0, value.endsWith("\r\n") ? value.length() - 2 : value.length())
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) files.put(name.group(1), bytes);
            else p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
