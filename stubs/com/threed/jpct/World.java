// Stand-in for the jPCT engine, which no registry serves: the scene, drawn as a wire-frame
// in each object's colour, with no shading, lighting or texturing.
package com.threed.jpct;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class World {

  private final List<Object3D> objects = new CopyOnWriteArrayList<>();
  private final Camera camera = new Camera();
  private List<Object3D> visibilityList = new ArrayList<>();

  public void addObject(Object3D object) {
    objects.add(object);
  }

  public void removeObject(Object3D object) {
    objects.remove(object);
  }

  public Object3D getObject(int id) {
    for (Object3D object : objects) if (object.id == id) return object;
    return null;
  }

  public Camera getCamera() {
    return camera;
  }

  /** Brings every object into camera space and keeps them as the visibility list. */
  public void renderScene(FrameBuffer buffer) {
    List<Object3D> visible = new ArrayList<>();
    for (Object3D object : objects) {
      Matrix world = object.getWorldTransformation();
      SimpleVector[] inCamera = new SimpleVector[object.mesh.vertices.size()];
      for (int i = 0; i < inCamera.length; i++) {
        SimpleVector v = object.mesh.vertices.get(i);
        inCamera[i] = new SimpleVector(v.x, v.y, v.z);
        inCamera[i].matMul(world);
        inCamera[i] = camera.toCamera(inCamera[i]);
      }
      object.inCamera = inCamera;
      visible.add(object);
    }
    visibilityList = visible;
  }

  /** Draws each triangle's edges that lie in front of the camera. */
  public void draw(FrameBuffer buffer) {
    Graphics g = buffer.getGraphics();
    for (Object3D object : visibilityList) {
      g.setColor(object.drawColor());
      SimpleVector[] v = object.inCamera;
      for (int i = 0; i < v.length; i++) {
        SimpleVector from = camera.toScreen(buffer, v[i]),
                to = camera.toScreen(buffer, v[i % 3 == 2 ? i - 2 : i + 1]);
        if (from != null && to != null) g.drawLine((int) from.x, (int) from.y, (int) to.x, (int) to.y);
      }
    }
  }

  public List<Object3D> getVisibilityList() {
    return visibilityList;
  }

  public void dispose() {
    objects.clear();
    visibilityList = new ArrayList<>();
  }
}
