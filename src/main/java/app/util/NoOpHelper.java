/*
 * Holds a single static method whose body is empty and returns nothing.
 */
package app.util;

public abstract class NoOpHelper {
    public static final void noOp() {
    }
}
