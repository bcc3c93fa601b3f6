/*
 * Mirrors one province of the region JSON as Gson fills it: a name plus a list of cities, each a
 * name with a list of district names; either list is null when the JSON lacks it.
 */
package com.zennedor.library.picker.entity;

import java.util.List;

/**
 * One province of the region data (assets/province_data_new.json): its cities, each with its
 * districts.
 */
public class ProvinceEntity {

    private String name;
    private List<CityEntity> city;

    public String getName() {
        return name;
    }

    public List<CityEntity> getCity() {
        return city;
    }

    /**
     * Returns the name, so pickers that show items by toString display province names.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class CityEntity {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
