/*
 * Downloads a sticker pack archive in the background and hands it to ExtractFileTask for
 * unpacking. The constructor builds the archive path and the target folder from the pack's
 * download name, and creates both folders. doInBackground streams the file from a URL built from
 * the pack's banner value into the archive path. onPostExecute either shows a toast on failure or
 * starts extraction. The listener hears onDownloadStart first, setLoading at each stage, and
 * onExtractDone only after a successful unzip.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.model.AppInfo;

import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

@SuppressLint("StaticFieldLeak")
public class DownloadStickerTask extends AsyncTask<Void, String, Void> {

    final Context context;
    final DownloadListener listener;
    /**
     * Package-private so ExtractFileTask can read the paths and set failed. failed becomes true
     * after any download or unzip exception.
     */
    String zipPath;
    String stickerDir;
    boolean failed;
    private final AppInfo sticker;

    public DownloadStickerTask(Context context, AppInfo sticker, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
        this.sticker = sticker;

        initPaths();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onDownloadStart();
    }

    @SuppressLint("LongLogTag")
    private void initPaths() {
        // The paths join the external files directory directly to "store/...", so they come out
        // right only if that directory string ends with a separator. For a download name abc, the
        // pack goes to store/Stickers/abc and the archive to store/temp/abc.zip.
        this.stickerDir = StickerFiles.getExternalFilesDir() + "store/Stickers/" + sticker.getDownload();
        File stickerDir = new File(this.stickerDir);
        String tempDir = StickerFiles.getExternalFilesDir() + "store/temp/";
        this.zipPath = tempDir + sticker.getDownload() + ".zip";
        File tempFolder = new File(tempDir);
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }

        if (!stickerDir.exists()) {
            stickerDir.mkdirs();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // This listener call runs on the worker thread; the other listener calls in this class run
        // on the main thread.
        listener.setLoading();
        try {
            URL url = new URL("http://appshub.example/qs1/" + (sticker.getBanner()));
            // This connection only supplies the content length. url.openStream below opens a
            // second connection for the data.
            URLConnection connection = url.openConnection();
            connection.connect();
            // getting file length
            int lengthOfFile = connection.getContentLength();

            Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);

            // input stream to read file - with 8k buffer, and the output stream to write the file;
            // both are closed on every path
            try (InputStream input = new BufferedInputStream(url.openStream());
                 OutputStream output = new FileOutputStream(zipPath)) {

                byte data[] = new byte[1024];

                long total = 0;

                int count = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent done as text; for example, 512 of 2048 bytes gives 25.
                    // onProgressUpdate only logs it.
                    publishProgress(""
                            + (int) ((total * 100) / lengthOfFile));
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        Log.d("Download File Async", values[0]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        listener.setLoading();
        // A failed download has no archive to extract: the user is told, and no pack is made.
        if (failed) {
            showFailure();
            return;
        }
        startExtraction();
    }

    void showFailure() {
        Toast.makeText(context, context.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("StaticFieldLeak")
    private void startExtraction() {
        ExtractFileTask task = new ExtractFileTask(this);
        task.execute();
    }

    public interface DownloadListener {
        void onDownloadStart();

        void onExtractDone();

        void setLoading();
    }
}
