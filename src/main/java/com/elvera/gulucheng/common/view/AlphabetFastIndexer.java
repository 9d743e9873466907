/*
 * Draws the 27 letters A to Z then # in equal cells down the view and turns a touch into a cell
 * index. cellHeight and top give the geometry that both onDraw and onTouchEvent use, so the letter
 * drawn in a cell is the letter a touch there picks. When the touched index changes, jumpTo looks
 * for that letter among the adapter's sections and selects that section's first row, shifted past
 * any header rows. Touches only highlight until setListView has been given a list.
 */
package com.elvera.gulucheng.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.elvera.gulucheng.R;

/**
 * Letter bar beside a list. Touching or sliding over a letter highlights it and moves the list to
 * the first row of that letter's section; the list adapter must be a SectionIndexer whose
 * sections are the letters.
 */
public class AlphabetFastIndexer extends View {

    /**
     * Character i is drawn in cell i from the top and is the letter picked when cell i is touched.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private boolean centered;
    /**
     * Index of the cell under the finger, drawn in the main color; -1 while nothing is touched.
     */
    private int touched = -1;

    public AlphabetFastIndexer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * true packs the letters together in the middle of the bar; false spreads them over its height.
     */
    public void setVerticalPosition(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    private float cellHeight() {
        float cell = getHeight() / (float) LETTERS.length();
        // Example: a 540 px bar gives cells of 20 px. With 12 sp text at scaledDensity 2 (24 px),
        // the centered cap is 24 * 1.6 = 38.4 px, so the cells stay at 20. A 1350 px bar gives 50
        // px cells, which centering shrinks to 38.4.
        return centered ? Math.min(cell, paint.getTextSize() * 1.6f) : cell;
    }

    private float top() {
        // Splits the height the cells leave unused equally above and below them; it is zero when
        // the cells are not capped.
        return (getHeight() - cellHeight() * LETTERS.length()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == touched ? getResources().getColor(R.color.app_main_color) : 0xFF888888);
            // The baseline sits a third of the text size below the cell's middle, which brings the
            // glyph near the cell's vertical center.
            canvas.drawText(LETTERS, i, i + 1, getWidth() / 2f, top() + cell * (i + 0.5f) + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            setBackgroundColor(0);
        } else {
            // The clamp lets a finger above or below the cells still pick A or #. Example: with
            // top 156.6 and cells of 38.4, y = 200 gives 43.4 / 38.4 = 1.13, which becomes 1, so
            // B.
            int index = Math.max(0, Math.min(LETTERS.length() - 1, (int) ((event.getY() - top()) / cellHeight())));
            setBackgroundColor(0x22000000);
            // The list jumps only when the finger enters a new cell, not on every move inside the
            // same cell.
            if (index != touched) {
                touched = index;
                jumpTo(LETTERS.substring(index, index + 1));
            }
        }
        invalidate();
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    private void jumpTo(String letter) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        // A list with header or footer views wraps its adapter, and the wrapper is no
        // SectionIndexer, so the wrapped adapter is searched.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        for (int i = 0; i < sections.length; i++) {
            // Compares with each section's string form and ignores case; a letter that matches no
            // section leaves the list where it is.
            if (letter.equalsIgnoreCase(String.valueOf(sections[i]))) {
                int position = indexer.getPositionForSection(i);
                if (position >= 0) {
                    // The indexer counts only adapter rows, so the header count is added to get
                    // the row's position in the list.
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
                return;
            }
        }
    }
}
