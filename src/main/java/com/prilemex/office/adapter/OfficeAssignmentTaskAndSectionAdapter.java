/*
 * Shows a read-only, second-level list that holds either the segments (环节) of a task or the tasks
 * of a segment, depending on listType. Each row shows a title, content, an image grid,
 * attachments, a voice clip, a visibility toggle and the responsible user, each filled by its own
 * init method on every getView call. In the task-segment list, a row also offers a sub-task entry
 * that opens OfficeAssignmentSegmentTaskList and finishes the hosting screen. The Context must be
 * an Activity, because the constructor, the click handlers and the audio player cast it. A single
 * AudioPlayer is shared by all rows, and taps on a row's operation icon go to ITaskSegmentClick
 * with that row's position.
 */
package com.prilemex.office.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.base.library.greendroid.widget.HorizontalListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAssignmentSegmentTaskList;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;

import java.util.List;

import unnamed.AudioPlayer;

public class OfficeAssignmentTaskAndSectionAdapter extends BaseAdapter implements View.OnClickListener {
    public static final int TASK_SEGMENT_LIST_TYPE = 0;
    public static final int SEGMENT_TASK_LIST_TYPE = 1;

    private List<TaskAndSection> listData;
    private Context context;
    private int listType; /* 0: 任务列表二级列表，1: 环节列表二级列表 */
    /**
     * Shared by every row and created on the first audio tap, so a tap on any row can stop a clip
     * started from another row.
     */
    private AudioPlayer audioPlay = null;
    private ResourceHelper resourceHelper;
    /**
     * Read when the sub-task entry is tapped, not at bind time, so setEntryPoint takes effect for
     * any tap made after it is called.
     */
    private int entryPoint = 0;
    private ITaskSegmentClick listener;

    public interface ITaskSegmentClick {
        public void onTaskSegmentClick(int position); /*title上的单击事件*/
    }

    /**
     * One row's data. A status of 2 hides the operation icon. audioLength is displayed as given,
     * and listSelected feeds a user list limited to one entry.
     */
    public static class TaskAndSection {
        public int status;
        public int taskid;
        public int segmentId;
        public String title;
        public String content;
        public List<ImageInfoBean> listImages;
        public List<LeaveAttachmentBean> listAttach;
        public String audioPath;
        public String audioLength;
        public List<SelectedUserBean> listSelected;
        public int taskNum;
        public boolean isPublic;
    }


    public OfficeAssignmentTaskAndSectionAdapter(Context cont, List<TaskAndSection> list, int type, ITaskSegmentClick l) {
        context = cont;
        listData = list;
        listType = type;
        listener = l;
        // The cast throws ClassCastException if the context is not an Activity.
        resourceHelper = new ResourceHelper((Activity) context);
    }

    public void setEntryPoint(int entryPoint) {
        this.entryPoint = entryPoint;
    }

    /**
     * Prepares a MediaPlayer synchronously on the given path and turns the duration from
     * milliseconds into whole seconds with a ＂ mark. For example, 65400 ms gives "65＂". It returns
     * null if the source cannot be set or prepared.
     */
    private String getAudioLenth(String path) {
        String lenth;
        MediaPlayer player = new MediaPlayer();

        try {
            player.setDataSource(path);
            player.prepare();
            lenth = String.valueOf(player.getDuration() / 1000) + "＂";
        } catch (Exception e) {
            e.printStackTrace();
            lenth = null;
        }

        return lenth;
    }

    /**
     * When there are no images the grid block is hidden. Otherwise a new grid adapter is built for
     * each bind, and tapping an image opens it through ResourceHelper as a type 1 resource with id
     * position + 1. Entries with a null path do nothing.
     */
    private void initImageAdd(final SectionViewHolder holder, final TaskAndSection info) {
        if (info.listImages == null || info.listImages.size() == 0) {
            holder.addImageLayout.setVisibility(View.GONE);
        } else {
            holder.addImageLayout.setVisibility(View.VISIBLE);
            ChooseImgGridviewAdapter adapter = new ChooseImgGridviewAdapter(context, info.listImages);
            holder.imageGrid.setAdapter(adapter);
            holder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String url = info.listImages.get(position).getPath();

                    if (url != null) {
                        ResourceInfoBean picinfo = new ResourceInfoBean();
                        picinfo.setUrl(url);
                        picinfo.setType(1);
                        picinfo.setId(position + 1);
                        resourceHelper.showResourceDetail(picinfo, 0);
                    }
                }
            });

            // Delete markers are turned off after the adapter is attached, then the grid is
            // refreshed so the change shows.
            adapter.setShowDel(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the attachment block when there are no attachments. Otherwise it lists them without
     * delete markers, and a tap opens the directory detail only when the attachment has a resource
     * with a positive id.
     */
    private void initAttachment(final SectionViewHolder holder, final TaskAndSection info) {
        if (info.listAttach == null || info.listAttach.size() == 0) {
            holder.attachLayout.setVisibility(View.GONE);
        } else {
            holder.attachLayout.setVisibility(View.VISIBLE);
            LeaveAttachAdapter attachAdapter = new LeaveAttachAdapter(context, info.listAttach);
            attachAdapter.setShowDel(false);
            holder.attachList.setAdapter(attachAdapter);
            holder.attachList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (info.listAttach != null && info.listAttach.get(position) != null && info.listAttach.get(position).getResource() != null) {
                        int resourceId = info.listAttach.get(position).getResource().getId();
                        if (resourceId > 0) {
                            new ResourceHelper((Activity) context).showDirectoryDetail(resourceId, false);
                        }
                    }
                }
            });

            attachAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The audio block is shown only for a non-empty path. A tap stops playback if the shared
     * player is playing, whatever clip that is. Otherwise it plays this row's clip and passes the
     * row's loudspeaker icon to the player.
     */
    private void initAudio(SectionViewHolder holder, final TaskAndSection info) {
        if (info.audioPath != null && !info.audioPath.isEmpty()) {
            holder.audioLayout.setVisibility(View.VISIBLE);
            holder.audioLength.setText(info.audioLength);
            holder.audioInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (audioPlay == null) {
                        audioPlay = new AudioPlayer((Activity) context);
                    }

                    if (!audioPlay.isPlaying()) {
                        audioPlay.play(info.audioPath, holder.audioLoud);
                    } else {
                        audioPlay.stop();
                    }
                }
            });
        } else {
            holder.audioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In the task-segment list the toggle is shown with a segment-visibility title. In the
     * segment-task list its title is set and then the whole block is hidden. Only the checked
     * state is set here from info.isPublic.
     */
    private void initIsPublic(SectionViewHolder holder, final TaskAndSection info) {
        holder.switchLayout.setVisibility(View.VISIBLE);

        if (listType == TASK_SEGMENT_LIST_TYPE) {
            holder.switchTitle.setText("环节内容是否对外部人可见");
        } else if (listType == SEGMENT_TASK_LIST_TYPE) {
            holder.switchTitle.setText("任务内容是否对外部人可见");
            holder.switchLayout.setVisibility(View.GONE);
        }

        holder.switchToggle.setChecked(info.isPublic);
    }

    /**
     * Shows the one responsible user as a non-editable list without delete markers. The title
     * reads segment or task depending on listType.
     */
    private void initResponse(SectionViewHolder holder, final TaskAndSection info) {
        String title = "环节负责人";
        if (listType != TASK_SEGMENT_LIST_TYPE) {
            title = "任务负责人";
        }

        LeaveUserSelectAdapter userAdapter = new LeaveUserSelectAdapter(context, info.listSelected);
        userAdapter.setEditable(false);
        userAdapter.setUserLimits(1);
        userAdapter.enableShowDel(false);
        holder.userList.setAdapter(userAdapter);
        holder.responseTitle.setText(title);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * On inflation the controls meant for editing are hidden once (take photo, record, audio
     * delete, attach link, select content), because recycled views keep that state. Every bind
     * then refills all sections from the row's data.
     */
    @Override
    public View getView(final int position, View matchView, ViewGroup parent) {
        final SectionViewHolder holder;
        final TaskAndSection info = listData.get(position);

        if (matchView == null) {
            matchView = View.inflate(context, R.layout.office_list_item_task_section, null);
            holder = new SectionViewHolder();
            holder.sectionOpIcon = (ImageView) matchView.findViewById(R.id.img_section_op);
            holder.sectionName = (TextView) matchView.findViewById(R.id.txt_section_name);
            holder.segmentTitle = (TextView) matchView.findViewById(R.id.txt_segment_title);
            holder.segmentContent = (TextView) matchView.findViewById(R.id.txt_segment_content);
            holder.addImageLayout = matchView.findViewById(R.id.img_add_layout);
            holder.imageGrid = (GridView) holder.addImageLayout.findViewById(R.id.leave_creat_img_gridview);
            holder.addImageLayout.findViewById(R.id.img_take_photo).setVisibility(View.GONE);

            holder.audioLayout = matchView.findViewById(R.id.audio_layout);
            holder.audioLayout.findViewById(R.id.txt_record).setVisibility(View.GONE);
            holder.audioLayout.findViewById(R.id.img_del).setVisibility(View.GONE);
            holder.audioInfo = (FrameLayout) holder.audioLayout.findViewById(R.id.fl_audio_info);
            holder.audioInfo.setVisibility(View.VISIBLE);
            holder.audioLoud = (ImageView) holder.audioLayout.findViewById(R.id.img_audio_loud);
            holder.audioLength = (TextView) holder.audioLayout.findViewById(R.id.txt_audio_length);

            holder.attachLayout = matchView.findViewById(R.id.attach_layout);
            holder.attachLayout.findViewById(R.id.img_attach_link).setVisibility(View.GONE);
            holder.attachList = (ListView) holder.attachLayout.findViewById(R.id.list_leave_attach);

            View userView = matchView.findViewById(R.id.segment_reponse);
            holder.userList = (HorizontalListView) userView.findViewById(R.id.list_user);
            holder.responseTitle = (TextView) userView.findViewById(R.id.txt_title);

            holder.taskLayout = matchView.findViewById(R.id.segment_task);
            holder.taskTitle = (TextView) holder.taskLayout.findViewById(R.id.active_item_select_title);
            holder.taskNumText = (TextView) holder.taskLayout.findViewById(R.id.active_item_num);
            holder.taskLayout.findViewById(R.id.active_item_select_content).setVisibility(View.GONE);

            holder.switchLayout = matchView.findViewById(R.id.switch_layout);
            holder.switchToggle = (ToggleButton) holder.switchLayout.findViewById(R.id.office_item_select_button);
            holder.switchTitle = (TextView) holder.switchLayout.findViewById(R.id.office_item_select_title);

            matchView.setTag(holder);
        } else {
            holder = (SectionViewHolder) matchView.getTag();
        }

        initImageAdd(holder, info);
        initAttachment(holder, info);
        initAudio(holder, info);
        initIsPublic(holder, info);
        initResponse(holder, info);

        // Only the task-segment list shows the sub-task count and entry. Its tap passes segmentid,
        // taskid and entry_point to the next screen and finishes the current Activity.
        if (listType == TASK_SEGMENT_LIST_TYPE) {
            holder.taskLayout.setVisibility(View.VISIBLE);
            holder.taskNumText.setText(info.taskNum + "");
            holder.taskTitle.setText("子任务");
            holder.taskLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent taskList = new Intent(context, OfficeAssignmentSegmentTaskList.class);
                    taskList.putExtra("segmentid", info.segmentId);
                    taskList.putExtra("taskid", info.taskid);
                    taskList.putExtra("entry_point", entryPoint);
                    context.startActivity(taskList);
                    ((Activity) context).finish();
                }
            });

            // Row labels are 1-based. For example, position 0 shows "环节1", or "任务1" in the other
            // list type.
            holder.sectionName.setText("环节" + String.valueOf(position + 1));
        } else {
            holder.taskLayout.setVisibility(View.GONE);
            holder.sectionName.setText("任务" + String.valueOf(position + 1));
        }

        holder.segmentTitle.setText(info.title);
        holder.segmentContent.setText(info.content);

        // The position is stored in the icon's tag at each bind, and the click reads it back from
        // there, so the listener gets the row this view is showing now.
        holder.sectionOpIcon.setTag(position);
        holder.sectionOpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = (int) v.getTag();
                    listener.onTaskSegmentClick(position);
                }
            }
        });

        // A status of 2 hides the operation icon. Any other value shows it, which also resets a
        // recycled view.
        if (info.status == 2) {
            holder.sectionOpIcon.setVisibility(View.GONE);
        } else {
            holder.sectionOpIcon.setVisibility(View.VISIBLE);
        }

        // The nested grid and lists are made non-focusable so they do not take focus away from the
        // list row that holds them.
        holder.attachList.setFocusable(false);
        holder.imageGrid.setFocusable(false);
        holder.userList.setFocusable(false);
        return matchView;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Returns null and id 0 for every position, so callers have to reach row data through their
     * own list by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds references to the child views of one inflated row, so a recycled view can be rebound
     * without another findViewById search.
     */
    public class SectionViewHolder {
        public TextView sectionName;
        public TextView segmentTitle;
        public TextView segmentContent;
        public ImageView sectionOpIcon;
        public View addImageLayout;
        public GridView imageGrid;
        public View audioLayout;
        public ImageView audioLoud;
        public FrameLayout audioInfo;
        public TextView audioLength;
        public View attachLayout;
        public ListView attachList;
        public HorizontalListView userList;
        public TextView responseTitle;
        public View taskLayout;
        public TextView taskNumText;
        public TextView taskTitle;
        public View switchLayout;
        public ToggleButton switchToggle;
        public TextView switchTitle;
    }
}
