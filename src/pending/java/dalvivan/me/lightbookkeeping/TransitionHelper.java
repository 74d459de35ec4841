/*
 * Abstract base for fragment transitions. Subclasses implement the transition operations on
 * transitions passed as plain Objects. The concrete methods here walk view trees and manage
 * shared-element transition names. They gather visible views as targets and map visible views by
 * name. They swap names between two shared-element lists and restore them later. They also compute
 * a view's rectangle on screen.
 */
package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("UnknownNullness")
public abstract class TransitionHelper {

    public void gatherTransitionViews(ArrayList<View> arrayList, View view) {
        // 0 is View.VISIBLE; invisible or gone views are skipped together with their whole
        // subtree.
        if (view.getVisibility() != 0) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // A transition group is added as one unit and its children are not visited.
            if (viewGroup.isTransitionGroup()) {
                arrayList.add(viewGroup);
                return;
            }
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                gatherTransitionViews(arrayList, viewGroup.getChildAt(i));
            }
            return;
        }
        arrayList.add(view);
    }

    /**
     * For each view in arrayList, clears its name and gives that old name to the view in
     * arrayList2 whose arrayList3 entry equals the mapped name. E.g. view A named a, map a to b,
     * arrayList3 = [x, b]: A's name is cleared and arrayList2[1] is named a. Counts come from
     * arrayList2, and every non-null name must be a map key, since a missing key makes str null.
     */
    public void swapSharedElementNames(View view, final ArrayList<View> arrayList, final ArrayList<View> arrayList2, final ArrayList<String> arrayList3, Map<String, String> map) {
        final int size = arrayList2.size();
        // Saves arrayList's original names so the posted runnable can put them back.
        final ArrayList arrayList4 = new ArrayList();
        for (int i = 0; i < size; i++) {
            View view2 = arrayList.get(i);
            String transitionName = view2.getTransitionName();
            arrayList4.add(transitionName);
            if (transitionName != null) {
                view2.setTransitionName(null);
                String str = map.get(transitionName);
                int i2 = 0;
                while (true) {
                    if (i2 >= size) {
                        break;
                    } else if (str.equals(arrayList3.get(i2))) {
                        arrayList2.get(i2).setTransitionName(transitionName);
                        break;
                    } else {
                        i2++;
                    }
                }
            }
        }
        // Restores the original transition names afterwards
        AnimationStarter.start(view, new Runnable() {
            @Override
            public void run() {
                // Index by index, arrayList2 gets back the names in arrayList3 and arrayList gets
                // the ones saved before the swap.
                for (int i3 = 0; i3 < size; i3++) {
                    ((View) arrayList2.get(i3)).setTransitionName((String) arrayList3.get(i3));
                    ((View) arrayList.get(i3)).setTransitionName((String) arrayList4.get(i3));
                }
            }
        });
    }

    /**
     * Unlike gatherTransitionViews, a named group is recorded and its children are still visited;
     * a later view with the same name replaces the earlier entry.
     */
    public void collectNamedViews(Map<String, View> map, View view) {
        if (view.getVisibility() != 0) {
            return;
        }
        String transitionName = view.getTransitionName();
        if (transitionName != null) {
            map.put(transitionName, view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectNamedViews(map, viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Returns the names in list order and clears each view's name, so the result can later restore
     * them by index.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> arrayList) {
        ArrayList<String> arrayList2 = new ArrayList<>();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            View view = arrayList.get(i);
            arrayList2.add(view.getTransitionName());
            view.setTransitionName(null);
        }
        return arrayList2;
    }

    public void getBoundsOnScreen(View view, Rect rect) {
        // For a view not attached to a window, rect is left unchanged.
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF rectF = new RectF();
        rectF.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
        // The view's own transform is applied, then the rect is shifted into parent coordinates.
        // Each parent repeats this after undoing its scroll, so scales and rotations up the tree
        // apply in order.
        view.getMatrix().mapRect(rectF);
        rectF.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View view2 = (View) parent;
            rectF.offset(-view2.getScrollX(), -view2.getScrollY());
            view2.getMatrix().mapRect(rectF);
            rectF.offset(view2.getLeft(), view2.getTop());
            parent = view2.getParent();
        }
        int[] iArr = new int[2];
        // Adds the root view's screen position; e.g. a rect at 10,20 within a root placed at 0,48
        // on screen ends at 10,68.
        view.getRootView().getLocationOnScreen(iArr);
        rectF.offset(iArr[0], iArr[1]);
        rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * The default runs the action at once and ignores the fragment, the transition and the signal.
     */
    public void runWithSignal(Fragment fragment, Object obj, CancellationSignal cancellationSignal, Runnable run) {
        run.run();
    }

    public abstract Object cloneTransition(Object obj);

    public abstract void addTarget(Object obj, View view);

    public abstract void addTargets(Object obj, View view, ArrayList<View> arrayList);

    public abstract void configureSharedElements(Object obj, Object obj2, ArrayList<View> arrayList, Object obj3, ArrayList<View> arrayList2, Object obj4, ArrayList<View> arrayList3);

    public abstract void removeTarget(Object obj, View view);

    public abstract void replaceTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public abstract void scheduleTargetChange(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public abstract void setEpicenter(Object obj, View view);

    public abstract void setEpicenterRect(Object obj, Rect rect);

    public abstract void setTargetViews(Object obj, ArrayList<View> arrayList);

    public abstract void setTargetsOfView(Object obj, View view, ArrayList<View> arrayList);

    public abstract boolean canHandle(Object obj);

    public abstract void beginDeferredTransition(ViewGroup viewGroup, Object obj);

    public abstract Object mergeTransitions(Object obj, Object obj2, Object obj3);

    public abstract Object mergeTransitionsInSequence(Object obj, Object obj2, Object obj3);

    public abstract Object wrapInSet(Object obj);

    /**
     * Checks only the first i entries, comparing by identity rather than equals.
     */
    public static boolean containsView(List<View> list, View view, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            if (list.get(i2) == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Breadth-first walk that uses the list itself as the queue, starting from its old size and
     * appending children as each parent is reached. Views already present before the call are not
     * added again, and children are checked only against that older prefix. Visibility is not
     * checked.
     */
    public static void addViewTree(List<View> list, View view) {
        int size = list.size();
        if (containsView(list, view, size)) {
            return;
        }
        list.add(view);
        for (int i = size; i < list.size(); i++) {
            View view2 = list.get(i);
            if (view2 instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view2;
                int childCount = viewGroup.getChildCount();
                for (int i2 = 0; i2 < childCount; i2++) {
                    View childAt = viewGroup.getChildAt(i2);
                    if (!containsView(list, childAt, size)) {
                        list.add(childAt);
                    }
                }
            }
        }
    }
}
