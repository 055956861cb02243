package unnamed;

import com.base.library.bean.GetMyClassRetBean;

/**
 * The user's own classes for the class picker (user-class mode), checked as in
 * AttendanceClassFragment.
 */
public class UserClassFragment extends AttendanceClassFragment {

    @Override
    public void loadItems() {
        SchoolApi.getMyClass(getActivity(), true, UserSession.getInstance().getToken(), new SchoolApi.MyClassCallback() {
            @Override
            public void onMyClass(GetMyClassRetBean ret) {
                showClasses(ret == null ? null : ret.data);
            }
        });
    }
}
