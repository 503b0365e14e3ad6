/*
 * A general single-field text editor. The caller passes content, title and save label, and gets
 * back the trimmed text under "content" with RESULT_OK when saving. It uses no presenter, so
 * createPresenter returns null. Cancel finishes without setting a result, and save with blank text
 * does nothing.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.utils.AppUtil;

/**
 * 通用编辑页面
 */

public class EditMultiLineActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.cancel)
    TextView cacel;

    @BindView(R.id.title)
    TextView commonTitleBar;

    @BindView(R.id.save)
    TextView save;

    @BindView(R.id.edit_info)
    EditText editText;

    private void initViews() {
        cacel.setOnClickListener(this);
        save.setOnClickListener(this);

        // Limits input to 48 characters and filters out emoji, replacing any filters from the
        // layout.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(48),new AppUtil.EmojiFilter()});

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(editText.getText().toString().trim())){
                    save.setTextColor(Color.parseColor("#000000"));
                }else {
                    save.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Called only after onClick has confirmed the trimmed text is non-empty, so the returned
     * content is never blank.
     */
    private void submitContent() {
        String text = editText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("content",text);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Cancel sets no result, so the caller receives Android's default RESULT_CANCELED.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.save:
                String text = editText.getText().toString().trim();
                if(!TextUtils.isEmpty(text)){
                    submitContent();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_multline_layout);
        unbinder = ButterKnife.bind(this);

        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        String saveString = getIntent().getStringExtra("saveString");
        if(!TextUtils.isEmpty(title)){
            commonTitleBar.setText(title);
        }
        if(!TextUtils.isEmpty(content)){
            editText.setText(content);
            // The cursor goes to the trimmed length. For example, content "abc  " puts it at 3,
            // before the trailing spaces.
            int length = editText.getText().toString().trim().length();
            editText.setSelection(length);
        }
        // The watcher is added after the preset text, so loading content does not change the save
        // button's colour.
        initViews();
        if(!TextUtils.isEmpty(saveString)){
            save.setText(saveString);
        }
    }

}
