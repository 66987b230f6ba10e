// Stand-in for the jPCT engine, which no registry serves: a mesh placed in the world.
package com.threed.jpct;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicInteger;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

/**
 * Places a mesh in the world by composing rotation, pivot, scale, translation, origin and parent
 * into getWorldTransformation, which World uses for drawing and picking. Culling, texture wrap,
 * environment mapping and lazy transformations have empty bodies in this stub, unlike jPCT, where
 * those calls change how the object is rendered.
 */
public class Object3D {

  private static final AtomicInteger nextID = new AtomicInteger();

  final int id = nextID.getAndIncrement();
  final Mesh mesh;
  private Matrix rotation = new Matrix();
  private final SimpleVector translation = new SimpleVector(0, 0, 0);
  private SimpleVector origin = new SimpleVector(0, 0, 0), pivot = new SimpleVector(0, 0, 0);
  private float scale = 1;
  private Object3D parent;
  boolean selectable = true;
  private int texture = -1;
  private Color additionalColor;
  /** The vertices in camera space, as the last renderScene left them. */
  SimpleVector[] inCamera = new SimpleVector[0];

  /**
   * maxTriangles is ignored here, unlike jPCT, which sizes the object's mesh by it.
   */
  public Object3D(int maxTriangles) {
    mesh = new Mesh();
  }

  public Object3D(Object3D other) {
    mesh = new Mesh(other.mesh);
    texture = other.texture;
  }

  public void addTriangle(SimpleVector a, float ua, float va, SimpleVector b, float ub, float vb,
                          SimpleVector c, float uc, float vc, int textureID) {
    for (SimpleVector v : new SimpleVector[] {a, b, c}) mesh.vertices.add(new SimpleVector(v.x, v.y, v.z));
    texture = textureID;
  }

  /** Sets the rotation pivot to the mesh's centre. */
  public void build() {
    pivot = mesh.center();
  }

  public Mesh getMesh() {
    return mesh;
  }

  public void addChild(Object3D child) {
    child.parent = this;
  }

  public void setOrigin(SimpleVector v) {
    origin = new SimpleVector(v.x, v.y, v.z);
  }

  public void setRotationPivot(SimpleVector v) {
    pivot = new SimpleVector(v.x, v.y, v.z);
  }

  public void translate(float x, float y, float z) {
    translation.add(new SimpleVector(x, y, z));
  }

  public void setScale(float scale) {
    this.scale = scale;
  }

  public Matrix getRotationMatrix() {
    return rotation;
  }

  public void setRotationMatrix(Matrix rotation) {
    this.rotation = rotation;
  }

  public void rotateX(float angle) {
    rotation.rotateX(angle);
  }

  public void rotateY(float angle) {
    Matrix4f turn = new Matrix4f();
    turn.rotY(angle);
    rotation.m.mul(turn, rotation.m);
  }

  /** Turns further about an axis of the parent's space. */
  public void rotateAxis(SimpleVector axis, float angle) {
    Matrix4f turn = new Matrix4f();
    turn.set(new AxisAngle4f(axis.x, axis.y, axis.z, angle));
    rotation.m.mul(turn, rotation.m);
  }

  /** Rotates and scales about the pivot, moves by translation and origin, then applies the parent's. */
  public Matrix getWorldTransformation() {
    Matrix world = new Matrix();
    world.m.set(new Vector3f(-pivot.x, -pivot.y, -pivot.z));
    world.matMul(rotation);
    Matrix4f place = new Matrix4f();
    place.set(scale, new Vector3f(pivot.x + translation.x + origin.x, pivot.y + translation.y + origin.y,
            pivot.z + translation.z + origin.z));
    world.m.mul(place, world.m);
    if (parent != null) world.matMul(parent.getWorldTransformation());
    return world;
  }

  public SimpleVector getTransformedCenter() {
    SimpleVector center = mesh.center();
    center.matMul(getWorldTransformation());
    return center;
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }

  public void setTexture(String name) {
    texture = TextureManager.getInstance().getTextureID(name);
  }

  public void setAdditionalColor(Color color) {
    additionalColor = color;
  }

  public void clearAdditionalColor() {
    additionalColor = null;
  }

  /** The texture's colour, brightened by the additional colour. */
  Color drawColor() {
    Color c = TextureManager.getInstance().colorOf(texture), a = additionalColor;
    return a == null ? c : new Color(Math.min(255, c.getRed() + a.getRed()),
            Math.min(255, c.getGreen() + a.getGreen()), Math.min(255, c.getBlue() + a.getBlue()));
  }

  public void setCulling(boolean culling) {
  }

  public void calcTextureWrap() {
  }

  public void setEnvmapped(boolean envmapped) {
  }

  public void setEnvmapMode(boolean mode) {
  }

  public void enableLazyTransformations() {
  }
}
