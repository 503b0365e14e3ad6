/*
 * Lists the provinces read from the cityNewData.json asset under a "全部省" header, with the earlier
 * chosen province moved to the top and marked selected. The hierarchy extra decides what a tap
 * does. At 1, the default, the activity named by componentName is started with the province alone.
 * Otherwise the province's city list and the earlier choices go on to ChooseCityActivity for the
 * next step. Taps on the header or on a province with an empty city list are ignored.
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

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.AddressInfo;
import com.velvolor.app.youcun.been.ProvinceEntity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.adapter.AddressProvinceAdapter;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;

import java.io.InputStream;
import java.util.List;

/**
 * 选择省
 */
public class ChooseProvinceActivity extends MvpActivity  {
	@BindView(R.id.common_title_bar)
	CommonTitleBar commonTiltleBar;
	@BindView(R.id.address_list)
	ListView addressList;

	private List<ProvinceEntity> provinceList;
	private int  hierarchy;// 选择联动的级别，为1时直接跳转到目标页面

	/**
	 * The selected* fields hold the earlier choice passed in and are forwarded unchanged to the
	 * city screen; componentName names the activity that finally receives the choice.
	 */
	private String selectedProvince, selectedCity, selectedDistrict,componentName;

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_address_activity);

		ButterKnife.bind(this);
		initTitleBar();
		initHeaderView();

		selectedProvince = getIntent().getStringExtra("selectPro");
		selectedCity = getIntent().getStringExtra("selectCity");
		selectedDistrict = getIntent().getStringExtra("selectDis");
		hierarchy =getIntent().getIntExtra("hierarchy", 1);
		componentName=getIntent().getStringExtra("componentName");
		
		// Must run before setAdapter, since it both fills provinceList and reorders it.
		loadProvinces();
		addressList.setAdapter(new AddressProvinceAdapter(this, provinceList));
		addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					return;
				} else {
					// position - 1 skips the header row, so position 1 is provinceList index 0.
					ProvinceEntity province = provinceList.get(position - 1);
					if (!province.getCityList().isEmpty()) {
						if (hierarchy == 1) {
							launchTargetActivity(province.getName());
						} else {
							Intent intent = new Intent(ChooseProvinceActivity.this,
									ChooseCityActivity.class);
							intent.putExtra("selectPro", selectedProvince);
							intent.putExtra("selectCity", selectedCity);
							intent.putExtra("selectDis", selectedDistrict);
							intent.putExtra("hierarchy", hierarchy);
							// newpro carries the province just tapped, kept apart from the earlier
							// selection sent as selectPro.
							intent.putExtra("newpro", province.getName());
							intent.putExtra("componentName", componentName);
							intent.putParcelableArrayListExtra("citylist",
									province.getCityList());
							startActivity(intent);
						}
					} else {
						return;
					}

				}

			}
		});
	}

	/**
	 * title栏操作
	 */
	private void initTitleBar() {
		commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
			@Override
			public void onRightActionClicked() {
			}

			@Override
			public void onBackClicked() {
				finish();
			}
		});
	}

	/**
	 * 添加header
	 */
	private void initHeaderView() {
		View header = LayoutInflater.from(this).inflate(
				R.layout.address_head_view, null);
		TextView tx = (TextView) header.findViewById(R.id.head_title);
		tx.setText("全部省");
		addressList.addHeaderView(header);
	}

	/**
	 * 跳转至指定的页面
	 */
	private void launchTargetActivity(String province) {
		Intent intent = new Intent();
		ComponentName target = new ComponentName(ChooseProvinceActivity.this, componentName);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("selectPro", province);
		// City and district are sent as empty strings rather than left out, so the receiver gets a
		// province-only choice with those parts blank.
		intent.putExtra("selectCity", "");
		intent.putExtra("selectDis", "");
		intent.setComponent(target);
		startActivity(intent);
	}
	
	private void loadProvinces() {
		try {
			InputStream inputStream = getAssets().open("cityNewData.json");
			String json = AppUtil.readStreamToString(inputStream);
			// Gson maps the asset's JSON into AddressInfo; an exception while opening, reading or
			// parsing is printed by the catch below, and the method returns without reordering.
			AddressInfo cityList = new Gson().fromJson(json, AddressInfo.class);
			provinceList = cityList.getProvince();
			MyLog.log("============" + provinceList.size());
			
			// Reordering is skipped when no province was chosen before or nothing was loaded.
			if (TextUtils.isEmpty(selectedProvince) || provinceList == null
					|| provinceList.isEmpty())
				return;
			
			for (ProvinceEntity provinceEntity : provinceList) {
				if (provinceEntity.getName().equals(selectedProvince)) {
					// Removing inside the for-each loop works only because the loop breaks right
					// after, which avoids ConcurrentModificationException.
					provinceList.remove(provinceEntity);
					provinceEntity.setIsSelect(true);
					provinceList.add(0,provinceEntity);
					break;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
