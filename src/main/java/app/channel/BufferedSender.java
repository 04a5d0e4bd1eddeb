/*
 * Sender whose offerResult completes any pending send result, closing it before sending, and
 * returns its closed form.
 */
package app.channel;

import com.google.android.gms.internal.ads.ui0;

import function.Continuation;

import core.Unit;

public abstract class BufferedSender<E> extends AbstractSender<E> {

    public BufferedSender(Continuation<? super E, Unit> onUndelivered) {
        super(onUndelivered);
    }

    @Override
    public Object offerResult() {
        SendResult sendResult = takeSendResult();
        if (sendResult == null) {
            // When takeSendResult yields null, the constant ui0.j is returned instead of a closed
            // result.
            return ui0.j;
        }
        sendResult.completeClose();
        sendResult.completeSend();
        return sendResult.asClosed();
    }
}
