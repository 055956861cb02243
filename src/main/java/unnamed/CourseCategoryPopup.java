/*
 * Builds a dropdown popup, as wide as the screen and 400dp tall, whose single list shows two
 * category groups through one adapter. The constructor configures the window, initView inflates
 * the layout and binds the adapter to the two shared lists, and only then does loadCategories
 * start two requests that fill those lists and refresh the adapter. Callers show the popup under
 * an anchor view, dismiss it, and pass a selection listener straight through to the adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prilemex.course.R;
import com.prilemex.course.bean.CourseCategoriesItemBean;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryPopup {

    public PopupWindow popupWindow;
    public Context context;
    public View popupView;
    public ListView categoryList;
    public List<CourseCategoriesItemBean> primaryCategories = new ArrayList<>();
    public List<CourseCategoriesItemBean> secondaryCategories = new ArrayList<>();
    public CourseCategoryAdapter categoryAdapter;


    public CourseCategoryPopup(Context context) {
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ScreenUtils.getScreenWidth(context));
        popupWindow.setHeight(DensityUtil.dp2px(context, 400.0F));
        // 点击popupwindow外部时，隐藏
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets the popup take touches and key events while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.context = context;
        // initView must run before loadCategories, because both request callbacks call
        // categoryAdapter.notifyDataSetChanged and the adapter would still be null otherwise.
        initView(context);
        loadCategories();
    }

    /**
     * Fetches grades into primaryCategories and course categories into secondaryCategories. Each
     * list gets a selected "all" entry with id 0 at its head, and every item in it is tagged with
     * categoryType 0 for the primary group or 1 for the secondary group.
     */
    public final void loadCategories() {
        CourseApi.getGradeBySchool(context, UserSession.getInstance().getToken(), null, null, new CourseApi.CategoryCallback() {
            @Override
            public void callback(final List<CourseCategoriesItemBean> categories) {
                // A null result leaves the primary list untouched and skips the refresh.
                if(categories==null) {
                    return;
                }

                // The synthetic id-0 entry goes in first and is marked selected, so position 0 of
                // the group is the default choice.
                CourseCategoriesItemBean firstCategory = new CourseCategoriesItemBean();
                firstCategory.setIsSelected(1);
                firstCategory.setId(0);
                firstCategory.setName("所有");
                firstCategory.setCategoryType(0);
                primaryCategories.add(firstCategory);
                for(CourseCategoriesItemBean category: categories) {
                    category.setCategoryType(0);
                    primaryCategories.add(category);
                }

                categoryAdapter.notifyDataSetChanged();
            }
        });

        CourseApi.getCourseCategories(context, UserSession.getInstance().getToken(), "0", new CourseApi.CategoryCallback() {
            @Override
            public void callback(final List<CourseCategoriesItemBean> categories) {
                if(categories==null) {
                    return;
                }

                // Same pattern as the primary group, with categoryType 1 set on the head entry and
                // on every fetched item.
                CourseCategoriesItemBean firstCategory = new CourseCategoriesItemBean();
                firstCategory.setIsSelected(1);
                firstCategory.setCategoryType(1);
                firstCategory.setId(0);
                firstCategory.setName("所有");
                secondaryCategories.add(firstCategory);
                for (CourseCategoriesItemBean category : categories) {
                    category.setCategoryType(1);
                    secondaryCategories.add(category);
                }

                categoryAdapter.notifyDataSetChanged();
            }
        });
    }


    /** 初始化组件 **/
    public final void initView(Context context) {

        popupView = View.inflate(context, R.layout.course_popup_category, null);
        popupWindow.setContentView(popupView);

        categoryList = (ListView) popupView.findViewById(R.id.list_category);
        // The adapter receives the same list objects that the callbacks later append to, so
        // appending and then calling notifyDataSetChanged is enough to show the results.
        categoryAdapter = new CourseCategoryAdapter(context, primaryCategories, secondaryCategories);
        categoryList.setAdapter(categoryAdapter);
    }


    public void showAsDropDown(View view) {
        popupWindow.showAsDropDown(view);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setCategorySelectListener(CourseCategoryAdapter.CategorySelectListener listener) {
        this.categoryAdapter.setSelectListener(listener);
    }
}
