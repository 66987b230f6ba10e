// Stands in for an applet viewer, which no registry serves: it does a host's part and no more.
// After `mvn package`: java -cp target/tensegrity3d.jar examples/AppletHost.java
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import unnamed.Tensegrity3DApplet;

public class AppletHost {

  public static void main(String[] args) {
    Tensegrity3DApplet applet = new Tensegrity3DApplet();
    applet.init();
    JFrame window = new JFrame("Applet host");
    window.add(applet);
    window.setSize(1192, 804);
    window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent e) {
        applet.destroy();
      }
    });
    window.setVisible(true);
  }
}
