/*
 * Password-change screen with three inputs: the current password, a new password and a
 * confirmation. While an input holds text, a clear control is shown beside it, and the confirm
 * button is enabled only while all three inputs hold text. onCreate sets the layout, binds the
 * views and then installs the listeners. The text watchers keep the clear controls and the button
 * in step with the input. On confirm, the checks in onClick run first; if they pass and the
 * network is available, the three values are encrypted and sent through EmptyViewPresenter, and
 * the screen closes on success.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EmptyViewPresenter;
import com.velvolor.app.youcun.rxjava.ApiCallback;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.NetUtil;
import com.velvolor.app.youcun.utils.RSAUtils;

public class ModifyPwActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    @BindView(R.id.current_pw)
    EditText currentPw;
    @BindView(R.id.new_pw)
    EditText newPw;
    @BindView(R.id.clear_current_pw_layout)
    LinearLayout clearCurentLayout;
    @BindView(R.id.clear_new_pw_layout)
    LinearLayout clearNewLayout;
    @BindView(R.id.sure)
    Button button;
    /**
     * This is the confirmation input, which must equal newPw before anything is sent.
     */
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.clear_new_pw_layouts)
    LinearLayout clearNewPwLayouts;

    /**
     * This needs the bound views, so onCreate calls it only after ButterKnife.bind. Each watcher
     * pairs one input with its clear control and then re-evaluates the button.
     */
    private void initListeners() {
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
            }
        });

        currentPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the last character leaves length 0, so the clear control hides and
                // updateSureButton disables the button.
                if (s.toString().length() > 0) {
                    clearCurentLayout.setVisibility(View.VISIBLE);
                } else {
                    clearCurentLayout.setVisibility(View.GONE);

                }
                updateSureButton();
            }
        });
        // The clear controls and the button all route to onClick, which tells them apart by view
        // id.
        clearCurentLayout.setOnClickListener(this);

        newPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    clearNewLayout.setVisibility(View.VISIBLE);
                } else {
                    clearNewLayout.setVisibility(View.GONE);

                }
                updateSureButton();
            }
        });
        clearNewLayout.setOnClickListener(this);

        newPws.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    clearNewPwLayouts.setVisibility(View.VISIBLE);
                } else {
                    clearNewPwLayouts.setVisibility(View.GONE);

                }
                updateSureButton();
            }
        });
        clearNewPwLayouts.setOnClickListener(this);


        button.setOnClickListener(this);
    }

    /**
     * No trimming happens here, so an input holding only a space counts as filled and can enable
     * the button.
     */
    private void updateSureButton() {
        if (TextUtils.isEmpty(currentPw.getText().toString()) || TextUtils.isEmpty(newPw.getText().toString()) || TextUtils.isEmpty(newPws.getText().toString())) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    /**
     * 提交修改的密码
     */
    private void submitNewPassword() {
        // Loading is shown before the request, and both callbacks hide it again. The values are
        // trimmed and RSA-encrypted before they reach the presenter. The cast relies on
        // createPresenter returning an EmptyViewPresenter.
        showLoading();
        ((EmptyViewPresenter) presenter).updatePassword(RSAUtils.encryptToBase64(currentPw.getText().toString().trim()), RSAUtils.encryptToBase64(newPw.getText().toString().trim()), RSAUtils.encryptToBase64(newPws.getText().toString().trim()), new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                // On success the screen is finished, and it is not reopened.
                showToast("修改密码成功");
                finish();
                hideLoading();
            }

            @Override
            public void onError(String msg) {
                // On error the message is shown and the screen stays open with the input intact,
                // so the user can retry.
                showToast(msg);
                hideLoading();
            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * This is kept separate so a subclass can supply a different EmptyViewPresenter while
     * createPresenter stays unchanged.
     */
    protected EmptyViewPresenter newPresenter() {
        return new EmptyViewPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_current_pw_layout:

                // Clearing the Editable also notifies this input's watcher. The explicit hide and
                // disable therefore match what the watcher sets, because one input is now empty.
                currentPw.getText().clear();
                clearCurentLayout.setVisibility(View.GONE);
                button.setEnabled(false);
                break;
            case R.id.clear_new_pw_layout:
                newPw.getText().clear();
                clearNewLayout.setVisibility(View.GONE);
                button.setEnabled(false);
                break;
            case R.id.clear_new_pw_layouts:
                newPws.getText().clear();
                clearNewPwLayouts.setVisibility(View.GONE);
                button.setEnabled(false);
                break;
            case R.id.sure:
                // The two equality checks compare the text as typed, spaces included; trimming
                // applies only to the password rule and to the values that are sent.
                if (currentPw.getText().toString().equals(newPw.getText().toString())) {
                    showToast("新密码跟旧密码不能一样");
                    return;
                }
                if (!newPw.getText().toString().equals(newPws.getText().toString())) {
                    showToast("确认密码跟新密码不一样");
                    return;
                }
                // The rule itself lives in AppUtil.isValidPassword; the toast describes it as 6 to
                // 12 characters.
                if (!AppUtil.isValidPassword(newPw.getText().toString().trim())) {
                    showToast("请输入6-12位密码");
                    return;
                }
                // When the network is reported unavailable, this branch sends nothing and shows no
                // message of its own.
                if (!NetUtil.isNetworkUnavailable()) {
                    submitNewPassword();
                }

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because bind looks up views inside it.
        setContentView(R.layout.modify_pw_layout);
        ButterKnife.bind(this);
        initListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
