/*
 * Lists the five star-level titles so they can be edited and returned to the caller. initView
 * binds a ListView to an adapter over mTaskMarkStarBeans. initData takes the "star_define" array
 * from the intent, then fills five beans from 1星 to 5星. The finish menu item runs callback, which
 * copies each bean's content back into starDefine and returns it under "new_star_define" with
 * result code 2001.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.prilemex.task.R;
import com.prilemex.task.bean.TaskMarkStarBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLogActivity;
import unnamed.TaskMarkStarAdapter;

public class TaskMarkStarActivity extends BaseLogActivity implements AdapterView.OnItemClickListener {
    public ListView mLv;
    /**
     * The same list instance is shared with the adapter, so changes to it show after
     * notifyDataSetChanged.
     */
    public List<TaskMarkStarBean> mTaskMarkStarBeans;
    public TaskMarkStarAdapter adapter;

    /**
     * Entry i is the title for i + 1 stars. populateDefaultStars and callback index exactly
     * positions 0 to 4.
     */
    public String[] starDefine = new String[]{"超需努力", "加强学习", "继续努力", "非常好", "超级棒"};

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "修改本次星级头衔";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initView() {
        mLv = (ListView) findViewById(R.id.activity_task_mark_star_listView);
        mTaskMarkStarBeans = new ArrayList<>();
        adapter = new TaskMarkStarAdapter(this,mTaskMarkStarBeans);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        //获取我设置的头衔
        String[] clientStarDefine = getIntent().getStringArrayExtra("star_define");
        // An array of any other length, such as four entries, is ignored and the defaults are
        // kept, so indices 0 to 4 stay in range.
        if(clientStarDefine != null && clientStarDefine.length == 5)
            starDefine = clientStarDefine;

        populateDefaultStars();
    }

    public final void populateDefaultStars() {
        // For example, index 3 gives section "3星", content starDefine[2] and rating 3. Beans are
        // appended without clearing the list, so a second call would add five more.
        for(int index = 1; index <= 5;index ++){
            TaskMarkStarBean bean = new TaskMarkStarBean();
            bean.setSection(index+"星");
            bean.setSectionContent(starDefine[index-1]);
            bean.setRating(index);

            mTaskMarkStarBeans.add(bean);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_mark_star;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem menuCollect = menu.findItem(R.id.menu_item_finish);
        menuCollect.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                callback();
                // Returning false lets the normal menu-item handling continue after callback.
                return false;
            }
        });
        return true;
    }

    public final void callback(){
        int index = 0;
        // The first bean with an empty title stops the loop with a toast. Slots filled earlier in
        // starDefine keep their new values. index follows the list order, so bean n writes slot n.
        for(TaskMarkStarBean bean : mTaskMarkStarBeans){
            if(TextUtils.isEmpty(bean.getSectionContent())){
                Toast.makeText(this, "头衔不得为空", Toast.LENGTH_SHORT).show();
                return;
            }

            starDefine[index] = bean.getSectionContent();
            index++;
        }

        Intent intent = new Intent();
        intent.putExtra("new_star_define", starDefine);
        setResult(2001, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without calling setResult, so the caller gets no new titles.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
