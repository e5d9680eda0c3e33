// Stand-in for part of the Facebook Audience Network SDK (an ad service, not rebuilt): an ad.
package com.facebook.ads;

public interface Ad {
}
