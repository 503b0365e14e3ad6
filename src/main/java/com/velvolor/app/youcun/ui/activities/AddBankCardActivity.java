/*
 * Screen for adding a bank card. The user enters a holder name, picks a bank from a list supplied
 * by the presenter, optionally enters a branch, types a card number that is regrouped into blocks
 * of four while typing, requests an SMS code and submits. onCreate binds the views, and
 * initListeners then wires the click handlers and text watchers and asks the presenter for bank
 * names, which arrive through showBankList. Text changes in the required fields re-run
 * updateSubmitState, and the submit click checks the card length before submitCardInfo builds the
 * request map for AddBankPresenter.addBank. Success arrives through onBankAdded, and leaving with
 * unsaved input first asks for confirmation.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.event.BankNumChangeEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.AddBankPresenter;
import com.velvolor.app.youcun.mvp.view.AddBankView;
import com.velvolor.app.youcun.ui.widget.BankCardListPopupWindow;
import com.velvolor.app.youcun.ui.widget.CountdownBtn;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardActivity extends MvpActivity implements View.OnClickListener, AddBankView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.bank_user_name)
    EditText userNameEdit;//姓名
    @BindView(R.id.clear_image)
    ImageView clearImage;
    @BindView(R.id.clear_image_layout)
    LinearLayout layout;
    @BindView(R.id.choose_bank_layout)
    RelativeLayout chooseBankLyaout;// 选择银行
    @BindView(R.id.choose_bank_name)
    TextView chooseBankName;
    @BindView(R.id.bank_branch_name)
    EditText branchNameEdit;//支行
    @BindView(R.id.clear_image_3)
    ImageView clearImage3;
    @BindView(R.id.clear_image_layout_3)
    LinearLayout layout3;
    @BindView(R.id.bank_card_mun)
    EditText bankCardNum;//卡号
    @BindView(R.id.clear_image_4)
    ImageView clearImage4;
    @BindView(R.id.clear_image_layout_4)
    LinearLayout layout4;

    @BindView(R.id.sm_code_ed)
    EditText smCodeEditText;// 短信验证码
    @BindView(R.id.clear_image_x)
    ImageView codeclearImage5;
    @BindView(R.id.clear_image_layout_x)
    LinearLayout clearlayout5;

    @BindView(R.id.get_code_btn)
    Button getCodeBtn;

    @BindView(R.id.tx_next_button)
    Button button;
    @BindView(R.id.help)
    TextView help;

    @BindView(R.id.set_dafult_layout)
    LinearLayout dafultLayout;
    @BindView(R.id.select_dafult_image)
    ImageView selectDafultImage;// 是否设置默认
    /**
     * Digits-only card number, assigned by the submit click after spaces are stripped and the 15
     * to 19 digit check passes. submitCardInfo reads it from here.
     */
    private String cardNumber;

    /**
     * Starts empty, so the bank chooser shows a toast instead of a popup until showBankList
     * delivers a non-empty list.
     */
    private String[] bankNames = new String[]{};

    /**
     * Must run after ButterKnife.bind, because every line here dereferences bound views. The
     * bank-name request goes out first, and its result only replaces bankNames, so the chooser
     * starts working once the list arrives.
     */
    private void initListeners() {
        ((AddBankPresenter) presenter).loadBankNames();
        getCodeBtn.setOnClickListener(this);

        dafultLayout.setOnClickListener(this);
        selectDafultImage.setOnClickListener(this);
        help.setOnClickListener(this);
        button.setOnClickListener(this);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                // Title-bar back follows the same rule as goBack and the hardware back key. If any
                // of name, bank, branch or card number holds non-blank text, the discard dialog is
                // shown instead of closing the screen.
                if (hasUnsavedInput()) {
                    showConfirmDialog(AddBankCardActivity.this, "确定要放弃此次编辑吗？");
                } else {
                    finish();
                }
            }

            @Override
            public void onRightActionClicked() {
            }
        });

        /**
         * 清楚姓名
         */
        layout.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text. The submit state is
                // rechecked because the name is one of the four required fields.
                if (s.toString().length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.GONE);
                }
                updateSubmitState();
            }
        });
        /**
         * 选择银行
         */
        chooseBankLyaout.setOnClickListener(this);
        /**
         * 清楚支行
         */
        layout3.setOnClickListener(this);
        clearImage3.setOnClickListener(this);

        branchNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The branch is optional, so unlike the other watchers this one leaves the submit
                // button alone.
                if (s.toString().length() > 0) {
                    clearImage3.setVisibility(View.VISIBLE);
                } else {
                    clearImage3.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 清楚卡号
         */
        bankCardNum.setInputType(InputType.TYPE_CLASS_PHONE);
        // The phone input type set just above chooses the soft keyboard, and this listener filters
        // typed characters to AppConfig.NUMBER_CHARS.
        bankCardNum.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }

            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.NUMBER_CHARS;
            }
        });
        layout4.setOnClickListener(this);
        clearImage4.setOnClickListener(this);

        // Regroups the card number into blocks of four separated by single spaces.
        // beforeTextChanged records the old length and its space count, and onTextChanged copies
        // the new text into buffer and decides whether to format. afterTextChanged then rebuilds
        // the text and moves the cursor past any spaces it added.
        bankCardNum.addTextChangedListener(new TextWatcher() {
            private char[] chars;
            int lastLength = 0;
            int newLength = 0;
            boolean formatPending = false;
            int cursorPos = 0;
            private StringBuffer buffer = new StringBuffer();
            int spaceCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing buffer here stops text from piling up across edits. spaceCount is the
                // number of spaces before the edit and is used later for the cursor shift.
                lastLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newLength = s.length();
                buffer.append(s.toString());
                // Formatting is requested only when the length changed and is more than three
                // characters. setText in afterTextChanged re-enters this watcher while
                // formatPending is still true, so the nested call takes the else branch, clears
                // the flag and skips reformatting, which stops the recursion.
                if (newLength != lastLength && newLength > 3 && !formatPending) {
                    formatPending = true;
                } else {
                    formatPending = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatPending) {
                    // The cursor is read before setText replaces the content, so the shift can be
                    // based on where the user was typing.
                    cursorPos = bankCardNum.getSelectionEnd();
                    int j = 0;
                    // remove the original spaces
                    int i = 0;
                    // A deleted space is not stepped over, because i does not advance, so runs of
                    // consecutive spaces are all removed.
                    while (i < buffer.length()) {
                        if (buffer.charAt(i) == ' ') {
                            buffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }

                    // insert new spaces
                    for (i = 0; i < buffer.length(); i++) {
                        // The indexes count the spaces already inserted: after a space at 4, the
                        // next group's space lands at 9, which gives groups of four. For example,
                        // 12345678901234567 becomes 1234 5678 9012 3456 7 with j = 4, while 16
                        // digits end without a trailing space.
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ');
                            ++j;
                        }
                    }

                    // correct the cursor position
                    if (j > spaceCount) {
                        // Only added spaces move the cursor. Typing a fifth digit after 1234 gives
                        // j = 1 against spaceCount 0, so the cursor moves from 5 to 6, after the
                        // new space. When spaces are removed, the cursor stays where it was read.
                        cursorPos += (j - spaceCount);
                    }

                    // get the chars from StringBuffer
                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);

                    // set the formatted content into EditText component
                    String str = buffer.toString();
                    // The clamp keeps Selection.setSelection within the new text, which can be
                    // shorter than the cursor position that was read.
                    if (cursorPos > str.length()) {
                        cursorPos = str.length();
                    } else if (cursorPos < 0) {
                        cursorPos = 0;
                    }

                    bankCardNum.setText(str);
                    Editable editable = bankCardNum.getText();
                    Selection.setSelection(editable, cursorPos); // correct the cursor

                    formatPending = false;
                }
                // This runs on every change, including the nested one from setText, so the clear
                // icon and submit state follow the final text.
                if (s.toString().length() > 0) {
                    clearImage4.setVisibility(View.VISIBLE);
                } else {
                    clearImage4.setVisibility(View.GONE);
                }
                updateSubmitState();
            }
        });
        /**
         * 清楚短信验证码
         */
        codeclearImage5.setOnClickListener(this);
        clearlayout5.setOnClickListener(this);
        smCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher toggles the whole clear layout rather than just the icon, as the
                // name and card watchers do.
                if (s.toString().length() > 0) {
                    clearlayout5.setVisibility(View.VISIBLE);
                } else {
                    clearlayout5.setVisibility(View.GONE);
                }
                updateSubmitState();
            }
        });
        smCodeEditText.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }

            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.NUMBER_CHARS;
            }
        });
    }

    /**
     * The button is enabled only when name, chosen bank, card number and SMS code are all
     * non-empty. The branch is not checked, and the card length is checked only on click. Values
     * are not trimmed here, so a field holding only spaces counts as filled.
     */
    private void updateSubmitState() {
        if (!TextUtils.isEmpty(userNameEdit.getText().toString())
                && !TextUtils.isEmpty(chooseBankName.getText().toString())
                && !TextUtils.isEmpty(bankCardNum.getText().toString())
                && !TextUtils.isEmpty(smCodeEditText.getText().toString())) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    private String userName;
    private String branchName;

    /**
     * Called only from the submit click, after userName, branchName and cardNumber have been
     * assigned there. Nothing is sent while the network is reported unavailable, and an empty bank
     * name shows a toast instead of sending a request. The map carries name, subBranch, bankName,
     * account, validateCode and isDefault, the last being y or n from the default toggle.
     */
    private void submitCardInfo() {
        if (!NetUtil.isNetworkUnavailable()) {
            HashMap<String, String> param = new HashMap<>();
            MyLog.log("===name=====" + userName.length());
            param.put("name", userName);
            MyLog.log("===subBranch=====" + branchName);
            param.put("subBranch", branchName);
            if (TextUtils.isEmpty(chooseBankName.getText().toString().trim())) {
                showToast("请选择银行卡");
            } else {
                param.put("bankName", chooseBankName.getText().toString().trim());
                MyLog.log("===account=====" + cardNumber.length());
                param.put("account", cardNumber);
                param.put("validateCode", smCodeEditText.getText().toString().trim());
                param.put("isDefault", selectDafultImage.isSelected() ? "y" : "n");
                ((AddBankPresenter) presenter).addBank(param);
            }
        }
    }

    /**
     * True when name, bank, branch or card number holds non-blank text. The SMS code does not
     * count, so a screen with only a code typed closes without asking.
     */
    private boolean hasUnsavedInput() {
        return !TextUtils.isEmpty(userNameEdit.getText().toString().trim())
                || !TextUtils.isEmpty(chooseBankName.getText().toString().trim())
                || !TextUtils.isEmpty(branchNameEdit.getText().toString().trim())
                || !TextUtils.isEmpty(bankCardNum.getText().toString().trim());
    }


    private void requestSmsCode() {
        ((AddBankPresenter) presenter).sendCardValidateCode();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showBankList(String[] banks) {
        // A null or empty response leaves the previous list in place.
        if (banks != null && banks.length > 0) {
            bankNames = banks;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onBankAdded() {
        // Posts a BankNumChangeEvent through the default EventBus before finishing, so subscribers
        // can react to the added card.
        EventBus.getDefault().post(new BankNumChangeEvent(0));
        showMessage("添加成功");
        finish();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAddBankPresenter();
    }

    /**
     * A separate protected factory lets a subclass supply another AddBankPresenter. The casts
     * elsewhere in this class depend on the presenter being of that type.
     */
    protected AddBankPresenter createAddBankPresenter() {
        return new AddBankPresenter(this, this);
    }

    @Override
    public void goBack() {
        if (hasUnsavedInput()) {
            showConfirmDialog(this, "确定要放弃此次编辑吗？");
        } else {
            super.goBack();
        }
    }

    public void hideKeyboard() {
        // peekDecorView returns null when the window has no decor yet, and in that case there is
        // no keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_image:
            case R.id.clear_image_layout:
                // setText fires the name watcher, which also hides the icon and rechecks the
                // button. The explicit calls set the same result directly.
                userNameEdit.setText("");
                button.setEnabled(false);
                clearImage.setVisibility(View.GONE);
                break;
            case R.id.choose_bank_layout:
                hideKeyboard();
                // bankNames is never null, because showBankList ignores null, but an empty array
                // means the list has not loaded yet.
                if (bankNames == null || bankNames.length == 0) {
                    showToast("银行卡列表为空，请重新添加");
                } else {
                    // Picking a bank writes its name into chooseBankName and rechecks the submit
                    // state, since the bank is a required field.
                    BankCardListPopupWindow listPopupWindow = new BankCardListPopupWindow(this, bankNames, chooseBankLyaout, new BankCardListPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionSelected(String bankText) {
                            chooseBankName.setText(bankText);
                            updateSubmitState();
                        }
                    });
                    listPopupWindow.show();
                }
                break;
            case R.id.clear_image_3:
            case R.id.clear_image_layout_3:
                branchNameEdit.setText("");
                clearImage3.setVisibility(View.GONE);
                break;
            case R.id.clear_image_4:
            case R.id.clear_image_layout_4:
                bankCardNum.setText("");
                button.setEnabled(false);
                clearImage4.setVisibility(View.GONE);
                break;
            case R.id.clear_image_x:
            case R.id.clear_image_layout_x:
                smCodeEditText.setText("");
                button.setEnabled(false);
                clearlayout5.setVisibility(View.GONE);
                break;
            case R.id.get_code_btn:
                // countdownBtn is created at the end of onCreate, before any click can reach this
                // case. The button is disabled and then the code request is sent through the
                // presenter.
                countdownBtn.start();
                getCodeBtn.setEnabled(false);
                requestSmsCode();
                break;
            // 设置默认图标
            case R.id.set_dafult_layout:
            case R.id.select_dafult_image:
                // Flips the selected state that submitCardInfo sends as isDefault.
                if (selectDafultImage.isSelected()) {
                    selectDafultImage.setSelected(false);
                } else {
                    selectDafultImage.setSelected(true);
                }
                break;
            case R.id.tx_next_button:

                userName = userNameEdit.getText().toString();
                branchName = branchNameEdit.getText().toString();
                // Spaces added by the card watcher are stripped before the length check. From 15
                // to 19 digits pass, so the formatted 1234 5678 9012 3456 counts as 16.
                String caerNum = bankCardNum.getText().toString().trim();
                caerNum = caerNum.replaceAll(" ", "");
                MyLog.log("==============>:" + caerNum.length());
                if (!TextUtils.isEmpty(caerNum) && caerNum.length() >= 15) {
                    if (caerNum.length() > 19) {
                        showToast("银行卡位数不能大于19位");
                    } else {
                        cardNumber = caerNum;
                        submitCardInfo();
                    }
                } else {
                    showToast("银行卡位数不能小于15位");
                }
                break;
        }
    }

    private CountdownBtn countdownBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_bank_card_layout);
        // Binding must come before initListeners, which uses every bound view and asks the
        // presenter for bank names.
        ButterKnife.bind(this);
        initListeners();
        // Created after the views are bound because it is given getCodeBtn.
        countdownBtn = new CountdownBtn(60000L, 1000L, getCodeBtn);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and keeps the activity open while the discard
        // dialog is shown. Other keys pass through unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUnsavedInput()) {
                showConfirmDialog(this, "确定要放弃此次编辑吗？");
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
