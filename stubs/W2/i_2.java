// Stands in for the ad SDK's AdView: b(request) loads a plain "Ad" placeholder of the ad size and reports it loaded.
package W2;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class i_2 extends FrameLayout {
    private d_2 adListener;
    private h_2 adSize;
    private String adUnitId;

    public i_2(Context context) {
        super(context);
    }

    public void setAdListener(d_2 adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(h_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(g_2 adRequest) {
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(label, new FrameLayout.LayoutParams(Math.round(this.adSize.getWidth() * density),
                Math.round(this.adSize.getHeight() * density), Gravity.CENTER));
        if (this.adListener != null) {
            this.adListener.h();
        }
    }
}
