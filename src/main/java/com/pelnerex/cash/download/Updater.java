/*
 * Runs one file download per Downloader.start call. The subclass's onStart runs on the caller's
 * thread and the HTTP copy runs on RxJava's io scheduler. Percent values, completion and failure
 * are delivered on the main thread to onProgress and onFinish. The target file lives in
 * getFilesDir under the given name, and each download overwrites it. installIntent turns that
 * private file into a content URI so the installer can read it.
 */
package com.pelnerex.cash.download;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads an update file into the app's files dir and reports start, progress (0..100), end
 * and failure on the main thread; the subclasses show that to the user and, on success, hand the
 * file to the package installer through installIntent().
 */
public abstract class Updater {
    protected final Context context;
    protected final String url;
    protected final File file;

    protected Updater(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        // The files dir is private to the app, which is why installIntent has to go through a
        // FileProvider.
        this.file = new File(context.getFilesDir(), fileName);
    }

    public Downloader getDownloader() {
        // Each call returns a new Downloader, but every Downloader of one Updater shares its url
        // and its target file.
        return new Downloader();
    }

    /** The package installer's intent for the downloaded file, shared through the manifest's FileProvider. */
    protected Intent installIntent() {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    protected abstract void onStart();

    protected abstract void onProgress(int percent);

    protected abstract void onFinish(boolean success);

    public final class Downloader {
        public void start() {
            // onStart runs before subscribing, so the UI exists when the first progress value
            // arrives.
            onStart();
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        // getContentLength returns -1 when the server sends no length; in that
                        // case every tick reports 0.
                        long total = connection.getContentLength(), done = 0;
                        InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // For example, 409600 of 1638400 bytes gives 25. The long arithmetic
                            // keeps done * 100 from overflowing on large files.
                            subscriber.onNext(total > 0 ? (int) (done * 100 / total) : 0);
                        }
                        out.close();
                        in.close();
                        // Completion is signalled only after both streams are closed, so
                        // onFinish(true) sees a complete file.
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onNext(Integer percent) {
                            onProgress(percent);
                        }

                        @Override
                        public void onCompleted() {
                            onFinish(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any exception ends as onFinish(false), including an HTTP error
                            // status raised from getInputStream. The cause is not passed on.
                            onFinish(false);
                        }
                    });
        }
    }
}
