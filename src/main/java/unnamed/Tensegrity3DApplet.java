/*
 * Hosts MainPanel as an applet or, through main, in a SimplexFrame, and in both cases starts the
 * view through startRelaxer. destroy detaches the view's own mouse listeners, stops its loop by
 * clearing running, and disposes the frame buffer and the world.
 */
package unnamed;

import com.threed.jpct.IRenderer;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

public class Tensegrity3DApplet extends JApplet
{

  private MainPanel panel;

  public Tensegrity3DApplet()
  {
    try
    {
      this.setEnabled(true);
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void init()
  {
    panel = new MainPanel();
    getContentPane().add(panel);
    // The panel is built first because startRelaxer reads panel.view.
    startRelaxer(panel.view);
  }
  
  public void destroy()
  {
    TensegrityPanel view = panel.view;
    view.removeMouseListener(view);
    view.removeMouseMotionListener(view);
    view.frameBuffer.disableRenderer(IRenderer.RENDERER_SOFTWARE);
    view.running = false;
    view.frameBuffer.dispose();
    view.world.dispose();
  }

  public String getAppletInfo()
  {
    return "Title: Three D Tensegrity Structures \n"
            + "Author: Jane Example \n" + "An applet to put a 3D model of a "
            + "Tensegrity Structure into a page."; 
  }

  public String[][] getParameterInfo()
  {
    String pinfo[][] =
    {
      {
        "model", "path string", "The path to the model to be displayed. Currently unused"
      },
      {
        "scale", "double", "The scale of the model.  Default is 1. Currently unused"
      }
    };
    return pinfo;
  }

  static public void main(String[] argv)
  {
    // On Windows, Java2D's Direct3D pipeline is switched off before any window is created.
    if (System.getProperty("os.name").contains("Win"))
      System.setProperty("sun.java2d.d3d", "false");

    String themeName = "";
    try
    {
      // themeName is fixed, so neither named branch matches and TomsTheme is always installed; any
      // exception from setting the theme is ignored.
      themeName = "Chenale";
      if (themeName.equals("DefaultMetal"))
      {
        MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme());
      } else if (themeName.equals("Ocean"))
      {
        MetalLookAndFeel.setCurrentTheme(new OceanTheme());
      } else
      {
        MetalLookAndFeel.setCurrentTheme(new TomsTheme());
      }
    } catch (Exception ignored)
    {
    }

    // The frame is fixed at 1192 by 804, and the relaxer is started before the frame is shown.
    SimplexFrame f = new SimplexFrame();
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    f.setSize(1192, 804);
    
    startRelaxer(f.panel.view);
    f.setVisible(true);
  }

  /**
   * Starts the view running, in the program and in an applet's host alike.
   */
  static void startRelaxer(TensegrityPanel view)
  {
    // A thread is started only while view.model and view.errorMessage are both null. running is
    // set before start so the new thread sees it, and simulating is turned on whether or not a
    // thread starts.
    if (view.model == null && view.errorMessage == null)
    {
      view.animationThread = new Thread(view,
              "tensegrity structure relaxer");
      view.running = true;
      view.animationThread.start();
    }
    view.simulating = true;
  }
}
