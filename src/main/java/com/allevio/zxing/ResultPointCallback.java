package com.allevio.zxing;

import com.google.zxing.ResultPoint;

/**
 * Callback which is invoked when a possible result point (significant 
 * point in the barcode image such as a corner) is found.
 */
public interface ResultPointCallback {
  /**
   * Invoked for each possible point as found; it may prove spurious.
   */
  void foundPossibleResultPoint(ResultPoint point);
}
