/*
 * Concrete BufferedSender that only passes its undelivered-element callback to the superclass.
 */
package app.channel;

import function.Continuation;

import core.Unit;

public final class SendBufferImpl<E> extends BufferedSender<E> {

    public SendBufferImpl(Continuation<? super E, Unit> onUndelivered) {
        super(onUndelivered);
    }
}
