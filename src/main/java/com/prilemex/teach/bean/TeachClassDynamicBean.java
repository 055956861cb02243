/*
 * Models one class feed item as common fields plus one info object per kind, with the kinds named
 * by the INFO_TYPE constants. formatSnsDynamicToMe builds an item from an SnsDynamicBean by
 * copying type and target_id and filling only the info object that matches the type. The other
 * info objects stay null, so code that reads a converted item must choose the info field by type.
 * The Object field infos is printed by toString but never set by the converter.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.EagleClassBean;
import com.base.library.bean.SnsDynamicBean;
import com.base.library.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TeachClassDynamicBean {

	/**
	 * formatSnsDynamicToMe compares type against literal numbers, not these constants, so changing
	 * a constant here does not change how the converter branches.
	 */
	public static final long INFO_TYPE_FILE     = 406;
	public static final long INFO_TYPE_DYNAMIC  = 304;
	public static final long INFO_TYPE_INFORM   = 305;
	public static final long INFO_TYPE_TASK     = 8;
	public static final long INFO_TYPE_NOTICE   = 1005;
	public static final long INFO_TYPE_QA       = 7;
	public static final long INFO_TYPE_ALBUM    = 10000;
	/**
	 * The converter has no branch for 1013, so a schedule item converts with only type and
	 * target_id set and scheduleInfo null.
	 */
	public static final long INFO_TYPE_SCHEDULE = 1013;

	public long                        id;
	public long                        user_id;
	public long                        type;
	public long                        target_id;
	public long                        ctime;
	public String                      format_ctime;
	public long                        status;
	public List<EagleClassBean>        class_list;
	/**
	 * Typed as plain Object, so its shape is not declared here; toString prints it through its own
	 * toString.
	 */
	public Object                      infos;
	public QAInfo                      qAInfo;
	public UserInfoBean                user;
	public DynamicInfo                 dynamicInfo;
	public InformInfo                  informInfo;
	public TaskInfo                    taskInfo;
	public NoticeInfo                  noticeInfo;
	public AlbumInfo                   albumInfo;
	public ScheduleInfo                scheduleInfo;
	public TeachClassDynamicBean.FileInfo fileInfo;


	/**
	 * Converts an SNS dynamic into this bean, filling the info object that matches its type.
	 */
	public static TeachClassDynamicBean formatSnsDynamicToMe(SnsDynamicBean snsDynamicBean) {
		// A bean is always returned; for null input it keeps all defaults, with type 0, target_id
		// 0 and every info object null.
		TeachClassDynamicBean bean = new TeachClassDynamicBean();
		if (snsDynamicBean != null) {
			bean.type = snsDynamicBean.type;
			bean.target_id = snsDynamicBean.target_id;
			// Only the first matching branch runs and creates the one info object for its type; a
			// type with no branch, such as 1013, skips them all.
			if (bean.type == 305) {
				bean.informInfo = new TeachClassDynamicBean.InformInfo();
				bean.informInfo.webapp_detail_url = snsDynamicBean.webapp_detail_url;
			} else if (bean.type == 8) {
				bean.taskInfo = new TeachClassDynamicBean.TaskInfo();
				bean.taskInfo.total_stat_url = snsDynamicBean.total_stat_url;
				bean.taskInfo.honor_list_url = snsDynamicBean.honor_list_url;
			} else if (bean.type == 1005) {
				bean.noticeInfo = new TeachClassDynamicBean.NoticeInfo();
				bean.noticeInfo.webapp_detail_url = snsDynamicBean.webapp_detail_url;
			} else if (bean.type == 7) {
				// The input must carry a non-null user for Q&A items, or reading uid throws a
				// NullPointerException.
				bean.user_id = snsDynamicBean.user.uid;
				bean.qAInfo = new TeachClassDynamicBean.QAInfo();
				// Every converted Q&A item gets the fixed domain string "1"; no input value is
				// read for it.
				bean.qAInfo.domain = "1";
				bean.qAInfo.detail_url = snsDynamicBean.webapp_detail_url;
				bean.target_id = snsDynamicBean.target_id;
				bean.user_id = snsDynamicBean.user.uid;
			} else if (bean.type == 10000) {
				bean.albumInfo = new TeachClassDynamicBean.AlbumInfo();
				bean.albumInfo.content = snsDynamicBean.content;
			} else if (bean.type == 406) {
				bean.fileInfo = new TeachClassDynamicBean.FileInfo();
				// The list gets exactly one entry, built from the first input resource, so the
				// input resource list must be non-null and non-empty or get(0) throws.
				bean.fileInfo.resource = new ArrayList<>();
				TeachClassDynamicBean.FileInfo.ResourceBean tmp = new TeachClassDynamicBean.FileInfo.ResourceBean();
				// Only the id is copied, turned into its String form by concatenation; url, suffix
				// and the other resource fields stay null.
				tmp.id = snsDynamicBean.resource.get(0).id + "";
				bean.fileInfo.resource.add(tmp);
			} else if (bean.type == 304) {
				bean.dynamicInfo = new TeachClassDynamicBean.DynamicInfo();
				// Only content is copied; comment_nr and agree_nr stay 0 and the resource list
				// stays null.
				bean.dynamicInfo.content = snsDynamicBean.content;
			}
		}
		return bean;
	}

	@Override
	public String toString() {
		// qAInfo is printed after noticeInfo, not in field order. The nested info classes do not
		// override toString, so they print as a class name and hash code.
		return "TeachClassDynamicBean{" +
				"id=" + id +
				", user_id=" + user_id +
				", type=" + type +
				", target_id=" + target_id +
				", ctime=" + ctime +
				", format_ctime='" + format_ctime + '\'' +
				", status=" + status +
				", class_list=" + class_list +
				", infos=" + infos +
				", user=" + user +
				", dynamicInfo=" + dynamicInfo +
				", informInfo=" + informInfo +
				", taskInfo=" + taskInfo +
				", noticeInfo=" + noticeInfo +
				", qAInfo=" + qAInfo +
				", albumInfo=" + albumInfo +
				", scheduleInfo=" + scheduleInfo +
				", fileInfo=" + fileInfo +
				'}';
	}

	/**
	 * InformInfo and NoticeInfo have the same four string fields; the converter sets only
	 * webapp_detail_url on them, leaving detail_url and content null.
	 */
	public static class InformInfo {
		public String content;
		public String webapp_detail_url;
		public String format_ctime;
		public String detail_url;
	}

	/**
	 * The converter fills only total_stat_url and honor_list_url here.
	 */
	public static class TaskInfo {
		public String content;
		public String total_stat_url;
		public String format_ctime;
		public String detail_url;
		public String subject_icon;
		public String honor_list_url;
	}

	public static class NoticeInfo {
		public String content;
		public String webapp_detail_url;
		public String format_ctime;
		public String detail_url;
	}

	/**
	 * answer_nr and accept_answer_id are strings, not numbers, so a count or id comparison needs a
	 * parse.
	 */
	public static class QAInfo {
		public String content;
		public String answer_nr;
		public String stage_subject;
		public String accept_answer_id;
		public String domain;
		public ResourceInfoBean resource_info;
		public String format_ctime;
		public String detail_url;

		/**
		 * audio and video are List<?>, so their elements have no declared type in this class.
		 */
		public static class ResourceInfoBean {
			public List<ImageInfo>      image;
			public List<?>              audio;
			public List<?>              video;

			public static class ImageInfo {
				public String id;
				public String url;
				public String md;
				public String name;
				public String size;
				public int type;
				public int transcode_flag;
				public String download_url;
			}
		}
	}

	/**
	 * The converter sets only content; the counts stay 0 and agree_flag stays 0.
	 */
	public static class AlbumInfo {
		public long total_resource_nr;
		public String face_url;
		public String content;
		public long video_count;
		public long image_count;
		public long comment_nr;
		public long agree_nr;
		public int agree_flag;
		public String format_ctime;
		public String description;
	}

	public static class DynamicInfo {
		public String content;
		public long comment_nr;
		public long agree_nr;
		public int agree_flag;
		public List<ResourceBean> resource;

		/**
		 * Has the same simple name as FileInfo.ResourceBean but is a different class with
		 * different fields, so refer to each through its enclosing class.
		 */
		public static class ResourceBean {
			public String primary_url;
			public String origi_url;
			public String url;
			public String url_200_200;
			public String url_200_150;
			public String md;
			public int type;
			public String face_url;
			public String url_150_200;
		}
	}

	public static class FileInfo {
		public String content;
		public List<ResourceBean> resource;
		public String format_ctime;

		/**
		 * id here is a String, while the other ids in this file are longs.
		 */
		public static class ResourceBean {
			public String  id;
			public String  url;
			public String  format_url;
			public String  icon_url;
			public String  suffix;
			public int     type;
			public String 	face_url;
		}
	}

	/**
	 * Declares no fields, so an instance carries no data.
	 */
	public static class ScheduleInfo {
	}
}
