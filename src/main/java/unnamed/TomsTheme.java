/*
 * Extends OceanTheme with three light gray primary colors and reports the name "Toms"; all other
 * colors come from OceanTheme.
 */
package unnamed;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.OceanTheme;

// Light neutral theme.
public final class TomsTheme extends OceanTheme
{

  private final ColorUIResource primary1 = new ColorUIResource(240, 240, 240);
  private final ColorUIResource primary2 = new ColorUIResource(180, 180, 180);
  private final ColorUIResource primary3 = new ColorUIResource(170, 170, 170);

  public final String getName()
  {
    return "Toms";
  }

  protected final ColorUIResource getPrimary1()
  {
    return primary1;
  }

  protected final ColorUIResource getPrimary2()
  {
    return primary2;
  }

  protected final ColorUIResource getPrimary3()
  {
    return primary3;
  }

}
