// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the type that MainActivity's
// listener receives.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
