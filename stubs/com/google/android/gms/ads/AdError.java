// Stand-in for Google Mobile Ads (AdMob) AdError. The stand-in ads never fail, so none is made here.
package com.google.android.gms.ads;

public class AdError {
}
