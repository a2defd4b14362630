package com.dorromex.weather.module.city.data;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.baselib.utils.RxBus;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.event.CityChangeEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import shared.app.base.storage.KeyValueStore;

/**
 * The saved cities, kept in KeyValueStore across restarts. The selected one is the current city.
 */
public class CityManager {

    private static final String KEY_CITIES = "kv_key_city_list";
    private static final CityManager INSTANCE = new CityManager();

    public static CityManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<CityItemData> getCityList() {
        String json = KeyValueStore.getString(KEY_CITIES);
        List<CityItemData> list = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<CityItemData>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private void save(List<CityItemData> list) {
        KeyValueStore.putString(KEY_CITIES, new Gson().toJson(list));
    }

    /** The selected city, else the first one, else null. */
    public CityItemData getCurrentCity() {
        List<CityItemData> list = getCityList();
        for (CityItemData city : list) {
            if (city.isSelected()) {
                return city;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    public int indexOf(String cityId) {
        List<CityItemData> list = getCityList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCityId().equals(cityId)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized void setCurrentIndex(int index) {
        List<CityItemData> list = getCityList();
        if (index < 0 || index >= list.size()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == index);
        }
        save(list);
    }

    public void setCurrentCity(String cityId) {
        setCurrentIndex(indexOf(cityId));
    }

    /** Removes the city; the first one becomes current when the current one went. */
    public synchronized void removeCity(CityItemData city) {
        if (city == null) {
            return;
        }
        List<CityItemData> list = getCityList();
        int index = indexOf(city.getCityId());
        if (index < 0) {
            return;
        }
        boolean wasSelected = list.remove(index).isSelected();
        if (wasSelected && !list.isEmpty()) {
            list.get(0).setSelected(true);
        }
        save(list);
        RxBus.getInstance().post(new CityChangeEvent(CityChangeEvent.TYPE_REMOVED));
    }

    /** Puts the located city first, in place of the former located city, and makes it current. */
    public synchronized void setLocationCity(CityItemData city) {
        List<CityItemData> list = getCityList();
        if (!list.isEmpty() && list.get(0).isLocation()) {
            list.remove(0);
        }
        int same = -1;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
            if (list.get(i).getCityId().equals(city.getCityId())) {
                same = i;
            }
        }
        // A saved city that is also the located one is kept once, as the located city.
        if (same >= 0) {
            list.remove(same);
        }
        city.setSelected(true);
        list.add(0, city);
        save(list);
    }

    public void startAddCity() {
        ARouter.getInstance().build("/weather/selectCity").navigation();
    }
}
