/*
 * A module in a chain of parents that either buffers incoming messages or processes them,
 * depending on its state. bind walks up the chain: each module enters BINDING, runs onBound, and
 * binds its parent with a handle to itself. Only the root sets READY inside bind, and it posts a
 * ModuleReadyTask to the module that bound it. Until then, offerMessage stores messages in a
 * concurrent queue, and drainPending later passes them to processMessage in arrival order.
 * dispatch only forwards to the parent.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class QueuedModule extends BaseModule implements MessageModule {
    public MessageModule parent;
    public Queue<ModuleMessage> pendingMessages;
    public ModuleCallback handle;

    /**
     * The field is volatile so that a state set on one thread is seen by offerMessage on another;
     * CREATED lasts only until the constructor sets INITIALIZED.
     */
    public volatile int state = ModuleState.CREATED;

    public QueuedModule(String name, MessageModule parent) {
        super(name, ModuleExecutors.get(ModuleExecutors.Type.CORE));
        this.parent = parent;
        this.pendingMessages = new ConcurrentLinkedQueue<ModuleMessage>();
        state = ModuleState.INITIALIZED;
    }

    public final Status offerMessage(ModuleMessage message) {
        Status status = Status.ERROR;
        // INITIALIZED and BINDING both defer the message; CREATED and CLOSED store nothing and
        // return ERROR.
        if (state == ModuleState.INITIALIZED || state == ModuleState.BINDING) {
            // 绑定完成之前先缓存消息
            pendingMessages.add(message);
            // prepare runs here and again when drainPending dequeues the message, so a buffered
            // message is prepared twice.
            message.prepare();
            status = Status.DEFERRED;
        } else if (state == ModuleState.READY) {
            // In READY, the message is processed synchronously on the caller's thread, even though
            // the returned status is QUEUED.
            processMessage(message);
            status = Status.QUEUED;
        }

        return status;
    }

    @Override
    public Status dispatch(final ModuleMessage message) {
        Status childStatus = Status.ERROR;
        MessageModule parent = this.parent;
        if (parent != null) {
            // Without a parent the result stays ERROR; otherwise the parent's status is returned
            // unchanged.
            childStatus = parent.dispatch(message);
        }
        return childStatus;
    }

    public final void bind(ModuleCallback handle) {
        state = ModuleState.BINDING;
        this.handle = handle;

        // onBound runs while the state is BINDING and before any parent is bound.
        onBound();

        MessageModule parent = this.parent;
        if (parent != null) {
            ((QueuedModule) parent).bind(new ModuleHandle());
        } else {
            if (handle != null) {
                // 根模块绑定完成后，通知发起绑定的子模块
                ModuleHandle moduleHandle = (ModuleHandle) handle;
                moduleHandle.getModule().post(new ModuleReadyTask(moduleHandle));
            }
            state = ModuleState.READY;
        }
    }

    public final void logEnqueue(ModuleMessage message) {
        MessageModule parent = this.parent;
        if (parent != null) {
            // The message is offered to the parent, not to this module, and nothing happens
            // without a parent.
            Status status = ((QueuedModule) parent).offerMessage(message);
            String msg = "Enqueue message status for module: " + parent + " is: " + status;
        }
    }

    public abstract void processMessage(ModuleMessage message);

    public final void drainPending() {
        // The loop runs until the queue is empty, so messages added during the drain are processed
        // too.
        while (pendingMessages.peek() != null) {
            ModuleMessage task = pendingMessages.poll();
            task.prepare();
            processMessage(task);
        }
    }

    public void onBound() {}

    public final class ModuleHandle implements ModuleCallback {
        public ModuleHandle() {
        }

        /** 返回创建此句柄的模块。 */
        QueuedModule getModule() {
            return QueuedModule.this;
        }
    }

    public static final class ModuleState {
        public static final int CREATED = 1;
        public static final int INITIALIZED = 2;
        public static final int BINDING = 3;
        public static final int READY = 4;
        public static final int CLOSED = 5;
        /**
         * values returns a clone, so changing the returned array leaves VALUES as it is.
         */
        public static final int[] VALUES = new int[]{1, 2, 3, 4, 5};

        public static int[] values() {
            return VALUES.clone();
        }

        protected ModuleState() {
        }
    }
}
