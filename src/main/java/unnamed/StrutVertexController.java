/*
 * Runs whenever the mesh's vertex controller is applied, as RodObject.updatePosition does under
 * the link's lock.
 */
package unnamed;

import com.threed.jpct.GenericVertexController;
import com.threed.jpct.SimpleVector;

// Stretches the rod mesh along its y axis and records the lowest and
// highest vertices on the owning rod.
final class StrutVertexController extends GenericVertexController
{

  private RodObject owner;
  private int applyCount = 0;

  StrutVertexController(RodObject owner)
  {
    super();
    this.owner = owner;
  }

  public final void apply()
  {
    SimpleVector[] source = getSourceMesh();
    SimpleVector[] destination = getDestinationMesh();
    SimpleVector vertex;
    // Ratio of the current length term to restLength, which was computed the same way at attach
    // time; tension 2 at attach and 3 now, at scale 1, gives 1.5 / 1.0 = 1.5.
    float factor = (float) (owner.link.tension * owner.settings.scale * 0.5)
            / owner.restLength;
    int meshSize = getMeshSize();
    float minY = Float.MAX_VALUE;
    float maxY = -Float.MAX_VALUE;
    int minIndex = 0;
    int maxIndex = 0;
    for (int i = 0; i < meshSize; i++)
    {
      float yValue;
      vertex = source[i];
      // Only y is scaled; the extra 1.01 adds one percent, so source y 0.5 with factor 1.5 becomes
      // 0.7575.
      yValue = (vertex.y) * (factor * 1.01f);
      destination[i].y = yValue;
      if (yValue > maxY)
      {
        maxY = yValue;
        maxIndex = i;
      }
      if (yValue < minY)
      {
        minY = yValue;
        minIndex = i;
      }
      // These are set on every pass, so after the loop lowPoint and highPoint hold the destination
      // vertices with the smallest and largest y.
      owner.lowPoint = destination[minIndex];
      owner.highPoint = destination[maxIndex];
    }
    applyCount++;
  }

}
