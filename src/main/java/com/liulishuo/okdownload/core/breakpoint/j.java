package com.liulishuo.okdownload.core.breakpoint;

class j {
    private final RemitSyncExecutor a;
    long b;

    j(RemitSyncExecutor.RemitAgent agent) {
        this(new RemitSyncExecutor(agent));
    }

    void a(int id) {
        this.a.removePostWithId(id);
        this.a.postRemoveInfo(id);
    }

    void b(int id) {
        this.a.removePostWithId(id);
        try {
            if (!this.a.isFreeToDatabase(id)) {
                this.a.postSync(id);
            }
        } finally {
            this.a.postRemoveFreeId(id);
        }
    }

    boolean c(int id) {
        return !this.a.isFreeToDatabase(id);
    }

    void d(int id) {
        this.a.removePostWithId(id);
        this.a.postSyncInfoDelay(id, this.b);
    }

    j(RemitSyncExecutor executor) {
        this.a = executor;
        this.b = 1500;
    }
}
