package com.prinonex.xkria.data.encapsulators;

/**
 * A log chosen for export: its name (the LAS mnemonic) and the unit of its values.
 */
public class LogExportDescriptor {

    private final String logName;
    private final String xunit;

    public LogExportDescriptor(String logName, String xunit) {
        this.logName = logName;
        this.xunit = xunit;
    }

    public String getLogName() {
        return logName;
    }

    public String getXunit() {
        return xunit;
    }
}
