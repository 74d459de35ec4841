/*
 * Streams an in-memory tree of NestedMap, ChildList, JsonPrimitiveValue and NullValue nodes as
 * JSON reader tokens, using an explicit stack instead of parsing characters. A container sits on
 * the stack until beginObject or beginArray pushes an iterator over its children above it. Object
 * values are pushed by nextName, and array elements are pushed by peek itself. Each value read
 * pops its entry and advances the index of the level below. pathNames and pathIndices run parallel
 * to stack so getPath can describe the current position. close swaps the stack for a sentinel, so
 * any later peek throws IllegalStateException.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Reader;
import java.util.Iterator;
import java.util.Map;

public final class JsonTreeReader extends JsonReaderBase {

  static {
    new Reader() {
      @Override
      public int read(char[] buffer, int offset, int length) {
        throw new AssertionError();
      }

      @Override
      public void close() {
        throw new AssertionError();
      }
    };
  }

  /**
   * Marker left as the only stack entry after close.
   */
  public static final Object CLOSED_SENTINEL = new Object();

  public Object[] stack;
  /**
   * Count of live entries; the top is at stackSize - 1.
   */
  public int stackSize;
  /**
   * At an object iterator's level, holds the name of the member last read.
   */
  public String[] pathNames;
  /**
   * At an array iterator's level, holds the index of the next element.
   */
  public int[] pathIndices;

  private String describeLocation() {
    // Suffix for error messages, for example " at path $.items[2]".
    return (AppHelpers.newBuilder(" at path ")).append(getPath()).toString();
  }

  @Override
  public boolean hasNext() {
    JsonToken token = peek();
    // peek may push the next array element as a side effect, so hasNext can grow the stack.
    return token != JsonToken.END_OBJECT && token != JsonToken.END_ARRAY;
  }

  @Override
  public String nextName() {
    expect(JsonToken.NAME);
    Iterator<?> i = (Iterator<?>) peekStack();
    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) i.next();
    String result = (String) entry.getKey();
    // The name is stored at the iterator's level before the value is pushed above it.
    pathNames[stackSize - 1] = result;
    push(entry.getValue());
    return result;
  }

  public final Object peekStack() {
    return stack[stackSize - 1];
  }

  @Override
  public void skipValue() {
    if (peek() == JsonToken.NAME) {
      nextName();
      // Only the name is consumed here; its value stays on top for the next read, and the path
      // shows the name as "null".
      pathNames[stackSize - 2] = "null";
    } else {
      // Pops one entry, which for a container that has not been begun removes the whole subtree.
      popStack();
      if (stackSize > 0) {
        pathNames[stackSize - 1] = "null";
      }
    }
    if (stackSize > 0) {
      pathIndices[stackSize - 1]++;
    }
  }

  @Override
  public JsonToken peek() {
    if (stackSize == 0) {
      return JsonToken.END_DOCUMENT;
    }

    Object o = peekStack();
    if (o instanceof Iterator) {
      // An iterator always sits directly above its container, so the entry below tells an object
      // from an array.
      boolean isObject = stack[stackSize-2] instanceof NestedMap;
      Iterator<?> i = (Iterator<?>) o;
      if (i.hasNext()) {
        if (isObject) {
          return JsonToken.NAME;
        } else {
          // The element is pushed and peeked again, so a repeated peek finds it already on top and
          // returns the same token.
          push(i.next());
          return peek();
        }
      } else {
        return isObject ? JsonToken.END_OBJECT : JsonToken.END_ARRAY;
      }
    } else if (o instanceof NestedMap) {
      return JsonToken.BEGIN_OBJECT;
    } else if (o instanceof ChildList) {
      return JsonToken.BEGIN_ARRAY;
    } else if (o instanceof JsonPrimitiveValue) {
      JsonPrimitiveValue primitive = (JsonPrimitiveValue) o;
      Object value = primitive.value;
      if (value instanceof String) {
        return JsonToken.STRING;
      } else if (value instanceof Boolean) {
        return JsonToken.BOOLEAN;
      } else if (value instanceof Number) {
        return JsonToken.NUMBER;
      } else {
        // Primitive values that are not String, Boolean or Number are not expected.
        throw new AssertionError();
      }
    } else if (o instanceof NullValue) {
      return JsonToken.NULL;
    } else if (o == CLOSED_SENTINEL) {
      throw new IllegalStateException("JsonReader is closed");
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public boolean nextBoolean() {
    expect(JsonToken.BOOLEAN);
    JsonPrimitiveValue primitive = (JsonPrimitiveValue) popStack();
    boolean result = primitive.toBoolean();
    if (stackSize > 0) {
      pathIndices[stackSize - 1]++;
    }
    return result;
  }

  @Override
  public long nextLong() {
    JsonToken token = peek();
    if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
      throw new IllegalStateException("Expected " + JsonToken.NUMBER
          + " but was " + token + describeLocation());
    }
    JsonPrimitiveValue primitive = (JsonPrimitiveValue) peekStack();
    // A STRING token is parsed too, so "42" gives 42. A parse failure throws NumberFormatException
    // before the pop, leaving the value in place.
    long result = primitive.value instanceof Number
        ? primitive.toNumber().longValue() : Long.parseLong(primitive.toText());
        popStack();
        if (stackSize > 0) {
          pathIndices[stackSize - 1]++;
        }
        return result;
  }

  public final void expect(JsonToken expected) {
    if (peek() != expected) {
      // Calling peek again is harmless, because any array element the first call pushed is already
      // on top.
      throw new IllegalStateException("Expected " + expected + " but was " + peek()
          + describeLocation());
    }
  }

  @Override
  public void nextNull() {
    expect(JsonToken.NULL);
    popStack();
    if (stackSize > 0) {
      pathIndices[stackSize - 1]++;
    }
  }

  @Override
  public void beginObject() {
    expect(JsonToken.BEGIN_OBJECT);
    NestedMap nested = (NestedMap) peekStack();
    // endObject later pops both this iterator and the object beneath it.
    push(nested.children.entrySet().iterator());
  }

  @Override
  public String nextString() {
    JsonToken token = peek();
    if (token != JsonToken.STRING && token != JsonToken.NUMBER) {
      throw new IllegalStateException("Expected " + JsonToken.STRING + " but was " + token
          + describeLocation());
    }
    // Also accepts NUMBER tokens and returns the number's text form.
    String result = ((JsonPrimitiveValue) popStack()).toText();
    if (stackSize > 0) {
      pathIndices[stackSize - 1]++;
    }
    return result;
  }

  public final Object popStack() {
    // Precondition: stackSize > 0. The vacated slot is nulled so the popped node is no longer
    // referenced.
    Object result = stack[--stackSize];
    stack[stackSize] = null;
    return result;
  }

  @Override
  public int nextInt() {
    JsonToken token = peek();
    if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
      throw new IllegalStateException("Expected " + JsonToken.NUMBER
          + " but was " + token + describeLocation());
    }
    JsonPrimitiveValue primitive = (JsonPrimitiveValue) peekStack();
    int result = primitive.value instanceof Number
        ? primitive.toNumber().intValue() : Integer.parseInt(primitive.toText());

        popStack();
        if (stackSize > 0) {
          pathIndices[stackSize - 1]++;
        }
        return result;
  }

  /**
   * Puts a new stack element at the highest level. Automatically expands
   * the stack if more levels are required.
   * @param newTop the object to be put on the stack
   */
  public final void push(Object newTop) {
    if (stackSize == stack.length) {
      // All three parallel arrays double together, so they keep the same length as the stack.
      Object[] newStack = new Object[stackSize * 2];
      int[] newPathIndices = new int[stackSize * 2];
      String[] newPathNames = new String[stackSize * 2];
      System.arraycopy(stack, 0, newStack, 0, stackSize);
      System.arraycopy(pathIndices, 0, newPathIndices, 0, stackSize);
      System.arraycopy(pathNames, 0, newPathNames, 0, stackSize);
      stack = newStack;
      pathIndices = newPathIndices;
      pathNames = newPathNames;
    }
    stack[stackSize++] = newTop;
  }

  @Override
  public void endObject() {
    expect(JsonToken.END_OBJECT);
    popStack(); // empty iterator
    popStack(); // object
    if (stackSize > 0) {
      pathIndices[stackSize - 1]++;
    }
  }

  @Override
  public void close() {
    // stackSize becomes 1 so peek reaches the sentinel instead of reporting END_DOCUMENT.
    stack = new Object[] { CLOSED_SENTINEL };
    stackSize = 1;
  }

  @Override
  public String getPath() {
    // Each container is paired with the iterator above it, and ++i skips that slot. For example,
    // [NestedMap, iterator named "items", ChildList, iterator at 2] gives "$.items[2]".
    StringBuilder result = AppHelpers.newBuilderWithChar('$');
    for (int i = 0; i < stackSize; i++) {
      if (stack[i] instanceof ChildList) {
        if (stack[++i] instanceof Iterator) {
          result.append('[');
          result.append(pathIndices[i]);
          result.append(']');
        }
      } else if (stack[i] instanceof NestedMap) {
        if (stack[++i] instanceof Iterator) {
          result.append('.');
          if (pathNames[i] != null) {
            result.append(pathNames[i]);
          }
        }
      }
    }
    return result.toString();
  }

  @Override
  public void endArray() {
    expect(JsonToken.END_ARRAY);
    popStack(); // empty iterator
    popStack(); // array
    if (stackSize > 0) {
      pathIndices[stackSize - 1]++;
    }
  }

  @Override
  public double nextDouble() {
    JsonToken token = peek();
    if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
      throw new IllegalStateException("Expected " + JsonToken.NUMBER
          + " but was " + token + describeLocation());
    }
    JsonPrimitiveValue primitive = (JsonPrimitiveValue) peekStack();
    double result = primitive.value instanceof Number
        ? primitive.toNumber().doubleValue() : Double.parseDouble(primitive.toText());
        // Unless lenient, NaN and infinities are rejected before the pop, so the value stays
        // readable.
        if (!lenient && (Double.isNaN(result) || Double.isInfinite(result))) {
          throw new NumberFormatException("JSON forbids NaN and infinities: " + result);
        }
        popStack();
        if (stackSize > 0) {
          pathIndices[stackSize - 1]++;
        }
        return result;
  }

  @Override
  public void beginArray() {
    expect(JsonToken.BEGIN_ARRAY);
    ChildList list = (ChildList) peekStack();
    push(list.iterator());
    // The slot may hold an index left from an earlier array at this depth, so it is reset.
    pathIndices[stackSize - 1] = 0;
  }

  /** Constructs a new instance. */
  protected JsonTreeReader() {
    super(null);
  }

  @Override
  public String toString() {
    return JsonTreeReader.class.getSimpleName();
  }
}
