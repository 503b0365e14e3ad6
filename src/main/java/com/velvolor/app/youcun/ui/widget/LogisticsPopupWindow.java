/*
 * Shows a full-screen province picker filled from the cityNewData.json asset. When showDistrict is
 * true, the picker also shows each province's cities, and the confirmed names go to a listener.
 * The constructor inflates pop_select_grade, connects cancel and sure to onClick, builds a
 * WheelOptions, and calls setupOptions. setupOptions parses the JSON with Gson into items
 * (province names), secondLevels (city names per province) and thirdLevels (district lists per
 * province). It then chooses a one-wheel or two-wheel layout. onClick reads the same flag to
 * decide which listener method to call, so each confirm calls exactly one of them.
 */
package com.velvolor.app.youcun.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.AddressInfo;
import com.velvolor.app.youcun.been.CityListEntity;
import com.velvolor.app.youcun.been.ProvinceEntity;
import com.velvolor.app.youcun.compoent.wheel.ScreenInfo;
import com.velvolor.app.youcun.compoent.wheel.WheelOptions;
import com.velvolor.app.youcun.utils.AppUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/*
省市区选择
 */
public class LogisticsPopupWindow implements View.OnClickListener {
    /**
     * Province names in the order they appear in the JSON.
     */
    private ArrayList<String> items = new ArrayList<>();

    /**
     * City names per province; entry i belongs to province i in items.
     */
    private ArrayList<ArrayList<String>> secondLevels = new ArrayList<>();
    /**
     * For each province, one list of district names for each of its cities that has a district
     * list. Cities without one add nothing.
     */
    private ArrayList<ArrayList<ArrayList<String>>> thirdLevels = new ArrayList<>();

    private View anchor;
    private View contentView;
    private PopupWindow popupWindow;

    private Context context;
    WheelOptions wheelOptions;

    private OnOptionsSelectListener selectListener;
    private View sureButton;
    private View cancelButton;
    /**
     * Fixed at construction time; both setupOptions and onClick read it, so the wheel layout and
     * the callback that fires always agree.
     */
    private boolean showDistrict;
    /**
     * The context must be an Activity, because it is cast for ScreenInfo. It also provides the
     * assets that loadCityData reads.
     */
    public LogisticsPopupWindow(Context context, View anchor, boolean showDistrict,
                                OnOptionsSelectListener selectListener) {
        super();
        this.anchor = anchor;
        this.context = context;
        this.selectListener = selectListener;
        this.showDistrict = showDistrict;

        contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_grade, null);
        cancelButton = contentView.findViewById(R.id.cancel);
        sureButton = contentView.findViewById(R.id.sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        contentView.setOnClickListener(this);
        // Backdrop taps reach onClick with ids that match neither button, so the window stays
        // open.
        contentView.findViewById(R.id.rootView).setOnClickListener(this);

        View optionspicker = contentView.findViewById(R.id.optionspicker);
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);

        wheelOptions = new WheelOptions(optionspicker);
        wheelOptions.layoutType = screenInfo.getHeight();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Returning false hands each touch on to the popup's normal dispatch.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setupOptions();
    }


    private void setupOptions() {
        loadCityData();
        // false gives one wheel of provinces; true adds a second wheel of the selected province's
        // cities.
        if (!showDistrict) {
            setItems(items);
        } else {
            setItemsWithSub(items, secondLevels, true);
        }
        // Opens on the first province and its first city.
        setCurrentItems(0, 0, 0);
    }

    public void show() {
        // The isShowing check stops a second show while the window is visible.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        this.wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setItems(ArrayList<String> list) {
        this.wheelOptions.setPickerData(list, null, null, false);
    }

    public void setItemsWithSub(ArrayList<String> list, ArrayList<ArrayList<String>> subList, boolean linkage) {
        this.wheelOptions.setPickerData(list, subList, null, linkage);
    }

    /**
     * 加载城市列表数据
     */
    protected void loadCityData() {
        try {
            // The asset is read as one string and parsed by Gson into an AddressInfo tree of
            // provinces, cities and districts.
            InputStream input = context.getAssets().open("cityNewData.json");
            String cityData = AppUtil.readStreamToString(input);
            Gson gson = new Gson();
            AddressInfo addressInfo = gson.fromJson(cityData, AddressInfo.class);
            // Each element is cast to ProvinceEntity below, so the parsed list must hold
            // ProvinceEntity objects.
            List provinces = addressInfo.getProvince();

            for (int i = 0; i < provinces.size(); i++) {
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> provinceDistricts = new ArrayList<>();
                ArrayList<String> districtNames = null;


                ProvinceEntity province = (ProvinceEntity) provinces.get(i);
                items.add(province.getName());
                for (int j = 0; j < province.getCityList().size(); j++) {
                    CityListEntity city = province.getCityList().get(j);
                    cityNames.add(city.getName());
                    // A new district list is made for every city but stored only when the city has
                    // districts. So for a province whose cities [C1, C2] have districts only for
                    // C2, the province adds [[C2's districts]].
                    districtNames = new ArrayList<>();
                    if (city.getDistrict() != null) {
                        for (int k = 0; k < city.getDistrict().size(); k++) {
                            districtNames.add(city.getDistrict().get(k).getName());
                        }
                        provinceDistricts.add(districtNames);
                    }
                }
                // One city list is added per province, which keeps secondLevels the same size as
                // items.
                secondLevels.add(cityNames);
                thirdLevels.add(provinceDistricts);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Callers implement both methods; onClick calls onOptionSelected when showDistrict is false
     * and onOptionSelectedWithSub when it is true.
     */
    public interface OnOptionsSelectListener {
        void onOptionSelectedWithSub(String option, String subOption);

        void onOptionSelected(String option);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.sure:
                // With a null listener, confirming does nothing and the popup stays open.
                if (selectListener != null) {
                    int[] options = wheelOptions.getCurrentItems();
                    String province = this.items.get(options[0]);
                    if (!showDistrict) {
                        selectListener.onOptionSelected(province);
                    } else {
                        // For example, if province 3 has cities [P, Q] and the wheels sit at
                        // indexes 3 and 1, the listener receives the province name and "Q".
                        String city = this.secondLevels.get(options[0]).get(options[1]);
                        selectListener.onOptionSelectedWithSub(province, city);
                    }
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
