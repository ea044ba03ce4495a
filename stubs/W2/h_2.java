// Stands in for the ad SDK's AdSize, in dp.
package W2;

public final class h_2 {
    private final int width;
    private final int height;

    public h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
