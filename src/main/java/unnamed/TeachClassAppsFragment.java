/*
 * Shows a grid of app entries for one class and opens the one tapped. initView creates the list,
 * adapter and empty view; initData reads the class details from the fragment arguments and asks
 * the server for app names, refilling the shared list when the reply arrives. A tap looks up the
 * item at that position and hands its type, together with the stored class details, to the dynamic
 * helper. The server callback and the click handler both rely on initView having created appList
 * and appAdapter.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassMainItemBean;

import java.util.ArrayList;
import java.util.List;

public class TeachClassAppsFragment extends BaseFragment2 {

    public NoScrollGridView appGridView;
    public TeachClassAdapter.AppAdapter appAdapter;
    public List<TeachClassMainItemBean.AppBean> appList;
    public OfficeHelper officeHelper;

    public long classId;
    public String className;
    public long userCount;
    public long studentCount;
    public long adminFlag;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_class_apps_fragment;
    }

    @Override
    public void initData() {
        // Without arguments the class fields keep their defaults: a null name and zero for the id,
        // counts and flag.
        BaseBundle arguments = getArguments();
        if (arguments != null){
            className = arguments.getString("class_name");
            classId = arguments.getLong("class_id", 0);
            userCount = arguments.getLong("class_user_nr", 0);
            studentCount = arguments.getLong("class_student_nr", 0);
            adminFlag = arguments.getLong("admin_flag", 0);
        }

        // 请求班级主页功能列表
        TeachClassApi.fetchClassRoomAppNames(getContext(), true, UserSession.getInstance().getToken(), 0L, new TeachClassApi.ClassRoomAppNamesCallback() {
            @Override
            public void onResult(List<BaseIdNameBean> data) {
                // A null or empty reply returns before clearing, so the grid keeps whatever it
                // already showed.
                if (data == null || data.size() == 0) {
                    return;
                }

                appList.clear();

                for (BaseIdNameBean temp : data){
                    TeachClassMainItemBean.AppBean appBean = new TeachClassMainItemBean.AppBean();
                    // The icon comes from the server-provided URL; the local resource id is left
                    // at 0.
                    appBean.appLogo = 0;
                    appBean.appLogoUrl = temp.getLogo();
                    appBean.appName = temp.getName();
                    appBean.appType = temp.getType();

                    appList.add(appBean);
                }

                appAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView(View view) {
        officeHelper = new OfficeHelper(getActivity());

        appList = new ArrayList<>();

        appGridView = (NoScrollGridView)view.findViewById(R.id.grid_class_apps);

        appAdapter = new TeachClassAdapter.AppAdapter(getContext(), appList);

        appGridView.setAdapter(appAdapter);
        // The empty view is inflated with the grid's parent for layout params but is not attached
        // by inflate, so it is added to the parent here; setEmptyView only switches visibility and
        // does not place the view.
        ViewGroup gridParent = (ViewGroup) appGridView.getParent();
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, gridParent, false);
        gridParent.addView(emptyView);
        appGridView.setEmptyView(emptyView);
        appGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAppClick(position);
            }
        });
    }

    public void onAppClick(int position) {
        // position indexes appList directly, which matches the grid because the adapter was built
        // over this same list.
        TeachClassMainItemBean.AppBean bean = appList.get(position);

        TeachClassDynamicHelper.openFunctionByIndex(getActivity(), bean.appType, classId, className, userCount, studentCount, adminFlag);
    }
}
