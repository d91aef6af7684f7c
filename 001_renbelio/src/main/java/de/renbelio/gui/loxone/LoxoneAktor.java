/*
 * Holds one actuator record: its name, id, type, and place and category, each as an id and a
 * label. The constructor turns a null or "Nicht zugeordnet" place or category value into an empty
 * string and then sets configured once from the two labels. mappedTo starts as null and is
 * assigned by other code, and toString lists the fields for logging.
 */
package de.renbelio.gui.loxone;

class LoxoneAktor
{
    public String name;
    /**
     * A non-null value marks the actuator as mapped, which is the test that LoxoneExtension's
     * hasAny…Mappings methods apply.
     */
    public String mappedTo = null;
    public String id;
    public EAktorType aktorType;
    public String placeId;
    public String categoryId;
    public String placeString;
    public String categoryString;
    /**
     * This is set only in the constructor, so later changes to the place or category fields do not
     * update it.
     */
    public boolean configured = false;

    /**
     * name must not be null, because the constructor calls equals on it; id and aktorType are
     * stored unchanged.
     */
    LoxoneAktor(String name, String id, EAktorType aktorType, String placeId, String placeString, String categoryId, String categoryString)
    {
        if (name.equals("Eingang 3"))
            System.nanoTime();
        
        this.name = name;
        this.id = id;
        this.aktorType = aktorType;

        // The parameters are converted before they are assigned, so none of the four fields holds
        // null. This order also matters for the check below, because isEmpty on a null label would
        // throw.
        placeId = convert(placeId);
        categoryId = convert(categoryId);
        placeString = convert(placeString);
        categoryString = convert(categoryString);

        this.placeId = placeId;
        this.categoryId = categoryId;
        this.placeString = placeString;
        this.categoryString = categoryString;
        
        // Only the labels decide this, not the ids. For example, placeString "Küche" with
        // categoryString "Nicht zugeordnet" gives true, while two null labels become "" and "" and
        // leave it false.
        if (placeString.isEmpty() == false || categoryString.isEmpty() == false)
            configured = true;
    }

    private String convert(String s)
    {
        if (s == null || s.equals("Nicht zugeordnet"))
            return "";
        return s;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("LoxoneAktor [name=");
        builder.append(name);
        builder.append(", mappedTo=");
        builder.append(mappedTo);
        builder.append(", id=");
        builder.append(id);
        builder.append(", aktorType=");
        builder.append(aktorType);
        builder.append(", placeId=");
        builder.append(placeId);
        builder.append(", placeString=");
        builder.append(placeString);
        builder.append(", categoryId=");
        builder.append(categoryId);
        builder.append(", categoryString=");
        builder.append(categoryString);
        builder.append("]");
        return builder.toString();
    }

}
