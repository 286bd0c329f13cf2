// Stand-in for the Mobile Ads mediation adapter of banner views; only its type is used here.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
