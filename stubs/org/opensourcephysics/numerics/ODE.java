// Runtime replacement (stubs/): a system of first-order equations, d(state)/dt = rate(state).
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
