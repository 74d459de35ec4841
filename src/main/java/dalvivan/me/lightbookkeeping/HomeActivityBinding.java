/*
 * Inflates or binds the home screen layout and exposes its view pager and ten bottom-navigation
 * views: five frames and five icons. The one-argument inflate calls the three-argument form with
 * no parent. That form inflates without attaching, adds the view to the parent when asked, then
 * hands it to bind. bind looks up all eleven ids in a fixed order and builds the binding only when
 * every one is found; otherwise it throws. Because the constructor is private, inflate and bind
 * are the only ways to get an instance.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of layout/home_activity: the page container and the bottom navigation (four tabs and
 * the centre add button).
 */
public final class HomeActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager2 viewpager2HomeContainer;
    public final FrameLayout flNavRecord;
    public final FrameLayout flNavStat;
    public final FrameLayout flNavCenterAdd;
    public final FrameLayout flNavAsset;
    public final FrameLayout flNavMe;
    public final ImageView ivNavRecord;
    public final ImageView ivNavStat;
    public final ImageView ivNavCenterAdd;
    public final ImageView ivNavAsset;
    public final ImageView ivNavMe;

    public static HomeActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not resolved against any container.
        // Passing attachToParent false keeps the null parent from being used.
        return inflate(inflater, null, false);
    }

    public static HomeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here means the inflated view itself is returned and then bound, not the
        // parent.
        View inflated = inflater.inflate(R.layout.home_activity, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(inflated);
        }
        // If bind throws, the view has already been added to the parent and stays there.
        return bind(inflated);
    }

    public static HomeActivityBinding bind(View root) {
        // The exception names the first view that is missing.
        int id = R.id.viewpager2HomeContainer;
        ViewPager2 viewpager2HomeContainer = root.findViewById(id);
        if (viewpager2HomeContainer != null) {
            id = R.id.flNavRecord;
            FrameLayout flNavRecord = root.findViewById(id);
            if (flNavRecord != null) {
                id = R.id.flNavStat;
                // Example: if flNavStat is absent, the chain falls through at this point with id
                // still set to R.id.flNavStat, and none of the later ids are looked up.
                FrameLayout flNavStat = root.findViewById(id);
                if (flNavStat != null) {
                    id = R.id.flNavCenterAdd;
                    FrameLayout flNavCenterAdd = root.findViewById(id);
                    if (flNavCenterAdd != null) {
                        id = R.id.flNavAsset;
                        FrameLayout flNavAsset = root.findViewById(id);
                        if (flNavAsset != null) {
                            id = R.id.flNavMe;
                            FrameLayout flNavMe = root.findViewById(id);
                            if (flNavMe != null) {
                                id = R.id.ivNavRecord;
                                ImageView ivNavRecord = root.findViewById(id);
                                if (ivNavRecord != null) {
                                    id = R.id.ivNavStat;
                                    ImageView ivNavStat = root.findViewById(id);
                                    if (ivNavStat != null) {
                                        id = R.id.ivNavCenterAdd;
                                        ImageView ivNavCenterAdd = root.findViewById(id);
                                        if (ivNavCenterAdd != null) {
                                            id = R.id.ivNavAsset;
                                            ImageView ivNavAsset = root.findViewById(id);
                                            if (ivNavAsset != null) {
                                                id = R.id.ivNavMe;
                                                ImageView ivNavMe = root.findViewById(id);
                                                if (ivNavMe != null) {
                                                    // The cast expects the layout's root to be a
                                                    // LinearLayout; any other root type throws
                                                    // ClassCastException here, even after all eleven
                                                    // lookups have succeeded.
                                                    return new HomeActivityBinding((LinearLayout) root, viewpager2HomeContainer,
                                                            flNavRecord, flNavStat, flNavCenterAdd, flNavAsset, flNavMe,
                                                            ivNavRecord, ivNavStat, ivNavCenterAdd, ivNavAsset, ivNavMe);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/entry form, so the message shows the readable
        // name of the id rather than its number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The constructor stores its arguments without checks; each one reaches it from bind only
     * after being found non-null.
     */
    private HomeActivityBinding(LinearLayout rootView, ViewPager2 viewpager2HomeContainer,
                                FrameLayout flNavRecord, FrameLayout flNavStat, FrameLayout flNavCenterAdd,
                                FrameLayout flNavAsset, FrameLayout flNavMe, ImageView ivNavRecord,
                                ImageView ivNavStat, ImageView ivNavCenterAdd, ImageView ivNavAsset,
                                ImageView ivNavMe) {
        this.rootView = rootView;
        this.viewpager2HomeContainer = viewpager2HomeContainer;
        this.flNavRecord = flNavRecord;
        this.flNavStat = flNavStat;
        this.flNavCenterAdd = flNavCenterAdd;
        this.flNavAsset = flNavAsset;
        this.flNavMe = flNavMe;
        this.ivNavRecord = ivNavRecord;
        this.ivNavStat = ivNavStat;
        this.ivNavCenterAdd = ivNavCenterAdd;
        this.ivNavAsset = ivNavAsset;
        this.ivNavMe = ivNavMe;
    }
}
