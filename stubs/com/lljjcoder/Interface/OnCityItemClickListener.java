// Stand-in for citypickerview JD style (not served): only what the app calls.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {

    /**
     * district is null when the picker shows provinces and cities only.
     */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
