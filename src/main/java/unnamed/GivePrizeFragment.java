/*
 * Screen for giving or deducting a growth value against an evaluation indicator, aimed at a single
 * user, a class or a group. Indicators arrive from TeachApi in one of two ways: a class call that
 * delivers the positive and reverse lists together, or two chained staged calls driven by
 * loadStage. Either way ends in refreshPrizeState, which rebuilds prizeItems for the active
 * selectedFlag. Picking a grid item opens the value panel, and the item's maximum decides whether
 * a rating bar or a seek bar writes prizeValue. doSubmit uploads pending media one item per pass,
 * re-entering itself after each upload, then posts the prize and reports the signed value to the
 * host activity.
 */
package unnamed;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.bean.ApiResourceBean;
import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.view.BaseRatingBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachGivePrizeActivity;
import com.prilemex.teach.bean.TeachIndicatorsBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发放成长雨滴
 */
public class GivePrizeFragment extends BaseFragment2 implements View.OnClickListener, TeachApi.PrizeInfoCallback, TeachApi.IndicatorCallback, TeachGivePrizeActivity.SwitchCallback {
    /**
     * Used as the anchor view when the audio recorder is started.
     */
    public View rootView;
    public GridView prizeGrid;//成长雨滴的gridView视图
    public GrowthPrizeAdapter prizeAdapter;
    /**
     * The adapter holds this exact list instance, so it is cleared and refilled rather than
     * reassigned. Each item's flag is 0 for a positive indicator and 1 for a reverse one. An item
     * whose id is 0 is treated by the grid click handler as the add-evaluation entry.
     */
    public List<BaseLongIdNameListItemBean> prizeItems;//成长雨滴的总数据源

    /**
     * Replaced wholesale by the two-list callback. In the staged path it only receives type 0
     * beans, and only while it is still empty.
     */
    public List<TeachIndicatorsBean>  normalIndicators = new ArrayList<>();//正向评价指标
    public List<TeachIndicatorsBean> reverseIndicators = new ArrayList<>();//反向评价指标

    public TextView positiveFlagText, negativeFlagText, positiveNameText, negativeNameText;//积极消极评价指标
    public LinearLayout positiveLayout, negativeLayout;//积极消极评价指标布局
    public LinearLayout setValueLayout, setValueViewLayout;//设置成长值的布局和操作视图布局
    public TextView prizeNameText;//成长雨滴的文字名称
    public TextView prizeValueText;//成长雨滴的雨滴值数字
    public BaseRatingBar growthRatingBar;//成长雨滴数值小于等于10的时候，采用ratingBar展示
    public SeekBar growthSeekBar;//成长雨滴数字大于10时，采用seekBar展示
    public LinearLayout reasonContainer;//评语布局
    public LinearLayout resourceContainer;//资源布局

    public EditText reasonEdit;//评语编辑栏
    public LinearLayout submitLayout;//提交
    public NoScrollGridView imageGrid;//资源展示 9宫格
    public UploadResourceAdapter resourceAdapter; //资源展示适配器
    public RelativeLayout videoContainer, audioContainer;//视频播放栏、音频播放栏
    public ImageView videoCoverImage, videoDeleteIcon, audioCoverImage, audioDeleteIcon, addImageIcon, addVideoIcon, addAudioIcon;//视频封面、视频删除、音频封面、音频删除 增加图片、视频、音频的操作icon
    public TextView audioTimeText;//音频时长
    public PictureUploader imagePicker; //图片选择器
    public PicturePreviewHelper imagePreviewer;  //大图预览
    public PhotoPicker videoPicker; //视频选择器
    public AudioRecordHelper audioRecorder; //音频录制器
    public ResourceUploader uploader; //视频、图片、音频上传器

    /**
     * 0 shows positive indicators and a "+" prefix. Any other value shows reverse indicators, a
     * "-" prefix, and negates the value reported after a successful submit.
     */
    public long selectedFlag = 0;//被选中的eval_flag
    public long selectedId = 0;//被选中的eval_id
    public String selectedName = "";//被选中的eval_name
    /**
     * Read from the arguments. domain 0 together with a class id selects the class indicator
     * request. type 0 sends targetId as a user id, type 6 sends it as a class id, and type 2 with
     * domain 0 marks a weekly class prize.
     */
    public int domain = 0;
    public int type = 0;
    public long targetId = 0;
    public String targetName = "";
    public long classId = 0;
    public int isClassWeek = 0;//是否是周成长雨滴
    public long classWeekId = 0;//周成长雨滴的id
    public int onlyGrowthValue = 0;// 0 可填写评语和资源；非0 只设置指标分
    public long groupId = 0; //小组编号
    /**
     * Absolute growth value of the chosen indicator. It caps the seek bar and selects the rating
     * bar when it is 10 or less. The initial 5 only sizes the seek bar before any indicator is
     * picked.
     */
    public long maxValue = 5;//用于设置本次指标的最大值

    /**
     * Always held unsigned, from 0 up to maxValue. The sign comes from selectedFlag, and only when
     * the value is displayed or reported on success.
     */
    public long prizeValue = 0;//给予值或者扣除值
    public String reason = "";//评价

    /**
     * Stage 0 requests and collects type 0 indicators, then switches to 1 so that the chained
     * request collects type 1 indicators.
     */
    public long loadStage = 0;//0 加载正向指标 1加载负向指标

    /**
     * Media kinds exclude each other. Images can be added to an existing image set up to 9 in
     * total, while a video or an audio clip can only be added when the mode is 0.
     */
    public int mediaMode = 0;//0 无资源 1 图片 2 视频 3 音频
    /**
     * Backs the image grid adapter, the video view and the audio view. For video and audio only
     * element 0 is read.
     */
    public List<UploadResource> uploadResources;// 资源
    public ProgressHUD loadingHud;//提交显示的进度对话框
    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_give_prize_layout;
    }

    /**
     * Depends on classId and domain, which initView takes from the arguments. With a class id and
     * domain 0, a single class request answers through the two-list callback. Otherwise loadStage
     * is reset to 0, so the staged callback handles positive indicators first.
     */
    @Override
    public void initData() {
        if (classId > 0 && domain == 0) {
            TeachApi.getClassIndicators(getActivity(), true, UserSession.getInstance().getToken(), classId, this);
        } else {
            loadStage = 0;
            TeachApi.getIndicators(getActivity(),true,UserSession.getInstance().getToken(),0,0,loadStage,this);
        }
    }

    @Override
    public void initView(View view) {
        // Without arguments every target field keeps its zero default. Submission then goes to
        // givePrizeToUsers with "0" as the user id string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            domain = bundle.getInt("domain", 0);
            type = bundle.getInt("type", 0);
            targetId = bundle.getLong("id", 0);
            targetName = bundle.getString("name", "");
            classId = bundle.getLong("class_id", 0);
            classWeekId = bundle.getLong("class_week_id", 0);
            // Either a class week id, or domain 0 combined with type 2, sets isClassWeek. That
            // flag is passed only to givePrizeToClass.
            if (classWeekId > 0 || (domain == 0 && type == 2)) {
                isClassWeek = 1;
            }
            onlyGrowthValue = bundle.getInt("only_growth_value", 0);
            groupId = bundle.getLong("group_id", 0);
        }

        rootView = view.findViewById(R.id.tacch_fragment_give_prize_rootview);
        prizeGrid = (GridView) view.findViewById(R.id.gv_prize_list);
        positiveFlagText = (TextView) view.findViewById(R.id.tv_positive_flag);
        positiveNameText = (TextView) view.findViewById(R.id.tv_positive_name);
        negativeFlagText = (TextView) view.findViewById(R.id.tv_negative_flag);
        negativeNameText = (TextView) view.findViewById(R.id.tv_negative_name);
        // Only the marker for the active side is shown, and refreshPrizeState switches which one
        // that is.
        negativeFlagText.setVisibility(View.INVISIBLE);
        positiveLayout = (LinearLayout) view.findViewById(R.id.ll_positive);
        negativeLayout = (LinearLayout) view.findViewById(R.id.ll_negative);

        setValueLayout = (LinearLayout) view.findViewById(R.id.ll_set_value);
        setValueViewLayout = (LinearLayout) view.findViewById(R.id.ll_set_value_view);
        submitLayout = (LinearLayout) view.findViewById(R.id.ll_submit);
        prizeNameText = (TextView) view.findViewById(R.id.tv_prize_name);
        prizeValueText = (TextView) view.findViewById(R.id.tv_prize_value);
        growthRatingBar = (BaseRatingBar) view.findViewById(R.id.brb_growth_value);
        growthSeekBar = (SeekBar) view.findViewById(R.id.sb_growth_value);
        reasonContainer = (LinearLayout) view.findViewById(R.id.ll_reason_container);
        resourceContainer = (LinearLayout) view.findViewById(R.id.ll_resource_container);
        reasonEdit = (EditText) view.findViewById(R.id.et_reason);
        resourceContainer = (LinearLayout) view.findViewById(R.id.ll_resource_container);
        imageGrid = (NoScrollGridView) view.findViewById(R.id.nsgv_image);
        videoContainer = (RelativeLayout) view.findViewById(R.id.rl_video_container);
        videoCoverImage = (ImageView) view.findViewById(R.id.iv_video_cover);
        videoDeleteIcon = (ImageView) view.findViewById(R.id.iv_video_del);
        audioContainer = (RelativeLayout) view.findViewById(R.id.rl_audio_container);
        audioCoverImage = (ImageView) view.findViewById(R.id.iv_audio_cover);
        audioDeleteIcon = (ImageView) view.findViewById(R.id.iv_audio_del);
        audioTimeText = (TextView) view.findViewById(R.id.tv_audio_time);
        addImageIcon = (ImageView) view.findViewById(R.id.iv_add_image);
        addVideoIcon = (ImageView) view.findViewById(R.id.iv_add_video);
        addAudioIcon = (ImageView) view.findViewById(R.id.iv_add_audio);

        // The panel starts hidden. While it is visible the grid ignores item clicks, so another
        // indicator can only be picked after refreshPrizeState hides it again.
        setValueLayout.setVisibility(View.GONE);
        prizeGrid.setVisibility(View.VISIBLE);
        prizeValueText.setText("");

        growthRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                // The rating is truncated to a whole number: 3.5 becomes 3 and shows "+3" for a
                // positive indicator or "-3" for a reverse one. Zero is shown without a sign.
                prizeValue = (long) rating;
                if (prizeValue == 0) {
                    prizeValueText.setText("" + prizeValue);
                } else if (selectedFlag == 0) {
                    prizeValueText.setText("+" + prizeValue);
                } else {
                    prizeValueText.setText("-" + prizeValue);
                }
            }
        });
        // Holds the default range of 5 until an indicator pick resets the maximum.
        growthSeekBar.setMax((int) maxValue);
        growthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same display rule as the rating bar. For example, progress 12 on a reverse
                // indicator shows "-12".
                prizeValue = progress;
                if (prizeValue == 0) {
                    prizeValueText.setText("" + prizeValue);
                } else if (selectedFlag == 0) {
                    prizeValueText.setText("+" + prizeValue);
                } else {
                    prizeValueText.setText("-" + prizeValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        positiveLayout.setOnClickListener(this);
        negativeLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);

        prizeItems = new ArrayList<>();
        prizeAdapter = new GrowthPrizeAdapter(getActivity(), prizeItems);
        prizeGrid.setAdapter(prizeAdapter);
        prizeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Blocks a second selection while the value panel is open.
                if (setValueLayout.getVisibility() == View.VISIBLE) return;
                // The id 0 entry opens the indicator management screen instead of selecting a
                // value.
                if (prizeItems.get(i).getId() == 0) {//添加评价
                    ActivityNavigator2.openGrowthPrizeManage(getActivity());
                } else {//选择评价
                    setValueLayout.setVisibility(View.VISIBLE);
                    // The reason field appears only when onlyGrowthValue is 0, and it is cleared
                    // for every new pick.
                    if (onlyGrowthValue == 0) {//可填写评语
                        reasonContainer.setVisibility(View.VISIBLE);
                        reasonEdit.setText("");
                    } else {
                        reasonContainer.setVisibility(View.GONE);
                    }

                    selectedId = prizeItems.get(i).getId();
                    selectedName = prizeItems.get(i).getName();
                    prizeNameText.setText(selectedName);//设置指标的文字
                    // The value resets to 0 on each pick, so submitting without moving a bar stops
                    // at the zero check in doSubmit.
                    prizeValue = 0;
                    prizeValueText.setText("" + prizeValue);

                    // Negative stored values still give a positive range: a value of -15 becomes
                    // 15 and selects the seek bar.
                    maxValue = Math.abs(prizeItems.get(i).getValue());//取最大值;
                    // Both bars are zeroed so that no value carries over from the previously
                    // picked indicator.
                    growthRatingBar.setStar(0);//ratingBar星星设置为0;
                    growthSeekBar.setProgress(0);//seekBar设置为0;
                    growthSeekBar.setMax((int) maxValue);//设置最大值

                    // The logo loads asynchronously. When it arrives it is scaled to a square of
                    // TEACHING_ICON_SIZE dp, converted to pixels, and set as the seek bar thumb.
                    // Without a logo the previous thumb stays in place.
                    if (!TextUtils.isEmpty(prizeItems.get(i).getTagLogo())) {
                        Glide.with(getActivity()).asBitmap().load(prizeItems.get(i).getTagLogo()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Resources res = getActivity().getResources();
                                growthSeekBar.setThumb(new BitmapDrawable(res, Bitmap.createScaledBitmap(resource, DensityUtil.dip2px(getActivity(), AppConstants.TEACHING_ICON_SIZE), DensityUtil.dip2px(getActivity(), AppConstants.TEACHING_ICON_SIZE), true)));
                            }
                        });

                    }

                    // Boundary example: a maximum of 10 uses the rating bar with star padding
                    // chosen by count, while 11 uses the seek bar. When the rating bar is used,
                    // the host activity is asked to show its switch menu with the maximum and the
                    // logo.
                    if (maxValue <= 10) {//当成长雨滴小于等于10时，采用ratingBar展示
                        growthRatingBar.setVisibility(View.VISIBLE);
                        growthRatingBar.setStarPadding(RoleFlags.getStarPadding((int) maxValue));
                        // The star images are built from the item's two tag logos, with maxValue
                        // as the star count.
                        growthRatingBar.setStarsDrawable(getActivity(), prizeItems.get(i).getTagLogo(), null, prizeItems.get(i).getTagLogo2(), (int) maxValue);
                        growthSeekBar.setVisibility(View.GONE);

                        if(getActivity() instanceof TeachGivePrizeActivity){
                            ((TeachGivePrizeActivity) getActivity()).showSwitchMenu(maxValue, prizeItems.get(i).getTagLogo());
                        }

                    } else {//当成长雨滴大于10时，采用seekBar展示
                        // The seek bar case hides the host's switch menu, so only the rating-bar
                        // case offers switching.
                        growthRatingBar.setVisibility(View.GONE);
                        growthSeekBar.setVisibility(View.VISIBLE);
                        if(getActivity() instanceof TeachGivePrizeActivity){
                            ((TeachGivePrizeActivity) getActivity()).unshowSwitchMenu();
                        }
                    }
                }
            }
        });
        //空视图
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        ((ViewGroup) prizeGrid.getParent()).addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The inflated empty view is added to the grid's parent and is shown whenever prizeItems
        // is empty.
        prizeGrid.setEmptyView(emptyView);

        mediaMode = 0;
        uploadResources = new ArrayList<>();
        videoCoverImage.setOnClickListener(this);
        videoDeleteIcon.setOnClickListener(this);
        audioDeleteIcon.setOnClickListener(this);
        addImageIcon.setOnClickListener(this);
        addVideoIcon.setOnClickListener(this);
        addAudioIcon.setOnClickListener(this);
        imagePicker = new PictureUploader();
        imagePreviewer = new PicturePreviewHelper();
        videoPicker = new PhotoPicker(getActivity());
        audioRecorder = new AudioRecordHelper(getActivity(), new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(final String path, final int time) {
                UploadResource addItem = new UploadResource();
                // Upload type codes are "1" for image, "2" for video and "3" for audio, and
                // doSubmit branches on these codes. The recorded duration is stored in seconds and
                // shown with the "秒" suffix.
                addItem.setUploadType("3");
                addItem.setUploadTime("" + time);
                addItem.setUrl(path);
                uploadResources.add(addItem);

                mediaMode = 3;
                refreshMediaViews();

            }
        });
        uploader = new ResourceUploader();
        //资源展示
        resourceAdapter = new UploadResourceAdapter(getActivity(), uploadResources, true, new UploadResourceAdapter.OnResourceActionListener() {
            @Override
            public void onDeleteClick(int position) {
                // Deleting the last image returns the mode to 0, which makes video and audio
                // available again.
                uploadResources.remove(position);
                resourceAdapter.notifyDataSetChanged();
                if (uploadResources.size() == 0) {
                    mediaMode = 0;
                    refreshMediaViews();
                }
            }
            @Override
            public void onCoverClick(int i) {
                // The preview receives every resource URL and opens at the tapped position.
                List<String> photourl = new ArrayList();
                for (UploadResource resource: uploadResources) {
                    photourl.add(resource.getUrl());
                }
                imagePreviewer.preview(getActivity(), photourl.toArray(new String[uploadResources.size()]), i);
            }
        });
        imageGrid.setAdapter(resourceAdapter);
        // With an empty list this hides all media views and shows every add icon in its enabled
        // state.
        refreshMediaViews();
    }

    //重新加载积极的指标
    public final void loadNormalItems() {
        // Each bean becomes a grid item with flag 0 and uses the evaluate logo. A missing teaching
        // info gives empty logo strings, so no thumb or star image is loaded for that item.
        prizeItems.clear();
        for (TeachIndicatorsBean bean : normalIndicators) {
            BaseLongIdNameListItemBean item = new BaseLongIdNameListItemBean();
            item.setId(bean.getId());
            item.setName(bean.getTitle());
            item.setLogo(bean.getFace_url());
            item.setValue(bean.getGrowth_value());
            item.setFlag(0);
            if (bean.getTeaching_info() != null) {
                item.setTagLogo(bean.getTeaching_info().evaluate_url);
                item.setTagLogo2(bean.getTeaching_info().evaluate_gray_url);
            } else {
                item.setTagLogo("");
                item.setTagLogo2("");
            }

            prizeItems.add(item);
        }
        prizeAdapter.notifyDataSetChanged();
    }

    //重新加载消极的指标
    public final void loadValueItems() {
        // Mirrors loadNormalItems for reverse indicators, but uses flag 1 and the bad-evaluation
        // logo.
        prizeItems.clear();
        for (TeachIndicatorsBean bean : reverseIndicators) {
            BaseLongIdNameListItemBean item = new BaseLongIdNameListItemBean();
            item.setId(bean.getId());
            item.setName(bean.getTitle());
            item.setLogo(bean.getFace_url());
            item.setValue(bean.getGrowth_value());
            item.setFlag(1);

            if (bean.getTeaching_info() != null) {
                item.setTagLogo(bean.getTeaching_info().evaluate_bad_url);
                item.setTagLogo2(bean.getTeaching_info().evaluate_gray_url);
            } else {
                item.setTagLogo("");
                item.setTagLogo2("");
            }
            prizeItems.add(item);
        }
        prizeAdapter.notifyDataSetChanged();
    }

    /**
     * Resets everything tied to the current pick: it shows the active side marker, hides the value
     * panel, zeroes the value and both bars, discards any attached media, and reloads the grid for
     * selectedFlag.
     */
    public final void refreshPrizeState(){
        positiveFlagText.setVisibility(View.INVISIBLE);
        negativeFlagText.setVisibility(View.INVISIBLE);

        if (selectedFlag == 0) {
            positiveFlagText.setVisibility(View.VISIBLE);
        } else {
            negativeFlagText.setVisibility(View.VISIBLE);
        }

        setValueLayout.setVisibility(View.GONE);
        prizeValueText.setText("");
        prizeValue = 0;
        prizeValueText.setText("0");
        growthRatingBar.setStar(0);
        growthSeekBar.setProgress(0);
        // Switching sides drops the attached media, and the mode returns to 0.
        if(mediaMode > 0 && uploadResources.size() > 0){
            uploadResources.clear();
            resourceAdapter.notifyDataSetChanged();
            mediaMode = 0;
            refreshMediaViews();
        }

        if (selectedFlag == 0) {//积极
            loadNormalItems();
        } else {//消极
            loadValueItems();
        }
    }

    /**
     * Class path: null lists become empty ones, and both lists are replaced before the grid is
     * rebuilt.
     */
    @Override
    public void onIndicatorsLoaded(List<TeachIndicatorsBean> positives, List<TeachIndicatorsBean> reverses) {
        if (positives == null) {
            normalIndicators = new ArrayList<>();
        } else {
            normalIndicators = positives;
        }

        if (reverses == null) {
            reverseIndicators = new ArrayList<>();
        } else {
            reverseIndicators = reverses;
        }

        refreshPrizeState();
    }

    /**
     * Staged path. It handles both stages, and the same callback instance is passed to the chained
     * request.
     */
    @Override
    public void onIndicatorsLoaded(List<TeachIndicatorsBean> indicatorsBeans) {
        if(loadStage == 0){
            if (normalIndicators == null) {
                normalIndicators = new ArrayList<>();
            }
            if(indicatorsBeans != null) {
                // Beans are appended only while the list is empty, so a repeated response does not
                // duplicate entries. The type filter keeps only type 0 here and only type 1 in the
                // reverse branch.
                if (normalIndicators.size() == 0) {
                    for (TeachIndicatorsBean indicatorsBean : indicatorsBeans) {
                        if (indicatorsBean.getType() == 0) {
                            normalIndicators.add(indicatorsBean);
                        }
                    }
                }
            }
            // Chains the reverse request. The refreshPrizeState call below already shows the
            // positive grid before the reverse indicators arrive.
            loadStage = 1;
            TeachApi.getIndicators(getActivity(),true,UserSession.getInstance().getToken(),0,0,loadStage,this);
        }else {
            if (reverseIndicators == null) {
                reverseIndicators = new ArrayList<>();
            }
            if(indicatorsBeans != null) {
                if (reverseIndicators.size() == 0) {
                    for (TeachIndicatorsBean indicatorsBean : indicatorsBeans) {
                        if (indicatorsBean.getType() == 1) {
                            reverseIndicators.add(indicatorsBean);
                        }
                    }
                }
            }
        }
        refreshPrizeState();

    }

    /**
     * SwitchCallback from the host activity. Disabled shows the rating bar and enabled shows the
     * seek bar. Neither method copies the current value between the two bars, so prizeValue keeps
     * whatever the last changed bar wrote.
     */
    @Override
    public void onSwitchDisabled() {
        growthRatingBar.setVisibility(View.VISIBLE);
        growthSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onSwitchEnabled() {
        growthRatingBar.setVisibility(View.GONE);
        growthSeekBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Either side button rebuilds the grid through refreshPrizeState and hides the host's
        // switch menu.
        int viewId = view.getId();
        if (viewId == R.id.ll_positive) {//点击积极雨滴
            selectedFlag = 0;
            refreshPrizeState();
            if(getActivity() instanceof TeachGivePrizeActivity){
                ((TeachGivePrizeActivity) getActivity()).unshowSwitchMenu();
            }
        } else if (viewId == R.id.ll_negative) {//点击消极雨滴
            selectedFlag = 1;
            refreshPrizeState();
            if(getActivity() instanceof TeachGivePrizeActivity){
                ((TeachGivePrizeActivity) getActivity()).unshowSwitchMenu();
            }
        }else if (viewId == R.id.ll_submit) {
            // The loading dialog stays up while uploads run. doSubmit dismisses it at the
            // zero-value check or in the prize request callbacks.
            showLoading();
            doSubmit();
        }else if (viewId == R.id.iv_add_image) {
            openImagePicker();//打开图片选择器
        }else if (viewId == R.id.iv_add_video) {
            openVideoPicker();//打开视频选择器
        } else if (viewId == R.id.iv_add_audio) {
            startAudioRecord();//开启录音
        } else if (viewId == R.id.iv_video_del) {
            // Video and audio hold a single item, so deleting clears the whole list and frees
            // every media kind again.
            uploadResources.clear();
            mediaMode = 0;
            refreshMediaViews();
        }else if (viewId == R.id.iv_audio_del) {
            uploadResources.clear();
            mediaMode = 0;
            refreshMediaViews();
        }else if (viewId == R.id.iv_video_cover){
            // Plays the first resource, which in video mode is the only one.
            ResourceHelper.showVideoUrl(getActivity(), uploadResources.get(0).getUrl(), "视频详情");
        }
    }
    /**
     * Every result is forwarded to both the image picker and the video picker, each with its own
     * listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(requestCode, resultCode, data, new PictureUploader.PickResultListener() {
            @Override
            public void onMultipleSelected(String[] paths) {
                // Paths from a multiple selection are stored exactly as returned, with no prefix
                // added.
                for(String path : paths){
                    UploadResource addItem = new UploadResource();
                    addItem.setUploadType("1");
                    addItem.setUrl(path);
                    addItem.setUploadFace(path);
                    uploadResources.add(addItem);
                }
                resourceAdapter.notifyDataSetChanged();
                mediaMode = 1;
                refreshMediaViews();//刷新资源布局
            }

            @Override
            public void onSingleSelected(String path) {
                if (!path.contains("file://") && !path.contains("http")) {
                    path = "file://" + path;

                }
                UploadResource addItem = new UploadResource();
                addItem.setUploadType("1");
                addItem.setUrl(path);
                addItem.setUploadFace(path);
                uploadResources.add(addItem);
                resourceAdapter.notifyDataSetChanged();
                mediaMode = 1;
                refreshMediaViews();//刷新资源布局
            }

            @Override
            public void onUploaded(List<UploadResouceBean> list) {

            }
        });
        videoPicker.onActivityResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String videoUrl, String coverUrl) {
                UploadResource addItem = new UploadResource();
                addItem.setUploadType("2");
                addItem.setUrl(videoUrl);
                addItem.setUploadFace("file://" + coverUrl);
                uploadResources.add(addItem);

                mediaMode = 2;
                refreshMediaViews();
            }
        });
    }

    //刷新图片、视频、音频视图
    public final void refreshMediaViews() {
        // First hides every media view and enables every add icon. Then it shows the view for the
        // current mode and dims the icons for kinds that cannot be added. In image mode the image
        // icon stays enabled because more images can be added.
        imageGrid.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        audioContainer.setVisibility(View.GONE);

        addImageIcon.setImageResource(R.drawable.base_icon_res_choose_pic_set);
        addVideoIcon.setImageResource(R.drawable.base_icon_res_choose_vid_set);
        addAudioIcon.setImageResource(R.drawable.base_icon_res_choose_voi_set);

        // Each branch also requires a non-empty list, so a nonzero mode with an empty list shows
        // no media view.
        if (mediaMode == 1 && uploadResources.size() > 0) {
            imageGrid.setVisibility(View.VISIBLE);
            addVideoIcon.setImageResource(R.drawable.base_icon_res_choose_vid_unset);
            addAudioIcon.setImageResource(R.drawable.base_icon_res_choose_voi_unset);
        } else if (mediaMode == 2 && uploadResources.size() > 0) {
            videoContainer.setVisibility(View.VISIBLE);

            addImageIcon.setImageResource(R.drawable.base_icon_res_choose_pic_unset);
            addVideoIcon.setImageResource(R.drawable.base_icon_res_choose_vid_unset);
            addAudioIcon.setImageResource(R.drawable.base_icon_res_choose_voi_unset);

            ImageLoader.getInstance().displayImage(uploadResources.get(0).getUploadFace(), videoCoverImage);

        } else if (mediaMode == 3 && uploadResources.size() > 0) {
            audioContainer.setVisibility(View.VISIBLE);

            addImageIcon.setImageResource(R.drawable.base_icon_res_choose_pic_unset);
            addVideoIcon.setImageResource(R.drawable.base_icon_res_choose_vid_unset);
            addAudioIcon.setImageResource(R.drawable.base_icon_res_choose_voi_unset);

            audioTimeText.setText(uploadResources.get(0).getUploadTime() + "秒");
            // A new player listener is attached on each refresh, bound to the first resource's
            // URL.
            audioCoverImage.setOnClickListener(new VoicePlayer2(uploadResources.get(0).getUrl(), audioCoverImage, getActivity(), 3));
        }

    }

    //打开图片选择器
    public final void openImagePicker() {
        // Only allowed when nothing or only images are attached. The picker limit is 9 minus the
        // count already attached; with 4 attached it allows 5.
        if (mediaMode == 0 || mediaMode == 1) {
            if (mediaMode == 1) {
                if (uploadResources.size() >= 9) {
                    showToast("最多不超过9张");
                    return;
                }
            }
            try {
                imagePicker.startPicker(getActivity(),9 - uploadResources.size(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //打开视频选择器
    public final void openVideoPicker() {
        // A video can only be picked when no media is attached.
        if (mediaMode == 0) {
            videoPicker.pickVideo();
        }
    }
    //开始录音
    public final void startAudioRecord() {
        // Recording only starts when no media is attached, because audio excludes images and
        // video.
        if (mediaMode == 0) {
            audioRecorder.startRecord(rootView);
        }
    }

    /**
     * Shows a short message against the fragment's activity.
     */
    public final void showToast(String content) {
        ToastUtil.show(getActivity(), content);
    }

    //提交成长雨滴
    public final void doSubmit() {
        // A zero value is rejected and the loading dialog is dismissed.
        if(prizeValue == 0){
            ToastUtil.show(getActivity(),"请设置雨滴值");
            dismissLoading();
            return;
        }
        // Uploads run one item per pass. The loop finds the first resource with isUpload 0, starts
        // its upload and returns. Each success callback marks that item uploaded, copies the
        // server fields and calls doSubmit again, which skips finished items. Three images
        // therefore take three passes before the prize request is sent.
        if (mediaMode > 0 && uploadResources.size() > 0) {
            for (int i = 0; i < uploadResources.size(); i++) {
                final int index = i;
                final UploadResource upload = uploadResources.get(i);
                if (upload.getIsUpload() == 0) {
                    if (upload.getUploadType().equals("1")) { //上传图片
                        // Images are compressed first. On success the compressed file path
                        // replaces the URL; on a compression error the image is uploaded from its
                        // original path.
                        ResourceHelper.compressImgFile(getActivity(), new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }
                            @Override
                            public void onSuccess(File file) {
                                upload.setUrl(file.getAbsolutePath());
                                uploader.uploadResourceWithLoading(getActivity(), UserSession.getInstance().getToken(), upload, false, new ResourceUploader.SingleUploadListener() {
                                    @Override
                                    public void onUploaded(UploadResource resource) {
                                        // index was captured when the upload started, so these
                                        // server fields are written into that same list entry.
                                        uploadResources.get(index).setIsUpload(1);
                                        uploadResources.get(index).setUploadMd(resource.getUploadMd());
                                        uploadResources.get(index).setUploadFace(resource.getUploadFace());
                                        uploadResources.get(index).setUploadTime(resource.getUploadTime());
                                        uploadResources.get(index).setUploadType(resource.getUploadType());
                                        uploadResources.get(index).setUploadId(resource.getUploadId());
                                        doSubmit();
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                uploader.uploadResourceWithLoading(getActivity(), UserSession.getInstance().getToken(), upload, false, new ResourceUploader.SingleUploadListener() {
                                    @Override
                                    public void onUploaded(UploadResource resource) {
                                        uploadResources.get(index).setIsUpload(1);
                                        uploadResources.get(index).setUploadMd(resource.getUploadMd());
                                        uploadResources.get(index).setUploadFace(resource.getUploadFace());
                                        uploadResources.get(index).setUploadTime(resource.getUploadTime());
                                        uploadResources.get(index).setUploadType(resource.getUploadType());
                                        uploadResources.get(index).setUploadId(resource.getUploadId());
                                        doSubmit();
                                    }
                                });
                            }
                        }, upload.getUrl());
                    } else if (upload.getUploadType().equals("2")) {
                        //上传视频
                        uploader.uploadResourceWithLoading(getActivity(), UserSession.getInstance().getToken(), upload, false, new ResourceUploader.SingleUploadListener() {
                            @Override
                            public void onUploaded(UploadResource resource) {
                                uploadResources.get(index).setIsUpload(1);
                                uploadResources.get(index).setUploadMd(resource.getUploadMd());
                                uploadResources.get(index).setUploadFace(resource.getUploadFace());
                                uploadResources.get(index).setUploadTime(resource.getUploadTime());
                                uploadResources.get(index).setUploadType(resource.getUploadType());
                                uploadResources.get(index).setUploadId(resource.getUploadId());
                                doSubmit();
                            }
                        });
                    } else {
                        //上传音频
                        uploader.uploadFileOfTypeWithLoading(getActivity(), UserSession.getInstance().getToken(), "audio", upload, false, new ResourceUploader.SingleUploadListener() {
                            @Override
                            public void onUploaded(UploadResource resource) {
                                uploadResources.get(index).setIsUpload(1);
                                uploadResources.get(index).setUploadMd(resource.getUploadMd());
                                uploadResources.get(index).setUploadFace(resource.getUploadFace());
                                uploadResources.get(index).setUploadTime(resource.getUploadTime());
                                uploadResources.get(index).setUploadType(resource.getUploadType());
                                uploadResources.get(index).setUploadId(resource.getUploadId());
                                doSubmit();
                            }
                        });
                    }
                    // Stops this pass after starting one upload; the upload callback resumes the
                    // submit.
                    return;
                }
            }
        }

        // The reason and the resource JSON are collected only when onlyGrowthValue is 0; otherwise
        // both are sent as empty strings.
        reason = "";
        String resourceJson = "";
        if (onlyGrowthValue == 0) {
            reason = reasonEdit.getText().toString();

            List<ApiResourceBean> resources = new ArrayList<>();
            if (mediaMode > 0 && uploadResources.size() > 0) {
                for (UploadResource resource : uploadResources) {
                    ApiResourceBean apiResourceBean = new ApiResourceBean();
                    // The upload id must parse as a long. Every entry carries mediaMode (1, 2 or
                    // 3) as its type, because all attached media share one kind.
                    apiResourceBean.setResource_id(Long.parseLong(resource.getUploadId()));
                    apiResourceBean.setMd(resource.getUploadMd());
                    apiResourceBean.setType(mediaMode);
                    resources.add(apiResourceBean);
                }
                resourceJson = new Gson().toJson(resources);
            }
        }

        // A class id makes the class itself the target, with target type 2.
        long target_type = 0;
        long target_id = 0;
        if (classId > 0) {
            target_type = 2;//班级类型
            target_id = classId;
        }
        String givePrizeUserIds = "";
        String givePrizeClassIds = "";
        // Any type other than 0 or 6 leaves both id strings empty.
        if (type == 0) {
            givePrizeUserIds = targetId + "";
        } else if (type == 6) {
            givePrizeClassIds = targetId + "";
        }


        // groupId only chooses this branch and is not among the arguments. The user-only branch
        // below sends the reason but not resourceJson.
        if (classId > 0 || groupId > 0) {
            TeachApi.givePrizeToClass(getActivity(), false, UserSession.getInstance().getToken(), classWeekId, target_type, target_id,
                    prizeValue + "", givePrizeClassIds, givePrizeUserIds, "" + selectedId, 0, isClassWeek, reason, resourceJson, null,
                    new SchoolApi.ResultCallback() {
                         @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            dismissLoading();
                            if (bean.getCode() == 0) {
                                if (getActivity() instanceof TeachGivePrizeActivity) {
                                    // Success reports a signed value to the host. For example, a
                                    // reverse indicator with value 4 reports -4.
                                    long prizeValue = GivePrizeFragment.this.prizeValue;
                                    if (selectedFlag != 0) {
                                        prizeValue = 0 - GivePrizeFragment.this.prizeValue;
                                    }
                                    ((TeachGivePrizeActivity) getActivity()).doFinish(true, prizeValue);
                                }
                            } else {
                                 // Errors on the class path are shown in a dialog with a single
                                 // confirm button, while the user path shows a toast.
                                 DialogUtil.showListDialog(getContext(), 0, bean.getMessage(), null, "确定", new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         DialogUtil.dismissListDialog();
                                     }
                                 });
                            }
                        }
                    });
        } else {
            TeachApi.givePrizeToUsers(getActivity(), false, UserSession.getInstance().getToken(), 0, givePrizeUserIds, "" + selectedId, prizeValue + "",reason,
                    new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            dismissLoading();
                            if (bean.getCode() == 0) {
                                if (getActivity() instanceof TeachGivePrizeActivity) {
                                    long prizeValue = GivePrizeFragment.this.prizeValue;
                                    if (selectedFlag != 0) {
                                        prizeValue = 0 - GivePrizeFragment.this.prizeValue;
                                    }
                                    ((TeachGivePrizeActivity) getActivity()).doFinish(true, prizeValue);
                                }
                            } else {
                                ToastUtil.show(getActivity(), bean.getMessage());
                            }
                        }
                    });
        }
    }
    /**
     * A new dialog is created only when none is showing, so repeated taps do not stack dialogs.
     */
    public final void showLoading() {
        if (loadingHud == null || !loadingHud.isShowing()) {
            loadingHud = ProgressHUD.show(getActivity(), "提交中......", true, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        }
    }

    /**
     * Cancels the current dialog if one exists; calling this when nothing has been shown does
     * nothing.
     */
    public final void dismissLoading() {
        if (loadingHud != null) {
            loadingHud.cancel();
        }
    }
}
