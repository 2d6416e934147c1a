/*
 * Models a province with its code, name and list of cities for the pickerview library, where
 * getPickerViewText() supplies each item's label. That label is the province name at this level
 * and the city name for CityBean. Cities are nested under their province, so a picker can show
 * getCity() of the selected province.
 */
package com.lannedor.adapay.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

/**
 * 省份及其城市
 */
public class Province implements IPickerViewData {
    private String provinceCode;
    private String provinceName;
    private List<CityBean> city;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<CityBean> getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return provinceName;
    }

    public static class CityBean implements IPickerViewData {
        private String cityName;
        private String cityCode;

        /**
         * The no-argument constructor leaves both fields null for reflection to fill, while the
         * two-argument one builds a city in code.
         */
        public CityBean() {
        }

        public CityBean(String cityName, String cityCode) {
            this.cityName = cityName;
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        @Override
        public String getPickerViewText() {
            return cityName;
        }
    }
}
