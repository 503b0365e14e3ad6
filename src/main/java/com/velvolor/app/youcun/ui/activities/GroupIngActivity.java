/*
 * Shows the user's groups in a pull-to-refresh list that loads in pages, and lets the user open,
 * edit, delete or add a group. loadData asks the presenter for a page, and the presenter answers
 * through showOngoingGroups, which appends the rows, advances the page counter and redraws through
 * refreshList. A fresh load from page 1 starts on pull-down, on showNotice and showError, and on
 * any RefreshEvent from EventBus. The loading flag keeps a second request from starting while one
 * is outstanding. New groups come back from AddGroupActivity under request code 101.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.GroupListBean;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.GroupIngPresenter;
import com.velvolor.app.youcun.mvp.view.GroupIngView;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupIngActivity extends MvpActivity implements View.OnClickListener, GroupIngView {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.grouping_layout)
    LinearLayout groupingLayout;
    @BindView(R.id.titleBar_view)
    RelativeLayout titleBarView;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.order_fragment_whole_listview)
    PullToRefreshListView listView;

    /**
     * Created on the first refreshList and backed by the same groups list, so later changes only
     * need notifyDataSetChanged.
     */
    private UniversalAdapter<GroupListBean> adapter;
    /**
     * True while a page request is outstanding, and loadData does nothing while it is set. Only
     * showOngoingGroups and showSuccess clear it.
     */
    private boolean loading = false;
    /**
     * Next page to request, counted from 1. It goes back to 1 on a fresh load and increases only
     * after a full page of 20 rows.
     */
    private int page = 1;
    /**
     * Created in onCreate before the first loadData, which clears it on a fresh load.
     */
    private List<GroupListBean> groups;

    /**
     * isLoadMore false means start over: page 1, empty list and pull-up re-enabled. True keeps the
     * rows and requests the current value of page.
     */
    private void loadData(boolean isLoadMore) {
        if (!loading) {
            loading = true;
            if (!isLoadMore) {
                page = 1;
                // Emptying the list here lets the next showOngoingGroups addAll rebuild it from
                // scratch instead of appending duplicates of page 1.
                groups.clear();
                // The adapter is null until the first response reaches refreshList.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // reset the mode so that pulling up loads more pages again
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            ((GroupIngPresenter) presenter).loadGroups(page);
        }
    }

    /**
     * The dialog only sends the delete request. The list itself changes only when the presenter
     * reports back through the view callbacks.
     */
    private void confirmDelete(final int id) {
        MyAlertDialog myDialog = new MyAlertDialog(this);
        myDialog.showDialog("确认要删除该分组?", "取消", "确定");
        myDialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onConfirm() {
                // With no network the delete request is not sent at all.
                if (!NetUtil.isNetworkUnavailable()) {
                   ((GroupIngPresenter) presenter).deleteGroup(id);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Pull-down reloads from page 1, and pull-up asks for the next page. Pull-up works only while
     * the mode is BOTH.
     */
    private void initRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
            }
        });
    }

    /**
     * Both views go to this activity's onClick, which tells them apart by id.
     */
    private void initClickListeners() {
        backLayout.setOnClickListener(this);
        groupingLayout.setOnClickListener(this);
    }


    /**
     * Switches between the list and the empty placeholder, then builds the adapter once or
     * refreshes the existing one.
     */
    private void refreshList() {

        // When there are no rows, the placeholder is shown and also registered as the list's empty
        // view.
        if (groups == null || groups.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        if (adapter == null) {

            // Each row shows the group name and its product count as "共N件", and sets three click
            // targets that capture the row's item.
            adapter = new UniversalAdapter<GroupListBean>(this, groups, R.layout.grouping_listview_item) {
                @Override
                public void convert(UniversalAdapter.ViewHoder helper, final GroupListBean item, int position) {

                    LinearLayout edit = helper.getView(R.id.peasant_user_edit_layout);
                    LinearLayout delete = helper.getView(R.id.peasant_user_delete_layout);
                    LinearLayout layout = helper.getView(R.id.layout);


                    helper.setText(R.id.peasant_user_name, item.getGroupName());
                    helper.setText(R.id.numberTx, "共" + item.getProductNumber() + "件");

                    edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opened without a result code. Changes made there come back as the
                            // RefreshEvent that GroupingInfoActivity posts after an update.
                            Intent intent = new Intent(GroupIngActivity.this, GroupingInfoActivity.class);
                            intent.putExtra("id", item.getId());
                            startActivity(intent);
                        }
                    });

                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDelete(item.getId());
                        }
                    });

                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the row body opens PacketEditingActivity with the group name
                            // and id.
                            Intent intent = new Intent(GroupIngActivity.this, PacketEditingActivity.class);
                            intent.putExtra("titles", item.getGroupName());
                            intent.putExtra("id", item.getId());
                            startActivity(intent);
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showError(String error) {
        showToast(error);
        loadData(false);
    }

    @Override
    public void showOngoingGroups(List<GroupListBean> groupLises) {
        loading = false;
        if (listView.isRefreshing()){
            listView.onRefreshComplete();
        }
        // An empty or null page adds nothing and leaves page unchanged.
        if (groupLises == null || groupLises.isEmpty()) {
            listView.onRefreshComplete();
        } else {
            groups.addAll(groupLises);
            if (groupLises.size() < 20) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                page++;
            }
        }
        // Runs in every case, so an empty result still shows the placeholder.
        refreshList();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showWarning(String warning) {
        showToast(warning);
    }

    /**
     * Clears the pending flag and the refresh animation, then shows the toast and the empty
     * placeholder.
     */
    @Override
    public void showSuccess(String s) {
        loading = false;
        if (listView.isRefreshing()){
            listView.onRefreshComplete();
        }
        showToast(s);
        emptyView.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptyView);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showNotice(String warning) {
        // After the toast, reloads from page 1.
        showToast(warning);
        loadData(false);
    }

    protected GroupIngPresenter newPresenter() {
        return new GroupIngPresenter(this, this);
    }

    @Override
    public void showInfo(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101, the add-group screen, is handled. The "content" and "isNumber"
        // extras must both be non-empty strings, and Integer.parseInt throws on non-numeric
        // isNumber text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        String content = bundle.getString("content");
                        String isNumber = bundle.getString("isNumber");
                        MyLog.logWarning("dev", "callback====" + content);
                        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(isNumber)) {
                            // With no network the group is not added, and the returned text is
                            // dropped.
                            if (!NetUtil.isNetworkUnavailable()) {
                                ((GroupIngPresenter) presenter).addGroup(content, Integer.parseInt(isNumber));
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.grouping_layout:
                // Starts the editor with empty content for a new group. The answer comes back
                // under request code 101 in onActivityResult.
                Intent intent2 = new Intent(this, AddGroupActivity.class);
                intent2.putExtra("content", "");
                intent2.putExtra("title", "添加分组");
                intent2.putExtra("isNumber", false);
                startActivityForResult(intent2, 101);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grouping_activity);
        // The fields must be bound before the click listeners and loadData use them.
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives RefreshEvents only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // Must exist before loadData(false), which clears it.
        groups = new ArrayList<>();
        initClickListeners();
        loadData(false);
        initRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Any non-null RefreshEvent triggers a reload from page 1, whatever values it carries.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event != null) {
            loadData(false);
        }
    }

}
