/*
 * Combines a NumberTextField with up and down buttons stacked beside it, so a decimal value can be
 * stepped by a fixed width, typed, or repeated while a button is held, and kept inside a range.
 * Bounds come from a SpinnerModel, converted through a MillimeterConverter or InchConverter unless
 * the spinner is unit free, or, with no model, from the integers given to setRange. Increment caps
 * each step at the maximum and decrement floors it at the minimum. checkAndFixInvalidValues clamps
 * typed values on Enter or on focus loss. Styles are driven by JavaFX bindings built by
 * resetStyleDependencies from a NumberSpinnerVisualDefinition; the applyIndirect methods swap them
 * for fixed strings on the FX thread and later rebuild them. Press-and-hold repetition runs a
 * background loop that posts each step to the FX thread until a release or exit clears a shared
 * flag.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.ui.generic.unit.InchConverter;
import com.syveno.publisher.client.ui.generic.unit.MillimeterConverter;
import com.syveno.publisher.client.ui.generic.unit.UnitConverter;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.NumberBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;

/**
 *
 * Number field with increment and decrement Buttons
 *
 */
public class UnscrollableNumberSpinner extends HBox {

	/**
	 * Each of these constants is used as both an id and a style class, so stylesheets can address
	 * the arrow shapes, the field, the spinner root and each button.
	 */
	public static final String ARROW = "NumberSpinnerArrow";
	public static final String NUMBER_FIELD="NumberField";
	public static final String NUMBER_SPINNER="NumberSpinner";
	public static final String SPINNER_BUTTON_UP = "SpinnerButtonUp";
	public static final String SPINNER_BUTTON_DOWN = "SpinnerButtonDown";
	
	/**
	 * Id of the VBox that stacks the two buttons; its style is rebound by the style methods below.
	 */
	private final String BUTTONS_BOX="ButtonsBox";
	protected final NumberTextField numberField;
	
    /**
     * Amount added by increment and subtracted by decrement. It is set once in the constructor,
     * from the argument or from a unit-based default, and returned by getStep.
     */
    private final ObjectProperty<BigDecimal> stepWitdhProperty = new SimpleObjectProperty<BigDecimal>();
    /**
     * Half the base width and the full height, in pixels, of each arrow triangle.
     */
    private final  double ARROW_SIZE = 3;
    /**
     * The Buttons to Increment and Decrement
     */
    private final Button incrementButton;
    private final Button decrementButton;
    /**
     * Triangles drawn over the buttons; their style follows the state of the button beneath them.
     */
    private final Path arrowUp;
    private final Path arrowDown;
    /**
     * Half of the number field's height, bound to the min, pref and max height of both buttons so
     * neither can grow or shrink away from it.
     */
    private final NumberBinding buttonHeight;
    
    private boolean incrementRunning;// true while a held mouse press keeps incrementing
    private boolean decrementRunning; // true while a held mouse press keeps decrementing
    /**
     * Only set by the SpinnerModel constructor when the spinner is not unit free; when null, model
     * bounds are turned into BigDecimals without any conversion.
     */
    private UnitConverter unitConverter;
    
    /**
     * Holds the two button panes next to the field; its style follows the field's disabled state,
     * not the buttons' own.
     */
    private final VBox buttons;
    
    /**
     * Source of step, format and bounds; when null, increment, decrement and the tooltips fall
     * back to minValueRange and maxValueRange.
     */
    private SpinnerModel spinnerModel;
    private NumberSpinnerVisualDefinition visualDefinition;
    /**
     * Latched true by applyIndirectPressedState(true). While it is set, the end of an indirect
     * hover does not restore the normal styles, so the pressed look stays until
     * applyIndirectPressedState(false); a new hover still overrides it.
     */
    private boolean isIndirectPressed= false;
    
    
    /**
     * Pause in milliseconds between repeated steps while a button is held.
     */
    private static final int TIME_TO_SLEEP  = 100;
    /**
     * Delay in milliseconds after a press before repetition starts, so a click shorter than this
     * yields only the single step from the button's action.
     */
    private static final int TIME = 300;
    
    /**
     * Default step used when no step width is given and the metrics unit is 1.
     */
    private static final double INCH_STEP=0.1;
    /**
     * When true, no converter is made and the tooltip shows the raw model bounds instead of a
     * metrics-formatted range.
     */
    private boolean unitFree;
    /**
     * Raw bounds stored by setRange. When there is no SpinnerModel, increment, decrement and the
     * tooltips use them unconverted. They are null until setRange is called.
     */
    private Integer minValueRange;
	private Integer maxValueRange;
	
	/**
	 * Starts at zero with step one, the default locale number format and a
	 * SettingSpinnerVisualDefinition; no model or converter is set, so bounds must come from
	 * setRange.
	 */
	public UnscrollableNumberSpinner() {
		this(BigDecimal.ZERO, BigDecimal.ONE, NumberFormat.getInstance(), new SettingSpinnerVisualDefinition());
	}

	/**
	 * Construct a spinner from a SpinnerModel
	 */
	public UnscrollableNumberSpinner(SpinnerModel spinnerModel,NumberSpinnerVisualDefinition visualDefinition) {
		// Delegates with unitFree false, so the model bounds pass through a unit converter.
		this(spinnerModel, false, visualDefinition);
	}
	
	public UnscrollableNumberSpinner(SpinnerModel spinnerModel, boolean unitFree,NumberSpinnerVisualDefinition visualDefinition) {
		// Builds all controls first with the model's step and format. The assignments below must
		// come next and in this order, because initRange reads spinnerModel and unitConverter and
		// addTooltips reads unitFree.
		this(BigDecimal.ZERO, spinnerModel.getStep(), spinnerModel.getNumberFormat(), visualDefinition);
		this.spinnerModel = spinnerModel;
		this.unitFree=unitFree;
		
		if  (!unitFree) {
			// A metrics unit of 0 selects the millimeter converter; any other value selects the
			// inch converter.
			if (TranslationUtilities.getMetricsUnit() == 0) {
				unitConverter = new MillimeterConverter();
			} else {
				unitConverter = new InchConverter();
			}
		}
		initRange();
		addTooltips();
	}

	/**
	 * Replaces the model and reapplies its bounds and tooltips; the converter chosen at
	 * construction is kept as it is.
	 */
	public void setSpinnerModel(SpinnerModel spinnerModel) {
		this.spinnerModel = spinnerModel;
		initRange();
		addTooltips();
	}
	
	/**
	 * Pushes the model's bounds into the number field, converted when a converter exists, so the
	 * field's own range matches what increment and decrement clamp to. A non-null spinnerModel is
	 * required.
	 */
	private void initRange() {
		if  (null != unitConverter) {
			numberField.setRange(unitConverter.unitToBDValue(spinnerModel.getMinValue()), unitConverter.unitToBDValue(spinnerModel.getMaxValue()));
		}else {
			numberField.setRange(new BigDecimal(spinnerModel.getMinValue()), new BigDecimal(spinnerModel.getMaxValue()));
		}
	}

	/**
	 * Construct a spinner with value, step width and format
	 */
	public UnscrollableNumberSpinner(BigDecimal value, BigDecimal stepWidth, NumberFormat nf, NumberSpinnerVisualDefinition visualDefinition) {
		
		// Without a visual definition no stylesheet is added and the style bindings are skipped.
		// The CSS file name is resolved relative to this class's package.
		if (null != visualDefinition) {
			this.visualDefinition = visualDefinition;
			getStylesheets().add(this.getClass().getResource(this.visualDefinition.getCssFileName()).toExternalForm());
		}
		
		setId(NUMBER_SPINNER);
		// A null step falls back to 0.1 when the metrics unit is 1 and to 1 otherwise.
		if (null==stepWidth) {
			if (TranslationUtilities.getMetricsUnit() == 1) {
				stepWitdhProperty.set(new BigDecimal(INCH_STEP));
			}else {
				stepWitdhProperty.set(BigDecimal.ONE);
			}
		}else {
			stepWitdhProperty.set(stepWidth);
		}
		
		final NumberFormat numberFormat;
		// A null format becomes a default DecimalFormat when the metrics unit is 0, and a
		// two-decimal pattern otherwise.
		if (null==nf) {
			if (TranslationUtilities.getMetricsUnit() == 0) {
				numberFormat = new DecimalFormat();
			}else {
				numberFormat = new DecimalFormat("0.00");
			}
		}else {
			numberFormat = nf;
		}
		numberField = new NumberTextField(value, numberFormat);
		numberField.setId(NUMBER_FIELD);
		numberField.getStyleClass().add(NUMBER_FIELD);

		setAlignment(Pos.CENTER);
		// A filter rather than a handler, so the arrow keys are caught before the text field sees
		// them. Consuming them stops the field's own caret movement, and the caret is then placed
		// at the end of the new text.
		numberField.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent keyEvent) {
				if (keyEvent.getCode()== KeyCode.DOWN) {
					decrement();
				    keyEvent.consume();
				    numberField.positionCaret(numberField.getLength());
				}
				if (keyEvent.getCode()== KeyCode.UP) {
					increment();
					keyEvent.consume();
					numberField.positionCaret(numberField.getLength());
				}
			}
		});

		arrowUp = new Path();
		arrowUp.setId(ARROW);
		arrowUp.getStyleClass().add(ARROW);
		// Traces a closed triangle with its base from -3 to 3 on the x axis and its apex at y -3,
		// pointing up. arrowDown below mirrors it with the apex at y 3.
		arrowUp.getElements().addAll(new MoveTo(-ARROW_SIZE, 0), new LineTo(ARROW_SIZE, 0), new LineTo(0, -ARROW_SIZE), new LineTo(-ARROW_SIZE, 0));
		arrowUp.setMouseTransparent(true); // allows mouse over to pass through the
		// arrow so that the incrementer is never
		// deactivated as you stats hover over the
		// arrow
		arrowDown = new Path();
		arrowDown.setId(ARROW);
		arrowDown.getStyleClass().add(ARROW);
		arrowDown.getElements().addAll(new MoveTo(-ARROW_SIZE, 0), new LineTo(ARROW_SIZE, 0), new LineTo(0, ARROW_SIZE), new LineTo(-ARROW_SIZE, 0));
		arrowDown.setMouseTransparent(true); // allows mouse over to pass
		// through the arrow so that the
		// incrementer is never
		// deactivated as you stats hover over
		// the arrow
		//
		// each button is half the height of the number field
		buttonHeight = numberField.heightProperty().divide(2);
		//
		// Create a VBox for the buttons to go into and set alignment
		//
		buttons = new VBox();
		buttons.setAlignment(Pos.CENTER);
		buttons.setId(BUTTONS_BOX);
		//
		// Setup Increment Button
		//

		incrementButton = new Button();
		incrementButton.setId(SPINNER_BUTTON_UP);
		incrementButton.getStyleClass().add(SPINNER_BUTTON_UP);
		incrementButton.maxHeightProperty().bind(buttonHeight);
		incrementButton.prefHeightProperty().bind(buttonHeight);
		incrementButton.minHeightProperty().bind(buttonHeight);
		// Keeps tab traversal and keyboard focus on the number field rather than on the buttons.
		incrementButton.setFocusTraversable(false);
		// Fires once per click. Held-press repetition is added separately by attachIncrementer.
		incrementButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent ae) {
				increment();
				ae.consume();
			}
		});
		attachIncrementer();
		StackPane incPane = new StackPane();
		// The arrow sits over the button in a StackPane. Because the arrow is mouse transparent,
		// presses on it reach the button underneath.
		incPane.getChildren().addAll(incrementButton, arrowUp);
		incPane.setAlignment(Pos.CENTER);
		//
		// Setup Decrement Button
		//
		decrementButton = new Button();
		decrementButton.setId(SPINNER_BUTTON_DOWN);
		decrementButton.getStyleClass().add(SPINNER_BUTTON_DOWN);
		decrementButton.maxHeightProperty().bind(buttonHeight);
		decrementButton.prefHeightProperty().bind(buttonHeight);
		decrementButton.minHeightProperty().bind(buttonHeight);
		decrementButton.setFocusTraversable(false);
		decrementButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent ae) {
				decrement();
				ae.consume();
			}
		});
		attachDecrementer();
		// Installs range checking for typed values, on Enter and on focus loss.
		addTextFieldListeners();
		StackPane decPane = new StackPane();
		decPane.getChildren().addAll(decrementButton, arrowDown);
		decPane.setAlignment(Pos.CENTER);
		buttons.getChildren().addAll(incPane, decPane);
		getChildren().addAll(numberField,buttons);

		// Builds the style bindings last, after every node they observe exists.
		resetStyleDependencies();
	}

	/**
	 * Rebuilds every state-driven style binding; the indirect-state methods call it after
	 * unbinding, to return to the normal look.
	 */
	private void resetStyleDependencies() {
		manageArrowsStyleDependencies();
		manageHoveringDependencies();
	}
	
	private void manageArrowsStyleDependencies() {
		if (null!=visualDefinition) {
			String arrowNormalStyle = visualDefinition.getArrowNormalStyle();
			String arrowHoveredStyle = visualDefinition.getArrowHoveredStyle();
			String arrowPressedStyle = visualDefinition.getArrowPressedStyle();
			String arrowDisabledStyle = visualDefinition.getArrowDisabledStyle();
			String backgroundNormalStyle = visualDefinition.getBackgroundNormalStyle();
			String borderDisabledStyle = visualDefinition.getBorderDisabledStyle();
			
			// The nested conditions give priority to disabled, then pressed, then hovered, then
			// normal; for example, a disabled button under the mouse still shows the disabled
			// arrow style.
			arrowUp.styleProperty().bind(
					Bindings.when(incrementButton.disabledProperty())
					.then(new SimpleStringProperty(arrowDisabledStyle))
					.otherwise(Bindings.when(incrementButton.pressedProperty())
							.then(new SimpleStringProperty(arrowPressedStyle))
							.otherwise(Bindings.when(incrementButton.hoverProperty())
									.then(new SimpleStringProperty(arrowHoveredStyle))
									.otherwise(new SimpleStringProperty(arrowNormalStyle)))));
			arrowDown.styleProperty().bind(
					Bindings.when(decrementButton.disabledProperty())
					.then(new SimpleStringProperty(arrowDisabledStyle))
					.otherwise(Bindings.when(decrementButton.pressedProperty())
							.then(new SimpleStringProperty(arrowPressedStyle))
							.otherwise(Bindings.when(decrementButton.hoverProperty())
									.then(new SimpleStringProperty(arrowHoveredStyle))
									.otherwise(new SimpleStringProperty(arrowNormalStyle)))));
			
			 // The box follows the number field's disabled state, not the disabled state of the
			 // buttons.
			 buttons.styleProperty().bind(
						Bindings.when(numberField.disabledProperty())
						.then(new SimpleStringProperty(borderDisabledStyle))
						.otherwise(new SimpleStringProperty(backgroundNormalStyle)));
		}
	}
	
	/**
	 * Binds each button's border to its own disabled state, and binds the field's border to hover
	 * and focus on any of the three nodes.
	 */
	private void manageHoveringDependencies() {
		if (null!=visualDefinition) {
			String borderNormalStyle = visualDefinition.getBorderNormalStyle();
			String borderDisabledStyle = visualDefinition.getBorderDisabledStyle();
			String borderHoveredStyle = visualDefinition.getBorderHoveredStyle();
			decrementButton.styleProperty().bind(
					Bindings.when(decrementButton.disabledProperty())
					.then(new SimpleStringProperty(borderDisabledStyle))
					.otherwise(new SimpleStringProperty(borderNormalStyle)));
			
			incrementButton.styleProperty().bind(
					Bindings.when(incrementButton.disabledProperty())
					.then(new SimpleStringProperty(borderDisabledStyle))
					.otherwise(new SimpleStringProperty(borderNormalStyle)));
			
			// Disabled wins. Otherwise, hover or focus on either button or on the field gives the
			// hovered border, so the field lights up while the mouse is over a button. Every hover
			// and focus branch yields the same string, so their order does not change the result.
			numberField.styleProperty().bind(
					Bindings.when(numberField.disabledProperty())
					.then(new SimpleStringProperty(borderDisabledStyle))
					.otherwise(
							Bindings.when(decrementButton.hoverProperty())
							.then(new SimpleStringProperty(borderHoveredStyle))
							.otherwise(
									Bindings.when(incrementButton.hoverProperty())
									.then(new SimpleStringProperty(borderHoveredStyle))
									.otherwise(
											Bindings.when(numberField.hoverProperty())
											.then(new SimpleStringProperty(borderHoveredStyle))
											.otherwise(
													Bindings.when(decrementButton.focusedProperty())
													.then(new SimpleStringProperty(borderHoveredStyle))
													.otherwise(
															Bindings.when(incrementButton.focusedProperty())
															.then(new SimpleStringProperty(borderHoveredStyle))
															.otherwise(
																	Bindings.when(numberField.focusedProperty())
																	.then(new SimpleStringProperty(borderHoveredStyle))
																	.otherwise(new SimpleStringProperty(borderNormalStyle)))))))));
		}
	}
	/**
	 * Requires a non-null visual definition. True swaps in the second set of indirect hover styles
	 * on the FX thread; the button box is not unbound here, so it keeps its current binding. False
	 * restores the normal bindings unless an indirect press is latched.
	 */
	public void applyIndirectNumberFieldHoveredState(Boolean indirectHover) {
		
		if (indirectHover) {
			// The style strings are read on the caller's thread; only the node updates are
			// deferred with runLater.
			final String numberFieldIndirectHoverStyle = visualDefinition.getNumberFielIndirectHover2Style();
			final String buttonIndirectHoverStyle = visualDefinition.getButtonIndirectHover2Style();
			final String arrowIndirectHoverStyle = visualDefinition.getArrowNormalStyle();
			final String backgroundIndirectHoverStyle = visualDefinition.getBackgroundIndirectHover2Style();
			
			Platform.runLater(new Runnable() {
				
				@Override
				public void run() {
					// Each style is unbound and rebound to a constant, so it no longer follows
					// disabled, hover or focus.
					styleProperty().unbind();
					numberField.styleProperty().unbind();
					decrementButton.styleProperty().unbind();
					incrementButton.styleProperty().unbind();
					arrowUp.styleProperty().unbind();
					arrowDown.styleProperty().unbind();
					
					styleProperty().bind(new SimpleStringProperty(backgroundIndirectHoverStyle));
					numberField.styleProperty().bind(new SimpleStringProperty(numberFieldIndirectHoverStyle));
					decrementButton.styleProperty().bind(new SimpleStringProperty(buttonIndirectHoverStyle));
					incrementButton.styleProperty().bind(new SimpleStringProperty(buttonIndirectHoverStyle));
					arrowUp.styleProperty().bind(new SimpleStringProperty(arrowIndirectHoverStyle));
					arrowDown.styleProperty().bind(new SimpleStringProperty(arrowIndirectHoverStyle));
				}
			});
		}else {
			// A latched indirect press keeps its look; only applyIndirectPressedState(false)
			// restores it.
			if (!isIndirectPressed) {
				final String backgroundNormalStyle = visualDefinition.getBackgroundNormalStyle();
				final String backgroundDisabledStyle = visualDefinition.getBackgroundDisabledStyle();
				Platform.runLater(new Runnable() {
					
					@Override
					public void run() {
						numberField.styleProperty().unbind();
						decrementButton.styleProperty().unbind();
						incrementButton.styleProperty().unbind();
						arrowUp.styleProperty().unbind();
						arrowDown.styleProperty().unbind();
						buttons.styleProperty().unbind();
						styleProperty().unbind();

						// The root background follows the field's disabled state;
						// resetStyleDependencies then rebuilds the rest.
						styleProperty().bind(
								Bindings.when(numberField.disabledProperty())
								.then(new SimpleStringProperty(backgroundDisabledStyle))
								.otherwise(new SimpleStringProperty(backgroundNormalStyle)));
						resetStyleDependencies();
					}
				});
			}
		}
	}
	
	
	/**
	 * Same pattern as the number field variant, but it uses the first set of indirect hover styles
	 * and the hovered arrow style, and it also restyles the button box.
	 */
	public void applyIndirectHoveredState(Boolean indirectHover) {
		if (indirectHover) {
			final String numberFieldIndirectHoverStyle = visualDefinition.getNumberFielIndirectHoverStyle();
			final String buttonIndirectHoverStyle = visualDefinition.getButtonIndirectHoverStyle();
			final String backgroundIndirectHoverStyle = visualDefinition.getBackgroundIndirectHoverStyle();
			final String arrowIndirectHoverStyle = visualDefinition.getArrowHoveredStyle();
			
			Platform.runLater(new Runnable() {
				
				@Override
				public void run() {
					styleProperty().unbind();
					numberField.styleProperty().unbind();
					decrementButton.styleProperty().unbind();
					incrementButton.styleProperty().unbind();
					arrowUp.styleProperty().unbind();
					arrowDown.styleProperty().unbind();
					buttons.styleProperty().unbind();

					
					styleProperty().bind(new SimpleStringProperty(backgroundIndirectHoverStyle));
					numberField.styleProperty().bind(new SimpleStringProperty(numberFieldIndirectHoverStyle));
					decrementButton.styleProperty().bind(new SimpleStringProperty(buttonIndirectHoverStyle));
					incrementButton.styleProperty().bind(new SimpleStringProperty(buttonIndirectHoverStyle));
					arrowUp.styleProperty().bind(new SimpleStringProperty(arrowIndirectHoverStyle));
					arrowDown.styleProperty().bind(new SimpleStringProperty(arrowIndirectHoverStyle));
					buttons.styleProperty().bind(new SimpleStringProperty(backgroundIndirectHoverStyle));
				}
			});
		}else {
			if (!isIndirectPressed) {
				final String backgroundNormalStyle = visualDefinition.getBackgroundNormalStyle();
				final String backgroundDisabledStyle = visualDefinition.getBackgroundDisabledStyle();
				Platform.runLater(new Runnable() {
					
					@Override
					public void run() {
						numberField.styleProperty().unbind();
						decrementButton.styleProperty().unbind();
						incrementButton.styleProperty().unbind();
						arrowUp.styleProperty().unbind();
						arrowDown.styleProperty().unbind();
						buttons.styleProperty().unbind();
						styleProperty().unbind();

						styleProperty().bind(
								Bindings.when(numberField.disabledProperty())
								.then(new SimpleStringProperty(backgroundDisabledStyle))
								.otherwise(new SimpleStringProperty(backgroundNormalStyle)));
						resetStyleDependencies();
					}
				});
			}
		}
	}
	
	
	/**
	 * The latch is set synchronously, before the restyle is queued, so a hover-ending call made
	 * afterwards already sees it and skips its restore.
	 */
	public void applyIndirectPressedState(Boolean IndirectPressed) {
		if (IndirectPressed) {
			isIndirectPressed=true;
			final String numberFieldIndirectPressedStyle = visualDefinition.getNumberFielIndirectPressedStyle();
			final String buttonIndirectPressedStyle = visualDefinition.getButtonIndirectPressedStyle();
			final String backgroundIndirectPressedStyle = visualDefinition.getBackgroundIndirectPressedStyle();
			final String arrowIndirectPressedStyle = visualDefinition.getArrowPressedStyle();
			
			Platform.runLater(new Runnable() {
				
				@Override
				public void run() {
					styleProperty().unbind();
					numberField.styleProperty().unbind();
					decrementButton.styleProperty().unbind();
					incrementButton.styleProperty().unbind();
					arrowUp.styleProperty().unbind();
					arrowDown.styleProperty().unbind();
					
					styleProperty().bind(new SimpleStringProperty(backgroundIndirectPressedStyle));
					numberField.styleProperty().bind(new SimpleStringProperty(numberFieldIndirectPressedStyle));
					decrementButton.styleProperty().bind(new SimpleStringProperty(buttonIndirectPressedStyle));
					incrementButton.styleProperty().bind(new SimpleStringProperty(buttonIndirectPressedStyle));
					arrowUp.styleProperty().bind(new SimpleStringProperty(arrowIndirectPressedStyle));
					arrowDown.styleProperty().bind(new SimpleStringProperty(arrowIndirectPressedStyle));
					buttons.styleProperty().bind(new SimpleStringProperty(backgroundIndirectPressedStyle));
				}
			});
		}else {
			// Clears the latch and always restores the normal bindings, whatever indirect hover
			// state was applied before, since no hover flag is kept.
			isIndirectPressed=false;
			final String backgroundNormalStyle = visualDefinition.getBackgroundNormalStyle();
			final String backgroundDisabledStyle = visualDefinition.getBackgroundDisabledStyle();
			Platform.runLater(new Runnable() {
				
				@Override
				public void run() {
					numberField.styleProperty().unbind();
					decrementButton.styleProperty().unbind();
					incrementButton.styleProperty().unbind();
					arrowUp.styleProperty().unbind();
					arrowDown.styleProperty().unbind();
					buttons.styleProperty().unbind();
					styleProperty().unbind();
					
					styleProperty().bind(
							Bindings.when(numberField.disabledProperty())
							.then(new SimpleStringProperty(backgroundDisabledStyle))
							.otherwise(new SimpleStringProperty(backgroundNormalStyle)));
					resetStyleDependencies();
				}
			});
		}
	}
	/*
     * Add manage pressed and held buttons.
     * When a button is pressed and held for longer than TIME milliseconds the button
     * will continue to increment/decrement until the button is released.
     */
    private void attachIncrementer() {
        // Loops on the executor thread while the flag stays set, posting one increment per pass to
        // the FX thread and then sleeping 100 ms. Clearing incrementRunning ends the loop after
        // the current pause. An interrupt only prints the trace, and the loop goes on.
        final Runnable incrementer = new Runnable() {

            @Override public void run() {
                while (incrementRunning) {
                	Platform.runLater(new Runnable() {
			            @Override public void run() {
			            	increment();
			            }
			        });
                    try {
                        Thread.sleep(TIME_TO_SLEEP);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                
            }
        };

        // Each press schedules the loop 300 ms later on a new one-thread executor. Shutdown still
        // lets that delayed task run, because that is the executor's default policy, and lets the
        // thread end afterwards. If the mouse is released first, the loop finds the flag false and
        // exits at once.
        incrementButton.addEventFilter(MouseEvent.MOUSE_PRESSED, new EventHandler<MouseEvent>() {
            @Override
			public void handle(final MouseEvent keyEvent) {
                incrementRunning = true;
                ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
                executor.schedule(incrementer, TIME, TimeUnit.MILLISECONDS);
                executor.shutdown();
            }
        });

        // Dragging back onto the still-pressed button restarts the repetition that MOUSE_EXITED
        // stopped; the flag check keeps a second loop from starting while one runs.
        incrementButton.addEventFilter(MouseEvent.MOUSE_ENTERED, new EventHandler<MouseEvent>() {
             @Override
			public void handle(final MouseEvent keyEvent) {
                 if (!incrementRunning) {
                     if (incrementButton.isPressed()) {
                         incrementRunning = true;
                         ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
                         executor.schedule(incrementer,  TIME, TimeUnit.MILLISECONDS);
                         executor.shutdown();
                     }
                 }
             }
         });

        // Release and exit both stop the loop. A release over the button also fires the action,
        // which adds one more step.
        incrementButton.addEventFilter(MouseEvent.MOUSE_RELEASED, new EventHandler<MouseEvent>() {
          @Override
		public void handle(final MouseEvent keyEvent) {
              incrementRunning = false;
          }
        });

      incrementButton.addEventFilter(MouseEvent.MOUSE_EXITED, new EventHandler<MouseEvent>() {
          @Override
		public void handle(final MouseEvent keyEvent) {
              incrementRunning = false;
          }
          
        });
    }

    /**
     * Mirror of attachIncrementer for the decrement button, with the same 300 ms delay, 100 ms
     * repeat and flag handling.
     */
    private void attachDecrementer() {
        final Runnable decrementor = new Runnable() {

            @Override public void run() {
                while (decrementRunning) {
                	Platform.runLater(new Runnable() {
			            @Override public void run() {
			            	decrement();
			            }
			        });
                    try {
                        Thread.sleep(TIME_TO_SLEEP);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // One new executor per press, with the task delayed 300 ms, exactly as for the increment
        // button.
        decrementButton.addEventFilter(MouseEvent.MOUSE_PRESSED, new EventHandler<MouseEvent>() {
            @Override
			public void handle(final MouseEvent keyEvent) {
                decrementRunning = true;
                ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
                executor.schedule(decrementor, TIME, TimeUnit.MILLISECONDS);
                executor.shutdown();
            }
        });

        // Resumes repetition when the pointer comes back over a button that is still pressed and
        // no loop is running.
        decrementButton.addEventFilter(MouseEvent.MOUSE_ENTERED, new EventHandler<MouseEvent>() {
          @Override
		public void handle(final MouseEvent keyEvent) {
              if (!decrementRunning) {
                  if (decrementButton.isPressed()) {
                      decrementRunning = true;
                      ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
                      executor.schedule(decrementor, TIME, TimeUnit.MILLISECONDS);
                      executor.shutdown();
                  }              
              }
          }
        });

        decrementButton.addEventFilter(MouseEvent.MOUSE_RELEASED, new EventHandler<MouseEvent>() {
          @Override
		public void handle(final MouseEvent keyEvent) {
              decrementRunning = false;
          }
        });

      decrementButton.addEventFilter(MouseEvent.MOUSE_EXITED, new EventHandler<MouseEvent>() {
          @Override
		public void handle(final MouseEvent keyEvent) {
              decrementRunning = false;
          } 
        });
    }
    
    /**
     * Enter and loss of focus both clamp the typed value. The arrow keys are handled by the filter
     * in the constructor. setOnKeyPressed replaces any earlier key handler on the field.
     */
    protected void addTextFieldListeners() {
    	numberField.setOnKeyPressed(event -> {
			if(event.getCode() == KeyCode.ENTER) {
				checkAndFixInvalidValues();
			}
		});
    	numberField.focusedProperty().addListener((observable, prevFocused, focused) -> {
			/*
    		 * Following test detects loss of focus. With this in place, the 
    		 * increment-decrement values are checked each time we leave the 
    		 * field, even with a mouse click.
    		 */
			if(prevFocused && !focused) {
				checkAndFixInvalidValues();
			}
		}
    	);
    }

	/**
	 * Clamps the current field value into range, using the converted model bounds when a model
	 * exists and otherwise the field's own minValue and maxValue. A value already inside the range
	 * is left untouched, even if it is not a multiple of the step.
	 */
	protected void checkAndFixInvalidValues() {
		BigDecimal value = numberField.getNumber();
		if(isSpinnerModelSpecified()) {
			placeValueInsideRange(value, getMinimumRangeValue(), getMaximumRangeValue());
		}
		else {
			placeValueInsideRange(value, numberField.minValue, numberField.maxValue);
		}	
	}

	private boolean isUnitConverterSpecified() {
		return unitConverter != null;
	}

	/**
	 * Model minimum in field units: converted when a converter exists, otherwise taken as is. A
	 * non-null spinnerModel is required; the maximum below follows the same rule.
	 */
	private BigDecimal getMinimumRangeValue() {
		return isUnitConverterSpecified() ? unitConverter.unitToBDValue(spinnerModel.getMinValue()) : new BigDecimal(spinnerModel.getMinValue());
	}

	private BigDecimal getMaximumRangeValue() {
		return isUnitConverterSpecified() ? unitConverter.unitToBDValue(spinnerModel.getMaxValue()) : new BigDecimal(spinnerModel.getMaxValue());
	}

	private boolean isSpinnerModelSpecified() {
		return spinnerModel != null;
	}

	/**
	 * Sets the field to the bound it crossed; for example, with a range of 10 to 50, a value of 60
	 * becomes 50 and a value of 4 becomes 10. Both checks run, but only one can hold while the
	 * minimum does not exceed the maximum.
	 */
	private void placeValueInsideRange(BigDecimal value, BigDecimal minimumRange, BigDecimal maximumRange) {
		if (value.compareTo(minimumRange) < 0) {
			applyDecrement(minimumRange);
		}
		if (value.compareTo(maximumRange) > 0) {
			applyIncrement(maximumRange);
		}
	}

	/**
	 * Adds the step and caps the result at a maximum taken from one of four cases: converter with
	 * or without a model, and no converter with or without a model. Without a model, maxValueRange
	 * is compared as a double and is not converted. Example: value 48, step 5, maximum 50 gives
	 * 53, which is above 50, so the field is set to 50.
	 */
	private void increment() {
		BigDecimal value = numberField.getNumber();
        value = value.add(stepWitdhProperty.get());
        // test the upper bound if set
        if (null != unitConverter) {
        	if (spinnerModel==null) {
        		if (value.doubleValue() <= maxValueRange) {
                	applyIncrement(value);
                } else {
                    applyIncrement(new BigDecimal(maxValueRange));
                }
        	}else {
        		 if (value.compareTo(unitConverter.unitToBDValue(spinnerModel.getMaxValue())) <= 0) {
                 	applyIncrement(value);
                 } else {
                     applyIncrement(unitConverter.unitToBDValue(spinnerModel.getMaxValue()));
                 }
        	}
        }else {
        	if (spinnerModel==null) {
        		if (value.doubleValue() <= maxValueRange) {
                	applyIncrement(value);
                } else {
                    applyIncrement(new BigDecimal(maxValueRange));
                }
        	}else {
        		if (value.compareTo(new BigDecimal(spinnerModel.getMaxValue())) <= 0) {
                	applyIncrement(value);
                } else {
                    applyIncrement(new BigDecimal(spinnerModel.getMaxValue()));
                }
        	}
          
        }
	}
	
	/**
	 * Sets the value and moves the caret to the end; applyDecrement and setNumber do the same.
	 */
	private void applyIncrement(BigDecimal value) {
	      numberField.setNumber(value);
	      numberField.positionCaret(numberField.getLength());
	}
	
	/**
	 * Subtracts the step, rounds the result to two decimals through a double, and then floors it
	 * at the minimum, using the same four cases as increment. Example: value 6, step 2, minimum 5
	 * gives 4, which rounds to 4.0 and is below 5, so the field is set to 5.
	 */
	private void decrement() {
		BigDecimal value = numberField.getNumber();
        value = value.subtract(stepWitdhProperty.get());
        value=new BigDecimal(Math.round(value.doubleValue()*100d)/100d);
        // test the lower bound if set
        if (null != unitConverter) {
        	if (spinnerModel==null) {
        		if (value.doubleValue() >= minValueRange) {
                    applyDecrement(value);
                } else {
                    applyDecrement(new BigDecimal(minValueRange));
                }
        	}else {
        		if (value.compareTo(unitConverter.unitToBDValue(spinnerModel.getMinValue())) >= 0) {
                    applyDecrement(value);
                } else {
                    applyDecrement(unitConverter.unitToBDValue(spinnerModel.getMinValue()));
                }
        	}
        }else {
        	if (spinnerModel==null) {
        		if (value.doubleValue() >= minValueRange) {
                    applyDecrement(value);
                } else {
                    applyDecrement(new BigDecimal(minValueRange));
                }
        	}else {
        		if (value.compareTo(new BigDecimal(spinnerModel.getMinValue())) >= 0) {
                    applyDecrement(value);
                } else {
                    applyDecrement(new BigDecimal(spinnerModel.getMinValue()));
                }
        	}
        }
	}
	
	private void applyDecrement(BigDecimal value) {
		numberField.setNumber(value);
	    numberField.positionCaret(numberField.getLength());
	}
	
	/**
	 * Public setter with the same caret handling; it does not clamp the value to the range.
	 */
	public final void setNumber(BigDecimal value) {
		numberField.setNumber(value);
        numberField.positionCaret(numberField.getLength());
	}
	
	/**
	 * Returns the number field's own property, so callers observe and bind to the field's value
	 * directly.
	 */
	public ObjectProperty<BigDecimal> numberProperty() {
		return numberField.numberProperty();
	}

	public final BigDecimal getNumber() {
		return numberField.getNumber();
	}
	
	/**
	 * Converts a stored unit value for display. Metrics unit 0 takes the millimeter value
	 * truncated to an integer; any other unit takes the inch value as a float. The caret then
	 * moves to the end.
	 */
	public void setAndConvert(Integer unit) {
		if (TranslationUtilities.getMetricsUnit() == 0) {
			numberField.setNumber(new BigDecimal(TranslationUtilities.getMillimeterValue(unit).intValue()));
		}else {
			numberField.setNumber(new BigDecimal(TranslationUtilities.getInchValue(unit).floatValue()));
		}
		numberField.positionCaret(numberField.getLength());
	}
	
	/**
	 * Converts the displayed number back to a unit value using the model's bounds, so a
	 * SpinnerModel must be set.
	 */
	public int getConvertedNumber() {
		if (TranslationUtilities.getMetricsUnit()==0) {
			return TranslationUtilities.getUnitValueFromMillimeterValue(numberField.getNumber(), spinnerModel.getMinValue(), spinnerModel.getMaxValue());
		}else {
			return TranslationUtilities.getUnitValueFromInchValue(numberField.getNumber(), spinnerModel.getMinValue(), spinnerModel.getMaxValue());
		}
	}

	/**
	 * Clears the text without touching the range; isHiddenValue detects this from the empty field.
	 */
	public void hideValue() {
		numberField.setText("");	
	}

	public boolean isHiddenValue() {
		return numberField.getLength()<1;	
	}

	/**
	 * Stores the raw bounds for the model-free path and sets the field's range, converted when a
	 * converter exists, then rebuilds the tooltips. When a model is present, increment, decrement,
	 * clamping and tooltips keep using the model's bounds instead.
	 */
	public void setRange(Integer minValue, Integer maxValue) {
		minValueRange=minValue;
		maxValueRange=maxValue;
		if (unitConverter!=null) {
			numberField.setRange(unitConverter.unitToBDValue(minValue), unitConverter.unitToBDValue(maxValue));
		}else {
			numberField.setRange(new BigDecimal(minValue), new BigDecimal(maxValue));
		}
		addTooltips();
	}

	public Button getIncrementButton() {
		return incrementButton;
	}

	public Button getDecrementButton() {
		return decrementButton;
	}

	public NumberTextField getNumberField() {
		return numberField;
	}
	
	/**
	 * Step width currently used by increment and decrement.
	 */
	public BigDecimal getStep() {
		return stepWitdhProperty.get();
	}
	
	/**
	 * Builds one range text for both buttons and the field. Unit free, it shows the raw model
	 * bounds in parentheses; with a model and units, it shows the metrics-formatted range; with no
	 * model, it shows the setRange bounds. Example: unit free with bounds 1 and 20 gives (1 - 20).
	 */
	private void addTooltips() {
		String text;
		if (spinnerModel != null) {
			if (unitFree) {
				text = "(" + spinnerModel.getMinValue() + " - " + spinnerModel.getMaxValue() + ")";
			} else {
				text = TranslationUtilities.formatMetricsRange(spinnerModel.getMinValue(), spinnerModel.getMaxValue());
			}
		} else {
			text = "(" + minValueRange + " - " + maxValueRange + ")";
		}
		incrementButton.setTooltip(new Tooltip(text));
		decrementButton.setTooltip(new Tooltip(text));
		numberField.setTooltip(new Tooltip(text));
	}

	/**
	 * Puts the text before the range tooltip read back from the increment button; an empty range
	 * leaves just the text. A tooltip must already exist, so addTooltips must have run first.
	 * Because the base text is read from the current tooltip, a second call puts its text before
	 * the result of the first.
	 */
	public void setTooltip(String text) {
		String rangeText = incrementButton.getTooltip().getText();
		String tooltipText = (rangeText == null || rangeText.isEmpty()) ? text : text + " " + rangeText;

		incrementButton.setTooltip(new Tooltip(tooltipText));
		decrementButton.setTooltip(new Tooltip(tooltipText));
		numberField.setTooltip(new Tooltip(tooltipText));
	}
}
