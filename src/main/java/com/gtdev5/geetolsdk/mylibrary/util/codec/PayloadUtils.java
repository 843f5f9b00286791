/*
 * Inflates a whole gzip byte array into memory, reading 4096 bytes at a time.
 */
package com.gtdev5.geetolsdk.mylibrary.util.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * The server sends some payloads gzip-compressed (then Base64-encoded, see PayloadDecoder).
 */
public class PayloadUtils {

    public static byte[] unpack(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 only at the real end of the gzip stream; a corrupt or truncated
            // stream throws IOException instead, and the try closes the stream either way.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
