/*
 * Static helpers that ask a list of ImageHeaderParser objects, in list order, for an image's
 * orientation or type and return the first answer that is not "unknown". The two InputStream
 * variants mark the stream once and reset it after every parser, so each parser reads from the
 * same starting byte. A stream that cannot mark is first wrapped in x_2 with the shared array
 * pool. The ByteBuffer variant hands the same buffer to each parser without any mark or reset.
 */
package com.bumptech.glide.load;

import d3.b_2;

import j3.x_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class a_2 {
    public static int a(List<ImageHeaderParser> list, InputStream inputStream, b_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // mark/reset is what lets several parsers read the same header, so a stream without mark
        // support is wrapped before anything is read.
        if (!inputStream.markSupported()) {
            inputStream = new x_2(inputStream, arrayPool);
        }
        // The mark limit, in bytes, is how far a parser may read past the mark before reset is no
        // longer guaranteed to return here.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                int orientation = imageHeaderParser.c(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Reset runs in finally, so the next parser starts at the mark whether this one
                // returned -1 or threw.
                inputStream.reset();
            }
        }
        // An empty list, or every parser answering -1, gives -1.
        return -1;
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, InputStream inputStream, b_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new x_2(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.b(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * No mark or reset happens here; each parser gets the buffer exactly as the previous parser
     * left it.
     */
    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = list.get(i).a(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
