/*
 * Edit screen with two fields, a main text and a sort value, that returns both to the caller when
 * saved. onCreate binds the views, fills the main field and the title from the launching intent,
 * and then wires the listeners. Text watchers on both fields show or hide each field's clear icon,
 * and they turn the save label black only while both trimmed values are non-empty. Save finishes
 * with RESULT_OK and the two values as extras, and cancel finishes with no result. Each clear icon
 * or its layout empties one field.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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

public class AddGroupActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView commonTitleBar;
    @BindView(R.id.cancel)
    TextView cacel;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.edit_info)
    EditText editText;
    @BindView(R.id.clear_image)
    ImageView clearImage;
    @BindView(R.id.clear_image_layout)
    LinearLayout layout;
    @BindView(R.id.edit_sort)
    EditText editSort;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_image_layout)
    LinearLayout sortImageLayout;

    /**
     * Registers this activity as the click listener for the six clickable views and attaches the
     * watchers. onCreate calls it after filling in the main field, so that prefilled text never
     * passes through the watchers.
     */
    private void initListeners() {
        cacel.setOnClickListener(this);
        save.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        layout.setOnClickListener(this);
        sortImage.setOnClickListener(this);
        sortImageLayout.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.GONE);
                }
                // Save is grey if either field trims to empty. Main "ab" with sort "  " stays
                // grey, and "ab" with "3" turns black. The sort watcher repeats this check because
                // either field can be the one edited last.
                if (TextUtils.isEmpty(editText.getText().toString().trim())
                        || TextUtils.isEmpty(editSort.getText().toString().trim())) {
                    save.setTextColor(Color.parseColor("#cccccc"));
                } else {
                    save.setTextColor(Color.parseColor("#000000"));
                }
            }
        });

        editSort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    sortImage.setVisibility(View.VISIBLE);
                } else {
                    sortImage.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(editText.getText().toString().trim())
                        || TextUtils.isEmpty(editSort.getText().toString().trim())) {
                    save.setTextColor(Color.parseColor("#cccccc"));
                } else {
                    save.setTextColor(Color.parseColor("#000000"));
                }

            }
        });

        // The sort field accepts only the characters in AppConfig.NUMBER_CHARS, and getInputType
        // reports TYPE_CLASS_NUMBER to the keyboard.
        editSort.setKeyListener(new NumberKeyListener() {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_group_layout);
        unbinder = ButterKnife.bind(this);
        // The "content" extra fills the main field, "title" replaces the title text when it is
        // non-empty, and "isNumber" (false when absent) limits the main field to numeric input.
        String info = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        boolean isNumber = getIntent().getBooleanExtra("isNumber", false);
        if (!TextUtils.isEmpty(title)) {
            commonTitleBar.setText(title);
        }
        if (!TextUtils.isEmpty(info)) {
            editText.setText(info);
            // Moves the cursor to the end of the prefilled text.
            editText.setSelection(info.length());
        }
        // Save starts grey even when content was prefilled, and the watchers only recolor it on
        // the next edit.
        save.setTextColor(Color.parseColor("#cccccc"));
        initListeners();

        if (isNumber) {
            // The setKeyListener call below replaces this input type with the listener's
            // TYPE_CLASS_NUMBER and limits typing to AppConfig.NUMBER_CHARS.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setKeyListener(new NumberKeyListener() {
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
    }

    /**
     * Sends both trimmed values back. The sort value travels under the extra name "isNumber" as a
     * String, so callers must read it from that key.
     */
    private void returnResult() {
        String content = editText.getText().toString().trim();
        String isNumber = editSort.getText().toString().trim();
        Intent i = new Intent();
        i.putExtra("content", content);
        i.putExtra("isNumber", isNumber);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.clear_image_layout:
            // setText("") also fires the main field's watcher, which hides the icon and greys save
            // as well. The check here then trims an empty string, so save always ends grey.
            case R.id.clear_image: {
                editText.setText("");
                clearImage.setVisibility(View.GONE);
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    save.setTextColor(Color.parseColor("#cccccc"));
                }
            }
            break;
            case R.id.sort_image_layout:
            case R.id.sort_image: {
                editSort.setText("");
                sortImage.setVisibility(View.GONE);
                if (TextUtils.isEmpty(editSort.getText().toString().trim())) {
                    save.setTextColor(Color.parseColor("#cccccc"));
                }
            }
            break;
            case R.id.save:
                // Both trimmed values must be non-empty; otherwise the tap does nothing, which
                // matches the grey label.
                if (!TextUtils.isEmpty(editText.getText().toString().trim()) && !TextUtils.isEmpty(editSort.getText().toString().trim())) {
                    returnResult();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Returns null, so this screen supplies no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
