/*
 * Turns text with levels separated by '.' and words separated by '/', the form TreeNumber.toString
 * prints, into a TreeNumber. Parsing recurses once per level and once per word, both capped by
 * MAX_ITER. Each word's letters are decoded as digits of the sorted alphabet, and a level's word
 * size is the length of its longest word. Reading stops at the end of the text, at any other
 * character after a word, or at a cap, and the levels read so far are returned.
 */
package instore.content.numbering;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Parser of tree numbers.
 * 
 */
public class TreeNumberParser {
  private static final int MAX_ITER = 500;
  private final char[] alphabet;
  
  public TreeNumberParser(char[] alphabet) {
    this.alphabet = alphabet;
    // The caller's array is sorted in place, because decode finds digits with a binary search.
    Arrays.sort(this.alphabet);
  }

  public TreeNumber parse(String text) {
    ArrayList<LevelNumber> levels = new ArrayList<LevelNumber>();
    Reader reader = new StringReader(text);
    // An IOException keeps the levels read so far. Empty text gives one level with the single word
    // 0 and word size 0.
    try { treeNumber(levels, reader, 0); } catch(IOException ioe) { }
    return new TreeNumber(levels);
  }
  
  private void treeNumber(ArrayList<LevelNumber> levels, Reader reader, int iter) throws IOException {
    // Levels at iter 0 through 499 are read, so at most 500 levels.
    if(iter < MAX_ITER) {
      if(levelNumber(levels, reader)) {
        treeNumber(levels, reader, iter + 1);
      }
    }
  }
  
  private boolean levelNumber(ArrayList<LevelNumber> levels, Reader reader) throws IOException {
    WordList words = new WordList(alphabet);
    // True when the level ended with '.', which means another level follows.
    boolean next = levelNumber(words, reader, 0);
    int w[] = new int[words.size()];
    for(int i = 0; i < w.length; i++) {
      w[i] = words.get(i);
    }
    LevelNumber level = new LevelNumber(alphabet, words.getWordSize(), w);
    levels.add(level);
    return next;
  }
  
  private boolean levelNumber(WordList words, Reader reader, int witer) throws IOException {
    if(witer > MAX_ITER) {
      return false;
    }
    char next = word(words, reader);
    switch(next) {
    case '.':
      return true;
    case '/':
      return levelNumber(words, reader, witer + 1);
    default:
      return false;
    }
  }

  private char word(WordList words, Reader reader) throws IOException {
    ArrayList<Character> letters = new ArrayList<Character>();
    char[] c = new char[1];
    int n = 0;
    // Collects letters until '/', '.' or the end of the text.
    for(n = reader.read(c); n != -1 && c[0] != '/' && c[0] != '.'; n = reader.read(c)) {
      letters.add(c[0]);
    }
    words.add(letters);
    // At the end of the text c[0] holds '\0' or the last letter, never a separator, so the callers
    // stop.
    return c[0];
  }
  
  private static class WordList extends ArrayList<Integer> {
    private static final long serialVersionUID = -7334477819571001202L;

    private char[] alphabet;
    
    private int wordSize = 0;
    
    public WordList(char[] alphabet) {
      super();
      this.alphabet = alphabet;
    }

    public int getWordSize() {
      return wordSize;
    }
    
    public void add(ArrayList<Character> letters) {
      wordSize = Math.max(wordSize, letters.size());
      // decode returns an int, which is boxed, so this calls the inherited ArrayList.add.
      add(decode(letters));
    }
    
    /**
     * Decodes a number from a sequence of character digits.
     * @param letters the character digits.
     * @return the numerical value of the given sequence of digits.
     */
    private int decode(ArrayList<Character> letters) {
      int D = alphabet.length;
      int res = 0;
      int l = letters.size();
      for(int i = 0; i < l; i++) {
        int m = (int) Math.pow(D, i);
        char c = letters.get(l - i - 1);
        // A letter's digit is its index in the sorted alphabet. With alphabet "0123456789", "042"
        // decodes to 0·100 + 4·10 + 2 = 42. Letters not in the alphabet add nothing.
        int d = Arrays.binarySearch(alphabet, c);
        if(d >= 0) {
          res += m * d;
        }
      }
      return res;
    }
  }
}
