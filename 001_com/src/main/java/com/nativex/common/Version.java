/*
 * Holds the monetization library's version string, which the adapter reports as its core SDK
 * version.
 */
package com.nativex.common;

public class Version {
    public static final String MONETIZATION = "5.5.7.1";
}
