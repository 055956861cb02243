/*
 * Fragment that shows a file in a web view, with an optional bottom bar for download, save and
 * delete. Its arguments choose the page: view_url is loaded when present, otherwise url. Download
 * and save send a broadcast at once, while delete first shows a one-entry popup whose confirm
 * comes back through refushData, which sends the broadcast and then finishes the activity with
 * RESULT_OK. Every operation broadcast goes to SkyDriveFileOperationReceiver.receiverName carrying
 * viewUrl and a type code. The loading wheel is shown when initData starts and hidden when the
 * page finishes loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.ProgressWheel;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.attach.R;
import com.ixmeno.attach.util.SkyDriveFileOperationReceiver;

import java.util.ArrayList;
import java.util.List;

public class WebviewFileDetailFragment extends BaseWebFragment
    implements View.OnClickListener, DeleteActionListener {
  /**
   * Set in initView and used by initData to wire up the bar, so it is null until initView has run.
   */
  public LinearLayout fileOperationsLayout;

  public String url;
  public String viewUrl;
  /**
   * The delete popup is shown with this value, and refushData acts only when the same value comes
   * back.
   */
  public int position = 0;

  @Override public int getLayoutId() {
    return R.layout.attach_fragment_webview_file_detail_layout;
  }

  @Override public int findViewByIdForLoadingView() {
    return R.id.web_loadingview;
  }

  @Override public int findViewByIdForWebView() {
    return R.id.webview_web;
  }

  @Override public void initView(View view) {
    fileOperationsLayout = view.findViewById(R.id.ll_bot_file_operations);
  }

  @Override public void initData() {
    Bundle bundle = getArguments();
    // The wheel is shown before the arguments are read; with both URLs empty nothing is loaded, so
    // nothing calls onFinishLoadWebPage to hide it.
    showLoading();
    if (null != bundle) {
      url = bundle.getString("url");
      viewUrl= bundle.getString("view_url");
      // When both view_url and url are given, only view_url is loaded.
      if(!TextUtils.isEmpty(viewUrl)){
        loadWebViewUrl(getActivity(),viewUrl);
      }else if(!TextUtils.isEmpty(url)){
        loadWebViewUrl(getActivity(), url);
      }
      // Both flags default to false, so without enableFileOp the bar keeps its layout visibility
      // and gets no click listeners.
      boolean enableFileOperations = bundle.getBoolean("enableFileOp", false);
      boolean disableDelete = bundle.getBoolean("disableDeleteOp", false);

      if (enableFileOperations) {
        fileOperationsLayout.setVisibility(View.VISIBLE);
        fileOperationsLayout.findViewById(R.id.txt_download).setOnClickListener(this);
        fileOperationsLayout.findViewById(R.id.txt_save).setOnClickListener(this);
        fileOperationsLayout.findViewById(R.id.txt_delete).setOnClickListener(this);

        if (disableDelete) {
          fileOperationsLayout.findViewById(R.id.txt_delete).setVisibility(View.GONE);
        } else {
          fileOperationsLayout.findViewById(R.id.txt_delete).setVisibility(View.VISIBLE);
        }
      }
    }
  }

  public final void showLoading() {
    loadingView.setVisibility(View.VISIBLE);
    loadingView.setProgress(0);
    // Keeps the wheel spinning by bouncing the progress between 0 and 1.
    loadingView.setCallback(new ProgressWheel.Callback() {
      @Override public void onProgress(float progress) {
        if (progress == 0) {
          loadingView.setProgress(1);
        } else if (progress == 1) {
          loadingView.setProgress(0);
        }
      }
    });
  }

  public final void unShowLoading() {
    loadingView.setVisibility(View.INVISIBLE);
  }

  @Override public void onFinishLoadWebPage() {
    super.onFinishLoadWebPage();
    unShowLoading();
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    // Save sends type 2 and download sends type 0, and download also tells the activity when it
    // implements DownloadListener2; delete sends nothing until the popup is confirmed.
    if (id == R.id.txt_delete) {
      showDeleteDialog();
    } else if (id == R.id.txt_save) {
      sendFileOperationBroadcast(2);
    } else if (id == R.id.txt_download) {
      sendFileOperationBroadcast(0);
      if (getActivity() instanceof DownloadListener2) {
        ((DownloadListener2) getActivity()).onDownloadFile();
      }
    }
  }

  public final void showDeleteDialog() {
    PlayerSettingPopup popup = new PlayerSettingPopup(getContext(), this);
    List<SettingListBean> data = new ArrayList<>();
    SettingListBean newData = new SettingListBean();
    newData.setValue("确定删除");
    newData.setId(1);
    newData.setColor(Color.parseColor("#EB4A38"));
    data.add(newData);
    // The popup is anchored to mView and given position, which refushData checks on return.
    popup.showSettingPopup(mView, data, position);
  }

  /**
   * The delete broadcast is sent before the activity finishes, and the activity's own intent is
   * returned with RESULT_OK.
   */
  @Override public void refushData(SettingListBean play, int position) {
    if (position == this.position) {
      sendFileOperationBroadcast(1);
      Intent intent = getActivity().getIntent();
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().finish();
    }
  }

  /**
   * Type 0 = 下载
   * Type 1 = 删除
   * Type 2 = 保存
   */
  public final void sendFileOperationBroadcast(int type) {
    // When only url was given, viewUrl is null, so every operation stops here with a toast and no
    // broadcast is sent.
    if (viewUrl == null){ ToastUtil.show(getActivity(), "文件出错");return;}
    Intent intent = new Intent();
    intent.setAction(SkyDriveFileOperationReceiver.receiverName);
    intent.putExtra("url", viewUrl);
    intent.putExtra("type", type);
    intent.putExtra("from", "WebviewFileDetailFragment");
    LogUtil.debug("dev", SkyDriveFileOperationReceiver.receiverName
        + ": type = "
        + type
        + ", url = "
        + url);
    getContext().sendBroadcast(intent);
  }

  /**
   * Each URL routed here is handed to SchemeRouter.openWebPage with a fixed title, and true is
   * returned.
   */
  @Override public boolean redirectHttpUrl(String url) {
    SchemeRouter.openWebPage(getActivity(), url, "文件详情", false, false);
    return true;
  }

  @Override public boolean enableInitWebView() {
    return true;
  }

  @Override public void shouldOverrideUrl(SchemeParamsBean webParams) throws Exception {

  }

  /**
   * Reloads after 100 ms on a Handler bound to the calling thread's looper, using the same
   * view_url-over-url choice as initData; the loading wheel and the file-operation bar are left as
   * they are.
   */
  public void restoreArgumentsDelayed(FragmentManager fm, final Bundle args) {
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        url = args.getString("url");
        viewUrl=args.getString("view_url");
        if(!TextUtils.isEmpty(viewUrl)){
          loadWebViewUrl(getActivity(),viewUrl);
        }else if(!TextUtils.isEmpty(url)){
          loadWebViewUrl(getActivity(), url);
        }
      }
    }, 100);
  }
}
