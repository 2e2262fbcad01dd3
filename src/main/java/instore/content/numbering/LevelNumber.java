/*
 * Holds one level of a tree number as a sequence of integer words, each printed as a fixed-width
 * group of alphabet letters, with words joined by '/'. Comparison pads the shorter sequence with
 * zero words, so [3] and [3,0] are equal. next, nextBefore and previous build new instances that
 * sort after or before this one. They work on copies of the word array and share the alphabet
 * array.
 */
package instore.content.numbering;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Level number in a tree.
 * 
 */
public class LevelNumber implements Comparable<LevelNumber>, Serializable {
  private static final long serialVersionUID = 5297898666257979638L;
  private final char wordSeparator = '/';
  private final char[] alphabet;
  private final int wordSize;
  private int[] words;
  
  /**
   * The arrays are kept as given, not copied, so this instance shares them with the caller.
   */
  protected LevelNumber(char[] alphabet, int wordSize, int... words) {
    this.words = words;
    this.alphabet = alphabet;
    this.wordSize = wordSize;
  }

  public int length() {
    return words.length;
  }
  
  @Override
  public int compareTo(LevelNumber that) {
    int l1 = this.words.length;
    int l2 = that.words.length;
    int L = Math.max(l1, l2);
    for(int i = 0; i < L; i++) {
      int w1 = (i < l1) ? this.words[i] : 0;
      int w2 = (i < l2) ? that.words[i] : 0;
      // Only the sign of the result matters. The value is the gap between the first differing
      // words.
      int c = w1 - w2;
      if(c != 0)
        return c;
    }
    return 0;
  }
  
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    for(int i = 0; i < words.length; i++) {
      if(i > 0)
        sb.append(wordSeparator);
      sb.append(encodeWord(words[i]));
    }
    return sb.toString();
  }
  
  @Override
  public boolean equals(Object other) {
    if(other == this)
      return true;
    if(other == null)
      return false;
    if(!(other instanceof LevelNumber))
      return false;
    return compareTo((LevelNumber) other) == 0;
  }

  @Override
  public int hashCode() {
    // A constant hash keeps equal numbers such as [3] and [3,0] hashing alike, since equals
    // ignores trailing zero words.
    return 0;
  }
  
  /**
   * Arrays.copyOf cuts the words to newLength, or pads them with zero words.
   */
  public LevelNumber copyOf(int newLength) {
    return new LevelNumber(alphabet, wordSize, Arrays.copyOf(words, newLength));
  }
  
  protected char[] encodeWord(int word) {
    char[] letters = new char[wordSize];
    int D = alphabet.length;
    int r = 0;
    // Digits are produced from least significant up and written right to left. With alphabet
    // "0123456789" and wordSize 3, word 42 gives remainders 2, 4, 0 and prints "042". Digits
    // beyond wordSize are dropped.
    long q = word;
    for(int i = 0; i < wordSize; i++) {
      if(q > 0) {
        r = (int) q % D;
        q /= D;
      } else {
        r = 0;
      }
      letters[wordSize - 1 - i] = alphabet[r];
    }
    return letters;
  }
  
  public LevelNumber next(int wordIndex) {
    if(wordIndex >= words.length) {
      int[] words = Arrays.copyOf(this.words, wordIndex + 1);
      words[wordIndex] = 1;
      return new LevelNumber(alphabet, wordSize, words);
    } else {
      // M is the largest value a word can print. With 10 letters and wordSize 1, M is 9.
      int M = (int) Math.pow(alphabet.length, wordSize) - 1;
      // Full words are skipped, so next(1) on [3,9] moves to index 2 and yields [3,9,1], while
      // next(0) on [3,9] cuts to [3] and yields [4].
      for(; wordIndex < words.length && words[wordIndex] == M; wordIndex++) ;
      int[] words = Arrays.copyOf(this.words, wordIndex + 1);
      words[wordIndex]++;
      return new LevelNumber(alphabet, wordSize, words);
    }
  }
  
  public LevelNumber nextBefore(LevelNumber max) {
    if(max == null) {
      return next(0);
    }
    // Requires this < max.
    if(this.compareTo(max) >= 0) {
      throw new IllegalArgumentException();
    }
    LevelNumber n = null;
    int i = 0;
    // Tries next(0), next(1), … until the result sorts below max. For this [3] and max [4],
    // next(0) gives [4], which is rejected, and next(1) gives [3,1].
    do {
      n = next(i);
      i++;
    } while(n.compareTo(max) >= 0);
    return n;
  }
  
  public LevelNumber previous(int wordIndex) {
    if(wordIndex < words.length) {
      int[] words;
      // Requires a nonzero word at or after wordIndex.
      for(; this.words[wordIndex] == 0; wordIndex++) ;    
      words = Arrays.copyOf(this.words, wordIndex + 1);
      words[wordIndex]--;
      // A word that drops to 0 gets a trailing 1 appended. For example, [1] with previous(0)
      // becomes [0,1] rather than the bare [0].
      if(words[wordIndex] <= 0) {
        words[wordIndex] = 0;
        words = Arrays.copyOf(words, words.length + 1);
        words[words.length - 1] = 1;
      }
      return new LevelNumber(alphabet, wordSize, words);
    } else {
      // Pads to wordIndex+1 words, lowers the old last word and sets the new last word to 1. For
      // example, [3] with previous(1) becomes [2,1]. Needs at least one word.
      int[] words = Arrays.copyOf(this.words, wordIndex + 1);
      words[this.words.length - 1]--;
      words[words.length - 1]++;
      return new LevelNumber(alphabet, wordSize, words);
    }
  }

  public char[] getAlphabet() {
    return Arrays.copyOf(alphabet, alphabet.length);
  }
  
}
