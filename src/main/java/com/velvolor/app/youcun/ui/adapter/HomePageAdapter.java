/*
 * Pages a fixed list of fragments through a FragmentStatePagerAdapter, giving each page the title
 * at the same index of titles.
 */
package com.velvolor.app.youcun.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments = null;
    List<String > titles;

    public HomePageAdapter(Context context,
                           FragmentManager fm, ArrayList<Fragment> fragments,List<String > titles) {
        super(fm);
        this.fragments = fragments;
        this.titles=titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged drop all current pages
        // and rebuild them from getItem.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or this lookup throws for the later
        // pages.
        return titles.get(position);
    }

    @Override
    public Parcelable saveState() {
        // With null returned, this adapter saves no page state, so restored pages come fresh from
        // getItem.
        return null;
    }
}
