package com.tortetec.nvtkit;

import java.io.PrintWriter;

/** Where ChainedSQLException logs; nothing is logged while there is no writer. */
final class SqlLogger {

    private static PrintWriter writer;

    private SqlLogger() {
    }

    static PrintWriter getWriter() {
        return writer;
    }

    static void println(String message) {
        if (writer != null) {
            writer.println(message);
            writer.flush();
        }
    }
}
