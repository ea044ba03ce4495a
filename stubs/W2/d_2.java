// Stands in for the ad SDK's AdListener: b0 clicked, d closed, e failed to load, g impression, h loaded, o opened.
package W2;

public abstract class d_2 {
    public void b0() {
    }

    public void d() {
    }

    public void e(m_2 loadAdError) {
    }

    public void g() {
    }

    public void h() {
    }

    public void o() {
    }
}
