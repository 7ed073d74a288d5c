package com.syveno.publisher.client.ui.application;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

/**
 * Adds mouse-wheel stepping on top of UnscrollableNumberSpinner.
 */
public class NumberSpinner extends UnscrollableNumberSpinner {

    /** Constructs a new spinner with the base class default values.
     */
    public NumberSpinner() {
        // This implicitly calls the baseclass constructor with no
        // parameters:
    }

    public NumberSpinner(final SpinnerModel model,
            final NumberSpinnerVisualDefinition visualDefinition) {
        super(model, visualDefinition);
    }
    public NumberSpinner(final SpinnerModel model, final boolean unitFree,
            final NumberSpinnerVisualDefinition visualDefinition) {
        super(model, unitFree, visualDefinition);
    }

    /**
     * Constructs a new spinner.
     *
     * @param value
     *            the initial value
     * @param stepWidth
     *            the step width
     * @param numberFormat
     *            the number format specifying the max number of fraction
     * @param visualDefinition the visual definition.
     */
    public NumberSpinner(final BigDecimal value, final BigDecimal stepWidth,
            final NumberFormat numberFormat,
            final NumberSpinnerVisualDefinition visualDefinition) {
        super(value, stepWidth, numberFormat, visualDefinition);
    }

    @Override
    protected void addTextFieldListeners() {
        // Keeps all base class text field listeners and adds the wheel handler after them.
        super.addTextFieldListeners();
        addScrollListener();
    }

    /**
     * Increments or decrements the value by one on mouse wheel scrolling.
     */
    private void addScrollListener() {
        numberField.addEventHandler(ScrollEvent.SCROLL,
            new EventHandler<ScrollEvent>() {
                 @Override
                 public void handle(final ScrollEvent event) {
                    // The step is always exactly one, whatever the wheel delta or the spinner's
                    // step width. For example, deltaY 40 gives +1, while -40 or 0 gives -1.
                    BigDecimal newValue = computeNewValue(event.getDeltaY(),
                            numberField.getNumber());
                    setValidValueToNumberField(newValue);
                 }
            }
        );
    }

    private BigDecimal computeNewValue(final double scrollWheelState,
            final BigDecimal oldValue) {
        // there is no bounds
        return scrollWheelState > 0.0
                ? oldValue.add(BigDecimal.ONE)
                : oldValue.subtract(BigDecimal.ONE);
    }

    private void setValidValueToNumberField(final BigDecimal newValue) {
        numberField.setNumber(newValue);
        // Range checking is left to checkAndFixInvalidValues, which runs right after the unbounded
        // value is set.
        checkAndFixInvalidValues();
    }
}
