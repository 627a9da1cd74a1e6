// Local stand-in for the app's backend, for tests and the start command: an HTTP server on
// 127.0.0.1 (MockWebServer with a routing Dispatcher) that serves the app's REST API, web pages,
// S3-style uploads and the /mobile/ web socket from in-memory data seeded from /seed.json.
// The app always speaks https/wss to its domain, so with -Dstub.keystore=<PKCS12 file> (password
// "changeit"; the build makes one in target/) it serves TLS with that key.
package stub.backend;

import static stub.backend.Store.*;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.regex.*;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.*;
import okio.Buffer;

public final class BackendStub {
  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  private static final SecureRandom RANDOM = new SecureRandom();

  private final MockWebServer server = new MockWebServer();
  final Store db = Store.load();
  private final List<Route> routes = new ArrayList<>();
  private volatile boolean paymentsApproved;
  private final java.util.concurrent.atomic.AtomicInteger serving = new java.util.concurrent.atomic.AtomicInteger();
  private volatile long lastServed;
  private String scheme = "http";

  // Sign-in state: API tokens, tokens waiting for the SMS code, web sessions, one-time tokens.
  final Map<String, Integer> tokens = new HashMap<>();
  final Map<String, Integer> pendingTokens = new HashMap<>();
  final Map<String, String[]> smsCodes = new HashMap<>();           // pending token -> {code, expiry epoch s}
  final Map<String, Integer> sessions = new HashMap<>();
  final Map<String, JsonObject> secureLinks = new HashMap<>();      // sll token -> {user_id, created, used}
  final Map<String, JsonObject> resetTokens = new HashMap<>();      // reset token -> {user_id, created, used, failures, locked_until}
  private final Map<String, String> lastCode = new HashMap<>(), lastLink = new HashMap<>(), lastReset = new HashMap<>();
  private final Map<Integer, Set<WebSocket>> sockets = new HashMap<>();

  interface Handler { MockResponse handle(Ctx c, Matcher m) throws Exception; }
  private record Route(String method, Pattern path, boolean auth, Handler h) {}

  /** A request error answered as {"error": message} (or a custom body). */
  static final class Bad extends RuntimeException {
    final int code; final JsonElement body;
    Bad(int code, String msg) { this(code, obj("error", msg)); }
    Bad(int code, JsonElement body) { super(body.toString(), null, false, false); this.code = code; this.body = body; }
  }

  private BackendStub() {
    new Web(this, new Api(this));
  }

  /** Starts on 127.0.0.1 at the given port (0 picks a free one) with a fresh copy of the seed. */
  public static BackendStub start(int port) throws IOException {
    BackendStub s = new BackendStub();
    s.server.setDispatcher(new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest r) {
        s.serving.incrementAndGet();
        try { return s.dispatch(r); } finally { s.lastServed = System.currentTimeMillis(); s.serving.decrementAndGet(); }
      }
    });
    String keystore = System.getProperty("stub.keystore");
    if (keystore != null) {
      try (InputStream in = new FileInputStream(keystore)) {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(in, "changeit".toCharArray());
        javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        s.server.useHttps(tls.getSocketFactory(), false);
        s.scheme = "https";
      } catch (GeneralSecurityException e) {
        throw new IOException(e);
      }
    }
    s.server.start(InetAddress.getByName("127.0.0.1"), port);
    return s;
  }

  /** Whether a request is being served or was within the last millis (for a test driver waiting for quiet). */
  public boolean servedWithin(long millis) { return serving.get() > 0 || System.currentTimeMillis() - lastServed < millis; }

  public String baseUrl() { return scheme + "://127.0.0.1:" + server.getPort(); }

  public void stop() {
    synchronized (this) { sockets.values().forEach(set -> set.forEach(w -> w.close(1001, "server stopping"))); }
    try { server.shutdown(); } catch (IOException ignored) { }
  }

  // ---- test hooks (the server also prints these, as the SMS or e-mail would carry them) ----
  public synchronized String lastTwoFactorCode(String email) { return lastCode.get(email.toLowerCase()); }
  public synchronized String lastSecureLoginToken(String email) { return lastLink.get(email.toLowerCase()); }
  public synchronized String lastPasswordResetToken(String email) { return lastReset.get(email.toLowerCase()); }
  /** Lets the billing stand-in approve card payments; declined until a test turns it on. */
  public void setPaymentsApproved(boolean approved) { paymentsApproved = approved; }
  /** Turns single sign-on on or off for every organisation (the theme's sso_enabled), as the organisation's admin would. */
  public synchronized void setSingleSignOn(boolean enabled) { db.all("organizations").forEach(o -> o.addProperty("sso_enabled", enabled)); }
  /** Sets one setting of every organisation's theme (a JSON value, e.g. custom_content_tab), as the organisation's admin would. */
  public synchronized void setOrganizationSetting(String name, String json) { db.all("organizations").forEach(o -> o.add(name, JsonParser.parseString(json))); }
  /** Adds a provider (a copy of the first seeded one with this name) to the divisions, as the organisation's admin would. */
  public synchronized void addProvider(String first, String last, int... divisions) {
    JsonObject u = db.where("users", Api::isProvider).get(0).deepCopy();
    int id = db.next("users");
    String email = (first + "." + last + "@example.com").toLowerCase(Locale.ROOT);
    u.addProperty("id", id); u.addProperty("email", email); u.addProperty("username", email); u.addProperty("first_name", first);
    u.addProperty("last_name", last); u.addProperty("url", "/api/oncallusers/" + id + "/"); u.add("_division_ids", je(Arrays.stream(divisions).boxed().toList()));
    db.put("users", u);
  }
  /** The push token the user's device registered last (null when none or removed). */
  public synchronized String pushToken(String email) { JsonElement p = db.userByEmail(email).get("_push"); return p == null || !p.isJsonObject() ? null : s(p.getAsJsonObject(), "notification_token"); }
  /**
   * Moves the start of the next upcoming video appointment with this title to now, as the clock reaching it would (it
   * can be joined from 10 minutes before its start); answers its id.
   */
  public synchronized int startNow(String title) {
    JsonObject a = db.where("appointments", x -> title.equals(s(x, "title")) && "online".equals(s(x, "appointment_type"))
            && Boolean.TRUE.equals(Api.future(x)) && !Api.isCancelled(x)).stream()
        .min(Comparator.comparing(Api::when)).orElseThrow(() -> new IllegalArgumentException("no upcoming video appointment \"" + title + "\""));
    a.addProperty("datetime", nowIso());
    return i(a, "id");
  }
  /** The e-mails of the users who joined the appointment (asked for its meeting), in order. */
  public synchronized List<String> joins(int appointmentId) { return userEmails(appointmentId, "_joins"); }
  /** The e-mails of the users whose video sessions of the appointment were logged, in order. */
  public synchronized List<String> videoSessions(int appointmentId) { return userEmails(appointmentId, "_sessions"); }
  private List<String> userEmails(int appointmentId, String log) {
    JsonObject a = db.get("appointments", appointmentId);
    List<String> l = new ArrayList<>();
    if (a != null) arr(a, log).forEach(e -> l.add(s(db.user(i(e.getAsJsonObject(), "user_id")), "email")));
    return l;
  }
  boolean paymentsApproved() { return paymentsApproved; }

  void sentCode(String email, String code) { lastCode.put(email.toLowerCase(), code); }
  void sentLink(String email, String token) { lastLink.put(email.toLowerCase(), token); }
  void sentReset(String email, String token) { lastReset.put(email.toLowerCase(), token); }

  public static void main(String[] args) throws Exception {
    if (args.length != 1) {
      System.err.println("usage: BackendStub <port>");
      System.exit(2);
    }
    BackendStub s = start(Integer.parseInt(args[0]));
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    System.out.println("Backend stand-in listening on " + s.baseUrl() + " (organization_id 1 for api/theme/)");
    System.out.println("Seeded logins (e-mail / password):");
    for (JsonObject u : s.db.all("users")) {
      String type = s(o(u, "profile"), "user_type");
      String notes = (b(u, "_two_factor") ? ", SMS two-factor" : "") + (b(u, "_dob_validation") ? ", date-of-birth check on reset" : "");
      System.out.println("  " + s(u, "email") + " / " + s(u, "_password") + "  (" + type + notes + ")");
    }
    System.out.flush();
    Thread.currentThread().join();
  }

  // ---- routing ----
  /** Routes a request needing "Authorization: Token <t>"; a trailing slash is optional. */
  void on(String method, String regex, Handler h) { routes.add(new Route(method, Pattern.compile(regex + "/?"), true, h)); }
  /** Routes a request that needs no token (sign-in, theme, upload target, pages with their own checks). */
  void open(String method, String regex, Handler h) { routes.add(new Route(method, Pattern.compile(regex + "/?"), false, h)); }

  private MockResponse dispatch(RecordedRequest r) {
    try { server.takeRequest(0, TimeUnit.NANOSECONDS); } catch (InterruptedException ignored) { } // keep the record queue empty
    if (r.getPath() == null) return error(400, "Bad request");
    Ctx c = new Ctx(this, r);
    synchronized (this) {
      try {
        boolean pathKnown = false;
        for (Route rt : routes) {
          Matcher m = rt.path.matcher(c.path);
          if (!m.matches()) continue;
          pathKnown = true;
          if (!rt.method.equals(c.method)) continue;
          if (rt.auth) {
            c.token = c.authToken("Authorization");
            Integer uid = c.token == null ? null : tokens.get(c.token);
            c.me = uid == null ? null : db.user(uid);
            if (c.me == null) return error(403, "Invalid token.");
          }
          return rt.h.handle(c, m);
        }
        return pathKnown ? error(405, "Method \"" + c.method + "\" not allowed.") : error(404, "Not found.");
      } catch (Bad b) {
        return json(c, b.code, b.body);
      } catch (Exception e) {
        e.printStackTrace();
        return error(500, "Server error: " + e);
      }
    }
  }

  // ---- auth helpers ----
  static String newToken(int bytes) {
    byte[] b = new byte[bytes];
    RANDOM.nextBytes(b);
    return HexFormat.of().formatHex(b);
  }
  static String digits(int n) {
    StringBuilder b = new StringBuilder();
    for (int k = 0; k < n; k++) b.append(RANDOM.nextInt(10));
    return b.toString();
  }
  String issueToken(JsonObject user) {
    String t = newToken(20);
    tokens.put(t, i(user, "id"));
    return t;
  }
  JsonObject sessionUser(Ctx c) {
    Integer uid = sessions.get(c.cookie("sessionid"));
    return uid == null ? null : db.user(uid);
  }

  // ---- web socket hub ----
  MockResponse webSocket(Ctx c) {
    String t = c.authToken("X-Authorization");
    if (t == null) t = c.authToken("Authorization");
    Integer uid = t == null ? null : tokens.get(t);
    if (uid == null) return error(403, "Invalid token.");
    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
      @Override public void onOpen(WebSocket ws, Response response) {
        synchronized (BackendStub.this) { sockets.computeIfAbsent(uid, k -> new HashSet<>()).add(ws); }
      }
      @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); drop(ws); }
      @Override public void onClosed(WebSocket ws, int code, String reason) { drop(ws); }
      @Override public void onFailure(WebSocket ws, Throwable t, Response response) { drop(ws); }
      private void drop(WebSocket ws) {
        synchronized (BackendStub.this) { sockets.getOrDefault(uid, new HashSet<>()).remove(ws); }
      }
    });
  }

  /** Sends a SocketMessage {thread_id, appointment_id, type, user_id} to every open socket of the users. */
  void notify(Collection<Integer> userIds, int threadId, int appointmentId, String type, int actorId) {
    String msg = obj("thread_id", threadId, "appointment_id", appointmentId, "type", type, "user_id", actorId).toString();
    for (Integer u : new HashSet<>(userIds)) for (WebSocket ws : sockets.getOrDefault(u, Set.of())) ws.send(msg);
  }

  // ---- responses ----
  static MockResponse json(Ctx c, int code, JsonElement body) {
    return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(GSON.toJson(c == null ? body : out(body, c.base)));
  }
  static MockResponse ok(Ctx c, JsonElement body) { return json(c, 200, body); }
  static MockResponse created(Ctx c, JsonElement body) { return json(c, 201, body); }
  static MockResponse error(int code, String msg) { return json(null, code, obj("error", msg)); }
  static MockResponse noContent() { return new MockResponse().setResponseCode(204); }
  static MockResponse bytes(int code, String type, byte[] data) {
    return new MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(new Buffer().write(data));
  }
  static MockResponse html(int code, String title, String bodyHtml) {
    String page = "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
        + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + bodyHtml + "</body></html>";
    return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
  }
  static MockResponse redirect(String location) { return new MockResponse().setResponseCode(302).setHeader("Location", location); }
  static String esc(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** One request: path, query, JSON body, the signed-in user and the address the client used. */
  static final class Ctx {
    final RecordedRequest req;
    final String method, base, path;
    final HttpUrl url;
    final byte[] raw;
    JsonObject me;
    String token;
    private JsonObject body;

    Ctx(BackendStub s, RecordedRequest r) {
      req = r;
      method = r.getMethod();
      String host = r.getHeader("Host");
      base = s.scheme + "://" + (host == null || host.isBlank() ? "127.0.0.1:" + s.server.getPort() : host);
      HttpUrl u = HttpUrl.parse(base + r.getPath());
      url = u != null ? u : HttpUrl.get("http://127.0.0.1/");
      path = url.encodedPath();
      raw = r.getBody().readByteArray();
    }
    String q(String k) { return url.queryParameter(k); }
    int qi(String k, int def) {
      try { return q(k) == null ? def : Integer.parseInt(q(k)); } catch (NumberFormatException e) { throw new Bad(400, k + " must be a number."); }
    }
    String header(String k) { return req.getHeader(k); }
    String authToken(String header) {
      String h = header(header);
      return h != null && h.startsWith("Token ") ? h.substring(6).trim() : null;
    }
    String cookie(String name) {
      String h = header("Cookie");
      if (h != null) for (String part : h.split(";")) {
        String[] kv = part.trim().split("=", 2);
        if (kv.length == 2 && kv[0].equals(name)) return kv[1];
      }
      return null;
    }
    String text() { return new String(raw, StandardCharsets.UTF_8); }
    JsonObject body() {
      if (body != null) return body;
      if (raw.length == 0) return body = new JsonObject();
      try {
        JsonElement e = JsonParser.parseString(text());
        if (!e.isJsonObject()) throw new Bad(400, "A JSON object is expected.");
        return body = e.getAsJsonObject();
      } catch (com.google.gson.JsonParseException e) {
        throw new Bad(400, "Invalid JSON body.");
      }
    }
    /** Next/previous page link of this request with another page number. */
    String pageUrl(int page) { return url.newBuilder().setQueryParameter("page", String.valueOf(page)).build().toString(); }
  }
}
