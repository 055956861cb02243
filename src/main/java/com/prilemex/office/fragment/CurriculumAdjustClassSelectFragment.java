/*
 * Shows the signed-in user's classes as a tappable list and returns the tapped class to the
 * calling activity. initData asks OfficeApiHelper for the classes using the session token. A
 * non-empty reply replaces mListClass, and initList then turns each class into a text row followed
 * by a divider row in mListData, which the adapter created in initView already holds. Tapping a
 * text row puts the class id and name on the activity's intent, sets RESULT_OK and finishes the
 * activity.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixmeno.attach.bean.ClassInfoBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficePublishViewAdapter;
import com.prilemex.office.bean.OfficePublishViewBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.itf.OfficePublishViewListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class CurriculumAdjustClassSelectFragment extends BaseFragment2 implements OfficePublishViewListener {
    private ListView listView;
    private OfficePublishViewAdapter mAdapter;
    /**
     * Classes from the last non-empty reply; cleared before each refill.
     */
    private List<ClassInfoBean> mListClass = new ArrayList<>();
    /**
     * Rows the adapter draws. The adapter holds this same list, so it is changed in place and
     * never reassigned.
     */
    private List<OfficePublishViewBean> mListData = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_curriculum_adjust_class_select;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.list_class);
        mAdapter = new OfficePublishViewAdapter(getContext(), mListData, this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mListData directly, so text rows sit at even positions and
                // dividers at odd ones; tapping a divider matches no case and does nothing.
                OfficePublishViewBean data = mListData.get(position);
                switch (data.getViewType()) {
                    case OfficePublishViewBean.VIEW_TYPE_TEXT:
                        // 切换班级
                        Intent intent = getActivity().getIntent();
                        // The intent that started the activity is reused as the result, so any
                        // extras it already carried are returned along with the class id and name.
                        intent.putExtra("class_id", data.getId());
                        intent.putExtra("class_name", data.getTitle());
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        doRequest();
    }

    private void doRequest() {
        OfficeApiHelper.getMyClasses(getContext(), true, UserSession.getInstance().getToken(), null, null,
                new OfficeApiHelper.IGetClassList() {
                    @Override
                    public void onGetClassList(List<ClassInfoBean> list) {
                        // A null or empty reply leaves the lists untouched, so the screen keeps
                        // whatever rows it already shows.
                        if (list != null && list.size() > 0) {
                            mListClass.clear();
                            mListClass.addAll(list);
                            initList();
                        }
                    }
                });
    }

    private void initList() {
        // Rows are appended to mListData without clearing it first. Each class adds two rows, so 3
        // classes give 6 rows.
        for (ClassInfoBean item : mListClass) {
            OfficePublishViewBean bean = new OfficePublishViewBean();
            bean.setViewType(OfficePublishViewBean.VIEW_TYPE_TEXT);
            bean.setId(Integer.valueOf(item.getId()));
            bean.setTitle(item.getName());
            bean.setContent("");
            mListData.add(bean);

            bean = new OfficePublishViewBean();
            bean.setViewType(OfficePublishViewBean.VIEW_TYPE_LINE);
            mListData.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The listener callbacks are left empty; row taps go through the ListView item listener
     * instead.
     */
    @Override
    public void onClickItemView(int itemPos, View view) {

    }

    @Override
    public void delPosition(int pos) {

    }

    @Override
    public void delCover() {

    }
}
