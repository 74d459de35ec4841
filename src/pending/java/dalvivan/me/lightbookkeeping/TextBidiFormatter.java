/*
 * Wraps text for a left-to-right or right-to-left context and estimates a text's direction at its
 * start and end. getInstance picks the shared RTL or LTR instance from the default locale.
 * unicodeWrap compares the text's direction with the context, adds an embedding when they differ,
 * and with isolate set adds LRM or RLM marks chosen with help from getEntryDir and getExitDir.
 * Both scanners read Java bidi types through DirectionalityEstimator and return -1 for
 * left-to-right, 1 for right-to-left, or 0.
 */
package dalvivan.me.lightbookkeeping;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

import java.util.Locale;

public final class TextBidiFormatter {
  
  public static final TextDirectionHeuristicCompat defaultHeuristic = TextDirectionHeuristicsCompat.oOoO0o;
  
  public static final String LRM = Character.toString('\u200e');
  
  public static final String RLM = Character.toString('\u200f');
  
  public static TextBidiFormatter getInstance() {
    Locale locale = Locale.getDefault();
    Locale rootLocale = LocaleRoot.ROOT;
    int layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale);
    boolean isRTLLocale = true;
    // Layout direction 1 is the platform's right-to-left value; any other value counts as
    // left-to-right.
    if (layoutDirection != 1) {
      isRTLLocale = false;
    }
    TextDirectionHeuristicCompat heuristic = defaultHeuristic;
    // heuristic is the default here, so a shared instance is returned instead of a new one.
    return heuristic == defaultHeuristic ? isRTLLocale ? RTL : LTR : new TextBidiFormatter(isRTLLocale, 2, heuristic);
  }
  
  public CharSequence unicodeWrap(CharSequence str, TextDirectionHeuristicCompat heuristic, boolean isolate) {
    if (str == null) {
      return null;
    }
    boolean isRtl = heuristic.isRtl(str, 0, str.length());
    SpannableStringBuilder result = new SpannableStringBuilder();
    // Bit 2 of flags enables the entry mark; both shared instances are built with flags 2.
    int stereoReset = (this.flags & 2) != 0 ? 1 : 0;
    String exitMark = "";
    if (stereoReset != 0 && isolate) {
      TextDirectionHeuristicCompat markHeuristic = isRtl ? TextDirectionHeuristicsCompat.DOD0Oo00
              : TextDirectionHeuristicsCompat.OOO_3;
      int length = str.length();
      boolean textIsRtl = markHeuristic.isRtl(str, 0, length);
      // In a left-to-right context an LRM goes first when the text reads as right-to-left or
      // starts right-to-left (entry dir 1); in a right-to-left context an RLM goes first in the
      // mirrored case; otherwise nothing is added.
      result.append(!this.isRtlContext && (textIsRtl || getEntryDir(str) == 1) ? LRM
              : this.isRtlContext && (!textIsRtl || getEntryDir(str) == -1) ? RLM : "");
    }
  
    // When the text's direction differs from the context, it is enclosed in a U+202B or U+202A
    // embedding closed by the pop mark U+202C.
    if (isRtl != this.isRtlContext) {
      result.append(isRtl ? '\u202b' : '\u202a');
      result.append(str);
      result.append('\u202c');
    } else {
      result.append(str);
    }
  
    // The exit mark mirrors the entry rule using getExitDir on the text's end, and does not depend
    // on the flag bit.
    if (isolate) {
      TextDirectionHeuristicCompat markHeuristic = isRtl ? TextDirectionHeuristicsCompat.DOD0Oo00
              : TextDirectionHeuristicsCompat.OOO_3;
      int length = str.length();
      boolean textIsRtl = markHeuristic.isRtl(str, 0, length);
      if (!this.isRtlContext && (textIsRtl || getExitDir(str) == 1)) {
        exitMark = LRM;
      } else if (this.isRtlContext && (!textIsRtl || getExitDir(str) == -1)) {
        exitMark = RLM;
      }
      result.append(exitMark);
    }
  
    return result;
  }
  
  public static int getEntryDir(CharSequence str) {
    int result = 0;
    TextBidiFormatter.DirectionalityEstimator estimator = new TextBidiFormatter.DirectionalityEstimator(str, false);
    estimator.index = 0;
    int firstNonEmptyEmbeddingLevel = 0;
    int embeddingLevelDir = 0;
    int embeddingLevel = 0;
    // Scans forward: a left-to-right character at level 0 breaks out and returns -1, a
    // right-to-left one (types 1 and 2) returns 1, and type 9 is skipped. Example: for "12 ab" the
    // digits and space are other types at level 0, so scanning continues until 'a' returns -1.
    while (true) {
      int index = estimator.index;
      if (index < estimator.length && firstNonEmptyEmbeddingLevel == 0) {
        byte directionality;
        if (Character.isHighSurrogate(estimator.lastChar = estimator.text.charAt(index))) {
          int codePoint = Character.codePointAt(estimator.text, estimator.index);
          int currentIndex = estimator.index;
          estimator.index = Character.charCount(codePoint) + currentIndex;
          directionality = Character.getDirectionality(codePoint);
        } else {
          estimator.index++;
          char lastChar = estimator.lastChar;
          if (lastChar < '\u0700') {
            directionality = DirectionalityEstimator.DIR_TYPE_CACHE[lastChar];
          } else {
            directionality = Character.getDirectionality(lastChar);
          }
        }
        if (directionality != 0) {
          if (directionality != 1 && directionality != 2) {
            if (directionality == 9) {
              continue;
            }
            // Types 14 and 15 open a left-to-right embedding or override and 16 and 17 a
            // right-to-left one, each raising the level and recording its direction; 18 lowers the
            // level and clears it.
            switch (directionality) {
              case 14:
              case 15:
                embeddingLevel++;
                embeddingLevelDir = -1;
                continue;
              case 16:
              case 17:
                embeddingLevel++;
                embeddingLevelDir = 1;
                continue;
              case 18:
                embeddingLevel--;
                embeddingLevelDir = 0;
                continue;
              default:
                break;
            }
          } else if (embeddingLevel == 0) {
            return 1;
          }
        } else if (embeddingLevel == 0) {
          break;
        }
        // Any other type, or a strong character inside an embedding, records the current level; a
        // non-zero level stops the forward loop.
        firstNonEmptyEmbeddingLevel = embeddingLevel;
        continue;
      }
      // An empty string, or one with nothing recorded above level 0, returns 0.
      if (firstNonEmptyEmbeddingLevel == 0) {
        return result;
      }
      if (embeddingLevelDir != 0) {
        return embeddingLevelDir;
      }
      // Walks back to the mark that opened the recorded level: a pop raises the level, an opening
      // mark at the recorded level returns its direction, and one at another level lowers it.
      while (estimator.index > 0) {
        switch (estimator.previousType()) {
          case 14:
          case 15:
            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
              return -1;
            }
            break;
          case 16:
          case 17:
            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
              return 1;
            }
            break;
          case 18:
            embeddingLevel++;
            continue;
          default:
            continue;
        }
        embeddingLevel--;
      }
      return result;
    }
    return -1;
  }
  
  public static int getExitDir(CharSequence str) {
    int result = 0;
    TextBidiFormatter.DirectionalityEstimator estimator = new TextBidiFormatter.DirectionalityEstimator(str, false);
    // Scans backward from the end, so a pop (18) means entering an embedding and raises the level,
    // while an opening mark lowers it unless it matches the last recorded level, which returns its
    // direction.
    estimator.index = estimator.length;
    int embeddingLevel = 0;
    int lastNonEmptyEmbeddingLevel = 0;
    while (estimator.index > 0) {
      byte dirType = estimator.previousType();
      if (dirType != 0) {
        if (dirType != 1 && dirType != 2) {
          if (dirType == 9) {
            continue;
          }
          switch (dirType) {
            case 14:
            case 15:
              if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                return -1;
              }
              embeddingLevel--;
              continue;
            case 16:
            case 17:
              if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                return 1;
              }
              embeddingLevel--;
              continue;
            case 18:
              embeddingLevel++;
              continue;
            default:
              if (lastNonEmptyEmbeddingLevel == 0) {
                break;
              }
              continue;
          }
        } else {
          // A strong character at level 0 decides at once: right-to-left types return 1 here and
          // left-to-right returns -1 below. Example: "ab 12" passes the digits and space, then 'b'
          // returns -1.
          if (embeddingLevel == 0) {
            return 1;
          }
          if (lastNonEmptyEmbeddingLevel != 0) {
            continue;
          }
        }
      } else {
        if (embeddingLevel == 0) {
          return -1;
        }
        if (lastNonEmptyEmbeddingLevel != 0) {
          continue;
        }
      }
      lastNonEmptyEmbeddingLevel = embeddingLevel;
    }
    return result;
  }
  
  public final TextDirectionHeuristicCompat defaultTextDirectionHeuristic;
  
  public final boolean isRtlContext;
  
  public final int flags;
  
  public static final TextBidiFormatter LTR = new TextBidiFormatter(false, 2, defaultHeuristic);
  
  public static final TextBidiFormatter RTL = new TextBidiFormatter(true, 2, defaultHeuristic);
  
  public TextBidiFormatter(boolean alignRtl, int flags, TextDirectionHeuristicCompat defaultTextDirectionHeuristic) {
    this.isRtlContext = alignRtl;
    this.flags = flags;
    this.defaultTextDirectionHeuristic = defaultTextDirectionHeuristic;
  }
  
  public static class DirectionalityEstimator {
    /**
     * Holds the Java bidi type of every char below U+0700, filled once in the static block, so
     * those chars skip Character.getDirectionality.
     */
    public static final byte[] DIR_TYPE_CACHE = new byte[1792];
    public char lastChar;
    public int index;
    public final CharSequence text;
    public final int length;
    
    static {
      for (int i = 0; i < 1792; i++) {
        DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
      }
    }
    
    public DirectionalityEstimator(CharSequence text, boolean isHtml) {
      this.text = text;
      this.length = text.length();
    }
    
    /**
     * Precondition: index > 0, since charAt(index - 1) is read first. A low surrogate steps back
     * over its whole code point; any other char steps back one.
     */
    public byte previousType() {
      if (Character.isLowSurrogate(this.lastChar = this.text.charAt(this.index - 1))) {
        int codePoint = Character.codePointBefore(this.text, this.index);
        this.index -= Character.charCount(codePoint);
        return Character.getDirectionality(codePoint);
      }
      this.index--;
      char lastChar = this.lastChar;
      return lastChar < '\u0700' ? DIR_TYPE_CACHE[lastChar] : Character.getDirectionality(lastChar);
    }
  }
}
