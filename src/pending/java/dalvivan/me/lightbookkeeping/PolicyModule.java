/*
 * Message handler that runs its list of MessageStep objects over each message inside SenderTask
 * objects passed to post. The list starts with a ListenerStep that wraps an empty StepListener.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

public final class PolicyModule extends AbstractModule {
  public StepListener defaultListener = new StepListener() {};
  public List<MessageStep> steps = new ArrayList<>();

  public PolicyModule(MessageHandler nextHandler) {
    super("PolicyModule", nextHandler);
    steps.add(new ListenerStep(defaultListener));
  }

  public static void dispatchSteps(PolicyModule myself, final ModuleMessage message) {
    for (MessageStep step : myself.steps) {
      step.apply(message);
    }
  }

  @Override
  public final void processMessage(final ModuleMessage message) {
    post(new SenderTask() {
      @Override
      public final void run() {
        // Within the same task, the steps run before logEnqueue logs the message.
        dispatchSteps(PolicyModule.this, message);
        logEnqueue(message);
      }
    });
  }

  @Override
  public final MessageHandler.Result handleAction(final ModuleMessage message) {
    post(new SenderTask() {
      @Override
      public final void run() {
        dispatchSteps(PolicyModule.this, message);
      }
    });

    // With no next handler the result is ERROR. Otherwise it is whatever the next handler returns,
    // regardless of the steps passed to post.
    MessageHandler.Result action = MessageHandler.Result.ERROR;
    if (nextHandler != null) {
      action = nextHandler.handleAction(message);
    }

    return action;
  }
}
