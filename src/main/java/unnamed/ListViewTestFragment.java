/*
 * Shows a test screen with a list and a grid, each filled with five sample strings through its own
 * DragListAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilemex.applibrary.R;

import java.util.ArrayList;

/**
 * listview监听按住移动
 *
 */

public class ListViewTestFragment extends BaseFragment2 implements View.OnClickListener{

    public ListView listView;
    /**
     * These views, adapters and lists are static, so all instances share them and they keep the
     * last created screen's views after that screen is gone.
     */
    public static GridView gridView;
    public static DragListAdapter listAdapter;
    public static DragListAdapter gridAdapter;
    public static LinearLayout parentLayout;
    public static ArrayList<String> listData;
    public static ArrayList<String> gridData;

    @Override
    public void initView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.list_view);
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        parentLayout = (LinearLayout) rootView.findViewById(R.id.ll_parent);

        listData = new ArrayList<>();

        gridData = new ArrayList<>();
        // Both lists get entries for i from 0 to 4, so listData holds listData10 to listData14 and
        // gridData holds gridview0 to gridview4.
        for (int i=0;i<5;i++){
            listData.add("listData1"+i);
            gridData.add("gridview" + i);
        }

        listAdapter = new DragListAdapter(listData,getContext());
        gridAdapter = new DragListAdapter(gridData,getContext());
        listView.setAdapter(listAdapter);
        gridView.setAdapter(gridAdapter);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_fragment_test_listview_move_layout;
    }

    @Override
    public void initData() {

    }
}
