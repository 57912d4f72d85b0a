// Runtime replacement (stubs/): what a drawing panel draws and lets the mouse drag.
package org.opensourcephysics.ejs.control.displayejs;

import java.awt.Graphics2D;
import org.opensourcephysics.ejs.control.ControlElement;
import org.opensourcephysics.ejs.control.swing.ControlDrawingPanel;

public abstract class ControlDrawable extends ControlElement {
  public abstract void draw(Graphics2D g, ControlDrawingPanel panel);

  /** Whether a press at this pixel takes the element for dragging. */
  public boolean isHit(ControlDrawingPanel panel, int x, int y) { return false; }

  /** The pointer, in world units, drags the element. */
  public void dragTo(ControlDrawingPanel panel, double x, double y) {}
}
