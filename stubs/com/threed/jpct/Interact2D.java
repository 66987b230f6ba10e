// Stand-in for the jPCT engine, which no registry serves: between screen pixels and the world.
package com.threed.jpct;

import java.util.List;

import javax.vecmath.Vector3f;

public final class Interact2D {

  private Interact2D() {
  }

  /** The pixel of a world point, or null behind the camera. */
  public static SimpleVector project3D2D(Camera camera, FrameBuffer buffer, SimpleVector point) {
    return camera.toScreen(buffer, camera.toCamera(point));
  }

  /** The camera-space direction of the ray through the pixel. */
  public static SimpleVector reproject2D3D(Camera camera, FrameBuffer buffer, int x, int y) {
    float f = buffer.image.getWidth() / camera.fov;
    return new SimpleVector((x - buffer.image.getWidth() / 2f) / f, (y - buffer.image.getHeight() / 2f) / f, 1);
  }

  /** {object id, polygon index} of the nearest selectable triangle the ray hits, or null. */
  public static int[] pickPolygon(List<Object3D> visibilityList, SimpleVector ray) {
    int[] nearest = null;
    float nearestDistance = Float.MAX_VALUE;
    Vector3f direction = new Vector3f(ray.x, ray.y, ray.z);
    for (Object3D object : visibilityList) {
      SimpleVector[] v = object.inCamera;
      for (int i = 0; object.selectable && i + 2 < v.length; i += 3) {
        float distance = hit(direction, v[i], v[i + 1], v[i + 2]);
        if (distance > 0 && distance < nearestDistance) {
          nearestDistance = distance;
          nearest = new int[] {object.id, i / 3};
        }
      }
    }
    return nearest;
  }

  public static int getObjectID(int[] polygon) {
    return polygon[0];
  }

  /** How far along the ray from the camera it meets the triangle, or -1 where it misses. */
  private static float hit(Vector3f ray, SimpleVector a, SimpleVector b, SimpleVector c) {
    Vector3f ab = new Vector3f(b.x - a.x, b.y - a.y, b.z - a.z), ac = new Vector3f(c.x - a.x, c.y - a.y, c.z - a.z),
            toEye = new Vector3f(-a.x, -a.y, -a.z), p = new Vector3f(), q = new Vector3f();
    p.cross(ray, ac);
    float det = ab.dot(p);
    if (Math.abs(det) < 1e-12f) return -1;
    float u = toEye.dot(p) / det;
    q.cross(toEye, ab);
    float v = ray.dot(q) / det;
    return u < 0 || v < 0 || u + v > 1 ? -1 : ac.dot(q) / det;
  }
}
