/*
 * Builds a tile from an FXML layout, puts the action's tile content inside it, and forwards
 * primary clicks and hover changes to the action. When a property change arrives and the action
 * reports changes, the tile gets the "history" pseudo-class for five seconds. A java.util.Timer
 * handles the timing, and its task hands the reset back to the FX thread. Disable and inactivate
 * each add their style classes at most once, guarded by flags, and enable undoes only the disabled
 * state. Reading the action through getAction cancels any running highlight.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

public class ActionSettingTile implements PropertyChangeListener, Tile {

	/**
	 * Delay in milliseconds before a highlight is cleared: 5000 gives five seconds.
	 */
	private static final int HIGHLIGHT_PERIOD = 5000;

	/**
	 * the FXML file used as the tile definition
	 */
	private static final String TILE_FXML = "ActionSettingTile.fxml";
	private static final String TILE_HISTORY_STYLE = "history";

	/** css style class for disabled tiles */
	private static final String TILE_DISABLED_STYLE = "tileDisabled";
	/** css style for disabled titles */
	private static final String TILE_TITLE_DISABLED_STYLE = "tileTitleDisabled";

	protected static final String TILE_SUMMARY_VALUE = "settings.label.summary";
	/**
	 * Style-class selector for the Text node inside the label's skin, which holds the text as
	 * actually displayed, possibly shortened.
	 */
	private static final String TEXT_ID = ".text";
	
	@FXML
	protected AnchorPane tileRoot;

	@FXML
	protected Label tileTitle;

	@FXML
	protected AnchorPane content;

	protected final SimpleStringProperty captionValue = new SimpleStringProperty();
	
	protected JobActionBarSettingAction action;
	/**
	 * True from scheduling until the timer's reset runs or the highlight is cancelled.
	 */
	private boolean timerRunning;
	protected boolean disabled;
	/**
	 * Kept separate from disabled, and enable does not clear it.
	 */
	protected boolean inactive;
	
	private Timer highlightingTimer;
	
	private final Tooltip tileTitleTooltip = new Tooltip();
	private String printerName;

	/**
	 * Creates a tile for the given action, filled with the action's tile content
	 * 
	 * @param action
	 *            the action managed by the tile
	 */
	public ActionSettingTile(JobActionBarSettingAction action) {

		this.action = action;
		URL tileDefinitionLocation = this.getClass().getResource(TILE_FXML);
		// The panel must load first, because addListeners and the id setup below work on the
		// injected tileRoot and tileTitle.
		loadPanel(tileDefinitionLocation);
		addListeners();

		String tileName = action.getTileTitle();

		// Ids are built from the tile id: an id of 7 gives "title7" and "panel7".
		tileTitle.setId("title" + action.getTileId());
		tileTitle.setText(tileName);

		tileRoot.setId("panel" + action.getTileId());
		
		tileTitle.setOnMouseEntered(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				// The lookup returns null before the skin exists, and then the tooltip is left as
				// it is.
				Text textNode = (Text) tileTitle.lookup(TEXT_ID);
				if(textNode != null) {
					// A title containing "..." is taken as truncated, so the full name is shown as
					// a tooltip. Otherwise the tooltip is removed.
					if(textNode.getText() != null && textNode.getText().contains("...")) {			
						// This uses the name captured at construction, so a later setTitleText
						// does not change the tooltip text.
						tileTitleTooltip.setText(tileName);			
						tileTitle.setTooltip(tileTitleTooltip);
					} else {
						tileTitle.setTooltip(null);
					}
				}
			}
		});
	}

	@Override
	public void highlightTile() {
		
		tileRoot.pseudoClassStateChanged(PseudoClass.getPseudoClass( TILE_HISTORY_STYLE ), true);

		// A second highlight within five seconds cancels the older timer, so the pseudo-class
		// stays on for five seconds from the latest call.
		if (timerRunning) {
			highlightingTimer.cancel();
			timerRunning = false;
		}
		
		// A cancelled Timer cannot schedule again, so each highlight creates a new one.
		highlightingTimer = new Timer();
		highlightingTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				
			    // The task runs on the timer's background thread, so the scene-graph change is
			    // posted to the FX application thread.
			    Platform.runLater(new Runnable() {
			        @Override
			        public void run() {
			        	resetPseudoClassState();
						timerRunning = false;
			        }
			    });
				
			}
		}, HIGHLIGHT_PERIOD);
		
		timerRunning = true;
	}

	@Override
	public void cancelHighlight() {
		// This acts only while a timer is pending. Otherwise the pseudo-class is left unchanged.
		if (timerRunning) {
			highlightingTimer.cancel();
			resetPseudoClassState();
			timerRunning = false;
		}
	}
	
	@Override
	public void resetPseudoClassState() {
		if(tileRoot != null) {
			tileRoot.pseudoClassStateChanged(PseudoClass.getPseudoClass( TILE_HISTORY_STYLE ), false);
		}
	}

	@Override
	public void setTitleText(String name) {
		tileTitle.setText(name);
	}

	@Override
	public String getTitleText() {
		return tileTitle.getText();
	}

	@Override
	public synchronized void disable() {
		cancelHighlight();
		// The flag keeps the style classes from being added twice, since the list accepts
		// duplicates and remove takes out only one occurrence.
		if (tileRoot != null && !disabled) {
			tileRoot.getStyleClass().add(TILE_DISABLED_STYLE);
			tileTitle.getStyleClass().add(TILE_TITLE_DISABLED_STYLE);
		}
		disabled = true;
	}

	public synchronized void inactivate() {
		cancelHighlight();
		// Only the tile style is added here, not the title style, and enable does not remove it.
		if (tileRoot != null && !inactive) {
			tileRoot.getStyleClass().add(TILE_DISABLED_STYLE);
		}
		inactive = true;
	}

	@Override
	public synchronized void enable() {
		// Enable acts only on the disabled state. The inactive flag and its style class stay as
		// they are.
		if (disabled) {
			resetPseudoClassState();
			disabled = false;
			if (tileRoot != null) {
				tileRoot.getStyleClass().remove(TILE_DISABLED_STYLE);
				tileTitle.getStyleClass().remove(TILE_TITLE_DISABLED_STYLE);
			}
		}
	}
	
	@Override
	public boolean isDisabled() {
		return disabled;
	}

	public boolean isInactive() {
		return inactive;
	}

	@Override
	public final AnchorPane getTileRoot() {
		return tileRoot;
	}

	/**
	 * load the panel from its FXML definition and add the action's tile content
	 * @param fxmlURL the pane definition
	 */
	private void loadPanel(URL fxmlURL) {
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(fxmlURL);
		fxmlLoader.setController(this);
		try {
			tileRoot = (AnchorPane) fxmlLoader.load();
			// The content pane is injected by load, so the action's node is appended only after
			// it.
			content.getChildren().add(action.getTileContent());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void addListeners() {
		tileRoot.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				// Only primary-button clicks run the action, which receives this tile.
				if (event.getButton() != MouseButton.PRIMARY) {
					return;
				}
				action.runActionOnTileClick(ActionSettingTile.this);
			}
		});
		
		tileRoot.hoverProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean hovered) {
				if(hovered) {
					action.onHovered();
				}else {
					action.onNotHovered();
				}
			}
		});
	}

	/**
	 * Get the action of the tile.
	 * <p>
	 * The highlight is cancelled each time the action is got.
	 * 
	 * @return the action defined in the tile
	 */
	@Override
	public SettingAction getAction() {
		// Reading the action clears any pending highlight as a side effect.
		cancelHighlight();
		return action;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (action.hasChanges()) {
			highlightTile();
			// The change state is reset after highlighting so the same changes do not highlight
			// again on the next event.
			action.resetChangeState();
		}
	}
	
	 /**
		* Defines the action of the tile.
		* @param action the action to set in the tile
		*/
	@Override
	public void setAction(SettingAction action) {
		// An action that is not a JobActionBarSettingAction makes this cast throw
		// ClassCastException.
		this.action = (JobActionBarSettingAction) action;
	}

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		// The name is only stored here and is not read anywhere in this class.
		this.printerName = printerName;
	}

}
