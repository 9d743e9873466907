/*
 * A focusable popup with a white background that lists MenuItems in a ListView built in code.
 * addItems appends to the list that the adapter wraps and then redraws the rows. Row clicks go to
 * a MenuItemClickHandler built with this window. The ItemSelectedListener set here is held in a
 * package-visible field.
 */
package com.elvera.gulucheng.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvera.gulucheng.common.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuPopupWindow extends PopupWindow {

    private Context context;

    private ArrayAdapter<MenuItem> adapter;
    /**
     * The adapter wraps this same list object, so items must be changed in place. Assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<MenuItem> items = new ArrayList<>();

    private int selectedIndex = 0;

    ItemSelectedListener listener;

    public MenuPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        ListView menuList = new ListView(context);
        setContentView(menuList);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Because the window is focusable and has a background drawable, an outside touch or the
        // back key can close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);

        update();

        // Density converts the dp sizes below to pixels. For example, at density 2 the 150dp
        // minimum width becomes 300px.
        final float dp = context.getResources().getDisplayMetrics().density;
        // Each row: the item's icon left of its title.
        adapter = new ArrayAdapter<MenuItem>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every row comes from this method as a TextView, so the cast of a recycled view
                // holds.
                TextView row = convertView != null ? (TextView) convertView : new TextView(getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinWidth((int) (150 * dp));
                row.setPadding((int) (16 * dp), (int) (12 * dp), (int) (24 * dp), (int) (12 * dp));
                row.setCompoundDrawablePadding((int) (12 * dp));
                row.setTextColor(0xFF30363F);
                row.setText(getItem(position).getTitle());
                // The icon resource goes left of the title; 0 in the other slots means no drawable
                // there.
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIcon(), 0, 0, 0);
                return row;
            }
        };
        // Elevation draws the popup's shadow.
        setElevation(4 * dp);
        menuList.setAdapter(adapter);
        menuList.setItemsCanFocus(false);
        menuList.requestFocus();
        menuList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        menuList.setOnItemClickListener(new MenuItemClickHandler(this));
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Items are appended after any already present, and duplicates are kept. A null list throws
     * NullPointerException from addAll.
     */
    public void addItems(List<MenuItem> createMenuItems) {
        items.addAll(createMenuItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives the index of the chosen row.
     */
    public interface ItemSelectedListener {
        void onItemSelected(int index);
    }

}
