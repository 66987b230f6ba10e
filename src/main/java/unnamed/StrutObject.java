/*
 * Builds a twelve-segment cylinder with a radius factor ten times the cable's, attaches it to the
 * link, and gives it the strut texture with environment mapping.
 */
package unnamed;

import com.threed.jpct.Primitives;

// The Strut object itself--!
final class StrutObject extends RodObject
{

  public StrutObject(Link link, StructureModel settings)
  {
    super(Primitives.getCylinder(12, (float) (0.025 * settings.scale),
            (float) (link.tension / 0.05)));

    attachToLink(link, link.tension, settings);

    setTexture("struttex");
    calcTextureWrap();

    textureName = "struttex";
    setEnvmapped(true);
    setEnvmapMode(true);
  }

}
