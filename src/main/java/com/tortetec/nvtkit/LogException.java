package com.tortetec.nvtkit;

/** Thrown when a session has no logger to give. */
public class LogException extends Exception {
}
