// Part of the stand-in for the lab's middleware, used in tests and local runs (not the real server).
package backend;

import static backend.Store.GSON;
import static backend.Store.copyText;
import static backend.Store.obj;
import static backend.Store.s;
import static backend.Store.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * One handler per request code (TCD) the app sends through WebCall. Each takes the request's
 * TMG as a JSON object and returns the reply's TMG text in the form the app's reply handler
 * reads. Answers are computed from the Store; callers hold the Store's lock.
 */
final class Handlers {

    private static final Set<String> PENDING = Set.of("assigned", "accepted", "processing");
    private static final Set<String> CANCELLED = Set.of("cancelled", "rejected");
    private static final Set<String> STATUS_CHANGES = Set.of("accepted", "rejected", "processing", "cancelled");

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<JsonObject, String>> byCode = new HashMap<>();

    Handlers(Store store) {
        this.store = store;
        // start-up, login, dashboard
        byCode.put("70540", r -> data(List.of(store.version)));
        byCode.put("90001", this::login);
        byCode.put("70382", r -> data(store.categories));
        byCode.put("8003", r -> assetPath());
        byCode.put("70130", this::counts);
        byCode.put("70124", r -> orders(r, PENDING));
        byCode.put("70301", r -> orders(r, Set.of("completed")));
        byCode.put("70300", r -> orders(r, CANCELLED));
        byCode.put("70362", this::catalogue);
        byCode.put("70364", this::packageTestDetails);
        byCode.put("70437", this::todaysSelfie);
        byCode.put("11112", this::upload);
        byCode.put("70436", this::punchIn);
        byCode.put("8007", this::deleteFiles);
        byCode.put("70530", this::unreadRatings);
        byCode.put("70531", this::markRatingsRead);
        // order status, calls, payment
        byCode.put("70009", this::statusChange);
        byCode.put("70127", this::cancelNote);
        byCode.put("400066", r -> logged("orderUpdates", r, "1"));
        byCode.put("70122", this::complete);
        byCode.put("70544", r -> logged("completions", r, "1"));
        byCode.put("70545", r -> logged("collections", r, "1"));
        byCode.put("8013", this::paymentLink);
        byCode.put("8012", this::qrCode);
        byCode.put("70546", this::paymentStatus);
        byCode.put("70527", r -> logged("calls", r, "1"));
        byCode.put("70542", r -> logged("calls", r, store.order(s(r, "orderId")) == null ? "0" : "1"));
        byCode.put("50006", this::timeSlots);
        byCode.put("70212", this::updatePatient);
        byCode.put("11117", this::referralDoctors);
        byCode.put("70389", r -> packageTests(r, false));
        byCode.put("", r -> packageTests(r, true));
        // order creation and customer registration
        byCode.put("980037", r -> s(r, "mobilenumber").matches("\\d{10}") ? "1" : "0");
        byCode.put("40002", this::sendOtp);
        byCode.put("980038", this::validateOtp);
        byCode.put("980024", this::userRecord);
        byCode.put("980018", this::membersOf);
        byCode.put("980017", this::registerMember);
        byCode.put("980016", this::registerUser);
        byCode.put("70126", this::createOrder);
    }

    /** The reply TMG for a request code, or null when the code has no handler. */
    String handle(String tcd, String tmg) {
        Function<JsonObject, String> h = byCode.get(tcd);
        if (h == null) {
            return null;
        }
        JsonObject req = obj("_raw", tmg);
        try {
            JsonElement e = JsonParser.parseString(tmg);
            req = e.isJsonObject() ? e.getAsJsonObject() : req;
        } catch (RuntimeException notJson) {
            // handlers that take text read _raw
        }
        return h.apply(req);
    }

    // ---- helpers ----

    /** {"data":[...]}, the shape the app reads through Util.getReplyData. */
    static String data(Iterable<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("data", a);
        return GSON.toJson(o);
    }

    private static List<String> csv(String text) {
        List<String> out = new ArrayList<>();
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    private String logged(String kind, JsonObject r, String answer) {
        store.record(kind, r.deepCopy());
        return answer;
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private String refName(String doctorId) {
        JsonObject d = Store.first(store.doctors, x -> s(x, "id").equals(doctorId));
        return d == null ? "" : s(d, "description");
    }

    // ---- start-up, login, dashboard ----

    /** A bare array of one row: result "TRUE" with the user's fields, or the refusal text. */
    private String login(JsonObject r) {
        JsonObject u = store.userByLogin(s(r, "email"));
        JsonObject row = obj("result", "Invalid username or password");
        try {
            if (u != null && md5(s(u, "password")).equalsIgnoreCase(s(r, "password"))) {
                row = obj("result", "TRUE");
                copyText(row, u, "user_type", "id", "reference_id", "userName", "mobileNo", "city_id", "branch_id");
            }
        } catch (Exception noMd5) {
            throw new IllegalStateException(noMd5);
        }
        return GSON.toJson(List.of(row));
    }

    private String assetPath() {
        List<String> pairs = new ArrayList<>();
        store.assetPath.entrySet().forEach(e -> pairs.add(e.getKey() + "=" + e.getValue().getAsString()));
        return String.join("|", pairs);
    }

    /** COMPLETED counts today's completed orders, the ones the Completed tab lists. */
    private String counts(JsonObject r) {
        int today = 0, added = 0, pending = 0, cancel = 0;
        JsonObject tech = store.technician(s(r, "id"));
        for (JsonObject o : store.ordersOf(s(r, "id"))) {
            String st = s(o, "status");
            today += st.equals("completed") && s(o, "completed_date").equals(Store.today()) ? 1 : 0;
            pending += PENDING.contains(st) ? 1 : 0;
            cancel += CANCELLED.contains(st) ? 1 : 0;
            added += tech != null && s(o, "created_by").equals(s(tech, "id")) ? 1 : 0;
        }
        return data(List.of(obj("COMPLETED", today, "ADDED", added, "REASSIGN", 0, "ASSIGNED", pending,
                "CANCEL", cancel, "DAY_COMPLETED", today)));
    }

    /** Orders of a technician (id = login reference_id), optionally by completion date range. */
    private String orders(JsonObject r, Set<String> statuses) {
        String from = s(r, "startDate"), to = s(r, "endDate");
        return data(where(store.ordersOf(s(r, "id")), o -> statuses.contains(s(o, "status"))
                && (from.isEmpty() || s(o, "completed_date").compareTo(from) >= 0)
                && (to.isEmpty() || s(o, "completed_date").compareTo(to) <= 0)));
    }

    private String catalogue(JsonObject r) {
        return data(where(store.catalogue, p -> s(r, "categoryid").equalsIgnoreCase(s(p, "testType"))
                && p.getAsJsonArray("branches").toString().contains("\"" + s(r, "branch_idd") + "\""))
                .stream().map(p -> Store.copy(p, "branches", "description")).collect(Collectors.toList()));
    }

    private JsonObject packageByCode(String code) {
        JsonObject p = store.product(code, "");
        return p != null && "PACKAGE".equalsIgnoreCase(s(p, "TYPE")) ? p : null;
    }

    /** The catalogue's test entries of a package (same category first); none for an unknown code. */
    private List<JsonObject> testsOfPackage(String packageCode) {
        JsonObject pack = packageByCode(packageCode);
        List<JsonObject> out = new ArrayList<>();
        for (String code : pack == null ? List.<String>of() : csv(s(pack, "test_code"))) {
            JsonObject t = store.product(code, s(pack, "testType"));
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }

    /** Per package code: test_details, the package's tests as comma-joined JSON objects. */
    private String packageTestDetails(JsonObject r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String code : csv(s(r, "pcode"))) {
            List<String> details = new ArrayList<>();
            for (JsonObject t : testsOfPackage(code)) {
                details.add(GSON.toJson(obj("test_code", s(t, "testCode"), "sub_category", s(t, "deptCode"),
                        "availability", s(t, "availability_id"), "sub_category_name", s(t, "deptName"))));
            }
            if (packageByCode(code) != null) {
                rows.add(obj("testCode", s(packageByCode(code), "testCode"), "test_details", String.join(",", details)));
            }
        }
        return data(rows);
    }

    /** 70389 (contents: name + the package's description) or the empty code (tests of a package). */
    private String packageTests(JsonObject r, boolean full) {
        JsonObject pack = packageByCode(s(r, "package_code"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : testsOfPackage(s(r, "package_code"))) {
            rows.add(full ? obj("id", t.get("id").getAsInt(), "testCode", s(t, "testCode"), "testName", s(t, "testName"),
                    "deptCode", s(t, "deptCode"), "deptName", s(t, "deptName"), "testType", s(t, "testType"),
                    "availabilityid", t.get("availability_id").getAsInt(), "fasting", s(t, "fasting"))
                    : obj("testName", s(t, "testName"), "description", s(pack, "description")));
        }
        return data(rows);
    }

    private String todaysSelfie(JsonObject r) {
        return data(where(store.log("selfies"),
                sf -> s(sf, "user_id").equals(s(r, "user_id")) && s(sf, "punch_in_date").equals(Store.today())));
    }

    /**
     * Stores an uploaded image and answers its new file name. The base64 member comes as
     * "data:image/png;base64,..." (selfie), as URL-encoded bare base64, or as
     * "image=data:image/png;base64,..." with line breaks.
     */
    private String upload(JsonObject r) {
        String value = r.has("base64") ? s(r, "base64") : s(r, "_raw");
        String format = value.startsWith("image=") ? "form" : value.contains("%") ? "urlencoded" : "dataurl";
        String text = value.contains("base64,") ? value.substring(value.indexOf("base64,") + 7) : value;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(BackendServer.percentDecode(text).replaceAll("\\s", ""));
        } catch (IllegalArgumentException bad) {
            return "0";
        }
        if (bytes.length == 0) {
            return "0";
        }
        boolean jpeg = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
        String name = "IMG_" + Store.today().replace("-", "") + "_" + store.newId() + (jpeg ? ".jpg" : ".png");
        store.files.put(name, bytes);
        store.record("uploads", obj("fileName", name, "bytes", bytes.length, "format", format));
        return name;
    }

    /** Records today's selfie of the user (a re-capture replaces it). */
    private String punchIn(JsonObject r) {
        String user = s(r, "user_id"), file = s(r, "punch_in_file");
        if (user.isEmpty() || !store.files.containsKey(file)) {
            return "0";
        }
        store.log("selfies").removeIf(sf -> s(sf, "user_id").equals(user) && s(sf, "punch_in_date").equals(Store.today()));
        store.record("selfies", obj("user_id", user, "user_type", s(r, "user_type"), "branch_id", s(r, "branch_id"),
                "fileIn", file, "punch_in_date", Store.today()));
        return "1";
    }

    private String deleteFiles(JsonObject r) {
        List<String> names = csv(s(r, "fileName"));
        names.forEach(store.files::remove);
        return names.isEmpty() ? "0" : "1";
    }

    private String unreadRatings(JsonObject r) {
        return data(where(store.ratings, rt -> s(rt, "techId").equals(s(r, "id")) && !rt.get("read").getAsBoolean())
                .stream().map(rt -> Store.copy(rt, "read")).collect(Collectors.toList()));
    }

    private String markRatingsRead(JsonObject r) {
        List<JsonObject> marked = where(store.ratings, rt -> csv(s(r, "feedbackid")).contains(s(rt, "id")));
        marked.forEach(rt -> rt.addProperty("read", true));
        return marked.isEmpty() ? "0" : "1";
    }

    // ---- order status, calls, payment ----

    private String statusChange(JsonObject r) {
        JsonObject o = store.order(s(r, "id"));
        if (o == null || !PENDING.contains(s(o, "status")) || !STATUS_CHANGES.contains(s(r, "status"))) {
            return "0";
        }
        copyText(o, r, "status", "flag", "reason", "modifier");
        return "1";
    }

    private String cancelNote(JsonObject r) {
        JsonObject o = store.order(s(r, "orderId"));
        if (o == null) {
            return "0";
        }
        o.addProperty("description", s(r, "descabout"));
        return logged("cancelNotes", r, "1");
    }

    /** Collection and payment: stores what the app sends, status completed, completed today. */
    private String complete(JsonObject r) {
        JsonObject o = store.order(s(r, "id"));
        if (o == null || !PENDING.contains(s(o, "status"))) {
            return "0";
        }
        copyText(o, r, "payment_type", "description", "no_tubes", "serial_no", "payment_amt", "payment_status",
                "order_amount", "pos_amt", "cash_amt", "flag", "sch_slot", "hc_charge", "prandial", "disposal", "test",
                "modifier");
        o.addProperty("status", "completed");
        o.addProperty("completed_date", Store.today());
        store.deriveTestCodes(o);
        return "1";
    }

    private String paymentLink(JsonObject r) {
        JsonObject o = store.order(s(r, "order_id"));
        if (o == null) {
            return "0";
        }
        String link = "https://api-server.example/stub/paylink?order=" + s(o, "id");
        store.record("paymentLinks", obj("order_id", s(o, "id"), "phone_no", s(o, "phone_no"), "link", link));
        return "Payment link sent to " + s(o, "phone_no") + ": " + link;
    }

    private String qrCode(JsonObject r) {
        JsonObject o = store.order(s(r, "order_id"));
        if (o == null) {
            return "0";
        }
        JsonObject reply = new JsonObject();
        reply.add("qrObject", obj("image_url", "https://api-server.example/stub/qr.png?order=" + s(o, "id")));
        return GSON.toJson(reply);
    }

    /** "Success" once a test marked the order paid (POST /stub/pay), else "Inprogress". */
    private String paymentStatus(JsonObject r) {
        JsonObject o = store.order(s(r, "order_id"));
        return data(o == null ? List.of() : List.of(obj("payment_status",
                s(o, "button_PaymentStatus").equals("Success") ? "Success" : "Inprogress")));
    }

    /** Slots of an availability id on a date, less those booked by orders not cancelled. */
    private String timeSlots(JsonObject r) {
        String avail = s(r, "availabilityid"), date = s(r, "schdate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.slots.has(avail) ? store.slots.getAsJsonArray(avail) : new JsonArray()) {
            String slotId = s(e.getAsJsonObject(), "slot_id");
            boolean booked = false;
            for (JsonObject o : store.orders) {
                for (JsonElement t : CANCELLED.contains(s(o, "status")) ? new JsonArray() : Store.slotItems(s(o, "sch_slot"))) {
                    JsonObject item = t.getAsJsonObject();
                    booked |= s(item, "ac").equals(avail) && s(item, "date").equals(date) && s(item, "sloid").equals(slotId);
                }
            }
            if (!booked) {
                rows.add(e.getAsJsonObject());
            }
        }
        return data(rows);
    }

    private String updatePatient(JsonObject r) {
        JsonObject o = store.order(s(r, "id"));
        if (o == null) {
            return "0";
        }
        copyText(o, r, "name", "email_id", "age", "dob", "address", "gender", "ref_doctor", "modifier");
        if (r.has("referralform")) {
            o.addProperty("referral_form", s(r, "referralform"));
        }
        if (r.has("ref_doctor")) {
            o.addProperty("ref_name", refName(s(r, "ref_doctor")));
        }
        return "1";
    }

    /** Referral doctors whose description matches the SQL LIKE pattern sent (e.g. "%men%"). */
    private String referralDoctors(JsonObject r) {
        StringBuilder regex = new StringBuilder();
        for (char c : s(r, "description").toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        Pattern like = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        return data(where(store.doctors, d -> like.matcher(s(d, "description")).matches()));
    }

    // ---- order creation and customer registration ----

    private String sendOtp(JsonObject r) {
        String mobile = s(r, "mobilenumber");
        if (!mobile.matches("\\d{10}")) {
            return "0";
        }
        String otp = String.format("%04d", random.nextInt(10000));
        store.otps.put(mobile, otp);
        store.record("sms", obj("send_to", mobile, "msg", "Your OTP is " + otp + " " + s(r, "hashkey"), "via", "40002"));
        return "1";
    }

    /** [{otp_response, user_type (0 = staff mobile), id (0 = unknown mobile), random_string}]. */
    private String validateOtp(JsonObject r) {
        String mobile = s(r, "mobilenumber");
        boolean ok = !s(r, "otp").isEmpty() && s(r, "otp").equals(store.otps.get(mobile));
        JsonObject customer = store.customerByMobile(mobile);
        JsonObject row = obj("otp_response", ok ? 1 : 0,
                "user_type", store.isStaffMobile(mobile) ? 0 : customer == null ? 1 : Integer.parseInt(s(customer, "user_type")),
                "id", ok && customer != null ? customer.get("id").getAsInt() : 0);
        if (ok) {
            store.otps.remove(mobile);
            if (customer != null) {
                byte[] b = new byte[8];
                random.nextBytes(b);
                String rs = String.format("%016x", new BigInteger(1, b));
                store.randomStrings.put(mobile, rs);
                row.addProperty("random_string", rs);
            }
        }
        return GSON.toJson(List.of(row));
    }

    private String userRecord(JsonObject r) {
        String mobile = s(r, "mobilenumber");
        JsonObject c = store.customerByMobile(mobile);
        if (c == null || s(r, "random_string").isEmpty() || !s(r, "random_string").equals(store.randomStrings.get(mobile))) {
            return "0";
        }
        JsonObject row = Store.copy(c);
        row.addProperty("register_id", c.get("id").getAsInt());
        return GSON.toJson(List.of(row));
    }

    /** Members registered under a customer or (guests) under a technician. */
    private String membersOf(JsonObject r) {
        String reg = s(r, "register_id");
        if (reg.isEmpty()) {
            return "0";
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.members) {
            if (s(m, "register_id").equals(reg)) {
                JsonObject row = Store.copy(m);
                row.addProperty("member_id", m.get("id").getAsInt());
                row.addProperty("user_id", m.get("register_id").getAsInt());
                row.addProperty("status", 1);
                rows.add(row);
            }
        }
        return data(rows);
    }

    private String registerMember(JsonObject r) {
        String reg = s(r, "register_id"), name = s(r, "patient_name");
        if (!reg.matches("\\d+") || name.isEmpty()) {
            return "0";
        }
        if (Store.first(store.members, m -> s(m, "register_id").equals(reg) && s(m, "patient_name").equalsIgnoreCase(name)) != null) {
            return "-1";
        }
        int id = store.newId();
        store.members.add(obj("id", id, "register_id", Integer.parseInt(reg), "patient_name", name, "age", s(r, "age"),
                "dob", s(r, "dob"), "gender", s(r, "gender"), "mailID", s(r, "email"), "mobileNo", s(r, "mobilenumber")));
        return String.valueOf(id);
    }

    private String registerUser(JsonObject r) {
        String mail = s(r, "mailID");
        if (s(r, "userName").isEmpty()) {
            return "0";
        }
        if (Store.first(store.customers, c -> !mail.isEmpty() && mail.equalsIgnoreCase(s(c, "mailID"))) != null) {
            return "-1";
        }
        int id = store.newId();
        store.customers.add(obj("id", id, "user_type", "1", "userName", s(r, "userName"), "mobileNo", s(r, "mobilenumber"),
                "mailID", mail, "age", s(r, "age"), "dob", s(r, "dob"), "gender", s(r, "gender")));
        return String.valueOf(id);
    }

    /** A new order with the fields sent, assigned to the technician who created it (modifier). */
    private String createOrder(JsonObject r) {
        JsonObject tech = store.technician(s(r, "modifier"));
        if (s(r, "name").isEmpty() || s(r, "test").isEmpty() || tech == null) {
            return "0";
        }
        int id = store.newId();
        JsonObject o = obj("id", id);
        copyText(o, r, r.keySet().toArray(new String[0]));
        o.addProperty("status", s(r, "status").isEmpty() ? "assigned" : s(r, "status"));
        o.addProperty("assign_id", s(tech, "id"));
        o.addProperty("created_by", s(tech, "id"));
        o.addProperty("referral_form", s(r, "referralform"));
        o.addProperty("reference_id", s(r, "referenceid"));
        o.addProperty("ref_name", refName(s(r, "ref_doctor")));
        store.normaliseOrder(o);
        store.orders.add(o);
        return String.valueOf(id);
    }
}
