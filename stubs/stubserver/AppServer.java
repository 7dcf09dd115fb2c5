// Stand-in for the app's server (not available here): an in-memory HTTP backend
// on 127.0.0.1 answering form POSTs to /member, /notice, /mobile, /article (by
// "way") with {"code","msg","data"} JSON, from a seed JSON file. For local runs/tests.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;

public class AppServer {
  private static final int EXPORT_LIMIT = 10000;
  private final int port;
  private final List<JsonObject> members, notices, mobiles, articles;
  private int exportUsed;
  private LocalDate exportDay = LocalDate.now();
  private HttpServer server;

  // Answered as code 1 with its message.
  private static class Err extends RuntimeException {
    Err(String msg) { super(msg); }
  }

  public AppServer(int port, String seedJson) {
    this.port = port;
    JsonObject s = new JsonParser().parse(seedJson).getAsJsonObject();
    members = list(s, "members");
    notices = list(s, "notices");
    mobiles = list(s, "mobiles");
    articles = list(s, "articles");
    exportUsed = s.has("export_used") ? s.get("export_used").getAsInt() : 0;
  }

  public static void main(String[] args) throws IOException {
    int port = Integer.parseInt(System.getProperty("stub.port", "8090"));
    Path seed = Paths.get(System.getProperty("stub.seed", "stubs/seed.json"));
    AppServer s = new AppServer(port, new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
    s.start();
    System.out.println("Stub server on http://127.0.0.1:" + s.getPort());
  }

  public void start() {
    try {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    server.createContext("/", this::serve);
    server.start();
  }

  public void stop() {
    if (server != null) server.stop(0);
  }

  public int getPort() {
    return server != null ? server.getAddress().getPort() : port;
  }

  private synchronized void serve(HttpExchange ex) throws IOException {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
    Map<String, String> p = new HashMap<>();
    for (String kv : body.toString("UTF-8").split("&")) {
      int i = kv.indexOf('=');
      if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
    }
    JsonObject res;
    try {
      res = handle(ex.getRequestURI().getPath() + "/" + p.get("way"), p);
    } catch (RuntimeException e) {
      res = res(1, e instanceof Err ? e.getMessage() : "服务器错误", null);
    }
    byte[] out = res.toString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(200, out.length);
    ex.getResponseBody().write(out);
    ex.close();
  }

  private JsonObject handle(String call, Map<String, String> p) {
    List<JsonObject> rows = new ArrayList<>();
    switch (call) {
      case "/member/login":
        for (JsonObject m : members)
          if (str(m, "account").equals(p.get("account")) && str(m, "password").equals(p.get("password")))
            return ok(member(m));
        throw new Err("账号或密码错误");
      case "/member/byid":
        JsonObject m = find(members, "id", num(p, "member_id", null));
        if (m == null) throw new Err("用户不存在");
        return ok(member(m));
      case "/notice/lists":
        int memberId = num(p, "member_id", null);
        for (JsonObject n : notices) if (n.get("member_id").getAsInt() == memberId) rows.add(n);
        rows.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        return page(rows, p);
      case "/notice/del":
        if (!notices.remove(find(notices, "id", num(p, "id", null)))) throw new Err("通知不存在");
        return ok(null);
      case "/mobile/lists":
        int keywordId = num(p, "keyword_id", null);
        for (JsonObject r : mobiles) if (r.get("keyword_id").getAsInt() == keywordId) rows.add(r);
        return page(rows, p);
      case "/mobile/export":
        int want = num(p, "number", null);
        if (!LocalDate.now().equals(exportDay)) {
          exportDay = LocalDate.now();
          exportUsed = 0;
        }
        int n = Math.max(0, Math.min(want, EXPORT_LIMIT - exportUsed));
        exportUsed += n;
        JsonObject d = new JsonObject();
        d.addProperty("number", n);
        return ok(d);
      case "/article/lists":
        String classify = p.get("classify");
        if (classify == null) throw new Err("参数错误");
        for (JsonObject a : articles) if (str(a, "classify").equals(classify)) rows.add(a);
        return page(rows, p);
      default:
        throw new Err("未知接口");
    }
  }

  private JsonObject page(List<JsonObject> rows, Map<String, String> p) {
    int page = num(p, "page", 1), limit = num(p, "limit", 20), total = rows.size();
    if (page < 1 || limit < 1) throw new Err("参数错误");
    int last = Math.max(1, (total + limit - 1) / limit);
    if (total == 0 || page > last) return res(2, "暂无数据", null);
    JsonArray arr = new JsonArray();
    for (int i = (page - 1) * limit; i < Math.min(total, page * limit); i++) arr.add(rows.get(i));
    JsonObject d = new JsonObject();
    d.add("data", arr);
    d.addProperty("total", total);
    d.addProperty("current_page", page);
    d.addProperty("last_page", last);
    return ok(d);
  }

  private static int num(Map<String, String> p, String key, Integer def) {
    String v = p.get(key);
    if (v == null && def != null) return def;
    try {
      return Integer.parseInt(v.trim());
    } catch (RuntimeException e) {
      throw new Err("参数错误");
    }
  }

  private static JsonObject find(List<JsonObject> l, String key, int id) {
    for (JsonObject o : l) if (o.get(key).getAsInt() == id) return o;
    return null;
  }

  private static JsonObject member(JsonObject m) {
    JsonObject c = m.deepCopy();
    c.remove("password");
    return c;
  }

  private static String str(JsonObject o, String key) {
    return o.has(key) ? o.get(key).getAsString() : "";
  }

  private static List<JsonObject> list(JsonObject s, String key) {
    List<JsonObject> l = new ArrayList<>();
    if (s.has(key)) for (JsonElement e : s.getAsJsonArray(key)) l.add(e.getAsJsonObject());
    return l;
  }

  private static JsonObject ok(JsonElement data) {
    return res(0, "成功", data);
  }

  private static JsonObject res(int code, String msg, JsonElement data) {
    JsonObject r = new JsonObject();
    r.addProperty("code", code);
    r.addProperty("msg", msg);
    r.add("data", data);
    return r;
  }
}
