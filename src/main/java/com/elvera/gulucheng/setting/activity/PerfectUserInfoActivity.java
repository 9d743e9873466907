/*
 * Profile-completion screen that collects a nickname, a sex and a province-city location, then
 * hands them to InfoPresenter.saveInfo. initView wires the two radio buttons, which set sex to "1"
 * or "2". It also adds a text watcher that enables the finish button only while the nickname is
 * non-empty, and registers one shared SafeClickListener. Tapping the location opens a two-wheel
 * picker dialog whose listeners keep selectedProvince and selectedCity in step, and its OK button
 * writes them into mLocation as "province-city". The presenter answers through the InfoEditView
 * callbacks, each of which first dismisses the loading dialog.
 */
package com.elvera.gulucheng.setting.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.adpater.CityPickerAdapter;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.CityDataHelper;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.ClearEditText;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.wheel.WheelView;
import com.elvera.gulucheng.common.view.wheel.OnWheelChangedListener;
import com.elvera.gulucheng.common.view.wheel.OnWheelScrollListener;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.setting.presenter.InfoPresenter;
import com.elvera.gulucheng.setting.view.InfoEditView;

import java.util.ArrayList;

public class PerfectUserInfoActivity extends BaseActivity implements InfoEditView {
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
    private InfoPresenter presenter;
    private LoadingDialog loadingDialog;
    private ReloginDialog reloginDialog;

    /**
     * Holds "1" once the man button is checked and "2" once the woman button is checked, and stays
     * null before either. The finish handler refuses to save until one of them is checked, so
     * saveInfo never receives null here.
     */
    private String sex;
    private AlertDialog cityDialog;

    private CityPickerAdapter provinceAdapter;
    private ArrayList<String> provinces = new ArrayList<String>();
    private CityPickerAdapter cityAdapter;
    private ArrayList<String> cities = new ArrayList<String>();
    private CityDataHelper cityData;

    /**
     * Starting selection for the wheels on the first open of the picker. The wheel listeners
     * overwrite these fields, so the picker reopens on the last choice, and OK reads them to build
     * the location text.
     */
    private String selectedProvince = "北京市";
    private String selectedCity = "东城区";

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(
                this, getResources().getColor(R.color.white), 30);
        presenter = new InfoPresenter(this, this);
        // One dialog instance is reused: the finish button shows it, and every validation failure
        // and every presenter callback dismisses it.
        loadingDialog = LoadingDialog.show(this);
        cityData = new CityDataHelper(this);

        //设置点击事件
        mRbMan.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Acts only when this button becomes checked and ignores the unchecked event.
                // Whichever button is checked sets sex and gives itself the dark text color and
                // the other the grey one.
                if (b) {
                    sex = "1";
                    mRbMan.setTextColor(getResources().getColor(R.color.color_30363f));
                    mRbWoman.setTextColor(getResources().getColor(R.color.color_8f949c));
                }
            }
        });
        mRbWoman.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sex = "2";
                    mRbWoman.setTextColor(getResources().getColor(R.color.color_30363f));
                    mRbMan.setTextColor(getResources().getColor(R.color.color_8f949c));
                }
            }
        });
        mSettingNickname.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts untrimmed characters, so a nickname of only spaces still enables the
                // button; the click handler trims the text and rejects it. An empty field disables
                // the button and uses the no-content background on both sides of the version
                // check. Non-empty text uses the ripple drawable from Lollipop on and the selector
                // drawable below it.
                if (s.length() <= 0) {
                    mBtnFinishReg.setEnabled(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        //noinspection deprecation
                        mBtnFinishReg.setBackground(
                                getResources().getDrawable(
                                        R.drawable.shape_login_btn_nocontent));
                    } else {
                        mBtnFinishReg.setBackground(
                                getResources().getDrawable(
                                        R.drawable.shape_login_btn_nocontent));
                    }
                } else {
                    mBtnFinishReg.setEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mBtnFinishReg.setBackground(
                                getResources().getDrawable(
                                        R.drawable.button_ripple_ff9600_fillet
                                ));
                    } else {
                        mBtnFinishReg.setBackground(
                                getResources().getDrawable(
                                        R.drawable.button_selector_login));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLocation.setOnClickListener(clickListener);
        mBtnFinishReg.setOnClickListener(clickListener);
    }

    /**
     * Builds a fresh dialog, adapters and listeners on every call and stores the dialog in
     * cityDialog so the OK and dismiss clicks can close it.
     */
    private void showCityPicker() {
        cityDialog = new AlertDialog.Builder(this, R.style.dialog)
                .create();
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_citypicker, null);

        TextView ok = (TextView) contentView.findViewById(R.id.ok);
        TextView dismiss = (TextView) contentView.findViewById(R.id.dismiss);
        ok.setOnClickListener(clickListener);
        dismiss.setOnClickListener(clickListener);

        final WheelView provinceWheel = (WheelView) contentView.findViewById(R.id.wv_province);
        final WheelView cityWheel = (WheelView) contentView.findViewById(R.id.wv_city);

        // Each adapter and each wheel position is seeded from the current selection; for example,
        // the default "北京市" gives the index that getProvinceIndex returns for it.
        provinces = cityData.getProvinces();
        provinceAdapter = new CityPickerAdapter(
                this, provinces, cityData.getProvinceIndex(selectedProvince), 16, 16
        );
        provinceWheel.setVisibleItems(3);
        provinceWheel.setViewAdapter(provinceAdapter);
        int index = cityData.getProvinceIndex(selectedProvince);
        provinceWheel.setCurrentItem(index);
        provinceWheel.setItemPadding(0, 0, 0);
        provinceWheel.setWheelBackground(R.color.white);
        provinceWheel.setWheelForeground(R.color.transparent);
        // Runs through post so it happens after this setup pass; highlightSelectedItem recolors
        // only the views that the adapter's getItemViews returns at that moment.
        provinceWheel.post(new Runnable() {
            @Override
            public void run() {
                String text = (String) provinceAdapter.getItemText(provinceWheel.getCurrentItem());
                highlightSelectedItem(text, provinceAdapter);
            }
        });

        cities = cityData.getCities(selectedProvince);
        cityAdapter = new CityPickerAdapter(
                this, cities, cityData.getCityIndex(selectedCity), 16, 16
        );
        cityWheel.setVisibleItems(3);
        cityWheel.setViewAdapter(cityAdapter);
        int index2 = cityData.getCityIndex(selectedCity);
        cityWheel.setCurrentItem(index2);
        cityWheel.setItemPadding(0, 0, 0);
        cityWheel.setWheelBackground(R.color.white);
        cityWheel.setWheelForeground(R.color.transparent);
        cityWheel.post(new Runnable() {
            @Override
            public void run() {
                String text = (String) cityAdapter.getItemText(cityWheel.getCurrentItem());
                highlightSelectedItem(text, cityAdapter);
            }
        });

        // A province change records the new province, then builds a new city adapter at index 0.
        // It moves the city wheel to item 0 and stores that item's text as selectedCity before
        // attaching the adapter, so the city choice resets to the first entry whenever the
        // province changes.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String text = (String) provinceAdapter.getItemText(
                        wheel.getCurrentItem());
                selectedProvince = text;
                highlightSelectedItem(text, provinceAdapter);

                cityData.getCities(text);

                cityAdapter = new CityPickerAdapter(
                        PerfectUserInfoActivity.this, cities, 0, 16, 16);

                cityWheel.setVisibleItems(3);
                cityWheel.setCurrentItem(0);
                String text2 = (String) cityAdapter.getItemText(cityWheel.getCurrentItem());
                selectedCity = text2;
                highlightSelectedItem(text2, cityAdapter);
                cityWheel.setViewAdapter(cityAdapter);
            }
        });

        // When a fling or drag stops, the item at the wheel's resting position is looked up by
        // text and highlighted again.
        provinceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String text = (String) provinceAdapter.getItemText(
                        wheel.getCurrentItem());
                highlightSelectedItem(text, provinceAdapter);
            }
        });


        // A city change only updates selectedCity and the highlight; the province is left as it
        // is.
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String text = (String) cityAdapter.getItemText(
                        wheel.getCurrentItem());
                selectedCity = text;
                highlightSelectedItem(text, cityAdapter);
            }
        });

        cityWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String text = (String) cityAdapter.getItemText(
                        wheel.getCurrentItem());
                highlightSelectedItem(text, cityAdapter);

            }
        });

        // The content view is set after show() because AlertDialog installs its own layout the
        // first time it is shown, which would replace any content set earlier.
        cityDialog.show();
        cityDialog.setContentView(contentView);
    }

    /**
     * 选中项高亮
     *
     * @param text        选中项文字
     * @param cityAdapter 滚轮适配器
     */
    private void highlightSelectedItem(String text, CityPickerAdapter cityAdapter) {
        // Items are matched by their text, not by position: each item view whose text equals text
        // turns dark and all others turn grey, with size 16 in both cases. Every view is cast to
        // TextView, and two items with the same text would both be highlighted.
        ArrayList<View> arrayList = cityAdapter.getItemViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            String currentText = textView.getText().toString();
            if (text.equals(currentText)) {
                textView.setTextSize(16);
                textView.setTextColor(getResources().getColor(R.color.color_30363f));
            } else {
                textView.setTextSize(16);
                textView.setTextColor(getResources().getColor(R.color.color_c9ced4));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfectuseinfo;
    }

    @Override
    public void getExtrasData(Bundle extras) {
    }

    @Override
    public void showNoNetWork() {
        // Any network failure ends the loading state and shows a toast; the form keeps what was
        // entered.
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.nonetwork));
    }

    @Override
    public void handleError(Object... args) {
        loadingDialog.dismiss();
        // Expects the error message as a String at index 1, so the presenter must pass at least
        // two arguments; fewer, or a non-String in that slot, throws here.
        ToastUtil.show((String) args[1]);
    }

    @Override
    public void repeatLogin() {
        loadingDialog.dismiss();
        // The loading dialog is closed first so that it does not stay on screen behind the relogin
        // dialog.
        reloginDialog = ReloginDialog.show(this);
        reloginDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter after the activity's own teardown so that later presenter results
        // are not delivered to this destroyed view.
        presenter.onViewDestroy();
        presenter.removeView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down, so the default back handling never starts; the screen is
        // left through onInfoSaved instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInfoSaved() {
        // On success: toast, AppManager.finishAll, set the "guide_main" and "guide_personal"
        // preferences to true, then start MainActivity and finish this screen.
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.perfect_success));
        AppManager.getInstance().finishAll();
        PrefUtils.putBoolean(this, "guide_main", true);
        PrefUtils.putBoolean(this, "guide_personal", true);
        startNewActivityAndFinish(MainActivity.class);
    }

    /**
     * Shared by the location field, the finish button and the picker's OK and dismiss buttons, and
     * dispatches on view id.
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.dismiss:
                    cityDialog.dismiss();
                    break;
                case R.id.ok:
                    // The location text is written only when both parts are non-empty; the dialog
                    // is dismissed either way, and cancelling keeps the wheel choice in the fields
                    // without showing it.
                    if (!TextUtils.isEmpty(selectedProvince) && !TextUtils.isEmpty(selectedCity)) {
                        mLocation.setText(selectedProvince + "-" + selectedCity);
                        mLocation.setTextColor(getResources().getColor(R.color.color_30363f));
                    }
                    cityDialog.dismiss();
                    break;
                case R.id.location:
                    showCityPicker();
                    break;
                case R.id.btn_finish_reg:
                    // The loading dialog is shown before validation, and each rejecting branch
                    // dismisses it. It stays up only when saveInfo is called, until a presenter
                    // callback closes it.
                    loadingDialog.show();
                    if ((TextUtils.isEmpty(mSettingNickname.getText().toString().trim()) ||
                            (TextUtils.isEmpty(mLocation.getText().toString().trim())) ||
                            (!mRbMan.isChecked() && !mRbWoman.isChecked()))) {
                        loadingDialog.dismiss();
                        // Reports only the first missing field, in the order nickname, sex,
                        // location. For example, an empty nickname with no sex selected shows only
                        // the nickname message.
                        if (TextUtils.isEmpty(mSettingNickname.getText().toString().trim())) {
                            ToastUtil.show(getString(R.string.please_setting_your_nickname));
                        } else if ((!mRbMan.isChecked() && !mRbWoman.isChecked())) {
                            ToastUtil.show(getString(R.string.please_choose_your_sex));
                        } else if ((TextUtils.isEmpty(mLocation.getText().toString().trim()))) {
                            ToastUtil.show(getString(R.string.please_choose_your_location));
                        }
                    } else {
                        // The trimmed nickname must be 3 to 9 characters inclusive. For example, "
                        // ab " trims to "ab" (2) and is too short; 9 characters pass and 10 are
                        // too long.
                        if (mSettingNickname.getText().toString().trim().length() < 3) {
                            loadingDialog.dismiss();
                            ToastUtil.show(getString(R.string.nickname_too_short));
                        } else if (mSettingNickname.getText().toString().trim().length() > 9) {
                            loadingDialog.dismiss();
                            ToastUtil.show(getString(R.string.nickname_too_long));
                        } else {
                            // Sends the trimmed nickname, the "province-city" text, null for the
                            // third argument, and sex.
                            presenter.saveInfo(mSettingNickname.getText().toString().trim(),
                                    mLocation.getText().toString().trim(),
                                    null, sex
                                    );
                        }
                    }
                    break;
            }
        }
    };
}
