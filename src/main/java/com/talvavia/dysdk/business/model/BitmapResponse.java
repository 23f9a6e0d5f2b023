/*
 * Decodes the body as an image with BitmapFactory instead of parsing JSON; success means decoding
 * produced a bitmap.
 */
package com.talvavia.dysdk.business.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapResponse extends BaseResponse {
    private Bitmap bitmap;

    @Override
    protected BaseResponse self() {
        return asBitmapResponse();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void parseBody(byte[] body) {
        // A null body leaves success at its default false and bitmap unchanged; the bytes are not
        // stored.
        if (body != null) {
            bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
            if (bitmap != null) {
                markSuccess();
            } else {
                markFailure();
            }

        }
    }

    @Override
    protected void parseData() {

    }

    protected BitmapResponse asBitmapResponse() {
        return this;
    }
}
