package unnamed;

import com.base.library.bean.BaseIdNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The schools of the user's project for the picker (project-school mode), checked as in
 * AttendanceClassFragment.
 */
public class GroupSelectFragment2 extends AttendanceClassFragment {

    @Override
    public void loadItems() {
        SchoolApi.getSchoolIdsByProject(getActivity(), true, UserSession.getInstance().getToken(), new SchoolApi.SchoolIdsCallback() {
            @Override
            public void onSchoolIds(List<BaseIdNameBean> ids) {
                showItems(ids == null ? new ArrayList<BaseIdNameBean>() : ids);
            }
        });
    }
}
