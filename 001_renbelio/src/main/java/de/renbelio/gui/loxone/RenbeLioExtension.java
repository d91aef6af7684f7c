/*
 * Describes one module with its templates type, its feature list and the actuators built for it.
 * The mapping checks scan those actuators, split by whether their type is an output.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.Templates;

import java.util.ArrayList;
import java.util.List;

class RenbeLioExtension {

    public String name; // lesbarer Name des RenbeLio-Moduls
    public String id; // Geräte-Id
    public Templates.ModuleType renbeLioModuleType;
    public List<Templates.FeatureEntry> renbeLioFeatures;
    public List<RenbeLioAktor> aktors = new ArrayList<>();
    /**
     * Starts as an empty string, whereas RenbeLioAktor.usedBy starts as null.
     */
    public String usedBy = "";

    public RenbeLioExtension(String name, String id, Templates.ModuleType renbeLioModuleType,
            List<Templates.FeatureEntry> renbeLioFeatures) {
        super();
        this.name = name;
        this.id = id;
        this.renbeLioModuleType = renbeLioModuleType;
        this.renbeLioFeatures = renbeLioFeatures;
    }

    /**
     * Returns true at the first output actuator with a non-null usedBy. An empty aktors list gives
     * false.
     */
    public boolean hasAnyOutputMapping() {
        for (RenbeLioAktor aktor : aktors) {
            if (aktor.aktorType.isOutput() && aktor.usedBy != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirror of hasAnyOutputMapping for non-output actuators.
     */
    public boolean hasAnyInputMapping() {
        for (RenbeLioAktor aktor : aktors) {
            if (!aktor.aktorType.isOutput() && aktor.usedBy != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RenbeLioExtension [name=");
        builder.append(name);
        builder.append(", renbeLioModuleType=");
        builder.append(renbeLioModuleType);
        builder.append(", renbeLioFeatures=");
        builder.append(renbeLioFeatures);
        builder.append(", aktors=");
        builder.append(aktors);
        builder.append("]");
        return builder.toString();
    }

}
