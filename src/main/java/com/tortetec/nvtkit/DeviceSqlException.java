package com.tortetec.nvtkit;

/** The kit's own SQL exceptions; their fields are set by the subclasses. */
public class DeviceSqlException extends ChainedSQLException {

    /**
     * These stay at their defaults here; only subclasses assign them.
     */
    int index;
    boolean parameter;
    boolean read;
    int transferSize;
    int dataSize;

    public DeviceSqlException(String reason, String sqlState) {
        super(reason, sqlState);
    }

    public DeviceSqlException(String reason, String sqlState, Throwable cause) {
        super(reason, sqlState, cause);
    }
}
