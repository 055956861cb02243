/*
 * List adapter for a category picker whose rows have different types. Each row bean reports its
 * own view type. Grid rows (types 0, 1, 2 and 6) host a NoScrollGridView with a nested adapter,
 * type 4 shows a section title and type 5 a confirm button. Clicks in a nested grid mark the
 * chosen bean selected and the others unselected in the shared list, tell CategorySelectListener,
 * then refresh that grid. A category row that has not been initialized selects its first entry on
 * first bind.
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
import com.prilemex.task.bean.AllknowledgesCategoriesBean;
import com.prilemex.task.bean.CourseParmasBean;

import java.util.List;

/**
 * 分类选择的adapter
 *
 */
public class CategoryListAdapter extends BaseAdapter {

    /**
     * Log tag built from the class, used by every LogUtil.info call here.
     */
    public static final String TAG = LogUtil.buildTag(CategoryListAdapter.class);

    public Context context;

    public LayoutInflater inflater = null;

    //数据列表
    public List<AllCategoriesListBean> items;

    //分类回调监听
    public CategorySelectListener listener;

    public CategoryListAdapter(Context context, List<AllCategoriesListBean> items, CategorySelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if(items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ListView keeps one recycle pool per type, so every type returned by getItemViewType must be
     * below 10.
     */
    @Override
    public int getViewTypeCount() {
        return 10;
    }

    /**
     * Starts from BaseAdapter's default of 0; if the lookup throws, that default is returned and
     * the stack trace printed.
     */
    @Override
    public int getItemViewType(int position) {
        int returnType = super.getItemViewType(position);
        try {
            AllCategoriesListBean itemViewBean = items.get(position);
            returnType = itemViewBean.getViewType();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return returnType;
    }

    // view types: 0 categories, 1 and 6 subjects, 2 grades, 4 section title, 5 confirm button
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type chooses the layout. A recycled convertView comes from the same type's pool, so
        // its tagged holder has the fields this type needs.
        int type = this.getItemViewType(position);

        CategoryListHolder holder = null;
        if(convertView == null) {
            holder = new CategoryListHolder();

            // Types 0, 1, 2 and 6 share the grid layout and differ only in how bindView fills
            // them.
            switch(type) {
            case 0:

                convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
                holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);

                break;
            case 1:

                convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
                holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);

                break;
            case 2:

                convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
                holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);

                break;
            case 6:

                convertView = inflater.inflate(R.layout.all_categores_item_categter_layout, null);
                holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview_no_scroll_grid);

                break;
            case 4:

                convertView = inflater.inflate(R.layout.all_categter_section_item_layout, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.all_categter_section_title);

                break;
            case 5:

                convertView = inflater.inflate(R.layout.all_categter_confirm_item_layout, null);
                holder.confirmButton = (TextView) convertView.findViewById(R.id.all_categter_btn_confirm);

                break;
            }

            // Holders are created only for new views; afterwards the tag carries them across
            // reuse.
            convertView.setTag(holder);
        } else {
            holder = (CategoryListHolder) convertView.getTag();
        }

        AllCategoriesListBean itemViewBean = items.get(position);
        bindView(holder, type, itemViewBean);

        return convertView;
    }

    /**
     * Runs on every getView, so grid rows get a fresh nested adapter and click listener each time
     * they are shown.
     */
    public final void bindView(CategoryListHolder holder, int type, AllCategoriesListBean bean) {
        switch(type) {
        case 0:

            // Exceptions from binding the category grid are caught and printed, so one bad row
            // does not stop the list from drawing.
            try {
                bindCategories(holder, bean);
            } catch(Exception e) {
                e.printStackTrace();
            }

            break;
        case 1:

            bindSubjects(holder, bean.getSubjects());

            break;
        case 2:

            bindGrades(holder, bean.getGrades());

            break;
        case 6:

            bindSubjects(holder, bean.getSubjects());

            break;
        case 4:

            holder.titleView.setText(bean.getSectionTitle());

            break;
        case 5:

            holder.confirmButton.setText(bean.getSectionTitle());
            // A new click listener replaces the previous one each time the row is bound.
            holder.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击确认时触发
                    listener.onConfirm();
                }
            });

            break;
        }
    }

    /**
     * 绑定推荐分类
     *
     * @param holder
     * @param categoryBean
     */
    public final void bindCategories(final CategoryListHolder holder, final AllCategoriesListBean categoryBean) throws Exception {

        // Builds the grid over the bean's own category list, so selection changes made in the
        // click handler show up after notifyDataSetChanged.
        LogUtil.info(TAG, "categores:" + categoryBean.getCategores());
        final CategoryAdapter3 adapter = new CategoryAdapter3(context, categoryBean.getCategores());

        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is set here, the listener hears of the choice, and then selectKnowledge
                // clears every other entry before the grid redraws.
                AllknowledgesCategoriesBean knowledgeBean = categoryBean.getCategores().get(position);
                knowledgeBean.setIsSelected(1);

                listener.onCategter(knowledgeBean);

                selectKnowledge(categoryBean.getCategores(), knowledgeBean);
                adapter.notifyDataSetChanged();

                LogUtil.info(TAG, "AllknowledgesCategoriesBean:" + knowledgeBean);
            }
        });

        // Runs once per bean. Marking it initialized stops rebinding during scrolling from
        // resetting the choice or notifying the listener again. The mark is set even when the list
        // is empty.
        if(categoryBean.getIsInit() == AllCategoriesListBean.ACTION_VIEWTYPE_IS_UNINIT) {
            //当没有选择分组时，默认选中第一个分组
            if(categoryBean.getCategores() != null && !categoryBean.getCategores().isEmpty()) {
                AllknowledgesCategoriesBean knowledgeBean = categoryBean.getCategores().get(0);

                selectKnowledge(categoryBean.getCategores(), knowledgeBean);

                listener.onCategter(knowledgeBean);
            }
            categoryBean.setIsInit(AllCategoriesListBean.ACTION_VIEWTYPE_IS_INIT);
        }
    }

    /**
     * 绑定subject数据
     *
     * @param holder
     * @param subjects
     */
    public final void bindSubjects(final CategoryListHolder holder, final List<CourseParmasBean> subjects) {
        // Same pattern as bindCategories for subject rows, but no entry is selected by default.
        final CourseParamAdapter adapter = new CourseParamAdapter(context, subjects);

        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list captured here is the one the nested adapter shows, so the grid position
                // indexes it directly.
                CourseParmasBean paramsBean = subjects.get(position);

                LogUtil.info(TAG, "paramsBean:" + paramsBean);

                listener.onSubjects(paramsBean);

                selectParams(subjects, paramsBean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 绑定Grade数据
     *
     * @param holder
     * @param grades
     */
    public final void bindGrades(final CategoryListHolder holder, final List<CourseParmasBean> grades) {
        // Same pattern as bindSubjects, with grade callbacks.
        final CourseParamAdapter adapter = new CourseParamAdapter(context, grades);

        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseParmasBean paramsBean = grades.get(position);

                listener.onGrades(paramsBean);

                selectParams(grades, paramsBean);
                adapter.notifyDataSetChanged();

                LogUtil.info(TAG, "paramsBean:" + paramsBean);
            }
        });
    }

    //选中参数
    public final void selectParams(List<CourseParmasBean> lists, CourseParmasBean pBean) {

        // Sets isSelected to 1 on every bean whose id matches and to 0 on the rest. Duplicate ids
        // end up selected together.
        for(CourseParmasBean bean : lists) {
            if(bean.getId() == pBean.getId()) {
                bean.setIsSelected(1);
            } else {
                bean.setIsSelected(0);
            }
        }
    }

    //选中知识点
    public final void selectKnowledge(List<AllknowledgesCategoriesBean> lists, AllknowledgesCategoriesBean kBean) {

        // Same rule as selectParams, applied to knowledge category beans.
        for(AllknowledgesCategoriesBean bean : lists) {
            if(bean.getId() == kBean.getId()) {
                bean.setIsSelected(1);
            } else {
                bean.setIsSelected(0);
            }
        }
    }

    /**
     * Only the fields for the row's type are filled in; the others stay null.
     */
    public class CategoryListHolder {
        //不同布局的公共部分
        public NoScrollGridView gridView;

        //标题部分
        public TextView titleView = null;

        //按钮部分
        public TextView confirmButton = null;
    }

    /**
     * Called from click handlers and, for the first category, while a row is being bound.
     */
    public interface CategorySelectListener {

        //分类选择
        void onCategter(AllknowledgesCategoriesBean bean);

        /**
         * Receives the subject just clicked, before the other subjects are unselected.
         */
        void onSubjects(CourseParmasBean bean);

        /**
         * Receives the grade just clicked, before the other grades are unselected.
         */
        void onGrades(CourseParmasBean bean);

        //确认
        void onConfirm();
    }
}
