// Stand-in for the app's backend, which can't be had: a small working server for the endpoints the app calls.
// Run: javac -d /tmp/srv -cp <gson.jar> $(find stubs/server/src -name '*.java')
//      java -cp /tmp/srv:stubs/server/data:<gson.jar> backend.Server [port, default 8123]   (prints its url)
// Try: curl -d 'phone=13800000001&password=123456&type=1&token=' http://127.0.0.1:8123/client-api/user-login
// Paths: client-api/<name> (each area's handlers: AccountApi, ...), upload/ (multipart part "files"),
//        GET <uploaded path> and images/<seeded path> (the bytes; a seeded image answers a generated PNG).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The backend replacement: the JDK's HttpServer on 127.0.0.1 with one context for "/", dispatching by path.
 * JSON answers are {@code {"code":0,"msg":…,"content":…}} with {@code Content-Type: application/json;
 * charset=utf-8}; a {@link Refusal} becomes a non-zero code with its msg.
 * <p>
 * Adding an area: write {@code XxxApi.register(Server s)} calling {@code s.register("endpoint-name", handler)} for
 * each endpoint, and add one line {@code XxxApi.register(this);} to {@link #registerAll()}.
 */
public class Server {

    public static final String JSON_TYPE = "application/json; charset=utf-8";

    /** The Gson that writes the answers (HTML in strings stays as it is). */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, Api> apis = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private Server(Store store) {
        this.store = store;
    }

    /** Starts a server with a fresh store from the seed on 127.0.0.1:port (0 = a free port). */
    public static Server start(int port) throws IOException {
        Server server = new Server(Store.load());
        server.registerAll();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server.new Root());
        server.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println(server.url());
    }

    /** One line per area. */
    private void registerAll() {
        AccountApi.register(this);
        OrderApi.register(this);
        ExpressApi.register(this);
        ShopApi.register(this);
        MineApi.register(this);
        DiscoveryApi.register(this);
        MerchantApi.register(this);
        DispatchApi.register(this);
    }

    /** Registers the handler of {@code client-api/<name>}. */
    public void register(String name, Api api) {
        apis.put(name, api);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private class Root implements HttpHandler {

        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getRawPath();
                while (path.startsWith("/")) {
                    path = path.substring(1);
                }
                byte[] body = readAll(ex.getRequestBody());
                if (path.startsWith("client-api/")) {
                    callApi(ex, path.substring("client-api/".length()), body);
                } else if (path.equals("upload") || path.equals("upload/")) {
                    upload(ex, body);
                } else if (ex.getRequestMethod().equals("GET") && store.file(path) != null) {
                    send(ex, 200, contentType(path), store.file(path));
                } else if (ex.getRequestMethod().equals("GET") && path.startsWith("images/")) {
                    send(ex, 200, "image/png", Images.placeholder(path));
                } else {
                    System.out.println("backend: no such path: " + ex.getRequestMethod() + " /" + path);
                    send(ex, 404, JSON_TYPE, envelope(404, "接口不存在", new LinkedHashMap<String, Object>()));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, JSON_TYPE, envelope(500, "服务器错误", new LinkedHashMap<String, Object>()));
            } finally {
                ex.close();
            }
        }
    }

    private void callApi(HttpExchange ex, String name, byte[] body) throws IOException {
        while (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        Api api = apis.get(name);
        if (api == null) {
            System.out.println("backend: no handler for client-api/" + name);
            send(ex, 404, JSON_TYPE, envelope(404, "接口不存在", new LinkedHashMap<String, Object>()));
            return;
        }
        String form = isMultipart(ex) ? null : new String(body, StandardCharsets.UTF_8);
        Req req = new Req(ex.getRequestMethod(), name, Req.parse(ex.getRequestURI().getRawQuery(), form));
        Object answer;
        try {
            synchronized (store) {
                answer = api.handle(req);
            }
        } catch (Refusal r) {
            send(ex, 200, JSON_TYPE, envelope(r.code, r.getMessage(), new LinkedHashMap<String, Object>()));
            return;
        }
        if (answer instanceof Raw) {
            send(ex, 200, ((Raw) answer).type, ((Raw) answer).bytes);
        } else if (answer instanceof Reply) {
            send(ex, 200, JSON_TYPE, envelope(0, ((Reply) answer).msg, ((Reply) answer).content));
        } else {
            send(ex, 200, JSON_TYPE, envelope(0, "成功", answer));
        }
    }

    /** upload/: keeps the multipart part "files" and answers {"files":[{"url":"uploads/N.jpg","size":N}]}. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        Part file = null;
        if (isMultipart(ex)) {
            List<Part> parts = Part.parse(body, ex.getRequestHeaders().getFirst("Content-Type"));
            for (Part p : parts) {
                if (p.name.equals("files")) {
                    file = p;
                    break;
                }
            }
            if (file == null) {
                for (Part p : parts) {
                    if (p.filename != null) {
                        file = p;
                        break;
                    }
                }
            }
        }
        if (file == null || file.data.length == 0) {
            send(ex, 200, JSON_TYPE, envelope(1, "上传失败", new LinkedHashMap<String, Object>()));
            return;
        }
        String ext = "jpg";
        if (file.filename != null && file.filename.lastIndexOf('.') > 0) {
            ext = file.filename.substring(file.filename.lastIndexOf('.') + 1).toLowerCase();
        }
        String url;
        synchronized (store) {
            url = "uploads/" + (store.fileCount() + 1) + "." + ext;
            store.putFile(url, file.data);
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("url", url);
        f.put("size", (long) file.data.length);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("files", Collections.singletonList(f));
        send(ex, 200, JSON_TYPE, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static byte[] envelope(int code, String msg, Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg == null ? "" : msg);
        m.put("content", content == null ? new LinkedHashMap<String, Object>() : content);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static boolean isMultipart(HttpExchange ex) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        return type != null && type.toLowerCase().startsWith("multipart/");
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".gif")) {
            return "image/gif";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    private static class Part {

        String name = "";
        String filename;
        byte[] data = new byte[0];

        static List<Part> parse(byte[] body, String contentType) {
            List<Part> parts = new ArrayList<>();
            String boundary = null;
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.startsWith("boundary=")) {
                    boundary = piece.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null) {
                return parts;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, start);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                Part part = new Part();
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition:")) {
                        for (String attr : line.split(";")) {
                            attr = attr.trim();
                            if (attr.startsWith("name=")) {
                                part.name = attr.substring(5).replace("\"", "");
                            } else if (attr.startsWith("filename=")) {
                                part.filename = attr.substring(9).replace("\"", "");
                            }
                        }
                    }
                }
                int dataStart = headersEnd + 4;
                int dataEnd = next - 2; // the CRLF before the delimiter
                if (dataEnd > dataStart) {
                    part.data = new byte[dataEnd - dataStart];
                    System.arraycopy(body, dataStart, part.data, 0, part.data.length);
                }
                parts.add(part);
                pos = next;
            }
            return parts;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
