/*
 * Empty abstract base that adds a type parameter on top of g_2.
 */
package app.channel;

public abstract class ListNode<E> extends kotlinx.coroutines.internal.g_2 {
}
