/*
 * Backs a ListView of cloud-drive transfer entries. Entries with an empty path are drawn as
 * section titles, and the rest as file rows with icon, name, size, and either upload progress or a
 * time. getView picks the row type through getItemViewType, inflates or reuses a row with its
 * ViewHolder, and bindView fills it from the item at that position. Two pieces of shared state
 * drive every row: selectedPosition marks the single row whose operation bar is expanded, and
 * selectMode swaps the expand control for a selection mark. Row clicks are passed by position to
 * the FileOperateListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.library.db.domain.SkyDriveUploadInfo;
import com.ixmeno.attach.R;
import com.ixmeno.attach.helper.ResourceHelper;

import java.util.List;

/**
 * 云盘传输列表的Adapter
 */
public class SkyDriveTransferAdapter extends BaseAdapter {
	  /**
	   *  adapter中的条目ListView
	   */
	public List<SkyDriveUploadInfo> items;
	public LayoutInflater inflater = null;
	public Context context;
	/**
	 * Set through setSelectMode so that selectMode and operateVisible stay opposite; bindView
	 * reads operateVisible for the expand control and selectMode for the selection mark.
	 */
	public boolean selectMode =false;
	public boolean operateVisible = true;
	/**
	 * -1 means no row is expanded.
	 */
	public int selectedPosition = -1; // 选中的位置
	public int layoutRes;   // 条目的布局layout资源
	public FileOperateListener listener;
	public com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	public SkyDriveTransferAdapter(Context context, List<SkyDriveUploadInfo> items,int layoutRes,FileOperateListener listener) {
		this.layoutRes = layoutRes;
		this.context = context;
	    this.items = items;
	    this.inflater = LayoutInflater.from(context);
	    this.listener = listener;
		int defaultImage = R.drawable.file_icon_doc;
		displayOptions = ImageLoaderHelper.createScaledOptions(defaultImage,defaultImage,defaultImage);
	}

	/**
	 * Redraws all rows; entering select mode hides the operation bar without resetting
	 * selectedPosition, so leaving it shows the previously expanded row again.
	 */
	public void setSelectMode(boolean selectMode){
		this.selectMode = selectMode;
		this.operateVisible = !selectMode;
		notifyDataSetChanged();
	}

	/**
	 * Collapses any expanded row and redraws.
	 */
	public void clearSelection(){
		selectedPosition = -1;
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return 10;
	}

	@Override
	public int getItemViewType(int position) {
		// Entries with an empty or null path are title rows (1), all others file rows (0); if the
		// lookup throws, for example for a position past the list, the BaseAdapter default of 0 is
		// kept.
		int type = super.getItemViewType(position);

		try {
			if (TextUtils.isEmpty(items.get(position).getPath())) {
				type = 1;
			} else {
				type = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View currentView = null;
		int viewType = getItemViewType(position);

		// A recycled convertView reuses the holder stored in its tag; ListView passes back only
		// views of the same view type, so a title row's holder is never bound as a file row.
		if (convertView == null) {
			holder = new ViewHolder();
			if (viewType == 1) {
				// Inflated with a null parent, so layout params from the XML root are not applied
				// to the row.
				currentView = inflater.inflate(R.layout.sky_transfer_list_title, null);
				holder.nameTv = (TextView) currentView.findViewById(R.id.name_tv);
			} else if (viewType == 0) {
				currentView = inflater.inflate(R.layout.sky_transfer_list_item, null);
				holder.logoIv = (ImageView) currentView.findViewById(R.id.logo_iv);
				holder.nameTv = (TextView) currentView.findViewById(R.id.name_tv);
				holder.selectedIv = (ImageView) currentView.findViewById(R.id.selected_iv);
				holder.timeTv = (TextView) currentView.findViewById(R.id.time_tv);
				holder.progressBar = (ProgressBar) currentView.findViewById(R.id.pb_progress);
				holder.pullLayout = (LinearLayout)currentView.findViewById(R.id.ll_pull);
				holder.menuIv = (ImageView)currentView.findViewById(R.id.iv_caidan);
				holder.operateLayout = (LinearLayout)currentView.findViewById(R.id.ll_operate_item);
				holder.deleteBtn = (Button)currentView.findViewById(R.id.btn_delete);
				holder.folderBtn = (Button)currentView.findViewById(R.id.btn_folder);
				holder.sizeTv = (TextView) currentView.findViewById(R.id.txt_file_size);
			}
			currentView.setTag(holder);
		} else {
		      currentView = convertView;
		      holder = (ViewHolder)currentView.getTag();
		 }
		SkyDriveUploadInfo item = items.get(position);
		bindView(holder, viewType, item,position);
        return currentView;
	}

	public final void bindView(ViewHolder holder, int viewType, final SkyDriveUploadInfo item, final int position) {
		if (viewType == 1) {
			// The "" prefix turns a null name into the text "null" instead of throwing.
			holder.nameTv.setText(""+items.get(position).getName());
		} else if (viewType == 0) {
			holder.pullLayout.setVisibility(operateVisible ? View.VISIBLE : View.GONE);
			holder.pullLayout.setTag(Integer.valueOf(position));
			// Only the selected row, and only outside select mode, shows its operation bar and
			// up-arrow icon; every other row is reset here, which matters because rows are
			// recycled.
			if (selectedPosition == position && operateVisible){
				holder.operateLayout.setVisibility(View.VISIBLE);
				holder.menuIv.setImageResource(R.drawable.attach_file_drop_up);
			}else{
				holder.operateLayout.setVisibility(View.GONE);
				holder.menuIv.setImageResource(R.drawable.file_drop);
			}

			holder.pullLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the expanded row collapses it, tapping another moves the expansion:
					// selected 2, tap 5 gives 5, tap 5 again gives -1. The listener then gets the
					// tapped position even when the row collapsed.
					if (selectedPosition == position)
						selectedPosition = -1;
					else
						selectedPosition = position;
					notifyDataSetChanged();
					listener.onShowDetail(position);
				}
			});

			holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.deleteItem(position);

				}
			});

			holder.folderBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.openItemFile(position);
				}
			});

			holder.folderBtn.setVisibility(View.GONE);
			if (items != null && position<items.size()) {
				SkyDriveUploadInfo uploadInfo = items.get(position);
				// In select mode, is_selected 1 shows as checked and any other value as unchecked.
				if (selectMode){
					holder.selectedIv.setVisibility(View.VISIBLE);
					if (uploadInfo.getIs_selected() ==1){
						holder.selectedIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_select));
					} else {
						holder.selectedIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_unselect));
					}
				} else {
					holder.selectedIv.setVisibility(View.GONE);
				}
				// Type 0 is a folder; type 1 is a file whose icon follows resource_type 1 to 5,
				// with any other resource_type getting the generic icon.
				if (uploadInfo.getType() == 0){ // 文件夹
					holder.logoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_fold));
				} else if (uploadInfo.getType() == 1){
					switch (uploadInfo.getResource_type()) {
						case 1:
							holder.logoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_image));
							break;
						case 2:
							holder.logoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_video));
							break;
						case 3:
							holder.logoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_audio));
							break;
						case 4:
							holder.logoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_txt));
							// Type 4 starts from the text icon and is refined by file name: PPT
							// and PDF names share the ppt icon, then Excel, then Word; names
							// matching none keep the text icon.
							if (ResourceHelper.isPptFile(uploadInfo.getName())
									|| ResourceHelper.isPdfFile(uploadInfo.getName())) {
								holder.logoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_ppt));
							} else if (ResourceHelper.isExcelFile(uploadInfo.getName())) {
								holder.logoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_excel));
							} else if (ResourceHelper.isWordFile(uploadInfo.getName())) {
								holder.logoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_word));
							}
							break;
						case 5:
							holder.logoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_zip));
							break;
						default:
							holder.logoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_other));
							break;
					}
				}
				holder.nameTv.setText(""+uploadInfo.getName());
				holder.sizeTv.setText(uploadInfo.getFileSize());
				// Status 0 means the upload is running and shows the progress bar instead of the
				// time; any other status shows the time.
				if (uploadInfo.getUpload_status() == 0) {  // 正在上传文件
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.timeTv.setVisibility(View.GONE);
					holder.progressBar.setProgress(uploadInfo.getUpload_progress());
				} else {
					holder.progressBar.setVisibility(View.GONE);
					holder.timeTv.setVisibility(View.VISIBLE);
					// ctime is in seconds and is turned into milliseconds, e.g. 90 becomes 90000;
					// multiplying by the long literal makes the product a long.
					holder.timeTv.setText(DateUtil.formatTime(context, uploadInfo.getCtime() * 1000L));
				}
			}
		}
	}


	/**
	 * Both deletion methods only forward to the listener; removing entries from items and
	 * refreshing is left to it.
	 */
	public void deleteItem3(int position){
		listener.deleteItem(position);
	}

	public void deleteItems(List<Integer> ids){
		listener.deleteItems(ids);
	}



	 /**
	  *
	  * 描述 : ListView条目中的控件汇总
	  */
	 public final class ViewHolder{
		 /**
		  * Title rows fill only nameTv; the other fields stay null in their holders.
		  */
		 public LinearLayout operateLayout;
		 public LinearLayout pullLayout;
		 public Button deleteBtn;
		 public Button folderBtn;
		 public ImageView selectedIv = null;
		 public TextView  nameTv     = null;
		 public TextView  timeTv     = null;  // 显示没有正在上传文件的时间
		 public TextView  sizeTv     = null;
		 public ImageView logoIv     = null;
		 public ImageView menuIv     = null;
		 public ProgressBar progressBar = null;
	 }

	@Override
	public int getCount() {

		return items.size();
	}
	@Override
	public Object getItem(int position) {

		return items.get(position);
	}
	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so rows can only be told apart by position.
		return 0;
	}


}
