// Stand-in for the app's backend, which can't be had: an answer sent as it is, without the envelope.
package backend;

import java.nio.charset.StandardCharsets;

/**
 * Bytes with their content type, sent without the envelope: images, and the JSON answers that have no envelope
 * (upload/, the payment prepay answers).
 */
public class Raw {

    public final String type;
    public final byte[] bytes;

    public Raw(String type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }

    public static Raw json(Object value) {
        return new Raw(Server.JSON_TYPE, Server.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Raw png(byte[] bytes) {
        return new Raw("image/png", bytes);
    }
}
