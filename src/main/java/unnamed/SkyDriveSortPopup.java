/*
 * Shows a drop-down popup where the user picks name or time ordering for the sky drive list, and
 * stores the choice through UserPreferenceSettingRealm as sort type 0 or 1. The constructor
 * inflates the layout and then calls setupPopup, which builds the PopupWindow and shows the check
 * icon for the stored type. togglePopup opens the popup under a view and turns the sort label blue
 * with a different arrow drawable. Each dismiss path puts the grey arrow back through
 * restoreLabelDrawable.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.db.UserPreferenceSettingRealm;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SkyDriveFragmentActivity;

public class SkyDriveSortPopup implements View.OnClickListener{
	
	public View contentView;
	public LinearLayout timeSortLayout, nameSortLayout, blankLayout;
	public ImageView nameSortIcon, timeSortIcon;
	
	public PopupWindow popupWindow;
	
	public Activity activity;
	
	public TextView sortLabel = null;
	
	public UserPreferenceSettingRealm preferenceSetting;
	
	/**
	 * setupPopup has to run last, because it reads preferenceSetting and changes both sort icons,
	 * so all of these fields must already be set.
	 */
	public SkyDriveSortPopup(Activity context, TextView sortLabel){
		
		activity = context;
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		contentView = layoutInflater.inflate(R.layout.pop_window_old_sky_drive_sort_type, null);
		
		nameSortLayout = (LinearLayout) contentView.findViewById(R.id.sort_type_name_ll);

		timeSortLayout = (LinearLayout) contentView.findViewById(R.id.sort_type_time_ll);
		
		nameSortIcon = (ImageView) contentView.findViewById(R.id.sort_type_name_iv);
		
		timeSortIcon = (ImageView) contentView.findViewById(R.id.sort_type_time_iv);
		
		blankLayout = (LinearLayout) contentView.findViewById(R.id.pop_blank);
		
		
		blankLayout.setOnClickListener(this);
		nameSortLayout.setOnClickListener(this);
		timeSortLayout.setOnClickListener(this);
		
		this.sortLabel = sortLabel;
		
		preferenceSetting = new UserPreferenceSettingRealm();
		
		setupPopup();
		
	}
	
	
	/**
	 * Returns true whether or not the popup was showing.
	 */
	public boolean dismissPopup(){
		
		if(popupWindow.isShowing())
		{
			popupWindow.dismiss();
			restoreLabelDrawable();
		}
		
		return true;
	}
	
	public final void setupPopup(){
		
		// The popup is created with no size; togglePopup sets the width and height before each
		// show.
		popupWindow = new PopupWindow(contentView);
		
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// Covers dismissals this class does not start itself, such as an outside touch. Explicit
		// dismiss calls also restore the label, so the restore can run twice, which only reapplies
		// the same drawable and color.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				
				onPopupDismiss(SkyDriveSortPopup.this);
				
			}
		});
		
		preferenceSetting.open();
		int typeDate = preferenceSetting.getSkyDriveSortYypeId();
		preferenceSetting.close();
		
		// A stored type of 0 means name sorting; any other value, not just 1, means time sorting.
		if(typeDate == 0){
			nameSortIcon.setVisibility(View.VISIBLE);
			timeSortIcon.setVisibility(View.GONE);
		}else{
			nameSortIcon.setVisibility(View.GONE);
			timeSortIcon.setVisibility(View.VISIBLE);
		}
		
	}


	public final void restoreLabelDrawable(){
		
		if(sortLabel != null){
			Drawable downDravable = activity.getResources().getDrawable(R.drawable.drop_down_pressed);
			// setCompoundDrawables draws nothing until bounds are set, so the drawable is first
			// sized to its minimum width and height.
			downDravable.setBounds(0, 0, downDravable.getMinimumWidth(), downDravable.getMinimumHeight());
			sortLabel.setCompoundDrawables(null, null, downDravable, null);
			sortLabel.setTextColor(activity.getResources().getColor(R.color.text_color_8E8E8E));
		}
	}
	
	
	public void togglePopup(View parent){
		
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		
		if(popupWindow.isShowing())
		{			
			popupWindow.dismiss();
			restoreLabelDrawable();
		}
		else
		{
			// If sortLabel is null the popup is never shown, because showAsDropDown is inside this
			// check.
			if(sortLabel != null){
				popupWindow.showAsDropDown(parent);
				
				Drawable upDravable = activity.getResources().getDrawable(R.drawable.drop_down_unpressed);
				upDravable.setBounds(0, 0, upDravable.getMinimumWidth(), upDravable.getMinimumHeight());   
				sortLabel.setCompoundDrawables(null, null, upDravable, null);  //只放右边
				sortLabel.setTextColor(activity.getResources().getColor(R.color.text_color_blue_36B2F0));
			}
			
		}
		
	}
	

	@Override
	public void onClick(View v) {
		
		if(R.id.pop_blank == v.getId()){
			popupWindow.dismiss();
			restoreLabelDrawable();
		}else if(R.id.sort_type_name_ll == v.getId()){
			
			// Each choice opens the preference store, writes the type id with its label, closes
			// the store, then updates the icons and dismisses the popup.
			preferenceSetting.open();
			preferenceSetting.setSkyDriveSortType(0, "名称排序");
			preferenceSetting.close();
			
			nameSortIcon.setVisibility(View.VISIBLE);
			timeSortIcon.setVisibility(View.GONE);
			
			popupWindow.dismiss();
			restoreLabelDrawable();
			
			
		}else if(R.id.sort_type_time_ll == v.getId()){
			preferenceSetting.open();
			preferenceSetting.setSkyDriveSortType(1, "时间排序");
			preferenceSetting.close();
			
			nameSortIcon.setVisibility(View.GONE);
			timeSortIcon.setVisibility(View.VISIBLE);
			
			popupWindow.dismiss();
			restoreLabelDrawable();
			
		}
		
		// Runs after every click, including the blank area. It matches only the exact activity
		// class, not subclasses, and casts the current tab's fragment to SkyDriveDirectoryFragment.
		if(activity.getClass() == SkyDriveFragmentActivity.class)
			((SkyDriveDirectoryFragment)(((SkyDriveFragmentActivity)activity).getmTabHost().getCurFragment())).onPageRefresh();
			
			
	}


	public static void onPopupDismiss(SkyDriveSortPopup context){
		context.restoreLabelDrawable();
	}
}
