// Local stand-in for the app's backend, for tests and the start command: the in-memory data
// (loaded from /seed.json), plus small JSON and date helpers shared by the handlers.
package stub.backend;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.time.*;
import java.time.format.*;
import java.time.temporal.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;

/** Tables of JSON objects keyed by id. Keys starting with "_" are private and never sent. */
final class Store {
  /**
   * Holds all backend data in memory only. Each load reads /seed.json afresh, so every start
   * begins from the seed and nothing written survives a restart.
   */
  final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();
  final Map<String, Integer> counters = new HashMap<>();
  final Map<String, byte[]> files = new HashMap<>();

  static Store load() {
    Store s = new Store();
    try (var in = Store.class.getResourceAsStream("/seed.json")) {
      if (in == null) throw new IllegalStateException("seed.json missing from classpath");
      JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
      resolveDates(seed);
      for (var e : seed.entrySet()) {
        if (e.getKey().startsWith("_")) continue;
        if (e.getKey().equals("files")) {
          for (var f : e.getValue().getAsJsonObject().entrySet()) { // text, or "base64:" and the bytes of a binary file
            String v = f.getValue().getAsString();
            s.files.put(f.getKey(), v.startsWith("base64:") ? Base64.getDecoder().decode(v.substring(7)) : v.getBytes(StandardCharsets.UTF_8));
          }
        } else {
          for (JsonElement o : e.getValue().getAsJsonArray()) s.put(e.getKey(), o.getAsJsonObject());
        }
      }
    } catch (java.io.IOException ex) {
      throw new IllegalStateException(ex);
    }
    // Ids that live inside other objects get their own counters.
    for (JsonObject a : s.all("appointments"))
      for (JsonElement p : arr(a, "participants")) {
        s.bump("participant", i(p.getAsJsonObject(), "id"));
        s.bump("charge", i(p.getAsJsonObject(), "charge_id"));
      }
    for (JsonObject r : s.all("requests")) for (JsonElement p : arr(r, "requesters")) s.bump("requester", i(p.getAsJsonObject(), "id"));
    for (JsonObject a : s.all("assignments")) for (JsonElement r : arr(a, "signature_requirements")) s.bump("sigreq", i(r.getAsJsonObject(), "id"));
    return s;
  }

  // ---- tables ----
  LinkedHashMap<String, JsonObject> table(String t) { return tables.computeIfAbsent(t, k -> new LinkedHashMap<>()); }
  List<JsonObject> all(String t) { return new ArrayList<>(table(t).values()); }
  List<JsonObject> where(String t, Predicate<JsonObject> p) { return all(t).stream().filter(p).collect(java.util.stream.Collectors.toList()); }
  JsonObject get(String t, Object id) { return id == null ? null : table(t).get(String.valueOf(id)); }
  JsonObject put(String t, JsonObject o) {
    if (!o.has("id")) o.addProperty("id", next(t));
    else if (o.get("id").getAsJsonPrimitive().isNumber()) bump(t, o.get("id").getAsInt());
    table(t).put(o.get("id").getAsString(), o);
    return o;
  }
  void remove(String t, Object id) { table(t).remove(String.valueOf(id)); }
  /**
   * Ids come from per-table counters that put and load bump past every seeded id, so a new record
   * gets the next number above the highest loaded one; seeded users 1 to 5 make the next user 6,
   * and an empty table starts at 1.
   */
  int next(String counter) { return counters.merge(counter, 1, Integer::sum); }
  void bump(String counter, int seen) { counters.merge(counter, seen, Math::max); }

  JsonObject user(int id) { return get("users", id); }
  JsonObject userByEmail(String email) {
    if (email == null) return null;
    for (JsonObject u : all("users"))
      if (email.equalsIgnoreCase(s(u, "email")) || email.equalsIgnoreCase(s(u, "username"))) return u;
    return null;
  }

  // ---- JSON helpers ----
  static String s(JsonObject o, String k) {
    if (o == null) return null;
    JsonElement e = o.get(k);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }
  static int i(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    if (e == null || e.isJsonNull()) return 0;
    try { return e.getAsInt(); } catch (NumberFormatException x) { return 0; }
  }
  static double d(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    if (e == null || e.isJsonNull()) return 0;
    try { return e.getAsDouble(); } catch (NumberFormatException x) { return 0; }
  }
  static boolean b(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    if (e == null || e.isJsonNull()) return false;
    if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
    return e.getAsString().equalsIgnoreCase("true");
  }
  static JsonArray arr(JsonObject o, String k) {
    JsonElement e = o.get(k);
    if (e == null || !e.isJsonArray()) { JsonArray a = new JsonArray(); o.add(k, a); return a; }
    return e.getAsJsonArray();
  }
  static JsonObject o(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
  }
  /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}. */
  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], je(kv[n + 1]));
    return o;
  }
  static JsonElement je(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement e) return e;
    if (v instanceof Number n) return new JsonPrimitive(n);
    if (v instanceof Boolean bo) return new JsonPrimitive(bo);
    if (v instanceof List<?> l) { JsonArray a = new JsonArray(); l.forEach(x -> a.add(je(x))); return a; }
    return new JsonPrimitive(String.valueOf(v));
  }
  static List<Integer> ints(JsonArray a) {
    List<Integer> l = new ArrayList<>();
    if (a != null) for (JsonElement e : a) if (!e.isJsonNull()) l.add(e.getAsInt());
    return l;
  }
  /** Last number in a URL path such as http://h/api/contacts/12/ (12), or -1. */
  static int idFromUrl(String url) {
    if (url == null) return -1;
    Matcher m = Pattern.compile("(\\d+)/?$").matcher(url.split("\\?")[0]);
    return m.find() ? Integer.parseInt(m.group(1)) : -1;
  }
  static String money(double v) { return String.format(java.util.Locale.ROOT, "%.2f", v); }

  /**
  * Copy for the wire: drops private "_" keys and turns stored root-relative links ("/api/...")
  * in link fields into absolute URLs on this server, as it was reached.
  */
  static JsonElement out(JsonElement e, String base) {
    if (e.isJsonArray()) {
      JsonArray a = new JsonArray();
      for (JsonElement x : e.getAsJsonArray()) a.add(out(x, base));
      return a;
    }
    if (!e.isJsonObject()) return e;
    JsonObject r = new JsonObject();
    for (var en : e.getAsJsonObject().entrySet()) {
      String k = en.getKey();
      if (k.startsWith("_")) continue;
      JsonElement v = en.getValue();
      if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/") && isLink(k))
        r.addProperty(k, base + v.getAsString());
      else r.add(k, out(v, base));
    }
    return r;
  }
  private static boolean isLink(String k) {
    return k.endsWith("url") || k.endsWith("uri") || k.equals("mediaUrl") || k.equals("provider") || k.equals("form") || k.equals("participant")
        || k.equals("contact") || k.equals("appointment") || k.equals("division") || k.equals("cancellation");
  }

  // ---- dates ----
  static Instant now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS); }
  static String iso(Instant t) { return t == null ? null : DateTimeFormatter.ISO_INSTANT.format(t.truncatedTo(ChronoUnit.SECONDS)); }
  static String nowIso() { return iso(now()); }
  /** Accepts ISO-8601 (Z or offset), the app's yyyy-MM-dd'T'HH:mm:ss.SSSZ, and plain dates. */
  static Instant parseDate(String v) {
    if (v == null || v.isBlank()) return null;
    String t = v.trim();
    if (t.matches("\\d{4}-\\d{2}-\\d{2}")) return LocalDate.parse(t).atStartOfDay().toInstant(ZoneOffset.UTC);
    t = t.replaceFirst("([+-]\\d{2})(\\d{2})$", "$1:$2");
    if (!t.endsWith("Z") && !t.matches(".*[+-]\\d{2}:\\d{2}$")) t = t + "Z";
    try { return OffsetDateTime.parse(t).toInstant(); } catch (Exception x) { return null; }
  }
  static Instant date(JsonObject o, String k) { return parseDate(s(o, k)); }

  /** Seed strings like "now+3d@15:00" (UTC) or "now-20d" become ISO-8601 instants at load time. */
  private static final Pattern REL = Pattern.compile("^now([+-]\\d+)d(?:@(\\d\\d):(\\d\\d))?$");
  /**
   * Seed dates are relative to the moment of loading: "now+3d@15:00" becomes 15:00 UTC three days
   * after today's UTC date, and "now-20d" becomes exactly 20 days before now, so seeded
   * appointments keep their distance from the clock.
   */
  private static void resolveDates(JsonElement e) {
    if (e.isJsonArray()) e.getAsJsonArray().forEach(Store::resolveDates);
    if (!e.isJsonObject()) return;
    for (var en : e.getAsJsonObject().entrySet()) {
      JsonElement v = en.getValue();
      if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
        Matcher m = REL.matcher(v.getAsString());
        if (m.matches()) {
          int days = Integer.parseInt(m.group(1));
          Instant t = m.group(2) == null ? now().plus(days, ChronoUnit.DAYS)
              : LocalDate.now(ZoneOffset.UTC).plusDays(days)
                  .atTime(LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))).toInstant(ZoneOffset.UTC);
          en.setValue(new JsonPrimitive(iso(t)));
        }
      } else resolveDates(v);
    }
  }
}
