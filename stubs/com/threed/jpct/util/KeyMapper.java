// Stand-in for the jPCT engine, which no registry serves: keyboard polling, which nothing reads.
package com.threed.jpct.util;

import java.awt.Component;

public class KeyMapper {

  public KeyMapper(Component component) {
  }
}
