/*
 * Shows the members of a group in a grid, lets the user toggle each one as selected, and reports
 * the selected ids through getUserIds. initView creates the shared users list and its adapter,
 * initData loads the members from TeachApi and refills that same list, and item clicks flip a
 * member's selected flag. Both the load callback and the click listener change the list in place
 * and then call notifyDataSetChanged so the grid redraws.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.base.library.bean.UserInfoBean;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachGroupSelectUserActivity;
import com.prilemex.teach.bean.TeachGroupGrowthUserBean;

import java.util.ArrayList;
import java.util.List;

public class TeachGroupSelectUserFragment extends BaseFragment2 implements TeachGroupSelectUserActivity.UserIdsProvider {
    
    public GridView gridView;
    public List<TeachGroupGrowthUserBean> users;
    public TeachGroupUserAdapter adapter;

    public int type;
    public int targetId;
    
    public TeachGroupSelectUserFragment() {
        // Keeps this instance across configuration changes, so the loaded list and its selections
        // survive rotation.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_group_select_user_layout;
    }

    @Override
    public String getUserIds() {
        // Joins the ids of selected users with commas: with ids 3 and 7 selected the result is
        // "3,7", and with none it is an empty string.
        StringBuffer sb = new StringBuffer();

        for (TeachGroupGrowthUserBean user : users) {
            if (user.isSelected()) {
                if (sb.length() > 0) {
                    sb.append(",");
                }

                sb.append(user.getUser_id());
            }
        }
        
        return sb.toString();
    }

    @Override
    public void initData() {
        BaseBundle args = getArguments();

        if (args != null) {
            // Without arguments, both type and targetId stay 0 and are still sent in the request.
            type = args.getInt("type", 0);
            targetId = args.getInt("target_id", 0);
        }

        TeachApi.loadGroupUsers(getActivity(), true, UserSession.getInstance().getToken(), type, targetId, new TeachApi.UserListWithIdCallback() {
            @Override
            public void onUserListLoaded(List<UserInfoBean> users) {
                // The callback uses the users list and adapter made in initView, so initView must
                // have run before it fires. Clearing first means a reload replaces the list and
                // drops earlier selections.
                TeachGroupSelectUserFragment.this.users.clear();
                
                if (users != null) {
                    for (UserInfoBean tmp : users) {
                        TeachGroupGrowthUserBean t = new TeachGroupGrowthUserBean();
                        // Each loaded user starts unselected but selectable.
                        t.setSelectEnable(true);
                        t.setUser_id(tmp.getUid());
                        t.setName(tmp.getName());
                        t.setLogo(tmp.getLogo());
                        t.setSelected(false);

                        TeachGroupSelectUserFragment.this.users.add(t);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView(View view) {
        gridView = (GridView) view.findViewById(R.id.gv_user_list);
        // The adapter holds this same list instance, so later adds and clears show up after
        // notifyDataSetChanged without making a new adapter.
        this.users = new ArrayList<>();
        adapter = new TeachGroupUserAdapter(getActivity(), this.users);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the clicked member; the tap position indexes users directly because the
                // grid shows the list in order.
                users.get(position).setSelected(!users.get(position).isSelected());
                adapter.notifyDataSetChanged();
            }
        });
    }

}
