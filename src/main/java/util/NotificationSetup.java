/*
 * Guards notification building: it fails fast when AppConfig.context is null.
 */
package util;

import config.AppConfig;

/**
 * Run before a notification is built: the builder and its icons come from AppConfig.context, so
 * it must be set (the messaging service sets it when no screen has).
 */
public class NotificationSetup {
    public static void ensure() {
        // An unchecked exception stops the caller before it uses a null context.
        if (AppConfig.context == null)
            throw new IllegalStateException("AppConfig.context is not set");
    }
}
