/*
 * Builds and shows pickers from the given context: a one- or two-column option picker, a date
 * picker whose columns depend on a type code, and a region picker. The region picker reads the
 * shipped JSON through loadProvinces, flattens it into parallel name lists indexed by province and
 * city, and turns the chosen indexes back into one joined string for its listener.
 */
package com.zennedor.library.picker;

import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zennedor.library.gson.GsonUtils;
import com.zennedor.library.picker.entity.ProvinceEntity;
import com.zennedor.library.utils.FileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Option, date and region pickers, shown at once.
 */
public class SelectPickeUtils {

    /** The region data shipped in assets. */
    public static final String REGION_ASSET = "province_data_new.json";

    public interface OnSelectListener<T> {
        void onSelect(T t);
    }

    private final Context context;

    private SelectPickeUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance holding the context, so nothing is shared between pickers.
     */
    public static SelectPickeUtils getInstance(Context context) {
        return new SelectPickeUtils(context);
    }

    /**
     * One column of items (shown by toString()), or two linked ones when options2 is given.
     */
    public <T> OptionsPickerView<T> showPickerView(String title, List<T> options1, List<List<T>> options2,
                                                   OnOptionsSelectListener listener) {
        OptionsPickerView<T> picker = new OptionsPickerBuilder(context, listener)
                .setTitleText(title)
                .build();
        picker.setPicker(options1, options2);
        picker.show();
        return picker;
    }

    /**
     * A date picker within [start, end] starting at selected. type "2" picks a year and month,
     * "3" a date and time, anything else a date.
     */
    public TimePickerView showDatePickerView(OnTimeSelectListener listener, Calendar start, Calendar end,
                                             Calendar selected, String title, String type) {
        // The flags enable the year, month, day, hour, minute and second columns in that order;
        // type "3" enables the first five, so no seconds are picked.
        boolean[] fields;
        if ("2".equals(type)) {
            fields = new boolean[]{true, true, false, false, false, false};
        } else if ("3".equals(type)) {
            fields = new boolean[]{true, true, true, true, true, false};
        } else {
            fields = new boolean[]{true, true, true, false, false, false};
        }
        // A null title becomes an empty one.
        TimePickerView picker = new TimePickerBuilder(context, listener)
                .setTitleText(title == null ? "" : title)
                .setType(fields)
                .setRangDate(start, end)
                .setDate(selected)
                .build();
        picker.show();
        return picker;
    }

    /**
     * Picks a region from the shipped data and reports it joined by "-": type "1" gives
     * "province-city-district", anything else "province-city".
     */
    public OptionsPickerView<String> showCityPickerView(String title, String type,
                                                        final OnSelectListener<String> listener) {
        // With unreadable data this list is empty, and the picker opens with no items.
        final List<ProvinceEntity> provinces = loadProvinces(context);
        final boolean withArea = "1".equals(type);
        final List<String> names = new ArrayList<>();
        final List<List<String>> cities = new ArrayList<>();
        final List<List<List<String>>> areas = new ArrayList<>();
        // names, cities and areas stay aligned by index: entry i of each belongs to province i,
        // and entry j inside a city list belongs to city j.
        for (ProvinceEntity p : provinces) {
            names.add(p.getName());
            List<String> cityNames = new ArrayList<>();
            List<List<String>> cityAreas = new ArrayList<>();
            // A province without cities still adds an empty city list, which keeps the indexes of
            // later provinces right.
            if (p.getCity() != null) {
                for (ProvinceEntity.CityEntity c : p.getCity()) {
                    cityNames.add(c.getName());
                    // A city without districts gets an empty list, so the area lookup in the
                    // listener never meets null.
                    cityAreas.add(c.getArea() == null ? Collections.<String>emptyList() : c.getArea());
                }
            }
            cities.add(cityNames);
            areas.add(cityAreas);
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, (o1, o2, o3, v) -> {
            // Guards against an index past the data, as when the list is empty.
            if (listener == null || o1 >= names.size()) return;
            StringBuilder sb = new StringBuilder(names.get(o1));
            List<String> cityNames = cities.get(o1);
            // A province with no cities reports only its own name. Example: with type "1" and
            // selection (0, 1, 2), the text is province 0's name, its city 1 and that city's
            // district 2, joined as "P-C-D"; with another type, o3 is ignored and the result is
            // "P-C".
            if (o2 < cityNames.size()) {
                sb.append('-').append(cityNames.get(o2));
                List<String> areaNames = areas.get(o1).get(o2);
                if (withArea && o3 < areaNames.size()) {
                    sb.append('-').append(areaNames.get(o3));
                }
            }
            listener.onSelect(sb.toString());
        }).setTitleText(TextUtils.isEmpty(title) ? "选择地区" : title).build();
        // The third level is passed only when districts are wanted, so the picker otherwise has
        // two columns.
        picker.setPicker(names, cities, withArea ? areas : null);
        picker.show();
        return picker;
    }

    /** The provinces of the shipped region data (empty when it cannot be read). */
    public static List<ProvinceEntity> loadProvinces(Context context) {
        // gsonToList gives null when the text is not a JSON list of provinces; that case becomes
        // an empty list.
        List<ProvinceEntity> list = GsonUtils.gsonToList(FileUtils.getContent(context, REGION_ASSET), ProvinceEntity.class);
        return list == null ? Collections.<ProvinceEntity>emptyList() : list;
    }
}
