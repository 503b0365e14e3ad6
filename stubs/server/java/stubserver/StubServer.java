// Stand-in for the app's server (which can't be had): HTTP on 127.0.0.1, routing, envelope, sessions, files, SMS.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The replacement back end. State lives in memory, loaded at each start from the seed
 * (classpath resource seed.json, one section per area); modules answer the endpoints from it.
 * Every answer is the app's envelope {"success":..,"info":..,"result":..}. The session id that
 * login hands out comes back as the header {@code Cookie: JSESSIONID=<id>}.
 *
 * <p>Alone: {@code mvn -q -o test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=stubserver.StubServer} (port 8090, or the first argument).
 * In-process: {@code StubServer s = new StubServer().start(0); ... s.stop();}
 */
public class StubServer {

    /** The info of every call that needs a user and has no valid session. */
    public static final String NOT_LOGGED_IN = "请先登录";

    /** The file SMS codes are appended to, relative to the working directory. */
    public static final String SMS_FILE = "target/sms-codes.txt";

    /** Every module of the back end; a later area adds its line here. */
    private static List<Module> modules() {
        List<Module> modules = new ArrayList<>();
        modules.add(new AccountModule());
        modules.add(new ShopModule());
        modules.add(new OrderModule());
        modules.add(new GoodsModule());
        modules.add(new GroupModule());
        modules.add(new FinanceModule());
        return modules;
    }

    /** What a handler returns to give a success text along with the result. */
    public static final class Answer {
        final String info;
        final Object result;

        Answer(String info, Object result) {
            this.info = info;
            this.result = result;
        }
    }

    /** What a handler returns to answer with a body of its own instead of the envelope. */
    public static final class Raw {
        final String contentType;
        final byte[] data;

        Raw(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A success with this info text and result. */
    public static Answer answer(String info, Object result) {
        return new Answer(info, result);
    }

    /** A body that is not the envelope (a page, a picture). */
    public static Raw raw(String contentType, byte[] data) {
        return new Raw(contentType, data);
    }

    private static final class Route {
        final String method;
        final Handler handler;

        Route(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger fileCounter = new AtomicInteger();
    private List<Module> modules = Collections.emptyList();
    private JsonObject state;
    private HttpServer http;
    private Relay relay;
    private ExecutorService executor;
    private Path files;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        final StubServer server = new StubServer().start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        }));
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ life cycle

    /** Loads the seed and listens on 127.0.0.1:port (0 = any free port). */
    public synchronized StubServer start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        state = loadSeed();
        sessions.clear();
        smsCodes.clear();
        routes.clear();
        files = Files.createTempDirectory("stubserver-files");
        writeSeedFiles();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        relay = new Relay(InetAddress.getByName("127.0.0.1"), port, http.getAddress().getPort());
        modules = modules();
        for (Module module : modules) {
            module.register(this);
        }
        http.createContext("/", this::exchange);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
        log("listening on " + baseUrl() + " (files in " + files + ")");
        return this;
    }

    public synchronized void stop() {
        if (http == null) {
            return;
        }
        relay.close();
        http.stop(0);
        executor.shutdownNow();
        http = null;
        deleteTree(files);
    }

    public synchronized int getPort() {
        return relay.port();
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    // ------------------------------------------------------------------ routes and state

    public synchronized void get(String path, Handler handler) {
        routes.put(normalize(path), new Route("GET", handler));
    }

    public synchronized void post(String path, Handler handler) {
        routes.put(normalize(path), new Route("POST", handler));
    }

    /** The whole state (one section per area). Hold the server's lock while changing it. */
    public synchronized JsonObject state() {
        return state;
    }

    /** One area's section of the state, created empty when the seed has none. */
    public synchronized JsonObject section(String name) {
        JsonElement section = state.get(name);
        if (section == null || !section.isJsonObject()) {
            state.add(name, new JsonObject());
        }
        return state.getAsJsonObject(name);
    }

    /** The started module of this class (for a test's in-process calls), or null. */
    public synchronized <T extends Module> T module(Class<T> type) {
        for (Module module : modules) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ sessions

    /** A new session for the user; its id is what login returns as sessionID. */
    public synchronized String openSession(int userId) {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        sessions.put(id, userId);
        return id;
    }

    public synchronized void closeSession(String sessionId) {
        if (sessionId != null) {
            sessions.remove(sessionId);
        }
    }

    /** The user record (account.users) of a session, or null. */
    public synchronized JsonObject sessionUser(String sessionId) {
        Integer userId = sessionId == null ? null : sessions.get(sessionId);
        return userId == null ? null : Data.byId(Data.list(section("account"), "users"), userId);
    }

    /** The shop (shop.shops) of the user's merchant, or null. */
    public synchronized JsonObject shopOf(JsonObject user) {
        int merchantsId = Data.integer(user, "merchantsId");
        return merchantsId == 0 ? null : Data.find(Data.list(section("shop"), "shops"), "merchantsId", merchantsId);
    }

    // ------------------------------------------------------------------ SMS gateway stand-in

    /**
     * "Sends" a new 6-digit code: a line "<time> <phone> <purpose> <code>" in the log and in
     * target/sms-codes.txt. Purposes: register, passport, bankcard ...
     */
    public synchronized String sendSmsCode(String phone, String purpose) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone + " " + purpose, code);
        String line = Data.now() + " " + phone + " " + purpose + " " + code;
        log("SMS " + line);
        try {
            Path file = Paths.get(SMS_FILE);
            Files.createDirectories(file.getParent());
            Files.write(file, (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            log("cannot write " + SMS_FILE + ": " + e);
        }
        return code;
    }

    /** Checks the code sent to this phone for this purpose; a right code is used up. */
    public synchronized void checkSmsCode(String phone, String purpose, String code) {
        String key = phone + " " + purpose;
        String sent = smsCodes.get(key);
        if (sent == null) {
            throw new Failure("请先获取验证码");
        }
        if (!sent.equals(code == null ? "" : code.trim())) {
            throw new Failure("验证码错误");
        }
        smsCodes.remove(key);
    }

    /** The code waiting for this phone and purpose (what the person reads in the log), or null. */
    public synchronized String smsCode(String phone, String purpose) {
        return smsCodes.get(phone + " " + purpose);
    }

    // ------------------------------------------------------------------ files

    /** Stores an uploaded file under folder/ and returns its relative path ("upload/<name>.jpg"). */
    public String storeFile(String folder, String fileName, byte[] data) throws IOException {
        String extension = "jpg";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0) {
            String given = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (given.matches("jpe?g|png|gif|webp")) {
                extension = given;
            }
        }
        String path = folder + "/" + System.currentTimeMillis() + "-" + fileCounter.incrementAndGet() + "." + extension;
        writeFile(path, data);
        return path;
    }

    /** Writes a file that GET <path> then serves. */
    public void writeFile(String path, byte[] data) throws IOException {
        Path target = file(path);
        if (target == null) {
            throw new IOException("bad path " + path);
        }
        Files.createDirectories(target.getParent());
        Files.write(target, data);
    }

    /** Whether GET <path> serves a stored file. */
    public boolean hasFile(String path) {
        Path target = file(path);
        return target != null && Files.isRegularFile(target);
    }

    /** The absolute URL of a stored path ("" for none; an http URL stays as it is). */
    public String displayUrl(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The display URLs of stored paths. */
    public JsonArray displayUrls(JsonArray paths) {
        JsonArray urls = new JsonArray();
        if (paths != null) {
            for (JsonElement path : paths) {
                urls.add(displayUrl(path.getAsString()));
            }
        }
        return urls;
    }

    private Path file(String path) {
        if (path == null || files == null) {
            return null;
        }
        Path target = files.resolve(normalize(path)).normalize();
        return target.startsWith(files) && !target.equals(files) ? target : null;
    }

    /** The seed's "files": pictures of one colour ("color") and text files ("text"). */
    private void writeSeedFiles() throws IOException {
        JsonElement list = state.get("files");
        if (list == null || !list.isJsonArray()) {
            return;
        }
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            String path = Data.str(entry, "path");
            if (entry.has("color")) {
                writeFile(path, picture(Color.decode(Data.str(entry, "color"))));
            } else {
                writeFile(path, Data.text(entry, "text").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] picture(Color color) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 240, 240);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static void deleteTree(Path root) {
        if (root == null) {
            return;
        }
        try {
            List<Path> paths = new ArrayList<>();
            Files.walk(root).forEach(paths::add);
            paths.sort(Comparator.reverseOrder());
            for (Path path : paths) {
                Files.deleteIfExists(path);
            }
        } catch (IOException e) {
            log("cannot delete " + root + ": " + e);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = normalize(exchange.getRequestURI().getRawPath());
            Route route;
            synchronized (this) {
                route = routes.get(path);
            }
            if (route == null) {
                if ("GET".equals(method) && hasFile(path)) {
                    send(exchange, 200, contentType(path), Files.readAllBytes(file(path)));
                } else {
                    log(method + " " + path + " -> 404");
                    send(exchange, 404, "text/plain;charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (!route.method.equals(method)) {
                log(method + " " + path + " -> 405");
                send(exchange, 405, "text/plain;charset=UTF-8", ("use " + route.method).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = parse(exchange, method, path);
            JsonObject envelope = new JsonObject();
            synchronized (this) {
                try {
                    Object result = route.handler.handle(request);
                    if (result instanceof Raw) {
                        log(method + " " + path + " -> " + ((Raw) result).contentType);
                        send(exchange, 200, ((Raw) result).contentType, ((Raw) result).data);
                        return;
                    }
                    String info = "成功";
                    if (result instanceof Answer) {
                        info = ((Answer) result).info;
                        result = ((Answer) result).result;
                    }
                    envelope.addProperty("success", true);
                    envelope.addProperty("info", info);
                    envelope.add("result", gson.toJsonTree(result));
                    log(method + " " + path + " -> ok");
                } catch (Failure failure) {
                    envelope.addProperty("success", false);
                    envelope.addProperty("info", failure.getMessage());
                    log(method + " " + path + " -> " + failure.getMessage());
                }
            }
            send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject envelope = new JsonObject();
            envelope.addProperty("success", false);
            envelope.addProperty("info", "服务器异常");
            send(exchange, 500, "application/json;charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Request parse(HttpExchange exchange, String method, String path) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> query = parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = new LinkedHashMap<>();
        List<Request.Part> parts = new ArrayList<>();
        Headers headers = exchange.getRequestHeaders();
        String contentType = headers.getFirst("Content-Type");
        if (contentType != null) {
            String type = contentType.toLowerCase(Locale.ROOT);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseUrlEncoded(new String(body, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/")) {
                Matcher boundary = BOUNDARY.matcher(contentType);
                if (boundary.find()) {
                    parseMultipart(body, boundary.group(1), form, parts);
                }
            }
        }
        return new Request(this, method, path, query, form, parts, sessionId(headers.get("Cookie")));
    }

    private static String sessionId(List<String> cookieHeaders) {
        if (cookieHeaders == null) {
            return null;
        }
        for (String header : cookieHeaders) {
            for (String cookie : header.split(";")) {
                String trimmed = cookie.trim();
                if (trimmed.startsWith("JSESSIONID=")) {
                    String id = trimmed.substring("JSESSIONID=".length()).trim();
                    return id.isEmpty() ? null : id;
                }
            }
        }
        return null;
    }

    /** Root-relative path: no leading '/', double slashes collapsed ("audit//x" = "audit/x"). */
    static String normalize(String path) {
        String normalized = path == null ? "" : path.trim().replaceAll("/{2,}", "/");
        while (normalized.startsWith("/")) {
            normalized = normalized.substring(1);
        }
        return normalized;
    }

    private static Map<String, String> parseUrlEncoded(String text) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!values.containsKey(name)) {
                values.put(name, value);
            }
        }
        return values;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, List<Request.Part> parts) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int start = position + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd >= 0 && headersEnd <= end) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headersEnd + headerEnd.length, end);
                String name = null;
                String fileName = null;
                String type = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        Matcher nameMatcher = DISPOSITION_NAME.matcher(line);
                        name = nameMatcher.find() ? nameMatcher.group(1) : null;
                        Matcher fileMatcher = DISPOSITION_FILE.matcher(line);
                        fileName = fileMatcher.find() ? fileMatcher.group(1) : null;
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                if (name != null && fileName != null) {
                    parts.add(new Request.Part(name, fileName, type, data));
                } else if (name != null) {
                    form.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            position = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        } else if (lower.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (lower.endsWith(".html")) {
            return "text/html;charset=UTF-8";
        }
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ seed

    private static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed.json is not on the class path (stubs/server/resources)");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            Data.resolveTimes(seed);
            return seed;
        }
    }

    static void log(String message) {
        System.out.println("[stubserver] " + message);
    }
}
