// Stand-in: Google Mobile Ads' AdListener, the public name of a_2.
package com.google.android.gms.ads;

public abstract class AdListener extends a_2 {
}
