/*
 * Shows the entries of a question detail page, where each entry's view type picks the row: type 1
 * is a compact answer row, type 2 a full answer row with accept, like and follow-up controls.
 * getView inflates the layout for the type once, caches its views in an AnswerViewHolder tag, then
 * bindByViewType fills them and, by the answer's resource type, puts an image grid, a video tile
 * or a voice cover into resultLayout. Taps go to an OnAnswerActionListener. notifyDataSetChanged
 * sets hasAcceptedAnswer from the list, which decides whether accepting asks for confirmation
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.base.library.bean.VideoAudioResourceBean;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.qa.bean.QuestionDetailListBean;
import com.prilemex.task.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends BaseAdapter {

    /**
     * Display options for avatars and video covers, built in the constructor with the default
     * avatar drawable for all three arguments.
     */
    public DisplayImageOptions imageOptions = null;

    public Context context = null;
    public List<QuestionDetailListBean> items = null;
    public LayoutInflater inflater = null;

    /**
     * Set to true by notifyDataSetChanged when some type 2 entry's answer is accepted; the accept
     * button's click handler reads it at tap time.
     */
    public boolean hasAcceptedAnswer;
    public FragmentManager fragmentManager = null;
    /**
     * May be null; every click handler in this adapter checks it before calling.
     */
    public OnAnswerActionListener listener = null;

    /**
     * Size in pixels of the video tile, set once in the constructor from screenSize[0].
     */
    public int itemWidth = 0;
    public int itemHeight = 0;
    public int[] screenSize;

    /**
     * One holder class serves both layouts; for type 1 rows approveText, askCountText and
     * askLayout stay null, and only the type 2 binding uses them.
     */
    public class AnswerViewHolder {//回答
        public ImageView avatar;
        public TextView nameText;
        public TextView timeText;
        public TextView contentText = null;

        public LinearLayout resultLayout = null;

        public TextView replyCountText;
        public TextView approveText = null;
        public TextView agreeText;
        public LinearLayout answerLayout;
        public TextView askCountText;//追问数量
        public LinearLayout askLayout;
    }

    public QuestionDetailAdapter(Context context, List<QuestionDetailListBean> items,
                                 FragmentManager fragmentManager, OnAnswerActionListener listener) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);

        this.fragmentManager = fragmentManager;

        this.listener = listener;

        imageOptions =
                ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,
                        R.drawable.default_avatar, R.drawable.default_avatar);

        // Only screenSize[0] is used, to derive the video tile size below.
        screenSize = AppInfoUtils.getScreenSize(context);

        ScreenUtil3.init(context);
        ScreenUtil3.scaleForScreen(5.0F);

        // Half of screenSize[0], then a 16:9 height with integer division: with 1080 the tile is
        // 540 wide and 540 * 9 = 4860, / 16 = 303 high, the fraction dropped.
        itemWidth = (screenSize[0]) / 2;
        itemHeight = (itemWidth * 9) / 16;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry itself; a position outside the list throws from List.get.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires getItemViewType to return values from 0 to this count minus one, so
        // entry view types must stay below 10.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default type, 0, is the fallback returned when reading the entry throws;
        // the exception is only printed.
        final int type = super.getItemViewType(position);

        try {
            return items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerViewHolder viewHolder = null;
        View currentView = null;
        // The type is read once and used for both inflation and binding; ListView hands back a
        // convertView of the same type, so the cached holder matches its layout.
        final int type = getItemViewType(position);

        if (convertView == null) {
            viewHolder = new AnswerViewHolder();

            // Compact layout: the approve, follow-up count and follow-up layout views are not
            // looked up.
            if (type == 1) {//回答
                currentView = inflater.inflate(R.layout.course_question_detail_item_layout, null);

                viewHolder.avatar = currentView.findViewById(R.id.my_answer_item_img);

                viewHolder.nameText = currentView.findViewById(R.id.my_answer_item_name);
                viewHolder.timeText = currentView.findViewById(R.id.my_answer_item_date);
                viewHolder.contentText = currentView.findViewById(R.id.my_answer_item_content);

                viewHolder.resultLayout = currentView.findViewById(R.id.my_answer_item_res_layout);

                viewHolder.replyCountText = currentView.findViewById(R.id.my_answer_item_res_reply_num);
                viewHolder.agreeText = currentView.findViewById(R.id.my_answer_item_res_is_agree);
                viewHolder.answerLayout = currentView.findViewById(R.id.my_answer_item_parentId);
            } else if (type == 2) {//回答详情
                currentView = inflater.inflate(R.layout.course_question_detail_list_item_layout, null);

                viewHolder.avatar = currentView.findViewById(R.id.my_answer_item_img);

                viewHolder.nameText = currentView.findViewById(R.id.my_answer_item_name);
                viewHolder.timeText = currentView.findViewById(R.id.my_answer_item_date);
                viewHolder.contentText = currentView.findViewById(R.id.my_answer_item_content);

                viewHolder.resultLayout = currentView.findViewById(R.id.my_answer_item_res_layout);

                viewHolder.replyCountText = currentView.findViewById(R.id.my_answer_item_res_reply_num);
                viewHolder.agreeText = currentView.findViewById(R.id.my_answer_item_res_is_agree);
                viewHolder.answerLayout = currentView.findViewById(R.id.my_answer_item_parentId);
                viewHolder.approveText = currentView.findViewById(R.id.my_answer_item_res_approve);

                viewHolder.askCountText = currentView.findViewById(R.id.ask_count_tv);
                viewHolder.askLayout = currentView.findViewById(R.id.closely_ask_ll);
            }

            // The holder is stored as the tag so a recycled view skips the lookups above.
            currentView.setTag(viewHolder);
        } else {
            currentView = convertView;
            viewHolder = (AnswerViewHolder) currentView.getTag();
        }

        // Binding runs for new and recycled views alike, overwriting text, images and click
        // listeners with the current entry's values.
        bindByViewType(viewHolder, type, items.get(position));

        return currentView;
    }

    /**
     * 不同类型的设置
     */
    public final void bindByViewType(AnswerViewHolder viewHolder, int type, QuestionDetailListBean bean) {
        // For any type other than 1 and 2 nothing is bound.
        switch (type) {
            case 1://回答
                bindAnswerNormal(viewHolder, type, bean);
                break;
            case 2://回答详情
                bindAnswerDetail(viewHolder, type, bean);
                break;
        }
    }

    /**
     * 设置回答
     */
    public final void bindAnswerBasic(AnswerViewHolder viewHolder, final MyAnswerInfoBean bean) {
        // Without a user the name is cleared and a null URI is passed, so Universal Image Loader
        // replaces whatever avatar a recycled row was showing.
        if (bean.getUser() != null) {
            viewHolder.nameText.setText(bean.getUser().getName());
            ImageLoader.getInstance().displayImage(bean.getUser().getLogo(),
                    viewHolder.avatar, imageOptions);
        } else {//未知的话
            viewHolder.nameText.setText("");
            ImageLoader.getInstance().displayImage(null, viewHolder.avatar, imageOptions);
        }

        viewHolder.timeText.setText(bean.getFormat_ctime());
        viewHolder.contentText.setText(bean.getContent());

        // The answer count is joined to a fixed suffix string; building a String keeps setText
        // from reading the number as a resource id.
        viewHolder.replyCountText.setText(bean.getAnswer_nr() + "\u4eba\u56de\u7b54");

        //回答
        viewHolder.answerLayout.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(bean);
                        }
                    }

                }
        );
    }

    /**
     * 设置 回答
     */
    public final void bindAnswerFull(AnswerViewHolder viewHolder, final MyAnswerInfoBean bean) {
        // Uses approveText, askCountText and askLayout, so it needs a holder built from the type 2
        // layout.
        if (bean.getUser() != null) {
            viewHolder.nameText.setText(bean.getUser().getName());
            ImageLoader.getInstance().displayImage(bean.getUser().getLogo(),
                    viewHolder.avatar, imageOptions);
        } else {//未知的话
            viewHolder.nameText.setText("");
            ImageLoader.getInstance().displayImage(null, viewHolder.avatar, imageOptions);
        }

        // Prefixing an empty string turns the count into text instead of a resource id.
        viewHolder.askCountText.setText("" + bean.getClosely_question_nr());
        viewHolder.timeText.setText(bean.getFormat_ctime());
        viewHolder.contentText.setText(bean.getContent());

        viewHolder.replyCountText.setText(bean.getAgree_nr() + "\u4eba\u89c9\u5f97\u5f88\u8d5e");

        if (bean.getStatus() == 1) {//已采纳
            viewHolder.agreeText.setText("\u5df2\u91c7\u7eb3");
        } else {
            viewHolder.agreeText.setText("\u672a\u91c7\u7eb3");
        }

        // The accept button and follow-up layout appear only when getIsSelf returns 1; GONE also
        // removes the space they take.
        if (bean.getIsSelf() == 1) {//自己的问题、 可以 采纳回答
            viewHolder.agreeText.setVisibility(View.VISIBLE);
            viewHolder.askLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.agreeText.setVisibility(View.GONE);
            viewHolder.askLayout.setVisibility(View.GONE);
        }

        // A nonzero acception value shows one label with the cainal icon, zero shows another with
        // the caina icon; both branches leave the button enabled so its click handler still runs.
        if (bean.getAcception() != 0) {//已经被采纳了
            viewHolder.agreeText.setText("\u5df2\u91c7\u7eb3");
            viewHolder.agreeText.setEnabled(true);
            viewHolder.agreeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                    .getDrawable(R.drawable.cainal), null, null, null);

        } else {
            viewHolder.agreeText.setText("\u91c7\u7eb3");
            viewHolder.agreeText.setEnabled(true);
            viewHolder.agreeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                    .getDrawable(R.drawable.caina), null, null, null);
        }

        // A getIs_agree value of 0 shows the zan icon, any other value the zana icon, each with
        // its own label.
        if (bean.getIs_agree() == 0) {//未点赞
            viewHolder.approveText.setText("\u8d5e");
            viewHolder.approveText.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                    .getDrawable(R.drawable.zan), null, null, null);
        } else {
            viewHolder.approveText.setText("\u53d6\u6d88\u8d5e");
            viewHolder.approveText.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                    .getDrawable(R.drawable.zana), null, null, null);
        }

        //回答
        viewHolder.answerLayout.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(bean);
                        }
                    }

                }
        );

        //采纳回答
        viewHolder.agreeText.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Once any answer is accepted, taps go straight to onAgree; otherwise a
                        // confirmation dialog is shown first, and its confirm button calls
                        // onAgree.
                        if (hasAcceptedAnswer) {
                            if (listener != null) {
                                listener.onAgree(bean);
                            }
                        } else {
                            showAcceptDialog(bean);
                        }
                    }

                }
        );

        //点赞
        viewHolder.approveText.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onApprove(bean);
                        }
                    }

                }
        );

        //追问
        viewHolder.askLayout.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onInquiry(bean);
                        }
                    }

                }
        );
    }

    /**
     * 判断 是否 已有回答被采纳
     */
    @Override
    public void notifyDataSetChanged() {
        // The base notification runs first; click handlers read the flag only when tapped, so
        // setting it afterwards still affects later taps.
        super.notifyDataSetChanged();
        int current;
        boolean hasAccepted;

        // Only type 2 entries with answer info count; an answer is treated as accepted when
        // acception is nonzero or status is 1, so status 0 with acception 3 sets the flag.
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).getViewType() == 2 && items.get(index).getAnswerInfo() != null) {
                current = items.get(index).getAnswerInfo().getStatus();//answer
                hasAccepted = (items.get(index).getAnswerInfo().getAcception() != 0);//acception
                if (hasAccepted || (current == 1)) {//1 是被采纳了
                    hasAcceptedAnswer = true;
                }
            }
        }
    }

    /**
     * 设置对应的动态资源
     */
    public final void bindAnswerResources(AnswerViewHolder viewHolder, MyAnswerInfoBean bean) {
        // Each resource type binds the basic fields, then fills resultLayout: 0 clears it, 1 shows
        // the image grid, 2 the video tile, 3 the voice cover; any other value binds nothing.
        switch (bean.getResourceType()) {
            case 0://无资源 问题
                bindAnswerBasic(viewHolder, bean);
                // Clearing matters for recycled rows, which may still hold another answer's media.
                viewHolder.resultLayout.removeAllViews();
                break;
            case 1://图片
                bindAnswerBasic(viewHolder, bean);
                bindAudio(viewHolder, bean);
                break;
            case 2://视频
                bindAnswerBasic(viewHolder, bean);
                bindVideo(viewHolder, bean);
                break;
            case 3://语音
                bindAnswerBasic(viewHolder, bean);
                bindVoice(viewHolder, bean);
                break;
        }
    }

    /**
     * 设置对应的动态资源
     */
    public final void bindAnswerResourcesFull(AnswerViewHolder viewHolder, MyAnswerInfoBean bean) {
        // Same dispatch as bindAnswerResources, but with the full binding used by type 2 rows.
        switch (bean.getResourceType()) {
            case 0://无资源 问题
                bindAnswerFull(viewHolder, bean);
                viewHolder.resultLayout.removeAllViews();
                break;
            case 1://图片
                bindAnswerFull(viewHolder, bean);
                bindAudio(viewHolder, bean);
                break;
            case 2://视频
                bindAnswerFull(viewHolder, bean);
                bindVideo(viewHolder, bean);
                break;
            case 3://语音
                bindAnswerFull(viewHolder, bean);
                bindVoice(viewHolder, bean);
                break;
        }
    }

    /**
     * 设置回答
     */
    public final void bindAnswerNormal(AnswerViewHolder viewHolder, int viewType, QuestionDetailListBean bean) {
        // An entry without answer info is not bound at all.
        if (bean.getAnswerInfo() != null) {
            MyAnswerInfoBean infoBean = bean.getAnswerInfo();
            // The answer bean is stamped with the row's view type before binding.
            infoBean.setViewType(viewType);

            bindAnswerResources(viewHolder, infoBean);
        }
    }

    /**
     * 详细回答
     */
    public final void bindAnswerDetail(AnswerViewHolder viewHolder, int viewType, QuestionDetailListBean bean) {
        if (bean.getAnswerInfo() != null) {

            MyAnswerInfoBean infoBean = bean.getAnswerInfo();
            infoBean.setViewType(viewType);

            bindAnswerResourcesFull(viewHolder, infoBean);
        }
    }

    /**
     * 图片资源
     */
    public final void bindAudio(AnswerViewHolder viewHolder, MyAnswerInfoBean answer) {
        // Fills resultLayout with the image grid built by bindImageList.
        bindImageList(viewHolder, answer);
    }

    /**
     * 设置视频资源
     */
    public final void bindVideo(AnswerViewHolder viewHolder, MyAnswerInfoBean answer) {
        // Cleared before the checks so a row with no video never keeps a previous tile.
        viewHolder.resultLayout.removeAllViews();

        if (answer.getResource() == null || answer.getResource().getVideo() == null
                || answer.getResource().getVideo().isEmpty()) {
            return;
        }

        final View resultView = inflater.inflate(R.layout.video_item_layout, null);

        ImageView cover = resultView.findViewById(R.id
                .video_item_layout_img);

        LinearLayout resultLayout = resultView.findViewById(R.id.vieo_item_layout_reslayout);

        // The tile is sized to itemWidth by itemHeight from the constructor.
        resultLayout.getLayoutParams().width = itemWidth;
        resultLayout.getLayoutParams().height = itemHeight;

        // Only the first video is shown; its face value supplies the cover image and its URL is
        // played on tap through MediaUtil.
        final VideoAudioResourceBean bean = answer.getResource().getVideo().get(0);
        ImageLoader.getInstance().displayImage(bean.getFace(), cover,
                imageOptions);

        viewHolder.resultLayout.addView(resultView);

        cover.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        playUrl(bean.getUrl());
                    }

                }
        );
    }

    /**
     * 播放 指定 的 视频、音频
     * @param url
     */
    public final void playUrl(String url) {
        MediaUtil.playVideo(context, url);
    }

    /**
     * 设置语音
     */
    public final void bindVoice(AnswerViewHolder viewHolder, MyAnswerInfoBean answer) {
        viewHolder.resultLayout.removeAllViews();

        final View voiceRoot = inflater.inflate(R.layout.voice_item_layout, null);

        ImageView cover = voiceRoot.findViewById(R.id
                .video_item_layout_img);
        // The voice cover drawable is set before checking for audio; when there is none the
        // inflated view is never added, so resultLayout stays empty.
        cover.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_cover));

        if (answer.getResource() == null || answer.getResource().getAudio() == null
                || answer.getResource().getAudio().isEmpty()) {
            return;
        }

        // Only the first audio entry is used.
        final VideoAudioResourceBean bean = answer.getResource().getAudio().get(0);

        viewHolder.resultLayout.addView(voiceRoot);

        // The context is cast to Activity here, so the adapter must be built with an Activity
        // whenever a voice answer is bound.
        cover.setOnClickListener(new VoicePlayer2(bean.getUrl(), cover, (Activity) context));
    }

    /**
     * 显示 图片列表
     */
    public final void bindImages(LinearLayout pickerLayout, ArrayList<ItemModel> imageItems,
                                 MyAnswerInfoBean infoBean) {

        // Grid settings come from the display metrics and configureImageParams; the grid gets
        // no-op callbacks, then the fragment manager, the items and the text color.
        final ViewParams params = new ViewParams(context.getResources()
                .getDisplayMetrics());

        configureImageParams(params);

        final ImagePickerGrid loadingPicker = new ImagePickerGrid(pickerLayout,
                params, emptyCallback, null, new ImagePickerGrid.OnGridItemClickListener() {

            @Override
            public void onGridItemClick() {

            }

        });
        loadingPicker.setFragmentManager(fragmentManager);
        loadingPicker.setItems(imageItems);
        loadingPicker.setTextColor(context.getResources().getColor(R.color.while_text_color));
    }

    /**图片列表 的 空回调*/
    public ImagePickerListener emptyCallback = new ImagePickerListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onItemSelected(ItemModel item) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFiles(String[] uriPaths) {

        }
    };

    /**
     * 图片设置
     */
    public final void configureImageParams(ViewParams params) {

        // The grid is view-only: stack transition, not editable, preview and zoom on, with loading
        // and back drawables and the title bar color taken from resources.
        ArrayList<ViewParams.TransitionEffect> transitionAnimations = new ArrayList<ViewParams.TransitionEffect>();
        transitionAnimations.add(ViewParams.TransitionEffect.Stack);
        params.setTransitionEffects(transitionAnimations);

        params.setShownStyle(ViewParams.ShownStyle.ViewOnly);
        params.setEditable(false);
        params.setPreviewEnabled(true);
        params.setZoomEnabled(true);
        // Three images per row of the grid.
        params.setNumColumns(3);
        params.setLoadingDrawable(this.context.getResources().getDrawable(
                R.drawable.image_view_loading_default));
        params.setBackDrawable(
                this.context.getResources().getDrawable(
                        R.drawable.btn_back_while_bg));
        params.setTitleBarColor(
                this.context.getResources().getColor(R.color.image_picker_tarb_color));
    }

    /**
     * 图片列表
     */
    public final void bindImageList(AnswerViewHolder viewHolder, MyAnswerInfoBean answer) {
        // Cleared first so an answer without images leaves the area empty.
        viewHolder.resultLayout.removeAllViews();

        final ArrayList<ItemModel> imageItems = new ArrayList<ItemModel>();
        final List<String> imageList = answer.getResource().getImage();

        // A null or empty image list returns before any grid is built.
        if (imageList == null || imageList.isEmpty()) return;

        final int size = imageList.size();

        String path;
        ItemModel item;

        // Each path becomes an ItemModel with only mPath set, kept in list order.
        for (int index = 0; index < size; index++) {
            path = imageList.get(index);

            item = new ItemModel();
            item.mPath = path;

            imageItems.add(item);
        }

        LinearLayout bodyLayout = viewHolder.resultLayout;

        bindImages(bodyLayout, imageItems, answer);
    }

    /**显示 采纳 回答 的 确认框*/
    public final void showAcceptDialog(final MyAnswerInfoBean bean) {
        // Confirming calls onAgree when a listener is set and then closes the dialog; cancelling
        // only closes it.
        DialogUtil.showImageDialog
                (context, R.drawable.attach_alert, "\u60a8\u786e\u5b9a\u8981\u91c7\u7eb3\u6b64\u56de\u7b54\uff1f", "\u786e\u5b9a",
                        "\u53d6\u6d88", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onAgree(bean);
                                }
                                DialogUtil.dismissImageDialog();
                            }

                        },

                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DialogUtil.dismissImageDialog();
                            }

                        });
    }

    /**
     * Each callback receives the answer bean of the row that was tapped.
     */
    public interface OnAnswerActionListener {

        public void onAgree(MyAnswerInfoBean answer);

        public void onApprove(MyAnswerInfoBean answer);

        public void onItemClick(MyAnswerInfoBean answer);

        public void onInquiry(MyAnswerInfoBean answer);
    }

}
