/*
 * Copies the pluck checkbox's selected state into the view's shaking flag whenever an action event
 * arrives; the parent argument is not kept.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionToggleListener implements ActionListener
{

  private MainPanel panel;

  OptionToggleListener(MainPanel parent, MainPanel panel)
  {
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent e)
  {
    if (panel.pluckCheck.isSelected())
      panel.view.shaking = true;
    else
      panel.view.shaking = false;
  }

}
