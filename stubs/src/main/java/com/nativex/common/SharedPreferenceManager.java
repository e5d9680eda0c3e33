// Stand-in for part of the NativeX SDK (an ad service, not rebuilt): keeps the build type that the host sets.
package com.nativex.common;

public class SharedPreferenceManager {

    private static String sBuildType;

    public static void setBuildType(String buildType) {
        sBuildType = buildType;
    }
}
