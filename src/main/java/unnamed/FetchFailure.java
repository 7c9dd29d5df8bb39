package unnamed;

/** Why the catalog could not be loaded. */
public enum FetchFailure {
    KEIN_NETZ, ANMELDUNG, ZU_VIELE, ANTWORT
}
