/*
 * Contract for send results: two completion hooks and a conversion to ClosedSender.
 */
package app.channel;

public abstract class SendResult extends kotlinx.coroutines.internal.g_2 {

    public abstract void completeSend();

    public abstract ClosedSender asClosed();

    public abstract void completeClose();
}
