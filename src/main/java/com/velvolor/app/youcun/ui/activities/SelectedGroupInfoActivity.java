/*
 * Lets the user tick which groups an item belongs to and hands the choice back to the caller.
 * onCreate reads the full group list and a JSON array of already chosen ids from the intent, marks
 * the matching groups, and builds a list whose rows toggle each group's isExist flag. The confirm
 * button collects the ticked groups into a JSON id array plus a comma-joined name string and
 * returns them with RESULT_OK. The back button and the back key both ask for confirmation before
 * leaving without setting a result.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseActivity;
import com.velvolor.app.youcun.been.GroupInfoBean;
import com.velvolor.app.youcun.event.AfficheEvent;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:分组信息列表
 */

public class SelectedGroupInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.titleBar_view)
    RelativeLayout titleBarView;

    @BindView(R.id.choiceBt)
    TextView choiceBt;

    @BindView(R.id.bottonLayout)
    RelativeLayout bottonLayout;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    @BindView(R.id.order_fragment_whole_listview)
    ListView listView;

    /**
     * Built once by initAdapter over groupInfoList; the list items themselves carry the selection
     * state.
     */
    private UniversalAdapter<GroupInfoBean> adapter;

    private List<GroupInfoBean> groupInfoList;
    /**
     * Raw JSON array of ids from the intent, e.g. "[3,7]"; it is only read in onCreate.
     */
    private String groupingStr;//已有分组 Id
    /**
     * Parsed from groupingStr and used only to pre-tick groups; later toggles change the beans,
     * not this list.
     */
    private List<Integer> selectedIds;//已选中的 --分组的 Id

    private void setListeners() {
        backLayout.setOnClickListener(this);
        choiceBt.setOnClickListener(this);
    }

    private void initAdapter() {
        if (adapter == null) {
            // Rows are bound to groupInfoList itself, so toggling a bean here is what choiceBt
            // reads later.
            adapter = new UniversalAdapter<GroupInfoBean>(this, groupInfoList, R.layout.groupinfo_listview_item) {
                @Override
                public void convert(ViewHoder helper, final GroupInfoBean item, final int position) {
                    final ImageView choiceImage = helper.getView(R.id.choice_image);
                    final LinearLayout choiceLayout = helper.getView(R.id.choice_layout);
                    final LinearLayout infoLayout = helper.getView(R.id.info_layout);
                    helper.setText(R.id.nameTx, item.getGroupName());
                    helper.setText(R.id.numberTx, item.getProductNumber() + "");
                    // The icon state is always redrawn from the bean, so a recycled row never
                    // keeps another group's tick.
                    choiceImage.setSelected(item.isIsExist());
                    // Taps on the name area and on the choice area are forwarded to the icon, so
                    // the whole row toggles through one handler.
                    infoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            choiceImage.performClick();
                        }
                    });
                    choiceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            choiceImage.performClick();
                        }
                    });
                    choiceImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyLog.logWarning("myy", "=====position=======" + position);
                            // Flips the flag, e.g. false becomes true; the notify below reruns
                            // convert so the icon follows the new value.
                            if (!item.isIsExist()) {
                                item.setIsExist(true);
                            } else {
                                item.setIsExist(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        } else {
            // On a second call the existing adapter is kept and only refreshed.
            adapter.notifyDataSetChanged();
        }
    }

    private void showDiscardDialog() {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.showDialog("\u786e\u5b9a\u8981\u653e\u5f03\u6b64\u6b21\u7f16\u8f91\u5417\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");
        dialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Confirming also posts an AfficheEvent on the default EventBus for any
                // subscriber.
                finish();
                EventBus.getDefault().post(new AfficheEvent());

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                showDiscardDialog();
                break;
            case R.id.choiceBt:
                // With a null or empty list the button does nothing.
                if (groupInfoList != null && !groupInfoList.isEmpty()) {
                    List<Integer> styleIds = new ArrayList<>();
                    StringBuffer stylesStringBuffer = new StringBuffer();
                    // Walks the list in order, so ids and names come out in list order; e.g.
                    // ticked groups 3 "A" and 7 "B" give ids [3,7] and the text "A,B,".
                    for (int i = 0; i < groupInfoList.size(); i++) {
                        if (groupInfoList.get(i).isIsExist()) {
                            styleIds.add(groupInfoList.get(i).getId());
                            stylesStringBuffer.append(groupInfoList.get(i).getGroupName());
                            stylesStringBuffer.append(",");
                        }
                    }
                    if (!TextUtils.isEmpty(stylesStringBuffer.toString())) {
                        // Drops the trailing comma, turning "A,B," into "A,B".
                        stylesStringBuffer.deleteCharAt(stylesStringBuffer.length() - 1);
                        // When the network is reported unavailable, nothing is returned and no
                        // message is shown, so the screen stays open.
                        if (!NetUtil.isNetworkUnavailable()) {
                            if (!styleIds.isEmpty()) {
                                // Serialised back into the same JSON array form that onCreate
                                // parses, e.g. "[3,7]", so the caller can pass it in again next
                                // time.
                                String stylesStr = new Gson().toJson(styleIds);
                                Intent intent = new Intent();
                                intent.putExtra("groupingStr", stylesStr);
                                intent.putExtra("stringBuffer", stylesStringBuffer.toString());
                                // The caller receives the ids under "groupingStr" and the display
                                // names under "stringBuffer".
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                showToast("\u8bf7\u9009\u62e9\u5206\u7ec4");
                            }
                        }
                    } else {
                        showToast("\u8bf7\u9009\u62e9\u5206\u7ec4");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_group_info_activity);
        unbinder = ButterKnife.bind(this);
        groupingStr = getIntent().getStringExtra("groupingStr");
        // Groups arrive as a Parcelable array list, and each bean's isExist flag may already be
        // set by the caller.
        groupInfoList = getIntent().getParcelableArrayListExtra("groupInfoBeanList");
        setListeners();
        if (groupInfoList != null && !groupInfoList.isEmpty()) {
            // Pre-ticking only runs when an id string was passed; otherwise groups keep the flags
            // they arrived with.
            if (!TextUtils.isEmpty(groupingStr)) {

                //加载进来之前已经添加的分类列表
                selectedIds = new Gson().fromJson(groupingStr, new TypeToken<List<Integer>>() {
                }.getType());

                int size = selectedIds.size();
                int fullSize = groupInfoList.size();
                // Every stored id is compared with every group, so the cost is ids times groups.
                // Ids with no matching group are ignored, and duplicates just set the same flag
                // again.
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j < fullSize; j++) {
                        if (selectedIds.get(i) == groupInfoList.get(j).getId()) {
                            groupInfoList.get(j).setIsExist(true);
                        }
                    }
                }
            }
            // The adapter is only created when there is at least one group; with none, the list
            // stays unset and only the message appears.
            initAdapter();
        } else {
            showToast("\u5206\u7ec4\u4fe1\u606f\u4e3a\u7a7a\uff0c\u8bf7\u5148\u6dfb\u52a0\u5206\u7ec4");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and routed to the same confirm dialog as the back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
