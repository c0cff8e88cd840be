package com.pelvovex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's business server (App.server, the paths in net/Api), which can't be had
 * here and whose rebuilding would outgrow its callers. Plain Java on the JDK's HTTP server,
 * listening on 127.0.0.1 at the port it is given, under the path /admin/ that App.server ends in.
 *
 * For each path the app posts to it answers {"state":"200","msg":…,"data":…}, the data read from
 * data/&lt;path&gt;.json. A form with the app's page keys (currentPage or curPage, pageSize) gets
 * the page of that file's list, wrapped in BaseListBean's fields. sendCheckCode makes a code for
 * the phone and logs it; regist adds a user (the file of its path gives the new user's fields)
 * when the code matches; login and checkCodeLongin answer the user of data/users.json whose phone
 * matches, with a new access token, when the password or the code matches; freshUser answers the
 * user of the request's access token, and test (the questionnaire) its file with that user, with
 * its token, as "user"; getInfoById answers the user of data/users.json whose id the form asks
 * for, without its password. A file of the form {"byPayFlag": {"1": …, "2": …, "3": …}} answers
 * the entry of the form's payFlag (an order id for the balance, WxPayBO's fields for WeChat,
 * AliPayBO's for Alipay). A request whose accessToken was not handed out here answers "501".
 * Each request's path and form is logged and kept, in the order they came.
 *
 * Start: java com.pelvovex.server.StubServer [port] [dataDir]
 */
public class StubServer {

    /** The path App.server ends in; the app's paths follow it. */
    public static final String BASE = "/admin/";

    private final HttpServer http;
    private final Path data;
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final List<String> requests = new ArrayList<>();

    public StubServer(int port, Path data) throws IOException {
        this.data = data;
        for (Object u : (List<?>) read("users")) users.add(cast(u));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(BASE, this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length()).replaceAll("/+", "/").replaceFirst("^/", "");
        Map<String, String> form = form(ex.getRequestBody());
        log("POST " + path + " " + form);
        synchronized (requests) {
            requests.add(path + " " + form);
        }
        Map<String, Object> reply;
        try {
            reply = answer(path, form);
        } catch (Exception e) {
            reply = reply("500", e.toString(), null);
        }
        byte[] body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> form) throws IOException {
        String token = form.get("accessToken");
        if (token != null && !tokens.containsKey(token)) return reply("501", "登录已失效,请重新登录", null);
        String name = path.substring(path.lastIndexOf('/') + 1);
        String phone = form.get("phoneNum");
        switch (name) {
            case "sendCheckCode": {
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                log("check code for " + phone + ": " + code);
                return reply("200", "发送成功", null);
            }
            case "regist": {
                if (!form.get("checkCode").equals(codes.get(phone))) return reply("500", "验证码错误", null);
                Map<String, Object> user = cast(read(path));
                user.put("id", String.valueOf(1001 + users.size()));
                user.put("phone", phone);
                user.put("password", form.get("pwd"));
                users.add(user);
                return reply("200", "注册成功", signIn(user));
            }
            case "login":
            case "checkCodeLongin": {
                Map<String, Object> user = user("phone", phone);
                boolean ok = user != null && (name.equals("login")
                        ? String.valueOf(form.get("pwd")).equals(user.get("password"))
                        : String.valueOf(form.get("checkCode")).equals(codes.get(phone)));
                if (!ok) return reply("500", name.equals("login") ? "账号或密码错误" : "验证码错误", null);
                return reply("200", "登录成功", signIn(user));
            }
            case "freshUser":
                return reply("200", "success", answer(tokens.get(token), token));
            case "test": {
                Map<String, Object> result = cast(read(path));
                result.put("user", answer(tokens.get(token), token));
                return reply("200", "success", result);
            }
            case "getInfoById": {
                Map<String, Object> user = user("id", form.get("id"));
                return user == null ? reply("500", "用户不存在", null) : reply("200", "success", answer(user, null));
            }
            default:
        }
        if (!Files.exists(file(path))) return reply("404", "no data for " + path, null);
        Object value = read(path);
        if (value instanceof Map && ((Map<?, ?>) value).containsKey("byPayFlag")) {
            value = ((Map<?, ?>) ((Map<?, ?>) value).get("byPayFlag")).get(form.get("payFlag"));
        }
        String page = form.containsKey("currentPage") ? form.get("currentPage") : form.get("curPage");
        if (page != null && value instanceof List) {
            value = page((List<?>) value, Integer.parseInt(page),
                    form.containsKey("pageSize") ? Integer.parseInt(form.get("pageSize")) : 10);
        }
        return reply("200", "success", value);
    }

    /** A copy of the user without its password, carrying a new access token. */
    private Map<String, Object> signIn(Map<String, Object> user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, user);
        return answer(user, token);
    }

    /** A copy of the user without its password, carrying this token. */
    private static Map<String, Object> answer(Map<String, Object> user, String token) {
        Map<String, Object> answer = new LinkedHashMap<>(user);
        answer.remove("password");
        answer.put("token", token);
        return answer;
    }

    /** Signs in the user of this phone, as login does, and gives the user's fields with its token. */
    public synchronized Map<String, Object> signIn(String phone) {
        return signIn(user("phone", phone));
    }

    /** The user of data/users.json (or registered here) whose field has this value. */
    private Map<String, Object> user(String field, String value) {
        for (Map<String, Object> u : users) {
            if (String.valueOf(u.get(field)).equals(value)) return u;
        }
        return null;
    }

    /** The requests got so far, "path {form}" each. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The check code last made for this phone. */
    public String code(String phone) {
        return codes.get(phone);
    }

    private static Map<String, Object> page(List<?> all, int page, int size) {
        int total = all.size();
        int pages = (total + size - 1) / size;
        int from = Math.min(total, (page - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageData", new ArrayList<>(all.subList(from, Math.min(total, from + size))));
        m.put("currentPage", page);
        m.put("end", Math.max(pages, 1));
        m.put("totalPage", pages);
        m.put("totalRecord", total);
        return m;
    }

    private static Map<String, Object> reply(String state, String msg, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state);
        m.put("msg", msg);
        m.put("data", value);
        return m;
    }

    private Path file(String path) {
        return data.resolve(path + ".json");
    }

    private Object read(String path) throws IOException {
        return Json.parse(new String(Files.readAllBytes(file(path)), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return new LinkedHashMap<>((Map<String, Object>) o);
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(b.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }

    private static void log(String line) {
        System.out.println("[server] " + line);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8025;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        log("listening on 127.0.0.1:" + new StubServer(port, data).port());
    }
}
