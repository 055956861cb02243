/*
 * Shows a garden item's web page and turns the page's scheme callbacks into native actions:
 * scoring a user, scanning a user's QR code, or opening online work submission. getWebUrl chooses
 * the URL from the fragment arguments and also creates the QR helper that the later callbacks use.
 * Scheme handling and QR results write gardenItemId, userId and scoreType, and showScoreDialog
 * then reads them. When a score is submitted, the dialog is dismissed and the host activity
 * reloads its data.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.teach.activity.TeachGardenItemDetailActivity;

import java.util.List;

public class GardenItemWebFragment extends WebFragmentBase
		implements GardenScoreDialog.OnScoreListener, TeachGardenItemDetailActivity.Reloadable {

	public long gardenItemId = 0;
	public long userId = 0;
	public long scoreType = 0;//评分类型
	public View hostView;
	public GardenScoreDialog scoreDialog = null;
	public ScanQrcodeHelper qrScanner = null;

	/**
	 * Besides picking the URL, this sets hostView and qrScanner; both stay null until this runs,
	 * and onActivityResult and scheme type 73 depend on the scanner.
	 */
	@Override
	public String getWebUrl() {
		hostView = mView;

		qrScanner = new ScanQrcodeHelper(getActivity());

		BaseBundle bundle = getArguments();
		if (bundle != null) {
			gardenItemId = bundle.getLong("garden_item_id");
		}

		// The statistics and evaluation tabs load the stat page instead of the detail page
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("tab_name"))) {
			String role = bundle.getString("tab_name");
			if (role.equals("完成统计") || role.equals("完成评价")) {
				return bundle.getString("stat_url", "");
			}
		}

		// With no arguments the URL is empty; a missing detail_url key also yields an empty
		// string.
		return bundle != null ? bundle.getString("detail_url", "") : "";
	}

	/**
	 * The score definitions and fill/empty URLs come only from a TeachGardenItemDetailActivity
	 * host; any other host passes nulls. The dialog takes the current field values, so callers set
	 * the ids and score type first.
	 */
	public final void showScoreDialog() {
		String fillUrl = null, emptyUrl = null;
		List itemScoreDefineList = null;
		if (getActivity() instanceof TeachGardenItemDetailActivity) {
			itemScoreDefineList = ((TeachGardenItemDetailActivity) (getActivity())).getGardenItemScoreDefine();
			fillUrl = ((TeachGardenItemDetailActivity) (getActivity())).getTeachingFillUrl();
			emptyUrl = ((TeachGardenItemDetailActivity) (getActivity())).getTeachingEmptyUrl();
		}
		scoreDialog = new GardenScoreDialog(getActivity(), gardenItemId, userId, scoreType, itemScoreDefineList, fillUrl, emptyUrl, this);
		scoreDialog.show(hostView);
	}

	@Override
	public void onScoreSubmitted() {
		// Nothing is dismissed or reloaded while either id is 0. The cast assumes the host is
		// TeachGardenItemDetailActivity.
		if (gardenItemId != 0 && userId != 0) {
			scoreDialog.dismiss();
			((TeachGardenItemDetailActivity) (getActivity())).reloadData();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each result goes to both the QR helper and the navigator callback below.
		qrScanner.onActivityResult(requestCode, resultCode, data, new ScanQrcodeHelper.QrcodeResultListener() {
			@Override
			public void onResult(int requestCode, int resultCode, String result) {
				// Expects the id after the first colon: "uid:42" splits into ["uid","42"], giving
				// userId 42. A missing second part or a non-number throws, userId falls back to 0,
				// and the dialog is not shown.
				if (!TextUtils.isEmpty(result) && result.contains("uid")) {
					try {
						String[] resultArr = result.split(":");
						userId = Long.parseLong(resultArr[1]);
					} catch (Exception e) {
						userId = 0l;
					}

					if (userId == 0) {
						return;
					}

					showScoreDialog();

				} else {
					ToastUtil.show(getActivity(), "不识别的二维码");
				}
			}
		});

		ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback(){
			@Override
			public void onResultOk() {
				// On an OK result the page's own submit_exhibition function is run.
				mWebView.loadUrl("javascript:app_call.garden.submit_exhibition();");
			}
		});
	}

	@Override
	public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
		// 72: score a user, 73: scan a user's QR code, 77: open the online work submit page
		if (schemeParamsBean.getType() == 72) {
			String targetId = schemeParamsBean.getTarget_id();
			userId = schemeParamsBean.getUser_id();
			if (!TextUtils.isEmpty(targetId)) {
				gardenItemId = Long.parseLong(targetId);
			}
			scoreType = schemeParamsBean.getScore_type();
			showScoreDialog();

		} else if (schemeParamsBean.getType() == 73) {
			String targetId = schemeParamsBean.getTarget_id();
			if (!TextUtils.isEmpty(targetId)) {
				gardenItemId = Long.parseLong(targetId);
			}

			// The scan result comes back through onActivityResult, which opens the score dialog.
			qrScanner.startScan();
		} else if (schemeParamsBean.getType() == 77) {
			String targetId = schemeParamsBean.getTarget_id();
			if (!TextUtils.isEmpty(targetId)) {
				gardenItemId = Long.parseLong(targetId);
			}
			// For type 77 the user_id field carries the online work id.
			long onlineWorkId = schemeParamsBean.getUser_id();
			String arrayType = schemeParamsBean.getArray_type();

			ActivityNavigator2.openSubmitOnlineWork(getActivity(), 0, gardenItemId, onlineWorkId, arrayType);
		}

	}

	@Override
	public void reload() {

		// Only the web view is refreshed; the host activity's data is not reloaded here.
		this.reloadWebView();
	}
}
