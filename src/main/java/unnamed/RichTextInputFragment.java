/*
 * Hosts a RichEditor for writing HTML and hands the result back to the launching activity. The
 * editor starts from the intent's "content" extra. Four toolbar layouts open an image-source menu,
 * open a text-style menu, open a link dialog or insert a horizontal rule. Menu picks come back
 * through refushData, keyed by the popup type passed to showSettingPopup. Chosen images return
 * through onActivityResult, where local files are compressed and uploaded before their URL is
 * inserted. The activity's submit action calls doFinish.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.library.utils.SchemeUtil;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.AttachRichTextInputActivity;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

public class RichTextInputFragment extends BaseFragment2 implements DeleteActionListener, AttachRichTextInputActivity.OnSubmitListener {
    public LinearLayout addImageLayout;
    public LinearLayout addLineLayout;
    public LinearLayout addLinkLayout;
    public View bottomView;
    public RichEditor editor;
    public PictureSelectHelper imagePicker;
    public ResourceHelper resourceHelper;
    public View rootView;
    public LinearLayout setTextStyleLayout;

    public RichTextInputFragment() {
        // Keeps this fragment object, with its picker and resource helper, alive across
        // configuration changes of the activity.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_fragment_rich_text_input;
    }

    /**
     * Rejects empty HTML. Otherwise it puts the HTML into the launching intent under "content" and
     * finishes with Activity.RESULT_OK.
     */
    public final void doFinish() {
        String html = this.editor.getHtml();
        if (TextUtils.isEmpty(html)) {
            Toast.makeText(getActivity(), "输入内容不得为空", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.debug("robin", "rich text content = " + html);
        // The result reuses the activity's launching intent, so its other extras also go back to
        // the caller, with "content" replaced by the new HTML.
        getActivity().getIntent().putExtra("content", html);
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().finish();
    }

    @Override
    public void initData() {
        // Relies on the editor found in initView; an empty or absent extra leaves the editor
        // blank.
        String stringExtra = getActivity().getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(stringExtra)) {
            this.editor.setHtml(stringExtra);
        }
        this.editor.focusEditor();
    }

    @Override
    public void initView(View view) {
        this.rootView = view.findViewById(R.id.rootView);
        this.bottomView = view.findViewById(R.id.bottomView);
        this.editor = (RichEditor) view.findViewById(R.id.content_re);
        findAllClickViews(view);
        // Both helpers are created here and used by onActivityResult and refushData, so those must
        // only run after initView.
        this.imagePicker = new PictureSelectHelper();
        this.resourceHelper = new ResourceHelper(getActivity());
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
    }

    public final void findAllClickViews(View view) {
        this.addImageLayout = (LinearLayout) view.findViewById(R.id.add_img_ll);
        this.setTextStyleLayout = (LinearLayout) view.findViewById(R.id.set_text_style_ll);
        this.addLinkLayout = (LinearLayout) view.findViewById(R.id.add_link_ll);
        this.addLineLayout = (LinearLayout) view.findViewById(R.id.add_spec_line_ll);
        this.addImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                RichTextInputFragment.this.showAddImageMenu();
            }
        });
        this.setTextStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                RichTextInputFragment.this.showTextStyleMenu();
            }
        });
        this.addLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                RichTextInputFragment.this.showAddLinkDialog();
            }
        });
        this.addLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                RichTextInputFragment.this.insertHorizontalLine();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is offered to both the picker and the resource helper; the image is
        // inserted from whichever callback fires.
        this.imagePicker.onActivityResult(requestCode, resultCode, intent, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] paths) {
                // Only a single selected path is used; null, none or several are ignored, in line
                // with refushData passing 1 to selectImages.
                if (paths == null || paths.length != 1) {
                    return;
                }
                RichTextInputFragment.this.uploadLocalImage(paths[0]);
            }

            @Override
            public void onPhotoTaken(String path) {
                RichTextInputFragment.this.uploadLocalImage(path);
            }

            @Override
            public void onImageCropped(String str) {

            }
        });
        this.resourceHelper.onResult(requestCode, resultCode, intent, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resourceInfoBean) {
                // A chosen remote resource already has a URL, so it is inserted directly without
                // an upload.
                if (resourceInfoBean != null) {
                    RichTextInputFragment.this.insertNetImage(resourceInfoBean.getUrl());
                }
            }

            @Override
            public void onLocalFileSelected(String str) {

            }
        }, null);
    }

    /**
     * Runs asynchronously: the image reaches the editor only after compression and then upload
     * both succeed.
     */
    public final void uploadLocalImage(String path) {
        ResourceHelper.compressImgFile(getActivity(), new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                new ResourceUploader();
                UploadResource resource = new UploadResource();
                resource.setUrl(file.getPath());
                // Uploads the compressed file, not the original path, as type "image" with the
                // session token.
                ResourceUploader.uploadFileOfType(RichTextInputFragment.this.getActivity(), UserSession.getInstance().getToken(), "image", resource, new ResourceUploader.SingleUploadListener() {
                    @Override
                    public void onUploaded(UploadResource uploadResource) {
                        // An upload that returns no URL inserts nothing and shows no message.
                        if (TextUtils.isEmpty(uploadResource.getUploadUrl())) {
                            return;
                        }
                        RichTextInputFragment.this.insertNetImage(uploadResource.getUploadUrl());
                    }
                });
            }

            @Override
            public void onError(Throwable th) {
                // Only a compression failure shows a toast here; upload failures are not reported
                // by this code.
                Toast.makeText(RichTextInputFragment.this.getActivity(), "添加文件失败", Toast.LENGTH_SHORT).show();
            }
        }, path);
    }

    public final void insertNetImage(String url) {
        // The width is the first element of AppInfoUtils.getScreenInfo parsed as an integer,
        // divided by three, minus 15: "1080" gives 360 - 15 = 345. A non-numeric value makes
        // parseInt throw.
        int parseInt = (Integer.parseInt(AppInfoUtils.getScreenInfo(getActivity())[0]) / 3) - 15;
        this.editor.insertImage(url, "", parseInt);
        LogUtil.debug("robin", "add net image url = " + url + ", screen width = " + parseInt);
    }

    /**
     * The entry with id -1 is a header; ids 0 and 1 are acted on in refushData under popup type 1.
     */
    public final void showAddImageMenu() {
        PlayerSettingPopup playerSettingPopup = new PlayerSettingPopup(getActivity(), this);
        ArrayList arrayList = new ArrayList();
        SettingListBean settingListBean = new SettingListBean();
        settingListBean.setValue("选择添加");
        settingListBean.setId(-1);
        arrayList.add(settingListBean);
        SettingListBean settingListBean2 = new SettingListBean();
        settingListBean2.setValue("网盘图片");
        settingListBean2.setId(0);
        arrayList.add(settingListBean2);
        SettingListBean settingListBean3 = new SettingListBean();
        settingListBean3.setValue("本地相册");
        settingListBean3.setId(1);
        arrayList.add(settingListBean3);
        playerSettingPopup.showSettingPopup(this.rootView, arrayList, 1);
    }

    /**
     * Popup type 2: in refushData, ids 0 to 4 map to heading 1, heading 2, removed formatting,
     * bullets and numbering, and the header with id -1 does nothing.
     */
    public final void showTextStyleMenu() {
        PlayerSettingPopup playerSettingPopup = new PlayerSettingPopup(getActivity(), this);
        ArrayList arrayList = new ArrayList();
        SettingListBean settingListBean = new SettingListBean();
        settingListBean.setValue("文本样式");
        settingListBean.setId(-1);
        arrayList.add(settingListBean);
        SettingListBean settingListBean2 = new SettingListBean();
        settingListBean2.setValue("大标题");
        settingListBean2.setId(0);
        arrayList.add(settingListBean2);
        SettingListBean settingListBean3 = new SettingListBean();
        settingListBean3.setValue("小标题");
        settingListBean3.setId(1);
        arrayList.add(settingListBean3);
        SettingListBean settingListBean4 = new SettingListBean();
        settingListBean4.setValue("正文");
        settingListBean4.setId(2);
        arrayList.add(settingListBean4);
        SettingListBean settingListBean5 = new SettingListBean();
        settingListBean5.setValue("无序列表");
        settingListBean5.setId(3);
        arrayList.add(settingListBean5);
        SettingListBean settingListBean6 = new SettingListBean();
        settingListBean6.setValue("有序列表1、2、3……");
        settingListBean6.setId(4);
        arrayList.add(settingListBean6);
        playerSettingPopup.showSettingPopup(this.rootView, arrayList, 2);
    }

    public final void showAddLinkDialog() {
        DialogUtil.showConfirmDialog(getActivity(), "添加链接", "http://", "输入链接名称", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismissConfirmDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String line1Text = DialogUtil.getConfirmDialog().getLine1Text();
                String line2Text = DialogUtil.getConfirmDialog().getLine2Text();
                // Checks run in order: the link is not empty, it passes SchemeUtil.isHttpUrl, and
                // the description is not empty. On any failure a toast is shown and the dialog
                // stays open for correction.
                if (TextUtils.isEmpty(line1Text)) {
                    Toast.makeText(RichTextInputFragment.this.getActivity(), "链接不得为空", Toast.LENGTH_SHORT).show();
                } else if (!SchemeUtil.isHttpUrl(line1Text)) {
                    Toast.makeText(RichTextInputFragment.this.getActivity(), "链接格式不正确", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(line2Text)) {
                    Toast.makeText(RichTextInputFragment.this.getActivity(), "描述不得为空", Toast.LENGTH_SHORT).show();
                } else {
                    RichTextInputFragment.this.editor.insertLink(line1Text, line2Text);
                    DialogUtil.dismissConfirmDialog();
                }
            }
        });
    }

    public final void insertHorizontalLine() {
        // Two separate scripts run in order on the editor's web view: RE.prepareInsert first, then
        // RE.insertHTML adds the <hr>.
        this.editor.loadUrl("javascript:RE.prepareInsert();");
        this.editor.loadUrl("javascript:RE.insertHTML('<hr>');");
    }

    @Override
    public void refushData(SettingListBean settingListBean, int type) {
        // type is the value given to showSettingPopup, 1 for the image menu and 2 for the style
        // menu; any other type is ignored.
        if (type == 1) {
            if (settingListBean.getId() == 0) {
                try {
                    // Id 0 starts file selection through resourceHelper with argument 3, and the
                    // result arrives in onActivityResult; any exception is printed and the pick is
                    // dropped.
                    this.resourceHelper.startSelectFile(3);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (settingListBean.getId() != 1) {
                return;
            } else {
                try {
                    this.imagePicker.selectImages(getActivity(), 1, null);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
        }
        if (type != 2) {
            return;
        }
        if (settingListBean.getId() == 0) {
            this.editor.setHeading(1);
        } else if (settingListBean.getId() == 1) {
            this.editor.setHeading(2);
        } else if (settingListBean.getId() == 2) {
            // Id 2 clears formatting through removeFormat rather than setting a separate body
            // style.
            this.editor.removeFormat();
        } else if (settingListBean.getId() == 3) {
            this.editor.setBullets();
        } else if (settingListBean.getId() != 4) {
        } else {
            this.editor.setNumbers();
        }
    }

    @Override
    public void onSubmit() {
        // An empty editor keeps the screen open, because doFinish returns early after its toast.
        doFinish();
    }
}
