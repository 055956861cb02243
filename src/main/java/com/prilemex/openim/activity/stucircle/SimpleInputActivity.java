/*
 * Lets a caller collect either one line of text or a choice from a list of names, selected by the
 * "type" extra, and returns the result as a string under "user_data". initView prepares both views
 * hidden and binds the list adapter to a shared items list. initData reads the mode and the
 * "ext_str" extra, then shows the matching view and either prefills the text or splits the names
 * into items. List taps update the checked flags in items, and the finish menu item calls
 * doFinish, which validates the input, sets RESULT_OK and closes.
 */
package com.prilemex.openim.activity.stucircle;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.bean.IdNameBean;

import java.util.ArrayList;

import unnamed.BaseLogActivity;
import unnamed.CheckListAdapter;

public class SimpleInputActivity extends BaseLogActivity {

    public static final String NAV_LEFT_KEY = "left";
    public static final String NAV_TITLE_KEY = "title";
    public static final String NAV_RIGHT_KEY = "right";

    public static final String EXT_STRING_KEY = "ext_str";
    public static final String EXT_STRING_SEPARATOR = "|";

    public static final String RESULT_KEY = "user_data";
    public static final String TYPE_KEY = "type";
    public static final int TYPE_INPUT = 1;
    public static final int TYPE_CHECK = 2;
    public static final int TYPE_CHECK_MULTI = 3;

    private int mode = 0;   //0 未知类型； 1 输入类型； 2 选择单值； 3 选择多值
    /**
     * Holds the launching intent. doFinish adds the result to it, so the caller gets back its own
     * extras as well as user_data.
     */
    private Intent intent;

    private EditText inputView;
    private ListView checkListView;
    private ArrayList<IdNameBean> items;
    private CheckListAdapter adapter;

    // 保存

    private void doFinish() {
        // In check modes the checked names are joined in list order with "|": items a, b and c
        // with a and c checked give "a|c". Empty text, or no checked item, only shows a toast and
        // keeps the screen open.
        if (mode == TYPE_INPUT) {
            if (inputView.getText().toString().length() == 0) {
                Toast.makeText(this, "输入内容为空", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra(RESULT_KEY, inputView.getText().toString());
        } else if (mode == TYPE_CHECK || mode == TYPE_CHECK_MULTI) {
            String rets = "";
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).checked) {
                    if (rets.length() == 0) {
                        rets = items.get(i).name;
                    } else {
                        rets += EXT_STRING_SEPARATOR + items.get(i).name;
                    }
                }
            }
            if (rets.length() == 0) {
                Toast.makeText(this, "选择为空", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra(RESULT_KEY, rets);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_simple_input;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        intent = getIntent();
        // mode stays 0 until initData reads it, so a call made before that falls through to "选择"
        // even in input mode.
        if (intent.getStringExtra(NAV_TITLE_KEY) == null) {
            if (mode == TYPE_INPUT) {
                return "输入";
            } else {
                return "选择";
            }
        }

        return intent.getStringExtra(NAV_TITLE_KEY) + "";
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        intent = getIntent();
        mode = intent.getIntExtra(TYPE_KEY, 0);
        String extStr = intent.getStringExtra(EXT_STRING_KEY);
        if (extStr == null) {
            extStr = "";
        }

        if (mode == TYPE_INPUT) {
            inputView.setVisibility(View.VISIBLE);
            if (extStr.length() > 0) {
                inputView.setText(extStr);
            }
        } else if (mode == TYPE_CHECK || mode == TYPE_CHECK_MULTI) {
            checkListView.setVisibility(View.VISIBLE);

            // split takes a regular expression, in which a bare "|" means alternation, hence the
            // backslash. "a||b" splits into "a", "" and "b"; the length check drops the empty
            // piece, leaving two items.
            String[] checkItems = extStr.split("\\" + EXT_STRING_SEPARATOR);
            items.clear();
            for (int i = 0; i < checkItems.length; i++) {
                if (!checkItems[i].equals(EXT_STRING_SEPARATOR) && checkItems[i].length() > 0) {
                    IdNameBean one = new IdNameBean();
                    one.name = checkItems[i];
                    items.add(one);
                }
            }
            adapter.setItems(items);
        } else {
            Toast.makeText(this, "调用参数异常", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void initView() {
        inputView = (EditText) findViewById(R.id.input_et);
        checkListView = (ListView) findViewById(R.id.check_lv);
        inputView.setVisibility(View.GONE);
        checkListView.setVisibility(View.GONE);

        items = new ArrayList<>();
        adapter = new CheckListAdapter(this, items);
        checkListView.setAdapter(adapter);
        checkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice clears every other item, so only the tapped one stays checked;
                // multi choice flips just the tapped item. In input mode taps change nothing.
                if (mode == TYPE_CHECK) {
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            items.get(i).checked = true;
                        } else {
                            items.get(i).checked = false;
                        }
                    }
                    adapter.setItems(items);
                } else if (mode == TYPE_CHECK_MULTI) {
                    if (items.get(position).checked) {
                        items.get(position).checked = false;
                    } else {
                        items.get(position).checked = true;
                    }
                    adapter.setItems(items);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        onUIButtonClick(v);
    }

    private void onUIButtonClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);

        menu.findItem(R.id.menuItem_finish).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                doFinish();
                // Returning false leaves the click unconsumed, so the activity's normal menu
                // handling may still see it after doFinish.
                return false;
            }
        });

        return true;
    }
}
