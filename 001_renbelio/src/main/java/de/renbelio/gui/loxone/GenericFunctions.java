/*
 * Builds a JavaFX panel for testing one bus feature at a time. A static initializer reads the
 * feature classes, functions and parameters from serialized files. showFeature matches the
 * feature's class to one of those classes and pairs each listed function with a public Java method
 * of the same name and parameter count. Each method becomes a tree-table row, sorted by name
 * prefix into actions, getters and setters. A row has a call button, parameter editors built by
 * reflection from the parameter types and a result column. As a bus listener, the panel keeps the
 * newest data of each type sent by the shown feature, lists it newest first and passes it on to
 * guiControl.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusDevice;
import de.renbelio.com.BusMessage;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusData;
import de.renbelio.com.IBusFeature;
import de.renbelio.com.IBusMessageListener;
import de.renbelio.com.IHomeServer;
import de.renbelio.com.LastReceived;
import de.renbelio.com.WeekTime;
import de.renbelio.struct.FeatureClass;
import de.renbelio.struct.FeatureFunction;
import de.renbelio.struct.FeatureFunctionBitMask;
import de.renbelio.struct.FeatureFunctionEnum;
import de.renbelio.struct.FeatureFunctionParam;
import de.renbelio.struct.IMask;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.scene.control.cell.TreeItemPropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.util.Callback;

public class GenericFunctions implements IBusMessageListener {

	private final Logger logger = RenbeLioUtils.getLogger(getClass());

	private final VBox mainBox = new VBox(); // contains the title and the controlsMainBox

	private final VBox controlsMainBox = new VBox(); // VBox to arrange controlsBox in the center and set the background color
	private final VBox controlsBox = new VBox();
	
	/**
	 * Control panel placed above the table; showFeature rebuilds it for each shown feature, and
	 * messages from that feature are forwarded to it.
	 */
	private final GuiControl guiControl = new GuiControl();
	private final Label title;
	private final SplitPane splitPane;
	private final TextArea lastReceived= new TextArea();
	private final TreeTableView<GenericFunction> treeTableView = new TreeTableView<GenericFunction>();
	private final IHomeServer homeServer = HomeServer.getInstance();
	/**
	 * Keyed by the runtime class of the received data, so only the newest message of each data
	 * type is kept; a later message of the same class replaces the earlier entry.
	 */
	private final HashMap<Class<IBusData>, LastReceived> lastReceivedMap = new HashMap<>();

	private TreeTableColumn<GenericFunction, String> treeTableColumn1;
	private TreeTableColumn<GenericFunction, Object> treeTableColumn2;
	private TreeTableColumn<GenericFunction, Object> treeTableColumn3;
	private TreeTableColumn<GenericFunction, Object> treeTableColumn4;
	
	/**
	 * Both stay null until showFeature finds a matching feature class; busMessageReceived checks
	 * feature for null before doing anything.
	 */
	private volatile FeatureClass featureClass;
	private volatile IBusFeature feature;

	/**
	 * Makes sure the divider is moved to the middle only for the first shown feature, so a later
	 * manual adjustment is not undone.
	 */
	private volatile boolean splitPaneInitialized = false;
	/**
	 * These widths only grow through Math.max and serve as minimum column widths; initMethods
	 * resets the first two for each feature, while maxResultSize is never reset and keeps growing
	 * for the lifetime of the panel.
	 */
	private volatile int maxFunctionNameSize = 100;
	private volatile int maxParamNameSize = 70;
	private volatile int maxResultSize= 70;



	/**
	 * Shared by all instances and filled once by loadStructures. The lists refer to each other by
	 * id: a function's getFeatureClassesId matches a class's getId, and a parameter's
	 * getFeatureFunctionId matches a function's getId.
	 */
	private static final List<FeatureClass> featureClasses = new ArrayList<>();
	private static final List<FeatureFunctionBitMask> featureFunctionBitMasks = new ArrayList<>();
	private static final List<FeatureFunctionEnum> featureFunctionEnums= new ArrayList<>();
	private static final List<FeatureFunctionParam> featureFunctionParams= new ArrayList<>();
	private static final List<FeatureFunction> featureFunctions= new ArrayList<>();
	
	
	/**
	 * Formats receive times as hours, minutes and seconds only, with no date.
	 */
	private static final  SimpleDateFormat dateFormat= new SimpleDateFormat("HH:mm:ss");
	
	static {
		// Runs when the class is loaded; a read failure is only logged, so the lists may stay
		// empty or partly filled and showFeature then finds no class.
		loadStructures();
	}
	
	public GenericFunctions(SplitPane splitPane) {
		this.splitPane=splitPane;
		
		// The title doubles as the switch that reveals the function table, which starts hidden; a
		// double-click makes it visible.
		title = LoxoneController.getMessage("", true);
		title.setOnMouseClicked(new EventHandler<MouseEvent>() {
		    @Override
		    public void handle(MouseEvent mouseEvent) {
		        if(mouseEvent.getClickCount() == 2){
		        	treeTableView.setVisible(true);
		        }
		    }
		});
		
		VBox.setMargin(title, new Insets(10,10,10,10));
		
		mainBox.getChildren().add(title);

		mainBox.getChildren().add(controlsMainBox);
		controlsMainBox.setBackground(new Background(new BackgroundFill(Color.WHITE, null, null)));
		controlsBox.setBackground(new Background(new BackgroundFill(Color.WHITE, null, null)));
		VBox.setMargin(controlsBox, new Insets(6,10,10,10));
		
		controlsMainBox.getChildren().add(controlsBox);
		VBox.setVgrow(controlsMainBox, Priority.ALWAYS);
		VBox.setVgrow(mainBox, Priority.ALWAYS);
		
		// Column 1 shows the row's method or category name; columns 2 to 4 are bound to the
		// yourself property, so each cell receives the whole GenericFunction and its custom cell
		// class decides what to draw.
		treeTableColumn1 = new TreeTableColumn<GenericFunction, String>("Funktionstypen");
		treeTableColumn2 = new TreeTableColumn<GenericFunction, Object>("Aufruf");
		treeTableColumn3 = new TreeTableColumn<GenericFunction, Object>("Parameter");
		treeTableColumn3.setPrefWidth(220);
		treeTableColumn4 = new TreeTableColumn<GenericFunction, Object>("Ergebnisse");

		// TreeItemPropertyValueFactory resolves these names to getMethodName and getYourself on
		// the row's GenericFunction.
		treeTableColumn1.setCellValueFactory(new TreeItemPropertyValueFactory<>("methodName"));
		treeTableColumn2.setCellValueFactory(new TreeItemPropertyValueFactory<>("yourself"));
		treeTableColumn3.setCellValueFactory(new TreeItemPropertyValueFactory<>("yourself"));
		treeTableColumn4.setCellValueFactory(new TreeItemPropertyValueFactory<>("yourself"));

		treeTableColumn2.setCellFactory(new Callback<TreeTableColumn<GenericFunction, Object>, TreeTableCell<GenericFunction, Object>>() {
			@Override
			public TreeTableCell<GenericFunction, Object> call(TreeTableColumn<GenericFunction, Object> param) {
				CallButtonCell ret = new CallButtonCell();
				ret.setStyle("-fx-alignment: TOP-CENTER;");
				return ret;
			}
		});

		treeTableColumn3.setCellFactory(new Callback<TreeTableColumn<GenericFunction, Object>, TreeTableCell<GenericFunction, Object>>() {
			@Override
			public TreeTableCell<GenericFunction, Object> call(TreeTableColumn<GenericFunction, Object> param) {
				return new ParamCreatorCell();
			}
		});

		treeTableColumn4.setCellFactory(new Callback<TreeTableColumn<GenericFunction, Object>, TreeTableCell<GenericFunction, Object>>() {
			@Override
			public TreeTableCell<GenericFunction, Object> call(TreeTableColumn<GenericFunction, Object> param) {
				return new ResultCreatorCell();
			}
		});

		treeTableView.setPrefHeight(500);
		treeTableView.setVisible(false);
		treeTableView.getColumns().add(treeTableColumn1);
		treeTableView.getColumns().add(treeTableColumn2);
		treeTableView.getColumns().add(treeTableColumn3);
		treeTableView.getColumns().add(treeTableColumn4);
		
		controlsBox.getChildren().add(LoxoneController.getVSpace(20));
		controlsBox.getChildren().add(guiControl);
		controlsBox.getChildren().add(treeTableView);
		// Stays hidden until showFeature finds a feature class for the chosen feature.
		controlsBox.setVisible(false);
		
		VBox.setVgrow(lastReceived, Priority.ALWAYS);
		controlsBox.getChildren().add(LoxoneController.getVSpace(20));
		controlsBox.getChildren().add(lastReceived);

		// Registers for every bus message; busMessageReceived filters them down to the shown
		// feature.
		homeServer.addBusMessageListener(this);
	}

	public void showFeature(IBusFeature feature) {
		// Features are matched to a FeatureClass by simple class name, except that every BusDevice
		// is looked up under the name Controller; the first class with an equal name wins.
		String className=feature.getClass().getSimpleName();
		if (feature instanceof BusDevice) className="Controller";
		featureClass = null;
		for (FeatureClass fc : featureClasses) {
			if (fc.getName().equals(className)) {
				featureClass = fc;
				break;
			}
		}

		// Without a match only a warning is logged, and the panel keeps whatever it showed before.
		if (featureClass == null) {
			logger.warning("Could not find feature class for "+className+" -> "+feature);
		}
		else {
			
			if(!splitPaneInitialized) {
				splitPaneInitialized=true;

				splitPane.setDividerPositions(0.5);
			}

			if(feature instanceof BusDevice) {
				title.setText(feature.getName()+" "+((BusDevice)feature).getDeviceId());
			}
			else {
				// For a feature that is not a device, the title combines the owning device's name
				// and id with the feature name; the cast requires getDevice to return a BusDevice.
				title.setText(feature.getDevice().getName()+" "+((BusDevice)feature.getDevice()).getDeviceId()+" - "+feature.getName());
			}
			
			// Must be assigned before the three init calls, because each of them reads this field
			// rather than taking the feature as an argument.
			this.feature =feature;

			initGuiControl();
			initMethods();
			initLastReceived();
			
			controlsBox.setVisible(true);
		}

	}

	private void initGuiControl() {
		guiControl.create(feature);
	}
	
	private void initLastReceived() {
		lastReceivedMap.clear();
		// Starts from the feature's own stored last-received data; the cast means a shown feature
		// must extend ABusFeature.
		lastReceivedMap.putAll(((ABusFeature)feature).getLastReceived());
		showLastReceived();
	}

	private void showLastReceived() {
		// Rebuilds the whole text each time, sorting with an insertion sort on time, newest first.
		// Each entry goes in front of the first listed entry whose time is not later than its own.
		// With times 5, 9, 7 the list grows as [5], then [9, 5], then [9, 7, 5].
		lastReceived.clear();
		List<LastReceived> lastReceivedList=new ArrayList<>();
		
		// newest entries first
		for (LastReceived act : lastReceivedMap.values()) {
			boolean found=false;
			for (int i=0;i<lastReceivedList.size();i++) {
				LastReceived actList=lastReceivedList.get(i);
				if (act.getTime()>=actList.getTime()) {
					lastReceivedList.add(i, act);
					found=true;
					break;
				}
			}
			if (!found) lastReceivedList.add(act);
		}
		
	
		StringBuilder sb=new StringBuilder();
		for (LastReceived act : lastReceivedList) {
			sb.append(dateFormat.format(new Date(act.getTime()))).append(": ");
					
			sb.append(act.getData().toString()).append("\n");
		}
		lastReceived.setText(sb.toString());
		}
	
	
	/**
	 * Rebuilds the whole tree for the current feature. A function is shown only if its class id
	 * matches and its type is ACTION or FUNCTION. Its parameter count is taken from the parameter
	 * list, and the first public method with the same name and count is used. Matched methods go
	 * under getters, setters or plain functions by name prefix; a function with no matching method
	 * is logged as severe.
	 */
	private void initMethods() {
		long start=System.nanoTime();
		
		long ms1=System.nanoTime();
		TreeItem<GenericFunction> root = new TreeItem<GenericFunction>(new GenericFunction("root"));
		treeTableView.setRoot(root);
		treeTableView.setShowRoot(false);
		TreeItem<GenericFunction> methods= new TreeItem<GenericFunction>(new GenericFunction("Funktionen"));
		TreeItem<GenericFunction> readConfig= new TreeItem<GenericFunction>(new GenericFunction("Konfig lesen"));
		TreeItem<GenericFunction> writeConfig= new TreeItem<GenericFunction>(new GenericFunction("Konfig schreiben"));
		
		// Lower than the field initial values, so the widths depend only on the names of the
		// current feature.
		maxFunctionNameSize = 70;
		maxParamNameSize = 50;
		
		for (FeatureFunction actSearched : featureFunctions) {
			
			if (actSearched.getName().equals("enableFeature")) {
				long stopper=System.nanoTime();
				
			}
			
			if (actSearched.getFeatureClassesId()==featureClass.getId()		
					&& (actSearched.getType().equals("ACTION") || actSearched.getType().equals("FUNCTION"))) {
				
				int paramCount=0;
				for (FeatureFunctionParam actParam : featureFunctionParams) {
					if (actParam.getFeatureFunctionId()==actSearched.getId()) paramCount++;
				}

				boolean found=false;
				// getMethods includes inherited public methods and returns them in no particular
				// order. Among several overloads with the same name and parameter count, the one
				// chosen is whichever comes first.
				for (Method m : feature.getClass().getMethods()) {
					if (m.getName().equals(actSearched.getName())) {
						
						
						
						if (m.getParameterCount()!=paramCount) continue;

						// A setConfiguration taking a type whose name ends in .Configuration is
						// skipped, so another one-argument overload of that name is chosen
						// instead.
						if (paramCount==1 && m.getName().equals("setConfiguration") && m.getParameterTypes()[0].getName().endsWith(".Configuration")) continue;
						
						String paramName="";
						if (paramCount>0) paramName=m.getParameterTypes()[0].getName();
						logger.finer("choosing method "+m+" for "+actSearched+", nrParams = "+paramCount+", name = "+m.getName()+", paramName = "+paramName);

						maxFunctionNameSize =  (int)Math.ceil(Math.max(maxFunctionNameSize, LoxoneController.calculateMyWidth(m.getName())));
						
						found=true;
						// here we have found the method
						
						GenericFunction genericFunction = new GenericFunction(feature,m);
						TreeItem<GenericFunction> methodItem= new TreeItem<GenericFunction>(genericFunction);
						
						// Sorting is by name prefix alone, so an ACTION named get... still lands
						// under Konfig lesen.
						if (actSearched.getName().startsWith("get")) readConfig.getChildren().add(methodItem);
						else if (actSearched.getName().startsWith("set")) writeConfig.getChildren().add(methodItem);
						else methods.getChildren().add(methodItem);
						
						// Only the parameters of functions that were actually matched to a method
						// widen the parameter column.
						for (FeatureFunctionParam actParam : featureFunctionParams) {
							if (actParam.getFeatureFunctionId()==actSearched.getId()) {
								maxParamNameSize =  (int)Math.ceil(Math.max(maxParamNameSize, LoxoneController.calculateMyWidth(actParam.getName())));
							}
						}
						break;
					}
				}
				if (!found) logger.severe("Method "+actSearched.getName()+" not found in "+feature);
			}

		}
		
	// Adds 20 and 100 of padding on top of the widest names measured.
	treeTableColumn1.setMinWidth(maxFunctionNameSize+20);	
	treeTableColumn3.setMinWidth(maxParamNameSize+100);	
	
	// Empty categories are left out, so the tree only shows groups that contain callable methods.
	if (!methods.getChildren().isEmpty()) root.getChildren().add(methods);
	if (!readConfig.getChildren().isEmpty()) root.getChildren().add(readConfig);
	if (!writeConfig.getChildren().isEmpty()) root.getChildren().add(writeConfig);
		
	}
	
	
	/**
	 * Reads five files, each holding one serialized collection, from a structures directory
	 * resolved against the working directory. The files are read in order, so a failure leaves the
	 * earlier lists filled and the later ones empty. The lists are not cleared first, so every
	 * call appends to them.
	 */
	public static void loadStructures() {
		try {
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream("structures/featureClasses.bin")); 
			featureClasses.addAll((Collection<FeatureClass>) ois.readObject());  
			ois.close();  
			
			ois = new ObjectInputStream(new FileInputStream("structures/featureFunctionBitMasks.bin")); 
			featureFunctionBitMasks.addAll((Collection<FeatureFunctionBitMask>) ois.readObject());  
			ois.close();  

			ois = new ObjectInputStream(new FileInputStream("structures/featureFunctionEnums.bin")); 
			featureFunctionEnums.addAll((Collection<FeatureFunctionEnum>) ois.readObject());  
			ois.close();  

			ois = new ObjectInputStream(new FileInputStream("structures/featureFunctionParams.bin")); 
			featureFunctionParams.addAll((Collection<FeatureFunctionParam>) ois.readObject());  
			ois.close();  

			ois = new ObjectInputStream(new FileInputStream("structures/featureFunctions.bin")); 
			featureFunctions.addAll((Collection<FeatureFunction>) ois.readObject());  
			ois.close();  
			
		} catch (IOException | ClassNotFoundException e) {
			RenbeLioUtils.getStaticLogger().log(Level.SEVERE, "", e);
		}
	}	

	public Node getNode() {
		return mainBox;
	}

	/**
	 * Category rows and empty rows get no button. The button is disabled while call runs
	 * synchronously in the handler. The refresh afterwards redraws the rows, so ResultCreatorCell
	 * picks up the new result.
	 */
	class CallButtonCell extends TreeTableCell<GenericFunction, Object> {

		CallButtonCell() {
		}

		// Display button if the row holds a method
		@Override
		protected void updateItem(Object t, boolean empty) {
			super.updateItem(t, empty);

			if (t == null || !(t instanceof GenericFunction) || !((GenericFunction)t).isMethod()) {
				setText(null);
				setGraphic(null);
			} else {
				final GenericFunction genericFunction=((GenericFunction)t);
				final Button button=new Button("Aufrufen");
				button.setFont(Font.font("Calibri",FontWeight.NORMAL, 12));
				button.setOnAction(new EventHandler<ActionEvent>() {
					@Override public void handle(ActionEvent e) {
						try {
							button.setDisable(true);
							genericFunction.call();
							getTreeTableView().refresh();
						}
						finally {
							button.setDisable(false);
						}
					}
				});
				
				setGraphic(button);
			}
		}
	}

	/**
	 * Each render builds fresh editors and hands their value suppliers to the row's
	 * GenericFunction through setParams. A refresh after a call therefore recreates the fields and
	 * fills them again from the last received data.
	 */
	class ParamCreatorCell extends TreeTableCell<GenericFunction, Object> {

		ParamCreatorCell() {
		}

		@Override
		protected void updateItem(Object t, boolean empty) {
			super.updateItem(t, empty);

			if (t == null || !(t instanceof GenericFunction) || !((GenericFunction)t).isMethod()) {
				setText(null);
				setGraphic(null);
			} else {
				VBox paramBox=new VBox(1);
				List<Callable<Object>> paramList= new ArrayList<>(); //the list will be filled up with methods that give the result for the coresponding param 
				GenericFunction genericFunction=((GenericFunction)t);
				Method method=genericFunction.getMethod();
				
				addParameters(method.getParameters(), paramBox, paramList, getResultObject(genericFunction), method.getName()+" - "+genericFunction.getFeature());
				
				genericFunction.setParams(paramBox, paramList);
				setGraphic(paramBox);
			}

		}
		
		/**
		 * Applies only to setters: the name setSpeed becomes getSpeed, that getter's return type
		 * is looked up, and the feature's last received data of that type is used to prefill the
		 * editors. Any other method, or a setter without a matching getter, gets no prefill.
		 */
		private IBusData getResultObject(GenericFunction genericFunction) {
			String name=genericFunction.method.getName();
			if (name.startsWith("set")) {
				String getterName="get"+name.substring(3);
				try {
					Class<?> returnClass=genericFunction.getFeature().getClass().getMethod(getterName).getReturnType();
					if (returnClass==null) return null;
					return ((ABusFeature)genericFunction.getFeature()).getFromLastReceived(returnClass);
				}
				catch (NoSuchMethodException | SecurityException e) {
				}
			}
			return null;
		}
		
		/**
		 * Adds one editor row per parameter and one supplier to paramList in the same order,
		 * because call passes the supplied values to the method by position.
		 */
		private void addParameters(Parameter params[], VBox paramBox, List<Callable<Object>> paramList, IBusData resultObject, String debugMsg) {
			
			for (Parameter actParam : params) {
				HBox actBox=new HBox(10);

				// Labels share the width maxParamNameSize so the editors line up.
				actBox.getChildren().add(getMessage(actParam.getName(), maxParamNameSize));

				Class<?> actType=actParam.getType();

				if (actType==int.class) {
					TextField textField=getTextField(5);
					actBox.getChildren().add(textField);
					paramBox.getChildren().add(actBox);
					// Prefills from a getter on the result object named after the parameter, when
					// such a getter exists.
					Object value=getValueFromResultObject(resultObject, actParam.getName());
					if (value!=null) textField.setText(""+value);
					paramList.add(new Callable<Object>() {
						@Override public Object call() throws Exception {
							// Blank or non-numeric input silently becomes 0, with no alert.
							int ret=0;
							try {
								ret=(Integer.parseInt(textField.getText().trim()));
							}
							catch (NumberFormatException e) {
							}
							return ret;} 
					});
				}
				else if (actType==String.class) {
					TextField textField=getTextField(5);
					actBox.getChildren().add(textField);
					paramBox.getChildren().add(actBox);
					Object value=getValueFromResultObject(resultObject, actParam.getName());
					if (value!=null) textField.setText(""+value);
					paramList.add(new Callable<Object>() {
						@Override public Object call() throws Exception {
							return (textField.getText().trim());} 
					});
				}
				else if (actType==byte[].class) {  // makes not so much sense
					TextField textField=getTextField(5);
					actBox.getChildren().add(textField);
					paramBox.getChildren().add(actBox);
					paramList.add(new Callable<Object>() {
						@Override public Object call() throws Exception {
							// Expects comma-separated decimal numbers, each cut to its low 8 bits:
							// "1, 255, 256" gives {1, -1, 0}. Any non-numeric token turns the
							// whole value into an empty array.
							byte[] ret=new byte[0];
							try {
								StringTokenizer tokenizer=new StringTokenizer(textField.getText(), ",");
								ret=new byte[tokenizer.countTokens()];
								int i=0;
								while (tokenizer.hasMoreElements()) {
									ret[i++]=(byte) (0xff & (Integer.parseInt(tokenizer.nextToken().trim())));
								}
							}
							catch (NumberFormatException e) {
								ret=new byte[0];
							}
							return ret;} 
					});
				}
				else if (actType.isEnum()) {
					ComboBox<Object> comboBox = getCombobox();
					// Starts at a minimum width of 60 and grows to the widest constant text; a
					// constant whose text is SER_UNKNOWN is not offered.
					int comboWidth=60;
					for (Object actEnumEntry : actType.getEnumConstants()) {
						if (!actEnumEntry.toString().equals("SER_UNKNOWN")) {
						comboBox.getItems().add(actEnumEntry);
						comboWidth=(int)Math.ceil(Math.max(comboWidth, LoxoneController.calculateMyWidth(actEnumEntry.toString())));
						}
					}
					// Selects the prefill value if there is one, else the first entry.
					Object value=getValueFromResultObject(resultObject, actParam.getName());
					if (value!=null) comboBox.getSelectionModel().select(value);
					else comboBox.getSelectionModel().select(0); 

					// increase comboWith by the arrow size
					comboBox.setPrefWidth(comboWidth+20);

					actBox.getChildren().add(comboBox);
					paramBox.getChildren().add(actBox);

					paramList.add(new Callable<Object>() {
						@Override public Object call() throws Exception { 
							Object ret= comboBox.getSelectionModel().getSelectedItem();
							// An empty selection shows an alert, but null is still returned and
							// passed to the method.
							if (ret==null) {
								LoxoneController.showAlert("Fehlerhafte Eingabe", "Parameter: "+actParam.getName()+"\nFehler: Keine Auswahl");
							}
							return ret;
						}
					});

				}
				
				else if (IMask.class.isAssignableFrom(actType)) {
					try {
						List<Runnable> actionList=new ArrayList<>();
						Object ret=actType.getDeclaredConstructor().newInstance();
						Method setter=actType.getDeclaredMethod("setEntry", String.class, boolean.class);
						List<String> entryNames=(List<String>) actType.getDeclaredMethod("getEntryNames").invoke(null);
						Object actResultObject=getValueFromResultObject(resultObject, actParam.getName());

						VBox entryVBox=new VBox(2);
						for (String actEntryName : entryNames) {
							CheckBox actCheckBox= new CheckBox(actEntryName);
							entryVBox.getChildren().add(actCheckBox);
							if (actResultObject!=null) {
								Object value=getValueFromResultObject(actResultObject, actEntryName);
								if (value!=null) actCheckBox.setSelected((Boolean)value);
							}
							actionList.add(new Runnable() {
								@Override public void run() {
									try {
										setter.invoke(ret, actEntryName, actCheckBox.isSelected());
									} catch (IllegalAccessException | IllegalArgumentException
											| InvocationTargetException e) {
										RenbeLioUtils.getStaticLogger().log(Level.SEVERE, "Parametererstellung setter fehlgeschlagen f\u00fcr "+debugMsg, e);
										e.printStackTrace();
									}
								}
							});
						}
						paramBox.getChildren().add(entryVBox);
						// Every call writes all checkbox states into the same mask instance
						// created here and passes that instance, so successive calls reuse one
						// object.
						paramList.add(new Callable<Object>() {
							@Override public Object call() throws Exception { 
								for (Runnable act : actionList) {
									act.run();
								}
								return ret;} 
						});
					} catch (NoSuchMethodException | SecurityException | IllegalAccessException
							| IllegalArgumentException | InvocationTargetException | InstantiationException e) {
						RenbeLioUtils.getStaticLogger().log(Level.SEVERE, "Parametererstellung fehlgeschlagen f\u00fcr "+debugMsg);
						e.printStackTrace();
					}
					
				}
				
				else if (actType==WeekTime.class) {
					HBox dayHBox=new HBox(10);
					Object actResultObject=getValueFromResultObject(resultObject, actParam.getName());
					
					TextField dayTextField=getTextField(3);
					HBox textBox=new HBox(5);
					textBox.getChildren().add(getMessage("Day", 0));
					textBox.getChildren().add(dayTextField);
					dayHBox.getChildren().add(textBox);
					if (actResultObject!=null) dayTextField.setText(""+((WeekTime)actResultObject).getDay());
					
					

					TextField hourTextField=getTextField(3);
					textBox=new HBox(5);
					textBox.getChildren().add(getMessage("Hour", 0));
					textBox.getChildren().add(hourTextField);
					dayHBox.getChildren().add(textBox);
					if (actResultObject!=null) hourTextField.setText(""+((WeekTime)actResultObject).getHour());
					
					TextField minuteTextField=getTextField(3);
					textBox=new HBox(5);
					textBox.getChildren().add(getMessage("Minute", 0));
					textBox.getChildren().add(minuteTextField);
					dayHBox.getChildren().add(textBox);
					if (actResultObject!=null) minuteTextField.setText(""+((WeekTime)actResultObject).getMinute());
					
					paramBox.getChildren().add(dayHBox);
					paramList.add(new Callable<Object>() {
						@Override public Object call() throws Exception { 
							int day=0;
							// Each blank or invalid field becomes 0; no range check is done here
							// before the WeekTime is created.
							try  {day=Integer.parseInt(dayTextField.getText().trim());} catch (NumberFormatException e) {}
							int hour=0;
							try  {hour=Integer.parseInt(hourTextField.getText().trim());} catch (NumberFormatException e) {}
							int minute=0;
							try  {minute=Integer.parseInt(minuteTextField.getText().trim());} catch (NumberFormatException e) {}
							return new WeekTime(day, hour, minute);
						}
					});
					
				}
				
				else {// could not be handled in any condition above, so we use the parameters of the first constructor
					// Any other type is edited through the parameters of its first declared
					// constructor; getDeclaredConstructors returns them in no particular order.
					// The constructor's parameters add their own rows and suppliers, and the same
					// prefill object is passed down.
					Constructor<?> constructor[]= actType.getDeclaredConstructors();
					if (constructor.length>0) {
						Parameter constructorParams[] = constructor[0].getParameters();
						
						addParameters(constructorParams, paramBox, paramList, resultObject, debugMsg);

					}
				}
			}
		}

		/**
		 * Gets a String name and searches a get or is method, but with starting uppercase letter (get... or is...)
		 */
		private Object getValueFromResultObject(Object resultObject, String name) {
			// Tries getName first, then isName, after capitalizing the first letter, so mode
			// becomes getMode or isMode. Any failure, including an exception thrown by the getter,
			// yields null, which means no prefill.
			if (resultObject==null) return null;

			name=Character.toUpperCase(name.charAt(0))+name.substring(1);
			String getterName="get"+name;
			try {
				return resultObject.getClass().getMethod(getterName).invoke(resultObject);
			}
			catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			
				getterName="is"+name;
				try {
					return resultObject.getClass().getMethod(getterName).invoke(resultObject);
				}
				catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e1) {
					return null;
				}
			}
		}
		
		private ComboBox<Object> getCombobox() {
			ComboBox<Object> ret=new ComboBox<>();
			ret.setStyle("-fx-font: 10 Calibri;");
			return ret;
		}
		
		private TextField getTextField(int columnCount) {
			TextField ret= new TextField();
			ret.setMaxHeight(1);
			ret.setFont(Font.font("Calibri",FontWeight.NORMAL, 10));
			ret.setPrefColumnCount(columnCount);
			return ret;
		}
		private Label getMessage(String value, int minWidth) {
			Label ret= new Label(value);
			// A width of 0 keeps the label's natural width, which the WeekTime labels rely on.
			if (minWidth!=0) ret.setPrefWidth(minWidth);
			
			return ret;
		}
	}
	
	class ResultCreatorCell extends TreeTableCell<GenericFunction, Object> {

		ResultCreatorCell() {
		}

		@Override
		protected void updateItem(Object t, boolean empty) {
			super.updateItem(t, empty);

			// Only method rows show a result. The text OK, which call stores when the invoked
			// method returns null, is shown as DynamicText and fades after 5000 ms; any other
			// result stays visible.
			if (t == null || !(t instanceof GenericFunction) || !((GenericFunction)t).isMethod()) {
				setText(null);
				setGraphic(null);
			} else {
				Object result=((GenericFunction)t).getResult();
				if (result!=null) {
					if (result.toString().equals("OK")) {
						setGraphic(new DynamicText(result.toString(), 5000));
					}
					else setGraphic(new Text(result.toString()));
				}
				else setGraphic(null);
			}
		}
	}
	
	/**
	 * Starts one thread per instance that sleeps for the given time and then clears the text on
	 * the FX thread through runFx. Only the displayed text is cleared; the row's stored result
	 * remains, so a redraw shows it again.
	 */
	public class DynamicText extends Text {
		public DynamicText(String value, long backToNullAfter) {
			super(value);
			
			new Thread(new Runnable() {
				@Override public void run() {
					RenbeLioUtils.sleep(backToNullAfter);
					LoxoneController.runFx(() -> setText(""));
				}
			}).start();
		}
	}
	
	/**
	 * Serves both as a category row, when method is null and methodName holds the category text,
	 * and as a method row bound to one feature and method. As an inner class it updates the outer
	 * panel's result width and column.
	 */
	public class GenericFunction {
		
		private String methodName; // should never be null, if it is a method it is equals to method.getName() 
		 
		public final IBusFeature feature;
		public final Method method;
		
		public final String categoryName;
		
		/**
		 * Filled by ParamCreatorCell when the row is drawn; until then paramList is null and call
		 * invokes the method with no arguments.
		 */
		private volatile Node paramNode=null;
		private volatile List<Callable<Object>> paramList=null;
		private volatile Object result;
		
		
		GenericFunction(IBusFeature feature, Method method) {
			this.feature=feature;
			this.method=method;
			this.categoryName="";
			this.methodName=method.getName();
		}
		
		GenericFunction(String name) {
			categoryName=name;
			feature=null;
			method=null;
			this.methodName=name;
		}
		 
		public IBusFeature getFeature() {
			return feature;
		}

		public Node getParamNode() {
			return paramNode;
		}

		public void setParams(Node paramNode, List<Callable<Object>> paramList) {
			this.paramNode=paramNode;
			this.paramList=paramList;
		}

		public Method getMethod() {
			return method;
		}
		
		public boolean isMethod() {
			return (method!=null);
		}
		
		public boolean canCall() {
			return true;
			
		}

		public String getMethodName() {
			return methodName;
		}
		
		public GenericFunction getYourself() {
			return this;
		}

		public Object getResult() {
			return result;
		}

		public void call(){
			try {
				// The suppliers are evaluated in list order, reading the current editor contents
				// at the moment of the call.
				Object params[]= new Object[paramList==null ? 0 : paramList.size()];
				if (paramList!=null) {
					int i=0;
					for (Callable<Object> act:paramList) {
						params[i++]=act.call();
					}
				}
				
				
				
				// A null return, including from a void method, is replaced by OK so the result
				// column shows that the call went through.
				result=method.invoke(feature, params);
				if (result!=null) {
					// A non-null result widens the result column to its text plus 20, and the
					// column never narrows again.
					maxResultSize=(int)Math.ceil(Math.max(maxResultSize, LoxoneController.calculateMyWidth(result.toString())));
					treeTableColumn4.setMinWidth(maxResultSize+20);
				}
				else result="OK";
				System.out.println(result);
				
				
				// after a setter, request the current value via the matching getter
				String name=method.getName();
				// After a setter, the getter of the same name part is invoked so the feature asks
				// for the current value; the return value is not used, and a failure is only
				// logged.
				if (name.startsWith("set")) {
					String getterName="get"+name.substring(3);
					try {
						 feature.getClass().getMethod(getterName).invoke(feature);
					} catch (Exception e) {
						logger.log(Level.SEVERE, "", e);
					} 
				}
				
			} catch (Exception e) {
				// Exceptions thrown inside the invoked method arrive wrapped in
				// InvocationTargetException, so the alert shows their cause; other failures, such
				// as a wrong argument count, are shown directly.
				if (e instanceof InvocationTargetException && ((InvocationTargetException)e).getCause()!=null) {
					LoxoneController.showAlert("Aufruf fehlgeschlagen", ((InvocationTargetException)e).getCause().toString());
				}
				else {
					LoxoneController.showAlert("Aufruf fehlgeschlagen", e.toString());
				}
			}
		}
	}

	/**
	 * Both boxes get the window height as their minimum, so the white background fills the window.
	 */
	public void updateWindowHeight(double windowHeight) {
		controlsBox.setMinHeight(windowHeight);
		controlsMainBox.setMinHeight(windowHeight);
	}




	@Override
	public void busMessageReceived(BusMessage tl) {
		// Messages are ignored until showFeature has set a feature.
		if (feature==null) return;
		
		if (tl.getSender()!=null && tl.getSender().getDevice().getDeviceId()==2043) {
			long stopper=System.nanoTime();
		
		}
		
		// Only messages whose sender has the shown feature's object id are recorded. Each one
		// replaces the earlier entry of the same data class, redraws the list and is passed on to
		// guiControl.
		if (tl.getSender()!=null && tl.getSender().getObjectId()==feature.getObjectId()) {

			if (tl.getSender().getObjectId()==243934225) {
				System.out.println(tl);
			}
			
			lastReceivedMap.put((Class<IBusData>) tl.getData().getClass(), new LastReceived(tl.getData()));
			showLastReceived();
			guiControl.busMessageReceived(tl);
		}
		
		
	}


}
