/*
 * An InstallResult that carries a FailureReason and a detail text, with equality over both fields.
 */
package unnamed;

public final class ErrorInfo implements InstallResult {
    public final FailureReason reason;
    public final String detail;

    public ErrorInfo(FailureReason reason, String detail) {
        this.reason = reason;
        this.detail = detail;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ErrorInfo)) {
            return false;
        }

        ErrorInfo error = (ErrorInfo) other;
        // reason is compared by reference, and detail goes through Closer.same.
        if (!(reason == error.reason)) {
            return false;
        }

        if (!Closer.same(detail, error.detail)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Adds detail's hash to reason's hash times 31. It calls detail.hashCode directly, so
        // detail must be non-null here, even though equals goes through Closer.same.
        return detail.hashCode() + reason.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "Fehler(grund=" + reason + ", einzelheit=" + detail + ")";
    }
}
