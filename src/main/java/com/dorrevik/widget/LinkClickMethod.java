/*
 * Turns a touch on a text view into the character offset under the finger. A URL span there opens
 * its address through Util.openWebView, and any other clickable span gets its onClick. Both act
 * only on finger-up, and the finger-down is consumed.
 */
package com.dorrevik.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dorrevik.util.Util;

public final class LinkClickMethod extends LinkMovementMethod {
    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Shift from view coordinates into layout coordinates: subtract the padding, then add
            // the scroll so lines scrolled out of view still count.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();
            
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // URL spans are checked first, so a URLSpan, itself a ClickableSpan, is opened rather
            // than clicked; only the first span found at the offset is used.
            URLSpan[] spans = buffer.getSpans(off, off, URLSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    spans[0].getURL();
                    Util.openWebView(widget.getContext(), spans[0].getURL(), "");
                }
                return true;
            }

            ClickableSpan[] clickables = buffer.getSpans(off, off, ClickableSpan.class);
            if (clickables.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    clickables[0].onClick(widget);
                }
                return true;
            }
            // A down or up touch that hits no span clears the selection; that touch and every
            // other action return false.
            Selection.removeSelection(buffer);
        }
        return false;
    }
}
