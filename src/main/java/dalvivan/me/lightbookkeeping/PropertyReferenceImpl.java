package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

// The property reference that a delegated property passes to its delegate: Kotlin's
// MutablePropertyReference1Impl, typed as the tree's PropertyMetadata.
public class PropertyReferenceImpl extends MutablePropertyReference1Impl implements PropertyMetadata {
    public PropertyReferenceImpl(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
