/*
 * Adapts androidx Transition objects to the Object-typed TransitionHelper API: each method casts
 * its argument to Transition or TransitionGroup and works on it. Target handling recurses through
 * TransitionGroup children, so only leaf transitions have their targets changed. Merge methods
 * build new TransitionGroups from the transitions passed in. configureSharedElements and
 * setTargetsOfView attach listeners whose work is deferred until the transition starts or ends.
 */
package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RestrictedApi")
public class AndroidXTransitionImpl extends TransitionHelper {

    @Override
    public void beginDeferredTransition(ViewGroup sceneRoot, Object transition) {
        // Passing an object that is not a Transition throws ClassCastException at the cast.
        TransitionRunner.beginDelayedTransition(sceneRoot, (Transition) transition);
    }

    /**
     * Returns true as soon as isNullOrEmpty reports false for oD00OoDOOO or for either null
     * argument; both callers change targets only when this returns false.
     */
    public static boolean isEmptyTransition(Transition transition) {
        return !isNullOrEmpty(transition.oD00OoDOOO)
                || !isNullOrEmpty( null) || !isNullOrEmpty( null);
    }

    @Override
    public Object cloneTransition(Object transition) {
        // A null input gives null instead of throwing.
        return transition != null ? ((Transition) transition).clone() : null;
    }

    @Override
    public void setTargetViews(Object t, ArrayList<View> views) {
        Transition transition = (Transition) t;
        if (transition == null) {
            return;
        }
        // Each child of a group is visited with the same views list, so only leaf transitions
        // receive the views.
        if (transition instanceof TransitionGroup) {
            final TransitionGroup set = (TransitionGroup) transition;
            final int count = set.transitions.size();
            for (int i = 0; i < count; i++) {
                setTargetViews(set.getTransitionAt(i), views);
            }
        } else if (!isEmptyTransition(transition)) {
            // Views are added only while DOOOO_2 is null or empty; a transition that already lists
            // one view there keeps its list and gets nothing from views.
            if (isNullOrEmpty(transition.DOOOO_2)) {
                final int count = views.size();
                for (int i = 0; i < count; i++) {
                    transition.DOD0Oo00(views.get(i));
                }
            }
        }
    }

    @Override
    public Object wrapInSet(Object transition) {
        // Null in gives null out, so optional transitions can be passed straight through.
        if (transition == null) {
            return null;
        }
        TransitionGroup transitionSet = new TransitionGroup();
        transitionSet.addTransition((Transition) transition);
        return transitionSet;
    }

    @Override
    public void removeTarget(Object transition, View view) {
        if (transition != null) {
            ((Transition) transition).ooD(view);
        }
    }

    @Override
    public boolean canHandle(Object transition) {
        return transition instanceof Transition;
    }

    @Override
    public Object mergeTransitions(Object t1, Object t2, Object t3) {
        // A group is returned even when all three inputs are null, in which case it is empty;
        // non-null inputs are added in the order t1, t2, t3.
        TransitionGroup mergedTransition = new TransitionGroup();
        if (t1 != null) {
            final Transition t = (Transition) t1;
            mergedTransition.addTransition(t);
        }
        if (t2 != null) {
            final Transition t = (Transition) t2;
            mergedTransition.addTransition(t);
        }
        if (t3 != null) {
            final Transition t = (Transition) t3;
            mergedTransition.addTransition(t);
        }
        return mergedTransition;
    }

    @Override
    public void addTarget(Object t, View view) {
        if (t != null) {
            ((Transition) t).DOD0Oo00(view);
        }
    }

    @Override
    public void replaceTargets(Object tObj, ArrayList<View> oldTargets,
                               ArrayList<View> newTargets) {
        // The cast needs a TransitionGroup, so a plain Transition throws here.
        // scheduleTargetChange on a group only walks its children, so the group's own list, just
        // replaced with newTargets, is not compared against oldTargets.
        TransitionGroup transition = (TransitionGroup) tObj;
        if (transition != null) {
            transition.DOOOO_2.clear();
            transition.DOOOO_2.addAll(newTargets);
            scheduleTargetChange(transition, oldTargets, newTargets);
        }
    }

    @Override
    public void setEpicenter(Object transitionObj, View view) {
        if (view != null) {
            Transition transition = (Transition) transitionObj;
            Rect rect = new Rect();
            // Nothing is done for a null view; otherwise rect is filled from the view's on-screen
            // bounds before O0o0 is called.
            getBoundsOnScreen(view, rect);
            transition.O0o0(new Transition.oOoO0o() {});
        }
    }

    @Override
    public void addTargets(Object transitionObj, View view, ArrayList<View> targets) {
        TransitionGroup transition = (TransitionGroup) transitionObj;
        // The list is cleared, the view tree of each target is added, and then view is appended
        // both to the list and to the caller's targets list, which this method therefore modifies.
        final List<View> targetList = transition.DOOOO_2;
        targetList.clear();
        final int count = targets.size();
        for (int i = 0; i < count; i++) {
            final View target = targets.get(i);
            addViewTree(targetList, target);
        }
        targetList.add(view);
        targets.add(view);
        setTargetViews(transition, targets);
    }

    @Override
    public void scheduleTargetChange(Object t, ArrayList<View> oldTargets,
                                     ArrayList<View> newTargets) {
        Transition transition = (Transition) t;
        // Groups pass the same old and new lists down to every child.
        if (transition instanceof TransitionGroup) {
            TransitionGroup set = (TransitionGroup) transition;
            final int numTransitions = set.transitions.size();
            for (int i = 0; i < numTransitions; i++) {
                Transition childTransition = set.getTransitionAt(i);
                scheduleTargetChange(childTransition, oldTargets, newTargets);
            }
        } else if (!isEmptyTransition(transition)) {
            List<View> targets = transition.DOOOO_2;
            // Only a leaf whose targets match oldTargets in size and content is changed, and order
            // does not matter: targets [A, B] with old [B, A] match, while old [A] does not. New
            // targets are passed to DOD0Oo00 first, then each old target is passed to ooD from
            // last to first.
            if (targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
                // A null newTargets counts as zero entries, so only the ooD calls happen, as the
                // listener in configureSharedElements relies on.
                final int targetCount = newTargets == null ? 0 : newTargets.size();
                for (int i = 0; i < targetCount; i++) {
                    transition.DOD0Oo00(newTargets.get(i));
                }
                for (int i = oldTargets.size() - 1; i >= 0; i--) {
                    transition.ooD(oldTargets.get(i));
                }
            }
        }
    }

    @Override
    public void configureSharedElements(Object transition, final Object exitTransition,
                                        final ArrayList<View> exitingViews, final Object enterTransition,
                                        final ArrayList<View> enteringViews, final Object sharedElementTransition,
                                        final ArrayList<View> sharedElementsIn) {
        ((Transition) transition).OOO(new SimpleTransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // When the outer transition starts, each non-null exit, enter and shared-element
                // transition has its matching view list handled with no new targets.
                if (exitTransition != null) {
                    scheduleTargetChange(exitTransition, exitingViews, null);
                }
                if (enterTransition != null) {
                    scheduleTargetChange(enterTransition, enteringViews, null);
                }
                if (sharedElementTransition != null) {
                    scheduleTargetChange(sharedElementTransition, sharedElementsIn, null);
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.DDDOD0(this);
            }
        });
    }

    @Override
    public void setTargetsOfView(Object obj, final View view, final ArrayList<View> targets) {
        ((Transition) obj).OOO(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.DDDOD0(this);
                // Only on end is view hidden and every target made visible; cancel, pause and
                // resume leave visibility as it was.
                view.setVisibility(View.GONE);
                final int count = targets.size();
                for (int i = 0; i < count; i++) {
                    targets.get(i).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {}

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
    }

    @Override
    public void setEpicenterRect(Object obj, Rect rect) {
        if (obj != null) {
            ((Transition) obj).O0o0(new Transition.oOoO0o() {});
        }
    }

    @Override
    public Object mergeTransitionsInOrder(Object firstObj, Object secondObj, Object parallelObj) {
        Transition first = (Transition) firstObj;
        Transition second = (Transition) secondObj;
        Transition parallel = (Transition) parallelObj;
        Transition transition = null;
        // With both present they go into one group with ordering 1 added first then second; with
        // only one, it is used as is.
        if (first != null && second != null) {
            TransitionGroup ordered = new TransitionGroup();
            ordered.addTransition(first);
            ordered.addTransition(second);
            ordered.setOrdering(1);
            transition = ordered;
        } else if (first != null) {
            transition = first;
        } else if (second != null) {
            transition = second;
        }
        // Example: first null, second S, parallel P gives a group of S and P. With all three null
        // the result is null.
        if (parallel != null) {
            TransitionGroup together = new TransitionGroup();
            if (transition != null) {
                together.addTransition(transition);
            }
            together.addTransition(parallel);
            return together;
        }
        return transition;
    }
}
