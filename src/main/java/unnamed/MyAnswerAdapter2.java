/*
 * Feeds a ListView with question-detail rows in two layouts, chosen per item by its view type:
 * type 1 shows an answer summary, and type 2 adds accept, like and follow-up-ask controls. getView
 * inflates or reuses a row and caches its views in a ViewHolder. bindItem then routes by type to a
 * binder that fills the text and avatar, and by resource type to an image grid, video tile or
 * voice tile in the row's resource layout. User actions go to an AnswerActionListener.
 * notifyDataSetChanged recomputes hasAcceptedAnswer, which decides whether pressing accept asks
 * for confirmation first.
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
import com.base.library.view.MessageDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.qa.R;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.qa.bean.QuestionDetailListBean;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerAdapter2 extends BaseAdapter {
    public Context context=null;
    public DisplayImageOptions displayOptions = null;
    public List<QuestionDetailListBean> answers=null;
    public LayoutInflater inflater=null;
    public FragmentManager fragmentManager=null;
    /**
     * itemWidth and itemHeight size the video tile in bindVideo; the constructor derives them from
     * screenSize.
     */
    public int itemWidth=0;
    public int itemHeight=0;
    public int[] screenSize;
    public AnswerActionListener listener=null;
    /**
     * Set only by notifyDataSetChanged and false until that is first called, so before then every
     * accept press goes through the confirmation dialog.
     */
    public boolean hasAcceptedAnswer;
    /**
     * These no-op callbacks are handed to every ImagePickerView built in bindImages, because
     * images here are only viewed.
     */
    public ImagePickerListener pickerCallback=new ImagePickerListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFiles(String[] filePaths) {

        }

        @Override
        public void onItemSelected(ItemModel selectedItem) {

        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear once
     * notifyDataSetChanged is called.
     */
    public MyAnswerAdapter2(Context context, List<QuestionDetailListBean> answers, FragmentManager fragmentManager, AnswerActionListener listener){
        this.context=context;
        this.answers=answers;
        this.inflater=LayoutInflater.from(context);
        this.fragmentManager=fragmentManager;
        this.listener=listener;
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        screenSize=AppInfoUtils.getScreenSize(context);
        ScreenUtil3.init(context);

        ScreenUtil3.scaleForScreen(5.0F);
        // Example: if screenSize[0] is 1080, itemWidth is 540 and itemHeight is 540*9/16 = 303
        // after integer division, which gives a 16:9 tile.
        itemWidth=screenSize[0]/2;
        itemHeight=itemWidth*9/16;
    }

    @Override
    public int getViewTypeCount() {
        // The BaseAdapter contract needs every value from getItemViewType to lie between 0 and
        // getViewTypeCount()-1; the types bound here are 1 and 2.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default type 0 stays the result when the lookup throws, for example when
        // answers is null or position is out of range; only a stack trace is printed.
        int itemType= super.getItemViewType(position);
        try {
            itemType = answers.get(position).getViewType();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return itemType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if(answers==null)return 0;
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes answers is non-null and position is in range.
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type decides both the layout to inflate and the binder to run; ListView hands back
        // only recycled views of the same type, so the cached holder matches the layout.
        int viewType=getItemViewType(position);
        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            switch (viewType){
                case 1:
                    convertView=inflater.inflate(R.layout.course_question_detail_item_layout,null);
                    holder.avatar=(ImageView) convertView.findViewById(R.id.my_answer_item_img);
                    holder.name=(TextView)convertView.findViewById(R.id.my_answer_item_name);
                    holder.date=(TextView)convertView.findViewById(R.id.my_answer_item_date);
                    holder.content=(TextView)convertView.findViewById(R.id.my_answer_item_content);
                    holder.resourceLayout=(LinearLayout) convertView.findViewById(R.id.my_answer_item_res_layout);
                    holder.replyCount=(TextView)convertView.findViewById(R.id.my_answer_item_res_reply_num);
                    holder.agreeButton=(TextView)convertView.findViewById(R.id.my_answer_item_res_is_agree);
                    holder.parentLayout=(LinearLayout) convertView.findViewById(R.id.my_answer_item_parentId);
                    break;
                case 2:
                    convertView=inflater.inflate(R.layout.course_question_detail_list_item_layout,null);
                    holder.avatar=(ImageView) convertView.findViewById(R.id.my_answer_item_img);
                    holder.name=(TextView)convertView.findViewById(R.id.my_answer_item_name);
                    holder.date=(TextView)convertView.findViewById(R.id.my_answer_item_date);
                    holder.content=(TextView)convertView.findViewById(R.id.my_answer_item_content);
                    holder.resourceLayout=(LinearLayout) convertView.findViewById(R.id.my_answer_item_res_layout);
                    holder.replyCount=(TextView)convertView.findViewById(R.id.my_answer_item_res_reply_num);
                    holder.agreeButton=(TextView)convertView.findViewById(R.id.my_answer_item_res_is_agree);
                    holder.parentLayout=(LinearLayout) convertView.findViewById(R.id.my_answer_item_parentId);
                    // Only the type 2 layout provides approveButton, askCount and
                    // closelyAskLayout; in type 1 holders they stay null, and the type 1 binder
                    // never touches them.
                    holder.approveButton=(TextView)convertView.findViewById(R.id.my_answer_item_res_approve);
                    holder.askCount=(TextView)convertView.findViewById(R.id.ask_count_tv);
                    holder.closelyAskLayout=(LinearLayout)convertView.findViewById(R.id.closely_ask_ll);
                    break;
            }
            // The holder is stored as the view's tag so a recycled view skips the findViewById
            // lookups.
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // Binding runs on every call, for new and recycled views alike, so each field the binder
        // sets is overwritten with this row's data.
        bindItem(holder, viewType, answers.get(position));
        return convertView;
    }
    /**
     * Caches one row's views; which fields are filled depends on the layout inflated for the row's
     * type.
     */
    public class ViewHolder{
        public ImageView avatar=null;
        public TextView name=null;
        public TextView date=null;
        public TextView content=null;
        public LinearLayout resourceLayout=null;
        public TextView replyCount=null;
        public TextView agreeButton=null;
        public LinearLayout parentLayout=null;
        public TextView approveButton=null;
        public TextView askCount;

        public LinearLayout closelyAskLayout;
    }

    /**
     * Types other than 1 and 2 bind nothing.
     */
    public final void bindItem(ViewHolder holder, int viewType, QuestionDetailListBean item){

        switch (viewType){
            case 1:
                bindAnswerItem(holder, viewType, item);
                break;
            case 2:
                bindAgreeItem(holder, viewType, item);
                break;
        }
    }
    /**
     * Sets up a read-only, zoomable, three-column image grid with a stack transition and a back
     * button, taking its drawables and bar colour from the app resources.
     */
    public final void configureImageParams(ViewParams params){
        ArrayList<ViewParams.TransitionEffect> list=new ArrayList<ViewParams.TransitionEffect>();
        list.add(ViewParams.TransitionEffect.Stack);
        params.setTransitionEffects(list);
        params.setShownStyle(ViewParams.ShownStyle.ViewOnly);
        params.setDeletable(false);
        params.setZoomable(true);
        params.setShowBackButton(true);
        params.setColumnCount(3);
        params.setLoadingDrawable(context.getResources().getDrawable(R.drawable.image_view_loading_default));
        params.setBackDrawable(context.getResources().getDrawable(R.drawable.btn_back_while_bg));
        params.setBarColor(context.getResources().getColor(R.color.image_picker_tarb_color));
    }
    /**
     * Resource type codes: 0 text, 1 images, 2 video, 3 audio. Code 0 clears the resource views;
     * unknown codes touch no resource views and bind nothing at all.
     */
    public final void bindAnswerResource(ViewHolder holder, MyAnswerInfoBean item){
        int resType=item.getResourceType();
        switch (resType){
            case 0://text
                holder.resourceLayout.removeAllViews();
                bindAnswer(holder, item);
                break;
            case 1://text+img
                bindAnswer(holder, item);
                bindResource(holder, item);
                break;
            case 2://text+video
                bindAnswer(holder, item);
                bindVideo(holder, item);
                break;
            case 3://text+audio
                bindAnswer(holder, item);
                bindVoice(holder, item);
                break;
        }
    }
    /**
     * Uses the same dispatch as bindAnswerResource, but the text part goes through bindAgreeAnswer
     * for the type 2 layout; code 0 clears the resource layout so a recycled row drops an earlier
     * row's media.
     */
    public final void bindAgreeResource(ViewHolder holder, MyAnswerInfoBean item){
        int resType=item.getResourceType();
        switch (resType){
            case 0://text
                holder.resourceLayout.removeAllViews();
                bindAgreeAnswer(holder, item);
                break;
            case 1://text+img
                bindAgreeAnswer(holder, item);
                bindResource(holder, item);
                break;
            case 2://text+video
                bindAgreeAnswer(holder, item);
                bindVideo(holder, item);
                break;
            case 3://text+audio
                bindAgreeAnswer(holder, item);
                bindVoice(holder, item);
                break;
        }
    }

    /**
     * Stamps the row's view type on the answer bean before binding; a row without answer info is
     * not rebound.
     */
    public final void bindAnswerItem(ViewHolder holder,int viewType, QuestionDetailListBean item){
        if(item.getAnswerInfo()!=null){
            MyAnswerInfoBean answer=item.getAnswerInfo();
            answer.setViewType(viewType);
            bindAnswerResource(holder, answer);
        }
    }
    public final void bindAgreeItem(ViewHolder holder,int viewType, QuestionDetailListBean item){
        if(item.getAnswerInfo()!=null){
            MyAnswerInfoBean answer=item.getAnswerInfo();
            answer.setViewType(viewType);
            bindAgreeResource(holder, answer);
        }
    }
    /**
     * Fills a type 1 row. The click listener is replaced on each bind so it captures this row's
     * answer, not one bound earlier to the same recycled view.
     */
    public final void bindAnswer(ViewHolder holder, final MyAnswerInfoBean answer){
        if(answer.getUser()!=null){
            holder.name.setText(answer.getUser().getName());
            ImageLoader.getInstance().displayImage(answer.getUser().getLogo(), holder.avatar, displayOptions);
        }else{
            holder.name.setText("");
            // A null URI lets ImageLoader show the empty-URI image from displayOptions, if one is
            // set, instead of leaving the previous row's avatar.
            ImageLoader.getInstance().displayImage(null, holder.avatar, displayOptions);
        }
        holder.date.setText(answer.getFormat_ctime());
        holder.content.setText(answer.getContent());
        // Appends a fixed Chinese suffix to the answer count.
        holder.replyCount.setText(answer.getAnswer_nr()+"人回答");
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(answer);
                }

            }
        });
    }

    public final void bindAgreeAnswer(ViewHolder holder, final MyAnswerInfoBean answer){
        if(answer.getUser()!=null){
            holder.name.setText(answer.getUser().getName());
            ImageLoader.getInstance().displayImage(answer.getUser().getLogo(), holder.avatar, displayOptions);
        }else{
            holder.name.setText("");
            ImageLoader.getInstance().displayImage(null, holder.avatar, displayOptions);
        }

        holder.askCount.setText(answer.getClosely_question_nr()+"");
        holder.date.setText(answer.getFormat_ctime());
        holder.content.setText(answer.getContent());
        holder.replyCount.setText(answer.getAgree_nr()+"人觉得很赞");
        // The getAcception check further down overwrites this label, so the final accept text
        // follows getAcception, not getStatus.
        if(answer.getStatus()==1){
            holder.agreeButton.setText("已采纳");
        }else {
            holder.agreeButton.setText("未采纳");
        }
        // The accept button and follow-up ask area are visible only when getIsSelf() is 1;
        // otherwise both are GONE, so their click handlers cannot fire.
        if(answer.getIsSelf()==1){
            holder.agreeButton.setVisibility(View.VISIBLE);
            holder.closelyAskLayout.setVisibility(View.VISIBLE);
        }else {
            holder.agreeButton.setVisibility(View.GONE);
            holder.closelyAskLayout.setVisibility(View.GONE);
        }

        // A non-zero acception shows the accepted label and icon; both branches keep the button
        // enabled, so it stays clickable either way.
        if(answer.getAcception()!=0){
            holder.agreeButton.setText("已采纳");
            holder.agreeButton.setEnabled(true);
            holder.agreeButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.cainal),null,null,null);
        }else {
            holder.agreeButton.setText("采纳");
            holder.agreeButton.setEnabled(true);
            holder.agreeButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.caina),null,null,null);

        }
        // An is_agree of 0 shows the like label and icon, and any other value shows the
        // cancel-like variant; onApprove is called in both cases, leaving the toggle to the
        // listener.
        if(answer.getIs_agree()==0){
            holder.approveButton.setText("赞");
            holder.approveButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.zan),null,null,null);
        }else {
            holder.approveButton.setText("取消赞");
            holder.approveButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.zana),null,null,null);
        }
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(answer);
                }
            }
        });
        holder.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the last notifyDataSetChanged found an accepted answer, a press goes
                // straight to onAgree; otherwise the user must first confirm in showAcceptDialog.
                if(MyAnswerAdapter2.this.hasAcceptedAnswer){
                    if(listener!=null){
                        listener.onAgree(answer);
                    }
                }else {
                    showAcceptDialog(answer);
                }
            }
        });
        holder.approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onApprove(answer);
                }
            }
        });
        holder.closelyAskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onInquiry(answer);
                }
            }
        });
    }

    /**
     * Builds a new ImagePickerView in the given layout on each call, set to view only, with the
     * no-op pickerCallback and an add handler that does nothing.
     */
    public final void bindImages(LinearLayout parent, ArrayList<ItemModel> images, MyAnswerInfoBean data){
        ViewParams supImageParams=new ViewParams(context.getResources().getDisplayMetrics());
        configureImageParams(supImageParams);
        ImagePickerView imagePickerView =new ImagePickerView(parent,supImageParams,pickerCallback,null,new ImagePickerView.OnAddClickListener() {
            @Override
            public void onAddClick() {
            }
        });
        imagePickerView.setFragmentManager(fragmentManager);
        imagePickerView.setItems(images);
        imagePickerView.setColor(context.getResources().getColor(R.color.while_text_color));
    }

    public final void bindResource(ViewHolder holder, MyAnswerInfoBean item){
        bindImageList(holder, item);
    }
    public final void bindImageList(ViewHolder holder, MyAnswerInfoBean item){
        // The layout is cleared first so a recycled row never keeps an earlier row's images, even
        // when this answer has none and the method returns early.
        holder.resourceLayout.removeAllViews();
        ArrayList<ItemModel> pickerData= new ArrayList<ItemModel>();
        List<String> items= new ArrayList<String>();
        if(item.getResource()!=null) {
            // Original images are preferred whenever that list is non-empty; otherwise the plain
            // image list is used. Example: an empty origi_image and an image list of ["a","b"]
            // give two ItemModels with paths "a" and "b".
            if(item.getResource().getOrigi_image()!=null&&item.getResource().getOrigi_image().size()>0){
                items=item.getResource().getOrigi_image();
            }else {
                items=item.getResource().getImage();
            }
        }
        if(items==null||items.isEmpty())return;
        int count=items.size();
        for(int i=0;i<count;i++){
            String path=items.get(i);
            ItemModel model=new ItemModel();
            model.mPath=path;
            pickerData.add(model);
        }
        bindImages(holder.resourceLayout, pickerData, item);
    }

    /**
     * Shows a voice tile with a fixed cover that plays the first audio entry when tapped; without
     * audio the tile is inflated but never added, so the layout stays empty.
     */
    public final void bindVoice(ViewHolder holder, MyAnswerInfoBean item){
        holder.resourceLayout.removeAllViews();
        View convertView= inflater.inflate(R.layout.voice_item_layout,null);
        ImageView img=(ImageView)convertView.findViewById(R.id.video_item_layout_img);
        img.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_cover));
        if(item.getResource()!=null&&item.getResource().getAudio()!=null&&!item.getResource().getAudio().isEmpty()){
            final VideoAudioResourceBean audioRes=item.getResource().getAudio().get(0);
            holder.resourceLayout.addView(convertView);
            // The cast requires the adapter's context to be an Activity; any other Context throws
            // ClassCastException here.
            img.setOnClickListener(new VoicePlayer2(audioRes.getUrl(),img,(Activity)context));
        }
    }

    public final void bindVideo(ViewHolder holder, MyAnswerInfoBean item){
        holder.resourceLayout.removeAllViews();
        View i_convertView= inflater.inflate(R.layout.video_item_layout,null);
        ImageView img=(ImageView)i_convertView.findViewById(R.id.video_item_layout_img);
        View parent=(LinearLayout) i_convertView.findViewById(R.id.vieo_item_layout_reslayout);
        // The tile's container is sized to itemWidth by itemHeight before the video check below.
        parent.getLayoutParams().width=itemWidth;
        parent.getLayoutParams().height=itemHeight;
        // A resource without a video leaves the tile out; only the first video is shown.
        if (item.getResource() == null || item.getResource().getVideo() == null || item.getResource().getVideo().isEmpty()) {
            return;
        }
        final VideoAudioResourceBean video=item.getResource().getVideo().get(0);
        // The video's face image serves as the cover, and a tap opens the video's URL with a fixed
        // title.
        ImageLoader.getInstance().displayImage(video.getFace(), img, displayOptions);
        holder.resourceLayout.addView(i_convertView);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceHelper.showVideoUrl((Activity) MyAnswerAdapter2.this.context, video.getUrl(), "视频内容");
            }
        });

    }

    /**
     * Shows a confirm/cancel dialog; only confirm calls onAgree, and cancel does nothing.
     */
    public final void showAcceptDialog(final MyAnswerInfoBean answer){//采纳弹框
        new MessageDialog(context, "您确定要采纳此回答？", "确定", "取消", new MessageDialog.ButtonCallback() {
            @Override
            public void onConfirm() {
                if(listener!=null){
                    listener.onAgree(answer);
                }
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }


    /**
     * Receives row actions; each handler in the adapter checks listener for null first, so with a
     * null listener taps do nothing.
     */
    public interface AnswerActionListener{
        public void onAgree(MyAnswerInfoBean answer);
        public void onApprove(MyAnswerInfoBean answer);//zan and cancle
        public void onItemClick(MyAnswerInfoBean answer);
        public void onInquiry(MyAnswerInfoBean answer);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Recomputed from scratch: the flag is true if any type 2 row with answer info has a
        // non-zero acception or a status of 1. Example: rows of types 1, 2, 2 where only the last
        // has status 1 give true, and a list of only type 1 rows gives false.
        this.hasAcceptedAnswer = false;
        if (answers == null) return;
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getViewType() == 2 && answers.get(i).getAnswerInfo() != null) {
                int status = answers.get(i).getAnswerInfo().getStatus();
                if (answers.get(i).getAnswerInfo().getAcception() != 0 || status == 1) {//已采纳回答
                    this.hasAcceptedAnswer = true;
                }
            }
        }
    }
}
