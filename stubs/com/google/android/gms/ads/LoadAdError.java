// Stands in for the ad SDK's LoadAdError (the stand-in's ads never fail to load).
package com.google.android.gms.ads;

public final class LoadAdError {
}
