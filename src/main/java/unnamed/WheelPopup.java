/*
 * Bottom-anchored popup offering up to two string wheels plus submit and cancel buttons. The
 * constructor inflates the layout into a ViewFlipper used as the popup content, then fills the
 * wheels through setItems, which needs the wheels that initView looks up. Change listeners on each
 * wheel keep firstIndex and secondIndex current. Submit passes those indices to the listener and
 * dismisses; cancel only dismisses. selectItems turns chosen strings into indices before calling
 * setItems.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.base.library.greendroid.wheel.WheelView;
import com.ixmeno.attach.R;

public class WheelPopup extends PopupWindow implements View.OnClickListener{
	
	public static final String TAG = LogUtil.buildTag(WheelPopup.class);
	public Context context;
	public String[] firstItems;
	public String[] secondItems;
	public String title;
	public WheelView firstWheel;
	public WheelView secondWheel;
	public Button submitButton;
	public Button cancelButton;
	/**
	 * Current selections, reset by setItems and updated by the wheel listeners; these are what
	 * submit reports.
	 */
	public int firstIndex = 0;
	public int secondIndex = 0;
	/**
	 * Called unchecked on submit, so it must be non-null by then.
	 */
	public OnWheelListener listener;
	public View rootView;
	public ViewFlipper flipper;
	public ItemAdapter firstAdapter;
	public ItemAdapter secondAdapter;
	
	public interface OnWheelListener {
		void onWheel(int firstIndex, int secondIndex);
	}

	public WheelPopup(Context context, String title, String[] firstItems, String[] secondItems, OnWheelListener listener) {
		this.context = context;
		this.firstItems = firstItems;
		this.secondItems = secondItems;
		this.title = title;
		this.listener = listener;
		initView();
		setItems(this.firstItems, this.secondItems, 0, 0);
	}

	public final void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = layoutInflater.inflate(R.layout.attach_wheel_select_view, null);
		flipper = new ViewFlipper(context);
		flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// A null or empty title leaves the layout's own title text unchanged.
		if (title != null && !title.isEmpty()) {
			((TextView) rootView.findViewById(R.id.wheel_single_title)).setText(title);
		}
		
		
		firstWheel = (WheelView) rootView.findViewById(R.id.select_wheel_item);
		secondWheel = (WheelView) rootView.findViewById(R.id.select_wheel_item1);
		
		submitButton = (Button) rootView.findViewById(R.id.select_wheel_submit);
		cancelButton = (Button) rootView.findViewById(R.id.select_wheel_cancel);
		
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		flipper.addView(rootView);
		// 100 × 60000 = 6,000,000 ms, i.e. 100 minutes per flip; flipping starts only in
		// showAtLocation.
		flipper.setFlipInterval(100 * 60000);		//调用showAtLocation后开始播放
		
		// 设置弹出窗体的View
		this.setContentView(flipper);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体的背景为透明
		this.setBackgroundDrawable(new ColorDrawable(0));
		// Color 0 is fully transparent, so only the inflated layout is visible.
		this.update();
	}
	
	/**
	 * Each call registers new change listeners without removing earlier ones; every listener
	 * writes the wheel's current item into the same field.
	 */
	public void setItems(String[] firstItems, String[] secondItems, int firstIndex, int secondIndex) {
		this.firstItems = firstItems;
		this.secondItems = secondItems;
		
		firstAdapter = new ItemAdapter(this.context, this.firstItems);
		firstWheel.setViewAdapter(firstAdapter);
		// The new listener is not yet attached here, so the indices are also assigned explicitly
		// below to match the requested positions.
		firstWheel.setCurrentItem(firstIndex);
		firstWheel.addChangingListener(new OnWheelChangedListener2() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				WheelPopup.this.firstIndex = wheel.getCurrentItem();
			}
		});
		
		secondAdapter = new ItemAdapter(this.context, this.secondItems);
		secondWheel.setViewAdapter(secondAdapter);
		secondWheel.setCurrentItem(secondIndex);
		secondWheel.addChangingListener(new OnWheelChangedListener2() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				WheelPopup.this.secondIndex = wheel.getCurrentItem();
			}
		});
		
		this.firstIndex = firstIndex;
		this.secondIndex = secondIndex;
		
		// A null array hides that wheel, but its index stays as passed (0 from the constructor)
		// and is still reported on submit.
		firstWheel.setVisibility(this.firstItems == null ? View.GONE : View.VISIBLE);
		secondWheel.setVisibility(this.secondItems == null ? View.GONE : View.VISIBLE);
	}
	
	public void selectItems(String[] firstItems, String[] secondItems, String firstItem, String secondItem) {
		int firstIndex = 0, secondIndex = 0;
		// For firstItems {"A","B","C"} and firstItem "B", the loop stops at index 1. No match, a
		// null or empty array, or an empty string leaves 0; with duplicates the first match wins.
		boolean good = firstItems != null && firstItems.length > 0 && !TextUtils.isEmpty(firstItem);
		if (good) {
			for (int index=0; index<firstItems.length; ++index) 
				if (firstItem.equals(firstItems[index])) {
					firstIndex = index;
					break;
				}
		}
		good = secondItems != null && secondItems.length > 0 && !TextUtils.isEmpty(secondItem);
		if (good) {
			for (int index=0; index<secondItems.length; ++index)
				if (secondItem.equals(secondItems[index])) {
					secondIndex = index;
					break;
				}
		}
		setItems(firstItems, secondItems, firstIndex, secondIndex);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Reports the stored indices before dismissing, so the listener sees the last wheel
		// positions.
		if (id == R.id.select_wheel_submit) {
			listener.onWheel(firstIndex, secondIndex);
			this.dismiss();
		} else if (id == R.id.select_wheel_cancel) {
			this.dismiss();
		}
	}
	
	
	/**
	 * 显示后开始 flipper 的播放
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// Flipping starts only after the popup is shown.
		flipper.startFlipping();
	}

	/**
	 * Adapter for string item wheels
	 */
	public class ItemAdapter extends AbstractWheelAdapter {
		// Text
		public String[] items;

		/**
		 * Constructor
		 */
		public ItemAdapter(Context context, String[] items) {
			super(context);
			this.items = items; 
			// Text size and color
			setTextSize(20);
			setTextColor(context.getResources().getColor(R.color.wheel_text_color));
		}

		@Override
		public void configureTextView(TextView v) {
			super.configureTextView(v);
			v.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public int getItemsCount() {
			// A null array yields zero items, so the wheel shows nothing.
			return items == null ? 0 :  items.length;
		}

		@Override
		public CharSequence getItemText(int index) {
			// Expects index within 0 to getItemsCount() - 1.
			return items[index];
		}
	}
	
	public void show(View attachView){
		// Shows along the bottom of attachView's window with no offset, spanning full width
		// because of MATCH_PARENT.
		this.showAtLocation(attachView, Gravity.BOTTOM, 0, 0);
	}
	
	
}
