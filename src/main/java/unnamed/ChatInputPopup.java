/*
 * A bottom popup for typing a comment or reply, with a text field, a two-page emoji panel and a
 * send button. The constructor calls initViews, which inflates the layout, builds 35 emoji names,
 * fills one page with the first 20 and another with the remaining 15, adds a delete key to each
 * page, and sets a ViewFlipper holding the root view as the content. An emoji tap reads a public
 * static String field of SmileUtils named after the emoji and appends the smiley text built from
 * it. The delete key removes either a whole bracketed emoji token or one character before the
 * cursor. Send passes non-empty text to the listener and then dismisses the popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.adapter.ExpressionAdapter;
import com.prilemex.openim.huanxin.adapter.ExpressionPagerAdapter;
import com.prilemex.openim.huanxin.utils.SmileUtils;
import com.prilemex.openim.huanxin.view.ExpandGridView;
import com.prilemex.openim.huanxin.view.PasteEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论、回复输入框
 */

public class ChatInputPopup extends PopupWindow implements
        View.OnClickListener {

    public View rootView;
    public Context context;
    public ViewFlipper viewFlipper;

    public LinearLayout sendLayout;
    public LinearLayout emojiButtonLayout;
    public LinearLayout emojiLayout;
    public PasteEditText inputEdit;
    public ViewPager viewPager;
    public InputMethodManager inputMethodManager;

    public String hint;

    public List<String> expressions;
    public TextSubmitListener submitListener;

    /**
     * The hint is stored before initViews runs, because initViews applies it to the text field.
     */
    public ChatInputPopup(Context context, String hint, TextSubmitListener listener) {
        super(context);
        this.context = context;
        this.submitListener = listener;
        this.hint = hint;

        this.initViews();
    }

    /**
     * 发送评论或回复
     */
    public final void sendText() {
        // Only zero-length input is rejected; text made only of spaces still reaches the listener.
        if (inputEdit.getText().toString().length() == 0) {
            Toast.makeText(context, "输入不得为空", Toast.LENGTH_SHORT).show();
            return;
        }
        submitListener.onSubmit(inputEdit.getText().toString());
        // Dismisses only after the listener has returned, so a listener that throws leaves the
        // popup open.
        dismiss();
    }

    /**
     * 生成表情数据
     */
    public List<String> buildExpressionNames(int max) {
        // Names are 1-based: max 35 gives "ee_1" through "ee_35", and max 0 gives an empty list.
        List<String> names = new ArrayList<String>();
        for (int i = 1; i <= max; i++) {
            names.add("ee_" + i);
        }
        return names;
    }

    /**
     * 生成表情视图
     */
    public final View createExpressionPage(int pageIndex) {
        View view = View.inflate(context, R.layout.expression_gridview, null);
        ExpandGridView gridView = (ExpandGridView) view
                .findViewById(R.id.gridview);
        List<String> emojis = new ArrayList<String>();
        // Page 1 takes indices 0 to 19 and page 2 takes 20 to the end, which is 15 names for 35;
        // any other index gets only the delete key. expressions must already be set and hold at
        // least 20 names, or subList throws.
        if (pageIndex == 1) {
            emojis.addAll(expressions.subList(0, 20));
        } else if (pageIndex == 2) {
            emojis.addAll(expressions.subList(20, expressions.size()));
        }
        // The delete key is added after the emojis, so it is always the last cell of each page.
        emojis.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(
                context, 1, emojis);
        gridView.setAdapter(expressionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    if (filename != "delete_expression") { // 不是删除键，显示表情
                        // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                        Class<SmileUtils> clz = SmileUtils.class;
                        // Looks up a public field whose name equals the grid item; if none exists,
                        // the NoSuchFieldException goes to the catch below and the tap changes
                        // nothing.
                        Field field = clz.getField(filename);
                        inputEdit
                                .append(SmileUtils.getSmiledText(
                                        context,
                                        (String) field.get(null)));
                    } else { // 删除文字或者表情
                        if (!TextUtils.isEmpty(inputEdit.getText())) {

                            int selectionStart = inputEdit.getSelectionStart();// 获取光标的位置
                            // A cursor at position 0 has nothing before it, so nothing is deleted.
                            if (selectionStart > 0) {
                                String body = inputEdit.getText().toString()
                                        .substring(0, selectionStart);
                                // Searches only the text before the cursor. For example, with
                                // "ab[x" and the cursor at 4, lastIndexOf is 2 and cs is "[x"; if
                                // SmileUtils knows "[x", characters 2 to 4 are deleted, otherwise
                                // only the "x".
                                int lastIndexOf = body.lastIndexOf("[");
                                if (lastIndexOf != -1) {
                                    CharSequence cs = body.substring(
                                            lastIndexOf, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        inputEdit.getEditableText().delete(
                                                lastIndexOf, selectionStart);
                                    else
                                        inputEdit.getEditableText().delete(
                                                selectionStart - 1, selectionStart);
                                } else {
                                    // With no "[" before the cursor, only the single character
                                    // before it is removed.
                                    inputEdit.getEditableText().delete(
                                            selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }
        });

        return view;
    }

    public final void initViews() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popup_bottom_input,
                null);

        // The ViewFlipper holds only rootView, so flipping never shows another child;
        // setFlipInterval takes milliseconds, making 6000000 a 100-minute interval.
        viewFlipper = new ViewFlipper(context);
        viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        inputEdit = (PasteEditText) rootView
                .findViewById(R.id.input_et);
        emojiLayout = (LinearLayout) rootView.findViewById(R.id.emoji_ll);
        emojiButtonLayout = (LinearLayout) rootView.findViewById(R.id.emoji_btn_ll);
        sendLayout = (LinearLayout) rootView.findViewById(R.id.send_ll);

        viewPager = (ViewPager) rootView.findViewById(R.id.vPager);

        // Takes the input method service from the application context, which hideKeyboard then
        // uses against the text field's window token.
        inputMethodManager = (InputMethodManager) context.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Must run before the two createExpressionPage calls, which read expressions.
        expressions = buildExpressionNames(35);
        List<View> pageViews = new ArrayList<>();
        View emojiPage1 = createExpressionPage(1);
        View emojiPage2 = createExpressionPage(2);
        pageViews.add(emojiPage1);
        pageViews.add(emojiPage2);
        viewPager.setAdapter(new ExpressionPagerAdapter(pageViews));

        inputEdit.setHint(hint);
        // The emoji panel starts hidden; tapping the field hides it again, and the emoji button
        // shows it and hides the keyboard.
        emojiLayout.setVisibility(View.GONE);
        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiLayout.setVisibility(View.GONE);
            }
        });
        this.inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Both buttons route to onClick below, which tells them apart by view id.
        emojiButtonLayout.setOnClickListener(this);
        sendLayout.setOnClickListener(this);

        viewFlipper.addView(rootView);
        viewFlipper.setFlipInterval(6000000);
        this.setContentView(viewFlipper);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the text field inside the popup can take keyboard input; ADJUST_RESIZE
        // makes the popup window resize when the soft keyboard opens.
        this.setFocusable(true);
        this.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The background is a fully transparent color (alpha 0).
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.update();

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // 显示表情页并隐藏键盘
        if (id == R.id.emoji_btn_ll) {
            emojiLayout.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else if (id == R.id.send_ll) {
            sendText();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Flipping starts each time the popup is shown, after the window is attached.
        viewFlipper.startFlipping();
    }

    public final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(),
                0);
    }

    /**
     * Shows the popup at the bottom of the window that holds v, with no offset.
     */
    public void show2(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 评论、回复输入提交监听
     */
    public interface TextSubmitListener {

        void onSubmit(String msg);
    }

}
