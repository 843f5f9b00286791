// Stand-in for Matisse 0.5 (not served on Maven Central), written from the app's calls: it hands
// the pick on to the system's image picker instead of drawing its own grid.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * The library has more types, each with file extensions.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }
}
