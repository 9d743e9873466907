// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeSearch: reverse geocoding over
// a small table of Chinese cities instead of AMap's server.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

/**
 * A point within 60 km of a city centre in the table gets that city's province, city, city code and
 * central district; any other point gets an empty address, as AMap gives for places outside China.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    /** province, city, city code, district, latitude, longitude of the centre */
    private static final String[][] CITIES = {
            {"北京市", "北京市", "010", "东城区", "39.917", "116.397"},
            {"上海市", "上海市", "021", "黄浦区", "31.231", "121.473"},
            {"天津市", "天津市", "022", "和平区", "39.117", "117.200"},
            {"重庆市", "重庆市", "023", "渝中区", "29.556", "106.569"},
            {"广东省", "广州市", "020", "越秀区", "23.129", "113.264"},
            {"广东省", "深圳市", "0755", "福田区", "22.543", "114.055"},
            {"浙江省", "杭州市", "0571", "上城区", "30.274", "120.155"},
            {"江苏省", "南京市", "025", "玄武区", "32.060", "118.797"},
            {"四川省", "成都市", "028", "锦江区", "30.657", "104.066"},
            {"湖北省", "武汉市", "027", "江岸区", "30.593", "114.305"},
            {"陕西省", "西安市", "029", "新城区", "34.341", "108.940"},
            {"湖南省", "长沙市", "0731", "芙蓉区", "28.228", "112.939"},
            {"福建省", "厦门市", "0592", "思明区", "24.480", "118.089"},
            {"山东省", "青岛市", "0532", "市南区", "36.067", "120.383"},
    };

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, like the SDK. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(lookUp(query.getPoint()));
        new Handler(Looper.getMainLooper()).post(() -> listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    private static RegeocodeAddress lookUp(LatLonPoint p) {
        String[] nearest = null;
        double best = 60;
        for (String[] c : CITIES) {
            double dLat = Double.parseDouble(c[4]) - p.getLatitude();
            double dLon = (Double.parseDouble(c[5]) - p.getLongitude()) * Math.cos(Math.toRadians(p.getLatitude()));
            double km = 111.2 * Math.sqrt(dLat * dLat + dLon * dLon);
            if (km < best) {
                best = km;
                nearest = c;
            }
        }
        return nearest == null ? new RegeocodeAddress("", "", "", "") : new RegeocodeAddress(nearest[0], nearest[1], nearest[2], nearest[3]);
    }
}
