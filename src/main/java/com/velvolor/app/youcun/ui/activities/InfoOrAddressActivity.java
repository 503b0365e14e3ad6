/*
 * Form screen that serves three modes chosen by an int "type" extra: submitting certification info
 * (0), saving a return address (1), and editing and resubmitting user info (2). onCreate reads the
 * mode, relabels the form and asks the InfoAddressPresenter for existing data. The presenter
 * answers through showAddress, showEditAddress and showChannels, which fill the views and the
 * region and channel fields. The region picker activity sends its choice back through onNewIntent,
 * which also triggers a channel reload outside mode 1. The submit button validates the fields,
 * builds a string map and passes it to the presenter, and onAddressSaved or showRefreshing handle
 * success.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.ChannelBean;
import com.velvolor.app.youcun.been.EditInfoAddressBean;
import com.velvolor.app.youcun.been.InfoAddress;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.InfoAddressPresenter;
import com.velvolor.app.youcun.mvp.view.InfoAddressView;
import com.velvolor.app.youcun.ui.widget.ChannelListPopupWindow;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoOrAddressActivity extends MvpActivity implements InfoAddressView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.nameTx)
    TextView nameTx;
    @BindView(R.id.nameEditTx)
    EditText nameEditTx;
    @BindView(R.id.phoneTx)
    TextView phoneTx;
    @BindView(R.id.phoneEdiitTx)
    EditText phoneEdiitTx;
    @BindView(R.id.addressTx)
    TextView addressTx;
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    @BindView(R.id.addressButton)
    TextView addressButton;
    @BindView(R.id.addressRlayout)
    RelativeLayout addressRlayout;
    @BindView(R.id.detailedAddressEdiitTx)
    EditText detailedAddressEdiitTx;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.addressImage)
    ImageView addressImage;
    @BindView(R.id.changeTx)
    TextView changeTx;
    @BindView(R.id.channelRlayout)
    RelativeLayout channelRlayout;
    @BindView(R.id.channelTx)
    TextView channelTx;
    @BindView(R.id.channelImage)
    ImageView channelImage;

    /**
     * Region parts chosen in the picker or loaded from the server; an empty province blocks both
     * submit paths.
     */
    private String province;
    private String city;
    private String county;
    /**
     * Server id of the record being edited; it stays 0 until showAddress or showEditAddress sets
     * it, and is sent as "id" when saving a return address or editing user info.
     */
    private int addressId;
    /**
     * Region value taken from the picker intent or loaded data, and passed to the presenter when
     * loading channels.
     */
    private String belongRegion;
    private int pageType; //页面类型:0 默认:认证信息 1：退货地址 2:编辑用户信息
    private InfoAddress infoAddress;
    /**
     * An empty or null code means no channel was picked, which makes submitAddress ask for
     * confirmation before sending.
     */
    private String channelsCode; //登陆用户的渠道code
    /**
     * Backing list for the channel popup; showChannels refills it and appends a final "no channel"
     * entry whose code is empty.
     */
    private List<ChannelBean> channelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_authentication_activiity);
        unbinder = ButterKnife.bind(this);
        MyLog.log("=======savedInstanceState========" + savedInstanceState);
        // A saved state wins over the intent, so the mode survives the activity being recreated
        // even if the launching intent differs.
        if (savedInstanceState != null) {
            pageType = savedInstanceState.getInt("type", 0);
        } else {
            pageType = getIntent().getIntExtra("type", 0);

        }
        initTitleBar();
        // The picker is started with startActivity, not for a result; its choice is read back in
        // onNewIntent, and the current selections are passed so it can preselect them.
        addressRlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InfoOrAddressActivity.this, ChooseProvinceActivity.class);
                if (!TextUtils.isEmpty(province)) {
                    intent.putExtra("selectPro", province);
                }
                if (!TextUtils.isEmpty(city)) {
                    intent.putExtra("selectCity", city);
                }
                if (!TextUtils.isEmpty(county)) {
                    intent.putExtra("selectDis", county);
                }
                // Passes the number of region levels to pick (province, city, county) and this
                // class name as componentName, which onNewIntent handles when the choice comes
                // back.
                intent.putExtra("hierarchy", 3);
                intent.putExtra("componentName", "com.velvolor.app.youcun.ui.activities.InfoOrAddressActivity");
                startActivity(intent);
            }
        });
        login.setEnabled(true);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button saves in mode 1 and submits in modes 0 and 2; any other type
                // value makes the button do nothing.
                if (pageType == 1) {
                    submitModify();
                } else if (pageType == 0) {
                    submitAddress(true);
                } else if (pageType == 2) {
                    submitAddress(false);
                }

            }
        });
        // Mode 1 relabels the form for a receiver and loads the saved return address; mode 2 loads
        // the existing user and audit info; mode 0 starts with an empty form.
        if (pageType == 1) {
            commonTitleBar.setText("退货地址");
            login.setText("保存地址");
            nameTx.setText("收货人");
            phoneTx.setText("收货人手机");
            addressTx.setText("收货地址");
            //退货地址,查询退货地址
            loadAddress();
        } else if (pageType == 2) {
            //查询用户信息及认证信息
            loadAuditInfo();
        }
        // The channel row and the account-switch link only apply to the certification modes;
        // switching account opens the login screen and closes this one.
        if (pageType == 0 || pageType == 2) {
            changeTx.setVisibility(View.VISIBLE);
            channelRlayout.setVisibility(View.VISIBLE);
            changeTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InfoOrAddressActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            changeTx.setVisibility(View.GONE);
            channelRlayout.setVisibility(View.GONE);
        }
        channelRlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is empty until a region has been chosen and showChannels has returned
                // channels, so the user is told to pick an address first.
                if (channelList != null && !channelList.isEmpty()) {
                    new ChannelListPopupWindow(InfoOrAddressActivity.this, channelList, channelRlayout, new ChannelListPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionSelected(String s) {
                            int size = channelList.size();
                            for (int i = 0; i < size; i++) {
                                // Matches by display name and does not stop at the first hit, so
                                // with duplicate names the last match sets the code. Choosing the
                                // appended "no channel" entry sets channelsCode to an empty
                                // string.
                                if (channelList.get(i).getName().equals(s)) {
                                    channelsCode = channelList.get(i).getChannelsCode();
                                    channelTx.setText(channelList.get(i).getName());
                                }
                            }
                        }
                    }).show();
                } else {
                    showToast("渠道列表为空，请选择地址后再选择渠道");
                }
            }
        });
    }

    /**
     * 保存或提交地址信息
     */
    private void submitAddress(boolean isSaveAddress) {
        // With no network nothing is validated or sent here.
        if (!NetUtil.isNetworkUnavailable()) {
            HashMap<String, String> hashMap = new HashMap<>();
            // Checks run in order name, phone, province, detailed address, and only the first
            // empty one shows a toast; nothing is sent until all four are filled.
            if (TextUtils.isEmpty(nameEditTx.getText().toString().trim())) {
                showToast("姓名不能为空");
            } else if (TextUtils.isEmpty(phoneEdiitTx.getText().toString().trim())) {
                showToast("手机号不能为空");
            } else if (TextUtils.isEmpty(province)) {
                showToast("村站地址不能为空");
            } else if (TextUtils.isEmpty(detailedAddressEdiitTx.getText().toString().trim())) {
                showToast("详细地址不能为空");
            } else {
                hashMap.put("merchantsName", nameEditTx.getText().toString().trim());
                hashMap.put("operatorPhone", phoneEdiitTx.getText().toString().trim());
                hashMap.put("province", province);
                hashMap.put("city", city);
                hashMap.put("county", county);
                hashMap.put("address", detailedAddressEdiitTx.getText().toString().trim());
                // Concatenating with an empty string turns belongRegion into a string, so a null
                // value is sent as the text "null".
                hashMap.put("belongRegion", belongRegion + "");
                // Mode 2 passes false and adds the loaded record id, so the server edits the
                // existing record; mode 0 sends no id.
                if (!isSaveAddress) {
                    //保存信息
                    hashMap.put("id", addressId + "");

                }
                // The channel code is added only when one was chosen; otherwise the map goes to
                // the confirm dialog without a "channelsCode" key.
                if (!TextUtils.isEmpty(channelsCode)) {
                    hashMap.put("channelsCode", channelsCode);
                    ((InfoAddressPresenter) presenter).submitAttestation(hashMap);
                } else {
                    showConfirmDialog("您当前没有选择渠道，是否确定？", hashMap);
                }
            }
        }
    }

    /**
     * 标题头栏
     */
    private void initTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
    }

    /**
     * 加载退货地址
     */
    private void loadAddress() {
        ((InfoAddressPresenter) presenter).loadAddress();
    }

    /**
     * 加载用户认证信息
     */
    private void loadAuditInfo() {
        ((InfoAddressPresenter) presenter).loadAuditInfo();
    }

    /**
     * Copies the loaded return address into the form and the region and id fields; requires
     * infoAddress to be set first, which showAddress ensures.
     */
    private void fillForm() {
        nameEditTx.setText(infoAddress.getReceiver());
        if (!TextUtils.isEmpty(infoAddress.getReceiver())) {
            nameEditTx.setSelection(infoAddress.getReceiver().length());//将光标移至文字末尾
        }
        phoneEdiitTx.setText(infoAddress.getRemindPhone());
        province = infoAddress.getProvince();
        city = infoAddress.getCity();
        county = infoAddress.getCounty();
        // The three parts are joined without spaces here, while onNewIntent separates them with
        // spaces.
        addressButton.setText(infoAddress.getProvince() + infoAddress.getCity() + infoAddress.getCounty());
        detailedAddressEdiitTx.setText(infoAddress.getAddress());
        addressId = infoAddress.getId();
        belongRegion = infoAddress.getBelongRegion();
    }

    /**
     * 保存退货地址
     */
    private void submitModify() {
        // Unlike submitAddress, this path also checks the phone format with AppUtil.isValidPhone
        // before checking the region.
        if (!NetUtil.isNetworkUnavailable()) {
            HashMap<String, String> hashMap = new HashMap<>();
            if (TextUtils.isEmpty(nameEditTx.getText().toString().trim())) {
                showToast("姓名不能为空");
            } else if (TextUtils.isEmpty(phoneEdiitTx.getText().toString().trim())) {
                showToast("手机号不能为空");
            } else if (!AppUtil.isValidPhone(phoneEdiitTx.getText().toString().trim())) {
                showToast("请输入正确的手机号");
            } else if (TextUtils.isEmpty(province)) {
                showToast("收货地址不能为空");
            } else if (TextUtils.isEmpty(detailedAddressEdiitTx.getText().toString().trim())) {
                showToast("详细地址不能为空");
            } else {
                hashMap.put("receiver", nameEditTx.getText().toString().trim());
                hashMap.put("remindPhone", phoneEdiitTx.getText().toString().trim());
                // Always sends addressId, so if no address was loaded the value is 0.
                hashMap.put("id", addressId + "");
                hashMap.put("province", province);
                hashMap.put("city", city);
                hashMap.put("county", county);
                hashMap.put("address", detailedAddressEdiitTx.getText().toString().trim());
                hashMap.put("belongRegion", belongRegion);
                ((InfoAddressPresenter) presenter).editAddress(hashMap);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAddressPresenter();
    }


    @Override
    public void showEditAddress(EditInfoAddressBean editInfoAddressBean) {
        // For each field the audit info says whether it passed: a passed field is filled with the
        // server value and locked, a failed one stays editable with a red "please fill in again"
        // hint.
        if (editInfoAddressBean.getAuditInfo().isMerchantsName()) {
            nameEditTx.setEnabled(false);
            nameEditTx.setText(editInfoAddressBean.getMerchantsName());
        } else {
            Spannable textSpan = new SpannableString("*请重新填写");
            textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_ff5050)), 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameEditTx.setHint(textSpan);
        }
        // Both the name and detailed address fields are switched to multi-line, wrapping input
        // whether or not they were locked.
        nameEditTx.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        nameEditTx.setGravity(Gravity.CENTER_VERTICAL);
        nameEditTx.setSingleLine(false);
        nameEditTx.setHorizontallyScrolling(false);

        if (editInfoAddressBean.getAuditInfo().isOperatorPhone()) {
            phoneEdiitTx.setEnabled(false);
            phoneEdiitTx.setText(editInfoAddressBean.getOperatorPhone());
        } else {
            Spannable textSpan = new SpannableString("*请重新填写");
            textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_ff5050)), 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            phoneEdiitTx.setHint(textSpan);
        }

        // A passed region locks both the address and channel rows by replacing their click
        // listeners with empty ones and hiding their arrow icons, then fills the stored region and
        // channel.
        if (editInfoAddressBean.getAuditInfo().isBelongRegion()) {
            addressImage.setVisibility(View.GONE);
            channelImage.setVisibility(View.GONE);
            addressRlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            channelRlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            province = editInfoAddressBean.getProvince();
            city = editInfoAddressBean.getCity();
            county = editInfoAddressBean.getCounty();
            addressButton.setText(editInfoAddressBean.getProvince() + editInfoAddressBean.getCity() + editInfoAddressBean.getCounty());
            channelTx.setText(editInfoAddressBean.getChannelsName());
            channelsCode = editInfoAddressBean.getChannelsCode();
        } else {
            Spannable textSpan = new SpannableString("*请重新填写");
            textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_ff5050)), 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressButton.setText(textSpan);
            channelTx.setText("");
            channelsCode = "";
        }
        if (editInfoAddressBean.getAuditInfo().isAddress()) {
            detailedAddressEdiitTx.setEnabled(false);
            detailedAddressEdiitTx.setText(editInfoAddressBean.getAddress());
        } else {
            Spannable textSpan = new SpannableString("*请重新填写");
            textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_ff5050)), 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            detailedAddressEdiitTx.setHint(textSpan);
        }
        detailedAddressEdiitTx.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        detailedAddressEdiitTx.setGravity(Gravity.CENTER_VERTICAL);
        detailedAddressEdiitTx.setSingleLine(false);
        detailedAddressEdiitTx.setHorizontallyScrolling(false);


        // Saves the record id and region so submitAddress in mode 2 sends them back.
        addressId = editInfoAddressBean.getId();
        belongRegion = editInfoAddressBean.getBelongRegion();
    }

    @Override
    public void showAddress(InfoAddress infoAddress) {
        // A null result leaves the form empty and infoAddress unchanged.
        if (infoAddress != null) {
            this.infoAddress = infoAddress;
            fillForm();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * 未选择渠道时的确认弹窗
     */
    public void showConfirmDialog(String _message, final HashMap<String, String> hashMap) {
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.showDialog(_message, "取消", "确定");
        dialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                ((InfoAddressPresenter) presenter).submitAttestation(hashMap);
            }
        });
    }

    @Override
    public void showChannels(List<ChannelBean> channels) {
        channelTx.setText("");
        channelsCode = "";
        channelList.clear();
        if (channels != null && !channels.isEmpty()) {
            channelList.addAll(channels);
            //渠道列表可选无渠道
            ChannelBean newChannelBean = new ChannelBean();
            newChannelBean.setName("无渠道");
            newChannelBean.setChannelsCode("");
            channelList.add(newChannelBean);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onAddressSaved() {
        showToast("保存退货地址成功");
        finish();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Reached after a successful certification submit; opens the success screen but does not
     * finish this activity.
     */
    @Override
    public void showRefreshing() {
        showToast("提交认证信息成功");
        startActivity(new Intent(this, InfoSubmitSuccessActivity.class));
    }

    /**
     * Protected so a subclass can supply a different InfoAddressPresenter.
     */
    protected InfoAddressPresenter createAddressPresenter() {
        return new InfoAddressPresenter(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent carrying the picker's choice rather than
        // the one that first started the activity.
        setIntent(intent);
        if (getIntent() != null) {
            String selectPro = getIntent().getStringExtra("selectPro");
            String selectCity = getIntent().getStringExtra("selectCity");
            String selectDis = getIntent().getStringExtra("selectDis");
            belongRegion = getIntent().getStringExtra("belongRegion");
            province = selectPro;
            city = selectCity;
            county = selectDis;
            MyLog.logWarning("myy", "=========" + province + "====" + city + "====" + county + "  ====belongRegion===" + belongRegion);
            // With no city only the province is shown. When city and county are equal the county
            // is not repeated, so province "A", city "B", county "B" shows "A B".
            if (TextUtils.isEmpty(selectCity)) {
                addressButton.setText(province);
            } else {
                if (selectCity.equals(county)) {
                    addressButton.setText(province + " " + city);
                } else {
                    addressButton.setText(province + " " + city + " " + county);
                }
            }
            // The return-address mode has no channel row, so channels are only reloaded for the
            // certification modes.
            if (pageType != 1) {
                ((InfoAddressPresenter) presenter).loadChannels(belongRegion);
            }
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The mode is restored before the superclass restores view state, matching the key written
        // in onSaveInstanceState.
        pageType = savedInstanceState.getInt("type", 0);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Stores the mode under the same "type" key that onCreate and onRestoreInstanceState read.
        outState.putInt("type", pageType);
        super.onSaveInstanceState(outState);
    }


}
