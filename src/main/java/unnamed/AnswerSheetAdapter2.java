/*
 * Lists answer sheets, one row per bean, each with a title, a checkbox image and a nested grid of
 * the bean's topic statuses. The checkbox appears only when the bean's paper status is "0" and at
 * least one topic status is not "0". Tapping the checkbox only reports the wanted new state to the
 * listener; the caller must update isChecked and refresh the list. Tapping the row header shows or
 * hides the grid, and the toggled beans are kept here so recycled rows get the right visibility
 * back. setData must be called before any row is bound, since getView reads data without a null
 * check.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.view.ScrollGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.AiAnswerSheetDetaiBean;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * 答题结果数据适配器
 */
public class AnswerSheetAdapter2 extends BaseAdapter {
	public LayoutInflater inflater;
	public List<AiAnswerSheetDetaiBean> data;
	public DisplayImageOptions imageOptions;
	public Context context;
	public ItemCheckListener listener;
	/**
	 * Uses an identity-based set, so beans are told apart by reference and a bean's equals method
	 * has no effect; being in the set means the grid shows the opposite of gridDefaultVisibility.
	 */
	private final Set<AiAnswerSheetDetaiBean> toggledGrids =
			Collections.newSetFromMap(new IdentityHashMap<AiAnswerSheetDetaiBean, Boolean>());
	/**
	 * Overwritten with the visibility the grid has in the freshly inflated layout, so the toggle
	 * works against whatever the layout file declares.
	 */
	private int gridDefaultVisibility = View.VISIBLE;

	public AnswerSheetAdapter2(Context context, ItemCheckListener listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.teach_ai_default_back,
				R.drawable.teach_ai_default_back, R.drawable.teach_ai_default_back);
	}

	public void setData(List<AiAnswerSheetDetaiBean> data) {
		this.data = data;
	}

	public class ViewHolder {
		public TextView title;
		public ScrollGridView grid;
		public ImageView checkbox;
		public RelativeLayout layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.teach_class_ai_answer_sheet_list_item, null);
			mHolder.title = (TextView) convertView.findViewById(R.id.ai_answer_sheet_list_text);
			mHolder.grid = (ScrollGridView) convertView.findViewById(R.id.ai_answer_sheet_list_gridview);
			mHolder.checkbox = (ImageView) convertView.findViewById(R.id.ai_answer_sheet_list_checkbox);
			mHolder.layout = (RelativeLayout) convertView.findViewById(R.id.ai_answer_sheet_list_relative);
			gridDefaultVisibility = mHolder.grid.getVisibility();
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		final AiAnswerSheetDetaiBean bean = data.get(position);

		mHolder.title.setText(bean.getName());

		// A new inner adapter is built on every bind, so a recycled row's grid never keeps the
		// previous bean's topics.
		AnswerSheetAdapter adapter = new AnswerSheetAdapter(context);
		mHolder.grid.setAdapter(adapter);

		adapter.setItems(bean.getTopic_status());

		if (bean.isChecked) {
			mHolder.checkbox.setImageResource(R.drawable.checkbox_select);
		} else {
			mHolder.checkbox.setImageResource(R.drawable.checkbox_normol);
		}

		// Set to 1 if any topic status differs from "0"; for example, statuses "0","2" give 1,
		// while an empty list leaves 0 and so hides the checkbox.
		int iii = 0;
		for (int jj = 0; jj < bean.getTopic_status().size(); jj++) {
			if (!bean.getTopic_status().get(jj).getStatus().equals("0")) {
				iii = 1;
			}
		}

		if (bean.getPaper_answer_status().equals("0")) {
			if (iii == 1) {
				mHolder.checkbox.setVisibility(View.VISIBLE);
			} else {
				mHolder.checkbox.setVisibility(View.GONE);
			}
		} else {
			mHolder.checkbox.setVisibility(View.GONE);
		}

		mHolder.checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the negation of the current flag and leaves the bean unchanged here; the
				// image only changes on the next bind after the listener updates isChecked.
				if (bean.isChecked) {
					listener.onCheckChanged(bean, false);
				} else {
					listener.onCheckChanged(bean, true);
				}
			}
		});

		// Tapping the header shows or hides the grid. No bean field records this; the adapter
		// keeps the toggled rows itself.
		if (toggledGrids.contains(bean)) {
			// A toggled bean shows the opposite of the default, so default VISIBLE gives GONE and
			// anything else gives VISIBLE.
			mHolder.grid.setVisibility(gridDefaultVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else {
			mHolder.grid.setVisibility(gridDefaultVisibility);
		}
		mHolder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// remove returns false when the bean was absent, so this flips membership in one
				// step and keeps the set in step with the grid for later binds.
				if (!toggledGrids.remove(bean)) {
					toggledGrids.add(bean);
				}
				// Flips the live grid directly, so the change shows without notifying the adapter.
				if (mHolder.grid.getVisibility() == View.VISIBLE) {
					mHolder.grid.setVisibility(View.GONE);
				} else {
					mHolder.grid.setVisibility(View.VISIBLE);
				}
			}
		});

		return convertView;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public interface ItemCheckListener {
		void onCheckChanged(AiAnswerSheetDetaiBean item, boolean isChecked);
	}
}
