/*
 * Edits a product notice of up to 48 characters, with emoji filtered, and saves it through
 * EditAffichePresenter. onCreate reads the content, title, save-button label and product id from
 * the intent, then initViews wires the clicks and a watcher that greys the save button while the
 * text is blank. Save sends the product id and trimmed notice to the presenter. Cancel and the
 * back key both return the original content with RESULT_OK.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.EditAffichePresenter;
import com.velvolor.app.youcun.mvp.view.EditAfficheView;
import com.velvolor.app.youcun.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑公告
 */

public class EditAfficheActivity extends MvpActivity implements View.OnClickListener,EditAfficheView {

    @BindView(R.id.cancel)
    TextView cacel;

    @BindView(R.id.title)
    TextView commonTitleBar;

    @BindView(R.id.save)
    TextView save;

    @BindView(R.id.edit_info)
    EditText editText;

    /**
     * The text received from the intent. It is returned unchanged on cancel or back, so the caller
     * gets its old value back.
     */
    private String content;
    private String productId;

    private void initViews() {
        cacel.setOnClickListener(this);
        save.setOnClickListener(this);

        // The new filter array replaces any filters the layout set, so the 48-character limit and
        // emoji filter are the only ones active.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(48), new AppUtil.EmojiFilter()});

        editText.addTextChangedListener(new TextWatcher() {
            String beforeText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The colour follows whether the trimmed text is empty; for example, "   " counts
                // as empty and greys the button.
                if(!TextUtils.isEmpty(editText.getText().toString().trim())){
                    save.setTextColor(Color.parseColor("#000000"));
                }else {
                    save.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String errorMsg) {
        showToast("保存成功");
        String text = editText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("content",text);
        setResult(RESULT_OK, intent);
        finish();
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
    protected BasePresenter createPresenter() {
        return createAffichePresenter();
    }

    protected EditAffichePresenter createAffichePresenter() {
        return new EditAffichePresenter(this,this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save://保存
                String text = editText.getText().toString().trim();
                // Whitespace-only text is rejected with a toast instead of reaching the presenter.
                if(!TextUtils.isEmpty(text)){
                    Map<String,String> map = new HashMap<String,String>();
                    map.put("productId",productId);
                    map.put("isDelete","n");
                    map.put("notice",text);
                    ((EditAffichePresenter)presenter).saveAffiche(map);
                }else {
                    showToast("公告内容不能为空");
                }
                break;
            case R.id.cancel:
                Intent intent = new Intent();
                intent.putExtra("content",content);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_multline_layout);
        unbinder = ButterKnife.bind(this);

        content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        String saveString = getIntent().getStringExtra("saveString");
        productId = getIntent().getStringExtra("id");
        if(!TextUtils.isEmpty(title)){
            commonTitleBar.setText(title);
        }
        // Puts the cursor after the preset text.
        if(!TextUtils.isEmpty(content)){
            editText.setText(content);
            editText.setSelection(content.length());
        }
        // Listeners are attached after the initial setText, so the preset text does not trigger
        // the watcher. The save colour stays as the layout defines it until the first edit.
        initViews();
        if(!TextUtils.isEmpty(saveString)){
            save.setText(saveString);
        }
    }

    /**
     * The back key returns the original content with RESULT_OK, the same as cancel, so the caller
     * always receives a "content" extra.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("content",content);
            setResult(RESULT_OK, intent);
            finish();
        }
        return false;
    }
}
