package unnamed;

/** Why a sign-in step failed; RightsLoader picks its message by the ordinal. */
public enum AuthErrorType {
    KEIN_NETZ, ANTWORT, ABGELAUFEN, ZU_VIELE, ABGELEHNT
}
