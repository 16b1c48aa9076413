/*
 * Holds one province of the three-level area tree: the province holds cities in cityList, and each
 * city holds districts in districtList. Every level has an Integer id and a name, and the classes
 * only expose getters.
 */
package com.elbetix.sxtn.model;

import java.util.List;

/**
 * A province of the address data asset, with its cities and their districts.
 */
public class AddressJsonModel {
    private Integer id;
    private String name;
    /**
     * Not initialised here, so it stays null unless the data fills it; walk the tree with null
     * checks.
     */
    private List<CityModel> cityList;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public static class CityModel {
        private Integer id;
        private String name;
        /**
         * Same rule as cityList: null when absent, so check before iterating.
         */
        private List<DistrictModel> districtList;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DistrictModel> getDistrictList() {
            return districtList;
        }

        public static class DistrictModel {
            private Integer id;
            private String name;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
