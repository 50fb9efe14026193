// Stand-in for Google Mobile Ads (AdMob) LoadAdError. The stand-in ads always load, so none is made
// here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
