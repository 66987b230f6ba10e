/*
 * Holds a label and a score and orders items by descending score, so a sort puts the highest score
 * first; equal scores compare as 0.
 */
package unnamed;

// This class is just designed to simplify sorting.
final class ScoredItem implements Comparable
{

  String label = "";
  private double score;

  ScoredItem()
  {
  }

  ScoredItem(String label, double score)
  {
    this.label = label;
    this.score = score;
  }

  public final int compareTo(Object o)
  {
    ScoredItem otherItem = (ScoredItem) o;
    if (score < otherItem.score)
      return 1;
    else if (score > otherItem.score)
      return -1;
    return 0;
  }

}
