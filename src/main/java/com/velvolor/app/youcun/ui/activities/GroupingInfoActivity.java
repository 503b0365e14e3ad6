/*
 * Shows one group's name, product count and sort order, and lets the user change them. onCreate
 * reads the group id and asks the presenter for the group, and showGroupInfo fills the labels and
 * keeps the result in groupInfo. Name and sort are edited in EditSingleActivity (request codes 101
 * and 106). Each edit is sent with updateGroup, which sends the changed field together with the
 * other field as stored. onGroupUpdated writes the new label, posts a RefreshEvent so the group
 * list reloads, and fetches the group again. The goods row opens PacketEditingActivity (code 300)
 * and reloads on return.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.GroupListBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.GroupingInfoPresenter;
import com.velvolor.app.youcun.mvp.view.GroupingInfoView;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

public class GroupingInfoActivity extends MvpActivity implements View.OnClickListener, GroupingInfoView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.nameTx)
    TextView nameTx;
    @BindView(R.id.nameLayout)
    LinearLayout nameLayout;
    @BindView(R.id.nameImage)
    ImageView nameImage;
    @BindView(R.id.nameButton)
    TextView nameButton;
    @BindView(R.id.nameRlayout)
    RelativeLayout nameRlayout;
    @BindView(R.id.goodsTx)
    TextView goodsTx;
    @BindView(R.id.goodsLayout)
    LinearLayout goodsLayout;
    @BindView(R.id.goodsImage)
    ImageView goodsImage;
    @BindView(R.id.goodsButton)
    TextView goodsButton;
    @BindView(R.id.goodsRlayout)
    RelativeLayout goodsRlayout;
    @BindView(R.id.sortRlayout)
    RelativeLayout sortRlayout;
    @BindView(R.id.sortButton)
    TextView sortButton;

    /**
     * Comes from the "id" extra and defaults to 0 when the extra is absent.
     */
    private int groupId;
    // 1: name edit pending, 2: sort edit pending
    private int editType = 0;
    /**
     * Null until the first showGroupInfo. Updates and the goods row need it, so they wait for it.
     */
    private GroupListBean groupInfo;
    /**
     * Last value returned by the editor. onGroupUpdated writes it into the label that editType
     * selects.
     */
    String editedContent = null;

    /**
     * Called on start, after each confirmed update and on return from packet editing.
     */
    private void loadGroupInfo() {
        ((GroupingInfoPresenter) presenter).getGroupInfo(groupId);
    }

    private void initClickListeners() {
        // Only back is handled. The right action does nothing.
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

        goodsRlayout.setOnClickListener(this);
        nameRlayout.setOnClickListener(this);
        sortRlayout.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * A null result is ignored, and the labels keep their previous values.
     */
    @Override
    public void showGroupInfo(GroupListBean groupInfo) {
        if (groupInfo != null) {
            this.groupInfo = groupInfo;
            nameButton.setText(groupInfo.getGroupName());
            // The number is concatenated into a String, so setText receives text and not an int
            // that would be read as a resource id.
            goodsButton.setText(groupInfo.getProductNumber() + "件");
            sortButton.setText(groupInfo.getSort() + "");
        }
    }


    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onGroupUpdated(String message) {

        if (editType == 1) {
            nameButton.setText(editedContent);
        } else if (editType == 2) {
            sortButton.setText(editedContent);
        }
        EventBus.getDefault().post(new RefreshEvent(0, 0));
        loadGroupInfo();
    }

    @Override
    public void showSuccess(String s) {
        showToast(s);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected GroupingInfoPresenter newPresenter() {
        return new GroupingInfoPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Nothing happens unless the editor returned non-empty content.
                    if (data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("content"))) {
                        Bundle bundle = data.getExtras();
                        editedContent = bundle.getString("content");
                        MyLog.logWarning("dev", "callback====" + editedContent);
                        // The name label changes at once, even when no update is sent.
                        nameButton.setText(editedContent);
                        if (!NetUtil.isNetworkUnavailable() && groupInfo != null) {
                            ((GroupingInfoPresenter) presenter).updateGroup(editedContent, groupInfo.getSort(), groupInfo.getId());
                            // Set after the request is made. onGroupUpdated reads it to know which
                            // label to write.
                            editType = 1;
                        }
                    }
                    break;
                case 106:
                    // The sort editor's result. Integer.parseInt throws if the returned content is
                    // not a number.
                    if (data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("content"))) {
                        Bundle extras = data.getExtras();
                        editedContent = extras.getString("content");
                        MyLog.logWarning("dev", "callback====" + editedContent);
                        if (!NetUtil.isNetworkUnavailable() && groupInfo != null) {
                            ((GroupingInfoPresenter) presenter).updateGroup(groupInfo.getGroupName(), Integer.parseInt(editedContent), groupInfo.getId());
                            editType = 2;
                        }
                    }
                    break;
                // Reloads so the product count reflects changes made in packet editing.
                case 300:
                    loadGroupInfo();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nameRlayout:
                Intent intent = new Intent(GroupingInfoActivity.this, EditSingleActivity.class);
                // The current label, trimmed, is passed as the editor's starting value.
                intent.putExtra("content", nameButton.getText().toString().trim());
                intent.putExtra("title", "分组名称");
                intent.putExtra("isNumber", false);
                startActivityForResult(intent, 101);
                break;
            case R.id.sortRlayout:
                Intent intent2 = new Intent(GroupingInfoActivity.this, EditSingleActivity.class);
                intent2.putExtra("content", sortButton.getText().toString().trim());
                intent2.putExtra("title", "分组排序");
                intent2.putExtra("isNumber", true);
                startActivityForResult(intent2, 106);
                break;
            case R.id.goodsRlayout:
                // Ignored until the group has loaded, because the id comes from groupInfo.
                if (groupInfo == null) {
                    break;
                }
                Intent intent3 = new Intent(this, PacketEditingActivity.class);
                intent3.putExtra("titles", nameButton.getText().toString().trim());
                intent3.putExtra("id", groupInfo.getId());
                startActivityForResult(intent3, 300);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grouping_info_acrivity);
        unbinder = ButterKnife.bind(this);
        // Must be set before loadGroupInfo, which sends it to the presenter.
        groupId = getIntent().getIntExtra("id", 0);
        initClickListeners();
        loadGroupInfo();
    }
}
