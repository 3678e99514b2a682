package com.fenmerix.guoranhaomerchant.tspl_print;

/**
 * Only ESC is printed by PrintHelper; other modes report an error.
 */
public enum PrinterCommand {
    /**
     * ESC mode
     */
    ESC,
    /**
     * TSC mode
     */
    TSC,
    /**
     * CPCL mode
     */
    CPCL
}
