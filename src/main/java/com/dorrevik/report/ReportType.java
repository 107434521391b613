/*
 * Complaint categories for reports; each constant carries a string equal to its own name, which
 * getValue returns.
 */
package com.dorrevik.report;

/**
 * 投诉类型
 */
public enum ReportType {
    /**
     * HTTPS异常
     */
    CC_HTTPS("CC_HTTPS"),
    /**
     * HTTP 异常
     */
    CC_HTTP("CC_HTTP"),
    /**
     * 客户端crash
     */
    CC_CRASH("CC_CRASH");
    private String value;
    ReportType(String value) {
      this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
