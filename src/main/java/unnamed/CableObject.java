/*
 * Builds a five-segment cylinder primitive sized from the link's tension and the settings scale,
 * attaches it to that link, and gives it the cord texture.
 */
package unnamed;

import com.threed.jpct.Primitives;

// A thin cable rod.
final class CableObject extends RodObject
{

  public CableObject(Link link, StructureModel settings)
  {
    super(Primitives.getCylinder(5, (float) (0.0025 * settings.scale),
            (float) (link.tension / 0.005)));

    attachToLink(link, link.tension, settings);

    setTexture("cordtex");
    textureName = "cordtex";
    calcTextureWrap();
  }

}
