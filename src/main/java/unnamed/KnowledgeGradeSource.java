/*
 * Supplies the list of KnowledgeGradeSubjectBean entries through a single getter.
 */
package unnamed;

import com.base.library.bean.KnowledgeGradeSubjectBean;

import java.util.ArrayList;

public interface KnowledgeGradeSource {

    public ArrayList<KnowledgeGradeSubjectBean> getKnowledgeGradeSubjects();
}
