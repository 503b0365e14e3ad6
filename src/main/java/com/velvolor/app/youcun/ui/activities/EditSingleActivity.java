/*
 * Single-line edit screen that shows text passed in by Intent, lets the user change it and returns
 * the trimmed text as the activity result. onCreate reads the content, title, isNumber and
 * NUMBERCHARS extras, fills the views and wires the listeners. When isNumber is set, it also
 * installs a key listener that limits input to a fixed character set. A text watcher keeps the
 * clear icon and the save label colour in step with the field. Save ends the screen through
 * finishWithContent with RESULT_OK, and cancel finishes with no result set.
 */
package com.velvolor.app.youcun.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.utils.AppUtil;

/**
 * 单行编辑
 */
public class EditSingleActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.cancel)
    TextView cacel;
    @BindView(R.id.title)
    TextView commonTitleBar;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.edit_info)
    EditText editText;
    @BindView(R.id.clear_image)
    ImageView clearImage;
    @BindView(R.id.clear_image_layout)
    LinearLayout layout;

    /**
     * No presenter is created for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }



    /**
     * Serves the four views wired in setUpListeners. The clear icon and its surrounding layout
     * share one case, so a tap on either one empties the field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.save:
                finishWithContent();
                break;
            case R.id.clear_image:
            case R.id.clear_image_layout:
                // setText("") also fires the text watcher, which hides the icon and greys the save
                // label, so the two steps below repeat that same state directly.
                editText.setText("");
                clearImage.setVisibility(View.GONE);
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    save.setTextColor(Color.parseColor("#cccccc"));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_singline_layout);
        // Fields must be bound before any view is touched below.
        unbinder = ButterKnife.bind(this);
        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        // The defaults mean that a missing isNumber keeps free text input, and a missing
        // NUMBERCHARS is 0, which selects the plain number branch when isNumber is true.
        boolean isNumber = getIntent().getBooleanExtra("isNumber",false);
        int numberType = getIntent().getIntExtra("NUMBERCHARS",0);
        if (!TextUtils.isEmpty(title)){
            commonTitleBar.setText(title);
        }
        // The cursor is placed after the last character. For example, content "abc" puts it at
        // index 3.
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
        }
        // Listeners and the emoji filter are attached after the prefill, so the watcher does not
        // run for the initial text. The clear icon and save colour keep their layout state until
        // the first edit, and the prefilled text is not filtered.
        setUpListeners();

        // Only a numberType of 4 takes the text-keyboard branch. Any other value, including the
        // default 0, gets the numeric keyboard.
        if(isNumber){
            if(numberType == 4){
                // getInputType keeps a plain text keyboard. Accepted characters come from
                // TEL_CHARS.
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setKeyListener(
                        new NumberKeyListener() {
                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_TEXT;
                            }

                            @Override
                            protected char[] getAcceptedChars() {
                                return AppConfig.TEL_CHARS;
                            }
                        });
            }else{
                // setKeyListener comes after setInputType, and the listener's getInputType also
                // returns TYPE_CLASS_NUMBER, so the numeric keyboard stays. Typed input is then
                // limited to NUMBER_ACCEPTED_CHARS.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setKeyListener(
                        new NumberKeyListener() {
                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_NUMBER;
                            }

                            @Override
                            protected char[] getAcceptedChars() {
                                return AppConfig.NUMBER_ACCEPTED_CHARS;
                            }
                        });
            }
        }
    }

    /**
     * 监听事件
     */
    private void setUpListeners() {
        cacel.setOnClickListener(this);
        save.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        layout.setOnClickListener(this);
        // setFilters replaces the whole filter array, so any filter set on the field in the
        // layout, such as a length limit, no longer applies.
        editText.setFilters(new InputFilter[]{new AppUtil.EmojiFilter()});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Icon visibility uses the raw length, while the save colour uses the trimmed text.
            // For example, "  " shows the icon but leaves save grey (#cccccc).
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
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

    /**
     * 完成编辑 返回内容
     */
    private void finishWithContent() {
        // The text is trimmed before it is returned, so " Tom " comes back as "Tom". The save
        // label only changes colour and is never disabled, so an empty field still returns
        // RESULT_OK with "".
        String content = editText.getText().toString().trim();
        Intent iRetData = new Intent();
        iRetData.putExtra("content", content);
        setResult(Activity.RESULT_OK, iRetData);
        finish();
    }
}
