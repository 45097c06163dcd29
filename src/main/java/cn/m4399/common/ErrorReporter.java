package cn.m4399.common;

import java.util.Map;

/**
 * Collects the SDK's error reports (where and what failed) and writes each to the SDK log.
 */
public class ErrorReporter {

    public void report(Map<String, String> info) {
        SdkLogger.error("report " + info);
    }
}
