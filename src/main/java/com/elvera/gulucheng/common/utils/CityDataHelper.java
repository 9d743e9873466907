/*
 * Serves the names in the fixed table to province and city pickers. getProvinces and getCities
 * each refill a list kept by this helper, and getProvinceIndex and getCityIndex search those same
 * lists. Each index lookup therefore needs its fill call to have run first: before any
 * getProvinces call the province list is empty, so getProvinceIndex returns 0.
 */
package com.elvera.gulucheng.common.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 读取省市数据 (a table of provinces, each with its main cities; for the municipalities, their
 * districts).
 */
public class CityDataHelper {

    /** Each row: the province, then its cities, separated by spaces. */
    private static final String[] PROVINCES = {
            "北京市 东城区 西城区 朝阳区 丰台区 石景山区 海淀区 门头沟区 房山区 通州区 顺义区 昌平区 大兴区 怀柔区 平谷区 密云区 延庆区",
            "天津市 和平区 河东区 河西区 南开区 河北区 红桥区 东丽区 西青区 津南区 北辰区 武清区 宝坻区 滨海新区 宁河区 静海区 蓟州区",
            "上海市 黄浦区 徐汇区 长宁区 静安区 普陀区 虹口区 杨浦区 闵行区 宝山区 嘉定区 浦东新区 金山区 松江区 青浦区 奉贤区 崇明区",
            "重庆市 渝中区 江北区 沙坪坝区 九龙坡区 南岸区 渝北区 巴南区 北碚区 万州区 涪陵区 永川区 合川区",
            "河北省 石家庄市 唐山市 秦皇岛市 邯郸市 邢台市 保定市 张家口市 承德市 沧州市 廊坊市 衡水市",
            "山西省 太原市 大同市 阳泉市 长治市 晋城市 朔州市 晋中市 运城市 忻州市 临汾市 吕梁市",
            "内蒙古自治区 呼和浩特市 包头市 乌海市 赤峰市 通辽市 鄂尔多斯市 呼伦贝尔市 巴彦淖尔市 乌兰察布市",
            "辽宁省 沈阳市 大连市 鞍山市 抚顺市 本溪市 丹东市 锦州市 营口市 阜新市 辽阳市 盘锦市 铁岭市 朝阳市 葫芦岛市",
            "吉林省 长春市 吉林市 四平市 辽源市 通化市 白山市 松原市 白城市 延边朝鲜族自治州",
            "黑龙江省 哈尔滨市 齐齐哈尔市 鸡西市 鹤岗市 双鸭山市 大庆市 伊春市 佳木斯市 七台河市 牡丹江市 黑河市 绥化市",
            "江苏省 南京市 无锡市 徐州市 常州市 苏州市 南通市 连云港市 淮安市 盐城市 扬州市 镇江市 泰州市 宿迁市",
            "浙江省 杭州市 宁波市 温州市 嘉兴市 湖州市 绍兴市 金华市 衢州市 舟山市 台州市 丽水市",
            "安徽省 合肥市 芜湖市 蚌埠市 淮南市 马鞍山市 淮北市 铜陵市 安庆市 黄山市 滁州市 阜阳市 宿州市 六安市 亳州市 池州市 宣城市",
            "福建省 福州市 厦门市 莆田市 三明市 泉州市 漳州市 南平市 龙岩市 宁德市",
            "江西省 南昌市 景德镇市 萍乡市 九江市 新余市 鹰潭市 赣州市 吉安市 宜春市 抚州市 上饶市",
            "山东省 济南市 青岛市 淄博市 枣庄市 东营市 烟台市 潍坊市 济宁市 泰安市 威海市 日照市 临沂市 德州市 聊城市 滨州市 菏泽市",
            "河南省 郑州市 开封市 洛阳市 平顶山市 安阳市 鹤壁市 新乡市 焦作市 濮阳市 许昌市 漯河市 三门峡市 南阳市 商丘市 信阳市 周口市 驻马店市",
            "湖北省 武汉市 黄石市 十堰市 宜昌市 襄阳市 鄂州市 荆门市 孝感市 荆州市 黄冈市 咸宁市 随州市 恩施土家族苗族自治州",
            "湖南省 长沙市 株洲市 湘潭市 衡阳市 邵阳市 岳阳市 常德市 张家界市 益阳市 郴州市 永州市 怀化市 娄底市",
            "广东省 广州市 深圳市 珠海市 汕头市 佛山市 韶关市 湛江市 肇庆市 江门市 茂名市 惠州市 梅州市 汕尾市 河源市 阳江市 清远市 东莞市 中山市 潮州市 揭阳市 云浮市",
            "广西壮族自治区 南宁市 柳州市 桂林市 梧州市 北海市 防城港市 钦州市 贵港市 玉林市 百色市 贺州市 河池市 来宾市 崇左市",
            "海南省 海口市 三亚市 三沙市 儋州市",
            "四川省 成都市 自贡市 攀枝花市 泸州市 德阳市 绵阳市 广元市 遂宁市 内江市 乐山市 南充市 眉山市 宜宾市 广安市 达州市 雅安市 巴中市 资阳市",
            "贵州省 贵阳市 六盘水市 遵义市 安顺市 毕节市 铜仁市",
            "云南省 昆明市 曲靖市 玉溪市 保山市 昭通市 丽江市 普洱市 临沧市 大理白族自治州 西双版纳傣族自治州",
            "西藏自治区 拉萨市 日喀则市 昌都市 林芝市 山南市 那曲市",
            "陕西省 西安市 铜川市 宝鸡市 咸阳市 渭南市 延安市 汉中市 榆林市 安康市 商洛市",
            "甘肃省 兰州市 嘉峪关市 金昌市 白银市 天水市 武威市 张掖市 平凉市 酒泉市 庆阳市 定西市 陇南市",
            "青海省 西宁市 海东市 海西蒙古族藏族自治州",
            "宁夏回族自治区 银川市 石嘴山市 吴忠市 固原市 中卫市",
            "新疆维吾尔自治区 乌鲁木齐市 克拉玛依市 吐鲁番市 哈密市 喀什地区 伊犁哈萨克自治州",
            "香港特别行政区 中西区 湾仔区 东区 南区 油尖旺区 深水埗区 九龙城区 沙田区",
            "澳门特别行政区 澳门半岛 氹仔 路环",
            "台湾省 台北市 新北市 桃园市 台中市 台南市 高雄市"
    };

    /**
     * Filled only by getProvinces, in table order, and returned to callers as this same object, so
     * any list handed out earlier is refilled by a later call.
     */
    private ArrayList<String> provinceNames = new ArrayList<String>();

    /**
     * Holds the cities of the province given to the last getCities call, and is empty before that
     * call.
     */
    private ArrayList<String> cityNames = new ArrayList<String>();

    public CityDataHelper(Context context) {
    }

    /**
     * The returned names are in table order, so the position of a name here matches its row in
     * PROVINCES.
     */
    public ArrayList<String> getProvinces() {
        provinceNames.clear();
        for (String row : PROVINCES) {
            // Each row's province name is the text before the first space, so "海南省 海口市 三亚市 三沙市
            // 儋州市" gives "海南省".
            provinceNames.add(row.substring(0, row.indexOf(' ')));
        }
        return provinceNames;
    }

    /**
     * Refills and returns the one city list of this helper, so a list got earlier shows the cities
     * of the latest province asked for.
     */
    public ArrayList<String> getCities(String province) {
        cityNames.clear();
        // Every row is checked, so a province with two rows would get the cities of both. A null
        // or unknown province leaves the list empty.
        for (String row : PROVINCES) {
            String[] names = row.split(" ");
            if (names[0].equals(province)) {
                // subList(1, length) skips the province name itself; for "海南省" this adds the four
                // cities 海口市 to 儋州市.
                cityNames.addAll(Arrays.asList(names).subList(1, names.length));
            }
        }
        return cityNames;
    }


    /**
     * 返回省份的位置，找不到时返回列表长度
     */
    public int getProvinceIndex(String name) {
        // The index counts entries passed before a match. With the table order, "天津市" gives 1. The
        // name must not be null unless the list is empty.
        int index = 0;
        for (String entry : provinceNames) {
            if (name.equals(entry)) {
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * 返回城市的位置，找不到时返回列表长度
     */
    public int getCityIndex(String name) {
        // This works like getProvinceIndex over the city list, so the position is only valid
        // against the list from the latest getCities call.
        int index = 0;
        for (String entry : cityNames) {
            if (name.equals(entry)) {
                break;
            }
            index++;
        }
        return index;
    }
}
