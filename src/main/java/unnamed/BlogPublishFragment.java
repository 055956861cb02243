/*
 * Builds a post editor as a list of BlogPublishViewBean rows (title, class, comment switch, tags,
 * content, attachments) held in items and rendered by PublishViewAdapter, then turns those rows
 * into a BlogInfoBean for preview. initView must run before initData, because initData reads
 * userInfo and blogDetail and notifies the adapter, all of which initView sets up; a non-null
 * blogDetail switches the form into edit mode and prefills the rows. A row click stores
 * currentItem and opens a picker activity, an input dialog or a popup. The answer comes back
 * through onActivityResult or onSettingItemClick, and both act on that same currentItem.
 * previewBlog validates the rows, joins the selections and starts the preview activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.bean.UserInfoBean;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.activity.BlogClassSelectActivity;
import com.prilemex.bloglibrary.activity.BlogPreViewActivity;
import com.prilemex.bloglibrary.activity.BlogTagSelectActivity;
import com.prilemex.bloglibrary.bean.BlogDetailInfoBean;
import com.prilemex.bloglibrary.bean.BlogInfoBean;
import com.prilemex.bloglibrary.bean.BlogPublishViewBean;
import com.prilemex.bloglibrary.bean.BlogResourceInfoBean;
import com.prilemex.bloglibrary.bean.BlogTagListItemBean;
import com.prilemex.bloglibrary.bean.ClassInfoBean;
import com.prilemex.office.bean.SettingListBean;

import java.util.ArrayList;
import java.util.List;

public class BlogPublishFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, SettingItemCallback {
    public ListView listView;
    public PublishViewAdapter adapter;
    /**
     * Rows in display order; the adapter holds this same list, so every change here must be
     * followed by notifyDataSetChanged.
     */
    public List<BlogPublishViewBean> items = new ArrayList<>();
    /**
     * Row last clicked; results from pickers, dialogs and popups are applied to it, so it must
     * still be the row that started them.
     */
    public BlogPublishViewBean currentItem;
    /**
     * Positions of the content and comment rows, recorded while building; attachments are only
     * ever inserted after them, so previewBlog can read these rows by position.
     */
    public int contentIndex = 0;
    public int commentIndex = 0;
    /**
     * Attachments picked or preloaded, kept in step with the resource rows: addResource appends to
     * it and removeResourceItem removes by directory id.
     */
    public ResourceHelper resourceHelper;
    public List<ResourceInfoBean> resources = new ArrayList<>();
    /**
     * Target class string sent to preview: for user type 2 it is "type,class_id" of the first
     * class, and previewBlog rebuilds it whenever selectedClasses is set.
     */
    public String classIds = "";
    public UserInfoBean userInfo;
    /**
     * Null until tags or classes are chosen in a picker or preloaded from blogDetail.
     */
    public ArrayList<BlogTagListItemBean> selectedTags;
    public ArrayList<ClassInfoBean> selectedClasses;
    public String contentText = "";
    /**
     * Intent extra key carrying a BlogDetailInfoBean; when present, the form edits that post
     * instead of creating a new one.
     */
    public static String ARG_BLOG_UPDATE_DATA_KEY = "ARG_BLOG_UPDATE_DATA";

    public BlogDetailInfoBean blogDetail;


    @Override
    public int getLayoutResId() {
        return R.layout.blog_fragment_blog_publish;
    }


    @Override
    public void initData() {
        BlogPublishViewBean bean;
        // Row index 0 is the title, limited to 50 characters and prefilled in edit mode; the index
        // values 0 to 5 set on rows are what onItemClick switches on.
        bean = new BlogPublishViewBean();
        bean.setViewType(BlogPublishViewBean.VIEW_TYPE_EDIT);
        bean.setIndex(0);
        bean.setHint("请输入帖子标题");
        if (blogDetail != null) {
            bean.setContent(blogDetail.blog_data.title);
        }
        bean.setMaxContentLength(50);

        items.add(bean);
        bean = new BlogPublishViewBean();
        bean.setViewType(BlogPublishViewBean.VIEW_TYPE_LINE);
        items.add(bean);//空格

        bean = new BlogPublishViewBean();
        bean.setTitle("发布班级");
        // User type 2 gets a fixed row showing its first class and a default classIds; user type 1
        // gets a count badge and may pick classes.
        int userType = userInfo.getType();
        if (userType == 2) {
            bean.setViewType(BlogPublishViewBean.VIEW_TYPE_TEXT_DESC1);
            List<com.base.library.bean.ClassInfoBean> classInfos = userInfo.getClasses();
            if (null != classInfos && classInfos.size() > 0) {
                bean.setDesc(classInfos.get(0).getName());
                bean.setContent(classInfos.get(0).getClass_id());
                // With a first class of type 1 and id 12, classIds becomes "1,12".
                classIds = classInfos.get(0).getType() + "," + classInfos.get(0).getClass_id();
            }
        } else if (userType == 1) {
            bean.setViewType(BlogPublishViewBean.VIEW_TYPE_TEXT_MARK);
            if (blogDetail != null) {
                if (blogDetail.target_class_data != null) {
                    bean.setTagNum(blogDetail.target_class_data.size());
                    selectedClasses = new ArrayList<>();
                    selectedClasses.addAll(blogDetail.target_class_data);
                }else {
                    bean.setTagNum(0);
                }
            }else {
                bean.setTagNum(0);
            }
        }


        bean.setIndex(1);
        items.add(bean);

        bean = new BlogPublishViewBean();
        bean.setViewType(BlogPublishViewBean.VIEW_TYPE_LINE);
        items.add(bean);//空格


        bean = new BlogPublishViewBean();
        bean.setViewType(BlogPublishViewBean.VIEW_TYPE_TEXT_SWITCH);
        bean.setIndex(2);
        bean.setTitle("是否可评论");
        // On for a new post; when editing, on only if comment_flag is 1.
        bean.setSwitchOn(blogDetail == null || blogDetail.blog_data.comment_flag == 1);
        // Size is read before adding, so the value is this row's own position.
        commentIndex = items.size();
        items.add(bean);//allow comment


        bean = new BlogPublishViewBean();
        bean.setViewType(BlogPublishViewBean.VIEW_TYPE_LINE);
        items.add(bean);//空格


        bean = new BlogPublishViewBean();
        bean.setViewType(BlogPublishViewBean.VIEW_TYPE_TEXT_MARK);
        bean.setIndex(3);
        bean.setTitle("选择标签");
        List<BlogTagListItemBean> tagInfos;

        // Tags are preloaded only when the list is non-empty and its first entry is not null;
        // otherwise the badge shows 0 and selectedTags stays null.
        if(blogDetail!=null && (tagInfos=blogDetail.blog_data.tag_data)!=null && tagInfos.size()>0 && blogDetail.blog_data.tag_data.get(0)!=null){
            selectedTags = new ArrayList<>();
            selectedTags.addAll(blogDetail.blog_data.tag_data);
            bean.setTagNum(selectedTags.size());
        }else {
            bean.setTagNum(0);
        }
        items.add(bean);

        bean = new BlogPublishViewBean();
        bean.setViewType(BlogPublishViewBean.VIEW_TYPE_SPACE);
        items.add(bean);//line

        bean = new BlogPublishViewBean();
        bean.setViewType(BlogPublishViewBean.VIEW_TYPE_TEXT_DESC2);
        bean.setIndex(4);
        bean.setTitle("帖子内容");
        bean.setDesc(blogDetail==null ? "点击添加" : "文本");
        if(blogDetail!=null) bean.setContent(blogDetail.blog_data.description);


        contentIndex = items.size();
        items.add(bean);//content

        bean = new BlogPublishViewBean();
        bean.setViewType(BlogPublishViewBean.VIEW_TYPE_SPACE);
        items.add(bean);//line

        // Existing attachments go through addResource, which inserts before the current last row
        // (here the space row), so they land between the content row and the attachment row added
        // next; duplicate ids are rejected with a toast.
        if(blogDetail!=null){
            List<BlogResourceInfoBean> blogResources = blogDetail.blog_data.resource;
            if(blogResources!=null){
                for (BlogResourceInfoBean res : blogResources) {
                    this.addResource(this.toResourceInfo(res));
                }
            }
        }


        bean = new BlogPublishViewBean();
        bean.setViewType(BlogPublishViewBean.VIEW_TYPE_TEXT_DESC3);
        bean.setIndex(5);
        bean.setTitle("添加帖子附件");
        items.add(bean);

        // Needs the adapter created in initView.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.list_blog_publish);
        // The adapter wraps items itself, so rows added later appear after a notify.
        adapter = new PublishViewAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        resourceHelper = new ResourceHelper(getActivity());
        loadUserInfo();
        // Null when the host activity's intent has no such extra, which keeps the form in new-post
        // mode; initData depends on this value being read first.
        blogDetail = (BlogDetailInfoBean) getActivity().getIntent().getSerializableExtra(ARG_BLOG_UPDATE_DATA_KEY);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A tag picker result replaces the whole selection and sets the badge count on the tag
        // row, which is currentItem because that row opened the picker.
        if (resultCode == Activity.RESULT_OK && requestCode == BlogRequestCodes.REQUEST_SELECT_TAG) {
            selectedTags = (ArrayList<BlogTagListItemBean>) data.getSerializableExtra("BLOG_ARG_REQUEST_TAG_SELECTED");
            currentItem.setContent("");
            currentItem.setTagNum(selectedTags.size());
            adapter.notifyDataSetChanged();
            return;
        }

        if (resultCode == Activity.RESULT_OK && requestCode == BlogRequestCodes.REQUEST_SELECT_CLASS) {
            selectedClasses = (ArrayList<ClassInfoBean>) data.getSerializableExtra("BLOG_ARG_REQUEST_CLASS_SELECTED");
            // A null class list counts as zero.
            currentItem.setTagNum(selectedClasses == null ? 0 : selectedClasses.size());
            adapter.notifyDataSetChanged();
            return;
        }

        // Any other result is passed to both helpers in turn; a picked attachment is added unless
        // its directory id already has a row.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(final ResourceInfoBean resourceInfo) {
                if (resourceInfo != null) {
                    addResource(resourceInfo);
                }
            }

            @Override
            public void onLocalFileSelected(String s) {

            }
        }, null);

        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

            // The text comes from the dialog opened by the content row, so currentItem is that
            // row; its label switches from the placeholder to the text label.
            @Override
            public void onTextResult(String text) {
                currentItem.setContent(text);
                contentText = text;
                currentItem.setDesc("文本");
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentItem = items.get(position);
        int viewType = currentItem.getViewType();
        int index = currentItem.getIndex();
        // Clicks on rows of view type 0 or 1 do nothing.
        if(viewType!=1 && viewType!=0){
            if (index == 1) {//班级
                // Only user type 1 may pick classes; the current selection is passed along so the
                // picker can show it.
                if (userInfo.getType() == 1) {
                    Intent intent = new Intent(getContext(), BlogClassSelectActivity.class);
                    intent.putExtra("BLOG_ARG_REQUEST_CLASS_SELECTED", selectedClasses);
                    getActivity().startActivityForResult(intent, BlogRequestCodes.REQUEST_SELECT_CLASS);
                }
            } else if (index == 3) {
                Intent intent = new Intent(getContext(), BlogTagSelectActivity.class);
                if (selectedTags != null) {
                    // Tag ids are joined with commas; for example, ids 4 and 9 give "4,9".
                    String ids = "";
                    for (int i = 0; i < selectedTags.size(); i++) {
                        ids += selectedTags.get(i).getId();
                        if (i + 1 < selectedTags.size()) {
                            ids += ",";
                        }
                    }
                    intent.putExtra("ARG_SELECTED_TAGS", ids);
                }
                getActivity().startActivityForResult(intent, BlogRequestCodes.REQUEST_SELECT_TAG);
            } else if(index == 4){
                String content = currentItem.getContent();
                // Empty content opens the input dialog directly; otherwise a view/delete menu is
                // offered.
                if(content==null || content.isEmpty()){
                    InputDialogHelper.showInputDialog(getActivity(), "帖子内容", "");
                }else {
                    showDealContentMenu();
                }
            }else if(index==5){//附件
                // Failures to start the file picker are printed and otherwise ignored.
                try {
                    resourceHelper.startSelectFile(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Checked independently of the index branches: a row of view type 3 also opens the
            // attachment menu, targeting currentItem.
            if(viewType == 3){
                showDealResourceMenu();
            }

        }
    }

    /**
     * Popup id 2 routes the choice to the content branch of onSettingItemClick; the entry with id
     * -1 heads the list, and ids 0 and 1 are handled as view and delete.
     */
    public final void showDealContentMenu() {
        SettingListPopup z = new SettingListPopup(getContext(), this);
        List<SettingListBean> list = new ArrayList<>();
        SettingListBean item = new SettingListBean();
        item.setValue("选择操作");
        item.setId(-1);
        list.add(item);

        item = new SettingListBean();
        item.setValue("查看");
        item.setId(0);
        list.add(item);

        item = new SettingListBean();
        item.setValue("删除");
        item.setId(1);
        list.add(item);
        z.show(mView, list, 2);
    }

    /**
     * Same menu as showDealContentMenu but with popup id 1, which onSettingItemClick handles as
     * attachment actions.
     */
    public final void showDealResourceMenu() {
        SettingListPopup z = new SettingListPopup(getContext(), this);
        List<SettingListBean> list = new ArrayList<>();
        SettingListBean item = new SettingListBean();
        item.setValue("选择操作");
        item.setId(-1);
        list.add(item);

        item = new SettingListBean();
        item.setValue("查看");
        item.setId(0);
        list.add(item);

        item = new SettingListBean();
        item.setValue("删除");
        item.setId(1);
        list.add(item);
        z.show(mView, list, 1);
    }

    /**
     * Skips any attachment whose directory id already has a resource row. Otherwise the resource
     * row and then a separator are each inserted at size - 1, before the last row, giving
     * resource, separator, last row; removeResourceItem relies on that pairing.
     */
    public final void addResource(ResourceInfoBean resourceInfo) {
        int resourceId = resourceInfo.getDirectory_id();
        String desc = resourceInfo.getName();
        boolean isExist = false;
        for (BlogPublishViewBean one : items) {
            if (one.getViewType() == BlogPublishViewBean.VIEW_TYPE_RESOURCE) {
                if (one.getResourceId() == resourceId) {
                    isExist = true;
                    break;
                }
            }
        }
        if (isExist) {
            Toast.makeText(getActivity(), "该附件已存在", Toast.LENGTH_SHORT).show();
        } else {
            BlogPublishViewBean bean = new BlogPublishViewBean();
            bean.setViewType(BlogPublishViewBean.VIEW_TYPE_RESOURCE);
            bean.setResourceId(resourceId);
            bean.setmResourceInfoBean(toBlogResourceInfo(resourceInfo));
            bean.setContent(desc);
            // resources gets the original bean, while the row holds a converted copy.
            resources.add(resourceInfo);
            items.add(items.size() - 1, bean);

            bean = new BlogPublishViewBean();
            bean.setViewType(BlogPublishViewBean.VIEW_TYPE_LINE);
            items.add(items.size() - 1, bean);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onSettingItemClick(SettingListBean item, int pId) {
        // pId is the popup id passed to show: 1 for attachments, 2 for content.
        if(pId==1){
            if(item.getId() == 0){
                if(blogDetail == null){
                    // A new post shows the directory detail by resource id; in edit mode,
                    // showResourceDetail is called with the id of the row's BlogResourceInfoBean.
                    resourceHelper.showDirectoryDetail(currentItem.getResourceId(), false);
                }else {
                    resourceHelper.showResourceDetail(currentItem.getmResourceInfoBean().getId()+"", 0);
                }
            }else if(item.getId()==1){
                removeResourceItem(currentItem);
            }
        }else if(pId==2){
            if(item.getId() == 0){
                // Reopens the dialog prefilled with the current content; the edited text returns
                // through onTextResult.
                InputDialogHelper.showInputDialog(getActivity(), "帖子内容", currentItem.getContent());
            }else if(item.getId() == 1){
                delContent();
            }
        }
    }

    public final void delContent(){
        // Restores the placeholder state, after which previewBlog refuses to proceed until content
        // is entered again.
        currentItem.setContent("");
        currentItem.setDesc("点击添加");
        adapter.notifyDataSetChanged();
    }

    public final void removeResourceItem(BlogPublishViewBean item) {
        // Finds the row by identity, not equality.
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                position = i;
                break;
            }
        }
        int resourceId = item.getResourceId();
        // Breaking right after remove means the loop never continues over the list it just
        // changed.
        for (ResourceInfoBean resource : resources) {
            if (resource.getDirectory_id() == resourceId) {
                resources.remove(resource);
                break;
            }
        }

        // removes the resource row and the separator that follows it
        items.remove(position + 1);
        // Removing position + 1 first keeps position pointing at the resource row.
        items.remove(position);
        adapter.notifyDataSetChanged();
    }

    public final void loadUserInfo() {
        // The realm is closed before the entity's user-info string is parsed from JSON into
        // userInfo, whose type both initData and onItemClick read.
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        AccountInfo accountInfoEntity = realm.getLoginInfo();
        realm.close();
        String info = accountInfoEntity.getUserInfo();
        userInfo = new JsonConverter().fromJson(info, UserInfoBean.class);

    }

    /**
     * The blog resource's string id is parsed to an int and used as both directory id and id, so
     * addResource's duplicate check compares these ids; a non-numeric id makes Integer.valueOf
     * throw NumberFormatException.
     */
    public final ResourceInfoBean toResourceInfo(BlogResourceInfoBean bean) {
        ResourceInfoBean info = new ResourceInfoBean();
        info.setDirectory_id(Integer.valueOf(bean.getId()));
        info.setId(Integer.valueOf(bean.getId()));
        info.setType((int) bean.getType());
        info.setName(bean.getName());
        info.setUrl(bean.getUrl());
        info.setSuffix(bean.getSuffix());
        info.setFace(bean.getFace());
        info.setMd(bean.getMd());
        return info;
    }

    /**
     * Reverse mapping: the int id becomes a string, and the directory id is not carried over.
     */
    public final BlogResourceInfoBean toBlogResourceInfo(ResourceInfoBean bean) {
        BlogResourceInfoBean info = new BlogResourceInfoBean();
        info.setId(bean.getId() + "");
        info.setType(bean.getType());
        info.setName(bean.getName());
        info.setUrl(bean.getUrl());
        info.setSuffix(bean.getSuffix());
        info.setFace(bean.getFace());
        info.setMd(bean.getMd());
        return info;
    }

    public void previewBlog() {
        BlogInfoBean blogDataInfo = new BlogInfoBean();
        // The title is row 0 and the content is read at contentIndex; if either is null or empty,
        // a toast is shown and preview stops.
        String title = items.get(0).getContent();
        if(title==null || title.isEmpty()){
            Toast.makeText(getActivity(), "请输入帖子标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String desc = items.get(contentIndex).getContent();
        if(desc==null || desc.isEmpty()){
            Toast.makeText(getActivity(), "请输入帖子内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Switch on maps to comment_flag 1, off to 0.
        blogDataInfo.comment_flag = items.get(commentIndex).isSwitchOn() ? 1 : 0;
        String tagNames = "";
        String ids = "";
        // Tag names and ids are joined in parallel with commas; with no tags, both fields are left
        // unset.
        if(selectedTags!=null && selectedTags.size()>0){
            for (int i = 0; i < selectedTags.size(); i++) {
                tagNames += selectedTags.get(i).getName();
                ids += selectedTags.get(i).getId();
                if (i + 1 < selectedTags.size()) {
                    tagNames += ",";
                    ids += ",";
                }
            }
            blogDataInfo.tag_name = tagNames;
            blogDataInfo.tagIds = ids;
        }


        if(resources.size()>0){
            List<BlogResourceInfoBean> list = new ArrayList<>();
            for (ResourceInfoBean resourceInfo : resources) {
                list.add(toBlogResourceInfo(resourceInfo));
            }
            blogDataInfo.resource = list;
        }
        // When classes were chosen, classIds is rebuilt as "type,id" pairs separated by "|", so
        // (1,5) and (2,9) give "1,5|2,9"; otherwise it keeps the user type 2 default or stays
        // empty.
        if (selectedClasses != null) {
            classIds = "";
            for (int i = 0; i < selectedClasses.size(); i++) {
                ClassInfoBean aSelectedClass = selectedClasses.get(i);
                classIds += aSelectedClass.getType() + ",";
                classIds += aSelectedClass.getId();
                if (i + 1 < selectedClasses.size()) {
                    classIds += "|";
                }
            }
        }
        blogDataInfo.targetClassId = classIds;
        blogDataInfo.user_info = userInfo;
        blogDataInfo.description = desc;
        blogDataInfo.title = title;
        Intent intent = new Intent(getContext(), BlogPreViewActivity.class);
        // The blog id is only sent when editing an existing post.
        if(blogDetail != null)intent.putExtra(BlogDetailFragment.EXTRA_BLOG_ID, blogDetail.blog_data.id+"");
        intent.putExtra("is_preview", true);
        intent.putExtra(BlogDetailFragment.EXTRA_BLOG_INFO, blogDataInfo);
        startActivity(intent);

    }
}
