/*
 * Runs the phone-and-password login screen. Views are bound in onCreate, text watchers keep the
 * clear buttons and the login button in step with the input, and the login click validates the
 * trimmed values before handing them to LoginPresenter. The presenter reports back through the
 * LoginView callbacks, where onLoginSuccess stores the session and user, routes onward and closes
 * the screen. A KeyboardLayout listener slides the form up by the logo's height while the soft
 * keyboard is open and back down when it closes.
 */
package com.velvolor.app.youcun.ui.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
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

import com.velvolor.app.youcun.BaseApplication;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.ExtraData;
import com.velvolor.app.youcun.been.LoginMode;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.manager.UserInfoManager;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.LoginPresenter;
import com.velvolor.app.youcun.mvp.view.LoginView;
import com.velvolor.app.youcun.ui.widget.MyLoginDialog;
import com.velvolor.app.youcun.utils.AppGotoUtil;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;
import com.velvolor.app.youcun.utils.NetUtil;
import com.velvolor.app.youcun.utils.sp.SettingUtil;
import com.velvolor.app.youcun.view.KeyboardLayout;

/**
 * 登录界面
 */
public class LoginActivity extends MvpActivity implements View.OnClickListener, LoginView {

    @BindView(R.id.tx_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.clear_image_layout_phone)
    LinearLayout phoneClearLayout;
    @BindView(R.id.tx_pw_edit)
    EditText pwEdit;
    @BindView(R.id.clear_image_layout_pw)
    LinearLayout pwClearLayout;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.find_password)
    TextView findPw;
    @BindView(R.id.login_logo)
    ImageView login_logo;
    @BindView(R.id.rls)
    KeyboardLayout mainView;
    @BindView(R.id.login_layout)
    LinearLayout register_layout;
    @BindView(R.id.sll)
    ScrollView scroll;
    @BindView(R.id.back_rlayout)
    RelativeLayout backRlayout;

    /**
     * These are trimmed copies of the two inputs, refreshed by updateLoginButtonState on every
     * edit; attemptLogin sends these rather than reading the fields again.
     */
    private String phoneNumber, password;
    /**
     * Captured once in onCreate, its height is the distance the form slides when the keyboard
     * opens.
     */
    private ViewGroup.LayoutParams logoLayoutParams;
    /**
     * Guards the keyboard-shown branch so that repeated show events start the animation and the
     * touch handler only once; it is reset on every hide.
     */
    private boolean keyboardShown;

    private Animation showAnimation, hideAnimation;
    /**
     * Optional destination read from the launching intent; after a successful login the user is
     * also sent to that page.
     */
    private com.velvolor.app.youcun.been.ExtraData extraData;

    /**
     * Shows msg in a one-button dialog; both callbacks are empty, so closing it just returns to
     * the form.
     */
    private void showTipDialog(String msg) {
        MyLoginDialog dialog = new MyLoginDialog(this);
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

    /**
     * Must run after binding, because every listener is attached to a bound view.
     */
    private void initListeners() {
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        findPw.setOnClickListener(this);
        phoneClearLayout.setOnClickListener(this);
        pwClearLayout.setOnClickListener(this);
        backRlayout.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, even a space, shows the clear button, while the login button uses
                // trimmed text; so a phone field holding two spaces shows the clear button yet
                // keeps login disabled.
                if (s.toString().length() > 0) {
                    phoneClearLayout.setVisibility(View.VISIBLE);
                } else {
                    phoneClearLayout.setVisibility(View.GONE);
                }
                updateLoginButtonState();
            }
        });

        // Limits typing to AppConfig.PHONE_INPUT_CHARS and asks for a numeric keyboard; the login
        // click still validates the phone format separately.
        phoneEdit.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.PHONE_INPUT_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

        pwEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    pwClearLayout.setVisibility(View.VISIBLE);
                } else {
                    pwClearLayout.setVisibility(View.GONE);
                }
                updateLoginButtonState();
            }
        });

        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only one clear button is shown at a time: gaining focus hides the password one
                // and shows this one if the trimmed text is not blank. Losing focus changes
                // nothing.
                if (hasFocus) {
                    pwClearLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                        phoneClearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        pwEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This mirrors the phone focus rule: focus here hides the phone clear button.
                if (hasFocus) {
                    phoneClearLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(pwEdit.getText().toString().trim())) {
                        pwClearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sends the cached phoneNumber and password; when NetUtil reports no network, the click does
     * nothing here.
     */
    private void attemptLogin() {
        if (!NetUtil.isNetworkUnavailable()) {
            ((LoginPresenter) presenter).login(phoneNumber, password);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Animates the form's vertical offset from start to end over 500 ms, applying each animated
     * value as register_layout's translationY. For a 120 px logo, the show case runs from 0 to
     * -120 and the hide case from -120 to 0.
     */
    public void translateRegisterLayout(float start, float end) {
        MyLog.logWarning("myy", "移动");
        ValueAnimator va = ValueAnimator.ofFloat(start, end);
        va.setTarget(login_logo);
        va.setDuration(500).start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                register_layout.setTranslationY(value);
            }
        });
    }

    @Override
    public void onLoginSuccess(LoginMode mode) {
        // A null mode leaves the screen open with nothing saved. Otherwise order matters: the
        // session id is stored first because saveUserInfo reads it back from SettingUtil.
        if (mode != null) {
            //记录保存sessionid
            SettingUtil.setUserSessionId(mode.getSessionID());
            //保存用户登录信息
            UserInfoManager.saveUserInfo(mode.getUser(), SettingUtil.getUserSessionId());
            //设置jpushAlias
            ((BaseApplication) getApplication()).setJpushAlias(SettingUtil.getUserAlias());
            //设置跳转
            UserInfoManager.jumpByAuditStatus(this, mode.getUser());
            //跳转指定页面
            if (extraData != null) {
                // This runs after jumpByAuditStatus and before finish, and only when the launching
                // intent carried extraData.
                AppGotoUtil.goToPage(null, this, extraData);
            }
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        // Presenter errors appear as a toast, unlike the dialog used for an invalid phone number.
        showToast(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built through a protected factory so a subclass can supply its own
        // LoginPresenter; attemptLogin casts presenter back to LoginPresenter.
        return createLoginPresenter();
    }

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this, this);
    }

    /**
     * Updates the status of the login button
     */
    protected void updateLoginButtonState() {
        // Besides enabling the button, this refreshes the cached values that attemptLogin sends.
        // For example, a filled phone field with a password of two spaces gives an empty trimmed
        // password, so login stays disabled.
        phoneNumber = phoneEdit.getText().toString().trim();
        password = pwEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password)) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:

                // The checks run in order, phone then password, and only the first failure is
                // reported. A bad phone opens a dialog, a bad password shows a toast, and the
                // login is attempted only when both pass.
                if (!AppUtil.isValidPhone(phoneEdit.getText().toString().trim())) {
                    showTipDialog(getString(R.string.tips_input_right_num));
                } else if (!AppUtil.isValidPassword(pwEdit.getText().toString().trim())) {
                    showToast(R.string.tips_input_right_size);
                } else {
                    attemptLogin();
                }
                break;
            case R.id.back_rlayout:
                finish();
                // The title-bar back button closes with a fade and slide-down transition, unlike
                // the hardware back key in onKeyDown.
                overridePendingTransition(android.R.anim.fade_in, R.anim.base_slide_bottom_out);
                break;
            case R.id.clear_image_layout_phone:
                // Clearing the text also fires the text watcher, and the login button and clear
                // button are also set directly here.
                phoneEdit.setText("");
                login.setEnabled(false);
                phoneClearLayout.setVisibility(View.GONE);
                break;
            case R.id.clear_image_layout_pw:
                pwEdit.setText("");
                login.setEnabled(false);
                pwClearLayout.setVisibility(View.GONE);
                break;
            case R.id.register:
                // Register and find-password open the same activity; the Type extra, 1 here and 2
                // for find-password, selects the mode.
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("Type", 1);
                startActivity(intent);
                break;
            case R.id.find_password:
                Intent intent2 = new Intent(LoginActivity.this, RegisterActivity.class);
                intent2.putExtra("Type", 2);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Views must be bound before the logo's layout params are read and before any listener is
        // attached.
        ButterKnife.bind(this);
        logoLayoutParams = login_logo.getLayoutParams();
        // Both animations are loaded once and reused on every keyboard change: showAnimation when
        // it opens, hideAnimation when it closes.
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.alphe);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);

        mainView.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int keyBoardState) {
                switch (keyBoardState) {
                    // 软键盘弹出
                    case KeyboardLayout.KEYBOARD_STATE_SHOW:
                        MyLog.logWarning("myy", "====show========");
                        // Only the first show event after a hide does the work, so the form is not
                        // slid up twice.
                        if (!keyboardShown) {
                            keyboardShown = true;
                            login_logo.startAnimation(showAnimation);
                            translateRegisterLayout(0, -logoLayoutParams.height);
                            // While the keyboard is open, a touch on the scroll area hides the
                            // keyboard if the input method is active and returns true, consuming
                            // the touch so the ScrollView does not scroll.
                            scroll.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    MyLog.logWarning("myy", "点击2");
                                    InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                    if (im.isActive()) {
                                        im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                                    }
                                    return true;
                                }
                            });
                        }
                        break;
                    // 软键盘收起
                    case KeyboardLayout.KEYBOARD_STATE_HIDE:
                        MyLog.logWarning("myy", "====hide========");
                        // The hide branch has no guard: each hide event resets the flag, replays
                        // hideAnimation and slides the form back from minus the logo height to 0.
                        keyboardShown = false;
                        login_logo.startAnimation(hideAnimation);
                        translateRegisterLayout(-logoLayoutParams.height, 0);
                        // Replaces the keyboard-dismissing listener with one that returns false,
                        // so touches reach the ScrollView normally again.
                        scroll.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                MyLog.logWarning("myy", "点击1");
                                return false;
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        initListeners();
        // Read last, this is null when the screen was started without an extraData extra.
        extraData = getIntent().getParcelableExtra("extraData");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key just finishes the screen and reports the event as handled; every other key
        // goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }
}
