package com.allevio.zxing;

/**
 * The general exception class thrown when something goes wrong during decoding of a barcode.
 */
public abstract class ReaderException extends Exception {

  ReaderException() {
    // do nothing
  }

    /**
     * Final, so no subclass can switch stack-trace capture back on.
     */
    @Override
    public final Throwable fillInStackTrace() {
        // no stack trace is captured
        return null;
    }
}
