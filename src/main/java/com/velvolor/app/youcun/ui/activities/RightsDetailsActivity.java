/*
 * Shows one rights-protection case and lets the seller act on it. onCreate binds views, records
 * the screen width and asks the presenter to load the case by the rightsId extra. The presenter
 * answers through the RightsDetailsView callbacks, and showRightsDetails stores the bean and
 * rebuilds the screen in bindRightsDetails. While the status is RIGHTSING, the seller can open the
 * proof editor, send the address for a return, or fetch a refund split that a dialog confirms
 * before submitRefund posts it. Results either reload the case or close the screen, and returning
 * from the editor with RESULT_FIRST_USER reloads it.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.ApportionmentListBean;
import com.velvolor.app.youcun.been.DetailSplitListBean;
import com.velvolor.app.youcun.been.RefundReturnBean;
import com.velvolor.app.youcun.been.RefundReturnBeans;
import com.velvolor.app.youcun.been.RefundShareBean;
import com.velvolor.app.youcun.been.RightsDetailsBean;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.manager.ImageLoaderManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.RightsDetailsPresenter;
import com.velvolor.app.youcun.mvp.view.RightsDetailsView;
import com.velvolor.app.youcun.ui.widget.RefundShareDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.DensityUtils;
import com.velvolor.app.youcun.utils.MyLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 维权详情
 */

public class RightsDetailsActivity extends MvpActivity implements RightsDetailsView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.refund_reason_Tx)
    TextView refundReasonTx;
    @BindView(R.id.modeTx)
    TextView modeTx;
    @BindView(R.id.refund_amount_Tx)
    TextView refundAmountTx;
    @BindView(R.id.refund_instructions_Tx)
    TextView refundInstructionsTx;
    @BindView(R.id.phoneTx)
    TextView phoneTx;
    @BindView(R.id.buyers_layout)
    LinearLayout buyersLayout;
    @BindView(R.id.sellerDescriptionTx)
    TextView sellerDescriptionTx;
    @BindView(R.id.eller_layout)
    LinearLayout sellerLayout;
    @BindView(R.id.platform_result_Tx)
    TextView platformResultTx;
    @BindView(R.id.platform_explain_Tx)
    TextView platformExplainTx;
    @BindView(R.id.platform_time_Tx)
    TextView platformTimeTx;
    @BindView(R.id.platform_layout)
    LinearLayout platformLayout;
    @BindView(R.id.refund_details_layout)
    LinearLayout refundDetailsLayout;
    @BindView(R.id.buyers_photo_layout)
    LinearLayout buyersPhotoLayout;
    @BindView(R.id.seller_photo_layout)
    LinearLayout sellerPhotoLayout;
    @BindView(R.id.refuseBt)
    TextView refuseBt;
    @BindView(R.id.agreeBt)
    TextView agreeBt;
    @BindView(R.id.adas)
    LinearLayout adasLayout;
    @BindView(R.id.views)
    View views;
    @BindView(R.id.statusDescTx)
    TextView statusDescTx;

    /**
     * Case id taken from the launching intent's rightsId extra, or 0 when the extra is absent; it
     * is the only key used to load and reload the case.
     */
    private int rightsId;
    /**
     * Latest case returned by the presenter. submitRefund reads it when the dialog confirms, and
     * onActivityResult clears it before a reload.
     */
    private RightsDetailsBean rightsDetails;
    @BindView(R.id.buyersTime)
    TextView buyersTime;
    @BindView(R.id.sellerTime)
    TextView sellerTime;
    @BindView(R.id.rightsTime)
    TextView rightsTime;

    /**
     * Display width in pixels, read in onCreate before the first load. bindRightsDetails divides
     * it to size the proof thumbnails, so it has to be set before any bind runs.
     */
    private int screenWidth;

    /**
     * Rebuilds the screen from one case bean. It runs again on each reload, so the listeners set
     * here are replaced by ones that capture the newest bean.
     */
    private void bindRightsDetails(final RightsDetailsBean rightsDetails) {
        statusDescTx.setText(rightsDetails.getStatusDesc());
        phoneTx.setText(rightsDetails.getContactPhone());
        refundAmountTx.setText(rightsDetails.getRefundFeeStr());
        refundInstructionsTx.setText(rightsDetails.getBuyerDescription());
        buyersTime.setText(rightsDetails.getRightsApplyTime());
        // The listener captures this call's bean, so the refund-processing screen opens with the
        // refundNo of the most recently bound case.
        refundDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RightsDetailsActivity.this, RefundProcessingActivity.class);
                intent.putExtra("refundNo", rightsDetails.getRefundNo());
                startActivity(intent);
            }
        });
        if (AppUtil.isNotEmpty(rightsDetails.getBuyerProofPicList())) {
            final List<String> buyerProofPicList = rightsDetails.getBuyerProofPicList();
            // Clearing before adding stops a reload from stacking a second set of thumbnails. The
            // clear sits inside the emptiness check, so a reload with no buyer pictures leaves the
            // row as it was.
            buyersPhotoLayout.removeAllViews();
            for (int i = 0; i < buyerProofPicList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.rights_photo_addview_item, null);
                RelativeLayout r1 = (RelativeLayout) view.findViewById(R.id.item_1);
                ImageView test = (ImageView) view.findViewById(R.id.test);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) r1.getLayoutParams();
                // Five thumbnails share the width left after 114dp of margins, using integer
                // division. Example: screenWidth 1080 and dp2px giving 342 yield (1080 - 342) / 5
                // = 147 pixels, with the .6 dropped.
                layoutParams.width = (screenWidth - DensityUtils.dp2px(this, 114f)) / 5;
                r1.setLayoutParams(layoutParams);
                buyersPhotoLayout.addView(view);

                // Thumbnails load through AppUtil.getImageUrl, with default_drawable_1 as the
                // placeholder.
                ImageLoaderManager.loadImage(RightsDetailsActivity.this, AppUtil.getImageUrl(buyerProofPicList.get(i)),
                        R.drawable.default_drawable_1, test);

                // The loop index is copied into a final local so each click handler opens the
                // browser at its own picture.
                final int finalI = i;
                test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看用户退款理由软凭证图片
                        Intent intent = new Intent(RightsDetailsActivity.this, ImageBrowseActivity.class);
                        // The bean's list itself is passed, so the Serializable cast needs its
                        // runtime class to be serializable.
                        intent.putExtra("datas", (Serializable) buyerProofPicList);
                        intent.putExtra("index", finalI);
                        startActivity(intent);
                    }
                });
            }
        }

        //非维权状态
        if (!"RIGHTSING".equals(rightsDetails.getStatus())) {
            //判断卖家是否有反馈信息

            if (!TextUtils.isEmpty(rightsDetails.getSellerDescription())) {
                sellerDescriptionTx.setText(rightsDetails.getSellerDescription());

                if (AppUtil.isNotEmpty(rightsDetails.getSellerProofPicList())) {
                    final List<UpLoadFileResp> sellerProofPicList = rightsDetails.getSellerProofPicList();
                    // This row is cleared only when there are seller pictures, so an earlier set
                    // stays when the reloaded case has none.
                    sellerPhotoLayout.removeAllViews();
                    for (int i = 0; i < sellerProofPicList.size(); i++) {
                        View view = LayoutInflater.from(this).inflate(R.layout.rights_photo_addview_item, null);
                        RelativeLayout r1 = (RelativeLayout) view.findViewById(R.id.item_1);
                        ImageView test = (ImageView) view.findViewById(R.id.test);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) r1.getLayoutParams();
                        layoutParams.width = (screenWidth - DensityUtils.dp2px(this, 114f)) / 5;
                        r1.setLayoutParams(layoutParams);
                        sellerPhotoLayout.addView(view);

                        // Seller proofs are UpLoadFileResp objects, so the URL comes from
                        // getDisplayUrl.
                        ImageLoaderManager.loadImage(RightsDetailsActivity.this, AppUtil.getImageUrl(sellerProofPicList.get(i).getDisplayUrl()),
                                R.drawable.default_drawable_1, test);

                        final int finalI = i;
                        test.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //查看卖家凭证图片
                                Intent intent = new Intent(RightsDetailsActivity.this, ImageBrowseActivity.class);
                                // The browser takes plain strings, so the display URLs are copied
                                // out on each tap. They are passed as stored, without the
                                // getImageUrl step used for the thumbnails.
                                List<String> strings = new ArrayList<>();
                                for (UpLoadFileResp fileResp : sellerProofPicList) {
                                    strings.add(fileResp.getDisplayUrl());
                                }
                                intent.putExtra("datas", (Serializable) strings);
                                intent.putExtra("index", finalI);
                                startActivity(intent);
                            }
                        });
                    }
                }
                // The seller section is shown only when a seller description exists; pictures
                // alone do not show it.
                sellerLayout.setVisibility(View.VISIBLE);
            } else {
                sellerLayout.setVisibility(View.GONE);
            }

            //判断是否卖家同意退款
            if (!"卖家同意退款".equals(rightsDetails.getStatusDesc())) {
                //判断是否买家撤销维权
                if (!"买家撤销维权".equals(rightsDetails.getStatusDesc())) {
                    // Any non-RIGHTSING case whose description matches neither literal checked
                    // above shows the platform ruling. The choice rests on the exact text of
                    // getStatusDesc, not on getStatus.
                    platformResultTx.setText(rightsDetails.getHandleResultDesc());
                    platformExplainTx.setText(rightsDetails.getRightsHandleDescription());
                    // The platform time row shows the apply time, the same value put in
                    // buyersTime.
                    platformTimeTx.setText(rightsDetails.getRightsApplyTime());
                    if (!TextUtils.isEmpty(rightsDetails.getRightsEndTime())) {
                        // rightsTime is left unchanged when there is no end time, so it keeps
                        // whatever text it had.
                        rightsTime.setText(rightsDetails.getRightsEndTime());
                    }
                    platformLayout.setVisibility(View.VISIBLE);
                } else {
                    //买家撤销维权
                    platformLayout.setVisibility(View.GONE);
                }

            } else {
                //卖家同意退款
                platformLayout.setVisibility(View.GONE);
            }
            // Outside RIGHTSING, both the button bar and the views element are hidden, so neither
            // seller button can be pressed.
            adasLayout.setVisibility(View.GONE);
            views.setVisibility(View.GONE);
            //维权中
        } else {
            // In RIGHTSING the button bar is shown and the platform section hidden, since no
            // ruling applies yet.
            views.setVisibility(View.VISIBLE);
            adasLayout.setVisibility(View.VISIBLE);
            platformLayout.setVisibility(View.GONE);
            //判断卖家是否已多反馈
            if (!TextUtils.isEmpty(rightsDetails.getSellerDescription())) {
                sellerDescriptionTx.setText(rightsDetails.getSellerDescription());
                if (!TextUtils.isEmpty(rightsDetails.getRightsHandleTimeStr())) {
                    sellerTime.setText(rightsDetails.getRightsHandleTimeStr());
                }

                // Here the row is cleared before the emptiness check, so a reload with no seller
                // pictures empties it.
                sellerPhotoLayout.removeAllViews();
                if (AppUtil.isNotEmpty(rightsDetails.getSellerProofPicList())) {
                    final List<UpLoadFileResp> sellerProofPicList = rightsDetails.getSellerProofPicList();
                    for (int i = 0; i < sellerProofPicList.size(); i++) {
                        View view = LayoutInflater.from(this).inflate(R.layout.rights_photo_addview_item, null);
                        RelativeLayout r1 = (RelativeLayout) view.findViewById(R.id.item_1);
                        ImageView test = (ImageView) view.findViewById(R.id.test);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) r1.getLayoutParams();
                        layoutParams.width = (screenWidth - DensityUtils.dp2px(this, 114f)) / 5;
                        r1.setLayoutParams(layoutParams);
                        sellerPhotoLayout.addView(view);

                        ImageLoaderManager.loadImage(RightsDetailsActivity.this, AppUtil.getImageUrl(sellerProofPicList.get(i).getDisplayUrl()),
                                R.drawable.default_drawable_1, test);

                        final int finalI = i;
                        test.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //查看卖家凭证图片
                                List<String> strings = new ArrayList<>();
                                for (UpLoadFileResp fileResp : sellerProofPicList) {
                                    strings.add(fileResp.getDisplayUrl());
                                }

                                Intent intent = new Intent(RightsDetailsActivity.this, ImageBrowseActivity.class);
                                intent.putExtra("datas", (Serializable) strings);
                                intent.putExtra("index", finalI);
                                startActivity(intent);
                            }
                        });
                    }
                }
                // Both outcomes keep refuseBt wired to the same editor; only its label depends on
                // whether a seller description exists.
                sellerLayout.setVisibility(View.VISIBLE);
                //卖家修改凭证
                refuseBt.setText("修改凭证");
            } else {
                sellerLayout.setVisibility(View.GONE);
                //卖家上传凭证
                refuseBt.setText("上传凭证");
            }

            // The listener is bound to this call's bean, so the editor opens with the current id,
            // description and proof list.
            refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editRightsInfo(rightsDetails);
                }
            });

            //判断是否需要退货
            if (rightsDetails.isReturnGoodsFlag()) {
                // When a return is required, the agree button submits acceptance straight away. No
                // refund split is fetched, and the presenter gets null as its second argument.
                agreeBt.setText("发送卖家地址");
                agreeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RefundReturnBeans refundReturn = new RefundReturnBeans();
                        refundReturn.setRefundApplyId(rightsDetails.getRefundApplyId());
                        refundReturn.setVersion(rightsDetails.getVersion());
                        // Acceptance is sent as the literal yes; refundApplyId and version come
                        // from the bound bean.
                        refundReturn.setIsAgree("yes");
                        String json = new Gson().toJson(refundReturn);
                        ((RightsDetailsPresenter) presenter).submitRightsApply(json, null);
                    }
                });
            } else {
                //无需退货
                agreeBt.setText("同意买家退款");
                // Without a return, agreeing takes two steps. This tap only asks the presenter for
                // the refund split, which arrives in showRefundShare and is confirmed in the
                // dialog before submitRefund sends it.
                agreeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RightsDetailsPresenter) presenter).loadRightsShare(rightsDetails.getRefundNo());
                    }
                });
            }
        }
    }

    //卖家同意退款
    private void submitRefund(RefundShareBean bean) {
        // Reads the rightsDetails field and does nothing while it is null. It is null until the first load
        // arrives and again after onActivityResult clears it, until the reload returns.
        if (rightsDetails == null) {
            return;
        }
        // Builds the acceptance body from the stored case plus the supplier and distributor fees
        // carried by the dialog's bean.
        RefundReturnBean refundReturn = new RefundReturnBean();
        refundReturn.setRefundApplyId(rightsDetails.getRefundApplyId());
        refundReturn.setVersion(rightsDetails.getVersion());
        refundReturn.setIsAgree("yes");
        refundReturn.setSupplierRefundFee(bean.getSupplierRefundFee());
        refundReturn.setDistributorRefundFee(bean.getDistributorRefundFee());

        String json = new Gson().toJson(refundReturn);

        // The second body lists one apportionment per split entry and then a DISTRIBUTOR entry, so
        // two split entries give three items with the distributor last. getDetailSplitList must
        // not be null here, since size() is called on it.
        List<ApportionmentListBean> apportionments = new ArrayList<>();
        ApportionmentListBean apportionment = null;
        List<DetailSplitListBean> detailSplitList = bean.getDetailSplitList();
        for (int i = 0; i < detailSplitList.size(); i++) {
            apportionment = new ApportionmentListBean();
            apportionment.setApportionmentObject(detailSplitList.get(i).getSplitObject());
            apportionment.setApportionmentObjectId(detailSplitList.get(i).getSplitObjectId());
            apportionment.setApportionmentObjectName(detailSplitList.get(i).getSplitObjectName());
            apportionment.setApportionmentFee(detailSplitList.get(i).getSplitAmount());
            apportionments.add(apportionment);
        }

        // The trailing distributor entry uses the shop id and distributor fee from the same bean
        // whose fee went into the first body.
        apportionment = new ApportionmentListBean();
        apportionment.setApportionmentObject("DISTRIBUTOR");
        apportionment.setApportionmentObjectId(bean.getDistributorShopId());
        //店铺名称为空时传""
        if (!TextUtils.isEmpty(bean.getDistributorShopName())) {
            apportionment.setApportionmentObjectName(bean.getDistributorShopName());
        } else {
            apportionment.setApportionmentObjectName("");
        }
        apportionment.setApportionmentFee(bean.getDistributorRefundFee());
        apportionments.add(apportionment);

        String json2 = new Gson().toJson(apportionments);
        MyLog.logWarning("myy", "============" + json + "============" + json2);
        // Both bodies go to the same submitRightsApply call used by the return path, here with the
        // apportionment list as the second argument.
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(json2)) {
            ((RightsDetailsPresenter) presenter).submitRightsApply(json, json2);
        }
    }

    //上传或修改凭证
    private void editRightsInfo(RightsDetailsBean rightsDetails) {
        // Hands the editor the case id, the current seller description and the seller proof list.
        Intent intent = new Intent(RightsDetailsActivity.this, EditRightsInfoActivity.class);
        intent.putExtra("id", rightsDetails.getId());
        intent.putExtra("content", rightsDetails.getSellerDescription());
        // The cast requires the bean's seller picture list to be an ArrayList at runtime, or null.
        intent.putParcelableArrayListExtra("sellerProofPicList", (ArrayList<? extends android.os.Parcelable>) rightsDetails.getSellerProofPicList());
        // Request code 101 is what onActivityResult matches to reload after editing.
        startActivityForResult(intent, 101);
    }

    //加载维权详情
    private void loadRightsDetails() {
        ((RightsDetailsPresenter) presenter).loadRightsDetails(rightsId);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Other methods cast presenter to RightsDetailsPresenter, so newPresenter must return that
        // type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated ids in it.
        setContentView(R.layout.rights_details_activity);
        unbinder = ButterKnife.bind(this);

        // Read before the first load, so the thumbnail sizing in bindRightsDetails has a width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Defaults to 0 when the launcher gave no rightsId; the load still runs with that value.
        rightsId = getIntent().getIntExtra("rightsId", 0);
        loadRightsDetails();
        initTitleBar();
    }

    private void initTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                // Back closes the screen, while the right action does nothing.
                finish();
            }

            @Override
            public void onRightActionClicked() {
            }
        });
    }

    @Override
    public void showRightsFailure(String msgInfo) {
        showToast(msgInfo);
    }

    @Override
    public void showRightsResult(String resultMessage, String url) {
        showToast(resultMessage);
        // Three refresh events are posted, with first arguments 0, 1 and 2, before the code
        // decides whether to reload or finish.
        EventBus.getDefault().post(new RefreshEvent(0, 2));
        EventBus.getDefault().post(new RefreshEvent(1, 2));
        EventBus.getDefault().post(new RefreshEvent(2, 2));
        // A non-empty url keeps the screen open and reloads the case; an empty or null one closes
        // the screen.
        if (!TextUtils.isEmpty(url)) {
            loadRightsDetails();
        } else {
            finish();
        }
    }

    @Override
    public void showRightsDetails(RightsDetailsBean bean) {
        // A null bean is ignored, leaving the stored case and the screen as they were.
        if (bean != null) {
            rightsDetails = bean;
            bindRightsDetails(rightsDetails);
        }
    }


    @Override
    public void showMessage(String msgInfo) {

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
    public void showRightsError(String msg) {
        showToast(msg);
    }

    @Override
    public void showRefundShare(RefundShareBean bean) {
        // Null share data opens no dialog, so the agree tap then shows nothing beyond what the
        // presenter reports.
        if (bean != null) {
            showRefundShareDialog(bean);
        }
    }

    public void showRefundShareDialog(RefundShareBean bean) {
        // Each call builds a new dialog. Cancelling does nothing, and confirming passes the
        // dialog's bean to submitRefund.
        RefundShareDialog shareDialog = new RefundShareDialog(RightsDetailsActivity.this);
        shareDialog.showRefundShare(bean, "取消", "确定");
        shareDialog.setListener(new RefundShareDialog.DialogOnclick() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(RefundShareBean bean) {
                submitRefund(bean);
            }
        });
    }

    @Override
    public void showRightsWarning(String msg) {
        showToast(msg);
    }

    protected RightsDetailsPresenter newPresenter() {
        return new RightsDetailsPresenter(this, RightsDetailsActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects RESULT_FIRST_USER from the editor, so a standard OK result does not trigger a
        // reload.
        if (resultCode == RESULT_FIRST_USER) {
            // Only request 101, the proof editor, is handled; other request codes pass through
            // without effect.
            switch (requestCode) {
                case 101:
                    rightsDetails = null;
                    loadRightsDetails();
                    break;
            }
        }
    }
}
