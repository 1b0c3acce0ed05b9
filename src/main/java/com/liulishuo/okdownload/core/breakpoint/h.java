package com.liulishuo.okdownload.core.breakpoint;

import android.database.sqlite.SQLiteDatabase;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class h implements RemitSyncExecutor.RemitAgent, DownloadStore {
    private final DownloadStore d;
    private final BreakpointSQLiteHelper c;
    private final j a;
    private final BreakpointStoreOnSQLite b;

    h(BreakpointStoreOnSQLite breakpointStoreOnSQLite) {
        j helper = new j(this);
        this.a = helper;
        this.b = breakpointStoreOnSQLite;
        this.d = breakpointStoreOnSQLite.onCache;
        this.c = breakpointStoreOnSQLite.helper;
    }

    @Override
    public BreakpointInfo createAndInsert(DownloadTask task) throws IOException {
        if (this.a.c(task.getId())) {
            return this.d.createAndInsert(task);
        }
        return this.b.createAndInsert(task);
    }

    @Override
    public int findOrCreateId(DownloadTask task) {
        return this.b.findOrCreateId(task);
    }

    @Override
    public boolean markFileDirty(int i) {
        return this.b.markFileDirty(i);
    }

    @Override
    public void onTaskStart(int i) {
        this.b.onTaskStart(i);
        this.a.d(i);
    }

    @Override
    public boolean markFileClear(int i) {
        return this.b.markFileClear(i);
    }

    @Override
    public void syncCacheToDB(int i) throws IOException {
        this.c.removeInfo(i);
        BreakpointInfo info = this.d.get(i);
        if (info != null && info.getFilename() != null && info.getTotalOffset() > 0) {
            this.c.insert(info);
        }
    }

    @Override
    public void removeInfo(int i) {
        this.c.removeInfo(i);
    }

    @Override
    public BreakpointInfo get(int i) {
        return this.b.get(i);
    }

    @Override
    public void remove(int i) {
        this.d.remove(i);
        this.a.a(i);
    }

    @Override
    public void onSyncToFilesystemSuccess(BreakpointInfo breakpointInfo, int i, long j) throws IOException {
        if (this.a.c(breakpointInfo.getId())) {
            this.d.onSyncToFilesystemSuccess(breakpointInfo, i, j);
        } else {
            this.b.onSyncToFilesystemSuccess(breakpointInfo, i, j);
        }
    }

    @Override
    public boolean update(BreakpointInfo breakpointInfo) throws IOException {
        if (this.a.c(breakpointInfo.getId())) {
            return this.d.update(breakpointInfo);
        }
        return this.b.update(breakpointInfo);
    }

    @Override
    public void onTaskEnd(int i, EndCause endCause, Exception exc) {
        this.d.onTaskEnd(i, endCause, exc);
        if (endCause == EndCause.COMPLETED) {
            this.a.a(i);
        } else {
            this.a.b(i);
        }
    }

    @Override
    public boolean isFileDirty(int i) {
        return this.b.isFileDirty(i);
    }

    @Override
    public BreakpointInfo getAfterCompleted(int i) {
        return null;
    }

    @Override
    public boolean isOnlyMemoryCache() {
        return false;
    }

    @Override
    public BreakpointInfo findAnotherInfoFromCompare(DownloadTask downloadTask, BreakpointInfo breakpointInfo) {
        return b.findAnotherInfoFromCompare(downloadTask, breakpointInfo);
    }

    @Override
    public String getResponseFilename(String url) {
        return b.getResponseFilename(url);
    }

    @Override
    public void syncCacheToDB(List<Integer> list) throws IOException {
         SQLiteDatabase writableDatabase = c.getWritableDatabase();
         writableDatabase.beginTransaction();
         try {
             for (Iterator<Integer> it = list.iterator(); it.hasNext(); ) {
                 syncCacheToDB(it.next());
             }
             writableDatabase.setTransactionSuccessful();
         } finally {
             writableDatabase.endTransaction();
         }
    }
}
