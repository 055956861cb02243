/*
 * Lets the user tick one or more classes from a list fetched over the network, and returns the
 * ticked ones as the activity result. initData reads any earlier selection from the launching
 * intent and calls doRequest. The doRequest callback marks fetched beans whose id matches that
 * selection, then appends them to the classes list the adapter shows. Taps flip a bean's selected
 * flag in place. refresh gathers the ticked beans and either shows a prompt or sends them back
 * under the same extra key and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.ClassInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassSelectFragment extends BaseFragment2 implements Refreshable {
    public List<ClassInfoBean> classes = new ArrayList<>();
    public List<ClassInfoBean> selectedClasses = new ArrayList<>();
    public ListView classListView;

    public ClassSelectAdapter classAdapter;
    @Override
    public int getLayoutResId() {
        return R.layout.blog_fragment_blog_class_select;
    }



    @Override
    public void initData() {
        // The extra may be absent, leaving selectedClasses null; doRequest checks for that before
        // matching.
        selectedClasses = (List<ClassInfoBean>) getActivity().getIntent().getSerializableExtra("BLOG_ARG_REQUEST_CLASS_SELECTED");
        doRequest();
    }

    @Override
    public void initView(View rootView) {
        classListView = (ListView)rootView.findViewById(R.id.list_class);
        classAdapter = new ClassSelectAdapter(getContext(),classes);

        classListView.setAdapter(classAdapter);
        classListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as the index into classes, because this plain
                // ListView adds no header row.
                ClassInfoBean info = classes.get(position);
                info.setSelected(!info.isSelected());
                classAdapter.notifyDataSetChanged();
            }
        });
    }


    public final void doRequest(){
        BlogRequests.loadClassList(getContext(), UserSession.getInstance().getToken(), new BlogRequests.ClassInfoListCallback() {
            @Override
            public void onResult(List<ClassInfoBean> beans) {
                if (beans!=null){
                    if (selectedClasses!=null&& selectedClasses.size()>0){
                        for (ClassInfoBean item:beans){
                            for (ClassInfoBean item2:selectedClasses){
                                // Matching is by id. For example, fetched ids 1, 2 and 3 with a
                                // prior selection of id 2 leave only bean 2 ticked.
                                if (item.getId()==item2.getId()){
                                    item.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }
                    // The fetched beans are appended to the existing list rather than replacing
                    // it, and the adapter is then told to redraw.
                    classes.addAll(beans);
                    classAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void refresh() {
        List<ClassInfoBean> clsList = new ArrayList<>();
        for (int i = 0; i < classes.size(); i++) {
            ClassInfoBean info = classes.get(i);
            if (info.isSelected()){
                clsList.add(info);
            }
        }
        // If nothing is ticked, the user is shown a toast asking them to choose a class, and the
        // screen stays open.
        if (clsList.size()==0){
            ToastUtil.showToast(getContext(),"请选择班级");
            return;
        }
        // The activity's own launching intent is reused as the result, so its other extras are
        // returned alongside the selection.
        Intent intent = getActivity().getIntent();
        intent.putExtra("BLOG_ARG_REQUEST_CLASS_SELECTED",(Serializable) clsList);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }
}
