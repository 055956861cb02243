/*
 * Lets the user type one value, text or number, and returns it to the caller with RESULT_OK in the
 * content extra. getLayoutResId reads the options from the intent and picks the layout. initView
 * binds the views, prefills content and hint, and wires an optional length counter, while initData
 * focuses the field and opens the keyboard. The finish menu item runs doFinish, which validates
 * the input and then hands it to setResultAndFinish, either directly or through a confirmation
 * dialog.
 */
package com.base.library.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseLogActivity;
import unnamed.MessageDialogFragment;
import unnamed.RegexUtils;
import unnamed.ToolbarUtils;

/**
 * 输入单行文字
 */
public class BaseInputOneLineTextActivity extends BaseLogActivity {

    public EditText contentEditText;
    public LinearLayout limitLayout;
    public TextView currentCountView;
    public TextView maxCountView;

    /**
     * These option fields are filled from intent extras in getLayoutResId; until then they hold
     * the defaults below.
     */
    public int numberFlag = 0;//0：文字,1:数字
    public float minNum;
    public float maxNum;
    public int multiLine = 0;//0： 单行，1：多行
    public int lengthLimit = 0;//文字长度限制，默认无限制
    public int emojiFlag = 1;//0：不支持表情，1：支持

    public int needConfirm = 0;//0:直接退出，1：弹框确认

    /**
     * A non-zero number_flag picks the numeric layout whatever multi_line says. Otherwise
     * multi_line 0 gives the single-line text layout and any other value the multi-line one.
     */
    @Override
    public int getLayoutResId() {
        numberFlag = getIntent().getIntExtra("number_flag", 0);
        minNum = getIntent().getFloatExtra("min_num", 0);
        maxNum = getIntent().getFloatExtra("max_num", 0);
        multiLine = getIntent().getIntExtra("multi_line", 0);
        lengthLimit = getIntent().getIntExtra("length_limit", 0);
        emojiFlag = getIntent().getIntExtra("emoji_flag", 1);
        needConfirm = getIntent().getIntExtra("need_confirm", 0);
        if(numberFlag != 0) {
            return R.layout.base_input_one_line_number_layout;
        } else if(multiLine == 0) {
            return R.layout.base_input_one_line_text_layout;
        } else {
            return R.layout.base_input_multi_line_text_layout;
        }
    }

    @Override
    public String getToolbarTitle() {
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)) {
            return title;
        }
        return null;
    }

    @Override
    public void dealloc() {
    }

    @Override
    public void initData() {
        contentEditText.setFocusable(true);
        contentEditText.setFocusableInTouchMode(true);
        contentEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) contentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(contentEditText, 0);
        // The keyboard request is repeated 300 ms later from the Timer's own background thread, in
        // addition to the immediate one above.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) contentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(contentEditText, 0);
            }
        }, 300);
    }

    @Override
    public void initView() {
        contentEditText = (EditText) findViewById(R.id.content_et);
        limitLayout = (LinearLayout) findViewById(R.id.ll_limit);
        currentCountView = (TextView) findViewById(R.id.tv_cur);
        maxCountView = (TextView) findViewById(R.id.tv_max);
        // The counter row starts hidden and is shown only when length_limit is positive.
        limitLayout.setVisibility(View.GONE);

        String content = getIntent().getStringExtra("content");
        String hint = getIntent().getStringExtra("hint");
        if(!TextUtils.isEmpty(content)) {
            // Initial content is parsed as HTML, so markup is rendered and the counter counts the
            // resulting text, not the raw string.
            contentEditText.setText(Html.fromHtml(content));
        }
        if(!TextUtils.isEmpty(hint)) {
            contentEditText.setHint(hint);
        }

        if(lengthLimit > 0) {
            limitLayout.setVisibility(View.VISIBLE);
            maxCountView.setText(lengthLimit+"");
            try{
                String currentContent = contentEditText.getText().toString();
                currentCountView.setText(currentContent.length()+"");
            } catch (Exception e) {
                currentCountView.setText("0");
            }
            contentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String currentContent = contentEditText.getText().toString();
                    if(TextUtils.isEmpty(currentContent)) {
                        currentCountView.setText("0");
                    } else {
                        currentCountView.setText(currentContent.length()+"");
                    }
                }
            });
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {

        getMenuInflater().inflate(R.menu.base_finish_menu, menu1);

        // Returning false from the click leaves the item to normal menu handling after doFinish
        // has run.
        menu1.findItem(R.id.menu_item_finish).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                doFinish();
                return false;
            }
        });

        return true;
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: empty input, numeric
     * range, length, then emoji.
     */
    public final void doFinish() {
        String content = contentEditText.getText().toString();
        if(TextUtils.isEmpty(content)) {
            Toast.makeText(this, "输入不得为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Parsing and the range check apply only in numeric mode with min_num below max_num, so
        // with both left at 0 any non-empty text passes. For example, min 1 and max 10 reject 12
        // and abc but accept 7.5.
        if(numberFlag != 0 && minNum < maxNum) {
            float num;
            try {
                num = Float.parseFloat(content);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入有效数字", Toast.LENGTH_SHORT).show();
                return;
            }
            if(num < minNum || num > maxNum) {
                Toast.makeText(this, "请输入有效数字", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Length is measured in UTF-16 units, the same way as the on-screen counter.
        if(lengthLimit > 0 && content.length() > lengthLimit) {
            Toast.makeText(this, "最多输入"+lengthLimit+"个字", Toast.LENGTH_SHORT).show();
            return;
        }
        if(emojiFlag == 0 && contentHasEmoji(content)) {
            Toast.makeText(this, "不允许输入表情", Toast.LENGTH_SHORT).show();
            return;
        }
        // With need_confirm 1 the result is sent only from the dialog callback that calls
        // confirmAndFinish; any other value returns it at once.
        if (needConfirm == 1) {
            MessageDialogFragment messageDialog = MessageDialogFragment.newInstanceWithCancelOption("提示", "提交后不可修改，是否确认提交？", true);
            messageDialog.show(getSupportFragmentManager(), "dialog");
            messageDialog.setConfirmListener(messageDialog::dismiss);
            messageDialog.setCancelListener(()->{
                confirmAndFinish(content);
            });
        } else setResultAndFinish(content);
    }

    /**
     * Writes the value into the launching intent itself and returns that intent. When the toolbar
     * title equals the literal checked here, every space is removed first, so "a b c" becomes
     * "abc".
     */
    public final void setResultAndFinish(String content) {
        Intent intent = getIntent();
        if ("添加节点".equals(getToolbarTitle()))
            intent.putExtra("content", content.replace(" ", ""));
        else
            intent.putExtra("content", content);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The pattern covers one character: U+1F000–U+1F7FF written as surrogate pairs, or the
     * U+2600–U+27FF symbol range. Whether a longer string containing such a character matches
     * depends on how RegexUtils.matches applies it.
     */
    private boolean contentHasEmoji(String content) {
        String pattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        if(RegexUtils.matches(content, pattern)) {
            return true;
        } else {
            return false;
        }
    }

    private void confirmAndFinish(String content) {
        setResultAndFinish(content);
    }
}
