/*
 * Runs a PKCE browser login and keeps its tokens encrypted on the device. startLoginFlow opens a
 * loopback socket, makes a random code verifier and state, and packs them with the login URL into
 * a LinkResolver. fetchTokens posts form parameters to the token endpoint through sendRequest and
 * turns each HTTP status into an AuthException type. storeTokens encrypts both tokens with an
 * AES-GCM key held in the Android key store and saves them with an expiry time in prefs; readToken
 * reverses that with the same key, and clearTokens wipes prefs and the "rechte" preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

public final class OAuthClient {
    /**
     * Key store alias shared by encrypt and readToken; a different alias could not decrypt the
     * stored tokens.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final String kSchluss = "plinth-konto";

    public Context context;
    public String apiBaseUrl;
    public String webBaseUrl;
    public String clientId;
    public SharedPreferences prefs;
    public LinkResolver session;
    public final AccessLock accessLock = new AccessLock();

    /**
     * Sends one request with a 10 s connect and 20 s read timeout; a non-null form body is written
     * as UTF-8 and switches the connection to output mode. Failures before a status is known
     * become AuthException with type KEIN_NETZ, while any status, even 4xx or 5xx, is returned for
     * the caller to judge.
     */
    public static HttpResult sendRequest(String methode, String url, String bearerToken, String formKoerper) {
        HttpURLConnection con;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod(methode);
            con.setConnectTimeout(10000);
            con.setReadTimeout(20000);
            con.setRequestProperty("User-Agent", "Plinth-Android");
            con.setRequestProperty("Accept", "application/json");
            if (bearerToken != null)
                con.setRequestProperty("Authorization", "Bearer ".concat(bearerToken));
            if (formKoerper != null) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = con.getOutputStream()) {
                    out.write(formKoerper.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // Some exceptions carry no message, so an empty string stands in for it rather than
            // null.
            AuthException fehler = new AuthException(e.getMessage() != null ? e.getMessage() : "");
            fehler.type = AuthErrorType.KEIN_NETZ;
            throw fehler;
        }
        try {
            int status;
            try {
                // Reading the status is where a refused or timed-out exchange usually surfaces, so
                // it gets the same KEIN_NETZ handling as opening the connection.
                status = con.getResponseCode();
            } catch (Exception e) {
                AuthException fehler = new AuthException(e.getMessage() != null ? e.getMessage() : "");
                fehler.type = AuthErrorType.KEIN_NETZ;
                throw fehler;
            }
            String body;
            // Below 400 the body comes from the input stream, otherwise from the error stream,
            // which can be null when the server sent no body; at most 200000 bytes are read, so a
            // longer body is cut off.
            try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream()) {
                body = in != null ? new String(in.readNBytes(200000), StandardCharsets.UTF_8) : null;
            } catch (Throwable t) {
                // an unreadable body counts as empty
                body = null;
            }
            // The body is never null here, which lets fetchTokens call body.length() without a
            // check.
            return new HttpResult(status, body != null ? body : "");
        } finally {
            // Runs after the body is read and also when getResponseCode threw.
            con.disconnect();
        }
    }

    public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // The Android key store must be loaded, with null parameters, before getKey can be called.
        ks.load(null);
        Key k = ks.getKey(kSchluss, null);
        // An existing key under the alias is reused so earlier ciphertexts stay readable; only
        // when none exists is a new key generated.
        if (k instanceof SecretKey sk)
            return sk;
        KeyGenerator gen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // A 256-bit AES key limited to GCM with no padding, matching the "AES/GCM/NoPadding"
        // transformation used by encrypt and readToken.
        gen.init(new KeyGenParameterSpec.Builder(
            kSchluss,
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
        );
        return gen.generateKey();
    }

    /**
     * Encrypts with the key store key and returns the IV followed by the ciphertext, Base64-encoded.
     */
    public static String encrypt(String eingang) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The key store picks the IV. The Base64 text holds the IV, then the ciphertext with its
        // GCM tag; readToken splits this at byte 12 and expects a 128-bit tag.
        Cipher verschlüssel = Cipher.getInstance("AES/GCM/NoPadding");
        // Each call initialises a fresh cipher, so every stored value gets its own IV.
        verschlüssel.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        byte[] iv = verschlüssel.getIV();
        byte[] geheimnis = verschlüssel.doFinal(eingang.getBytes(StandardCharsets.UTF_8));
        // The IV is copied into a longer buffer and the ciphertext appended after it; for a 5-byte
        // token with a 12-byte IV, doFinal returns 5 + 16 tag bytes, giving 33 bytes in all.
        byte[] buffer = Arrays.copyOf(iv, iv.length + geheimnis.length);
        System.arraycopy(geheimnis, 0, buffer, iv.length, geheimnis.length);
        // NO_WRAP keeps the text on one line, and readToken decodes with the same flag.
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * Prepares a PKCE browser login whose redirect comes back to a loopback socket.
     */
    public final LinkResolver startLoginFlow() {
        try {
            // Port 0 lets the system choose a free port, with a backlog of 4, bound to loopback so
            // only local connections reach it; the chosen port goes into redirectUri.
            ServerSocket socket = new ServerSocket(0, 4, InetAddress.getByName("127.0.0.1"));
            byte[] zufälligeBytes = new byte[48];
            new SecureRandom().nextBytes(zufälligeBytes);
            // 48 random bytes give a 64-character URL-safe verifier, since 48 / 3 * 4 = 64 and no
            // padding is needed.
            String überprüferCode = Base64.encodeToString(zufälligeBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            zufälligeBytes = new byte[24];
            new SecureRandom().nextBytes(zufälligeBytes);
            // 24 random bytes give a 32-character state value, which is sent in the URL and kept
            // in the resolver.
            String status = Base64.encodeToString(zufälligeBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            LinkResolver auflöser = new LinkResolver();
            auflöser.client = this;
            auflöser.socket = socket;
            auflöser.codeVerifier = überprüferCode;
            auflöser.status = status;
            auflöser.redirectUri = "http://127.0.0.1:" + socket.getLocalPort() + "/rueckweg";
            // The code challenge is the SHA-256 of the verifier's ASCII bytes, Base64url without
            // padding, matching code_challenge_method=S256; each query value is URL-encoded.
            auflöser.url = webBaseUrl.concat("/app/anmelden/?client_id=") + URLEncoder.encode(clientId, "UTF-8")
                + "&redirect_uri=" + URLEncoder.encode(auflöser.redirectUri, "UTF-8")
                + "&state=" + URLEncoder.encode(auflöser.status, "UTF-8") + "&code_challenge="
                + URLEncoder.encode(Base64.encodeToString(
                MessageDigest.getInstance("SHA-256").digest(auflöser.codeVerifier.getBytes(StandardCharsets.US_ASCII)),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING
            ), "UTF-8") + "&code_challenge_method=S256";
            return auflöser;
        } catch (Throwable t) {
            // Checked exceptions such as an IOException from the socket pass through unchanged;
            // the throw only marks that sneakyThrow never returns normally.
            throw sneakyThrow(t);
        }
    }

    public final String readToken(String name) {
        try {
            String lt = prefs.getString(name, null);
            if (lt != null) {
                byte[] buffer = Base64.decode(lt, Base64.NO_WRAP);
                final Cipher entschlüssel = Cipher.getInstance("AES/GCM/NoPadding");
                // The first 12 bytes are the IV and the rest is ciphertext plus a 128-bit tag; a
                // wrong key, altered data or bad Base64 throws, and that is caught so the method
                // returns null just as for a missing entry.
                entschlüssel.init(Cipher.DECRYPT_MODE, getOrCreateKey(), new GCMParameterSpec(128, buffer, 0, 12));
                return new String(entschlüssel.doFinal(buffer, 12, buffer.length - 12), StandardCharsets.UTF_8);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public final void storeTokens(JSONObject dats) {
        try {
            // Both tokens are encrypted before anything is written, so a missing token throws and
            // nothing is saved; "bis" is an absolute expiry in milliseconds, e.g. expires_in 1800
            // gives now + 1800000, and 3600 s is used when absent. commit writes synchronously.
            prefs.edit()
                .putString("erneuern", encrypt(dats.getString("refresh_token")))
                .putString("zugang", encrypt(dats.getString("access_token")))
                .putLong("bis", System.currentTimeMillis() + dats.optLong("expires_in", 3600) * 1000).commit();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final JSONObject fetchTokens(Map<String, String> dats) {
        // Each key and value is URL-encoded with "+" turned into "%20" and the pairs are joined
        // with "&", e.g. grant_type=refresh_token&refresh_token=abc; no bearer token is sent.
        HttpResult resultat = sendRequest(
            "POST", apiBaseUrl.concat("/app/token"), null,
            dats.entrySet().stream().map(item -> URLEncoder.encode(item.getKey()).replace("+", "%20") + "=" + URLEncoder.encode(item.getValue()).replace("+", "%20")).collect(Collectors.joining("&"))
        );
        int code = ((Number) resultat.code).intValue();
        String body = (String) resultat.body;
        switch (code) {
            case 200: {
                JSONObject antwort;
                try {
                    antwort = new JSONObject(body);
                } catch (Exception e) {
                    AuthException fehler = new AuthException("");
                    fehler.type = AuthErrorType.ANTWORT;
                    throw fehler;
                }
                // A 200 answer must hold non-empty access_token and refresh_token, which keeps
                // storeTokens' getString calls from failing on the returned object.
                if (antwort.optString("access_token").length() == 0 || antwort.optString("refresh_token").length() == 0) {
                    AuthException fehler = new AuthException("");
                    fehler.type = AuthErrorType.ANTWORT;
                    throw fehler;
                }
                return antwort;
            }
            case 400:
            case 401: {
                // 400 and 401 both count as ABGELAUFEN, with at most the first 120 characters of
                // the body as the message.
                AuthException fehler = new AuthException(body.substring(0, Math.min(body.length(), 120)));
                fehler.type = AuthErrorType.ABGELAUFEN;
                throw fehler;
            }
            case 429: {
                AuthException fehler = new AuthException("");
                fehler.type = AuthErrorType.ZU_VIELE;
                throw fehler;
            }
            default: {
                // Every other status, including other 2xx codes and 5xx, becomes ANTWORT with the
                // status in the message.
                AuthException fehler = new AuthException("Status " + code);
                fehler.type = AuthErrorType.ANTWORT;
                throw fehler;
            }
        }
    }

    public final void clearTokens() {
        // Clears every entry in prefs, not only the token keys, and writes asynchronously with
        // apply, unlike the commit in storeTokens.
        prefs.edit().clear().apply();
        context.getSharedPreferences("rechte", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so no cast happens at run time and the original throwable
        // propagates; the RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
