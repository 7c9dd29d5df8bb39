package unnamed;

/** Why an install failed. */
public enum FailureReason {
    KEIN_NETZ, ANMELDUNG, PLUS_FEHLT, PRUEFSUMME, PLATZ, PAKET, UNTERSCHRIFT, ABGEBROCHEN, ANDROID
}
