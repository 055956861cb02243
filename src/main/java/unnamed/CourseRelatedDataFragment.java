/*
 * Fragment that shows a course's related data in a ListView, reading a CCourseDetailBean from its
 * arguments under the key coursedetail and handing it to a CourseDetailAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.prilemex.course.R;
import com.prilemex.course.bean.CCourseDetailBean;

public class CourseRelatedDataFragment extends BaseFragment2{

	public ListView relatedList;
	public CourseDetailAdapter adapter;
	public CCourseDetailBean courseDetail;

	@Override
	public void initData(){
		// getArguments must be non-null here; a missing parcelable leaves the list without an
		// adapter.
		courseDetail = getArguments().getParcelable("coursedetail");
		if (courseDetail != null){
			adapter = new CourseDetailAdapter(getContext(), courseDetail);
			relatedList.setAdapter(adapter);
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Loads on becoming visible only when nothing is loaded yet and initView has already
			// found the list, since initData uses relatedList.
			if (courseDetail==null && relatedList != null) {
				initData();
			}
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.course_fragment_course_detail_related_data;
	}

	@Override
	public void initView(View rootView) {
		relatedList = (ListView) rootView.findViewById(R.id.list_related_data);
	}

}
