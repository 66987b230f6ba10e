// Stand-in for the jPCT engine, which no registry serves: the picture the world is drawn into.
package com.threed.jpct;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Holds an RGB image drawn through its Graphics; display copies it onto the target at (0, 0).
 */
public class FrameBuffer {

  public static final int SAMPLINGMODE_NORMAL = 0;

  final BufferedImage image;
  private final Graphics2D graphics;
  private final int samplingMode;

  public FrameBuffer(int width, int height, int samplingMode) {
    image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    graphics = image.createGraphics();
    this.samplingMode = samplingMode;
  }

  public void clear(Color color) {
    graphics.setColor(color);
    graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
  }

  public Graphics getGraphics() {
    return graphics;
  }

  public int getSamplingMode() {
    return samplingMode;
  }

  public void update() {
  }

  public void display(Graphics g) {
    g.drawImage(image, 0, 0, null);
  }

  public void dispose() {
    graphics.dispose();
  }

  public void disableRenderer(int renderer) {
  }
}
