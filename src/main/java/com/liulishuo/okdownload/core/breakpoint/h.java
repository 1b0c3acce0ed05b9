package com.liulishuo.okdownload.core.breakpoint;

import android.database.sqlite.SQLiteDatabase;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class h implements i.a_2, DownloadStore {
    private final DownloadStore d;
    private final BreakpointSQLiteHelper c;
    private final j a;
    private final BreakpointStoreOnSQLite b;

    h(BreakpointStoreOnSQLite breakpointStoreOnSQLite) {
        j helper = new j(this);
        this.a = helper;
        this.b = breakpointStoreOnSQLite;
        this.d = breakpointStoreOnSQLite.b;
        this.c = breakpointStoreOnSQLite.a;
    }

    @Override
    public BreakpointInfo a(DownloadTask task) throws IOException {
        if (this.a.c(task.getId())) {
            return this.d.a(task);
        }
        return this.b.a(task);
    }

    @Override
    public int b(DownloadTask task) {
        return this.b.b(task);
    }

    @Override
    public boolean c(int i) {
        return this.b.c(i);
    }

    @Override
    public void d(int i) {
        this.b.d(i);
        this.a.d(i);
    }

    @Override
    public boolean e(int i) {
        return this.b.e(i);
    }

    @Override
    public void f(int i) throws IOException {
        this.c.c(i);
        throw null;
    }

    @Override
    public void g(int i) {
        this.c.c(i);
        throw null;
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
    public void a(BreakpointInfo breakpointInfo, int i, long j) throws IOException {
        if (this.a.c(breakpointInfo.g())) {
            this.d.a(breakpointInfo, i, j);
        } else {
            this.b.a(breakpointInfo, i, j);
        }
    }

    @Override
    public boolean a(BreakpointInfo breakpointInfo) throws IOException {
        if (this.a.c(breakpointInfo.g())) {
            return this.d.a(breakpointInfo);
        }
        return this.b.a(breakpointInfo);
    }

    @Override
    public void a(int i, EndCause endCause, Exception exc) {
        this.d.a(i, endCause, exc);
        if (endCause == EndCause.COMPLETED) {
            this.a.a(i);
        } else {
            this.a.b(i);
        }
    }

    @Override
    public boolean a(int i) {
        return this.b.a(i);
    }

    @Override
    public BreakpointInfo b(int i) {
        return null;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public BreakpointInfo a(DownloadTask downloadTask, BreakpointInfo breakpointInfo) {
        return b.a(downloadTask, breakpointInfo);
    }

    @Override
    public String a(String url) {
        return b.a(url);
    }

    @Override
    public void a(List<Integer> list) throws IOException {
         SQLiteDatabase writableDatabase = c.getWritableDatabase();
         writableDatabase.beginTransaction();
         try {
             for (Iterator<Integer> it = list.iterator(); it.hasNext(); ) {
                 f(it.next());
             }
             writableDatabase.setTransactionSuccessful();
         } finally {
             writableDatabase.endTransaction();
         }
    }
}
