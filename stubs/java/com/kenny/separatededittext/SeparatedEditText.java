// Stand-in for SeparatedEditText (not served on Maven Central), written from the app's calls: the
// app reads only its text, so it is a plain EditText without the boxed drawing.
package com.kenny.separatededittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class SeparatedEditText extends AppCompatEditText {

    public SeparatedEditText(Context context) {
        super(context);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
