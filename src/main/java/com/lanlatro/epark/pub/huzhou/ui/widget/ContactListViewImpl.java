/*
 * Draws a column of index letters from CityAdapter.LETTERS in a 24 dp strip along the right edge,
 * on top of the list rows, and turns touches inside that strip into jumps. The view's height is
 * split into equal bands, one per letter. Drawing and touch handling both use letterHeight, so a
 * touch lands in the band of the letter drawn there. The adapter's SectionIndexer maps the band
 * number to a row, shifted past any header views, and setInSearchMode turns the drawing and the
 * touch capture off together.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * City list with an A-Z index bar on the right; touching a letter jumps to its cities.
 * The bar is hidden in search mode.
 */
public class ContactListViewImpl extends ListView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private boolean inSearchMode = false;

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 24 * density;
        paint.setColor(Color.parseColor("#3F7FE0"));
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
        invalidate();
    }

    /**
     * Band height in pixels; an 800 px tall view with 20 letters gives 40 px per letter.
     */
    private float letterHeight() {
        return (float) getHeight() / CityAdapter.LETTERS.length();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (inSearchMode)
            return;
        float h = letterHeight();
        float x = getWidth() - barWidth / 2;
        for (int i = 0; i < CityAdapter.LETTERS.length(); i++) {
            // The baseline sits half a band plus half the text size below the band top, which
            // roughly centres the glyph; with 40 px bands and 24 px text, letter 2 is drawn at y =
            // 80 + 32 = 112.
            canvas.drawText(String.valueOf(CityAdapter.LETTERS.charAt(i)), x, h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inSearchMode || ev.getX() < getWidth() - barWidth)
            return super.onTouchEvent(ev);
        ListAdapter adapter = getAdapter();
        // ListView wraps the adapter in HeaderViewListAdapter when headers or footers exist, so
        // the indexer is looked up on the wrapped adapter.
        if (adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        if (adapter instanceof SectionIndexer && adapter.getCount() > 0) {
            // With 40 px bands, a touch at y = 85 gives section 2.
            int section = (int) (ev.getY() / letterHeight());
            setSelection(getHeaderViewsCount() + ((SectionIndexer) adapter).getPositionForSection(section));
        }
        // Every event inside the strip is consumed, moves included, so dragging along the bar
        // keeps jumping instead of scrolling the list.
        return true;
    }
}
