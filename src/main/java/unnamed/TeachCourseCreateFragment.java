/*
 * Fragment for creating, editing or cloning a teaching course, shown as a list of setting rows.
 * The arguments choose the mode: an existing id loads that course, a clone id loads a source
 * course to copy, and neither picks a preset cover at random. One course bean holds all entered
 * state. Popups, pickers, dialogs and activity results each write into it and then call
 * refreshItems, which copies its values into the row beans and redraws the adapter. doSubmit
 * checks the bean, builds the grade-subject id string and sends everything to the server, closing
 * the activity on success.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.KnowledgeGradeSubjectBean;
import com.base.library.bean.KnowledgeSubjectBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.ResourceMetaBean;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseCreateItemBean;
import com.prilemex.teach.bean.TeachCourseInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TeachCourseCreateFragment extends BaseFragment2 implements SubmitListener, TeachCourseApi.CourseDetailCallback, StatusListener2 {
    /**
     * Id of the course being edited; it is 0 when creating a new or cloned course, and it is
     * written back into course after details load.
     */
    public long courseId =0;
    /**
     * Id of a course to copy from; it is sent as a string with every submit and is 0 when not
     * cloning.
     */
    public long cloneId=0;
    /**
     * Holds all form state and is replaced as a whole when course details arrive, so callbacks
     * must read this field rather than keep an older reference.
     */
    public TeachCourseInfoBean course=null;
    public CourseCreateAdapter adapter;
    public PullToRefreshListView listView;
    /**
     * Row beans in the fixed order that buildItems creates; this list is handed to the adapter in
     * initView.
     */
    public List<TeachCourseCreateItemBean> items;
    public ResourceHelper resourceHelper;
    public PictureSelectHelper imagePicker;
    public SettingListPopu authPopu;
    public SettingListPopu coverPopu;
    /**
     * Permission choices. Ids 0, 1 and 2 are the auth_id values that refreshItems turns back into
     * labels, and -1 is the title entry.
     */
    public List<SettingListBean> authOptions;
    public List<SettingListBean> coverOptions;
    /**
     * Returns the launching intent unchanged with RESULT_OK, then closes the host activity.
     */
    public final void doFinish() {
        Intent intent = getActivity().getIntent();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
    @Override
    public void doSubmit() {

        // Checking stops at the first failing rule and shows a toast; a course name is always
        // required.
        if (TextUtils.isEmpty(course.name)) {
            ToastUtil.show(getActivity(), "请输入课程名称");
            return;
        }
        // Permission and cover are checked only when a description has been entered; with an empty
        // description both may stay unset (auth_id -1, no cover md).
        if (!TextUtils.isEmpty(course.description)) {
            if (course.auth_id < 0) {
                ToastUtil.show(getActivity(), "请设置权限");
                return;
            }
            if (TextUtils.isEmpty(course.face_md)) {
                ToastUtil.show(getActivity(), "请设置封面");
                return;
            }
        }
        // Joins every grade-subject pair as gradeId-subjectId separated by '|'. For grade 3 with
        // subjects 5 and 7, plus grade 4 with subject 2, the result is 3-5|3-7|4-2. Grades with
        // null grade data or no subjects add nothing.
        String gradeSubjectIds = "";
        if (course.grade_subject != null && course.grade_subject.grade_subject_link != null && course.grade_subject.grade_subject_link.size() > 0) {
            for (KnowledgeGradeSubjectBean gradeSubj : course.grade_subject.grade_subject_link) {
                if (gradeSubj.grade_data != null && gradeSubj.subject_data != null && gradeSubj.subject_data.size() > 0) {
                    for (KnowledgeSubjectBean subjectBean : gradeSubj.subject_data) {
                        if (!TextUtils.isEmpty(gradeSubjectIds)) {
                            gradeSubjectIds += "|";
                        }
                        gradeSubjectIds += gradeSubj.grade_data.id + "-" + subjectBean.id;
                    }
                }
            }
        }
        // An empty string here means there is no usable grade-subject pair, so at least one must
        // be chosen.
        if (TextUtils.isEmpty(gradeSubjectIds)) {
            ToastUtil.show(getActivity(), "请选择年级学科");
            return;
        }
        // Numbers and flags are sent as strings, and cloneId is 0 unless cloning. Only a non-null
        // result with code 0 closes the screen; otherwise the server message or a generic retry
        // toast is shown.
        TeachCourseApi.fetchLearnerProgress(getContext(), true, UserSession.getInstance().getToken(), course.id, course.name, gradeSubjectIds, "" + course.auth_id, "" + course.is_scan, course.description, course.face_md, "" + course.is_order, "" + cloneId, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        doFinish();
                    } else {
                        ToastUtil.show(getActivity(), result.getMessage());
                    }
                } else {
                    ToastUtil.show(getActivity(), "提交异常，请稍后重试");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Missing arguments or missing keys leave both ids at 0, which selects the create-new path
        // below.
        BaseBundle extras = getArguments();
        if (extras != null) {
            courseId = extras.getLong("id",0);
            cloneId = extras.getLong("clone_id",0);
        }
        // A fresh bean is always built first, so course is non-null while details load; auth_id -1
        // marks the permission as unset, matching the title entry of authOptions.
        course =new TeachCourseInfoBean();
        course.id = courseId;
        course.auth_id =-1;
        course.grade_subject = new TeachCourseInfoBean.GradeSubject();
        // Editing wins over cloning when both ids are set; in either case the result arrives in
        // onGetTeachCourseDetail.
        if (courseId > 0) {
            TeachCourseApi.fetchCourseDetail(getContext(), true, UserSession.getInstance().getToken(), "" + courseId, "", this);
        } else if (cloneId > 0) {
            TeachCourseApi.fetchCourseDetail(getContext(), true, UserSession.getInstance().getToken(), "" + cloneId, "", this);
        } else {
            // Only a brand-new course gets a preset cover right away; a loaded course falls back
            // to one only when its details come back null.
            loadDefaultCover();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View rootView) {
        // Pull-to-refresh is turned off; the list only shows the form rows.
        listView = rootView.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new CourseCreateAdapter(getActivity(), items, this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
        // buildItems notifies the adapter, so it must run after the adapter is created above.
        buildItems();
        setupPopus();
        // The cover popup and onActivityResult call these helpers without null checks, so they
        // need initView to have run first.
        imagePicker = new PictureSelectHelper();
        resourceHelper = new ResourceHelper(getActivity());
    }

    /**
     * Builds both option lists and popups once. Each list starts with a -1 entry that carries the
     * title, and the id of the tapped item decides the action.
     */
    public final void setupPopus() {
        authOptions = new ArrayList<>();
        SettingListBean bean2 = new SettingListBean();
        bean2.setValue("课程权限");
        bean2.setId(-1);
        authOptions.add(bean2);

        SettingListBean bean3 = new SettingListBean();
        bean3.setValue("全部可见");
        bean3.setId(2);
        authOptions.add(bean3);

        SettingListBean bean4 = new SettingListBean();
        bean4.setValue("仅学校可见");
        bean4.setId(1);
        authOptions.add(bean4);

        SettingListBean bean5 = new SettingListBean();
        bean5.setValue("仅自己及可发布成员可见");
        bean5.setId(0);
        authOptions.add(bean5);

        authPopu = new SettingListPopu(getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean item, int position) {
                // Stores the chosen id directly, so picking the -1 title entry resets the
                // permission to unset and refreshItems then shows an empty label.
                course.auth_id = item.getId();
                refreshItems();
            }
        });
        coverOptions = new ArrayList<>();
        SettingListBean bean6 = new SettingListBean();
        bean6.setValue("选择添加");
        bean6.setId(-1);
        coverOptions.add(bean6);

        SettingListBean bean7 = new SettingListBean();
        bean7.setValue("网盘图片");
        bean7.setId(0);
        coverOptions.add(bean7);

        SettingListBean bean8 = new SettingListBean();
        bean8.setValue("本地相册");
        bean8.setId(1);
        coverOptions.add(bean8);

        SettingListBean bean9 = new SettingListBean();
        bean9.setValue("选择系统封面");
        bean9.setId(2);
        coverOptions.add(bean9);

        // Cover sources: id 0 picks a file through resourceHelper, 1 opens the local gallery for
        // one image, and 2 opens the system cover list; the -1 title entry does nothing. Results
        // come back through onActivityResult.
        coverPopu = new SettingListPopu(getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean item, int position) {
                if (item.getId() == 0) {
                    try {
                        resourceHelper.startSelectFile(3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (item.getId() == 1) {
                    try {
                        imagePicker.selectImages(getActivity(), 1, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (item.getId() == 2) {
                    ActivityNavigator2.openCourseSystemFace(getActivity());
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to each helper in turn, with no requestCode check here. A system
        // cover returns both md5 and URL, so it is applied directly without cropping or uploading.
        ActivityNavigator2.handleFaceResult(requestCode, resultCode, data, new ActivityNavigator2.FaceListener() {
            @Override
            public void onFaceCaptured(String md5, String faceUrl) {
                course.face_url = faceUrl;
                course.face_md = md5;
                refreshItems();
            }
        });

        imagePicker.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] pathList) {
                // Exactly one image is expected because the gallery was opened for a single pick;
                // any other count is ignored.
                if (pathList != null && pathList.length == 1) {
                    String localPath = pathList[0];
                    imagePicker.startCrop(getActivity(), 0, localPath, 3);
                }
            }

            @Override
            public void onImageCropped(String cropImgPath) {
                // An empty crop path reopens the gallery so the user can pick again. A real path
                // is uploaded, and only a successful upload changes the cover.
                if (TextUtils.isEmpty(cropImgPath)) {
                    try {
                        imagePicker.selectImages(getActivity(), 1, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ResourceUploader.uploadLocalFile(getContext(), UserSession.getInstance().getToken(), "image", cropImgPath, new ResourceUploader.UploadListener() {
                        @Override
                        public void onSuccess6(UploadResouceBean resouceBean) {
                            course.face_url = resouceBean.getUrl();
                            course.face_md = resouceBean.getMd();
                            refreshItems();
                        }

                        @Override
                        public void onProgress(String name, String url, int progress) {

                        }

                        // On failure the previous cover values stay in place.
                        @Override
                        public void onFailure() {
                            ToastUtil.show(getContext(), "上传封面图失败");
                        }
                    });
                }
            }

            @Override
            public void onPhotoTaken(String imgPath) {
                // Camera photos go through the same crop and upload path as gallery images.
                imagePicker.startCrop(getActivity(), 0, imgPath, 3);
            }
        });

        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onLocalFileSelected(String path) {

            }

            @Override
            public void onResourceSelected(ResourceInfoBean resourceInfoBean) {
                if (resourceInfoBean != null) {
                    // Files from the cloud drive are cropped from their URL, passing 1 instead of
                    // the 0 used for local paths; the crop result then follows the same upload
                    // path.
                    imagePicker.startCrop(getActivity(), 1, resourceInfoBean.getUrl(), 3);
                }
            }
        }, null);

        // The dialog text replaces course.description. Empty text clears it, which also lifts the
        // permission and cover checks in doSubmit.
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {
            @Override
            public void onTextResult(String result) {
                course.description = result;
                refreshItems();
            }

        });

        GradeSubjectHelper.handleGradeSubjectListResult(requestCode, resultCode, data, new GradeSubjectHelper.GradeSubjectListCallback() {
            @Override
            public void onGradeSubjectListSelected(ArrayList<KnowledgeGradeSubjectBean> gradeSubjectLinks) {
                // A loaded course bean may lack a grade_subject object, so one is created before
                // the new selection is stored.
                if (course.grade_subject == null) {
                    course.grade_subject = new TeachCourseInfoBean.GradeSubject();
                }
                course.grade_subject.grade_subject_link = gradeSubjectLinks;
                refreshItems();
            }
        });
    }

    @Override
    public void onItemClickDetail(int position) {
        // The literal view type picks the action: 6 opens the description dialog, 7 the
        // grade-subject picker and 8 the permission popup, while 9 and 10 toggle the scan and
        // order flags. Any other row does nothing. position must be a valid index into items.
        int viewType = items.get(position).viewType;
        if (viewType == 6) {
            InputDialogHelper.showInputDialog(getActivity(), "学习要求", course.description, "请输入学习要求", 0);
        } else if (viewType == 7) {
            // Starts from an empty list when nothing is chosen, so the picker never receives null;
            // otherwise the picker gets the current list itself.
            ArrayList<KnowledgeGradeSubjectBean> gradeSubjectLinks = new ArrayList<>();
            if (course.grade_subject != null && course.grade_subject.grade_subject_link != null) {
                gradeSubjectLinks = course.grade_subject.grade_subject_link;
            }
            GradeSubjectHelper.startSelectGradeSubjectList(getActivity(), "年级学科", gradeSubjectLinks);
        } else if (viewType == 8) {
            authPopu.showPopu(listView, authOptions, 0);
        } else if (viewType == 9) {
            // Toggles between 1 and 0; any value other than 1 becomes 1.
            course.is_scan = course.is_scan == 1 ? 0 : 1;
            refreshItems();
        } else if (viewType == 10) {
            course.is_order = course.is_order == 1 ? 0 : 1;
            refreshItems();
        }
    }

    @Override
    public void onItemClickView(int position, View view) {
        // Only a tap on the cover image opens the cover popup; taps on other child views are
        // ignored.
        if (view.getId() == R.id.iv_face) {
            coverPopu.showPopu(listView, coverOptions, 0);
        }
    }

    @Override
    public void onStatus(int status, String userData) {
        // The name row reports its text through this listener. course.name is updated without
        // calling refreshItems, and a null or empty text becomes an empty string.
        course.name = TextUtils.isEmpty(userData) ? "" : userData;
    }
    /**
     * Copies course fields into the matching rows by view type and redraws once at the end; spacer
     * and line rows are left untouched.
     */
    public final void refreshItems() {
        for (TeachCourseCreateItemBean item : items) {
            if (item.viewType == TeachCourseCreateItemBean.VIEW_TYPE_FACE) {
                item.faceUrl = course.face_url;
            } else if (item.viewType == TeachCourseCreateItemBean.VIEW_TYPE_NAME) {
                item.content = course.name;
            } else if (item.viewType == TeachCourseCreateItemBean.VIEW_TYPE_DESC) {
                item.content = course.description;
            } else if (item.viewType == TeachCourseCreateItemBean.VIEW_TYPE_GRADE_SUBJECT) {
                // Builds the label as grade(subject/subject) entries joined by '、', for example
                // Grade1(Math/Art)、Grade2(Music). Grades lacking grade or subject data are
                // skipped.
                item.content = "";
                if (course.grade_subject != null && course.grade_subject.grade_subject_link != null) {
                    for (KnowledgeGradeSubjectBean gradeSubj : course.grade_subject.grade_subject_link) {
                        if (gradeSubj.grade_data != null && gradeSubj.subject_data != null) {
                            if (!TextUtils.isEmpty(item.content))
                                item.content += "、";
                            item.content += gradeSubj.grade_data.name + "(";
                            for (int index = 0; index < gradeSubj.subject_data.size(); index++) {
                                KnowledgeSubjectBean subjectBean = gradeSubj.subject_data.get(index);
                                item.content += (index == 0 ? "" : "/") + subjectBean.name;
                            }
                            item.content += ")";
                        }
                    }
                }
            } else if (item.viewType == TeachCourseCreateItemBean.VIEW_TYPE_AUTH) {
                // auth_id values other than 0, 1 or 2, including the unset -1, leave the label
                // empty.
                item.content = "";
                if (course.auth_id == 0) {
                    item.content = "仅自己及可发布成员可见";
                } else if (course.auth_id == 1) {
                    item.content = "仅学校可见";

                } else if (course.auth_id == 2) {
                    item.content = "全部可见";
                }
            } else if (item.viewType == TeachCourseCreateItemBean.VIEW_TYPE_SCAN) {
                // A switch row is selected only when its flag equals exactly 1.
                item.isSelect = false;
                if (course.is_scan == 1) {
                    item.isSelect = true;
                }
            } else if (item.viewType == TeachCourseCreateItemBean.VIEW_TYPE_ORDER) {
                item.isSelect = false;
                if (course.is_order == 1) {
                    item.isSelect = true;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds the fixed row order: cover, name, spacer, description, spacer, grade-subject,
     * spacer, permission, line, scan switch, line, order switch. refreshItems finds rows by view
     * type, so each value row must exist here to be shown.
     */
    public final void buildItems() {
        items.clear();
        //封面
        TeachCourseCreateItemBean bean1 = new TeachCourseCreateItemBean();
        bean1.viewType = TeachCourseCreateItemBean.VIEW_TYPE_FACE;
        items.add(bean1);

        TeachCourseCreateItemBean bean2 = new TeachCourseCreateItemBean();
        bean2.viewType = TeachCourseCreateItemBean.VIEW_TYPE_NAME;
        bean2.content = "";
        bean2.hint = "请输入课程名称（20个字以内）";
        items.add(bean2);

        TeachCourseCreateItemBean bean3 = new TeachCourseCreateItemBean();
        bean3.viewType = TeachCourseCreateItemBean.VIEW_TYPE_SPACE;
        items.add(bean3);


        TeachCourseCreateItemBean bean4 = new TeachCourseCreateItemBean();
        bean4.viewType = TeachCourseCreateItemBean.VIEW_TYPE_DESC;
        bean4.title = "学习要求";
        bean4.content = "";
        items.add(bean4);

        TeachCourseCreateItemBean bean5 = new TeachCourseCreateItemBean();
        bean5.viewType = TeachCourseCreateItemBean.VIEW_TYPE_SPACE;
        items.add(bean5);


        TeachCourseCreateItemBean bean6 = new TeachCourseCreateItemBean();
        bean6.viewType = TeachCourseCreateItemBean.VIEW_TYPE_GRADE_SUBJECT;
        bean6.title = "年级学科";
        bean6.content = "";
        items.add(bean6);

        TeachCourseCreateItemBean bean7 = new TeachCourseCreateItemBean();
        bean7.viewType = TeachCourseCreateItemBean.VIEW_TYPE_SPACE;
        items.add(bean7);


        TeachCourseCreateItemBean bean8 = new TeachCourseCreateItemBean();
        bean8.viewType = TeachCourseCreateItemBean.VIEW_TYPE_AUTH;
        bean8.title = "课程权限";
        bean8.content = "";
        items.add(bean8);

        TeachCourseCreateItemBean bean8_a = new TeachCourseCreateItemBean();
        bean8_a.viewType = TeachCourseCreateItemBean.VIEW_TYPE_LINE;
        items.add(bean8_a);


        TeachCourseCreateItemBean bean9 = new TeachCourseCreateItemBean();
        bean9.viewType = TeachCourseCreateItemBean.VIEW_TYPE_SCAN;
        bean9.title = "非发布班级成员可通过扫码完成";
        bean9.isSelect = false;
        items.add(bean9);
        TeachCourseCreateItemBean bean9_a = new TeachCourseCreateItemBean();
        bean9_a.viewType = TeachCourseCreateItemBean.VIEW_TYPE_LINE;
        items.add(bean9_a);

        TeachCourseCreateItemBean bean10 = new TeachCourseCreateItemBean();
        bean10.viewType = TeachCourseCreateItemBean.VIEW_TYPE_ORDER;
        bean10.title = "按课程活动顺序解锁";
        bean10.isSelect = false;
        items.add(bean10);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetTeachCourseDetail(TeachCourseInfoBean courseInfoBean) {
        // A loaded course replaces the whole bean, so anything entered before loading finished is
        // discarded.
        if (courseInfoBean != null) {
            course = courseInfoBean;
            // The id is reset to courseId, so a clone keeps id 0 instead of its source's id, while
            // cloneId still names the source; when editing, the id stays the same.
            course.id = courseId;
            refreshItems();
        } else {
            //预设封面
            loadDefaultCover();
        }
    }

    //预设默认封面
    public final void loadDefaultCover() {
        // A null or empty response leaves the cover unset, so submit can still fail the cover
        // check when a description is present.
        TeachCourseApi.fetchCourseFace(getContext(), true, UserSession.getInstance().getToken(), new TeachCourseApi.CourseFaceCallback() {
            @Override
            public void onCourseFaceLoaded(List<ResourceMetaBean> faceMdUrls) {
                if (faceMdUrls != null && faceMdUrls.size() > 0) {
                    // The index is the current epoch seconds modulo the number of covers; with 4
                    // covers at 1003 seconds the index is 3.
                    int index = (int) (System.currentTimeMillis() / 1000 % faceMdUrls.size());
                    course.face_md = faceMdUrls.get(index).getMd();
                    course.face_url = faceMdUrls.get(index).getUrl();
                    refreshItems();
                }
            }
        });
    }
}
