/*
 * Declares a session that hands out a DataCursor, reports whether it is open, and exposes
 * partition details as DriverPropertyInfo entries, along with priority, retry-limit and activity
 * values and a Logger.
 */
package com.tortetec.nvtkit;

import java.sql.DriverPropertyInfo;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

/**
 * Only getLogger throws SQLFeatureNotSupportedException. getPriority, getRetryLimit and isActive
 * declare no checked exception.
 */
public interface DeviceSession {

    public DataCursor getDataCursor() throws ChainedSQLException;

    public boolean isOpen() throws ChainedSQLException;

    public DriverPropertyInfo[] getPartitions() throws ChainedSQLException;

    public int getPriority();

    public int getRetryLimit();

    public boolean isActive();

    public Logger getLogger() throws SQLFeatureNotSupportedException;

}
