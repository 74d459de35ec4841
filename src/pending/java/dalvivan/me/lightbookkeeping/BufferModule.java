/*
 * Queues a task for each incoming message that calls logEnqueue with that message when sent; the
 * sink goes to the QueuedModule base under the name BufferModule.
 */
package dalvivan.me.lightbookkeeping;

public final class BufferModule extends QueuedModule implements MessageHandler {
    public BufferModule(final MessageHandler sink) {
        super("BufferModule", sink);
    }

    @Override
    public final void processMessage(final Message message) {
        this.enqueue(new SenderTask() {
            @Override
            public final void send() {
                BufferModule.this.logEnqueue(message);
            }
        });
    }
}
