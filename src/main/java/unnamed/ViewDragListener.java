/*
 * On each mouse drag it calls the panel's updateSelectedLength; the parent argument is ignored.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

// Very cheap mouse drag listener.
final class ViewDragListener extends MouseMotionAdapter
{

  private MainPanel panel;

  ViewDragListener(MainPanel parent, MainPanel panel)
  {
    this.panel = panel;
  }

  public final void mouseDragged(MouseEvent e)
  {
    panel.updateSelectedLength();
  }

}
