// Stand-in (stubs/) for an applet's host, a browser plug-in or applet viewer, which this Java lacks.
// It only puts the applet into a Frame, gives it its parameters, and starts it.
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Usage: AppletHost CLASS [name=value ...]. Code base and document base are the working folder. */
public class AppletHost {
  /** Opens the applet on the Swing event thread, as its host would. */
  public static void main(String[] args) throws Exception {
    SwingUtilities.invokeAndWait(() -> open(args));
  }

  public static Applet open(String[] args) {
    Applet applet;
    URL base;
    try {
      applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
      base = new File(".").getAbsoluteFile().toURI().toURL();
    } catch (ReflectiveOperationException | MalformedURLException exc) {
      throw new IllegalArgumentException(exc);
    }
    Map<String, String> parameters = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      int equals = args[i].indexOf('=');
      parameters.put(args[i].substring(0, equals), args[i].substring(equals + 1));
    }
    JFrame frame = new JFrame(args[0]);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(applet);
    applet.setStub(new AppletStub() {
      @Override public boolean isActive() { return true; }
      @Override public URL getDocumentBase() { return base; }
      @Override public URL getCodeBase() { return base; }
      @Override public String getParameter(String name) { return parameters.get(name); }
      @Override public AppletContext getAppletContext() { return null; }
      @Override public void appletResize(int width, int height) {}
    });
    applet.init();
    applet.start();
    frame.pack();
    frame.setVisible(true);
    return applet;
  }
}
