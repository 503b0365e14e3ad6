/*
 * Shows a full-screen popup with a single-column wheel of logistics way names and returns the
 * chosen name through OnOptionsSelectListener. The constructor inflates pop_channel, wires the
 * clicks, builds the wheel and popup, and loads the name of each LogisticsWayListBean into
 * options1 with index 2 preselected. It also hides the grade caption block. show places the popup
 * at the top-left of the anchor's window. The sure button passes the name at the wheel's current
 * index and dismisses; cancel only dismisses.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.LogisticsWayListBean;
import com.velvolor.app.youcun.compoent.wheel.ScreenInfo;
import com.velvolor.app.youcun.compoent.wheel.WheelOptions;

import java.util.ArrayList;
import java.util.List;

public class SelectLogisticsPopupWindow implements View.OnClickListener {

	private PopupWindow popupWindow;
	private Context context;
	private View contentView;
	private View cancelView;
	private View sureView;
	private OnOptionsSelectListener selectListener;
	private View anchorView;
	WheelOptions wheelOptions;
	private LinearLayout gradeLayout;
	private TextView gradeTextView;

	private List<LogisticsWayListBean> logisticsList;

	private ArrayList<String> options1 = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2 = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> options3 = new ArrayList<>();

	public interface OnOptionsSelectListener {
		void onOptionsSelect(String url);
	}

	public SelectLogisticsPopupWindow(Context context, List<LogisticsWayListBean> logisticsList,
                                      View view, OnOptionsSelectListener selectListener) {
		this.anchorView = view;
		this.context = context;
		this.selectListener = selectListener;
		this.logisticsList = logisticsList;
		contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_channel, null);


		gradeTextView=(TextView) contentView.findViewById(R.id.grade_tv);
		gradeLayout=(LinearLayout)contentView.findViewById(R.id.gradeLayout);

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

		// The popup is focusable, and a non-null background with setOutsideTouchable lets outside
		// touches dismiss it.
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

		initOptions();
		// Only the wheel and the two buttons are visible; the caption block found above stays
		// hidden.
		gradeLayout.setVisibility(View.GONE);

	}


	private void initOptions(){
		loadLogisticsOptions();
		setOptionsData(options1);
		// Preselects the third entry in the first column; the other two indexes are 0.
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
	 * Appends one name per bean in list order; a null or empty list leaves options1 empty.
	 */
	protected void loadLogisticsOptions() {
		if(logisticsList == null || logisticsList.isEmpty()){
			return;
		}

		for (int i = 0; i < logisticsList.size(); i++) {
			options1.add(logisticsList.get(i).getName());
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
					// The wheel index is used directly, so options1 must contain an entry at that
					// position.
					int[] items=wheelOptions.getCurrentItems();
					String  cUrl = options1.get(items[0]);
					selectListener.onOptionsSelect(cUrl );
					popupWindow.dismiss();
				}
				break;
		}
	}
}
