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

/** Usage: AppletHost CLASS [name=value ...]. Code base and document base are the working folder. */
public class AppletHost {
  public static void main(String[] args) throws ReflectiveOperationException, MalformedURLException {
    open(args);
  }

  public static Applet open(String[] args) throws ReflectiveOperationException, MalformedURLException {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    Map<String, String> parameters = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      int equals = args[i].indexOf('=');
      parameters.put(args[i].substring(0, equals), args[i].substring(equals + 1));
    }
    URL base = new File(".").getAbsoluteFile().toURI().toURL();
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
