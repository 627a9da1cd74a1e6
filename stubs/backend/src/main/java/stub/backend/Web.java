// Local stand-in for the app's backend, for tests and the start command: the non-JSON side — the
// pages the app opens in its web view (session cookie), the S3-style upload target and file
// downloads, the single-sign-on login pages, and the /mobile/ web socket route.
package stub.backend;

import static stub.backend.Api.blank;
import static stub.backend.Api.id;
import static stub.backend.Api.name;
import static stub.backend.BackendStub.*;
import static stub.backend.Store.*;

import com.google.gson.*;
import java.net.*;
import java.nio.charset.*;
import java.time.*;
import java.util.*;
import java.util.regex.*;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.*;
import okio.Buffer;

final class Web {
  private final BackendStub s;
  private final Store db;
  private final Api api;
  private final Map<String, Instant> ssoStates = new HashMap<>();
  private final Map<String, JsonObject> ssoCodes = new HashMap<>();

  Web(BackendStub s, Api api) {
    this.s = s;
    this.db = s.db;
    this.api = api;
    s.open("GET", "/mobile", (c, m) -> s.webSocket(c));
    s.open("POST", "/upload", this::upload);
    s.open("GET", "/files/(.+)", this::file);
    s.open("GET", "/sso/login-info", this::ssoInfo);
    s.open("GET", "/sso/authorize", (c, m) -> ssoPage(c.q("state"), c.q("redirect_uri"), null, 200));
    s.open("POST", "/sso/authorize", this::ssoLogin);
    s.open("GET", "/sso/api-login", this::ssoToken);
    for (String method : List.of("GET", "POST")) {
      s.open(method, "/forms/mobile/(\\d+)", this::formPage);
      s.open(method, "/documents/mobile/(\\d+)", this::documentPage);
      s.open(method, "/booking", this::bookingPage);
      s.open(method, "/confirm/(\\d+)", this::confirmPage);
    }
  }

  static Map<String, List<String>> form(Ctx c) {
    Map<String, List<String>> f = new LinkedHashMap<>();
    for (String pair : c.text().split("&")) {
      if (pair.isEmpty()) continue;
      String[] kv = pair.split("=", 2);
      f.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
          .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
    }
    return f;
  }
  static String one(Map<String, List<String>> f, String k) { return f.containsKey(k) ? f.get(k).get(0) : null; }

  // ---- S3-style upload target and downloads ----
  private static MockResponse s3Error(int code, String what, String msg) {
    return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/xml")
        .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + what + "</Code><Message>" + esc(msg) + "</Message></Error>");
  }

  /** Checks the signed policy issued by /get_file_upload_data/ and stores the file under its key. */
  MockResponse upload(Ctx c, Matcher m) throws Exception {
    Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(c.header("Content-Type")));
    if (!bm.find()) return s3Error(400, "InvalidArgument", "multipart/form-data expected");
    Map<String, String> fields = new HashMap<>();
    byte[] data = null;
    String fileName = null;
    // Fields are read from every part, including any that follow the file part, whereas S3 ignores
    // form fields placed after the file; a part without a name attribute is skipped.
    try (MultipartReader r = new MultipartReader(new Buffer().write(c.raw), bm.group(1))) {
      for (MultipartReader.Part p; (p = r.nextPart()) != null; ) {
        String cd = String.valueOf(p.headers().get("Content-Disposition"));
        Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(cd), fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(cd);
        if (!n.find()) continue;
        if (n.group(1).equals("file")) {
          data = p.body().readByteArray();
          fileName = fn.find() ? fn.group(1) : null;
        } else fields.put(n.group(1), p.body().readUtf8());
      }
    }
    String policy = fields.get("policy"), sig = fields.get("x-amz-signature"), key = fields.get("key");
    if (policy == null || sig == null || !HexFormat.of().formatHex(Api.hmac(policy)).equals(sig))
      return s3Error(403, "SignatureDoesNotMatch", "The policy signature does not match.");
    JsonObject pol = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
    if (parseDate(s(pol, "expiration")).isBefore(now())) return s3Error(403, "AccessDenied", "Policy expired.");
    if (data == null) return s3Error(400, "InvalidArgument", "POST requires exactly one file upload per request.");
    if (blank(key)) return s3Error(400, "InvalidArgument", "key is required.");
    key = key.replace("${filename}", fileName == null ? "file" : fileName);
    // Object conditions need the named form field to equal the value exactly. A "starts-with"
    // array is always tested against the key, whatever field its second element names, unlike S3,
    // which tests the named field. Any other array is read as a content-length-range, and only its
    // upper bound is compared, so S3's lower bound is not enforced. S3 also rejects a form that
    // carries a field no condition covers (other than the signature, file, policy and x-ignore-
    // fields); this stub does not.
    for (JsonElement cond : pol.getAsJsonArray("conditions")) { // {field: value}, ["starts-with", "$key", prefix], ["content-length-range", 0, max]
      if (cond.isJsonObject() ? cond.getAsJsonObject().entrySet().stream().anyMatch(e -> !e.getValue().getAsString().equals(fields.get(e.getKey())))
          : cond.getAsJsonArray().get(0).getAsString().equals("starts-with") ? !key.startsWith(cond.getAsJsonArray().get(2).getAsString())
          : data.length > cond.getAsJsonArray().get(2).getAsLong()) return s3Error(403, "AccessDenied", "Invalid according to Policy: Policy Condition failed: " + cond);
    }
    db.files.put(key, data);
    String redirect = fields.get("success_action_redirect");
    // S3 adds bucket, key and etag to the success_action_redirect query, while this stub adds only
    // key.
    if (!blank(redirect)) return new MockResponse().setResponseCode(303).setHeader("Location", redirect + (redirect.contains("?") ? "&" : "?") + "key=" + key);
    // This ETag is the first 32 hex digits of Api.hmac over the key, so it follows the key and not
    // the stored bytes, unlike S3, whose ETag for an ordinary single-part upload is the MD5 of the
    // object.
    return noContent().setHeader("ETag", "\"" + HexFormat.of().formatHex(Api.hmac(key)).substring(0, 32) + "\"");
  }

  MockResponse file(Ctx c, Matcher m) {
    List<String> segs = c.url.pathSegments();
    String key = String.join("/", segs.subList(1, segs.size()));
    byte[] data = db.files.get(key);
    if (data == null) return s3Error(404, "NoSuchKey", "The specified key does not exist.");
    String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
    // The Content-Type comes from the key's extension, matched case-insensitively, with
    // application/octet-stream for anything else. S3 instead serves the Content-Type stored with
    // the object at upload, and this stub does not keep the upload form's Content-Type field.
    String type = Map.of("txt", "text/plain; charset=utf-8", "pdf", "application/pdf", "png", "image/png", "jpg", "image/jpeg",
        "jpeg", "image/jpeg", "gif", "image/gif").getOrDefault(ext, "application/octet-stream");
    return bytes(200, type, data);
  }

  // ---- single sign-on: this server also plays the identity provider ----
  MockResponse ssoInfo(Ctx c, Matcher m) {
    String state = newToken(16);
    ssoStates.put(state, now());
    return ok(c, obj("url", "/sso/authorize", "parameters",
        obj("identity_provider", "local", "client_id", "oncall-mobile", "response_type", "code", "state", state)));
  }

  MockResponse ssoPage(String state, String redirect, String error, int code) {
    if (blank(state) || !ssoStates.containsKey(state) || blank(redirect)) return html(400, "Sign-in failed", "<p>Unknown sign-in request.</p>");
    return html(code, "Maple Grove Health sign-in", (error == null ? "" : "<p role=\"alert\">" + esc(error) + "</p>")
        + "<form method=\"post\"><input type=\"hidden\" name=\"state\" value=\"" + esc(state) + "\">"
        + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + esc(redirect) + "\">"
        + "<label>E-mail <input name=\"email\" type=\"email\"></label><br><label>Password <input name=\"password\" type=\"password\"></label><br>"
        + "<button type=\"submit\">Sign in</button></form>");
  }

  MockResponse ssoLogin(Ctx c, Matcher m) {
    Map<String, List<String>> f = form(c);
    String state = one(f, "state"), redirect = one(f, "redirect_uri");
    JsonObject u = db.userByEmail(one(f, "email"));
    if (u == null || !String.valueOf(one(f, "password")).equals(s(u, "_password"))) return ssoPage(state, redirect, "Wrong e-mail or password.", 400);
    if (!ssoStates.containsKey(state)) return ssoPage(state, redirect, null, 400);
    String code = newToken(16);
    ssoCodes.put(code, obj("user_id", id(u), "state", state, "redirect_uri", redirect, "created", nowIso()));
    return redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + "&state=" + state);
  }

  MockResponse ssoToken(Ctx c, Matcher m) {
    JsonObject code = ssoCodes.remove(String.valueOf(c.q("code")));
    String state = c.q("state");
    if (code == null || !s(code, "state").equals(state) || !state.equals(c.header("X-OIDC-State"))
        || !s(code, "redirect_uri").equals(c.q("redirect_uri")) || date(code, "created").plusSeconds(600).isBefore(now()))
      throw new Bad(400, "Invalid single sign-on code.");
    ssoStates.remove(state);
    return ok(c, obj("token", s.issueToken(db.user(i(code, "user_id"))), "second_factor", null));
  }

  // ---- pages opened in the app's web view ----
  private static MockResponse signInFirst() { return html(403, "Not signed in", "<p>Open this page from the app to sign in.</p>"); }
  private static MockResponse missing() { return html(404, "Not found", "<p>This item does not exist or is not yours.</p>"); }

  MockResponse formPage(Ctx c, Matcher m) {
    JsonObject me = s.sessionUser(c);
    if (me == null) return signInFirst();
    JsonObject f = db.get("assignments", m.group(1));
    if ((f == null || !api.assignmentVisible(f, me)) && !blank(c.q("redirect"))) return redirect(c.q("redirect") + "?status=notFound");
    if (f == null || !api.assignmentVisible(f, me)) return missing();
    String error = null;
    if (c.method.equals("POST")) {
      Map<String, List<String>> p = form(c);
      try {
        JsonArray fields = o(api.template(f), "schema").getAsJsonArray("fields");
        if (!(f.has("response") && f.get("response").isJsonArray())) {
          JsonArray answers = new JsonArray();
          for (int n = 0; n < fields.size(); n++) answers.add(String.join("|", p.getOrDefault("f" + n, List.of()))); // choices as the app joins them
          api.submitAnswers(f, me, answers);
        }
        JsonObject open = openRequirement(f, me);
        if (open != null && !blank(one(p, "signature_name"))) signByName(me, id(open), one(p, "signature_name"));
        String back = c.q("redirect");
        return redirect(blank(back) ? c.path : back + (back.contains("?") ? "&" : "?") + "status=success");
      } catch (Bad b) {
        error = b.body.isJsonObject() ? s(b.body.getAsJsonObject(), "error") : b.getMessage();
      }
    }
    JsonObject v = api.formView(f, me);
    JsonArray fields = o(v, "schema").getAsJsonArray("fields");
    boolean answered = v.get("response").isJsonArray();
    StringBuilder h = new StringBuilder("<p>Status: " + esc(s(v, "status")) + "</p>");
    if (error != null) h.append("<p role=\"alert\">").append(esc(error)).append("</p>");
    h.append("<form method=\"post\">");
    for (int n = 0; n < fields.size(); n++) {
      JsonObject fd = fields.get(n).getAsJsonObject();
      String type = String.valueOf(s(fd, "type")), q = esc(s(fd, "question")), name = "f" + n;
      if (answered) {
        if (Api.QUESTION_TYPES.contains(type)) h.append("<p><b>").append(q).append("</b><br>").append(esc(v.getAsJsonArray("response").get(n).getAsString())).append("</p>");
        continue;
      }
      switch (type) {
        case "markdown" -> h.append("<p>").append(q).append("</p>");
        case "hbar", "page break" -> h.append("<hr>");
        case "textfield" -> h.append("<p><label>").append(q).append("<br><input name=\"").append(name).append("\"></label></p>");
        case "date" -> h.append("<p><label>").append(q).append("<br><input type=\"date\" name=\"").append(name).append("\"></label></p>");
        case "textarea" -> h.append("<p><label>").append(q).append("<br><textarea name=\"").append(name).append("\"></textarea></label></p>");
        case "mc vertical", "mc horizontal", "dropdown", "checkbox" -> {
          String input = type.equals("checkbox") || b(fd, "multi") ? "checkbox" : "radio";
          h.append("<fieldset><legend>").append(q).append("</legend>");
          for (JsonElement opt : arr(fd, "options"))
            h.append("<label><input type=\"").append(input).append("\" name=\"").append(name).append("\" value=\"")
                .append(esc(opt.getAsString())).append("\"> ").append(esc(opt.getAsString())).append("</label><br>");
          h.append("</fieldset>");
        }
        case "media" -> h.append("<p><a href=\"").append(esc(s(fd, "mediaUrl"))).append("\">").append(q).append("</a></p>");
        case "file" -> h.append("<p>").append(q).append(" (attach files in the app)</p>");
        default -> { }
      }
    }
    if (openRequirement(f, me) != null)
      h.append("<p><label>Type your full name to sign<br><input name=\"signature_name\"></label></p>");
    if (!answered || openRequirement(f, me) != null) h.append("<button type=\"submit\">Submit</button>");
    h.append("</form>");
    return html(error == null ? 200 : 400, s(v, "title"), h.toString());
  }

  private static JsonObject openRequirement(JsonObject f, JsonObject me) {
    for (JsonElement e : arr(f, "signature_requirements"))
      if (i(e.getAsJsonObject(), "_signer_id") == id(me) && o(e.getAsJsonObject(), "signature") == null) return e.getAsJsonObject();
    return null;
  }

  /** A typed-name signature from the web form, kept as a small text file like an uploaded image. */
  private void signByName(JsonObject me, int requirement, String typed) {
    String key = "signatures/" + UUID.randomUUID() + "/signature.txt";
    db.files.put(key, ("Signed electronically by " + typed + " on " + nowIso() + "\n").getBytes(StandardCharsets.UTF_8));
    String[] parts = typed.trim().split("\\s+", 2);
    api.sign(me, requirement, parts[0], parts.length > 1 ? parts[1] : String.valueOf(s(me, "last_name")), key);
  }

  MockResponse documentPage(Ctx c, Matcher m) {
    JsonObject me = s.sessionUser(c);
    if (me == null) return signInFirst();
    JsonObject d = db.get("gmpdocuments", m.group(1));
    String back = c.q("redirect"); // the app's page answers its redirect with ?status=success, error or notFound
    if (d == null || i(d, "_user_id") != id(me)) return blank(back) ? missing() : redirect(back + "?status=notFound");
    if (c.method.equals("POST")) {
      if (!Api.mustSign(d, me)) return blank(back) ? html(400, s(d, "document_name"), "<p>There is nothing for you to sign.</p>") : redirect(back + "?status=error");
      boolean allSigned = true;
      for (JsonElement e : arr(d, "gmp_document_signature_requirements")) {
        JsonObject r = e.getAsJsonObject();
        if (i(r, "_signer_id") == id(me) && s(r, "signed_date_time") == null) r.addProperty("signed_date_time", nowIso());
        allSigned &= s(r, "signed_date_time") != null;
      }
      d.addProperty("status", allSigned ? "document_completed" : "signature_pending");
      if (allSigned) d.addProperty("completed_at", nowIso());
      return redirect(blank(back) ? c.path : back + "?status=success");
    }
    StringBuilder h = new StringBuilder("<p>Assigned by " + esc(s(d, "assigned_by_name")) + " to " + esc(s(d, "assigned_to_name")) + "</p>");
    for (JsonElement line : arr(d, "_body")) h.append("<p>").append(esc(line.getAsString())).append("</p>");
    h.append("<h2>Signatures</h2><ul>");
    for (JsonElement e : arr(d, "gmp_document_signature_requirements")) {
      JsonObject r = e.getAsJsonObject();
      h.append("<li>").append(esc(s(r, "first_name") + " " + s(r, "last_name"))).append(": ")
          .append(s(r, "signed_date_time") == null ? "not signed" : "signed " + esc(s(r, "signed_date_time"))).append("</li>");
    }
    h.append("</ul>");
    if (Api.mustSign(d, me)) h.append("<form method=\"post\"><button type=\"submit\">Sign as ").append(esc(name(me))).append("</button></form>");
    return html(200, s(d, "document_name"), h.toString());
  }

  MockResponse bookingPage(Ctx c, Matcher m) {
    JsonObject me = s.sessionUser(c);
    if (me == null) return signInFirst();
    String provider = c.q("provider"), division = c.q("division");
    List<JsonObject> providers = db.where("users", u -> Api.isProvider(u) && (provider == null || provider.equals(s(u, "id")))
        && Api.divisionsOf(u).stream().anyMatch(Api.divisionsOf(me)::contains));
    String error = null;
    if (c.method.equals("POST")) {
      Map<String, List<String>> f = form(c);
      String[] choice = String.valueOf(one(f, "product")).split(":");
      Instant when = null;
      try { when = LocalDateTime.parse(String.valueOf(one(f, "when"))).toInstant(ZoneOffset.UTC); } catch (Exception ignored) { }
      JsonObject prov = choice.length == 3 ? db.user(Integer.parseInt(choice[2])) : null;
      JsonObject div = choice.length == 3 ? db.get("divisions", choice[0]) : null;
      if (prov == null || div == null || !providers.contains(prov) || !Api.divisionsOf(prov).contains(id(div))
          || Integer.parseInt(choice[1]) >= arr(div, "_products").size()) error = "Please choose a service.";
      else if (when == null || when.isBefore(now())) error = "Please choose a date and time in the future.";
      else {
        JsonObject prod = arr(div, "_products").get(Integer.parseInt(choice[1])).getAsJsonObject();
        JsonObject r = db.put("requests", obj("datetime", iso(when), "_provider_id", id(prov), "status", "pending", "_division_id", id(div),
            "_product", Integer.parseInt(choice[1]), "created_at", nowIso(), "requesters", List.of(obj("id", db.next("requester"),
                "user_id", id(me), "first_name", s(me, "first_name"), "last_name", s(me, "last_name"), "email", s(me, "email"),
                "phone", s(me, "phone_number"), "gender", null, "fee", money(d(prod, "fee")), "decrypted_date_of_birth", s(me, "_dob")))));
        s.notify(List.of(id(prov)), 0, 0, Api.APPOINTMENT_CHANGED, id(me));
        return html(201, "Request sent", "<p>Your request #" + id(r) + " for " + esc(s(prod, "name")) + " with " + esc(name(prov))
            + " on " + esc(iso(when)) + " was sent. You will be told when it is accepted.</p>");
      }
    }
    StringBuilder h = new StringBuilder(error == null ? "" : "<p role=\"alert\">" + esc(error) + "</p>");
    h.append("<form method=\"post\"><fieldset><legend>Service</legend>");
    for (JsonObject p : providers)
      for (int dv : Api.divisionsOf(p)) {
        JsonObject div = db.get("divisions", dv);
        if (div == null || (division != null && !division.equals(s(div, "id"))) || !Api.divisionsOf(me).contains(dv)) continue;
        JsonArray prods = arr(div, "_products");
        for (int n = 0; n < prods.size(); n++) {
          JsonObject pr = prods.get(n).getAsJsonObject();
          h.append("<label><input type=\"radio\" name=\"product\" value=\"").append(dv).append(':').append(n).append(':').append(id(p)).append("\"> ")
              .append(esc(s(pr, "name") + " with " + name(p) + " (" + s(div, "name") + ", " + i(pr, "duration") + " min, " + money(d(pr, "fee")) + ")"))
              .append("</label><br>");
        }
      }
    h.append("</fieldset><p><label>Date and time (UTC) <input type=\"datetime-local\" name=\"when\"></label></p><button type=\"submit\">Request appointment</button></form>");
    return html(error == null ? 200 : 400, "Book an appointment", h.toString());
  }

  MockResponse confirmPage(Ctx c, Matcher m) {
    JsonObject me = s.sessionUser(c);
    if (me == null) return signInFirst();
    JsonObject a = db.get("appointments", m.group(1));
    JsonObject p = a == null ? null : Api.participantOf(a, me);
    if (p == null) return missing();
    if (c.method.equals("POST")) {
      if (Api.isCancelled(a)) return html(400, s(a, "title"), "<p>This appointment was cancelled.</p>");
      p.addProperty("confirmation_status", "confirmed");
      api.changed(a, me);
      return redirect(c.base + "/home/appointments/");
    }
    JsonObject prov = db.user(i(a, "_provider_id"));
    String h = "<p>With " + esc(name(prov)) + (s(a, "datetime") == null ? "" : " on " + esc(s(a, "datetime"))) + " (" + i(a, "duration") + " min)</p>"
        + "<p>Status: " + esc(s(a, "status")) + "; your attendance: " + esc(s(p, "confirmation_status")) + "</p>"
        + ("confirmed".equals(s(p, "confirmation_status")) || Api.isCancelled(a) ? ""
            : "<form method=\"post\"><button type=\"submit\">Confirm attendance</button></form>");
    return html(200, s(a, "title"), h);
  }
}
