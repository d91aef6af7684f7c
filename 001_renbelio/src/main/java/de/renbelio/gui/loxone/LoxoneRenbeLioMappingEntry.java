/*
 * Holds one search rule: a map of key/value criteria and the result string it yields. For a module
 * entry, LoxoneExtension uses result as the extension type name.
 */
package de.renbelio.gui.loxone;

import java.util.HashMap;
import java.util.Map;

class LoxoneRenbeLioMappingEntry
{
    public Map<String, String> search = new HashMap<>();
    public String result;

    /**
     * The argument replaces the initial empty HashMap. search therefore shares the caller's map
     * and becomes null if null is passed.
     */
    LoxoneRenbeLioMappingEntry(Map<String, String> search, String result)
    {
        this.search = search;
        this.result = result;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("LoxoneRenbeLioMappingEntry [search=");
        builder.append(search);
        builder.append(", result=");
        builder.append(result);
        builder.append("]");
        return builder.toString();
    }
}
