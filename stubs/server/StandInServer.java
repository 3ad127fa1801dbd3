/*
 * Stand-in for the app's servers (apps.example, api.example, sticker-server.example, appshub.example and the
 * other *.example image hosts). None of them exists; the app reaches this one through the JVM proxy settings
 * (http.proxyHost / http.proxyPort), so requests arrive in absolute form and only their path matters here.
 * HTTPS (https://apps.example/qs1/) goes through a second proxy port (https.proxyHost / https.proxyPort, the HTTP
 * port + 1 when one is given): it answers CONNECT and tunnels the bytes to an HTTPS server with the same answers. Its
 * certificate, self-signed for the *.example hosts, is made once by the JDK's keytool in target/standin-tls.p12;
 * the client trusts it with javax.net.ssl.trustStore=target/standin-tls.p12 javax.net.ssl.trustStorePassword=standin.
 * Every answer is made from the posted fields and the data files kept beside this file (data/):
 *   POST /appServices/getHouseAds.php  pkgname=<package>  -> data/house_ads.json entry of that package
 *   GET  /appServices/getAppsHub.php                      -> data/apps_hub.json
 *   GET  /qs1/category_data.php                           -> data/category_data.json
 *   POST /qs1/item_data.php            cat_id=<id>        -> the items of data/item_data.json with that cat_id
 *   GET  /<path>.zip                                      -> data/www/<path>/ zipped on request
 *   GET  /<path>                                          -> data/www/<path>
 * Run by hand, from the project folder: java stubs/server/StandInServer.java [port]   (JDK only)
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    private final File data;
    private final HttpServer server;
    private final HttpsServer secure;
    private final ServerSocket tunnel;
    public static final File KEYSTORE = new File("target/standin-tls.p12");

    public StandInServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        secure.createContext("/", this::handle);
        tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Starts both servers and the CONNECT port; returns the HTTP port. */
    public int start() {
        server.start();
        secure.start();
        new Thread(this::tunnel).start();
        return server.getAddress().getPort();
    }

    /** The port to set as https.proxyPort. */
    public int httpsProxyPort() {
        return tunnel.getLocalPort();
    }

    public void stop() throws IOException {
        server.stop(0);
        secure.stop(0);
        tunnel.close();
    }

    /** Each CONNECT is answered 200 and its bytes piped both ways to the HTTPS server: TLS runs end to end. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                new Thread(() -> {
                    try (Socket c = client; Socket target = new Socket("127.0.0.1", secure.getAddress().getPort())) {
                        InputStream in = c.getInputStream();
                        int last = 0, b;
                        while (last != 0x0d0a0d0a && (b = in.read()) >= 0)
                            last = last << 8 | b;
                        c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        Thread up = new Thread(() -> pipe(in, target));
                        up.start();
                        pipe(target.getInputStream(), c);
                        up.join();
                    } catch (IOException | InterruptedException ignored) {
                    }
                }).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    /** The server side of TLS: KEYSTORE's key, made by keytool when missing. */
    private static SSLContext sslContext() throws IOException {
        char[] password = "standin".toCharArray();
        try {
            KEYSTORE.getAbsoluteFile().getParentFile().mkdirs();
            if (!KEYSTORE.isFile() && new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", KEYSTORE.getPath(), "-storetype", "PKCS12", "-storepass", "standin",
                    "-alias", "standin", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=apps.example",
                    "-ext", "SAN=dns:apps.example,dns:api.example,dns:sticker-server.example,dns:appshub.example")
                    .inheritIO().start().waitFor() != 0)
                throw new IOException("keytool failed");
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(KeyStore.getInstance(KEYSTORE, password), password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            context.createSSLEngine(); // loads the JDK's TLS tables now, before Robolectric puts Conscrypt first (then they fail)
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = form(exchange);
            switch (path) {
                case "/appServices/getHouseAds.php":
                    String config = objectEntry(read("house_ads.json"), form.get("pkgname"));
                    send(exchange, config == null ? 404 : 200, config == null ? "{}" : config, "application/json");
                    return;
                case "/appServices/getAppsHub.php":
                    send(exchange, 200, read("apps_hub.json"), "application/json");
                    return;
                case "/qs1/category_data.php":
                    send(exchange, 200, read("category_data.json"), "application/json");
                    return;
                case "/qs1/item_data.php":
                    send(exchange, 200, "{\"item_data\":[" + itemsOf(form.get("cat_id")) + "]}", "application/json");
                    return;
                default:
                    file(exchange, path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e), "text/plain");
        }
    }

    private void file(HttpExchange exchange, String path) throws IOException {
        File www = new File(data, "www").getCanonicalFile();
        File file = new File(www, path).getCanonicalFile();
        if (!file.getPath().startsWith(www.getPath() + File.separator)) {
            send(exchange, 404, "not found", "text/plain");
        } else if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()), path.endsWith(".png") ? "image/png" : "application/octet-stream");
        } else if (path.endsWith(".zip") && new File(file.getPath().replaceAll("\\.zip$", "")).isDirectory()) {
            send(exchange, 200, zip(new File(file.getPath().replaceAll("\\.zip$", ""))), "application/zip");
        } else {
            send(exchange, 404, "not found", "text/plain");
        }
    }

    /** The folder's files, zipped now, each entry named by its file name. */
    static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = folder.listFiles(File::isFile);
            Arrays.sort(files);
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** The JSON objects of item_data.json whose "cat_id" is the one posted, joined by commas. */
    private String itemsOf(String catId) throws IOException {
        StringBuilder out = new StringBuilder();
        Matcher m = Pattern.compile("\\{[^{}]*}").matcher(read("item_data.json"));
        while (m.find()) {
            if (m.group().contains("\"cat_id\":\"" + catId + "\"")) {
                out.append(out.length() == 0 ? "" : ",").append(m.group());
            }
        }
        return out.toString();
    }

    /** The value of key in a top-level JSON object whose values are objects, or null. */
    private static String objectEntry(String json, String key) {
        if (key == null)
            return null;
        int at = json.indexOf("\"" + key + "\"");
        if (at < 0)
            return null;
        int start = json.indexOf('{', at), depth = 0;
        for (int i = start; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '{') depth++;
            if (c == '}' && --depth == 0)
                return json.substring(start, i + 1);
        }
        return null;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2)
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File data = new File("stubs/server/data");
        StandInServer server = new StandInServer(data, args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        int port = server.start();
        System.out.println("Stand-in server on 127.0.0.1:" + port + " (set http.proxyHost=127.0.0.1 http.proxyPort=" + port
                + " https.proxyHost=127.0.0.1 https.proxyPort=" + server.httpsProxyPort() + " javax.net.ssl.trustStore="
                + KEYSTORE + " javax.net.ssl.trustStorePassword=standin)");
    }
}
