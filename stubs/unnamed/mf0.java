package unnamed;

import java.util.regex.Pattern;

/* Stand-in for a renamed runtime internal: a one-field holder; built from a regex it holds the compiled Pattern. */
public final class mf0 {
    public Object e;

    public mf0() {}

    public mf0(String regex) {
        this.e = Pattern.compile(regex);
    }
}
