/*
 * Full-screen popup, shown at the bottom, that lists SelectMenuListBean options in a
 * PullToRefreshListView with refresh turned off and reports the tapped option to an
 * OnSelectListener. The constructor builds the whole view through setupView; show then sets the
 * title, refreshes the adapter and opens the window. Tapping the empty area or the cancel button
 * only dismisses it.
 */
package unnamed;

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
import com.ixmeno.act.R;
import com.ixmeno.act.bean.SelectMenuListBean;

import java.util.List;

public class SelectMenuPopup extends PopupWindow implements View.OnClickListener{

    public Context context;
    public PullToRefreshListView listView = null;
    public List<SelectMenuListBean> items = null;
    public SelectMenuAdapter adapter = null;
    public OnSelectListener listener = null;
    public TextView titleView;

    public SelectMenuPopup(Context context,final List<SelectMenuListBean> items,OnSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.items = items;
        setupView(context,items);
    }

    public final void setupView(Context context,final List<SelectMenuListBean> items){
        final View view = LayoutInflater.from(context).inflate(R.layout.active_popup_select_list,null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        // A background drawable is set along with focusability; a PopupWindow with no background
        // may not react to outside touches or the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        view.findViewById(R.id.popup_select_list_empty_view).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_cancel).setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        listView = (PullToRefreshListView) view.findViewById(R.id.popup_select_packet_pullListView);
        adapter = new SelectMenuAdapter(context, items);
        listView.setAdapter(adapter);
        // Pull gestures are disabled, so the list works as a plain selectable list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The popup is dismissed before the listener runs.
                dismiss();
                // A click position above 0 is shifted down by one, so 3 selects items[2], while
                // position 0 still selects items[0].
                if (i>0){
                    i=i-1;
                }
                // Reads the list passed to the constructor, which is the same list the adapter
                // shows.
                SelectMenuListBean bean=items.get(i);
                if (listener!=null) {
                    listener.onSelect(bean);
                }
            }
        });
    }

    public void show( View view, String desc) {
        titleView.setText(desc);
        // Refreshing here picks up any changes made to the shared list since construction.
        adapter.notifyDataSetChanged();
        // The anchor view supplies only the window to attach to; the popup is placed at the bottom
        // with no offset.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        update();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.popup_select_list_empty_view) {
            dismiss();

        } else if (id == R.id.popup_select_btn_cancel) {
            dismiss();
            return;
        }
    }

    //ListView的item的点击回调接口
    public interface OnSelectListener {
        /**
         * Receives the bean at the adjusted click position after the popup is dismissed.
         */
        void onSelect(SelectMenuListBean bean);
    }
}
