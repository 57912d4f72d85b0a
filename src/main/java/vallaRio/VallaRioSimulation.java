/*
 * Ties one model to its view. It sets the codebase, registers the model and the new view in both
 * directions, runs at 25 fps without autoplay, then resets.
 */
package vallaRio;

// file VallaRioSimulation.java
class VallaRioSimulation extends org.opensourcephysics.ejs.Simulation {
  public VallaRioSimulation(VallaRio _model, String _simName, java.awt.Frame _parentFrame, java.net.URL _codebase) {
    super();
    setCodebase(_codebase);
    setModel(_model);
    _model._simulation = this;
    setView(_model._view = new VallaRioView(this,_simName,_parentFrame));
    setFPS(25);
    setAutoplay(false);
    reset();
  }
}

// End of file
