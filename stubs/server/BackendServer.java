/*
 * STAND-IN for the app's back end, which cannot be had here. It answers the 21 /api/ endpoints the app
 * posts to, over TLS on 127.0.0.1:443, with state kept while it runs (users, OTPs, devices and sessions, accounts,
 * scheme types, forms, subscriptions), and serves the files it holds under /files/ (tax PDFs built from the posted
 * rows, forms, avatars, images published for push messages). Replies are 200 with {"success": true|false, ...};
 * a refusal carries "message" and "errors": {field: [text]}.
 * The JVM that runs the app reaches it with -Djdk.net.hosts.file=stubs/hosts
 * -Djavax.net.ssl.trustStore=target/backend/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit; start() makes
 * both key stores with keytool when they are missing. Run alone: java stubs/server/BackendServer.java
 */
package server;

import com.sun.net.httpserver.*;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.*;
import javax.net.ssl.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    public static final String DIR = "target/backend", PASS = "changeit", FILES = "https://backend.example/files/";
    static final String HOSTS = "service.example,backend.example,api-host.example,app.example,calc-api.example";
    static final String SESSION_PATHS = "/api/generate/otp /api/updateProfile /api/update/avatar /api/giveReward "
            + "/api/get/accounts /api/get/active/accounts /api/add/account /api/update/account /api/close/account "
            + "/api/delete/account /api/create/pdf ";
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    /** The version code /api/latestVersion reports; a test or -Dserver.latestVersion may raise it. */
    public static volatile int latestVersion = Integer.getInteger("server.latestVersion", 1);
    private static HttpsServer server;
    private static BackendServer state;

    final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>(), accounts = new LinkedHashMap<>(),
            subscriptions = new HashMap<>();
    final Map<Integer, String> passwords = new HashMap<>();
    final Map<String, Map<String, Object>> devices = new HashMap<>();
    final Map<String, String[]> otps = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final List<Map<String, Object>> schemes = new ArrayList<>(), forms = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Integer> ids = new HashMap<>();
    String lastOtp;

    BackendServer() {
        String[] s = {"RD", "Recurring Deposit", "1TD", "1 Year Time Deposit", "2TD", "2 Year Time Deposit", "3TD",
            "3 Year Time Deposit", "5TD", "5 Year Time Deposit", "MIS", "Monthly Income Scheme", "SCSS",
            "Senior Citizens Savings Scheme", "PPF", "Public Provident Fund", "SSA", "Sukanya Samriddhi Account", "NSC",
            "National Savings Certificate", "KVP", "Kisan Vikas Patra"};
        for (int i = 0; i < s.length; i += 2)
            schemes.add(obj("id", id("schemes"), "name", s[i], "details", s[i + 1], "created_at", now(), "updated_at", now()));
        for (String f : new String[]{"Account Opening Form", "Account Closure Form", "KYC Form", "Nomination Form"}) {
            int id = id("forms");
            forms.add(obj("id", id, "name", f, "path", put("form-" + id + ".pdf", pdf(List.of(f, "Post office savings schemes"))),
                    "created_at", now(), "updated_at", now()));
        }
    }

    /** Starts the server in this JVM (a fresh state each time it starts); does nothing while it runs. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        keys();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(DIR, "server.p12"))) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        BackendServer s = new BackendServer();
        HttpsServer h = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        h.setHttpsConfigurator(new HttpsConfigurator(tls));
        h.createContext("/", s::handle);
        h.start();
        state = s;
        server = h;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The OTP made by the last registerDevice or generate/otp call. */
    public static String lastOtp() {
        BackendServer s = state;
        synchronized (s) {
            return s.lastOtp;
        }
    }

    /** The push token the device of this session last posted (at registration, login or update/gcm). */
    public static String gcmId(String sessionId) {
        BackendServer s = state;
        synchronized (s) {
            Map<String, Object> d = s.devices.get(sessionId);
            return d == null ? null : str(d, "gcm_id");
        }
    }

    /** Holds a file (e.g. a push message's .png/.jpg image) and gives the URL it is served at. */
    public static String publish(String name, byte[] data) {
        BackendServer s = state;
        synchronized (s) {
            return s.put(name, data);
        }
    }

    /** Starts the server; with the argument "keys" it only makes the key stores (the build's step before tests). */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("keys")) {
            keys();
            return;
        }
        start();
        System.out.println("Back-end stand-in on https://127.0.0.1:443 for " + HOSTS);
    }

    /** Makes the server's key pair and a trust store holding its certificate, with keytool, unless they exist. */
    static void keys() throws Exception {
        Path dir = Paths.get(DIR);
        if (Files.exists(dir.resolve("trust.p12")) && Files.exists(dir.resolve("server.p12"))) return;
        Files.createDirectories(dir);
        for (String f : new String[]{"server.p12", "trust.p12"}) Files.deleteIfExists(dir.resolve(f));
        String kt = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        keytool(kt, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend.example", "-ext", "SAN=dns:" + HOSTS.replace(",", ",dns:"), "-storetype", "PKCS12",
                "-keystore", DIR + "/server.p12", "-storepass", PASS, "-keypass", PASS);
        keytool(kt, "-exportcert", "-alias", "backend", "-keystore", DIR + "/server.p12", "-storepass", PASS, "-file",
                DIR + "/backend.cer");
        keytool(kt, "-importcert", "-noprompt", "-alias", "backend", "-file", DIR + "/backend.cer", "-storetype",
                "PKCS12", "-keystore", DIR + "/trust.p12", "-storepass", PASS);
    }

    static void keytool(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
    }

    synchronized void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] out;
        int code = 200;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                out = files.get(path.substring(7));
                type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, Object> q = ct != null && ct.startsWith("multipart/") ? multipart(in, ct)
                        : in.length == 0 ? new HashMap<>() : map(new Json(new String(in, UTF_8)).value());
                Map<String, Object> r = "POST".equals(ex.getRequestMethod()) ? api(path, q) : null;
                out = r == null ? null : write(r).getBytes(UTF_8);
            }
            if (out == null) {
                code = 404;
                out = write(fail("path", "Not found: " + path)).getBytes(UTF_8);
                type = "application/json; charset=utf-8";
            }
        } catch (RuntimeException e) {
            code = 400;
            out = write(fail("body", "Bad request: " + e)).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    Map<String, Object> api(String path, Map<String, Object> q) {
        Map<String, Object> d, u, a;
        switch (path) {
            case "/api/registerDevice": {
                boolean byEmail = "1".equals(str(q, "is_email"));
                String key = byEmail ? "email" : "mobile", name = str(q, key), isd = isd(q);
                if (!name.matches(byEmail ? EMAIL : "\\d{6,15}")) return fail(key, "The " + key + " is not valid.");
                u = find(key, byEmail ? name : isd + name);
                if (u == null) u = newUser(name, byEmail ? name : "", "", "", isd, byEmail ? isd : isd + name);
                d = newDevice(u, q);
                // The reply below says "OTP sent", but the code is not sent anywhere. It is only
                // stored in otps under the new session and in lastOtp, where tests read it through
                // lastOtp().
                otp(d, byEmail ? "is_email_verified" : "is_mobile_verified");
                return ok("message", "OTP sent", "user", user(u), "device", d);
            }
            case "/api/verify/otp": {
                String sid = str(q, "session_id");
                String[] o = otps.get(sid);
                if (o == null || !o[0].equals(str(q, "otp"))) return fail("otp", "The OTP is not valid.");
                otps.remove(sid);
                verified.add(sid);
                u = users.get(devices.get(sid).get("user_id"));
                u.put(o[1], 1);
                u.put("updated_at", now());
                return ok("message", "OTP verified", "allschemes", accountsOf(u.get("id"), false), "scheme_types", schemes);
            }
            case "/api/register": {
                String e = str(q, "email"), p = str(q, "password");
                if (!e.matches(EMAIL)) return fail("email", "The email must be a valid email address.");
                if (find("email", e) != null) return fail("email", "The email has already been taken.");
                if (str(q, "first_name").isEmpty()) return fail("first_name", "The first name field is required.");
                if (p.isEmpty() || !p.equals(str(q, "password_confirmation")))
                    return fail("password", "The password confirmation does not match.");
                u = newUser(e, e, str(q, "first_name"), str(q, "last_name"), isd(q), isd(q));
                passwords.put((Integer) u.get("id"), p);
                return ok("message", "Registered", "user", user(u));
            }
            case "/api/auth":
                u = find("email", str(q, "email"));
                if (u == null || !str(q, "password").equals(passwords.get(u.get("id"))))
                    return fail("email", "These credentials do not match our records.");
                d = newDevice(u, q);
                verified.add((String) d.get("session_id"));
                return ok("message", "Logged in", "user", user(u), "device", d, "allschemes", accountsOf(u.get("id"), false),
                        "scheme_types", schemes);
            case "/api/resetPassword":
                u = find("email", str(q, "email"));
                if (u == null || !passwords.containsKey(u.get("id")))
                    return fail("email", "We can't find a user with that e-mail address.");
                // Nothing is e-mailed and no reset link or token is made. The only effect is this
                // reply for an e-mail that has a password.
                return ok("message", "We have e-mailed a password reset link to " + u.get("email") + ".");
            case "/api/getschemetypes":
                return ok("schemes", schemes);
            case "/api/get/forms":
                return ok("forms", forms);
            case "/api/latestVersion":
                return ok("version_code", latestVersion);
            case "/api/logout":
                // The app posts {}: no session is named, so there is none to end here; the device signs out on its side.
                if (str(q, "session_id").isEmpty()) return ok("message", "Logged out");
            case "/api/update/gcm":
                if ((d = session(q, false)) == null) return fail("session_id", "Unauthenticated.");
                if (path.endsWith("gcm")) {
                    d.put("gcm_id", str(q, "gcm_id"));
                    d.put("updated_at", now());
                    return ok("message", "Token updated");
                }
                devices.remove(d.get("session_id"));
                verified.remove(d.get("session_id"));
                otps.remove(d.get("session_id"));
                return ok("message", "Logged out");
            default:
                break;
        }
        if (!SESSION_PATHS.contains(path + " ")) return null;
        if ((d = session(q, true)) == null) return fail("session_id", "Unauthenticated.");
        Integer uid = (Integer) d.get("user_id");
        u = users.get(uid);
        switch (path) {
            case "/api/generate/otp":
                if (str(u, "mobile").equals(str(u, "isd"))) return fail("mobile", "The mobile field is required.");
                // As at registration, the reply only claims the OTP was sent. It is kept for
                // lastOtp() and replaces any unverified OTP of this session.
                otp(d, "is_mobile_verified");
                return ok("message", "OTP sent to +" + u.get("mobile"));
            case "/api/updateProfile": {
                String mob = str(q, "mobile"), isd = isd(q);
                if (!mob.matches("\\d{0,15}")) return fail("mobile", "The mobile is not valid.");
                if (date(str(q, "dob")) == null) return fail("dob", "The dob is not a valid date.");
                if (!(isd + mob).equals(u.get("mobile"))) u.put("is_mobile_verified", 0);
                u.putAll(obj("first_name", str(q, "first_name"), "last_name", str(q, "last_name"), "dob", str(q, "dob"),
                        "isd", isd, "mobile", isd + mob,
                        "updated_at", now()));
                return ok("message", "Profile Updated Successfully", "user", user(u));
            }
            case "/api/update/avatar":
                if (!(q.get("avatar") instanceof byte[])) return fail("avatar", "The avatar must be an image.");
                u.put("avatar_url", put("avatar-" + uid + "-" + id("avatars") + ".jpg", (byte[]) q.get("avatar")));
                u.put("updated_at", now());
                return ok("message", "Avatar Changed", "avatar", u.get("avatar_url"));
            case "/api/giveReward": {
                Map<String, Object> s = subscriptions.get(uid);
                LocalDate today = LocalDate.now(), end = s == null ? today : LocalDate.parse(str(s, "subcription_end"));
                if (s == null) subscriptions.put(uid, s = obj("id", id("subscriptions"), "user_id", uid, "created_at", now()));
                s.putAll(obj("subcription_end", (end.isBefore(today) ? today : end).plusDays(3).toString(), "is_trial", 1,
                        "is_active", 1, "updated_at", now()));
                return ok("message", "3 days added", "subscription", s);
            }
            case "/api/get/accounts":
                return ok("schemes", accountsOf(uid, false));
            case "/api/get/active/accounts":
                return ok("activeschemes", accountsOf(uid, true));
            case "/api/add/account":
                a = obj("id", id("accounts"), "customer_id", uid, "is_active", 1, "is_closed", 0, "closed_on", null,
                        "agent_id", 0, "remarks", "", "created_at", now());
                String err = fill(a, q);
                if (err != null) return fail(err, "The " + err + " is not valid.");
                accounts.put((Integer) a.get("id"), a);
                return ok("message", "Account added", "scheme", a);
            default:
                break;
        }
        Double n = num(q, "account_id");
        a = n == null ? null : accounts.get(n.intValue());
        if (a != null && !uid.equals(a.get("customer_id"))) a = null;
        switch (path) {
            case "/api/update/account":
                if (a == null) return fail("account_id", "No such account.");
                Map<String, Object> c = new LinkedHashMap<>(a);
                String err = fill(c, q);
                if (err != null) return fail(err, "The " + err + " is not valid.");
                a.putAll(c);
                return ok("message", "Account updated", "account", a);
            case "/api/close/account":
                if (a == null) return fail("account_id", "No such account.");
                String on = str(q, "closed_on");
                a.putAll(obj("is_closed", 1, "is_active", 0, "closed_on", date(on) == null ? LocalDate.now().toString() : on,
                        "remarks", str(q, "closing_reason"), "updated_at", now()));
                return ok("message", "Account closed", "account", a);
            case "/api/delete/account":
                if (a == null) return fail("account_id", "No such account.");
                accounts.remove(a.get("id"));
                return ok("message", "Account deleted", "account_id", a.get("id"));
            case "/api/create/pdf":
                return ok("message", "PDF created", "pdf", put("tax-" + id("pdf") + ".pdf", taxPdf(u, q)));
            default:
                return null;
        }
    }

    /** Sets an account's posted fields; gives the name of the first field that is not valid, or null. */
    String fill(Map<String, Object> a, Map<String, Object> q) {
        Double scheme = num(q, "scheme_id"), amount = num(q, "amount"), rate = num(q, "interest");
        String enrolled = str(q, "enrolled_at");
        if (scheme == null || scheme(scheme.intValue()) == null) return "scheme_id";
        if (amount == null || amount <= 0) return "amount";
        if (date(enrolled) == null) return "enrolled_at";
        if (rate == null) return "interest";
        a.putAll(obj("scheme_id", scheme.intValue(), "account_no", str(q, "account_no"), "amount", amount,
                "payment_mode", str(q, "payment_mode"), "deposit_frequency", num(q, "deposit_frequency") == null ? 1
                : num(q, "deposit_frequency").intValue(), "collection_day", num(q, "collection_day") == null ? 0
                : num(q, "collection_day").intValue(), "enrolled_at", enrolled, "last_deposit_day", enrolled,
                "interest", rate, "updated_at", now()));
        return null;
    }

    byte[] taxPdf(Map<String, Object> u, Map<String, Object> q) {
        List<String> lines = new ArrayList<>(List.of("Interest statement", "Name: " + u.get("first_name") + " "
                + u.get("last_name") + "  " + u.get("email") + " " + u.get("mobile"), ""));
        double total = 0;
        for (Object o : q.get("accounts") instanceof List ? (List<?>) q.get("accounts") : List.of()) {
            Map<String, Object> acc = map(map(o).get("account")), tax = map(map(o).get("taxDetails"));
            Double amount = num(tax, "interestAmount"), scheme = num(acc, "scheme_id");
            Map<String, Object> s = scheme == null ? null : scheme(scheme.intValue());
            total += amount == null ? 0 : amount;
            lines.add(String.format(Locale.ROOT, "%s  A/c %s  enrolled %s  FY %s  %s days  interest Rs. %.2f",
                    s == null ? "" : s.get("name"), acc.get("account_no"), acc.get("enrolled_at"), tax.get("finacialYear"),
                    tax.get("days"), amount == null ? 0 : amount));
        }
        if (lines.size() == 3) lines.add("No interest in the chosen year.");
        lines.add(String.format(Locale.ROOT, "Total interest: Rs. %.2f", total));
        return pdf(lines);
    }

    /** A minimal PDF document: the lines in Helvetica, 50 lines a page. */
    static byte[] pdf(List<String> lines) {
        List<String> obj = new ArrayList<>(List.of("<< /Type /Catalog /Pages 2 0 R >>", "",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"));
        StringJoiner kids = new StringJoiner(" ");
        for (int i = 0; i == 0 || i < lines.size(); i += 50) {
            StringBuilder t = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td");
            for (String l : lines.subList(i, Math.min(i + 50, lines.size())))
                t.append(" (").append(l.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") '");
            t.append(" ET");
            kids.add((obj.size() + 1) + " 0 R");
            obj.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (obj.size() + 2) + " 0 R >>");
            obj.add("<< /Length " + t.length() + " >>\nstream\n" + t + "\nendstream");
        }
        obj.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + (obj.size() - 3) / 2 + " >>");
        StringBuilder p = new StringBuilder("%PDF-1.4\n"), x = new StringBuilder();
        for (int i = 0; i < obj.size(); i++) {
            x.append(String.format("%010d 00000 n \n", p.length()));
            p.append(i + 1).append(" 0 obj\n").append(obj.get(i)).append("\nendobj\n");
        }
        int xref = p.length();
        p.append("xref\n0 ").append(obj.size() + 1).append("\n0000000000 65535 f \n").append(x).append("trailer\n<< /Size ")
                .append(obj.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return p.toString().getBytes(ISO_8859_1);
    }

    Map<String, Object> newUser(String username, String email, String first, String last, String isd, String mobile) {
        Map<String, Object> u = obj("id", id("users"), "username", username, "email", email, "first_name", first,
                "last_name", last, "dob", LocalDate.now().toString(), "avatar_url", "", "gender", "", "is_active", 1,
                "user_type_id", 4, "is_email_verified", 0, "is_mobile_verified", 0, "isd", isd, "mobile", mobile,
                "created_at", now(), "updated_at", now());
        users.put((Integer) u.get("id"), u);
        return u;
    }

    Map<String, Object> newDevice(Map<String, Object> u, Map<String, Object> q) {
        String sid = UUID.randomUUID().toString().replace("-", ""), v = str(q, "os_version");
        Map<String, Object> d = obj("id", id("devices"), "user_id", u.get("id"), "gcm_id", str(q, "gcm_id"),
                "os", str(q, "os"), "device_unique_id", str(q, "device_id"), "manufacturer", str(q, "manufacturer"), "session_id", sid,
                "expired_on", LocalDate.now().plusYears(1).toString(), "os_version", v.isEmpty() ? str(q, "device_version") : v,
                "app_version", str(q, "app_version"), "created_at", now(), "updated_at", now());
        devices.put(sid, d);
        return d;
    }

    String otp(Map<String, Object> d, String marks) {
        lastOtp = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        otps.put((String) d.get("session_id"), new String[]{lastOtp, marks});
        return lastOtp;
    }

    /** The device of the posted session_id (and user_id, when posted) if it is live, and verified where asked. */
    Map<String, Object> session(Map<String, Object> q, boolean mustBeVerified) {
        Map<String, Object> d = devices.get(str(q, "session_id"));
        if (d == null || mustBeVerified && !verified.contains(d.get("session_id"))
                || LocalDate.parse(str(d, "expired_on")).isBefore(LocalDate.now())) return null;
        return q.containsKey("user_id") && !str(q, "user_id").equals(str(d, "user_id")) ? null : d;
    }

    Map<String, Object> user(Map<String, Object> u) {
        Map<String, Object> c = new LinkedHashMap<>(u), s = subscriptions.get(u.get("id"));
        boolean current = s != null && !LocalDate.parse(str(s, "subcription_end")).isBefore(LocalDate.now());
        c.put("current_subscription", current ? List.of(s) : List.of());
        return c;
    }

    Map<String, Object> find(String key, String value) {
        for (Map<String, Object> u : users.values()) if (!value.isEmpty() && value.equals(u.get(key))) return u;
        return null;
    }

    Map<String, Object> scheme(int id) {
        for (Map<String, Object> s : schemes) if (s.get("id").equals(id)) return s;
        return null;
    }

    List<Map<String, Object>> accountsOf(Object uid, boolean activeOnly) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> a : accounts.values())
            if (a.get("customer_id").equals(uid) && (!activeOnly || a.get("is_active").equals(1) && a.get("is_closed").equals(0)))
                l.add(a);
        return l;
    }

    String put(String name, byte[] data) {
        files.put(name, data);
        return FILES + name;
    }

    int id(String table) {
        return ids.merge(table, 1, Integer::sum);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null || v instanceof byte[] ? "" : String.valueOf(v);
    }

    /** The posted ISD code; the app always posts "91", sign-up posts none. A user's mobile starts with it. */
    static String isd(Map<String, Object> q) {
        return str(q, "isd").isEmpty() ? "91" : str(q, "isd");
    }

    static Double num(Map<String, Object> m, String k) {
        try {
            return Double.valueOf(str(m, k));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = obj("success", true);
        m.putAll(obj(kv));
        return m;
    }

    static Map<String, Object> fail(String field, String message) {
        return obj("success", false, "message", message, "errors", obj(field, List.of(message)));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    /** The text parts of a multipart/form-data body as strings, the file parts as bytes. */
    static Map<String, Object> multipart(byte[] body, String contentType) {
        String b = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
        Map<String, Object> m = new HashMap<>();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find() || !part.endsWith("\r\n")) continue;
            byte[] v = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            m.put(n.group(1), part.substring(0, h).contains("filename=") ? v : new String(v, UTF_8));
        }
        return m;
    }

    static String write(Object v) {
        if (v instanceof Map || v instanceof Collection) {
            boolean isMap = v instanceof Map;
            StringJoiner j = new StringJoiner(",", isMap ? "{" : "[", isMap ? "}" : "]");
            for (Object o : isMap ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v)
                j.add(isMap ? write(((Map.Entry<?, ?>) o).getKey()) + ":" + write(((Map.Entry<?, ?>) o).getValue()) : write(o));
            return j.toString();
        }
        if (!(v instanceof String)) return String.valueOf(v);
        StringBuilder s = new StringBuilder("\"");
        for (char c : ((String) v).toCharArray())
            s.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return s.append('"').toString();
    }

    /** A small JSON reader: objects to maps, arrays to lists, numbers to Long or Double. */
    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                ws();
                if (s.charAt(i) == (c == '{' ? '}' : ']')) i++;
                else do {
                    if (c == '{') {
                        String k = (String) value();
                        ws();
                        expect(':');
                        m.put(k, value());
                    } else l.add(value());
                    ws();
                } while (s.charAt(i++) == ',' || fail(c == '{' ? '}' : ']'));
                return c == '{' ? m : l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                while ((c = s.charAt(++i)) != '"') {
                    if (c == '\\') {
                        c = s.charAt(++i);
                        int e = "bfnrt".indexOf(c);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else if (e >= 0) c = "\b\f\n\r\t".charAt(e);
                    }
                    b.append(c);
                }
                i++;
                return b.toString();
            }
            for (Object lit : new Object[]{true, false, null})
                if (s.startsWith(String.valueOf(lit), i)) {
                    i += String.valueOf(lit).length();
                    return lit;
                }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            return n.matches("-?\\d{1,18}") ? (Object) Long.valueOf(n) : Double.valueOf(n);
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        void expect(char c) {
            if (s.charAt(i++) != c) fail(c);
        }

        boolean fail(char c) {
            if (s.charAt(i - 1) == c) return false;
            throw new IllegalArgumentException("expected " + c + " at " + i);
        }
    }
}
