/*
 * Gives BlockCodec the block sizes for Base64 and decodes one group of up to four non-whitespace
 * characters per call into the output stream.
 */
package com.gtdev5.geetolsdk.mylibrary.util.codec;

import android.util.Base64;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64 decoding in 4-character groups; line breaks and spaces are skipped.
 */
public class PayloadDecoder extends BlockCodec {

    @Override
    protected int getInputBlockSize() {
        return 4;
    }

    @Override
    protected int getOutputBlockSize() {
        return 72;
    }

    @Override
    protected void decodeBlock(PushbackInputStream ins, OutputStream os, int blockSize) throws IOException {
        byte[] group = new byte[blockSize];
        int n = 0;
        while (n < blockSize) {
            int c = ins.read();
            // At end of input the group may hold fewer than four characters; a short group is
            // still handed to the decoder.
            if (c == -1) {
                break;
            }
            if (!Character.isWhitespace(c)) {
                group[n++] = (byte) c;
            }
        }
        // No characters left means the input is used up, and this is reported by throwing rather
        // than by writing nothing.
        if (n == 0) {
            throw new CodecException("end of input");
        }
        try {
            os.write(Base64.decode(group, 0, n, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            throw new CodecException("not Base64: " + new String(group, 0, n));
        }
    }
}
