/*
 * Records microphone audio as AAC in an MPEG-4 container, writing each recording to a new
 * timestamped file in app storage through one reused MediaRecorder. The constructor resolves and
 * creates the storage directory once. startRecording resets and reconfigures the recorder, then
 * names and prepares a file and starts. stopRecording ends it, and getFilePath reports where it
 * went. getInstance caches the first instance, so later recordings reuse the directory of the
 * first context.
 */
package app.common;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.format.DateFormat;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class AudioRecorder {
    private String fileName;
    private String filePath;
    private File directory;
    private MediaRecorder recorder;
    private static AudioRecorder instance;

    /**
     * Two starts within the same second get the same name, and the file is reused because it is
     * created only when missing. A failed createNewFile is only logged and the path is still
     * returned.
     */
    private String createOutputFilePath() {
        String timeStamp = DateFormat.format("yyyyMMdd_kkmmss", new Date()).toString();
        fileName = "AUDIO_" + timeStamp + ".aac";
        File file = new File(directory, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        filePath = file.getPath();
        return filePath;
    }

    /**
     * Returns the app-specific music directory on external storage, or the cache
     * directory when removable external storage is not mounted.
     */
    private File resolveStorageDir(Context context) {
        String result;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            //noinspection ConstantConditions
            result = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
        } else {
            result = context.getCacheDir().getPath();
        }
        return new File(result);
    }

    /**
     * Creates the shared instance on first use; the context passed on later calls is ignored.
     */
    public static AudioRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecorder(context);
        }
        return instance;
    }

    public AudioRecorder(Context context) {
        // Resolved once here, so every later recording goes to this directory.
        directory = resolveStorageDir(context);
        // make sure the parent directory exists with mkdirs()
        if (!directory.exists()) {
            directory.mkdirs();
        }
        recorder = new MediaRecorder();
    }

    public void startRecording() {
        try {
            // reset returns the recorder to its idle state so it can be configured again after an
            // earlier recording or failure. The following calls keep the order MediaRecorder
            // requires: source, format, encoder, output, prepare, start.
            recorder.reset();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);    //设置声音来源
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);  //设置输出格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);    //设置编码
            String createOutputFilePath = createOutputFilePath();
            recorder.setOutputFile(createOutputFilePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting and clearing filePath lets a caller tell through getFilePath that this
            // start failed.
            recorder.reset();
            filePath = null;
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when called before start or when no
                // valid audio was captured; it is caught and logged here.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Path of the latest startRecording call, or null before the first one or when it failed.
     */
    public String getFilePath() {
        return filePath;
    }
}
