// Stand-in for the app's server (which can't be had): one parsed request as a handler sees it.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Method, path (relative to the root, no leading '/'), query parameters, form fields
 * (application/x-www-form-urlencoded, or the plain fields of a multipart body), multipart files,
 * and the session's user.
 */
public class Request {

    /** One multipart part that carries a file. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final StubServer server;
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final List<Part> parts;
    /** The JSESSIONID the request carried, or null. */
    public final String sessionId;

    Request(StubServer server, String method, String path, Map<String, String> query,
            Map<String, String> form, List<Part> parts, String sessionId) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.query = Collections.unmodifiableMap(query);
        this.form = Collections.unmodifiableMap(form);
        this.parts = Collections.unmodifiableList(parts);
        this.sessionId = sessionId;
    }

    /** A form field, else a query parameter of that name; null when absent. */
    public String param(String name) {
        String value = form.get(name);
        return value != null ? value : query.get(name);
    }

    /** The parameter trimmed; "" when absent. */
    public String text(String name) {
        String value = param(name);
        return value == null ? "" : value.trim();
    }

    /** The parameter as an int; {@code otherwise} when absent, empty or not a number. */
    public int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(text(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Fails with {@code info} when the parameter is absent or blank. */
    public String required(String name, String info) {
        String value = text(name);
        if (value.isEmpty()) {
            throw new Failure(info);
        }
        return value;
    }

    /** The file parts named {@code name}. */
    public List<Part> files(String name) {
        List<Part> list = new ArrayList<>();
        for (Part part : parts) {
            if (part.name.equals(name)) {
                list.add(part);
            }
        }
        return list;
    }

    /** The logged-in user's record (account.users), or null without a valid session. */
    public JsonObject user() {
        return server.sessionUser(sessionId);
    }

    /** The logged-in user's record; fails with "请先登录" (the app's logged-out answer). */
    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw new Failure(StubServer.NOT_LOGGED_IN);
        }
        return user;
    }

    /** The logged-in user's shop (shop.shops); fails when not logged in or no shop yet. */
    public JsonObject requireShop() {
        JsonObject shop = server.shopOf(requireUser());
        if (shop == null) {
            throw new Failure("您还没有创建店铺");
        }
        return shop;
    }

    /** The logged-in user's shop id, 0 when the user has no shop; fails when not logged in. */
    public int shopId() {
        JsonObject shop = server.shopOf(requireUser());
        return shop == null ? 0 : Data.integer(shop, "id");
    }
}
