package dalvivan.me.lightbookkeeping;

/**
 * Takes tasks from processor.queue one at a time and hands each to process in queue order.
 */
public final class ProcessorLoop implements Runnable {
    public final TaskProcessor processor;

    public ProcessorLoop(TaskProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        TaskProcessor processor = this.processor;
        boolean interrupted = false;
        // Processes queued tasks forever; an interrupt is recorded and the loop resumes
        try {
            while (true) {
                try {
                    while (true) {
                        TaskProcessor.Task action = (TaskProcessor.Task) processor.queue.remove();
                        processor.process(action);
                    }
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // recorded here and set again when the loop ends.
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
