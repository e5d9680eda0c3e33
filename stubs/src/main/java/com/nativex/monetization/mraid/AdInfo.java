// Stand-in for part of the NativeX SDK (an ad service, not rebuilt): which placement an event is about.
package com.nativex.monetization.mraid;

public class AdInfo {

    private final String mPlacement;

    public AdInfo(String placement) {
        mPlacement = placement;
    }

    public String getPlacement() {
        return mPlacement;
    }
}
