// Stand-in for the jPCT engine, which no registry serves: a light, which the wire-frame does not use.
package com.threed.jpct.util;

import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class Light {

  public Light(World world) {
  }

  public void setIntensity(float red, float green, float blue) {
  }

  public void setAttenuation(float attenuation) {
  }

  public void setPosition(SimpleVector position) {
  }
}
