// Runtime replacement (stubs/): a check box bound to a boolean variable.
package org.opensourcephysics.ejs.control.swing;

import java.awt.Component;
import javax.swing.JCheckBox;
import org.opensourcephysics.ejs.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(event -> userChange(new String[] {"variable"}, new Object[] {box.isSelected()}));
  }

  @Override public Component getVisual() { return box; }

  @Override protected void changed(String property) {
    super.changed(property);
    if (property.equals("text")) box.setText(getString(property));
    if (property.equals("selected") || property.equals("variable")) box.setSelected(getBoolean(property, false));
  }
}
