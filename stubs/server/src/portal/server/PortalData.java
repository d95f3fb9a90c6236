/*
 * Stand-in for the portal's server: its data. Loads the JSON files of stubs/server/data (portal.json,
 * infos.json, users.json) and keeps what clients write (comments, praise, favourites, feedback,
 * read receipts, suggestions, sessions, avatars) in memory while the server runs.
 */
package portal.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class PortalData {

    final JsonObject portal;
    final List<JsonObject> channels, resources, apps, tasks, infos, messages, comments;
    final List<JsonObject> users, consults, complains, certificates, offices, feedback, evaluations;

    // What clients wrote while the server runs.
    final Map<String, Integer> goods = new HashMap<>();
    final Set<String> receipts = new HashSet<>();
    final Map<String, LinkedHashMap<String, String>> collections = new HashMap<>();
    final Map<String, LinkedHashSet<String>> taskFavourites = new HashMap<>();
    /** uid -> {"token", "appsession"} of the signed-in user. */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** serialnum -> {"uid", "deviceid", "sent"} of a device waiting for its SMS code. */
    final Map<String, JsonObject> pendingDevices = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    private int serial;

    PortalData(File dir) throws IOException {
        portal = load(new File(dir, "portal.json"));
        JsonObject infoFile = load(new File(dir, "infos.json"));
        JsonObject userFile = load(new File(dir, "users.json"));
        channels = list(portal, "channels");
        resources = list(portal, "resources");
        apps = list(portal, "apps");
        tasks = list(portal, "tasks");
        infos = list(infoFile, "infos");
        messages = list(infoFile, "messages");
        comments = list(infoFile, "comments");
        users = list(userFile, "users");
        consults = list(userFile, "consults");
        complains = list(userFile, "complains");
        certificates = list(userFile, "certificates");
        offices = list(userFile, "offices");
        feedback = list(userFile, "feedback");
        evaluations = list(userFile, "evaluations");
        // The position in the file is the default order of resources and infos, and the id of comments
        // and feedback.
        for (int i = 0; i < resources.size(); i++) {
            putIfAbsent(resources.get(i), "orderid", i + 1);
        }
        for (int i = 0; i < infos.size(); i++) {
            putIfAbsent(infos.get(i), "orderid", i + 1);
            putIfAbsent(infos.get(i), "topid", 0);
            goods.put(s(infos.get(i), "titleid"), n(infos.get(i), "goodnum", 0));
        }
        for (int i = 0; i < comments.size(); i++) {
            comments.get(i).addProperty("commentid", i + 1);
            comments.get(i).addProperty("time", millis(s(comments.get(i), "time")));
        }
        for (int i = 0; i < feedback.size(); i++) {
            feedback.get(i).addProperty("iid", String.valueOf(i + 1));
            feedback.get(i).addProperty("createtime", millis(s(feedback.get(i), "createtime")));
        }
    }

    // ---- columns and infos ----

    JsonObject resource(String id) {
        return find(resources, "resourceid", id);
    }

    List<JsonObject> resourcesWhere(String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : resources) {
            if (!value.isEmpty() && value.equals(s(r, key))) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparingInt(r -> n(r, "orderid", 0)));
        return out;
    }

    /** A resource as ColumnParser and HomePresenter read it. */
    JsonObject resourceOut(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String k : Arrays.asList("resourceid", "parid", "resourcename", "resourcetype", "commontype", "inventtype",
                "hudongtype", "hudongurl", "lightapptype", "lightappurl", "cateimgurl", "islogin", "bannerid",
                "weibotype", "time", "applayout", "spec")) {
            o.addProperty(k, s(r, k));
        }
        o.addProperty("orderid", n(r, "orderid", 0));
        o.addProperty("iscomment", n(r, "iscomment", 1));
        o.addProperty("issearch", n(r, "issearch", 0));
        o.addProperty("isshowtopview", s(r, "isshowtopview").isEmpty() ? "0" : s(r, "isshowtopview"));
        o.addProperty("showtype", s(r, "showtype").isEmpty() ? "0" : s(r, "showtype"));
        return o;
    }

    /** The infos shown in any of the comma-separated columns (all infos for ""), top first, then in order. */
    List<JsonObject> infosOf(String resourceIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject info : infos) {
            if (resourceIds.isEmpty() || matchingResource(info, resourceIds) != null) {
                out.add(info);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject i) -> -n(i, "topid", 0)).thenComparingInt(i -> n(i, "orderid", 0)));
        return out;
    }

    /** The first of the asked columns that shows the info, or its own first column when none was asked. */
    String matchingResource(JsonObject info, String resourceIds) {
        List<String> own = Arrays.asList(s(info, "resourceid").split(","));
        if (resourceIds.isEmpty()) {
            return own.get(0);
        }
        for (String id : resourceIds.split(",")) {
            if (own.contains(id.trim())) {
                return id.trim();
            }
        }
        return null;
    }

    JsonObject info(String titleid) {
        return find(infos, "titleid", titleid);
    }

    /** A list item with the keys HomePresenter.parserInfos reads (the same for every info list). */
    JsonObject infoOut(JsonObject info, String resourceIds) {
        JsonObject o = new JsonObject();
        o.addProperty("titleid", s(info, "titleid"));
        o.addProperty("resourceid", matchingResource(info, resourceIds));
        for (String k : Arrays.asList("titletext", "titlesubtext", "source", "imageurl", "url", "poilocation", "poitype",
                "address", "infotype", "listtype", "ztid", "zname", "audiotime", "audiourl", "tagname", "tagcolor")) {
            o.addProperty(k, s(info, k));
        }
        o.addProperty("time", millis(s(info, "time")));
        o.addProperty("orderid", n(info, "orderid", 0));
        o.addProperty("topid", n(info, "topid", 0));
        o.addProperty("commentcount", commentsOf(s(info, "titleid")).size());
        o.addProperty("iscomment", n(info, "iscomment", 1));
        return o;
    }

    List<JsonObject> commentsOf(String titleid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            if (titleid.equals(s(c, "titleid"))) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject c) -> -n(c, "commentid", 0)));
        return out;
    }

    /** A light app as HomePresenter.parserApps and FavoriteModel.parserApps read it. */
    JsonObject appOut(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : Arrays.asList("appid", "appname", "url", "iconpath", "lightapptype", "hudongtype", "isshowtopview", "isopen")) {
            o.addProperty(k, s(a, k));
        }
        return o;
    }

    // ---- users ----

    /** The user whose login name, phone or uid is the given one. */
    JsonObject user(String name) {
        if (name.isEmpty()) {
            return null;
        }
        for (JsonObject u : users) {
            if (name.equals(s(u, "loginname")) || name.equals(s(u, "mobilephone")) || name.equals(s(u, "uid"))) {
                return u;
            }
        }
        return null;
    }

    /** The user of a session token or appsession, or null. */
    JsonObject userOfSession(String key, String value) {
        for (Map.Entry<String, JsonObject> e : sessions.entrySet()) {
            if (!value.isEmpty() && value.equals(s(e.getValue(), key))) {
                return find(users, "uid", e.getKey());
            }
        }
        return null;
    }

    /** Opens a new session (fresh token) for the user, or keeps the open one, and gives its "params". */
    JsonObject signIn(JsonObject u, boolean fresh) {
        String uid = s(u, "uid");
        JsonObject session = sessions.get(uid);
        if (fresh || session == null) {
            String seed = uid + ":" + System.nanoTime() + ":" + (++serial);
            session = obj("token", md5(seed + ":token"), "appsession", md5(seed + ":session"));
            sessions.put(uid, session);
        }
        return obj("uid", uid, "loginname", s(u, "loginname"), "username", s(u, "username"), "usertype", s(u, "usertype"),
                "token", s(session, "token"), "appsession", s(session, "appsession"), "headpicture", s(u, "headpicture"),
                "mobilephone", s(u, "mobilephone"), "idcard", s(u, "idcard"), "certificatesno", s(u, "certificatesno"),
                "email", s(u, "email"));
    }

    String nextSerial(String prefix) {
        return prefix + System.currentTimeMillis() + (++serial);
    }

    // ---- JSON helpers ----

    static JsonObject load(File f) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (!value.isEmpty() && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** The value as text, "" when absent or null. */
    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key, int def) {
        try {
            return s(o, key).isEmpty() ? def : Integer.parseInt(s(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean b(JsonObject o, String key) {
        return "true".equals(s(o, key));
    }

    private static void putIfAbsent(JsonObject o, String key, int value) {
        if (s(o, key).isEmpty()) {
            o.addProperty(key, value);
        }
    }

    /** An object of key/value pairs; values are JsonElements, Strings, Numbers or Booleans (null leaves the key out). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.add(k, new JsonPrimitive((Number) v));
            } else if (v instanceof Boolean) {
                o.add(k, new JsonPrimitive((Boolean) v));
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** The page-th (1-based) slice of size items. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A version of the answer: it changes when the answer's content does. */
    static String flag(JsonElement e) {
        return md5(e.toString()).substring(0, 8);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    /** Local time "yyyy-MM-dd[ HH:mm[:ss]]" as epoch milliseconds; digits pass through, "" stays "". */
    static String millis(String local) {
        if (local.isEmpty() || local.matches("\\d+")) {
            return local;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setTimeZone(ZONE);
            f.setLenient(false);
            try {
                if (local.length() == pattern.length()) {
                    return String.valueOf(f.parse(local).getTime());
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return local;
    }

    /** Now as local "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(ZONE);
        return f.format(new Date());
    }

    static long number(String text, long def) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
