package unnamed;

/** A reply's status code and body; the first slot is also read as bounds. */
public final class HttpResult {
    public final Object code;
    public final Object bounds;
    public final Object body;

    public HttpResult(Object code, Object body) {
        this.code = code;
        this.bounds = code;
        this.body = body;
    }

    public Object component1() {
        return code;
    }

    public String component2() {
        return (String) body;
    }
}
