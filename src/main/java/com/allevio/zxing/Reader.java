package com.allevio.zxing;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Hashtable;

/**
 * Implementations of this interface can decode an image of a barcode in some format into
 * the String it encodes. The decoder can optionally be given image hints to tune the decode
 * process.
 */
public interface Reader {

    /**
     * Locates and decodes a barcode in some format within an image.
     *
     * @param image image of barcode to decode
     * @return {@link Result} holding what the barcode encodes
     * @throws NotFoundException              if no potential barcode is found
     * @throws ChecksumException              if a potential barcode is found but does not pass its checksum
     * @throws FormatException                if a potential barcode is found but format is invalid
     */
    Result decode(BinaryBitmap image)
            throws NotFoundException, ChecksumException, FormatException;

    /**
     * Locates and decodes a barcode in some format within an image. This method also accepts
     * hints, each possibly associated to some data, which may help the implementation decode.
     *
     * @param image image of barcode to decode
     * @param hints optional {@link Hashtable} of hints to objects to aid in decoding
     * @return {@link Result} holding what the barcode encodes
     * @throws NotFoundException              if no potential barcode is found
     * @throws ChecksumException              if a potential barcode is found but does not pass its checksum
     * @throws FormatException                if a potential barcode is found but format is invalid
     */
    Result decode(BinaryBitmap image, Hashtable hints)
            throws NotFoundException, ChecksumException, FormatException;

    /**
     * Resets any internal state the implementation has after a decode, to prepare it
     * for reuse.
     */
    void reset();

}
