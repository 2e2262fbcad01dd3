/*
 * Identifies a tree node as an unmodifiable list of LevelNumbers, one per level, printed joined
 * with '.'. add and create make a child by appending a level, and getParent drops the last level.
 * Ordering compares level by level and puts a parent before its descendants.
 */
package instore.content.numbering;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Identifier of a node in a tree, made of one level number per level.
 * 
 */
public class TreeNumber implements Iterable<LevelNumber>, Comparable<TreeNumber>, Serializable {
  private static final long serialVersionUID = 7094840752068279287L;
  private final List<LevelNumber> levels;
  
  /**
   * Copies the collection, so later changes to it do not show through.
   */
  public TreeNumber(Collection<? extends LevelNumber> levels) {
    this.levels = Collections.unmodifiableList(new ArrayList<>(levels));
  }
  
  /**
   * Wraps the given list without copying, so changes to it show through. add passes a fresh
   * ArrayList here.
   */
  public TreeNumber(List<? extends LevelNumber> levels) {
    this.levels = Collections.unmodifiableList(levels);
  }
  
  /**
   * Wraps a fixed-size view of the array.
   */
  public TreeNumber(LevelNumber... levels) {
    this.levels = Collections.unmodifiableList(Arrays.asList(levels));
  }

  public LevelNumber get(int level) {
    return levels.get(level);
  }

  public TreeNumber add(LevelNumber level) {
    ArrayList<LevelNumber> newLevels = new ArrayList<LevelNumber>(levels.size() + 1);
    newLevels.addAll(levels);
    newLevels.add(level);
    return new TreeNumber(newLevels);
  }

  public TreeNumber create(int wordSize) {
    // Needs at least one level. The new level has the single word 1, the first level's alphabet
    // and the given word size.
    LevelNumber level = new LevelNumber(levels.get(0).getAlphabet(), wordSize, 1);
    return add(level);
  }

  public int size() {
    return levels.size();
  }

  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    boolean first = true;
    for(LevelNumber level : this) {
      if(first)
        first = false;
      else
        sb.append('.');
      sb.append(level.toString());
    }
    return sb.toString();
  }

  public TreeNumber getParent() {
    if(levels.size() > 1) {
      // The parent is a view over this key's list. It is null for a single level or an empty list.
      return new TreeNumber(levels.subList(0, levels.size() - 1));
    } else {
      return null;
    }
  }

  @Override
  public int compareTo(TreeNumber that) {
    if(that == null) {
      // Any key sorts after null.
      return Integer.MAX_VALUE;
    }
    int s = Math.min(levels.size(), that.levels.size());
    for(int i = 0; i < s; i++) {
      int lc = levels.get(i).compareTo(that.levels.get(i));
      if(lc != 0) {
        return lc;
      }
    }
    // If one key is a prefix of the other, the shorter key sorts first.
    return levels.size() - that.levels.size();
  }
  
  @Override
  public Iterator<LevelNumber> iterator() {
    return levels.iterator();
  }

  public LevelNumber last() {
    // Throws if there are no levels.
    return levels.get(levels.size() - 1);
  }
}
