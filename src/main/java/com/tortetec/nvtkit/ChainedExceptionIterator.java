package com.tortetec.nvtkit;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Order: the root, then the root's cause chain, then each chained exception via getNext() followed
 * by its own causes.
 */
final class ChainedExceptionIterator implements Iterator {

    private ChainedSQLException runner;

    private Throwable current;

    private ChainedSQLException root;

    ChainedExceptionIterator(ChainedSQLException c) {
        root = c;
        runner = root.getNext();
        current = root.getCause();
    }

    private Throwable advance() {
        Throwable ret;

        if (root != null) {
            // This is the root. Return it.
            ret = root;
            root = null;
        } else if (current != null) {
            // Pull causes out in order until there are no more.
            ret = current;
            current = current.getCause();
        } else if (runner != null) {
            // Move on to the next chained exception and its causes.
            ret = runner;
            // Causes of the next chained exception are queued before moving on to that exception's
            // successor.
            current = runner.getCause();

            // Advance chained.
            if (runner != null) {
                runner = runner.getNext();
            }
        } else {
            throw new NoSuchElementException();
        }

        return ret;
    }

    @Override
    public final boolean hasNext() {
        // Exhausted only when the root has been returned and both the cause and chain cursors are
        // null.
        return !((root == null) && (current == null) && (runner == null));
    }


    @Override
    public final Object next() {
        return advance();
    }


    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
