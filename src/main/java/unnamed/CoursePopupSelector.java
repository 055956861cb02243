/*
 * Shows a full-screen, focusable popup that lists string items under a title, with a cancel
 * button, anchored to the bottom of the activity's decor view. The constructor stores the items
 * and callback, then initView inflates the layout and wires the adapter and click handlers.
 * Tapping a row dismisses the popup and reports an adjusted position to ItemSelectedCallback.
 * Tapping the empty area or cancel only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.course.R;

public class CoursePopupSelector extends PopupWindow implements View.OnClickListener{

	public Context context;
    public PullToRefreshListView listView = null;
    public TextView titleView;

    public String[] items;
    public ItemSelectedCallback callback;
    public PopupSelectAdapter adapter;

	/**
	 * The context must be an Activity, because showPopup casts it to one to find the decor view.
	 */
	public CoursePopupSelector(Context context, String title, String[] item, ItemSelectedCallback callback) {
		super(context);
        this.context = context;
        this.callback = callback;
        this.items = item;
		initView(context, title, item);
	}

    public final void initView(Context context, String title, String[] item) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_popup_select_list, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        view.findViewById(R.id.popup_select_list_empty_view).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_cancel).setOnClickListener(this);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        listView = (PullToRefreshListView) view.findViewById(R.id.popup_select_packet_pullListView);
        adapter = new PopupSelectAdapter(context, items);
        listView.setAdapter(adapter);
        // Pull-to-refresh is turned off, so the list only scrolls and takes taps.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        titleView.setText(title);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the callback runs, so the callback sees it already
                // closed.
                dismiss();
                // The position is lowered by one before it is reported, so list position 3 becomes
                // index 2. Position 0 is left as is, so positions 0 and 1 both report 0.
                if(position > 0) position--;
                if(callback != null) callback.onItemSelected(position);
            }

            });
    }

    public void showPopup() {
        showAtLocation(((Activity)context).getWindow().getDecorView(),
                             Gravity.BOTTOM, 0, 0);
        // The adapter is refreshed after showing, so the rows reflect the current items array.
        adapter.notifyDataSetChanged();
        update();
    }

	public interface ItemSelectedCallback {
		public void onItemSelected(int position);
	}

    @Override
    public void onClick(View v) {
        // The empty area and the cancel button both only dismiss; neither fires the callback.
        int id = v.getId();
        if (id == R.id.popup_select_list_empty_view) {
            dismiss();
        } else if (id == R.id.popup_select_btn_cancel) {
            dismiss();
        }
    }
}
