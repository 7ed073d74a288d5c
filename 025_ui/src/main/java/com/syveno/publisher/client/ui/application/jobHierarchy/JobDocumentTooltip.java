package com.syveno.publisher.client.ui.application.jobHierarchy;

import com.syveno.publisher.client.ui.application.DisplayedDocument;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.scene.text.Text;

/**
 * Handles the tables tooltips.
 */
public class JobDocumentTooltip
{
    /**
     * One shared tooltip is reused for every call; only its text and whether it is attached to the
     * cell change.
     */
    private final Tooltip tooltip = new Tooltip();
    private boolean        isShown = false;

    /**
     *  Install a tooltip on an item in table
     */
    private void installTooltip( TableCell<DisplayedDocument, String> tableCell, double availableWidth )
    {
        String text = tableCell.getText();

        // The text is measured in a separate Text node to get its natural width. For example, text
        // 180 wide in a 150 wide column gets the tooltip, and at a width of 200 the tooltip is
        // removed again.
        Text testText = new Text( text );

        if ( testText != null )
        {
            testText.applyCss();

            double textWidth = testText.getLayoutBounds().getWidth();

            if ( textWidth > availableWidth )
            {
                // isShown records whether the tooltip is attached, so update() only rewrites the
                // text of a tooltip the cell actually shows.
                isShown = true;

                tooltip.setText( text );
                tableCell.setTooltip( tooltip );
            }
            else
            {
                isShown = false;
                tableCell.setTooltip( null );
            }
        }
    }

    /**
     * Install a tooltip on the cell when the width has changed.
     *
     * Do it only if the text size is too long compared to the column width.
     *
     * If the name is to long use a Tooltip.
     */
    public void installTooltipIfNeeded( final TableCell<DisplayedDocument, String> tableCell,
                                        TableColumn<DisplayedDocument, String> tableColumn )
    {
        double columnWidth = tableColumn.getWidth();
        installTooltip( tableCell, columnWidth );

        // If the name is to long use a Tooltip.
        tableColumn.widthProperty().addListener( new ChangeListener<Number>()
        {
            @Override
            public void changed( ObservableValue<? extends Number> observable, Number oldValue, Number newValue )
            {
                // Measures the cell's current text against the new column width, not the text seen
                // when the listener was added.
                installTooltip( tableCell, newValue.doubleValue() );
            }
        } );
    }

    /**
     * Updates the tooltip text if the tooltip is shown.
     *
     * @param text the new tooltip text
     */
    public void update( String text )
    {
        if ( isShown )
        {
            tooltip.setText( text );
        }
    }
}
