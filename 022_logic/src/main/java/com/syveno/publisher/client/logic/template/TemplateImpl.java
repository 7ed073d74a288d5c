package com.syveno.publisher.client.logic.template;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.UUID;

/**
 * A named template wrapping a PrintProfile. It reports name, default-state and profile changes to
 * property change listeners.
 */
public class TemplateImpl implements Template
{
    /**
     * This is the name of the template.
     */
    private String name;

    /**
     * This is the default State of the template.
     */
    private boolean isDefault;

    /**
     * This is the PrintProfile of the template.
     */
    private PrintProfile printProfile;

    /**
     * Unique template ID
     */

    private UUID uid;

    /**
     * Events report TemplateImpl.class as their source, not this instance.
     */
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(TemplateImpl.class);

    /* package */TemplateImpl(String name, boolean isDefault, PrintProfile printProfile)
    {
        this.name = name;
        this.isDefault = isDefault;
        this.printProfile = printProfile;
        // A fresh random UUID per instance; setUID overwrites it.
        uid = UUID.randomUUID();
    }


    /**
     * Get the name of the template.
     *
     * @return string with the name of the template.
     */
    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return getName();
    }

    /**
     * Get the current PrintProfile of the template.
     *
     * @return PrintProfile of the template
     */
    @Override
    public PrintProfile getPrintProfile()
    {
        return printProfile;
    }

    /**
     * Get the default State of the template.
     *
     * @return defaultState
     */
    @Override
    public boolean isDefault()
    {
        return isDefault;
    }

    /**
     * Determine if the printProfile of this is erroneous.
     *
     * @return true if the printProfile is erroneous
     */
    @Override
    public boolean isErroneous()
    {
        // Requires a non-null profile.
        return printProfile.isErroneous();
    }

    /**
     * Set the name of the template.
     *
     * @param name of the template
     */
    @Override
    public void setName(String name)
    {
        assert printProfile != null;

        String oldName = this.name;
        this.name = name;
        changeSupport.firePropertyChange("name", oldName, name);
    }

    /**
     * Set the default State of the template.
     *
     * @param isDefault of the template
     */
    public void setDefault(boolean isDefault)
    {
        // PropertyChangeSupport fires nothing when the old and new values are equal.
        changeSupport.firePropertyChange("defaultState", this.isDefault, isDefault);
        this.isDefault = isDefault;
    }

    /**
     * Set the PrintProfile of the template, replacing the existing one.
     *
     * @param printProfile of the template
     */
    public void setPrintProfile(PrintProfile printProfile)
    {
        assert printProfile != null;

        PrintProfile oldPrintProfile = this.printProfile;
        this.printProfile = printProfile;
        changeSupport.firePropertyChange("templatePrintProfileChanged", oldPrintProfile, printProfile);
    }

    public void setPrintProfileAndPreserveInvalidMedia(PrintProfile printProfile)
    {
        assert printProfile != null;

        PrintProfile oldPrintProfile = this.printProfile;
        // The stored profile is the combined result of the old and new profiles, not the argument
        // itself.
        PrintProfile newPrintProfile = PrintProfile.getModifiedPrintProfile(oldPrintProfile, printProfile);

        this.printProfile = newPrintProfile;
        changeSupport.firePropertyChange("templatePrintProfileChanged", oldPrintProfile, newPrintProfile);

    }


    /**
     * This method will be called if a class wants to listen to the changes of
     * the templates.
     *
     * @param listener the listener which will be added
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * This method will be called if a class don't want to listen to the
     * changes of the templates anymore.
     *
     * @param listener the listener which will be removed
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        changeSupport.removePropertyChangeListener(listener);
    }


    /**
     * Do a deep clone of the object.
     *
     * @return TemplateImpl object
     */
    @Override
    public TemplateImpl clone()
    {
        // The copy gets a new UUID, and its profile is only as deep as PrintProfile.clone makes
        // it.
        return new TemplateImpl(name, isDefault(), getPrintProfile().clone());
    }


    public ICommonSettingsModel.SettingsType getSettingsType()
    {
        return ICommonSettingsModel.SettingsType.TEMPLATE;
    }


    /**
     * Remove all registered property change listeners.
     */
    @Override
    public void removeAllListeners()
    {
        // getPropertyChangeListeners returns an array, so removing while iterating is allowed.
        for (PropertyChangeListener listener : changeSupport.getPropertyChangeListeners())
        {
            changeSupport.removePropertyChangeListener(listener);
        }
    }

    /**
     * @return ID Code of template
     */
    @Override
    public UUID getUID()
    {
        return uid;
    }

    /**
     * @param uid ID of template
     */
    public void setUID(UUID uid)
    {
        this.uid = uid;
    }

    /**
     * it Sets "*" after name to identify that it is not the default one, like
     * in "TempTemp*"
     */
    public void setStarredName()
    {
        // Fires no property change, unlike setName. Each call adds another star: "a" becomes "a*",
        // then "a**".
        this.name = getStarredName();
    }

    /**
     * Returns the name with "*" appended, like in "TempTemp*"
     */
    public String getStarredName()
    {
        return name + "*";
    }
}
