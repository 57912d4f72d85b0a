// Runtime replacement (stubs/): the base of an applet that runs a simulation inside a page.
package org.opensourcephysics.ejs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import javax.swing.JFrame;
import javax.swing.JPanel;
import org.opensourcephysics.ejs.control.EjsControl;

public class LauncherApplet extends java.applet.Applet {
  protected Model _model = null;
  protected Simulation _simulation = null;
  protected View _view = null;

  /** The Frame that holds the applet, or null. */
  public Frame getParentFrame() {
    Container container = getParent();
    while (container != null && !(container instanceof Frame)) container = container.getParent();
    return (Frame) container;
  }

  /** Moves the contents of the view's window of that name into the applet; the window stays hidden. */
  public void captureWindow(View view, String windowName) {
    JFrame window = (JFrame) ((EjsControl) view).getVisual(windowName);
    Container contents = window.getContentPane();
    window.setContentPane(new JPanel());
    setLayout(new BorderLayout());
    add(contents, BorderLayout.CENTER);
    setPreferredSize(window.getSize());
    validate();
  }
}
