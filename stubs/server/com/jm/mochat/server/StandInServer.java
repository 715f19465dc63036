/* Stand-in for the app's own HTTP backend (http://<host:port>/shuliao/api/...), which can't be had:
 * a small in-memory server on the JDK's HttpServer. Replies use the envelope the app reads:
 * {"code":1,"desc":"...","data":...} on success, {"code":0,"desc":"<reason>"} on a checked error. */
package com.jm.mochat.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Entry point: routes {@code /shuliao/api/<path>} to handlers registered by the modules (Accounts, Im...),
 * serves uploaded files under {@code /upload/}. Requests are handled one at a time under the State lock.
 */
public final class StandInServer {
    static final String API = "/shuliao/api/", UPLOAD = "/upload/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A route: returns the reply's data (null for none), or a {@link Reply}; throws {@link Fail} for code 0. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** A checked error: replied as {"code":0,"desc":message} (or another code, e.g. 2 for an ended session). */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(String desc) {
            this(0, desc);
        }

        public Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** A reply with its own code/desc (e.g. code 3, or a desc the app shows as a toast). */
    public static final class Reply {
        final int code;
        final String desc;
        final Object data;

        public Reply(int code, String desc, Object data) {
            this.code = code;
            this.desc = desc;
            this.data = data;
        }
    }

    /** An uploaded file part, not yet stored. */
    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One API call: form/query/multipart fields and file parts. */
    public final class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        /** The parameter, or null when absent. */
        public String get(String name) {
            return params.get(name);
        }

        /** The parameter; a missing or empty one is a code-0 error. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Fail("缺少参数 " + name);
            return v;
        }

        public int intOf(String name, int def) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数 " + name + " 不是数字");
            }
        }

        /** The account of the {@code sessionId} parameter; an unknown or ended session is a code-2 error (log in again). */
        public State.Account user() {
            State.Account a = state.bySession(params.get("sessionId"));
            if (a == null) throw new Fail(2, "登录已失效，请重新登录");
            return a;
        }

        /** A page of the list as the app's XPRefreshLoadUtil reads it: {list, pageNumber, pageSize, totalRow, totalPage}. */
        public Map<String, Object> page(List<?> all) {
            int size = Math.max(1, intOf("pageSize", 10)), number = Math.max(1, intOf("pageNumber", 1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", new ArrayList<>(all.subList(Math.min((number - 1) * size, all.size()), Math.min(number * size, all.size()))));
            m.put("pageNumber", number);
            m.put("pageSize", size);
            m.put("totalRow", all.size());
            m.put("totalPage", (all.size() + size - 1) / size);
            return m;
        }

        /** Names of the uploaded file parts, in request order. */
        public Iterable<String> fileNames() {
            return files.keySet();
        }

        /** Stores the file part under /upload/<owner>/ and returns its relative path, or null when not sent. */
        public String save(String name, int owner) throws IOException {
            Part p = files.get(name);
            if (p == null) return null;
            int dot = p.filename.lastIndexOf('.');
            String ext = dot < 0 ? "" : p.filename.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
            String rel = owner + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
            Path f = uploadDir.resolve(rel);
            Files.createDirectories(f.getParent());
            Files.write(f, p.bytes);
            return UPLOAD + rel;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> routes = new HashMap<>();
    final Path uploadDir;
    public final State state = new State();

    private StandInServer(int port) throws IOException {
        uploadDir = Files.createTempDirectory("standin-upload");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        Accounts.register(this);
        Im.register(this);
        Fans.register(this);
        Chat.register(this);
        Groups.register(this);
        Wallet.register(this);
        Topics.register(this);
        Videos.register(this);
        Shop.register(this);
        Settings.register(this);
    }

    /** Starts a server on the port (0 = a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Registers a route, e.g. {@code route("account/login", r -> ...)}. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** The last verification code issued for the mobile (for tests), or null. */
    public String lastCode(String mobile) {
        synchronized (state) {
            return state.lastCode.get(mobile);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("stand-in server at http://127.0.0.1:" + s.port() + API);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith(UPLOAD)) {
                serveFile(ex, path);
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            String name = path.startsWith(API) ? path.substring(API.length()) : path;
            Handler h = routes.get(name);
            Object out;
            try {
                if (h == null) throw new Fail("unknown endpoint " + name);
                Request r = new Request(name);
                form(ex.getRequestURI().getRawQuery(), r.params);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
                else form(new String(body, StandardCharsets.UTF_8), r.params);
                synchronized (state) {
                    out = h.handle(r);
                }
            } catch (Fail f) {
                out = new Reply(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                out = new Reply(0, "server error: " + e, null);
            }
            Reply rp = out instanceof Reply ? (Reply) out : new Reply(1, "成功", out);
            reply.put("code", rp.code);
            reply.put("desc", rp.desc);
            if (rp.data != null) reply.put("data", rp.data);
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Path f = uploadDir.resolve(path.substring(UPLOAD.length())).normalize();
        if (!f.startsWith(uploadDir) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(f.toString());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            if (!k.isEmpty()) into.put(decode(k), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\""),
            FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body into fields and file parts. */
    private static void multipart(byte[] body, String boundary, Request r) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no leading CRLF: search from -2 by prepending one.
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] sep = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(b, delim, start), hdrEnd = indexOf(b, sep, start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(b, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, hdrEnd + 4, next);
            Matcher n = NAME.matcher(headers), fn = FILENAME.matcher(headers);
            if (n.find()) {
                if (fn.find()) r.files.put(n.group(1), new Part(fn.group(1), data));
                else r.params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
