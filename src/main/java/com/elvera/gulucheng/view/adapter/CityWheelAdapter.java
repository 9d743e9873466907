/*
 * Supplies a wheel picker's rows from a list of strings, using a citypicker item layout and two
 * colour values passed to WheelTextAdapter.
 */
package com.elvera.gulucheng.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.wheel.adapters.WheelTextAdapter;

import java.util.List;

public class CityWheelAdapter extends WheelTextAdapter {
	
	List<String> items;
	
	public CityWheelAdapter(Context context, List<String> items, int currentItem, int maxValue, int minValue) {
		super(context, R.layout.layout_citypicker_item, 0, currentItem, maxValue, minValue, context.getResources().getColor(R.color.color_444444),
			context.getResources().getColor(R.color.color_cccccc));
		this.items = items;
		setItemTextResource(R.id.tempValue);
	}
	

	@Override
	public View getItemView(int index, View cachedView, ViewGroup parent) {
		return super.getItemView(index, cachedView, parent);
	}

	@Override
	public int getItemsCount() {
		// The count is read from the list on each call, and the list is held by reference.
		return items.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		// Appending an empty string turns a null entry into the text "null" instead of returning
		// null.
		return items.get(index) + "";
	}
	
}
