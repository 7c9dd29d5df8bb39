/*
 * Both are UTF-8, so the loopback request is decoded and the reply is encoded with the same
 * charset.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The loopback page's encodings. */
public final class TextEncodings {
    public static final Charset requestEncoding = StandardCharsets.UTF_8;
    public static final Charset responseEncoding = StandardCharsets.UTF_8;

    private TextEncodings() {}
}
