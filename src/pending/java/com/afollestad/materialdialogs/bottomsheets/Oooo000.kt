/*
 * Wraps a BottomSheetBehavior as a one-argument function, so calling it with an Int sets that
 * behavior's peek height; the owner, name and signature methods describe the referenced method for
 * reflection.
 */
package com.afollestad.materialdialogs.bottomsheets

import com.google.android.material.bottomsheet.BottomSheetBehavior
import dalvivan.me.lightbookkeeping.Function1
import dalvivan.me.lightbookkeeping.FunctionReferenceImpl
import dalvivan.me.lightbookkeeping.KDeclarationContainer
import dalvivan.me.lightbookkeeping.Reflection

// Bound function reference to BottomSheetBehavior.setPeekHeight.
internal class Oooo000(behavior: BottomSheetBehavior<*>) :
  Function1<Int, Unit>, FunctionReferenceImpl(1, behavior) {
  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(BottomSheetBehavior::class.java)
  }

  override fun getName(): String {
    return "setPeekHeight"
  }

  override fun getSignature(): String {
    // JVM descriptor meaning one int parameter and a void return.
    return "setPeekHeight(I)V"
  }

  override fun invoke(p1: Int) {
    (this.receiver as BottomSheetBehavior<*>).setPeekHeight(p1)
  }
}
