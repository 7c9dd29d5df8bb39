package unnamed;

import java.util.List;

public final class StringsKt {
    /** Splits text at each delimiter, keeping empty pieces. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    private StringsKt() {}
}
