/*
 * Single-worker pool with no core threads and at most one thread, which ends after 30 idle units
 * of the given TimeUnit; further tasks wait in the given queue.
 */
package app.analytics.bridge;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BoundedExecutor extends ThreadPoolExecutor {

    public BoundedExecutor(TimeUnit unit, ArrayBlockingQueue queue) {
        super(0, 1, 30L, unit, queue);
    }

}
