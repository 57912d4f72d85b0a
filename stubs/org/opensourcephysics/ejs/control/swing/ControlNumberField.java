// Runtime replacement (stubs/): a text field that shows a number with a DecimalFormat pattern.
package org.opensourcephysics.ejs.control.swing;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import javax.swing.JTextField;
import org.opensourcephysics.ejs.control.ControlElement;

/**
 * Enter takes the typed text, written in the field's format or as a plain number, into the bound
 * variable. Other text changes nothing and the field shows the variable again.
 */
public class ControlNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.000");
  private double shown = 0.0;

  public ControlNumberField() {
    field.addActionListener(event -> {
      Double typed = parse(field.getText().trim());
      if (typed == null) show(shown);
      else userChange(new String[] {"variable"}, new Object[] {typed});
    });
  }

  @Override public Component getVisual() { return field; }

  @Override protected void changed(String property) {
    super.changed(property);
    if (property.equals("format")) {
      format = new DecimalFormat(getString(property));
      show(shown);
    }
    if (property.equals("editable")) field.setEditable(getBoolean(property, true));
    if ((property.equals("value") || property.equals("variable")) && getNumber(property) != null) show(getNumber(property));
  }

  private void show(double value) {
    shown = value;
    field.setText(format.format(value));
  }

  private Double parse(String text) {
    ParsePosition position = new ParsePosition(0);
    Number number = format.parse(text, position);
    if (number != null && position.getIndex() == text.length()) return number.doubleValue();
    try {
      return Double.valueOf(text);
    } catch (NumberFormatException exc) {
      return null;
    }
  }
}
