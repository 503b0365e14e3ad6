/*
 * Shows the user's bank cards, lets a swiped row delete a card or make it the default withdrawal
 * card, and in select mode returns a tapped card to the caller. onCreate reads the select-mode
 * extra, wires the list and title bar, registers on EventBus and asks the presenter for the list.
 * The presenter answers through showBankList, onBankRemoved and onDefaultBankSet, each of which
 * edits the shared bankList and redraws it through refreshList. A BankNumChangeEvent carrying zero
 * triggers a reload.
 */
package com.velvolor.app.youcun.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.helper.side.SlideListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.BankInfo;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.BankNumChangeEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.BankManagerPresenter;
import com.velvolor.app.youcun.mvp.view.BankManagerView;
import com.velvolor.app.youcun.ui.adapter.BankAdapter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankCardManagerActivity extends MvpActivity implements BankManagerView {

    @BindView(R.id.bank_list)
    SlideListView listView;
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    private List<BankInfo> bankList = new ArrayList<>();
    private BankAdapter adapter;
    /**
     * Set from the selectBank_key extra; only when true does tapping a row return that card.
     */
    private boolean selectMode;


    private void confirmDelete(final BankInfo bank) {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                deleteBank(bank.getId());
            }
        });
        dialog.showDialog("确定要删除银行卡?", "取消", "确定");
    }

    private void confirmSetDefault(final BankInfo bank) {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                setDefaultBank(bank.getId());
            }
        });
        dialog.showDialog("设置默认提现银行卡", "取消", "确定");
    }

    /**
     * With no network the request is skipped without any call or message.
     */
    private void deleteBank(int id) {
        if (!NetUtil.isNetworkUnavailable()) {
            ((BankManagerPresenter) presenter).deleteBank(id);
        }
    }

    private void setDefaultBank(int id) {
        if (!NetUtil.isNetworkUnavailable()) {
            ((BankManagerPresenter) presenter).setDefaultBank(id);
        }
    }

    /**
     * Only the first card with a matching id is removed; the break right after remove is needed
     * because going on with the for-each loop after a removal would throw
     * ConcurrentModificationException.
     */
    private void removeBankFromList(int id) {
        for (BankInfo b : bankList) {
            if (b.getId() == id) {
                bankList.remove(b);
                break;
            }
        }
    }

    /**
     * Marks the matching card "y" and every other card "n"; an id not in the list leaves all cards
     * marked "n".
     */
    private void updateDefaultFlags(int id) {
        int len = bankList.size();
        for (int i = 0; i < len; i++) {
            if (bankList.get(i).getId() == id) {
                bankList.get(i).setIsDefault("y");
            } else {
                bankList.get(i).setIsDefault("n");
            }
        }
    }

    private void initListView() {
        listView.initSlideMode(SlideListView.MOD_RIGHT);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // in select mode the tapped card is returned to the caller
                if (selectMode) {
                    Intent intent = new Intent(BankCardManagerActivity.this, WithdrawActivity.class);
                    // The card goes back under select_info with RESULT_OK; the cast fails unless
                    // BankInfo implements Parcelable.
                    intent.putExtra("select_info", (Parcelable) bankList.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initTitleBar() {
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
                // The list here is reloaded only by onCreate or a zero-count BankNumChangeEvent,
                // not on return from this screen.
                Intent intent = new Intent(BankCardManagerActivity.this, AddBankCardActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter is built once over bankList itself, so later edits to that list need only
     * notifyDataSetChanged; bankList is cleared and refilled, never replaced, to keep that link.
     * Swipe actions slide the row back first, then ask for confirmation.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new BankAdapter(this, bankList);
            listView.setAdapter(adapter);
            adapter.setCallback(new BankAdapter.OnSectCallBack() {
                @Override
                public void onDelete(BankInfo info) {
                    listView.slideBack();
                    confirmDelete(info);
                }

                @Override
                public void onSetDefault(BankInfo info) {
                    listView.slideBack();
                    confirmSetDefault(info);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadBanks() {
        ((BankManagerPresenter) presenter).loadBankList();
    }

    @Override
    public void onBankRemoved(int id) {
        removeBankFromList(id);
        refreshList();
        // Posts a count of 1, so this screen's own onEvent, which reloads only on 0, does not
        // refetch after a delete.
        EventBus.getDefault().post(new BankNumChangeEvent(1));
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showBankList(List<BankInfo> banks) {
        // banks is dereferenced here, so a null list throws.
        MyLog.log("===============" + banks.size());
        bankList.clear();
        bankList.addAll(banks);
        refreshList();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onDefaultBankSet(int id) {
        updateDefaultFlags(id);
        refreshList();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createBankPresenter();
    }

    protected BankManagerPresenter createBankPresenter() {
        return new BankManagerPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_list_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Defaults to false, so without the extra, rows cannot be selected.
        selectMode = getIntent().getBooleanExtra("selectBank_key", false);
        initListView();
        initTitleBar();
        loadBanks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BankNumChangeEvent event) {
        if (event != null) {
            if (event.getBankNum() == 0)
                loadBanks();
        }
    }
}
