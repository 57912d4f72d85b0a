// Runtime replacement (stubs/): one midpoint step of the whole state, by commons-math3's MidpointIntegrator.
package org.opensourcephysics.numerics;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;

public class EulerRichardson {
  private final ODE ode;
  private double stepSize = 0.1;

  public EulerRichardson(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) { this.stepSize = stepSize; }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  /** Advances the state array of the ODE in place; a step of size 0 leaves it as it is. */
  public void step() {
    final double[] state = ode.getState();
    if (stepSize == 0) return;
    FirstOrderDifferentialEquations equations = new FirstOrderDifferentialEquations() {
      @Override public int getDimension() { return state.length; }
      @Override public void computeDerivatives(double t, double[] y, double[] rate) { ode.getRate(y, rate); }
    };
    new MidpointIntegrator(stepSize).integrate(equations, 0, state, stepSize, state);
  }
}
