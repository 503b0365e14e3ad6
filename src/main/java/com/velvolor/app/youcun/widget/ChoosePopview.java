/*
 * Holds three TextView fields that ChoosePopview$$ViewBinder fills from the position_one,
 * position_two and cancel ids and clears on unbind.
 */
package com.velvolor.app.youcun.widget;

import android.widget.TextView;

import butterknife.BindView;

import com.velvolor.app.youcun.R;

public class ChoosePopview {
    @BindView(R.id.position_one)
    TextView postion1;
    @BindView(R.id.position_two)
    TextView positon2;
    @BindView(R.id.cancel)
    TextView cancel;
}
