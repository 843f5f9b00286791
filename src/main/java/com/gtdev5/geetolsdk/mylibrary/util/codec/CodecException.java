/*
 * IOException subtype carrying a message; decode's IOException catch absorbs it too.
 */
package com.gtdev5.geetolsdk.mylibrary.util.codec;

import java.io.IOException;

public class CodecException extends IOException {

    public CodecException(String message) {
        super(message);
    }

}
