/*
 * Feeds a list of strings to a wheel picker, one row per entry, each shown in the text view of the
 * city-picker item layout. The list is held by reference, so the count and texts reflect whatever
 * it contains when the wheel asks.
 */
package com.elvera.gulucheng.common.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.view.wheel.adapters.WheelTextAdapter;

import java.util.List;

public class CityPickerAdapter extends WheelTextAdapter {
    List<String> items;

    public CityPickerAdapter(Context context, List<String> items, int min, int max, int dft) {
        // min, max, dft and the two colours pass straight to WheelTextAdapter, which decides how
        // they are used.
        super(context, R.layout.layout_citypicker_item, 0, min, max, dft, context.getResources().getColor(R.color.color_30363f), context.getResources()
                .getColor(R.color.color_c9ced4));
        this.items = items;
        setItemTextResource(R.id.tempValue);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // Appending "" turns a null entry into the text "null" instead of returning null.
        return items.get(index) + "";
    }
}
