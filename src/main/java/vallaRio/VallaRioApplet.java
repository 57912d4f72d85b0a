/*
 * Launches the model from an applet. With a parent Frame the simulation gets a name and its window
 * is captured; otherwise it is built unnamed. An optional "init" parameter is then bound as the
 * model's init method and invoked once.
 */
package vallaRio;

// file VallaRioApplet.java
public class VallaRioApplet extends org.opensourcephysics.ejs.LauncherApplet {
  public void init () {
    if((getParentFrame()!=null) && (getParentFrame() instanceof java.awt.Frame)) {
      _model = new VallaRio("Sheep_and_Dog",getParentFrame(),getCodeBase(),this);
      _simulation = _model.getSimulation();
      _view = _model.getView();
      captureWindow (_model.getView(),"Sheep_and_Dog");
    } else {
      _model = new VallaRio(null,null,getCodeBase(),this);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    // A missing "init" parameter leaves __initMethod null, so later resets run no extra
    // initialisation.
    try { 
      String theMethod = getParameter("init");
      if(theMethod!=null) {
        ((VallaRio) _model).__initMethod = new org.opensourcephysics.ejs.control.MethodWithOneParameter(0,_model,theMethod,null,null,this); 
        ((VallaRio) _model).__initMethod.invoke(0,this); 
      }
    } catch(Exception exc) { exc.printStackTrace(); }
  }
  /**
   * Delegates to the model so that a reset also re-runs the init method.
   */
  public void _reset() { //overwrite
    ((VallaRio) _model)._reset();
  }
  public void _initialize() { //overwrite
    ((VallaRio) _model)._initialize();
  }
}

// End of file
