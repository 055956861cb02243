package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.CourseCategoriesItemBean;
import com.prilemex.office.view.ScrollGridView;

import java.util.List;

/**
 * The two rows of the course filter popup: grades (primary) and course types (secondary), each a
 * grid of categories. Tapping a category marks it alone as selected in its row and tells the
 * listener.
 */
public class CourseCategoryAdapter extends BaseAdapter {

    public interface CategorySelectListener {
        void onCategorySelected(CourseCategoriesItemBean categoriesItemBean);
    }

    public Context context;
    public List<CourseCategoriesItemBean> primaryCategories;
    public List<CourseCategoriesItemBean> secondaryCategories;
    public CategorySelectListener selectListener;

    public CourseCategoryAdapter(Context context, List<CourseCategoriesItemBean> primaryCategories,
                                 List<CourseCategoriesItemBean> secondaryCategories) {
        this.context = context;
        this.primaryCategories = primaryCategories;
        this.secondaryCategories = secondaryCategories;
    }

    public void setSelectListener(CategorySelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? primaryCategories : secondaryCategories;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_item_category_group, parent, false);
        }
        final List<CourseCategoriesItemBean> categories = position == 0 ? primaryCategories : secondaryCategories;
        ((TextView) convertView.findViewById(R.id.course_category_group_title)).setText(position == 0 ? "年级" : "课程类型");
        ScrollGridView grid = (ScrollGridView) convertView.findViewById(R.id.course_category_group_grid);
        final CategoryGridAdapter gridAdapter = new CategoryGridAdapter(context, categories);
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                for (CourseCategoriesItemBean category : categories) {
                    category.setIsSelected(0);
                }
                CourseCategoriesItemBean selected = categories.get(index);
                selected.setIsSelected(1);
                gridAdapter.notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.onCategorySelected(selected);
                }
            }
        });
        return convertView;
    }
}
