/*
 * Holds three TextView fields that a view binder fills from the position_one, position_two and
 * cancel ids.
 */
package com.velvolor.app.youcun.ui.widget;

import android.widget.TextView;

import butterknife.BindView;

import com.velvolor.app.youcun.R;

/*
选择pop
 */

public class ChoosePopview {
    @BindView(R.id.position_one)
    TextView postion1;
    @BindView(R.id.position_two)
    TextView positon2;
    @BindView(R.id.cancel)
    TextView cancel;

}
