/*
 * Builds the window of a simulation in which one body moves under a force toward or away from a
 * second object, and keeps the EJS controls and the VallaRio model's public fields in step. The
 * constructor resets the model, builds every control with createControl, copies the model into the
 * controls once with update, and only then registers one listener per variable. Each listener
 * carries the variable's name, which is the key read(String) matches on to copy a single value
 * into the model. update copies every field the other way. Button and exit actions are strings
 * evaluated against the "_model" target, so the work they start lives in the model.
 */
package vallaRio;

import java.awt.Frame;

import org.opensourcephysics.ejs.View;
import org.opensourcephysics.ejs.control.EjsControl;

/**
 * Two-way link between the EJS controls and the VallaRio model's public fields. Every model
 * variable named here appears three times, and all three must stay in step: an addListener in the
 * constructor, a branch in read(String), and a setValue in update(). The control name and the
 * model field must match exactly, and so must the type used (getDouble, getInt, getBoolean or
 * getString).
 */
class VallaRioView extends EjsControl implements View {
/**
 * The simulation that owns this view; update() asks it for its playing and paused state on every
 * refresh.
 */
private VallaRioSimulation _simulation = null;
/**
 * The same model object the simulation returned, held with its concrete type so read(String) and
 * update() can reach its public fields directly.
 */
private VallaRio _model      = null;


  /**
   * The steps run in a fixed order. The model is reset before any control exists, so update() has
   * finished values to copy. Controls are built with simulation updates switched off, and the
   * listeners are added last.
   */
  public VallaRioView (VallaRioSimulation simulation, String _intro, Frame _frame) {
    super (simulation, _intro, _frame);
    _simulation   = simulation;
    // The cast throws ClassCastException if the simulation's model is not a VallaRio, so this view
    // only works with that model.
    _model        = (VallaRio) _simulation.getModel();
    // These target names are what the string actions refer to, such as "_model._onExit()" and
    // "_model._method_for_buttonStep_action()". Renaming a target breaks every action string that
    // uses it.
    addTarget ("_simulation",_simulation);
    addTarget ("_model",_model);
    // Resetting first gives the fields their start values before createControl binds controls to
    // them and before update() copies them out.
    _model.reset();
    initialize ();
    // Turned off while the controls are created and filled, and turned back on only after the
    // first update(). Building the window therefore does not drive simulation updates.
    setUpdateSimulation(false);
    createControl();
    // This first copy from model to controls overwrites the "value" properties set in
    // createControl. The model's reset values are what the user first sees.
    update();
    setUpdateSimulation(true);
    // No listener exists until this point, so the update() above fires no callback. Each string
    // names the same variable as its read(String) branch; a variable left out here never reaches
    // the model from its control.
    addListener ("time", "apply(\"time\")");
    addListener ("dt", "apply(\"dt\")");
    addListener ("G", "apply(\"G\")");
    addListener ("PI", "apply(\"PI\")");
    addListener ("fps", "apply(\"fps\")");
    addListener ("mass", "apply(\"mass\")");
    addListener ("x", "apply(\"x\")");
    addListener ("y", "apply(\"y\")");
    addListener ("vx", "apply(\"vx\")");
    addListener ("vy", "apply(\"vy\")");
    addListener ("ax", "apply(\"ax\")");
    addListener ("ay", "apply(\"ay\")");
    addListener ("fx", "apply(\"fx\")");
    addListener ("fy", "apply(\"fy\")");
    addListener ("f", "apply(\"f\")");
    addListener ("force", "apply(\"force\")");
    addListener ("dogx", "apply(\"dogx\")");
    addListener ("dogy", "apply(\"dogy\")");
    addListener ("attractive", "apply(\"attractive\")");
    addListener ("distance", "apply(\"distance\")");
    addListener ("dx", "apply(\"dx\")");
    addListener ("dy", "apply(\"dy\")");
    addListener ("fmag", "apply(\"fmag\")");
    addListener ("amag", "apply(\"amag\")");
    addListener ("vmag", "apply(\"vmag\")");
    addListener ("label", "apply(\"label\")");
    addListener ("ymin", "apply(\"ymin\")");
    addListener ("ymax", "apply(\"ymax\")");
    addListener ("xmin", "apply(\"xmin\")");
    addListener ("xmax", "apply(\"xmax\")");
    addListener ("showPlot", "apply(\"showPlot\")");
    addListener ("showF", "apply(\"showF\")");
    addListener ("showA", "apply(\"showA\")");
    addListener ("showV", "apply(\"showV\")");
    addListener ("showFmag", "apply(\"showFmag\")");
    addListener ("showAmag", "apply(\"showAmag\")");
    addListener ("showVmag", "apply(\"showVmag\")");
    addListener ("horizontalOnly", "apply(\"horizontalOnly\")");
    addListener ("amagScale", "apply(\"amagScale\")");
    addListener ("vmagScale", "apply(\"vmagScale\")");
    addListener ("fmagScale", "apply(\"fmagScale\")");
    addListener ("gifString", "apply(\"gifString\")");
  }

/**
 * The bulk read does nothing. Values reach the model only one at a time through read(String).
 */
public void read() {  }

  /**
   * The branches are separate ifs, not else-if, but every name is distinct, so at most one
   * assignment runs. A name with no branch, or null, changes nothing, because "x".equals(null) is
   * false.
   */
  public void read(String _name) {
    if ("time".equals(_name)) _model.time = getDouble("time");
    if ("dt".equals(_name)) _model.dt = getDouble("dt");
    if ("G".equals(_name)) _model.G = getDouble("G");
    if ("PI".equals(_name)) _model.PI = getDouble("PI");
    // fps is read with getInt, unlike the doubles around it, so the control value must be an
    // integer type for the model field.
    if ("fps".equals(_name)) _model.fps = getInt("fps");
    if ("mass".equals(_name)) _model.mass = getDouble("mass");
    if ("x".equals(_name)) _model.x = getDouble("x");
    if ("y".equals(_name)) _model.y = getDouble("y");
    if ("vx".equals(_name)) _model.vx = getDouble("vx");
    if ("vy".equals(_name)) _model.vy = getDouble("vy");
    if ("ax".equals(_name)) _model.ax = getDouble("ax");
    if ("ay".equals(_name)) _model.ay = getDouble("ay");
    if ("fx".equals(_name)) _model.fx = getDouble("fx");
    if ("fy".equals(_name)) _model.fy = getDouble("fy");
    if ("f".equals(_name)) _model.f = getDouble("f");
    if ("force".equals(_name)) _model.force = getDouble("force");
    if ("dogx".equals(_name)) _model.dogx = getDouble("dogx");
    if ("dogy".equals(_name)) _model.dogy = getDouble("dogy");
    // attractive and the show flags below are booleans bound to check boxes. attractive, for
    // example, is set from the "Attractive" box in the Dog panel.
    if ("attractive".equals(_name)) _model.attractive = getBoolean("attractive");
    if ("distance".equals(_name)) _model.distance = getDouble("distance");
    if ("dx".equals(_name)) _model.dx = getDouble("dx");
    if ("dy".equals(_name)) _model.dy = getDouble("dy");
    if ("fmag".equals(_name)) _model.fmag = getDouble("fmag");
    if ("amag".equals(_name)) _model.amag = getDouble("amag");
    if ("vmag".equals(_name)) _model.vmag = getDouble("vmag");
    // label and gifString are strings. label supplies the play/pause button's text, and gifString
    // supplies the image shown at the dog's position.
    if ("label".equals(_name)) _model.label = getString("label");
    if ("ymin".equals(_name)) _model.ymin = getDouble("ymin");
    if ("ymax".equals(_name)) _model.ymax = getDouble("ymax");
    if ("xmin".equals(_name)) _model.xmin = getDouble("xmin");
    if ("xmax".equals(_name)) _model.xmax = getDouble("xmax");
    if ("showPlot".equals(_name)) _model.showPlot = getBoolean("showPlot");
    if ("showF".equals(_name)) _model.showF = getBoolean("showF");
    if ("showA".equals(_name)) _model.showA = getBoolean("showA");
    if ("showV".equals(_name)) _model.showV = getBoolean("showV");
    if ("showFmag".equals(_name)) _model.showFmag = getBoolean("showFmag");
    if ("showAmag".equals(_name)) _model.showAmag = getBoolean("showAmag");
    if ("showVmag".equals(_name)) _model.showVmag = getBoolean("showVmag");
    if ("horizontalOnly".equals(_name)) _model.horizontalOnly = getBoolean("horizontalOnly");
    if ("amagScale".equals(_name)) _model.amagScale = getDouble("amagScale");
    if ("vmagScale".equals(_name)) _model.vmagScale = getDouble("vmagScale");
    if ("fmagScale".equals(_name)) _model.fmagScale = getDouble("fmagScale");
    // gifString is the only way a new image path reaches the model from the view; the Dog image
    // element reads it back through its "image" property.
    if ("gifString".equals(_name)) _model.gifString = getString("gifString");
  }

  /**
   * Copies every bound field from the model to the controls, then lets the base class refresh.
   * Fields missing here would stay at stale values on screen even while the model changes them.
   */
  public void update() {
    // _isPlaying and _isPaused are not model fields; they come from the simulation. buttonInit's
    // "enabled" is bound to _isPaused, so Init can be pressed only while the run is paused.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    // time and dt appear here and in read(String), so a value typed into the dt field goes into
    // the model. The model's own changes come back out on the next update().
    setValue("time", _model.time);
    setValue("dt", _model.dt);
    setValue("G", _model.G);
    setValue("PI", _model.PI);
    setValue("fps", _model.fps);
    setValue("mass", _model.mass);
    setValue("x", _model.x);
    setValue("y", _model.y);
    setValue("vx", _model.vx);
    setValue("vy", _model.vy);
    setValue("ax", _model.ax);
    setValue("ay", _model.ay);
    setValue("fx", _model.fx);
    setValue("fy", _model.fy);
    setValue("f", _model.f);
    setValue("force", _model.force);
    setValue("dogx", _model.dogx);
    setValue("dogy", _model.dogy);
    setValue("attractive", _model.attractive);
    setValue("distance", _model.distance);
    setValue("dx", _model.dx);
    setValue("dy", _model.dy);
    setValue("fmag", _model.fmag);
    setValue("amag", _model.amag);
    setValue("vmag", _model.vmag);
    setValue("label", _model.label);
    setValue("ymin", _model.ymin);
    setValue("ymax", _model.ymax);
    setValue("xmin", _model.xmin);
    setValue("xmax", _model.xmax);
    setValue("showPlot", _model.showPlot);
    setValue("showF", _model.showF);
    setValue("showA", _model.showA);
    setValue("showV", _model.showV);
    setValue("showFmag", _model.showFmag);
    setValue("showAmag", _model.showAmag);
    setValue("showVmag", _model.showVmag);
    setValue("horizontalOnly", _model.horizontalOnly);
    setValue("amagScale", _model.amagScale);
    setValue("vmagScale", _model.vmagScale);
    setValue("fmagScale", _model.fmagScale);
    setValue("gifString", _model.gifString);
    // Called after all setValue calls, so the base refresh sees a complete, consistent set of
    // values rather than a half-updated one.
    super.update ();
  }

  /**
   * Declares the whole widget tree by name. Each element names its parent with "parent", so a
   * parent must be added before its children. Quoted property values that are variable names, such
   * as "xmin" or "showV", bind the property to that variable. Values wrapped in % signs, such as
   * "%label%", are expressions that are evaluated.
   */
  private void createControl() {
    // A hidden 10 by 10 frame under the name "_TOP_SECRET_". It is never made visible.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlFrame","_TOP_SECRET_").setProperty(
      "waitForReset","true").setProperty(
      "visible","false").setProperty(
      "size","10,10");
    // The visible main window. With "exit" true, closing it ends the program after "onExit" runs
    // the model's _onExit(). Its "hbox" layout holds the single SplitPanel child.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlFrame","Sheep_and_Dog").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "exit","true").setProperty(
      "onExit","_model._onExit()").setProperty(
      "waitForReset","true").setProperty(
      "title","Forces").setProperty(
      "layout","hbox").setProperty(
      "visible","true").setProperty(
      "location","\"205,126\"").setProperty(
      "size","\"790,530\"").setProperty(
      "background","NULL");
    // Splits the window side by side: panelWest (inputs and readouts) on one side, PanelEast
    // (drawing and buttons) on the other.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlSplitPanel","SplitPanel").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep_and_Dog").setProperty(
      "orientation","HORIZONTAL").setProperty(
      "background","NULL");
    // grid:0,1 is a single column with as many rows as children, so the billboard, section labels
    // and sub-panels below stack top to bottom in the order they are added.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel","panelWest").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","south").setProperty(
      "parent","SplitPanel").setProperty(
      "layout","grid:0,1,0,0");
    // A one-column panel holding three text labels, one per row.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel","panelBillBoard").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","center").setProperty(
      "parent","panelWest").setProperty(
      "layout","grid:0,1,0,0").setProperty(
      "background","NULL");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlLabel","Label").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelBillBoard").setProperty(
      "text","Created by Example Academy Physics Department").setProperty(
      "alignment","CENTER").setProperty(
      "background","red").setProperty(
      "foreground","orange");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlLabel","Label2").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelBillBoard").setProperty(
      "text","using Easy Java Simulation").setProperty(
      "alignment","CENTER").setProperty(
      "background","red").setProperty(
      "foreground","orange");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlLabel","Label3").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelBillBoard").setProperty(
      "text","http://fem.um.es/Ejs").setProperty(
      "alignment","CENTER").setProperty(
      "background","red").setProperty(
      "foreground","orange");
    // Heading for the moving body's section; the Sheep, Sheep2 and Sheep3 panels follow it in the
    // same column.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlLabel","Label4").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelWest").setProperty(
      "text","Sheep").setProperty(
      "alignment","LEFT").setProperty(
      "size","0,10").setProperty(
      "background","blue").setProperty(
      "foreground","blue");
    // One-column panel with the moving body's inputs: mass, x and y, one per row.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel","Sheep").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelWest").setProperty(
      "layout","grid:0,1,0,0").setProperty(
      "size","0,5").setProperty(
      "border","10,5,10,5");
    // The format is a decimal pattern with literal text around it, so a mass of 10 is shown as
    // "mass=10.0kg". Each "variable" property ties the field to the model field read and written
    // under that name.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","mass").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep").setProperty(
      "variable","mass").setProperty(
      "value","10.0").setProperty(
      "format","mass=0.0kg").setProperty(
      "size","0,10").setProperty(
      "background","NULL");
    // Start position fields. x=0.0 and y=100.0 place the body at (0, 100) until update() copies
    // the model's reset values over them.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","x").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep").setProperty(
      "variable","x").setProperty(
      "value","0.0").setProperty(
      "format","x=0.0m").setProperty(
      "background","NULL");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","y").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep").setProperty(
      "variable","y").setProperty(
      "value","100.0").setProperty(
      "format","y=0.0m").setProperty(
      "background","NULL");
    // grid:0,3 gives three columns and as many rows as needed. The nine children below fill three
    // rows: magnitude, its arrow scale, and a show box, for force, then acceleration, then
    // velocity.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel","Sheep2").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelWest").setProperty(
      "layout","grid:0,3,0,0").setProperty(
      "border","10,5,10,5");
    // Read-only readout ("editable" false). The user cannot change fmag here; it is still listed
    // in read(String) and update() like the editable fields.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","fmag").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep2").setProperty(
      "variable","fmag").setProperty(
      "format","fmag=0.0N").setProperty(
      "editable","false");
    // The arrow scale for the force arrows below. "scale=0" shows whole numbers only, so 5.0
    // displays as "scale=5".
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","fmagScale").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep2").setProperty(
      "variable","fmagScale").setProperty(
      "value","5.0").setProperty(
      "format","scale=0");
    // Toggles showFmag, which the blue combined force arrow "f" uses as its "visible" property.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox","CheckBox").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep2").setProperty(
      "variable","showFmag").setProperty(
      "selected","true").setProperty(
      "text","show");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","amag").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep2").setProperty(
      "variable","amag").setProperty(
      "format","amag=0.0m/s2").setProperty(
      "editable","false");
    // amagScale starts at 50, ten times the force scale of 5, so acceleration arrows are drawn
    // with a larger scale factor.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","amagScale").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep2").setProperty(
      "variable","amagScale").setProperty(
      "value","50.0").setProperty(
      "format","scale=0");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox","CheckBox2").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep2").setProperty(
      "variable","showAmag").setProperty(
      "selected","true").setProperty(
      "text","show");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","vmag").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep2").setProperty(
      "variable","vmag").setProperty(
      "format","vmag=0.0m/s").setProperty(
      "editable","false");
    // vmagScale has no "value" property here, so its first shown value comes only from the model
    // through update().
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","vmagScale").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep2").setProperty(
      "variable","vmagScale").setProperty(
      "format","scale=0");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox","CheckBox3").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep2").setProperty(
      "variable","showVmag").setProperty(
      "selected","true").setProperty(
      "text","show");
    // Another three-column grid of nine children. Each row holds the x component, the y component
    // and a show box for force, acceleration and velocity in turn.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel","Sheep3").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelWest").setProperty(
      "layout","grid:0,3,0,0").setProperty(
      "border","10,5,10,5");
    // Named fx2 because "fx" is taken by the force arrow added later. The field still binds to the
    // model variable fx through "variable".
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","fx2").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep3").setProperty(
      "variable","fx").setProperty(
      "value","0.0").setProperty(
      "format","fx=0.0N");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","fy3").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep3").setProperty(
      "variable","fy").setProperty(
      "format","fy=0.0N");
    // showF controls the two component force arrows fx and fy. The combined arrow f follows
    // showFmag instead.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox","checkF").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","east").setProperty(
      "parent","Sheep3").setProperty(
      "variable","showF").setProperty(
      "selected","false").setProperty(
      "text","Show Force").setProperty(
      "size","0,10").setProperty(
      "background","NULL");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","ax2").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep3").setProperty(
      "variable","ax").setProperty(
      "format","ax=0.0m/s2");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","ay2").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep3").setProperty(
      "variable","ay").setProperty(
      "format","ay=0.0m/s2");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox","checka").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","east").setProperty(
      "parent","Sheep3").setProperty(
      "variable","showA").setProperty(
      "selected","false").setProperty(
      "text","Show Acceleration").setProperty(
      "size","0,10").setProperty(
      "background","NULL");
    // Start velocity of 10 m/s along x and 0 along y. As with mass, update() replaces these with
    // the model's values.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","vx2").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep3").setProperty(
      "variable","vx").setProperty(
      "value","10.0").setProperty(
      "format","vx=0.0m/s");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","vy2").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","Sheep3").setProperty(
      "variable","vy").setProperty(
      "value","0.0").setProperty(
      "format","vy=0.0m/s");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox","checkv").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","east").setProperty(
      "parent","Sheep3").setProperty(
      "variable","showV").setProperty(
      "selected","false").setProperty(
      "text","Show Velocity").setProperty(
      "size","0,10").setProperty(
      "background","NULL");
    // Heading for the second object's section; the Dog panel and the option check boxes follow it.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlLabel","Label5").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelWest").setProperty(
      "text","Dog/Cabbage").setProperty(
      "alignment","LEFT").setProperty(
      "size","0,10").setProperty(
      "background","red").setProperty(
      "foreground","red");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel","Dog").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelWest").setProperty(
      "layout","grid:0,1,0,0");
    // The force magnitude input for the second object. Its "position" of center has no effect in
    // the parent's one-column grid, where order alone decides placement.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","force").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","center").setProperty(
      "parent","Dog").setProperty(
      "variable","force").setProperty(
      "value","10.0").setProperty(
      "format","force=0.0N");
    // attractive chooses whether the force pulls the body toward the second object or pushes it
    // away; it starts checked.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox","checkAttractive").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","east").setProperty(
      "parent","Dog").setProperty(
      "variable","attractive").setProperty(
      "selected","true").setProperty(
      "text","Attractive").setProperty(
      "size","0,10").setProperty(
      "background","NULL");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel","Panel").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelWest").setProperty(
      "layout","grid:0,1,0,0").setProperty(
      "background","NULL");
    // Binds showPlot. No element in this tree uses showPlot, so its effect lies in the model.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox","checkPlot").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","east").setProperty(
      "parent","Panel").setProperty(
      "variable","showPlot").setProperty(
      "selected","false").setProperty(
      "text","Show Plot").setProperty(
      "size","0,10").setProperty(
      "background","NULL");
    // Binds horizontalOnly; like showPlot, only the model reads it.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox","checkHorizontal").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","east").setProperty(
      "parent","Panel").setProperty(
      "variable","horizontalOnly").setProperty(
      "selected","false").setProperty(
      "text","Horizontal Only").setProperty(
      "size","0,10").setProperty(
      "background","NULL");
    // Vertical box: the drawing panel on top, the button row below it.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel","PanelEast").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","SplitPanel").setProperty(
      "layout","vbox");
    // Autoscale is off, so the visible range is exactly [xmin, xmax] by [ymin, ymax] from the
    // model. "square" keeps one unit the same length on both axes, so arrows keep their true
    // directions.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlDrawingPanel","DrawingPanel").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","PanelEast").setProperty(
      "autoscaleX","false").setProperty(
      "autoscaleY","false").setProperty(
      "minimumX","xmin").setProperty(
      "maximumX","xmax").setProperty(
      "minimumY","ymin").setProperty(
      "maximumY","ymax").setProperty(
      "square","true").setProperty(
      "gutters","10,10,10,10").setProperty(
      "background","white");
    // Added under the name "Dog", the same name as the panel above. The image is drawn at (dogx,
    // dogy) and its file comes from the model's gifString.
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlImage","Dog").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","dogx").setProperty(
      "y","dogy").setProperty(
      "z","0.0").setProperty(
      "sizex","50").setProperty(
      "sizey","50").setProperty(
      "enabled","true").setProperty(
      "image","gifString");
    // The moving body's picture, drawn at (x, y). Its image path is fixed rather than bound to a
    // variable.
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlImage","Sheep").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "sizex","50").setProperty(
      "sizey","50").setProperty(
      "enabled","true").setProperty(
      "image","_examples/_data/sheep.gif");
    // The velocity x component: the arrow starts at the body's position (x, y) with height 0, so
    // it is always horizontal. vy below is its vertical partner, with width 0.
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlArrow","vx").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "sizex","vx").setProperty(
      "sizey","0").setProperty(
      "scalex","vmagScale").setProperty(
      "scaley","vmagScale").setProperty(
      "visible","showV").setProperty(
      "enabled","false").setProperty(
      "enabledSecondary","false");
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlArrow","vy").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "sizex","0").setProperty(
      "sizey","vy").setProperty(
      "scalex","vmagScale").setProperty(
      "scaley","vmagScale").setProperty(
      "visible","showV").setProperty(
      "enabled","false").setProperty(
      "enabledSecondary","false");
    // The combined velocity arrow with stroke 3. It uses the same start point and scale as the two
    // component arrows, so it is drawn along the diagonal of their rectangle.
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlArrow","v").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "sizex","vx").setProperty(
      "sizey","vy").setProperty(
      "scalex","vmagScale").setProperty(
      "scaley","vmagScale").setProperty(
      "visible","showVmag").setProperty(
      "enabled","false").setProperty(
      "enabledSecondary","false").setProperty(
      "stroke","3");
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlArrow","ax").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "sizex","ax").setProperty(
      "sizey","0").setProperty(
      "scalex","amagScale").setProperty(
      "scaley","amagScale").setProperty(
      "visible","showA").setProperty(
      "enabled","false").setProperty(
      "enabledSecondary","false");
    // The height comes from the model method _method_for_ay_sizey() rather than from ay directly,
    // unlike the ay used by the combined arrow "a".
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlArrow","ay").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "sizex","0").setProperty(
      "sizey","%_model._method_for_ay_sizey()%").setProperty(
      "scalex","amagScale").setProperty(
      "scaley","amagScale").setProperty(
      "visible","showA").setProperty(
      "enabled","false").setProperty(
      "enabledSecondary","false");
    // The combined acceleration arrow. Unlike the velocity and component acceleration arrows, it
    // is not switched off with "enabled" false.
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlArrow","a").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "sizex","ax").setProperty(
      "sizey","ay").setProperty(
      "scalex","amagScale").setProperty(
      "scaley","amagScale").setProperty(
      "visible","showAmag").setProperty(
      "enabled","true");
    // The force component arrows use fmagScale, and their visibility is shared through showF.
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlArrow","fx").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "sizex","fx").setProperty(
      "sizey","0").setProperty(
      "scalex","fmagScale").setProperty(
      "scaley","fmagScale").setProperty(
      "visible","showF");
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlArrow","fy").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "sizex","0").setProperty(
      "sizey","fy").setProperty(
      "scalex","fmagScale").setProperty(
      "scaley","fmagScale").setProperty(
      "visible","showF");
    // Blue combined force arrow with stroke 3, shown when showFmag is set; it starts at the body
    // like the other arrows.
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlArrow","f").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "sizex","fx").setProperty(
      "sizey","fy").setProperty(
      "scalex","fmagScale").setProperty(
      "scaley","fmagScale").setProperty(
      "visible","showFmag").setProperty(
      "color","blue").setProperty(
      "stroke","3");
    // Records the body's (x, y) path as a connected line. "norepeat" skips a point equal to the
    // previous one, so a paused body adds nothing. The ClearTrace button empties it through a
    // model method.
    addNamed("org.opensourcephysics.ejs.control.displayejs.ControlTrace","Trace").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","DrawingPanel").setProperty(
      "x","x").setProperty(
      "y","y").setProperty(
      "norepeat","true").setProperty(
      "connected","true");
    // grid:0,4 gives four columns. The seven children below fill row one with PlayPause, Step,
    // Reset and Init, and row two with ClearTrace, fps and dt, leaving one cell empty.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel","panelButtons").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","south").setProperty(
      "parent","PanelEast").setProperty(
      "layout","grid:0,4,0,0").setProperty(
      "border","8,2,2,2").setProperty(
      "background","NULL");
    // Its text is the model's label variable, evaluated through "%label%", so the model decides
    // what the button says at each state.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlButton","buttonPlayPause").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "position","center").setProperty(
      "parent","panelButtons").setProperty(
      "text","%label%").setProperty(
      "enabled","true").setProperty(
      "action","_model._method_for_buttonPlayPause_action()").setProperty(
      "background","NULL");
    // Enabled state is recomputed from the model method _method_for_buttonStep_enabled() rather
    // than from a plain variable.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlButton","buttonStep").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelButtons").setProperty(
      "text","Step").setProperty(
      "enabled","%_model._method_for_buttonStep_enabled()%").setProperty(
      "action","_model._method_for_buttonStep_action()").setProperty(
      "background","NULL");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlButton","buttonReset").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelButtons").setProperty(
      "text","Reset").setProperty(
      "action","_model._method_for_buttonReset_action()").setProperty(
      "background","NULL");
    // Bound to _isPaused, which only update() sets, from the simulation, so Init is enabled only
    // while paused.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlButton","buttonInit").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelButtons").setProperty(
      "text","Init").setProperty(
      "enabled","_isPaused").setProperty(
      "action","_model._method_for_buttonInit_action()").setProperty(
      "background","NULL");
    addNamed("org.opensourcephysics.ejs.control.swing.ControlButton","ClearTrace").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelButtons").setProperty(
      "text","ClearTrace").setProperty(
      "action","_model._method_for_ClearTrace_action()").setProperty(
      "size","0,10").setProperty(
      "background","NULL");
    // Changing fps runs the model's _method_for_fps_action(). The "fps=0" format shows whole
    // frames per second, matching the getInt read.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","fps").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelButtons").setProperty(
      "variable","fps").setProperty(
      "format","fps=0").setProperty(
      "action","_model._method_for_fps_action()").setProperty(
      "size","0,10").setProperty(
      "background","NULL");
    // The time step field shows two decimals, so the start value 0.05 displays as "dt=0.05". A
    // smaller step such as 0.001 would display rounded as "dt=0.00".
    addNamed("org.opensourcephysics.ejs.control.swing.ControlNumberField","dt").setProperty(
      "_ejs_SecondAction_","updateAfterModelAction()").setProperty(
      "parent","panelButtons").setProperty(
      "variable","dt").setProperty(
      "value","0.05").setProperty(
      "format","dt=0.00").setProperty(
      "size","0,10").setProperty(
      "background","NULL");
  }

}
