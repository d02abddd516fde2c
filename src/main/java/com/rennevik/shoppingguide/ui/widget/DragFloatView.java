/*
 * A FrameLayout subclass with only the XML-inflation constructor; it adds nothing to FrameLayout's
 * layout or touch handling.
 */
package com.rennevik.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the Today tab's floating ad image.
 */
public class DragFloatView extends FrameLayout {

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
