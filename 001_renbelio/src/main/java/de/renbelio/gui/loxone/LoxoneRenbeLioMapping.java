/*
 * Pairs one entry that identifies a module with a list of entries for its actuators.
 * LoxoneExtension uses moduleSearch.result as its extension type.
 */
package de.renbelio.gui.loxone;

import java.util.List;

class LoxoneRenbeLioMapping
{
    LoxoneRenbeLioMappingEntry moduleSearch;
    List<LoxoneRenbeLioMappingEntry> aktorSearch;

    /**
     * Both references are stored as given. The list is shared with the caller, not copied, and the
     * constructor accepts nulls.
     */
    LoxoneRenbeLioMapping(LoxoneRenbeLioMappingEntry moduleSearch, List<LoxoneRenbeLioMappingEntry> aktorSearch)
    {
        this.moduleSearch = moduleSearch;
        this.aktorSearch = aktorSearch;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("LoxoneRenbeLioMapping [moduleSearch=");
        builder.append(moduleSearch);
        builder.append(", aktorSearch=");
        builder.append(aktorSearch);
        builder.append("]");
        return builder.toString();
    }
}
