/*
 * Unzips the archive saved by a DownloadStickerTask, then deletes the archive and reports to that
 * task's listener. It reads its paths from the download task and records a failure in that task's
 * failed flag. On failure a toast is shown instead of onExtractDone.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import java.io.File;

class ExtractFileTask extends AsyncTask<Void, String, Void> {

    final DownloadStickerTask downloader;

    ExtractFileTask(DownloadStickerTask downloadTask) {
        this.downloader = downloadTask;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        downloader.listener.setLoading();
        try {
            // The download task's context is cast to Activity. Any exception here, a failed cast
            // included, marks the download as failed.
            StickerFiles.unzip((Activity) downloader.context, new File(downloader.zipPath), downloader.stickerDir);
        } catch (Exception e) {
            e.printStackTrace();
            downloader.failed = true;
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        downloader.listener.setLoading();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        new File(downloader.zipPath).delete();
        if (downloader.failed) {
            downloader.showFailure();
            return;
        }
        downloader.listener.onExtractDone();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        Log.d("Extract File Async", values[0]);
    }
}
