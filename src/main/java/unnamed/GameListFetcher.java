/*
 * Downloads a JSON game catalogue over HTTP and turns it into AppInfo entries, each carrying the
 * newest acceptable Android release. fetchGames opens the connection, maps each failure to a
 * FetchException tagged with a FetchFailure kind, reads and decodes the body, and hands the parsed
 * JSONObject to parseGames. parseGames filters the version records, using the two patterns as
 * gates, and picks one release per game.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GameListFetcher {
    /**
     * A lowercase dotted identifier with at least two segments, each starting with a letter.
     * "ab.cd_2" matches; "ab" and "Ab.cd" do not.
     */
    public static final Pattern packagePattern = Pattern.compile("^[a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)+$");
    /**
     * Exactly 64 lowercase hex digits. parseGames lowercases the value before testing it, so
     * uppercase input still passes.
     */
    public static final Pattern sha256Pattern = Pattern.compile("^[0-9a-f]{64}$");

    /**
     * token may be null, in which case no Authorization header is sent. Failures from setup, the
     * response code, the status and parsing leave as a FetchException with its failure field set.
     * Errors from getInputStream or from reading the body are rethrown unchanged.
     */
    public static List fetchGames(String basis, String token) {
        try {
            HttpURLConnection httpConnection;
            try {
                URL url = new URL(basis.concat("/app/spiele?plattform=android"));
                URLConnection connection = url.openConnection();
                httpConnection = (HttpURLConnection) connection;
                // Waits at most 10 s to connect and 20 s between reads.
                httpConnection.setConnectTimeout(10000);
                httpConnection.setReadTimeout(20000);
                httpConnection.setRequestProperty("Accept", "application/json");
                httpConnection.setRequestProperty("User-Agent", "Plinth-Android");
                if (token != null) {
                    httpConnection.setRequestProperty("Authorization", "Bearer " + token);
                }
            } catch (Exception e) {
                // Errors in URL construction or connection setup, such as a malformed basis,
                // become KEIN_NETZ. The message is the exception's own message, or empty if it has
                // none.
                FetchFailure reason = FetchFailure.KEIN_NETZ;
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }

                FetchException error = new FetchException(message);
                error.failure = reason;
                // The fence orders the store to failure before the exception object is passed on
                // by throw.
                VarHandle.storeStoreFence();
                throw error;
            }

            List spiele;
            try {
                int status;
                try {
                    // The request is actually sent here, so connect and timeout errors surface at
                    // this call and also map to KEIN_NETZ.
                    status = httpConnection.getResponseCode();
                } catch (Exception e) {
                    FetchFailure reason = FetchFailure.KEIN_NETZ;
                    String message = e.getMessage();
                    if (message == null) {
                        message = "";
                    }

                    FetchException error = new FetchException(message);
                    error.failure = reason;
                    VarHandle.storeStoreFence();
                    throw error;
                }

                // Only 200 counts as success. 401 and 429 get their own kinds with an empty
                // message. Any other code, including other 2xx codes, becomes ANTWORT with a
                // message such as "Status 500".
                if (status != 200) {
                    if (status == 401) {
                        FetchFailure reason = FetchFailure.ANMELDUNG;
                        FetchException error = new FetchException("");
                        error.failure = reason;
                        VarHandle.storeStoreFence();
                        throw error;
                    } else if (status == 429) {
                        FetchFailure reason = FetchFailure.ZU_VIELE;
                        FetchException error = new FetchException("");
                        error.failure = reason;
                        VarHandle.storeStoreFence();
                        throw error;
                    } else {
                        FetchFailure reason = FetchFailure.ANTWORT;
                        String message = "Status " + status;
                        FetchException error = new FetchException(message);
                        error.failure = reason;
                        VarHandle.storeStoreFence();
                        throw error;
                    }
                }

                String body;
                InputStream inputStream = httpConnection.getInputStream();

                try {
                    // Reads at most 4,000,000 bytes, leaving anything beyond that unread, so an
                    // oversized body reaches the JSON parser cut off. The bytes are decoded with
                    // Encodings.CHARSET.
                    byte[] localObject = inputStream.readNBytes(4000000);
                    Charset charset = Encodings.CHARSET;
                    body = new String(localObject, charset);
                } catch (Throwable throwable1) {
                    try {
                        throw throwable1;
                    } catch (Throwable throwable2) {
                        // On a read or decode failure, the stream is closed with the original
                        // throwable attached, and that throwable is then rethrown.
                        Closer.closeSuppressed(inputStream, throwable1);
                        throw throwable2;
                    }
                }

                // Reached only on the success path; the failure path has already closed the stream
                // above.
                inputStream.close();

                try {
                    // Any exception from JSONObject or from parseGames becomes ANTWORT carrying
                    // its message.
                    JSONObject json = new JSONObject(body);
                    spiele = parseGames(json);
                } catch (Exception error2) {
                    FetchFailure reason = FetchFailure.ANTWORT;

                    String err = error2.getMessage();
                    if (err == null) {
                        err = "";
                    }

                    FetchException error = new FetchException(err);
                    error.failure = reason;
                    VarHandle.storeStoreFence();
                    throw error;
                }
            } finally {
                // Runs on every exit, including the throws above, so the connection is released
                // either way.
                httpConnection.disconnect();
            }

            return spiele;
        } catch (Throwable thrown) {
            // Rethrows the throwable unchanged, so checked exceptions leave this method without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A missing or non-array "spiele" yields ListConstants.EMPTY. Non-object rows are skipped, and
     * games with no acceptable version are left out.
     */
    public static List parseGames(JSONObject json) throws IOException {
        String name;
        JSONArray array = json.optJSONArray("spiele");
        if (array == null) {
            return ListConstants.EMPTY;
        }

        ArrayList games = new ArrayList();
        int rows = array.length();

        for (int i = 0; i < rows; ++i) {
            JSONObject game = array.optJSONObject(i);
            if (game != null) {
                JSONArray versions = game.optJSONArray("versionen");
                int count = versions != null ? versions.length() : 0;
                // best holds the candidate with the highest versionscode. A later candidate
                // replaces it only when strictly greater, so on a tie the first one listed wins.
                ReleaseInfo best = null;

                for (int j = 0; j < count; j++) {
                    versions.getClass();
                    JSONObject version = versions.optJSONObject(j);
                    // Keeps only versions whose "plattform" is "android", whose "kanal" is "final"
                    // or absent, and whose "quelle" is "dmk".
                    if (version != null && Closer.same(version.optString("plattform"), "android")) {
                        name = version.optString("kanal", "final");
                        if (name.equals("final")) {
                            name = version.optString("quelle");
                            if (name.equals("dmk")) {
                                String packageName = version.optString("paket");
                                long versionCode = version.optLong("versionscode", 0L);
                                String sha256 = version.optString("sha256").toLowerCase(Locale.ROOT);
                                // A record also needs a package name matching packagePattern, a
                                // positive versionscode (a missing one counts as 0) and a sha256
                                // of 64 hex digits. Failing any of these drops that version
                                // without error.
                                if (packagePattern.matcher(packageName).matches() && versionCode > 0L
                                        && sha256Pattern.matcher(sha256).matches()) {
                                    String vid = version.optString("vid");
                                    String version2 = version.optString("version");
                                    // This is always "final" here, given the channel check above.
                                    String kanal = version.optString("kanal", "final");

                                    long size = version.optLong("groesse", 0L);
                                    // The signature is lowercased and its colons are stripped, so
                                    // "AB:CD:01" becomes "abcd01".
                                    String signatur = version.optString("signatur").toLowerCase(Locale.ROOT);

                                    StringBuilder buffer = new StringBuilder();

                                    int charCount = signatur.length();
                                    int index = 0;
                                    for (; index < charCount; index++) {
                                        char ch = signatur.charAt(index);
                                        if (ch != ':') {
                                            buffer.append(ch);
                                        }
                                    }

                                    String joined = buffer.toString();

                                    int zugang = version.optInt("zugang", 0);
                                    boolean darfLaden = version.optBoolean("darf_laden", false);

                                    ReleaseInfo candidate = new ReleaseInfo();

                                    candidate.id = vid;
                                    candidate.versionName = version2;
                                    candidate.channel = kanal;
                                    candidate.size = size;
                                    candidate.sha256 = sha256;
                                    candidate.packageName = packageName;
                                    candidate.versionCode = versionCode;
                                    candidate.signature = joined;
                                    candidate.access = zugang;
                                    candidate.mayDownload = darfLaden;

                                    VarHandle.storeStoreFence();
                                    if (best == null || versionCode > best.versionCode) {
                                        best = candidate;
                                    }
                                }
                            }
                        }
                    }
                }

                if (best != null) {
                    // The display name falls back to the id when "name" is missing or empty. The
                    // English purpose falls back to "wofuer" in the same way.
                    name = game.optString("name");
                    if (name.length() == 0) {
                        name = game.optString("id");
                    }

                    String id = game.optString("id");
                    String wof = game.optString("wofuer");
                    String wofEn = game.optString("wofuer_en");
                    if (wofEn.length() == 0) {
                        wofEn = game.optString("wofuer");
                    }

                    // A JSON null "bild" is stored as an empty string.
                    String bild = game.isNull("bild") ? "" : game.optString("bild");
                    AppInfo app = new AppInfo();

                    app.id = id;
                    app.name = name;
                    app.purpose = wof;
                    app.purposeEn = wofEn;
                    app.image = bild;
                    app.info = best;

                    VarHandle.storeStoreFence();
                    games.add(app);
                }
            }
        }

        return games;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
