/*
 * Lets the user choose which groups a product belongs to, add a new group and submit the choice.
 * onCreate reads productId from the intent and asks the presenter for the groups. The presenter
 * answers through showGroups, which copies the list into groupInfos and builds or refreshes the
 * adapter. Each row's choice lives in its GroupInfoBean's isExist flag, and choiceBt sends the ids
 * of every chosen bean as a JSON array. Adding a group goes through a second screen whose result
 * calls addGroup and then reloads the list, and leaving asks for confirmation.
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
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.GroupInfoBean;
import com.velvolor.app.youcun.event.AfficheEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.GroupInfoPresenter;
import com.velvolor.app.youcun.mvp.view.GroupInfoView;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupInfoActivity extends MvpActivity implements GroupInfoView , View.OnClickListener {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.groupingTx)
    TextView groupingTx;

    @BindView(R.id.grouping_layout)
    LinearLayout groupingLayout;

    @BindView(R.id.titleBar_view)
    RelativeLayout titleBarView;

    @BindView(R.id.titleBar_view_layout)
    LinearLayout titleBarViewLayout;

    @BindView(R.id.choiceBt)
    TextView choiceBt;

    @BindView(R.id.bottonLayout)
    RelativeLayout bottonLayout;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    @BindView(R.id.order_fragment_whole_listview)
    ListView listView;

    /**
     * Shared with the adapter, which reads it directly. showGroups refills it in place, so the
     * same list object stays behind the adapter.
     */
    private List<GroupInfoBean> groupInfos = new ArrayList<>();
    /**
     * Created lazily by updateAdapter on the first non-empty result and reused afterwards.
     */
    private UniversalAdapter<GroupInfoBean> adapter;

    private int productId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected GroupInfoPresenter newPresenter() {
        return new GroupInfoPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_activity);
        unbinder = ButterKnife.bind(this);
        // A missing extra yields 0, which goes unchanged to both the group lookup and the save
        // request.
        productId = getIntent().getIntExtra("productId", 0);
        setupClickListeners();
        // The list stays empty until the presenter calls showGroups.
        loadGroups();
    }

    private void setupClickListeners() {
        backLayout.setOnClickListener(this);
        groupingLayout.setOnClickListener(this);
        choiceBt.setOnClickListener(this);
    }

    /**
     * Used both at start-up and after a group is added, so every refresh of the list arrives
     * through showGroups.
     */
    private void loadGroups() {
        ((GroupInfoPresenter) presenter).getGroupInfo(productId);
    }

    private void updateAdapter() {
        // The first call builds the adapter over groupInfos and attaches it. Later calls only
        // signal a change, because groupInfos was refilled in place.
        if (adapter == null) {
            adapter = new UniversalAdapter<GroupInfoBean>(this, groupInfos, R.layout.groupinfo_listview_item) {
                @Override
                public void convert(ViewHoder holder, final GroupInfoBean bean, final int position) {
                    final ImageView choiceImage = holder.getView(R.id.choice_image);
                    LinearLayout choiceLayout = holder.getView(R.id.choice_layout);
                    LinearLayout infoLayout = holder.getView(R.id.info_layout);
                    holder.setText(R.id.nameTx, bean.getGroupName());
                    holder.setText(R.id.numberTx, bean.getProductNumber() + "");
                    // Set from the bean each time a row is bound, because ListView reuses row
                    // views. The bean, not the view, holds the choice.
                    choiceImage.setSelected(bean.isIsExist());
                    // Taps on the info area and the choice area are forwarded to the image's click
                    // handler, so the whole row toggles the same way.
                    infoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choiceImage.performClick();
                        }
                    });
                    choiceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choiceImage.performClick();
                        }
                    });
                    choiceImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyLog.logWarning("myy", "=====position=======" + position);
                            // Flips isExist, for example false to true on the first tap and back
                            // to false on the second. It then redraws so that convert applies the
                            // new flag to the image.
                            if (!bean.isIsExist()) {
                                bean.setIsExist(true);
                            } else {
                                bean.setIsExist(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showDiscardDialog() {
        MyAlertDialog tipsDialog = new MyAlertDialog(GroupInfoActivity.this);
        tipsDialog
                .showDialog("确定要放弃此次编辑吗？", "取消", "确定");
        // Confirming closes the screen and posts an AfficheEvent on the default EventBus.
        // Cancelling does nothing.
        tipsDialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onConfirm() {
                finish();
                EventBus.getDefault().post(new AfficheEvent());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showGroups(List<GroupInfoBean> groups) {
        // A null or empty result returns early. Rows already shown stay, and no adapter is created
        // if the first result is empty.
        if (groups == null || groups.isEmpty()) return;
        groupInfos.clear();
        groupInfos.addAll(groups);
        updateAdapter();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Shows the message, posts an AfficheEvent and closes the screen.
     */
    @Override
    public void onGroupsSaved(String messsage) {
        showToast(messsage);
        EventBus.getDefault().post(new AfficheEvent());
        finish();
    }

    @Override
    public void showSuccess(String message) {
        showToast(message);
        finish();
    }

    @Override
    public void onGroupAdded(String message) {
        this.showToast(message);
        // Reloads the whole list from the presenter, so the new group appears through showGroups.
        loadGroups();
    }

    @Override
    public void showAddGroupError(String message) {
        this.showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                if (data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    String content = bundle.getString("content");
                    String isNumber = bundle.getString("isNumber");
                    MyLog.logWarning("myy", "callback====" + content);
                    // Nothing is sent when either string is empty or the network is unavailable.
                    // Otherwise isNumber is parsed as an int, so "1" becomes 1, and passed to
                    // addGroup with the name.
                    if (TextUtils.isEmpty(content) || TextUtils.isEmpty(isNumber) || NetUtil.isNetworkUnavailable()) {
                        return;
                    }
                    ((GroupInfoPresenter) presenter).addGroup(content,
                            Integer.parseInt(isNumber));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that the confirmation dialog decides whether to leave. Other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                showDiscardDialog();
                break;
            case R.id.grouping_layout:
                //添加分组
                Intent intent = new Intent(GroupInfoActivity.this,
                        AddGroupActivity.class);
                // Opens the add-group screen with an empty name and the title 添加分组. Its reply
                // returns in onActivityResult under request code 101.
                intent.putExtra("content", "");
                intent.putExtra("title", "添加分组");
                intent.putExtra("isNumber", false);
                startActivityForResult(intent, 101);
                break;
            case R.id.choiceBt:
                //提交所选分组
                List<Integer> groupIds = new ArrayList<>();
                // Collects the id of every bean whose isExist flag is set, in list order. For
                // example, with three groups and the first and third chosen, groupIds holds those
                // two ids.
                for (int i = 0; i < groupInfos.size(); i++) {
                    if (groupInfos.get(i).isIsExist()) {
                        groupIds.add(groupInfos.get(i).getId());
                    }
                }
                // The network check runs before the empty-selection check, so with no network
                // nothing is sent and no message is shown.
                if (NetUtil.isNetworkUnavailable()) {
                    return;
                }
                // An empty selection prompts the user instead of submitting. Otherwise Gson turns
                // the ids into a JSON array such as [3,7], which is sent to saveGroups with
                // productId.
                if (groupIds == null || groupIds.isEmpty()) {
                    showToast("请选择分组");
                    return;
                }
                //转json
                String json = new Gson().toJson(groupIds);
                ((GroupInfoPresenter) presenter).saveGroups(productId, json);
                break;
        }
    }
}
