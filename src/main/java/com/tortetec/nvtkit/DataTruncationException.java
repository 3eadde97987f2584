/*
 * Builds an exception for a value cut short during transfer, recording its position, whether it
 * was a parameter, the direction, and both sizes. The direction also picks the SQLState the
 * superclass receives: a read gives a warning-class code, and a write gives an error-class code.
 * The getters hand back the stored values unchanged.
 */
package com.tortetec.nvtkit;

/**
 * Reports a data truncation
 *
 */
public final class DataTruncationException extends DeviceSqlException {

    private static final long serialVersionUID = 6464298989504059473L;

    private int index;

    private boolean parameter;

    private boolean read;

    private int transferSize;

    private int dataSize;

    /**
     * The SQLState is {@code 01004} if {@code read} is true, otherwise {@code 22001}.
     */
    public DataTruncationException(int index, boolean parameter,
            boolean read, int transferSize, int dataSize) {
        // The message text is fixed; only the SQLState varies. For example, read = false passes
        // "22001".
        super("Data truncation", read ? "01004" : "22001");
        super.index = index;
        super.parameter = parameter;
        super.read = read;
        // Neither constructor checks transferSize against dataSize. Any int is accepted for
        // either, including zero and negative values.
        super.transferSize = transferSize;
        super.dataSize = dataSize;
    }

    /**
     * Same as the constructor above, with the given {@code cause}.
     */
    public DataTruncationException(int index, boolean parameter,
            boolean read, int transferSize, int dataSize, Throwable cause) {
        // This constructor stores the same five values and chooses the state the same way as the
        // one above. It also hands cause to the superclass for chaining.
        super("Data truncation", read ? "01004" : "22001", cause);
        super.index = index;
        super.parameter = parameter;
        super.read = read;
        super.transferSize = transferSize;
        super.dataSize = dataSize;
    }

    public int getIndex() {
        return super.index;
    }

    public boolean isParameter() {
        return super.parameter;
    }

    public boolean isRead() {
        return super.read;
    }

    public int getTransferSize() {
        return super.transferSize;
    }

    public int getDataSize() {
        return super.dataSize;
    }

}
