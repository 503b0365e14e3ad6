/*
 * Shows a province's cities in a list for the user to choose from, and passes the choice on by
 * starting the activity named in the "componentName" extra. onCreate reads the earlier selection
 * and the city list from the Intent, moves the earlier city to the top, and adds a "全部市" header
 * above the cities. A click on a city either returns at once or, when hierarchy is 3 and the city
 * has districts, opens ChooseDisActivity with every value forwarded. Clicks on the header do
 * nothing.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.CityListEntity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.adapter.AddressCityAdapter;

import java.util.List;

/**
 * 选择城市
 */
public class ChooseCityActivity extends MvpActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    @BindView(R.id.address_list)
    ListView addressList;

    /**
     * 城市列表
     */
    private List<CityListEntity> cityList;
    /**
     * 当前市
     */
    private String selectedCity;

    /**
     * 当前区
     */
    private String selectedDistrict;
    /**
     * 选中的省
     */
    private String selectedProvince;
    /**
     * 新选择的省
     */
    private String newProvince;
    /**
     * 新选择的市
     */
    private String newCity;
    /**
     * 组件名称
     */
    private String componentName;
    /**
     * 层级
     */
    private int hierarchy;

    /**
     * 标题
     */
    private void initTitleBar() {
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
    }

    /**
     * 全部市的头部view
     */
    private void addAllCitiesHeader() {
        // The header takes list position 0, which is why the click handler subtracts 1 to index
        // cityList.
        View view = LayoutInflater.from(this).inflate(R.layout.address_head_view, null);
        TextView headTitle = (TextView) view.findViewById(R.id.head_title);
        headTitle.setText("全部市");
        addressList.addHeaderView(view);
    }

    /**
     * 将选中的地址放到第一位
     */
    private void moveSelectedCityToTop() {
        // Nothing moves when there is no earlier city or no list. When the earlier city is found,
        // it is marked selected and becomes index 0, that is list position 1 under the header.
        if (!TextUtils.isEmpty(selectedCity) && cityList != null && !cityList.isEmpty()) {
            for (CityListEntity cityListEntity : cityList) {
                if (cityListEntity.getName().equals(selectedCity)) {
                    cityList.remove(cityListEntity);
                    cityListEntity.setIsSelect(true);
                    cityList.add(0, cityListEntity);
                    // The list was changed inside the for-each loop, so leaving at once is
                    // required; continuing the iteration would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }

    }

    /**
     * 把选择结果带回指定页面
     */
    private void returnResult() {
        Intent intent = new Intent();
        // componentName comes from the Intent and names the page that receives the result.
        ComponentName component = new ComponentName(this, componentName);
        // With CLEAR_TOP, if that page is already in the back stack, the activities above it are
        // finished instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selectPro", newProvince);
        intent.putExtra("selectCity", newCity);
        // The district is sent as an empty string, because only a province and a city are chosen
        // on this path.
        intent.putExtra("selectDis", "");
        intent.setComponent(component);
        startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_address_activity);
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        // The header is added before setAdapter, which older ListView versions require.
        addAllCitiesHeader();
        selectedProvince = getIntent().getStringExtra("selectPro");
        selectedCity = getIntent().getStringExtra("selectCity");
        selectedDistrict = getIntent().getStringExtra("selectDis");
        newProvince = getIntent().getStringExtra("newpro");
        // The default hierarchy of 2 means only a province and a city are picked.
        hierarchy = getIntent().getIntExtra("hierarchy", 2);
        componentName = getIntent().getStringExtra("componentName");
        cityList = getIntent().getParcelableArrayListExtra("citylist");
        moveSelectedCityToTop();
        addressList.setAdapter(new AddressCityAdapter(this, cityList));
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header. For example, position 3 maps to cityList index 2.
                if (position != 0) {
                    CityListEntity city = cityList.get(position - 1);
                    if (!city.getDistrict().isEmpty()) {
                        // If hierarchy is neither 2 nor 3 and the city has districts, the click
                        // does nothing.
                        if (hierarchy == 2) {
                            newCity = city.getName();
                            returnResult();
                        } else if (hierarchy == 3) {
                            // The earlier selection is forwarded unchanged, together with the new
                            // province, the tapped city and its district list, so
                            // ChooseDisActivity can return the result to the same componentName.
                            Intent intent = new Intent(ChooseCityActivity.this, ChooseDisActivity.class);
                            intent.putExtra("selectPro", selectedProvince);
                            intent.putExtra("selectCity", selectedCity);
                            intent.putExtra("selectDis", selectedDistrict);
                            intent.putExtra("newpro", newProvince);
                            intent.putExtra("newcity", city.getName());
                            intent.putExtra("hierarchy", hierarchy);
                            intent.putExtra("componentName", componentName);
                            intent.putParcelableArrayListExtra("districtList", city.getDistrict());
                            startActivity(intent);
                        }
                    } else {
                        // A city with no districts ends the choice here, whatever the hierarchy.
                        newCity = city.getName();
                        returnResult();
                    }
                }
            }
        });
    }
}
