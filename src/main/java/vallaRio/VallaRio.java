/*
 * Simulates a body pushed by a force of fixed size along the line through a fixed point (dogx,
 * dogy), and ties the simulation controls and the view to that model. The state (vx, vy, x, y,
 * time) lives in public fields and is advanced by an Euler-Richardson ODE solver. The acceleration
 * fields ax and ay are not computed inside the ODE. They are refreshed from the new position after
 * each solver step. reset() restores defaults and rebuilds the solver, initialize() computes the
 * first force, step() integrates and then recomputes the force, and update() recomputes the
 * magnitudes shown by the view.
 */
package vallaRio;

// file VallaRio.java
public class VallaRio implements org.opensourcephysics.ejs.Model, org.colos.ejs.external.ExternalClient
{
  public VallaRioSimulation    _simulation = null;
  public VallaRioView          _view       = null;
  public VallaRio              _model      = this;
  public java.applet.Applet   __theApplet           = null; // Null if no applet
  /**
   * Set by main or by the applet from an "init" argument, and invoked again at the end of every
   * _reset so that the custom initialisation survives a reset.
   */
  public org.opensourcephysics.ejs.control.MethodWithOneParameter __initMethod = null;
  /* Main method: for use in a Java application
  */
  public static void main (String[] argv) {
    VallaRio model = new VallaRio ();
    // If "-init" is passed without a following method name, argv[1] throws; the catch below prints
    // the stack trace and the model keeps running without an init method.
    if( (argv.length>0) && argv[0].equals("-init")){
      // If it is made with a launcher, it may have initialization methods
      try { 
        model.__initMethod = new org.opensourcephysics.ejs.control.MethodWithOneParameter (0,model,argv[1],null,null,model); 
        model.__initMethod.invoke(0,model); 
      } catch(Exception exc) { exc.printStackTrace(); }
    }
  }
  /* Constructors
  */
  public VallaRio() { this(null,null,null,null); }
  /**
   * The locale switch must come before the simulation is built, so that the view and any
   * DecimalFormat created later use '.' as the decimal separator.
   */
  public VallaRio(String _simName, java.awt.Frame _parentFrame, java.net.URL _codebase, java.applet.Applet applet) {
    __theApplet = applet;
    java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
    if(nf instanceof java.text.DecimalFormat) {
      java.text.DecimalFormatSymbols sym = ((java.text.DecimalFormat) nf).getDecimalFormatSymbols();
      // The symbols are a copy, so the numbers take '.' from the default format locale instead.
      if(sym.getDecimalSeparator()!='.') java.util.Locale.setDefault(java.util.Locale.Category.FORMAT, java.util.Locale.US);
    }
    // The simulation's constructor stores itself and the new view into this model's fields and
    // calls reset(), so the next line reads back a view that is already built.
    _simulation = new VallaRioSimulation(this,_simName,_parentFrame,_codebase);
    _view = (VallaRioView) _simulation.getView();
  }
  // User methods
  public void playpause ( ) {
  // label is the play button's text, so "Play" means the model is paused; each call flips it and
  // starts or pauses the simulation to match.
  if (label=="Play") {label="Pause";_play();}
  else {label="Play";_pause();}
  }
  
  /**
   * Computes on demand the same value that _initialization1 and _evolution2 store in the distance
   * field, but from the current x and y.
   */
  public double distance ( ) {
  double toDogX = dogx-x;
  double toDogY = dogy-y;
  return Math.sqrt(toDogX*toDogX+toDogY*toDogY);
  }
  
  public void  fpsSet ( ) {
  _setFPS(fps);
  }
  
  public void  clearTrace ( ) {
// Erases the points accumulated by the view element named "Trace"; the model state is untouched.
_view.getElement("Trace").reset();
}

// Inherited methods
  public org.opensourcephysics.ejs.View  getView() { return _view; }
  public org.opensourcephysics.ejs.Simulation  getSimulation() { return _simulation; }
  public void _play() { _simulation.play(); }
  public void _pause() { _simulation.pause(); }
  public void _step() { _simulation.step(); }
  public void _setFPS(int fps) { _simulation.setFPS(fps); }
  public void _setDelay(int delay) { _simulation.setDelay(delay); }
  /**
   * The external handler is reset first, then the simulation, and the init method runs last so its
   * changes are not overwritten by the defaults.
   */
  public void _reset() {
    _external.reset();
    _simulation.reset();
    if(__initMethod!=null) {
      __initMethod.invoke(0,this); 
    }
  }
  /**
   * Unlike _reset, this recomputes derived values from the current variables without restoring
   * defaults and without re-running the init method.
   */
  public void _initialize() {
    _external.reset();
    _simulation.initialize();
  }
  public void _alert(String _source, String _title, String _message) {
    if(_view!=null) {
      javax.swing.JOptionPane.showMessageDialog(_view.getVisual(_source),_message,_title,javax.swing.JOptionPane.INFORMATION_MESSAGE);
    } else {
      javax.swing.JOptionPane.showMessageDialog(null,_message,_title,javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }
  }
  public void _print(String toprint) {
    if(_view!=null) _view.print(toprint); else System.out.print(toprint);
  }
  public void _println(String toprint) {
    if(_view!=null) _view.println(toprint); else System.out.println(toprint);
  }
  public void _println() {
    if(_view!=null) _view.println(); else System.out.println();
  }
  public void _clearMessages() {
    if(_view!=null) _view.clearMessages();
  }
  /**
   * decPlaces is a DecimalFormat pattern: for example, 3.14159 with "0.00" gives "3.14".
   */
  public String _format(double value, String decPlaces) {
    java.text.DecimalFormat df = new java.text.DecimalFormat(decPlaces);
    return df.format(value);
  }
  public String _getParameter(String name) { // finds a the value of a parameters, if available
    // Without an applet, for example when run through main, every parameter lookup returns null.
    if(__theApplet==null) return null;
    return __theApplet.getParameter(name);
  }
  public boolean _isPlaying() { return _simulation.isPlaying(); }
  public boolean _isPaused() { return _simulation.isPaused(); }
  public boolean _saveState(String filename) { return _simulation.saveState(filename); }
  public boolean _readState(String filename) { return _simulation.readState(filename); }
  public boolean _setVariables(String var, String val, String filename) { return _simulation.setVariables(var,val,filename); }
  public boolean _setVariables(String filename) { return _simulation.setVariables(filename); }
  public String _getVariables(String variableList) { return _simulation.getVariable(variableList); }
  public void _clearView() { if(_view!=null) _view.initialize(); }
  public void _resetView() { if(_view!=null) { _view.reset(); _view.initialize(); } }
  /**
   * External applications are told to quit before the view closes.
   */
  public void _onExit() { _external.quit(); _view.onExit(); }
  public String _externalInitCommand(String externalName) {
      return "";
  }
  public synchronized void _externalSetValues(boolean saving, org.colos.ejs.external.ExternalApp externalApp) {
  }
  public synchronized void _externalGetValues(boolean saving, org.colos.ejs.external.ExternalApp externalApp) {
  }
  /**
   * As a field initializer it is created before the constructor body runs, so it already exists
   * whenever _reset, _initialize or _onExit use it.
   */
  private org.colos.ejs.external.ExternalAppsHandler _external = new org.colos.ejs.external.ExternalAppsHandler("vallaRio.jar",this);
//----------------------------------------------------------
// Variables
//----------------------------------------------------------
  public double time = 0.0;
  public double dt = 0.05;
  public double G = 9.81;
  public double PI = 3.141592654;
  public int fps = 25;
  public double mass = 10.0;
  public double x = 0.0;
  public double y = 100.0;
  public double vx = 10.0;
  public double vy = 0.0;
  public double ax = 0.0;
  public double ay = 0.0;
  public double fx = 0.0;
  public double fy = 0.0;
  /**
   * Signed force along the line from the dog to the body: a negative value pulls toward (dogx,
   * dogy) and a positive value pushes away. Its sign is taken from attractive and its size from
   * force at each step.
   */
  public double f = -10.0;
  public double force = 10.0;
  public double dogx = 0.0;
  public double dogy = 0.0;
  /**
   * Chooses the sign of f and the image path stored in gifString.
   */
  public boolean attractive = true;
  public double distance = 0.0;
  public double dx = 0.0;
  public double dy = 0.0;
  public double fmag = 0.0;
  public double amag = 0.0;
  public double vmag = 0.0;
  public String label = "Play";
  public double ymin = -200.0;
  public double ymax = 200.0;
  public double xmin = -200.0;
  public double xmax = 200.0;
  public boolean showPlot = false;
  public boolean showF = false;
  public boolean showA = false;
  public boolean showV = false;
  public boolean showFmag = true;
  public boolean showAmag = true;
  public boolean showVmag = true;
  public boolean horizontalOnly = false;
  public double amagScale = 50.0;
  public double vmagScale = 10.0;
  public double fmagScale = 5.0;
  public String gifString = "_examples/_data/cabbage.gif";
//----------------------------------------------------------
// ODE object
//----------------------------------------------------------
  private class _ODE_evolution1 implements org.opensourcephysics.numerics.ODE {
    private org.opensourcephysics.numerics.EulerRichardson __solver = null;
    /**
     * Fixed order vx, vy, x, y, time; getState, step and getRate must all use the same order.
     */
    private double [] __state = null;
//----------------------------------------------------------
// Constructor
//----------------------------------------------------------
    _ODE_evolution1 () {
      initArrays();
      __solver = new org.opensourcephysics.numerics.EulerRichardson(this);
      // The solver is given the dt current at construction, but step() sets the step size again on
      // every call, so later changes to dt still take effect.
      __solver.initialize(dt);
    }
    private void initArrays() {
      __state = new double [5];
    }
//----------------------------------------------------------
// Evolution methods
//----------------------------------------------------------
    void step () {
      __solver.setStepSize(dt);
      __solver.step();
      //Copy the state
      int __index = 0;
      vx = __state[__index++];
      vy = __state[__index++];
      x = __state[__index++];
      y = __state[__index++];
      time = __state[__index++];
      //Done
    }
    public double [] getState() {
      int __index = 0;
      __state[__index++] = vx;
      __state[__index++] = vy;
      __state[__index++] = x;
      __state[__index++] = y;
      __state[__index++] = time;
      return __state;
    }
    /**
     * Rates are d(vx)=ax, d(vy)=ay, d(x)=vx, d(y)=vy and d(time)=1. The inputs are copied into the
     * _vx.. fields and passed as arguments, which shadow the outer fields of the same names.
     */
    public void getRate(double[] __in,double[] __out) {
      //Copy to local
      int __index = 0;
      _vx = __in[__index++];
      _vy = __in[__index++];
      _x = __in[__index++];
      _y = __in[__index++];
      _time = __in[__index++];
      //Compute rates
      __index = 0;
      __out[__index++] = _ODE_evolution1_1(_vx,_vy,_x,_y,_time);
      __out[__index++] = _ODE_evolution1_2(_vx,_vy,_x,_y,_time);
      __out[__index++] = _ODE_evolution1_3(_vx,_vy,_x,_y,_time);
      __out[__index++] = _ODE_evolution1_4(_vx,_vy,_x,_y,_time);
      // The time rate of 1 makes time grow by exactly dt per step: with dt = 0.05, 20 steps give
      // time = 1.0.
      __out[__index++] = 1;
    }
//----------------------------------------------------------
// Code for state variable: vx
//----------------------------------------------------------
    private double _vx, _vy, _x, _y, _time;
    private double _ODE_evolution1_1(double vx, double vy, double x, double y, double time) {
      // Returns the outer field ax rather than a value computed from the inputs, so the
      // acceleration stays constant through the solver's intermediate evaluations within one step.
      return ax;
    }
//----------------------------------------------------------
// Code for state variable: vy
//----------------------------------------------------------
    private double _ODE_evolution1_2(double vx, double vy, double x, double y, double time) {
      return ay;
    }
//----------------------------------------------------------
// Code for state variable: x
//----------------------------------------------------------
    private double _ODE_evolution1_3(double vx, double vy, double x, double y, double time) {
      // The position rates use the solver's intermediate velocity, not the outer vx field.
      return vx;
    }
//----------------------------------------------------------
// Code for state variable: y
//----------------------------------------------------------
    private double _ODE_evolution1_4(double vx, double vy, double x, double y, double time) {
      return vy;
    }
  }
  /**
   * Rebuilt by reset(); step() needs reset() to have run first.
   */
  private _ODE_evolution1 _ODEi_evolution1;

//----------------------------------------------------------
// Methods defined by the user
//----------------------------------------------------------
  /* Initialization of a step
  */
  public void _initialization1 () {
    // Computes the first force, acceleration and magnitudes from the starting position, then sets
    // the button back to "Play" and time to 0.
    if(attractive) {
      gifString = "_examples/_data/cabbage.gif";
      f = -force;
    } else {
      gifString = "_examples/_data/doggy.gif";
      f = force;
    }
    // With the defaults (x=0, y=100, dog at the origin, attractive, force=10): dx=0, dy=100,
    // distance=100, f=-10, fx=0, fy=-10, ax=0, ay=-1, fmag=10, amag=1, vmag=10.
    dx = x - dogx;
    dy = y - dogy;
    distance = Math.sqrt(dx*dx + dy*dy);
    // When the body sits exactly on (dogx, dogy), distance is 0 and 0/0 makes fx and fy NaN.
    fx = dx/distance*f;
    fy = dy/distance*f;
    // Dropping the vertical component after the unit vector is formed leaves fx unchanged, so the
    // force magnitude is then |fx| rather than force.
    fy = horizontalOnly ? 0.0 : fy;
    ax = fx/mass;
    ay = fy/mass;
    fmag = Math.sqrt(fx*fx + fy*fy);
    amag = Math.sqrt(ax*ax + ay*ay);
    vmag = Math.sqrt(vx*vx + vy*vy);
    label="Play";
    time = 0.0;
  }
  /* Evolution of a step
  */
  public void _evolution2 () {
    // Runs after the solver step, so the acceleration used by the next step comes from the
    // position just reached. The magnitudes are left to _constraints1.
    if(attractive) {
      gifString = "_examples/_data/cabbage.gif";
      f = -force;
    } else {
      gifString = "_examples/_data/doggy.gif";
      f = force;
    }
    dx = x - dogx;
    dy = y - dogy;
    distance = Math.sqrt(dx*dx + dy*dy);
    fx = dx/distance*f;
    fy = dy/distance*f;
    fy = horizontalOnly ? 0.0 : fy;
    ax = fx/mass;
    ay = fy/mass;
  }
  /* Constraints of a step
  */
  public void _constraints1 () {
    // Only these magnitudes are derived here, from the force, acceleration and velocity of the
    // latest step.
    fmag = Math.sqrt(fx*fx + fy*fy);
    amag = Math.sqrt(ax*ax + ay*ay);
    vmag = Math.sqrt(vx*vx + vy*vy);
  }
  /* Vertical size of the ay element (the drawing panel's y axis points up, like the model's)
  */
  public double _method_for_ay_sizey () {
    return ay;
  }
  /* Method called by Play button (user method added)
  */
  public void _method_for_buttonPlayPause_action () {
    playpause ( );
  }
  /* Method called by Step button (user method added)
  */
  public boolean _method_for_buttonStep_enabled () {
    // Stepping is allowed only while paused, that is, while the button reads "Play".
    return label=="Play";
  }
  public void _method_for_buttonStep_action () {
    _step ( );
  }
  /* Method called by Reset button (user method added)
  */
  public void _method_for_buttonReset_action () {
    _reset ( );
  }
  /* Method called by Init button (user method added)
  */
  public void _method_for_buttonInit_action () {
    _initialize ( );
  }
  /* Method called by ClearTrace (user method added)
  */
  public void _method_for_ClearTrace_action () {
    clearTrace ( );
  }
  /* Method called by fps (user method added)
  */
  public void _method_for_fps_action () {
    fpsSet ( );
  }
  /* Method to reset variables
  */
  public void reset () {
    //Initialize public variables
    time = 0.0;
    // Restores the same defaults as the field initializers. The ODE solver is created last, after
    // dt has its default, because its constructor passes dt to the solver.
    dt = 0.05;
    G = 9.81;
    PI = 3.141592654;
    fps = 25;
    mass = 10.0;
    x = 0.0;
    y = 100.0;
    vx = 10.0;
    vy = 0.0;
    ax = 0.0;
    ay = 0.0;
    fx = 0.0;
    fy = 0.0;
    f = -10.0;
    force = 10.0;
    dogx = 0.0;
    dogy = 0.0;
    attractive = true;
    distance = 0.0;
    dx = 0.0;
    dy = 0.0;
    fmag = 0.0;
    amag = 0.0;
    vmag = 0.0;
    label = "Play";
    ymin = -200.0;
    ymax = 200.0;
    xmin = -200.0;
    xmax = 200.0;
    showPlot = false;
    showF = false;
    showA = false;
    showV = false;
    showFmag = true;
    showAmag = true;
    showVmag = true;
    horizontalOnly = false;
    amagScale = 50.0;
    vmagScale = 10.0;
    fmagScale = 5.0;
    gifString = "_examples/_data/cabbage.gif";
    //Create ODE solvers
    _ODEi_evolution1 = new _ODE_evolution1();
  }
  public void initialize() {
    _initialization1();
  }
  /**
   * Synchronized so that integration and the following force update run as one unit. The order
   * matters: _evolution2 must see the position the solver just produced.
   */
  public synchronized void step() {
    _ODEi_evolution1.step();
    _evolution2();
  }
  public void update() {
    // Refreshes the displayed magnitudes after each step.
    _constraints1();
  }
}

// End of file
