// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server's data: the tree of seed.json (a gson JsonObject, changed in place by the
 * endpoints), plus what lives only while the server runs: tokens, access codes, verification
 * codes, failed password counts. Every handler runs with this object locked.
 *
 * <p>Time comes from java.time (not System.currentTimeMillis, which Robolectric replaces with
 * its paused clock inside the sandbox).
 */
public final class State {

    /** A login: a token bound to a user and, once chosen, to a merchant. */
    public static final class Session {
        public final String token;
        public final String userId;
        /** "merchant" (merchant/login) or "user" (GroupUser/UserLogin and register). */
        public final String kind;
        /** The merchant the token works for, or null before one is chosen. */
        public String merchantId;
        Instant expires;

        Session(String token, String userId, String kind, String merchantId, Instant expires) {
            this.token = token;
            this.userId = userId;
            this.kind = kind;
            this.merchantId = merchantId;
            this.expires = expires;
        }
    }

    private static final class Code {
        final String code;
        final Instant expires;

        Code(String code, Instant expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    /** The phone area codes the app offers (OmipayUtils/PersonalCenterUtils area lists). */
    private static final String[] AREA_CODES = {"+886", "+852", "+853", "+61", "+86", "+82", "+81",
            "+44", "+33", "+49", "+64", "+66", "+60", "+62", "+39", "+34", "+32", "+31", "+1"};

    static final Duration CODE_LIFE = Duration.ofMinutes(10);
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The live state of the server this class loader runs (null when none, or run elsewhere). */
    static volatile State current;

    /** The seed tree; endpoints read and change it. */
    public final JsonObject root;
    private final Duration tokenLife;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> accessCodes = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Integer> failedPasswords = new HashMap<>();
    private final Map<String, Instant> marks = new HashMap<>();

    State(JsonObject root) {
        this.root = root;
        this.tokenLife = Duration.ofMinutes(Long.getLong("omipay.server.tokenMinutes", 120));
    }

    // ----------------------------------------------------------------------------- seed

    /**
     * Reads the seed: system property {@code omipay.server.seed} (a file), else
     * {@code stubs/server/seed.json} under the working directory, else the class-path resource
     * {@code server/seed.json}.
     */
    static State load() {
        try {
            String prop = System.getProperty("omipay.server.seed");
            File file = prop != null ? new File(prop) : new File("stubs/server/seed.json");
            if (file.isFile()) {
                try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    return new State(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
            InputStream in = State.class.getClassLoader().getResourceAsStream("server/seed.json");
            if (in == null) {
                throw new IllegalStateException("seed.json not found: set -Domipay.server.seed=<file>"
                        + " or run from the project folder (looked for " + file.getAbsolutePath() + ")");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new State(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    // ----------------------------------------------------------------------------- tree helpers

    /** A top-level array of the tree ("users", "merchants"...), made empty when absent. */
    public JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            root.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** A top-level object of the tree, made empty when absent. */
    public JsonObject section(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            root.add(name, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** The first row of {@code list} whose {@code field} reads as {@code value}, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every row of {@code list} whose {@code field} reads as {@code value}. */
    public List<JsonObject> filter(String list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The next id of a list: one more than the largest numeric "id" in it (as text). */
    public String nextId(String list) {
        long max = 0;
        for (JsonElement e : list(list)) {
            if (e.isJsonObject()) {
                try {
                    max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "id")));
                } catch (NumberFormatException | NullPointerException ignored) {
                    // ids that are not numbers do not count
                }
            }
        }
        return String.valueOf(max + 1);
    }

    /** A field as text, or null when absent or JSON null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** Copies the named fields of {@code from} (JSON null when absent). */
    public static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            JsonElement e = from.get(f);
            o.add(f, e == null ? JsonNull.INSTANCE : e.deepCopy());
        }
        return o;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss" (local time). */
    public static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    public static String random(int length, String alphabet) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    // ----------------------------------------------------------------------------- users

    /**
     * The form accounts are compared in: e-mail lower-cased; phone without spaces or dashes and
     * without a trunk "0" after the area code (the legacy login sends "+610412345678" for
     * "+61 412345678", the new one "+61412345678").
     */
    public static String normalizeAccount(String account) {
        if (account == null) {
            return null;
        }
        String a = account.trim();
        if (a.contains("@")) {
            return a.toLowerCase(Locale.ROOT);
        }
        a = a.replaceAll("[\\s\\-()]", "");
        if (a.startsWith("+")) {
            for (String code : AREA_CODES) {
                if (a.startsWith(code) && a.length() > code.length() + 1 && a.charAt(code.length()) == '0') {
                    return code + a.substring(code.length() + 1);
                }
            }
        }
        return a;
    }

    public static boolean isEmail(String account) {
        return account != null && account.contains("@");
    }

    /** The user whose phone or e-mail is this account, or null. */
    public JsonObject userByAccount(String account) {
        String n = normalizeAccount(account);
        if (n == null || n.isEmpty()) {
            return null;
        }
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (n.equals(normalizeAccount(str(u, "phone"))) || n.equals(normalizeAccount(str(u, "email")))) {
                return u;
            }
        }
        return null;
    }

    public JsonObject userById(String id) {
        return find("users", "id", id);
    }

    /** Wrong passwords given in a row for a user (reset by a good login or a new password). */
    public int failedPasswords(String userId) {
        return failedPasswords.getOrDefault(userId, 0);
    }

    public int addFailedPassword(String userId) {
        int n = failedPasswords(userId) + 1;
        failedPasswords.put(userId, n);
        return n;
    }

    public void clearFailedPasswords(String userId) {
        failedPasswords.remove(userId);
    }

    // ----------------------------------------------------------------------------- tokens

    /** A new token for a user, valid for -Domipay.server.tokenMinutes (default 120). */
    public Session issueToken(String userId, String kind, String merchantId) {
        String token = random(40, "0123456789abcdef");
        Session s = new Session(token, userId, kind, merchantId, Instant.now().plus(tokenLife));
        sessions.put(token, s);
        return s;
    }

    /** The live session of a token, or null when unknown or expired. */
    public Session session(String token) {
        if (token == null) {
            return null;
        }
        Session s = sessions.get(token);
        if (s == null) {
            return null;
        }
        if (Instant.now().isAfter(s.expires)) {
            sessions.remove(token);
            return null;
        }
        return s;
    }

    /** Pushes a session's expiry a full token life ahead. */
    public void prolong(Session s) {
        s.expires = Instant.now().plus(tokenLife);
    }

    /** Ends every token (as if they all timed out); the next call with one answers RE_LOGIN. */
    public void expireTokens() {
        sessions.clear();
    }

    /** A new quick-login code for a user; replaces the user's earlier one. */
    public String issueAccessCode(String userId) {
        accessCodes.values().removeIf(userId::equals);
        String code = random(32, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        accessCodes.put(code, userId);
        return code;
    }

    /** The user of a quick-login code, or null. */
    public String accessCodeUser(String accessCode) {
        return accessCode == null ? null : accessCodes.get(accessCode);
    }

    // ----------------------------------------------------------------------------- codes

    /**
     * Makes a 6-digit verification code for an account and a purpose (the app's MsgType, or a
     * name such as "register"), keeps it for 10 minutes and prints
     * {@code [server] verification code for <account>: <code>}.
     */
    public String issueCode(String account, String purpose) {
        String code = random(6, "0123456789");
        String n = normalizeAccount(account);
        codes.put(n + "|" + purpose, new Code(code, Instant.now().plus(CODE_LIFE)));
        lastCodes.put(n, code);
        System.out.println("[server] verification code for " + account + ": " + code);
        return code;
    }

    /**
     * Checks a code; refuses with the reason when it is wrong, expired or was never sent. With
     * {@code consume} a good code is used up.
     */
    public void checkCode(String account, String purpose, String code, boolean consume) throws ApiError {
        String key = normalizeAccount(account) + "|" + purpose;
        Code c = codes.get(key);
        if (c == null) {
            throw new ApiError("No verification code was sent to " + account + ", please get a code first");
        }
        if (Instant.now().isAfter(c.expires)) {
            codes.remove(key);
            throw new ApiError("The verification code has expired, please get a new one");
        }
        if (!c.code.equals(code == null ? "" : code.trim())) {
            throw new ApiError("The verification code is wrong");
        }
        if (consume) {
            codes.remove(key);
        }
    }

    /**
     * The last verification code the server made for an account (any purpose), or null: what
     * the user would read in the SMS or e-mail. Works from any class loader of the JVM.
     */
    public static String lastCode(String account) {
        return Server.lastCode(account);
    }

    String lastCodeHere(String account) {
        return lastCodes.get(normalizeAccount(account));
    }

    // ----------------------------------------------------------------------------- marks

    /** Remembers that something happened now (e.g. "verified|+61412345678"). */
    public void mark(String key) {
        marks.put(key, Instant.now());
    }

    /** Whether {@link #mark} was called for the key within the last {@code within}. */
    public boolean marked(String key, Duration within) {
        Instant t = marks.get(key);
        return t != null && !Instant.now().isAfter(t.plus(within));
    }

    public void unmark(String key) {
        marks.remove(key);
    }
}
