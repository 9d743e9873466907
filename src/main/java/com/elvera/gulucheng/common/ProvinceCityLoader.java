package com.elvera.gulucheng.common;

import android.content.Context;

import com.json.parser.JsonParser;
import com.elvera.gulucheng.bean.ProvinceCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取省市数据
 */
public class ProvinceCityLoader {

    private List<ProvinceCity> provinces;

    private ArrayList<String> provinceNames = new ArrayList<String>();

    private ArrayList<String> cityNames = new ArrayList<String>();

    private Context context;


    public ProvinceCityLoader(Context context) {
        this.context = context;
    }

    public ArrayList<String> loadProvinces() {
        try {
            InputStream inputStream = context.getAssets().open("province");
            String strJson = readStream(inputStream);
            provinces = JsonParser.parseList(strJson, ProvinceCity.class);

            if (null == provinces || provinces.isEmpty()) {
                return null;
            }

            for (ProvinceCity provinceCity : provinces) {
                provinceNames.add(provinceCity.getProvince());
            }
            return provinceNames;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<String> loadCities(String province) {
        cityNames.clear();
        for (ProvinceCity provinceCity : provinces) {
            if (provinceCity.getProvince().equals(province)) {
                List<String> citys = provinceCity.getCitys();
                if (null == citys || citys.isEmpty()) {
                    continue;
                }
                for (String cityName : citys) {
                    cityNames.add(cityName);
                }
            }
        }
        return cityNames;
    }


    /**
     * 返回省份的位置，找不到时返回列表长度
     */
    public int indexOfProvince(String name) {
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
    public int indexOfCity(String name) {
        int index = 0;
        for (String entry : cityNames) {
            if (name.equals(entry)) {
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * 从assets文件夹中读取省市的json文件，然后转化为string（各行直接拼接）
     */
    private String readStream(InputStream inputStream) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringWriter writer = new StringWriter();
            String line;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
            }
            reader.close();
            writer.close();
            return writer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
