/*
 * Exception that carries a linked chain of further ChainedSQLExceptions alongside its own cause,
 * plus an SQL state string and a vendor code. append walks to the tail of that chain and attaches
 * the new exception with a compare-and-set on the volatile field c, retrying if another thread got
 * there first. iterator hands the whole structure to ChainedExceptionIterator, which yields this
 * exception, then its cause chain, then each chained exception followed by its causes. Every
 * constructor writes the stack trace to the DriverManager log writer when one is set, except when
 * the object is a DeviceSqlException.
 */
package com.tortetec.nvtkit;

import java.sql.DriverManager;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ChainedSQLException extends Exception implements
        Iterable<Throwable> {

    /**
     * Bound by name to the field c, which must stay volatile and keep that name and type;
     * otherwise newUpdater throws when the class is initialized.
     */
    private static final AtomicReferenceFieldUpdater<ChainedSQLException, ChainedSQLException> causeUpdater = AtomicReferenceFieldUpdater.newUpdater(ChainedSQLException.class, ChainedSQLException.class, "c");

    /**
     * Use serialVersionUID for interoperability.
     */
    private static final long serialVersionUID = 2135244094396331484L;


    public ChainedSQLException() {
        super();
        // Subclasses of DeviceSqlException skip logging. Otherwise the trace is written only when
        // DriverManager has a log writer.
        if (!(this instanceof DeviceSqlException)) {
            if (DriverManager.getLogWriter() != null) {
                printStackTrace(DriverManager.getLogWriter());
            }
        }
    }


    public ChainedSQLException(String reason) {
        super(reason);
        if (!(this instanceof DeviceSqlException)) {
            if (DriverManager.getLogWriter() != null) {
                printStackTrace(DriverManager.getLogWriter());
            }
        }
    }


    /**
     * Writes the trace first and then the SQLState line; the vendor-code constructors below write
     * the state line first.
     */
    public ChainedSQLException(String reason, String SQLState) {
        super(reason);
        this.sqlState = SQLState;

        if (!(this instanceof DeviceSqlException)) {
            if (DriverManager.getLogWriter() != null) {
                printStackTrace(DriverManager.getLogWriter());
                DriverManager.println("SQLException: SQLState(" + SQLState + ")");
            }
        }
    }

    public ChainedSQLException(String reason, String SQLState, int vendorCode) {
        super(reason);
        this.sqlState = SQLState;
        this.vendorCode = vendorCode;
        if (!(this instanceof DeviceSqlException)) {
            if (DriverManager.getLogWriter() != null) {
                DriverManager.println("SQLState(" + SQLState + ") vendor code(" + vendorCode + ')');
                printStackTrace(DriverManager.getLogWriter());
            }
        }
    }

    public ChainedSQLException(String reason, String sqlState, int vendorCode,
                             Throwable cause) {
        super(reason, cause);
        this.sqlState = sqlState;
        this.vendorCode = vendorCode;

        if (!(this instanceof DeviceSqlException)) {
            if (DriverManager.getLogWriter() != null) {
                DriverManager.println("SQLState(" + this.sqlState + ") vendor code(" + vendorCode + ')');
                printStackTrace(DriverManager.getLogWriter());
            }
        }
    }

    public ChainedSQLException(String reason, String sqlState, Throwable cause) {
        super(reason, cause);
        this.sqlState = sqlState;

        if (!(this instanceof DeviceSqlException)) {
            if (DriverManager.getLogWriter() != null) {
                printStackTrace(DriverManager.getLogWriter());
                DriverManager.println("SQLState(" + this.sqlState + ')');
            }
        }
    }

    public ChainedSQLException(String reason, Throwable cause) {
        super(reason, cause);

        if (!(this instanceof DeviceSqlException)) {
            if (DriverManager.getLogWriter() != null) {
                printStackTrace(DriverManager.getLogWriter());
            }
        }
    }

    public ChainedSQLException(Throwable cause) {
        super(cause);

        if (!(this instanceof DeviceSqlException)) {
            if (DriverManager.getLogWriter() != null) {
                printStackTrace(DriverManager.getLogWriter());
            }
        }
    }

    /**
     * Field initializers run right after super() and before each constructor body, so the
     * assignments in the constructors above are not overwritten even though these declarations
     * come later; a constructor that sets neither leaves null and 0.
     */
    private String sqlState = null;

    private int vendorCode = 0;

    /**
     * Both getters are private, so outside code cannot read sqlState or vendorCode through this
     * class.
     */
    private String getSqlState() {
        return sqlState;
    }

    private int getVendorCode() {
        return vendorCode;
    }

    // Next exception in the chain; looked up by name by causeUpdater
    private volatile ChainedSQLException c;


    /**
     * Returns only the immediate next link, or null at the end of the chain; getCause links are
     * separate and are not followed here.
     */
    public final ChainedSQLException getNext() {
        return c;
    }

    /**
     * Forms a linked list with the given exception as the next, and retains the
     * linked list structure for this exception.
     *
     * @param e the exception being chained
     */
    public final void append(ChainedSQLException e) {
        // The walk starts from this node even when it is not the head, so appending to a middle
        // node still reaches the same tail.
        ChainedSQLException t = this;

        // Find the end of the list.
        while (t.c != null) {
            t = t.c;
        }

        // Atomic insert at the end of the list.
        if (!causeUpdater.compareAndSet(t, null, e)) {
            // The compare-and-set fails only when another thread set t.c after the walk; recursing
            // from t walks on to the new tail and tries again, so neither exception is lost.
            t.append(e);
        }
    }


    @Override
    public Iterator<Throwable> iterator() {
        // Order example: A with cause X and next B with cause Y yields A, X, B, Y, because each
        // exception's causes are exhausted before the next link is taken.
        return new ChainedExceptionIterator(this);
    }
}
