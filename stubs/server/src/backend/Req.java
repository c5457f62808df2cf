// Stand-in for the app's backend, which can't be had: a request's parameters, as the app sends them.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request: the query string and a form body merged (the body wins), url-decoded as UTF-8.
 * Loose forms are taken as the app sends them: {@code ?&merchant_id=1}, {@code tag_id=null}, {@code user_id=},
 * and parameters in the query of a POST. A literal {@code null} reads as an empty value.
 */
public class Req {

    private final String method;
    private final String name;
    private final Map<String, String> params;

    public Req(String method, String name, Map<String, String> params) {
        this.method = method;
        this.name = name;
        this.params = params;
    }

    /** "GET" or "POST". */
    public String method() {
        return method;
    }

    /** The endpoint's name, e.g. "user-login". */
    public String name() {
        return name;
    }

    /** All parameters as sent (a literal null stays "null" here). */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** True when the parameter was sent with a value other than "" and "null". */
    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** The value, or "" when it is missing, empty or "null". */
    public String str(String key) {
        String v = params.get(key);
        if (v == null || v.equals("null")) {
            return "";
        }
        return v;
    }

    /** The value, or a refusal with msg when it is missing, empty or "null". */
    public String need(String key, String msg) throws Refusal {
        String v = str(key);
        if (v.trim().isEmpty()) {
            throw new Refusal(msg);
        }
        return v;
    }

    public int intv(String key, int def) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public long lng(String key, long def) {
        try {
            return Long.parseLong(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String key, double def) {
        try {
            return Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public String toString() {
        return method + " " + name + " " + params;
    }

    /** Adds the pairs of a query string or form body to params; empty pieces and bad escapes are tolerated. */
    static void parseInto(String encoded, Map<String, String> params) {
        if (encoded == null) {
            return;
        }
        for (String piece : encoded.split("&")) {
            if (piece.isEmpty()) {
                continue;
            }
            int eq = piece.indexOf('=');
            String key = decode(eq < 0 ? piece : piece.substring(0, eq));
            String value = eq < 0 ? "" : decode(piece.substring(eq + 1));
            if (!key.isEmpty()) {
                params.put(key, value);
            }
        }
    }

    static Map<String, String> parse(String query, String body) {
        Map<String, String> params = new LinkedHashMap<>();
        parseInto(query, params);
        parseInto(body, params);
        return params;
    }

    /** Url-decodes as UTF-8; '+' is a space, a '%' not followed by two hex digits stays as it is. */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < in.length; i++) {
            byte b = in[i];
            if (b == '+') {
                out.write(' ');
            } else if (b == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
                out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
                i += 2;
            } else {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }
}
