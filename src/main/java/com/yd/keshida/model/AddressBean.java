/*
 * Holds a three-level place tree: a province name with a list of cities, each city a name with a
 * list of areas, each area just a name. Getters hand back the stored list itself, so changes made
 * by callers change this bean, and a list that was never set comes back null.
 */
package com.yd.keshida.model;

import java.util.List;

/** A province from assets/province.json, with its cities and their areas. */
public class AddressBean {
    private String name;
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    /** A city of a province, with its areas. */
    public static class CityListBean {
        private String name;
        private List<AreaListBean> areaList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        /** An area (district) of a city. */
        public static class AreaListBean {
            /**
             * Areas are the leaves; nothing nests below them.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
