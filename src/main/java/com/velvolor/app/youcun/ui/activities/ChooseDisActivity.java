/*
 * Lists the districts handed in by the previous screen under a fixed "全部区" header, with the
 * earlier chosen district moved to the top and marked selected. The list, the province and city
 * names and the class name of the activity to return to all arrive as intent extras. Tapping a
 * district starts that activity with the full province, city and district choice.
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
import com.velvolor.app.youcun.been.DistrictEntity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.adapter.AddressDistrictAdapter;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.List;

/**
 * 选择区县
 */
public class ChooseDisActivity extends MvpActivity {
	@BindView(R.id.common_title_bar)
	CommonTitleBar commonTiltleBar;
	@BindView(R.id.address_list)
	ListView addressList;

	private List<DistrictEntity> districtList;
	private String initialDistrict;// 已经被选中的地址信息
	/**
	 * componentName is the class name of the activity that receives the result; districtName and
	 * belongRegion are filled only when a row is tapped.
	 */
	private String provinceName, cityName, districtName, belongRegion, componentName;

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
		initHeaderView();

		initialDistrict = getIntent().getStringExtra("selectDis");
		provinceName = getIntent().getStringExtra("newpro");
		cityName = getIntent().getStringExtra("newcity");
		componentName = getIntent().getStringExtra("componentName");
		districtList = getIntent().getParcelableArrayListExtra("districtList");

		// Runs before setAdapter so the adapter is built on the already reordered districtList.
		selectInitialDistrict();
		addressList.setAdapter(new AddressDistrictAdapter(this, districtList));
		addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions count the header row added in initHeaderView, so position 0 is the
				// header and, for example, position 3 maps to districtList index 2.
				if (position == 0) {
					return;
				} else {
					districtName = districtList.get(position - 1).getName();
					belongRegion = districtList.get(position - 1).getId();// 所属区域
					returnResult();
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
		tx.setText("全部区");
		addressList.addHeaderView(header);
	}

	/**
	 * 将已选中的选项放在列表的第一位
	 */
	private void selectInitialDistrict() {
		// The order stays unchanged when nothing was chosen before or the list is null or empty.
		if (TextUtils.isEmpty(initialDistrict) || districtList == null
				|| districtList.isEmpty())
			return;

		for (DistrictEntity district : districtList) {
			if (district.getName().equals(initialDistrict)) {
				// Removing inside the for-each loop works only because the loop breaks right
				// after; carrying on would throw ConcurrentModificationException.
				districtList.remove(district);
				district.setIsSelect(true);
				districtList.add(0, district);
				break;
			}
		}
	}

	private void returnResult() {
		MyLog.logWarning("myy", "=========" + provinceName + "====" + cityName + "====" 
		+ districtName +  "==========belongRegion======" + belongRegion);
		Intent intent = new Intent();
		ComponentName componentName = new ComponentName(this, this.componentName);
		// The receiver is resolved by class name inside this app's package; with
		// FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is brought forward and the
		// activities above it are finished.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("selectPro", provinceName);
		intent.putExtra("selectCity", cityName);
		intent.putExtra("selectDis", districtName);
		intent.putExtra("belongRegion", belongRegion);// 所属区域id
		intent.setComponent(componentName);
		startActivity(intent);
	}

}
