// Stand-in for the jPCT engine, which no registry serves: a texture kept as one colour.
package com.threed.jpct;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class Texture {

  final Color color;

  /** Takes the picture's colour from its first pixel. */
  public Texture(BufferedImage image) {
    color = new Color(image.getRGB(0, 0));
  }

  public Texture(int width, int height, Color color) {
    this.color = color;
  }
}
