// Runtime replacement (stubs/): a window; closing one whose exit is true runs onExit and ends the program.
package org.opensourcephysics.ejs.control.swing;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;
import org.opensourcephysics.ejs.control.ControlElement;

/**
 * Wraps a JFrame that hides on closing, or runs onExit and exits when exit is true; waitForReset
 * holds it hidden until the first reset, and capture keeps it hidden.
 */
public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean resetDone = false;

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent event) {
        if (getBoolean("exit", false)) {
          runAction("onExit");
          System.exit(0);
        }
        frame.setVisible(false);
      }
    });
  }

  @Override public Component getVisual() { return frame; }

  /** A frame that waits for reset is shown at the first reset of the control. */
  @Override public void reset() {
    resetDone = true;
    show();
  }

  @Override protected void changed(String property) {
    switch (property) {
      case "title": frame.setTitle(getString(property)); break;
      case "layout": ControlPanel.layout(frame.getContentPane(), getString(property)); break;
      case "size": frame.setSize(getInts(property)[0], getInts(property)[1]); break;
      case "location": frame.setLocation(getInts(property)[0], getInts(property)[1]); break;
      case "background": frame.getContentPane().setBackground(getColor(property)); break;
      case "visible": case "waitForReset": show(); break;
      default:
    }
  }

  private void show() {
    if (resetDone || !getBoolean("waitForReset", false)) {
      frame.setVisible(getBoolean("visible", false) && !control.isCaptured(name));
    }
  }
}
