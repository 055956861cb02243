/*
 * Edits a vehicle rule description in a single content row and returns the text to the calling
 * activity. initData fills that row from the "content" argument, shown as plain text from HTML, or
 * shows a hint when the argument is absent. When onConfirm runs, the content is checked: empty
 * text raises an exception that ErrorHandler shows, while any other text is set as the "rule_txt"
 * result and the activity finishes.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.prilemex.office.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActiveItemAdapter;
import unnamed.BaseFragment2;
import unnamed.ConfirmCallback;
import unnamed.ErrorHandler;

public class OfficeVehicleManageSettingRuleFragment extends BaseFragment2 implements ConfirmCallback, ActiveItemAdapter.OnItemActionListener {
    private PullToRefreshListView pullListView = null;
    private List<PublishActiveInfo> listData;
    private ActiveItemAdapter mAdapter = null;

    /**
     * 设置界面Layout
     */
    @Override
    public int getLayoutResId() {
        return R.layout.active_fragment_layout;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    @Override
    public void initView(View view) {
        pullListView = (PullToRefreshListView) view
                .findViewById(R.id.fragment_create_vote_pullListView);
        // Pull gestures are disabled because the list holds only the one editable row that
        // initData adds.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listData = new ArrayList<>();
        mAdapter = new ActiveItemAdapter(getActivity(), listData, this);
        pullListView.setAdapter(mAdapter);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        PublishActiveInfo publishActiveInfo = new PublishActiveInfo();
        // A missing "content" argument means a new rule, so only the hint is set and the content
        // stays unset.
        if (getArguments().get("content") != null) {
            publishActiveInfo.setContent(String.valueOf(Html.fromHtml((String) getArguments().get("content"))));
        } else {
            publishActiveInfo.setHintText("请输入规则描述，不超过200个字符");
        }
        // isNull looks for this view type when it searches for the row whose text it returns.
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1);
        listData.add(publishActiveInfo);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(PublishActiveInfo info) {

    }

    @Override
    public void onSwitch(PublishActiveInfo info) {

    }

    /**
     * Any exception from isNull, including the empty-text one, is shown here and the screen stays
     * open.
     */
    @Override
    public void onConfirm() {
        try {
            isNull();
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }

    private void isNull() throws Exception {
        // Only rows with the CONTENT_1 view type are checked; initData adds exactly one such row.
        for (PublishActiveInfo publishActiveInfo : listData) {
            if (publishActiveInfo.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1) {
                String content = publishActiveInfo.getContent();
                Intent intent = new Intent();
                if (TextUtils.isEmpty(content)) {
                    // Caught in onConfirm and shown through ErrorHandler, so the screen stays
                    // open.
                    throw new ServerFailedException("201", "规则描述不可为空！");
                }
                intent.putExtra("rule_txt", content);
                // Returns the text with result code 0 and then finishes the host activity, so
                // later rows are never reached.
                getActivity().setResult(0, intent);
                getActivity().finish();
            }
        }
    }
}
