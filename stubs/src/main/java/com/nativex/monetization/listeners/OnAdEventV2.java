// Stand-in for part of the NativeX SDK (an ad service, not rebuilt): hears the events of an ad.
package com.nativex.monetization.listeners;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.mraid.AdInfo;

public interface OnAdEventV2 {

    void onEvent(AdEvent adEvent, AdInfo adInfo, String message);
}
