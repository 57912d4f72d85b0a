// Runtime replacement (stubs/): what the simulation calls on a view.
package org.opensourcephysics.ejs;

public interface View {
  void reset();
  void initialize();
  void update();
  void read(String variable);
}
