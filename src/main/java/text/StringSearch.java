package text;

import kotlin.text.StringsKt;

/**
 * Each mask bit marks a parameter after the receiver that takes its default: startIndex 0,
 * ignoreCase false.
 */
public abstract class StringSearch {
    public static final int indexOf(CharSequence receiver, String string, int startIndex, boolean ignoreCase, int mask, Object unused) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }

        if ((mask & 4) != 0) {
            ignoreCase = false;
        }

        return StringsKt.indexOf(receiver, string, startIndex, ignoreCase);
    }

    public static final boolean contains(CharSequence receiver, CharSequence other, boolean ignoreCase, int mask, Object unused) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }

        return StringsKt.contains(receiver, other, ignoreCase);
    }
}
