/*
 * A JavaFX scene for the login window. It loads its layout from FXML with itself as controller,
 * and it builds one printer component for each printer model in the LoginModel. It registers with
 * the model as a LoginListener, so each printer state change can either start operations or add
 * another blank printer slot. startOps passes the connected printers and drivers to the model's
 * success listener on a new thread. proceedWithStartOrRestart chooses between that and restarting
 * the application.
 */
package com.syveno.publisher.client.ui.login;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.ui.application.CustomScrollPane;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.ResizeListener;
import com.syveno.publisher.client.ui.application.RestartPublisherTask;
import com.syveno.publisher.client.ui.login.listeners.LoginListener;
import com.syveno.publisher.client.ui.login.listeners.LoginSucceddedListener;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;
import com.syveno.publisher.client.ui.login.model.printersview.LoginModel;
import com.syveno.publisher.client.ui.login.model.printersview.LoginPrinterComponentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class LoginWindowController extends Scene implements LoginListener{

	public static final int ALL_PRINTERS = -1;
	private static final String LOGIN_WINDOW_FXML = "LoginWindowFXML.fxml";
	private static final String ICON = "frame.application";
	
	public static final String VALID_PRINTER = "validPrinter";
	
	@FXML
	protected SplitPane loginSP;
	
	@FXML
	private VBox vBoxComponent;
	
	/**
	 * FXMLLoader fills this field with the controller of the nested FXML whose fx:id is
	 * "vBoxComponent", because the field name is that fx:id plus "Controller".
	 */
	@FXML
    private LoginVBoxComponent vBoxComponentController;
	
	@FXML
	private Pane titleBar;
	
	private LoginModel loginModel;
	private LoginSucceddedListener loginListener;
	
	/**
	 * Set to true by startOps and never reset in this class.
	 */
	private boolean isOPSStarted = false;
	
	/**
	 * The FXML is loaded before the printer controllers are built, so the injected fields are
	 * already filled when each controller receives this scene as its parent.
	 */
	public LoginWindowController(StackPane parent, LoginModel loginModel){
		super(parent);
		
		this.loginModel = loginModel;
		loginListener = loginModel.getLoginSucceededListener();
		loginModel.addLoginListener(this);
		
		loadFXML(parent);
		
		for(PrinterConnectionModel model : loginModel.getPrintersList()){
			new LoginPrinterParentController(this, (LoginPrinterComponentModel)model);
		}
		
		// The icon goes on the shared main stage, not on this scene.
		PublisherSelectMainStage.getInstance().getIcons().add(TranslationUtilities.getInstance().getImageViewDepricated(ICON).getImage());
	}

	/**
	 * The first branch needs three things: this printer is CONNECTED, auto-connect is on and every
	 * printer is connected. Otherwise a CONNECTING or CONNECTED printer adds a blank slot while
	 * the list is shorter than MAX_NB_PRINTERS. For example, with a limit of 3 and two entries,
	 * one more is added.
	 */
	@Override
	public void notify(PrinterConnectionModel model) {
		if(model.getState() == PrinterConnectionState.CONNECTED && loginModel.isAutoConnectEnabled() && loginModel.allPrintersConnected()){
			startOps();
		} else if((model.getState() == PrinterConnectionState.CONNECTING || model.getState() == PrinterConnectionState.CONNECTED) && loginModel.getPrintersList().size()<LoginModel.MAX_NB_PRINTERS){
			addEmptyPrinter();
		}
	}
	
	public Pane getBar(){
		return titleBar;
	}

	public LoginModel getModel(){
		return loginModel;
	}
	
	/*restarts the application only if a failed login asked for a restart for https, otherwise starts*/
	protected void proceedWithStartOrRestart(){
		
		boolean restartAdvised = false;
		
		//check the login results of all printers for a restart request
		for(PrinterConnectionModel printerModel : loginModel.getPrintersList()){
			if(printerModel.getLoginResult() != null && printerModel.getLoginResult().getFailedReason().equals(LoginFailedReason.RestartForHttps)){
				restartAdvised = true;
				break;
			}
		}
		
		// A restart needs both a FAILED state somewhere and a login result asking for it. Failures
		// without that request still lead to startOps.
		if(loginModel.getConnectionStates().contains(PrinterConnectionState.FAILED) && restartAdvised){
			Runnable restartTask = new RestartPublisherTask();
			// The restart task runs right here on the calling thread, not on a new thread.
			restartTask.run();
		}else{
			startOps();
		}
	}
	
	protected void startOps(){
		isOPSStarted = true;
		// The printer list, name array and driver map are read here, before the thread starts.
		List<String> connectedPrinters = loginModel.getConnectedPrinters();
		
		String[] requestedPrinters = loginModel.getConnectedPrinters().toArray(new String[0]); 
		
		Map<String, String> driversMap = loginModel.getDrivers();
		
		// The success callback runs on its own new thread, so startOps returns at once.
		new Thread(()->{loginListener.connectSuccedded(connectedPrinters, requestedPrinters, driversMap);}).start();
	}
	
	protected void removePrinterComponent(LoginPrinterParentController component){
		loginModel.disconnectPrinter(component.getModel());
		// After removal, a blank slot is added when no entries remain or when the first entry is
		// not EMPTY.
		if(loginModel.getPrintersList().isEmpty() || loginModel.getPrintersList().get(0).getState() != PrinterConnectionState.EMPTY){
			addEmptyPrinter();
		}
	}

	protected boolean isOPSStarted(){
		return isOPSStarted;
	}
	
	private void loadFXML(StackPane parent){
		FXMLLoader loader = new FXMLLoader(LoginWindowController.class.getResource(LOGIN_WINDOW_FXML));
		loader.setController(this);
		try {
			BorderPane root = loader.load();
			//Set scroll pane if necessary
			if(ResizeListener.isMinSizeLargerThanScreen()) {
				//Bind the height property of the root container to the sceneHeight (= main container)
				root.prefHeightProperty().bind(parent.heightProperty());
				// Used only when the window's minimum size is larger than the screen. The root is
				// wrapped in a scroll pane and follows the parent's height.
				CustomScrollPane sp = new CustomScrollPane(root);
				
				//Load css 
				this.getStylesheets().add(sp.getStylesheet().toExternalForm());
				
				parent.getChildren().add(sp);
			} else {
				parent.getChildren().add(root);
			}
			
			// This must come after load(), because load() is what injects vBoxComponentController.
			vBoxComponentController.setParent(this);
		} catch (IOException e) {
			// A failed load is only logged. The constructor still goes on to build the printer
			// components.
			Log.Trace.log(Level.SEVERE, e.getMessage());
		}
	}
	
	private void addEmptyPrinter(){
		// Adds a new blank printer model and builds its component.
		LoginPrinterComponentModel model = (LoginPrinterComponentModel) loginModel.addPrinterModel("");
		new LoginPrinterParentController(this, model);
	}

}
