/*
 * Builds one setting tile from an FXML layout with itself as controller and wires it to a
 * SettingAction, which gets a back-reference to the tile and receives primary clicks. The tile
 * shows a title and a caption, offers tooltips only when a label's text is elided with "...", and
 * mirrors changes from the action's caption property. highlightTile applies a history pseudo-class
 * for five seconds on the JavaFX thread, while disable and enable toggle the disabled style
 * classes. Subclasses decide icon updates, caption listeners and whether highlighting is allowed.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.model.DocumentModel;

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
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

public abstract class SettingTile implements Tile {

    /**
     * Milliseconds the history highlight stays on after highlightTile; each new call restarts this
     * period.
     */
    private static final int HIGHLIGHT_PERIOD = 5000;

    private static final String TILE_FXML = "SettingTile.fxml";

    private static final String TILE_HISTORY_STYLE = "history";

    private static final String TILE_DISABLED_STYLE = "tileDisabled";

    private static final String TILE_TITLE_DISABLED_STYLE = "tileTitleDisabled";

    private static final String TILE_CAPTION_DISABLED_STYLE = "tileCaptionDisabled";

    private static final String TILE_ICON_DISABLED_STYLE = "tileIconDisabled";

    protected static final String TILE_SUMMARY_VALUE = "settings.label.summary";

    /**
     * Style-class selector used to find the Text node a Label renders, whose content shows whether
     * the label was elided.
     */
    private static final String TEXT_ID = ".text"; //$NON-NLS-1$

    public SimpleStringProperty representaionString;

    @FXML
    protected AnchorPane tileRoot;

    @FXML
    protected Label tileTitle;

    @FXML
    protected Label tileCaption;

    @FXML
    protected ImageView tileIcon;

    protected final SimpleStringProperty captionValue = new SimpleStringProperty();

    protected SettingAction action;

    private boolean timerRunning;

    protected boolean disabled;

    private Timer highlightingTimer;

    private CaptionChangeListener captionChangeListener;

    private TileClickHandler tileClickHandler;

    private final Tooltip tileTooltip = new Tooltip();

    private final Tooltip tileTitleTooltip = new Tooltip();

    public boolean highlightAllowed;

    private ChangeListener<String> actionCaptionChanged;

    private TileHoverHandler tileCaptionHoverHandler;

    public SettingTile(SettingAction action) {
        this.action = action;
        URL tileDefinitionLocation = getClass().getResource(TILE_FXML);
        // Must run first: the FXML load injects tileRoot, tileTitle, tileCaption and tileIcon,
        // which the rest of the constructor uses.
        loadPanel(tileDefinitionLocation);

        final String tileName = action.getTileTitle();

        tileTitle.setText(tileName);

        tileTitle.setOnMouseEntered(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                // The tooltip appears only when the rendered text contains the ellipsis, and it
                // then shows the title captured at construction rather than the current label
                // text.
                final Text textNode = (Text) tileTitle.lookup(TEXT_ID);

                if (textNode != null) {
                    if ((textNode.getText() != null) && textNode.getText().contains("...")) {
                        tileTitleTooltip.setText(tileName);
                        tileTitle.setTooltip(tileTitleTooltip);
                    } else {
                        tileTitle.setTooltip(null);
                    }
                }

            }
        });

        String tileId = action.getTileId();

        // tileRoot stays null if the FXML failed to load, in which case ids, caption handling and
        // the icon are left unset.
        if (tileRoot != null) {

            tileRoot.setId(tileId);
            tileTitle.setId("title_" + tileId); //$NON-NLS-1$
            tileCaption.setId("caption_" + tileId); //$NON-NLS-1$

            // Without a caption property the caption is static text; otherwise the label starts
            // from the property's current value and later changes reach captionValue through
            // actionCaptionChanged.
            if (action.getCaptionProperty() == null) {
                tileCaption.setText(action.getTileCaption());
            } else {
                tileCaption.textProperty().set(action.getCaptionProperty().getValue());
                addCaptionValueListener();

                actionCaptionChanged = new ChangeListener<String>() {

                    @Override
                    public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {

                        // Null caption values leave captionValue unchanged, but the icon is still
                        // refreshed.
                        if (newValue != null) {
                            captionValue.set(newValue);
                        }
                        updateTileIcon();
                    }
                };

                action.getCaptionProperty().addListener(actionCaptionChanged);
            }

            tileCaption.prefWidthProperty().bind(getTileRoot().prefWidthProperty());

            tileCaptionHoverHandler = new TileHoverHandler();
            tileCaption.setOnMouseEntered(tileCaptionHoverHandler);

            updateTileIcon();
        }
    }

    public void removeTooltip() {

        if (tileCaption != null) {
            tileCaption.setTooltip(null);
        }
    }

    abstract void addCaptionValueListener();

    abstract boolean isHighlightEnabled();

    @Override
    public void highlightTile() {

        // Runs on the JavaFX thread, so callers may come from any thread; the isHighlightEnabled
        // check is made there too.
        Platform.runLater(() -> {

            if (isHighlightEnabled()) {
                highlightAllowed = true;
                tileRoot.pseudoClassStateChanged(PseudoClass.getPseudoClass(TILE_HISTORY_STYLE), true);

                // A repeated highlight cancels the pending timer, so the five-second window
                // restarts: calls at 0 s and 3 s remove the style at 8 s.
                if (timerRunning) {
                    highlightingTimer.cancel();
                    timerRunning = false;
                }

                // A java.util.Timer fires on its own background thread, so the reset is posted
                // back to the JavaFX thread.
                highlightingTimer = new Timer();
                highlightingTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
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
        });

    }

    @Override
    public void cancelHighlight() {

        // Acts only while a highlight timer is pending; the style is then removed at once instead
        // of after the delay.
        if (timerRunning) {
            highlightingTimer.cancel();
            resetPseudoClassState();
            timerRunning = false;
        }
    }

    @Override
    public void resetPseudoClassState() {
        if (tileRoot != null) {
            tileRoot.pseudoClassStateChanged(PseudoClass.getPseudoClass(TILE_HISTORY_STYLE), false);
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

        // The disabled guard keeps repeated disable calls from adding the same style classes
        // again, since style-class lists accept duplicates. The highlight is cancelled first so a
        // pending highlight is dropped.
        if (tileRoot != null && !disabled) {
            tileRoot.getStyleClass().add(TILE_DISABLED_STYLE);
            tileTitle.getStyleClass().add(TILE_TITLE_DISABLED_STYLE);
            tileCaption.getStyleClass().add(TILE_CAPTION_DISABLED_STYLE);
            tileIcon.getStyleClass().add(TILE_ICON_DISABLED_STYLE);
        }

        disabled = true;

        updateTileIcon();
    }

    @Override
    public synchronized void enable() {

        // Only a disabled tile has styles to undo; the icon is refreshed in either case.
        if (disabled) {
            resetPseudoClassState();
            disabled = false;

            if (tileRoot != null) {
                tileRoot.getStyleClass().remove(TILE_DISABLED_STYLE);
                tileTitle.getStyleClass().remove(TILE_TITLE_DISABLED_STYLE);
                tileCaption.getStyleClass().remove(TILE_CAPTION_DISABLED_STYLE);
                tileIcon.getStyleClass().remove(TILE_ICON_DISABLED_STYLE);
            }
        }

        updateTileIcon();
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    abstract void updateStyle();

    @Override
    public final AnchorPane getTileRoot() {
        return tileRoot;
    }

    private void loadPanel(URL fxmlURL) {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(fxmlURL);
        // With this tile as controller, the loader injects the @FXML fields directly into it.
        fxmlLoader.setController(this);

        // Links the action back to this tile before loading, so the link is in place even if
        // loading fails.
        action.setSettingTile(this);

        try {
            // Load the fxml defined view definition
            tileRoot = fxmlLoader.<AnchorPane>load();

            tileClickHandler = new TileClickHandler();

            tileRoot.setOnMouseClicked(tileClickHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public SettingAction getAction() {
        return action;
    }

    @Override
    public void setAction(SettingAction newAction) {
        // Moves the caption listener from the old action to the new one; both actions need a
        // non-null caption property here.
        action.getCaptionProperty().removeListener(actionCaptionChanged);
        action = newAction;
        action.getCaptionProperty().addListener(actionCaptionChanged);
        action.setSettingTile(this);
    }

    public abstract void initialize();

    abstract void update(DocumentModel model, boolean computePrices);

    abstract void updateTileIcon();

    private final class CaptionChangeListener implements ChangeListener<String> {

        @Override
        public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            // Keeps an installed tooltip's text in step with the caption label; null values are
            // ignored.
            if (newValue != null) {
                tileTooltip.setText(newValue);
            }
        }
    }

    private final class TileClickHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent event) {

            // Only primary-button clicks reach the action.
            if (event.getButton() == MouseButton.PRIMARY) {
                action.runActionOnTileClick(SettingTile.this);
            }
        }

    }

    private final class TileHoverHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent event) {

            final Text textNode = (Text) tileCaption.lookup(TEXT_ID);

            if (textNode != null) {

                if ((textNode.getText() != null) && textNode.getText().contains("...")) {
                    // The text comes from the action rather than the label, so the tooltip shows
                    // the full, unelided caption.
                    tileTooltip.setText(action.getCaptionProperty() == null ? action.getTileCaption()
                            : (String) action.getCaptionProperty().getValue());
                    tileCaption.setTooltip(tileTooltip);
                } else {
                    tileCaption.setTooltip(null);
                }

                // The listener is attached on the first hover only, so repeated hovers do not
                // stack listeners.
                if (captionChangeListener == null) {
                    captionChangeListener = new CaptionChangeListener();
                    tileCaption.textProperty().addListener(captionChangeListener);
                }

            }

        }

    }

}
