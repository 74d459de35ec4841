/*
 * Abstract base that bundles an activity, its context, a Handler and a fragment manager.
 * Subclasses answer the queries about showing fragments, inflating layouts, resuming, returning
 * the host object of type E and dumping state.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentHost<E> extends FragmentHostBase {

    public final Activity activity;

    public final Context context;

    public final Handler handler;

    public final FragmentManager fragmentManager;

    public abstract boolean shouldShowFragment(Fragment fragment);

    public abstract boolean hasFragment(String who);

    public abstract LayoutInflater getLayoutInflater();

    public abstract void resumeFragments();

    public abstract E getHost();

    public abstract void dumpState(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public FragmentHost(DialogContext activity) {
        super();
        this.fragmentManager = new AppFragmentManager();
        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        this.activity = activity;
        AppCompatDelegateImpl.DOOOO.oD00OoDOOO(activity, "context == null");
        // The same object is stored as both activity and context, so the two fields refer to one
        // instance.
        this.context = activity;
        AppCompatDelegateImpl.DOOOO.oD00OoDOOO(handler, "handler == null");
        this.handler = handler;
    }
}
