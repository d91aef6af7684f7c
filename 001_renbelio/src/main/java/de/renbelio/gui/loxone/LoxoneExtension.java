/*
 * Groups the actuators of one extension with the mapping it was matched to. extensionType is taken
 * from the mapping's moduleSearch.result, or is "Unknown" when there is no mapping. The three
 * hasAny…Mappings methods scan aktors for an entry of the given kind whose mappedTo is set and
 * return on the first match.
 */
package de.renbelio.gui.loxone;

import java.util.ArrayList;
import java.util.List;

class LoxoneExtension
{
    public String extensionType;
    public String name;
    public String id;
    public LoxoneRenbeLioMapping mapping;
    /**
     * Starts empty and is filled by callers. Every entry needs a non-null aktorType, because the
     * scans dereference it.
     */
    public List<LoxoneAktor> aktors = new ArrayList<>();
    /**
     * The constructor does not set miniserver or mappedTo, so they keep these defaults until
     * callers assign them.
     */
    public boolean miniserver = false;
    public String mappedTo = null;

    public LoxoneExtension(LoxoneRenbeLioMapping mapping, String name, String id)
    {
        this.mapping = mapping;
        this.id = id;
        this.name = name;

        // A non-null mapping must have a non-null moduleSearch, or this line throws.
        if (mapping != null)
            this.extensionType = mapping.moduleSearch.result;
        else
            this.extensionType = "Unknown";

    }

    public boolean hasAnyOutputMappings()
    {
        // For example, unmapped outputs plus one mapped input give false here and true from
        // hasAnyInputMappings; an empty list gives false.
        for (LoxoneAktor aktor : aktors)
            if (aktor.aktorType.isOutput() && aktor.mappedTo != null)
                return true;
        
        return false;
    }

    
    public boolean hasAnyInputMappings()
    {
        for (LoxoneAktor aktor : aktors)
            if (aktor.aktorType.isInput() && aktor.mappedTo != null)
                return true;
        
        return false;
    }

    
    public boolean hasAnySensorMappings()
    {
        for (LoxoneAktor aktor : aktors)
            if (aktor.aktorType.isSensor() && aktor.mappedTo != null)
                return true;
        
        return false;
    }

    /**
     * The output leaves out id, miniserver and mappedTo.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("LoxoneExtension [extensionType=");
        builder.append(extensionType);
        builder.append(", name=");
        builder.append(name);
        builder.append(", mapping=");
        builder.append(mapping);
        builder.append(", aktors=");
        builder.append(aktors);
        builder.append("]");
        return builder.toString();
    }
}
