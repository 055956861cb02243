/*
 * Detail screen fragment with an optional bottom bar for downloading and deleting the file at
 * fileUrl. Each action is announced by a broadcast that carries the url and an operation type: 0
 * for download, 1 for delete. Delete first asks for confirmation in a one-entry popup, and on
 * confirmation finishes the activity with RESULT_OK. fileUrl is set through restoreUrl; until then
 * broadcasts carry an empty string.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.attach.R;
import com.ixmeno.attach.util.SkyDriveFileOperationReceiver;

import java.util.ArrayList;
import java.util.List;

public class FileOperationFragment extends BaseFragment2 implements View.OnClickListener,DeleteActionListener{
    
    public LinearLayout bottomOperationBar;
    
    public String fileUrl = ""; 
    public int selectedPosition = 0;
    /*
     * 设置可以保留fragment 
     */
    public  FileOperationFragment() {
    	// A retained instance survives configuration changes, so fileUrl and selectedPosition
    	// persist across rotation.
    	this.setRetainInstance(true) ;
    }
    
 
	@Override
	public void initData() {
	}
	

    @Override
    public void initView(View view) {
        Bundle args = getArguments() ;
        bottomOperationBar =   (LinearLayout)view.findViewById(R.id.ll_bot_file_operations);
        boolean isEnableFileOperation = false;
        boolean isDisableDeleteOperation = false;

        // With no arguments, the bar keeps the visibility the layout gives it and no click
        // listeners are set.
        if(args!=null){
            isEnableFileOperation = args.getBoolean("enableFileOp", false);
            isDisableDeleteOperation = args.getBoolean("disableDeleteOp", false);
            if(isEnableFileOperation){
                bottomOperationBar.setVisibility(View.VISIBLE);
                bottomOperationBar.findViewById(R.id.txt_download).setOnClickListener(this);
                bottomOperationBar.findViewById(R.id.txt_delete).setOnClickListener(this);

                // Delete is hidden only when the bar is enabled; disableDeleteOp has no effect
                // otherwise.
                if(isDisableDeleteOperation){
                	bottomOperationBar.findViewById(R.id.txt_delete).setVisibility(View.GONE);
                }

            }else{
                bottomOperationBar.setVisibility(View.GONE);
            }

        }

    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_delete) {
                showDeleteConfirm();
        } else if (id == R.id.txt_download) {
                sendFileOperationBroadcast(0);
                // The download broadcast is sent whether or not the hosting activity implements
                // DownloadListener2, and before that activity is notified.
                if(getActivity() instanceof DownloadListener2){
                    ((DownloadListener2) getActivity()).onDownloadFile();
                }
        }
    }

    public final void showDeleteConfirm() {
        PlayerSettingPopup playerSettingPopup = new PlayerSettingPopup(getContext(), this);

        List<SettingListBean> mSettingList = new ArrayList<>();
        SettingListBean bean = new SettingListBean() ;
        bean.setValue("确定删除");
        bean.setId(1);
        bean.setColor(Color.parseColor("#EB4A38"));
        mSettingList.add(bean);
        // The popup is anchored to mView. The single entry sits at position 0, which matches
        // selectedPosition's default.
        playerSettingPopup.showSettingPopup(mView, mSettingList,selectedPosition);
    }

    @Override
    public void refushData(SettingListBean settingListBean, int position) {
        // Only a choice at selectedPosition counts as confirmation; with the default 0, the
        // popup's only entry qualifies.
        if(position == selectedPosition){
            sendFileOperationBroadcast(1);
            Intent intent = getActivity().getIntent();
            // Returns the activity's own starting intent as result data together with RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
    }

    public final void sendFileOperationBroadcast(int operationType){
        Intent intent = new Intent();
        intent .setAction(SkyDriveFileOperationReceiver.receiverName);
        intent.putExtra("url",fileUrl);
        // Type 0 is sent for download and 1 for a confirmed delete; receivers match on
        // SkyDriveFileOperationReceiver.receiverName.
        intent.putExtra("type",operationType);
        getContext().sendBroadcast(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_unknown_detail;
    }

    /**
     * 恢复文件地址
     *
     * @param saveInstanceState
     */
    public void restoreUrl(Bundle saveInstanceState){
        // The bundle must be non-null; a missing "url" key sets fileUrl to null.
        this.fileUrl = saveInstanceState.getString("url") ;
    }
}
