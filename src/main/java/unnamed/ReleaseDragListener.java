/*
 * On each mouse drag it calls the panel's updateScale; plain mouse moves fall through to the
 * adapter's empty method.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

// Very cheap mouse drag listener.
final class ReleaseDragListener extends MouseMotionAdapter
{

  private MainPanel panel;

  ReleaseDragListener(MainPanel parent, MainPanel panel)
  {

    this.panel = panel;
  }

  public final void mouseDragged(MouseEvent e)
  {
    panel.updateScale();
  }

}
