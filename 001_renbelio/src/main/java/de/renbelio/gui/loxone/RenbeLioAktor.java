/*
 * Holds one actuator of a module: its readable name, id, type and whatever uses it.
 */
package de.renbelio.gui.loxone;

class RenbeLioAktor {

    public String name; // lesbarer Name des Renbelio Aktors
    public String id; // Aktor-Id
    public EAktorType aktorType;
    /**
     * Null means unmapped. RenbeLioExtension treats an actuator as mapped only when this is
     * non-null.
     */
    public String usedBy = null;

    public RenbeLioAktor(String name, String id, EAktorType aktorType) {
        this.name = name;
        this.id = id;
        this.aktorType = aktorType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LoxoneAktor [name=");
        builder.append(name);
        builder.append(", usedBy=");
        builder.append(usedBy);
        builder.append(", id=");
        builder.append(id);
        builder.append(", aktorType=");
        builder.append(aktorType);
        builder.append("]");
        return builder.toString();
    }

}
