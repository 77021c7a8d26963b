// Part of the stand-in for the lab's middleware, used in tests and local runs (not the real server).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * In-memory state of the stand-in: the seed (users, customers, catalogue, slots, orders, ...)
 * plus everything the app and the tests did since the last load (uploads, OTPs, webhooks, SMS).
 * Callers synchronise on the instance. Seed text may hold {{today}}, {{today+N}}, {{today-N}},
 * replaced by dates (yyyy-MM-dd) when it is loaded.
 */
final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Gson PRETTY = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Path seedPath;

    JsonObject version;
    JsonObject assetPath;
    List<JsonObject> categories, users, customers, members, catalogue, ratings, doctors, orders;
    JsonObject slots;

    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> otps = new LinkedHashMap<>();
    final Map<String, String> randomStrings = new LinkedHashMap<>();
    /** What the app and the gateway clients did, by kind; shown by the admin state dump. */
    final Map<String, List<JsonObject>> logs = new LinkedHashMap<>();
    private int nextId;

    Store(Path seedPath) throws IOException {
        this.seedPath = seedPath;
        load();
    }

    /** (Re)reads the seed and forgets everything recorded since. */
    void load() throws IOException {
        JsonObject seed = JsonParser.parseString(withDates(Files.readString(seedPath, StandardCharsets.UTF_8)))
                .getAsJsonObject();
        version = seed.getAsJsonObject("version");
        assetPath = seed.getAsJsonObject("assetPath");
        slots = seed.getAsJsonObject("slots");
        categories = list(seed, "categories");
        users = list(seed, "users");
        customers = list(seed, "customers");
        members = list(seed, "members");
        catalogue = list(seed, "catalogue");
        ratings = list(seed, "ratings");
        doctors = list(seed, "referralDoctors");
        orders = list(seed, "orders");
        files.clear();
        otps.clear();
        randomStrings.clear();
        for (String kind : new String[]{"selfies", "uploads", "webhooks", "sms", "calls", "orderUpdates",
                "cancelNotes", "completions", "collections", "paymentLinks", "requests"}) {
            logs.put(kind, new ArrayList<>());
        }
        nextId = 5000;
        for (JsonObject o : orders) {
            normaliseOrder(o);
        }
    }

    private static String withDates(String text) {
        Matcher m = Pattern.compile("\\{\\{today([+-]\\d+)?}}").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            long shift = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
            m.appendReplacement(out, LocalDate.now().plusDays(shift).format(DAY));
        }
        return m.appendTail(out).toString();
    }

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(name)) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ---- small JSON helpers shared by the handlers ----

    /** The member as text: "" when absent or null, the JSON text when not a primitive. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A JSON object from alternating names and values (numbers stay numbers, the rest text). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) {
                o.addProperty((String) kv[i], (Number) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return o;
    }

    /** Copies the named members that from has, as text, into to. */
    static void copyText(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            if (from.has(k)) {
                to.addProperty(k, s(from, k));
            }
        }
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String d : drop) {
            c.remove(d);
        }
        return c;
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    synchronized int newId() {
        return ++nextId;
    }

    List<JsonObject> log(String kind) {
        return logs.get(kind);
    }

    void record(String kind, JsonObject entry) {
        entry.addProperty("at", now());
        logs.get(kind).add(entry);
    }

    // ---- lookups ----

    static <T> T first(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    static <T> List<T> where(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    JsonObject userByLogin(String login) {
        return first(users, u -> !login.isEmpty() && (login.equalsIgnoreCase(s(u, "username")) || login.equalsIgnoreCase(s(u, "email"))));
    }

    /** A staff user by login id or by reference_id (list requests send the latter). */
    JsonObject technician(String anyId) {
        return first(users, u -> !anyId.isEmpty() && (anyId.equals(s(u, "id")) || anyId.equals(s(u, "reference_id"))));
    }

    List<JsonObject> ordersOf(String anyId) {
        String assignee = technician(anyId) == null ? anyId : s(technician(anyId), "id");
        return where(orders, o -> assignee.equals(s(o, "assign_id")));
    }

    JsonObject order(String id) {
        return first(orders, o -> !id.isEmpty() && id.equals(s(o, "id")));
    }

    JsonObject category(String description) {
        return first(categories, c -> description.equalsIgnoreCase(s(c, "description")));
    }

    /** A catalogue entry by code, preferring the given category (testType). */
    JsonObject product(String code, String category) {
        List<JsonObject> found = where(catalogue, p -> code.equalsIgnoreCase(s(p, "testCode")));
        JsonObject same = first(found, p -> category.equalsIgnoreCase(s(p, "testType")));
        return same != null ? same : found.isEmpty() ? null : found.get(0);
    }

    JsonObject customerByMobile(String mobile) {
        return first(customers, c -> !mobile.isEmpty() && mobile.equals(s(c, "mobileNo")));
    }

    boolean isStaffMobile(String mobile) {
        return first(users, u -> !mobile.isEmpty() && mobile.equals(s(u, "mobileNo"))) != null;
    }

    // ---- orders ----

    /**
     * Fills an order so every TeamBean text field the app reads is present. A seed order may
     * give "items" ([{code, slot}]) instead of sch_slot/test; they are expanded here from the
     * catalogue, the slots and the category charges.
     */
    void normaliseOrder(JsonObject o) {
        String category = s(o, "user_category");
        JsonObject cat = category(category);
        if (o.has("items")) {
            buildSlots(o, o.remove("items").getAsJsonArray(), category, cat);
        }
        for (String k : new String[]{"name", "phone_no", "secondary_ph_no", "email_id", "address", "place", "city",
                "landmark", "age", "dob", "gender", "status", "flag", "reason", "sch_date", "sch_slot", "test",
                "user_category", "branch", "order_type", "payment_type", "payment_status", "no_tubes", "serial_no",
                "description", "ref_name", "reference_id", "referral_form", "test_tubename", "fasting",
                "lead_source", "button_PaymentStatus", "assign_id", "completed_date"}) {
            if (!o.has(k) || o.get(k).isJsonNull()) {
                o.addProperty(k, "");
            }
        }
        // ref_doctor too: the app parses it as a number (0 = no referral doctor)
        for (String k : new String[]{"order_amount", "payment_amt", "pos_amt", "cash_amt", "hc_charge", "prandial",
                "disposal", "order_lat", "order_lng", "ref_doctor"}) {
            if (s(o, k).isEmpty()) {
                o.addProperty(k, "0");
            }
        }
        // the order's charges, from its category (TeamBean's hamount, pamount, damount)
        for (String k : new String[]{"Hamount", "Pamount", "Damount"}) {
            String v = cat == null ? "0" : s(cat, k);
            o.addProperty(k.toLowerCase(), v.isEmpty() ? "0" : v);
        }
        deriveTestCodes(o);
    }

    private void buildSlots(JsonObject o, JsonArray items, String category, JsonObject cat) {
        JsonArray slot = new JsonArray();
        List<String> codes = new ArrayList<>();
        double sum = 0;
        boolean prandial = false, disposal = false, fasting = false;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = product(s(item, "code"), category);
            if (p == null) {
                throw new IllegalArgumentException("seed order " + s(o, "id") + ": unknown code " + s(item, "code"));
            }
            boolean pack = "PACKAGE".equalsIgnoreCase(s(p, "TYPE"));
            JsonObject t = obj("tc", s(p, "testCode"), "pc", "", "sc", s(p, "deptCode"), "amt", s(p, "testAmt"),
                    "date", pack ? "" : s(o, "sch_date"), "sloid", pack ? "0" : s(item, "slot"),
                    "ac", pack ? "" : s(p, "availability_id"), "ts", s(o, "status").equals("completed") ? "Completed" : "",
                    "sn", pack ? "" : slotName(s(p, "availability_id"), s(item, "slot")));
            slot.add(t);
            // as the app writes sch_slot: each test of a package gets its own row (amt 0, pc = package)
            for (String code : pack ? s(p, "test_code").split(",") : new String[0]) {
                JsonObject pt = product(code.trim(), category);
                slot.add(obj("tc", s(pt, "testCode"), "pc", s(p, "testCode"), "sc", s(pt, "deptCode"), "amt", "0",
                        "date", s(o, "sch_date"), "sloid", s(item, "slot"), "ac", s(pt, "availability_id"), "ts", s(t, "ts"),
                        "sn", slotName(s(pt, "availability_id"), s(item, "slot"))));
            }
            codes.add(s(p, "testCode"));
            sum += Double.parseDouble(s(p, "testAmt"));
            prandial |= "yes".equalsIgnoreCase(s(p, "prandial"));
            disposal |= "yes".equalsIgnoreCase(s(p, "disposal"));
            fasting |= "yes".equalsIgnoreCase(s(p, "fasting"));
        }
        String hc = cat != null && "H".equalsIgnoreCase(s(cat, "type")) ? s(cat, "Hamount") : "0";
        String pr = prandial && cat != null ? s(cat, "Pamount") : "0";
        String di = disposal && cat != null ? s(cat, "Damount") : "0";
        sum += Double.parseDouble(hc) + Double.parseDouble(pr) + Double.parseDouble(di);
        o.addProperty("sch_slot", singleQuoted(slot));
        o.addProperty("test", String.join(",", codes));
        o.addProperty("hc_charge", hc);
        o.addProperty("prandial", pr);
        o.addProperty("disposal", di);
        o.addProperty("fasting", fasting ? "YES" : "NO");
        o.addProperty("order_amount", String.format("%.2f", sum));
    }

    String slotName(String availabilityId, String slotId) {
        JsonArray list = slots.has(availabilityId) ? slots.getAsJsonArray(availabilityId) : new JsonArray();
        for (JsonElement e : list) {
            if (slotId.equals(s(e.getAsJsonObject(), "slot_id"))) {
                return s(e.getAsJsonObject(), "timeslots");
            }
        }
        return "";
    }

    /** sch_slot is sent as JSON text with single quotes, as the app writes it. */
    static String singleQuoted(JsonArray a) {
        return GSON.toJson(a).replace('"', '\'');
    }

    /** Parses sch_slot text (single or double quotes); an empty array when unreadable. */
    static JsonArray slotItems(String schSlot) {
        try {
            JsonElement e = JsonParser.parseString(schSlot);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException bad) {
            return new JsonArray();
        }
    }

    /** test_code/test_amount as the app's Util.generateTestCode would set them, from sch_slot. */
    void deriveTestCodes(JsonObject o) {
        List<String> codes = new ArrayList<>(), amounts = new ArrayList<>();
        String firstDate = "";
        for (JsonElement e : slotItems(s(o, "sch_slot"))) {
            JsonObject t = e.getAsJsonObject();
            codes.add(s(t, "tc"));
            amounts.add(s(t, "amt"));
            firstDate = firstDate.isEmpty() ? s(t, "date") : firstDate;
        }
        o.addProperty("test_code", String.join(",", codes));
        o.addProperty("test_amount", String.join(",", amounts));
        if (s(o, "sch_date").isEmpty()) {
            o.addProperty("sch_date", firstDate);
        }
    }

    // ---- dump for the admin endpoint ----

    String dump(int sessions) {
        JsonObject d = new JsonObject();
        d.addProperty("sessions", sessions);
        JsonObject otp = new JsonObject();
        otps.forEach(otp::addProperty);
        d.add("otps", otp);
        d.add("orders", GSON.toJsonTree(orders));
        d.add("ratings", GSON.toJsonTree(ratings));
        d.add("customers", GSON.toJsonTree(customers));
        d.add("members", GSON.toJsonTree(members));
        logs.forEach((kind, entries) -> d.add(kind, GSON.toJsonTree(entries)));
        return PRETTY.toJson(d);
    }
}
