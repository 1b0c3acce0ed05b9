/*
 * Maintenance job that holds the journal's monitor, skips a journal with no writer, trims it, and
 * rebuilds it only when needsRebuild says so, then restarts opCount at zero.
 */
package app.storage.cache;

import java.util.concurrent.Callable;

class CleanupTask implements Callable<Void> {
    final JournalStore journal;

    CleanupTask(JournalStore owner) {
        journal = owner;
    }

    @Override
    public Void call() throws Exception {
        synchronized (journal) {
            if (journal.writer == null)
                return null;
            journal.trim();
            if (journal.needsRebuild()) {
                journal.rebuild();
                journal.opCount = 0;
            }
            return null;
        }
    }
}
