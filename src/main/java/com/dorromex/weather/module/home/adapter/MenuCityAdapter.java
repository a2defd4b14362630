/*
 * Drives the city list opened from the home menu, where each CityListItem's type picks one of
 * three holders: a city row, an add-city entry or a locate entry. The adapter keeps a single
 * edit-mode flag, and toggling it rebinds every row. onBindViewHolder copies the flag into each
 * holder before the base bind, so bindData can read it. City rows read the city's weather from
 * WeatherCache at bind time. The add and locate holders bind nothing and act only on click,
 * starting city adding through CityManager or location through LocationHelper.
 */
package com.dorromex.weather.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.jijia.jjweather.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.bean.WeatherCityListBean;

import com.dorromex.weather.common.WeatherIconMapper;
import com.dorromex.weather.location.manager.LocationHelper;
import com.dorromex.weather.module.city.data.CityManager;
import com.dorromex.weather.module.city.data.model.CityItemData;
import core.app.weather.main.home.menu.item.CityListItem;
import shared.app.weather.feature.cache.weather.WeatherCache;

/**
 * 城市列表Adapter，用于从主页菜单进入的城市管理的展示
 * Adapter继承自{@link BaseAdapter}
 * Model使用{@link CityListItem}
 * ViewHolder继承自{@link BaseMenuCityViewHolder}
 */
public class MenuCityAdapter extends BaseAdapter<CityListItem, MenuCityAdapter.BaseMenuCityViewHolder> {

    /**
     * Adapter-wide edit mode; holders never read it directly, only the copy pushed into them on
     * each bind.
     */
    public boolean editMode;
    //切换编辑模式
    public void toggleEditMode() {
        editMode = !editMode;
        // Rebinding every row is how the new flag reaches holders already on screen, since each
        // bind copies it in first.
        notifyDataSetChanged();
    }

    //获取编辑模式
    public boolean isEditMode() {
        return editMode;
    }

    //退出编辑模式
    public void exitEditMode() {
        // Toggles only when edit mode is on, so calling this outside edit mode triggers no rebind.
        if (editMode) {
            toggleEditMode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        CityListItem listItem = getItem(position);
        // A null item falls back to the city layout; MenuCityViewHolder.bindData then returns
        // early without touching the row.
        return listItem != null ? listItem.getType() : CityListItem.TYPE_CITY;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMenuCityViewHolder holder, int position) {
        // Set before the base bind, so any bindData it triggers sees the current mode rather than
        // the value left from this holder's previous bind.
        holder.setEditMode(editMode);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseMenuCityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is whatever getItemViewType returned; only the three CityListItem types below
        // are handled, each with its own layout and holder class.
        BaseMenuCityViewHolder holder = null;
        // 1：城市，2：添加城市，3：定位
        switch (viewType) {
            case CityListItem.TYPE_ADD_CITY:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_menu_add_city, parent, false);
                holder = new MenuAddCityViewHolder(view);
                break;
            case CityListItem.TYPE_CITY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_menu_city, parent, false);
                holder = new MenuCityViewHolder(view);
                break;
            case CityListItem.TYPE_LOCATION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_menu_city_location, parent, false);
                holder = new MenuCityLocationViewHolder(view);
                break;
        }
        return holder;
    }

    public static class MenuCityViewHolder extends BaseMenuCityViewHolder {
        public TextView cityNameText;
        public ImageView locationIcon;
        public ImageView deleteIcon;

        public LinearLayout weatherLayout;
        public ImageView weatherIcon;
        public TextView temperatureText;

        public MenuCityViewHolder(@NonNull View itemView) {
            super(itemView);
            cityNameText = itemView.findViewById(R.id.tv_city_name);
            cityNameText.setSelected(true);

            locationIcon = itemView.findViewById(R.id.img_city_location);
            deleteIcon = itemView.findViewById(R.id.img_weather_del);

            weatherLayout = itemView.findViewById(R.id.linear_weather);
            weatherIcon = itemView.findViewById(R.id.img_city_weather);
            temperatureText = itemView.findViewById(R.id.tv_city_temperature);
        }

        @Override
        public void bindData(CityListItem item, int position) {
            // Returns before setting any view when the item or its city data is missing.
            if (item == null || item.getCity() == null) {
                return;
            }
            CityItemData itemData = item.getCity();

            locationIcon.setVisibility(itemData.isLocation() ? View.VISIBLE : View.GONE);

            // Only a selected city in edit mode gets the gradient. Every other case sets
            // transparent explicitly, so a recycled row never keeps an old highlight.
            if (itemData.isSelected()) {
                if (editMode) {
                    itemView.setBackgroundResource(R.drawable.shape_gradient_item_bg_horizontal);
                } else {
                    itemView.setBackgroundResource(R.color.transparent);
                }
            } else {
                itemView.setBackgroundResource(R.color.transparent);
            }
            setText(cityNameText, itemData.getCityName());

            // Edit mode swaps the weather block for the delete icon, so the two are never visible
            // together.
            if (editMode) {
                deleteIcon.setVisibility(View.VISIBLE);
                weatherLayout.setVisibility(View.GONE);
            } else {
                deleteIcon.setVisibility(View.GONE);
                weatherLayout.setVisibility(View.VISIBLE);
            }

            WeatherCityListBean.WeatherCityBean weatherBean = WeatherCache.getInstance().getWeather(itemData.getCityId());
            if (weatherBean != null) {
                weatherIcon.setImageResource(WeatherIconMapper.getIconRes(weatherBean.getWeatherCode()));
                // The casts drop any fraction toward zero, so a cached low of 12.7 and a high of
                // 20.2 show as "12~20°".
                int low = (int) weatherBean.getTempLow();
                int high = (int) weatherBean.getTempHigh();
                temperatureText.setText(low + "~" + high + "°");
            } else {
                // A city with no cached weather shows none, not what a recycled holder held.
                weatherIcon.setImageDrawable(null);
                temperatureText.setText("");
            }

            // Registered on every bind, even outside edit mode when the icon is hidden, so a click
            // reports this bind's item and position rather than those of an earlier bind.
            setChildClickListener(deleteIcon, item, position);
        }
    }

    public static class MenuAddCityViewHolder extends BaseMenuCityViewHolder {
        public MenuAddCityViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The add-city row is a fixed layout, so binding has nothing to set.
         */
        @Override
        public void bindData(CityListItem item, int position) {

        }

        @Override
        public void onItemClick(CityListItem item, int position) {
            // The base click handling runs first, then the add-city flow starts.
            super.onItemClick(item, position);
            CityManager.getInstance().startAddCity();
        }
    }

    public static class MenuCityLocationViewHolder extends BaseMenuCityViewHolder {
        public MenuCityLocationViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CityListItem item, int position) {

        }

        @Override
        public void onItemClick(CityListItem item, int position) {
            super.onItemClick(item, position);
            // The cast requires the list to sit in a FragmentActivity context; any other context
            // throws ClassCastException here.
            LocationHelper.getInstance().startLocation((FragmentActivity) itemView.getContext(), true);
        }
    }

    /**
     * ViewHolder基类，保存当前是否处于编辑模式。
     */
    public static abstract class BaseMenuCityViewHolder extends BaseViewHolder<CityListItem> {

        /**
         * Per-holder copy of the adapter's flag, written by setEditMode just before each bind.
         */
        public boolean editMode;

        public BaseMenuCityViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }
    }
}
