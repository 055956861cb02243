/*
 * Hosts ClassDetailFragment with a time-range chooser in the toolbar. Tapping the menu label opens
 * an IdNameSelectPopup of preset ranges. A preset passes its id to the fragment through
 * DateRangeCallback.applyDateRange with null dates. The custom entry instead opens a
 * DateRangeDialog, whose start and end strings are passed along with type -1. Nothing is passed if
 * the fragment does not implement DateRangeCallback.
 */
package com.prilemex.teach.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassDetailFragment;
import unnamed.DateRangeDialog;
import unnamed.IdNameSelectPopup;
import unnamed.ToolbarUtils;

/**
 * 班级详情
 * @see unnamed.ClassDetailFragment
 */
public class TeachFloatingClassDetailActivity extends BaseFragmentActivity implements IdNameSelectPopup.OnIdNameSelectListener{


    private TextView timeTypeText;
    private IdNameSelectPopup timeSelector;

    /**
     * The popup shows these entries in the order they are added here, from 全部 through 自定义.
     */
    private List<BaseIdNameBean> timeItems = null;

    private DateRangeDialog customTimeDialog = null;

    @Override
    public void initData(){
        this.timeItems = new ArrayList<>();
        this.timeItems.add(new BaseIdNameBean(-1, 0, "全部", null));
        this.timeItems.add(new BaseIdNameBean(0, 1, "今日", null));
        this.timeItems.add(new BaseIdNameBean(0, 8, "昨日", null));
        this.timeItems.add(new BaseIdNameBean(0, 2, "本周", null));
        this.timeItems.add(new BaseIdNameBean(0, 3, "上周", null));
        this.timeItems.add(new BaseIdNameBean(0, 4, "本月", null));
        this.timeItems.add(new BaseIdNameBean(0, 5, "上月", null));
        this.timeItems.add(new BaseIdNameBean(0, 6, "本学期", null));
        this.timeItems.add(new BaseIdNameBean(0, 7, "上学期", null));
        this.timeItems.add(new BaseIdNameBean(0, 9, "本学年", null));
        this.timeItems.add(new BaseIdNameBean(0, 10, "上学年", null));
        this.timeItems.add(new BaseIdNameBean(0, -1, "自定义", null));
        this.timeSelector = new IdNameSelectPopup(this, this.timeItems, 0, Color.parseColor("#FFFFFF"), Color.parseColor("#8D8D8D"), this);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled(){
        return true;
    }

    @Override
    public String getToolbarTitle(){
        Bundle bundle = getIntent().getExtras();
        if(bundle == null || TextUtils.isEmpty(bundle.getString("title"))){
            return "班级详情";
        }
        return bundle.getString("title");
    }

    @Override
    public List<Class> initFragment(){
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(ClassDetailFragment.class);
        return fragmentList;
    }

    @Override
    public void dealloc(){

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // 菜单
        getMenuInflater().inflate(R.menu.teach_floating_class_detail_menu, menu);
        // 选择时间
        MenuItem menuItem = menu.findItem(R.id.menu_item_change);
        View actionView = menuItem.getActionView();
        timeTypeText = (TextView) actionView.findViewById(R.id.tv_type);
        // The label starts as 本周 and changes only after a range is chosen.
        timeTypeText.setText("本周");

        // On a light toolbar the label text is set to black; on a dark one it keeps the color from
        // its layout.
        if(!ToolbarUtils.isDarkToolbar(getToolbarType())){
            timeTypeText.setTextColor(Color.parseColor("#000000"));
        }

        timeTypeText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                timeSelector.show(timeTypeText);
            }
        });
        return true;
    }

    @Override
    public void onSelectIdNameItem(int id, String name){
        timeSelector.dismiss();
        // An id of -1 marks the custom entry; any other id is applied at once with null start and
        // end.
        if(id != -1){
            timeTypeText.setText(name);
            if(getFragment() instanceof DateRangeCallback){
                ((DateRangeCallback) getFragment()).applyDateRange(id, null, null);
            }
        }else{
            // 自定义
            if(customTimeDialog == null){
                customTimeDialog = new DateRangeDialog(this, "自定义时间", new DateRangeDialog.OnSubmitListener(){
                    @Override
                    public void onSubmit(String start, String end){
                        // The label and the fragment change only when the dialog submits a range.
                        timeTypeText.setText("自定义");
                        if(getFragment() instanceof DateRangeCallback){
                            ((DateRangeCallback) getFragment()).applyDateRange(-1, start, end);
                        }
                    }
                });
            }
            customTimeDialog.show();
        }
    }

    /**
     * 回调接口
     */
    public interface DateRangeCallback{
        /**
         * timeType is either a preset id with null dates, or -1 together with the start and end
         * strings from the dialog.
         */
        void applyDateRange(int timeType, String start, String end);
    }
}
