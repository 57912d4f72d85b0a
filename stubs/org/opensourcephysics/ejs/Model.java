// Runtime replacement (stubs/): what the simulation calls on a model.
package org.opensourcephysics.ejs;

public interface Model {
  void reset();
  void initialize();
  void step();
  void update();
  View getView();
  Simulation getSimulation();
}
