/*
 * Shows a question-and-answer thread as list rows. Each MyAnswerInfoBean's obj_type_id picks a
 * question layout (701) or an answer layout (702). getView inflates a layout only when no recycled
 * view is given and keeps the child views in a ViewHolder tag; bindItem then fills that side's
 * avatar, prefixed HTML text and resource area. The resource type picks an image gallery, the
 * first video's cover, the first audio clip, or an empty area, and every one of these paths clears
 * the area first, so recycled rows carry nothing over. The gallery item width is worked out once
 * in the constructor from the screen width.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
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
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.qa.R;
import com.prilemex.qa.bean.MyAnswerInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerAdapter3 extends BaseAdapter {
    private Context context = null;
    private LayoutInflater inflater = null;
    private List<MyAnswerInfoBean> answers = null;
    private DisplayImageOptions displayOptions = null;
    private int[] screenSize;
    private FragmentManager fragmentManager = null;
    private int imageWidth = 0;

    public MyAnswerAdapter3(Context context,FragmentManager fragmentManager,List<MyAnswerInfoBean> answers)
    {
        this.context = context;
        this.answers = answers;
        inflater = LayoutInflater.from(context);
        this.fragmentManager = fragmentManager;
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,
                                                              R.drawable.default_avatar,
                                                              R.drawable.default_avatar);

        this.screenSize = AppInfoUtils.getScreenSize(context);
        ScreenUtil3.init(context);
        float padd = ScreenUtil3.scaleForScreen(10.0F);
        // The width is the screen width minus 10 scaled units of padding on each side, then 70
        // percent of that. Example: with a screen width of 1080 and padd of 30, (1080 - 60) * 7 /
        // 10 gives 714. The int cast drops any fraction before the multiply.
        imageWidth = ((int) (screenSize[0] - 2 * padd)) *(7) / 10;
    }

    @Override
    public int getCount()
    {
        // A null list means no rows.
        return answers == null ? 0 : answers.size();
    }

    @Override
    public Object getItem(int i)
    {
        // An index past the end is clamped to the last answer, so getItem(5) on three answers
        // returns the third. The list must not be empty when this branch runs.
        if(i >= answers.size())
        {
            return answers.get(answers.size()-1);
        }else
        {
            return answers.get(i);
        }
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public int getItemViewType(int position)
    {
        int viewType = super.getItemViewType(position);
        try
        {
            // The bean's object type id is used directly as the view type. If reading it throws,
            // the BaseAdapter default of 0 is kept, and neither switch below handles 0.
            viewType = answers.get(position).getObj_type_id();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount()
    {
        // ListView requires every type to be below getViewTypeCount, so a count of 10000 leaves
        // room for ids such as 701 and 702.
        return 10000;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        int viewType = getItemViewType(position);
        ViewHolder holder = null;
        if (view == null)
        {
            holder = new ViewHolder();
            switch (viewType)
            {
                case 701:
                    view = inflater.inflate(R.layout.course_question_list_item_left_layout, null);
                    holder.questionAvatar = (ImageView) view.findViewById(R.id.course_question_obj_item_img);
                    holder.questionText = (TextView) view.findViewById(R.id.course_question_list_item_content);
                    holder.questionResLayout = (LinearLayout)view.findViewById(R.id.course_question_list_item_reslayout);
                    break;
                case 702:
                    view = inflater.inflate(R.layout.course_question_list_item_right_layout, null);
                    holder.answerAvatar = (ImageView) view.findViewById(R.id.course_question_obj_item_img);
                    holder.answerText = (TextView) view.findViewById(R.id.course_question_list_item_content);
                    holder.answerResLayout = (LinearLayout)view.findViewById(R.id.course_question_list_item_reslayout);
                    break;
            }

            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) view.getTag();
        }

        // Binding runs on both new and recycled rows, so every bind must overwrite or clear
        // whatever the row showed before.
        MyAnswerInfoBean answerInfoBean = answers.get(position);
        bindItem(holder, viewType, answerInfoBean);
        return view;
    }

    private void bindItem(ViewHolder holder, int viewType, MyAnswerInfoBean answerInfoBean)
    {
        switch (viewType)
        {
            case 701:
                bindQuestion(holder, answerInfoBean);
                break;
            case 702:
                bindAnswer(holder, answerInfoBean);
                break;
        }
    }

    private void bindQuestion(ViewHolder holder, MyAnswerInfoBean answerInfoBean)
    {
        // With no user, displayImage is still called with a null URI rather than skipped, so the
        // image loader replaces whatever avatar a recycled row last showed.
        if(answerInfoBean.getUser() != null)
        {
            ImageLoader.getInstance().displayImage(answerInfoBean.getUser().getLogo(), holder.questionAvatar, displayOptions);
        }else
        {
            ImageLoader.getInstance().displayImage(null, holder.questionAvatar, displayOptions);
        }
        // The question prefix goes in the coloured username slot, with an empty grey lead-in
        // before it.
        holder.questionText.setText(buildQuestionHtml("","问：",answerInfoBean.getContent()));
        int resourceType = answerInfoBean.getResourceType();
        // 1 selects images, 2 a video and 3 audio; any other value just empties the resource area.
        switch (resourceType) {
            case 1:
                bindQuestionImages(holder,answerInfoBean);
                break;
            case 2:
                addVideoView(holder.questionResLayout, answerInfoBean);
                break;
            case 3:
                addAudioView(holder.questionResLayout,answerInfoBean);
                break;
            default:
                holder.questionResLayout.removeAllViews();
        }
    }

    private void bindAnswer(ViewHolder holder, MyAnswerInfoBean answerInfoBean)
    {
        if(answerInfoBean.getUser() != null)
        {
            ImageLoader.getInstance().displayImage(answerInfoBean.getUser().getLogo(), holder.answerAvatar, displayOptions);
        }else
        {
            ImageLoader.getInstance().displayImage(null, holder.answerAvatar, displayOptions);
        }
        // Same steps as bindQuestion, but with the answer views and the answer prefix in the
        // answer colour.
        holder.answerText.setText(buildAnswerHtml("","答：",answerInfoBean.getContent()));
        int resourceType = answerInfoBean.getResourceType();
        switch (resourceType) {
            case 1:
                bindAnswerImages(holder,answerInfoBean);
                break;
            case 2:
                addVideoView(holder.answerResLayout, answerInfoBean);
                break;
            case 3:
                addAudioView(holder.answerResLayout,answerInfoBean);
                break;
            default:
                holder.answerResLayout.removeAllViews();
        }
    }

    private CharSequence buildQuestionHtml(String pri, String username, String content) {
        // The content passes through Html.escapeHtml, so markup in the user's text is shown
        // literally. String.valueOf turns null content into the text "null". pri and username are
        // inserted unescaped, and both are fixed strings at the call sites. The two &nbsp entities
        // put spacing between the prefix and the content.
        String quesitonStr = "<html><body ontouchstart=\"event.preventDefault()\">" +
                "<font color=\"#999999\">" + pri + "</font>" +
                "<font color=\"#04AFFF\">" + username + "</font>" +
                "&nbsp&nbsp<font color=\"#666666\">" + Html.escapeHtml(String.valueOf(content)) +
                "</font></body></html>";
        Spanned questionText = Html.fromHtml(quesitonStr);
        return questionText;
    }

    private CharSequence buildAnswerHtml(String pri, String username, String content) {
        // Differs from buildQuestionHtml only in the orange username colour.
        String quesitonStr = "<html><body ontouchstart=\"event.preventDefault()\">" +
                "<font color=\"#999999\">" + pri + "</font>" +
                "<font color=\"#fcb52b\">" + username + "</font>" +
                "&nbsp&nbsp<font color=\"#666666\">" + Html.escapeHtml(String.valueOf(content)) +
                "</font></body></html>";
        Spanned questionText = Html.fromHtml(quesitonStr);
        return questionText;
    }

    private void bindQuestionImages(ViewHolder holder, MyAnswerInfoBean answer)
    {
        // The area is cleared before the early return, so a recycled row loses its old images even
        // when this answer has none. getResource() must not be null here.
        holder.questionResLayout.removeAllViews();
        final ArrayList<ItemModel> images = new ArrayList<ItemModel>();
        List<String> paths = answer.getResource().getImage();
        if (paths == null || paths.isEmpty())
        {
            return;
        }
        int count = paths.size();
        for (int i = 0; i < count; i++)
        {
            String url = paths.get(i);
            // Each path becomes an ItemModel with only mPath set.
            ItemModel imageItem = new ItemModel();
            imageItem.mPath = url;
            images.add(imageItem);
        }

        addImageGallery(holder.questionResLayout, images, answer);
    }

    private void bindAnswerImages(ViewHolder holder, MyAnswerInfoBean answer)
    {
        // Mirrors bindQuestionImages for the answer side's resource area.
        holder.answerResLayout.removeAllViews();
        final ArrayList<ItemModel> images = new ArrayList<ItemModel>();
        List<String> paths = answer.getResource().getImage();
        if (paths == null || paths.isEmpty())
        {
            return;
        }
        int count = paths.size();
        for (int i = 0; i < count; i++)
        {
            String url = paths.get(i);
            ItemModel imageItem = new ItemModel();
            imageItem.mPath = url;
            images.add(imageItem);
        }

        addImageGallery(holder.answerResLayout, images, answer);
    }

    private void addImageGallery(LinearLayout rootLayout, final ArrayList<ItemModel> images,MyAnswerInfoBean answerInfoBean)
    {

        // A new ImagePickerView is built on every bind, given the root layout that was just
        // cleared and the read-only parameters from configureViewParams.
        ViewParams mViewParams = new ViewParams(context.getResources().getDisplayMetrics());
        configureViewParams(mViewParams);

        ImagePickerView viewPicker = new ImagePickerView(rootLayout, mViewParams, pickerListener, null, new ImagePickerView.OnAddClickListener() {
            @Override
            public void onAddClick() {

            }
        });

        viewPicker.setFragmentManager(fragmentManager);
        viewPicker.setItems(images);
        viewPicker.setBackgroundColor(context.getResources().getColor(R.color.while_text_color));
    }

    /**
     * All four callbacks are empty, so picker events have no effect in this adapter.
     */
    private ImagePickerListener pickerListener = new ImagePickerListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onItemSelected(ItemModel item) {

        }

        @Override
        public void onFiles(String[] files) {

        }

        @Override
        public void onFinish() {

        }
    };

    private void configureViewParams(ViewParams mViewParams)
    {

        final ArrayList<ViewParams.TransitionEffect> transitionEffects = new ArrayList<ViewParams.TransitionEffect>();
        transitionEffects.add(ViewParams.TransitionEffect.Stack);
        mViewParams.setTransitionEffects(transitionEffects);

        // Sets up read-only display: view-only style, editing off, tap-to-preview on, three
        // columns, each item imageWidth pixels wide.
        mViewParams.setShownStyle(ViewParams.ShownStyle.ViewOnly);
        mViewParams.setEditable(false);
        mViewParams.setItemWidth(imageWidth);
        mViewParams.setPreviewEnabled(true);
        mViewParams.setColumnCount(3);
        mViewParams.setLoadingDrawable(context.getResources().getDrawable(R.drawable.image_view_loading_default));
        mViewParams.setBackDrawable(context.getResources().getDrawable(R.drawable.btn_back_while_bg));
        mViewParams.setTitleBarColor(context.getResources().getColor(R.color.image_picker_tarb_color));
    }

    /**
     * Only the first video is shown; a resource without one adds nothing. The click casts the
     * context to Activity.
     */
    private void addVideoView(LinearLayout layout, MyAnswerInfoBean answerInfoBean)
    {
        // The area is cleared and the view inflated before the check, so an answer without a video
        // returns with the area empty and the inflated view unused.
        layout.removeAllViews();
        View videoView = inflater.inflate(R.layout.video_item_layout, null);
        ImageView videoFace = (ImageView) videoView.findViewById(R.id.video_item_layout_img);
        if (answerInfoBean.getResource() == null || answerInfoBean.getResource().getVideo() == null || answerInfoBean.getResource().getVideo().isEmpty()) {
            return;
        }
        // The bean is captured here, so the click plays this video's URL even after the row is
        // rebound.
        final VideoAudioResourceBean video = answerInfoBean.getResource().getVideo().get(0);
        ImageLoader.getInstance().displayImage(video.getFace(), videoFace, displayOptions);
        layout.addView(videoView);
        videoFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResourceHelper.showVideoUrl((Activity)context,video.getUrl(),"视频内容");
            }
        });
    }

    private void addAudioView(LinearLayout layout, MyAnswerInfoBean answerInfoBean)
    {
        // Unlike addVideoView, this method has no guard: getResource, getAudio and element 0 must
        // all exist.
        layout.removeAllViews();
        View audioView = inflater.inflate(R.layout.audio_item_layout, null);
        ImageView audioIcon = (ImageView) audioView.findViewById(R.id.video_item_layout_img);
        audioIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_cover));
        final VideoAudioResourceBean audio = answerInfoBean.getResource().getAudio().get(0);
        layout.addView(audioView);
        // The VoicePlayer2 instance itself is the click listener, built from the clip URL, the
        // icon and the context cast to Activity.
        audioIcon.setOnClickListener(new VoicePlayer2(audio.getUrl(), audioIcon,(Activity)context));
    }


    /**
     * A row fills only the three fields for its own side and the other side's stay null; bindItem
     * never reads them because it switches on the same type.
     */
    class ViewHolder
    {
        public ImageView questionAvatar = null;
        public ImageView answerAvatar = null;

        public TextView questionText = null;
        public TextView answerText = null;

        public LinearLayout questionResLayout = null;
        public LinearLayout answerResLayout = null;
    }
}
