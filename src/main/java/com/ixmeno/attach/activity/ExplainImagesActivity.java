/*
 * Records a spoken explanation over one image or a courseware deck, logging audio, pen strokes,
 * tool changes and page turns with stopwatch timestamps into a UserOpLog. initData names a cache
 * directory from the current time, creates the audio recorder and a 100 ms timer that refreshes
 * the time label through uiHandler, then either requests the deck's page images or stores the
 * single image. Clicks, pen callbacks and image-loader callbacks append ops; a page turn clears
 * the canvas and redraws strokes by replaying the log. Finishing writes the log as data.eg, zips
 * the cache directory to zipPath and returns that path as the "url" result.
 */
package com.ixmeno.attach.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ExplainImageBean;
import com.ixmeno.attach.bean.GetCoursewareImgRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UserOpBean;
import com.ixmeno.attach.view.PenView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AudioRecorder;
import unnamed.TimeFormatUtils;
import unnamed.LogUtil;
import unnamed.ImageLoader2;
import unnamed.FileUtil;
import unnamed.HandwritingListener;
import unnamed.BaseLogActivity;
import unnamed.HandMoveListener;
import unnamed.UserOpLog;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.StoragePathHelper;
import unnamed.ZipHelper;
import unnamed.Stopwatch;
import unnamed.RequestParamBuilder;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class ExplainImagesActivity extends BaseLogActivity implements HandMoveListener, HandwritingListener {

    /**
     * Values of the "type" intent extra: 1, which is also the default, loads courseware pages from
     * the server using "id"; 2 shows the single local file given as "imgPath".
     */
    public static final int TYPE_PPT = 1;// 课件实体
    public static final int TYPE_IMAGE = 2;// 单个图片

    public Context activityContext;

    public int sourceType;
    public int courseId;
    public int pageIndex;

    /**
     * One entry per page, indexed by pageIndex; an entry is marked downloaded and given an
     * imgIndex once its bitmap has been written into the cache directory.
     */
    public List<ExplainImageBean> imageList = new ArrayList<>();

    public TextView eraserTv;
    public TextView tranTv;
    public TextView px3Tv;
    public TextView px6Tv;
    public TextView blackTv;
    public TextView redTv;
    public TextView blueTv;

    public TextView startStopTv;
    public TextView finishTv;
    public TextView timeTv;
    public TextView penTv;
    public TextView prevPageTv;
    public TextView nextPageTv;
    public TextView curPageTv;

    public int defaultStep;

    public PenView penView;
    public RelativeLayout centerLl;

    public RelativeLayout viewMedia;
    public RelativeLayout noteCanvas;

    public AudioRecorder audioRecorder = null;

    /**
     * Directory key under which data.amr, the pic_ files and data.eg are written; the whole
     * directory is what saveAndZip archives.
     */
    public String cacheKey = "";
    public String audioPath = "";

    /**
     * Copied into every style op as bg_x and bg_y.
     */
    public int bgX = 0;
    public int bgY = 0;

    /**
     * Incremented before each use, so the first stored image is 10000, which formatIndex leaves
     * unpadded: pic_10000.png, then pic_10001.png and so on.
     */
    public int imageCounter = 9999;
    public int pendingCount = 0;
    public int fileCounter = 0;

    public UserOpLog userOpLog = null;

    /**
     * The three mode flags are kept mutually exclusive by addUserOpChangeControl; all start false,
     * so the first pen, eraser or highlighter tap always logs a style op.
     */
    public boolean saving = false;
    public boolean opsDirty = true;
    public boolean pencilMode = false;
    public boolean highlighterMode = false;
    public boolean eraseMode = false;
    /**
     * paintSize stays 0 until a width button is tapped, so a style op logged before that records w
     * "0"; colorIndex 0 maps to white in getPaintColor.
     */
    public int paintSize = 0;
    public int colorIndex = 0;

    public Stopwatch stopwatch = null;
    public Timer timer = null;
    public TimerTask timerTask = null;
    public Paint strokePaint = new Paint();

    public Boolean playing = false;
    public boolean firstImage = true;
    public String zipPath = "";
    /**
     * Built on the thread that creates the activity, so handleMessage runs there even though the
     * Timer thread sends the messages.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Elapsed milliseconds are divided down to whole seconds, so 1999 ms shows as 1
            // second.
            timeTv.setText(TimeFormatUtils.formatDuration((int)(stopwatch.getElapsedMillis() / 1000), false, true));
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_explain_images;
    }

    @Override
    public void initView() {

        eraserTv = (TextView) findViewById(R.id.eraser_tv);
        tranTv = (TextView) findViewById(R.id.tran_tv);
        px3Tv = (TextView) findViewById(R.id.px3_tv);
        px6Tv = (TextView) findViewById(R.id.px6_tv);
        blackTv = (TextView) findViewById(R.id.black_tv);
        redTv = (TextView) findViewById(R.id.red_tv);
        blueTv = (TextView) findViewById(R.id.blue_tv);
        startStopTv = (TextView) findViewById(R.id.start_stop_tv);
        finishTv = (TextView) findViewById(R.id.finish_tv);
        penTv= (TextView) findViewById(R.id.pen_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        centerLl = (RelativeLayout) findViewById(R.id.center_ll);
        viewMedia = (RelativeLayout) findViewById(R.id.view_media);
        noteCanvas = (RelativeLayout) findViewById(R.id.note_canvas);
        prevPageTv = (TextView) findViewById(R.id.prev_page_tv);
        nextPageTv = (TextView) findViewById(R.id.next_page_tv);
        curPageTv = (TextView) findViewById(R.id.cur_page_tv);

        // Every button routes to onClick, which tells them apart by comparing the view reference.
        eraserTv.setOnClickListener(this);
        tranTv.setOnClickListener(this);
        px3Tv.setOnClickListener(this);
        px6Tv.setOnClickListener(this);
        blackTv.setOnClickListener(this);
        redTv.setOnClickListener(this);
        blueTv.setOnClickListener(this);
        startStopTv.setOnClickListener(this);
        finishTv.setOnClickListener(this);
        penTv.setOnClickListener(this);
        prevPageTv.setOnClickListener(this);
        nextPageTv.setOnClickListener(this);

        penView = (PenView) findViewById(R.id.note_canvas_view);
        penView.setHandwritingListener(this);

    }

    @Override
    public void initData() {
        pageIndex = 0;
        defaultStep = 1;

        // The archive name comes from the current timestamp; this path is what finishExplain
        // returns to the caller.
        zipPath = StoragePathHelper.getDirectory(TimeFormatUtils.formatCurrentTimestamp()) + TimeFormatUtils.formatCurrentTimestamp() + ".zip";// zip路径

        activityContext = this;// 获取上下文对象

        userOpLog = new UserOpLog();// 用户操作类
        stopwatch = new Stopwatch();
        timer = new Timer();
        cacheKey = "lk_" + TimeFormatUtils.formatCurrentTimestamp();// 用于存储音频和图片的目录key
        audioPath = StoragePathHelper.getDirectory(cacheKey) + "data.amr";
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // cacheKey must already be set here, because both this recorder and the one made by
        // resetRecorder write data.amr inside its directory.
        audioRecorder = new AudioRecorder(audioPath);
        resetRecorder();// 音频录制器
        // The label refresh runs from the start, before any recording has begun.
        startTimer();// 开启计时器

        sourceType = getIntent().getIntExtra("type",1);
        if (sourceType == TYPE_PPT){
            // Integer.parseInt throws NumberFormatException if the "id" extra is missing or not
            // numeric.
            courseId = Integer.parseInt(getIntent().getStringExtra("id"));
            loadCoursewareImages(UserSession.getInstance().getToken(), courseId+"");// 加载课件(ppt)的各张图片,
        }else if (sourceType == TYPE_IMAGE){
            // addImage scales the file into the cache, logs an image op and thereby shows it; the
            // list entry stays unmarked, which does not matter because with one page neither page
            // button acts.
            imageList.clear();
            ExplainImageBean explainImageBean  = new ExplainImageBean();
            explainImageBean.setUrl(getIntent().getStringExtra("imgPath"));
            imageList.add(explainImageBean);
            addImage(getIntent().getStringExtra("imgPath"));
            curPageTv.setText("1/1");
        }


    }

    @Override
    public String getToolbarTitle() {
        // The extra key "ttile" is read as written; a null or empty value falls back to the label
        // "录制".
        String title = getIntent().getStringExtra("ttile");
        if(title != null && title.length()>0){
            return title;
        }else{
            return "录制";
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    public boolean getIsDrawClose() {
        return false;
    }

    @Override
    public void dealloc() {
    }

    public void closeImageView(View v) {

    }

    public void backClick(View v) {
        // Only leaves when nothing has been recorded; otherwise the tap does nothing.
        // finishExplain(false) discards the cache but still returns RESULT_OK with zipPath.
        if (stopwatch.getElapsedMillis() <= 0){// 未开始录制
            finishExplain(false);
        }
    }

  // 记录用户操作日志
    public void addUserOpChangeControl(String optype, int width, int colorIndex) {

        // Each op carries its type code in tp, the current page in p and the elapsed stopwatch
        // milliseconds in t, all as strings.
        UserOpBean userOpBean = new UserOpBean();
        userOpBean.tp = "style";
        userOpBean.p = pageIndex + "";
        userOpBean.t = stopwatch.getElapsedMillis() + "";
        userOpBean.bg_x = bgX + "";
        userOpBean.bg_y = bgY + "";

        // Clearing all three flags first keeps at most one mode on; an unknown optype leaves all
        // off and logs a style op with no c, w or alpha.
        pencilMode = false;
        highlighterMode = false;
        eraseMode = false;

        if (optype.equals("pencil")) {
            pencilMode = true;
            userOpBean.c = colorIndex + "";
            userOpBean.w = width+ "";
            userOpBean.alpha = "1.0";
        } else if (optype.equals("highlighter")) {
            highlighterMode = true;
            userOpBean.c = colorIndex + "" ;
            userOpBean.w = width + "";
            userOpBean.alpha = "0.3";
        } else if (optype.equals("erease")) {
            eraseMode = true;
            userOpBean.c = "0";
            userOpBean.w = "20";
            userOpBean.alpha = "1.0";
        }

        userOpLog.add(userOpBean);
        opsDirty = true;
    }

    public void addUserOpChangePage(int fromPage, int toPage) {
        UserOpBean userOpBean = new UserOpBean();
        userOpBean.tp = "p";
        // Callers log this before changing pageIndex, so from is the old page and p records the
        // destination.
        userOpBean.p = toPage + "";
        userOpBean.t = stopwatch.getElapsedMillis() + "";
        userOpBean.from = fromPage + "";
        userOpBean.to = toPage + "";
        userOpLog.add(userOpBean);
        opsDirty = true;
    }

    /**
     * Unlike the other recorders, this leaves opsDirty unchanged.
     */
    public void addUserOpChangePlayback(Boolean playing) {
        UserOpBean userOpBean = new UserOpBean();

        userOpBean.tp = "playback";
        userOpBean.p = pageIndex + "";
        userOpBean.t = stopwatch.getElapsedMillis() + "";
        if (playing) {
            userOpBean.state = "playing";
        } else {
            userOpBean.state = "stop";
        }
        userOpLog.add(userOpBean);
    }

    public void addUserOpImage(String md5, String name, String tag, int x, int y, int width, int height) {

        UserOpBean userOpBean = new UserOpBean();
        userOpBean.tp = "i";
        userOpBean.p = pageIndex + "";
        userOpBean.t = stopwatch.getElapsedMillis() + "";
        userOpBean.tag = tag;
        userOpBean.name = name;
        userOpBean.itp = md5;
        // The frame string is the origin point and the size point combined by makePoint; every
        // caller passes 0,0 and 800x800, with md5 "c".
        userOpBean.frame = userOpBean.makePoint(userOpBean.makePoint(x, y), userOpBean.makePoint(width, height)) + "";
        userOpLog.add(userOpBean);
        opsDirty = true;
        // A page image is displayed only through this call, so logging it and showing it always
        // happen together.
        showImage(StoragePathHelper.getDirectory(cacheKey) + name);
    }

    public void addUserOpPencil(int nType, float nX, float nY, float nX2, float nY2) {

        UserOpBean userOpBean = new UserOpBean();
        userOpBean.tp = "s";
        userOpBean.p = pageIndex+"";
        userOpBean.t = stopwatch.getElapsedMillis()+"";
        // nType 0 begins a stroke, 1 continues it and 2 ends it; replayUserOps reads the same
        // codes.
        userOpBean.type = nType+"";
        userOpBean.point = userOpBean.makePoint(nX, nY)+"";
        userOpBean.point2 = userOpBean.makePoint(nX2, nY2)+"";
        userOpLog.add(userOpBean);
        opsDirty = true;
    }


    // 重做操作
    public void addUserOpRedo() {
        // replayUserOps skips redo and undo ops; they only go into the saved log.
        UserOpBean userOpBean = new UserOpBean();
        userOpBean.tp = "redo";
        userOpBean.p = pageIndex+"";
        userOpBean.t = stopwatch.getElapsedMillis()+"";
        userOpLog.add(userOpBean);
        opsDirty = true;
    }

    // 撤销操作
    public void addUserOpUndo() {
        UserOpBean userOpBean = new UserOpBean();
        userOpBean.tp = "undo";
        userOpBean.p = pageIndex+"";
        userOpBean.t = stopwatch.getElapsedMillis()+"";
        userOpLog.add(userOpBean);
        opsDirty = true;
    }

    public final void addImage(String path) {
        // The counter advances before the name is made, so the file name and the tag agree, for
        // example pic_10000.png with tag "10000".
        imageCounter++;
        String bmpPath = StoragePathHelper.getDirectory(cacheKey) + getImageFileName(imageCounter);
        saveScaledBitmap(path, bmpPath);
        addUserOpImage("c", getImageFileName(imageCounter), formatIndex(imageCounter)+"", 0, 0, 800, 800);
    }


    public final void showImage(String imgPatuh){

        LogUtil.debug("dev","imgPatuh = "+imgPatuh);

        // A new ImageView is added on every call; page turns empty viewMedia beforehand so only
        // the current page remains.
        ImageLoader2 imageLoader2 = new ImageLoader2();
        ImageView iv = new ImageView(activityContext);
        WindowManager wm = this.getWindowManager();
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(layoutParams);
        // The loader is given the display width as the target width for the image.
        imageLoader2.load(imgPatuh,iv,wm.getDefaultDisplay().getWidth());
        viewMedia.addView(iv);
        // Re-adding viewMedia before noteCanvas keeps the drawing layer above the image, since
        // later RelativeLayout children draw on top.
        centerLl.removeAllViews();
        centerLl.addView(viewMedia);
        centerLl.addView(noteCanvas);

    }


    public final void nextPage(){
        if (imageList.size() > 0 && pageIndex < imageList.size() - 1){
            // Canvas and image are cleared and the page op logged with the old index before
            // pageIndex moves; the label then shows the new one-based page, for example "2/5".
            penView.clear();
            viewMedia.removeAllViews();
            addUserOpChangePage(pageIndex, pageIndex+1);
            pageIndex++;
            curPageTv.setText(pageIndex+1+"/"+imageList.size());
            // Strokes are redrawn from the entire log, as replayUserOps walks every op without
            // checking its page.
            replayUserOps();
            // Only a page whose file is already cached is shown and logged here. For the others
            // the URL is handed to ImageLoader.loadImage with this activity.
            if (imageList.get(pageIndex) != null && imageList.get(pageIndex).isDownLoad()){
                addUserOpImage("c", getImageFileName(imageList.get(pageIndex).getImgIndex()), formatIndex(imageList.get(pageIndex).getImgIndex())+"", 0, 0, 800, 800);
            }else{
                ImageLoader.getInstance().loadImage(imageList.get(pageIndex).getUrl(),this);
            }

        }
    }

    public final void prevPage(){
        // Mirror of nextPage going backwards, guarded so pageIndex never drops below 0.
        if (imageList.size() > 0 && pageIndex > 0){
            penView.clear();
            viewMedia.removeAllViews();
            addUserOpChangePage(pageIndex,pageIndex - 1);
            pageIndex--;
            curPageTv.setText(pageIndex+1+"/"+imageList.size());
            replayUserOps();
            if (imageList.get(pageIndex) != null && imageList.get(pageIndex).isDownLoad()){
                addUserOpImage("c", getImageFileName(imageList.get(pageIndex).getImgIndex()), formatIndex(imageList.get(pageIndex).getImgIndex())+"", 0, 0, 800, 800);
            }else {
                ImageLoader.getInstance().loadImage(imageList.get(pageIndex).getUrl(),this);
            }

        }
    }

    public final int getPaintColor(String type) {

        // Alpha is 255, or 128 for "highlighter"; a colorIndex outside 0 to 5 falls back to black.
        // For example red highlighter gives argb(128,255,0,0).
        int alpha = 255;
        if (type.equals("highlighter")) {
            alpha = 128;
        }
        int color = Color.argb(alpha, 0, 0, 0);
        if (colorIndex == 0) {//白
            color = Color.argb(alpha, 255, 255, 255);
        } else if (colorIndex == 1) {//黑
            color = Color.argb(alpha, 0, 0, 0);
        } else if (colorIndex == 2) {//紫
            color = Color.argb(alpha, 160, 32, 240);
        } else if (colorIndex == 3) {//红
            color = Color.argb(alpha, 255, 0, 0);
        } else if (colorIndex == 4) {//黄
            color = Color.argb(alpha, 255, 255, 0);
        } else if (colorIndex == 5) {//蓝
            color = Color.argb(alpha, 0, 0, 255);
        }
        return color;
    }


    /**
     * For example 10001 gives "pic_10001.png" and 42 gives "pic_00042.png".
     */
    public final String getImageFileName(int imgindex) {
        String str = "pic_" + formatIndex(imgindex);
        return str + ".png";
    }

    public final String formatIndex(int dValue) {
        // Pads to five digits: 7 becomes "00007", 1234 becomes "01234"; a negative value takes the
        // last branch, so -3 becomes "0000-3".
        if (dValue >= 10000) {
            return dValue + "";
        } else if (dValue >= 1000) {
            return "0" + dValue;
        } else if (dValue >= 100) {
            return "00" + dValue;
        } else if (dValue >= 10) {
            return "000" + dValue;
        } else {
            return "0000" + dValue;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == penTv){
            // Logs only on entering pencil mode; penView is told isClean(false) here and
            // isClean(true) for the eraser, while the highlighter button leaves that setting as it
            // was.
            if (!pencilMode) {
                penView.isClean(false);
                addUserOpChangeControl("pencil", paintSize, colorIndex);

            }
        }else if (v == eraserTv){
            if (!eraseMode){
                penView.isClean(true);
                addUserOpChangeControl("erease", paintSize, colorIndex);
            }
        }else if (v == tranTv){
            if (!highlighterMode){
                addUserOpChangeControl("highlighter", paintSize, colorIndex);
            }
        }else if (v == px3Tv){//3像素
            // The width is always applied to penView, but logged only in highlighter or pencil
            // mode; in eraser mode or before any mode is chosen no style op is written.
            paintSize = 3;
            if (highlighterMode) {
                addUserOpChangeControl("highlighter", paintSize, colorIndex);
            }else if (pencilMode){
                addUserOpChangeControl("pencil", paintSize, colorIndex);
            }
            penView.setPaintB(paintSize);

        }else if (v == px6Tv){//6像素
            paintSize = 6;
            if (highlighterMode) {
                addUserOpChangeControl("highlighter", paintSize, colorIndex);
            }else if (pencilMode){
                addUserOpChangeControl("pencil", paintSize, colorIndex);
            }
            penView.setPaintB(paintSize);
        }else if (v == blackTv){

            colorIndex = 1;//黑色
            if (highlighterMode) {
                addUserOpChangeControl("highlighter", paintSize, colorIndex);
                penView.setClr_fg(getPaintColor("highlighter"));
            }else if (pencilMode){
                addUserOpChangeControl("pencil", paintSize, colorIndex);
                penView.setClr_fg(getPaintColor("pencil"));
            }
            // After the branch the pen color is set again with pencil alpha 255, so this is the
            // color penView keeps in every mode; the log still records the highlighter style.
            penView.setClr_fg(getPaintColor("pencil"));
            penView.setPaintB(paintSize);
        }else if (v == redTv){
            colorIndex = 3;//红色
            if (highlighterMode) {
                addUserOpChangeControl("highlighter", paintSize, colorIndex);
                penView.setClr_fg(getPaintColor("highlighter"));
            }else if (pencilMode){
                addUserOpChangeControl("pencil", paintSize, colorIndex);
                penView.setClr_fg(getPaintColor("pencil"));
            }
            penView.setClr_fg(getPaintColor("pencil"));
            penView.setPaintB(paintSize);
        }else if (v == blueTv){
            colorIndex = 5;//蓝色
            if (highlighterMode) {
                addUserOpChangeControl("highlighter", paintSize, colorIndex);
                penView.setClr_fg(getPaintColor("highlighter"));
            }else if (pencilMode){
                addUserOpChangeControl("pencil", paintSize, colorIndex);
                penView.setClr_fg(getPaintColor("pencil"));
            }
            penView.setClr_fg(getPaintColor("pencil"));
            penView.setPaintB(paintSize);
        }else if (v == startStopTv){
            // playing is set before startPlayback because that method also requires it; the label
            // then shows "开始" while paused and "暂停" while recording.
            if (stopwatch.isRunning()) {
                playing = false;
                stopPlayback();
                startStopTv.setText("开始");
            } else {
                playing = true;
                startPlayback();
                startStopTv.setText("暂停");
            }
        }else if (v == finishTv){
            if (stopwatch.getElapsedMillis() == 0){//还没开始录制
                Toast.makeText(activityContext, "没有开始录课！",Toast.LENGTH_SHORT).show();
                return;
            }
            // Pausing first closes the log with a stop op and halts audio before saveAndZip closes
            // the recorder and writes the files.
            stopPlayback();
            saveAndZip();
        }else if (v == prevPageTv){
            prevPage();
        }else if (v == nextPageTv){
            nextPage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed; it leaves only when nothing has been recorded, so once
        // recording starts the finish button is the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stopwatch.getElapsedMillis() <= 0) {

                finishExplain(false);
            }
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void handStartMove(float x1, float y1, float x2, float y2) {
        // The three pen callbacks map to stroke types 0, 1 and 2 with both points passed through
        // unchanged.
        addUserOpPencil(0, x1, y1, x2, y2);
    }

    @Override
    public void handOnMove(float x1, float y1, float x2, float y2) {
        addUserOpPencil(1, x1, y1, x2, y2);
    }

    @Override
    public void handUpMove(float x1, float y1, float x2, float y2) {
        addUserOpPencil(2, x1, y1, x2, y2);
    }

    // 按长边缩放到不超过800像素后保存为JPEG
    public final void saveScaledBitmap(String srcPath, String dstPath) {
        int DEFAULT_SCAL_SIZE = 800;
        float scale = 1.0F;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options and returns no pixels.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        options.inJustDecodeBounds = false;
        float w = options.outWidth;
        float h = options.outHeight;

        // scale is the long side divided by 800, only when that side exceeds 800; a square image
        // matches neither branch and keeps scale 1.
        if (w > h && w > DEFAULT_SCAL_SIZE) {
            scale = w / DEFAULT_SCAL_SIZE;
        } else if (w < h && h > DEFAULT_SCAL_SIZE) {
            scale = h / DEFAULT_SCAL_SIZE;
        }
        if (scale <= 0) {
            scale = 1;
        }
        // Example 2000x1000: scale 2.5, inSampleSize 2, so the decoder returns about 1000x500,
        // which is then resized to exactly 800x400.
        options.inSampleSize = (int) scale;
        bitmap = BitmapFactory.decodeFile(srcPath, options);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (w / scale), (int) (h / scale), true);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dstPath);
            if (bitmap != null) {
                // The output is compressed as JPEG at quality 100 to dstPath, whatever extension
                // the name carries.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void finishExplain(Boolean succeed) {

        if (!succeed) {
            // After the helper deletes the directory, any files still present are deleted one by
            // one before the directory itself.
            FileUtil.deleteDirectory(StoragePathHelper.getDirectory(cacheKey));
            File f = new File(StoragePathHelper.getDirectory(cacheKey));
            if (f.exists()) {
                File file[] = f.listFiles();
                for (int k =0; k<file.length; k++) {
                    file[k].delete();
                }
                f.delete();
            }
        }
        saving = false;

        // The launching intent is reused for the result; RESULT_OK and the "url" extra are set
        // whether or not the archive was made.
        Intent i = getIntent();
        i.putExtra("url",zipPath);
        LogUtil.debug("dev","url = "+zipPath);
        setResult(RESULT_OK,i);
        this.finish();
    }

  // 回放用户操作
    public final void replayUserOps() {
        int i = 0;
        int j = 0;
        ArrayList<UserOpBean> ops = userOpLog.getOps();

        // One Path collects a stroke from its type 0 op to its type 2 op, then is handed to
        // penView and reset for the next stroke.
        Path currPath = new Path();

        for (i = 0, j = ops.size(); i < j; i++) {
            UserOpBean op = ops.get(i);
            // Style ops set strokePaint color and width; w must be an integer string for
            // Integer.parseInt.
            if (op.tp.equals("style")) {
                strokePaint.setColor(op.getColor());
                strokePaint.setStrokeWidth(Integer.parseInt(op.w));

            } else if (op.tp.equals("s")) {

                if (op.type.equals("0")) {
                    currPath.moveTo(op.getPointX(), op.getPointY());
                }else if (op.type.equals("1")){
                    // The current point is the control point and the midpoint to point2 the end,
                    // so point (10,20) with point2 (30,40) curves to (20,30).
                    currPath.quadTo(op.getPointX(), op.getPointY(), (op.getPoint2X() + op.getPointX()) / 2, (op.getPoint2Y() + op.getPointY()) / 2);
                }else if (op.type.equals("2")){
                    penView.insertPath(currPath);
                    currPath.reset();
                }

            }
        }
    }

    public final void saveAndZip(){

        // The log is written into the cache directory before it is listed, so data.eg goes into
        // the archive with data.amr and the images.
        audioRecorder.close();//关闭音频流
        userOpLog.saveTo(StoragePathHelper.getDirectory(cacheKey) + "data.eg");

        File sourceFile = new File(StoragePathHelper.getDirectory(cacheKey));
        File[] files = sourceFile.listFiles();

        File outFile = new File(zipPath);

        // A failure to create the empty archive file is only printed; zipping is still attempted.
        if (!outFile.exists()){
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // On success the cache is kept; on IOException finishExplain(false) deletes it and
            // still returns zipPath.
            ZipHelper.zipFiles(files,outFile);
            finishExplain(true);
        } catch (IOException e) {
            finishExplain(false);
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The image URI is the key that saveLoadedBitmap matches against the page URLs.
        saveLoadedBitmap(loadedImage,imageUri);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    public final void saveLoadedBitmap(Bitmap bitmap, String key) {

        for (int i = 0; i < imageList.size(); i++) {
            // Every entry with this URL not yet downloaded gets its own counter and file from the
            // same bitmap, so duplicate URLs produce separate files.
            if (imageList.get(i).getUrl().equals(key) && !imageList.get(i).isDownLoad()) {
                imageCounter++;
                String dstPath = StoragePathHelper.getDirectory(cacheKey) + getImageFileName(imageCounter);
                FileOutputStream fos = null;
                // The entry is marked before writing, so it counts as downloaded even if opening
                // the file fails.
                imageList.get(i).setDownLoad(true);
                imageList.get(i).setImgIndex(imageCounter);
                try {
                    fos = new FileOutputStream(dstPath);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // 第一张图片下载完成后显示
                    if (firstImage && imageList.size() > 0 && imageList.get(0).isDownLoad()){
                        firstImage = false;
                        addUserOpImage("c", getImageFileName(imageList.get(0).getImgIndex()), formatIndex(imageList.get(0).getImgIndex())+"", 0, 0, 800, 800);
                    }

                }

            }

        }


    }


    public final void startPlayback() {
        // Starts only when paused and playing is true, then starts stopwatch and audio together
        // and logs a "playing" op.
        if (!stopwatch.isRunning() && playing) {
            stopwatch.start();
            audioRecorder.start();
            addUserOpChangePlayback(true);
        }
    }

    public final void stopPlayback() {
        // Only a running stopwatch is paused, so repeated calls log a single stop op.
        if (stopwatch.isRunning()) {
            stopwatch.pause();
            audioRecorder.pause();
            addUserOpChangePlayback(false);
        }
    }

    public final void startTimer() {
        // initData already creates the timer; the check and the cancel of an earlier task keep
        // repeated calls from stacking refresh tasks.
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask != null) {
            timerTask.cancel();
        }

        timerTask = new TimerTask() {

            @Override
            public void run() {
                if (uiHandler != null) {
                    Message message = Message.obtain(uiHandler);
                    uiHandler.sendMessage(message);
                }
            }
        };

        if (timer != null) {
            // First run after 100 ms, then every 100 ms, so the label is refreshed about ten times
            // a second.
            timer.schedule(timerTask, 100, 100);
        }
    }

    public final void resetRecorder() {
        // Replaces the current recorder with a new one writing data.amr in the cache directory.
        audioRecorder = new AudioRecorder(StoragePathHelper.getDirectory(cacheKey) + "data.amr");// 录音文件存储路径
    }

    public final void loadCoursewareImages(String token, String course_id) {
        new ApiRequest<>(new JsonCallback<GetCoursewareImgRetBean>() {
            @Override
            public void onSuccess(GetCoursewareImgRetBean data) {
                List<ResourceInfoBean> items = data.getData();
                imageList.clear();
                for (int i=0; i<items.size(); i++) {
                    ResourceInfoBean info = items.get(i);
                    // Only resources of type 1 become pages. Every kept URL is then passed to
                    // ImageLoader.loadImage in list order. With none kept the label reads "1/0" and both page
                    // buttons do nothing.
                    if (info.getType() == 1) {
                        ExplainImageBean explainImageBean = new ExplainImageBean();
                        explainImageBean.setUrl(info.getUrl());
                        imageList.add(explainImageBean);
                    }
                }


                for(int i =0; i<imageList.size(); i++){
                    ImageLoader.getInstance().loadImage(imageList.get(i).getUrl(),
                            ExplainImagesActivity.this);
                }

                // The label always starts at page 1, showing the number of kept pages.
                curPageTv.setText(1+"/"+imageList.size());

            }

            @Override
            public void onFailure(String msg, GetCoursewareImgRetBean data) {
                    try {
                        // The exception is thrown and caught at once only to hand msg to
                        // ErrorHandler under code 202.
                        throw new ServerFailedException("202",msg);
                    } catch (ServerFailedException e) {
                        ErrorHandler.handle(ExplainImagesActivity.this,e);
                    }
            }

            @Override
            public void onError(String error_code, GetCoursewareImgRetBean data) {
                try {
                    // A null code or the success code is ignored; any other code is passed to
                    // ErrorHandler wrapped under code 201.
                    if (error_code == null  || error_code.equals(ApiConstants.SUCCESS_CODE)){
                        return;
                    }else {
                        throw new ServerFailedException("201",error_code);
                    }
                } catch (Exception e) {
                    ErrorHandler.handle(ExplainImagesActivity.this,e);
                }
            }
        }, GetCoursewareImgRetBean.class).execute(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getCoursewareImg(token, course_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
