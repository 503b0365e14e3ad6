/*
 * Edits either the nickname or the shop name, chosen by the "type" extra: 0 selects the nickname
 * and any other value the shop name. Save trims the text, checks the nickname length, then calls
 * updateNickName or updateShopName on EditUserInfoNamePresenter. The presenter reports back
 * through EditUserNameView. showUserName posts a ProfileEvent, returns the name with RESULT_OK and
 * stores it in SettingUtil. showError stores the shop name and closes the screen. A text watcher
 * keeps the clear icon and the save label colour in step with the field.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.event.ProfileEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EditUserInfoNamePresenter;
import com.velvolor.app.youcun.mvp.view.EditUserNameView;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:编辑用户昵称或店铺名称
 */
public class EditUserNameActivity extends MvpActivity implements View.OnClickListener
        , EditUserNameView {

    @BindView(R.id.cancel)
    TextView cacel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.edit_info)
    EditText editText;
    @BindView(R.id.clear_image)
    ImageView clearImage;
    @BindView(R.id.clear_image_layout)
    LinearLayout layout;

    /**
     * 0 means nickname and any other value means shop name. It is read once in onCreate from the
     * "type" extra, with 0 as the default.
     */
    private int editType;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected EditUserInfoNamePresenter newPresenter() {
        return new EditUserInfoNamePresenter(this, this);
    }

    /**
     * Cancel closes the screen with no result set. The clear icon and its layout share one case,
     * so either one empties the field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.save:
                submit();
                break;
            case R.id.clear_image:
            case R.id.clear_image_layout:
                // The watcher also reacts to this setText, so the lines after it set the same
                // state again.
                editText.setText("");
                clearImage.setVisibility(View.GONE);
                if(TextUtils.isEmpty(editText.getText().toString().trim())){
                    save.setTextColor(Color.parseColor("#cccccc"));
                }
                break;
        }
    }

    /**
     * 提交编辑内容
     */
    private void submit() {
        String content = editText.getText().toString().trim();
        // Only the nickname is length-checked, through AppUtil.isNickNameLengthValid. The shop
        // name goes to the presenter unchecked.
        if (editType  == 0) {
            if (!AppUtil.isNickNameLengthValid(content)) {
                showToast("昵称不能超过11字");
                return;
            }
            ((EditUserInfoNamePresenter)presenter).updateNickName(content);
        }else{
            ((EditUserInfoNamePresenter)presenter).updateShopName(content);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_name_layout);
        ButterKnife.bind(this);
        String content = getIntent().getStringExtra("content");
        editType = getIntent().getIntExtra("type",0);
        if(editType == 0){
            title.setText("编辑昵称");
        }else{
            title.setText("编辑店铺名称");
        }
        // Listeners attach before the prefill, so the watcher runs for the initial content and
        // sets the clear icon and the save colour.
        setupListeners();
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
        }
        // Covers empty or missing content, where setText was not called and the watcher did not
        // run.
        if(TextUtils.isEmpty(editText.getText().toString().trim())){
            save.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    /**
     * Left empty, so no progress indicator is shown while the update runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showUserName(String content) {
        // Posted on the default EventBus before the result is set, so subscribers receive the new
        // name whether or not the caller reads the result.
        EventBus.getDefault().post(new ProfileEvent(0,content));
        // The result carries the name returned by the presenter; the trimmed field text is stored below.
        Intent editIntent = new Intent(EditUserNameActivity.this,EditUserInfoActivity.class);
        editIntent.putExtra("content",content);
        setResult(RESULT_OK, editIntent);
        finish();
        // finish() does not end this method. The trimmed field text is still saved after it.
        SettingUtil.setUserName(editText.getText().toString().trim());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMessage) {
        // EditUserInfoNamePresenter.updateShopName calls this after any reply to a shop name
        // edit. The trimmed field text is stored as the shop name, and the screen closes with no
        // result set.
        SettingUtil.setShopName(editText.getText().toString().trim());
        finish();
    }

    /*===============================Listeners=========================================*/
    private void setupListeners() {
        // No emoji filter or key listener is installed here, so the field keeps whatever filters
        // the layout gives it.
        cacel.setOnClickListener(this);
        save.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        layout.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For "  " the icon shows but save stays grey, because the colour check trims the
                // text first.
                if(editable.toString().length()>0){
                    clearImage.setVisibility(View.VISIBLE);
                }else{
                    clearImage.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    save.setTextColor(Color.parseColor("#000000"));
                } else {
                    save.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });
    }
}
