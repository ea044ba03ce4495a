/*
 * Stateless helpers for evaluating an arithmetic expression string and for stripping redundant
 * fractional zeros.
 */
package app.util;

import kotlin.text.StringsKt;
import kotlin.text.Regex;

public final class Calculator {
    public static final Calculator INSTANCE;

    public static final float evaluate(String input) {
        ExpressionParser parser = new ExpressionParser(input);
        return parser.parse();
    }

    /**
     * Only strings with a dot are changed: "12.500" becomes "12.5", and "3.000" becomes "3." then
     * "3". "100" keeps its zeros, and null or empty input comes back unchanged.
     */
    public static final String trimTrailingZeros(String value) {
        if (value != null && value.length() != 0) {
            if (StringsKt.indexOf(value, ".", 0, false) >= 0) {
                value = (new Regex("0*$")).replace(value, "");
                value = (new Regex("\\.$")).replace(value, "");
            }
        }

        return value;
    }

    private Calculator() {
    }

    static {
        Calculator instance = new Calculator();
        INSTANCE = instance;
    }
}
