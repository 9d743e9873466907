/*
 * Screen where the user sets a nickname, gender and location after registering, then enters the
 * main screen. initView attaches listeners to the radio buttons, the nickname field, the location
 * text and the finish button. Tapping the location text can open showCityPicker, a dialog with a
 * province wheel and a city wheel that are filled by ProvinceCityLoader. The LoginPresenter
 * reports back through the RefreshView callbacks: update and showLoading show messages,
 * hideLoading opens a relogin dialog, and onRefresh finishes the flow. Each callback first
 * dismisses loadingDialog.
 */
package com.elvera.gulucheng.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.AppManager;
import com.elvera.gulucheng.common.ProvinceCityLoader;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.PrefsUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.LoginPresenter;
import com.elvera.gulucheng.view.adapter.CityWheelAdapter;
import com.elvera.gulucheng.view.contract.RefreshView;
import com.elvera.gulucheng.widgets.ClearEditText;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.ReloginDialog;
import com.elvera.gulucheng.widgets.wheel.WheelView;

import java.util.ArrayList;

public class PerfectUserInfoActivity extends BaseActivity implements RefreshView {
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.hint)
    TextView mHint;
    @Bind(R.id.setting_nickname)
    ClearEditText mSettingNickname;
    @Bind(R.id.rb_man)
    RadioButton mRbMan;
    @Bind(R.id.rb_woman)
    RadioButton mRbWoman;
    @Bind(R.id.location)
    TextView mLocation;
    @Bind(R.id.btn_finish_reg)
    Button mBtnFinishReg;
    private LoadingDialog loadingDialog;
    LoginPresenter presenter;
    private ReloginDialog progressDialog;
    String city;
    AlertDialog cityDialog;
    CityWheelAdapter provinceAdapter;
    CityWheelAdapter cityAdapter;
    ProvinceCityLoader cityDataProvider;
    /**
     * Replaced with a fresh list from the loader on each showCityPicker call.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    ArrayList<String> cities = new ArrayList<>();
    /**
     * These start the wheels at their positions: the province index for the province wheel, and
     * the city index and that province's city list for the city wheel.
     */
    String defaultProvince = "北京市";
    String defaultCity = "东城区";
    /**
     * A single listener instance handles the location text, the finish button and the picker
     * dialog's ok and dismiss views, and it holds a reference to this activity.
     */
    private DebouncedClickListener clickListener = new PerfectUserInfoClickListener(this);

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_ff9600), 30);
        presenter = new LoginPresenter(this,this);
        // Created here because every presenter callback dismisses it, so initView has to run
        // before any callback arrives.
        loadingDialog = LoadingDialog.createLoadingDialog(this);
        cityDataProvider = new ProvinceCityLoader(this);
        mTitle.setText(R.string.personal_details);
        mHint.setText(R.string.perfect_personal_details);
        mRbMan.setOnCheckedChangeListener(new MaleCheckedListener(this));
        mRbWoman.setOnCheckedChangeListener(new FemaleCheckedListener(this));
        mSettingNickname.addTextWatcher(new FinishButtonTextWatcher(this));
        mLocation.setOnClickListener(clickListener);
        mBtnFinishReg.setOnClickListener(clickListener);

    }


    final void showCityPicker() {
        // A new dialog is built on each call, and the old reference is overwritten.
        cityDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_citypicker, null);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        TextView dismiss = (TextView) view.findViewById(R.id.dismiss);
        ok.setOnClickListener(clickListener);
        dismiss.setOnClickListener(clickListener);
        final WheelView province = (WheelView) view.findViewById(R.id.wv_province);
        final WheelView city = (WheelView) view.findViewById(R.id.wv_city);
        provinces = cityDataProvider.loadProvinces();
        provinceAdapter = new CityWheelAdapter(this, provinces, cityDataProvider.indexOfProvince(defaultProvince), 16, 16);
        province.setVisibleItems(3);
        province.setViewAdapter(provinceAdapter);
        // Index is found by name, so the wheel opens on defaultProvince.
        province.setCurrentItem(cityDataProvider.indexOfProvince(defaultProvince));
        province.setItemTextStyle(0, 0, 0);
        province.setWheelBackground(R.color.white);
        province.setWheelForeground(R.color.transparent);
        // Posting defers ProvinceUpdateRunnable until the wheel has been through its layout pass.
        province.post(new ProvinceUpdateRunnable(this,province));
        // Cities are loaded for defaultProvince so the city wheel's list matches the province the
        // other wheel starts on.
        cities = cityDataProvider.loadCities(defaultProvince);
        cityAdapter = new CityWheelAdapter(this,cities, cityDataProvider.indexOfCity(defaultCity), 16, 16);
        city.setVisibleItems(3);
        city.setViewAdapter(cityAdapter);
        city.setCurrentItem(cityDataProvider.indexOfCity(defaultCity));
        city.setItemTextStyle(0, 0, 0);
        city.setWheelBackground(R.color.white);
        city.setWheelForeground(R.color.transparent);
        city.post(new CityUpdateRunnable(this,city));
        // The province listener is given the city wheel so a province change can reach it.
        province.addChangingListener(new ProvinceChangedListener(this,city));
        province.addScrollingListener(new ProvinceScrollListener(this));
        city.addChangingListener(new CityChangedListener(this));
        city.addScrollingListener(new CityScrollListener(this));
        cityDialog.show();
        // The content is set after show because AlertDialog installs its own layout when first
        // shown, which would overwrite a view set earlier.
        cityDialog.setContentView(view);
    }

    // Highlights the wheel item whose text matches the selection and greys out the rest
    private void updateWheelSelection(String selection, CityWheelAdapter adapter) {
        // Each item view is cast to TextView, and a non-text view throws ClassCastException. The
        // text size is 16 in both branches, so only the colour marks the selection. With selection
        // "A" and items A, B, C, A gets the dark colour and B and C the light one. Duplicate
        // matches are all highlighted, and a null selection throws NullPointerException.
        ArrayList<View> cityViews = adapter.getItemViews();
        int size = cityViews.size();
        for (int i = 0; i < size; i++) {
            TextView itemText = (TextView) cityViews.get(i);
            if (selection.equals(itemText.getText().toString())) {
                itemText.setTextSize(16);
                itemText.setTextColor(getResources().getColor(R.color.color_444444));
            } else {
                itemText.setTextSize(16);
                itemText.setTextColor(getResources().getColor(R.color.color_cccccc));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfectuseinfo;
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    public void showLoading() {
        // Closes the loading dialog and shows the no-network message.
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    @Override
    public void update(Object... args) {
        // args[0] must be a boxed Integer and args[1] a String for codes 1 and 2, which are
        // handled the same way. Other codes leave the loading dialog open, and an empty args array
        // throws ArrayIndexOutOfBoundsException.
        switch ((int)args[0]){
            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) args[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) args[1]);
                break;
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // Every call creates and shows a new relogin dialog, and progressDialog points at the
        // latest one.
        progressDialog = ReloginDialog.createReloginDialog(this);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending presenter calls are cancelled first, and then the presenter is detached from
        // this view.
        presenter.cancelPendingCalls();
        presenter.detachView();
    }

    // The back key is consumed on this screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back does not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.perfect_success));
        // All tracked activities are finished before the two guide flags are saved and
        // MainActivity replaces this screen.
        AppManager.getInstance().finishAll();
        PrefsUtil.setBoolean(this,"guide_main",true);
        PrefsUtil.setBoolean(this,"guide_personal",true);
        replaceActivity(MainActivity.class);
    }
}
