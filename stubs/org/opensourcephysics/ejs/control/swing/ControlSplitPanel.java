// Runtime replacement (stubs/): a split pane; the first child goes left (or top), the second right.
package org.opensourcephysics.ejs.control.swing;

import java.awt.Component;
import java.awt.Dimension;
import javax.swing.JSplitPane;
import org.opensourcephysics.ejs.control.ControlElement;

public class ControlSplitPanel extends ControlElement {
  private final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

  /** Fits the window it is in: the two sides share what the window gives it. */
  public ControlSplitPanel() { split.setMinimumSize(new Dimension(0, 0)); }

  @Override public Component getVisual() { return split; }

  @Override public void add(ControlElement child) {
    if (split.getLeftComponent() == null) split.setLeftComponent(child.getVisual());
    else split.setRightComponent(child.getVisual());
  }

  @Override protected void changed(String property) {
    super.changed(property);
    if (property.equals("orientation")) {
      boolean vertical = getString(property).equals("VERTICAL");
      split.setOrientation(vertical ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT);
    }
  }
}
