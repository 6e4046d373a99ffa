/*
 * Stands in for the app's own PHP server (scheme://host.com of settings.json: word definitions,
 * word of the day, device flags, purchases, support form) and for the outside pages that the
 * settings link to (dictionary page, translation APIs, puzzle and link pages). It listens on
 * 127.0.0.1:80; the JVM maps the host there with -Djdk.net.hosts.file=stubs/hosts. Requests are
 * decoded as their callers encode them (form field "data": URL-safe Base64 of "|"-joined fields
 * or of JSON). What is written is kept in memory for the JVM's life; the rest is answered from
 * the seed files beside this one (read from stubs/server, relative to the working directory).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {
    static final Path DIR = Paths.get("stubs", "server");
    /**
     * Each Robolectric sandbox loads its own copy of this class, so the server and its tables are
     * kept under one system property (JDK types only) that every copy shares.
     */
    @SuppressWarnings("unchecked")
    static final Map<String, Object> STORE = (Map<String, Object>) System.getProperties()
            .computeIfAbsent("server.StandInServer", k -> new ConcurrentHashMap<String, Object>());

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM; a second call does nothing. */
    public static void start() {
        synchronized (STORE) {
            if (STORE.containsKey("server")) return;
            try {
                HttpServer server = bind();
                server.createContext("/", StandInServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r);
                    t.setDaemon(true);
                    return t;
                }));
                // Started from a daemon thread, so its dispatcher is one too and never keeps the JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                STORE.put("server", server);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
    }

    /** Another JVM (a parallel test run) may hold the port for a while: wait for it. */
    static HttpServer bind() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(500);
            }
        }
    }

    /** Test hook: the flag check answers "OK" for this device's ad removal and "b" flags. */
    public static void flagDevice(String deviceId, boolean adsRemoval, boolean b) {
        table("flags").put(deviceId, new String[]{adsRemoval ? "OK" : "NO", b ? "OK" : "NO"});
    }

    @SuppressWarnings("unchecked")
    static Map<String, String[]> table(String name) {
        return (Map<String, String[]>) STORE.computeIfAbsent(name, k -> new ConcurrentHashMap<String, String[]>());
    }

    static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json";
        String reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = form(ex.getRequestURI().getRawQuery());
            form.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String data = form.containsKey("data")
                    ? new String(Base64.getUrlDecoder().decode(form.get("data").trim()), StandardCharsets.UTF_8) : "";
            String[] f = data.split("\\|", -1);
            switch (path) {
                case "/worddef/word_selector.php": reply = wordSelector(f); break;
                case "/worddef/word_writer.php": reply = wordWriter(f); break;
                case "/worddef/wordofday_selector.php": reply = wordOfDay(f); type = "text/xml"; break;
                case "/worddef/wordofday_writer.php": reply = wordOfDayWriter(f); break;
                case "/deprem/idwriterbver.php": reply = deviceFlags(f); break;
                case "/purchase/purchase_writer.php": reply = purchaseWriter(data); break;
                case "/purchase/purchase_expire_selector.php": reply = purchaseStatus(data); break;
                case "/support/sm.php": reply = support(form); break;
                default:
                    type = "text/html";
                    if (path.startsWith("/dictionary/")) reply = dictionaryPage(path.substring(12));
                    else if (path.startsWith("/translate/")) {
                        reply = translate(form.get("q"), form.get("sl"), form.get("tl"));
                        type = "text/plain";
                    } else reply = page(path);
            }
        } catch (Exception e) {
            reply = null;
        }
        if (reply == null) {
            code = 404;
            type = "text/plain";
            reply = "Not found";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static String json(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return new Gson().toJson(map);
    }

    /** Seed rows: tab-separated, "#" lines are comments. */
    static List<String[]> seed(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve(file), StandardCharsets.UTF_8))
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\t", -1));
        return rows;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // word|package|locale -> [{"w","d"}] of a written definition, or [] (the app then scrapes).
    static String wordSelector(String[] f) {
        String[] row = table("words").get(f[2] + "|" + f[0].trim().toLowerCase());
        if (row == null) return "[]";
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> item = new LinkedHashMap<>();
        item.put("w", row[0]);
        item.put("d", row[2]);
        list.add(item);
        return new Gson().toJson(list);
    }

    // word|package|meaning|example|locale
    static String wordWriter(String[] f) {
        if (f.length != 5 || f[0].trim().isEmpty() || f[2].trim().isEmpty()) return json("result", "ERROR");
        table("words").put(f[4] + "|" + f[0].trim().toLowerCase(), f);
        return json("result", "OK");
    }

    // word|package|locale|date (yyyy-MM-dd): the day's seed entry of the language "locale".
    static String wordOfDay(String[] f) throws IOException {
        List<String[]> entries = new ArrayList<>();
        for (String[] row : seed("wordofday.tsv")) if (row[0].equals(f[2])) entries.add(row);
        if (entries.isEmpty()) return "";
        String[] e = entries.get((int) Math.floorMod(LocalDate.parse(f[3]).toEpochDay(), (long) entries.size()));
        return "<wordofday><langname>" + esc(e[1]) + "</langname><wordtype>" + esc(e[2])
                + "</wordtype><word>" + esc(e[3]) + "</word><translation>" + esc(e[4])
                + "</translation><fnphrase>" + esc(e[5]) + "</fnphrase><enphrase>" + esc(e[6])
                + "</enphrase><date>" + esc(f[3]) + "</date></wordofday>";
    }

    // uid|appname|title|text
    static String wordOfDayWriter(String[] f) {
        if (f.length != 4 || f[2].trim().isEmpty()) return json("result", "ERROR");
        table("wordofday").put(f[1] + "|" + f[2], f);
        return json("result", "OK");
    }

    // package|deviceId|version|user|locale: records the device, answers its flags.
    static String deviceFlags(String[] f) {
        table("devices").put(f[1], f);
        String[] flags = table("flags").getOrDefault(f[1], new String[]{"NO", "NO"});
        return json("response", flags[0], "b", flags[1]);
    }

    // {insertcode, uuid, package, items: [{sku, token, purchasetime, signature, starttime, expiretime}]}
    static String purchaseWriter(String data) {
        JsonObject o = JsonParser.parseString(data).getAsJsonObject();
        String pkg = o.get("package").getAsString();
        for (JsonElement item : o.getAsJsonArray("items")) {
            JsonObject i = item.getAsJsonObject();
            table("purchases").put(i.get("token").getAsString(), new String[]{pkg,
                    i.get("sku").getAsString(), i.get("expiretime").getAsString()});
        }
        return json("result", "OK");
    }

    // {insertcode, package, items: [{token}]} -> [{"c" status, "e" expiry ms, "t" token, "r" type}]
    // for the stored tokens: status 0 when the purchase is of this package, type 0 for a subscription.
    static String purchaseStatus(String data) throws Exception {
        JsonObject o = JsonParser.parseString(data).getAsJsonObject();
        JsonArray out = new JsonArray();
        for (JsonElement item : o.getAsJsonArray("items")) {
            String token = item.getAsJsonObject().get("token").getAsString();
            String[] p = table("purchases").get(token);
            if (p == null) continue;
            JsonObject s = new JsonObject();
            s.addProperty("c", p[0].equals(o.get("package").getAsString()) ? 0 : 1);
            s.addProperty("e", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse(p[2]).getTime());
            s.addProperty("t", token);
            s.addProperty("r", p[1].startsWith("subs_") ? 0 : 1);
            out.add(s);
        }
        return out.toString();
    }

    // form fields z, l, m, u, v, a: stored when all are filled.
    static String support(Map<String, String> form) {
        String[] row = new String[6];
        String[] keys = {"z", "l", "m", "u", "v", "a"};
        for (int i = 0; i < keys.length; i++) {
            row[i] = form.getOrDefault(keys[i], "");
            if (row[i].trim().isEmpty()) return json("m", "Please fill every field", "r", "ERROR");
        }
        table("support").put(String.valueOf(table("support").size() + 1), row);
        return json("m", "Request received", "r", "OK");
    }

    // The dictionary page: the word's heading in #top-definitions-section, its definitions after it.
    static String dictionaryPage(String word) throws IOException {
        word = word.trim().toLowerCase();
        for (String[] row : seed("definitions.tsv")) {
            if (!row[0].equals(word)) continue;
            StringBuilder defs = new StringBuilder();
            for (int i = 1; i < row.length; i++) defs.append("<li>").append(esc(row[i])).append("</li>");
            return "<html><body><div class=\"entry\"><section id=\"top-definitions-section\"><h1>" + esc(word)
                    + "</h1><button>Listen</button></section><div class=\"definitions\"><ol>" + defs
                    + "</ol><p><a href=\"https://www.thesaurus.com/browse/" + esc(word)
                    + "\">Synonyms</a><span> at thesaurus.com</span></p></div></div></body></html>";
        }
        return null;
    }

    // The phrase, else word by word, through the table (one language code per column); an unknown word gives 404.
    static String translate(String q, String sl, String tl) throws IOException {
        List<String[]> rows = seed("translations.tsv");
        List<String> head = List.of(rows.get(0));
        int from = head.indexOf(sl), to = head.indexOf(tl);
        if (q == null || from < 0 || to < 0 || q.trim().isEmpty()) return null;
        q = q.trim();
        for (String[] row : rows.subList(1, rows.size())) if (row[from].equalsIgnoreCase(q)) return row[to];
        StringBuilder out = new StringBuilder();
        for (String w : q.split("\\s+")) {
            String found = null;
            for (String[] row : rows.subList(1, rows.size())) if (row[from].equalsIgnoreCase(w)) found = row[to];
            if (found == null) return null;
            out.append(out.length() > 0 ? " " : "").append(found);
        }
        return out.toString();
    }

    // Puzzle and link pages: path, title, text.
    static String page(String path) throws IOException {
        for (String[] row : seed("pages.tsv"))
            if (row[0].equals(path))
                return "<html><head><title>" + esc(row[1]) + "</title></head><body><h1>" + esc(row[1])
                        + "</h1><p>" + esc(row[2]) + "</p></body></html>";
        return null;
    }
}
