/*
 * Shows a full-screen popup with a single-column wheel of grade strings and returns the chosen
 * string through OnOptionsSelectListener. The constructor inflates the layout, wires the clicks,
 * builds the wheel and popup, then loads gradeList into options1 and gives it to the wheel with
 * index 2 preselected. show places the popup at the top-left of the anchor's window. The sure
 * button passes the string at the wheel's current index if that index is in range, then dismisses.
 * Cancel just dismisses, and taps routed from the content and root views match neither case, so
 * they do nothing.
 */
package com.velvolor.app.youcun.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.wheel.ScreenInfo;
import com.velvolor.app.youcun.compoent.wheel.WheelOptions;

import java.util.ArrayList;
import java.util.List;

public class SelectGradePopupWindow implements View.OnClickListener {

	private PopupWindow popupWindow;
	private Context context;
	private View contentView;
	private View cancelView;
	private View sureView;
	private OnOptionsSelectListener selectListener;
	private View anchorView;
	WheelOptions wheelOptions;
	private TextView gradeTextView;

	private List<String> gradeList;

	private ArrayList<String> options1 = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2 = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> options3 = new ArrayList<>();

	public interface OnOptionsSelectListener {
		void onOptionsSelect(String url);
	}

	public SelectGradePopupWindow(Context context, List<String> gradeList,
								  View view, OnOptionsSelectListener selectListener) {
		this.anchorView = view;
		this.context = context;
		this.selectListener = selectListener;
		this.gradeList = gradeList;
		contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_select_grade, null);


		gradeTextView=(TextView) contentView.findViewById(R.id.grade_tv);

		cancelView = contentView.findViewById(R.id.cancel);
		sureView = contentView.findViewById(R.id.sure);
		cancelView.setOnClickListener(this);
		sureView.setOnClickListener(this);
		contentView.setOnClickListener(this);
		contentView.findViewById(R.id.rootView).setOnClickListener(this);
		View optionspicker = contentView.findViewById(R.id.optionspicker);


		// The context must be an Activity, because it is cast for ScreenInfo.
		ScreenInfo screenInfo = new ScreenInfo((Activity) context);
		wheelOptions = new WheelOptions(optionspicker);
		wheelOptions.layoutType=screenInfo.getHeight();

		// The popup is focusable, and a non-null background together with setOutsideTouchable lets
		// outside touches dismiss it.
		popupWindow = new PopupWindow(contentView,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Returning false lets every touch continue to normal dispatch.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// Must run after wheelOptions exists, since it hands the loaded list to the wheel.
		initOptions();
		gradeTextView.setText("贫困等级:红卡户<黄卡户<蓝卡户");

	}


	private void initOptions(){
		loadGradeOptions();
		setOptionsData(options1);
		// Preselects the third grade in the first column; the other two indexes are 0.
		setCurrentItems(2, 0, 0);
	}

	public void show() {
		if (!popupWindow.isShowing()) {
			popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
		}
	}


	public void setCurrentItems(int option1, int option2, int option3) {
		wheelOptions.setCurrentItems(option1, option2, option3);
	}

	public void setOptionsData(ArrayList<String> option1Items) {
		wheelOptions.setPickerData(option1Items, null, null,false);
	}

	/**
	 * Appends to options1 without clearing it; a null or empty gradeList leaves the wheel with no
	 * items.
	 */
	protected void loadGradeOptions() {
		if(gradeList == null || gradeList.isEmpty()){
			return;
		}

		for (int i = 0; i < gradeList.size(); i++) {
			options1.add(gradeList.get(i));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel:
				popupWindow.dismiss();
				break;
			case R.id.sure:
				if (selectListener != null) {
					int[] items=wheelOptions.getCurrentItems();
					// The range check means an empty wheel confirms nothing but still dismisses.
					if (items[0] >= 0 && items[0] < options1.size()) {
						String  cUrl = options1.get(items[0]);
						selectListener.onOptionsSelect(cUrl );
					}
					popupWindow.dismiss();
				}
				break;
		}
	}
}
