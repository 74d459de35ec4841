/*
 * Wraps an accessibility node provider for virtual views. The no-argument constructor builds a
 * platform AccessibilityNodeProvider bridge chosen by SDK level and keeps it in provider. The
 * bridge forwards each platform callback to this object's createNode, findFocus2 and
 * performAction2, and unwraps any ODDo00oo result through its OOO field. The base methods report
 * no node, no focus and no handled action, and subclasses supply behaviour by overriding them.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;
import java.util.Objects;

public class VirtualNodeProvider {
    public final Object provider;

    public VirtualNodeProvider() {
        // API 26 added addExtraDataToAccessibilityNodeInfo to AccessibilityNodeProvider, which
        // only Api26Impl overrides.
        if (Build.VERSION.SDK_INT >= 26) {
            this.provider = new Api26Impl(this);
        } else {
            this.provider = new Api19Impl(this);
        }
    }

    /**
     * Stores the given object as provider without creating a bridge.
     */
    public VirtualNodeProvider(Object obj) {
        this.provider = obj;
    }

    public ODDo00oo findFocus2(int i) {
        return null;
    }

    public ODDo00oo createNode(int i) {
        return null;
    }

    public boolean performAction2(int i, int i2, Bundle bundle) {
        return false;
    }

    public static class Api19Impl extends ProviderBridge {
        public Api19Impl(VirtualNodeProvider nodeProvider) {
            super(nodeProvider);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int i) {
            ODDo00oo findFocus2 = this.compat.findFocus2(i);
            // A null result means there is no focused virtual node, and it is passed on as null.
            if (findFocus2 == null) {
                return null;
            }
            return findFocus2.OOO;
        }
    }

    public static class Api26Impl extends Api19Impl {
        public Api26Impl(VirtualNodeProvider nodeProvider) {
            super(nodeProvider);
        }

        @Override
        public void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
            Objects.requireNonNull(this.compat);
        }
    }

    public static class ProviderBridge extends AccessibilityNodeProvider {
        public final VirtualNodeProvider compat;

        public ProviderBridge(VirtualNodeProvider nodeProvider) {
            this.compat = nodeProvider;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            ODDo00oo createNode = this.compat.createNode(virtualViewId);
            if (createNode == null) {
                return null;
            }
            return createNode.OOO;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String str, int i) {
            Objects.requireNonNull(this.compat);
            return null;
        }

        @Override
        public boolean performAction(int i, int i2, Bundle bundle) {
            // The arguments follow the platform order: virtual view id, action, then action
            // arguments.
            return this.compat.performAction2(i, i2, bundle);
        }
    }
}
