/*
 * Send result that is already closed: both completion hooks do nothing, and asClosed returns this
 * same instance.
 */
package app.channel;

import kotlinx.coroutines.e0_2;

public final class ClosedSender<E> extends SendResult {

    @Override
    public final void completeSend() {
    }

    @Override
    public final ClosedSender asClosed() {
        return this;
    }

    @Override
    public final void completeClose() {
    }

    @Override
    public final String toString() {
        return "Closed@" + e0_2.c(this) + "[null]";
    }
}
