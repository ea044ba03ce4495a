// Stands in for the ad SDK's AdView: loadAd(request) loads a plain "Ad" placeholder of the ad size and reports it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the SDK, loads nothing remotely: ignores request and unit id, shows a local label,
     * reports loaded at once.
     */
    public void loadAd(AdRequest adRequest) {
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(label, new FrameLayout.LayoutParams(Math.round(this.adSize.getWidth() * density),
                Math.round(this.adSize.getHeight() * density), Gravity.CENTER));
        if (this.adListener != null) {
            this.adListener.onAdLoaded();
        }
    }
}
