// Stand-in for the ad SDK's entry point: it keeps the account id and log level, and decides
// whether an ad request may succeed. No ad service is reached.
package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

public final class InMobiSdk {

    public enum LogLevel { NONE, DEBUG }

    private static LogLevel logLevel = LogLevel.NONE;
    private static String accountId;

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void init(Context context, String id) {
        accountId = id;
    }

    /** The stand-in's own: why a request for the given ad fails now, or null when it succeeds. */
    public static String requestFailure(String ad) {
        String failure = accountId == null || accountId.isEmpty()
            ? "SDK not initialised with an account id" : null;
        if (logLevel == LogLevel.DEBUG) {
            Log.d("InMobiSdk", ad + (failure == null ? ": loaded" : ": " + failure));
        }
        return failure;
    }
}
