// Stand-in for Google Mobile Ads (AdMob) InitializationStatus (there are no adapters here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
