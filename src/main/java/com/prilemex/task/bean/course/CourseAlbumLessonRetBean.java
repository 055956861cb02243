/*
 * Holds a response whose data is a list of lesson records, and each record carries its own list of
 * resource entries. The three types form a two-level tree: the outer bean owns the list,
 * CouresAlbumLessonInfoBean is one list item, and AlbumLessonResource is one item of that item's
 * resource_list. All state is plain fields set and read through matching accessors, with no
 * checks, copies or derived values. The toString methods chain downward, so printing the outer
 * bean prints every nested record and resource.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 套餐-返回-课时列表-数据结构
 */
public class CourseAlbumLessonRetBean extends AbstractBaseBean {
	/**
	 * Starts as null and stays so until setData is called; until then getData returns null and
	 * toString prints data=null, so callers must check before iterating.
	 */
	private List<CouresAlbumLessonInfoBean> data;

	public List<CouresAlbumLessonInfoBean> getData() {
		return data;
	}

	public void setData(List<CouresAlbumLessonInfoBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// String concatenation calls toString on the list, which calls it on each
		// CouresAlbumLessonInfoBean, which in turn prints its resource_list, so one call renders
		// the whole tree.
		return "CouresAlbumLessonRetBean{" +
				"data=" + data +
				'}';
	}

	//基本数据结构
	public static class CouresAlbumLessonInfoBean {
		/**
		 * Only id is a primitive int, so an unset id reads as 0; every other field, including the
		 * ones whose names end in _id, is a String that stays null until set.
		 */
		private int id;
		private String name;
		private String description;
		private String face_md;
		private String auth_id;
		private String user_id;
		private String class_id;
		private String school_id;
		private String subject_id;
		private String grade_id;
		private String stage_id;
		private String version_id;
		private String category_id;
		private String domain;
		private String flag;
		private String elite_flag;
		private String tag;
		private String resource;
		private String star;
		private String visitor_nr;
		private String node_id;
		private String node_src_id;
		private String project_id;
		private String ctime;
		private String mtime;
		private String status;
		/**
		 * Written with the fully qualified nested name, but it is the same AlbumLessonResource
		 * type that getResource_list and setResource_list use.
		 */
		private List<CourseAlbumLessonRetBean.CouresAlbumLessonInfoBean.AlbumLessonResource> resource_list;

		public String getAuth_id() {
			return auth_id;
		}

		public String getCategory_id() {
			return category_id;
		}

		public String getClass_id() {
			return class_id;
		}

		public String getCtime() {
			return ctime;
		}

		public String getDescription() {
			return description;
		}

		public String getDomain() {
			return domain;
		}

		public String getElite_flag() {
			return elite_flag;
		}

		public String getFace_md() {
			return face_md;
		}

		public String getFlag() {
			return flag;
		}

		public String getGrade_id() {
			return grade_id;
		}

		public int getId() {
			return id;
		}

		public String getMtime() {
			return mtime;
		}

		public String getName() {
			return name;
		}

		public String getNode_id() {
			return node_id;
		}

		public String getNode_src_id() {
			return node_src_id;
		}

		public String getProject_id() {
			return project_id;
		}

		public String getResource() {
			return resource;
		}

		/**
		 * Returns the stored list itself, so a caller that adds or removes entries changes this
		 * bean's contents; null when never set.
		 */
		public List<AlbumLessonResource> getResource_list() {
			return resource_list;
		}

		public String getSchool_id() {
			return school_id;
		}

		public String getStage_id() {
			return stage_id;
		}

		public String getStar() {
			return star;
		}

		public String getStatus() {
			return status;
		}

		public String getSubject_id() {
			return subject_id;
		}

		public String getTag() {
			return tag;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getVersion_id() {
			return version_id;
		}

		public String getVisitor_nr() {
			return visitor_nr;
		}

		public void setAuth_id(String auth_id) {
			this.auth_id = auth_id;
		}

		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}

		public void setClass_id(String class_id) {
			this.class_id = class_id;
		}

		public void setCtime(String ctime) {
			this.ctime = ctime;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDomain(String domain) {
			this.domain = domain;
		}

		public void setElite_flag(String elite_flag) {
			this.elite_flag = elite_flag;
		}

		public void setFace_md(String face_md) {
			this.face_md = face_md;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}

		public void setGrade_id(String grade_id) {
			this.grade_id = grade_id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setMtime(String mtime) {
			this.mtime = mtime;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNode_id(String node_id) {
			this.node_id = node_id;
		}

		public void setNode_src_id(String node_src_id) {
			this.node_src_id = node_src_id;
		}

		public void setProject_id(String project_id) {
			this.project_id = project_id;
		}

		public void setResource(String resource) {
			this.resource = resource;
		}

		/**
		 * Stores the given reference as is, with no copy and no null check, so later changes to
		 * the caller's list show up here.
		 */
		public void setResource_list(List<AlbumLessonResource> resource_list) {
			this.resource_list = resource_list;
		}

		public void setSchool_id(String school_id) {
			this.school_id = school_id;
		}

		public void setStage_id(String stage_id) {
			this.stage_id = stage_id;
		}

		public void setStar(String star) {
			this.star = star;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setSubject_id(String subject_id) {
			this.subject_id = subject_id;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public void setVersion_id(String version_id) {
			this.version_id = version_id;
		}

		public void setVisitor_nr(String visitor_nr) {
			this.visitor_nr = visitor_nr;
		}

		@Override
		public String toString() {
			// The int id is wrapped in single quotes like the String fields, so an unset id prints
			// as id='0'; resource_list is printed through each AlbumLessonResource toString.
			return "CouresAlbumLessonInfoBean{" +
					"id='" + id + '\'' +
					", name='" + name + '\'' +
					", description='" + description + '\'' +
					", face_md='" + face_md + '\'' +
					", auth_id='" + auth_id + '\'' +
					", user_id='" + user_id + '\'' +
					", class_id='" + class_id + '\'' +
					", school_id='" + school_id + '\'' +
					", subject_id='" + subject_id + '\'' +
					", grade_id='" + grade_id + '\'' +
					", stage_id='" + stage_id + '\'' +
					", version_id='" + version_id + '\'' +
					", category_id='" + category_id + '\'' +
					", domain='" + domain + '\'' +
					", flag='" + flag + '\'' +
					", elite_flag='" + elite_flag + '\'' +
					", tag='" + tag + '\'' +
					", resource='" + resource + '\'' +
					", star='" + star + '\'' +
					", visitor_nr='" + visitor_nr + '\'' +
					", node_id='" + node_id + '\'' +
					", node_src_id='" + node_src_id + '\'' +
					", project_id='" + project_id + '\'' +
					", ctime='" + ctime + '\'' +
					", mtime='" + mtime + '\'' +
					", status='" + status + '\'' +
					", resource_list=" + resource_list +
					'}';
		}

		//套餐包含的课时--资源
		public static class AlbumLessonResource {
			/**
			 * id and resource_type are primitives that read as 0 when unset; the remaining five
			 * fields are Strings that read as null.
			 */
			private int id;
			private int resource_type;
			private String description;
			private String resource_id;
			private String title;
			private String content;
			private String resource_ids;

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public String getDescription() {
				return description;
			}

			public int getId() {
				return id;
			}


			public String getResource_id() {
				return resource_id;
			}

			public String getResource_ids() {
				return resource_ids;
			}

			/**
			 * Returns the raw int; nothing in this class maps its values to kinds of resource, so
			 * any meaning is decided by the code that reads it.
			 */
			public int getResource_type() {
				return resource_type;
			}

			public String getTitle() {
				return title;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public void setId(int id) {
				this.id = id;
			}


			public void setResource_id(String resource_id) {
				this.resource_id = resource_id;
			}

			/**
			 * resource_ids is kept apart from resource_id; setting one leaves the other untouched.
			 */
			public void setResource_ids(String resource_ids) {
				this.resource_ids = resource_ids;
			}

			public void setResource_type(int resource_type) {
				this.resource_type = resource_type;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			@Override
			public String toString() {
				// Prints id, resource_type, description, resource_id and title only; content and
				// resource_ids never appear in this text, so log output alone cannot show them.
				return "AlbumLessonResourse{" +
						"id=" + id +
						", resource_type='" + resource_type + '\'' +
						", description='" + description + '\'' +
						", resource_id='" + resource_id + '\'' +
						", title='" + title + '\'' +
						'}';
			}
		}
	}
}
