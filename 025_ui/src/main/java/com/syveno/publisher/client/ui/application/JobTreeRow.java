package com.syveno.publisher.client.ui.application;

import javafx.scene.control.TreeTableRow;

/**
 * Row of the job tree table; all behaviour is delegated to {@link TreeTableRow}.
 */
public class JobTreeRow extends TreeTableRow<DisplayedDocument>
{

    /**
     * Cancels an edit event if it was requested.
     */
    @Override
    public void cancelEdit()
    {
        super.cancelEdit();
    }

    /**
     * Commit the edited item.
     */
    @Override
    public void commitEdit(DisplayedDocument item)
    {
        super.commitEdit(item);
    }

    /**
     * Puts the row in edit mode.
     */
    @Override
    public void startEdit()
    {
        super.startEdit();
    }

    /** {@inheritDoc} */
    @Override
    public void updateIndex(int index)
    {
        super.updateIndex(index);
    }

    /**
     * Updates the displayed data according to the current Item state.
     */
    @Override
    protected void updateItem(DisplayedDocument item, boolean empty)
    {
        // Overrides of updateItem must call super so that the row's item and empty state are set
        // before any custom rendering.
        super.updateItem(item, empty);
    }

    /** {@inheritDoc} */
    @Override
    public void updateSelected(boolean selected)
    {
        super.updateSelected(selected);
    }

}
