/*
 * STAND-IN. This is not the real training server nor the real sign-in portal: it is a small
 * stand-in that listens on 127.0.0.1:18080 so the app can run and be tested on this machine.
 * Every answer is computed from stubs/data.json and from the request; comments, replies, app
 * feedback, sign-ins and registrations are kept in memory only.
 *
 * Start by hand: stubs/run.sh   (tests call TrainingServer.ensureStarted()).
 * URLs of the app's settings: src/main/assets/server.properties.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.BufferedInputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Stand-in for the training server and its sign-in portal (see the top of this file). */
public class TrainingServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    public static final String BASE = "http://" + HOST + ":" + PORT;
    public static final String DATA_FILE = "stubs/data.json";
    /** Name of the session cookie the portal sets on sign-in. */
    public static final String SESSION_COOKIE = "TSID";

    /** Tells builds of this class apart (a checksum of its class file). */
    static final String BUILD = build();

    /** Keeps the stand-in's own failures away from the app's JVM-wide crash handler. */
    private static final Thread.UncaughtExceptionHandler OWN_HANDLER = (t, e) -> e.printStackTrace();

    private static TrainingServer instance;

    private final JsonObject data;
    private volatile ServerSocket server;
    /** Session token to uid; a session lives until its logout. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Integer> failCounts = new ConcurrentHashMap<>();
    /** Accounts: the data file's ones plus those registered at run time. */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** Comments (data file's and posted), each with a "replys" array. */
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> appFeedbacks = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(5000);
    private final Map<String, byte[]> pngCache = new ConcurrentHashMap<>();
    /** Test hooks: Range headers received on attachment/video requests, as "fileName: range". */
    private final List<String> ranges = new ArrayList<>();
    /** Test hooks: file name to {bytes, 0 = stall / 1 = cut} for the next response of that file. */
    private final Map<String, int[]> plans = new ConcurrentHashMap<>();
    private volatile CountDownLatch stallLatch = new CountDownLatch(0);
    private volatile boolean closeOnRelease;

    TrainingServer(JsonObject data) {
        this.data = data;
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            accounts.put(str(a.getAsJsonObject(), "uid").toLowerCase(Locale.ENGLISH), a.getAsJsonObject());
        }
        for (JsonElement f : data.getAsJsonArray("feedbacks")) {
            feedbacks.add(f.getAsJsonObject().deepCopy());
        }
    }

    /** Starts the stand-in once per JVM on 127.0.0.1:18080, reading stubs/data.json. */
    public static synchronized TrainingServer ensureStarted() {
        if (instance == null) {
            try {
                instance = start(DATA_FILE);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server could not start: " + e, e);
            }
        }
        return instance;
    }

    static TrainingServer start(String dataFile) throws IOException {
        JsonObject data;
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        TrainingServer ts = new TrainingServer(data);
        try {
            ts.server = new ServerSocket(PORT, 50, InetAddress.getByName(HOST));
        } catch (BindException e) {
            // Another JVM (a manual run, another test run) already serves the port: use it if it
            // is this stand-in.
            if (isStandInRunning()) {
                // Takes the port over if that JVM ends first.
                Thread retry = new Thread(() -> {
                    while (ts.server == null) {
                        try {
                            Thread.sleep(200);
                            ts.server = new ServerSocket(PORT, 50, InetAddress.getByName(HOST));
                            ts.accept();
                        } catch (IOException | InterruptedException again) {
                            // still taken
                        }
                    }
                }, "stand-in-retry");
                retry.setDaemon(true);
                retry.setUncaughtExceptionHandler(OWN_HANDLER);
                retry.start();
                return ts;
            }
            throw e;
        }
        ts.accept();
        return ts;
    }

    private void accept() {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            t.setUncaughtExceptionHandler(OWN_HANDLER);
            return t;
        });
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    pool.execute(() -> serve(socket));
                } catch (IOException e) {
                    // closed or a failed accept: the loop condition decides
                }
            }
        }, "stand-in-accept");
        acceptor.setDaemon(true);
        acceptor.setUncaughtExceptionHandler(OWN_HANDLER);
        acceptor.start();
    }

    private static String build() {
        CRC32 crc = new CRC32();
        try (InputStream in = TrainingServer.class.getResourceAsStream("TrainingServer.class")) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; in != null && (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            crc.update(buf.toByteArray());
        } catch (IOException e) {
            return "unknown";
        }
        return Long.toHexString(crc.getValue());
    }

    private static boolean isStandInRunning() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/mobile/check_update").openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            boolean standIn = c.getResponseCode() == 200 && "stand-in".equals(c.getHeaderField("X-Server"));
            if (standIn && !BUILD.equals(c.getHeaderField("X-Stand-In-Build"))) {
                System.err.println("stand-in: port " + PORT + " is served by another build of the stand-in (another"
                        + " JVM); its answers or test hooks may differ from this code's");
            }
            return standIn;
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        TrainingServer ts = start(args.length > 0 ? args[0] : DATA_FILE);
        System.out.println((ts.server != null ? "Stand-in training server and portal on " : "Another stand-in serves ")
                + BASE + (ts.server != null ? "" : "; this one takes over when it ends") + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(Exchange ex) throws IOException {
        try {
            ex.addHeader("X-Server", "stand-in");
            ex.addHeader("X-Stand-In-Build", BUILD);
            String path = ex.path;
            Map<String, String> p = params(ex);
            if (path.startsWith("/files/")) {
                serveFile(ex, path);
            } else if (path.startsWith("/mobile/")) {
                JsonObject answer = api(path.substring("/mobile/".length()), p, ex);
                if (answer == null) {
                    send(ex, 404, "text/plain", "no such method".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/stand-in/")) {
                control(ex, path.substring("/stand-in/".length()), p);
            } else if (path.endsWith("/login.do")) {
                login(ex, p);
            } else if (path.equals("/portal/logout.do")) {
                logout(ex, p);
            } else if (path.equals("/accounts/register.do")) {
                register(ex, p);
            } else if (path.equals("/portal/modifyInfo.do")) {
                forgotPassword(ex, p);
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String method, Map<String, String> p, Exchange ex) {
        String lang = p.getOrDefault("lang", "en").toLowerCase(Locale.ENGLISH).startsWith("zh") ? "zh" : "en";
        switch (method) {
            case "index_banner_data":
                return indexData("banner", lang);
            case "index_course_data":
                return indexData("course", lang);
            case "index_news_data":
                return indexData("news", lang);
            case "productline":
                return productLines(lang);
            case "course_list":
                return courseList(p, lang);
            case "course_info":
                return courseInfo(p, lang);
            case "feedback_list":
                return feedbackList(p, lang);
            case "post_feedback":
                return postFeedback(p, ex);
            case "post_feedback_reply":
                return postReply(p, ex);
            case "app_feedback":
                return appFeedback(p, ex);
            case "news_info":
                return newsInfo(p, lang);
            case "check_update":
                return checkUpdate(p);
            case "userinfo":
                return userInfo(p, ex, lang);
            case "keyword":
                return keywords(p, lang);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ server methods

    private JsonObject indexData(String type, String lang) {
        JsonArray datas = new JsonArray();
        if ("banner".equals(type)) {
            for (JsonElement e : data.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("nodeId", nodeId(str(b, "nodeId"), lang));
                o.addProperty("logoUrl", abs(str(b, "logoUrl")));
                o.addProperty("type", str(b, "type"));
                datas.add(o);
            }
        } else if ("course".equals(type)) {
            for (JsonObject c : list("courses")) {
                if (bool(c, "index")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("nodeId", nodeId(str(c, "courseId"), lang));
                    o.addProperty("logoUrl", courseImage(c));
                    o.addProperty("courseName", text(c, "name", lang));
                    datas.add(o);
                }
            }
        } else {
            for (JsonObject n : list("news")) {
                if (bool(n, "index")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("nodeId", nodeId(str(n, "nodeId"), lang));
                    o.addProperty("logoUrl", BASE + "/files/img/news-" + str(n, "nodeId") + ".png");
                    o.addProperty("newName", text(n, "title", lang));
                    o.addProperty("publishTime", str(n, "publishTime"));
                    datas.add(o);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("version", data.getAsJsonObject("versions").get(type).getAsInt());
        body.add("datas", datas);
        return ok(body);
    }

    private JsonObject productLines(String lang) {
        JsonArray nav = new JsonArray();
        for (JsonObject pl : list("productLines")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(pl, "id"));
            o.addProperty("name", text(pl, "name", lang));
            JsonArray children = new JsonArray();
            for (JsonElement ce : pl.getAsJsonArray("childList")) {
                JsonObject c = new JsonObject();
                c.addProperty("id", str(ce.getAsJsonObject(), "id"));
                c.addProperty("name", text(ce.getAsJsonObject(), "name", lang));
                children.add(c);
            }
            o.add("childList", children);
            nav.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("navList", nav);
        return ok(body);
    }

    private JsonObject courseList(Map<String, String> p, String lang) {
        int start;
        int size;
        try {
            start = Integer.parseInt(p.getOrDefault("start", "0").trim());
            size = Integer.parseInt(p.getOrDefault("size", "10").trim());
        } catch (NumberFormatException e) {
            return error("105", "illegal params: start and size must be numbers");
        }
        if (start < 0 || size <= 0) {
            return error("105", "illegal params: start >= 0 and size > 0");
        }
        String termId = p.getOrDefault("termId", "");
        String keyword = p.getOrDefault("courseName", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject c : list("courses")) {
            boolean termOk = termId.isEmpty() || hasTerm(c, termId);
            boolean nameOk = keyword.isEmpty() || text(c, "name", lang).toLowerCase(Locale.ROOT).contains(keyword);
            if (termOk && nameOk) {
                matches.add(c);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < matches.size() && i < start + size; i++) {
            page.add(course(matches.get(i), lang));
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", matches.size());
        body.add("courseList", page);
        return ok(body);
    }

    private JsonObject courseInfo(Map<String, String> p, String lang) {
        String id = p.getOrDefault("courseId", "");
        if (id.isEmpty()) {
            return error("105", "illegal params: courseId");
        }
        JsonObject c = find("courses", "courseId", id);
        if (c == null) {
            return error("105", "no such course: " + id);
        }
        JsonObject body = new JsonObject();
        body.add("courseInfo", course(c, lang));
        return ok(body);
    }

    private JsonObject feedbackList(Map<String, String> p, String lang) {
        String nodeId = p.getOrDefault("nodeid", "");
        JsonObject c = find("courses", "courseId", nodeId);
        if (c == null) {
            return error("105", "illegal params: nodeid");
        }
        int size;
        int skip;
        try {
            // No size: all comments in one page.
            size = Integer.parseInt(p.getOrDefault("size", "0").trim());
            skip = Integer.parseInt(p.getOrDefault("start", "0").trim());
        } catch (NumberFormatException e) {
            return error("105", "illegal params: start and size must be numbers");
        }
        JsonArray out = new JsonArray();
        synchronized (feedbacks) {
            // Newest first.
            for (int i = feedbacks.size() - 1; i >= 0; i--) {
                JsonObject f = feedbacks.get(i);
                if (!dataId(nodeId).equals(str(f, "nodeId")) || (size > 0 && (skip-- > 0 || out.size() >= size))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("feedbackId", str(f, "feedbackId"));
                o.addProperty("nodeId", nodeId);
                o.addProperty("nodeName", text(c, "name", lang));
                o.addProperty("feedbackcontent", str(f, "content"));
                o.addProperty("createtime", str(f, "createtime"));
                o.addProperty("score", f.get("score").getAsInt());
                JsonObject author = accounts.get(str(f, "uid"));
                o.addProperty("userZhName", author == null ? str(f, "uid") : text(author, "name", "zh"));
                o.addProperty("userEnName", author == null ? str(f, "uid") : text(author, "name", "en"));
                JsonArray replys = new JsonArray();
                for (JsonElement re : f.getAsJsonArray("replys")) {
                    JsonObject r = re.getAsJsonObject();
                    JsonObject ro = new JsonObject();
                    JsonObject by = accounts.get(str(r, "uid"));
                    ro.addProperty("feedbackid", str(f, "feedbackId"));
                    ro.addProperty("replyuser", str(r, "uid"));
                    ro.addProperty("replytime", str(r, "replytime"));
                    ro.addProperty("replycontent", str(r, "content"));
                    ro.addProperty("replyByZhName", by == null ? str(r, "uid") : text(by, "name", "zh"));
                    ro.addProperty("replyByEnName", by == null ? str(r, "uid") : text(by, "name", "en"));
                    replys.add(ro);
                }
                o.add("feedbackreplys", replys);
                out.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.add("feedbackList", out);
        return ok(body);
    }

    private JsonObject postFeedback(Map<String, String> p, Exchange ex) {
        String uid = sessionUid(ex, p);
        if (uid == null) {
            return error("201", "user not login system");
        }
        JsonObject c = find("courses", "courseId", p.getOrDefault("nodeid", ""));
        String content = decode(p.getOrDefault("content", "")).trim();
        int score;
        try {
            score = Integer.parseInt(p.getOrDefault("score", "").trim());
        } catch (NumberFormatException e) {
            score = -1;
        }
        if (c == null || !bool(c, "canFeedback") || content.isEmpty() || score < 1 || score > 5) {
            return error("105", "illegal params");
        }
        JsonObject f = new JsonObject();
        f.addProperty("feedbackId", "F" + ids.incrementAndGet());
        f.addProperty("nodeId", str(c, "courseId"));
        f.addProperty("uid", uid);
        f.addProperty("score", score);
        f.addProperty("createtime", now());
        f.addProperty("content", content);
        f.add("replys", new JsonArray());
        synchronized (feedbacks) {
            feedbacks.add(f);
        }
        JsonObject body = new JsonObject();
        body.addProperty("feedbackId", str(f, "feedbackId"));
        return ok(body);
    }

    private JsonObject postReply(Map<String, String> p, Exchange ex) {
        String uid = sessionUid(ex, p);
        if (uid == null) {
            return error("201", "user not login system");
        }
        String nodeId = p.getOrDefault("nodeid", "");
        String feedbackId = p.getOrDefault("feedbackid", "");
        String content = decode(p.getOrDefault("content", "")).trim();
        synchronized (feedbacks) {
            for (JsonObject f : feedbacks) {
                if (str(f, "feedbackId").equals(feedbackId) && str(f, "nodeId").equals(dataId(nodeId)) && !content.isEmpty()) {
                    JsonObject r = new JsonObject();
                    r.addProperty("replyId", "R" + ids.incrementAndGet());
                    r.addProperty("uid", uid);
                    r.addProperty("replytime", now());
                    r.addProperty("content", content);
                    f.getAsJsonArray("replys").add(r);
                    JsonObject body = new JsonObject();
                    body.addProperty("replyId", str(r, "replyId"));
                    return ok(body);
                }
            }
        }
        return error("105", "illegal params");
    }

    private JsonObject appFeedback(Map<String, String> p, Exchange ex) {
        String content = decode(p.getOrDefault("appcontent", "")).trim();
        String mail = p.getOrDefault("mailFrom", "").trim();
        String phone = p.getOrDefault("phone", "").trim();
        if (content.isEmpty() || (!mail.isEmpty() && !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                || !phone.matches("[0-9+\\- ]*")) {
            return error("105", "illegal params");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", "A" + ids.incrementAndGet());
        f.addProperty("uid", String.valueOf(sessionUid(ex, p)));
        f.addProperty("content", content);
        f.addProperty("phone", phone);
        f.addProperty("mailFrom", mail);
        f.addProperty("time", now());
        synchronized (appFeedbacks) {
            appFeedbacks.add(f);
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", str(f, "id"));
        return ok(body);
    }

    private JsonObject newsInfo(Map<String, String> p, String lang) {
        String id = p.getOrDefault("nodeId", "");
        JsonObject n = find("news", "nodeId", id);
        if (n == null) {
            return error("105", id.isEmpty() ? "illegal params: nodeId" : "no such news: " + id);
        }
        JsonObject body = new JsonObject();
        body.addProperty("nid", id);
        body.addProperty("title", text(n, "title", lang));
        body.addProperty("content", text(n, "content", lang).replace("src=\"/", "src=\"" + BASE + "/"));
        body.addProperty("publishTime", str(n, "publishTime"));
        body.add("attachs", files(n.getAsJsonArray("attachs"), "attach", id));
        return ok(body);
    }

    private JsonObject checkUpdate(Map<String, String> p) {
        JsonObject app = data.getAsJsonObject("app");
        int latest = app.get("versionCode").getAsInt();
        String have = p.getOrDefault("versionCode", "").trim();
        if (!have.isEmpty() && !have.matches("\\d+")) {
            return error("105", "illegal params: versionCode");
        }
        JsonObject body = new JsonObject();
        body.addProperty("version", str(app, "version"));
        body.addProperty("versionCode", String.valueOf(latest));
        body.addProperty("url", abs(str(app, "apk")));
        body.addProperty("isforceupdate", bool(app, "isforceupdate"));
        body.addProperty("ishasnewversion", have.isEmpty() || Integer.parseInt(have) < latest);
        return ok(body);
    }

    private JsonObject userInfo(Map<String, String> p, Exchange ex, String lang) {
        String uid = sessionUid(ex, p);
        if (uid == null) {
            return error("201", "user not login system");
        }
        JsonObject a = accounts.get(uid);
        JsonObject body = new JsonObject();
        body.addProperty("name", text(a, "name", lang));
        body.addProperty("score", String.valueOf(a.has("score") ? a.get("score").getAsInt() : 0));
        body.addProperty("phone", str(a, "phone"));
        body.addProperty("email", str(a, "email"));
        return ok(body);
    }

    /** Course names that contain the keyword (the search suggestions). */
    private JsonObject keywords(Map<String, String> p, String lang) {
        String kw = decode(p.getOrDefault("keyword", p.getOrDefault("courseName", ""))).trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject c : list("courses")) {
            String name = text(c, "name", lang);
            if (!kw.isEmpty() && name.toLowerCase(Locale.ROOT).contains(kw)) {
                out.add(name);
            }
        }
        JsonObject body = new JsonObject();
        body.add("keywords", out);
        return ok(body);
    }

    // ------------------------------------------------------------------ portal

    /** Sign-in (uid and password) or, without a uid, the session check. */
    private void login(Exchange ex, Map<String, String> p) throws IOException {
        String uid = p.getOrDefault("uid", "").trim().toLowerCase(Locale.ENGLISH);
        if (uid.isEmpty()) {
            boolean live = sessionUid(ex, p) != null;
            send(ex, live ? 200 : 401, "text/plain", (live ? "session valid" : "session invalid").getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject a = accounts.get(uid);
        if (a != null && str(a, "password").equals(p.getOrDefault("password", ""))) {
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, uid);
            failCounts.put(uid, 0);
            setCookie(ex, "logFlag", "in");
            setCookie(ex, "failLoginCount", "0");
            setCookie(ex, "uid", uid);
            setCookie(ex, SESSION_COOKIE, token);
            send(ex, 200, "text/html;charset=UTF-8", "<html><body>login success</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            int count = failCounts.merge(uid, 1, Integer::sum);
            setCookie(ex, "logFlag", "out");
            setCookie(ex, "failLoginCount", String.valueOf(count));
            send(ex, 200, "text/html;charset=UTF-8", "<html><body>login failed</body></html>".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Logout (the app posts it with its cookies as the "check" URL): 200 and the session ends while
     * it lives; 401 when there is no live session (never signed in, or already logged out).
     */
    private void logout(Exchange ex, Map<String, String> p) throws IOException {
        String uid = sessionUid(ex, p);
        if (uid == null) {
            send(ex, 401, "text/plain", "no live session".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String token = cookieValue(ex.header("Cookie"), SESSION_COOKIE);
        if (token == null || sessions.remove(token) == null) {
            sessions.remove(cookieValue(p.get("cookie"), SESSION_COOKIE));
        }
        setCookie(ex, "logFlag", "out");
        ex.addHeader("Set-Cookie", SESSION_COOKIE + "=; Max-Age=0; Path=/");
        send(ex, 200, "text/plain", ("logged out: " + uid).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Whether a session token (the TSID cookie's value) is still live, asked over HTTP so that it
     * also holds when another JVM's stand-in serves the port.
     */
    public boolean isSessionLive(String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/mobile/userinfo").openConnection();
            c.setRequestProperty("Cookie", SESSION_COOKIE + "=" + token);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                copy(in, buf, c.getContentLength());
                return JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonObject("head").get("errorcode").getAsString().equals("0");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET: the registration form; POST uid, password, name, email, phone: a new account. */
    private void register(Exchange ex, Map<String, String> p) throws IOException {
        boolean zh = p.getOrDefault("nls", "").toLowerCase(Locale.ROOT).startsWith("zh");
        if (!"POST".equals(ex.method)) {
            page(ex, 200, zh ? "注册" : "Register", "<form method=\"post\">uid <input name=\"uid\"/> password "
                    + "<input name=\"password\" type=\"password\"/> name <input name=\"name\"/> email <input name=\"email\"/>"
                    + " phone <input name=\"phone\"/><input type=\"submit\"/></form>");
            return;
        }
        String uid = p.getOrDefault("uid", "").trim().toLowerCase(Locale.ENGLISH);
        String password = p.getOrDefault("password", "");
        if (!uid.matches("[a-z0-9_.]{3,32}") || !password.matches("(?=.*[A-Za-z])(?=.*\\d).{8,}")) {
            page(ex, 400, zh ? "注册失败" : "Registration failed", "uid: 3-32 letters or digits; password: 8+ with a letter and a digit");
            return;
        }
        JsonObject a = new JsonObject();
        a.addProperty("uid", uid);
        a.addProperty("password", password);
        JsonObject name = new JsonObject();
        name.addProperty("en", p.getOrDefault("name", uid));
        name.addProperty("zh", p.getOrDefault("name", uid));
        a.add("name", name);
        a.addProperty("score", 0);
        a.addProperty("phone", p.getOrDefault("phone", ""));
        a.addProperty("email", p.getOrDefault("email", ""));
        if (accounts.putIfAbsent(uid, a) != null) {
            page(ex, 409, zh ? "注册失败" : "Registration failed", "uid taken: " + uid);
            return;
        }
        page(ex, 200, zh ? "注册成功" : "Registered", uid);
    }

    /** GET: the form; POST uid: tells where the reset mail went. */
    private void forgotPassword(Exchange ex, Map<String, String> p) throws IOException {
        boolean zh = p.getOrDefault("nls", "").toLowerCase(Locale.ROOT).startsWith("zh");
        if (!"POST".equals(ex.method)) {
            page(ex, 200, zh ? "找回密码" : "Forgot password",
                    "<form method=\"post\">uid <input name=\"uid\"/><input type=\"submit\"/></form>");
            return;
        }
        JsonObject a = accounts.get(p.getOrDefault("uid", "").trim().toLowerCase(Locale.ENGLISH));
        if (a == null) {
            page(ex, 404, zh ? "找回密码" : "Forgot password", "no such account");
            return;
        }
        String mail = str(a, "email");
        int at = mail.indexOf('@');
        String masked = at > 1 ? mail.charAt(0) + "***" + mail.substring(at) : mail;
        page(ex, 200, zh ? "找回密码" : "Forgot password", "reset mail sent to " + masked);
    }

    /** The uid of the live session named by the Cookie header or the "cookie" parameter, else null. */
    private String sessionUid(Exchange ex, Map<String, String> p) {
        String token = cookieValue(ex.header("Cookie"), SESSION_COOKIE);
        if (token == null || !sessions.containsKey(token)) {
            token = cookieValue(p.get("cookie"), SESSION_COOKIE);
        }
        return token == null ? null : sessions.get(token);
    }

    /** Value of one cookie in a Cookie header or in the app's joined Set-Cookie text (";" or "," separated). */
    static String cookieValue(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        for (String part : cookies.split("[;,]")) {
            String s = part.trim();
            if (s.startsWith(name + "=")) {
                String v = s.substring(name.length() + 1);
                return v.isEmpty() ? null : v;
            }
        }
        return null;
    }

    private static void setCookie(Exchange ex, String name, String value) {
        ex.addHeader("Set-Cookie", name + "=" + value + "; Path=/");
    }

    // ------------------------------------------------------------------ files

    /**
     * /files/img/NAME.png: a solid-colour PNG; /files/attach?node=ID&name=FILE, /files/video?node=ID&name=FILE
     * and /files/apk?name=FILE: deterministic bytes of the size the data file gives. Range requests get 206.
     */
    private void serveFile(Exchange ex, String path) throws IOException {
        byte[] body = fileBytes(path, params(ex));
        String type = path.startsWith("/files/img/") ? "image/png"
                : path.equals("/files/video") ? "video/mp4"
                : path.equals("/files/apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        if (body == null) {
            send(ex, 404, "text/plain", ("no such file: " + ex.target).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.addHeader("Accept-Ranges", "bytes");
        String range = ex.header("Range");
        String name = params(ex).get("name");
        if (name != null && (path.equals("/files/attach") || path.equals("/files/video"))) {
            synchronized (ranges) {
                ranges.add(name + ": " + range);
            }
            ex.plan = plans.remove(name);
        }
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] r = range.substring(6).split("-", -1);
            long from = Long.parseLong(r[0]);
            long to = r[1].isEmpty() ? body.length - 1 : Math.min(Long.parseLong(r[1]), body.length - 1);
            if (from >= body.length || from > to) {
                ex.addHeader("Content-Range", "bytes */" + body.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.addHeader("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            byte[] part = new byte[(int) (to - from + 1)];
            System.arraycopy(body, (int) from, part, 0, part.length);
            send(ex, 206, type, part);
            return;
        }
        send(ex, 200, type, body);
    }

    /**
     * The whole bytes the stand-in serves at a file URL (as in logoUrl, uuid, downloadUrl or the
     * update url; extra query parameters such as from=mobile are ignored), or null when it serves none there.
     */
    public byte[] fileBytes(String url) {
        int q = url.indexOf('?');
        String path = URI.create(q < 0 ? url : url.substring(0, q)).getPath();
        Map<String, String> p = new HashMap<>();
        parseForm(q < 0 ? null : url.substring(q + 1), p);
        return fileBytes(path, p);
    }

    private byte[] fileBytes(String path, Map<String, String> p) {
        String name = p.getOrDefault("name", "");
        if (path.startsWith("/files/img/") && path.endsWith(".png") && path.length() > "/files/img/.png".length()) {
            String image = path.substring("/files/img/".length());
            byte[] png = pngCache.get(image);
            if (png == null) {
                png = png(image);
                pngCache.put(image, png);
            }
            return png;
        } else if (path.equals("/files/attach") || path.equals("/files/video")) {
            long size = fileSize(path.substring("/files/".length()), p.getOrDefault("node", ""), name);
            return size < 0 ? null : bytes(p.get("node") + "/" + name, size);
        } else if (path.equals("/files/apk") && abs(str(data.getAsJsonObject("app"), "apk")).endsWith("name=" + name)) {
            return bytes(name, data.getAsJsonObject("app").get("apkSize").getAsLong());
        }
        return null;
    }

    /** Size from the data file of a course's or a news item's attachment or video, or -1. */
    private long fileSize(String kind, String nodeId, String fileName) {
        JsonObject owner = find("courses", "courseId", nodeId);
        if (owner == null && "attach".equals(kind)) {
            owner = find("news", "nodeId", nodeId);
        }
        if (owner == null) {
            return -1;
        }
        for (JsonElement e : owner.getAsJsonArray("video".equals(kind) ? "videos" : "attachs")) {
            if (fileName.equals(str(e.getAsJsonObject(), "fileName"))) {
                return e.getAsJsonObject().get("fileSize").getAsLong();
            }
        }
        return -1;
    }

    static byte[] bytes(String seed, long size) {
        byte[] b = new byte[(int) size];
        int h = seed.hashCode();
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (i * 31 + h);
        }
        return b;
    }

    /**
     * A solid PNG whose colour comes from the name; banners are wide. Written by hand (no AWT, which
     * can hang inside a Robolectric sandbox).
     */
    static byte[] png(String name) {
        int w = name.startsWith("banner") ? 480 : 160;
        int h = name.startsWith("banner") ? 200 : 120;
        int hash = name.hashCode();
        byte[] rgb = {(byte) (0x40 + (hash & 0x7f)), (byte) (0x40 + ((hash >> 8) & 0x7f)), (byte) (0x40 + ((hash >> 16) & 0x7f))};
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + 3 * w);
            raw[row] = 0; // filter type none
            for (int x = 0; x < w; x++) {
                System.arraycopy(rgb, 0, raw, row + 1 + 3 * x, 3);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ------------------------------------------------------------------ shapes and helpers

    /** A course in the shape CourseEntity reads. */
    private JsonObject course(JsonObject c, String lang) {
        String id = nodeId(str(c, "courseId"), lang);
        JsonObject o = new JsonObject();
        o.addProperty("courseId", id);
        o.addProperty("name", text(c, "name", lang));
        o.addProperty("uuid", courseImage(c));
        o.addProperty("type", text(c, "type", lang));
        o.addProperty("languge", lang);
        o.addProperty("price", text(c, "price", lang));
        o.addProperty("content", text(c, "content", lang));
        o.addProperty("target", text(c, "target", lang));
        o.addProperty("bomcode", str(c, "bomcode"));
        o.addProperty("score", c.get("score").getAsFloat());
        o.addProperty("secutiry", str(c, "secutiry"));
        o.addProperty("viewCount", str(c, "viewCount"));
        o.addProperty("isTop", bool(c, "isTop"));
        o.addProperty("canFeedback", bool(c, "canFeedback"));
        o.addProperty("time", str(c, "time"));
        o.add("attachs", files(c.getAsJsonArray("attachs"), "attach", id));
        o.add("videos", files(c.getAsJsonArray("videos"), "video", id));
        return o;
    }

    private static String courseImage(JsonObject c) {
        return BASE + "/files/img/course-" + str(c, "courseId") + ".png";
    }

    private static JsonArray files(JsonArray in, String kind, String nodeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject f = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("fileName", str(f, "fileName"));
            o.addProperty("downloadUrl", BASE + "/files/" + kind + "?node=" + enc(nodeId) + "&name=" + enc(str(f, "fileName")));
            o.addProperty("fileSize", f.get("fileSize").getAsLong());
            out.add(o);
        }
        return out;
    }

    private static boolean hasTerm(JsonObject c, String termId) {
        for (JsonElement t : c.getAsJsonArray("termIds")) {
            if (termId.equals(t.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The course or news item of a node id served in either language. */
    private JsonObject find(String list, String key, String value) {
        for (JsonObject o : list(list)) {
            if (str(o, key).equals(dataId(value))) {
                return o;
            }
        }
        return null;
    }

    /**
     * Each language's banners, courses and news are nodes of their own, as the app keys its index
     * rows by node id alone: English ones keep the data file's ids, Chinese ones end in "-zh".
     */
    private static String nodeId(String dataId, String lang) {
        return "zh".equals(lang) ? dataId + "-zh" : dataId;
    }

    /** The data file's id of a node id served in either language. */
    private static String dataId(String nodeId) {
        return nodeId.endsWith("-zh") ? nodeId.substring(0, nodeId.length() - "-zh".length()) : nodeId;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    /** A text that is either plain or {en, zh}. */
    private static String text(JsonObject o, String key, String lang) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonObject()) {
            JsonElement t = e.getAsJsonObject().get(lang);
            return t == null ? str(e.getAsJsonObject(), "en") : t.getAsString();
        }
        return e.getAsString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String abs(String path) {
        return path.startsWith("/") ? BASE + path : path;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    private static JsonObject ok(JsonObject body) {
        return envelope("0", "", body);
    }

    private static JsonObject error(String code, String msg) {
        return envelope(code, msg, new JsonObject());
    }

    private static JsonObject envelope(String code, String msg, JsonObject body) {
        JsonObject head = new JsonObject();
        head.add("errorcode", new JsonPrimitive(code));
        head.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("head", head);
        o.add("body", body);
        return o;
    }

    /** URL-decodes once more (for values the app encodes before the request does); bad input stays as it is. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    /** Query parameters and, for a form POST, the body's. */
    private static Map<String, String> params(Exchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.query, p);
        if ("POST".equals(ex.method)) {
            parseForm(new String(ex.body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                p.put(decode(k), decode(v));
            }
        }
    }

    private static void page(Exchange ex, int status, String title, String html) throws IOException {
        String doc = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + html + "</body></html>";
        send(ex, status, "text/html;charset=UTF-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Exchange ex, int status, String type, byte[] body) throws IOException {
        ex.addHeader("Content-Type", type);
        ex.status = status;
        ex.response = body;
    }

    // ------------------------------------------------------------------ test hooks

    /**
     * /stand-in/stall|cut?name=FILE&bytes=N, /stand-in/release?close=true|false, /stand-in/app_feedbacks
     * and /stand-in/ranges?name=FILE: the hooks below, over HTTP so that they act on whichever JVM serves.
     */
    private void control(Exchange ex, String what, Map<String, String> p) throws IOException {
        String name = p.getOrDefault("name", "");
        String answer = "ok";
        if ("stall".equals(what) || "cut".equals(what)) {
            if ("stall".equals(what)) {
                stallLatch = new CountDownLatch(1);
            }
            plans.put(name, new int[] {Integer.parseInt(p.getOrDefault("bytes", "0")), "cut".equals(what) ? 1 : 0});
        } else if ("release".equals(what)) {
            closeOnRelease = Boolean.parseBoolean(p.get("close"));
            stallLatch.countDown();
        } else if ("app_feedbacks".equals(what)) {
            JsonArray out = new JsonArray();
            synchronized (appFeedbacks) {
                for (JsonObject f : appFeedbacks) {
                    out.add(f);
                }
            }
            answer = out.toString();
        } else if ("ranges".equals(what)) {
            JsonArray out = new JsonArray();
            synchronized (ranges) {
                for (String r : ranges) {
                    if (name.isEmpty() || r.startsWith(name + ": ")) {
                        out.add(name.isEmpty() ? r : r.substring(name.length() + 2));
                    }
                }
            }
            answer = out.toString();
        } else {
            send(ex, 404, "text/plain", "no such hook".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/plain", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Waits (up to a minute) for releaseStall; true when the connection is to be reset instead. */
    private boolean waitForRelease() {
        try {
            stallLatch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return closeOnRelease;
    }

    /** The exact bytes served for an attachment (course or news) of that file name, or null. */
    public byte[] attachBytes(String fileName) {
        for (String list : new String[] {"courses", "news"}) {
            for (JsonObject o : list(list)) {
                String node = str(o, "courses".equals(list) ? "courseId" : "nodeId");
                if (fileSize("attach", node, fileName) >= 0) {
                    return fileBytes(BASE + "/files/attach?node=" + enc(node) + "&name=" + enc(fileName));
                }
            }
        }
        return null;
    }

    /** Range headers ("null" when none) of the attachment and video requests of that file so far. */
    public List<String> rangeHeaders(String fileName) {
        JsonArray a = JsonParser.parseString(control("ranges?name=" + enc(fileName))).getAsJsonArray();
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** A copy of the app feedbacks stored so far: id, uid ("null" without a session), content, phone, mailFrom, time. */
    public List<JsonObject> appFeedbacks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(control("app_feedbacks")).getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Range headers of all attachment and video requests so far, as "fileName: range". */
    public List<String> rangeHeaders() {
        return rangeHeaders("");
    }

    /** The next response for that file sends {@code bytes} bytes, then waits for releaseStall. */
    public void stallAfter(String fileName, int bytes) {
        control("stall?name=" + enc(fileName) + "&bytes=" + bytes);
    }

    /** Lets a stalled response go on: sends the rest, or with close=true resets the connection. */
    public void releaseStall(boolean close) {
        control("release?close=" + close);
    }

    public void releaseStall() {
        releaseStall(false);
    }

    /** The next response for that file sends {@code bytes} bytes, then resets the connection. */
    public void cutAfter(String fileName, int bytes) {
        control("cut?name=" + enc(fileName) + "&bytes=" + bytes);
    }

    private static String control(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/stand-in/" + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                copy(in, buf, c.getContentLength());
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ HTTP/1.1 (one request per connection)

    /**
     * One request and its answer. A plain socket server rather than com.sun.net.httpserver: the app's
     * sign-in sends a header with an empty name, and reads "Set-Cookie" with exactly that case.
     */
    static final class Exchange {
        String method;
        String target;
        String path;
        String query;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
        int status = 500;
        byte[] response = new byte[0];
        final List<String[]> responseHeaders = new ArrayList<>();
        /** Test hook for this response: {bytes, 0 = stall then the rest / 1 = cut}, or null. */
        int[] plan;

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        void addHeader(String name, String value) {
            responseHeaders.add(new String[] {name, value});
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            Exchange ex = new Exchange();
            String line = readLine(in);
            String[] first = line == null ? new String[0] : line.split(" ");
            if (first.length != 3) {
                return;
            }
            ex.method = first[0];
            ex.target = first[1];
            int q = ex.target.indexOf('?');
            ex.path = q < 0 ? ex.target : ex.target.substring(0, q);
            ex.query = q < 0 ? null : ex.target.substring(q + 1);
            for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                int colon = h.indexOf(':');
                if (colon >= 0) {
                    ex.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(ex.header("Transfer-Encoding"))) {
                for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                    copy(in, body, size);
                }
            } else if (ex.header("Content-Length") != null) {
                copy(in, body, Integer.parseInt(ex.header("Content-Length")));
            }
            ex.body = body.toByteArray();
            handle(ex);
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(ex.status).append(' ').append(reason(ex.status)).append("\r\n");
            for (String[] h : ex.responseHeaders) {
                head.append(h[0]).append(": ").append(h[1]).append("\r\n");
            }
            head.append("Content-Length: ").append(ex.response.length).append("\r\nConnection: close\r\n\r\n");
            OutputStream out = s.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(ex.method)) {
                int sent = ex.plan == null ? ex.response.length : Math.min(ex.plan[0], ex.response.length);
                out.write(ex.response, 0, sent);
                out.flush();
                if (ex.plan != null && (ex.plan[1] == 1 || waitForRelease())) {
                    s.setSoLinger(true, 0);
                    return;
                }
                out.write(ex.response, sent, ex.response.length - sent);
            }
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no HTTP: nothing to answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\n') {
                String l = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
                return l.endsWith("\r") ? l.substring(0, l.length() - 1) : l;
            }
            buf.write(c);
        }
        return buf.size() == 0 ? null : new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] b = new byte[4096];
        while (n > 0) {
            int r = in.read(b, 0, Math.min(b.length, n));
            if (r < 0) {
                throw new IOException("body ended early");
            }
            out.write(b, 0, r);
            n -= r;
        }
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            case 409: return "Conflict";
            case 416: return "Range Not Satisfiable";
            default: return "Error";
        }
    }
}
