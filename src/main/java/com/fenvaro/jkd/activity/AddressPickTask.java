/*
 * Loads a province, city and county tree from the server in the background, then shows it as two
 * or three NumberPicker wheels in a dialog. doInBackground makes one request for the provinces,
 * one per province for its cities and, unless hideCounty is set, one per city for its counties.
 * onPostExecute builds the wheels, and fill with children keeps each lower wheel showing the
 * children of the item selected above it. The shared `shown` list records the items each wheel
 * currently displays. hideCounty and the callback are read both in the background and in the
 * result, so they belong before execute.
 */
package com.fenvaro.jkd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenvaro.jkd.bean.CityAreaBean;
import com.fenvaro.jkd.bean.CityCityBean;
import com.fenvaro.jkd.bean.CityProvinceBean;
import com.fenvaro.jkd.common.MyApplication;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.WisdomClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

/**
 * 地址选择：后台从服务器取省、市（不隐藏区县时还有区县）列表，然后弹出滚轮选择。
 * execute(省, 市[, 区县]) presets the wheels to the first entries whose names start with the given
 * names ("山东" matches "山东省"). The picked entities carry the area `code` as their areaId.
 * No data (request failed or empty list) gives onAddressInitFailed().
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity activity;
    private boolean hideCounty;
    private Callback callback;
    /**
     * Names passed to execute, indexed by wheel level. The array stays empty until doInBackground
     * runs, so with no names every wheel starts at its first entry.
     */
    private String[] preset = new String[0];

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Stored so that fill, running later on the main thread, can match these names against
        // each wheel's list.
        preset = params;
        ArrayList<Province> provinces = new ArrayList<>();
        try {
            // The province list takes no form fields.
            CityProvinceBean provinceBean = post(ApiUrl.SHENG, new HashMap<String, String>(), CityProvinceBean.class);
            if (provinceBean == null || !provinceBean.success || provinceBean.inforList == null) {
                return provinces;
            }
            for (CityProvinceBean.InforListBean p : provinceBean.inforList) {
                Province province = new Province(p.code, p.name);
                Map<String, String> cityParams = new HashMap<>();
                // Cities are requested by the province's `id`, while the Province entity keeps its
                // `code`; these are separate fields of the response.
                cityParams.put("provinceId", p.id);
                CityCityBean cityBean = post(ApiUrl.SHI, cityParams, CityCityBean.class);
                if (cityBean == null || cityBean.inforList == null || cityBean.inforList.isEmpty()) {
                    continue;
                }
                for (CityCityBean.InforListBean c : cityBean.inforList) {
                    City city = new City(c.code, c.name);
                    if (!hideCounty) {
                        Map<String, String> areaParams = new HashMap<>();
                        areaParams.put("cityId", c.id);
                        CityAreaBean areaBean = post(ApiUrl.AREA, areaParams, CityAreaBean.class);
                        if (areaBean == null || areaBean.inforList == null || areaBean.inforList.isEmpty()) {
                            // When counties are shown, a city with no counties is left out. Every
                            // city on the third wheel therefore has at least one county to show.
                            continue;
                        }
                        for (CityAreaBean.InforListBean a : areaBean.inforList) {
                            city.getCounties().add(new County(a.code, a.name));
                        }
                    }
                    province.getCities().add(city);
                }
                // A province left with no cities is likewise not offered, so every province on the
                // first wheel has at least one city.
                if (!province.getCities().isEmpty()) {
                    provinces.add(province);
                }
            }
        } catch (Exception e) {
            // Part of a tree is no choice to offer: a failed request fails the whole load.
            e.printStackTrace();
            return null;
        }
        return provinces;
    }

    /**
     * Same request as HttpRequest.execute (form fields, "sign" and "did" headers), made blocking
     * because it already runs in the background.
     */
    private static <T> T post(String url, Map<String, String> params, Class<T> type) throws Exception {
        Map<String, String> headParams = new HashMap<>();
        headParams.put("sign", "sign");
        headParams.put("did", MyApplication.deviceId);
        // blockingFirst waits for the response on this background thread. A network error comes
        // out as an exception and ends in doInBackground's catch.
        String body = WisdomClient.getInstance().execute(url, headParams, params).blockingFirst().string();
        return new Gson().fromJson(body, type);
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        // The activity may have closed while the tree loaded. In that case no dialog is shown and
        // no callback is called.
        if (activity.isFinishing()) {
            return;
        }
        // null means a request threw; an empty list means the server gave nothing usable. Both
        // report failure.
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        int levels = hideCounty ? 2 : 3;
        final NumberPicker[] wheels = new NumberPicker[levels];
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < levels; i++) {
            wheels[i] = new NumberPicker(activity);
            // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
            // no keyboard edits the names.
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Without wrapping, the list stops at its first and last names.
            wheels[i].setWrapSelectorWheel(false);
            // Zero width with weight 1 gives each wheel an equal share of the row.
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // shown.get(level) is the list whose names wheel `level` displays, so a wheel's value
        // indexes straight into it. fill replaces these empty placeholders.
        final List<List<? extends Area>> shown = new ArrayList<>();
        for (int i = 0; i < levels; i++) {
            shown.add(new ArrayList<Area>());
        }
        // Filling level 0 cascades through the lower levels, applying the preset names on the way.
        fill(wheels, shown, 0, provinces);
        // The last wheel has nothing below it to refresh, so it gets no listener.
        for (int i = 0; i < levels - 1; i++) {
            final int level = i;
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Example: scrolling the province wheel to 3 refills the city wheel with the
                    // cities of shown.get(0).get(3), and that fill refills the wheel below it in
                    // turn. fill still applies the preset names here.
                    fill(wheels, shown, level + 1, children(shown.get(level).get(newVal)));
                }
            });
        }

        new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Values are read when the button is clicked, so they reflect the last
                        // scroll, and `shown` has been kept in step by the listeners.
                        Province province = (Province) shown.get(0).get(wheels[0].getValue());
                        City city = (City) shown.get(1).get(wheels[1].getValue());
                        // With counties hidden there is no third wheel and the callback gets null.
                        County county = wheels.length > 2 ? (County) shown.get(2).get(wheels[2].getValue()) : null;
                        if (callback != null) {
                            callback.onAddressPicked(province, city, county);
                        }
                    }
                })
                .show();
    }

    /**
     * Shows items on wheel `level`, selects the preset name if there is one, and fills the wheels
     * below with the selected item's children.
     */
    private void fill(NumberPicker[] wheels, List<List<? extends Area>> shown, int level, List<? extends Area> items) {
        // Recursion stops below the last wheel.
        if (level >= wheels.length) {
            return;
        }
        shown.set(level, items);
        String[] names = new String[items.size()];
        int selected = 0;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getAreaName();
            // A name is matched only where a non-null preset entry exists for this level. With no
            // match the wheel stays on index 0.
            if (selected == 0 && level < preset.length && preset[level] != null && names[i].startsWith(preset[level])) {
                selected = i;
            }
        }
        NumberPicker wheel = wheels[level];
        // Clear the old names first: a longer old array with a smaller max would not fit.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // names is never empty here, because empty provinces and cities were dropped and an empty
        // province list never reaches the dialog.
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(selected);
        // Passes the selected item's children on to the wheel below.
        fill(wheels, shown, level + 1, children(items.get(selected)));
    }

    private static List<? extends Area> children(Area area) {
        return area instanceof Province ? ((Province) area).getCities() : ((City) area).getCounties();
    }
}
