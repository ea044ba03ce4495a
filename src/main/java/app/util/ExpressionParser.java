/*
 * Evaluates one expression in float by recursive descent: parseSum handles + and -, parseTerm
 * handles * and /, and parseFactor handles signs, numbers, brackets, names and ^. position and
 * currentChar form a one-character lookahead that nextChar and consume advance, so each instance
 * parses its input once, through parse. result is one field shared by every level.
 */
package app.util;

// Recursive-descent evaluator for + - * / ^, parentheses and sin/cos/tan/log/ln.
public final class ExpressionParser {
    public int position;
    public int currentChar;
    public float result;
    public final String input;

    /**
     * Past the end, currentChar becomes -1, which matches no operator, digit or letter and so
     * stops every loop.
     */
    public final void nextChar() {
        ++this.position;
        currentChar = this.position < input.length() ? (int) input.charAt(position) : -1;
    }

    /**
     * Skips spaces before comparing.
     */
    public final boolean consume(int charToConsume) {
        while (currentChar == ' ') {
            nextChar();
        }

        if (currentChar == charToConsume) {
            nextChar();
            return true;
        } else {
            return false;
        }
    }

    public final float parse() {
        // position starts at -1, so this first call loads the first character.
        nextChar();
        result = parseSum();
        // Any input left unread, such as the ')' in "2)", is reported as unexpected; trailing
        // spaces were already skipped by the last consume.
        if (position < input.length()) {
            throw new RuntimeException("Unexpected: " + (char) currentChar);
        } else {
            return result;
        }
    }

    public final float parseSum() {
        result = parseTerm();

        while (true) {
            while (true) {
                while (true) {
                    if (!consume('+')) {
                        if (consume('-')) {
                            result -= parseTerm();
                            continue;
                        }

                        return result;
                    }

                    // Java reads the old result before parseTerm overwrites the shared field, so
                    // "2 + 3*4" gives 2 + 12 = 14.
                    result += parseTerm();
                }
            }
        }
    }

    public final float parseTerm() {
        result = parseFactor();

        while (true) {
            do {
                do {
                    if (!consume('*')) {
                        if (consume('/')) {
                            result /= parseFactor();
                            continue;
                        }

                        return result;
                    }

                    result *= parseFactor();
                } while (true);
            } while (true);
        }
    }

    public final float parseFactor() {
        int startPos;
        String name;
        if (consume('+')) {
            return parseFactor();
        } else if (consume('-')) {
            return -parseFactor();
        } else {
            startPos = position;
            if (!consume('(')) {
                // Digits and dots are gathered together, so "1.2.3" is passed whole to
                // Float.parseFloat, which throws NumberFormatException.
                if ((currentChar >= '0' && currentChar <= '9') || currentChar == '.') {
                    while ((currentChar >= '0' && currentChar <= '9') || currentChar == '.') {
                        nextChar();
                    }

                    name = input.substring(startPos, position);
                    result = Float.parseFloat(name);
                } else {
                    if (currentChar < 'a' || currentChar > 'z') {
                        throw new RuntimeException("Unexpected: " + (char) currentChar);
                    }

                    while (currentChar >= 'a' && currentChar <= 'z') {
                        nextChar();
                    }

                    name = input.substring(startPos, position);
                    // The argument is a full factor, so "sin 30^2" applies sin to 900; the trig
                    // functions take their arguments in degrees.
                    result = parseFactor();
                    switch (name) {
                        case "sin":
                            result = (float) Math.sin(Math.toRadians((double) result));
                            break;
                        case "cos":
                            result = (float) Math.cos(Math.toRadians((double) result));
                            break;
                        case "tan":
                            result = (float) Math.tan(Math.toRadians((double) result));
                            break;
                        case "log":
                            result = (float) Math.log10((double) result);
                            break;
                        case "ln":
                            result = (float) Math.log((double) result);
                            break;
                        default:
                            throw new RuntimeException("Unknown function: " + name);
                    }
                }
            } else {
                result = parseSum();
                // The return value is not checked, so "(1+2" evaluates to 3.
                consume(')');
            }

            // The exponent is itself a factor, so ^ groups right to left: 2^3^2 is 2^9 = 512, and
            // -2^2 is -(2^2) = -4 because the sign case wraps the whole factor.
            if (consume('^')) {
                result = (float) Math.pow((double) result, (double) parseFactor());
            }
        }

        return result;
    }

    public ExpressionParser(String input) {
        super();
        this.input = input;
        this.position = -1;
    }
}
