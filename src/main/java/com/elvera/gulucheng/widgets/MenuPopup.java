package com.elvera.gulucheng.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.MenuItem;
import com.elvera.gulucheng.common.util.DensityUtils;
import com.elvera.gulucheng.view.adapter.MenuAdapter;
import com.elvera.gulucheng.widgets.shadow.ShadowConfig;
import com.elvera.gulucheng.widgets.shadow.ShadowHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuPopup extends PopupWindow {

    private Context context;

    private MenuAdapter adapter;
    private List<MenuItem> items = new ArrayList<>();

    private int selectedIndex = 0;

    /**
     * Package-visible so MenuItemClickHandler can read it. It may be null.
     */
    OnItemSelectedListener listener;

    public MenuPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_main_menu, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        // Applies the size and touch settings above to the popup.
        update();

        adapter = new MenuAdapter(context, items);

        ListView menuList = (ListView) view.findViewById(R.id.menu_list);

        ShadowConfig params = new ShadowConfig()
                .setShadowColor(0x40000000)
                .setShapeRadius(DensityUtils.dp2px(context, 0.5f))
                .setShadowRadius(DensityUtils.dp2px(context, 4.0f));

        ShadowHelper.apply(
                params,
                menuList,
                -1,
                -1,
                DensityUtils.dp2px(context, 2.0f),
                DensityUtils.dp2px(context, 2.0f));
        menuList.setAdapter(adapter);
        menuList.setItemsCanFocus(false);
        menuList.requestFocus();
        menuList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // A click dismisses the popup and then reports the clicked position.
        menuList.setOnItemClickListener(new MenuItemClickHandler(this));
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to items and refreshes the list. Existing entries are kept, so passing the same list
     * twice shows each entry twice.
     */
    public void addItems(List<MenuItem> createMenuItems) {
        items.addAll(createMenuItems);
        adapter.notifyDataSetChanged();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

}
