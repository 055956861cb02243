/*
 * Feeds an AdapterView with a mixed list of filter rows: grids of knowledge categories, subjects,
 * grades, course categories, course types and difficulties, plus section titles and a confirm
 * button, with each row's layout chosen by the view type its bean reports. getView inflates and
 * caches views per type, then bindViewHolder fills each row, putting a nested NoScrollGridView
 * with its own adapter into every grid row. A click in a nested grid flags one entry as selected
 * by id and redraws that grid; except in the course type and difficulty grids, it also reports the
 * choice through SelectionListener. Two values are shared across rows: the index of the chosen
 * knowledge category, which is selected and reported again each time that row is bound, and the
 * chosen course category, which is sent along with each knowledge category report.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.task.R;
import com.prilemex.task.bean.AllCategoriesListBean;
import com.prilemex.task.bean.AllCourseCategoriesBean;
import com.prilemex.task.bean.AllknowledgesCategoriesBean;
import com.prilemex.task.bean.CourseParmasBean;

import java.util.List;

public class CategoryAdapter2 extends BaseAdapter {
	
	public static final String TAG = LogUtil.buildTag(CategoryAdapter2.class);
	
	private Context context = null;
	
	
	private LayoutInflater inflater = null;
	/**
	 * Rows in display order; a null list is treated as empty by getCount.
	 */
	private List<AllCategoriesListBean> items = null;
	private SelectionListener listener;
	/**
	 * Index into the knowledge category list of a type 0 row. It starts from the constructor
	 * argument, is overwritten on each knowledge grid click and is read by selectDefaultCategory
	 * on every bind.
	 */
	private int selectedPosition = 0;
	/**
	 * Last course category chosen, either by a click in a type 3 grid or as the first flagged
	 * entry found when such a row is bound; null until one of those happens.
	 */
	private AllCourseCategoriesBean selectedCourseCategory ;
	
	/**
	 * Makes the flags single-choice: every entry whose id equals the item's id gets 1 and all
	 * others get 0. For example, ids [3, 5, 7] with item id 5 give flags [0, 1, 0]. An empty list
	 * changes nothing, and duplicate ids leave more than one entry flagged.
	 */
	private void markKnowledgeSelected(List<AllknowledgesCategoriesBean> categories,AllknowledgesCategoriesBean item){
		
		for(AllknowledgesCategoriesBean s : categories){
			
			if(s.getId()==item.getId()){
				
				s.setIsSelected(1);
			
			}else{
				
				s.setIsSelected(0);
			}
		}
		
	}
	
	/**
	 * Same single-choice flagging as markKnowledgeSelected, applied to course categories.
	 */
	private void markCourseSelected(List<AllCourseCategoriesBean> courses,AllCourseCategoriesBean item){
		
		for(AllCourseCategoriesBean s : courses){
			
			if(s.getId()==item.getId()){
				
				s.setIsSelected(1);
			
			}else{
				
				s.setIsSelected(0);
			}
		}
		
	}
	
	
	@Override
	public int getItemViewType(int position) {
		// Falls back to the base adapter's type 0 when the lookup throws, for example when items
		// is null or position is past its end.
		int type = super.getItemViewType(position);
		try {
			type = items.get(position).getViewType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Android needs every value from getItemViewType to be below this count, so bean view
		// types must stay within 0 to 11. Only types 0 to 8 get a layout in getView.
		return 12;
	}

	
	/**
	 * Cached child views of one row; only the field matching the row's type is filled, and the
	 * others stay null.
	 */
	public class ViewHolder {
		public NoScrollGridView gridView = null;
		public TextView sectionTitle = null;
		public TextView confirmButton = null;
	}
	
	/**
	 * selectedPosition names the knowledge category to select when a type 0 row is first bound.
	 */
	public CategoryAdapter2(Context context, List<AllCategoriesListBean> items, SelectionListener listener, int selectedPosition) {
		super();
		this.context = context;
		this.items = items; 
		this.listener = listener;
		inflater = LayoutInflater.from(context);
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder = null;
		
		// A view is inflated only when no recycled one is offered. Because distinct view types are
		// reported, a recycled view has this position's type, so its cached holder fits.
		if (convertView == null) {
			holder = new ViewHolder();
			
			// Types 0, 1, 2, 3, 6, 7 and 8 share the grid layout and differ only in how
			// bindViewHolder fills them.
			switch (type) {
				// knowledge categories
				case 0:
					convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
					holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);
					LogUtil.debug("devlog", "getView");
					break;
				case 1:
					convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
					holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);
					break;
				case 2:
					convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
					holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);
					
					break;
				case 3:
					convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
					holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);
					
					break;
				// section title
				case 4:
					convertView = inflater.inflate(R.layout.all_categter_section_item_layout, null);
					holder.sectionTitle = (TextView) convertView.findViewById(R.id.all_categter_section_title);
					break;
				// confirm button
				case 5:
					convertView = inflater.inflate(R.layout.all_categter_confirm_item_layout, null);
					holder.confirmButton = (TextView) convertView.findViewById(R.id.all_categter_btn_confirm);
					break;
				case 6:
					convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
					holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);
					break;
				case 7:
					convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
					holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);
					break;
				case 8:
					convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
					holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);
					break;
				default:
					break;
			}
			
			// Keeping the holder on the view lets later recycles skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		AllCategoriesListBean bean = items.get(position);
		
		// Binding runs for new and recycled views alike, so nested grids get a fresh adapter and
		// click listener each time the row is shown.
		bindViewHolder(holder, type, bean);
		 
		return convertView;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions.
		return position;
	}
	
	/**
	 * Single-choice flagging for grade, subject, type and difficulty entries, matched by id as in
	 * markKnowledgeSelected.
	 */
	private void markParamSelected(List<CourseParmasBean> paramList,CourseParmasBean param){
		
		for(CourseParmasBean s : paramList){
			
			if(s.getId()==param.getId()){
				
				s.setIsSelected(1);
			
			}else{
				
				s.setIsSelected(0);
			}
		}
		
	}
	
	/**
	 * Fills a type 0 row with knowledge categories. On a click, selectedPosition is stored first
	 * so that a later rebind through selectDefaultCategory picks the same entry. The listener then
	 * gets the category with the current course category, and only after that are the flags
	 * updated and the grid redrawn.
	 */
	private void setupKnowledgeGrid(ViewHolder holder, final List<AllknowledgesCategoriesBean> categores){
		//选中
		LogUtil.debug("devlog", "categores:"+categores);
		final CategoryAdapter3 adapter = new CategoryAdapter3(context, categores);
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AllknowledgesCategoriesBean categerBean = categores.get(position);
				selectedPosition = position;
				listener.onCategter(categerBean, getSelectedCourseCategory());
				markKnowledgeSelected(categores, categerBean);
				adapter.notifyDataSetChanged();
				LogUtil.debug("devlog", "AllknowledgesCategoriesBean:"+categerBean);
				
			}
		});
		
	}
	
	
	
	/**
	 * Fills a type 3 row with the courses of categterBean. A click stores the course as selected
	 * before notifying the listener, so getSelectedCourseCategory already returns it during the
	 * callback.
	 */
	private void setupCourseGrid(ViewHolder holder, final List<AllCourseCategoriesBean> courses,final AllknowledgesCategoriesBean categterBean){
		
		final CategoryGridAdapter3 adapter = new CategoryGridAdapter3(context, courses);
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AllCourseCategoriesBean courseBean = courses.get(position);
				setSelectedCourseCategory(courseBean);
				listener.onCourese(courseBean, categterBean);
				markCourseSelected(courses, courseBean);
				adapter.notifyDataSetChanged();
				
			}
		});
		
		
		// On bind, the first course already flagged becomes the adapter's selected course, so
		// flags [0, 1, 1] pick the second one. If none is flagged, the previous value is kept.
		for(AllCourseCategoriesBean s : courses){
			
			if(s.getIsSelected()==1){
				
				setSelectedCourseCategory(s);
				
				break;
				
			}
		}
	}
	
	
	/**
	 * Dispatches on view type: 0 knowledge grid, 1 and 6 subject grid, 2 grade grid, 3 course
	 * grid, 4 section title, 5 confirm button, 7 type grid, 8 difficulty grid.
	 */
	private void bindViewHolder(ViewHolder holder,int type,AllCategoriesListBean bean){
		
		switch (type) {
			case 0:
				final List<AllknowledgesCategoriesBean> categores = bean.getCategores();
				
				setupKnowledgeGrid(holder, categores);
				LogUtil.debug("devlog", "getData");
				// Runs after the grid is set up. Every bind of a type 0 row therefore reports the
				// category at selectedPosition to the listener again and flags it, which keeps the
				// choice through scrolling.
				selectDefaultCategory(categores);
				
				break;
				
			case 1:
				setupSubjectGrid(holder, bean.getSubjects());
				break;
				
			case 2:
				setupGradeGrid(holder, bean.getGrades());
				break;
				
			case 3:
				
				setupCourseGrid(holder, bean.getCourses(), bean.getCategter());
				
				break;
				
			case 4:
				holder.sectionTitle.setText(bean.getSectionTitle());
				break;
				
			case 5:
				// The button label comes from the bean's section title field.
				holder.confirmButton.setText(bean.getSectionTitle());
				holder.confirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onConfirm();
					}
				});
				break;
				
			case 6:
				final List<CourseParmasBean> suSubjects2 = bean.getSubjects();
				setupSubjectGrid(holder, suSubjects2);
				break;
				
			case 7:
				final List<CourseParmasBean> types = bean.getCourseSubjectType();
				setupTypeGrid(holder, types);
				break;
			case 8:
				final List<CourseParmasBean> diffiles = bean.getCourseSubjectDifficults();
				setupDifficultyGrid(holder, diffiles);
				break;
			default:
				break;

		}
	}

	/**
	 * The listener is called before the flags change, so during the callback the clicked entry's
	 * isSelected still holds its old value.
	 */
	private void setupGradeGrid(ViewHolder holder, final List<CourseParmasBean> paramsList) {
		final CourseParamAdapter adapter = new CourseParamAdapter(context, paramsList);
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
					CourseParmasBean paramsBean = paramsList.get(position);
					listener.onGrades(paramsBean);
					
					markParamSelected(paramsList, paramsBean);
					adapter.notifyDataSetChanged();
					
					LogUtil.debug("devlog", "paramsBean:"+paramsBean);
				}
		});
	}

	/**
	 * Serves both type 1 and type 6 rows. As in the grade grid, the click is reported before the
	 * flags are updated.
	 */
	private void setupSubjectGrid(ViewHolder holder, final List<CourseParmasBean> paramsList) {
		final CourseParamAdapter adapter = new CourseParamAdapter(context, paramsList);
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CourseParmasBean paramsBean = paramsList.get(position);
				LogUtil.debug("devlog", "paramsBean:"+paramsBean);
				listener.onSubjects(paramsBean);
				markParamSelected(paramsList, paramsBean);
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Difficulty clicks only update the flags and redraw the grid; no listener method is called,
	 * so the choice is kept only in the beans' isSelected values.
	 */
	private void setupDifficultyGrid(ViewHolder holder, final List<CourseParmasBean> paramsList) {
		final CourseParamAdapter adapter = new CourseParamAdapter(context, paramsList);
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CourseParmasBean bean = paramsList.get(position);
				markParamSelected(paramsList, bean);
				adapter.notifyDataSetChanged();
				LogUtil.debug("devlog", "paramsBean:"+bean);
			}
		});
	}

	/**
	 * Course type clicks, like difficulty clicks, only change the flags and redraw the grid.
	 */
	private void setupTypeGrid(ViewHolder holder, final List<CourseParmasBean> paramsList) {
		final CourseParamAdapter adapter = new CourseParamAdapter(context, paramsList);
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CourseParmasBean bean = paramsList.get(position);
				markParamSelected(paramsList, bean);
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void selectDefaultCategory(List<AllknowledgesCategoriesBean> categores) {
		// select the category at selectedPosition and notify the listener

		final CategoryAdapter3 adapter = new CategoryAdapter3(context, categores);
		// Precondition: categores has an entry at selectedPosition, otherwise get throws.
		AllknowledgesCategoriesBean categerBean = categores.get(selectedPosition);

		// The course passed along is whichever was last stored. It may be null before any course
		// row has been bound or clicked.
		listener.onCategter(categerBean,getSelectedCourseCategory());
		markKnowledgeSelected(categores, categerBean);
	}
	
	/**
	 * Callbacks through which the host receives choices; course type and difficulty choices have
	 * none.
	 */
	public static interface SelectionListener {
		void onCategter(AllknowledgesCategoriesBean categerBean,AllCourseCategoriesBean courseBean);
		
		void onConfirm();
		
		void onCourese(AllCourseCategoriesBean courseBean,AllknowledgesCategoriesBean categerBean);
		
		void onGrades(CourseParmasBean courseGradesBean);
		
		void onSubjects(CourseParmasBean courseSubjectBean);
	}

	/**
	 * Read when knowledge categories are reported, so each report carries the most recently chosen
	 * course.
	 */
	public AllCourseCategoriesBean getSelectedCourseCategory() {
		return selectedCourseCategory;
	}

	public void setSelectedCourseCategory(AllCourseCategoriesBean selectedCourseCategory) {
		this.selectedCourseCategory = selectedCourseCategory;
	}

}
