/*
 * Item-click handler for a MenuPopupWindow's list that dismisses the popup first, then passes the
 * clicked position to the popup's listener when one is set.
 */
package com.elvera.gulucheng.common.view;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickHandler implements AdapterView.OnItemClickListener {

	final MenuPopupWindow popup;

	MenuItemClickHandler(MenuPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.dismiss();
		if (popup.listener != null) {
			popup.listener.onItemSelected(position);
		}
	}

}
