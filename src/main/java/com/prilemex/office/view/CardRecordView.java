/*
 * Shows one user's card action log as a paged list loaded from the network. setId must be called
 * first: it stores the user id, time text and fragment, then fetches page one. The adapter's
 * load-more callback then fetches later pages with the same parameters. Responses are appended to
 * the list the adapter holds, and mPage only advances after a page that returned rows.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.office.R;
import com.prilemex.office.adapter.UserCardLogAdapter;
import com.prilemex.office.entity.UserCardLogEntity;
import com.prilemex.office.helper.OfficeApi2Helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DividerItemDecoration;

public class CardRecordView extends LinearLayout {

    private int mLoadState = 0;
    private CardRecordRecyclerView mRecyclerView;
    private UserCardLogAdapter mAdapter;
    private List<UserCardLogEntity.UserCardLog> mList;
    private int mPage = 1;
    private long mUid;
    /**
     * Display text of the day to filter by; getTimeParams turns it into the start_time value.
     */
    private String mTime = "";
    private Fragment mFragment;

    public CardRecordView(Context context) {
        this(context,null);
    }

    public CardRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CardRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot false and added by hand, so the MATCH_PARENT params set next
        // are in place before addView.
        View view = LayoutInflater.from(context).inflate(R.layout.card_record_view_layout,
                this,
                false);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView(view);
        mRecyclerView = view.findViewById(R.id.card_record_rlv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        mList = new ArrayList<>();
        // The adapter is built on mList itself, so it shows whatever later addAll calls put into
        // mList once notifyDataSetChanged is called.
        mAdapter = new UserCardLogAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_layout, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        // Each load-more request reuses getData, which reads the current mPage, user id and time.
        mAdapter.setOnLoadMoreListener(() -> {
            Log.i("dandy", "准备加载更多");
            getData();
        }, mRecyclerView);
    }


    public void setId(long id, Fragment fragment, String appTime) {
        this.mUid = id;
        this.mTime = appTime;
        this.mFragment=fragment;
        getData();
        this.mLoadState = mLoadState;
    }


    /**
     * Builds the request on top of the shared base params. start_time and end_time are added only
     * when getTimeParams yields text, and end_time is that same day with " 23:59" appended.
     */
    private Map<String, String> getCardActionLogParams() {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("user_id", String.valueOf(mUid));
        params.put("page", String.valueOf(mPage));
        String timeParams = getTimeParams();
        if (!TextUtils.isEmpty(timeParams)) {
            params.put("start_time", timeParams);
            params.put("end_time", timeParams + " 23:59");
        }
        return params;
    }

    /**
     * Keeps the text before the first 日 and turns 年 and 月 into dashes, so "X年Y月Z日..." becomes
     * "X-Y-Z". Text without 日 gives an empty string and no time filter.
     */
    private String getTimeParams() {
        if (mTime.contains("日")) {
            int monthDate = mTime.indexOf("日");
            String time = mTime.substring(0, monthDate);
            time = time.replace("年", "-");
            time = time.replace("月", "-");
            return time;
        } else {
            return "";
        }
    }


    /**
     * Appends rather than replaces; a null list is ignored and mPage is left unchanged.
     */
    public void setData(List<UserCardLogEntity.UserCardLog> list) {
        if(list==null){
            return;
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void getData() {
        OfficeApi2Helper.getInstance(getContext()).getUserCardActionLog(mFragment,getCardActionLogParams(),
                new NoBaseObserver<UserCardLogEntity>(getContext(), true) {
                    @Override
                    public void onSuccess(UserCardLogEntity userCardLogEntity) {
                        // Only error code "0" counts as success; any other code is handled like an
                        // empty page and ends load-more.
                        if ("0".equals(userCardLogEntity.getError_code())) {
                            if (userCardLogEntity.getData().size() > 0) {
                                mList.addAll(userCardLogEntity.getData());
                                mAdapter.notifyDataSetChanged();
                                // The page advances only after rows were added, so an empty or
                                // failed response leaves mPage on the same page.
                                mPage++;
                                mAdapter.loadMoreComplete();
                            } else {// 没有数据了，采取禁用效果了
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            // 没有数据加载
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }


}
