/*
 * Checks parseGames and fetchGames. parseGames keeps, for each game, the highest-coded valid
 * android version from source dmk outside the beta channel. fetchGames sends the bearer token and
 * maps HTTP failures to FetchFailure values.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

public class CatalogTest {
    /**
     * SHA is 64 lowercase hex characters; OK holds the platform and source fields a version needs
     * in order to be kept.
     */
    static final String SHA = "ab".repeat(32), OK = "\"plattform\":\"android\",\"quelle\":\"dmk\"";

    /**
     * Builds a version object with vid v plus the code, the package, the code and the hash,
     * followed by the extra fields in rest.
     */
    static String v(String pkg, long code, String sha, String rest) {
        return "{\"vid\":\"v" + code + "\",\"paket\":\"" + pkg + "\",\"versionscode\":" + code
                + ",\"sha256\":\"" + sha + "\"," + rest + "}";
    }

    @Test
    public void parseKeepsHighestValidAndroidFinalDmkVersion() throws Exception {
        String p = "de.x.spiel";
        // Only a's code-5 version survives: 3 is lower, and each code-9 entry fails on package
        // name, hash, beta channel, source or platform, while code 0 is rejected. b's only version
        // has a bad hash, so b is dropped.
        String json = "{\"spiele\":[{\"id\":\"a\",\"name\":\"\",\"versionen\":["
                + v(p, 3, SHA, OK + ",\"kanal\":\"final\"") + ","
                + v(p, 5, SHA.toUpperCase(), OK + ",\"signatur\":\"AB:CD:EF\"") + ","
                + v("De.x", 9, SHA, OK) + "," + v("spiel", 9, SHA, OK) + "," + v(p, 9, "abc", OK) + ","
                + v(p, 0, SHA, OK) + "," + v(p, 9, SHA, OK + ",\"kanal\":\"beta\"") + ","
                + v(p, 9, SHA, "\"plattform\":\"android\",\"quelle\":\"x\"") + ","
                + v(p, 9, SHA, "\"plattform\":\"windows\",\"quelle\":\"dmk\"") + "]},"
                + "{\"id\":\"b\",\"name\":\"B\",\"versionen\":[" + v(p, 7, "zz", OK) + "]}]}";
        List games = GameListFetcher.parseGames(new JSONObject(json));
        assertEquals(1, games.size());
        AppInfo app = (AppInfo) games.get(0);
        assertEquals("a", app.name);
        assertEquals(5, app.info.versionCode);
        assertEquals("v5", app.info.id);
        // The upper-case hash given for version 5 comes back in lowercase.
        assertEquals(SHA, app.info.sha256);
        // The colon-separated upper-case signature is kept lowercase and without colons.
        assertEquals("abcdef", app.info.signature);
        assertTrue(GameListFetcher.parseGames(new JSONObject("{}")).isEmpty());
    }

    @Test
    public void fetchGamesSendsTokenAndReportsFailures() throws Exception {
        try (TinyServer s = new TinyServer()) {
            s.body = ("{\"spiele\":[{\"id\":\"a\",\"name\":\"A\",\"versionen\":[" + v("de.x.a", 1, SHA, OK) + "]}]}").getBytes();
            assertEquals(1, GameListFetcher.fetchGames(s.url(), "tok").size());
            assertEquals("Bearer tok", s.auth);
            assertEquals("/app/spiele?plattform=android", s.path);
            // 401 gives ANMELDUNG, 429 gives ZU_VIELE, and both an unparsable 200 body and a 503
            // give ANTWORT.
            Object[][] cases = {{401, "", FetchFailure.ANMELDUNG}, {429, "", FetchFailure.ZU_VIELE},
                    {200, "kaputt", FetchFailure.ANTWORT}, {503, "", FetchFailure.ANTWORT}};
            for (Object[] c : cases) {
                s.status = (Integer) c[0];
                s.body = ((String) c[1]).getBytes();
                try {
                    GameListFetcher.fetchGames(s.url(), null);
                    fail("no failure for " + c[0]);
                } catch (FetchException e) {
                    assertEquals(c[2], e.failure);
                }
            }
        }
    }
}
