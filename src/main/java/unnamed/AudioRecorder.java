/*
 * Records microphone audio as numbered segment files and joins them into one file at path. Each
 * start() opens a new MediaRecorder writing to path plus "_" plus the next index, and stop() or
 * pause() finalizes that segment. release() stops recording, then merge() concatenates segments 0
 * through segmentIndex into path and deletes them. The stopped flag keeps start() and stop() from
 * acting twice in a row.
 */
package unnamed;

import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分段录制语音，并将分段文件合并为一个文件
 */
public class AudioRecorder {

    /**
     * Non-null only while a segment is recording; stop() releases it and sets it back to null.
     */
    public MediaRecorder recorder = null;

    public String path;
    // 是否使用aac编码
    public boolean useAac;
    // 录制文件索引
    public int segmentIndex = -1;

    /**
     * True when no recorder is running; it starts true so the first start() proceeds and a stop()
     * before any start() does nothing.
     */
    public boolean stopped= true;

    public AudioRecorder(String filePath){
        this.path = filePath;
        this.useAac = false;
    }

    public AudioRecorder(String filePath, boolean useAac){
        this.path = filePath;
        this.useAac = useAac;
    }

    // 将分段的文件合并
    public void merge() {
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates path, so a repeated merge overwrites the earlier
            // output.
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Segments are appended in index order, and each one is deleted after its copy attempt,
        // even if reading it failed.
        for (int i = 0; i <= segmentIndex; i++) {
            File deleteFile = new File(path + "_" + i);
            try {
                FileInputStream fis = new FileInputStream(deleteFile);

                int available = fis.available();
                byte bytes[] = new byte[available];
                if (i == 0) {
                    while (fis.read(bytes) > 0) {
                        fos.write(bytes, 0, available);
                    }
                } else {
                    // 合并后续分段时跳过开头6个字节的文件头
                    while (available >= 6 && fis.read(bytes) > 0) {
                        fos.write(bytes, 6, available - 6);
                    }
                }

                fos.flush();
                fis.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            deleteFile.delete();
        }

        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (!stopped) {
            return;
        }

        stopped = false;
        // The first start() moves the index from -1 to 0, so for path "a.amr" the segments become
        // "a.amr_0", "a.amr_1", and so on.
        segmentIndex++;
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder, output file, then
        // prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        if (useAac) {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        } else {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        }

        recorder.setOutputFile(path + "_" + segmentIndex);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            // stopped is already false here, so stop() goes on to release the half-configured
            // recorder.
            stop();
            e.printStackTrace();
        } catch (IOException e) {
            stop();
            e.printStackTrace();
        }
    }

    // 暂停录制：结束当前分段，下次start()开始新的分段
    public void pause() {
        stop();
    }

    // 结束录制并将分段合并到path
    public void release() {
        stop();
        merge();
    }

    // 关闭音频流
    public void close() {
        release();
    }

    public void stop() {
        if (stopped) {
            return;
        }

        try {
            // Set before recorder.stop(), which throws when the segment holds no valid data, so
            // the state still ends as stopped.
            stopped = true;
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
    }
}
