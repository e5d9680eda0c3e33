// Replacement of part of the host mediation SDK: hands out its one logger.
package com.supersonic.mediationsdk.logger;

public class SupersonicLoggerManager {

    private static final SupersonicLogger LOGGER = new SupersonicLogger();

    public static SupersonicLogger getLogger() {
        return LOGGER;
    }
}
