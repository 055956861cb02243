/*
 * Collects one piece of text and returns it to the screen that started this one. The "activeType"
 * extra selects the hint and length limit in initData and the toolbar title in getToolbarTitle,
 * and an "old_text" extra fills the field in advance. The confirm menu item calls confirmContent,
 * which rejects empty text and otherwise finishes with result code 2001 and the text in the
 * "content" extra. Back finishes without calling setResult.
 */
package com.ixmeno.act.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.base.library.common.ex.ServerFailedException;
import com.ixmeno.act.R;

import unnamed.BaseToolbarActivity;
import unnamed.ErrorHandler;

public class InputContentActivity extends BaseToolbarActivity {

    public EditText contentEdit;
    /**
     * Copy of the "old_text" extra; null when that extra is absent.
     */
    public String oldText="";
    /**
     * Type 1, the default, gives a 20-character limit and type 3 gives 100; any other value keeps
     * the layout's own hint and filters.
     */
    public int activeType;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_input_content;
    }

    @Override
    public void initView() {
        contentEdit = (EditText) findViewById(R.id.activity_input_edit_content);

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle!=null) {
         activeType=bundle.getInt("activeType",1);}
         else{
            activeType=1;
        }
        switch (activeType) {
            case 1:
                contentEdit.setHint("请输入投票内容20字以内");
                // setFilters replaces any filters from the layout, and LengthFilter caps both
                // typed and pasted text.
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case 3:
                contentEdit.setHint("请输入话题描述100字以内");
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                break;
        }

        String stringExtra=getIntent().getStringExtra("old_text");
        oldText=stringExtra;
        if (stringExtra!=null && stringExtra.length()>0){
            // Set after the filters, so an old text longer than the limit is cut to it: 25
            // characters become 20 for type 1.
            contentEdit.setText(oldText);
        }


        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard to open at once, without the user tapping the field.
        inputMethodManager.showSoftInput(contentEdit,InputMethodManager.SHOW_FORCED);
    }

    public final void returnContent(String content){
        Intent intent=new Intent();
        intent.putExtra("content",content);
        // The text goes back under result code 2001, not RESULT_OK, so a caller has to check for
        // that code.
        setResult(2001,intent);
        finish();
    }

    @Override
    public String getToolbarTitle() {

        // Also sets the activeType field as a side effect, the same way initData does.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle!=null) {
            activeType=bundle.getInt("activeType",1);}
        else{
            activeType=1;
        }

        // Only type 1 gets the vote title. Every other value gets the topic title. A missing key
        // reads as 1 here, as in initData.
        switch (activeType){
            case 1:
                return "投票内容";
            default:
                return "讨论话题内容";
        }
    }

    @Override
    public void dealloc() {

    }
    public final void confirmContent() throws Exception{
        // Not trimmed, so text of only spaces passes and is returned.
        String content=contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)){
            throw  new ServerFailedException("201","内容不能为容");
        }
        returnContent(content);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                try{
                    confirmContent();
                }catch (Exception e){
                    ErrorHandler.showException(this,e);
                }
                break;

        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
