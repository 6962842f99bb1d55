// Stand-in for mylhyl Android-Zxing (com.mylhyl.zxing.scanner.OnScannerCompletionListener): told of each decoded code.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    /**
     * @param rawResult    the decoded code
     * @param parsedResult its content parsed by kind (URI, text, ...)
     * @param barcode      the frame the code was found in
     */
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
