/*
 * Shows a file detail screen with an optional bottom bar for download and delete, controlled by
 * bundle flags read in initView. Both operations send a broadcast to SkyDriveFileOperationReceiver
 * carrying fileUrl, a type of 0 for download or 1 for delete, and this class name as the source.
 * Delete first goes through a one-item confirmation popup. Its callback, when the dialog id
 * matches, broadcasts, returns RESULT_OK with the activity's own intent and finishes the host
 * activity.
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

public class UnknownDetailFragment extends BaseFragment2 implements View.OnClickListener, DeleteActionListener {
    /**
     * Set only by readArguments; if that is never called, broadcasts carry an empty url.
     */
    private String fileUrl = "";
    /**
     * Passed to the popup and checked in refushData, so only this popup's callback acts.
     */
    private int dialogId = 0;
    private LinearLayout operationsLayout;
    public UnknownDetailFragment() {
        // Keeps this fragment instance across configuration changes, so fields such as fileUrl
        // survive them.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_unknown_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        operationsLayout = view.findViewById(R.id.ll_bot_file_operations);
        // Without arguments the bar keeps its layout-default visibility. disableDeleteOp only
        // matters when enableFileOp is true.
        if (null != bundle) {
            boolean enableFileOp = bundle.getBoolean("enableFileOp", false);
            boolean disableDeleteOp = bundle.getBoolean("disableDeleteOp", false);
            if (enableFileOp) {
                operationsLayout.setVisibility(View.VISIBLE);
                operationsLayout.findViewById(R.id.txt_download).setOnClickListener(this);
                operationsLayout.findViewById(R.id.txt_delete).setOnClickListener(this);
                if (disableDeleteOp) {
                    operationsLayout.findViewById(R.id.txt_delete).setVisibility(View.GONE);
                }
            } else {
                operationsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_delete) {
            showDeleteDialog();
        } else if (id == R.id.txt_download) {
            // The broadcast is sent before the host activity, if it implements DownloadListener2,
            // is told to download.
            sendFileOperationBroadcast(0);

            if(getActivity() instanceof DownloadListener2){
                ((DownloadListener2) getActivity()).onDownloadFile();
            }
        }
    }

    private void showDeleteDialog(){
        PlayerSettingPopup settingPopup = new PlayerSettingPopup(getContext(), this);

        List<SettingListBean> list = new ArrayList<>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("确定删除");
        bean.setId(1);
        bean.setColor(Color.parseColor("#EB4A38"));
        list.add(bean);
        settingPopup.showSettingPopup(mView,list,dialogId);
    }

    @Override
    public void refushData(SettingListBean bean, int dialogId) {
        if(dialogId == this.dialogId){
            sendFileOperationBroadcast(1);

            Intent intent = getActivity().getIntent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    public void readArguments(Bundle bundle) {
        fileUrl = bundle.getString("url");
    }

    private void sendFileOperationBroadcast(int deleteOperation) {
        Intent intent = new Intent();
        intent.setAction(SkyDriveFileOperationReceiver.receiverName);
        intent.putExtra("url",fileUrl);
        intent.putExtra("type", deleteOperation);
        intent.putExtra("from", "UnknownDetailFragment");
        getContext().sendBroadcast(intent);
    }

}
