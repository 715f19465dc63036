/*
 * Two-level address tree: each instance holds a list of CityBean entries, and each CityBean holds
 * its districts only as plain strings, with no ids.
 */
package com.jm.mochat.bean;

import java.util.List;

/**
 * Province of the address picker with its cities and their district names; the picker shows the
 * province name.
 */
public class JsonBean {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * Text the options picker shows for this row.
     */
    public String getPickerViewText() {
        // Returns name as is, so a null name gives a null label.
        return name;
    }

    /**
     * Unlike the outer class, CityBean has no getPickerViewText, so its rows must be labelled from
     * getName.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
