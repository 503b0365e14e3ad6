/*
 * Lets a user create a product, or edit one loaded by id, then validates the input and sends it to
 * EditorDistributionPresenter. A productId of 0 from the intent means a new product. Any other id
 * makes the presenter load it, and showDistribution then fills the form. Custom property rows in
 * addParameterLayout align by index with customProps. Sku data lives either in the fixed
 * single-spec fields, as goodsSkuList entry 0, or in one row per sku in addSpecLayoutTwo, and
 * hasSpecRows selects which. Pickers report back through onActivityResult (freight and pictures)
 * and onNewIntent (delivery range). submitForm copies the views into the beans, checks them, and
 * passes Gson JSON strings plus the ids of deleted rows to saveDistribution.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import com.velvolor.app.youcun.been.ChannelBean;
import com.velvolor.app.youcun.been.DetailsListBean;
import com.velvolor.app.youcun.been.EditorCustomPropsBean;
import com.velvolor.app.youcun.been.EditorDistributionBean;
import com.velvolor.app.youcun.been.EditorGoodsSkuListBean;
import com.velvolor.app.youcun.been.EditorProductInfoBean;
import com.velvolor.app.youcun.been.GoodsTypeBean;
import com.velvolor.app.youcun.been.ParameterBean;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.event.AfficheEvent;
import com.velvolor.app.youcun.event.CommodityNumberEvent;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EditorDistributionPresenter;
import com.velvolor.app.youcun.mvp.view.EditorDistributionView;
import com.velvolor.app.youcun.ui.adapter.ParameterRclerAdapter;
import com.velvolor.app.youcun.ui.widget.GoodsPopupWindow;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.ui.widget.MyEditView;
import com.velvolor.app.youcun.ui.widget.SpaceItemDecoration;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;
import com.velvolor.app.youcun.utils.sp.SettingUtil;
import com.velvolor.app.youcun.widget.MyStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the click handler for every tappable row and the EditorDistributionView, so the
 * presenter's results arrive in showDistribution, showGoodsTypes, showError and the other
 * overrides below.
 */
public class EditorDistributionActivity extends MvpActivity implements View.OnClickListener, EditorDistributionView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.holdTx)
    TextView holdTx;
    @BindView(R.id.goodsTypeButton)
    TextView goodsTypeButton;
    @BindView(R.id.goodsTypeRlayout)
    RelativeLayout goodsTypeRlayout;
    @BindView(R.id.nameTx)
    TextView nameTx;
    @BindView(R.id.nameEditTx)
    EditText nameEditTx;
    @BindView(R.id.deliveryButton)
    TextView deliveryButton;
    @BindView(R.id.deliveryRlayout)
    RelativeLayout deliveryRlayout;
    @BindView(R.id.addParameterLayout)
    LinearLayout addParameterLayout;
    @BindView(R.id.addParameterBtn)
    LinearLayout addParameterBtn;
    @BindView(R.id.addSpecLayoutTwo)
    LinearLayout addSpecLayoutTwo;
    @BindView(R.id.addSpecBtn)
    LinearLayout addSpecBtn;
    @BindView(R.id.sellTimeButton)
    TextView sellTimeButton;
    @BindView(R.id.sellTimeRlayout)
    RelativeLayout sellTimeRlayout;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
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
    @BindView(R.id.depotTx)
    TextView depotTx;
    @BindView(R.id.sellTx)
    TextView sellTx;
    @BindView(R.id.adaTwo)
    LinearLayout adaTwo;
    /**
     * Set from the "title" intent extra and shown in the title bar.
     */
    private String pageTitle;
    /**
     * 0 means a new product. Any other value is sent as productId with the loaded version when
     * saving.
     */
    private int productId;
    /**
     * Created in initParameterList. fillForm, the key watchers and removeCustomProp all call
     * notifyDataSetChanged on it.
     */
    private ParameterRclerAdapter parameterAdapter;
    /**
     * Replaced by the bean that showDistribution receives. submitForm reads only its version, for
     * an update.
     */
    private EditorDistributionBean distributionBean = new EditorDistributionBean();
    /**
     * Collects product-level fields from the whole screen: category, range, freight, pictures,
     * status. submitForm serializes it as the product info JSON.
     */
    private EditorProductInfoBean productInfoBean = new EditorProductInfoBean();
    /**
     * Entry i describes child i of addParameterLayout. Every add and remove touches both at the
     * same position, and syncCustomPropsFromViews relies on that.
     */
    private List<EditorCustomPropsBean> customProps = new ArrayList<>();
    /**
     * In single-spec mode only index 0 is used, fed by the fixed fields. In multi-spec mode entry
     * i belongs to child i of addSpecLayoutTwo.
     */
    private List<EditorGoodsSkuListBean> goodsSkuList = new ArrayList<>();
    /**
     * Ids of server-side property rows the user deleted, sent as a JSON array on save. Rows never
     * saved have a null id and are not recorded.
     */
    private List<Integer> delCustomPropIds = new ArrayList<>();
    /**
     * Ids of server-side skus removed by deleting a spec row, serialized alongside the sku JSON.
     */
    private List<Integer> delSkuIds = new ArrayList<>();
    /**
     * The counter only grows, so a tag captured by a delete listener still identifies its row
     * after earlier rows are removed and positions shift.
     */
    private int nextRowTag;//属性行、规格行的标签，本页内不重复
    /**
     * Filled by showGoodsTypes. The category picker opens only when this list is non-empty.
     */
    private List<GoodsTypeBean> goodsTypes = new ArrayList<>();
    /**
     * Only entries with a non-empty submitUrl end up in the comma-joined list that is sent.
     */
    private ArrayList<UpLoadFileResp> carouselPictures = new ArrayList<>();
    private ArrayList<UpLoadFileResp> detailsPictures = new ArrayList<>();
    private List<ChannelBean> channels = new ArrayList<>();
    /**
     * False means the fixed single-spec fields hold the only sku. True means addSpecLayoutTwo rows
     * are the source.
     */
    private boolean hasSpecRows = false;
    /**
     * The preset property names shown in the grid. The selected flag marks a name that some
     * property row currently uses.
     */
    private List<ParameterBean> parameters = new ArrayList<>();
    @BindView(R.id.pictureRlayout)
    RelativeLayout pictureRlayout;
    @BindView(R.id.carouselRlayout)
    RelativeLayout carouselRlayout;
    @BindView(R.id.detailsRlayout)
    RelativeLayout detailsRlayout;
    @BindView(R.id.adddistriButionSpec)
    LinearLayout adddistriButionSpec;
    @BindView(R.id.logisticsCostLayout)
    LinearLayout logisticsCostLayout;
    @BindView(R.id.logisticsCostEdt)
    MyEditView logisticsCostEdt;
    @BindView(R.id.wholesalePriceEdt)
    MyEditView wholesalePriceEdt;
    @BindView(R.id.retailPriceEdt)
    MyEditView retailPriceEdt;
    @BindView(R.id.inventoryEdts)
    EditText inventoryEdts;
    /**
     * Taken from the intent. The holdTx button saves with it, and showError uses it to choose
     * which CommodityNumberEvent to post.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are found in the content view, so binding must follow setContentView.
        setContentView(R.layout.editor_distribution_activity);
        unbinder = ButterKnife.bind(this);
        pageTitle = getIntent().getStringExtra("title");
        productId = getIntent().getIntExtra("productId", 0);
        status = getIntent().getStringExtra("status");
        // A new product hides holdTx and shows adaTwo. An existing one does the reverse and
        // requests its data.
        if (productId == 0) {//新增商品
            holdTx.setVisibility(View.GONE);
            adaTwo.setVisibility(View.VISIBLE);
        } else {
            holdTx.setVisibility(View.VISIBLE);
            adaTwo.setVisibility(View.GONE);

            // Only asks the presenter. The data comes back through showDistribution, which calls
            // fillForm.
            loadProductDetail();
        }

        MyLog.logWarning("myy", "==========" + productId);
        // Wires the clicks, creates the default single-spec sku and builds the preset grid.
        initViews();
        //判断是否显示物流成本
        toggleLogisticsCostVisibility(logisticsCostLayout);
        ((EditorDistributionPresenter) presenter).loadGoodsTypes();
    }

    /****
     *
     *  删除自定义属性
     * @param indexNo 删除那一行
     * @param view 父布局
     */
    private void removeCustomProp(int indexNo, LinearLayout view) {
        // Rows are found by tag rather than by position, because earlier removals shift positions.
        // Example: rows tagged 0, 1, 2. After deleting tag 0, tags 1 and 2 sit at 0 and 1, so
        // deleting tag 2 removes child 1 and customProps entry 1.
        int tag = indexNo;

        String tagNo = String.valueOf(tag);
        int total = view.getChildCount();
        MyLog.log("=======total=======" + total);
        for (int i = 0; i < total; i++) {
            // The key text is read before the row goes, so the preset with the same trimmed name
            // can be unmarked.
            TextView keyEdit = (TextView) view.getChildAt(i).findViewById(R.id.keyEdit);
            String childTag = String.valueOf(view.getChildAt(i).getTag());
            MyLog.logWarning("myy", "======getTag========" + childTag + "=====tag=========" + tag);
            if (tagNo.equals(childTag)) {
                // Only a prop loaded from the server has an id. Recording it lets the save request
                // delete it.
                if (customProps.get(i).getId() != null) {
                    delCustomPropIds.add(customProps.get(i).getId());
                }

                // Unmarking the matching preset lets the user pick that name from the grid again.
                for (int j = 0; j < parameters.size(); j++) {
                    if (parameters.get(j).getName().equals(keyEdit.getText().toString().trim())) {
                        parameters.get(j).setSellected(false);
                        parameterAdapter.notifyDataSetChanged();
                    }
                }

                // The view and its list entry are removed at the same index to keep them aligned.
                // The break is valid because tags are unique.
                view.removeViewAt(i);

                customProps.remove(i);
                break;
            }
        }
    }


    //    过滤表情
    private void applyEmojiFilter(EditText editText) {
        // setFilters replaces the whole filter array. Calling this on a field that had a
        // LengthFilter would drop that limit.
        editText.setFilters(new InputFilter[]{new AppUtil.EmojiFilter()});
    }


    /****
     * 显示物流成本
     * @param layout 整个布局
     */
    private void toggleLogisticsCostVisibility(LinearLayout layout) {
        // The cost fields show only when a channel code is stored. submitForm uses the same test
        // to decide whether postage is required.
        String codes = SettingUtil.getChannelsCode();
        if (!TextUtils.isEmpty(codes)) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /***
     * 删除多规格
     * @param indexNo 删除哪一行
     * @param parentView 父布局
     */
    private void removeSpecRow(int indexNo, LinearLayout parentView) {
        // Finds the row by its tag, as removeCustomProp does, so a delete button still works after
        // other rows were removed.
        int position = indexNo;
        String tagNo = String.valueOf(position);
        int total = parentView.getChildCount();
        MyLog.log("=======total=======" + total);
        for (int i = 0; i < total; i++) {
            String childTag = String.valueOf(parentView.getChildAt(i).getTag());
            MyLog.logWarning("myy", "======getTag========" + childTag + "=====tag=========" + position);
            if (tagNo.equals(childTag)) {

                // Skus loaded from the server carry an id, which is queued so the save request
                // deletes them.
                if (goodsSkuList.get(i).getId() != null) {
                    delSkuIds.add(goodsSkuList.get(i).getId());
                }
                parentView.removeViewAt(i);


                goodsSkuList.remove(i);
                // Once the last sku is removed, the fixed fields are cleared and initDefaultSpec
                // adds a fresh empty sku at index 0. Single-spec mode then has an entry to sync
                // into.
                if (goodsSkuList.size() == 0 && goodsSkuList != null) {
                    hasSpecRows = false;
                    logisticsCostEdt.setText("");
                    wholesalePriceEdt.setText("");
                    retailPriceEdt.setText("");
                    inventoryEdts.setText("");

                    initDefaultSpec();
                }
                break;
            }
        }
    }

    /**
     * 填充商品信息
     *
     * @param distributionBean
     */

    private void fillForm(EditorDistributionBean distributionBean) {
        // Copies a loaded product into the widgets and into productInfoBean. The preset grid must
        // already exist, because matching names are marked in parameters.
        nameEditTx.setText(distributionBean.getName());
        // The label is the parent category name, two spaces, then the category name.
        goodsTypeButton.setText(distributionBean.getParentCatalogName() + "  " + distributionBean.getCatalogName());
        goodsTypeButton.setTextColor(getResources().getColor(R.color.app_color_333));
        // Copying catId lets submitForm's category check pass without picking the category again.
        productInfoBean.setCatId(distributionBean.getCatId());
        productProfileETx.setText(distributionBean.getSummary());
        placeOfProductionETx.setText(distributionBean.getRegion());

        // Only the UNLIMITED and DESIGNATED_AREA values set a range. Any other value leaves it
        // empty, and saving then asks for one.
        if ("UNLIMITED".equals(distributionBean.getDistributionRange())) {
            deliveryButton.setText("不限");
            productInfoBean.setDistributionRange("UNLIMITED");
        } else if ("DESIGNATED_AREA".equals(distributionBean.getDistributionRange())) {
            deliveryButton.setText("限定范围");
            productInfoBean.setDistributionRange("DESIGNATED_AREA");
            // Only three shapes are copied: province alone, province and city, or all three.
            // Example: province set, city empty, county set matches none of them, so nothing is
            // copied.
            if (!TextUtils.isEmpty(distributionBean.getProvince()) && TextUtils.isEmpty(distributionBean.getCity()) && TextUtils.isEmpty(distributionBean.getCounty())) {
                productInfoBean.setProvince(distributionBean.getProvince());
            } else if (!TextUtils.isEmpty(distributionBean.getProvince()) && !TextUtils.isEmpty(distributionBean.getCity()) && TextUtils.isEmpty(distributionBean.getCounty())) {
                productInfoBean.setProvince(distributionBean.getProvince());
                productInfoBean.setCity(distributionBean.getCity());
            } else if (!TextUtils.isEmpty(distributionBean.getProvince()) && !TextUtils.isEmpty(distributionBean.getCity()) && !TextUtils.isEmpty(distributionBean.getCounty())) {
                productInfoBean.setProvince(distributionBean.getProvince());
                productInfoBean.setCity(distributionBean.getCity());
                productInfoBean.setCounty(distributionBean.getCounty());
            }
        }


        // Each server property becomes a row with a tag unique on this screen. The row is appended
        // to customProps at the same position as in the layout.
        if (distributionBean.getPropList() != null && !distributionBean.getPropList().isEmpty()) {
            for (int i = 0; i < distributionBean.getPropList().size(); i++) {

                // Inflated without a parent, so the row is attached by addView below at the end of
                // the layout.
                final View newParameter = LayoutInflater.from(this).inflate(R.layout.add_parameter_item, null);
                ImageView deleteImage = (ImageView) newParameter.findViewById(R.id.delete);


                final EditText keyEdit = (EditText) newParameter.findViewById(R.id.keyEdit);
                EditText valueEdit = (EditText) newParameter.findViewById(R.id.valueEdit);
                // Loaded keys get only the emoji filter, without the 50-character limit that
                // addCustomProp applies.
                keyEdit.setFilters(new InputFilter[]{new AppUtil.EmojiFilter()});

                keyEdit.setText(distributionBean.getPropList().get(i).getPropName());
                valueEdit.setText(distributionBean.getPropList().get(i).getPropValue());
                EditorCustomPropsBean customPropsBean = new EditorCustomPropsBean();

                customPropsBean.setId(distributionBean.getPropList().get(i).getId());
                customPropsBean.setProductId(distributionBean.getPropList().get(i).getProductId());
                customPropsBean.setPropName(distributionBean.getPropList().get(i).getPropName());
                customPropsBean.setPropValue(distributionBean.getPropList().get(i).getPropValue());

                // Appended before the view is added, so the list and the layout grow at the same
                // index.
                customProps.add(customPropsBean);


                final int finalI = nextRowTag++;
                deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        removeCustomProp(finalI, addParameterLayout);

                    }
                });

                newParameter.setTag(finalI);
                addParameterLayout.addView(newParameter);

                // Marks the preset whose name equals this prop's name, so the grid shows it as
                // taken.
                for (int j = 0; j < parameters.size(); j++) {
                    if (distributionBean.getPropList().get(i).getPropName().equals(parameters.get(j).getName())) {
                        parameters.get(j).setSellected(true);
                        break;
                    }
                }
                parameterAdapter.notifyDataSetChanged();


                // Rejects a key that equals a preset already used by some row, then recomputes
                // every preset's flag from the current row texts.
                keyEdit.addTextChangedListener(new TextWatcher() {
                    String preStr;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Saved so a rejected edit can be reverted to the text it had before.
                        preStr = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String str = editable.toString();
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        for (int j = 0; j < parameters.size(); j++) {

                            // Compares the untrimmed text. The rebuild below compares trimmed
                            // text.
                            if (str.equals(parameters.get(j).getName()) && parameters.get(j).isSellected()) {
                                showToast("参数名不能重复");

                                // setText fires this watcher again with the restored text, and the
                                // cursor is then moved to the end.
                                keyEdit.setText(preStr);
                                keyEdit.setSelection(keyEdit.getText().toString().length());
                                break;
                            }
                        }


                        // All flags are cleared, then set again from every row's key. Renaming a
                        // row away from a preset name frees that preset.
                        for (int j = 0; j < parameters.size(); j++) {
                            parameters.get(j).setSellected(false);
                        }

                        int total = addParameterLayout.getChildCount();
                        for (int j = 0; j < total; j++) {


                            TextView keyEdit = (TextView) addParameterLayout.getChildAt(j).findViewById(R.id.keyEdit);

                            for (int i = 0; i < parameters.size(); i++) {

                                if (keyEdit.getText().toString().trim().equals(parameters.get(i).getName())) {
                                    parameters.get(i).setSellected(true);
                                    break;
                                }
                            }

                        }
                        parameterAdapter.notifyDataSetChanged();

                    }
                });

                applyEmojiFilter(valueEdit);
            }
        }


        // Example: one sku with an empty skuTitle uses the fixed fields. One sku with a non-empty
        // title, or two or more skus, becomes spec rows.
        if (distributionBean.getSkuList() != null && !distributionBean.getSkuList().isEmpty()) {
            if (distributionBean.getSkuList().size() == 1) {
                if (TextUtils.isEmpty(distributionBean.getSkuTitle())) {
                    adddistriButionSpec.setVisibility(View.VISIBLE);
                    addSpecLayoutTwo.setVisibility(View.GONE);
                    //判断是否显示物流成本
                    toggleLogisticsCostVisibility(logisticsCostLayout);

                    // The fixed fields show the stored values. syncSpecRowsFromViews reads them
                    // back on save.
                    logisticsCostEdt.setText(String.valueOf(distributionBean.getSkuList().get(0).getPostage()));
                    wholesalePriceEdt.setText(String.valueOf(distributionBean.getSkuList().get(0).getWholesalePrice()));
                    retailPriceEdt.setText(String.valueOf(distributionBean.getSkuList().get(0).getSalePrice()));
                    inventoryEdts.setText(String.valueOf(distributionBean.getSkuList().get(0).getStock()));

                    // The default sku from initDefaultSpec is replaced by a copy that keeps the
                    // server id and version, so the save updates that sku.
                    goodsSkuList.clear();
                    EditorGoodsSkuListBean skuListBean = new EditorGoodsSkuListBean();
                    skuListBean.setId(distributionBean.getSkuList().get(0).getId());
                    skuListBean.setFirstStandard(distributionBean.getSkuList().get(0).getFirstStandard());
                    skuListBean.setProductId(distributionBean.getSkuList().get(0).getProductId());
                    skuListBean.setPostage(distributionBean.getSkuList().get(0).getPostage());
                    skuListBean.setWholesalePrice(distributionBean.getSkuList().get(0).getWholesalePrice());
                    skuListBean.setSalePrice(distributionBean.getSkuList().get(0).getSalePrice());
                    skuListBean.setStock(distributionBean.getSkuList().get(0).getStock());
                    skuListBean.setVersion(distributionBean.getSkuList().get(0).getVersion());

                    goodsSkuList.add(skuListBean);

                    hasSpecRows = false;

                } else {
                    fillSpecRows(distributionBean);
                }
            } else {
                fillSpecRows(distributionBean);
            }
        }

        // Exactly one freight source stays set: a template id when a template name exists,
        // otherwise the unified postage. submitForm requires at least one of them to be non-null.
        if (!TextUtils.isEmpty(distributionBean.getFreightTmplName())) {
            freightButton.setText(distributionBean.getFreightTmplName());
            productInfoBean.setBussMouldId(distributionBean.getBussMouldId());
            productInfoBean.setUnionPostage(null);
        } else {
            freightButton.setText("统一运费");
            productInfoBean.setUnionPostage(distributionBean.getUnionPostage());
            productInfoBean.setBussMouldId(null);
        }
        // Example: submitUrls "a", "" and "b" build "a,b,", and the substring drops the last comma
        // to give "a,b". submitForm rebuilds this from carouselPictures anyway.
        if (distributionBean.getCarouselPictureInfo() != null) {
            StringBuilder sb = new StringBuilder();
            for (UpLoadFileResp resp : distributionBean.getCarouselPictureInfo()) {
                if (!TextUtils.isEmpty(resp.getSubmitUrl())) {
                    sb.append(resp.getSubmitUrl()).append(",");
                }

            }
            if (sb.length() > 0) {
                String carouselPicture = sb.toString().substring(0, sb.toString().length() - 1);
                productInfoBean.setCarouselPictureList(carouselPicture);
            }
        }
        if (distributionBean.getDetailsPictureInfo() != null) {
            StringBuilder sb = new StringBuilder();
            for (UpLoadFileResp resp : distributionBean.getDetailsPictureInfo()) {
                if (!TextUtils.isEmpty(resp.getSubmitUrl())) {
                    sb.append(resp.getSubmitUrl()).append(",");
                }

            }
            if (sb.length() > 0) {
                String carouselPicture = sb.toString().substring(0, sb.toString().length() - 1);
                productInfoBean.setDetailsPictureList(carouselPicture);
            }
        }

        // The lists are copied so the picture activities can be opened with the current pictures
        // and so submitForm can check them.
        if (distributionBean.getCarouselPictureInfo() != null && !distributionBean.getCarouselPictureInfo().isEmpty()) {


            carouselPictures.clear();
            carouselPictures.addAll(distributionBean.getCarouselPictureInfo());

            MyLog.logWarning("myy", "========getCarouselPictureInfo=======" + distributionBean.getCarouselPictureInfo().size());
            MyLog.logWarning("myy", "========carouselPictureList===1111111111====" + carouselPictures.size());
        }

        if (distributionBean.getDetailsPictureInfo() != null && !distributionBean.getDetailsPictureInfo().isEmpty()) {


            detailsPictures.clear();
            detailsPictures.addAll(distributionBean.getDetailsPictureInfo());
        }
    }

    /**
     * Switches the form to multi-spec mode and builds one row per loaded sku. Each row is added to
     * addSpecLayoutTwo and to goodsSkuList in the same order.
     */
    private void fillSpecRows(EditorDistributionBean distributionBean) {

        goodsSkuList.clear();
        adddistriButionSpec.setVisibility(View.GONE);
        addSpecLayoutTwo.setVisibility(View.VISIBLE);
        for (int i = 0; i < distributionBean.getSkuList().size(); i++) {

            final View view = LayoutInflater.from(this).inflate(R.layout.add_spec_distribution_item, null);

            ImageView deleteImage = (ImageView) view.findViewById(R.id.delete);
            final EditText standardEdt = (EditText) view.findViewById(R.id.standardEdt);
            // These locals shadow the activity fields of the same name and refer to this row's own
            // widgets.
            LinearLayout logisticCostLayout = (LinearLayout) view.findViewById(R.id.logisticsCostLayout);
            final EditText logisticsCostEdt = (EditText) view.findViewById(R.id.logisticsCostEdt);
            final EditText wholesalePriceEdt = (EditText) view.findViewById(R.id.wholesalePriceEdt);
            final EditText retailPriceEdt = (EditText) view.findViewById(R.id.retailPriceEdt);
            final EditText inventoryEdt = (EditText) view.findViewById(R.id.inventoryEdt);

            // The tag lets this row's delete button find the row again after earlier rows are
            // removed.
            final int finalI = nextRowTag++;
            view.setTag(finalI);

            addSpecLayoutTwo.addView(view);
            //判断是否显示物流成本
            toggleLogisticsCostVisibility(logisticCostLayout);
            // Spec names are limited to 20 characters and emoji are blocked.
            standardEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new AppUtil.EmojiFilter()});

            standardEdt.setText(distributionBean.getSkuList().get(i).getFirstStandard());
            logisticsCostEdt.setText(String.valueOf(distributionBean.getSkuList().get(i).getPostage()));
            wholesalePriceEdt.setText(String.valueOf(distributionBean.getSkuList().get(i).getWholesalePrice()));
            retailPriceEdt.setText(String.valueOf(distributionBean.getSkuList().get(i).getSalePrice()));
            inventoryEdt.setText(String.valueOf(distributionBean.getSkuList().get(i).getStock()));
            EditorGoodsSkuListBean skuListBean = new EditorGoodsSkuListBean();
            MyLog.logWarning("myy", "======getId=====" + distributionBean.getSkuList().get(i).getId());
            skuListBean.setId(distributionBean.getSkuList().get(i).getId());
            skuListBean.setFirstStandard(distributionBean.getSkuList().get(i).getFirstStandard());
            skuListBean.setProductId(distributionBean.getSkuList().get(i).getProductId());
            skuListBean.setPostage(distributionBean.getSkuList().get(0).getPostage());
            skuListBean.setWholesalePrice(distributionBean.getSkuList().get(0).getWholesalePrice());
            skuListBean.setSalePrice(distributionBean.getSkuList().get(i).getSalePrice());
            skuListBean.setStock(distributionBean.getSkuList().get(i).getStock());
            skuListBean.setVersion(distributionBean.getSkuList().get(i).getVersion());
            goodsSkuList.add(skuListBean);
            // When removeSpecRow empties the list it has already reset hasSpecRows and created the
            // default sku. This listener only swaps which section is visible.
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    removeSpecRow(finalI, addSpecLayoutTwo);
                    if (addSpecLayoutTwo.getChildCount() == 0) {
                        adddistriButionSpec.setVisibility(View.VISIBLE);
                        addSpecLayoutTwo.setVisibility(View.GONE);
                    }
                }
            });

            // The stock field accepts only AppConfig.NUMBER_CHARS and shows a numeric keyboard.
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
        // Set after every row exists. syncSpecRowsFromViews now reads addSpecLayoutTwo.
        hasSpecRows = true;
    }

    /***
     * 添加自定义属性
     * @param parameter 自定义属性名
     */

    private void addCustomProp(String parameter) {

        // The new entry's index is the list size before adding; the row tag is unique on this screen.
        int i = customProps.size();
        EditorCustomPropsBean bean = new EditorCustomPropsBean();
        bean.setPropName(parameter);
        customProps.add(bean);
        // Adds one property row, either blank from the add button or prefilled with a preset name
        // from the grid.
        final View newParameter = LayoutInflater.from(this).inflate(R.layout.add_parameter_item, null);
        ImageView deleteImage = (ImageView) newParameter.findViewById(R.id.delete);
        final EditText keyEdit = (EditText) newParameter.findViewById(R.id.keyEdit);
        EditText valueEdit = (EditText) newParameter.findViewById(R.id.valueEdit);

        final int finalI = nextRowTag++;
        newParameter.setTag(finalI);
        addParameterLayout.addView(newParameter);
        // Names are capped at 50 characters and values at 100, and emoji are blocked in both.
        keyEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new AppUtil.EmojiFilter()});
        valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100), new AppUtil.EmojiFilter()});
        // The text is set before the watcher is attached, so a preset name does not trip the
        // duplicate check against its own just-selected flag.
        keyEdit.setText(bean.getPropName());

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeCustomProp(finalI, addParameterLayout);
                MyLog.logWarning("myy", "===finalAddParameterInt======" + finalI);
            }
        });

        // A null id and productId mark the prop as new for the server.
        customProps.get(i).setId(null);
        customProps.get(i).setProductId(null);


        // Applies the same duplicate rule and flag rebuild as the watcher that fillForm attaches
        // to loaded rows.
        keyEdit.addTextChangedListener(new TextWatcher() {
            String preStr;

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                preStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                // Read once per change and used by the flag rebuild below.
                int total = addParameterLayout.getChildCount();
                for (int j = 0; j < parameters.size(); j++) {

                    if (str.equals(parameters.get(j).getName()) && parameters.get(j).isSellected()) {
                        showToast("参数名不能重复");

                        keyEdit.setText(preStr);
                        keyEdit.setSelection(keyEdit.getText().toString().length());
                        break;
                    }
                }

                for (int j = 0; j < parameters.size(); j++) {
                    parameters.get(j).setSellected(false);
                }

                for (int j = 0; j < total; j++) {


                    TextView keyEdit = (TextView) addParameterLayout.getChildAt(j).findViewById(R.id.keyEdit);

                    for (int i = 0; i < parameters.size(); i++) {

                        if (keyEdit.getText().toString().trim().equals(parameters.get(i).getName())) {
                            parameters.get(i).setSellected(true);
                            break;
                        }
                    }

                }


                parameterAdapter.notifyDataSetChanged();
            }
        });

    }

    /****
     * 初始化布局
     */
    private void initViews() {
        commonTitleBar.setText(pageTitle);
        // The title bar's back action asks for confirmation, just like the hardware back key in
        // onKeyDown.
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                confirmExit();
            }

            @Override
            public void onRightActionClicked() {

            }
        });

//      添加参数
        addParameterBtn.setOnClickListener(this);
//       添加规格
        addSpecBtn.setOnClickListener(this);
//        选择运费
        freightRlayout.setOnClickListener(this);
//        选择商品类目
        goodsTypeRlayout.setOnClickListener(this);
//        配送范围
        deliveryRlayout.setOnClickListener(this);
//       开售时间
        sellTimeRlayout.setOnClickListener(this);
        holdTx.setOnClickListener(this);
        depotTx.setOnClickListener(this);
        sellTx.setOnClickListener(this);

        pictureRlayout.setOnClickListener(this);
        carouselRlayout.setOnClickListener(this);
//        商品详情
        detailsRlayout.setOnClickListener(this);


        // Creates the single-spec sku at index 0 and installs the input restrictions on the fixed
        // fields.
        if (!hasSpecRows) {
            initDefaultSpec();
        }

        // The grid must exist before fillForm runs, because fillForm marks presets and notifies
        // parameterAdapter.
        initParameterList();

    }

    /***
     * 初始化默认的规格选项
     */
    private void initDefaultSpec() {
        // Appends one empty sku. It is called from initViews, and from removeSpecRow when the last
        // spec row is deleted.
        EditorGoodsSkuListBean bean = new EditorGoodsSkuListBean();
        goodsSkuList.add(bean);

        inventoryEdts.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.NUMBER_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

        // The purchase quota field accepts only the same number characters as stock.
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
        // Product titles are capped at 50 characters, which matches the upper bound checked in
        // submitForm.
        nameEditTx.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new AppUtil.EmojiFilter()});

        applyEmojiFilter(productProfileETx);
        applyEmojiFilter(placeOfProductionETx);
    }

    /***
     * 加载商品信息
     */
    private void loadProductDetail() {
        ((EditorDistributionPresenter) presenter).loadDistribution(productId);
    }


    /***
     * 提交数据
     */
    private void submitForm() {
        // Reset so a save with no properties sends null, not the JSON from an earlier attempt.
        customPropsJson = null;
        // An update sends the id and the version from the loaded bean. A new product sends null
        // for both.
        if (productId != 0) {
            productInfoBean.setProductId(productId);
            productInfoBean.setVersion(distributionBean.getVersion());
        } else {
            productInfoBean.setProductId(null);
            productInfoBean.setVersion(null);
        }

        // A catId of 0 means no category has been picked, either from the loaded data or from the
        // picker.
        if (productInfoBean.getCatId() == 0) {
            showToast("请选择商品类目");
            return;
        }

        if (TextUtils.isEmpty(nameEditTx.getText().toString().trim())) {
            showToast("商品标题不能为空");
            return;
        }

        String name = nameEditTx.getText().toString().trim();
        // The bounds apply to trimmed text. Example: a 4-character title is rejected, and 5 to 50
        // characters pass.
        if (name.length() > 50 || name.length() < 5) {
            showToast("商品标题应在5-50个字之间");
            return;
        }
        productInfoBean.setName(name);

        if (TextUtils.isEmpty(productProfileETx.getText().toString().trim())) {
            showToast("商品简介不能为空");
            return;
        }

        String summary = productProfileETx.getText().toString().trim();
        // Example: a 9-character summary fails, and 10 to 200 characters pass.
        if (10 > summary.length() || summary.length() > 200) {

            showToast("简介字数应在10-200之间");
            return;
        }

        productInfoBean.setSummary(summary);

        if (TextUtils.isEmpty(placeOfProductionETx.getText().toString().trim())) {
            showToast("产地不能为空");
            return;
        }

        if (placeOfProductionETx.getText().toString().trim().length() > 50) {
            showToast("产地字数应在50字以内");
            return;
        }

        productInfoBean.setRegion(placeOfProductionETx.getText().toString().trim());

        if (TextUtils.isEmpty(productInfoBean.getDistributionRange())) {
            showToast("请选择配送范围");
            return;
        }
        // Passes when either a freight template id or a unified postage has been set, by fillForm
        // or by onActivityResult.
        if (productInfoBean.getBussMouldId() == null && productInfoBean.getUnionPostage() == null) {
            showToast("请选择运费");
            return;
        }


        if (carouselPictures == null || carouselPictures.isEmpty()) {
            showToast("请选择商品轮播图");
            return;
        }


        // Skips empty submitUrls. If every entry is empty the builder stays empty and the user is
        // asked to pick again.
        StringBuilder sb1 = new StringBuilder();
        for (UpLoadFileResp resp : carouselPictures) {
            if (!TextUtils.isEmpty(resp.getSubmitUrl())) {
                sb1.append(resp.getSubmitUrl()).append(",");
            }
        }
        if (TextUtils.isEmpty(sb1.toString())) {
            showToast("请选择商品轮播图");
            return;
        }
        // Drops the trailing comma. Example: "a,b," becomes "a,b".
        String concat = sb1.toString().substring(0, sb1.toString().length() - 1);

        productInfoBean.setCarouselPictureList(concat);


        if (detailsPictures == null || detailsPictures.isEmpty()) {
            showToast("请选择商品详情图");
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        for (UpLoadFileResp resp : detailsPictures) {
            if (!TextUtils.isEmpty(resp.getSubmitUrl())) {
                sb2.append(resp.getSubmitUrl()).append(",");
            }
        }
        if (TextUtils.isEmpty(sb2.toString())) {
            showToast("请选择商品详情图");
            return;
        }

        String concat2 = sb2.toString().substring(0, sb2.toString().length() - 1);
        productInfoBean.setDetailsPictureList(concat2);


        // Runs before the checks so they see the current row text rather than values captured when
        // the rows were made.
        syncCustomPropsFromViews();

        if (!customProps.isEmpty()) {

            for (int i = 0; i < customProps.size(); i++) {
                // Every row needs both a name and a value. syncCustomPropsFromViews stores null
                // for blank text.
                if (TextUtils.isEmpty(customProps.get(i).getPropName())) {
                    showToast("参数名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(customProps.get(i).getPropValue())) {
                    showToast("参数值不能为空");
                    return;
                }
            }
            customPropsJson = (new Gson()).toJson(customProps);
        }


        // Pulls the sku values from the fixed fields or from the spec rows, depending on
        // hasSpecRows.
        syncSpecRowsFromViews();


        if (!goodsSkuList.isEmpty()) {

            int total = goodsSkuList.size();
            for (int i = 0; i < total; i++) {
                // Spec names are required and must be unique only when there is more than one sku.
                // Example: names "A", "B", "A" fail at i=0, j=2.
                if (total > 1) {
                    if (goodsSkuList.get(i).getFirstStandard() == null) {
                        showToast("商品规格不能为空");
                        return;
                    }
                    for (int j = total - 1; j > i; j--) {
                        if (goodsSkuList.get(i).getFirstStandard().equals(goodsSkuList.get(j).getFirstStandard())) {

                            showToast("商品规格不能重复");
                            return;
                        }
                    }
                }
                // Postage is required, and must lie within 0 to 999.99, only when a channel code
                // is stored. The cost fields are visible under the same condition.
                if (!TextUtils.isEmpty(SettingUtil.getChannelsCode())) {
                    if (goodsSkuList.get(i).getPostage() == null) {
                        showToast("物流费用不能为空");
                        return;
                    }
                    if (goodsSkuList.get(i).getPostage() > 999.99 || goodsSkuList.get(i).getPostage() < 0.00) {
                        showToast("物流费用应在 0-999.99 之间");
                        return;
                    }
                }
                if (goodsSkuList.get(i).getWholesalePrice() == null) {
                    showToast("批发价格不能为空");
                    return;
                }

                // Both prices must lie within 0.01 to 9999.99, and wholesale may not exceed
                // retail. Example: wholesale 12.5 with retail 10 is rejected.
                if (goodsSkuList.get(i).getWholesalePrice() > 9999.99 || goodsSkuList.get(i).getWholesalePrice() < 0.01) {

                    showToast("批发价格应在 0.01-9999.99 之间");
                    return;
                }

                if (goodsSkuList.get(i).getSalePrice() == null) {
                    showToast("零售价格不能为空");
                    return;
                }
                if (goodsSkuList.get(i).getSalePrice() > 9999.99 || goodsSkuList.get(i).getSalePrice() < 0.01) {

                    showToast("零售价格应在 0.01-9999.99 之间");
                    return;
                }

                if (goodsSkuList.get(i).getWholesalePrice() > goodsSkuList.get(i).getSalePrice()) {

                    showToast("批发价格不能大于零售价格");
                    return;
                }

                // Stock must be present. It has no range check here.
                if (goodsSkuList.get(i).getStock() == null) {
                    showToast("商品库存不能为空");
                    return;
                }
            }


            // The deletion lists are serialized even when empty. Gson writes an empty list as
            // "[]".
            goodsSkuListJson = (new Gson()).toJson(goodsSkuList);
            delCustomPropsJson = (new Gson()).toJson(delCustomPropIds);
            delSkuIdsJson = (new Gson()).toJson(delSkuIds);
            MyLog.logWarning("myy", "======editorGoodsSkuListStr======" + goodsSkuListJson);
            MyLog.logWarning("myy", "======customPropStr======" + customPropsJson);
            MyLog.logWarning("myy", "======delCustomPropsStr======" + delCustomPropsJson);
            MyLog.logWarning("myy", "======delSkuIdStr======" + delSkuIdsJson);

        } else {
            showToast("商品规格不能为空");
            return;
        }


        // Serialized last, after the status, category, name, summary, region and picture fields
        // have all been set above.
        productInfoJson = (new Gson()).toJson(productInfoBean);
        MyLog.logWarning("myy", "======editorProductInfoStr======" + productInfoJson);
        ((EditorDistributionPresenter) presenter).saveDistribution(productInfoJson, goodsSkuListJson, customPropsJson, delSkuIdsJson, delCustomPropsJson);

    }

    /**
     * These hold the payload of the latest save attempt and are package-private. Each is rewritten
     * on a successful pass through submitForm.
     */
    String goodsSkuListJson;
    String customPropsJson;
    String delCustomPropsJson;
    String delSkuIdsJson;
    String productInfoJson;

    /***
     * 提交数据的时候同步规格列表
     */
    private void syncSpecRowsFromViews() {


        // In multi-spec mode child i is read into goodsSkuList entry i.
        if (hasSpecRows) {
            final int total = addSpecLayoutTwo.getChildCount();
            for (int i = 0; i < total; i++) {


                EditText standardEdt = (EditText) addSpecLayoutTwo.getChildAt(i).findViewById(R.id.standardEdt);
                EditText logisticsCostEdt = (EditText) addSpecLayoutTwo.getChildAt(i).findViewById(R.id.logisticsCostEdt);
                EditText wholesalePriceEdt = (EditText) addSpecLayoutTwo.getChildAt(i).findViewById(R.id.wholesalePriceEdt);
                EditText retailPriceEdt = (EditText) addSpecLayoutTwo.getChildAt(i).findViewById(R.id.retailPriceEdt);
                EditText inventoryEdt = (EditText) addSpecLayoutTwo.getChildAt(i).findViewById(R.id.inventoryEdt);

                String skuStr = standardEdt.getText().toString().trim();

                String logisticsCost = logisticsCostEdt.getText().toString().trim();

                String saleStr = wholesalePriceEdt.getText().toString().trim();
                String retailStr = retailPriceEdt.getText().toString().trim();
                String stockStr = inventoryEdt.getText().toString().trim();


                // Blank text becomes null, so submitForm reports the missing spec name.
                if (!TextUtils.isEmpty(skuStr)) {
                    goodsSkuList.get(i).setFirstStandard(skuStr);
                } else {
                    goodsSkuList.get(i).setFirstStandard(null);
                }


                // Unparsable postage becomes null instead of throwing, and the loop continues with
                // the remaining fields.
                if (!TextUtils.isEmpty(logisticsCost)) {
                    try {
                        goodsSkuList.get(i).setPostage(Double.valueOf(logisticsCost));
                    } catch (NumberFormatException e) {
                        goodsSkuList.get(i).setPostage(null);
                    }
                } else {
                    goodsSkuList.get(i).setPostage(null);
                }

                // Wholesale, retail and stock are read in that order. The first missing or
                // unparsable value is set to null and the break ends the whole loop, so later rows
                // keep their earlier values. Example: wholesale "abc" gives null, then a break,
                // and submitForm stops at this row.
                if (!TextUtils.isEmpty(saleStr)) {
                    try {
                        goodsSkuList.get(i).setWholesalePrice(Double.valueOf(saleStr));
                    } catch (NumberFormatException e) {
                        goodsSkuList.get(i).setWholesalePrice(null);
                        break;
                    }
                    if (!TextUtils.isEmpty(retailStr)) {
                        try {
                            goodsSkuList.get(i).setSalePrice(Double.valueOf(retailStr));
                        } catch (NumberFormatException e) {
                            goodsSkuList.get(i).setSalePrice(null);
                            break;
                        }

                        if (!TextUtils.isEmpty(stockStr)) {
                            try {
                                // Integer.parseInt rejects decimals. Example: "12.5" gives a null
                                // stock and an invalid-stock toast.
                                goodsSkuList.get(i).setStock(Integer.parseInt(stockStr));
                            } catch (NumberFormatException e) {
                                goodsSkuList.get(i).setStock(null);
                                showToast("库存不合法");
                                break;
                            }

                        } else {

                            goodsSkuList.get(i).setStock(null);
                            break;

                        }
                    } else {
                        goodsSkuList.get(i).setSalePrice(null);
                        break;
                    }
                } else {
                    goodsSkuList.get(i).setWholesalePrice(null);
                    break;
                }


            }
        } else {

            // In single-spec mode the fixed fields fill goodsSkuList entry 0.
            String logisticsCost = logisticsCostEdt.getText().toString().trim();
            String saleStr = wholesalePriceEdt.getText().toString().trim();
            String retailStr = retailPriceEdt.getText().toString().trim();
            String stockStr = inventoryEdts.getText().toString().trim();

            if (!TextUtils.isEmpty(logisticsCost)) {
                goodsSkuList.get(0).setPostage(Double.valueOf(logisticsCost));
            } else {
                goodsSkuList.get(0).setPostage(null);
            }

            if (!TextUtils.isEmpty(saleStr)) {
                goodsSkuList.get(0).setWholesalePrice(Double.valueOf(saleStr));
                if (!TextUtils.isEmpty(retailStr)) {
                    goodsSkuList.get(0).setSalePrice(Double.valueOf(retailStr));
                    if (!TextUtils.isEmpty(stockStr)) {
                        // A stock that fails to parse is set to null and reported, and submitForm
                        // then rejects the missing stock.
                        try {
                            goodsSkuList.get(0).setStock(Integer.parseInt(stockStr));

                        } catch (Exception e) {
                            e.printStackTrace();
                            goodsSkuList.get(0).setStock(null);
                            showToast("库存不合法");
                        }
                    } else {
                        goodsSkuList.get(0).setStock(null);

                    }
                } else {
                    goodsSkuList.get(0).setSalePrice(null);

                }
            } else {
                goodsSkuList.get(0).setWholesalePrice(null);

            }


        }


    }

    /****
     * 同步自定义属性列表
     */
    private void syncCustomPropsFromViews() {
        // Copies each row's trimmed key and value into customProps at the same index. Blank text
        // becomes null so validation can reject it.
        final int total = addParameterLayout.getChildCount();
        for (int i = 0; i < total; i++) {
            EditText keyEdit = (EditText) addParameterLayout.getChildAt(i).findViewById(R.id.keyEdit);
            EditText valueEdit = (EditText) addParameterLayout.getChildAt(i).findViewById(R.id.valueEdit);

            String key = keyEdit.getText().toString().trim();
            String value = valueEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                customProps.get(i).setPropName(key);
            } else {
                customProps.get(i).setPropName(null);
            }

            if (!TextUtils.isEmpty(value)) {
                customProps.get(i).setPropValue(value);
            } else {
                customProps.get(i).setPropValue(null);
            }
        }
    }

    /****
     * 显示自定义属性
     */
    private void initParameterList() {
        // Three columns with scrolling turned off.
        MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(3, OrientationHelper.VERTICAL);
        staggeredGridLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        //调用ItemDecoration
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 15));

        // The order here is the order shown in the grid. Each name becomes a ParameterBean that
        // starts unselected.
        String[] parameterList = new String[]{
                "存储方式",
                "保质期",
                "口味",
                "包装方式",
                "净含量",
                "规格",
                "商品特色",
                "添加剂",
        };

        for (String p : parameterList) {
            ParameterBean bean = new ParameterBean();
            bean.setName(p);

            parameters.add(bean);
        }

        // The adapter receives the same parameters list that the key watchers change, so flag
        // changes show after notifyDataSetChanged.
        parameterAdapter = new ParameterRclerAdapter(this, parameters);
        recyclerView.setAdapter(parameterAdapter);


        parameterAdapter.setListener(new ParameterRclerAdapter.OptionImage() {
            @Override
            public void onOptionUnselected(String name) {

                // Removes the first row whose trimmed key equals the unselected name, and queues
                // its server id for deletion.
                int total = addParameterLayout.getChildCount();
                for (int j = 0; j < total; j++) {
                    TextView keyEdit = (TextView) addParameterLayout.getChildAt(j).findViewById(R.id.keyEdit);

                    if (keyEdit.getText().toString().trim().equals(name)) {
                        if (customProps.get(j).getId() != null) {
                            delCustomPropIds.add(customProps.get(j).getId());
                        }
                        addParameterLayout.removeViewAt(j);
                        customProps.remove(j);
                        break;
                    }
                }


            }

            @Override
            public void onOptionSelected(String name) {
                // Adds a row prefilled with the chosen preset name.
                addCustomProp(name);

            }
        });
    }

    /****
     * 添加多规格
     */
    private void addSpecRow() {

        // In multi-spec mode a new sku is appended at index addSpecInt (row tags are unique). When
        // switching from single-spec mode, the first row takes over the sku at index 0, and one is
        // created if the list is empty.
        int addSpecInt = 0;
        if (hasSpecRows) {
            addSpecInt = goodsSkuList.size();
            EditorGoodsSkuListBean bean = new EditorGoodsSkuListBean();
            goodsSkuList.add(bean);
        } else {
            if (goodsSkuList.size() == 0) {
                EditorGoodsSkuListBean bean = new EditorGoodsSkuListBean();

                goodsSkuList.add(bean);
            }
        }


        // The tag comes from the shared counter, so it never collides with property rows or
        // earlier spec rows.
        final int finalAddSpecInt = nextRowTag++;

        final View newParameter = LayoutInflater.from(this).inflate(R.layout.add_spec_distribution_item, null);

        ImageView deleteImage = (ImageView) newParameter.findViewById(R.id.delete);
        EditText standardEdt = (EditText) newParameter.findViewById(R.id.standardEdt);
        LinearLayout logisticCostLayout = (LinearLayout) newParameter.findViewById(R.id.logisticsCostLayout);
        final EditText logisticsCostEdt = (EditText) newParameter.findViewById(R.id.logisticsCostEdt);
        final EditText wholesalePriceEdt = (EditText) newParameter.findViewById(R.id.wholesalePriceEdt);
        final EditText retailPriceEdt = (EditText) newParameter.findViewById(R.id.retailPriceEdt);
        final EditText inventoryEdt = (EditText) newParameter.findViewById(R.id.inventoryEdt);

        newParameter.setTag(finalAddSpecInt);
        addSpecLayoutTwo.addView(newParameter);
        standardEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new AppUtil.EmojiFilter()});

        //判断是否显示物流成本
        toggleLogisticsCostVisibility(logisticCostLayout);

        MyLog.logWarning("myy", "======editorGoodsSkuList.size()===========" + goodsSkuList.size());
        // When switching from single-spec mode, the first row takes over any text in the fixed
        // fields. Example: a wholesale price "8.5" typed there appears in the new row.
        if (!hasSpecRows) {

            if (!TextUtils.isEmpty(this.logisticsCostEdt.getText().toString().trim())) {
                logisticsCostEdt.setText(this.logisticsCostEdt.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(this.wholesalePriceEdt.getText().toString().trim())) {
                wholesalePriceEdt.setText(this.wholesalePriceEdt.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(this.retailPriceEdt.getText().toString().trim())) {
                retailPriceEdt.setText(this.retailPriceEdt.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(this.inventoryEdts.getText().toString().trim())) {
                inventoryEdt.setText(this.inventoryEdts.getText().toString().trim());
            }

        }


        // Entry addSpecInt is the sku this row owns: the new one in multi-spec mode, or entry 0
        // when switching.
        goodsSkuList.get(addSpecInt).setProductId(null);
        // This listener also resets hasSpecRows and swaps the visible section once no rows are
        // left.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeSpecRow(finalAddSpecInt, addSpecLayoutTwo);
                if (addSpecLayoutTwo.getChildCount() == 0) {
                    hasSpecRows = false;
                    adddistriButionSpec.setVisibility(View.VISIBLE);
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

    /***
     * 显示dialog提示是否退出编辑
     */
    private void confirmExit() {
        // Confirming posts an AfficheEvent and closes the screen. Cancel keeps the edit.
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.showDialog("确定要放弃此次编辑吗？", "取消", "确定");
        dialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onConfirm() {
                postAfficheEvent();
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    private void postAfficheEvent() {
        AfficheEvent event = new AfficheEvent();
        // Posts a fresh AfficheEvent on the default EventBus, both when the user leaves without
        // saving and from showError.
        EventBus.getDefault().post(event);

    }

    @Override
    public void showDistribution(EditorDistributionBean editorBeans) {
        // A null result is ignored. Otherwise the bean is kept for its version and shown.
        if (editorBeans != null) {
            distributionBean = editorBeans;
            MyLog.logWarning("myy", "=======editorBeans========");
            fillForm(editorBeans);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showGoodsTypes(List<GoodsTypeBean> goodsTypeList) {
        if (goodsTypeList != null && !goodsTypeList.isEmpty()) {
            // Appends without clearing, so each call adds its types to those already held.
            goodsTypes.addAll(goodsTypeList);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String msg) {
        // Shows the message and closes the screen. It then posts a RefreshEvent(0, 0), an
        // AfficheEvent, and a CommodityNumberEvent matching the "UP" or "DOWN" status from the
        // intent.
        showToast(msg);
        finish();
        EventBus.getDefault().post(new RefreshEvent(0, 0));
        postAfficheEvent();
        if ("UP".equals(status)) {
            EventBus.getDefault().post(new CommodityNumberEvent("UP"));
        } else if ("DOWN".equals(status)) {
            EventBus.getDefault().post(new CommodityNumberEvent("DOWN"));
        }
    }

    @Override
    public void showSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, a protected hook that a subclass can override to supply
        // another presenter.
        return newPresenter();
    }

    protected EditorDistributionPresenter newPresenter() {
        return new EditorDistributionPresenter(this, this);
    }


    //隐藏输入法
    public void hideKeyboard() {
        // peekDecorView returns null if the window has no decor yet, and in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {//如果view不为空
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//得到输入法管理器
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled picker leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            Bundle bundle;
            switch (requestCode) {
                // 101 is the request code used to open FreightOptionActivity. Type 0 carries a
                // unified postage as text in templateName, and type 1 carries a template id.
                // Example: type 0 with "5.0" sets unionPostage 5.0 and clears the template id.
                case 101:
                    if (data.getExtras() != null) {
                        bundle = data.getExtras();
                        int type = bundle.getInt("type");
                        String templateName = bundle.getString("templateName");

                        if (type == 0) {
                            productInfoBean.setUnionPostage(Double.parseDouble(templateName));
                            productInfoBean.setBussMouldId(null);
                            freightButton.setText("统一运费");
                        } else if (type == 1) {
                            int bussMouldId = bundle.getInt("id");
                            productInfoBean.setBussMouldId(bussMouldId);
                            productInfoBean.setUnionPostage(null);
                            freightButton.setText(templateName);
                        }
                    }

                    break;


                // 104 comes from CarouselPictureActivity. Entries without a submitUrl are dropped,
                // and an empty or missing result keeps the previous pictures.
                case 104:
                    if (data.getExtras() != null) {
                        bundle = data.getExtras();
                        List<UpLoadFileResp> carouselPictureInfos = bundle.getParcelableArrayList("carouselPictureInfos");
                        if (carouselPictureInfos != null && !carouselPictureInfos.isEmpty()) {
                            // Walking backward means a removal never shifts an index still to be
                            // visited. Example: for [a, "", b], index 2 is kept, index 1 removed
                            // and index 0 kept.
                            for (int i = carouselPictureInfos.size() - 1; i >= 0; i--) {
                                if (TextUtils.isEmpty(carouselPictureInfos.get(i).getSubmitUrl())) {
                                    carouselPictureInfos.remove(i);
                                }
                            }

                            carouselPictures.clear();
                            carouselPictures.addAll(carouselPictureInfos);


                        }
                    }

                    break;

                // 106 comes from DetailsPictureActivity and is filtered the same way as the
                // carousel pictures.
                case 106:
                    if (data.getExtras() != null) {
                        bundle = data.getExtras();

                        List<UpLoadFileResp> detailsPictureInfos = bundle.getParcelableArrayList("detailsPictureInfos");
                        if (detailsPictureInfos != null && !detailsPictureInfos.isEmpty()) {
                            for (int i = detailsPictureInfos.size() - 1; i >= 0; i--) {
                                if (TextUtils.isEmpty(detailsPictureInfos.get(i).getSubmitUrl())) {
                                    detailsPictureInfos.remove(i);

                                }
                            }


                            detailsPictures.clear();
                            detailsPictures.addAll(detailsPictureInfos);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The three save buttons differ only in status: holdTx keeps the intent's status, sellTx
        // sends UP and depotTx sends DOWN. Each saves only when NetUtil reports the network
        // available.
        switch (view.getId()) {
            case R.id.holdTx:
                if (NetUtil.isNetworkUnavailable()) {
                } else {
                    productInfoBean.setStatus(status);
                    submitForm();
                }

                break;

            case R.id.sellTx:
                if (NetUtil.isNetworkUnavailable()) {
                } else {
                    productInfoBean.setStatus("UP");
                    submitForm();
                }

                break;

            case R.id.depotTx:
                if (!NetUtil.isNetworkUnavailable()) {
                    productInfoBean.setStatus("DOWN");
                    submitForm();
                }
                break;

            // The category picker opens only after showGoodsTypes has supplied data. The chosen
            // parent and child names are mapped back to the child's id, and names that do not
            // match leave catId unchanged.
            case R.id.goodsTypeRlayout:
                hideKeyboard();
                if (goodsTypes != null && !goodsTypes.isEmpty()) {


                    GoodsPopupWindow optionsWindow = new GoodsPopupWindow(this, view, goodsTypes, new GoodsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionSelectedWithSub(String selected, String selected2) {
                            MyLog.logWarning("myy", "======" + selected + "=========" + selected2);
                            goodsTypeButton.setText(selected + "  " + selected2);
                            goodsTypeButton.setTextColor(getResources().getColor(R.color.app_color_333));


                            for (int i = 0; i < goodsTypes.size(); i++) {
                                if (selected.equals(goodsTypes.get(i).getName())) {
                                    List<DetailsListBean> detailsList = goodsTypes.get(i).getDetailList();

                                    for (int j = 0; j < detailsList.size(); j++) {
                                        if (selected2.equals(detailsList.get(j).getName())) {
                                            productInfoBean.setCatId(detailsList.get(j).getId());
                                            break;
                                        }
                                    }
                                }
                            }


                        }
                    });
                    optionsWindow.show();
                }
                break;

            // Started without a result. FreightActivity returns the chosen range through
            // onNewIntent, and the componentName extra names this activity.
            case R.id.deliveryRlayout://选择配送范围
                Intent intentFreight = new Intent(this, FreightActivity.class);
                intentFreight.putExtra("componentName", "com.velvolor.app.youcun.ui.activities.EditorDistributionActivity");
                startActivity(intentFreight);


                break;
            case R.id.addParameterBtn:
                addCustomProp("");
                break;
            // addSpecRow reads the old hasSpecRows value to decide whether to take over the fixed
            // fields, so the flag is set only after it returns.
            case R.id.addSpecBtn:
                addSpecRow();
                addSpecLayoutTwo.setVisibility(View.VISIBLE);
                adddistriButionSpec.setVisibility(View.GONE);
                hasSpecRows = true;
                break;

            //          选择运费
            case R.id.freightRlayout:
                // Passes the current choice so the picker can show it: a template id if set,
                // otherwise the unified postage as text.
                Intent freight = new Intent(this, FreightOptionActivity.class);
                if (productInfoBean.getBussMouldId() != null) {
                    freight.putExtra("id", productInfoBean.getBussMouldId());
                } else if (productInfoBean.getUnionPostage() != null) {
                    freight.putExtra("templateName", String.valueOf(productInfoBean.getUnionPostage()));
                }
                startActivityForResult(freight, 101);
                break;


            case R.id.carouselRlayout:

                Intent carouselIntent = new Intent(this, CarouselPictureActivity.class);
                // The current pictures are passed only when some exist, so the picker starts empty
                // for a new product.
                if (!carouselPictures.isEmpty() && carouselPictures != null) {
                    carouselIntent.putParcelableArrayListExtra("editorBeans", carouselPictures);

                }
                startActivityForResult(carouselIntent, 104);

                break;

            case R.id.detailsRlayout:
                Intent detailsIntent = new Intent(this, DetailsPictureActivity.class);
                if (detailsPictures != null && !detailsPictures.isEmpty()) {
                    detailsIntent.putParcelableArrayListExtra("editorBeans", detailsPictures);
                }
                startActivityForResult(detailsIntent, 106);


                break;

            default:
                break;


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through the exit dialog instead of closing immediately.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Receives the delivery range chosen in FreightActivity. Type 1 means unlimited. Type 2
        // means a designated area, and any other type changes nothing.
        String selectPro = intent.getStringExtra("selectPro");
        String selectCity = intent.getStringExtra("selectCity");
        String disBeanStr = intent.getStringExtra("disBeanStr");
        intent.getStringExtra("time");
        int type = intent.getIntExtra("type", 0);

        MyLog.logWarning("myy", "=====ffffffffff====" + selectPro + "====" + selectCity + "====" + disBeanStr + "====type=====" + type);

        if (type == 1) {//不限
            deliveryButton.setText("不限");
            productInfoBean.setDistributionRange("UNLIMITED");
        } else if (type == 2) {//指定范围
            deliveryButton.setText("限定范围");
            productInfoBean.setDistributionRange("DESIGNATED_AREA");
            // disBeanStr holds the deepest level chosen. Example: selectPro "P", selectCity empty
            // and disBeanStr "C" give province P, city C and no county. Other combinations leave
            // the area fields unchanged.
            if (TextUtils.isEmpty(selectPro) && TextUtils.isEmpty(selectCity) && !TextUtils.isEmpty(disBeanStr)) {
                productInfoBean.setProvince(disBeanStr);
                productInfoBean.setCity(null);
                productInfoBean.setCounty(null);
            } else if (!TextUtils.isEmpty(selectPro) && TextUtils.isEmpty(selectCity) && !TextUtils.isEmpty(disBeanStr)) {
                productInfoBean.setProvince(selectPro);
                productInfoBean.setCity(disBeanStr);
                productInfoBean.setCounty(null);
            } else if (!TextUtils.isEmpty(selectPro) && !TextUtils.isEmpty(selectCity) && !TextUtils.isEmpty(disBeanStr)) {
                productInfoBean.setProvince(selectPro);
                productInfoBean.setCity(selectCity);
                productInfoBean.setCounty(disBeanStr);
            }
        }


    }


}
