/*
 * Shows a list of custom properties in a VerticalListView. A caller hands the list to
 * setPropertyList, which wraps it in a CanshuAdapter. The view is inflated and bound once, then
 * reused.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.helper.verticalpage.VerticalListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.CustomPropertiesListEntity;
import com.velvolor.app.youcun.ui.adapter.CanshuAdapter;

import java.util.List;

public class GoodsCanshuFragment extends Fragment{
    private View rootView;

    @BindView(R.id.canshu_list)
    VerticalListView verticalListView;

    public GoodsCanshuFragment() {
    }

    /**
     * Must be called after onCreateView has bound verticalListView, because before that the field
     * is null. Each call installs a new adapter instead of updating the previous one.
     */
    public void setPropertyList(List<CustomPropertiesListEntity> propertyList){
        CanshuAdapter adapter = new CanshuAdapter(getActivity(), propertyList);
        verticalListView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.goods_canshu_layout, null);
            ButterKnife.bind(this, rootView);
        }

        // The reused root is detached from any previous parent before it is returned, since a view
        // can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
}
