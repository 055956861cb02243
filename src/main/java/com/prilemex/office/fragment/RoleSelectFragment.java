/*
 * Shows the school's roles as a checkable list and returns the checked ones to the calling
 * activity. initView builds the list over an empty placeholder. initData then fetches up to 100
 * roles and pre-checks each one whose id matches a role_id in the list passed under
 * KEY_CURRENT_DATA. Checkbox clicks write into each role's isSelect flag, and confirm returns the
 * flagged roles.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeMaterialMainActivity;
import com.prilemex.office.adapter.RoleSelectAdapter;
import com.prilemex.office.bean.OfficeSchoolMaterialRuleDataBean;
import com.prilemex.office.entity.RoleEntity;
import com.prilemex.office.helper.OfficeApi2Helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.LogUtil;

public class RoleSelectFragment extends BaseFragment2 {

    /**
     * Intent extra key under which the caller passes the currently chosen roles as a parcelable
     * list.
     */
    public static final String KEY_CURRENT_DATA = "key_current_data";
    private RecyclerView mListView;
    private RoleSelectAdapter mAdapter;
    private List<RoleEntity> mList;
    private Button mConfirm;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_role_select_layout;
    }

    @Override
    public void initData() {
        // The extra is expected to be present, since size() is called on it at once.
        ArrayList<OfficeSchoolMaterialRuleDataBean.RoleData> currentData = getActivity().getIntent().getParcelableArrayListExtra(KEY_CURRENT_DATA);
        LogUtil.info("dandy","size "+currentData.size());
        Map<String, String> params = BaseParams.getBaseParams();
        // Only one page of up to 100 roles is requested, so roles beyond that are not listed.
        params.put("page","1");
        params.put("num","100");
        params.put("school_id", String.valueOf(UserSession.getInstance().getSchoolId()));
        OfficeApi2Helper.getInstance(requireContext()).getRoleList(this, params, new BaseObserver<List<RoleEntity>>(requireContext(), true) {
            @Override
            public void onSuccess(List<RoleEntity> roleEntities) {
                // From here on the adapter, the checkbox listener and the confirm button all work
                // on the fetched objects.
                mList = roleEntities;
                if(currentData.size() > 0){
                    // For each fetched role, stop at the first current role_id equal to its id;
                    // e.g. fetched ids 3, 5, 7 with current ids 5 and 7 mark the last two.
                    for(int i=0;i<mList.size();i++){
                        for (int j=0;j<currentData.size();j++){
                            if(mList.get(i).id.equals(currentData.get(j).role_id)){
                                mList.get(i).isSelect = true;
                                break;
                            }
                        }
                    }
                }
                mAdapter.setNewData(mList);
            }

            @Override
            public void onError(Throwable e1) {
                super.onError(e1);
            }
        });
    }

    @Override
    public void initView(View view) {
        mListView = view.findViewById(R.id.role_list_view);
        mListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mListView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        mList = new ArrayList<>();
        mAdapter = new RoleSelectAdapter(mList);
        mConfirm = view.findViewById(R.id.role_confirm_btn);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view2, position) -> {
            if(view2.getId() == R.id.item_select_cb){
                LogUtil.info("dandy","check");
                CheckBox cb = (CheckBox) view2;
                // Copies the checkbox's new state rather than toggling, so the flag matches what
                // is shown.
                mList.get(position).isSelect = cb.isChecked();
            }
        });
        mConfirm.setOnClickListener(v -> {
            ArrayList<RoleEntity> newList = new ArrayList<>();
            for ( RoleEntity entity:mList) {
                if(entity.isSelect){
                    newList.add(entity);
                }
            }
            Intent intent = new Intent(requireActivity(),OfficeMaterialMainActivity.class);
            intent.putParcelableArrayListExtra("data",newList);
            // The caller reads result code 300 and the "data" extra, which is empty when nothing
            // is checked.
            requireActivity().setResult(300,intent);
            requireActivity().finish();
        });
    }
}
