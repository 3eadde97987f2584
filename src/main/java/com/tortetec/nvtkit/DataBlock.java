package com.tortetec.nvtkit;

/** A type DataCursor names; it declares nothing. */
public interface DataBlock {
}
