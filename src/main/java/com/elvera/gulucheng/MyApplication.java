/*
 * Sets up app-wide state when the process starts and keeps it in public static fields for the rest
 * of the app. onCreate records screen metrics, registers this object for reverse-geocoding
 * results, configures the image picker, initializes the session and account helpers, builds the
 * device info and applies share and analytics settings. startLocation runs a repeating location
 * client. Each good fix stores coordinates in locationInfo and requests an address.
 * onRegeocodeSearched then fills in the region fields and calls the pending callback once.
 * initJPush runs separately and needs userInfo set first.
 */
package com.elvera.gulucheng;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elvera.gulucheng.IM.manager.AccountManager;
import com.elvera.gulucheng.common.model.DeviceInfo;
import com.elvera.gulucheng.common.model.LocationInfo;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.DeviceUtils;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;
import com.elvera.gulucheng.imagepicker.view.CropImageView;
import com.elvera.gulucheng.notification.receiver.JPushReceiver;
import com.elvera.gulucheng.update_version.UpdateInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import java.util.Set;

public class MyApplication extends Application implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Set at the start of onCreate and returned by getInstance.
     */
    private static MyApplication instance;
    /**
     * Must be non-null before initJPush, which reads its id.
     */
    public static UserInfo userInfo;
    /**
     * Assigned on the first good fix; onRegeocodeSearched writes the address parts into it.
     */
    public static LocationInfo locationInfo;
    public static DeviceInfo deviceInfo;
    public static UpdateInfo updateInfo;
    /**
     * screenDensity holds densityDpi, a dots-per-inch value such as 480, not a scale factor.
     */
    public static int screenWidth, screenHeight, screenDensity;
    public static String versionName;
    private GeocodeSearch geocodeSearch;//地址解析类
    public static final String MESSAGE_RECEIVED_ACTION = "com.elvera.gulucheng.MESSAGE_RECEIVED_ACTION";
    public AMapLocationClientOption locationOption;
    public AMapLocationClient locationClient;
    /**
     * Called once, after the first address lookup succeeds, then cleared.
     */
    private OnAddressReadyListener pendingCallback;
    private JPushReceiver jPushReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the helpers below run, so any of them that call getInstance receive this
        // object.
        instance = (MyApplication) getApplicationContext();
        SessionManager.init(instance);

        /* 获取屏幕尺寸 */
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.densityDpi;

        /* 地址解析 */
        geocodeSearch = new GeocodeSearch(this.getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);

        /* 初始化ImagePicker配置信息 */
        configureImagePicker();

        AccountManager.getInstance().init(instance);

        // id and imei both receive the same DeviceUtils value.
        deviceInfo = new DeviceInfo();
        deviceInfo.setId(DeviceUtils.getDeviceId(this));
        deviceInfo.setImei(DeviceUtils.getDeviceId(this));

        /* 友盟分享 */
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY","YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");

        MobclickAgent.setDebugMode(false);

        /* 设置统计模式 */
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * Returns the object stored by onCreate.
     */
    public static MyApplication getInstance(){
        if (instance == null){
            synchronized (MyApplication.class){
                if (instance == null){
                    instance = new MyApplication();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the callback first, so a new call replaces any earlier pending one. Any existing
     * client is stopped and destroyed, and a new one is built on every call.
     */
    public void startLocation(OnAddressReadyListener callback){
        this.pendingCallback = callback;
        stopLocation();
        locationClient = new AMapLocationClient(MyApplication.getInstance());
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);//设置返回地址信息
        locationOption.setOnceLocation(false);//设置是否单次定位
        locationOption.setWifiActiveScan(true);//设置是否强制刷新WIFI
        locationOption.setMockEnable(false);//设置是否允许模拟位置
        // With once-only mode off, fixes repeat every 3600000 ms, which is one hour.
        locationOption.setInterval(3600000);//设置定位间隔,单位毫秒
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means a usable fix; null or any other code goes to restartLocation.
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0){
                    locationInfo = LocationInfo.getInstance();
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    // Looks within 200 m of the fix. The answer arrives asynchronously in
                    // onRegeocodeSearched, after locationInfo has been assigned above.
                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200.0f, GeocodeSearch.AMAP);
                    geocodeSearch.getFromLocationAsyn(regeocodeQuery);

                    locationInfo.setLat(latitude);
                    locationInfo.setLon(longitude);
                } else {
                    restartLocation();
                }
            }
        });
        locationClient.startLocation();
    }

    /**
     * Allows up to 9 images with the camera button hidden, each cropped with an 800x800 px
     * rectangle and saved at 1000x1000 px.
     */
    private void configureImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectEnabled(true);                   //设置是否使用图片选择功能
        imagePicker.setShowCamera(false);                  //设置是否显示拍照按钮
        imagePicker.setCrop(true);                   //设置是否裁剪图片
        imagePicker.setSelectLimit(9);             //设置照片可多选数量
        imagePicker.setCropShape(CropImageView.CropShape.RECTANGLE);                  //设置裁剪框的形状
        imagePicker.setFocusWidth(800);                         //裁剪框宽度。单位像素
        imagePicker.setFocusHeight(800);                         //裁剪框高度。单位像素
        imagePicker.setOutputWidth(1000);                  //保存文件的宽度。单位像素
        imagePicker.setOutputHeight(1000);                 //保存文件的高度。单位像素
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, which comes before onCreate, so classes in secondary dex
        // files can load when onCreate needs them.
        MultiDex.install(this);
    }

    /**
     * 初始化jpush
     */
    public void initJPush() {
        JPushInterface.setDebugMode(true);                                                              //调试模式
        JPushInterface.init(getApplicationContext());                                                   //初始化jpush
        // userInfo must be set by now. The alias ties pushes to this user's id, and the callback
        // leaves the result unused.
        JPushInterface.setAlias(getApplicationContext(), userInfo.getId(), new TagAliasCallback() {     //设置alias
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        JPushInterface.resumePush(getApplicationContext());                                             //恢复推送功能
        // Each call creates and registers a new receiver and overwrites this field.
        jPushReceiver = new JPushReceiver();                                                            //注册jpush监听
        IntentFilter intentFilter = new IntentFilter();
        // High priority so this receiver gets the broadcast ahead of lower-priority ones.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(jPushReceiver, intentFilter);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }

    /**
     * 高德逆地址编码
     * @param regeocodeResult 包含地址描述，行政区划，道路，道路交叉口，POI，AOI的逆地理编码结果
     * @param i               响应码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed lookup, or one without a formatted address, restarts location instead of
        // updating locationInfo.
        if(i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String province = regeocodeResult.getRegeocodeAddress().getProvince();//省名
                String city = regeocodeResult.getRegeocodeAddress().getCity();//城市名
                String cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();//城市代码
                String district = regeocodeResult.getRegeocodeAddress().getDistrict();//区或县的名称

                locationInfo.setProvince(province);
                locationInfo.setCity(city);
                locationInfo.setCityCode(cityCode);
                locationInfo.setDistrict(district);

                // Fired once; later hourly fixes still refresh locationInfo but make no call until
                // startLocation sets a new callback.
                if (this.pendingCallback != null) {
                    this.pendingCallback.onAddressReady();
                    this.pendingCallback = null;
                }
            } else {
                restartLocation();
            }
        } else {
            restartLocation();
        }
    }

    /** 重启定位 */
    public void restartLocation() {
        // Does nothing once stopLocation has cleared the client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    /** 停止定位和销毁 */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            // Cleared after destruction so restartLocation cannot reach a destroyed client.
            locationClient = null;
        }
    }

    /** 地址解析完成回调接口 **/
    public interface OnAddressReadyListener {
        void onAddressReady();
    }
}
