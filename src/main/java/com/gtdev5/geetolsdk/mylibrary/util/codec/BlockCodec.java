/*
 * Abstract template for stream decoders that work block by block. decode wraps the input in a
 * PushbackInputStream and calls onStart. It then keeps reading a block size and splitting that
 * block into input-sized chunks for decodeBlock, calling onBlockEnd after each block. Subclasses
 * supply the block sizes and decodeBlock, and they end the loop by throwing an IOException, after
 * which onEnd runs.
 */
package com.gtdev5.geetolsdk.mylibrary.util.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class BlockCodec {

    protected abstract int getInputBlockSize();

    protected abstract int getOutputBlockSize();

    protected void onStart(PushbackInputStream ins, OutputStream os) throws IOException {
        // Template method. Does nothing by default.
    }

    protected abstract void decodeBlock(PushbackInputStream ins, OutputStream os, int blockSize)
            throws IOException;

    protected void onBlockEnd(PushbackInputStream ins, OutputStream os) throws IOException {
        // Template method. Does nothing by default.
    }

    protected void onEnd(PushbackInputStream ins, OutputStream os) throws IOException {
        // Template method. Does nothing by default.
    }

    /**
     * By default every block has the output block size. Subclasses can override this to read a
     * size from the stream.
     */
    protected int readBlockSize(PushbackInputStream ins, OutputStream os) throws IOException {
            return getOutputBlockSize();
    }

    /**
     * Reads up to len bytes one at a time. It returns -1 only if the stream ends before the first
     * byte, and otherwise the number of bytes read, which can be fewer than len at end of stream.
     */
    protected int readBytes(InputStream ins, byte[] buf, int off, int len) throws IOException {
        int c = 0;
        for (int i = 0; i < len; i++) {
            int b = ins.read();
            if (b == -1) {
                return (i == 0) ? -1 : i;
            }
            buf[off + i] = (byte) b;
            c++;
        }
        return c;
    }

    public void decode(InputStream is, OutputStream os) throws IOException {
        PushbackInputStream ins = new PushbackInputStream(is);
        int securityBlockSize = 0;
        onStart(ins, os);
        try {
            while (true) {
                securityBlockSize = readBlockSize(ins, os);
                int decodedBlockSize = 0;
                // Splits a block into full chunks while more than one chunk remains. With input
                // size 4 and block size 10 it decodes 4 and 4, then the remainder of 2. With block
                // size 8 it decodes 4 in the loop and then a final full 4.
                while (decodedBlockSize + getInputBlockSize() < securityBlockSize) {
                    decodeBlock(ins, os, getInputBlockSize());
                    getInputBlockSize();
                    decodedBlockSize += getInputBlockSize();
                }
                if (decodedBlockSize + getInputBlockSize() == securityBlockSize) {
                    decodeBlock(ins, os, getInputBlockSize());
                    getInputBlockSize();
                } else {
                    decodeBlock(ins, os, securityBlockSize - decodedBlockSize);
                }
                onBlockEnd(ins, os);
            }
        } catch (IOException e) {
            // End of input ends the decoding loop.
        }
        onEnd(ins, os);
    }

    public byte[] decodeString(String data) throws IOException {
        byte[] dataByte = new byte[data.length()];
        // This deprecated getBytes overload keeps only the low eight bits of each char, so each
        // character becomes exactly one byte.
        data.getBytes(0, data.length(), dataByte, 0);
        ByteArrayInputStream bis = new ByteArrayInputStream(dataByte);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        decode(bis, bos);
        return bos.toByteArray();
    }
}
