// Stand-in: Google Mobile Ads' AdListener, the public name of BaseAdListener.
package com.google.android.gms.ads;

public abstract class AdListener extends BaseAdListener {
}
