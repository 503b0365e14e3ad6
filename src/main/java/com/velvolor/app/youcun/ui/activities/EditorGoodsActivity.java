/*
 * Runs the screen where a merchant creates a new product (productId 0) or edits an existing one,
 * and saves it through EditorGoodsPresenter. onCreate reads the intent extras and initViews wires
 * the click handlers and the eight-name parameter picker; for an edit, the presenter's
 * showGoodsInfo callback later fills the form through fillEditorData. Parameter rows and spec rows
 * are child views of addParameterLayout and addSpecLayoutTwo, each paired by index with an entry
 * in customProps or skuList and tagged with a nextRowTag value so its delete button can find it.
 * On save, submit validates the form, copies the row text into those lists with
 * syncParameterValues and syncSpecValues, and passes JSON strings to the presenter. The delivery
 * range, freight and pictures come back from other activities through onNewIntent and
 * onActivityResult.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.DetailsListBean;
import com.velvolor.app.youcun.been.EditInfoBean;
import com.velvolor.app.youcun.been.EditorCustomPropsBean;
import com.velvolor.app.youcun.been.EditorGoodsSkuListBean;
import com.velvolor.app.youcun.been.EditorProductInfoBean;
import com.velvolor.app.youcun.been.GoodsTypeBean;
import com.velvolor.app.youcun.been.ParameterBean;
import com.velvolor.app.youcun.been.ProductInfoBean;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.event.AfficheEvent;
import com.velvolor.app.youcun.event.CommodityNumberEvent;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EditorGoodsPresenter;
import com.velvolor.app.youcun.mvp.view.EditorGoodsView;
import com.velvolor.app.youcun.ui.adapter.ParameterRclerAdapter;
import com.velvolor.app.youcun.ui.widget.GoodsPopupWindow;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.ui.widget.SpaceItemDecoration;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;
import com.velvolor.app.youcun.widget.MyStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditorGoodsActivity extends MvpActivity implements View.OnClickListener, EditorGoodsView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.goodsTypeTx)
    TextView goodsTypeTx;
    @BindView(R.id.goodsTypeButton)
    TextView goodsTypeButton;
    @BindView(R.id.goodsTypeRlayout)
    RelativeLayout goodsTypeRlayout;
    @BindView(R.id.nameTx)
    TextView nameTx;
    @BindView(R.id.nameEditTx)
    EditText nameEditTx;
    @BindView(R.id.deliveryTx)
    TextView deliveryTx;
    @BindView(R.id.deliveryButton)
    TextView deliveryButton;
    @BindView(R.id.deliveryRlayout)
    RelativeLayout deliveryRlayout;
    @BindView(R.id.addParameterLayout)
    LinearLayout addParameterLayout;
    @BindView(R.id.addParameterBtn)
    LinearLayout addParameterBtn;
    @BindView(R.id.addSpecLayoutOne)
    LinearLayout addSpecLayoutOne;
    @BindView(R.id.addSpecLayoutTwo)
    LinearLayout addSpecLayoutTwo;
    @BindView(R.id.addSpecBtn)
    LinearLayout addSpecBtn;
    @BindView(R.id.sellTimeTx)
    TextView sellTimeTx;
    @BindView(R.id.sellTimeButton)
    TextView sellTimeButton;
    @BindView(R.id.sellTimeRlayout)
    RelativeLayout sellTimeRlayout;
    @BindView(R.id.freightTx)
    TextView freightTx;
    @BindView(R.id.freightButton)
    TextView freightButton;
    @BindView(R.id.freightRlayout)
    RelativeLayout freightRlayout;
    @BindView(R.id.product_profile_eTx)
    EditText productProfileETx;
    @BindView(R.id.place_of_productionETx)
    EditText placeOfProductionETx;
    @BindView(R.id.buyQuotaTx)
    EditText buyQuotaTx;
    @BindView(R.id.priceEdt)
    EditText priceEdt;
    @BindView(R.id.inventoryEdt)
    EditText inventoryEdt;
    @BindView(R.id.holdTx)
    TextView holdTx;
    @BindView(R.id.depotTx)
    TextView depotTx;
    @BindView(R.id.sellTx)
    TextView sellTx;
    @BindView(R.id.adaTwo)
    LinearLayout adaTwo;
    @BindView(R.id.pictureRlayout)
    RelativeLayout pictureRlayout;
    @BindView(R.id.carouselRlayout)
    RelativeLayout carouselRlayout;
    @BindView(R.id.detailsRlayout)
    RelativeLayout detailsRlayout;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.sellTimeImage)
    ImageView sellTimeImage;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.freightImage)
    ImageView freightImage;

    /**
     * 0 marks a new product. In that case onCreate hides the draft button and loads nothing, and
     * submit sends a null product id and a null version.
     */
    private int productId;//商品ID
    /**
     * status comes from the launching intent. The draft button saves with this value, and
     * showError uses it to choose which count event to post.
     */
    private String activityTitle, status;//商品状态：UP上架，DOWN下架
    /**
     * Kept in step by index with the children of addParameterLayout. Every add and remove path in
     * this class changes both together, and syncParameterValues relies on that pairing.
     */
    private List<EditorCustomPropsBean> customProps = new ArrayList<>();//参数List
    /**
     * In single-spec mode, entry 0 receives the page-level priceEdt and inventoryEdt values. In
     * multi-spec mode, entry i pairs with child i of addSpecLayoutTwo.
     */
    private List<EditorGoodsSkuListBean> skuList = new ArrayList<>();//规格信息List
    /**
     * Only beans loaded from the server carry an id, so rows added on this screen never put
     * anything into these two deletion lists; both lists are sent with every save.
     */
    private List<Integer> delCustomPropIds = new ArrayList<>();//删除的参数Id集合
    private List<Integer> delSkuIds = new ArrayList<>();//删除的规格Id集合
    /**
     * Only ever incremented, so a tag is never handed out twice. The tag captured by a delete
     * listener still matches its own row after earlier rows have been removed and the indices have
     * shifted.
     */
    private int nextRowTag;//参数行、规格行的标签，本页内不重复
    /**
     * Filled by showGoodsTypes; the category popup opens only once this list is non-empty.
     */
    private List<GoodsTypeBean> goodsTypes = new ArrayList<>();//商品类目
    /**
     * Pictures returned from the picker activities keep only the entries with a non-empty submit
     * URL; submit joins those URLs with commas.
     */
    private ArrayList<UpLoadFileResp> carouselPictures = new ArrayList<>();//轮播图
    private ArrayList<UpLoadFileResp> detailsPictures = new ArrayList<>();//详情图
    /**
     * Selects which inputs syncSpecValues reads: false reads the page-level price and stock into
     * skuList entry 0, true reads each row of addSpecLayoutTwo. addSpecRow also reads it to tell
     * the first switch apart from later adds.
     */
    private boolean multiSpec = false;//是否有多规格产品


    /**
     * Accumulates the fields that are sent as the product JSON. Category, delivery range, freight
     * and picture lists are set as the user picks them; the text fields are set only in submit,
     * after they pass validation.
     */
    private EditorProductInfoBean productInfo = new EditorProductInfoBean();//编辑的商品信息

    /**
     * Replaced by the loaded bean in showGoodsInfo; submit reads only its product version from it.
     */
    private EditInfoBean editInfo = new EditInfoBean();//已有的商品信息

    /**
     * Backs the suggestion chips in the recycler. Each chip's selected flag mirrors whether a
     * parameter row with the same trimmed name exists.
     */
    private List<ParameterBean> parameters = new ArrayList<>();//可选参数名的List
    private ParameterRclerAdapter parameterAdapter;


    /**
     * 删除参数，对应的name也取消选中
     */
    private void removeParameterRow(int tag, LinearLayout layout) {
        // Rows are matched by the view tag set when they were inflated, compared as strings, so
        // the row's current index is found even after other rows have gone. Example: with rows
        // tagged 0, 1 and 2, deleting tag 0 and then tag 2 finds tag 2 at index 1.
        String tagStr = String.valueOf(tag);
        int total = layout.getChildCount();
        MyLog.log("=======total=======" + total);
        for (int i = 0; i < total; i++) {
            TextView keyEdit = (TextView) layout.getChildAt(i).findViewById(R.id.keyEdit);
            String string = String.valueOf(layout.getChildAt(i).getTag());
            MyLog.logWarning("EditorGoods", "======getTag========" + string + "=====tag=========" + tag);
            if (tagStr.equals(string)) {
                // i is also the customProps index because the two lists move together; only props
                // loaded from the server have an id to record.
                if (customProps.get(i).getId() != null) {
                    delCustomPropIds.add(customProps.get(i).getId());
                }

                // Clears the selected flag of every chip whose name equals the row's trimmed key,
                // so that chip can be picked again.
                int size = parameters.size();
                for (int j = 0; j < size; j++) {
                    if (parameters.get(j).getName().equals(keyEdit.getText().toString().trim())) {
                        parameters.get(j).setSellected(false);
                        parameterAdapter.notifyDataSetChanged();
                    }
                }
                // The view and the bean are removed at the same index to keep the pairing. The
                // break is required because total and the indices are stale after the removal.
                layout.removeViewAt(i);
                customProps.remove(i);
                break;
            }
        }
    }

    /**
     * setFilters replaces any filters already on the field, so a length limit set earlier on the
     * same EditText no longer applies after this call.
     */
    private void applyEmojiFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new AppUtil.EmojiFilter()});
    }

    /**
     * 删除多规格中tag对应的一行
     */
    private void removeSpecRow(int tag, LinearLayout layout) {
        // Uses the same tag lookup as removeParameterRow, here over spec rows paired by index with
        // skuList.
        String tagStr = String.valueOf(tag);
        int total = layout.getChildCount();
        MyLog.log("=======total=======" + total);
        for (int i = 0; i < total; i++) {
            String string = String.valueOf(layout.getChildAt(i).getTag());
            MyLog.logWarning("EditorGoods", "======getTag========" + string + "=====tag=========" + tag);
            if (tagStr.equals(string)) {
                if (skuList.get(i).getId() != null) {
                    delSkuIds.add(skuList.get(i).getId());
                }
                layout.removeViewAt(i);
                skuList.remove(i);

                // When the last spec row goes, the screen drops back to single-spec input. The
                // page price and stock are cleared, and setupInputListeners appends a fresh empty
                // sku as entry 0. The caller then swaps the visible layouts.
                if (skuList.size() == 0 && skuList != null) {//没有加规格
                    multiSpec = false;
                    priceEdt.setText("");
                    inventoryEdt.setText("");
                    setupInputListeners();
                }
                break;
            }
        }
    }

    /**
     * 填充商家编辑指定商品时候信息
     */
    private void fillEditorData(EditInfoBean bean) {
        // The local productInfo is the loaded server data and shadows the field. Each
        // this.productInfo write below copies a value into the payload that submit will send.
        ProductInfoBean productInfo = bean.getProductInfo();
        bean.getProductInfo().getDetailsPictureInfo();
        MyLog.logWarning("EditorGoods", "========getSummary========" + bean.getProductInfo().getSummary());
        nameEditTx.setText(productInfo.getName());
        goodsTypeButton.setText(bean.getProductInfo().getParentCatalogName() + "  " + bean.getProductInfo().getCatalogName());
        goodsTypeButton.setTextColor(getResources().getColor(R.color.app_color_333));

        // Copying the category id here lets submit pass its category check without the user
        // picking the category again.
        this.productInfo.setCatId(bean.getProductInfo().getCatId());
        productProfileETx.setText(productInfo.getSummary());
        placeOfProductionETx.setText(productInfo.getRegion());

        //配送范围信息
        if ("UNLIMITED".equals(productInfo.getDistributionRange())) {//不限
            deliveryButton.setText("不限");
            this.productInfo.setDistributionRange("UNLIMITED");
        } else if ("DESIGNATED_AREA".equals(productInfo.getDistributionRange())) {//限定范围
            deliveryButton.setText("限定范围");
            this.productInfo.setDistributionRange("DESIGNATED_AREA");
            // Only the leading non-empty levels are copied: province alone, province with city, or
            // all three. A combination with a gap, such as no city but a county, copies nothing
            // beyond the range type.
            if (!TextUtils.isEmpty(productInfo.getProvince()) && TextUtils.isEmpty(productInfo.getCity()) && TextUtils.isEmpty(productInfo.getCounty())) {
                this.productInfo.setProvince(productInfo.getProvince());
            } else if (!TextUtils.isEmpty(productInfo.getProvince()) && !TextUtils.isEmpty(productInfo.getCity()) && TextUtils.isEmpty(productInfo.getCounty())) {
                this.productInfo.setProvince(productInfo.getProvince());
                this.productInfo.setCity(productInfo.getCity());
            } else if (!TextUtils.isEmpty(productInfo.getProvince()) && !TextUtils.isEmpty(productInfo.getCity()) && !TextUtils.isEmpty(productInfo.getCounty())) {
                this.productInfo.setProvince(productInfo.getProvince());
                this.productInfo.setCity(productInfo.getCity());
                this.productInfo.setCounty(productInfo.getCounty());
            }
        }


        //参数信息
        if (bean.getCustomProps() != null && !bean.getCustomProps().isEmpty()) {//有参数

            // Each loaded prop gets a new row and a new bean, appended to customProps. The bean
            // keeps the id and productId, so removing the row later records that id for deletion.
            for (int i = 0; i < bean.getCustomProps().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.add_parameter_item, null);
                ImageView cut = (ImageView) view.findViewById(R.id.delete);
                final EditText keyEdit = (EditText) view.findViewById(R.id.keyEdit);//属性名
                keyEdit.setFilters(new InputFilter[]{new AppUtil.EmojiFilter()});
                EditText valueEdit = (EditText) view.findViewById(R.id.valueEdit);//属性值
                keyEdit.setText(bean.getCustomProps().get(i).getPropName());
                valueEdit.setText(bean.getCustomProps().get(i).getPropValue());
                EditorCustomPropsBean customPropsb = new EditorCustomPropsBean();
                customPropsb.setId(bean.getCustomProps().get(i).getId());
                customPropsb.setProductId(bean.getCustomProps().get(i).getProductId());
                customPropsb.setPropName(bean.getCustomProps().get(i).getPropName());
                customPropsb.setPropValue(bean.getCustomProps().get(i).getPropValue());
                customProps.add(customPropsb);

                // The delete button captures the row's view tag, unique on this screen.
                final  int position = nextRowTag++;
                cut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeParameterRow(position, addParameterLayout);
                    }
                });

                view.setTag(position);
                addParameterLayout.addView(view);

                // Marks the first chip whose name exactly matches the loaded prop name as
                // selected, so the suggestion shows that this parameter is already present.
                int size = parameters.size();
                for (int j = 0; j < size; j++) {
                    if (bean.getCustomProps().get(i).getPropName().equals(parameters.get(j).getName())) {
                        parameters.get(j).setSellected(true);
                        break;
                    }
                }
                parameterAdapter.notifyDataSetChanged();

                // This relies on customProps being empty when filling starts, so that index i is
                // the bean just appended above. The watcher captures that bean as prop.
                final EditorCustomPropsBean prop = customProps.get(i);
                keyEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        //添加属性名的时候，判断是否与已输入的属性名重复，是-弹toast
                        if (!TextUtils.isEmpty(editable.toString())) {//不为空时
                            for (int i = 0; i < customProps.size(); i++) {
                                // The identity check skips this row's own bean, so the row is not
                                // flagged against itself when its name is retyped. Other rows are
                                // compared by the names last stored in their beans.
                                if (customProps.get(i) != prop && editable.toString().equals(customProps.get(i).getPropName())) {//添加的属性名已经存在
                                    showToast("参数名不能重复");
                                    keyEdit.setText("");
                                    keyEdit.setSelection(keyEdit.getText().toString().length());
                                    break;
                                }
                            }

                            prop.setPropName(editable.toString().trim());
                            int size = parameters.size();
                            for (int j = 0; j < size; j++) {
                                parameters.get(j).setSellected(false);
                            }
                            // The selected flags are rebuilt from all rows rather than toggled for
                            // one. A renamed row therefore both frees its old chip and marks the
                            // new one.
                            int total = addParameterLayout.getChildCount();
                            for (int j = 0; j < total; j++) {
                                TextView keyEdit = (TextView) addParameterLayout.getChildAt(j).findViewById(R.id.keyEdit);
                                int size1 = parameters.size();
                                for (int k = 0; k < size1; k++) {
                                    if (keyEdit.getText().toString().trim().equals(parameters.get(k).getName())) {
                                        parameters.get(k).setSellected(true);
                                        break;
                                    }
                                }
                            }
                            parameterAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // The value field gets only the emoji filter here. addParameterRow also limits the
                // value length.
                applyEmojiFilter(valueEdit);
            }
        }
        if (bean.getSkuList() != null && !bean.getSkuList().isEmpty()) {//规格List信息
            // A single sku that has a non-empty sku title is still shown as a spec row. A single
            // sku without a title goes into the page-level price and stock form.
            if (bean.getSkuList().size() == 1) {//只有一个规格
                if (!TextUtils.isEmpty(bean.getProductInfo().getSkuTitle())) {//有规格
                    fillSpecRows(bean);
                } else {
                    addSpecLayoutOne.setVisibility(View.VISIBLE);
                    addSpecLayoutTwo.setVisibility(View.GONE);
                    priceEdt.setText(String.valueOf(bean.getSkuList().get(0).getSalePrice()));
                    inventoryEdt.setText(String.valueOf(bean.getSkuList().get(0).getStock()));
                    // skuList is rebuilt to hold exactly one copy of the loaded sku. Entry 0 then
                    // carries the sku's id and version into the save, and syncSpecValues
                    // overwrites only its price and stock.
                    skuList.clear();

                    EditorGoodsSkuListBean skuListBeanOne = new EditorGoodsSkuListBean();
                    skuListBeanOne.setId(bean.getSkuList().get(0).getId());
                    skuListBeanOne.setFirstStandard(bean.getSkuList().get(0).getFirstStandard());
                    skuListBeanOne.setProductId(bean.getSkuList().get(0).getProductId());
                    skuListBeanOne.setSalePrice(bean.getSkuList().get(0).getSalePrice());
                    skuListBeanOne.setStock(bean.getSkuList().get(0).getStock());
                    skuListBeanOne.setVersion(bean.getSkuList().get(0).getVersion());
                    skuList.add(skuListBeanOne);

                    multiSpec = false;
                }
            } else {
                fillSpecRows(bean);
            }
        }

        //运费信息

        if (!TextUtils.isEmpty(bean.getProductInfo().getFreightTmplName())) {//模板运费
            freightButton.setText(bean.getProductInfo().getFreightTmplName());
            // A template name means template freight: the template id is kept and the unified
            // postage nulled. The else branch does the reverse, so at most one of the two is set
            // when submit checks for a freight choice.
            this.productInfo.setBussMouldId(productInfo.getBussMouldId());
            this.productInfo.setUnionPostage(null);
        } else {//统一运费
            freightButton.setText("统一运费");
            this.productInfo.setUnionPostage(productInfo.getUnionPostage());
            this.productInfo.setBussMouldId(null);
        }

        // The submit URLs are joined with commas and the trailing comma is dropped. Example: URLs
        // a, empty and b give "a,b". If no URL is non-empty, the payload's list is left as it was.
        if (bean.getProductInfo().getCarouselPictureInfo() != null) {
            StringBuilder carouselPictureList = new StringBuilder();
            if (bean.getProductInfo().getCarouselPictureInfo() != null) {//轮播图
                for (UpLoadFileResp item : bean.getProductInfo().getCarouselPictureInfo()) {
                    if (!TextUtils.isEmpty(item.getSubmitUrl())) {
                        carouselPictureList.append(item.getSubmitUrl());
                        carouselPictureList.append(",");
                    }
                }
                if (carouselPictureList.length() > 0) {
                    this.productInfo.setCarouselPictureList(carouselPictureList.toString().substring(0, carouselPictureList.toString().length() - 1));
                }
            }
        }

        if (bean.getProductInfo().getDetailsPictureInfo() != null) {
            StringBuilder detailsPictureList = new StringBuilder();

            if (bean.getProductInfo().getDetailsPictureInfo() != null) {//详情图
                for (UpLoadFileResp item : bean.getProductInfo().getDetailsPictureInfo()) {
                    if (!TextUtils.isEmpty(item.getSubmitUrl())) {
                        detailsPictureList.append(item.getSubmitUrl());
                        detailsPictureList.append(",");
                    }

                }
            }
            if (detailsPictureList.length() > 0) {
                this.productInfo.setDetailsPictureList(detailsPictureList.toString().substring(0, detailsPictureList.toString().length() - 1));
            }
        }

        // The picture lists that submit actually reads are replaced only when the loaded list is
        // non-empty. submit rebuilds the joined strings from them, so those strings are what is
        // finally sent.
        if (bean.getProductInfo().getCarouselPictureInfo() != null && !bean.getProductInfo().getCarouselPictureInfo().isEmpty()) {
            carouselPictures.clear();
            carouselPictures.addAll(bean.getProductInfo().getCarouselPictureInfo());
            MyLog.logWarning("EditorGoods", "========getCarouselPictureInfo=======" + bean.getProductInfo().getCarouselPictureInfo().size());
            MyLog.logWarning("EditorGoods", "========carouselPictureList===1111111111====" + carouselPictures.size());
        }

        if (bean.getProductInfo().getDetailsPictureInfo() != null && !bean.getProductInfo().getDetailsPictureInfo().isEmpty()) {
            detailsPictures.clear();
            detailsPictures.addAll(bean.getProductInfo().getDetailsPictureInfo());
        }
    }

    /**
     * 规格信息用添加按钮加和不加回填数据
     */
    private void fillSpecRows(EditInfoBean bean) {
        // Switches the form to multi-spec: one inflated row per loaded sku, each paired by index
        // with a copy in skuList that holds the sku's id and version. Clearing first drops the
        // empty entry that initViews appended.
        skuList.clear();
        addSpecLayoutOne.setVisibility(View.GONE);
        addSpecLayoutTwo.setVisibility(View.VISIBLE);
        for (int i = 0; i < bean.getSkuList().size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.add_spec_item, null);
            ImageView deleteImage = (ImageView) view.findViewById(R.id.delete);
            EditText standardEdt = (EditText) view.findViewById(R.id.standardEdt);
            EditText priceEdt = (EditText) view.findViewById(R.id.priceEdt);
            EditText inventoryEdt = (EditText) view.findViewById(R.id.inventoryEdt);
            // The tag is set before nextRowTag is advanced below, so this view's tag equals the
            // position captured by its delete listener.
            view.setTag(nextRowTag);
            addSpecLayoutTwo.addView(view);
            // Spec names are capped at 50 characters. The row's price field gets no filter or
            // watcher here, so syncSpecValues is where unusable price text is caught.
            standardEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new AppUtil.EmojiFilter()});
            standardEdt.setText(bean.getSkuList().get(i).getFirstStandard());//规格
            priceEdt.setText(String.valueOf(bean.getSkuList().get(i).getSalePrice()));//价格
            inventoryEdt.setText(String.valueOf(bean.getSkuList().get(i).getStock()));//库存
            EditorGoodsSkuListBean editorGoodsSkuListBean = new EditorGoodsSkuListBean();//原始id
            MyLog.logWarning("EditorGoods", "======getId=====" + bean.getSkuList().get(i).getId());
            editorGoodsSkuListBean.setId(bean.getSkuList().get(i).getId());
            editorGoodsSkuListBean.setFirstStandard(bean.getSkuList().get(i).getFirstStandard());
            editorGoodsSkuListBean.setProductId(bean.getSkuList().get(i).getProductId());
            editorGoodsSkuListBean.setSalePrice(bean.getSkuList().get(i).getSalePrice());
            editorGoodsSkuListBean.setStock(bean.getSkuList().get(i).getStock());
            editorGoodsSkuListBean.setVersion(bean.getSkuList().get(i).getVersion());
            skuList.add(editorGoodsSkuListBean);

             // The delete button captures the row's view tag, unique on this screen.
             final int position = nextRowTag++;
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeSpecRow(position, addSpecLayoutTwo);
                    // Once no rows remain, the single-spec inputs are shown again; removeSpecRow
                    // has already reset multiSpec and skuList.
                    if (addSpecLayoutTwo.getChildCount() == 0) {
                        addSpecLayoutOne.setVisibility(View.VISIBLE);
                        addSpecLayoutTwo.setVisibility(View.GONE);
                    }

                }
            });


            // Limits stock keys to AppConfig.NUMBER_CHARS and reports a number input type, so the
            // keyboard offers digits.
            inventoryEdt.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return AppConfig.NUMBER_CHARS;
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_NUMBER;
                }
            });
        }
        multiSpec = true;
    }

    /**
     * 添加一个参数，能自动更新recycler中是否被选中的标识
     */
    private void addParameterRow(String s) {
        // The new row's list index is the current size, so it is appended at the end of both the
        // layout and customProps; its view tag is unique on this screen.
        int tag = customProps.size();
        final EditorCustomPropsBean prop = new EditorCustomPropsBean();
        prop.setPropName(s);
        customProps.add(prop);

        // The row view is appended at the end of addParameterLayout, matching the bean just
        // appended to customProps, which keeps the index pairing.
        View v = LayoutInflater.from(this).inflate(R.layout.add_parameter_item, null);
        ImageView deleteImage = (ImageView) v.findViewById(R.id.delete);
        final EditText keyEdit = (EditText) v.findViewById(R.id.keyEdit);
        EditText valueEdit = (EditText) v.findViewById(R.id.valueEdit);
        // Names are capped at 50 characters and values at 100, and both are emoji-filtered.
        keyEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new AppUtil.EmojiFilter()});
        valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100), new AppUtil.EmojiFilter()});
        v.setTag(nextRowTag);
        addParameterLayout.addView(v);
        // The text is set before the TextWatcher is attached, so a name preset from a chip is not
        // run through the duplicate-name check.
        keyEdit.setText(prop.getPropName());

        // The tag is read before the increment, so it equals the tag set on v above.
        final int finalAddParameterInt = nextRowTag++;
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeParameterRow(finalAddParameterInt, addParameterLayout);
                MyLog.logWarning("EditorGoods", "===finalAddParameterInt======" + finalAddParameterInt);
            }
        });
        // A row created on this screen has no server id, so deleting it adds nothing to
        // delCustomPropIds.
        customProps.get(tag).setId(null);
        customProps.get(tag).setProductId(null);
        keyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Applies the same duplicate-name rejection and the same full rebuild of the chip
            // flags as the rows filled from loaded data.
            @Override
            public void afterTextChanged(Editable editable) {//自动检测参数重复，并更新选中标识
                //添加属性名的时候，判断是否与已输入的属性名重复，是-弹toast
                if (!TextUtils.isEmpty(editable.toString())) {//不为空时
                    for (int i = 0; i < customProps.size(); i++) {
                        if (customProps.get(i) != prop && editable.toString().equals(customProps.get(i).getPropName())) {//添加的属性名已经存在
                            showToast("参数名不能重复");
                            keyEdit.setText("");
                            keyEdit.setSelection(keyEdit.getText().toString().length());
                            break;
                        }
                    }
                    prop.setPropName(editable.toString().trim());
                    for (int i = 0; i < parameters.size(); i++) {
                        parameters.get(i).setSellected(false);
                    }
                    int total = addParameterLayout.getChildCount();
                    for (int i = 0; i < total; i++) {
                        TextView keyEdit = (TextView) addParameterLayout.getChildAt(i).findViewById(R.id.keyEdit);
                        for (int i1 = 0; i1 < parameters.size(); i1++) {
                            if (keyEdit.getText().toString().trim().equals(parameters.get(i1).getName())) {
                                parameters.get(i1).setSellected(true);
                                break;
                            }
                        }
                    }
                    parameterAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * This callback runs only when this existing instance is brought back with a new intent. The
     * delivery-range click starts FreightActivity, and the chosen range is read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String proStr = intent.getStringExtra("selectPro");
        String cityStr = intent.getStringExtra("selectCity");
        String disStr = intent.getStringExtra("disBeanStr");
        intent.getStringExtra("time");
        // type 1 selects unlimited and type 2 a designated area. Any other value, including a
        // missing extra (default 0), leaves the previous choice in place.
        int type = intent.getIntExtra("type", 0);
        MyLog.logWarning("EditorGoods", "=====ffffffffff====" + proStr + "====" + cityStr + "====" + disStr + "====type=====" + type);
        if (type == 1) {
            deliveryButton.setText("不限");
            productInfo.setDistributionRange("UNLIMITED");

        } else if (type == 2) {//限定范围
            deliveryButton.setText("限定范围");
            productInfo.setDistributionRange("DESIGNATED_AREA");
            // disStr holds the deepest level picked. With no province it is the province, with a
            // province but no city it is the city, and with both it is the county. Example:
            // province P, empty city and dis D store province P and city D.
            if (TextUtils.isEmpty(proStr) && TextUtils.isEmpty(cityStr) && !TextUtils.isEmpty(disStr)) {
                productInfo.setProvince(disStr);
                productInfo.setCity(null);
                productInfo.setCounty(null);
            } else if (!TextUtils.isEmpty(proStr) && TextUtils.isEmpty(cityStr) && !TextUtils.isEmpty(disStr)) {
                productInfo.setProvince(proStr);
                productInfo.setCity(disStr);
                productInfo.setCounty(null);
            } else if (!TextUtils.isEmpty(proStr) && !TextUtils.isEmpty(cityStr) && !TextUtils.isEmpty(disStr)) {
                productInfo.setProvince(proStr);
                productInfo.setCity(cityStr);
                productInfo.setCounty(disStr);
            }
        }

    }

    /**
     * 初始化页面视图
     */
    private void initViews() {
        // The title-bar back arrow and the hardware back key both go through confirmDiscard.
        commonTitleBar.setText(activityTitle);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                confirmDiscard();
            }

            @Override
            public void onRightActionClicked() {

            }
        });//返回时候再三确认
        //点击添加参数
        addParameterBtn.setOnClickListener(this);
        //点击添加规格
        addSpecBtn.setOnClickListener(this);
        freightRlayout.setOnClickListener(this);
        //商品类目点击
        goodsTypeRlayout.setOnClickListener(this);

        //配送范围的点击
        deliveryRlayout.setOnClickListener(this);

        //上下架时间按钮
        sellTimeRlayout.setOnClickListener(this);

        //保存为草稿、放入仓库或上架提交商品
        holdTx.setOnClickListener(this);
        depotTx.setOnClickListener(this);
        sellTx.setOnClickListener(this);

        //商品信息
        pictureRlayout.setOnClickListener(this);
        carouselRlayout.setOnClickListener(this);
        detailsRlayout.setOnClickListener(this);

        // multiSpec starts false, so on a new screen this sets up single-spec input and appends
        // sku entry 0. Loaded data that arrives later rebuilds skuList.
        if (!multiSpec) {//多规格为false的情况
            setupInputListeners();
        }

        //筛选参数
        initParameterList();
    }

    /**
     * Each call appends one empty sku to skuList and attaches another watcher to priceEdt. It runs
     * at setup and again whenever the last spec row is removed.
     */
    private void setupInputListeners() {
        EditorGoodsSkuListBean skuBean = new EditorGoodsSkuListBean();
        skuList.add(skuBean);
        inventoryEdt.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.NUMBER_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
        priceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //价格只能有一个小数点，小数点后最多两位，不能以"."开头，开头的0后面只能是"."
                if (priceEdt.getText().toString().contains(".")) {
                    // A second "." is rejected by dropping the newly entered text, so "1.2." becomes
                    // "1.2" and "1.|.2" becomes "1.2". A whole-text replacement drops its last
                    // character instead. Each setText here re-enters this watcher with the corrected text.
                    if (priceEdt.getText().toString().indexOf(".", priceEdt.getText().toString().indexOf(".") + 1) > 0) {
                        showToast("已经输入\".\"不能重复输入");
                        String text = priceEdt.getText().toString();
                        int cut = count < text.length() ? start : text.length() - 1;
                        int cutEnd = count < text.length() ? start + count : text.length();
                        priceEdt.setText(text.substring(0, cut) + text.substring(cutEnd));
                        priceEdt.setSelection(cut);
                        // the setText above already re-ran this watcher with the corrected text
                        return;
                    }
                }
                // More than two decimals are cut to two. Example: "3.145" becomes "3.14", with the
                // cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        priceEdt.setText(s);
                        priceEdt.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor after the dot.
                if (".".equals(s.toString().trim().substring(0))) {
                    s = "0" + s;
                    priceEdt.setText(s);
                    priceEdt.setSelection(2);
                }

                // A leading 0 followed by anything other than a dot is cut back to "0". Example:
                // "05" becomes "0"; "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    priceEdt.setText(s.subSequence(0, 1));
                    priceEdt.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The purchase limit accepts only AppConfig.NUMBER_CHARS; submit never reads this field.
        buyQuotaTx.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.NUMBER_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
        //商品标题限制在50个字以内，并过滤表情
        nameEditTx.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new AppUtil.EmojiFilter()});
        // These two fields get only emoji filtering; their length limits are enforced in submit
        // instead.
        applyEmojiFilter(productProfileETx);
        applyEmojiFilter(placeOfProductionETx);
    }

    /**
     * 请求要编辑的商品信息
     */
    private void requestProductDetail() {
        ((EditorGoodsPresenter) presenter).loadGoodsEditInfo(productId);
    }

    /**
     * 校验输入的商品信息，通过后提交
     */
    private void submit() {
        // For an edit, the product id and the version from the loaded data are sent. A new product
        // sends both as null.
        if (productId != 0) {
            productInfo.setProductId(productId);
            if (editInfo.getProductInfo() != null) {
                productInfo.setVersion(editInfo.getProductInfo().getVersion());
            }
        } else {
            productInfo.setProductId(null);
            productInfo.setVersion(null);
        }

        //商品类目，必填，未选择弹toast
        if (productInfo.getCatId() == 0) {
            // catId 0 means no category has been set, either by loaded data or by the popup. Only
            // this check sits outside the early-return chain.
            showToast("请选择商品类目");
        } else {
            //必填项，标题字数限定在5-50个字之间,标题为空，弹toast
            if (!TextUtils.isEmpty(nameEditTx.getText().toString().trim())) {
                String nameStr = nameEditTx.getText().toString().trim();
                // Length is counted on the trimmed text. Example: "  abcd " trims to 4 characters
                // and is rejected.
                if (nameStr.length() <= 50 && nameStr.length() >= 5) {
                    productInfo.setName(nameStr);
                } else {
                    showToast("商品标题应在5-50个字之间");
                    return;
                }
            } else {
                showToast("商品标题不能为空");
                return;
            }
            //商品简介：必填，字数限制在10-200个字，为空提示toast
            if (!TextUtils.isEmpty(productProfileETx.getText().toString().trim())) {
                String summary = productProfileETx.getText().toString().trim();
                // Both bounds are inclusive: 10 and 200 characters pass, 9 and 201 fail.
                if (10 <= summary.length() && summary.length() <= 200) {
                    productInfo.setSummary(summary);
                } else {
                    showToast("简介字数应在10-200之间");
                    return;
                }
            } else {
                showToast("商品简介不能为空");
                return;
            }
            //产地：不超过50个字，不能为空，为空提示toast
            if (!TextUtils.isEmpty(placeOfProductionETx.getText().toString().trim())) {
                String place = placeOfProductionETx.getText().toString().trim();
                if (place.length() <= 50) {
                    productInfo.setRegion(place);
                } else {
                    showToast("产地字数应在50字以内");
                    return;
                }
            } else {
                showToast("产地不能为空");
                return;
            }
            //配送范围：选择“不限”和“限定范围”需成功记录上次的选择
            if (TextUtils.isEmpty(productInfo.getDistributionRange())) {
                showToast("请选择配送范围");
                return;
            }
            //运费：选择“统一运费”和“模版运费”需传相应的参数
            if (productInfo.getBussMouldId() == null && productInfo.getUnionPostage() == null) {
                showToast("请选择运费");
                return;
            }
            //商品轮播图：至少1张；必填
            if (carouselPictures == null || carouselPictures.isEmpty()) {
                showToast("请选择商品轮播图");
                return;
            } else {
                // The string is joined again from carouselPictures, so picture changes made after
                // loading are what gets sent. If every entry lacks a submit URL, the save stops
                // with the same toast.
                StringBuilder carouselPictureList = new StringBuilder();
                if (carouselPictures != null) {//轮播图
                    for (UpLoadFileResp item : carouselPictures) {
                        if (!TextUtils.isEmpty(item.getSubmitUrl())) {
                            carouselPictureList.append(item.getSubmitUrl());
                            carouselPictureList.append(",");
                        }
                    }
                }
                if (TextUtils.isEmpty(carouselPictureList.toString())) {
                    showToast("请选择商品轮播图");
                    return;
                } else {
                    productInfo.setCarouselPictureList(carouselPictureList.toString().substring(0, carouselPictureList.toString().length() - 1));
                }
            }

            //商品详情，至少1张详情图，以上传为准
            if (detailsPictures == null || detailsPictures.isEmpty()) {
                showToast("请选择商品详情图");
                return;
            } else {
                StringBuilder detailsPictureList = new StringBuilder();
                if (detailsPictures != null) {//详情图
                    for (UpLoadFileResp item2 : detailsPictures) {
                        if (!TextUtils.isEmpty(item2.getSubmitUrl())) {
                            detailsPictureList.append(item2.getSubmitUrl());
                            detailsPictureList.append(",");
                        }
                    }
                }
                if (TextUtils.isEmpty(detailsPictureList.toString())) {
                    showToast("请选择商品详情图");
                    return;
                } else {
                    productInfo.setDetailsPictureList(detailsPictureList.toString().substring(0, detailsPictureList.toString().length() - 1));
                }
            }


            // The product JSON is taken here, before the parameter and spec checks; a later
            // failure only discards this string.
            String editorProductInfoStr = new Gson().toJson(productInfo);

            // This must run before the checks: the watchers store only names, and parameter values
            // reach customProps only through this sync.
            syncParameterValues();//同步参数的各个属性值
            String customPropStr = null;
            // An empty parameter list is allowed and is sent as null.
            if (!customProps.isEmpty()) {//有参数时，参数名和参数值都不能为空
                for (int i = 0; i < customProps.size(); i++) {
                    if (TextUtils.isEmpty(customProps.get(i).getPropName())) {
                        showToast("参数名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(customProps.get(i).getPropValue())) {
                        showToast("参数值不能为空");
                        return;
                    }
                }
                customPropStr = new Gson().toJson(customProps);
            }

            // syncSpecValues may stop at the first incomplete row and leave a null field there.
            // The loop below then reports that row or an earlier one.
            syncSpecValues();
            String editorGoodsSkuListStr = null;
            if (!skuList.isEmpty()) {//必填，价格和库存也必填
                int size = skuList.size();
                for (int i = 0; i < size; i++) {
                    // Spec names are required, and must differ from each other, only when there
                    // are several skus; a single sku skips both checks. Each pair is compared
                    // once. Example: specs A, B, A stop at i=0 when j=2 matches.
                    if (size > 1) {
                        if (skuList.get(i).getFirstStandard() == null) {
                            showToast("商品规格不能为空");
                            return;
                        }
                        //规格与规格相同就不能添加
                        for (int j = size - 1; j > i; j--) {
                            if (skuList.get(i).getFirstStandard().equals(skuList.get(j).getFirstStandard())) {
                                showToast("商品规格不能重复");
                                return;
                            }
                        }
                    }

                    if (skuList.get(i).getSalePrice() == null) {
                        showToast("商品价格不能为空");
                        return;
                    } else if (skuList.get(i).getSalePrice() > 9999.99 || skuList.get(i).getSalePrice() < 0.01) {
                        showToast("商品价格应在 0.01-9999.99 之间");
                        return;
                    }
                    if (skuList.get(i).getStock() == null) {
                        showToast("商品库存不能为空");
                        return;
                    }
                }
                editorGoodsSkuListStr = new Gson().toJson(skuList);

                // Both deletion lists are sent even when empty, serialised by Gson as "[]".
                String delCustomPropsStr = new Gson().toJson(delCustomPropIds);
                String delSkuIdStr = new Gson().toJson(delSkuIds);

                MyLog.logWarning("EditorGoods", "======editorProductInfoStr======" + editorProductInfoStr);
                MyLog.logWarning("EditorGoods", "======editorGoodsSkuListStr======" + editorGoodsSkuListStr);
                MyLog.logWarning("EditorGoods", "======customPropStr======" + customPropStr);
                MyLog.logWarning("EditorGoods", "======delCustomPropsStr======" + delCustomPropsStr);
                MyLog.logWarning("EditorGoods", "======delSkuIdStr======" + delSkuIdStr);
                ((EditorGoodsPresenter) presenter).saveGoods(editorProductInfoStr, editorGoodsSkuListStr, customPropStr, delSkuIdStr, delCustomPropsStr);
            } else {
                // With no sku at all, nothing is sent to the presenter.
                showToast("商品规格不能为空");
            }
        }
    }

    /**
     * 更新规格
     */
    private void syncSpecValues() {
        // Multi-spec reads row i into skuList entry i, so skuList must have an entry for every row
        // of addSpecLayoutTwo.
        if (multiSpec) {
            int total = addSpecLayoutTwo.getChildCount();
            for (int i = 0; i < total; i++) {
                EditText standardEdt = (EditText) addSpecLayoutTwo.getChildAt(i).findViewById(R.id.standardEdt);
                EditText priceEdt = (EditText) addSpecLayoutTwo.getChildAt(i).findViewById(R.id.priceEdt);
                EditText inventoryEdt = (EditText) addSpecLayoutTwo.getChildAt(i).findViewById(R.id.inventoryEdt);
                String standard = standardEdt.getText().toString().trim();
                String price = priceEdt.getText().toString().trim();
                String inventory = inventoryEdt.getText().toString().trim();

                if (!TextUtils.isEmpty(standard)) {
                    skuList.get(i).setFirstStandard(standard);
                } else {
                    skuList.get(i).setFirstStandard(null);
                }

                // Syncing stops at the first row missing a price or a valid stock and leaves that
                // field null. Rows before it are fully synced, so submit reports this row or an
                // earlier one.
                if (!TextUtils.isEmpty(price)) {
                    try {
                        skuList.get(i).setSalePrice(Double.valueOf(price));
                    } catch (NumberFormatException e) {
                        skuList.get(i).setSalePrice(null);
                        return;
                    }
                    if (!TextUtils.isEmpty(inventory)) {
                        try {
                            skuList.get(i).setStock(Integer.parseInt(inventory));
                        } catch (NumberFormatException e) {
                            skuList.get(i).setStock(null);
                            showToast("库存不合法");
                            return;
                        }
                    } else {
                        skuList.get(i).setStock(null);
                        return;
                    }
                } else {
                    skuList.get(i).setSalePrice(null);
                    return;
                }
            }
        } else {
            // Single-spec writes only into entry 0. The price text has already been shaped by the
            // page-level watcher before it is parsed.
            String price = priceEdt.getText().toString().trim();
            String inventory = inventoryEdt.getText().toString().trim();
            if (!TextUtils.isEmpty(price)) {
                skuList.get(0).setSalePrice(Double.valueOf(price));
                if (!TextUtils.isEmpty(inventory)) {
                    // A stock value too large for an int throws here; the toast is shown and the
                    // stock is cleared so submit does not save.
                    try {
                        skuList.get(0).setStock(Integer.parseInt(inventory));
                    } catch (Exception e) {
                        e.printStackTrace();
                        skuList.get(0).setStock(null);
                        showToast("库存不合法");
                    }
                } else {
                    skuList.get(0).setStock(null);
                }
            } else {
                // When the price is empty the stock is not read, so entry 0 keeps any earlier
                // stock value; submit stops on the price first.
                skuList.get(0).setSalePrice(null);
            }
        }
    }

    /**
     * 跟参数数据源中的同步值
     */
    private void syncParameterValues() {
        // Copies every row's trimmed key and value into customProps by index. Blank text becomes
        // null, so submit's emptiness checks catch it.
        int total = addParameterLayout.getChildCount();
        for (int i = 0; i < total; i++) {
            EditText keyEdit = (EditText) addParameterLayout.getChildAt(i).findViewById(R.id.keyEdit);
            EditText valueEdit = (EditText) addParameterLayout.getChildAt(i).findViewById(R.id.valueEdit);

            String keyStr = keyEdit.getText().toString().trim();//属性名
            String valueStr = valueEdit.getText().toString().trim();//属性值
            if (!TextUtils.isEmpty(keyStr)) {
                customProps.get(i).setPropName(keyStr);
            } else {
                customProps.get(i).setPropName(null);
            }
            if (!TextUtils.isEmpty(valueStr)) {
                customProps.get(i).setPropValue(valueStr);
            } else {
                customProps.get(i).setPropValue(null);
            }
        }
    }


    /**
     * 筛选参数列表
     */
    private void initParameterList() {
        // Lays the chips out in three vertical columns, with the recycler's own scrolling turned
        // off.
        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 15));
        String[] name = {"存储方式","保质期",
                "口味","包装方式","净含量","规格","商品特色","添加剂"};
        // Each name becomes an unselected chip; the parameter rows then drive the selection flags.
        for (String s : name) {//默认八个
            ParameterBean bean = new ParameterBean();
            bean.setName(s);
            parameters.add(bean);
        }
        parameterAdapter = new ParameterRclerAdapter(this, parameters);
        recyclerView.setAdapter(parameterAdapter);

        parameterAdapter.setListener(new ParameterRclerAdapter.OptionImage() {
            @Override
            public void onOptionUnselected(String name) {
                int total = addParameterLayout.getChildCount();
                for (int i = 0; i < total; i++) {
                    TextView keyEdit = (TextView) addParameterLayout.getChildAt(i).findViewById(R.id.keyEdit);
                    if (keyEdit.getText().toString().trim().equals(name)) {
                        if (customProps.get(i).getId() != null) {
                            delCustomPropIds.add(customProps.get(i).getId());
                        }
                        addParameterLayout.removeViewAt(i);
                        customProps.remove(i);
                        break;
                    }
                }
            }

            @Override
            public void onOptionSelected(String name) {
                // Selecting a chip appends a row prefilled with that name.
                addParameterRow(name);
            }
        });
    }

    /**
     * 添加规格
     */
    private void addSpecRow() {
        // In multi-spec mode, a new sku is appended at index tagTotle. On the first switch from
        // single mode, the row reuses sku 0 (tagTotle 0), carrying over any typed
        // price and stock.
        int tagTotle = 0;
        if (multiSpec) {//多规格情况下的按钮
            tagTotle = skuList.size();
            EditorGoodsSkuListBean skuListBean = new EditorGoodsSkuListBean();
            skuList.add(skuListBean);
        } else {//转换到多规格的第一行作为同步的数据源，之后的数据源添加依靠此处单规格的value值来展示
            // Makes sure entry 0 exists before it is read below, as the first row's sku.
            if (skuList.size() == 0) {
                EditorGoodsSkuListBean skuListBean = new EditorGoodsSkuListBean();
                skuList.add(skuListBean);
            }
        }

        View view = LayoutInflater.from(this).inflate(R.layout.add_spec_item, null);
        ImageView cut = (ImageView) view.findViewById(R.id.delete);
        EditText standardEdt = (EditText) view.findViewById(R.id.standardEdt);
        EditText priceEdt = (EditText) view.findViewById(R.id.priceEdt);
        EditText inventoryEdt = (EditText) view.findViewById(R.id.inventoryEdt);
        // The tag is set before nextRowTag is advanced, so it matches finalTagTotle in the delete
        // listener.
        view.setTag(nextRowTag);
        addSpecLayoutTwo.addView(view);
        standardEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new AppUtil.EmojiFilter()});
        MyLog.logWarning("EditorGoods", "======editorGoodsSkuList.size()===========" + skuList.size());
        // Carries the single-spec price and stock into the first row. From then on, syncSpecValues
        // reads them from this row instead of the page fields.
        if (!multiSpec) {//第一次加规格时候应该把单规格输入的值带过去
            if (!TextUtils.isEmpty(this.priceEdt.getText().toString().trim())) {
                priceEdt.setText(this.priceEdt.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(this.inventoryEdt.getText().toString().trim())) {
                inventoryEdt.setText(this.inventoryEdt.getText().toString().trim());
            }
        }
        // Clears productId on the sku this row stands for. In multi-spec that is the new entry; on
        // the first switch it is entry 0, which may be a loaded sku.
        skuList.get(tagTotle).setProductId(null);

        final int finalTagTotle = nextRowTag++;
        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeSpecRow(finalTagTotle, addSpecLayoutTwo);
                // Once no rows remain, the single-spec inputs are shown again.
                if (addSpecLayoutTwo.getChildCount() == 0) {
                    multiSpec = false;
                    addSpecLayoutOne.setVisibility(View.VISIBLE);
                    addSpecLayoutTwo.setVisibility(View.GONE);
                }
            }
        });
        inventoryEdt.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.NUMBER_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The three save buttons differ only in the status they set: the draft button keeps
            // the status passed in by the launcher, and the other two force DOWN or UP. Nothing is
            // sent while the network check reports the network as unavailable.
            case R.id.holdTx://草稿
                if (!NetUtil.isNetworkUnavailable()) {
                    productInfo.setStatus(status);
                    submit();
                }
                break;
            case R.id.depotTx://下架
                if (!NetUtil.isNetworkUnavailable()) {//下架
                    productInfo.setStatus("DOWN");
                    submit();
                }

                break;
            case R.id.sellTx://上架
                if (!NetUtil.isNetworkUnavailable()) {//上架
                    productInfo.setStatus("UP");
                    submit();
                }
                break;


            case R.id.goodsTypeRlayout://商品类目
                hideKeyboard();
                // The category popup opens only after showGoodsTypes has delivered categories;
                // until then the tap only hides the keyboard.
                if (goodsTypes != null && !goodsTypes.isEmpty()) {
                    GoodsPopupWindow goodsPopupWindow = new GoodsPopupWindow(EditorGoodsActivity.this, view, goodsTypes, new GoodsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionSelectedWithSub(String typeStr, String detailStr) {
                            MyLog.logWarning("EditorGoods", "======" + typeStr + "=========" + detailStr);
                            goodsTypeButton.setText(typeStr + "  " + detailStr);
                            goodsTypeButton.setTextColor(getResources().getColor(R.color.app_color_333));

                            // The chosen names are mapped back to a category id, first by matching
                            // the parent name and then the child name. If no child matches, catId
                            // keeps its previous value.
                            for (int i = 0; i < goodsTypes.size(); i++) {
                                if (typeStr.equals(goodsTypes.get(i).getName())) {

                                    List<DetailsListBean> detailList = goodsTypes.get(i).getDetailList();
                                    for (int j = 0; j < detailList.size(); j++) {
                                        if (detailStr.equals(detailList.get(j).getName())) {
                                            productInfo.setCatId(detailList.get(j).getId());
                                            break;
                                        }
                                    }
                                }
                            }
                        }


                    });
                    goodsPopupWindow.show();
                }
                break;
            case R.id.deliveryRlayout://配送范围
                Intent deliveryRangeIntent = new Intent(EditorGoodsActivity.this, FreightActivity.class);
                // The extras that describe the chosen range are read in onNewIntent.
                deliveryRangeIntent.putExtra("componentName", "com.velvolor.app.youcun.ui.activities.EditorGoodsActivity");
                startActivity(deliveryRangeIntent);
                break;
            case R.id.addParameterBtn:
                // With an empty name, the row starts blank and no chip becomes selected.
                addParameterRow("");
                break;

            case R.id.addSpecBtn://多规格情况下的按钮
                // addSpecRow reads multiSpec before it is set to true here; that is how it tells
                // the first switch from later adds.
                addSpecRow();
                addSpecLayoutOne.setVisibility(View.GONE);
                addSpecLayoutTwo.setVisibility(View.VISIBLE);
                multiSpec = true;
                break;
            case R.id.freightRlayout:
                Intent intent = new Intent(this, FreightOptionActivity.class);
                // Passes the current freight choice to the picker: the template id if set,
                // otherwise the postage as text.
                if (productInfo.getBussMouldId() != null) {
                    intent.putExtra("id", productInfo.getBussMouldId());
                } else if (productInfo.getUnionPostage() != null) {
                    intent.putExtra("templateName", String.valueOf(productInfo.getUnionPostage()));
                }
                // Request codes 101, 104 and 106 select the branches in onActivityResult; a result
                // under any other code is ignored there.
                startActivityForResult(intent, 101);
                break;
            case R.id.carouselRlayout://轮播图
                Intent carouselIntent = new Intent(this, CarouselPictureActivity.class);
                // The current carousel list is handed over as editorBeans only when there is one.
                if (!carouselPictures.isEmpty() && carouselPictures != null) {
                    carouselIntent.putParcelableArrayListExtra("editorBeans", carouselPictures);
                }
                startActivityForResult(carouselIntent, 104);
                break;
            case R.id.detailsRlayout://商品详情图
                Intent detailsPictrueIntent = new Intent(this, DetailsPictureActivity.class);
                if (detailsPictures != null && !detailsPictures.isEmpty()) {
                    detailsPictrueIntent.putParcelableArrayListExtra("editorBeans", detailsPictures);
                }
                startActivityForResult(detailsPictrueIntent, 106);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_goods_activity);
        // Binding must come before any use of the view fields below.
        unbinder = ButterKnife.bind(this);

        activityTitle = getIntent().getStringExtra("title");
        productId = getIntent().getIntExtra("productId", 0);
        status = getIntent().getStringExtra("status");
        if (productId == 0) {//商品ID为0，新增
            holdTx.setVisibility(View.GONE);
            adaTwo.setVisibility(View.VISIBLE);
        } else {//商品ID不为0，编辑
            holdTx.setVisibility(View.VISIBLE);
            adaTwo.setVisibility(View.GONE);
                // The detail request is issued before initViews. The form relies on the answer
                // being delivered after initViews has created parameterAdapter and skuList entry
                // 0.
                requestProductDetail();
        }

        MyLog.logWarning("EditorGoods", "==========" + productId);

        // Categories are loaded for both new and edited products.
        initViews();
        ((EditorGoodsPresenter) presenter).loadGoodsTypes();

    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own presenter. The casts in
        // requestProductDetail, submit and onCreate require it to be an EditorGoodsPresenter.
        return newPresenter();
    }

    protected EditorGoodsPresenter newPresenter() {
        return new EditorGoodsPresenter(this, this);
    }

    @Override
    public void showGoodsInfo(EditInfoBean bean) {
        // A null bean is ignored, and the form stays as initViews left it.
        if (bean != null) {
            editInfo = bean;
            MyLog.logWarning("EditorGoods","=======editorBeans========");
            fillEditorData(bean);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showGoodsTypes(List<GoodsTypeBean> bean) {
        if (bean != null && !bean.isEmpty()) {
            // Appended to goodsTypes, which the category popup reads on each tap.
            goodsTypes.addAll(bean);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String message) {
        // After the toast, this callback closes the screen and posts a refresh event and an
        // announcement event. For status UP or DOWN it also posts a count event carrying the
        // status given at launch.
        showToast(message);
        finish();
        EventBus.getDefault().post(new RefreshEvent(0, 0));

        postAffficheEvent();
        if ("UP".equals(status)) {
            EventBus.getDefault().post(new CommodityNumberEvent("UP"));
        } else if ("DOWN".equals(status)) {
            EventBus.getDefault().post(new CommodityNumberEvent("DOWN"));
        }
    }

    @Override
    public void showSuccess(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    public void hideKeyboard() {
        // peekDecorView returns null before the window has a decor view; in that case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of a picker, leave the current choices
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101://统一运费
                    if (data.getExtras() != null) {
                        Bundle bd = data.getExtras();
                        int selectType = bd.getInt("type");
                        String templateName = bd.getString("templateName");

                        if (selectType == 0) {//统一运费
                            // Unified postage arrives as the text of templateName and is parsed as
                            // a double. The template id is cleared, so only one freight kind is
                            // set.
                            productInfo.setUnionPostage(Double.parseDouble(templateName));
                            productInfo.setBussMouldId(null);
                            freightButton.setText("统一运费");
                        } else if (selectType == 1) {//有模版
                            productInfo.setBussMouldId(bd.getInt("id"));
                            productInfo.setUnionPostage(null);
                            freightButton.setText(templateName);
                        }
                    }
                    break;
                case 104://轮播图
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        List<UpLoadFileResp> pictures = bundle.getParcelableArrayList("carouselPictureInfos");
                        if (pictures != null && !pictures.isEmpty()) {
                            // Walking backwards lets entries be removed without skipping the one
                            // after. A missing or empty returned list keeps the previous pictures.
                            for (int i = pictures.size() - 1; i >= 0; i--) {
                                if (TextUtils.isEmpty(pictures.get(i).getSubmitUrl())) {

                                    pictures.remove(i);
                                }
                            }
                            carouselPictures.clear();
                            carouselPictures.addAll(pictures);
                        }
                    }
                    break;

                case 106://详情图
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        List<UpLoadFileResp> pictures = bundle.getParcelableArrayList("detailsPictureInfos");
                        if (pictures != null && !pictures.isEmpty()) {
                            // Applies the same filtering and replacement as the carousel branch,
                            // for the detail pictures.
                            for (int i = pictures.size() - 1; i >= 0; i--) {
                                if (TextUtils.isEmpty(pictures.get(i).getSubmitUrl())) {

                                    pictures.remove(i);
                                }
                            }
                            detailsPictures.clear();
                            detailsPictures.addAll(pictures);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * 退出编辑前弹框确认
     */
    private void confirmDiscard() {
        MyAlertDialog myAlertDialog = new MyAlertDialog(EditorGoodsActivity.this);
        myAlertDialog.showDialog("确定要放弃此次编辑吗？", "取消", "确定");
        myAlertDialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Confirming posts the announcement event before closing; cancelling leaves the
                // editor open.
                postAffficheEvent();
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so this path closes the activity only through the
        // dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                confirmDiscard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 发送更新公告通知event
     */
    private void postAffficheEvent() {
        // Posted when the user confirms a discard and from showError.
        AfficheEvent afficheEvent = new AfficheEvent();
        EventBus.getDefault().post(afficheEvent);
    }
}
