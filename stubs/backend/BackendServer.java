/*
 * The backend stand-in: a small local replacement for the school's HTTP backend (the server at
 * ApiConfig.baseUrl), which can't be had. It is a plain server on the JDK's built-in
 * com.sun.net.httpserver, listening on 127.0.0.1 only. It takes the app's requests as they are
 * sent (form POSTs and GETs to /{app}/{mod}/{act}, uploads as multipart POSTs to
 * /index.php?app=..&mod=..&act=..) and answers JSON {error_code, error_msg, ...fields}:
 *   - the accounts of the data file log in (30001 for a token it did not issue; see Accounts);
 *   - the groups of the data file answer the group routes (see Groups);
 *   - other routes store and return records by their action verb (see Records); a paper's topics
 *     carry the asked student's answers and marks (see Papers), a section's study list the members
 *     who reported on it (see Studies), the leave types their type_id and type_name (see Leaves),
 *     the office desk screens (materials, notices, tasks, workflows ...) what they read (see Desk),
 *     the office routes of leave, repairs, cars, venues and attendance the shapes their screens read
 *     (see Leaves, Repairs, Vehicles, Venues, Attendance);
 *   - teaching routes whose answers are worked out from what was sent (album photos, growth
 *     awards and a class's ranking, a sheet's print export; see Teaching), and campus coins moved
 *     between users, exchanged and spent on goods (see Wealth);
 *   - a wristband's Bluetooth name answers the user who wears it, with that user's classes (see Bands);
 *   - a push's link (getAppUrlByPushId) is /webapp/push/{push_id} on the stand-in's own address;
 *     the pages it serves are the attendance month summary (see Attendance.page), a homework's answer of one
 *     user (see Tasks.page) and a news item, which its reader (the token of the web screen's cookie) has then read (see News.page);
 *     a drive PDF's view_url is its page of the PDF's pages (see Drive.page);
 *     an app's link (getAppUrl) carries a ticket of the caller (see Accounts.ticket);
 *   - the modules' writes leave messages in their assistants' feeds (see Feeds);
 *   - the app centre's categories lead with the caller's saved apps (see AppCentre);
 *   - uploaded files are kept in memory, answered with their URL and their kind as the app reads it (type: 1 image,
 *     2 video, 3 audio, 4 a PDF, 5 other file; see Drive) and served back on GET /uploads/;
 *     a group's and a visitor's QR codes (/uploads/qrcode/) are drawn as they are asked for (see Groups.qrcode,
 *     Visitors.qrcode);
 *     a PDF's pages are drawn as images (with the served PDFBox), kept the same way and listed with it;
 *     the data file's drive entries that name a file are given it as such an upload when it starts, and its
 *     courseware the pages of the PDF it names (see Drive).
 * Start it alone with the build's class path (zxing and PDFBox): java -cp target/classes:{class path} backend.BackendServer [port] [data file]
 * (port 0 = any free port; it prints the address it listens on).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public final class BackendServer {

    /** The data file the stand-in is seeded with when none is given. */
    public static final String DEFAULT_DATA_FILE = "stubs/backend/seed.tsv";

    /** What the app sends on every call (BaseParams); never stored in a record. */
    private static final Set<String> BASE_PARAMS = new HashSet<>(Arrays.asList(
            "platform", "app_name", "app_version", "device_id", "net_env", "os", "os_version", "device_name",
            "device_token", "mac", "token_uid", "_v", "token", "app", "mod", "act", "lgc", "ey"));
    private static final Set<String> WRITE_VERBS = new HashSet<>(Arrays.asList(
            "create", "add", "submit", "publish", "save", "edit", "update", "modify", "change", "set",
            "delete", "del", "remove", "upload"));

    /** One request: its route and all it carried (query, form or multipart fields, files). */
    static final class Call {
        String app = "";
        String mod = "";
        String act = "";
        final Map<String, String> params = new LinkedHashMap<>();
        List<Wire.Upload> uploads = new ArrayList<>();

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    private static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Accounts accounts;
    private final Groups groups;
    private final Records records;
    private final Teaching teaching;
    private final Wealth wealth;
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** The requests being answered now. */
    private final AtomicInteger serving = new AtomicInteger();

    private BackendServer(int port, List<String> data) throws IOException {
        accounts = new Accounts(data);
        records = new Records(data);
        groups = new Groups(accounts, records);
        Drive.seed(accounts);
        teaching = new Teaching(accounts, records);
        wealth = new Wealth(accounts);
        for (String section : accounts.sectionNames()) {
            if (section.contains("/")) {
                records.seed(section, accounts.section(section));
            }
        }
        Curricula.follow(records); // the term in use holds today, whatever day this is
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) with the accounts of dataFile. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer backend = new BackendServer(port, Files.readAllLines(dataFile, StandardCharsets.UTF_8));
        Drive.attach(backend.records, dataFile.toAbsolutePath().getParent(), call -> backend.upload(call, null));
        Teaching.covers(backend.records, dataFile.toAbsolutePath().getParent(), call -> backend.upload(call, null));
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to give the app as its server setting (ApiConfig.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The SMS code the stand-in last "sent" to this telephone (it prints it instead), or null. */
    public String verifyCode(String telephone) {
        return accounts.verifyCode(telephone);
    }

    /** Whether a request is being answered now, so that a test can wait for the app's requests to come back. */
    public boolean busy() {
        return serving.get() > 0;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    static boolean isBaseParam(String name) {
        return BASE_PARAMS.contains(name);
    }

    private void serve(HttpExchange exchange) throws IOException {
        serving.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/") && "GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange, path);
                return;
            }
            Call call = read(exchange);
            String page = Attendance.page(call, records, accounts);
            page = page != null ? page : Tasks.page(call, records, accounts);
            page = page != null ? page : News.page(call, records, accounts);
            page = page != null ? page : Drive.page(call, records);
            if (page != null) {
                byte[] html = page.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                exchange.sendResponseHeaders(200, html.length);
                exchange.getResponseBody().write(html);
                return;
            }
            String route = call.app + "/" + call.mod + "/" + call.act;
            Map<String, Object> answer = call.act.isEmpty() ? null : Feeds.answer(route, call.params, answer(Feeds.whole(call)), records, accounts);
            if (answer == null) {
                reply(exchange, 404, Wire.answer(404, "接口不存在"));
            } else {
                reply(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, Wire.answer(500, String.valueOf(e)));
        } finally {
            exchange.close();
            serving.decrementAndGet();
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        Wire.parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie"); // the app's web screens send the caller's token as a cookie
        java.util.regex.Matcher token = java.util.regex.Pattern.compile("(?:^|;\\s*)token=([^;]*)").matcher(cookie == null ? "" : cookie);
        if (token.find()) {
            call.params.putIfAbsent("token", token.group(1));
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            call.uploads = Wire.parseMultipart(body, type, call.params);
        } else if (body.length > 0) {
            Wire.parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        List<String> segments = new ArrayList<>();
        for (String s : exchange.getRequestURI().getPath().split("/")) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        if (segments.size() >= 3) {
            call.app = segments.get(segments.size() - 3);
            call.mod = segments.get(segments.size() - 2);
            call.act = segments.get(segments.size() - 1);
        } else {
            call.app = call.param("app");
            call.mod = call.param("mod");
            call.act = call.param("act");
        }
        return call;
    }

    private Map<String, Object> answer(Call call) {
        Map<String, Object> account = accounts.handle(call, baseUrl());
        if (account != null) {
            return groups.shape(call, account); // a profile's friend_flag
        }
        String token = call.param("token");
        Map<String, Object> me = accounts.byToken(token);
        boolean anonymousOk = "1".equals(call.param("lgc")) || !WRITE_VERBS.contains(Records.verb(call.act));
        if (me == null && (!token.isEmpty() || !anonymousOk)) {
            return Wire.answer(Accounts.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        if (!call.uploads.isEmpty()) {
            return upload(call, me);
        }
        Curricula.classes(call);
        Map<String, Object> timetable = Curricula.week(call, records, accounts, groups, me);
        if (timetable != null) {
            return timetable;
        }
        Map<String, Object> group = groups.handle(call, me, baseUrl());
        if (group != null) {
            return group;
        }
        Map<String, Object> band = Bands.answer(call, accounts, groups);
        if (band != null) {
            return band;
        }
        Map<String, Object> course = Courses.answer(call, records, accounts, me, baseUrl());
        if (course != null) {
            return course;
        }
        Map<String, Object> activity = Activities.answer(call, records, accounts, me, baseUrl());
        activity = activity != null ? activity : Operations.answer(call, records, me);
        if (activity != null) {
            return activity;
        }
        Map<String, Object> taught = teaching.handle(call, me, baseUrl());
        taught = taught != null ? taught : wealth.handle(call, me);
        if (taught != null) {
            return taught;
        }
        Map<String, Object> refused = Questions.refusal(call, records);
        refused = refused != null ? refused : Materials.refusal(call, records);
        if (refused != null) {
            return refused;
        }
        Blogs.route(call, records, me);
        Papers.route(call, records, me);
        Messages.route(call, records, me);
        Studies.route(call);
        Courses.route(call);
        Questions.route(call);
        Tasks.route(call);
        Tasks.withdraw(call, records, me);
        Desk.route(call, records, me);
        Leaves.route(call);
        Repairs.route(call);
        Vehicles.route(call);
        Venues.route(call);
        Attendance.route(call);
        Map<String, Object> answer = records.handle(call, me);
        if ("App".equals(call.mod) && "getAppUrlByPushId".equals(call.act)) {
            // a push's link: the web page of its messages, on this address (which serves no page for it)
            answer.put("data", Map.of("url", baseUrl() + "/webapp/push/" + call.param("push_id")));
        }
        if ("App".equals(call.mod) && "getAppUrl".equals(call.act) && me != null && answer.get("data") instanceof Map) {
            // the ticket handed to the app it names: the caller's, which that app trades for a token (getTokenByAccessToken)
            ((Map<String, Object>) answer.get("data")).put("ticket", accounts.ticket(me.get("uid")));
        }
        answer = AppCentre.shape(call, answer, records, me);
        answer = Studies.shape(call, Papers.shape(call, answer, records, accounts, me), records, accounts, groups);
        answer = wealth.shape(call, teaching.shape(call, answer, baseUrl()), me);
        answer = Drive.shape(call, groups.shape(call, answer), records, accounts, me);
        answer = Questions.shape(call, answer, records, accounts, me);
        answer = Tasks.shape(call, answer, records, accounts, groups, me, baseUrl());
        answer = Blogs.counted(call, answer, records, groups, accounts, me);
        answer = Leaves.shape(call, Courses.shape(call, Payments.shape(call, Blogs.shape(call, answer, me)), records), records, accounts, me, baseUrl());
        answer = Repairs.shape(call, answer, records, accounts, me, baseUrl());
        answer = Vehicles.shape(call, answer, records, accounts, me, baseUrl());
        answer = Venues.shape(call, answer, records, accounts, me, baseUrl());
        answer = Attendance.shape(call, answer, records, accounts, me);
        return teaching.feed(call, Desk.shape(call, answer, records, accounts, me, baseUrl()));
    }

    /**
     * A PDF's pages as the drive shows a document: each page drawn by the served PDFBox as a PNG that is
     * kept and served like an upload, listed as an image (type 1) with its url; none for a file it can't read.
     */
    private List<Map<String, Object>> pages(byte[] pdf) {
        List<Map<String, Object>> pages = new ArrayList<>();
        try (PDDocument document = Loader.loadPDF(pdf)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(renderer.renderImage(i), "png", png);
                String md = md5(png.toByteArray());
                files.put(md, new StoredFile("image/png", png.toByteArray()));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("type", 1);
                page.put("md", md);
                page.put("url", baseUrl() + "/uploads/" + md + "/" + (i + 1) + ".png");
                pages.add(page);
            }
        } catch (IOException e) {
            pages.clear();
        }
        return pages;
    }

    /** Keeps each file, records it under {app}/{mod}/resource and answers its URL. */
    private Map<String, Object> upload(Call call, Map<String, Object> me) {
        List<Map<String, Object>> stored = new ArrayList<>();
        for (Wire.Upload upload : call.uploads) {
            String md = md5(upload.bytes);
            String name = upload.fileName.isEmpty() ? md : upload.fileName;
            files.put(md, new StoredFile(contentType(name, upload.contentType), upload.bytes));
            Map<String, Object> record = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : call.params.entrySet()) {
                if (!isBaseParam(e.getKey())) {
                    record.put(e.getKey(), e.getValue());
                }
            }
            record.put("md", md);
            record.put("url", baseUrl() + "/uploads/" + md + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
            record.put("name", name);
            record.put("type", Drive.kind(call.param("file_type").isEmpty() ? kind(name) : call.param("file_type"),
                    name.substring(name.lastIndexOf('.') + 1)));
            record.put("size", upload.bytes.length);
            record.put("format_size", formatSize(upload.bytes.length));
            if (name.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
                record.put("images", pages(upload.bytes));
            }
            stored.add(records.addUpload(call.app + "/" + call.mod + "/resource", record, me));
        }
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        if ("uploadLogo".equals(call.act)) {
            String url = String.valueOf(stored.get(0).get("url"));
            accounts.setLogo(call.param("token"), url);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", url);
            out.put("data", data);
        } else {
            out.put("data", stored);
            out.put("count", stored.size());
        }
        return out;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        byte[] qrcode = parts.length == 4 && "qrcode".equals(parts[2]) ? groups.qrcode(parts[3], baseUrl()) : null;
        qrcode = qrcode == null && parts.length == 4 && "qrcode".equals(parts[2]) ? Visitors.qrcode(parts[3], baseUrl()) : qrcode;
        StoredFile file = qrcode != null ? new StoredFile("image/png", qrcode) : parts.length > 2 ? files.get(parts[2]) : null;
        if (file == null) {
            reply(exchange, 404, Wire.answer(404, "文件不存在"));
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType);
        exchange.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
        exchange.close();
    }

    private static void reply(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        byte[] bytes = Wire.json(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file's kind by its name's ending: image, video, audio or file. */
    static String kind(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp":
                return "image";
            case "mp4": case "mov": case "3gp": case "avi": case "mkv":
                return "video";
            case "mp3": case "amr": case "aac": case "wav": case "m4a":
                return "audio";
            default:
                return "file";
        }
    }

    private static String contentType(String name, String sent) {
        String guessed = java.net.URLConnection.guessContentTypeFromName(name);
        return guessed != null ? guessed : sent;
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fKB", bytes / 1024.0);
        }
        return String.format(Locale.ROOT, "%.1fMB", bytes / (1024.0 * 1024.0));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** java backend.BackendServer [port] [data file]: runs until the process is stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
        BackendServer backend = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("backend listening on " + backend.baseUrl());
        Thread.currentThread().join();
    }
}
