/*
 * Shows the info_submit_success layout with no data, listeners or further setup.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseActivity;

public class TextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_submit_success);



    }
}
