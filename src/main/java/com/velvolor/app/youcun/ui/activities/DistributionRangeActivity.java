/*
 * Lets the user pick a level of the region hierarchy, loaded once from the bundled
 * cityNewData.json, and opens LogisticsFallsActivity with the entries of that level. The province
 * row sends every province. The city row opens a popup to pick a province and sends its cities.
 * The area row opens a popup to pick a province and a city and sends its districts. Each handler
 * clears a shared list, fills it with name and id beans, and forwards componentName from the
 * launching intent unchanged.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.AddressInfo;
import com.velvolor.app.youcun.been.CityListEntity;
import com.velvolor.app.youcun.been.DistributionRangeBean;
import com.velvolor.app.youcun.been.DistrictEntity;
import com.velvolor.app.youcun.been.ProvinceEntity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.widget.LogisticsPopupWindow;
import com.velvolor.app.youcun.utils.AppUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * desc:  配送范围
 */
public class DistributionRangeActivity extends MvpActivity implements View.OnClickListener{

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.provinceRlayout)
    RelativeLayout provinceRlayout;
    @BindView(R.id.cityRlayout)
    RelativeLayout cityRlayout;
    @BindView(R.id.areaRlayout)
    RelativeLayout areaRlayout;

    /**
     * Province tree parsed by loadData; it stays empty if the asset cannot be read or parsed, and
     * the province row then sends an empty list.
     */
    private ArrayList<ProvinceEntity> options1Items = new ArrayList<>();

    /**
     * Reused for every launch, and each handler clears it before filling it, so entries from an
     * earlier choice are not carried over.
     */
    private ArrayList<DistributionRangeBean> list = new ArrayList<>();
    private String componentName;

    private void loadData() {
        try {
            // Parsing runs on the calling thread during onCreate; any exception is printed and
            // options1Items keeps its previous value.
            InputStream is = getAssets().open("cityNewData.json");
            String json = AppUtil.readStreamToString(is);

            Gson gson = new Gson();
            AddressInfo addressInfo = gson.fromJson(json, AddressInfo.class);
            options1Items = addressInfo.getProvince();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
            }
        });

        provinceRlayout.setOnClickListener(this);
        cityRlayout.setOnClickListener(this);
        areaRlayout.setOnClickListener(this);

    }

    /**
     * No presenter is created for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distribution_range_activity);
        unbinder = ButterKnife.bind(this);

        // Passed on to every LogisticsFallsActivity launch; it is null if the caller did not
        // supply it.
        componentName = getIntent().getStringExtra("componentName");
        loadData();

        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.provinceRlayout:
                list.clear();
                Intent it = new Intent(this, LogisticsFallsActivity.class);
                for (int i = 0; i < options1Items.size(); i++) {
                    DistributionRangeBean bean = new DistributionRangeBean();
                    bean.setName(options1Items.get(i).getName());
                    bean.setId(options1Items.get(i).getId());
                    list.add(bean);
                }
                it.putExtra("componentName",componentName);
                it.putParcelableArrayListExtra("distribution",list);
                startActivity(it);
                break;
            case R.id.cityRlayout:
                // The city row uses only the single-choice callback, and the selected name is
                // matched against province names.
                LogisticsPopupWindow cpwCity = new LogisticsPopupWindow(this, v, false,new LogisticsPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionSelected(String selectedCity) {
                        list.clear();
                        Intent it = new Intent(DistributionRangeActivity.this, LogisticsFallsActivity.class);
                        for (int i = 0; i < options1Items.size(); i++) {
                            List<CityListEntity> cityListEntities = options1Items.get(i).getCityList();
                            // The distribution extra is set only when a province name matches, so
                            // an unmatched name opens the next screen without it; two provinces
                            // with the same name would add both sets of cities.
                            if(selectedCity.equals(options1Items.get(i).getName())){
                                for (int j = 0; j < cityListEntities.size(); j++) {
                                    DistributionRangeBean b = new DistributionRangeBean();
                                    b.setName(cityListEntities.get(j).getName());
                                    b.setId(cityListEntities.get(j).getId());
                                    list.add(b);
                                }
                                it.putParcelableArrayListExtra("distribution",list);
                            }
                        }
                        it.putExtra("selectPro",selectedCity);
                        it.putExtra("componentName",componentName);
                        startActivity(it);
                    }

                    @Override
                    public void onOptionSelectedWithSub(String selectedArea, String selectedSunArea) {

                    }
                });
                cpwCity.show();
                break;
            case R.id.areaRlayout:
                // The area row uses only the two-level callback: the first name selects the
                // province and the second selects the city inside it.
                LogisticsPopupWindow cpwArea = new LogisticsPopupWindow(this, v, true,new LogisticsPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionSelected(String selectedArea) {

                    }

                    @Override
                    public void onOptionSelectedWithSub(String selectedArea, String selectedSunArea) {
                        list.clear();
                            Intent it = new Intent(DistributionRangeActivity.this, LogisticsFallsActivity.class);

                            for (int i = 0; i < options1Items.size(); i++) {
                                List<CityListEntity> cityListEntities = options1Items.get(i).getCityList();

                                if(selectedArea.equals(options1Items.get(i).getName())){
                                    for (int j = 0; j < cityListEntities.size(); j++) {
                                        List<DistrictEntity> district = cityListEntities.get(j).getDistrict();
                                        // Districts come only from a city matching both names; for
                                        // example, province A with city B sends the districts of B
                                        // under A, while a B under another province is ignored.
                                        if(selectedSunArea.equals(cityListEntities.get(j).getName())){
                                            for (int k = 0; k < district.size(); k++) {
                                                DistributionRangeBean d = new DistributionRangeBean();
                                                d.setName(district.get(k).getName());
                                                d.setId(district.get(k).getId());
                                                list.add(d);
                                            }
                                            it.putParcelableArrayListExtra("distribution",list);
                                        }
                                    }
                                }
                            }
                            // The chosen province and city names are sent even when no match added
                            // a distribution extra.
                            it.putExtra("selectPro",selectedArea);
                            it.putExtra("selectCity",selectedSunArea);
                            it.putExtra("componentName",componentName);

                        startActivity(it);
                    }
                });

                cpwArea.show();
                break;
        }
    }

}
