// Stand-in for the jPCT engine, which no registry serves: the eye, with x right, y down and z ahead.
package com.threed.jpct;

import javax.vecmath.Vector3f;

public class Camera {

  private final Vector3f position = new Vector3f(), side = new Vector3f(1, 0, 0),
          up = new Vector3f(0, 1, 0), ahead = new Vector3f(0, 0, 1);
  /** The width of the view at distance 1. */
  float fov = 1.25f;
  private float minFOV = 0, maxFOV = Float.MAX_VALUE;

  public void setPosition(SimpleVector p) {
    position.set(p.x, p.y, p.z);
  }

  /** Faces the point, keeping the world's y axis vertical on screen (+y down). */
  public void lookAt(SimpleVector target) {
    ahead.set(target.x - position.x, target.y - position.y, target.z - position.z);
    ahead.normalize();
    side.cross(new Vector3f(0, 1, 0), ahead);
    side.normalize();
    up.cross(ahead, side);
  }

  public void setFOVLimits(float min, float max) {
    minFOV = min;
    maxFOV = max;
  }

  public void setFOV(float fov) {
    this.fov = Math.max(minFOV, Math.min(maxFOV, fov));
  }

  public SimpleVector getSideVector() {
    return new SimpleVector(side.x, side.y, side.z);
  }

  public SimpleVector getUpVector() {
    return new SimpleVector(up.x, up.y, up.z);
  }

  SimpleVector toCamera(SimpleVector p) {
    Vector3f d = new Vector3f(p.x, p.y, p.z);
    d.sub(position);
    return new SimpleVector(d.dot(side), d.dot(up), d.dot(ahead));
  }

  /** The pixel of a camera-space point, or null behind the camera. */
  SimpleVector toScreen(FrameBuffer buffer, SimpleVector c) {
    if (c.z <= 0.001f) return null;
    float f = buffer.image.getWidth() / fov;
    return new SimpleVector(buffer.image.getWidth() / 2f + f * c.x / c.z,
            buffer.image.getHeight() / 2f + f * c.y / c.z, c.z);
  }
}
