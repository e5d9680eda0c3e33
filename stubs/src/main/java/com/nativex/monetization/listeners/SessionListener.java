// Stand-in for part of the NativeX SDK (an ad service, not rebuilt): hears whether a session was created.
package com.nativex.monetization.listeners;

public interface SessionListener {

    void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String message);
}
