/*
 * Lets the user write or delete a short remark and hands it back to the caller through the
 * activity result. onCreate reads optional "title" and "content" extras, fills the title bar and
 * the edit field, and shows the delete button only when content was passed. setupListeners then
 * adds the button clicks, a 50-character length filter with an emoji filter, and a watcher that
 * enables keep only while the trimmed text is non-empty. Both keep and a confirmed delete end in
 * finishWithResult, which returns RESULT_OK with "content" and "delete" extras.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.utils.AppUtil;

public class EditRemarksActivity extends MvpActivity implements View.OnClickListener{

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.keep_button)
    Button keepButton;
    @BindView(R.id.delete_button)
    Button deleteButton;
    @BindView(R.id.edit_info)
    EditText editText;

    /**
     * A keep sends the trimmed text with delete false, so callers use the "delete" extra to tell a
     * removal from a save.
     */
    private void finishWithResult(String s, Boolean delete) {
        Intent data = new Intent();
        data.putExtra("content", s);
        data.putExtra("delete", delete);
        setResult(RESULT_OK, data);
        finish();
    }

    public void showDeleteDialog(String msg) {
        MyAlertDialog  myAlertDialog = new MyAlertDialog(this);
        // The cancel callback is empty, so only confirm changes anything.
        myAlertDialog.showDialog(msg, "取消", "确定");
        myAlertDialog.setListener(new MyAlertDialog.DialogOnclick() {

            // 取消
            @Override
            public void onCancel() {

            }

            // 确定
            @Override
            public void onConfirm() {
                // A delete returns a single space as content with delete set to true, so the flag,
                // not the text, marks a deletion.
                finishWithResult(" ", true);
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_remarks_layout);
        unbinder = ButterKnife.bind(this);
        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            commonTitleBar.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            // The cursor goes to the trimmed length: with content "abc  " it lands at 3, before
            // the trailing spaces.
            editText.setSelection(editText.getText().toString().trim().length());
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
       // The filters and the watcher are attached only after the initial text is set. The filters
       // therefore don't shorten passed-in content, and the watcher doesn't run for it. The keep
       // button keeps its layout state until the first edit.
       setupListeners();
    }

    private void setupListeners() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {

            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
        keepButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)
                , new AppUtil.EmojiFilter()});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    keepButton.setEnabled(true);
                } else {
                    keepButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.keep_button:
                // Blank text does nothing here. The over-50 branch can still be reached when
                // passed-in content longer than 50 is kept unedited, because the length filter
                // only acts on later edits.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    if (editText.getText().toString().trim().length() > 50) {
                        showToast("备注最多50字");
                    } else {
                        finishWithResult(editText.getText().toString().trim(), false);
                    }
                }
                break;
            case R.id.delete_button:
                showDeleteDialog("确定删除备注？");
                break;
        }
    }
}
