/*
 * Shows a province, city and district chooser as a full-screen pop-up over a dimmed activity. The
 * province and city wheels report their changes back to this class, which rebuilds the wheel below
 * from the region tree given to setProvince, so the three selected indices point into one branch
 * of that tree. setProvince must be called before defaultValue or show. On confirm, the names of
 * the three current items go to the listener and the pop-up closes.
 */
package com.pelvovex.app.widget.picker.address;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.widget.picker.address.AddressDtailsEntity.AreaEntity;
import com.pelvovex.app.widget.picker.address.AddressDtailsEntity.CityEntity;
import com.pelvovex.app.widget.picker.address.AddressDtailsEntity.ProvinceEntity;
import com.pelvovex.app.widget.picker.address.AddressDtailsEntity.RegionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker in a bottom pop-up with three wheels. Changing the province
 * reloads the cities, changing the city reloads the districts; confirm reports the three names.
 */
public class ChooseAddressWheel implements MyOnWheelChangedListener, View.OnClickListener {

    private MyWheelView province_wheel;
    private MyWheelView city_wheel;
    private MyWheelView district_wheel;
    private TextView tv_title;
    private TextView cancel_button;
    private TextView confirm_button;

    private View parentView;
    private PopupWindow popupWindow;
    private Activity context;

    /**
     * Starts empty, so defaultValue finds no match before setProvince is called. It must be the
     * same list the province wheel shows, because getCities indexes it with that wheel's current
     * item.
     */
    private List<ProvinceEntity> provinces = new ArrayList<>();
    private OnAddressChangeListener onAddressChangeListener;

    public interface OnAddressChangeListener {
        void onAddressChange(String province, String city, String district);
    }

    public ChooseAddressWheel(Activity context) {
        this.context = context;
        initView();
        initPopupWindow();
    }

    private void initView() {
        parentView = context.getLayoutInflater().inflate(R.layout.choose_address_layout, null);
        province_wheel = (MyWheelView) parentView.findViewById(R.id.province_wheel);
        city_wheel = (MyWheelView) parentView.findViewById(R.id.city_wheel);
        district_wheel = (MyWheelView) parentView.findViewById(R.id.district_wheel);
        tv_title = (TextView) parentView.findViewById(R.id.tv_title);
        cancel_button = (TextView) parentView.findViewById(R.id.cancel_button);
        confirm_button = (TextView) parentView.findViewById(R.id.confirm_button);

        province_wheel.setVisibleItems(7);
        city_wheel.setVisibleItems(7);
        district_wheel.setVisibleItems(7);

        // The district wheel gets no listener because no other wheel depends on it.
        province_wheel.addChangingListener(this);
        city_wheel.addChangingListener(this);

        cancel_button.setOnClickListener(this);
        confirm_button.setOnClickListener(this);
    }

    private void initPopupWindow() {
        // Because the pop-up covers the whole screen, its layout decides where the wheels sit;
        // being focusable lets it take key input.
        popupWindow = new PopupWindow(parentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // show dims the activity to half opacity, so every way of closing (cancel, confirm,
        // outside touch) has to restore it here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the activity's own window, which dims everything behind the pop-up.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setOnAddressChangeListener(OnAddressChangeListener onAddressChangeListener) {
        this.onAddressChangeListener = onAddressChangeListener;
    }

    /**
     * Fills the wheels with this region tree, starting on the first province, city and district.
     */
    public void setProvince(List<ProvinceEntity> provinces) {
        this.provinces = provinces;
        province_wheel.setViewAdapter(new RegionWheelAdapter<>(context, provinces));
        // If the wheel was on another item, this fires onChanged, which already reloads the
        // cities. The explicit call below covers the case where it was already on 0 and no event
        // fires.
        province_wheel.setCurrentItem(0);
        updateCities();
    }

    /**
     * Selects the named province, city and district; a name that isn't found leaves that wheel
     * (and the ones after it) on their first item.
     */
    public void defaultValue(String province, String city, String area) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).Name != null && provinces.get(i).Name.equals(province)) {
                // setCurrentItem fires onChanged only when i differs from the current item, so
                // updateCities is called again. This makes sure the city wheel holds this
                // province's cities before they are searched; for example, province 3 already
                // shown gives no event.
                province_wheel.setCurrentItem(i);
                updateCities();
                List<CityEntity> cities = getCities();
                for (int j = 0; j < cities.size(); j++) {
                    if (cities.get(j).Name != null && cities.get(j).Name.equals(city)) {
                        city_wheel.setCurrentItem(j);
                        updateAreas();
                        List<AreaEntity> areas = getAreas();
                        for (int k = 0; k < areas.size(); k++) {
                            if (areas.get(k).Name != null && areas.get(k).Name.equals(area)) {
                                district_wheel.setCurrentItem(k);
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        // Each change on a higher wheel cascades down: a new province reloads the cities, and
        // their reset to the first city reloads the districts in turn.
        if (wheel == province_wheel) {
            updateCities();
        } else if (wheel == city_wheel) {
            updateAreas();
        }
    }

    private List<CityEntity> getCities() {
        if (provinces == null || provinces.size() == 0) {
            return new ArrayList<>();
        }
        // Indexes with the province wheel's current item, which setCurrentItem keeps within the
        // wheel's list. A province with no City list gives an empty list rather than null.
        List<CityEntity> cities = provinces.get(province_wheel.getCurrentItem()).City;
        return cities == null ? new ArrayList<CityEntity>() : cities;
    }

    private List<AreaEntity> getAreas() {
        List<CityEntity> cities = getCities();
        if (cities.size() == 0) {
            return new ArrayList<>();
        }
        // The city wheel was filled from getCities by updateCities, so its index fits the same
        // list as long as the province has not changed since.
        List<AreaEntity> areas = cities.get(city_wheel.getCurrentItem()).Area;
        return areas == null ? new ArrayList<AreaEntity>() : areas;
    }

    /**
     * Reloads the cities of the current province and goes back to the first one.
     */
    private void updateCities() {
        // The adapter is set before the reset because setCurrentItem clamps to the new list's
        // count and returns early when it is 0. setViewAdapter clamps silently: city 4 with a new
        // two-city province becomes 1 with no event. setCurrentItem(0) then reports 1 to 0, and
        // updateAreas below covers the case where no event fires.
        city_wheel.setViewAdapter(new RegionWheelAdapter<>(context, getCities()));
        city_wheel.setCurrentItem(0);
        updateAreas();
    }

    /**
     * Reloads the districts of the current city and goes back to the first one.
     */
    private void updateAreas() {
        // An empty district list leaves the wheel at item 0 with nothing drawn, and setCurrentItem
        // returns early.
        district_wheel.setViewAdapter(new RegionWheelAdapter<>(context, getAreas()));
        district_wheel.setCurrentItem(0);
    }

    public void show(View view) {
        backgroundAlpha(0.5f);
        // The view only supplies the window the pop-up attaches to; full size at 0,0 covers the
        // screen.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Reports the selected names (an empty level gives "") and closes the picker.
     */
    private void confirm() {
        if (onAddressChangeListener != null) {
            String province = "";
            String city = "";
            String area = "";
            if (provinces != null && provinces.size() > 0) {
                // The Name is passed on as it is, so a region without one reports null instead of
                // "".
                province = provinces.get(province_wheel.getCurrentItem()).Name;
            }
            List<CityEntity> cities = getCities();
            if (cities.size() > 0) {
                city = cities.get(city_wheel.getCurrentItem()).Name;
            }
            List<AreaEntity> areas = getAreas();
            if (areas.size() > 0) {
                area = areas.get(district_wheel.getCurrentItem()).Name;
            }
            onAddressChangeListener.onAddressChange(province, city, area);
        }
        // Closing goes through dismiss, whose listener restores the activity's alpha.
        cancel();
    }

    private void cancel() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_button) {
            cancel();
        } else if (id == R.id.confirm_button) {
            confirm();
        }
    }

    /**
     * A wheel of provinces, cities or districts, each shown by its name.
     */
    private static class RegionWheelAdapter<T extends RegionEntity> extends BaseWheelAdapter<T> {
        RegionWheelAdapter(Context context, List<T> list) {
            super(context, list);
        }

        /**
         * A null Name is skipped by MyWheelView when measuring and drawing, which leaves a blank
         * row.
         */
        @Override
        protected CharSequence getItemText(int index) {
            return getItemData(index).Name;
        }
    }
}
