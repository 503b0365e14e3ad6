/*
 * Lets the user type a search key, keeps a separate history of past keys for each category, and
 * opens the matching results screen. The type extra read in onCreate sets searchType, which picks
 * both the history store in SettingUtil and the target activity. The types extra refines the
 * results screen and the hint shown for empty input. bindListeners wires up the input, buttons and
 * history list. The load methods turn a stored history string into the history list, and
 * refreshHistoryList shows that list with a footer for clearing every entry. performSearch is
 * reached from the keyboard action, the search button and taps on history rows.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.SearchBeen;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.SearchPresenter;
import com.velvolor.app.youcun.mvp.view.SearchView;
import com.velvolor.app.youcun.ui.adapter.HistroyAdapter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends MvpActivity implements View.OnClickListener, SearchView {

    @BindView(R.id.search_cancle)
    TextView seachCancel;
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.clear_search_layout)
    LinearLayout clearLayout;
    @BindView(R.id.history_list)
    ListView listView;
    /**
     * Keys shown in the history list, newest first; the load methods replace this list rather than
     * refill it.
     */
    private LinkedList<String> history = new LinkedList<>();
    private List<SearchBeen> results = new ArrayList<>();
    private String titleName;
    /**
     * The clear-all footer now attached to the list, kept so refreshHistoryList can remove it
     * before adding a new one.
     */
    private View footerView;
    /**
     * Takes 0, 1, 2 or 3 from the type extra, and each value has its own history store; any other
     * value loads and saves no history.
     */
    private int searchType;
    /**
     * Read only when searchType is 0, where it is passed on to the results screen and chooses the
     * hint for empty input.
     */
    private int types;

    /**
     * Kept separate from createPresenter, so the presenter can be swapped by overriding this
     * method with its narrower return type.
     */
    protected SearchPresenter createSearchPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    /**
     * 将输入的内容添加到搜索历史记录
     */
    private void performSearch(String key) {
        // Type 0 opens the results page with types, 2 the goods search and 3 the agent goods
        // search, each getting the key as titleName; type 1 opens nothing and only records the
        // key.
        Intent intent = null;
        if (searchType == 0) {
            intent = new Intent(SearchActivity.this, SearchResultsPageActivity.class);
            intent.putExtra("types", types);
        } else if (searchType == 2) {
            intent = new Intent(SearchActivity.this, SearchGoodsActivity.class);
        } else if (searchType == 3) {
            intent = new Intent(SearchActivity.this, SearchAgentGoodsActivity.class);
        }
        if (intent != null) {
            intent.putExtra("titleName", key);
            SearchActivity.this.startActivity(intent);
            // finish() only schedules the close, so the history update below still runs for the
            // key just searched.
            SearchActivity.this.finish();
        }

        if (searchType == 0) {
            if (TextUtils.isEmpty(SettingUtil.getSearchHistory())) {
                SettingUtil.setSearchHistory(key);
            } else {
                // New keys are appended after a "&;" separator, so searching "123" and then "abc"
                // stores "123&;abc"; repeats are kept here and removed when the history is loaded.
                SettingUtil.setSearchHistory(SettingUtil.getSearchHistory() + "&;" + key);
            }
        } else if (searchType == 1) {
            if (TextUtils.isEmpty(SettingUtil.getGoodsHistory())) {
                SettingUtil.setGoodsHistory(key);
            } else {
                SettingUtil.setGoodsHistory(SettingUtil.getGoodsHistory() + "&;" + key);
            }
        } else if (searchType == 2) {
            if (TextUtils.isEmpty(SettingUtil.getSearchAgencyOrderHistory())) {
                SettingUtil.setSearchAgencyOrderHistory(key);
            } else {
                SettingUtil.setSearchAgencyOrderHistory(SettingUtil.getSearchAgencyOrderHistory() + "&;" + key);
            }
        } else if (searchType == 3) {
            if (TextUtils.isEmpty(SettingUtil.getShopHistory())) {
                SettingUtil.setShopHistory(key);
            } else {
                SettingUtil.setShopHistory(SettingUtil.getShopHistory() + "&;" + key);
            }
        }
    }

    private void bindListeners() {
        seachCancel.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        // The search action gives the keyboard a search key; the listener below also accepts the
        // done action.
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    // A key that is empty after trimming starts no search and instead shows a hint
                    // for the current category; type 1 shows no hint.
                    String key = inputEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        performSearch(key);
                    } else {
                        if (searchType == 0) {
                            if (types == 0) {
                                showToast("请输入订单号、收货人姓名或手机号");
                            } else if (types == 1) {
                                showToast("请输入退款编号或手机号");
                            } else if (types == 2) {
                                showToast("请输入维权单号或手机号");
                            } else if (types == 3) {
                                showToast("请输入订单号、收货人姓名或手机号");
                            }
                        } else if (searchType == 2 || searchType == 3) {
                            showToast("请输入商品名称");
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        inputEdit.setFilters(new InputFilter[]{new AppUtil.EmojiFilter()});
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label set here also acts as its state: onClick reads "搜索" or "取消" to
                // choose between searching and closing. The history list is hidden while text is
                // present.
                if (s.toString().length() > 0) {
                    clearLayout.setVisibility(View.VISIBLE);
                    seachCancel.setText("搜索");
                    listView.setVisibility(View.GONE);

                } else {
                    clearLayout.setVisibility(View.GONE);
                    seachCancel.setText("取消");
                    listView.setVisibility(View.VISIBLE);

                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes history directly, which matches the rows because the adapter
                // was built from this same list.
                performSearch(history.get(position));
            }
        });
    }

    /**
     * 装载商品搜索历史
     */
    private void loadGoodsHistory() {
        // Reads the store that performSearch writes for type 2.
        String historyStr = SettingUtil.getSearchAgencyOrderHistory();
        if (!TextUtils.isEmpty(historyStr)) {
            // Splitting on "&;", dropping repeats and then reversing puts the newest first, with a
            // repeated key keeping the place of its first use: "a&;b&;a" becomes [a, b] and then
            // [b, a].
            String[] strs = historyStr.split("&;");
            LinkedHashSet<String> set = new LinkedHashSet<>(Arrays.asList(strs));
            history = new LinkedList<>(set);
            Collections.reverse(history);
        } else {
            // With nothing stored, the current list is emptied in place instead of being replaced.
            history.clear();
        }

        refreshHistoryList();
    }

    /**
     * 装载退款搜索历史
     */
    private void loadRefundHistory() {
        // Reads the store that performSearch writes for type 1.
        String historyStr = SettingUtil.getGoodsHistory();
        if (!TextUtils.isEmpty(historyStr)) {
            String[] strs = historyStr.split("&;");
            LinkedHashSet<String> set = new LinkedHashSet<>(Arrays.asList(strs));
            history = new LinkedList<>(set);
            Collections.reverse(history);
        } else {
            history.clear();
        }

        refreshHistoryList();
    }

    /**
     * 装载订单搜索历史
     */
    private void loadOrderHistory() {
        // Reads the store that performSearch writes for type 0.
        String historyStr = SettingUtil.getSearchHistory();
        if (!TextUtils.isEmpty(historyStr)) {
            String[] strs = historyStr.split("&;");
            LinkedHashSet<String> set = new LinkedHashSet<>(Arrays.asList(strs));
            history = new LinkedList<>(set);
            Collections.reverse(history);
        } else {
            history.clear();
        }
        refreshHistoryList();
    }

    /**
     * 装载备货单商品搜索历史
     */
    private void loadAgentGoodsHistory() {
        // Reads the store that performSearch writes for type 3.
        String historyStr = SettingUtil.getShopHistory();
        if (!TextUtils.isEmpty(historyStr)) {
            String[] strs = historyStr.split("&;");
            LinkedHashSet<String> set = new LinkedHashSet<>(Arrays.asList(strs));
            history = new LinkedList<>(set);
            Collections.reverse(history);
        } else {
            history.clear();
        }
        refreshHistoryList();
    }

    /**
     * 显示历史搜索数据
     */
    private void refreshHistoryList() {
        // The old footer is removed first, so repeated refreshes leave at most one clear-all
        // footer on the list.
        listView.removeFooterView(footerView);
        // When history is empty, no adapter is set and no footer is added, so the list keeps the
        // adapter it already had.
        if (!history.isEmpty()) {
            listView.setAdapter(new HistroyAdapter(this, history));
            footerView = LayoutInflater.from(this).inflate(R.layout.foot_histroy_item, null);
            listView.addFooterView(footerView);

            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyAlertDialog dialog = new MyAlertDialog(SearchActivity.this);

                    dialog.showDialog("确定要清除全部历史记录", "取消", "确定");

                    dialog.setListener(new MyAlertDialog.DialogOnclick() {
                        @Override
                        public void onConfirm() {
                            // Only the store for the current searchType is wiped. history.clear()
                            // then empties the list the adapter holds, and refreshHistoryList
                            // drops the footer.
                            if (searchType == 0) {
                                SettingUtil.setSearchHistory("");
                            } else if (searchType == 1) {
                                SettingUtil.setGoodsHistory("");
                            } else if (searchType == 2) {
                                SettingUtil.setSearchAgencyOrderHistory("");
                            } else if (searchType == 3) {
                                SettingUtil.setShopHistory("");
                            }
                            history.clear();
                            refreshHistoryList();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.clear_search_layout:
                // The clear button reloads the saved history for the current type before emptying
                // the input, so the list shown again reflects the stored keys.
                if (searchType == 0) {
                    loadOrderHistory();
                } else if (searchType == 1) {
                    loadRefundHistory();
                } else if (searchType == 2) {
                    loadGoodsHistory();
                } else if (searchType == 3) {
                    loadAgentGoodsHistory();
                }

                inputEdit.getText().clear();
                clearLayout.setVisibility(View.GONE);
                break;

            case R.id.search_cancle:
                if ("取消".equals(seachCancel.getText().toString())) {
                    SearchActivity.this.finish();
                } else if ("搜索".equals(seachCancel.getText().toString())) {
                    // Sending the search action to the editor runs the editor action listener, so
                    // the button and the keyboard share one path, including the empty-input hint.
                    inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_laytout);
        // Binding must come before bindListeners and the history load, because both use the bound
        // views.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        titleName = intent.getStringExtra("titleName");
        // Missing extras default to 0, so a caller that passes neither gets the results-page
        // search and its history.
        searchType = intent.getIntExtra("type", 0);
        types = intent.getIntExtra("types", 0);

        // titleName only replaces the input hint and is never used as a search key.
        if (!TextUtils.isEmpty(titleName)) {
            inputEdit.setHint(titleName);
        }

        bindListeners();

        if (searchType == 0) {
            loadOrderHistory();
        } else if (searchType == 1) {
            loadRefundHistory();
        } else if (searchType == 2) {
            loadGoodsHistory();
        } else if (searchType == 3) {
            loadAgentGoodsHistory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
