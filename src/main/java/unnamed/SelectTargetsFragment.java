/*
 * Lets the user choose notice recipients either as target types from a loaded list or as
 * individual users through SelectUserHelper, keeping the two choices apart. initView resets state
 * through setupViews, then reads preset flags, earlier users and an earlier selection string from
 * the activity intent; initData loads the types, and applyTargets merges those presets into them.
 * Row toggles arrive in onStateChanged and picked users in onActivityResult, and each side clears
 * the other. submitSelection, reached through onSubmit, writes the users, the joined names and a
 * JSON list of chosen types into the activity intent and finishes with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SelectTargetsActivity;
import com.ixmeno.attach.bean.SelectTargetsBean;
import com.ixmeno.attach.bean.SelectUserTypeResultBean;
import com.ixmeno.attach.bean.SelectedUserBean;

import java.util.ArrayList;
import java.util.List;

public class SelectTargetsFragment extends BaseFragment2 implements StateListener, SelectTargetsActivity.SubmitListener {

    public ListView targetsListView;
    public SelectTargetsAdapter targetsAdapter;

    /**
     * Rows shown by the adapter; selectedTargets holds the rows currently marked selected, and
     * selectedUsers holds the individually picked users.
     */
    public List<SelectTargetsBean> targets;
    public ArrayList<SelectTargetsBean> selectedTargets;
    public ArrayList<SelectedUserBean> selectedUsers;
    public SelectUserHelper userPicker;
    /**
     * A flag of "1" selects the matching group row; when parentFlag is present the other two are
     * read with equals, so all three are expected together.
     */
    public String studentFlag;
    public String teacherFlag;
    public String parentFlag;
    /**
     * Earlier selection names; a row is preselected when its name occurs anywhere in this string.
     */
    public String selectStr;

    public TextView selectedCountView;
    public ImageView selectedIcon;
    public RelativeLayout itemLayout;
    public TextView selectedText;

    @Override
    public void initView(View view) {
        targetsListView = (ListView) view.findViewById(R.id.select_targets_listview);
        selectedCountView = (TextView) view.findViewById(R.id.select_targets_number);
        selectedIcon = (ImageView) view.findViewById(R.id.selected_targets_activity_iv);
        itemLayout = (RelativeLayout) view.findViewById(R.id.selected_targets_activity_item);

        // setupViews needs itemLayout and targetsListView found above, and it resets selectedUsers
        // to an empty list, so the intent values below must be read after it.
        setupViews(view);
        parentFlag = getActivity().getIntent().getStringExtra("parentFlag");
        teacherFlag = getActivity().getIntent().getStringExtra("teacherFlag");
        studentFlag = getActivity().getIntent().getStringExtra("studentFlag");
        selectedUsers = getActivity().getIntent().getParcelableArrayListExtra("selectUserList");
        selectStr = getActivity().getIntent().getStringExtra("select_str");
        selectedText = (TextView) view.findViewById(R.id.selected_targets_tv);
        if (parentFlag != null){
            for (int i=0 ; i<targets.size() ; i++){
                switch (targets.get(i).getName()){
                    case "所有家长":
                        if (parentFlag.equals("1")){
                            targets.get(i).setIsSelected(1);
                            selectedTargets.add(targets.get(i));
                        }else {
                            targets.get(i).setIsSelected(0);
                            selectedTargets.remove(targets.get(i));
                        }
                        break;
                    case "所有学生":
                        if (studentFlag.equals("1")){
                            targets.get(i).setIsSelected(1);
                            selectedTargets.add(targets.get(i));
                        }else {
                            targets.get(i).setIsSelected(0);
                            selectedTargets.remove(targets.get(i));
                        }
                        break;
                    case "所有教职工":
                        if (teacherFlag.equals("1")){
                            targets.get(i).setIsSelected(1);
                            selectedTargets.add(targets.get(i));
                        }else {
                            targets.get(i).setIsSelected(0);
                            selectedTargets.remove(targets.get(i));
                        }
                        break;
                }
                targetsAdapter.notifyDataSetChanged();
                selectedCountView.setText("0人");
            }
        }else {
            // Without group flags, the picker row reflects the earlier users: 0 users give the
            // unselected icon and "0人", 1 gives the selected icon and that user's name, 3 give
            // "3人".
            if (selectedUsers.size()>0){
                selectedIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.select_user_selected));
            }else {
                selectedIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.select_user_unselected));
            }
            if (selectedUsers.size() == 1){
                selectedCountView.setText(selectedUsers.get(0).getName());
            }else {
                selectedCountView.setText(selectedUsers.size() + "人");
            }
        }
    }

    /**
     * Replaces every selection list with a fresh empty one and binds the adapter to the new
     * targets list; the fragment itself is passed to the adapter as its state listener.
     */
    public final void setupViews(View view) {
        selectedUsers = new ArrayList<>();
        targetsAdapter = new SelectTargetsAdapter(getActivity(), this);
        targets = new ArrayList<>();
        selectedTargets = new ArrayList<>();
        targetsAdapter.setTargets(targets);
        targetsListView.setAdapter(targetsAdapter);
        targetsAdapter.notifyDataSetChanged();
        userPicker = new SelectUserHelper(getActivity());
        // Tapping the picker row starts user selection, whose result is handed to userPicker in
        // onActivityResult.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPicker.startSelect("0");
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_select_targets;
    }

    @Override
    public void initData() {
        // On success the loaded rows replace targets through applyTargets.
        ApiClient5.getInstance(getContext()).submitForFragment(this, BaseParams.getBaseParams(), new BaseObserver<List<SelectTargetsBean>>(getContext(), true) {
            @Override
            public void onSuccess(List<SelectTargetsBean> selectTargetsBeanList) {
                applyTargets(selectTargetsBeanList);
            }
        });
    }

    @Override
    public void onStateChanged(final int id, final Boolean checked) {
        if (selectedUsers.size() == 0) {
            for (int i = 0; i < targets.size(); i++) {
                // Every row with this id is updated, and since isSelected was just set from
                // checked, the row is added to selectedTargets when checked and removed when not.
                if (targets.get(i).getId() == id) {
                    if (checked) {
                        targets.get(i).setIsSelected(1);
                    } else {
                        targets.get(i).setIsSelected(0);
                    }
                    if (targets.get(i).getIsSelected() == 1) {
                        selectedTargets.add(targets.get(i));
                    } else {
                        selectedTargets.remove(targets.get(i));
                    }
                }
            }
            targetsAdapter.setTargets(targets);
        } else {
            // Choosing a target type discards the individually selected users
            DialogUtil.showWarningDialog(getActivity(), "如果选择其他类型，之前选择的成员将不做保存，是否确认继续操作?", "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissWarningDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissWarningDialog();
                    for (int i = 0; i < targets.size(); i++) {
                        if (targets.get(i).getId() == id) {
                            if (checked) {
                                targets.get(i).setIsSelected(1);
                            } else {
                                targets.get(i).setIsSelected(0);
                            }
                            if (targets.get(i).getIsSelected() == 1) {
                                selectedTargets.add(targets.get(i));
                            } else {
                                selectedTargets.remove(targets.get(i));
                            }
                        }
                    }
                    targetsAdapter.setTargets(targets);
                    selectedUsers.clear();
                    selectedIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.select_user_unselected));
                    selectedCountView.setText("0人");
                    userPicker.reset();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12002 with RESULT_OK passes the activity's own intent back as its result
        // and closes it; every other result goes to userPicker, which may report picked users
        // through the callback.
        if (resultCode == Activity.RESULT_OK && requestCode == 12002){
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
            getActivity().finish();
        }else {
            userPicker.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
                @Override
                public void onUsersSelected(ArrayList<SelectedUserBean> users) {
                    // The helper's list replaces selectedUsers, and the icon and count follow the
                    // same rules as in initView, e.g. 2 users give the selected icon and "2人".
                    selectedUsers = users;
                    long userCount = selectedUsers.size();

                    if (userCount > 0L) {
                        selectedIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.select_user_selected));
                    } else {
                        selectedIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.select_user_unselected));
                    }
                    if (userCount == 1L) {
                        selectedCountView.setText(selectedUsers.get(0).getName());
                    } else {
                        selectedCountView.setText(userCount + "人");
                    }

                    // Picking individual users clears all target type selections
                    selectedTargets.clear();
                    for (SelectTargetsBean targetsBean : targets) {
                        targetsBean.setIsSelected(0);
                    }
                    targetsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onTargetsSelected(String message) {

                }
            });
        }
    }

    public final void applyTargets(List<SelectTargetsBean> targets) {
        // The old list is emptied before the field moves to the server list; the adapter only
        // receives the new list at the end, through setTargets.
        this.targets.clear();
        this.targets = targets;
        for (int i=0 ; i<this.targets.size() ; i++){
            if (this.targets.get(i).getId() == 4){
                this.targets.remove(i);
            }
        }
        // With an earlier selection string, the server's isSelected values are overwritten: e.g. a
        // string holding only 所有学生 selects that row and unselects all others. Without it, rows the
        // server already marked selected are collected as they are.
        if (!TextUtils.isEmpty(selectStr)){
            for (int i=0 ; i<this.targets.size() ; i++){
                if (selectStr.contains(this.targets.get(i).getName())){
                    this.targets.get(i).setIsSelected(1);
                    selectedTargets.add(this.targets.get(i));
                }else {
                    this.targets.get(i).setIsSelected(0);
                }
            }
        }else {
            for (int i=0 ; i<this.targets.size() ; i++){
                if (this.targets.get(i).getIsSelected() == 1){
                    selectedTargets.add(this.targets.get(i));
                }
            }
        }
        // Group flags run last, so they override whatever the string or the server set for the
        // three group rows.
        if (parentFlag != null){
            applyGroupFlags();
        }
        targetsAdapter.setTargets(this.targets);
    }

    /**
     * Only the three group rows are touched; other names hit continue. Each matching row is
     * selected when its flag is "1" and deselected otherwise, and the contains check keeps it from
     * entering selectedTargets twice after applyTargets already added it.
     */
    private void applyGroupFlags() {
        for (SelectTargetsBean bean : targets) {
            String flag;
            switch (bean.getName()) {
                case "所有家长": flag = parentFlag; break;
                case "所有学生": flag = studentFlag; break;
                case "所有教职工": flag = teacherFlag; break;
                default: continue;
            }
            if (flag.equals("1")) {
                bean.setIsSelected(1);
                if (!selectedTargets.contains(bean)) {
                    selectedTargets.add(bean);
                }
            } else {
                bean.setIsSelected(0);
                selectedTargets.remove(bean);
            }
        }
        // The count text is reset to "0人" regardless of earlier users.
        selectedCountView.setText("0人");
    }

    public List<SelectUserTypeResultBean> resultItems = new ArrayList<>();
    public final void submitSelection() {
        // At least one user or one type must be chosen; otherwise a toast is shown and the
        // activity stays open with no result set.
        if (selectedUsers.size() == 0 && selectedTargets.size() == 0){
            ToastUtil.show(getActivity(), "请选择您要发布的通知对象");
            return;
        }
        // Names are joined with a trailing 、, e.g. two chosen types give "所有家长、所有学生、"; the string
        // stays empty when only users were picked.
        String select_str = "";
        for (SelectTargetsBean bean: selectedTargets){
            select_str += bean.getName() + "、";
        }

        // The JSON comes from rows whose isSelected is 1, not from selectedTargets, and carries
        // only each row's type and id.
        for (SelectTargetsBean bean1: targets){
            if (bean1.getIsSelected() == 1){
                SelectUserTypeResultBean result = new SelectUserTypeResultBean();
                result.setType(bean1.getType());
                result.setId(bean1.getId());
                resultItems.add(result);
            }
        }
        String target_json = new JsonParser().toJson(resultItems);

        // The results ride on the activity's own intent, which is then returned as the result data
        // under user_list, select_list and object_detail.
        getActivity().getIntent().putParcelableArrayListExtra("user_list",selectedUsers);
        getActivity().getIntent().putExtra("select_list",select_str);
        getActivity().getIntent().putExtra("object_detail",target_json);
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().finish();
    }


    @Override
    public void onSubmit() {
        submitSelection();
    }
}
