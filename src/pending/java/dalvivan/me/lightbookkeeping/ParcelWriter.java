/*
 * Reads and writes VersionedParcel data through a Parcel, framing each field as a header of two
 * ints, a byte size and the field id, followed by the payload. Starting a field closes the one
 * before it by patching that field's size into its header, so the last open field gets its size
 * only when closeField runs. Reading scans headers from readPosition until the wanted id turns up.
 * Child readers share the parcel and the three reflection caches but cover a narrower span.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * {@link VersionedParcel} implementation that uses a {@link Parcel}'s primitive methods.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ParcelWriter extends VersionedParcel {
  public final Parcel parcel;
  public final int startPosition;
  public final int endPosition;
  public final String prefix;
  /**
   * Maps each field id to the parcel position of its header, so closeField can go back and fill in
   * the size.
   */
  public final SparseIntArray positionOffsets = new SparseIntArray();

  /**
   * -1 means no field has been started, which makes closeField do nothing.
   */
  public int currentFieldId = -1;
  /**
   * Offset of the next field header to read; it starts at startPosition and grows by each header's
   * size.
   */
  public int readPosition;
  /**
   * Id from the header read most recently, or -1 before any header is read.
   */
  public int lastReadFieldId = -1;

  public ParcelWriter(Parcel parcel) {
    // The span runs from the parcel's current position to its data size, with an empty prefix and
    // fresh caches.
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
      new ReflectionCache<String, Method>(),
      new ReflectionCache<String, Method>(),
      new ReflectionCache<String, Class>());
  }

  public ParcelWriter(Parcel parcel,
               int startPosition,
               int endPosition,
               String prefix,
               ReflectionCache<String, Method> readMethodCache,
               ReflectionCache<String, Method> writeMethodCache,
               ReflectionCache<String, Class> classCache) {
    super(readMethodCache, writeMethodCache, classCache);
    this.parcel = parcel;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    this.readPosition = startPosition;
    this.prefix = prefix;
  }

  @Override
  public final void D0oooDDDOO00oD0(final int i) {
    parcel.writeInt(i);
  }

  @Override
  public final int DDooD0OODDOD0() {
    return parcel.readInt();
  }

  @Override
  public final void DDO0DOo0(final String s) {
    parcel.writeString(s);
  }

  @Override
  public final boolean D0O0ooOoDo0oO00DOD() {
    // Booleans are stored as ints, and any nonzero value reads as true.
    return parcel.readInt() != 0;
  }

  @Override
  public final void oo0DOoo0o(final Parcelable parcelable) {
    parcel.writeParcelable(parcelable, 0);
  }

  @Override
  public final <T extends Parcelable> T O0DODo0oDOoOODOo() {
    return parcel.readParcelable(ParcelWriter.class.getClassLoader());
  }

  @Override
  public final void O0D0Do0DOD00O(final byte[] b) {
    // A length prefix of -1 marks null, which ooODDOO0DDODOD turns back into null.
    if (b != null) {
      parcel.writeInt(b.length);
      parcel.writeByteArray(b);
    } else {
      parcel.writeInt(-1);
    }
  }

  @Override
  public final void DDoD000oDoD00OO0D(final CharSequence charSequence) {
    TextUtils.writeToParcel(charSequence, parcel, 0);
  }

  @Override
  public final CharSequence O00OODoO0oOOOoDo() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
  }
  
  @Override
  public final void DooDOOo0D(final boolean b) {
    parcel.writeInt(b ? 1 : 0);
  }
  
  @Override
  public final void ooO00DoOoooooO(final int fieldId) {
    closeField();
    this.currentFieldId = fieldId;
    // The header's start is remembered, then 0 fills the size slot until closeField overwrites it,
    // followed by the field id.
    int position = parcel.dataPosition();
    positionOffsets.put(fieldId, position);
    D0oooDDDOO00oD0(0);
    D0oooDDDOO00oD0(fieldId);
  }

  @Override
  public final boolean oDo00oDO0O0OoD(final int fieldId) {
    // Each pass reads one header at readPosition and jumps by its size, which counts the header
    // too because closeField measures from the header's start.
    while (readPosition < endPosition) {
      if (lastReadFieldId == fieldId) {
        return true;
      } else if (String.valueOf(lastReadFieldId)
        .compareTo(String.valueOf(fieldId)) >  0) {
        return false;
      }
      parcel.setDataPosition(readPosition);
      int size = parcel.readInt();
      lastReadFieldId = parcel.readInt();
      readPosition += size;
    }
    // Reached when the span is used up, and true only if the final header read matched.
    return lastReadFieldId == fieldId;
  }

  @Override
  public final String O0D00O00DDoDoD0OD() {
    return parcel.readString();
  }
  
  @Override
  public final ParcelWriter DDOOo0DOOD0D00DOOO() {
    final Parcel p = parcel;
    final int i = p.dataPosition();
    // The child ends where this reader's span ends if nothing has been read yet, and otherwise at
    // the current read offset.
    int size = (readPosition == startPosition) ? endPosition : readPosition;
    // Each child level adds two spaces to the prefix.
    final String s = prefix + "  ";
    final ReflectionCache<String, Method> cache1 = DDOOo0DOOD0D00DOOO; 
    final ReflectionCache<String, Method> cache2 = oDOODoDo0O;
    final ReflectionCache<String, Class> cache3 = ooOD0Oo0O;
    return new ParcelWriter(p, i, size, s, cache1, cache2, cache3);
  }
  
  @Override
  public final byte[] ooODDOO0DDODOD() {
    // Any negative length, including the writer's -1 marker, yields null.
    int size = parcel.readInt();
    if (size < 0) {
      return null;
    }
    byte[] ba = new byte[size];
    parcel.readByteArray(ba);
    return ba;
  }
  
  public final void closeField() {
    // Example: for a header at 100 with the parcel now at 140, the value 40 is written into its
    // size slot, and the position returns to 140 for further writes.
    if (currentFieldId >= 0) {
      int position = positionOffsets.get(currentFieldId);
      final Parcel p = parcel;
      int currentPosition = p.dataPosition();
      p.setDataPosition(position);
      p.writeInt(currentPosition - position);
      p.setDataPosition(currentPosition);
    }
  }
}
