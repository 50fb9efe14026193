// Stand-in for MoPub's MoPubErrorCode. The stand-in consent dialog always loads, so no error is
// ever reported.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
