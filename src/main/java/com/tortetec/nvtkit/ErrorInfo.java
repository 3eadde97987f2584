package com.tortetec.nvtkit;

/** A type DeviceApi names; it declares nothing. */
public class ErrorInfo {
}
