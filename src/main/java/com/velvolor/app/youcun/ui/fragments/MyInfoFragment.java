/*
 * A profile screen with two rows that open the about screen and the app settings screen. The
 * layout is inflated and bound once, with the binding handle stored in the unbinder field
 * inherited from BaseFragment, and then reused. Click listeners are set again on every
 * onCreateView, and the fragment itself handles clicks by view id.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseFragment;
import com.velvolor.app.youcun.ui.activities.AboutActivity;
import com.velvolor.app.youcun.ui.activities.AppSettingActivity;

public class MyInfoFragment extends BaseFragment implements View.OnClickListener{

    private View rootView;

    @BindView(R.id.about_layout)
    RelativeLayout aboutLayout;
    @BindView(R.id.setting_layout)
    RelativeLayout settingLayout;

    public MyInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.my_profile_fragment, null);
            unbinder = ButterKnife.bind(this, rootView);
        }

        // The cached root is removed from any previous parent, because a view attached elsewhere
        // cannot be returned for a new container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        bindClickListeners();
        return rootView;
    }

    private void bindClickListeners(){
        aboutLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    /**
     * Ids other than the two rows match no case and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.about_layout:
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.setting_layout:
                Intent intent1 = new Intent(getActivity(), AppSettingActivity.class);
                getActivity().startActivity(intent1);
                break;
        }
    }
}
