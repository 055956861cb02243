/*
 * Lets the user pick grades and, under each grade, subjects, keeping the choices in gradeSubjects,
 * a list of grade entries that each hold their chosen subjects. Three grids show the current
 * choices, the grades fetched for the user's school, and the subjects of the grade last clicked.
 * Clicking a grade loads its subjects and pre-marks those already chosen. Clicking a subject
 * toggles it in gradeSubjects and rebuilds the chosen grid from scratch. Grades and subjects are
 * matched by id, and grades also by stage_id.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.library.bean.KnowledgeGradeBean;
import com.base.library.bean.KnowledgeGradeSubjectBean;
import com.base.library.bean.KnowledgeSubjectBean;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.GradeItem;
import com.ixmeno.attach.bean.SelectGradeSubjectListItemBean;
import com.ixmeno.attach.bean.SubjectBean;
import com.ixmeno.attach.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 选择年级和学科，可通过参数 grade_subject_list 传入已经选择好的年级学科
 */
public class GradeSubjectSelectFragment extends BaseFragment2 implements KnowledgeGradeSource {
    public NoScrollGridView selectedGrid;
    public NoScrollGridView gradeGrid;
    public NoScrollGridView subjectGrid;

    /**
     * Flattened view of gradeSubjects, one item per grade-subject pair, rebuilt by
     * rebuildSelectedList.
     */
    public List<SelectGradeSubjectListItemBean> selectedItems;
    public List<SelectGradeSubjectListItemBean> gradeItems;
    public List<SelectGradeSubjectListItemBean> subjectItems;

    public SelectGradeSubjectAdapter selectedAdapter;
    public SelectGradeSubjectAdapter gradeAdapter;
    public SelectGradeSubjectAdapter subjectAdapter;

    /**
     * 已选中的年级学科列表
     */
    public ArrayList<KnowledgeGradeSubjectBean> gradeSubjects;

    /**
     * Grade whose subjects are in subjectGrid. It is null until a grade is clicked, and with a
     * null grade hasSubject, addSubject and removeSubject change nothing and return false.
     */
    public KnowledgeGradeBean currentGrade;    // 当前选择的年级

    /**
     * True when some entry with the same grade id and stage_id lists a subject with the same id;
     * entries missing grade or subject data are skipped. Requires gradeSubjects to be non-null,
     * which initData ensures.
     */
    public final boolean hasSubject(KnowledgeGradeBean grade, KnowledgeSubjectBean subject) {
        if (grade == null || subject == null) {
            return false;
        }

        for (KnowledgeGradeSubjectBean gs : gradeSubjects) {
            if (gs.grade_data == null || gs.subject_data == null) {
                continue;
            }

            if (gs.grade_data.id != grade.id || gs.grade_data.stage_id != grade.stage_id) {
                continue;
            }

            for (KnowledgeSubjectBean sb : gs.subject_data) {
                if (sb.id == subject.id) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Discards all chosen-grid items and rebuilds them from gradeSubjects, so the grid always
     * mirrors that list. Example: one entry for a grade with subjects A and B yields two items,
     * both carrying the same grade. An entry with an empty subject list yields nothing.
     */
    public final void rebuildSelectedList() {
        selectedItems.clear();
        if (gradeSubjects != null && gradeSubjects.size() > 0) {
            for (KnowledgeGradeSubjectBean bean : gradeSubjects) {
                if (bean.grade_data == null) {
                    continue;
                }
                if (bean.subject_data == null) {
                    continue;
                }

                for (KnowledgeSubjectBean item : bean.subject_data) {
                    SelectGradeSubjectListItemBean b = new SelectGradeSubjectListItemBean();
                    b.viewType = SelectGradeSubjectListItemBean.VIEW_TYPE_SELECTED;
                    b.grade = bean.grade_data;
                    b.subject = item;
                    b.isSelect = false;
                    selectedItems.add(b);
                }
            }
        }

        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the first entry whose grade matches. There is no duplicate check here, so callers
     * must not add a subject that hasSubject already reports.
     */
    public final boolean addSubject(KnowledgeGradeBean grade, KnowledgeSubjectBean subject) {
        if (grade == null || subject == null) {
            return false;
        }
        for (KnowledgeGradeSubjectBean bean : gradeSubjects) {
            if (bean.grade_data == null || bean.subject_data == null) {
                continue;
            }

            if (bean.grade_data.id == grade.id && bean.grade_data.stage_id == grade.stage_id) {
                // 找到这个年级
                bean.subject_data.add(subject);
                return true;
            }
        }

        // 没有找到这个年级
        KnowledgeGradeSubjectBean bean = new KnowledgeGradeSubjectBean();
        // No entry for this grade yet, so a new one is created; adding to subject_data relies on a
        // new KnowledgeGradeSubjectBean already holding a list.
        bean.grade_data = grade;
        bean.subject_data.add(subject);
        gradeSubjects.add(bean);

        return true;
    }

    /**
     * Removes the first subject with a matching id from the first matching grade entry that has
     * it. The entry itself stays in gradeSubjects even when its list becomes empty, and
     * rebuildSelectedList then shows nothing for it.
     */
    public final boolean removeSubject(KnowledgeGradeBean grade, KnowledgeSubjectBean subject) {
        if (grade == null || subject == null) {
            return false;
        }
        for (KnowledgeGradeSubjectBean bean : gradeSubjects) {
            if (bean.grade_data == null || bean.subject_data == null) {
                continue;
            }

            if (bean.grade_data.id != grade.id || bean.grade_data.stage_id != grade.stage_id) {
                continue;
            }

            int pos = -1;
            for (int i = 0; i < bean.subject_data.size(); i ++) {
                if (bean.subject_data.get(i).id == subject.id) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                bean.subject_data.remove(pos);
                return true;
            }
        }

        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_fragment_select_grade_subject_list_layout;
    }

    /**
     * Reads preselected choices from the arguments, falling back to an empty list so the helpers
     * never see null. It calls rebuildSelectedList, which needs the lists and adapters created in
     * initView, so initView must already have run.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("grade_subject_list")) {
                gradeSubjects = bundle.getParcelableArrayList("grade_subject_list");
            }
        }
        if (gradeSubjects == null) {
            gradeSubjects = new ArrayList<>();
        }

        rebuildSelectedList();
        SchoolApi2.getGrades(getContext(), true,
                UserSession.getInstance().getToken(),
                null,
                UserSession.getInstance().getSchoolId() + "",
                new SchoolApi2.GradeCallback() {
                    @Override
                    public void onGradesLoaded(List<GradeItem> grades) {
                        // A null or empty response leaves any earlier grade items in place.
                        if (grades != null && grades.size() > 0) {
                            // 设置年级
                            gradeItems.clear();
                            for (GradeItem bean : grades) {
                                // Ids arrive as strings; a grade whose id or stage_id does not
                                // parse as a long is skipped, and the rest are kept.
                                try {
                                    SelectGradeSubjectListItemBean b = new SelectGradeSubjectListItemBean();
                                    b.viewType = SelectGradeSubjectListItemBean.VIEW_TYPE_GRADE;
                                    b.grade = new KnowledgeGradeBean();
                                    b.grade.id = Long.parseLong(bean.getId());
                                    b.grade.stage_id = Long.parseLong(bean.getStage_id());
                                    b.grade.name = bean.getName();
                                    b.isSelect = false;
                                    gradeItems.add(b);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            gradeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void initView(View view) {
        selectedGrid = (NoScrollGridView) view.findViewById(R.id.nsgv_selected);
        gradeGrid = (NoScrollGridView) view.findViewById(R.id.nsgv_grade);
        subjectGrid = (NoScrollGridView) view.findViewById(R.id.nsgv_subject);

        selectedItems = new ArrayList<>();
        gradeItems = new ArrayList<>();
        subjectItems = new ArrayList<>();

        selectedAdapter = new SelectGradeSubjectAdapter(getContext(), selectedItems);
        gradeAdapter = new SelectGradeSubjectAdapter(getContext(), gradeItems);
        subjectAdapter = new SelectGradeSubjectAdapter(getContext(), subjectItems);

        selectedGrid.setAdapter(selectedAdapter);
        gradeGrid.setAdapter(gradeAdapter);
        subjectGrid.setAdapter(subjectAdapter);

        gradeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every grade item is cleared before the clicked one is marked.
                for (SelectGradeSubjectListItemBean bean : gradeItems) {
                    bean.isSelect = false;
                }
                gradeItems.get(position).isSelect = true;
                gradeAdapter.notifyDataSetChanged();

                currentGrade = gradeItems.get(position).grade;
                SchoolApi2.getSubjectsBySchoolAndGrade(getActivity(), true,
                        UserSession.getInstance().getToken(),
                        UserSession.getInstance().getSchoolId() + "",
                        gradeItems.get(position).grade.id + "",
                        gradeItems.get(position).grade.stage_id + "",
                        new SchoolApi2.SubjectCallback() {

                            @Override
                            public void onSubjectsLoaded(List<SubjectBean> subjects) {
                                // Cleared even on an empty response, so a grade without subjects
                                // shows an empty grid.
                                subjectItems.clear();
                                if (subjects != null && subjects.size() > 0) {
                                    for (SubjectBean bean : subjects) {
                                        SelectGradeSubjectListItemBean b = new SelectGradeSubjectListItemBean();
                                        b.viewType = SelectGradeSubjectListItemBean.VIEW_TYPE_SUBJECT;
                                        b.subject = new KnowledgeSubjectBean();
                                        b.subject.id = bean.getId();
                                        b.subject.name = bean.getName();
                                        b.isSelect = false;
                                        subjectItems.add(b);
                                    }
                                }

                                // Marks the subjects already chosen for currentGrade as it stands
                                // when the response arrives.
                                for (SelectGradeSubjectListItemBean b : subjectItems) {
                                    if (hasSubject(currentGrade, b.subject)) {
                                        b.isSelect = true;
                                    }
                                }
                                subjectAdapter.notifyDataSetChanged();
                            }
                        });
            }
        });

        subjectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toggle keeps the item's mark and gradeSubjects in step: a marked subject is
                // removed, an unmarked one is added, and the chosen grid is then rebuilt.
                if (subjectItems.get(position).isSelect) {
                    subjectItems.get(position).isSelect = false;
                    removeSubject(currentGrade, subjectItems.get(position).subject);
                } else {
                    subjectItems.get(position).isSelect = true;
                    addSubject(currentGrade, subjectItems.get(position).subject);
                }
                subjectAdapter.notifyDataSetChanged();

                rebuildSelectedList();
            }
        });
    }

    /**
     * Returns the live list itself, so later clicks still change what the caller holds.
     */
    @Override
    public ArrayList<KnowledgeGradeSubjectBean> getKnowledgeGradeSubjects() {
        return gradeSubjects;
    }

}
