package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.activity.AttachSelectSubjectActivity;
import com.ixmeno.attach.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One-choice list of the subjects of the class given under "class_id"; the subject given first
 * under "subjects" starts out chosen. AttachSelectSubjectActivity reads the choice.
 */
public class SubjectSelectFragment extends BaseFragment2 implements AttachSelectSubjectActivity.SubjectListProvider {
    private ListView listView;
    private final List<SubjectBean> subjects = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (listView == null) {
            listView = new ListView(getContext());
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names);
            listView.setAdapter(adapter);
            loadSubjects();
        }
        return listView;
    }

    private void loadSubjects() {
        Bundle bundle = getArguments();
        long classId = bundle == null ? 0 : bundle.getLong("class_id", 0);
        SchoolApi2.getSubjects(getContext(), true, UserSession.getInstance().getToken(), classId, new SchoolApi2.SubjectCallback() {
            @Override
            public void onSubjectsLoaded(List<SubjectBean> list) {
                subjects.clear();
                names.clear();
                if (list != null) {
                    subjects.addAll(list);
                    for (SubjectBean subject : list) {
                        names.add(subject.getName());
                    }
                }
                adapter.notifyDataSetChanged();
                checkPreselected();
            }
        });
    }

    private void checkPreselected() {
        Bundle bundle = getArguments();
        ArrayList<BaseIdNameBean> selected = bundle == null ? null : bundle.<BaseIdNameBean>getParcelableArrayList("subjects");
        if (selected == null || selected.isEmpty()) {
            return;
        }
        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.get(i).getId() == selected.get(0).getId()) {
                listView.setItemChecked(i, true);
                return;
            }
        }
    }

    @Override
    public ArrayList<BaseIdNameBean> getSelectedSubjects() {
        ArrayList<BaseIdNameBean> result = new ArrayList<>();
        int position = listView == null ? ListView.INVALID_POSITION : listView.getCheckedItemPosition();
        if (position != ListView.INVALID_POSITION && position < subjects.size()) {
            BaseIdNameBean bean = new BaseIdNameBean();
            bean.setId(subjects.get(position).getId());
            bean.setName(subjects.get(position).getName());
            result.add(bean);
        }
        return result;
    }
}
