/*
 * Lets the user set freight either as a typed custom price or by picking one template from a list
 * loaded by FreightOptionPresenter, then returns the choice to the caller as an activity result.
 * onCreate reads the templateName and id extras, sets the initial mode in initPriceInput, and asks
 * the presenter for templates; the presenter calls back into showGoods, which appends the
 * templates, marks the one matching id and builds or refreshes the list. The customPrice flag and
 * each item's isSellected flag are the shared selection state: choosing the custom row clears
 * every item flag, and choosing an item selects only that item and turns custom mode off. The
 * confirm view checks this state and puts either the price or the chosen template into the result
 * intent.
 */
package com.velvolor.app.youcun.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.EditorGoodsBean;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.FreightOptionPresenter;
import com.velvolor.app.youcun.mvp.view.FreightOptionView;
import com.velvolor.app.youcun.ui.adapter.UniversalAdapter;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:运费设置 </p>
 */
public class FreightOptionActivity extends MvpActivity implements View.OnClickListener, FreightOptionView {

    @BindView(R.id.choice_image)
    ImageView choiceImage;
    @BindView(R.id.choice_layout)
    LinearLayout choiceLayout;
    @BindView(R.id.nameEditTx)
    EditText nameEditTx;
    @BindView(R.id.order_fragment_whole_listview)
    ListView listView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.grouping_layout)
    LinearLayout groupingLayout;

    // 编辑商品数据源
    private List<EditorGoodsBean> goodsList = new ArrayList<>();
    // 默认是自定义价格
    private boolean customPrice = true;
    /**
     * Incoming extra that holds a price string; it is shown in the edit box only when no template
     * id was passed.
     */
    private String templateName;
    /**
     * Template id from the starting intent, where 0 means no template was chosen and custom price
     * mode is used.
     */
    private int goodsId;
    private UniversalAdapter<EditorGoodsBean> adapter;

    private void initListeners() {

        backLayout.setOnClickListener(this);
        groupingLayout.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void loadGoods() {
        ((FreightOptionPresenter) presenter).loadFreightOptions();
    }

    /**
     * With a template id, custom mode starts off and the input is disabled; the matching row is
     * marked later, in showGoods. Without one, a non-empty templateName is parsed as a double,
     * formatted with AppUtil.formatMoney and shown, and the checkbox and input follow customPrice.
     */
    private void initPriceInput() {
        if (goodsId != 0) {
            customPrice = false;
            choiceImage.setSelected(false);
            nameEditTx.setEnabled(false);

        } else {
            if (!TextUtils.isEmpty(templateName)) {
                nameEditTx.setText(AppUtil.formatMoney(Double.valueOf(templateName)));
            }
            choiceImage.setSelected(customPrice);
            nameEditTx.setEnabled(customPrice);
        }
        nameEditTx.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Switching to the custom row clears every template flag so that only one choice is ever
        // marked; the adapter may still be null if the templates have not arrived yet.
        choiceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!customPrice) {
                    customPrice = true;
                    nameEditTx.setEnabled(true);
                    choiceImage.setSelected(true);
                }
                for (int i = 0; i < goodsList.size(); i++) {
                    goodsList.get(i).setIsSellected(false);
                }
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The adapter is built on the first call only, and later calls just notify it of data changes.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new UniversalAdapter<EditorGoodsBean>
                    (FreightOptionActivity.this, goodsList, R.layout.freight_listview_item) {

                @Override
                public void convert(ViewHoder holder, final EditorGoodsBean bean,
                                    final int position) {
                    final ImageView choiceImageView = holder.getView(R.id.choice_image);
                    LinearLayout layout = holder.getView(R.id.layout);
                    holder.setText(R.id.nameTx, bean.getTemplateName());
                    choiceImageView.setSelected(bean.isSellected());
                    // Tapping anywhere in the row triggers the image's click handler, so the row
                    // and its checkbox behave the same.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choiceImageView.performClick();
                        }
                    });
                    choiceImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the typed price, then marks only the tapped index, e.g.
                            // tapping position 2 in a four-row list leaves only index 2 selected,
                            // and switches off custom mode.
                            nameEditTx.setText("");
                            MyLog.logWarning("myy", "=====position=======" + position);
                            for (int i = 0; i < goodsList.size(); i++) {
                                if (position == i) {

                                    goodsList.get(i).setIsSellected(true);

                                } else {
                                    goodsList.get(i).setIsSellected(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            customPrice = false;
                            nameEditTx.setEnabled(false);
                            choiceImage.setSelected(false);
                        }
                    });
                }
            };
            listView.setAdapter(adapter);

        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showGoods(List<EditorGoodsBean> goodsList0) {
        // A null or empty result is ignored and the list is not refreshed; otherwise the items are
        // appended to those already held.
        if (goodsList0 != null && !goodsList0.isEmpty()) {
            goodsList.addAll(goodsList0);
            for (int i = 0; i < goodsList.size(); i++) {
                // Marks every item whose id equals goodsId; with goodsId 0, only an item whose own
                // id is 0 would be marked.
                if (goodsList.get(i).getId() == goodsId) {
                    goodsList.get(i).setIsSellected(true);

                }
            }
            refreshList();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply another presenter.
        return newPresenter();
    }

    protected FreightOptionPresenter newPresenter() {
        return new FreightOptionPresenter(this, this);
    }

    public void hideKeyboard() {
        //先获取当前界面的视图View（若当前界面无视图，则getWindow()获取不到）
        View v = getWindow().peekDecorView();
        if (null != v) {
            //从系统服务中获取输入法管理器
            InputMethodManager inputmanger = (InputMethodManager) getSystemService
                    (INPUT_METHOD_SERVICE);
            //从输入法管理器中根据Window Token来隐藏输入法
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes without setResult, so the caller receives RESULT_CANCELED.
            case R.id.back_layout:
                finish();
                hideKeyboard();
                break;
            case R.id.grouping_layout:
                //利用intent将运费模板名称与编号返回给上一个页面
                Intent intent = new Intent();
                // Custom mode: the trimmed text must parse as a number from 0 to 999.99, e.g.
                // "12.5" passes and is returned as typed with type 0, while "1000" or "abc" shows
                // a toast and keeps the screen open.
                if (customPrice) {
                    String templateName = nameEditTx.getText().toString().trim();
                    if (!TextUtils.isEmpty(templateName)) {
                        double price;
                        try {
                            price = Double.valueOf(templateName);
                        } catch (NumberFormatException e) {
                            showToast("运费应在 0-999.99 之间");
                            return;
                        }
                        if (price > 999.99 ||
                                price < 0) {
                            showToast("运费应在 0-999.99 之间");
                            return;
                        } else {
                            intent.putExtra("templateName", templateName);
                            intent.putExtra("type", 0);
                        }
                    } else {
                        showToast("运费为空");
                        return;
                    }
                } else {
                    // Template mode: the selected item's name and id are returned with type 1; if
                    // several are flagged the last one wins, and if none is flagged the intent
                    // carries no extras yet is still returned as OK.
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (goodsList.get(i).isSellected()) {
                            intent.putExtra("templateName", goodsList.get(i).getTemplateName());
                            intent.putExtra("id", goodsList.get(i).getId());
                            intent.putExtra("type", 1);
                        }
                    }
                }
                // The result is set before finish so that it reaches the caller.
                setResult(Activity.RESULT_OK, intent);
                hideKeyboard();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freight_option_activity);
        unbinder = ButterKnife.bind(this);
        // The extras are read before initPriceInput, which depends on both, and goodsId must be
        // set before loadGoods, because showGoods uses it to mark a row.
        templateName = this.getIntent().getStringExtra("templateName");
        goodsId = this.getIntent().getIntExtra("id", 0);
        initPriceInput();
        loadGoods();
        initListeners();
    }

}
