/*
 * Lets the user edit a list of vote options or discussion topics, each with text and an optional
 * image or video, and saves them to a local store. optionInfos backs the adapter: content rows of
 * view type 0, then one hint row of view type 1 that insertion keeps last. currentInfo marks the
 * row whose text input or media pick is pending, and onActivityResult writes the result into it.
 * The type argument selects the limits and hints. onConfirm runs isNull, which checks and saves
 * the rows and then finishes the activity with result 2001.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.VoteOptionRealm;
import com.base.library.db.domain.VoteOption;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.ixmeno.act.R;
import com.ixmeno.act.activity.InputContentActivity;
import com.ixmeno.act.bean.SelectMenuListBean;
import com.ixmeno.act.bean.VoteOptionInfo;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoteOptionFragment2 extends BaseFragment2 implements VoteOptionAdapter.OptionListener, ConfirmCallback {

    public static final String TAG = LogUtil.buildTag(VoteOptionFragment2.class);

    public ListView listView;
    public VoteOptionAdapter adapter;
    public List<VoteOptionInfo> optionInfos;
    /**
     * The row that the next text or media result is applied to; onImageClick and onOptionClick set
     * it.
     */
    public VoteOptionInfo currentInfo;
    public List<SelectMenuListBean> menuBeans;
    public SelectMenuPopup menuDialog;
    public PictureSelectHelper imageHelper;
    public PhotoPicker videoHelper;//录制视频
    public ArrayList<ItemModel> selectedImages = null;
    public ResourceHelper resourceHelper = null;
    /**
     * Read from the fragment arguments, default 1. Type 1 allows 50 rows and uses the vote hints;
     * any other value allows 10 rows and uses the topic hints.
     */
    public int type;
    public VoteOptionRealm realm = null;


    @Override
    public void onDelete(VoteOptionInfo info) {
        // Removes the row from the list and refreshes it; the saved copy changes only when isNull
        // runs.
        optionInfos.remove(info);
        adapter.notifyDataSetChanged();
    }


    //添加新的选项
    @Override
    public void onAdd() {
        // insertOption throws when the limit is reached, and the message is shown instead of a row
        // being added.
        try {
            insertOption();
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }

    @Override
    public void onImageClick(VoteOptionInfo info) {
        currentInfo = info;
        showMenu(0);
    }

    @Override
    public void onOptionClick(VoteOptionInfo info) {
        currentInfo = info;
        startInputActivity(InputContentActivity.class);
    }

    @Override
    public void initData() {
        // Uses realm, optionInfos and adapter, which initView creates.
        type = getArguments().getInt("type", 1);
        realm.open();
        List<VoteOption> list = realm.getAllVoteOption();
        realm.close();
        // When nothing is saved, one empty content row is added. Its hint depends on type, and
        // types other than 1 and 3 get an empty hint.
        if (list.size() == 0) {
            VoteOptionInfo info = new VoteOptionInfo();
            info.setViewType(VoteOptionInfo.ACTION_VIEWTYPE_0);
            String hint = "";
            if (type == 1) {
                hint = "请输入投票内容20字以内";
            } else if (type == 3) {
                hint = "请输入话题描述100字以内";
            }
            info.setSubContent(hint);
            optionInfos.add(info);
        } else {
            for (VoteOption option : list) {
                VoteOptionInfo info = new VoteOptionInfo();
                info.setViewType(VoteOptionInfo.ACTION_VIEWTYPE_0);
                info.setOptionId(option.getId());
                info.setResourceType(option.getResource_type());
                info.setResourceMd(option.getResource_md());
                info.setContent(option.getContent());
                // Resource type 1 restores the saved path as the image and type 2 as the video;
                // any other type restores only the text.
                if (option.getResource_type() == 1) {
                    info.setImgUrl(option.getResource_path());
                } else if (option.getResource_type() == 2) {
                    info.setVideoUrl(option.getResource_path());
                }
                optionInfos.add(info);
            }
        }

        // The hint row goes after every content row; insertOption counts on it being last.
        addHintOption();

        adapter.notifyDataSetChanged();
    }


    //添加提示选项
    public final void addHintOption() {
        VoteOptionInfo info = new VoteOptionInfo();
        if (type == 1) {
            info.setSubContent("最多支持50个选项，每个选项描述不得超过20字，每个选项附件最多只能活加一个");
        } else {
            info.setSubContent("一个讨论最多支持10个话题，话题可支持文字或文字+附件的方式");
        }
        info.setViewType(VoteOptionInfo.ACTION_VIEWTYPE_1);
        optionInfos.add(info);
    }

    @Override
    public void initView(View view) {
        realm = new VoteOptionRealm();
        listView = (ListView) view.findViewById(R.id.fragment_vote_option_pullListView);
        optionInfos = new ArrayList<>();
        adapter = new VoteOptionAdapter(getActivity(), optionInfos, this);
        listView.setAdapter(adapter);
        initMenuDialog();

        selectedImages = new ArrayList<>();
        imageHelper = new PictureSelectHelper();
        videoHelper = new PhotoPicker(getActivity());
        resourceHelper = new ResourceHelper(getActivity());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_vote_option;
    }

    public final void showMenu(int itemType) {
        // Refills the same menuBeans list that initMenuDialog passed to the popup, with photo as
        // type 0 and video as type 1, each tagged with itemType.
        menuBeans.clear();
        SelectMenuListBean menuListBean1 = new SelectMenuListBean();
        menuListBean1.setType(0);
        menuListBean1.setViewType(itemType);
        menuListBean1.setTypeName("照片");

        menuBeans.add(menuListBean1);

        SelectMenuListBean menuListBean2 = new SelectMenuListBean();
        menuListBean2.setType(1);
        menuListBean2.setViewType(itemType);
        menuListBean2.setTypeName("视频");
        menuBeans.add(menuListBean2);
        menuDialog.show(getView().findViewById(R.id.parentView), "设置投票");
    }

    public final void initMenuDialog() {
        menuBeans = new ArrayList<>();
        menuDialog = new SelectMenuPopup(getActivity(), menuBeans, new SelectMenuPopup.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuListBean info) {
                try {
                    // The chosen entry's type is passed to selectMedia, and any failure there is
                    // shown rather than thrown.
                    selectMedia(info.getType());
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        });
    }

    //按类型选择照片、视频或文件
    public final void selectMedia(int mediaType) throws Exception {
        // 0 picks one image, 1 starts the video helper, 2 selects a file; any other value does
        // nothing.
        switch (mediaType) {
            case 0:
                imageHelper.selectImages(getActivity(), 1, null);
                break;
            case 1:
                videoHelper.startVideo();
                break;
            case 2:
                resourceHelper.startSelectFile(1);
                break;
            default:
                break;
        }
    }

    //添加选项
    public final void insertOption() throws Exception {
        // Example: three content rows plus the hint give size 4, so pos is 3 and the new row lands
        // just before the hint. With only the hint present, pos is 0.
        int pos = optionInfos.size();
        if (pos == 1) {
            pos = 0;
        } else {
            pos = optionInfos.size() - 1;
        }
        VoteOptionInfo info = new VoteOptionInfo();
        String hint = "";
        if (type == 1) {
            // pos equals the number of content rows already present. Example: 50 rows plus the
            // hint give pos 50, which throws for type 1; other types throw once pos reaches 10.
            if (pos >= 50) {
                throw new ServerFailedException("201", "最多可添加50项");
            }
            hint = "请输入投票内容20字以内";
        } else {
            if (pos >= 10) {
                throw new ServerFailedException("201", "一个讨论最多支持10个讨论");
            }
            hint = "请输入话题描述100字以内";
        }
        info.setSubContent(hint);
        info.setViewType(VoteOptionInfo.ACTION_VIEWTYPE_0);
        optionInfos.add(pos, info);
        adapter.notifyDataSetChanged();
    }

    /**
     * Every row is checked before the store is opened, so a failed check leaves the saved options
     * untouched.
     */
    public final void isNull() throws Exception {
        for (VoteOptionInfo info : optionInfos) {
            if (info.getViewType() == VoteOptionInfo.ACTION_VIEWTYPE_0) {
                // Only rows with no attachment (resource type 0) must have text. A type other than
                // 1 or 3 never throws here.
                if (info.getResourceType() == 0 && (info.getContent() == null || info.getContent().length() == 0)) {
                    if (type == 1) {
                        throw new ServerFailedException("201", "选项不得为空");
                    } else if (type == 3) {
                        throw new ServerFailedException("201", "话题不得为空");
                    }
                }
            }
        }
        realm.open();
        // Saving replaces the whole stored set: everything is deleted, then each content row is
        // written back. The hint row is skipped.
        realm.delAllVoteOption();
        for (VoteOptionInfo info : optionInfos) {
            if (info.getViewType() != VoteOptionInfo.ACTION_VIEWTYPE_0) {
                continue;
            }
            VoteOption option = new VoteOption();
            option.setId(info.getOptionId());
            option.setResource_type(info.getResourceType());
            // The path stays empty unless the row has an image (1) or a video (2).
            option.setResource_path("");
            if (info.getResourceType() == 1) {
                option.setResource_path(info.getImgUrl());
            } else if (info.getResourceType() == 2) {
                option.setResource_path(info.getVideoUrl());
            }
            option.setResource_md(info.getResourceMd());
            option.setContent(info.getContent());
            realm.addVoteOption(option);
        }
        realm.close();
        Intent intent = new Intent();
        // Result code 2001 tells the calling activity that the options were saved.
        getActivity().setResult(2001, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2000 is the request code that startInputActivity uses, and result 2001 carries the
        // edited text in the content extra.
        if (requestCode == 2000 && resultCode == 2001) {
            Bundle bundle = data.getExtras();
            String content = bundle.getString("content");
            currentInfo.setContent(content);
            adapter.notifyDataSetChanged();
        }

        //图片选择回调
        imageHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] imagePaths) {
                if (imagePaths != null) {
                    // Only the first selected path is used. The row shows the original file at
                    // once; if compression succeeds, the compressed file's path replaces it
                    // without another refresh.
                    currentInfo.setImgUrl(imagePaths[0]);
                    currentInfo.setResourceType(1);
                    // The resource md is cleared whenever a new attachment is set.
                    currentInfo.setResourceMd("");
                    adapter.notifyDataSetChanged();
                    ResourceHelper.compressImgFile(getActivity(), new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            currentInfo.setImgUrl(file.getPath());
                            currentInfo.setResourceType(1);
                            currentInfo.setResourceMd("");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, imagePaths[0]);
                }
            }

            @Override
            public void onImageCropped(String imagePath) {

            }

            @Override
            public void onPhotoTaken(String imgPath) {

                LogUtil.info(TAG, "图i片路径 = " + imgPath);
                if (imgPath != null) {
                    // A taken photo is handled the same way as a picked image, including the
                    // compression step.
                    currentInfo.setImgUrl(imgPath);
                    currentInfo.setResourceType(1);
                    currentInfo.setResourceMd("");
                    adapter.notifyDataSetChanged();
                    ResourceHelper.compressImgFile(getActivity(), new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            currentInfo.setImgUrl(file.getPath());
                            currentInfo.setResourceType(1);
                            currentInfo.setResourceMd("");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, imgPath);
                }
            }
        });

        //视频选择回调
        videoHelper.handleResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String path, String coverPath) {
                LogUtil.info(TAG, "callbackPath-path:" + path);
                // The video path goes in videoUrl and its cover path in imgUrl.
                currentInfo.setResourceType(2);
                currentInfo.setVideoUrl(path);
                currentInfo.setImgUrl(coverPath);
                currentInfo.setResourceMd("");
                adapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * 输入内容页
     */
    public final void startInputActivity(Class<? extends Activity> theClass) {
        Intent intent = new Intent(getActivity(), theClass);
        intent.putExtra("activeType", type);
        // The row's current text is sent as old_text, together with the type as activeType.
        intent.putExtra("old_text", currentInfo.getContent());
        // onActivityResult looks for request code 2000 to pick up the edited text.
        startActivityForResult(intent, 2000);

    }

    @Override
    public void onConfirm() {
        try {
            // isNull both checks and saves. If a check fails, its message is shown and the
            // activity stays open.
            isNull();
        }catch (Exception e){
            ErrorHandler.showException(getActivity(), e);
            e.printStackTrace();
        }
    }
}
