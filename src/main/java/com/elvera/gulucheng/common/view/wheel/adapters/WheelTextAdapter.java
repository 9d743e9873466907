package com.elvera.gulucheng.common.view.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of a WheelView whose items are texts. Each item is inflated from itemResource (or is a
 * plain TextView when it is 0) and shows getItemText in the view itemTextResource names (or the
 * item view itself when 0). The item at currentIndex is drawn in selectedColor at maxTextSize, the
 * others in otherColor at minTextSize (sizes in sp).
 */
public abstract class WheelTextAdapter {

    private final Context context;
    private final int itemResource;
    private int itemTextResource;
    private final int currentIndex;
    private final int maxTextSize;
    private final int minTextSize;
    private final int selectedColor;
    private final int otherColor;
    /** Text views of every item built so far. */
    private final ArrayList<View> itemViews = new ArrayList<>();

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                               int maxTextSize, int minTextSize, int selectedColor, int otherColor) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
        this.selectedColor = selectedColor;
        this.otherColor = otherColor;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    /**
     * The view of item index, reusing cachedView when given.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = cachedView;
        if (view == null) {
            view = itemResource == 0 ? new TextView(context) : LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
        if (!itemViews.contains(text)) {
            itemViews.add(text);
        }
        text.setText(getItemText(index));
        text.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
        text.setTextColor(index == currentIndex ? selectedColor : otherColor);
        return view;
    }
}
