/*
 * A catalog load failure; messageFor shows meldung_antwort when failure is null.
 */
package unnamed;

public final class FetchException extends RuntimeException {
    public FetchFailure failure;

    public FetchException(String message) {
        super(message);
    }
}
