// Runtime replacement (stubs/): a panel with a layout (hbox, vbox or grid:rows,cols,hgap,vgap) and a border.
package org.opensourcephysics.ejs.control.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import org.opensourcephysics.ejs.control.ControlElement;

public class ControlPanel extends ControlElement {
  /** In a box, a panel keeps its preferred height and leaves the rest to a drawing panel. */
  private final JPanel panel = new JPanel() {
    @Override public Dimension getMaximumSize() {
      return new Dimension(Short.MAX_VALUE, getPreferredSize().height);
    }
  };

  @Override public Component getVisual() { return panel; }

  @Override protected void changed(String property) {
    super.changed(property);
    if (property.equals("layout")) layout(panel, getString(property));
    if (property.equals("border")) {
      int[] border = getInts(property);
      panel.setBorder(new EmptyBorder(border[0], border[1], border[2], border[3]));
    }
  }

  static void layout(Container container, String layout) {
    if (layout.equals("hbox")) container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
    else if (layout.equals("vbox")) container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
    else if (layout.startsWith("grid:")) {
      int[] grid = ints(layout.substring(5));
      container.setLayout(new GridLayout(grid[0], grid[1], grid[2], grid[3]));
    }
  }
}
