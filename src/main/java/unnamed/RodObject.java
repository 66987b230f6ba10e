/*
 * Base for the cylinders drawn for links. attachToLink ties the object to its Link, installs a
 * StrutVertexController on the mesh and places it. updatePosition must be called again whenever
 * the link's ends or tension change. Selection swaps in a highlight texture, and restoreTexture
 * returns to textureName.
 */
package unnamed;

import com.threed.jpct.IVertexController;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.awt.Color;

// A Rod, either a Cable or a Strut object.
class RodObject extends Object3D
{

  Link link;
  SimpleVector lowPoint;
  SimpleVector highPoint;
  private Matrix rotation = new Matrix();
  private SimpleVector origin = new SimpleVector(0, 0, 0);
  StructureModel settings;
  private IVertexController vertexController;
  String textureName;
  float restLength;

  public RodObject(Object3D cyl)
  {
    super(cyl);
  }

  /**
   * link and settings are set before the controller is created and updatePosition runs it, because
   * the controller reads both. restLength is the baseline the controller divides by; for example,
   * tension 2 at scale 1 gives restLength 1.
   */
  final void attachToLink(Link newLink, double tension, StructureModel settings)
  {
    newLink.element = this;
    link = newLink;
    this.settings = settings;
    vertexController = new StrutVertexController(this);
    restLength = (float) (tension * settings.scale * 0.5);
    setEnvmapped(true);
    build();
    getMesh().setVertexController(vertexController, false);
    updatePosition();
  }

  final void applySelectionTexture()
  {
    setTexture("selectiontex");
    calcTextureWrap();
    setAdditionalColor(new Color(127, 127, 127));
  }

  final void restoreTexture()
  {
    clearAdditionalColor();
    setTexture(textureName);
  }

  // Orients the rod along its link and moves it to the link's midpoint.
  final void updatePosition()
  {
    rotation.setIdentity();
    // getRotationMatrix turns the z axis onto the given vector, so the cylinder is first given a
    // quarter turn about x; y and z are negated to match the origin below.
    rotation.rotateX((float) (-Math.PI / 2));
    rotation.matMul(new SimpleVector(link.vector.x, -link.vector.y,
            -link.vector.z).getRotationMatrix());
    setRotationMatrix(rotation);
    // Holds the link's lock while the mesh is stretched and the midpoint is read, so the ends and
    // tension cannot change midway through that code.
    synchronized (link)
    {
      getMesh().applyVertexController();
      // The origin is the scaled midpoint of both ends with y and z negated; ends (0,0,0) and
      // (2,2,2) at scale 1 give (1,-1,-1).
      origin.set(
              (float) (0.5 * (link.from.x + link.to.x) * settings.scale),
              -(float) (0.5 * (link.from.y + link.to.y) * settings.scale),
              -(float) (0.5 * (link.from.z + link.to.z) * settings.scale));
    }
    setOrigin(origin);

  }

}
