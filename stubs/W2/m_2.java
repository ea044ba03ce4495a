// Stands in for the ad SDK's LoadAdError (the stand-in's ads never fail to load).
package W2;

public final class m_2 {
}
