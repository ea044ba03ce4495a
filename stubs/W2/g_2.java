// Stands in for the ad SDK's AdRequest; a_2 is its Builder and g() builds it.
package W2;

public final class g_2 {
    private g_2() {
    }

    public static final class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
