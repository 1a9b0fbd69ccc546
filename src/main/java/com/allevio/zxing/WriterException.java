package com.allevio.zxing;

/**
 * A base class for the Writer hierarchy.
 */
public final class WriterException extends Exception {

  /**
   * No-message form; getMessage() then returns null.
   */
  public WriterException() {
    // do nothing
  }

  public WriterException(String message) {
    super(message);
  }

}
