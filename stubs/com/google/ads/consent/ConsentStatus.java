// Stand-in for the Google Mobile Ads consent library's ConsentStatus. With no consent server and a
// form that closes without a choice, no status but UNKNOWN is ever made here.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN
}
