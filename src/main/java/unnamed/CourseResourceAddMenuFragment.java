package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prilemex.teach.R;

/**
 * Menu of the kinds of resource a course segment can be built from. The pick goes back with
 * RESULT_OK as "res_type" (and "res_sub_type" for the file kinds), the codes that
 * ActivityNavigator2.handleResourceTypeResult reads; "取消" goes back with type 0.
 */
public class CourseResourceAddMenuFragment extends BaseFragment2 {

    public static final String[] NAMES = {"图片", "视频", "音频", "文档", "演示文稿", "其他文件", "试题", "链接", "画板"};
    public static final int[][] TYPES = {{9, 0}, {10, 0}, {8, 0}, {11, 2}, {11, 3}, {11, 4}, {6, 0}, {12, 0}, {18, 0}};

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_menu_list;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_menu_title)).setText("添加资源");
        ListView menuList = (ListView) view.findViewById(R.id.lv_menu);
        menuList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, NAMES));
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                finishWith(TYPES[position][0], TYPES[position][1]);
            }
        });
        view.findViewById(R.id.tv_menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(0, 0);
            }
        });
    }

    @Override
    public void initData() {
    }

    public final void finishWith(int resType, int subType) {
        Intent data = new Intent();
        data.putExtra("res_type", resType);
        data.putExtra("res_sub_type", subType);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
