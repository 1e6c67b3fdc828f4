// Stand-in for the app's back-end servers (no library): one local HTTPS server that answers, on
// 127.0.0.1:443, the endpoints the app calls on all its hosts (see Hosts.java), from the data in
// seed.json. The app's URLs stay as written: a hosts file (-Djdk.net.hosts.file) points the hosts
// here and a trust store (-Djavax.net.ssl.trustStore) trusts the certificate made at first start.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * The server stand-in. {@link #start()} (once per JVM, also across Robolectric's class loaders)
 * first writes, in the folder of {@code -Domipay.server.dir} (default target/server), the key
 * store {@code server.jks}, the trust store {@code truststore.jks} (password changeit) and the
 * {@code hosts} file, then serves HTTPS on 127.0.0.1:443.
 *
 * <p>HTTP/1.1 is read here over the JDK's SSLServerSocket rather than com.sun.net.httpserver:
 * that server refuses every request whose path starts with "//" (400 "Bad request URI"), and
 * several of the app's URLs have one ("https://api.example//user/user_register").
 *
 * <p>Requests are dispatched by path (the host is ignored; "//" is folded). Bodies are JSON, or
 * form / multipart fields. Answers are JSON; an unknown path answers 404
 * {"success":false,"msg":"unknown endpoint <path>"}. Files under /static/ are served as bytes.
 */
public final class Server {

    /**
     * The endpoint groups, one class per part of the app (each implements {@link Endpoints}).
     * A class not written yet is skipped, and the start line says so.
     */
    static final String[] GROUPS = {
            "server.StartEndpoints",
            "server.LoginEndpoints",
            "server.HomeEndpoints",
            "server.MineEndpoints",
            "server.ReportsEndpoints",
            "server.AccountsEndpoints",
            "server.KycEndpoints",
            "server.MonixEndpoints",
    };

    /** What the JVM-wide registration offers to the server's other class loaders and tests. */
    public interface Control {
        String lastCode(String account);

        void reset();

        void expireTokens();
    }

    static final String STORE_PASSWORD = "changeit";
    private static final String ALIAS = "omipay-server";
    private static final String MBEAN_NAME = "omipay.server:type=Server";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static Server instance;

    private final File dir;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> routesIgnoringCase = new HashMap<>();
    private final Map<String, byte[]> statics = new HashMap<>();
    private final Map<String, String> staticTypes = new HashMap<>();
    private final List<String> groupsLoaded = new ArrayList<>();
    private final List<String> groupsMissing = new ArrayList<>();
    private boolean owner;
    private ServerSocket socket;

    private Server(File dir) {
        this.dir = dir;
    }

    // ----------------------------------------------------------------------------- start

    /**
     * Starts the server once per JVM and returns it. Writes the key store, trust store and hosts
     * file first (they must exist before the JVM's first HTTPS call). When another class loader
     * of this JVM already runs the server, this returns a handle whose static helpers
     * ({@link #reset()}, {@link State#lastCode}) reach that server.
     */
    public static synchronized Server start() {
        if (instance != null) {
            return instance;
        }
        Server s = new Server(dir());
        try {
            prepareFiles(s.dir);
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(MBEAN_NAME);
            try {
                mbs.registerMBean(new StandardMBean(new Control() {
                    @Override
                    public String lastCode(String account) {
                        return lastCodeHere(account);
                    }

                    @Override
                    public void reset() {
                        instance.resetHere();
                    }

                    @Override
                    public void expireTokens() {
                        expireTokensHere();
                    }
                }, Control.class), name);
                s.owner = true;
            } catch (InstanceAlreadyExistsException e) {
                s.owner = false;
            }
            if (s.owner) {
                try {
                    s.registerGroups();
                    s.resetHere();
                    s.bind();
                } catch (Exception e) {
                    mbs.unregisterMBean(name);
                    throw e;
                }
                log("listening on https://" + address() + ":" + s.socket.getLocalPort() + " for "
                        + Hosts.ALL.size() + " hosts; endpoints " + s.routes.size() + " from "
                        + s.groupsLoaded + (s.groupsMissing.isEmpty() ? "" : ", not written yet: " + s.groupsMissing)
                        + "; files in " + s.dir);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start: " + e, e);
        }
        instance = s;
        return s;
    }

    /**
     * Writes the key store, trust store and hosts file if they are missing or stale, without
     * starting the server. A JVM must have them before its first HTTPS client is made (an okhttp
     * client keeps the trust it read when built), so a build can run this before the tests
     * ({@code java server.Server --prepare}), or a test set-up can call it before the app's
     * Application is created.
     */
    public static void prepare() {
        try {
            prepareFiles(dir());
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in: cannot make its key files: " + e, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server and blocks (for manual runs); with "--prepare" only writes the files. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0 && args[0].equals("--prepare")) {
            prepare();
            return;
        }
        start();
        log("running; stop with Ctrl-C");
        new CountDownLatch(1).await();
    }

    /** The folder of the key store, trust store and hosts file. */
    public static File dir() {
        return new File(System.getProperty("omipay.server.dir", "target/server")).getAbsoluteFile();
    }

    /** Reloads seed.json and forgets tokens and codes: a fresh server state (for tests). */
    public static void reset() {
        Server s = start();
        if (s.owner) {
            s.resetHere();
        } else {
            invoke("reset", new Object[0], new String[0]);
        }
    }

    /** Ends every token at once, so the next call with one answers RE_LOGIN (for tests). */
    public static void expireTokens() {
        if (start().owner) {
            expireTokensHere();
        } else {
            invoke("expireTokens", new Object[0], new String[0]);
        }
    }

    static String lastCode(String account) {
        if (start().owner) {
            return lastCodeHere(account);
        }
        return (String) invoke("lastCode", new Object[]{account}, new String[]{String.class.getName()});
    }

    private static String lastCodeHere(String account) {
        State st = State.current;
        synchronized (st) {
            return st.lastCodeHere(account);
        }
    }

    private static void expireTokensHere() {
        State st = State.current;
        synchronized (st) {
            st.expireTokens();
        }
    }

    /** The live state (only in the class loader that runs the server; null elsewhere). */
    public static State state() {
        return State.current;
    }

    private static Object invoke(String op, Object[] args, String[] types) {
        try {
            return ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(MBEAN_NAME), op, args, types);
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in: " + op + " failed: " + e, e);
        }
    }

    private void resetHere() {
        State st = State.load();
        synchronized (statics) {
            statics.clear();
            staticTypes.clear();
            for (Map.Entry<String, JsonElement> e : st.section("static_images").entrySet()) {
                JsonObject img = e.getValue().getAsJsonObject();
                putStatic(e.getKey(), Png.solid(State.str(img, "color"),
                        img.get("width").getAsInt(), img.get("height").getAsInt()), "image/png");
            }
        }
        State.current = st;
    }

    private void registerGroups() throws ReflectiveOperationException {
        for (String name : GROUPS) {
            Class<?> c;
            try {
                c = Class.forName(name, true, Server.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                groupsMissing.add(name.substring(name.lastIndexOf('.') + 1));
                continue;
            }
            ((Endpoints) c.getDeclaredConstructor().newInstance()).register(this);
            groupsLoaded.add(c.getSimpleName());
        }
    }

    // ----------------------------------------------------------------------------- TLS files

    /** The loopback address the server listens on ({@code -Domipay.server.address}, default 127.0.0.1). */
    private static String address() {
        return System.getProperty("omipay.server.address", "127.0.0.1");
    }

    private static void prepareFiles(File dir) throws IOException, InterruptedException {
        String ip = address();
        StringBuilder hosts = new StringBuilder(ip + " localhost\n");
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String h : Hosts.ALL) {
            hosts.append(ip).append(' ').append(h).append('\n');
            san.append(",dns:").append(h);
        }
        san.append(",ip:").append(ip);
        File hostsFile = new File(dir, "hosts");
        File keyStore = new File(dir, "server.jks");
        File trustStore = new File(dir, "truststore.jks");
        if (keyStore.isFile() && trustStore.isFile() && hostsFile.isFile()
                && new String(Files.readAllBytes(hostsFile.toPath()), StandardCharsets.UTF_8).contentEquals(hosts)) {
            return;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File tmp = Files.createTempDirectory(dir.toPath(), "keys").toFile();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool"
                + (File.separatorChar == '\\' ? ".exe" : "")).getPath();
        File tmpKeys = new File(tmp, "server.jks");
        File tmpTrust = new File(tmp, "truststore.jks");
        File cert = new File(tmp, "server.crt");
        run(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=omipay server stand-in", "-ext", san.toString(),
                "-keystore", tmpKeys.getPath(), "-storetype", "JKS",
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        run(keytool, "-exportcert", "-rfc", "-alias", ALIAS, "-keystore", tmpKeys.getPath(),
                "-storepass", STORE_PASSWORD, "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", ALIAS, "-file", cert.getPath(),
                "-keystore", tmpTrust.getPath(), "-storetype", "JKS", "-storepass", STORE_PASSWORD);
        File tmpHosts = new File(tmp, "hosts");
        Files.write(tmpHosts.toPath(), hosts.toString().getBytes(StandardCharsets.UTF_8));
        Files.move(tmpKeys.toPath(), keyStore.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.move(tmpTrust.toPath(), trustStore.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.move(tmpHosts.toPath(), hostsFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.deleteIfExists(cert.toPath());
        Files.deleteIfExists(tmp.toPath());
        log("made " + keyStore + ", " + trustStore + " and " + hostsFile);
        String ts = System.getProperty("javax.net.ssl.trustStore");
        if (ts == null || !new File(ts).getAbsoluteFile().equals(trustStore)) {
            log("note: this JVM has -Djavax.net.ssl.trustStore=" + ts + ", not " + trustStore
                    + "; HTTPS calls to the stand-in will not be trusted");
        }
    }

    private static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException(cmd[1] + " failed: " + new String(out, StandardCharsets.UTF_8));
        }
    }

    private void bind() throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(dir, "server.jks"))) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        // The JDK's own TLS on the server side, whatever provider (Conscrypt) the JVM prefers.
        KeyManagerFactory kmf;
        SSLContext ssl;
        try {
            kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            ssl = SSLContext.getInstance("TLS", "SunJSSE");
        } catch (java.security.GeneralSecurityException e) {
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            ssl = SSLContext.getInstance("TLS");
        }
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        ssl.init(kmf.getKeyManagers(), null, null);
        int port = Integer.getInteger("omipay.server.port", 443);
        try {
            SSLServerSocket ss = (SSLServerSocket) ssl.getServerSocketFactory()
                    .createServerSocket(port, 64, InetAddress.getByName(address()));
            ss.setReuseAddress(true);
            socket = ss;
        } catch (java.net.BindException e) {
            throw new IllegalStateException("port " + port + " on " + address() + " is taken (another run of the"
                    + " stand-in?) or needs root: " + e.getMessage(), e);
        }
        AtomicInteger n = new AtomicInteger();
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "omipay-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> connection(client));
                } catch (IOException e) {
                    if (!socket.isClosed()) {
                        log("accept failed: " + e);
                    }
                }
            }
        }, "omipay-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    // ----------------------------------------------------------------------------- HTTP

    /** An answer: status, content type and bytes. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] data;

        Reply(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }

        static Reply json(int status, JsonObject o) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One kept-alive connection: requests are read and answered in turn until it closes. */
    private void connection(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(120_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                String line = readLine(in);
                if (line == null) {
                    return;
                }
                if (line.isEmpty()) {
                    continue;
                }
                String[] parts = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                    }
                }
                if (parts.length != 3 || !parts[2].startsWith("HTTP/")) {
                    write(out, "HTTP/1.1", Reply.json(400, error("Bad request line")), false, true);
                    return;
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
                byte[] body = readBody(in, headers);
                Reply reply = dispatch(parts[0], parts[1], headers, body);
                String connection = headers.getOrDefault("connection", "");
                boolean close = connection.equalsIgnoreCase("close")
                        || (parts[2].equals("HTTP/1.0") && !connection.equalsIgnoreCase("keep-alive"));
                write(out, parts[2], reply, "HEAD".equals(parts[0]), close);
                if (close) {
                    return;
                }
            }
        } catch (SocketException | EOFException | javax.net.ssl.SSLException | java.net.SocketTimeoutException e) {
            // the client closed or went quiet; nothing to answer
        } catch (IOException e) {
            log("connection error: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                b.write(c);
            }
        }
        if (c == -1 && b.size() == 0) {
            return null;
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        // Only chunked and Content-Length bodies are read here. Chunk extensions after ';' and any
        // trailer lines are read and dropped. No Content-Encoding is undone, so a gzip-encoded
        // body would reach the JSON parser still compressed. A request with neither header has an
        // empty body, as HTTP/1.1 prescribes for requests.
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                if (size == null) {
                    throw new EOFException();
                }
                int semi = size.indexOf(';');
                int n = Integer.parseInt((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
                if (n == 0) {
                    for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                        // trailers are not used
                    }
                    return body.toByteArray();
                }
                body.write(readFully(in, n));
                readLine(in);
            }
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : readFully(in, Integer.parseInt(length.trim()));
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = in.readNBytes(n);
        if (b.length < n) {
            throw new EOFException();
        }
        return b;
    }

    private static void write(OutputStream out, String version, Reply r, boolean head, boolean close) throws IOException {
        String reason = r.status == 200 ? "OK" : r.status == 404 ? "Not Found" : r.status == 400 ? "Bad Request"
                : "Internal Server Error";
        // Any version other than HTTP/1.0 is answered as HTTP/1.1. Replies are never chunked,
        // because the whole body is built first so that Content-Length can be sent. "Connection:
        // close" is only written when this side is about to close.
        String statusAndHeaders = (version.equals("HTTP/1.0") ? "HTTP/1.0" : "HTTP/1.1") + " " + r.status + " " + reason + "\r\n"
                + "Content-Type: " + r.type + "\r\n"
                + "Content-Length: " + r.data.length + "\r\n"
                + (close ? "Connection: close\r\n" : "")
                + "\r\n";
        out.write(statusAndHeaders.getBytes(StandardCharsets.ISO_8859_1));
        if (!head) {
            out.write(r.data);
        }
        out.flush();
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }

    // ----------------------------------------------------------------------------- routes

    /** Registers an endpoint path ("GroupUser/UserLogin"; leading and doubled slashes don't matter). */
    public void handle(String path, Handler h) {
        String p = normalize(path);
        if (routes.containsKey(p)) {
            throw new IllegalStateException("endpoint registered twice: " + p);
        }
        routes.put(p, h);
        routesIgnoringCase.put(p.toLowerCase(Locale.ROOT), h);
    }

    /** Serves bytes at https://<any host>/static/<name> (pictures, uploaded files...). */
    public void putStatic(String name, byte[] data, String contentType) {
        synchronized (statics) {
            statics.put(name, data);
            staticTypes.put(name, contentType);
        }
    }

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private Reply dispatch(String method, String target, Map<String, String> headers, byte[] raw) {
        int q = target.indexOf('?');
        String rawPath = q < 0 ? target : target.substring(0, q);
        String rawQuery = q < 0 ? null : target.substring(q + 1);
        if (rawPath.startsWith("https://") || rawPath.startsWith("http://")) {
            int slash = rawPath.indexOf('/', rawPath.indexOf("//") + 2);
            rawPath = slash < 0 ? "/" : rawPath.substring(slash);
        }
        String path = normalize(URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8));
        String host = headers.get("host");
        if (host != null && host.indexOf(':') > 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        try {
            if (path.startsWith("static/")) {
                return serveStatic(path.substring("static/".length()));
            }
            Handler h = routes.get(path);
            if (h == null) {
                h = routesIgnoringCase.get(path.toLowerCase(Locale.ROOT));
            }
            if (h == null) {
                log("unknown endpoint " + method + " " + host + "/" + path);
                return Reply.json(404, error("unknown endpoint " + path));
            }
            Map<String, String> query = parseForm(rawQuery);
            JsonObject body = new JsonObject();
            Map<String, Request.Upload> files = new LinkedHashMap<>();
            String type = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                parseMultipart(raw, headers.get("content-type"), body, files);
            } else if (type.startsWith("application/x-www-form-urlencoded") && !text.startsWith("{")) {
                parseForm(text).forEach(body::addProperty);
            } else if (!text.isEmpty()) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (!e.isJsonObject()) {
                        throw new JsonParseException("not an object");
                    }
                    body = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    log(method + " " + host + "/" + path + " -> 400 body is not a JSON object");
                    JsonObject o = error("The request body is not a JSON object");
                    o.addProperty("return_code", ApiError.FAIL);
                    return Reply.json(400, o);
                }
            }
            State st = State.current;
            Request req = new Request(method, path, host, body, query, headers, files, st);
            JsonObject answer;
            String outcome;
            // Every handler runs while holding the lock of the one State. Calls from all
            // connections and all hosts are therefore handled one at a time, even though each
            // connection has its own pool thread.
            synchronized (st) {
                try {
                    answer = h.handle(req);
                    outcome = "ok";
                } catch (ApiError e) {
                    answer = e.toJson();
                    outcome = e.returnCode + ": " + e.getMessage();
                }
            }
            if (!Boolean.getBoolean("omipay.server.quiet")) {
                log(method + " " + host + "/" + path + " -> " + outcome);
            }
            // A refusal thrown by a handler as ApiError still goes out with HTTP status 200,
            // carrying the error JSON. Only an unknown path or file (404), a body that is not a
            // JSON object (400), or a RuntimeException (500) changes the status.
            return Reply.json(200, answer);
        } catch (RuntimeException e) {
            log("error in " + method + " " + host + "/" + path + ": " + e);
            e.printStackTrace(System.out);
            JsonObject o = error("server error: " + e);
            o.addProperty("return_code", "SYSTEM_ERROR");
            return Reply.json(500, o);
        }
    }

    private Reply serveStatic(String name) {
        synchronized (statics) {
            byte[] data = statics.get(name);
            if (data != null) {
                return new Reply(200, staticTypes.get(name), data);
            }
        }
        log("unknown file /static/" + name);
        return Reply.json(404, error("unknown file " + name));
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Text parts become body fields; parts with a file name become uploads. */
    private static void parseMultipart(byte[] data, String contentType, JsonObject fields,
                                       Map<String, Request.Upload> files) {
        String boundary = param(contentType, "boundary");
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(data, delim, start);
            int headerEnd = indexOf(data, crlf2, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String partHeaders = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String disposition = null;
            String type = "application/octet-stream";
            for (String line : partHeaders.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    disposition = line;
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String name = param(disposition, "name");
            String fileName = param(disposition, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Request.Upload(fileName, type, content));
                } else {
                    fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String param(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith(name + "=")) {
                String v = p.substring(name.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }
}
