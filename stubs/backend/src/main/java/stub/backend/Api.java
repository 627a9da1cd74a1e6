// Local stand-in for the app's backend, for tests and the start command: the JSON REST endpoints the
// app's Retrofit interfaces call, each computed from the request and the in-memory data.
package stub.backend;

import static stub.backend.BackendStub.*;
import static stub.backend.Store.*;

import com.google.gson.*;
import java.nio.charset.*;
import java.time.*;
import java.time.format.*;
import java.time.temporal.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import javax.crypto.*;
import javax.crypto.spec.*;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;

/**
 * Routes the app's REST calls to handlers over the shared Store. The constructor fills derived
 * fields on seed rows, then registers each method, path regex and handler with s.open or s.on;
 * every handler registered with on reads c.me, the calling user, while those registered with open
 * work without one. A handler gets the request context and the path Matcher, whose group 1 holds
 * the id or key from the path. It answers through ok, created, noContent or bytes, or fails by
 * throwing Bad with an HTTP status and a message or JSON body. Writes change the stored
 * JsonObjects in place, so the next request sees them.
 */
final class Api {
  /**
   * Statuses that isCancelled counts as cancelled. cancel() writes one of the first three, chosen
   * by who cancels; any of the four in stored data counts, which keeps those appointments out of
   * upcoming lists and blocks editing, joining and further cancelling.
   */
  static final Set<String> CANCELLED = Set.of("Coordinator cancelled", "Provider cancelled", "Patient cancelled", "Staff cancelled");
  /**
   * Schema field types that count as questions: submitAnswers rejects a null or blank answer for
   * such a field unless the field is marked optional. Fields of any other type take any answer, an
   * empty one included.
   */
  static final Set<String> QUESTION_TYPES = Set.of("mc vertical", "mc horizontal", "checkbox", "dropdown", "textfield", "textarea", "file", "date");
  /**
   * Event kinds handed to s.notify together with the users to tell, the thread id, the appointment
   * id and the acting user's id.
   */
  static final String APPOINTMENT_CHANGED = "APPOINTMENT_CHANGED", MESSAGE_POSTED = "MESSAGE_POSTED", FORM_ASSIGNED = "FORM_ASSIGNED";
  /**
   * Key for every HMAC this class makes: meeting passcodes, start and SDK tokens, upload policy
   * signatures and video tokens. It is made once when the class loads, so within one run apptView
   * derives the same passcode for an appointment on every call.
   */
  private static final byte[] SECRET = newToken(32).getBytes(StandardCharsets.UTF_8);

  /**
   * The server that routes requests here; it also holds the token, session, sign-in link and reset
   * link maps the sign-in handlers read and change.
   */
  private final BackendStub s;
  /**
   * The store behind s (s.db); every table the handlers read or write lives in it.
   */
  private final Store db;

  Api(BackendStub s) {
    this.s = s;
    this.db = s.db;
    // Runs before any route is registered, so every handler can count on seed rows carrying their
    // derived fields (urls, statuses, names, fees).
    fillDefaults();
    // sign-in, passwords, session, theme
    s.open("POST", "/api/api-token-auth", this::login);
    s.open("POST", "/api/second-factor", this::secondFactor);
    s.open("POST", "/api/mobile_securelogin", this::secureLogin);
    s.open("POST", "/api/secure_login_link", this::sendSecureLink);
    // Both reset requests look the value up with userByEmail; this one reads the body's "email",
    // the next one its "key". An unknown value still gets an empty 200 from requestReset.
    s.open("POST", "/api/request_reset_password_email", (c, m) -> requestReset(c, s(c.body(), "email")));
    s.open("POST", "/api/v2/request_password_reset_notification", (c, m) -> requestReset(c, s(c.body(), "key")));
    // Group 1 is the reset token from the e-mailed link, not a number, so resetUserData reads
    // m.group(1) itself instead of g(m).
    s.open("GET", "/reset_password/username/([^/]+)", this::resetUserData);
    s.open("POST", "/api/v2/reset_password_by_token", this::resetByToken);
    s.on("POST", "/api/reset_password", this::changePassword);
    s.on("POST", "/api/login", this::webLogin);
    s.open("GET", "/api/theme", this::theme);
    // users and organisation
    s.on("GET", "/api/oncallusers", this::users);
    s.on("PATCH", "/api/oncallusers/(\\d+)", this::saveCard);
    s.on("GET", "/api/landing", this::landing);
    // Answers the last four digits saveCard kept, which is null when the saved card token did not
    // end in four digits.
    s.on("GET", "/api/user_credit_card_info", (c, m) -> ok(c, obj("last_4_digits", s(c.me, "_card_last4"))));
    // The id in the path must be the caller's own organization as orgOf finds it, or
    // externalResources answers 404.
    s.on("GET", "/api/organizations/(\\d+)/externalresources", this::externalResources);
    s.on("GET", "/api/clientrecords", (c, m) -> ok(c, list(records(c.me))));
    // division() answers the same 404 for an unknown division and for one the caller is not a
    // member of.
    s.on("GET", "/api/divisions/(\\d+)", (c, m) -> ok(c, division(c.me, g(m))));
    s.on("GET", "/api/customappointmentfields", this::customFields);
    // appointments
    s.on("GET", "/api/readonlyappointments", this::appointments);
    s.on("POST", "/api/v1/appointments", this::createAppointment);
    // appt() answers 404 unless the caller is the appointment's provider or one of its
    // participants; the view is then built for that caller.
    s.on("GET", "/api/v1/appointments/(\\d+)", (c, m) -> ok(c, apptView(appt(c.me, g(m)), c.me)));
    s.on("PUT", "/api/v1/appointments/(\\d+)", this::editAppointment);
    // join is registered under the versioned and the unversioned path, so either one logs the join
    // and returns the meeting room.
    s.on("GET", "/api/v1/appointments/(\\d+)/join", this::join);
    s.on("GET", "/api/appointments/(\\d+)/join", this::join);
    s.on("POST", "/api/appointmentrecurrences", this::createRecurrence);
    s.on("GET", "/api/appointmentrecurrences/(\\d+)", this::recurrence);
    s.on("POST", "/api/appointment_recurrence_cancellations", this::cancelRecurrence);
    s.on("POST", "/api/appointment_cancellations", this::cancelAppointment);
    s.on("GET", "/api/appointment_cancellations/(\\d+)", this::cancellation);
    s.on("PATCH", "/api/appointmentparticipants/(\\d+)", this::cancelParticipant);
    // Group 1 here is the participant id, not the appointment id; participant() searches every
    // appointment for it.
    s.on("GET", "/api/appointmentparticipants/(\\d+)/invoice", this::invoicePdf);
    s.on("POST", "/api/appointmentcharges", this::chargeAppointment);
    // The path id is the participant's charge_id, which chargeAppointment assigns; the appointment
    // itself comes from the body's appointment_id.
    s.on("PATCH", "/api/appointmentparticipantcharges/(\\d+)", this::rechargeParticipant);
    s.on("GET", "/api/appointmentrequest", this::requests);
    s.on("PATCH", "/api/appointmentrequest/(\\d+)", this::answerRequest);
    s.on("POST", "/api/appointmentusersessions", this::logSession);
    s.on("POST", "/api/appointmentprovidersummarys", this::providerSummary);
    s.on("GET", "/api/zoomsdktoken", this::zoomToken);
    // messaging
    s.on("GET", "/messaging/api/v2/threads", this::threads);
    // thread() answers 404 unless the caller is one of the thread's users.
    s.on("GET", "/messaging/api/v2/threads/(\\d+)", (c, m) -> ok(c, threadView(thread(c, m), c.me)));
    s.on("GET", "/messaging/api/v2/threads/(\\d+)/messages", this::messages);
    // Posting uses the unversioned messaging path while reading uses v2; both read the thread id
    // from group 1.
    s.on("POST", "/messaging/api/threads/(\\d+)/messages", this::sendMessage);
    s.on("PATCH", "/messaging/api/threads/(\\d+)", this::announcement);
    s.on("POST", "/messaging/api/threads/(\\d+)/read", this::markRead);
    // files and attachments
    s.on("GET", "/get_file_upload_data", this::uploadData);
    s.on("GET", "/api/appointmentattachments", this::appointmentAttachments);
    s.on("POST", "/api/appointmentattachments", this::addAttachment);
    s.on("PATCH", "/api/appointmentattachments/(\\d+)", this::attachmentVisibility);
    s.on("DELETE", "/api/appointmentattachments/(\\d+)", this::deleteAttachment);
    s.on("GET", "/api/readonlyuseruploadedfiles", this::patientFiles);
    // Accepts an optional trailing slash and then an optional closing brace, raw or
    // percent-encoded as %7D or %7d, after the id; only the digits reach g(m). The answer is a
    // root-relative link under /files/, not the file's bytes.
    s.on("GET", "/download_appointment_attachment/(\\d+)/?(?:%7[Dd]|\\})?", (c, m) -> ok(c, obj("url", fileLink(s(attachment(c, m), "_file_key")))));
    // Same pattern for contact attachments, whose access is decided by the contact's provider
    // rather than by an appointment.
    s.on("GET", "/download_contact_attachment/(\\d+)/?(?:%7[Dd]|\\})?", (c, m) -> ok(c, obj("url", fileLink(s(contactAttachment(c, m), "_file_key")))));
    // roster
    s.on("GET", "/api/contacts", this::contacts);
    s.on("POST", "/api/contacts", this::addContact);
    s.on("PUT", "/api/contacts/(\\d+)", this::updateContact);
    s.on("DELETE", "/api/contacts/(\\d+)", this::deleteContact);
    s.on("GET", "/api/contactdetail/(\\d+)", this::contactDetail);
    s.on("POST", "/api/contactattachments", this::addContactAttachment);
    s.on("PATCH", "/api/contactattachments/(\\d+)", this::patchContactAttachment);
    // forms
    s.on("GET", "/api/patientformassignments", this::assignments);
    s.on("GET", "/api/readonlypatientformassignments", this::patientForms);
    s.on("POST", "/api/patientformassignments", this::assignForm);
    s.on("GET", "/api/patientformassignments/(\\d+)", (c, m) -> ok(c, formView(assignment(c, m), c.me)));
    s.on("PATCH", "/api/patientformassignments/(\\d+)", this::patchAssignment);
    // Every template of the caller's divisions, unpaged.
    s.on("GET", "/api/patientforms", (c, m) -> ok(c, list(map(templates(c.me), this::templateView))));
    s.on("GET", "/api/patientforms/(\\d+)", this::template);
    s.on("POST", "/api/formattachment", this::addFormAttachment);
    s.on("GET", "/api/formattachment/(\\d+)/download", this::formAttachmentDownload);
    // sign() finds the signature requirement by group 1 across all form assignments; the signer's
    // names and the uploaded signature image's file_key come from the body.
    s.on("POST", "/api/formsignaturerequirement/(\\d+)/sign", (c, m) ->
        created(c, sign(c.me, g(m), s(c.body(), "first_name"), s(c.body(), "last_name"), s(c.body(), "file_key"))));
    // my health
    s.on("GET", "/api/personalinformation", (c, m) -> ok(c, list(records(c, "personalinfo", null))));
    // These four share records(c, table, order): an order with a leading "-" sorts newest first by
    // that date field, a plain key sorts by its text, and page() serves 10 per page unless
    // page_size says otherwise.
    s.on("GET", "/api/medications", (c, m) -> ok(c, page(c, records(c, "medications", "-approved_on"), 10)));
    s.on("GET", "/api/careteam", (c, m) -> ok(c, page(c, records(c, "careteam", "name"), 10)));
    s.on("GET", "/api/labresults", (c, m) -> ok(c, page(c, records(c, "labresults", "-date_received"), 10)));
    s.on("GET", "/api/diagnoses", (c, m) -> ok(c, page(c, records(c, "diagnoses", "-date_diagnosed"), 10)));
    s.on("GET", "/api/gmpdocuments", this::gmpDocuments);
    s.on("GET", "/api/gmpdocuments/action_required_count", this::actionRequiredCount);
    s.on("GET", "/api/requestrestriction", this::restrictions);
    s.on("POST", "/api/requestrestriction", this::requestRestriction);
    s.on("GET", "/api/requestccda", this::exportRequests);
    s.on("POST", "/api/requestccda", this::requestExport);
    // billing
    s.on("GET", "/api/gmpstatements", this::statements);
    // Statement and payment ids are strings (pay makes UUIDs), so these routes take any path
    // segment without a slash.
    s.on("GET", "/api/gmpstatements/([^/]+)/document", this::statementPdf);
    s.on("GET", "/api/gmppayments", this::payments);
    s.on("POST", "/api/gmppayments", this::pay);
    s.on("GET", "/api/gmppayments/([^/]+)/receipt", this::receiptPdf);
    // notifications
    s.on("PATCH", "/api/userprofile/(\\d+)", this::pushToken);
    s.on("GET", "/api/notificationpreferences", (c, m) -> ok(c, pushPrefs(c.me)));
    s.on("POST", "/api/notificationpreferences", this::savePushPrefs);
    // The path id is the preference row's own id; userPrefs answers 404 unless the row belongs to
    // the caller.
    s.on("GET", "/api/usernotificationpreferences/(\\d+)", (c, m) -> ok(c, userPrefs(c, m)));
    s.on("PUT", "/api/usernotificationpreferences/(\\d+)", this::saveUserPrefs);
  }

  /** Seed rows leave out fields whose value follows from the rest; they are filled here once. */
  private void fillDefaults() {
    // Users: username defaults to the e-mail, url to the user's API path, and clinic.show_roster
    // is true exactly for providers. def keeps whatever a seed row already has, an explicit null
    // included.
    for (JsonObject u : db.all("users"))
      def(u, "username", s(u, "email"), "url", "/api/oncallusers/" + id(u) + "/", "stripe_customer_id", null, "zoom_user_id", null, "clinic", obj("show_roster", isProvider(u)),
          "permissions", obj("requires_payment_info", null, "use_mobile_native_forms", true));
    // A message appointment starts with patient cancellation turned off, every other type with it
    // on; all start with a 24-hour cancellation threshold and no cancellation fee.
    for (JsonObject a : db.all("appointments")) {
      def(a, "status", "Incomplete", "completed", false, "cancellation", null, "message_thread_id", null, "recurrence_id", null,
          "enable_patient_cancellation", !"message".equals(s(a, "appointment_type")), "cancellation_hour_threshold", 24, "cancellation_fee", null);
      // The appointment's fee becomes the highest participant fee: participants at 0.0 and 25.0
      // give 25.0, and no participants give 0.
      double fee = 0;
      for (JsonObject p : parts(a)) {
        JsonObject u = db.user(i(p, "user_id"));
        def(p, "email", s(u, "email"), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "phone", s(u, "phone_number"),
            "fee", 0.0, "add_to_roster", true, "cancelled", false, "cancellation_reason", null, "cancelled_by", null,
            "confirmation_status", "pending", "charge", null, "charge_id", null, "gmp_status", null);
        fee = Math.max(fee, d(p, "fee"));
      }
      def(a, "fee", fee);
    }
    // Statements get a document_url pointing at statementPdf's route.
    for (JsonObject st : db.all("statements"))
      def(st, "document_url", "/api/gmpstatements/" + s(st, "id") + "/document/", "cancelled_at", null, "last_payment", null);
    // Only a successful payment gets a receipt link; receiptPdf answers 404 for any other.
    for (JsonObject p : db.all("payments"))
      def(p, "patient_receipt_url", "successful".equals(s(p, "status")) ? "/api/gmppayments/" + s(p, "id") + "/receipt/" : null);
    // Documents get the assigner's and the assignee's names, and each signature requirement is
    // pointed back at its document and given its signer's names.
    for (JsonObject d : db.all("gmpdocuments")) {
      JsonObject by = db.user(i(d, "assigned_by")), to = db.user(i(d, "_user_id"));
      def(d, "assigned_by_name", name(by), "assigned_to_name", name(to), "pdf_access_url", null);
      for (JsonObject r : objs(arr(d, "gmp_document_signature_requirements"))) {
        JsonObject u = db.user(i(r, "_signer_id"));
        def(r, "gmp_document", id(d), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"));
      }
    }
    // Form assignments take the assignee's e-mail and name; each signature requirement points back
    // to its assignment and holds no signature until sign() fills it.
    for (JsonObject f : db.all("assignments")) {
      JsonObject u = db.user(i(f, "_user_id"));
      def(f, "participant_email", s(u, "email"), "participant_name", name(u));
      for (JsonObject r : objs(arr(f, "signature_requirements"))) def(r, "form_assignment", id(f), "signature", null);
    }
  }

  // ---- helpers ----
  static Bad bad(String msg) { return new Bad(400, msg); }
  /**
   * Missing rows and rows the caller may not see share this one 404 answer throughout the class.
   */
  static Bad notFound() { return new Bad(404, "Not found."); }
  /**
   * Reads path group 1 as an int. The routes' (\\d+) ensures digits, but a value above
   * Integer.MAX_VALUE makes parseInt throw NumberFormatException instead of a Bad.
   */
  static int g(Matcher m) { return Integer.parseInt(m.group(1)); }
  static boolean blank(String v) { return v == null || v.isBlank(); }
  static int id(JsonObject o) { return i(o, "id"); }
  /**
   * First and last name joined and trimmed, so a missing part leaves no stray space: first "Ann"
   * with last null gives "Ann", a null user gives "". Users, participants, contacts and requesters
   * all carry first_name and last_name, so it serves all of them.
   */
  static String name(JsonObject u) { return u == null ? "" : (nz(s(u, "first_name")) + " " + nz(s(u, "last_name"))).trim(); }
  static String nz(String v) { return v == null ? "" : v; }
  /**
   * A user is a provider only when profile.user_type is exactly "provider"; requireProvider, the
   * roster and the provider lists all rest on this test.
   */
  static boolean isProvider(JsonObject u) { return "provider".equals(s(o(u, "profile"), "user_type")); }
  static List<Integer> divisionsOf(JsonObject u) { return ints(arr(u, "_division_ids")); }
  static void requireProvider(JsonObject me) { if (!isProvider(me)) throw bad("Only providers can do this."); }
  /**
   * A form counts as answered only once "response" is a JSON array; a missing or null response
   * means unanswered.
   */
  static boolean answered(JsonObject f) { return f.has("response") && f.get("response").isJsonArray(); }
  /**
   * Reads kv two at a time as key and value, and adds a pair only when the object lacks that key,
   * so a key present with JSON null keeps its null. Every key must be a String or the cast throws
   * ClassCastException.
   */
  static void def(JsonObject o, Object... kv) { for (int n = 0; n < kv.length; n += 2) if (!o.has((String) kv[n])) o.add((String) kv[n], je(kv[n + 1])); }
  static List<JsonObject> parts(JsonObject a) { return objs(arr(a, "participants")); }
  /**
   * Each element must be a JSON object, or getAsJsonObject throws IllegalStateException. The list
   * is new but holds the stored objects themselves, so changing one changes the store.
   */
  static List<JsonObject> objs(JsonArray a) { List<JsonObject> l = new ArrayList<>(); a.forEach(e -> l.add(e.getAsJsonObject())); return l; }
  /**
   * The list from toList is unmodifiable, so callers that sort or edit must copy it first.
   */
  static <T> List<JsonElement> map(List<T> l, Function<T, JsonElement> f) { return l.stream().map(f).toList(); }
  /**
   * Rows of table that pass p, sorted by the date under dateKey; byDate puts undated rows last in
   * ascending order and first in descending. The list from db.where is sorted in place.
   */
  List<JsonObject> sorted(String table, Predicate<JsonObject> p, String dateKey, boolean desc) {
    List<JsonObject> l = db.where(table, p);
    l.sort(byDate(x -> date(x, dateKey), desc));
    return l;
  }
  /**
   * Wraps items as one DRF-style page that holds them all: count is their number, next and
   * previous are always null.
   */
  static JsonObject list(List<? extends JsonElement> items) {
    JsonArray a = new JsonArray();
    items.forEach(a::add);
    return obj("count", a.size(), "next", null, "previous", null, "results", a);
  }
  /** DRF-style page {count, next, previous, results} from the request's page and page_size. */
  static JsonObject page(Ctx c, List<? extends JsonElement> items, int defSize) {
    // Example: 45 items, no page_size (default 20), page 3: next is null since 3 * 20 = 60 is not
    // below 45, previous links page 2, and results are items 40 to 44. page_size is held to 1..100
    // and page to at least 1; page 5 gives an empty results list while count stays 45.
    int size = Math.max(1, Math.min(100, c.qi("page_size", defSize))), p = Math.max(1, c.qi("page", 1));
    return obj("count", items.size(), "next", p * size < items.size() ? c.pageUrl(p + 1) : null, "previous", p > 1 ? c.pageUrl(p - 1) : null,
        "results", items.subList(Math.min(items.size(), (p - 1) * size), Math.min(items.size(), p * size)));
  }
  /**
   * A missing date counts as Instant.MAX, so reversing the order for desc moves undated items to
   * the front.
   */
  static <T> Comparator<T> byDate(Function<T, Instant> f, boolean desc) {
    Comparator<T> cmp = Comparator.comparing(x -> { Instant t = f.apply(x); return t == null ? Instant.MAX : t; });
    return desc ? cmp.reversed() : cmp;
  }
  /**
   * A file key passes only when it is non-blank and present in db.files; attachments, contact
   * attachments, form attachments and signatures all check this before storing a key.
   */
  void fileOrBad(String key) { if (blank(key) || !db.files.containsKey(key)) throw bad("Unknown file_key: the file was not uploaded."); }
  /** Root-relative link of a stored file, as sent in download "url" fields. */
  static String fileLink(String key) { return HttpUrl.get("http://x/").newBuilder().addPathSegment("files").addPathSegments(key).build().encodedPath(); }
  /**
   * HMAC-SHA256 of the UTF-8 bytes under SECRET; any exception from the Mac is rethrown as
   * IllegalStateException.
   */
  static byte[] hmac(String data) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
      return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) { throw new IllegalStateException(e); }
  }
  /**
   * Works on a deep copy, so the added memberships and name never reach the stored user; division
   * ids with no stored division are left out of memberships.
   */
  JsonObject userView(JsonObject u) {
    JsonObject v = u.deepCopy();
    JsonArray ms = new JsonArray();
    for (int d : divisionsOf(u)) if (db.get("divisions", d) != null) ms.add(obj("division", db.get("divisions", d)));
    v.add("memberships", ms);
    v.addProperty("name", name(u));
    return v;
  }
  JsonObject division(JsonObject me, int id) {
    JsonObject d = db.get("divisions", id);
    if (d == null || !divisionsOf(me).contains(id)) throw notFound();
    return d;
  }
  /**
   * The first division in _division_ids order whose organization exists decides; null when none
   * does, and callers such as landing then read their organization flags from null.
   */
  JsonObject orgOf(JsonObject u) {
    for (int d : divisionsOf(u)) { JsonObject o = db.get("organizations", i(db.get("divisions", d), "_organization_id")); if (o != null) return o; }
    return null;
  }
  /**
   * Tries five layouts against the stored ISO date, so "04/07/1990" matches a stored "1990-04-07"
   * through MM/dd/yyyy and a stored "1990-07-04" through dd/MM/yyyy. If none fits, parseDate's
   * instant is compared by prefix, e.g. "1990-07-04T00:00:00Z" matches "1990-07-04". Blank on
   * either side never matches.
   */
  static boolean sameDate(String given, String stored) {
    if (blank(given) || blank(stored)) return false;
    for (String p : List.of("yyyy-MM-dd", "MM-dd-yyyy", "MM/dd/yyyy", "dd/MM/yyyy", "yyyyMMdd"))
      try { if (LocalDate.parse(given.trim(), DateTimeFormatter.ofPattern(p)).toString().equals(stored)) return true; } catch (Exception ignored) { }
    Instant t = parseDate(given);
    return t != null && t.toString().startsWith(stored);
  }

  // ---- sign-in and passwords ----
  MockResponse login(Ctx c, Matcher m) {
    // Signs in with username, which is looked up as an e-mail, and password. Without _two_factor a
    // session token is issued at once; with it the answer holds a pending token that only
    // secondFactor accepts, plus the SMS hint.
    String user = s(c.body(), "username"), pw = s(c.body(), "password");
    if (blank(user) || blank(pw)) throw bad("Username and password are required.");
    JsonObject u = db.userByEmail(user.trim());
    if (u == null || !pw.equals(s(u, "_password"))) throw bad("Unable to log in with provided credentials.");
    if (!b(u, "_two_factor")) return ok(c, obj("token", s.issueToken(u), "second_factor", null));
    // last is the phone's last two digits, the whole number if shorter, and "" with no phone; the
    // code from digits(6) stays valid for 600 seconds.
    String t = newToken(20), code = digits(6), phone = nz(s(u, "phone_number")), last = phone.substring(Math.max(0, phone.length() - 2));
    s.pendingTokens.put(t, id(u));
    // The code is stored with its expiry as an epoch-second string, under the same token as the
    // pending user, so secondFactor finds both by the Authorization token.
    s.smsCodes.put(t, new String[] {code, String.valueOf(now().getEpochSecond() + 600)});
    s.sentCode(s(u, "email"), code);
    // The code goes to the console as well as to s.sentCode.
    System.out.println("[sms to ******" + last + "] Your sign-in code is " + code);
    return ok(c, obj("token", t, "second_factor", obj("type", "SMS", "sms_last_digits", last)));
  }

  MockResponse secondFactor(Ctx c, Matcher m) {
    // The token is the pending one login returned; a missing header leaves uid null and ends in
    // 403.
    String t = c.authToken("Authorization"), otp = s(c.body(), "otp");
    Integer uid = t == null ? null : s.pendingTokens.get(t);
    // A token that is already a full session token succeeds again without a code, so repeating the
    // call after success still answers 200.
    if (uid == null && t != null && s.tokens.containsKey(t)) return ok(c, new JsonObject());
    if (uid == null) throw new Bad(403, "Invalid token.");
    String[] code = s.smsCodes.get(t);
    // Expiry is checked before the code; an expired code stays stored with its pending token, so
    // every later attempt with that token fails the same way until the user signs in again.
    if (Long.parseLong(code[1]) < now().getEpochSecond()) throw bad("The code has expired. Please sign in again.");
    if (otp == null || !code[0].equals(otp.trim())) throw bad("Invalid code.");
    // On a correct code the token moves from the pending maps to s.tokens, so the token the app
    // already holds now works as a full session token.
    s.pendingTokens.remove(t);
    s.smsCodes.remove(t);
    s.tokens.put(t, uid);
    return ok(c, new JsonObject());
  }

  /**
   * Secure-link failures carry error_code SECURE_LOGIN_LINK_n: 1 expired, 2 another user signed
   * in, 3 already used, 4 user gone, 5 unknown link, checked in the order 5, 4, 3, 1, 2.
   */
  private static Bad sll(int n, String detail) { return new Bad(400, obj("error_code", "SECURE_LOGIN_LINK_" + n, "detail", detail)); }

  MockResponse secureLogin(Ctx c, Matcher m) {
    String t = s(c.body(), "sll_token"), cur = c.authToken("Authorization");
    JsonObject link = t == null ? null : s.secureLinks.get(t);
    if (link == null) throw sll(5, "This sign-in link does not exist.");
    JsonObject u = db.user(i(link, "user_id"));
    if (u == null) throw sll(4, "The user of this link does not exist.");
    if (b(link, "used")) throw sll(3, "This sign-in link was already used.");
    // A link is valid for 30 minutes from its "created" time.
    if (date(link, "created").plus(30, ChronoUnit.MINUTES).isBefore(now())) throw sll(1, "This sign-in link has expired.");
    Integer other = cur == null ? null : s.tokens.get(cur);
    // When this device already holds a session token for a different user, the link is refused
    // with code 2 and that user's e-mail; no session, or the same user, passes.
    if (other != null && other != id(u))
      throw new Bad(400, obj("error_code", "SECURE_LOGIN_LINK_2", "email", s(db.user(other), "email"), "detail", "Another user is signed in."));
    // The link is marked used only after every check has passed, so a refused attempt leaves it
    // usable.
    link.addProperty("used", true);
    return ok(c, obj("token", s.issueToken(u), "second_factor", null));
  }

  /**
   * Always answers an empty 200, whether or not a user has that e-mail; only a match creates a
   * 24-character link token, which secureLogin accepts once within 30 minutes.
   */
  MockResponse sendSecureLink(Ctx c, Matcher m) {
    String email = s(c.body(), "email");
    if (blank(email)) throw bad("email is required.");
    JsonObject u = db.userByEmail(email.trim());
    if (u != null) {
      String t = newToken(24);
      s.secureLinks.put(t, obj("user_id", id(u), "created", nowIso(), "used", false));
      s.sentLink(s(u, "email"), t);
      System.out.println("[mail to " + s(u, "email") + "] Sign in: " + c.base + "/securelogin/?sll_token=" + t);
    }
    return ok(c, new JsonObject());
  }

  MockResponse requestReset(Ctx c, String key) {
    if (blank(key)) throw bad("An e-mail address or username is required.");
    JsonObject u = db.userByEmail(key.trim());
    if (u != null) {
      String t = newToken(24);
      // A reset record starts unused with no failed date-of-birth attempts and no lock
      // (locked_until 0 epoch seconds).
      s.resetTokens.put(t, obj("user_id", id(u), "created", nowIso(), "used", false, "failures", 0, "locked_until", 0));
      s.sentReset(s(u, "email"), t);
      System.out.println("[mail to " + s(u, "email") + "] Reset your password: " + c.base + "/reset_password/" + t + "/");
    }
    return ok(c, new JsonObject());
  }

  private JsonObject resetToken(String t) {
    JsonObject r = t == null ? null : s.resetTokens.get(t);
    // Gives null for a missing token, a used record, or one created more than 24 hours ago; every
    // reset handler treats null as an invalid link.
    return r == null || b(r, "used") || date(r, "created").plus(24, ChronoUnit.HOURS).isBefore(now()) ? null : r;
  }

  MockResponse resetUserData(Ctx c, Matcher m) {
    JsonObject r = resetToken(m.group(1));
    if (r == null) throw new Bad(404, "This link is invalid or has expired.");
    JsonObject u = db.user(i(r, "user_id"));
    // Tells the app the account's username and whether resetByToken will ask for the date of
    // birth.
    return ok(c, obj("username", s(u, "username"), "use_date_of_birth_validation", b(u, "_dob_validation")));
  }

  MockResponse resetByToken(Ctx c, Matcher m) {
    JsonObject b = c.body(), r = resetToken(s(b, "token"));
    if (r == null) throw bad("This link is invalid or has expired.");
    // Seconds left of a lock; while positive, each attempt gets 429 with that count before the
    // date of birth is even looked at.
    long wait = i(r, "locked_until") - now().getEpochSecond();
    if (wait > 0) throw new Bad(429, obj("detail", "Too many attempts. Try again in " + wait + " seconds."));
    JsonObject u = db.user(i(r, "user_id"));
    // Three wrong dates in a row give 400, 400, then a 429 that sets failures back to 0 and locks
    // the link for 60 seconds, after which counting starts over. Accounts without _dob_validation
    // skip this check.
    if (b(u, "_dob_validation") && !sameDate(s(b, "date_of_birth"), s(u, "_dob"))) {
      r.addProperty("failures", i(r, "failures") + 1);
      if (i(r, "failures") < 3) throw bad("The date of birth does not match our records.");
      r.addProperty("failures", 0);
      r.addProperty("locked_until", now().getEpochSecond() + 60);
      throw new Bad(429, obj("detail", "Too many attempts. Try again in 60 seconds."));
    }
    String pw = s(b, "new_password");
    // The new password needs at least 8 characters; success marks the record used, so resetToken
    // turns the same link down afterwards.
    if (pw == null || pw.length() < 8) throw bad("The password must be at least 8 characters long.");
    u.addProperty("_password", pw);
    r.addProperty("used", true);
    return ok(c, new JsonObject());
  }

  MockResponse changePassword(Ctx c, Matcher m) {
    String cur = s(c.body(), "current_password"), pw = s(c.body(), "new_password");
    // Checked in order: the current password must match, the new one must have at least 8
    // characters and must differ from the current one.
    if (cur == null || !cur.equals(s(c.me, "_password"))) throw bad("Incorrect current password.");
    if (pw == null || pw.length() < 8) throw bad("The password must be at least 8 characters long.");
    if (pw.equals(cur)) throw bad("Your new password is the same as your old password.");
    c.me.addProperty("_password", pw);
    return ok(c, new JsonObject());
  }

  MockResponse webLogin(Ctx c, Matcher m) {
    // The body's token must be a session token of the caller itself; a new session id is then
    // stored in s.sessions and sent as an HttpOnly cookie for the web pages.
    Integer uid = s.tokens.get(String.valueOf(s(c.body(), "token")));
    if (uid == null || uid != id(c.me)) throw bad("Invalid token.");
    String sid = newToken(16);
    s.sessions.put(sid, uid);
    return ok(c, new JsonObject()).addHeader("Set-Cookie", "sessionid=" + sid + "; Path=/; HttpOnly; SameSite=Lax");
  }

  MockResponse theme(Ctx c, Matcher m) {
    // Needs no signed-in user; organization_id is required, an unknown organization gives an empty
    // list instead of 404, and domain is set to this server's base URL.
    if (blank(c.q("organization_id"))) throw bad("organization_id is required.");
    JsonObject o = db.get("organizations", c.q("organization_id").trim());
    if (o == null) return ok(c, list(List.of()));
    JsonObject v = o.deepCopy();
    v.addProperty("domain", c.base);
    return ok(c, list(List.of(v)));
  }

  // ---- users, landing, organisation ----
  MockResponse users(Ctx c, Matcher m) {
    // Providers who share at least one division with the caller, ordered by full name.
    List<JsonObject> providers = db.where("users", u -> isProvider(u) && divisionsOf(u).stream().anyMatch(divisionsOf(c.me)::contains));
    providers.sort(Comparator.comparing(Api::name));
    List<JsonObject> out = new ArrayList<>();
    // self=true gives only the caller; clinic_providers=true gives the providers alone, the caller
    // among them if a provider; otherwise the caller comes first, then the other providers.
    if ("true".equalsIgnoreCase(c.q("self"))) out.add(c.me);
    else if ("true".equalsIgnoreCase(c.q("clinic_providers"))) out.addAll(providers);
    else {
      out.add(c.me);
      providers.stream().filter(p -> id(p) != id(c.me)).forEach(out::add);
    }
    return ok(c, list(map(out, this::userView)));
  }

  /** Stores the card token from the payment SDK; the card is then used for later charges. */
  MockResponse saveCard(Ctx c, Matcher m) {
    // The path id must be the caller's own; the customer id is made once as "cus_local_<id>" and
    // kept on later calls. A token ending in four digits leaves them as last four ("tok_1234"
    // gives "1234"), any other clears it to null.
    if (g(m) != id(c.me)) throw notFound();
    String token = s(c.body(), "stripe_creditcard_token");
    if (blank(token)) throw bad("stripe_creditcard_token is required.");
    if (s(c.me, "stripe_customer_id") == null) c.me.addProperty("stripe_customer_id", "cus_local_" + id(c.me));
    c.me.addProperty("_card_last4", token.matches(".*\\d{4}$") ? token.substring(token.length() - 4) : null);
    return ok(c, new JsonObject());
  }

  MockResponse landing(Ctx c, Matcher m) {
    // Previous providers are those of the caller's appointments, each named once in store order
    // and never the caller; every count is worked out afresh per request.
    JsonObject me = c.me, org = orgOf(me);
    List<JsonObject> prev = new ArrayList<>();
    Set<Integer> seen = new LinkedHashSet<>();
    for (JsonObject a : db.all("appointments")) {
      int pid = i(a, "_provider_id");
      JsonObject p = db.user(pid);
      if (pid != id(me) && isParticipant(a, me) && seen.add(pid))
        prev.add(obj("booking_url", "/booking?provider=" + pid, "provider_profile_photo_url", s(o(p, "profile"), "photo"), "provider_full_name", name(p)));
    }
    boolean confirmed = b(me, "_has_confirmed_notification_preferences");
    return ok(c, list(List.of(obj("previous_provider_data", prev, "has_confirmed_notification_preferences", confirmed,
        "should_show_notification_preferences", !confirmed,
        "action_required_forms_count", db.where("assignments", f -> requiresAction(f, me)).size(),
        "action_required_gmp_document_signature_count", db.where("gmpdocuments", d -> mustSign(d, me)).size(),
        "is_ehr_organization", b(org, "_is_ehr_organization"), "data_request_restrictions_enabled", b(org, "_data_request_restrictions_enabled"),
        "ccda_request_enabled", b(org, "_ccda_request_enabled"), "ccda_direct_messaging_enabled", b(org, "_ccda_direct_messaging_enabled")))));
  }

  MockResponse externalResources(Ctx c, Matcher m) {
    JsonObject org = orgOf(c.me);
    if (org == null || id(org) != g(m)) throw notFound();
    return ok(c, list(db.where("externalresources", r -> i(r, "_organization_id") == id(org))));
  }

  MockResponse customFields(Ctx c, Matcher m) {
    // division_id is required: a missing one reads as 0, and division() then answers 404 unless 0
    // is one of the caller's divisions. enabled matches "true" or "false" in any case, any other
    // value matches nothing, and no value returns all fields.
    int div = id(division(c.me, c.qi("division_id", 0)));
    String enabled = c.q("enabled");
    return ok(c, list(db.where("customfields", f -> i(f, "division_id") == div && (enabled == null || String.valueOf(b(f, "enabled")).equalsIgnoreCase(enabled)))));
  }

  // ---- appointments ----
  static JsonObject participantOf(JsonObject a, JsonObject u) {
    // Returns the first participant whose user_id is the user's or whose e-mail matches ignoring
    // case, so a participant added by e-mail before the account existed still belongs to that
    // user.
    for (JsonObject p : parts(a))
      if (i(p, "user_id") == id(u) || (s(p, "email") != null && s(p, "email").equalsIgnoreCase(s(u, "email")))) return p;
    return null;
  }
  static boolean isParticipant(JsonObject a, JsonObject u) { return participantOf(a, u) != null; }
  /**
   * An appointment is visible to its provider and to its participants; every appointment lookup by
   * id goes through this test.
   */
  static boolean visible(JsonObject a, JsonObject u) { return i(a, "_provider_id") == id(u) || isParticipant(a, u); }
  static boolean mine(JsonObject a, JsonObject u) { return i(a, "_provider_id") == id(u); }
  static boolean isCancelled(JsonObject a) { return CANCELLED.contains(s(a, "status")); }
  /**
   * Undated appointments (message conversations) fall back to their creation time, so they still
   * sort among dated ones.
   */
  static Instant when(JsonObject a) { Instant t = date(a, "datetime"); return t != null ? t : date(a, "_created_at"); }
  /** Dated and not yet over (start + duration); undated conversations are neither future nor past. */
  static Boolean future(JsonObject a) { Instant t = date(a, "datetime"); return t == null ? null : t.plus(i(a, "duration"), ChronoUnit.MINUTES).isAfter(now()); }
  /**
   * Answers 404 for a missing or invisible appointment; apptByUrl below answers 400 instead, since
   * its id comes from a body URL rather than the path.
   */
  JsonObject appt(JsonObject me, int id) {
    JsonObject a = db.get("appointments", id);
    if (a == null || !visible(a, me)) throw notFound();
    return a;
  }
  JsonObject apptByUrl(JsonObject me, String url) {
    JsonObject a = db.get("appointments", idFromUrl(url));
    if (a == null || !visible(a, me)) throw bad("Unknown appointment.");
    return a;
  }
  /**
   * Visibility alone lets a participant read an appointment; changing it needs this check that the
   * caller is its provider.
   */
  JsonObject ownAppt(JsonObject me, JsonObject a) {
    if (!mine(a, me)) throw bad("Only the appointment's provider can do this.");
    return a;
  }
  List<Integer> involvedUsers(JsonObject a) {
    // Provider first, then participants with an account, duplicates dropped while keeping first
    // order; threadView relies on the provider being first when it drops index 0 to list
    // participant ids.
    List<Integer> l = new ArrayList<>(List.of(i(a, "_provider_id")));
    for (JsonObject p : parts(a)) if (i(p, "user_id") != 0) l.add(i(p, "user_id"));
    return new ArrayList<>(new LinkedHashSet<>(l));
  }
  /**
   * Tells the provider and every participant with an account, and names the appointment's thread
   * if it has one.
   */
  void changed(JsonObject a, JsonObject actor) { s.notify(involvedUsers(a), i(a, "message_thread_id"), id(a), APPOINTMENT_CHANGED, id(actor)); }

  JsonObject participantView(JsonObject p) {
    // Adds invoice links only once a charge exists, naming it a receipt when charged;
    // requires_payment_info is true when the fee is above 0 and the participant's user has no
    // customer id.
    JsonObject v = p.deepCopy(), charge = o(p, "charge"), u = db.user(i(p, "user_id"));
    v.addProperty("url", "/api/appointmentparticipants/" + id(p) + "/");
    if (charge != null) {
      v.addProperty("patient_invoice_url", "/api/appointmentparticipants/" + id(p) + "/invoice/");
      v.addProperty("invoice_button_text", "charged".equals(s(charge, "status")) ? "View receipt" : "View invoice");
    }
    v.addProperty("requires_payment_info", d(p, "fee") > 0 && s(u, "stripe_customer_id") == null);
    return v;
  }

  JsonObject apptView(JsonObject a, JsonObject me) {
    // Builds the view on a deep copy; def fills only absent keys, so any value stored on the
    // appointment wins over the derived one.
    JsonObject v = a.deepCopy(), prov = db.user(i(a, "_provider_id"));
    int id = id(a);
    JsonArray ps = new JsonArray();
    parts(a).forEach(p -> ps.add(participantView(p)));
    List<JsonObject> forms = db.where("assignments", f -> i(f, "_appointment_id") == id && assignmentVisible(f, me));
    // Meeting number is 81000000000 plus the id, so appointment 7 gets 81000000007; the passcode
    // is the first 16 hex digits of hmac("meeting:7"), the same on every call within a run. Counts
    // only include attachments and forms this caller may see.
    def(v, "url", "/api/v1/appointments/" + id + "/", "provider", s(prov, "url"), "provider_name", name(prov), "provider_photo", s(o(prov, "profile"), "photo"),
        "provider_specialization", s(prov, "_specialization"), "provider_description", s(prov, "_description"),
        // a video appointment's meeting link (the meeting number and passcode are derived from the appointment)
        "zoom_url", !"online".equals(s(a, "appointment_type")) ? null
            : "https://zoom.us/j/" + (81000000000L + id) + "?pwd=" + HexFormat.of().formatHex(hmac("meeting:" + id)).substring(0, 16),
        "division", db.get("divisions", i(a, "division_id")), "all_participants", ps.deepCopy(), "is_integration_appointment", false,
        "attachment_count", db.where("attachments", x -> i(x, "_appointment_id") == id && attachmentVisible(x, me)).size(),
        "form_assignment_count", forms.size(), "forms_requires_user_action", forms.stream().anyMatch(f -> requiresAction(f, me)));
    // participants is replaced by the views only after def ran, and all_participants keeps its own
    // copy of the same views.
    v.add("participants", ps);
    return v;
  }

  MockResponse appointments(Ctx c, Matcher m) {
    // Every filter is optional: a filter given as a query value keeps only matching appointments,
    // and none given returns all the caller may see.
    String completed = c.q("completed"), timeframe = c.q("timeframe"), cancelled = c.q("cancelled"), query = c.q("query");
    boolean upcoming = "true".equalsIgnoreCase(c.q("upcoming_appointments"));
    // timeframe is compared with future(a): "future" picks dated appointments not yet over, any
    // other value dated ones that are over, and undated ones match neither.
    // upcoming_appointments=true also leaves out cancelled ones.
    List<JsonObject> l = db.where("appointments", a -> visible(a, c.me)
        && (completed == null || completed.equalsIgnoreCase(String.valueOf(b(a, "completed"))))
        && (timeframe == null || Boolean.valueOf("future".equals(timeframe)).equals(future(a)))
        && (cancelled == null || cancelled.equalsIgnoreCase(String.valueOf(isCancelled(a))))
        && (!upcoming || (Boolean.TRUE.equals(future(a)) && !isCancelled(a)))
        && (blank(query) || matches(a, query)));
    // An ordering starting with "-" sorts newest first by when(); anything else, no ordering
    // included, sorts oldest first.
    l.sort(byDate(Api::when, String.valueOf(c.q("ordering")).startsWith("-")));
    return ok(c, page(c, map(l, a -> apptView(a, c.me)), 20));
  }

  boolean matches(JsonObject a, String query) {
    // Case-insensitive substring search over the title, the provider's name and every
    // participant's name and e-mail, with the query trimmed.
    StringBuilder hay = new StringBuilder(s(a, "title") + " " + name(db.user(i(a, "_provider_id"))));
    for (JsonObject p : parts(a)) hay.append(' ').append(name(p)).append(' ').append(s(p, "email"));
    return hay.toString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT).trim());
  }

  JsonObject newParticipant(String email, String name, double fee, boolean roster, String status) {
    // Rejects a blank e-mail or one without "@" before anything is built.
    if (blank(email) || !email.contains("@")) throw bad("Each participant needs a valid e-mail address.");
    JsonObject u = db.userByEmail(email.trim());
    // Used only when no user has the e-mail: "Ann Lee Smith" gives first "Ann" and last "Lee
    // Smith", a single word gives last "".
    String[] parts = nz(name).trim().split(" ", 2);
    JsonObject p = obj("id", db.next("participant"), "user_id", u == null ? null : id(u), "email", email.trim(),
        "first_name", u != null ? s(u, "first_name") : parts[0], "last_name", u != null ? s(u, "last_name") : parts.length > 1 ? parts[1] : "",
        "phone", s(u, "phone_number"), "fee", fee, "add_to_roster", roster, "confirmation_status", status);
    def(p, "cancelled", false, "cancellation_reason", null, "cancelled_by", null, "charge", null, "charge_id", null, "gmp_status", null);
    return p;
  }

  /** Applies an AppointmentBody (create, edit, recurrence template) to a stored appointment. */
  void applyBody(JsonObject a, JsonObject b, JsonObject me, Instant dt) {
    // Validates type, division, provider, title, duration, date and participants in that order,
    // then builds the participant list and writes every field at the end.
    String type = s(b, "appointment_type");
    if (!Set.of("online", "inperson", "phone", "message").contains(type)) throw bad("appointment_type must be one of online, inperson, phone, message.");
    // A non-zero division_id wins; otherwise the body's "division" is used.
    int div = i(b, "division_id") != 0 ? i(b, "division_id") : i(b, "division");
    if (!divisionsOf(me).contains(div) || db.get("divisions", div) == null) throw bad("Unknown division.");
    JsonObject prov = db.user(idFromUrl(s(b, "provider")));
    if (prov == null || !isProvider(prov) || !divisionsOf(prov).contains(div)) throw bad("Unknown provider.");
    if (blank(s(b, "title"))) throw bad("A title is required.");
    // duration must be 1 to 4 digits after trimming; String.valueOf turns a missing duration into
    // "null", which fails.
    if (!String.valueOf(s(b, "duration")).trim().matches("\\d{1,4}")) throw bad("duration must be a number of minutes.");
    // Only message appointments may be undated.
    if (dt == null && !"message".equals(type)) throw bad("A date and time are required.");
    List<JsonObject> body = b.has("participants") && b.get("participants").isJsonArray() ? objs(b.getAsJsonArray("participants")) : List.of();
    if (body.isEmpty()) throw bad("At least one participant is required.");
    JsonArray ps = new JsonArray();
    double fee = 0;
    for (JsonObject bp : body) {
      String email = nz(s(bp, "email")).trim();
      // A participant already on the appointment with the same e-mail, in any case, is reused with
      // its id, charge and cancellation state; others are created pending. Anyone missing from the
      // body is dropped, since ps replaces the list.
      JsonObject p = parts(a).stream().filter(x -> email.equalsIgnoreCase(s(x, "email"))).findFirst()
          .orElseGet(() -> newParticipant(email, s(bp, "name"), 0, false, "pending"));
      p.addProperty("fee", d(bp, "fee"));
      p.addProperty("add_to_roster", b(bp, "add_to_roster"));
      fee = Math.max(fee, d(bp, "fee"));
      ps.add(p);
      // With add_to_roster, a roster contact is made for the provider unless one with that e-mail
      // already exists for them.
      if (b(bp, "add_to_roster") && db.where("contacts", k -> i(k, "provider") == id(prov) && email.equalsIgnoreCase(s(k, "email"))).isEmpty())
        db.put("contacts", obj("division_id", div, "email", email, "first_name", s(p, "first_name"), "last_name", s(p, "last_name"),
            "phone", nz(s(p, "phone")), "provider", id(prov), "notes", null, "user_id", p.get("user_id")));
    }
    // datetime is written as iso(dt), which is null for an undated message appointment.
    for (Object[] kv : new Object[][] {{"appointment_type", type}, {"division_id", div}, {"_provider_id", id(prov)}, {"title", s(b, "title").trim()},
        {"duration", Integer.parseInt(s(b, "duration").trim())}, {"datetime", iso(dt)}, {"participants", ps}, {"fee", fee}})
      a.add((String) kv[0], je(kv[1]));
  }

  static Instant bodyDate(String v) {
    // A non-blank value parseDate can't read is a 400; a blank value is not rejected here.
    Instant t = parseDate(v);
    if (!blank(v) && t == null) throw bad("Invalid date: " + v);
    return t;
  }

  JsonObject newAppointment(JsonObject b, JsonObject me, Instant dt, Integer recurrence) {
    // recurrence is null for a single appointment and the recurrence row's id for each one of a
    // series.
    JsonObject a = obj("id", db.next("appointments"), "recurrence_id", recurrence, "_created_at", nowIso());
    applyBody(a, b, me, dt);
    fillAppointment(a);
    changed(a, me);
    return a;
  }

  /** Defaults of a new appointment, its conversation thread if it is a message appointment, and storing it. */
  void fillAppointment(JsonObject a) {
    // def leaves values already set, which matters for answerRequest, whose appointment arrives
    // with its fields filled.
    boolean msg = "message".equals(s(a, "appointment_type"));
    def(a, "status", "Incomplete", "completed", false, "cancellation", null, "enable_patient_cancellation", !msg,
        "cancellation_hour_threshold", 24, "cancellation_fee", null, "message_thread_id", null, "recurrence_id", null);
    // A message appointment gets a thread whose users are those of involvedUsers at creation and
    // whose _read marks start empty; its id overrides the null def just set.
    if (msg) a.addProperty("message_thread_id", id(db.put("threads", obj("_appointment_id", id(a), "announcement_text", null, "completed", false,
        "created_at", nowIso(), "_user_ids", involvedUsers(a), "_read", new JsonObject()))));
    // Only here is the appointment stored, after its thread exists.
    db.put("appointments", a);
  }

  MockResponse createAppointment(Ctx c, Matcher m) {
    // Only providers may create; applyBody then also requires the named provider to be in the
    // chosen division.
    requireProvider(c.me);
    return created(c, apptView(newAppointment(c.body(), c.me, bodyDate(s(c.body(), "datetime")), null), c.me));
  }

  MockResponse editAppointment(Ctx c, Matcher m) {
    // appt gives 404 to callers who can't see it, ownAppt 400 to a participant who can.
    JsonObject a = ownAppt(c.me, appt(c.me, g(m)));
    if (isCancelled(a) || b(a, "completed")) throw bad("A cancelled or completed appointment cannot be edited.");
    applyBody(a, c.body(), c.me, bodyDate(s(c.body(), "datetime")));
    JsonObject t = db.get("threads", i(a, "message_thread_id"));
    // Edits may change the participants, so the thread's user list is rebuilt to match.
    if (t != null) t.add("_user_ids", je(involvedUsers(a)));
    changed(a, c.me);
    return ok(c, apptView(a, c.me));
  }

  /** Joining an appointment: a video appointment comes with its meeting room, holding the caller's link and an SDK token for the caller's role. */
  MockResponse join(Ctx c, Matcher m) {
    // Any visible caller may join, provider or participant, unless the appointment was cancelled;
    // each join is logged with user and time.
    JsonObject a = appt(c.me, g(m));
    if (isCancelled(a)) throw bad("This appointment was cancelled.");
    arr(a, "_joins").add(obj("user_id", id(c.me), "at", nowIso()));
    JsonObject v = apptView(a, c.me);
    // Only appointments with a zoom_url, i.e. online ones unless a seed set one, get a meeting
    // room.
    if (s(v, "zoom_url") != null) v.add("zoom_meeting_room", meetingRoom(a, s(v, "zoom_url"), c.me));
    return ok(c, v);
  }

  /**
   * The meeting of the appointment's link (number and passcode as apptView derives them): the provider starts it as host
   * (the start link carries a token for the provider's video account, without which the provider joins as a participant),
   * a patient joins it with the passcode. The start link is given to the provider only.
   */
  JsonObject meetingRoom(JsonObject a, String joinLink, JsonObject me) {
    // Reads the meeting number back from the link's last path segment, so it must keep apptView's
    // layout.
    HttpUrl join = HttpUrl.get(joinLink);
    long number = Long.parseLong(join.pathSegments().get(join.pathSize() - 1));
    String hostId = s(db.user(i(a, "_provider_id")), "zoom_user_id");
    // Both tokens expire two hours after they are issued.
    long iat = now().getEpochSecond(), exp = iat + 2 * 3600;
    // A start link is made only for the appointment's own provider with a zoom_user_id:
    // ".../j/81000000007?pwd=..." becomes ".../s/81000000007?zak=<token>". Everyone else gets
    // null.
    String start = !mine(a, me) || hostId == null ? null : join.newBuilder().setPathSegment(0, "s").removeAllQueryParameters("pwd")
        .addQueryParameter("zak", signedToken(obj("sub", hostId, "mn", number, "iat", iat, "exp", exp))).build().toString();
    // participant_link is the start link for the host and the join link for everyone else;
    // sdk_token carries role 1 for the host and 0 otherwise.
    return obj("join_link", joinLink, "start_link", start, "participant_link", start != null ? start : joinLink,
        "sdk_token", signedToken(obj("mn", number, "role", start != null ? 1 : 0, "iat", iat, "exp", exp, "tokenExp", exp)));
  }

  /** A token in JWT form: header and claims as base64url JSON, signed with this server's HMAC-SHA256 over the two. */
  static String signedToken(JsonObject claims) {
    // Header and claims are base64url without padding, joined by "." and signed over that joined
    // text, so a change to either part breaks the signature.
    Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
    String signed = b64.encodeToString(obj("alg", "HS256", "typ", "JWT").toString().getBytes(StandardCharsets.UTF_8)) + "."
        + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
    return signed + "." + b64.encodeToString(hmac(signed));
  }

  MockResponse createRecurrence(Ctx c, Matcher m) {
    requireProvider(c.me);
    JsonObject tpl = o(c.body(), "appointment");
    JsonArray dates = arr(c.body(), "datetime_list");
    if (tpl == null) throw bad("appointment is required.");
    // Between 1 and 52 dates; each is parsed before anything is stored, so one unreadable date
    // rejects the request with no recurrence saved.
    if (dates.isEmpty() || dates.size() > 52) throw bad("datetime_list must hold 1 to 52 dates.");
    List<Instant> when = new ArrayList<>();
    dates.forEach(e -> when.add(bodyDate(e.getAsString())));
    JsonObject r = db.put("recurrences", obj("_created_by", id(c.me), "created_at", nowIso()));
    // Each date becomes its own appointment through newAppointment, validated and notified one by
    // one, all sharing the recurrence id.
    return created(c, obj("id", id(r), "appointments", map(when, t -> je(id(newAppointment(tpl, c.me, t, id(r)))))));
  }

  MockResponse recurrence(Ctx c, Matcher m) {
    // Group 1 is the recurrence id; 404 when the caller sees none of its appointments, otherwise
    // they come oldest first.
    List<JsonObject> l = db.where("appointments", a -> i(a, "recurrence_id") == g(m) && visible(a, c.me));
    if (l.isEmpty()) throw notFound();
    l.sort(byDate(Api::when, false));
    return ok(c, obj("id", g(m), "appointments", map(l, a -> apptView(a, c.me))));
  }

  /** Cancels a whole appointment (by its provider, or when its last participant cancels). */
  void cancel(JsonObject a, JsonObject by) {
    // Records a cancellation row, links it on the appointment, marks every participant not yet
    // cancelled, closes the thread and notifies everyone involved.
    boolean provider = mine(a, by);
    JsonObject cx = db.put("cancellations", obj("_appointment_id", id(a), "_user_id", id(by), "created_at", nowIso()));
    a.addProperty("cancellation", "/api/appointment_cancellations/" + id(cx));
    // A non-provider gives "Patient cancelled"; the provider gives "Coordinator cancelled" when
    // their profile has is_coordinator, else "Provider cancelled".
    a.addProperty("status", !provider ? "Patient cancelled" : b(o(by, "profile"), "is_coordinator") ? "Coordinator cancelled" : "Provider cancelled");
    // Participants who cancelled earlier keep their own cancelled_by.
    for (JsonObject p : parts(a))
      if (!b(p, "cancelled")) { p.addProperty("cancelled", true); p.addProperty("cancelled_by", provider ? "provider" : "patient"); }
    JsonObject t = db.get("threads", i(a, "message_thread_id"));
    if (t != null) t.addProperty("completed", true);
    changed(a, by);
  }

  MockResponse cancelAppointment(Ctx c, Matcher m) {
    // The appointment comes from a URL in the body; only its provider may cancel it, and only once
    // and before it is completed.
    JsonObject a = ownAppt(c.me, apptByUrl(c.me, s(c.body(), "appointment")));
    if (isCancelled(a)) throw bad("This appointment has already been cancelled.");
    if (b(a, "completed")) throw bad("A completed appointment cannot be cancelled.");
    cancel(a, c.me);
    return created(c, obj("appointment", "/api/v1/appointments/" + id(a) + "/", "cancellation", s(a, "cancellation")));
  }

  MockResponse cancellation(Ctx c, Matcher m) {
    JsonObject cx = db.get("cancellations", g(m));
    if (cx == null) throw notFound();
    // Visibility is checked through the appointment, so a cancellation of an appointment the
    // caller can't see is a 404.
    appt(c.me, i(cx, "_appointment_id"));
    JsonObject u = db.user(i(cx, "_user_id"));
    return ok(c, obj("created_at", s(cx, "created_at"), "user", u == null ? null
        : obj("id", id(u), "url", s(u, "url"), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "full_name", name(u))));
  }

  /** An appointment participant by id, with its appointment: {appointment, participant}, visible to me. */
  JsonObject[] participant(int pid, JsonObject me) {
    // Scans every appointment for the participant id and returns the first visible match; 404 if
    // none.
    for (JsonObject a : db.all("appointments"))
      for (JsonObject p : parts(a))
        if (id(p) == pid && visible(a, me)) return new JsonObject[] {a, p};
    throw notFound();
  }

  MockResponse cancelParticipant(Ctx c, Matcher m) {
    JsonObject[] ap = participant(g(m), c.me);
    JsonObject a = ap[0], p = ap[1];
    boolean provider = mine(a, c.me);
    // A provider may cancel any participant of their appointment; anyone else only their own
    // entry, compared by identity with participantOf's result.
    if (!provider && participantOf(a, c.me) != p) throw notFound();
    if (!b(c.body(), "cancelled")) throw bad("Only cancelling a participant is supported.");
    if (isCancelled(a) || b(p, "cancelled")) throw bad("This appointment has already been cancelled.");
    // Undated appointments give null from future() and so can't be cancelled this way, nor can
    // ones already over.
    if (b(a, "completed") || !Boolean.TRUE.equals(future(a))) throw bad("This appointment can no longer be cancelled.");
    if (!provider && !b(a, "enable_patient_cancellation")) throw bad("Cancellation is not enabled for this appointment.");
    p.addProperty("cancelled", true);
    p.addProperty("cancellation_reason", s(c.body(), "cancellation_reason"));
    p.addProperty("cancelled_by", provider ? "provider" : "patient");
    // When the last participant cancels, the whole appointment is cancelled, with its status set
    // by who made this call.
    if (parts(a).stream().allMatch(x -> b(x, "cancelled"))) cancel(a, c.me);
    else changed(a, c.me);
    return ok(c, participantView(p));
  }

  MockResponse cancelRecurrence(Ctx c, Matcher m) {
    JsonObject b = c.body();
    String op = nz(s(b, "operation"));
    if (!Set.of("ALL", "FOLLOWING").contains(op)) throw bad("operation must be ALL or FOLLOWING.");
    // recurrence_id and context_appointment_id come from the body; the series holds only
    // appointments the caller can see.
    List<JsonObject> series = db.where("appointments", a -> i(a, "recurrence_id") == i(b, "recurrence_id") && visible(a, c.me));
    if (series.isEmpty()) throw bad("Unknown recurrence.");
    // Every appointment of the series must be the caller's; ownAppt throws at the first that
    // isn't, before anything is cancelled.
    series.forEach(a -> ownAppt(c.me, a));
    // ALL starts from Instant.MIN, so every appointment qualifies; FOLLOWING starts at the context
    // appointment's time, inclusive. For a weekly series with context week 2, weeks 2 onward are
    // cancelled, skipping ones already cancelled or completed.
    Instant from = op.equals("ALL") ? Instant.MIN : series.stream().filter(a -> id(a) == i(b, "context_appointment_id")).findFirst()
        .map(Api::when).orElseThrow(() -> bad("context_appointment_id is not part of this series."));
    List<JsonObject> open = series.stream().filter(a -> !isCancelled(a) && !b(a, "completed") && !when(a).isBefore(from)).toList();
    if (open.isEmpty()) throw bad("There is nothing left to cancel in this series.");
    open.forEach(a -> cancel(a, c.me));
    return created(c, obj("recurrence_id", i(b, "recurrence_id"), "cancelled", open.size()));
  }

  /** The billing stand-in: a card charge goes through only when a test approved payments and the user has a card. */
  boolean billCard(JsonObject user) { return s.paymentsApproved() && s(user, "stripe_customer_id") != null; }

  MockResponse chargeAppointment(Ctx c, Matcher m) {
    // The provider closes an appointment with Completion, Waived or CancellationFee; an
    // appointment stuck at "Charge failed" may be charged again.
    JsonObject a = ownAppt(c.me, apptByUrl(c.me, s(c.body(), "appointment")));
    String type = nz(s(c.body(), "charge_type"));
    if (!Set.of("Completion", "Waived", "CancellationFee").contains(type)) throw bad("Unknown charge_type.");
    if (b(a, "completed") && !"Charge failed".equals(s(a, "status"))) throw bad("This appointment was already completed.");
    double failed = 0;
    for (JsonObject p : parts(a)) {
      // CancellationFee charges only cancelled participants; Completion and Waived only the
      // others.
      if (type.equals("CancellationFee") != b(p, "cancelled")) continue;
      // Waived costs 0; CancellationFee uses the appointment's cancellation_fee when set, else the
      // participant's fee; Completion uses the participant's fee.
      double amount = type.equals("Waived") ? 0 : type.equals("CancellationFee") && s(a, "cancellation_fee") != null ? d(a, "cancellation_fee") : d(p, "fee");
      // A zero amount always counts as paid. With fees 40 and 0 and no approved card, failed is
      // 40, the status becomes "Charge failed" and the answer holds amount_failed 40.
      boolean paid = amount == 0 || billCard(db.user(i(p, "user_id")));
      if (!paid) failed += amount;
      p.add("charge", obj("amount", money(amount), "charge_type", type, "status", paid ? "charged" : "failed"));
      // Each charged participant gets a new charge_id, the key rechargeParticipant finds it by.
      p.addProperty("charge_id", db.next("charge"));
    }
    a.addProperty("completed", true);
    JsonObject t = db.get("threads", i(a, "message_thread_id"));
    if (t != null) t.addProperty("completed", true); // a completed appointment closes its conversation
    // Any failure wins; otherwise the status follows the charge type.
    a.addProperty("status", failed > 0 ? "Charge failed" : type.equals("Waived") ? "Fee waived" : type.equals("CancellationFee") ? "No-show fee charged" : "Complete");
    changed(a, c.me);
    return created(c, obj("amount_failed", failed));
  }

  MockResponse rechargeParticipant(Ctx c, Matcher m) {
    JsonObject a = ownAppt(c.me, appt(c.me, i(c.body(), "appointment_id")));
    // The path id is a charge_id; 404 when no participant of that appointment holds it.
    JsonObject p = parts(a).stream().filter(x -> i(x, "charge_id") == g(m)).findFirst().orElseThrow(Api::notFound);
    JsonObject charge = o(p, "charge");
    // A charge already charged is left alone; any other status is retried with billCard.
    if (!"charged".equals(s(charge, "status"))) charge.addProperty("status", billCard(db.user(i(p, "user_id"))) ? "charged" : "failed");
    // Once every participant's charge is absent or charged, a "Charge failed" appointment moves to
    // the status this charge's type would have given.
    if ("Charge failed".equals(s(a, "status")) && parts(a).stream().allMatch(x -> o(x, "charge") == null || "charged".equals(s(o(x, "charge"), "status"))))
      a.addProperty("status", "CancellationFee".equals(s(charge, "charge_type")) ? "No-show fee charged" : "Complete");
    changed(a, c.me);
    return ok(c, obj("status", s(charge, "status")));
  }

  MockResponse invoicePdf(Ctx c, Matcher m) {
    JsonObject[] ap = participant(g(m), c.me);
    JsonObject a = ap[0], p = ap[1], charge = o(p, "charge"), prov = db.user(i(a, "_provider_id")), div = db.get("divisions", i(a, "division_id"));
    // Only the appointment's provider or the billed participant may get it, and only after a
    // charge exists.
    if (charge == null || (!mine(a, c.me) && participantOf(a, c.me) != p)) throw notFound();
    boolean paid = "charged".equals(s(charge, "status"));
    return bytes(200, "application/pdf", Pdf.page(List.of((paid ? "Receipt" : "Invoice") + " - " + s(div, "display_name"),
        "Invoice no. INV-" + id(a) + "-" + id(p), "Billed to: " + name(p) + " <" + s(p, "email") + ">",
        "Provider: " + name(prov) + " (" + s(div, "name") + ")", "Appointment: " + s(a, "title") + (s(a, "datetime") == null ? "" : " on " + s(a, "datetime")),
        "Charge type: " + s(charge, "charge_type"), "Amount: " + s(charge, "amount"), "Status: " + (paid ? "paid" : "payment failed"))));
  }

  MockResponse logSession(Ctx c, Matcher m) {
    // Logs a session for any visible appointment; the provider-only check is not applied here.
    JsonObject a = appt(c.me, i(c.body(), "appointment_id"));
    arr(a, "_sessions").add(obj("user_id", id(c.me), "at", nowIso()));
    return created(c, obj("appointment_id", id(a), "user_id", id(c.me)));
  }

  MockResponse providerSummary(Ctx c, Matcher m) {
    // Only the appointment's provider may store notes, and each call overwrites the previous ones.
    JsonObject a = ownAppt(c.me, appt(c.me, i(c.body(), "appointment_id")));
    a.addProperty("_provider_notes", s(c.body(), "notes"));
    return created(c, obj("appointment_id", id(a), "notes", s(c.body(), "notes")));
  }

  /** A token signed by this server over the meeting values (there is no video service behind it). */
  MockResponse zoomToken(Ctx c, Matcher m) {
    // Claims are "meeting:role:expiry epoch:user id": meeting_number 123, role 1, expiry 3600 at
    // epoch 1000 and user 7 give "123:1:4600:7". The token is that text in base64url, a dot, and
    // its HMAC in hex.
    String claims = c.q("meeting_number") + ":" + c.qi("role", 0) + ":" + (now().getEpochSecond() + c.qi("expiry", 0)) + ":" + id(c.me);
    return ok(c, obj("token", Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + "." + HexFormat.of().formatHex(hmac(claims))));
  }

  // ---- appointment requests ----
  JsonObject product(JsonObject r) {
    JsonArray ps = arr(db.get("divisions", i(r, "_division_id")), "_products");
    // _product indexes the division's products, clamped to the last one: index 5 with three
    // products picks the third.
    return ps.get(Math.min(i(r, "_product"), ps.size() - 1)).getAsJsonObject();
  }
  /**
   * Requesters without an account (user_id 0) are left out, so they are neither notified nor
   * allowed to see the request.
   */
  static List<Integer> requesterIds(JsonObject r) { return objs(arr(r, "requesters")).stream().map(q -> i(q, "user_id")).filter(u -> u != 0).toList(); }
  static boolean requestVisible(JsonObject r, JsonObject me) { return i(r, "_provider_id") == id(me) || requesterIds(r).contains(id(me)); }

  JsonObject requestView(JsonObject r, JsonObject me) {
    // The requested product decides type, duration and fee; requires_payment_info is true for each
    // requester without a customer id when that fee is above 0.
    JsonObject prov = db.user(i(r, "_provider_id")), prod = product(r);
    JsonArray reqs = new JsonArray();
    for (JsonObject q : objs(arr(r, "requesters"))) {
      JsonObject v = q.deepCopy();
      v.addProperty("url", i(q, "user_id") == 0 ? null : "/api/oncallusers/" + i(q, "user_id") + "/");
      v.addProperty("requires_payment_info", d(prod, "fee") > 0 && s(db.user(i(q, "user_id")), "stripe_customer_id") == null);
      reqs.add(v);
    }
    List<JsonObject> forms = db.where("assignments", f -> i(f, "_request_id") == id(r) && !b(f, "is_deleted"));
    return obj("id", id(r), "participants", new JsonArray(), "datetime", s(r, "datetime"), "requesters", reqs,
        "provider", obj("id", id(prov), "full_name", name(prov), "url", s(prov, "url"), "profile", obj("description", s(prov, "_description"),
            "localized_description", null, "photo", s(o(prov, "profile"), "photo"), "specialization", s(prov, "_specialization"))),
        "product", obj("name", s(prod, "name"), "division", "/api/divisions/" + i(r, "_division_id") + "/", "appointment_type", s(prod, "appointment_type"),
            "duration", i(prod, "duration"), "fee", d(prod, "fee"), "subscription_fee", null),
        "form_assignment_count", forms.size(), "forms_requires_user_action", forms.stream().anyMatch(f -> requiresAction(f, me)),
        "status", s(r, "status"), "discount_code", null);
  }

  MockResponse requests(Ctx c, Matcher m) {
    // A plain array, not a page, of visible requests ordered by requested time, oldest first;
    // status must match exactly when given.
    String status = c.q("status");
    JsonArray a = new JsonArray();
    sorted("requests", r -> requestVisible(r, c.me) && (status == null || status.equals(s(r, "status"))), "datetime", false).forEach(r -> a.add(requestView(r, c.me)));
    return ok(c, a);
  }

  MockResponse answerRequest(Ctx c, Matcher m) {
    JsonObject r = db.get("requests", g(m)), b = c.body();
    if (r == null || !requestVisible(r, c.me)) throw notFound();
    // Requesters can see a request, but only its provider may answer it, and only while it is
    // pending.
    if (i(r, "_provider_id") != id(c.me)) throw bad("Only the requested provider can answer this request.");
    if (!"pending".equals(s(r, "status"))) throw bad("This request has already been answered.");
    String status = s(b, "status");
    if ("denied".equals(status)) {
      r.addProperty("status", "denied");
      // A denial notifies the requesters with thread and appointment id 0, since no appointment
      // exists.
      s.notify(requesterIds(r), 0, 0, APPOINTMENT_CHANGED, id(c.me));
      return ok(c, obj("id", id(r), "status", "denied"));
    }
    if (!"accepted".equals(status)) throw bad("status must be accepted or denied.");
    // The body may move the appointment to another division or provider; the provider must still
    // be a provider of that division.
    int div = i(b, "division_id") != 0 ? i(b, "division_id") : i(r, "_division_id");
    JsonObject prov = db.user(i(b, "provider_id") != 0 ? i(b, "provider_id") : i(r, "_provider_id")), prod = product(r);
    if (prov == null || !isProvider(prov) || !divisionsOf(prov).contains(div)) throw bad("Unknown provider or division.");
    // Each requester becomes a confirmed participant charged the product's fee and added to the
    // roster, keeping the phone given with the request.
    List<JsonElement> ps = map(objs(arr(r, "requesters")), q -> { JsonObject p = newParticipant(s(q, "email"), name(q), d(prod, "fee"), true, "confirmed");
      p.addProperty("phone", s(q, "phone")); return p; });
    JsonObject a = obj("id", db.next("appointments"), "appointment_type", s(prod, "appointment_type"), "title", s(prod, "name"), "datetime", s(r, "datetime"),
        "duration", i(prod, "duration"), "division_id", div, "_provider_id", id(prov), "fee", d(prod, "fee"), "participants", ps, "_created_at", nowIso());
    fillAppointment(a);
    // Forms assigned to the request move to the new appointment and are bound to its first
    // participant.
    for (JsonObject f : db.where("assignments", f -> i(f, "_request_id") == id(r))) {
      f.addProperty("_appointment_id", id(a));
      f.addProperty("_participant_id", id(ps.get(0).getAsJsonObject()));
    }
    r.addProperty("status", "accepted");
    r.addProperty("_appointment_id", id(a));
    changed(a, c.me);
    return ok(c, obj("id", id(r), "status", "accepted", "appointment", "/api/v1/appointments/" + id(a) + "/"));
  }

  // ---- messaging ----
  JsonObject thread(Ctx c, Matcher m) {
    JsonObject t = db.get("threads", g(m));
    if (t == null || !ints(arr(t, "_user_ids")).contains(id(c.me))) throw notFound();
    return t;
  }
  List<JsonObject> threadMessages(JsonObject t) {
    // Oldest first; messages with the same time keep id order.
    List<JsonObject> l = db.where("messages", x -> i(x, "_thread_id") == id(t));
    l.sort(Api.<JsonObject>byDate(x -> date(x, "created_at"), false).thenComparingInt(Api::id));
    return l;
  }
  int unread(JsonObject t, JsonObject me) {
    // _read holds, per user id, the highest message id that user has read. With 12 read and
    // messages 10, 13 and 14 from others, 2 are unread; the user's own messages never count.
    int seen = i(o(t, "_read"), String.valueOf(id(me)));
    return (int) threadMessages(t).stream().filter(x -> id(x) > seen && i(x, "user_id") != id(me)).count();
  }
  Instant latest(JsonObject t) {
    // The thread's own creation time stands in when it has no messages yet, so empty threads still
    // sort.
    List<JsonObject> l = threadMessages(t);
    return l.isEmpty() ? date(t, "created_at") : date(l.get(l.size() - 1), "created_at");
  }
  void markRead(JsonObject t, JsonObject u, int messageId) {
    // Creates the _read map on demand for threads that lack it.
    if (o(t, "_read") == null) t.add("_read", new JsonObject());
    t.getAsJsonObject("_read").addProperty(String.valueOf(id(u)), messageId);
  }

  JsonObject threadView(JsonObject t, JsonObject me) {
    // Shows the last 20 messages oldest first; participant_ids drops index 0 of involvedUsers, the
    // provider.
    JsonObject a = db.get("appointments", i(t, "_appointment_id"));
    List<JsonObject> msgs = threadMessages(t), users = new ArrayList<>();
    for (int u : ints(arr(t, "_user_ids"))) { JsonObject x = db.user(u); if (x != null) users.add(obj("id", u, "email", s(x, "email"), "full_name", name(x))); }
    return obj("id", id(t), "announcement_text", s(t, "announcement_text"), "completed", b(t, "completed"), "created_at", s(t, "created_at"),
        "appointment", obj("id", id(a), "url", "/api/v1/appointments/" + id(a) + "/", "provider_id", i(a, "_provider_id"),
            "participants", map(parts(a), this::participantView), "datetime", s(a, "datetime"),
            "participant_ids", involvedUsers(a).subList(1, involvedUsers(a).size()), "appointment_type", s(a, "appointment_type"), "division_id", i(a, "division_id")),
        "latest_messages", msgs.subList(Math.max(0, msgs.size() - 20), msgs.size()), "thread_users", users, "unread_count", unread(t, me));
  }

  MockResponse threads(Ctx c, Matcher m) {
    // Sorted by latest activity, newest first, and paged 20 at a time.
    String type = c.q("appointment_type"), completed = c.q("completed");
    List<JsonObject> all = db.where("threads", t -> ints(arr(t, "_user_ids")).contains(id(c.me)));
    List<JsonObject> l = all.stream().filter(t -> (type == null || type.equals(s(db.get("appointments", i(t, "_appointment_id")), "appointment_type")))
        && (completed == null || completed.equalsIgnoreCase(String.valueOf(b(t, "completed"))))).sorted(byDate(this::latest, true)).toList();
    JsonObject p = page(c, map(l, t -> threadView(t, c.me)), 20);
    // The total counts every thread of the caller, ignoring the type and completed filters.
    p.addProperty("total_unread_message_count", all.stream().mapToInt(t -> unread(t, c.me)).sum());
    return ok(c, p);
  }

  MockResponse messages(Ctx c, Matcher m) {
    List<JsonObject> l = new ArrayList<>(threadMessages(thread(c, m)));
    Collections.reverse(l); // newest first: page 1 holds the latest messages
    return ok(c, page(c, l, 20));
  }

  JsonObject postMessage(JsonObject t, JsonObject from, String text, JsonObject attachment) {
    // The sender's read mark moves to the new message, and every thread user is notified, the
    // sender included.
    JsonObject msg = db.put("messages", obj("id", db.next("messages"), "created_at", nowIso(), "text", text, "user_id", id(from), "attachment", attachment, "_thread_id", id(t)));
    markRead(t, from, id(msg));
    s.notify(ints(arr(t, "_user_ids")), id(t), i(t, "_appointment_id"), MESSAGE_POSTED, id(from));
    return msg;
  }

  MockResponse sendMessage(Ctx c, Matcher m) {
    JsonObject t = thread(c, m);
    // Text must not be blank, and a closed thread (completed appointment or cancellation) takes no
    // more messages.
    if (blank(s(c.body(), "text"))) throw bad("Message text is required.");
    if (b(t, "completed")) throw bad("This conversation has ended.");
    return created(c, postMessage(t, c.me, s(c.body(), "text"), null));
  }

  MockResponse announcement(Ctx c, Matcher m) {
    // Only the appointment's provider may set the announcement; a blank one clears it to null.
    JsonObject t = thread(c, m);
    ownAppt(c.me, db.get("appointments", i(t, "_appointment_id")));
    t.addProperty("announcement_text", blank(s(c.body(), "announcement")) ? null : s(c.body(), "announcement"));
    return ok(c, obj("id", id(t), "announcement_text", s(t, "announcement_text")));
  }

  MockResponse markRead(Ctx c, Matcher m) {
    JsonObject t = thread(c, m);
    // Marks read up to the highest message id, or 0 for an empty thread.
    markRead(t, c.me, threadMessages(t).stream().mapToInt(Api::id).max().orElse(0));
    return ok(c, obj("id", id(t), "unread_count", 0));
  }

  // ---- uploads and attachments ----
  /** An S3-style POST policy for this server's /upload/, signed with the server's secret. */
  MockResponse uploadData(Ctx c, Matcher m) {
    // attachment_type defaults to "attachment" and must be it or "signature"; it becomes part of
    // the key prefix.
    String type = c.q("attachment_type") == null ? "attachment" : c.q("attachment_type");
    if (!Set.of("attachment", "signature").contains(type)) throw bad("attachment_type must be attachment or signature.");
    Instant now = now();
    // Each upload gets a fresh random prefix, so keys of different uploads never share a folder.
    String prefix = "uploads/" + type + "/" + UUID.randomUUID() + "/", amzDate = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC).format(now);
    String credential = "LOCAL" + id(c.me) + "/" + amzDate.substring(0, 8) + "/local/s3/aws4_request";
    // The policy limits the key to that prefix and the size to 25 << 20 bytes (25 MiB), and
    // expires an hour after it is issued.
    JsonObject policy = obj("expiration", iso(now.plus(1, ChronoUnit.HOURS)), "conditions", List.of(obj("acl", "private"), List.of("starts-with", "$key", prefix),
        obj("x-amz-algorithm", "AWS4-HMAC-SHA256"), obj("x-amz-credential", credential), obj("x-amz-date", amzDate), List.of("content-length-range", 0, 25 << 20)));
    String p64 = Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
    // The key field keeps the literal "${filename}" for the upload form to fill in; the signature
    // is the hex HMAC of the base64 policy.
    return ok(c, obj("url", "/upload/", "fields", obj("acl", "private", "key", prefix + "${filename}", "x-amz-algorithm", "AWS4-HMAC-SHA256",
        "x-amz-credential", credential, "x-amz-date", amzDate, "policy", p64, "x-amz-signature", HexFormat.of().formatHex(hmac(p64)), "success_action_redirect", "")));
  }

  boolean attachmentVisible(JsonObject x, JsonObject me) {
    // Deleted attachments are hidden from everyone; otherwise the provider sees all, the uploader
    // sees their own, and a participant sees one whose accessible_to lists their participant id,
    // not their user id.
    JsonObject a = db.get("appointments", i(x, "_appointment_id")), p = a == null ? null : participantOf(a, me);
    if (b(x, "_deleted") || a == null || !visible(a, me)) return false;
    return mine(a, me) || i(x, "_uploader_id") == id(me) || (p != null && ints(arr(x, "accessible_to")).contains(id(p)));
  }

  JsonObject attachmentView(JsonObject x, JsonObject me) {
    // is_editable is true for the uploader, the appointment's provider, and any contact
    // attachment.
    JsonObject a = db.get("appointments", i(x, "_appointment_id"));
    return obj("id", id(x), "display_name", s(x, "display_name"), "created_at", s(x, "created_at"),
        "is_editable", i(x, "_uploader_id") == id(me) || (a != null && mine(a, me)) || i(x, "_contact_id") != 0,
        "accessible_to", arr(x, "accessible_to"), "appointment", a == null ? null : "/api/v1/appointments/" + id(a) + "/",
        "appointment_title", s(a, "title"), "uploader_name", name(db.user(i(x, "_uploader_id"))));
  }

  JsonObject attachment(Ctx c, Matcher m) {
    JsonObject x = db.get("attachments", g(m));
    if (x == null || !attachmentVisible(x, c.me)) throw notFound();
    return x;
  }

  MockResponse appointmentAttachments(Ctx c, Matcher m) {
    // appointment_id is required; newest first, unpaged.
    JsonObject a = appt(c.me, c.qi("appointment_id", 0));
    return ok(c, list(map(sorted("attachments", x -> i(x, "_appointment_id") == id(a) && attachmentVisible(x, c.me), "created_at", true), x -> attachmentView(x, c.me))));
  }

  MockResponse patientFiles(Ctx c, Matcher m) {
    // ordering=created_at gives oldest first; anything else newest first.
    List<JsonObject> l = sorted("attachments", x -> attachmentVisible(x, c.me), "created_at", !"created_at".equals(c.q("ordering")));
    return ok(c, page(c, map(l, x -> attachmentView(x, c.me)), 20));
  }

  MockResponse addAttachment(Ctx c, Matcher m) {
    JsonObject b = c.body(), a = apptByUrl(c.me, s(b, "appointment")), mineP = participantOf(a, c.me);
    fileOrBad(s(b, "file_key"));
    // Only ids of this appointment's participants survive from the body's list.
    List<Integer> valid = parts(a).stream().map(Api::id).toList(), to = new ArrayList<>();
    ints(arr(b, "participants")).stream().filter(valid::contains).forEach(to::add);
    // An uploader who is a participant always keeps access to their own upload.
    if (mineP != null && !to.contains(id(mineP))) to.add(id(mineP));
    // Without a display name, the key's last path part is used: "uploads/attachment/u/scan.pdf"
    // gives "scan.pdf".
    String display = blank(s(b, "display_name")) ? s(b, "file_key").replaceAll(".*/", "") : s(b, "display_name");
    JsonObject x = db.put("attachments", obj("display_name", display, "created_at", nowIso(), "_file_key", s(b, "file_key"),
        "_appointment_id", id(a), "_uploader_id", id(c.me), "accessible_to", to));
    JsonObject t = db.get("threads", i(a, "message_thread_id"));
    // An open thread gets an empty-text message carrying the attachment, which notifies its users
    // too.
    if (t != null && !b(t, "completed")) postMessage(t, c.me, "", obj("id", id(x), "display_name", display));
    changed(a, c.me);
    return created(c, attachmentView(x, c.me));
  }

  JsonObject ownAttachment(Ctx c, Matcher m) {
    // The uploader or the appointment's provider may change a file; the change notice goes out
    // here, before the caller's change is made.
    JsonObject x = attachment(c, m), a = db.get("appointments", i(x, "_appointment_id"));
    if (i(x, "_uploader_id") != id(c.me) && !mine(a, c.me)) throw bad("Only the uploader can change this file.");
    changed(a, c.me);
    return x;
  }

  MockResponse attachmentVisibility(Ctx c, Matcher m) {
    JsonObject x = ownAttachment(c, m), b = c.body();
    // participants, when given, replaces the list; hidden_to_participants is then taken out: [3,
    // 4, 5] with hidden [4] becomes [3, 5].
    if (b.has("participants")) x.add("accessible_to", je(ints(arr(b, "participants"))));
    List<Integer> keep = ints(arr(x, "accessible_to"));
    keep.removeAll(ints(arr(b, "hidden_to_participants")));
    x.add("accessible_to", je(keep));
    return ok(c, attachmentView(x, c.me));
  }

  MockResponse deleteAttachment(Ctx c, Matcher m) {
    // Deletion only flags the row, which attachmentVisible then hides.
    ownAttachment(c, m).addProperty("_deleted", true);
    return noContent();
  }

  // ---- roster ----
  JsonObject contact(JsonObject me, int id) {
    // Contacts belong to one provider; anyone else gets 404.
    JsonObject k = db.get("contacts", id);
    if (k == null || i(k, "provider") != id(me)) throw notFound();
    return k;
  }
  static JsonObject contactView(JsonObject k) { JsonObject v = k.deepCopy(); v.addProperty("url", "/api/contacts/" + id(k) + "/"); return v; }

  MockResponse contacts(Ctx c, Matcher m) {
    // The query is matched, ignoring case, against name, e-mail and phone together; an empty query
    // matches every contact of the caller.
    String q = nz(c.q("query")).toLowerCase(Locale.ROOT).trim();
    List<JsonObject> l = db.where("contacts", k -> i(k, "provider") == id(c.me) && (name(k) + " " + s(k, "email") + " " + s(k, "phone")).toLowerCase(Locale.ROOT).contains(q));
    l.sort(Comparator.comparing((JsonObject k) -> nz(s(k, "last_name"))).thenComparing(k -> nz(s(k, "first_name"))));
    return ok(c, list(map(l, Api::contactView)));
  }

  JsonObject writeContact(JsonObject k, JsonObject b, JsonObject me) {
    // Validates and then writes all fields onto k, which is a new row or the stored one being
    // updated.
    String email = nz(s(b, "email")).trim();
    if (!email.contains("@")) throw bad("A valid e-mail address is required.");
    // E-mails are unique per provider, ignoring case; the contact itself is left out of the
    // comparison, so an update can keep its own address.
    if (!db.where("contacts", x -> id(x) != id(k) && i(x, "provider") == id(me) && email.equalsIgnoreCase(s(x, "email"))).isEmpty())
      throw bad("A contact with this e-mail address already exists.");
    String phone = nz(s(b, "phone"));
    // A non-empty phone must be 7 to 20 characters of digits, spaces, brackets and dashes, with an
    // optional leading "+".
    if (!phone.isEmpty() && !phone.matches("\\+?[0-9 ()-]{7,20}")) throw bad("Invalid phone number");
    JsonObject u = db.userByEmail(email);
    int div = i(b, "division_id");
    // A division outside the caller's own falls back to the caller's first division.
    for (Object[] kv : new Object[][] {{"division_id", divisionsOf(me).contains(div) ? div : divisionsOf(me).get(0)}, {"email", email},
        {"first_name", s(b, "first_name")}, {"last_name", s(b, "last_name")}, {"phone", phone}, {"notes", s(b, "notes")},
        {"provider", id(me)}, {"user_id", u == null ? null : id(u)}})
      k.add((String) kv[0], je(kv[1]));
    return contactView(k);
  }

  MockResponse addContact(Ctx c, Matcher m) {
    requireProvider(c.me);
    // The row is stored only after writeContact has validated it, so a rejected contact leaves
    // nothing behind.
    JsonObject k = obj("id", db.next("contacts"));
    JsonObject v = writeContact(k, c.body(), c.me);
    db.put("contacts", k);
    return created(c, v);
  }

  MockResponse updateContact(Ctx c, Matcher m) { return ok(c, writeContact(contact(c.me, g(m)), c.body(), c.me)); }

  MockResponse deleteContact(Ctx c, Matcher m) {
    JsonObject k = contact(c.me, g(m));
    // The contact row is removed, while its attachments are only flagged deleted.
    db.remove("contacts", id(k));
    db.where("contactattachments", x -> i(x, "_contact_id") == id(k)).forEach(x -> x.addProperty("_deleted", true));
    return noContent();
  }

  MockResponse contactDetail(Ctx c, Matcher m) {
    JsonObject k = contact(c.me, g(m));
    // Appointments of the caller where the contact's e-mail appears among the participants,
    // ignoring case.
    List<JsonObject> appts = db.where("appointments", a -> mine(a, c.me) && parts(a).stream().anyMatch(p -> s(k, "email").equalsIgnoreCase(s(p, "email"))));
    List<Integer> ids = appts.stream().map(Api::id).toList();
    JsonObject afa = obj("contact_appointments", map(appts, a -> apptView(a, c.me)),
        "contact_appointment_attachments", map(db.where("attachments", x -> ids.contains(i(x, "_appointment_id")) && attachmentVisible(x, c.me)), x -> attachmentView(x, c.me)),
        "contact_appointment_forms", map(db.where("assignments", f -> ids.contains(i(f, "_appointment_id")) && !b(f, "is_deleted")), f -> formView(f, c.me)));
    // Also lists forms assigned to the contact outside any appointment and the contact's
    // attachments that are not deleted.
    return ok(c, obj("id", id(k), "phone", s(k, "phone"), "appointments_forms_attachments", afa,
        "form_assignments", map(db.where("assignments", f -> i(f, "_contact_id") == id(k) && i(f, "_appointment_id") == 0 && !b(f, "is_deleted")), f -> formView(f, c.me)),
        "attachments", map(db.where("contactattachments", x -> i(x, "_contact_id") == id(k) && !b(x, "_deleted")), Api::contactAttachmentView)));
  }
  static JsonObject contactAttachmentView(JsonObject x) { return obj("id", id(x), "display_name", s(x, "display_name"), "is_hidden", b(x, "is_hidden")); }

  JsonObject contactAttachment(Ctx c, Matcher m) {
    // Ownership is checked through the contact, so only its provider gets past contact().
    JsonObject x = db.get("contactattachments", g(m));
    if (x == null || b(x, "_deleted")) throw notFound();
    contact(c.me, i(x, "_contact_id"));
    return x;
  }

  MockResponse addContactAttachment(Ctx c, Matcher m) {
    JsonObject b = c.body(), k = contact(c.me, idFromUrl(s(b, "contact")));
    fileOrBad(s(b, "file_key"));
    JsonObject x = db.put("contactattachments", obj("_contact_id", id(k), "display_name", blank(s(b, "display_name")) ? s(b, "file_key").replaceAll(".*/", "") : s(b, "display_name"),
        "is_hidden", false, "created_at", nowIso(), "_file_key", s(b, "file_key"), "_uploader_id", id(c.me)));
    // attachmentView finds no appointment for a contact attachment, so appointment is null and
    // is_editable is true.
    return created(c, attachmentView(x, c.me));
  }

  MockResponse patchContactAttachment(Ctx c, Matcher m) {
    JsonObject x = contactAttachment(c, m), b = c.body();
    // is_deleted only ever sets the flag; is_hidden is copied whenever present.
    if (b(b, "is_deleted")) x.addProperty("_deleted", true);
    if (b.has("is_hidden")) x.addProperty("is_hidden", b(b, "is_hidden"));
    return ok(c, contactAttachmentView(x));
  }

  // ---- forms ----
  boolean assignmentVisible(JsonObject f, JsonObject me) {
    JsonObject a = db.get("appointments", i(f, "_appointment_id"));
    // Deleted assignments are hidden; the assignee, the assigner and the appointment's provider
    // may see the rest.
    return f != null && !b(f, "is_deleted") && (i(f, "_user_id") == id(me) || i(f, "_assigned_by") == id(me) || (a != null && mine(a, me)));
  }
  JsonObject assignment(Ctx c, Matcher m) {
    JsonObject f = db.get("assignments", g(m));
    if (!assignmentVisible(f, c.me)) throw notFound();
    return f;
  }
  JsonObject template(JsonObject f) { return db.get("forms", i(f, "_form_id")); }
  /**
   * Templates of any division the user belongs to; assignForm also uses this list to reject other
   * divisions' forms.
   */
  List<JsonObject> templates(JsonObject me) { return db.where("forms", t -> divisionsOf(me).contains(i(t, "_division_id"))); }
  JsonObject templateView(JsonObject t) {
    return obj("id", id(t), "url", "/api/patientforms/" + id(t) + "/", "title", s(t, "title"), "skippable", b(t, "skippable"), "is_internal", b(t, "is_internal"), "schema", t.get("schema"));
  }
  MockResponse template(Ctx c, Matcher m) {
    return ok(c, templateView(templates(c.me).stream().filter(t -> id(t) == g(m)).findFirst().orElseThrow(Api::notFound)));
  }

  static List<JsonObject> openSignatures(JsonObject f) { return objs(arr(f, "signature_requirements")).stream().filter(r -> o(r, "signature") == null).toList(); }
  static String formStatus(JsonObject f) {
    // Unanswered with no open signatures is "Incomplete", unanswered with some is "Requires a
    // response and a signature", answered with none is "Complete". Answered with open ones is
    // "Requires a signature" when the assignee must sign, else "Pending signatures".
    List<JsonObject> open = openSignatures(f);
    if (!answered(f)) return open.isEmpty() ? "Incomplete" : "Requires a response and a signature";
    if (open.isEmpty()) return "Complete";
    return open.stream().anyMatch(r -> i(r, "_signer_id") == i(f, "_user_id")) ? "Requires a signature" : "Pending signatures";
  }
  static boolean requiresAction(JsonObject f, JsonObject me) {
    // Only the assignee is asked to act, and not once the form is complete or waits only on
    // others' signatures.
    return !b(f, "is_deleted") && i(f, "_user_id") == id(me) && !Set.of("Complete", "Pending signatures").contains(formStatus(f));
  }

  JsonObject formView(JsonObject f, JsonObject me) {
    // The date comes from the appointment, or from the request when the form is not yet bound to
    // one.
    JsonObject t = template(f), a = db.get("appointments", i(f, "_appointment_id")), r = db.get("requests", i(f, "_request_id"));
    JsonArray reqs = new JsonArray();
    for (JsonObject q : objs(arr(f, "signature_requirements"))) {
      JsonObject v = q.deepCopy();
      // A requirement may be signed only by its signer, and only while unsigned.
      v.addProperty("has_signing_permission", i(q, "_signer_id") == id(me) && o(q, "signature") == null);
      v.addProperty("first_name", nz(s(db.user(i(q, "_signer_id")), "first_name")));
      v.addProperty("patient_full_name", nz(s(f, "participant_name")));
      reqs.add(v);
    }
    return obj("id", id(f), "url", "/api/patientformassignments/" + id(f) + "/", "form", "/api/patientforms/" + id(t) + "/", "title", s(t, "title"),
        "created_at", s(f, "created_at"), "completed_at", s(f, "completed_at"), "appointment_datetime", s(a != null ? a : r, "datetime"),
        "skippable", b(t, "skippable"), "participant_name", s(f, "participant_name"), "provider_name", name(db.user(i(f, "_assigned_by"))),
        "participant_email", s(f, "participant_email"), "is_internal", b(t, "is_internal"), "schema", t.get("schema"), "response", f.get("response"),
        "appointment_title", s(a, "title"), "completed_by_name", s(f, "completed_by_name"), "signature_requirements", reqs, "status", formStatus(f),
        "attachments", map(db.where("formattachments", x -> i(x, "_form_assignment") == id(f)), x -> obj("id", id(x), "display_name", s(x, "display_name"), "created_at", s(x, "created_at"))),
        "finalized_on", s(f, "finalized_on"));
  }

  MockResponse assignments(Ctx c, Matcher m) {
    String appt = c.q("appointment"), request = c.q("request");
    JsonObject k = c.q("contact_id") == null ? null : contact(c.me, c.qi("contact_id", 0));
    // An appointment filter first checks the appointment is visible, answering 404 otherwise.
    if (appt != null) appt(c.me, c.qi("appointment", 0));
    // Ids are compared as text, so appointment=12 matches a stored 12; a contact filter matches by
    // contact id or by the contact's e-mail.
    List<JsonObject> l = sorted("assignments", f -> assignmentVisible(f, c.me) && (appt == null || appt.equals(s(f, "_appointment_id")))
        && (request == null || request.equals(s(f, "_request_id")))
        && (k == null || i(f, "_contact_id") == id(k) || s(k, "email").equalsIgnoreCase(s(f, "participant_email"))), "created_at", true);
    return ok(c, list(map(l, f -> formView(f, c.me))));
  }

  MockResponse patientForms(Ctx c, Matcher m) {
    String ordering = nz(c.q("ordering"));
    // Oldest first for ordering created_on or created_at, newest first otherwise;
    // requires_action=true keeps only forms the caller must act on.
    List<JsonObject> l = sorted("assignments", f -> assignmentVisible(f, c.me) && (!"true".equalsIgnoreCase(c.q("requires_action")) || requiresAction(f, c.me)),
        "created_at", !ordering.equals("created_on") && !ordering.equals("created_at"));
    // List.sort is stable, so is_completed puts unfinished forms first while keeping newest first
    // within each group.
    if (ordering.equals("is_completed")) l.sort(Comparator.comparing(f -> formStatus(f).equals("Complete")));
    return ok(c, page(c, map(l, f -> formView(f, c.me)), 20));
  }

  MockResponse assignForm(Ctx c, Matcher m) {
    // Only providers assign forms, and only templates of their own divisions.
    requireProvider(c.me);
    JsonObject b = c.body(), t = db.get("forms", idFromUrl(s(b, "form")));
    if (t == null || !templates(c.me).contains(t)) throw bad("Unknown form.");
    // The target URL's shape picks the assignee: a contact, a user, or else an appointment
    // participant.
    String target = nz(s(b, "participant") != null ? s(b, "participant") : s(b, "contact"));
    JsonObject f = obj("id", db.next("assignments"), "_form_id", id(t), "_assigned_by", id(c.me), "created_at", nowIso()), a = null, who;
    if (target.contains("/contacts/")) {
      who = contact(c.me, idFromUrl(target));
      f.addProperty("_contact_id", id(who));
      f.add("_user_id", who.get("user_id"));
    } else if (target.contains("/oncallusers/")) {
      who = db.user(idFromUrl(target));
      if (who == null) throw bad("Unknown participant.");
      f.addProperty("_user_id", id(who));
    } else {
      // A participant target must belong to one of the caller's own appointments.
      JsonObject[] ap = participant(idFromUrl(target), c.me);
      a = ownAppt(c.me, ap[0]);
      who = ap[1];
      f.addProperty("_appointment_id", id(a));
      f.addProperty("_participant_id", id(who));
      f.add("_user_id", who.get("user_id"));
    }
    f.addProperty("participant_email", s(who, "email"));
    f.addProperty("participant_name", name(who));
    // The same form may not be assigned twice unanswered to the same e-mail for the same
    // appointment and contact.
    if (!db.where("assignments", x -> !b(x, "is_deleted") && !answered(x) && i(x, "_form_id") == id(t) && i(x, "_appointment_id") == i(f, "_appointment_id")
        && i(x, "_contact_id") == i(f, "_contact_id") && s(who, "email").equalsIgnoreCase(s(x, "participant_email"))).isEmpty())
      throw bad("This form is already assigned and not yet answered.");
    JsonArray reqs = new JsonArray();
    // Each signer type of the template adds a requirement: "staff" is signed by the assigning
    // provider, every other type by the assignee.
    for (JsonElement e : arr(t, "_signers"))
      reqs.add(obj("id", db.next("sigreq"), "form_assignment", id(f), "type", e.getAsString(), "signature", null, "relationship", null,
          "additional_signer", null, "_signer_id", "staff".equals(e.getAsString()) ? id(c.me) : f.get("_user_id")));
    f.add("signature_requirements", reqs);
    db.put("assignments", f);
    // The assignee is notified only when they have an account.
    s.notify(i(f, "_user_id") == 0 ? List.of() : List.of(i(f, "_user_id")), a == null ? 0 : i(a, "message_thread_id"), a == null ? 0 : id(a), FORM_ASSIGNED, id(c.me));
    return created(c, formView(f, c.me));
  }

  /** Stores a participant's answers (PATCH and the web form share this). */
  void submitAnswers(JsonObject f, JsonObject me, JsonArray response) {
    // Only the assignee may answer, and only once.
    if (i(f, "_user_id") != id(me)) throw bad("Only the person this form was assigned to can answer it.");
    if (answered(f)) throw bad("This form has already been submitted.");
    List<JsonObject> fields = objs(o(template(f), "schema").getAsJsonArray("fields"));
    // Answers are positional: one per schema field, in field order.
    if (response.size() != fields.size()) throw bad("response must hold one answer per field (" + fields.size() + ").");
    for (int n = 0; n < fields.size(); n++) {
      JsonElement ans = response.get(n);
      if (QUESTION_TYPES.contains(s(fields.get(n), "type")) && !b(fields.get(n), "optional") && (ans.isJsonNull() || ans.getAsString().isBlank()))
        throw bad("Please answer every required question (" + s(fields.get(n), "question") + ").");
    }
    JsonArray clean = new JsonArray();
    // Answers are stored as strings, with JSON null becoming "".
    response.forEach(e -> clean.add(e.isJsonNull() ? "" : e.getAsString()));
    f.add("response", clean);
    f.addProperty("completed_at", nowIso());
    f.addProperty("completed_by_name", name(me));
    formChanged(f, me);
  }

  void formChanged(JsonObject f, JsonObject me) {
    JsonObject a = db.get("appointments", i(f, "_appointment_id"));
    // finalized_on is set once, the first time the form is complete, and never moved afterwards.
    if (formStatus(f).equals("Complete") && s(f, "finalized_on") == null) f.addProperty("finalized_on", nowIso());
    // The assigner and everyone on the form's appointment are notified.
    List<Integer> to = new ArrayList<>(List.of(i(f, "_assigned_by")));
    if (a != null) to.addAll(involvedUsers(a));
    s.notify(to, i(a, "message_thread_id"), id(a), APPOINTMENT_CHANGED, id(me));
  }

  MockResponse patchAssignment(Ctx c, Matcher m) {
    JsonObject f = assignment(c, m), b = c.body();
    // An is_deleted in the body takes precedence over any response; only providers may unassign.
    if (b.has("is_deleted")) {
      if (!isProvider(c.me)) throw bad("Only the provider can unassign a form.");
      f.addProperty("is_deleted", b(b, "is_deleted"));
      formChanged(f, c.me);
      return ok(c, obj("id", id(f), "is_deleted", b(f, "is_deleted")));
    }
    if (!b.has("response") || !b.get("response").isJsonArray()) throw bad("response is required.");
    submitAnswers(f, c.me, b.getAsJsonArray("response"));
    return ok(c, formView(f, c.me));
  }

  MockResponse addFormAttachment(Ctx c, Matcher m) {
    // The form must be visible to the caller and the file uploaded before the attachment is
    // stored.
    JsonObject b = c.body(), f = db.get("assignments", i(b, "form_assignment"));
    if (!assignmentVisible(f, c.me)) throw bad("Unknown form_assignment.");
    fileOrBad(s(b, "file_key"));
    return created(c, obj("id", id(db.put("formattachments", obj("_form_assignment", id(f), "display_name", s(b, "display_name"),
        "created_at", nowIso(), "_file_key", s(b, "file_key"), "_uploader_id", id(c.me))))));
  }

  MockResponse formAttachmentDownload(Ctx c, Matcher m) {
    JsonObject x = db.get("formattachments", g(m));
    if (x == null || !assignmentVisible(db.get("assignments", i(x, "_form_assignment")), c.me)) throw notFound();
    // fileLink percent-encodes each path part of the key: "uploads/attachment/u/scan 1.pdf" gives
    // "/files/uploads/attachment/u/scan%201.pdf".
    return ok(c, obj("url", fileLink(s(x, "_file_key")), "display_name", s(x, "display_name")));
  }

  /** Signs requirement rid of a form with the given names and uploaded signature image (file key). */
  JsonObject sign(JsonObject me, int rid, String first, String last, String fileKey) {
    // Searches every assignment for the requirement id; a deleted form or another signer gives
    // 404, a second signature 400.
    for (JsonObject f : db.all("assignments"))
      for (JsonObject r : objs(arr(f, "signature_requirements"))) {
        if (id(r) != rid) continue;
        if (b(f, "is_deleted") || i(r, "_signer_id") != id(me)) throw notFound();
        if (o(r, "signature") != null) throw bad("This signature was already given.");
        if (blank(first) || blank(last)) throw bad("first_name and last_name are required.");
        fileOrBad(fileKey);
        // The stored signature links to the uploaded image and may complete the form through
        // formChanged.
        r.add("signature", obj("created_at", nowIso(), "uploader", id(me), "first_name", first, "last_name", last, "email", s(me, "email"),
            "ip_address", "127.0.0.1", "title", null, "registration", null, "signature_url", fileLink(fileKey)));
        formChanged(f, me);
        return o(r, "signature");
      }
    throw notFound();
  }

  // ---- my health (client records) ----
  List<JsonObject> records(JsonObject me) { return db.where("clientrecords", r -> i(r, "_user_id") == id(me)); }

  /**
   * client_record_uuid must be one of the caller's records, else 404; a leading "-" in order sorts
   * newest first by that date, a plain key by its text, and null leaves store order.
   */
  List<JsonObject> records(Ctx c, String table, String order) {
    String uuid = myRecord(c.me, c.q("client_record_uuid"), true);
    List<JsonObject> l = db.where(table, x -> uuid.equals(s(x, "_client_record")));
    if (order != null && order.startsWith("-")) l.sort(byDate(x -> date(x, order.substring(1)), true));
    else if (order != null) l.sort(Comparator.comparing(x -> nz(s(x, order))));
    return l;
  }

  String myRecord(JsonObject me, String id, boolean notFound) {
    // A missing id matches no record and fails too; the flag picks 404 or 400.
    if (records(me).stream().noneMatch(r -> s(r, "id").equals(id))) throw notFound ? notFound() : bad("Unknown client record.");
    return id;
  }

  static boolean mustSign(JsonObject d, JsonObject me) {
    // A document needs the user's signature while one of their requirements has no
    // signed_date_time.
    return objs(arr(d, "gmp_document_signature_requirements")).stream().anyMatch(r -> i(r, "_signer_id") == id(me) && s(r, "signed_date_time") == null);
  }
  /**
   * A document without an end date stays active.
   */
  static boolean activePlan(JsonObject d) { Instant end = date(d, "document_end_date"); return end == null || end.isAfter(now()); }

  MockResponse gmpDocuments(Ctx c, Matcher m) {
    // Boolean filters read "true" in any case as true and any other value as false.
    String type = c.q("document_type"), active = c.q("is_active"), complete = c.q("is_complete");
    if (type != null && !Set.of("treatment_plan", "document").contains(type)) throw bad("document_type must be treatment_plan or document.");
    List<JsonObject> l = sorted("gmpdocuments", d -> i(d, "_user_id") == id(c.me) && (type == null || type.equals(s(d, "document_type")))
        && (active == null || Boolean.parseBoolean(active) == activePlan(d))
        && (complete == null || Boolean.parseBoolean(complete) == "document_completed".equals(s(d, "status"))), "created_at", true);
    return ok(c, page(c, map(l, d -> {
      // has_signing_permission is added to copies of the requirements, so stored documents stay
      // unchanged.
      JsonObject v = d.deepCopy();
      objs(arr(v, "gmp_document_signature_requirements")).forEach(r -> r.addProperty("has_signing_permission", i(r, "_signer_id") == id(c.me)));
      return v;
    }), 10));
  }

  MockResponse actionRequiredCount(Ctx c, Matcher m) {
    // The three counts split the documents the caller must sign into non-plans, active plans and
    // archived plans.
    List<JsonObject> l = db.where("gmpdocuments", d -> mustSign(d, c.me));
    Predicate<JsonObject> plan = d -> "treatment_plan".equals(s(d, "document_type"));
    return ok(c, obj("action_required_clinical_forms_signature_count", l.stream().filter(plan.negate()).count(),
        "action_required_active_treatment_plans_signature_count", l.stream().filter(plan.and(Api::activePlan)).count(),
        "action_required_archived_treatment_plans_signature_count", l.stream().filter(plan.and(d -> !activePlan(d))).count()));
  }

  MockResponse restrictions(Ctx c, Matcher m) {
    String rid = myRecord(c.me, c.q("client_record_id"), false);
    return ok(c, page(c, sorted("restrictions", r -> rid.equals(s(r, "client_record_id")), "created_at", true), 10));
  }

  MockResponse requestRestriction(Ctx c, Matcher m) {
    // The caller's organization must allow restriction requests, and the record must be the
    // caller's (400 otherwise).
    if (!b(orgOf(c.me), "_data_request_restrictions_enabled")) throw bad("Restriction requests are not enabled for this organization.");
    String rid = myRecord(c.me, s(c.body(), "client_record_id"), false), body = s(c.body(), "body"), now = nowIso();
    if (blank(body)) throw bad("Please describe the restriction you are requesting.");
    // The request is passed on to the client's record as it is received, so it is processed now (the app dates it by processed_at).
    return created(c, db.put("restrictions", obj("id", UUID.randomUUID().toString(), "client_record_id", rid, "body", body.trim(),
        "processed_at", now, "created_at", now, "updated_at", now, "_user_id", id(c.me))));
  }

  MockResponse exportRequests(Ctx c, Matcher m) {
    String rid = myRecord(c.me, c.q("client_record_id"), false);
    return ok(c, page(c, sorted("exportrequests", r -> rid.equals(s(r, "client_record_id")), "created_at", true), 10));
  }

  /** A summary-of-care export of the whole history, or of a date range (MM-dd-yyyy, both ends). */
  MockResponse requestExport(Ctx c, Matcher m) {
    // The caller's organization must allow exports; without dates the export covers the whole
    // history.
    if (!b(orgOf(c.me), "_ccda_request_enabled")) throw bad("Data export requests are not enabled for this organization.");
    JsonObject b = c.body();
    String rid = myRecord(c.me, s(b, "client_record_id"), false), start = s(b, "start_date"), end = s(b, "end_date"), now = nowIso();
    // A date range is asked for as soon as either date is present and not null, and then both are
    // required.
    boolean range = b.has("start_date") && !b.get("start_date").isJsonNull() || b.has("end_date") && !b.get("end_date").isJsonNull();
    if (range && (blank(start) || blank(end))) throw bad("Please select both a start and an end date.");
    if (range) {
      // STRICT with uuuu rejects dates that don't exist, such as a 30th of February; equal start
      // and end dates are allowed.
      DateTimeFormatter f = DateTimeFormatter.ofPattern("MM-dd-uuuu").withResolverStyle(ResolverStyle.STRICT);
      LocalDate from, to;
      try { from = LocalDate.parse(start, f); to = LocalDate.parse(end, f); } catch (DateTimeParseException e) { throw bad("Dates must be written MM-DD-YYYY."); }
      if (from.isAfter(to)) throw bad("The start date must not be after the end date.");
    }
    return created(c, db.put("exportrequests", obj("id", UUID.randomUUID().toString(), "client_record_id", rid, "document_type", "summary_of_care",
        "start_date", range ? start : null, "end_date", range ? end : null, "created_at", now, "_user_id", id(c.me))));
  }

  // ---- billing ----
  JsonObject statement(JsonObject me, String id) {
    // A statement is found only through one of the caller's client records; anyone else gets 404.
    JsonObject st = db.get("statements", id);
    if (st == null || records(me).stream().noneMatch(r -> s(r, "id").equals(s(st, "client_record")))) throw notFound();
    return st;
  }

  MockResponse statements(Ctx c, Matcher m) {
    List<String> recs = records(c.me).stream().map(r -> s(r, "id")).toList();
    // Cancelled statements are left out; each copy embeds its last payment, successful or not.
    return ok(c, list(map(sorted("statements", st -> recs.contains(s(st, "client_record")) && s(st, "cancelled_at") == null, "created_at", true), st -> {
      JsonObject v = st.deepCopy();
      v.add("last_payment", db.get("payments", s(st, "_last_payment_id")));
      return v;
    })));
  }

  MockResponse payments(Ctx c, Matcher m) {
    String rid = c.q("client_record_id");
    // client_record_id narrows to one of the caller's records; an id that isn't theirs simply
    // gives no payments.
    List<String> recs = records(c.me).stream().map(r -> s(r, "id")).filter(r -> rid == null || r.equals(rid)).toList();
    return ok(c, page(c, sorted("payments", p -> recs.contains(s(p, "_client_record")), "payment_date", true), 10));
  }

  /** The billing stand-in: declined (402) unless a test called setPaymentsApproved(true); the attempt is recorded either way. */
  MockResponse pay(Ctx c, Matcher m) {
    JsonObject b = c.body(), st = statement(c.me, s(b, "statement"));
    double amount = d(b, "amount");
    String token = s(b, "stripe_token"), pid = UUID.randomUUID().toString();
    if (amount <= 0) throw bad("The amount must be greater than zero.");
    // 0.005 of rounding slack: on a 50.00 balance, 50.004 passes and 50.01 is rejected.
    if (amount > d(st, "amount") + 0.005) throw bad("The amount is more than the balance owing (" + money(d(st, "amount")) + ").");
    // payment_attempt must match the statement's current one, which changes after every successful
    // payment, so a repeated submit is refused.
    if (!String.valueOf(s(b, "payment_attempt")).equals(s(st, "payment_attempt"))) throw bad("This payment attempt is no longer valid; reload the statement.");
    if (blank(token) && s(c.me, "stripe_customer_id") == null) throw bad("No payment method on file.");
    boolean approved = s.paymentsApproved();
    // The payment row and the statement's last-payment link are written before the decline, so a
    // declined attempt is listed too.
    db.put("payments", obj("id", pid, "_statement", s(st, "id"), "_client_record", s(st, "client_record"), "currency", s(st, "currency"), "amount", amount,
        "status", approved ? "successful" : "failed", "patient_receipt_url", approved ? "/api/gmppayments/" + pid + "/receipt/" : null,
        "payment_date", nowIso(), "payment_attempt", s(st, "payment_attempt"),
        "_card_last4", blank(token) ? s(c.me, "_card_last4") : token.matches(".*\\d{4}$") ? token.substring(token.length() - 4) : null));
    st.addProperty("_last_payment_id", pid);
    st.addProperty("modified_at", nowIso());
    if (!approved) throw new Bad(402, "Your card was declined.");
    // The balance is rounded to cents: 50.00 minus 19.99 leaves 30.01.
    st.addProperty("amount", Math.round((d(st, "amount") - amount) * 100) / 100.0);
    st.addProperty("payment_attempt", "pa-" + UUID.randomUUID());
    // The app reads the answer as the charge's processing state: "pending" (being processed) or a failure.
    return created(c, obj("status", "pending"));
  }

  static List<String> statementLines(JsonObject st, List<String> head) {
    // Each _lines entry is a [label, amount] pair; the total adds the amounts in the statement's
    // currency.
    List<String> lines = new ArrayList<>(head);
    String cur = nz(s(st, "currency")).toUpperCase(Locale.ROOT);
    double total = 0;
    for (JsonElement e : arr(st, "_lines")) {
      JsonArray l = e.getAsJsonArray();
      lines.add("  " + l.get(0).getAsString() + ": " + money(l.get(1).getAsDouble()) + " " + cur);
      total += l.get(1).getAsDouble();
    }
    lines.add("Total charges: " + money(total) + " " + cur);
    return lines;
  }

  MockResponse statementPdf(Ctx c, Matcher m) {
    JsonObject st = statement(c.me, m.group(1));
    String cur = " " + nz(s(st, "currency")).toUpperCase(Locale.ROOT);
    List<String> lines = statementLines(st, List.of("Statement " + s(st, "qualifacts_statement_id"), "Client: " + s(st, "client_name") + "  (account " + s(st, "qualifacts_account_id") + ")",
        "Issued: " + s(st, "created_at") + "   Due by: " + s(st, "due_by"), "Charges:"));
    // Only successful payments of this statement are listed before the balance.
    db.where("payments", p -> s(st, "id").equals(s(p, "_statement")) && "successful".equals(s(p, "status")))
        .forEach(p -> lines.add("Payment received " + s(p, "payment_date") + ": -" + money(d(p, "amount")) + cur));
    lines.add("Balance due: " + money(d(st, "amount")) + cur);
    return bytes(200, "application/pdf", Pdf.page(lines));
  }

  MockResponse receiptPdf(Ctx c, Matcher m) {
    // Only successful payments have receipts, and the statement must belong to the caller.
    JsonObject p = db.get("payments", m.group(1));
    if (p == null || !"successful".equals(s(p, "status"))) throw notFound();
    JsonObject st = statement(c.me, s(p, "_statement"));
    return bytes(200, "application/pdf", Pdf.page(statementLines(st, List.of("Payment receipt", "Receipt no. " + s(p, "id"),
        "Statement " + s(st, "qualifacts_statement_id") + " for " + s(st, "client_name"), "Paid on: " + s(p, "payment_date"),
        "Amount paid: " + money(d(p, "amount")) + " " + nz(s(p, "currency")).toUpperCase(Locale.ROOT),
        "Card: " + (s(p, "_card_last4") == null ? "on file" : "ending " + s(p, "_card_last4")), "Statement charges:"))));
  }

  // ---- notifications ----
  MockResponse pushToken(Ctx c, Matcher m) {
    // The id must be the caller's profile id; the whole body is stored as the caller's push
    // settings.
    if (g(m) != i(o(c.me, "profile"), "id")) throw notFound();
    JsonObject b = c.body();
    c.me.add("_push", b);
    return ok(c, obj("id", g(m), "notification_token", s(b, "notification_token")));
  }

  JsonObject pushPrefs(JsonObject me) {
    // The first read creates the defaults, so a GET can add a row.
    return db.where("pushprefs", p -> i(p, "_user_id") == id(me)).stream().findFirst().orElseGet(() -> db.put("pushprefs", obj("_user_id", id(me), "enabled", true,
        "push", obj("enabled", true, "valid_options", List.of("new_message_received", "appointment_1_hour_reminder"), "blocklist", List.of()))));
  }

  MockResponse savePushPrefs(Ctx c, Matcher m) {
    // Every blocklisted type must be one of the stored valid options, compared as exact JSON
    // values.
    JsonObject cur = pushPrefs(c.me), push = o(c.body(), "push");
    if (push == null) throw bad("push is required.");
    for (JsonElement e : arr(push, "blocklist"))
      if (!arr(o(cur, "push"), "valid_options").contains(e)) throw bad("Unknown notification type: " + e.getAsString());
    cur.addProperty("enabled", b(c.body(), "enabled"));
    o(cur, "push").addProperty("enabled", b(push, "enabled"));
    o(cur, "push").add("blocklist", arr(push, "blocklist"));
    // Saving marks the preferences as confirmed, which landing reports back.
    c.me.addProperty("_has_confirmed_notification_preferences", true);
    return created(c, cur);
  }

  JsonObject userPrefs(Ctx c, Matcher m) {
    // A preference row must belong to the caller, else 404.
    JsonObject p = db.get("usernotifprefs", g(m));
    if (p == null || i(p, "_user_id") != id(c.me)) throw notFound();
    return p;
  }

  MockResponse saveUserPrefs(Ctx c, Matcher m) {
    JsonObject p = userPrefs(c, m), b = c.body();
    JsonArray phones = arr(b, "phone_numbers");
    for (JsonElement e : phones) if (!e.getAsString().matches("\\+?[0-9 ()-]{7,20}")) throw bad("Invalid phone number: " + e.getAsString());
    // Each phone must match the same pattern as contact phones, and SMS needs at least one phone.
    if (b(b, "use_sms") && phones.isEmpty()) throw bad("A phone number is needed for SMS notifications.");
    for (String k : List.of("use_email", "use_sms", "use_voice")) p.addProperty(k, b(b, k));
    p.add("phone_numbers", phones);
    return ok(c, p);
  }
}
