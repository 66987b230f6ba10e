// Stand-in for the jPCT engine, which no registry serves: the textures by name.
package com.threed.jpct;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public final class TextureManager {

  private static final TextureManager INSTANCE = new TextureManager();

  private final List<String> names = new ArrayList<>();
  private final List<Texture> textures = new ArrayList<>();

  private TextureManager() {
  }

  public static TextureManager getInstance() {
    return INSTANCE;
  }

  /** A name added again keeps its ID and takes the new texture. */
  public synchronized void addTexture(String name, Texture texture) {
    int id = names.indexOf(name);
    if (id < 0) {
      names.add(name);
      textures.add(texture);
    } else {
      textures.set(id, texture);
    }
  }

  /** -1 for a name never added. */
  public synchronized int getTextureID(String name) {
    return names.indexOf(name);
  }

  synchronized Color colorOf(int id) {
    return id < 0 ? Color.LIGHT_GRAY : textures.get(id).color;
  }
}
