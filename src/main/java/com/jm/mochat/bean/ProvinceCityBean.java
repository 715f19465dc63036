/*
 * Three-level address tree of provinces, cities and districts, each level with an int id, a name
 * and, except districts, a child list called data. Every level has getPickerViewText returning its
 * name, so one picker can label all three columns with the same kind of call.
 */
package com.jm.mochat.bean;

import java.util.List;

/**
 * Province from the bundled address.json: {id, name, data: [city {id, name, data: [district
 * {id, name}]}]}.
 */
public class ProvinceCityBean {

    private int id;
    private String name;
    /**
     * Child lists start null until set, so a province whose cities were never filled gives null,
     * not an empty list.
     */
    private List<DataBeanX> data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * Returns name unchanged; a null name yields a null label.
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * 市
     */
    public static class DataBeanX {
        private int id;
        private String name;
        private List<DataBean> data;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public String getPickerViewText() {
            return name;
        }

        /**
         * 区
         */
        public static class DataBean {
            /**
             * Districts end the tree: they hold only id and name and have no data list.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPickerViewText() {
                return name;
            }
        }
    }
}
