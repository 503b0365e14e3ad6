/*
 * Shows a screen of product names as removable rows. onCreate binds the views and wires the title
 * bar: back finishes, and the right action opens AddPeasantActivity. It then builds the name list
 * and inflates one row per name into content, tagging each row with its name. A row's delete icon
 * passes that name to removeItemByTag, which finds the row by tag and removes it. The save button
 * reaches onClick, whose body is empty, and createPresenter returns null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加农户的商品
 */
public class AddPeasantProductActivity extends MvpActivity {



    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.content)
    LinearLayout content;
    /**
     * Filled in onCreate. Its entries double as row tags, so a removal matches rows by name rather
     * than by position in content.
     */
    List<String> productNames;
    @BindView(R.id.save)
    TextView save;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.save)
    public void onClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yc_add_peasant_product_activity);
        unbinder = ButterKnife.bind(this);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
                Intent  intent=new Intent(AddPeasantProductActivity.this ,AddPeasantActivity.class);
                startActivity(intent);
            }
        });
        productNames = buildItemList();
        // Clears any rows already in the layout so that the loop below is the only source of
        // children.
        content.removeAllViews();
        for (int i = 0; i < productNames.size(); i++) {
            // Captured so that each delete listener reads its own row's name from productNames;
            // this class does not change the list after building it, so the index keeps pointing
            // at the same name.
            final int index = i;
            final View itemView = LayoutInflater.from(this).
                    inflate(R.layout.add_peasant_product_item, null);
            TextView peasant_name = (TextView) itemView.findViewById(R.id.peastant_name);
            ImageView delete = (ImageView) itemView.findViewById(R.id.delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItemByTag(productNames.get(index));
                }
            });

            peasant_name.setText(productNames.get(i));
            // This tag is what removeItemByTag compares against. For example, tapping delete on
            // the third row passes the third name, and the scan removes the child tagged with that
            // same string.
            itemView.setTag(productNames.get(i));
            content.addView(itemView);
        }

    }

    /**
     * 模拟商品列表的数据
     */
    private List<String> buildItemList() {
        List<String> itemList = new ArrayList<>();
        itemList.add("为你写诗");
        itemList.add("我爱你");
        itemList.add("傻瓜");
        itemList.add("这就是爱");
        itemList.add("我们在一起");
        itemList.add("永远不分离");
        itemList.add("想你的夜");
        itemList.add("十年");
        itemList.add("飞机场");
        itemList.add("爱很简单");
        itemList.add("普通朋友");
        itemList.add("我们两");
        itemList.add("富士三下");
        itemList.add("离别");
        itemList.add("们两");
        return itemList;
    }

    /**
     * 移除布局里的商品
     */
    private void removeItemByTag(String name) {
        // Scans the current children in order and stops at the first child whose tag equals name.
        // With duplicate names only the topmost matching row goes, and with no match nothing
        // changes. total is read once, but the loop returns right after its only removal, so the
        // shrinking child count is never read past that point.
        int total = content.getChildCount();
        MyLog.log("=======total=======" + total);
        for (int i = 0; i < total; i++) {
            View view = content.getChildAt(i);
            String tag = (String) view.getTag();
            if (name.equals(tag)) {
                //remove
                content.removeViewAt(i);
                return;
            }
        }
    }

}
