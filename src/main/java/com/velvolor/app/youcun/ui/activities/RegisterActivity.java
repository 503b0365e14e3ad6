/*
 * Serves one screen for either registering a phone account or resetting a password, chosen by the
 * integer "Type" intent extra. The user types a phone number, an SMS code and a password. Text
 * watchers show or hide each field's clear button, and the commit button is enabled only while all
 * three trimmed fields are non-empty. The code button starts a countdown and asks
 * RegisterPresenter for a code, while commit checks the phone and password before calling the
 * presenter's register or resetPassword. The presenter answers through the RegisterView callbacks,
 * where a failed response ends the countdown and a success moves on to the next screen. A
 * keyboard-state listener slides the form up and animates the logo while the soft keyboard is
 * shown.
 */
package com.velvolor.app.youcun.ui.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.LoginMode;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.manager.UserInfoManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.presenter.RegisterPresenter;
import com.velvolor.app.youcun.mvp.view.RegisterView;
import com.velvolor.app.youcun.ui.widget.MyLoginDialog;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;
import com.velvolor.app.youcun.utils.sp.SettingUtil;
import com.velvolor.app.youcun.view.KeyboardLayout;
import com.velvolor.app.youcun.widget.CountdownTImerOfBtn;

public class RegisterActivity extends MvpActivity implements View.OnClickListener, RegisterView {

    /**
     * 1 means register and 2 means reset password. Any other value, including the default 0,
     * leaves the layout's own button text and hint, and makes sendCode and submit do nothing.
     */
    private int type;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.tx_phone_edit)
    EditText phoneEdit;      //手机号
    @BindView(R.id.clear_image_layout_phone)
    LinearLayout phoneClearLayout;
    @BindView(R.id.getcheckcode)
    TextView codeButton;
    @BindView(R.id.tx_code_edit)
    EditText codeEdit;              //验证码
    @BindView(R.id.clear_image_layout_code)
    LinearLayout codeClearLayout;
    @BindView(R.id.tx_pw_edit)
    EditText pwEdit;                 //密码
    @BindView(R.id.check_rlayout)
    RelativeLayout checkRlayout;
    @BindView(R.id.clear_image_layout_pw)
    LinearLayout pwClearLayout;
    @BindView(R.id.rls)
    KeyboardLayout mainView;
    @BindView(R.id.login_logo)
    android.widget.ImageView image_logo;
    @BindView(R.id.register_layout)
    LinearLayout register_layout;
    @BindView(R.id.sll)
    ScrollView scroll;
    @BindView(R.id.check_view)
    View checkView;
    private Animation logoShowAnim, logoHideAnim;
    /**
     * Set on the first SHOW event and cleared on HIDE, so repeated SHOW events do not restart the
     * slide or install another touch listener.
     */
    private boolean keyboardShown;
    /**
     * Read in onCreate once image_logo is bound; its height is the distance the form slides while
     * the keyboard is up.
     */
    private ViewGroup.LayoutParams logoLayoutParams;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.back_rlayout)
    RelativeLayout backRlayout;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createRegisterPresenter so a subclass can supply its own presenter; later
        // code casts presenter to RegisterPresenter, so the result must be one.
        return createRegisterPresenter();
    }

    protected RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter(this, this);
    }
    private CountdownTImerOfBtn countdownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        logoLayoutParams = image_logo.getLayoutParams();
        // The countdown on codeButton is built with 60000 and 1000; it is cancelled in onDestroy
        // and ended early on offline or failed code requests.
        countdownTimer = new CountdownTImerOfBtn(60000, 1000, codeButton);
        //设置界面数据
        type = getIntent().getIntExtra("Type", 0);
        // Type 1 labels commit "立即注册", type 2 labels it "确定", and each sets its own password hint
        // string.
        if (type==1) {
            commit.setText("立即注册");
            pwEdit.setHint(getString(R.string.enter_again_passwords));
        } else if (type==2) {
            commit.setText("确定");
            pwEdit.setHint(getString(R.string.enter_again_password));
        }
        logoShowAnim = AnimationUtils.loadAnimation(this, R.anim.alphe);
        logoHideAnim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        // Listeners are attached only after ButterKnife.bind and the countdown exist, because the
        // handlers use the bound views and countdownTimer.
        setListeners();
        setKeyboardListener();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer ticks against codeButton once the activity is gone.
        countdownTimer.cancel();
        super.onDestroy();
    }

    private void showDialog(String msg) {
        // Both dialog callbacks are empty, so the dialog only shows the message and takes no
        // action on either button.
        MyLoginDialog dialog = new MyLoginDialog(RegisterActivity.this);
        dialog.showDialog(msg, "确定");
        dialog.setListener(new MyLoginDialog.DialogOnclick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
    }

    private void setListeners() {
        backImage.setOnClickListener(this);
        phoneClearLayout.setOnClickListener(this);
        codeClearLayout.setOnClickListener(this);
        pwClearLayout.setOnClickListener(this);
        checkRlayout.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        commit.setOnClickListener(this);
        backRlayout.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches set the same colour on codeButton and checkView, so only the clear
                // button's visibility depends on whether the phone field has text.
                if (s.toString().length() > 0) {
                    phoneClearLayout.setVisibility(View.VISIBLE);
                    codeButton.setTextColor(getResources().getColor(R.color.app_color_ff5050));
                    checkView.setBackgroundColor(getResources().getColor(R.color.app_color_ff5050));
                } else {
                    codeButton.setTextColor(getResources().getColor(R.color.app_color_ff5050));
                    checkView.setBackgroundColor(getResources().getColor(R.color.app_color_ff5050));
                    phoneClearLayout.setVisibility(View.GONE);
                }
                updateCommitState();
            }
        });
              // Limits typed characters to AppConfig.DIGITS and reports a numeric input type, so
              // the soft keyboard offers digits.
              phoneEdit.setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.DIGITS;
            }

            @Override
            public int getInputType() {
                return android.text.InputType.TYPE_CLASS_NUMBER;
            }
        });
        // Focus listeners keep at most one clear button visible: gaining focus hides the other two
        // and shows this field's own button if its trimmed text is non-empty. Losing focus changes
        // nothing.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pwClearLayout.setVisibility(View.GONE);
                    codeClearLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                        phoneClearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        pwEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneClearLayout.setVisibility(View.GONE);
                    codeClearLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(pwEdit.getText().toString().trim())) {
                        pwClearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneClearLayout.setVisibility(View.GONE);
                    pwClearLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                        codeClearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Unlike the focus listeners, this checks the untrimmed length, so text of only spaces
        // still shows the clear button.
        codeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    codeClearLayout.setVisibility(View.VISIBLE);
                } else {
                    codeClearLayout.setVisibility(View.GONE);
                }
                updateCommitState();
            }
        });
        codeEdit.setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.DIGITS;
            }

            @Override
            public int getInputType() {
                return android.text.InputType.TYPE_CLASS_NUMBER;
            }
        });

        // Same pattern as the code field: the clear button tracks non-empty text, then the commit
        // state is recomputed.
        pwEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    pwClearLayout.setVisibility(View.VISIBLE);
                } else {
                    pwClearLayout.setVisibility(View.GONE);
                }
                updateCommitState();
            }
        });
    }

    private void setKeyboardListener() {
        // Only KeyboardLayout's shown and hidden states are handled. Other states are ignored.
        mainView.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {

            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    case KeyboardLayout.KEYBOARD_STATE_SHOW:
                        MyLog.logWarning("myy", "====show========");
                        // On the first SHOW event, the logo animation and the form slide start,
                        // and the scroll view gets a listener that hides the keyboard and consumes
                        // every touch.
                        if (!keyboardShown) {
                            keyboardShown = true;
                            image_logo.startAnimation(logoShowAnim);
                            // Slides the form from 0 to minus the logo height; for example, a
                            // height of 120 moves register_layout from 0 to -120 over 500 ms.
                            animateLogo(0,-logoLayoutParams.height);
                            scroll.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    MyLog.logWarning("myy", "点击2");
                                    InputMethodManager imm = (InputMethodManager) v.getContext()
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm.isActive()) {
                                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                                    }
                                    // Returning true consumes the touch, so the scroll view does
                                    // not scroll while the keyboard is shown.
                                    return true;
                                }
                            });
                        }
                        break;
                    case KeyboardLayout.KEYBOARD_STATE_HIDE:
                        MyLog.logWarning("myy", "====hide========");
                        // Resets the flag so the next SHOW event animates again, then reverses the
                        // slide from -height back to 0.
                        keyboardShown = false;
                        image_logo.startAnimation(logoHideAnim);
                        animateLogo(-logoLayoutParams.height,0);
                        scroll.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                MyLog.logWarning("myy", "点击1");
                                // Returning false lets the scroll view handle touches normally
                                // again after the keyboard hides.
                                return false;
                            }
                        });
                        break;
                }
            }
        });



    }

    private void updateCommitState() {
        // Enabled only when all three trimmed fields are non-empty; for example, phone
        // "13800000000", code "1234" and password "   " leaves commit disabled.
        if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim()) &&
                !TextUtils.isEmpty(pwEdit.getText().toString().trim()) &&
                !TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            commit.setEnabled(true);
        } else {
            commit.setEnabled(false);
        }
    }
    private void sendCode() {
        // For a type other than 1 or 2 no request is sent, yet the countdown that onClick started
        // keeps running.
        if (type==1) {
            requestRegisterCode();
        } else if (type==2) {
            sendResetCode();
        }
    }
    private void submit() {
        // Same dispatch as sendCode, using the type read in onCreate.
        if (type==1) {
            doRegister();
        } else if (type==2) {
            doResetPassword();
        }
    }
    //接口  获取验证码
    private void requestRegisterCode() {
        // Returns without a request when offline, ending the countdown started in onClick.
        if (NetUtil.isNetworkUnavailable()) {
            // After cancel, onFinish is called directly so the button runs its finish step at
            // once.
            countdownTimer.cancel();
            countdownTimer.onFinish();
            return;
        }
        String phoneNum = phoneEdit.getText().toString().trim();
        ((RegisterPresenter) presenter).sendRegisterCode(phoneNum);
    }
    //接口  注册
    private void doRegister() {
        // 注册用户
        if (NetUtil.isNetworkUnavailable()) {
            // Offline, registration returns silently; no message is shown and the countdown is
            // left as it is.
            return;
        }
        String phoneNum = phoneEdit.getText().toString().trim();
        String authCode = codeEdit.getText().toString().trim();
        // The password is trimmed too, so leading and trailing spaces are never sent.
        String password = pwEdit.getText().toString().trim();
        ((RegisterPresenter) presenter).register(phoneNum, authCode, password);
    }
    //接口  重置密码
    private void doResetPassword() {
        // Offline, the reset returns silently, like doRegister.
        if (NetUtil.isNetworkUnavailable()) {
            return;
        }
        String phoneNum = phoneEdit.getText().toString().trim();
        String authCode = codeEdit.getText().toString().trim();
        String password = pwEdit.getText().toString().trim();
        ((RegisterPresenter) presenter).resetPassword(phoneNum, authCode, password);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Animates register_layout's translationY, not the logo, from Yfrom to Yto over 500 ms.
     */
    public void animateLogo(float Yfrom, float Yto) {

        MyLog.logWarning("myy", "移动");
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(Yfrom,Yto);
        valueAnimator.setTarget(image_logo);
        valueAnimator.setDuration(500).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the current interpolated value as the form's vertical offset.
                float Yvalue = (Float) animation.getAnimatedValue();
                register_layout.setTranslationY(Yvalue);
            }
        });
    }
    @Override
    public void showLoginMode(LoginMode loginMode) {
        // A null result is ignored; otherwise the session id is stored before jumpByAuditStatus
        // routes by the user, and the screen closes.
        if (loginMode != null) {
            SettingUtil.setUserSessionId(loginMode.getSessionID());
            UserInfoManager.jumpByAuditStatus(RegisterActivity.this, loginMode.getUser());
            finish();
        }
    }

    @Override
    public void showResponse(Response resp) {
        showToast(resp.getInfo());
        // Every response is shown as a toast, and a failed one also ends the countdown so the user
        // can ask for a new code.
        if (!resp.isSuccess()) {
            countdownTimer.cancel();
            countdownTimer.onFinish();
        }
    }

    @Override
    public void showRegisterError(String err) {
        showToast(err);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showRegisterResponse(Response resp) {
        showToast(resp.getInfo());
        // Same handling as showResponse: toast the info, and on failure stop the countdown and run
        // its finish step.
        if (!resp.isSuccess()) {
            countdownTimer.cancel();
            countdownTimer.onFinish();
        }
    }

    @Override
    public void showRegisterMessage(String message) {
        showToast(message);
    }

    @Override
    public void onPasswordReset() {
        // After a successful reset the user is sent to the login screen and this screen closes.
        showToast("更改成功，请重新登录");
        AppUtil.startLoginActivity(this);
        finish();
    }
    public void sendResetCode() {
        // 重置密码获取验证码
        if (NetUtil.isNetworkUnavailable()) {
            countdownTimer.cancel();
            countdownTimer.onFinish();
            return;
        }
        String phoneNum = phoneEdit.getText().toString().trim();
        ((RegisterPresenter) presenter).sendResetCode(phoneNum);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getcheckcode:
            case R.id.check_rlayout:
                // The code button and its container share this path, and the phone must pass
                // isValidPhone before any code is requested.
                if (!AppUtil.isValidPhone(phoneEdit.getText().toString().trim())) {
                    showDialog(getString(R.string.tips_input_right_num));
                    return;
                }
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    // The countdown starts before sendCode, so the offline paths and failed
                    // responses can end it early.
                    countdownTimer.start();
                    sendCode();
                }
                break;
            case R.id.commit:
                // Commit checks only the phone and password here; the code field is checked only
                // for being non-empty, through updateCommitState.
                if (!AppUtil.isValidPhone(phoneEdit.getText().toString().trim())) {
                    showDialog(getString(R.string.tips_input_right_num));
                    return;
                }
                if(!AppUtil.isValidPassword(pwEdit.getText().toString().trim())){
                    showToast(R.string.tips_input_right_size);
                    return;
                }
                submit();
                break;
            case R.id.back_rlayout:
                finish();
                // This back control closes with a fade-in and a slide-out transition, while
                // back_image closes with the default transition.
                overridePendingTransition(android.R.anim.fade_in, R.anim.base_slide_bottom_out);
                break;
            case R.id.clear_image_layout_phone:
                // Clearing any one field disables commit, since all three fields must be non-empty
                // for it to be enabled.
                phoneEdit.setText("");
                phoneClearLayout.setVisibility(View.GONE);
                commit.setEnabled(false);
                break;
            case R.id.clear_image_layout_code:
                codeEdit.setText("");
                codeClearLayout.setVisibility(View.GONE);
                commit.setEnabled(false);
                break;
            case R.id.clear_image_layout_pw:
                pwEdit.setText("");
                pwClearLayout.setVisibility(View.GONE);
                commit.setEnabled(false);
                break;
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }
}
