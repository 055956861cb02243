/*
 * Shows a QR code image with its description and offers a "more" menu whose single entry downloads
 * that image. The title, description, type name and image URL arrive as intent extras. initData
 * fills the views found in initView, loads the image with Universal Image Loader and builds the
 * popup menu. onCreateOptionsMenu relabels a finish-menu item as 更多 and makes it open that popup.
 */
package com.prilemex.openim.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.SelectMenuListBean;
import com.prilemex.openim.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionMenuPopup;
import unnamed.BaseLogActivity;
import unnamed.LogUtil;
import unnamed.DownloadUtils;

public class ShowQrcodeActivity extends BaseLogActivity {
	private List<SelectMenuListBean> menuItems = new ArrayList<>();
	private ActionMenuPopup moreMenu;
	private ImageView qrcodeImage;
	private TextView descView ,qrcodeDescView;
	private String qrcodeUrl;
	private String description;
	private String typeName;
	private String shareTitle;
	@Override
	public int getLayoutResId() {
		return R.layout.activity_show_qrcode;
	}
	
	@Override
	public String getToolbarTitle() {
		// Returns null when the "title" extra is missing or empty, and the title itself otherwise.
		shareTitle = getIntent().getExtras().getString("title", "");
		if(!TextUtils.isEmpty(shareTitle)){
			return shareTitle;
		}
		return null;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void dealloc() {

	}

	@Override
	public void initData() {
		BaseBundle data = getIntent().getExtras();
		description = data.getString("desc", "");
		typeName = data.getString("type_name", "");
		qrcodeUrl = data.getString("qrcode", "");
		shareTitle = data.getString("title", "");
		
		// Relies on initView having already found the three views; missing extras fall back to
		// empty strings.
		descView.setText(description);
		qrcodeDescView.setText("手机扫此二维码，可加"+typeName);
		ImageLoader.getInstance().displayImage(qrcodeUrl, qrcodeImage);
		
		SelectMenuListBean downloadBean = new SelectMenuListBean();
		downloadBean.setTypeName("下载二维码");
		// Type 1 marks the download entry, which is the value onItemSelected checks for.
		downloadBean.setType(1);
		menuItems.add(downloadBean);

		moreMenu = new ActionMenuPopup(this, menuItems, new ActionMenuPopup.ActionMenuListener() {
			@Override
			public void onItemSelected(SelectMenuListBean item) {
				if (item.getType() == 1) {
					LogUtil.debug("dev", "qrcode_url = " + qrcodeUrl);
					// Passes the image URL and the title extra to DownloadUtils.downloadFile.
					DownloadUtils.downloadFile(ShowQrcodeActivity.this, qrcodeUrl, shareTitle, "下载二维码");
				}
			}
		});

	}

	@Override
	public void initView() {
		descView = (TextView) findViewById(R.id.tv_desc);
		qrcodeDescView = (TextView) findViewById(R.id.tv_qrcode_desc);
		qrcodeImage = (ImageView) findViewById(R.id.iv_qrcode);
		
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        item.setTitle("更多");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The popup is built in initData and is shown anchored to rootView; returning
                // false leaves the click unconsumed.
                moreMenu.show(findViewById(R.id.rootView), "操作");
                return false;
            }
        });
        return true;
    }
}
