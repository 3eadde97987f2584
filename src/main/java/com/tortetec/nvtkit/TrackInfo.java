package com.tortetec.nvtkit;

/** A type DeviceSession names; it declares nothing. */
public class TrackInfo {
}
