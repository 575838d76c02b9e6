// Stand-in for citypickerview JD style (not served): only what the app calls.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Picks a province, then one of its cities, then (for PRO_CITY_DIS) one of its districts, each
 * from a list dialog, and reports the choice to the listener. The regions come from
 * region.json beside this class: [{"name", "city": [{"name", "area": ["district", ...]}]}].
 */
public class JDCityPicker {

    private Context mContext;
    private JDCityConfig mConfig = new JDCityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private JSONArray mProvinces;

    public void init(Context context) {
        mContext = context;
        // Regions come from region.json beside this class, not from the library's own data, and a
        // missing or malformed file makes init throw.
        try (InputStream in = JDCityPicker.class.getResourceAsStream("region.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            mProvinces = new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("region.json missing or unreadable", e);
        }
    }

    public void setConfig(JDCityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        // The real picker shows one popup with province, city and district tabs; this stub opens a
        // separate list dialog for each level, each started from the previous dialog's click.
        choose("省份", names(mProvinces), new Choice() {
            @Override
            public void chosen(int p) {
                final JSONObject province = mProvinces.optJSONObject(p);
                final JSONArray cities = province.optJSONArray("city");
                choose("城市", names(cities), new Choice() {
                    @Override
                    public void chosen(int c) {
                        final JSONObject city = cities.optJSONObject(c);
                        final ProvinceBean provinceBean = new ProvinceBean(province.optString("name"));
                        final CityBean cityBean = new CityBean(city.optString("name"));
                        if (mConfig.getShowType() != JDCityConfig.ShowType.PRO_CITY_DIS) {
                            mListener.onSelected(provinceBean, cityBean, null);
                            return;
                        }
                        final JSONArray areas = city.optJSONArray("area");
                        String[] districts = new String[areas.length()];
                        for (int i = 0; i < districts.length; i++) {
                            districts[i] = areas.optString(i);
                        }
                        choose("区县", districts, new Choice() {
                            @Override
                            public void chosen(int d) {
                                mListener.onSelected(provinceBean, cityBean, new DistrictBean(areas.optString(d)));
                            }
                        });
                    }
                });
            }
        });
    }

    private static String[] names(JSONArray array) {
        String[] names = new String[array.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = array.optJSONObject(i).optString("name");
        }
        return names;
    }

    private interface Choice {
        void chosen(int index);
    }

    private void choose(String title, String[] items, final Choice choice) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choice.chosen(which);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .show();
    }
}
