/*
 * Extends TextView with a vertical roll between an older text and the current text. When scrolling
 * is set and scrollOffset is no larger than scrollSteps, onDraw hides the normal text drawing. It
 * then paints a copy of the old layout shifted upward, and the current layout one text size below
 * it, both clipped to the padded box. makeOldLayout builds that copy from the text field, and
 * getTextOffset places both layouts for bottom or centered gravity.
 */
package teldavik.com.global.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.BoringLayout;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TextViewEx extends TextView {
    /**
     * Number of frames in one roll; onDraw divides the text size by it to get the shift per frame.
     */
    int				scrollSteps						= 4;
    int				scrollInterval					= 150;
    /**
     * Current frame, from 0 up to scrollSteps; any larger value makes onDraw draw the view
     * normally.
     */
    int				scrollOffset					= 0;
    boolean			scrollEnabled;
    boolean			scrolling;
    String			text;
    Layout			oldLayout						= null;
    /**
     * Field initializers run in order, so scrollInterval already holds 150 when it is passed here.
     */
    ScrollCallback	scroller						= new TextScrollTask(this, scrollInterval);
    private TextWatcher	textWatcher							= new TextChangeWatcher(this);

    public TextViewEx(Context context) {
        super(context);
        addTextChangedListener(textWatcher);

    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(textWatcher);
    }

    // Vertical offset of the text inside the padded box for the current gravity
    private int getTextOffset(boolean bottom) {
        // TOP gravity returns 0 before the layout is read; for any other gravity getLayout must be
        // non-null.
        int offset = 0;
        int direction = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        final Layout layout = getLayout();
        if (direction == Gravity.TOP) {
            return offset;
        }
        int textheight = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int ratio = textheight;
        int boxheight = layout.getHeight();
        int cursor = boxheight;
        // Only a layout shorter than the box gets an offset. Example: box 100, layout 60 gives 40
        // for BOTTOM and 20 (shift by one halves) otherwise; a layout of 100 or more gives 0.
        if (cursor < ratio) {

            if (direction == Gravity.BOTTOM) {
                offset = ratio - cursor;
            } else {
                offset = (ratio - cursor) >> 1;

            }
            return offset;
        }
        return offset;
    }

    public void EnableTextScroll(boolean enable) {

        if (scrollEnabled != enable) {
            scrollEnabled = enable;

        }
    }

    public void SetTextEx(int resid) {
        // The setText calls are skipped when the text is equal, so the registered TextWatcher is
        // only notified by a real change.
        if (!getText().toString().equals(getResources().getString(resid))) {
            setText(resid);
        }
    }

    public void SetTextEx(String text) {
        if (!getText().toString().equals(text)) {
            setText(text);
        }
    }

    @Override
    public boolean isFocused() {
        return super.isFocused();
    }

    public void makeOldLayout() {
        // Without a layout nothing is built, and oldLayout stays as it was.
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        // Built from the text field rather than getText(), so the copy shows whatever was stored
        // there.
        CharSequence transformed = getTransformationMethod() == null ? text : getTransformationMethod().getTransformation(text,
                this);
        if (layout instanceof DynamicLayout) {
            oldLayout = new DynamicLayout(text, transformed, layout.getPaint(), layout.getWidth(),
                    layout.getAlignment(), layout.getSpacingMultiplier(), layout.getSpacingAdd(), false,
                    getEllipsize(), layout.getEllipsizedWidth());
        } else if (layout instanceof BoringLayout) {
            BoringLayout.Metrics metrics = BoringLayout.isBoring(transformed, layout.getPaint());
            // A non-boring text cannot use BoringLayout, so it falls back to a StaticLayout with
            // the same settings.
            if (metrics == null) {
                oldLayout = new StaticLayout(transformed, 0, transformed.length(), layout.getPaint(), getWidth(),
                        layout.getAlignment(), layout.getSpacingMultiplier(), layout.getSpacingAdd(), false,
                        getEllipsize(), layout.getEllipsizedWidth());
            } else {
                oldLayout = BoringLayout.make(text, layout.getPaint(), getWidth(), layout.getAlignment(),
                        layout.getSpacingMultiplier(), layout.getSpacingAdd(), metrics, false);
            }

        } else if (layout instanceof StaticLayout) {
            oldLayout = new StaticLayout(transformed, 0, transformed.length(), layout.getPaint(), getWidth(),
                    layout.getAlignment(), layout.getSpacingMultiplier(), layout.getSpacingAdd(), false,
                    getEllipsize(), layout.getEllipsizedWidth());

        }

    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!scrolling || scrollOffset > scrollSteps) {
            super.onDraw(canvas);
            return;
        }
        // Example: text size 40 with 4 steps at frame 2 gives a 20 pixel shift; at frame 4 the old
        // text has moved up by one full text size.
        int stepY = (int) (scrollOffset * getTextSize() / scrollSteps);

        int scrollx = getScrollX();
        int scrolly = getScrollY();

        // Moving the scroll two view heights away makes super.onDraw paint the background and
        // compound parts while its text lands outside the view.
        int newScrollY = scrolly - getHeight() * 2;

        scrollTo(scrollx, newScrollY);

        super.onDraw(canvas);

        // The real scroll is restored before clipping, so the clip rectangle below uses the true
        // scroll position.
        scrollTo(scrollx, scrolly);
        // This save is matched by the restore at the end, which undoes the clip and the
        // translation of the new layout.
        canvas.save();

        final int leftPadding = getCompoundPaddingLeft();
        final int rightPadding = getCompoundPaddingRight();
        final int topPadding = getExtendedPaddingTop();
        final int bottomPadding = getExtendedPaddingBottom();

        canvas.clipRect((float) (leftPadding + scrollx), (float) (topPadding + scrolly),
                (float) (getRight() - getLeft() - rightPadding + scrollx),
                (float) (getBottom() - getTop() - bottomPadding + scrolly));
        int offset = 0;
        int top = 0;
        int direction = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (direction != Gravity.TOP) {
            // Both calls give the same value here, so top - offset passed to draw below is 0.
            offset = getTextOffset(false);
            top = getTextOffset(true);
        }
        // The old layout is created lazily on the first animated frame that finds none.
        if (oldLayout == null) {
            makeOldLayout();
        }
        if (oldLayout != null) {
            canvas.save();
            canvas.translate(leftPadding, topPadding + offset - stepY);
            oldLayout.draw(canvas, null, null, top - offset);
            canvas.restore();
        }
        // At frame 0 only the old text is drawn, in its normal place; later frames also draw the
        // current layout just below it.
        if (scrollOffset != 0) {
            canvas.translate(leftPadding, topPadding + offset - stepY + getTextSize());

            getLayout().draw(canvas, null, null, top - offset);
        }
        canvas.restore();
    }
}
