package com.liulishuo.okdownload.core.breakpoint;

class j {
    private final i a;
    long b;

    j(i.a_2 agent) {
        this(new i(agent));
    }

    void a(int id) {
        this.a.e(id);
        this.a.c(id);
    }

    void b(int id) {
        this.a.e(id);
        try {
            if (!this.a.a(id)) {
                this.a.d(id);
            }
        } finally {
            this.a.b(id);
        }
    }

    boolean c(int id) {
        return !this.a.a(id);
    }

    void d(int id) {
        this.a.e(id);
        this.a.a(id, this.b);
    }

    j(i executor) {
        this.a = executor;
        this.b = 1500;
    }
}
