/*
 * Declares the contract for a cursor over rows and their values, which also inherits the
 * DataAccessor members and can be closed through AutoCloseable. Next to the methods sit combinable
 * bit flags, fetch codes, and plain numeric codes for type, concurrency and holdability. No method
 * takes an argument, so what each one reads or changes is chosen by state the implementing cursor
 * keeps, not by anything the caller passes. Every method declares ChainedSQLException except
 * advance and rewind, which declare StateException, so callers need a catch for each kind.
 */
package com.tortetec.nvtkit;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Map;
import java.util.Properties;

/**
 * Extending AutoCloseable lets a cursor sit in a try-with-resources block. An implementing class
 * must supply both the members listed here and those of DataAccessor.
 */
public interface DataCursor extends DataAccessor, AutoCloseable {

    /**
     * Zero is the empty flag set: masking it with any FLAG_ bit gives zero, so every test of the
     * form (flags & FLAG_X) != 0 is false for it.
     */
    public static final int FLAG_NONE = 0;

    /**
     * The FLAG_ values are distinct single bits (1, 2, 4, 8), so they can be combined with | and
     * tested with &. For example, FLAG_FORWARD | FLAG_BUFFERED is 1 | 4 = 5, and 5 & FLAG_REVERSE
     * is 0.
     */
    public static final int FLAG_FORWARD = 1;

    public static final int FLAG_REVERSE = 2;

    public static final int FLAG_BUFFERED = 4;

    /**
     * FLAG_STREAM is the highest bit in the set; all four flags together make 1 | 2 | 4 | 8 = 15.
     */
    public static final int FLAG_STREAM = 8;

    /**
     * The TYPE_ values are ordinary codes, not bits. Combining them corrupts them, as 1000 | 1001
     * gives 1001, so compare them with == only.
     */
    public static final int TYPE_FORWARD_ONLY = 1000;

    public static final int TYPE_SCROLL_INSENSITIVE = 1001;

    public static final int TYPE_SCROLL_SENSITIVE = 1002;

    /**
     * The CONCUR_ codes continue the same numeric run after the TYPE_ codes, so no type code
     * equals a concurrency code.
     */
    public static final int CONCUR_READ_ONLY = 1003;

    public static final int CONCUR_UPDATABLE = 1004;

    /**
     * HOLD_OPEN and HOLD_CLOSE are 1005 and 1007; no constant here takes 1006, so an int holding
     * 1006 matches none of them.
     */
    public static final int HOLD_OPEN = 1005;

    public static final int HOLD_CLOSE = 1007;

    /**
     * CLOSE_ALL, at 1008, also stays clear of every TYPE_, CONCUR_ and HOLD_ value, so each of
     * these codes is unique within the 1000 range.
     */
    public static final int CLOSE_ALL = 1008;

    /**
     * FETCH_ROWS and FETCH_BLOCK reuse 1 and 2, the same numbers as FLAG_FORWARD and FLAG_REVERSE.
     * An int holding one of them cannot show which set it came from, so keep fetch codes and flags
     * in separate variables.
     */
    public static final int FETCH_ROWS = 1;

    public static final int FETCH_BLOCK = 2;

    /**
     * Returns a DataHandle rather than a cursor, so the result is closed or released through
     * whatever DataHandle offers, not through this interface.
     */
    public DataHandle getHolder() throws ChainedSQLException;

    public void reset() throws ChainedSQLException;

    public void clearState() throws ChainedSQLException;

    public RecordMetadata getMetaData() throws ChainedSQLException;

    public DataBlock getRowSource() throws ChainedSQLException;

    public DataBlock getRowTarget() throws ChainedSQLException;

    public DataBlock getRowBuffer() throws ChainedSQLException;

    public DataBlock getRowCache() throws ChainedSQLException;

    public DataBlock getRowIndex() throws ChainedSQLException;

    public DataHandle getBlobRef() throws ChainedSQLException;

    public DataHandle getClobRef() throws ChainedSQLException;

    public ResultHandle getRefValue() throws ChainedSQLException;

    public DataHandle getArrayRef() throws ChainedSQLException;

    public boolean isExhausted() throws ChainedSQLException;

    /**
     * advance and rewind are the only members declaring StateException instead of
     * ChainedSQLException, so a catch written for the other members may not cover them.
     */
    public void advance() throws StateException;

    public void rewind() throws StateException;

    public String getCursorName() throws ChainedSQLException;

    public Properties getProperties() throws ChainedSQLException;

    public DataHandle getSqlXmlRef() throws ChainedSQLException;

    public DataHandle getNClobRef() throws ChainedSQLException;

    public void commitRow() throws ChainedSQLException;

    public String getWarningText() throws ChainedSQLException;

    public void beginBatch() throws ChainedSQLException;

    public void endBatch() throws ChainedSQLException;

    public int getFetchSize() throws ChainedSQLException;

    public boolean isClosedFlag() throws ChainedSQLException;

    public RecordMetadata getHeaderInfo() throws ChainedSQLException;

    public boolean isReadOnly() throws ChainedSQLException;

    public String getCursorSql() throws ChainedSQLException;

    public boolean isScrollable() throws ChainedSQLException;

    /**
     * This getter and getByteAt share a return type and take no index. They differ only by name,
     * so the caller chooses between them by name and nothing else; the same holds for the other
     * paired getters below.
     */
    public byte getByteValue() throws ChainedSQLException;

    public short getShortValue() throws ChainedSQLException;

    /**
     * Three members return a plain int with no argument: getIntAt, getIntByIndex and getIntValue.
     * Only their names tell them apart.
     */
    public int getIntAt() throws ChainedSQLException;

    public long getLongValue() throws ChainedSQLException;

    public float getFloatValue() throws ChainedSQLException;

    public double getDoubleValue() throws ChainedSQLException;

    public BigDecimal getBigDecimal() throws ChainedSQLException;

    public byte[] getBytesAt() throws ChainedSQLException;

    public Date getDateAt() throws ChainedSQLException;

    public Time getTimeAt() throws ChainedSQLException;

    public Timestamp getTimestampAt() throws ChainedSQLException;

    public InputStream getAsciiAt() throws ChainedSQLException;

    public InputStream getUnicodeAt() throws ChainedSQLException;

    public InputStream getBinaryAt() throws ChainedSQLException;

    public String getStringAt() throws ChainedSQLException;

    /**
     * Returns whether the value at the current position is null. Because it takes no index, that
     * position is whatever the cursor currently holds.
     */
    public boolean isNullAt() throws ChainedSQLException;

    public byte getByteAt() throws ChainedSQLException;

    public short getShortAt() throws ChainedSQLException;

    public int getIntByIndex() throws ChainedSQLException;

    public long getLongAt() throws ChainedSQLException;

    public float getFloatAt() throws ChainedSQLException;

    public double getDoubleAt() throws ChainedSQLException;

    public BigDecimal getDecimalAt() throws ChainedSQLException;

    public byte[] getBytesValue() throws ChainedSQLException;

    public Date getDateValue() throws ChainedSQLException;

    public Time getTimeValue() throws ChainedSQLException;

    public Timestamp getTimestampValue() throws ChainedSQLException;

    public InputStream getAsciiStream() throws ChainedSQLException;

    public InputStream getUnicodeStream() throws ChainedSQLException;

    public InputStream getBinaryStream() throws ChainedSQLException;

    public String getStringValue() throws ChainedSQLException;

    public DataHandle getNCharRef() throws ChainedSQLException;

    /**
     * Returns a plain Object, so the caller must cast, and a wrong cast fails at the caller with
     * ClassCastException.
     */
    public Object getObjectValue() throws ChainedSQLException;

    public Object getObjectByMap() throws ChainedSQLException;

    public int getIntValue() throws ChainedSQLException;

    public Reader getCharReader() throws ChainedSQLException;

    public Reader getNCharReader() throws ChainedSQLException;

    public BigDecimal getDecimalValue() throws ChainedSQLException;

    public BigDecimal getDecimalScaled() throws ChainedSQLException;

    /**
     * Takes no argument, so its answer can only come from state the cursor recorded on an earlier
     * read.
     */
    public boolean wasNull() throws ChainedSQLException;

    public boolean isBeforeFirst() throws ChainedSQLException;

    public boolean isAfterLast() throws ChainedSQLException;

    public boolean isFirstRow() throws ChainedSQLException;

    public void moveToInsert() throws ChainedSQLException;

    public void moveToCurrent() throws ChainedSQLException;

    public boolean rowInserted() throws ChainedSQLException;

    public boolean rowUpdated() throws ChainedSQLException;

    /**
     * Returns an int, so a count above Integer.MAX_VALUE cannot be represented by this signature.
     */
    public int getRowCount() throws ChainedSQLException;

    public boolean rowDeleted() throws ChainedSQLException;

    public boolean isDirty() throws ChainedSQLException;

    public boolean isUpdatable() throws ChainedSQLException;

    public void cancelRowUpdates() throws ChainedSQLException;

    public int getConcurrency() throws ChainedSQLException;

    public void refreshRow() throws ChainedSQLException;

    public int getHoldability() throws ChainedSQLException;

    public int getType() throws ChainedSQLException;

    /**
     * The direction comes back as an int here and as a boolean from isFetchForward, so code that
     * needs more than forward or not-forward must use this one.
     */
    public int getFetchDirection() throws ChainedSQLException;

    public boolean isOpenFlag() throws ChainedSQLException;

    public boolean isFetchForward() throws ChainedSQLException;

    public boolean isCompleteFlag() throws ChainedSQLException;

    public void markStart() throws ChainedSQLException;

    public void markEnd() throws ChainedSQLException;

    public void flushRows() throws ChainedSQLException;

    public void resetRows() throws ChainedSQLException;

    public void lockRows() throws ChainedSQLException;

    public void unlockRows() throws ChainedSQLException;

    public void clearRows() throws ChainedSQLException;

    public void freeResources() throws ChainedSQLException;

    public void closeStream() throws ChainedSQLException;

    public void commitTx() throws ChainedSQLException;

    public void rollbackTx() throws ChainedSQLException;

    public void savepoint() throws ChainedSQLException;

    public void releaseSavepoint() throws ChainedSQLException;

    public void trackState() throws ChainedSQLException;

    public void untrackState() throws ChainedSQLException;

    public DataBlock getRowHead() throws ChainedSQLException;

    public void openCursor() throws ChainedSQLException;

    public void closeCursor() throws ChainedSQLException;

    public void pauseCursor() throws ChainedSQLException;

    public void resumeCursor() throws ChainedSQLException;

    public void seekFirst() throws ChainedSQLException;

    public void seekLast() throws ChainedSQLException;

    public void seekNext() throws ChainedSQLException;

    public void seekPrevious() throws ChainedSQLException;

    public void seekAbsolute() throws ChainedSQLException;

    public void seekRelative() throws ChainedSQLException;

    public void beginUpdate() throws ChainedSQLException;

    public void endUpdate() throws ChainedSQLException;

    public void applyUpdate() throws ChainedSQLException;

    public void discardUpdate() throws ChainedSQLException;

    public void beginInsert() throws ChainedSQLException;

    public void endInsert() throws ChainedSQLException;

    public void applyInsert() throws ChainedSQLException;

    public void discardInsert() throws ChainedSQLException;

    public void beginDelete() throws ChainedSQLException;

    public void endDelete() throws ChainedSQLException;

    public void applyDelete() throws ChainedSQLException;

    public void discardDelete() throws ChainedSQLException;

    public void holdRow() throws ChainedSQLException;

    public void releaseRow() throws ChainedSQLException;

    public void pinRow() throws ChainedSQLException;

    public void unpinRow() throws ChainedSQLException;

    public DataBlock getRowTail() throws ChainedSQLException;

    /**
     * Like the other set methods below, this one takes no value, so whatever it applies must come
     * from state the cursor already holds.
     */
    public void setAutoCommit() throws ChainedSQLException;

    public void commitAll() throws ChainedSQLException;

    public void rollbackAll() throws ChainedSQLException;

    public void setCursorName() throws ChainedSQLException;

    public void setFetchDirection() throws ChainedSQLException;

    public DataHandle getCursorRef() throws ChainedSQLException;

    public DataHandle getRefCursor() throws ChainedSQLException;

    public void setFetchSizeValue() throws ChainedSQLException;

    public void setMaxRows() throws ChainedSQLException;

    public void setQueryTimeout() throws ChainedSQLException;

    public void setEscapeProcessing() throws ChainedSQLException;

    public void setPoolable() throws ChainedSQLException;

    public void setCloseOnCompletion() throws ChainedSQLException;

    public ResultHandle getStatementA() throws ChainedSQLException;

    public ResultHandle getStatementB() throws ChainedSQLException;

    public DataHandle getConnRef() throws ChainedSQLException;

    public DataHandle getConnAlt() throws ChainedSQLException;

    public void setRowLimit() throws ChainedSQLException;

    public void setRowOffset() throws ChainedSQLException;

    public String getSqlText() throws ChainedSQLException;

    public String getLabel() throws ChainedSQLException;

    public Reader getCharStreamA() throws ChainedSQLException;

    public Reader getCharStreamB() throws ChainedSQLException;

    public void clearBatch() throws ChainedSQLException;

    public void addBatch() throws ChainedSQLException;

    public void executeBatch() throws ChainedSQLException;

    public void executeQuery() throws ChainedSQLException;

    public void executeUpdate() throws ChainedSQLException;

    public void executeStatement() throws ChainedSQLException;

    public void cancelStatement() throws ChainedSQLException;

    public RecordMetadata getResultMeta() throws ChainedSQLException;

    public Object getResultValue() throws ChainedSQLException;

    public DataHandle getParamA() throws ChainedSQLException;

    public DataHandle getParamB() throws ChainedSQLException;

    public DataHandle getParamC() throws ChainedSQLException;

    public DataHandle getParamD() throws ChainedSQLException;

    public Object getReturnValue() throws ChainedSQLException;

    public DataHandle getOutRef() throws ChainedSQLException;

    /**
     * Redeclaring close narrows AutoCloseable's throws Exception to ChainedSQLException. A
     * try-with-resources block over a DataCursor therefore only has to handle ChainedSQLException.
     */
    @Override
    public void close() throws ChainedSQLException;

    public DataHandle getLobRefA() throws ChainedSQLException;

    public DataHandle getLobRefB() throws ChainedSQLException;

    public DataHandle getLobRefC() throws ChainedSQLException;

    public Date getDateLocal() throws ChainedSQLException;

    public Date getDateUtc() throws ChainedSQLException;

    public Time getTimeLocal() throws ChainedSQLException;

    public Time getTimeUtc() throws ChainedSQLException;

    public Timestamp getTimestampLocal() throws ChainedSQLException;

    public Timestamp getTimestampUtc() throws ChainedSQLException;

    public URL getUrlByName() throws ChainedSQLException;

    public URL getUrlByIndex() throws ChainedSQLException;

    public void beginRead() throws ChainedSQLException;

    public void endRead() throws ChainedSQLException;

    public void resetFields() throws ChainedSQLException;

    public String getName() throws ChainedSQLException;

    /**
     * T is inferred from the assignment target at each call site. Because generics are erased, a
     * mismatched result surfaces as ClassCastException where the value is assigned, not inside the
     * method.
     */
    public <T> T getAs() throws ChainedSQLException;

    public void flushCache() throws ChainedSQLException;

    public void refreshCache() throws ChainedSQLException;

    public void clearCache() throws ChainedSQLException;

    public void lockCache() throws ChainedSQLException;

    public void unlockCache() throws ChainedSQLException;

    public void enableTrigger() throws ChainedSQLException;

    public void disableTrigger() throws ChainedSQLException;

    public void beginTransaction() throws ChainedSQLException;

    public void endTransaction() throws ChainedSQLException;

    public void registerListener() throws ChainedSQLException;

    public void unregisterListener() throws ChainedSQLException;

    public void fireEvent() throws ChainedSQLException;

    public void notifyChange() throws ChainedSQLException;

    public void doAction() throws ChainedSQLException;

    public void doContinue() throws ChainedSQLException;

    public void doRetry() throws ChainedSQLException;

    public void doSkip() throws ChainedSQLException;

    public void doReset() throws ChainedSQLException;

    public void doPrepare() throws ChainedSQLException;

    public void doCommit() throws ChainedSQLException;

    public void doRollback() throws ChainedSQLException;

    public void doSync() throws ChainedSQLException;

    public void doFlush() throws ChainedSQLException;

    public void doDispose() throws ChainedSQLException;

    public void doFinish() throws ChainedSQLException;

    /**
     * This has the same inferred-type rule as getAs: the caller's target type decides T, and a
     * mismatch fails at the assignment.
     */
    public <T> T unwrapValue() throws ChainedSQLException;

    public void markBegin() throws ChainedSQLException;

    public boolean isAvailable() throws ChainedSQLException;

    public void refresh() throws ChainedSQLException;

    public void reload() throws ChainedSQLException;

    public boolean isEmpty() throws ChainedSQLException;

    public DataHandle getRowSnapshot() throws ChainedSQLException;

    public void flush() throws ChainedSQLException;

    public boolean isPending() throws ChainedSQLException;

    public void prefetch() throws ChainedSQLException;

    public String getDescription() throws ChainedSQLException;

    public void sync() throws ChainedSQLException;

    public int getSize() throws ChainedSQLException;

    /**
     * Hands back the error as a DeviceSqlException value instead of throwing it, so the caller
     * decides whether to throw, log or ignore it.
     */
    public DeviceSqlException getError() throws ChainedSQLException;

    public void validate() throws ChainedSQLException;

    public RecordMetadata getResultInfo() throws ChainedSQLException;

    public DataBlock getRowView() throws ChainedSQLException;

    public DataBlock getRowWindow() throws ChainedSQLException;

    /**
     * The keys are strings and the values are Class objects of any type, so looking up a missing
     * key on a Map gives null rather than an exception.
     */
    public Map<String, Class<?>> getColumnMap() throws ChainedSQLException;

    public void beginStream() throws ChainedSQLException;

    public void endStream() throws ChainedSQLException;

    /**
     * The count is an int with no bound stated here, so callers iterating columns should rely on
     * it rather than on a fixed size.
     */
    public int getColumnCount() throws ChainedSQLException;

    public DataHandle getColumnRef() throws ChainedSQLException;

}
