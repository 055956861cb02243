/*
 * Presents a centered pop-up for writing a message of up to 500 characters, in one of two modes
 * picked by the constructor: a reply with no targets, or a post with a grid of send targets the
 * user can toggle. Both modes build the window and views in initView(Context) before the matching
 * initData fills in the title, hint and target grid. Send validates the text, reports it through
 * OnSendTargetItemSelectedListener and dismisses. Tapping a target toggles its isSelect flag and
 * remembers its position.
 */
package com.prilemex.office.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.HomeSchoolSendMessageTargetAdapter;
import com.prilemex.office.bean.HomeSchoolSendMessageTargetItemBean;

import java.util.List;

import unnamed.ItemClickListener;
import unnamed.LogUtil;
import unnamed.ToastUtil;

public class HomeSchoolSendMessagePopupWindow extends PopupWindow implements View.OnClickListener, ItemClickListener {

    private Context mContext;
    private TextView tvBtnCancel;
    private TextView tvTitle;
    private TextView tvBtnSend;
    private EditText editContent;
    private TextView tvContentLen;
    private LinearLayout llParent;
    /**
     * Text read by validation; the send handler passes this copy to the listener.
     */
    private String messsage;
    private LinearLayout llSendTarget;
    private NoScrollGridView noScrollGridView;
    private HomeSchoolSendMessageTargetAdapter mAdapter;
    /**
     * 列表数据 家校通发送目标列表
     */
    private List<HomeSchoolSendMessageTargetItemBean> mTargetListData;

    /**
     * 选择的分组索引id
     */
    private int indexPosition;

    private OnSendTargetItemSelectedListener listener;

    public HomeSchoolSendMessagePopupWindow(Context context, OnSendTargetItemSelectedListener onSendTargetItemSelectedListener) {
        super(context);
        this.mContext = context;
        this.listener = onSendTargetItemSelectedListener;
        // initView must run before initData, because initData writes into views that initView
        // looks up.
        initView(context);
        initData(context);
    }

    private void initData(Context context) {
        llSendTarget.setVisibility(View.GONE);
        tvTitle.setText("回复留言");
        editContent.setHint("请输入留言内容");
    }

    public HomeSchoolSendMessagePopupWindow(Context context, List<HomeSchoolSendMessageTargetItemBean> listGroupItems, OnSendTargetItemSelectedListener onSendTargetItemSelectedListener) {
        super(context);
        this.mContext = context;
        this.listener = onSendTargetItemSelectedListener;
        // Stored before the views are built; the send handler later uses a non-empty list to
        // choose onSendTargetItem over onSendItem.
        this.mTargetListData = listGroupItems;
        initView(context, listGroupItems);
    }

    private void initView(Context context, List<HomeSchoolSendMessageTargetItemBean> listGroupItems) {
        initView(context);
        initData(context, listGroupItems);
    }

    private void initData(Context context, List<HomeSchoolSendMessageTargetItemBean> listGroupItems) {
        // Shows the target section that initView hid and binds the grid to the caller's list with
        // this window as the click listener, so grid taps arrive in onItemClickView.
        llSendTarget.setVisibility(View.VISIBLE);
        tvTitle.setText("发布留言");
        editContent.setHint("请输入留言内容");

        mAdapter = new HomeSchoolSendMessageTargetAdapter(context, listGroupItems, this);
        noScrollGridView.setAdapter(mAdapter);
    }

    private View initView(Context context) {
        View menuView = LayoutInflater.from(context).inflate(R.layout.home_school_send_message_popup_layout, null);
        setContentView(menuView);
        // The window covers the whole screen with a half-transparent black background. The padding
        // leaves the content the middle three quarters of the width and half of the height: on
        // 1080 by 1920 pixels the padding is 135 on each side and 480 at top and bottom, leaving
        // 810 by 960.
        int[] screenWidthHeight = initWithScreenWidthAndHeight(context);
        setWidth(screenWidthHeight[0]); // 设置宽
        setHeight(screenWidthHeight[1]);
        // Focusable lets the edit text take the soft keyboard, and ADJUST_RESIZE below resizes the
        // window when the keyboard opens.
        setFocusable(true);
        setAnimationStyle(R.style.pad_dialog_activity);
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0x00, 0x00, 0x00)));
        setTouchable(true);
        setOutsideTouchable(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        menuView.setPadding(screenWidthHeight[0] / 8, screenWidthHeight[1] / 4, screenWidthHeight[0] / 8, screenWidthHeight[1] / 4);

        tvBtnCancel = (TextView) menuView.findViewById(R.id.tv_cancel);
        tvTitle = (TextView) menuView.findViewById(R.id.tv_title);
        tvBtnSend = (TextView) menuView.findViewById(R.id.tv_send);
        editContent = (EditText) menuView.findViewById(R.id.edit_content);
        tvContentLen = (TextView) menuView.findViewById(R.id.tv_content_len);
        llSendTarget = (LinearLayout) menuView.findViewById(R.id.ll_send_target);
        noScrollGridView = (NoScrollGridView) menuView.findViewById(R.id.nsgv_send_target);

        llSendTarget.setVisibility(View.GONE);


        initContentLen();

        tvBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.dump("tgw22" + "取消" + indexPosition);
                popuDismiss(context);
            }
        });


        tvBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a non-empty target list and a listener, indexPosition is reported, and it
                // stays 0 if no target was tapped. In every other case onSendItem is called when a
                // listener exists, and the window is dismissed after any valid send.
                if (validation()) {
                    if (mTargetListData != null && mTargetListData.size() > 0 && listener != null) {
                        LogUtil.dump("tgw22" + "选择" + indexPosition);
                        listener.onSendTargetItem(indexPosition, messsage);
                        popuDismiss(context);
                    } else {
                        if (listener != null) {
                            LogUtil.dump("tgw22" + "没有选择");
                            listener.onSendItem(messsage);
                        }

                        popuDismiss(context);
                    }
                }
            }
        });
        return menuView;
    }

    private void initContentLen() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the character count in UTF-16 units; the counter changes only after an
                // edit.
                tvContentLen.setText(String.valueOf(editable.toString().length()));
            }
        });
    }

    private void popuDismiss(Context context) {
        this.dismiss();
    }

    /**
     * 获取手机尺寸
     */
    private static int[] initWithScreenWidthAndHeight(Context context) {
        int[] screenWidthHeight = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidthHeight[0] = dm.widthPixels;
        screenWidthHeight[1] = dm.heightPixels;
        return screenWidthHeight;
    }


    private void setPopuParentActivityBg(Activity context, float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    private boolean validation() {

        // The limit is inclusive: 500 characters pass and 501 fail, and an empty text fails with
        // its own toast. messsage is set even when validation fails.
        messsage = editContent.getText().toString();
        if (messsage.length() == 0) {
            ToastUtil.showToast(mContext, "请输入内容");
            return false;
        } else if (messsage.length() > 500) {
            ToastUtil.showToast(mContext, "留言内容不得多余500");
            return false;
        }

        return true;
    }

    @Override
    public void onItemClickView(int pos, View view) {
        // indexPosition records the last tapped position even when that tap clears the item's
        // selection. The flag is flipped on the shared bean and the adapter is redrawn.
        indexPosition = pos;
        HomeSchoolSendMessageTargetItemBean itemBean = null;
        if (mTargetListData.size() > 0) {
            itemBean = mTargetListData.get(pos);
        }
        if (itemBean != null) {
            if (itemBean.isSelect) {
                itemBean.isSelect = false;
            } else {
                itemBean.isSelect = true;
            }
            reFreshAdapter();
        }
    }

    @Override
    public void onItemClickDetail(int pos) {

    }

    /**
     * 更新适配器
     */
    public void reFreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0); // 设置layout显示的位置
        // mAdapter exists only in target mode, so reply mode skips the refresh; update() then
        // applies the window's current settings.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        update();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * onSendTargetItem is used when the window holds targets, and onSendItem otherwise.
     */
    public interface OnSendTargetItemSelectedListener {
        void onSendTargetItem(int pos, String msg);

        void onSendItem(String msg);
    }

}
