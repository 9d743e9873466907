/*
 * Sets up the app process on startup. It records screen metrics, configures the image picker,
 * starts continuous AMap location updates and builds the device record, then exposes user,
 * location, device and update data through static fields that the repository classes read. A fix
 * reaches LocationChangeListener, which starts reverse geocoding; the answer comes back to
 * onRegeocodeSearched here. Every failure on that path calls restartLocation. initPush is a
 * separate step and needs user set first, because it uses the user id as the push alias.
 */
package com.elvera.gulucheng.app;

import android.app.Application;
import android.content.IntentFilter;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elvera.gulucheng.bean.DeviceInfo;
import com.elvera.gulucheng.bean.LocationInfo;
import com.elvera.gulucheng.bean.UpdateInfo;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.AccountPrefs;
import com.elvera.gulucheng.common.picker.ImagePicker;
import com.elvera.gulucheng.common.util.DeviceUtils;
import com.elvera.gulucheng.receiver.JPushReceiver;
import com.elvera.gulucheng.widgets.CropImageView;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends Application implements GeocodeSearch.OnGeocodeSearchListener {
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    GeocodeSearch geocodeSearch;

    /**
     * Shared process-wide state. user starts null and is read by each repository request method,
     * so a logged-in user must be assigned before any request is made.
     */
    public static UserInfo user = null;
    public static LocationInfo location = null;
    public static DeviceInfo device = null;
    public static UpdateInfo update = null;

    public static String version = null;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenDensity;

    private JPushReceiver pushReceiver;

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that initLocation, which builds its client from getInstance(), gets this
        // running application.
        instance =  (MyApplication)getApplicationContext();
        AccountPrefs.init(instance);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
        screenHeight = metric.heightPixels;  // 屏幕高度（像素）
        screenDensity = metric.densityDpi;  // 屏幕密度DPI
        // The listener is attached before initLocation starts updates, so the first fix's geocode
        // answer already reaches onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);

        initImagePicker();
        initLocation();

        device = new DeviceInfo();
        // The same device id value fills both id and imei.
        device.setId(DeviceUtils.getDeviceId(this));
        device.setImei(DeviceUtils.getDeviceId(this));

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        com.umeng.a.b_2.a(false);
        com.umeng.a.b_2.a(getApplicationContext(), com.umeng.a.b_2.a_2.E_UM_NORMAL);
    }

    /**
     * Returns the instance stored by onCreate; the locked double-checked branch runs only if this
     * is called before onCreate has set it.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            synchronized (MyApplication.class) {
                if (instance == null) {
                    instance = new MyApplication();
                }
            }
        }
        return instance;
    }

    /**
     * Configures high-accuracy positioning that repeats every 10000 ms with address info, then
     * starts it; each fix goes to LocationChangeListener.
     */
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(MyApplication.getInstance());

        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(10000);
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(new LocationChangeListener(this));
        locationClient.startLocation();
    }

    /**
     * Stops and then starts the same client, which keeps its options and listener. Called whenever
     * a fix or a reverse geocode fails.
     */
    public void restartLocation(){
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    /**
     * Sets up the ImagePicker from getInstance for single selection with rectangular cropping, a
     * 1000x1000 focus area and 800x800 output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setCropShape(CropImageView.CropShape.RECTANGLE); //裁剪框的形状
        imagePicker.setOutputWidth(800);
        imagePicker.setOutputHeight(800);
        imagePicker.setFocusWidth(1000);
        imagePicker.setFocusHeight(1000);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the AMap search success code. Any other code, or a result without a formatted
        // address, restarts location instead of keeping partial data.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Only the address parts are filled in; lat and lon set by LocationChangeListener
                // stay untouched. City may come back empty, which the event APIs handle when they
                // build eventCity.
                String province = result.getRegeocodeAddress().getProvince();
                String city = result.getRegeocodeAddress().getCity();
                String cityCode = result.getRegeocodeAddress().getCityCode();
                String district = result.getRegeocodeAddress().getDistrict();
                location.setProvince(province);
                location.setCity(city);
                location.setCityCode(cityCode);
                location.setDistrict(district);
            } else {
                restartLocation();
            }
        } else {
            restartLocation();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Turns on JPush debug mode, initialises JPush, sets the current user's id as the alias,
     * resumes push and registers JPushReceiver for the app's message action. user must be
     * non-null.
     */
    public void initPush(){
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());

        JPushInterface.setAlias(getApplicationContext(), user.getId(), new AliasResultCallback(this) );

        JPushInterface.resumePush(getApplicationContext());

        pushReceiver = new JPushReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Priority only affects ordering when this action is sent as an ordered broadcast.
        intentFilter.setPriority(1000);
        intentFilter.addAction("com.elvera.gulucheng.MESSAGE_RECEIVED_ACTION");
        registerReceiver(pushReceiver, intentFilter);
    }


}
