// Stand-in for part of the NativeX SDK (an ad service, not rebuilt): the events of an ad.
package com.nativex.monetization.enums;

public enum AdEvent {
    ALREADY_FETCHED, ALREADY_SHOWN, BEFORE_DISPLAY, DISMISSED, IMPRESSION_CONFIRMED, DISPLAYED, DOWNLOADING, ERROR,
    EXPIRED, FETCHED, NO_AD, USER_NAVIGATES_OUT_OF_APP, VIDEO_COMPLETED
}
