/*
 * Three-level region data: each province holds its cities, and each city holds its area names as
 * plain strings.
 */
package com.brinonix.jddk.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

/**
 * 省市区数据（assets/province.json）
 */
public class CityInfoBean implements IPickerViewData {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The picker shows the province name as the row text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

    }
}
