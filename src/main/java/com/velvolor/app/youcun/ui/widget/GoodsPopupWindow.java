/*
 * Shows a full-screen popup with a two-level wheel of goods types and their detail names, and
 * passes the confirmed type and detail names to a listener. The constructor inflates
 * pop_select_grade, connects cancel and sure to onClick, and wraps the picker view in a
 * WheelOptions. setupOptions then fills the wheel. loadOptions builds items and secondLevels as
 * parallel lists: entry i of secondLevels holds the detail names of type i. onClick uses the
 * wheel's first index into both lists, and its second index into the inner list.
 */
package com.velvolor.app.youcun.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.GoodsTypeBean;
import com.velvolor.app.youcun.compoent.wheel.ScreenInfo;
import com.velvolor.app.youcun.compoent.wheel.WheelOptions;

import java.util.ArrayList;
import java.util.List;

/*
物品选择popview
 */
public class GoodsPopupWindow implements View.OnClickListener {
    /**
     * Type names, one per GoodsTypeBean, in the same order as goodsTypes.
     */
    private ArrayList<String> items = new ArrayList<>();

    /**
     * Detail names per type. Its size always equals the size of items, because each loop pass adds
     * one entry to both lists, even when the entry is an empty list.
     */
    private ArrayList<ArrayList<String>> secondLevels = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdLevels = new ArrayList<>();

    private View anchor;
    private View contentView;
    private PopupWindow popupWindow;

    private Context context;
    WheelOptions wheelOptions;

    private OnOptionsSelectListener selectListener;
    private View sureButton;
    private View cancelButton;
    private TextView gradeText;

    private List<GoodsTypeBean> goodsTypes;
    /**
     * goodsTypes and every bean's detail list must be non-null, because loadOptions iterates them
     * without checks. The context must also be an Activity, because it is cast for ScreenInfo.
     */
    public GoodsPopupWindow(Context context, View anchor, List<GoodsTypeBean> goodsTypes,
                            OnOptionsSelectListener selectListener) {
        super();
        this.anchor = anchor;
        this.context = context;
        this.selectListener = selectListener;
        this.goodsTypes = goodsTypes;

        contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_grade, null);
        gradeText = (TextView) contentView.findViewById(R.id.grade_tv);
        cancelButton = contentView.findViewById(R.id.cancel);
        sureButton = contentView.findViewById(R.id.sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        contentView.setOnClickListener(this);
        // Backdrop taps arrive here with ids that match neither button, so the default case keeps
        // the window open.
        contentView.findViewById(R.id.rootView).setOnClickListener(this);

        View optionspicker = contentView.findViewById(R.id.optionspicker);
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);

        wheelOptions = new WheelOptions(optionspicker);
        wheelOptions.layoutType = screenInfo.getHeight();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setupOptions();
    }


    private void setupOptions() {
        loadOptions();
        // The nested list gives a second wheel whose entries depend on the first wheel's index.
        setItemsWithSub(items, secondLevels, true);
        // Opens on the first type and its first detail.
        setCurrentItems(0, 0, 0);
    }

    public void show() {
        // The isShowing check skips a repeated show while the window is already up.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        this.wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setItemsWithSub(ArrayList<String> list, ArrayList<ArrayList<String>> subList, boolean linkage) {
        this.wheelOptions.setPickerData(list, subList, null, linkage);
    }

    /**
     * 加载商品类目数据
     */
    protected void loadOptions() {

        // For example, types A with details [x, y] and B with none give items [A, B] and
        // secondLevels [[x, y], []].
        for (int i = 0; i < goodsTypes.size(); i++) {
            ArrayList<String> detailNames = new ArrayList<>();
            GoodsTypeBean bean = goodsTypes.get(i);
            items.add(bean.getName());
            for (int j = 0; j < bean.getDetailList().size(); j++) {
                Log.i("alex", "size  " + bean.getDetailList().size());
                detailNames.add(bean.getDetailList().get(j).getName());
            }
            secondLevels.add(detailNames);
        }

    }


    public interface OnOptionsSelectListener {
        void onOptionSelectedWithSub(String option, String subOption);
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
                    String type = this.items.get(options[0]);
                    // A type with no details shows the "请选择正确类目" toast and keeps the popup open.
                    // In the example above, confirming on B ends here.
                    if(secondLevels.get(options[0])==null||secondLevels.get(options[0]).isEmpty()){
                        Toast.makeText(context,"请选择正确类目",Toast.LENGTH_SHORT).show();
                    }else {
                        // Continuing the example, A with the second wheel on index 1 gives type
                        // "A" and detail "y" to the listener before the popup closes.
                        String detail = this.secondLevels.get(options[0]).get(options[1]);
                        selectListener.onOptionSelectedWithSub(type, detail);
                        popupWindow.dismiss();
                    }


                }
                break;
            default:
                break;
        }
    }
}
