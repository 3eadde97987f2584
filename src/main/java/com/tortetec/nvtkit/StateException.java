package com.tortetec.nvtkit;

/** Thrown when a cursor is moved in a state that does not allow it. */
public class StateException extends Exception {
}
