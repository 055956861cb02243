/*
 * Builds a read-only preview of an announcement draft taken from the host activity's "news_info"
 * intent extra, and publishes it once the user confirms. refreshViewByNewsInfo turns the draft
 * into an ordered list of typed rows for OfficePreviewViewAdapter, and tapping an attachment row
 * opens its directory detail. Both submit callbacks from the host activities show a confirmation
 * dialog, and its confirm button starts doCreateNews. doCreateNews uploads the cover image, then
 * the audio, calling itself again each time an upload id is stored. It then sends the publish
 * request with the domain, type and target ids read from the fragment arguments, and success
 * finishes the activity with RESULT_OK.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.office.R;
import com.prilemex.office.activity.NewsPreviewActivity;
import com.prilemex.office.activity.OfficeAnnouncementPreviewActivity;
import com.prilemex.office.adapter.OfficePreviewViewAdapter;
import com.prilemex.office.bean.OfficePreviewViewBean;
import com.prilemex.office.bean.OfficePublishNewsBean;
import com.prilemex.office.bean.OfficeResourceInfoBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DateUtil;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.ResourceUploader;

public class NewsPreviewFragment extends BaseFragment2 implements NewsPreviewActivity.NewsPreviewImp,
		OfficeAnnouncementPreviewActivity.OfficeAnnouncementPreviewImp {
	
	/**
	 * The draft being previewed; initData replaces it from the intent, and its logo and audio md
	 * fields are filled in as uploads finish.
	 */
	public OfficePublishNewsBean		newsInfo			= null;
	private PullToRefreshListView	pullListView		= null;
	private OfficePreviewViewAdapter	mAdapter			= null;
	private List<OfficePreviewViewBean>	listData			= null;
	
	private LinearLayout				rootView;
	
	/**
	 * domain, type and targetIds default to 0, 0 and an empty string when the fragment has no
	 * arguments, and they go unchanged into the publish request.
	 */
	private long						domain		= 0;
	private long						type			= 0;
	private String					targetIds		= "";
	
	
	/**
	 * Created in initData, so doCreateNews depends on initData having run first.
	 */
	private ResourceUploader			uploadResourceHelper;
	
	public NewsPreviewFragment()
	{}
	
	@Override
	public int getLayoutResId()
	{
		return R.layout.office_fragment_news_preview;
	}
	
	@Override
	public void initView(View rootView)
	{
		this.rootView = (LinearLayout) rootView.findViewById(R.id.parentView);
		
		pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
		// Pull gestures are disabled because the list holds a fixed preview, not paged data.
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		this.listData = new ArrayList<OfficePreviewViewBean>();
		mAdapter = new OfficePreviewViewAdapter(getActivity(), this.listData);
		pullListView.setAdapter(mAdapter);
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				int index = position;
				// Positions 0 and 1 both resolve to the first row; higher positions are shifted
				// down by one.
				if(position > 0)
				{
					index--;
				}
				OfficePreviewViewBean itemDatas = NewsPreviewFragment.this.listData.get(index);
				doOnClickItem(itemDatas);
			}
		});
	}
	
	private void doOnClickItem(OfficePreviewViewBean bean)
	{
		// attachment item
		if(bean.getViewType() == OfficePreviewViewBean.VIEW_TYPE_RESOURCE_INFO)
		{
			ResourceHelper helper = new ResourceHelper(getActivity());
			helper.showDirectoryDetail(bean.getResourceId(), false);
		}
	}
	
	private void refreshViewByNewsInfo()
	{
		// With no draft supplied, an empty one is created with the current user's nickname as
		// author, so the rows below can still be built.
		if(this.newsInfo == null)
		{
			this.newsInfo = new OfficePublishNewsBean();
			this.newsInfo.setAuthor(UserSession.getInstance().getNickName());
		}
		// Rows are rebuilt from scratch on each call in a fixed order: title, then
		// publisher/origin/time, then cover, audio and content only when present, then the
		// attachment block.
		this.listData.clear();
		OfficePreviewViewBean itemDatas = null;
		// title
		itemDatas = new OfficePreviewViewBean();
		itemDatas.setViewType(OfficePreviewViewBean.VIEW_TYPE_TITLE);
		itemDatas.setContent(this.newsInfo.getTitle());
		this.listData.add(itemDatas);
		// author, origin and time
		itemDatas = new OfficePreviewViewBean();
		itemDatas.setViewType(OfficePreviewViewBean.VIEW_TYPE_THREE_INFO);
		String time = "";
		try
		{
			// The time shown is the moment of preview, not a stored date; if DateUtil throws, the
			// field is left empty.
			time = DateUtil.getCurrentDateTime();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The six strings alternate label and value for publisher, origin and time.
		itemDatas.setThreeInfo(new String[] { "发布人：", this.newsInfo.getAuthor(), "来源：", this.newsInfo.getOrigin(), "时间：", time + "" });
		this.listData.add(itemDatas);
		
		LogUtil.debug("dbg2", this.newsInfo.toString());
		if(this.newsInfo.getLogo_info() != null && !TextUtils.isEmpty(this.newsInfo.getLogo_info().getUrl()))
		{
			// image
			itemDatas = new OfficePreviewViewBean();
			itemDatas.setViewType(OfficePreviewViewBean.VIEW_TYPE_COVER);
			itemDatas.setResourceUrl(this.newsInfo.getLogo_info().getUrl());
			this.listData.add(itemDatas);
			LogUtil.debug("dbg4", this.newsInfo.toString());
		}
		if(this.newsInfo.getAudio_info() != null && !TextUtils.isEmpty(this.newsInfo.getAudio_info().getUrl()))
		{
			// audio
			itemDatas = new OfficePreviewViewBean();
			itemDatas.setViewType(OfficePreviewViewBean.VIEW_TYPE_CONTENT_AUDIO);
			itemDatas.setResourceUrl(this.newsInfo.getAudio_info().getUrl());
			// Audio length is shown with an "S" suffix, e.g. a time of 12 becomes "12S".
			itemDatas.setResourceTime(this.newsInfo.getAudio_info().getTime() + "S");
			this.listData.add(itemDatas);
		}
		if(!TextUtils.isEmpty(this.newsInfo.getContent()))
		{
			// content
			itemDatas = new OfficePreviewViewBean();
			itemDatas.setViewType(OfficePreviewViewBean.VIEW_TYPE_CONTENT_HTML);
			itemDatas.setContent(this.newsInfo.getContent());
			this.listData.add(itemDatas);
		}
		// The divider and the attachment heading are added only when at least one attachment
		// exists, followed by one row per attachment carrying its name and id.
		if(this.newsInfo.getEnclosure_list() != null && this.newsInfo.getEnclosure_list().size() > 0)
		{
			itemDatas = new OfficePreviewViewBean();
			itemDatas.setViewType(OfficePreviewViewBean.VIEW_TYPE_LINE);
			this.listData.add(itemDatas);
			// 附件
			itemDatas = new OfficePreviewViewBean();
			itemDatas.setViewType(OfficePreviewViewBean.VIEW_TYPE_RESOURCE_TITLE);
			itemDatas.setContent("公告附件");
			this.listData.add(itemDatas);
			for(OfficeResourceInfoBean resource : this.newsInfo.getEnclosure_list())
			{
				// folder
				itemDatas = new OfficePreviewViewBean();
				itemDatas.setViewType(OfficePreviewViewBean.VIEW_TYPE_RESOURCE_INFO);
				itemDatas.setContent(resource.getName());
				itemDatas.setResourceId(resource.getId());
				this.listData.add(itemDatas);
			}
		}
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void initData()
	{
		Bundle bundle = getArguments();
		if(bundle != null)
		{
			// Missing keys fall back to 0 or an empty string.
			this.domain = bundle.getLong("domain", 0);
			this.type = bundle.getLong("type", 0);
			this.targetIds = bundle.getString("target_ids", "");
		}
		
		this.newsInfo = (OfficePublishNewsBean) getActivity().getIntent().getSerializableExtra("news_info");
		refreshViewByNewsInfo();
		
		uploadResourceHelper = new ResourceUploader();
	}
	
	@Override
	public void onSubmit()
	{
		doFinish();
	}
	
	private void doCreateNews()
	{
		// upload the cover image first, then come back here
		if(newsInfo.getLogo_info() != null && !TextUtils.isEmpty(newsInfo.getLogo_info().getUrl()) && TextUtils.isEmpty(newsInfo.getLogo_info().getMd()))
		{
			// A cover with a local URL but no md yet is compressed and the result uploaded as type
			// "image"; if compression fails, only a toast is shown and publishing stops.
			ResourceHelper.compressImgFile(getActivity(), new OnCompressListener() {
				@Override
				public void onSuccess(File file)
				{
					UploadResource uploadResource = new UploadResource();
					uploadResource.setUrl(file.getPath());
					uploadResourceHelper.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "image", uploadResource,
							new ResourceUploader.SingleUploadListener() {
								@Override
								public void onUploaded(UploadResource uploaded)
								{
									// Storing the md makes the cover condition false, so the
									// recursive call moves on to the audio check or to the
									// request.
									newsInfo.getLogo_info().setMd(uploaded.getUploadMd());
									doCreateNews();
								}
							});
				}
				
				@Override
				public void onError(Throwable e)
				{
					Toast.makeText(getActivity(), "封面图处理异常", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onStart()
				{
					
				}
			}, newsInfo.getLogo_info().getUrl());
			// Returns here because the upload finishes asynchronously; the rest of the method runs
			// only in the recursive call.
			return;
		}
		else if(newsInfo.getAudio_info() != null && !TextUtils.isEmpty(newsInfo.getAudio_info().getUrl()) && TextUtils.isEmpty(newsInfo.getAudio_info().getMd()))
		{
			// Audio is uploaded as-is, with no compression step, as type "audio".
			UploadResource uploadResource = new UploadResource();
			uploadResource.setUrl(newsInfo.getAudio_info().getUrl());
			uploadResourceHelper.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "audio", uploadResource, new ResourceUploader.SingleUploadListener() {
				@Override
				public void onUploaded(UploadResource uploaded)
				{
					// Same pattern as the cover: once md is set, the next pass reaches the publish
					// request.
					newsInfo.getAudio_info().setMd(uploaded.getUploadMd());
					doCreateNews();
				}
			});
			return;
		}
		
		String logo_info = "";
		String audio_info = "";
		String resource_id_list = "";
		
		List<OfficeResourceInfoBean> list;
		
		// The md values are the upload ids; a missing logo or audio leaves an empty string.
		logo_info = newsInfo.getLogo_info() != null ? newsInfo.getLogo_info().getMd() : logo_info;
		audio_info = newsInfo.getAudio_info() != null ? newsInfo.getAudio_info().getMd() : audio_info;
		
		if((list = newsInfo.getEnclosure_list()) != null && list.size() > 0)
		{
			// Joins attachment ids with commas, e.g. ids 3, 7 and 9 give "3,7,9"; with no
			// attachments the string stays empty.
			for(OfficeResourceInfoBean bean : list)
			{
				if(resource_id_list.length() > 0)
				{
					resource_id_list += ",";
				}
				resource_id_list += bean.getId();
			}
		}
		
		// An empty string fills the logo_info parameter of doCreateNewsRequest, and the cover's md
		// fills its banner_info parameter.
		doCreateNewsRequest(UserSession.getInstance().getToken(), newsInfo.getTitle(), newsInfo.getOrigin(), newsInfo.getAuthor(), "", logo_info, newsInfo.getContent(),
				resource_id_list, audio_info, newsInfo.getSchool_ids(), newsInfo.getTeacher_flag(), newsInfo.getStudent_flag(), newsInfo.getParent_flag(),
				newsInfo.getObject_detail());
		
	}
	
	/**
	 * 创建发布公告http请求
	 */
	private void doCreateNewsRequest(String token, String title, String origin, String author, String logo_info, String banner_info, String content, String resource_id_list,
			String audio_info, String school_ids, int teacher_flag, int student_flag, int parent_flag, String object_detail)
	{
		ApiRequest<AbstractBaseBean> netRequest = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
			
			@Override
			public void onError(String errorCode, AbstractBaseBean response)
			{
				try
				{
					// Null or success codes show nothing; any other code is shown as a
					// ServerFailedException tagged "201".
					if(errorCode != null)
					{
						if(!errorCode.equals(ApiConstants.successCode))
						{
							throw new ServerFailedException("201", errorCode);
						}
					}
				}
				catch(Exception e)
				{
					ErrorHandler.showException(getActivity(), e);
				}
			}
			
			@Override
			public void onSuccess(AbstractBaseBean response)
			{
				// Returns the original intent with RESULT_OK, so a caller that started this
				// activity for result can react to the publish.
				getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
				getActivity().finish();
			}
			
			@Override
			public void onFailure(String message, AbstractBaseBean response)
			{
				try
				{
					// Every transport failure is wrapped with tag "202" so ErrorHandler shows it.
					throw new ServerFailedException("202", message);
				}
				catch(ServerFailedException e)
				{
					ErrorHandler.showException(getActivity(), e);
				}
			}
		}, AbstractBaseBean.class);
		
		String action = ApiConfig.baseUrl;
		String method = "/index.php";
		// Flags and numeric ids go out as decimal strings, e.g. a teacher_flag of 1 becomes "1".
		java.util.Map<String, String> requestTextParams = RequestOfficeTextParams.publishNews(token, title, origin, author, logo_info, banner_info, content, resource_id_list, audio_info,
				teacher_flag + "", student_flag + "", parent_flag + "", domain + "", type + "", targetIds, school_ids, object_detail);
		netRequest.request(getActivity(), action, method, requestTextParams, TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}
	
	private void doFinish()
	{
		// Cancel only closes the dialog; confirm closes it and starts the upload-then-publish
		// chain.
		DialogUtil.showImageDialog(getActivity(), R.drawable.remind, "发布后不能编辑只能撤回，确定要发布吗？", "取消", "确认", new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				DialogUtil.dismissImageDialog();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				DialogUtil.dismissImageDialog();
				doCreateNews();
				
			}
		});
	}
	
	@Override
	public void OfficeAnnouncementPreviewImpOnSubmit()
	{
		doFinish();
	}
}
