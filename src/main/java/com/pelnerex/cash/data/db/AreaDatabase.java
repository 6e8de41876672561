/*
 * Opens an area dictionary in SQLite, copying it from a raw resource into the app's files
 * directory the first time, and serves lookups as RxJava Observables of Cursors. getInstance hands
 * out one shared object, and open must set the database field before a query runs; each query
 * method calls open itself while the field is still null. The SQL is built and run when the
 * Observable is subscribed, not when the method is called. Each subscription runs the query again
 * and emits one Cursor, then completes.
 */
package com.pelnerex.cash.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnerex.cash.R;

import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AreaDatabase {

    /**
     * Null until open runs, and package-private, so other classes in this package can reach it
     * too.
     */
    SQLiteDatabase database;
    private Context context;
    private static AreaDatabase instance;
    /**
     * The app's files directory, e.g. "/data/data/com.pelnerex.cash/files" on a device.
     */
    public final String dataPath;

    public AreaDatabase(Context context) {
        this.context = context;
        this.dataPath = context.getFilesDir().getAbsolutePath();
    }

    /**
     * Only the first call's context is kept, and later calls return that same instance whatever
     * context they pass. The second null check inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static AreaDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AreaDatabase.class) {
                if (instance == null) {
                    instance = new AreaDatabase(context);
                }
            }
        }
        return instance;
    }

    public void open() {
        // The file name is fixed as dicareas.db under dataPath, which is the path
        // openOrCopyDatabase tests for existence before copying.
        this.database = this.openOrCopyDatabase(this.context, this.dataPath + "/dicareas.db");
    }

    /**
     * Copies the resource only when no file exists yet, so an existing file is opened as is. The
     * copy goes to a temporary file that is renamed when complete, so a failed copy leaves no file.
     * Returns null when the copy throws an IOException.
     */
    private SQLiteDatabase openOrCopyDatabase(Context context, String databaseName) {
        SQLiteDatabase db = null;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            File file = new File(databaseName);
            // If database doesn't exist copy it from the raw resources
            if (!file.exists()) {
                is = context.getResources().openRawResource(R.raw.dicareas);
                File tmp = new File(databaseName + ".tmp");
                fos = new FileOutputStream(tmp);

                // Each read fills up to 2 MiB; read returns -1 at end of stream, which ends the
                // loop.
                byte[] buffer = new byte[2097152];
                int count = 0;

                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                // Closing before the rename flushes every byte into the temporary file first; the
                // finally block may call close again on the same stream.
                fos.close();
                tmp.renameTo(file);
            }
            // Open or create the database
            db = SQLiteDatabase.openOrCreateDatabase(databaseName, null);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (Exception e) {
            }
        }

        return db;
    }

    public Observable<Cursor> queryChildAreas(final String areaCode) {
        // open runs at call time, before any subscription, so a first-time file copy happens on
        // the caller's thread.
        if (database == null)
            open();
        return Observable.create(new Observable.OnSubscribe<Cursor>() {
            @Override
            public void call(Subscriber<? super Cursor> subscriber) {
                String sql = "";
                String[] args = null;
                // An empty code selects top-level areas, those with no parent. Any other code is
                // bound as a parameter, and String.valueOf turns a null code into the text "null".
                if ("".equals(areaCode)) {
                    sql = "select * from basic_dic_area where parent_area_code is null";
                } else {
                    sql = "select * from basic_dic_area where parent_area_code = ?";
                    args = new String[]{String.valueOf(areaCode)};
                }
                // The cursor goes to the subscriber as is, and nothing in this class closes it.
                final Cursor cursor = database.rawQuery(sql, args);
                subscriber.onNext(cursor);
                subscriber.onCompleted();
            }
        });
    }

    public Observable<Cursor> queryAreaName(final String areaCode) {
        if (database == null)
            open();
        return Observable.create(new Observable.OnSubscribe<Cursor>() {
            @Override
            public void call(Subscriber<? super Cursor> subscriber) {
                String sql = "";
                String[] args = null;
                // Same branching as queryChildAreas, but matched on the area's own code; SQLite's
                // IS works like = for a non-null bound value.
                if ("".equals(areaCode)) {
                    sql = "select area_name from basic_dic_area where area_code is null";
                } else {
                    sql = "select area_name from basic_dic_area where area_code is ?";
                    args = new String[]{String.valueOf(areaCode)};
                }
                // The cursor holds only the area_name column, so index 0 is the name.
                final Cursor cursor = database.rawQuery(sql, args);
                subscriber.onNext(cursor);
                subscriber.onCompleted();
            }
        });
    }
}
