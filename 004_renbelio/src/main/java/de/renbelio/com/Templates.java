/*
 * Loads bus-module metadata once from a template directory and answers lookups against it. The
 * private constructor reads three kinds of files in order: a module-type list (firmware id, hex
 * type code, display name), one feature list per .tpl file keyed by firmware id and type code, and
 * an optional class-name mapping. getInstance creates that single instance on first use. Lookups
 * then scan these maps with ModuleType.suits and FeatureEntry.suits, so a firmware id and type
 * code lead first to a module's name or feature list and then to one feature by class and instance
 * number. templateRootDir must be set before the first getInstance call, since it is read only
 * during construction.
 */
package de.renbelio.com;

import de.renbelio.proxy.controller.data.Configuration;
import de.renbelio.proxy.controller.data.ModuleId;
import de.renbelio.proxy.controller.params.EFirmwareId;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Templates provides the names of the features of bus modules, read from template files.
 *
 */
public class Templates
{
    /** Directory containing the template files. */
    public static String templateRootDir = "templates/";
    /** Whether non-existing features are filtered. */
    public static boolean filterNonExisting = false;

    private final Logger logger = RenbeLioUtils.getLogger(getClass());

    /**
     * Created by getInstance on its first call; null until then.
     */
    private static Templates instance = null;

    /**
     * Type key to display name from deviceTypes.def. Insertion order is kept, so getModuleName and
     * getModuleTypeByName return the first matching line of the file.
     */
    private final Map<ModuleType, String> moduleTypes;
    /**
     * Type key to the parsed lines of its .tpl file. This is a HashMap, so when several keys suit
     * one lookup, which one getFeatures picks does not follow file order.
     */
    private final Map<ModuleType, List<FeatureEntry>> featureNames;

    /** Mapping einzelner Klassennamen auf andere. */
    private static Map<String, String> classMappings = new HashMap<String, String>();

    private Templates()
    {
        moduleTypes = new LinkedHashMap<ModuleType, String>();
        featureNames = new HashMap<ModuleType, List<FeatureEntry>>();

        // Any exception from here on is caught below and only logged. A bad line therefore stops
        // loading at that point and leaves the maps with whatever was read before it, and in that
        // case no class mappings are read.
        try
        {
            // read available module types from deviceTypes.def
            List<String> deviceTypes = RenbeLioUtils.loadFile(templateRootDir + "deviceTypes.def");
            
            for (String line : deviceTypes)
            {
                // Each line needs three comma-separated fields; a line with fewer, such as an
                // empty one, throws NoSuchElementException and ends loading.
                StringTokenizer st = new StringTokenizer(line, ",");

                EFirmwareId fid = EFirmwareId.valueOf(st.nextToken());
                // The type code is hex with an optional 0x prefix: "0x1A" becomes "1A" and parses
                // to 26.
                int fcke = Integer.parseInt(st.nextToken().replace("0x", ""), 16);
                String name = st.nextToken();

                ModuleType moduleType = new ModuleType(fid, fcke);
                // A repeated firmware id and type code replaces the earlier name but keeps its
                // original position in the map.
                moduleTypes.put(moduleType, name);
            }

            // read templates
            // filename like NN_XX_ZZZZZZZZZZZZZZZZ.tpl where NN=firmware id, XX=fcke, ZZ..=name

            File confdir = new File(templateRootDir);
            if (!confdir.exists())
            {
                // fall back to the path of the library project
                confdir = new File("../JavaLib/" + Templates.templateRootDir);
            }

            String[] fileArray = confdir.list();
            // If list returned null, which it does when the directory does not exist or cannot be
            // read, Arrays.asList throws NullPointerException and the catch below logs it.
            List<String> fileNames = Arrays.asList(fileArray);

            for (String file : fileNames)
            {
                if (!file.endsWith(".tpl"))
                    continue;

                // The file name is split on underscores. For "ESP32_1A_Name.tpl" the first token
                // must name an EFirmwareId constant and the second is hex without a prefix, so 1A
                // gives 26; the rest of the name is not used here.
                StringTokenizer st = new StringTokenizer(file, "_");

                EFirmwareId fid = EFirmwareId.valueOf(st.nextToken());
                if (fid == EFirmwareId.ESP32)
                {
                    System.nanoTime();
                }
                
                int fcke = Integer.parseInt(st.nextToken(), 16);

                List<FeatureEntry> filledList = new ArrayList<>();
                // The list is registered before it is filled, so if a later line fails to parse,
                // the key stays mapped to the entries read so far.
                featureNames.put(new ModuleType(fid, fcke), filledList);
                    List<String> featureArray = RenbeLioUtils.loadFile(templateRootDir + file);
                    logger.finer(file + " = " + featureArray);

                    for (String feature : featureArray)
                    {
                        // ignore empty lines
                        if (feature.trim().isEmpty())
                        {
                            continue;
                        }

                        // Every non-blank line must parse as a FeatureEntry; a parse error
                        // propagates to the catch below.
                        FeatureEntry entry = new FeatureEntry(feature);
                        filledList.add(entry);
                    }
                

            }

            // classMapping.def einlesen, wenn vorhanden
            List<String> mappings = RenbeLioUtils.loadFile(templateRootDir + "classMapping.def");
            if (mappings != null)
            {
                for (String line : mappings)
                {
                    // Each mapping line is from,to. A later line with the same from replaces the
                    // earlier target, and because classMappings is static the entries outlive any
                    // one instance.
                    StringTokenizer st = new StringTokenizer(line, ",");

                    String from = st.nextToken();
                    String to = st.nextToken();

                    classMappings.put(from, to);
                }
            }

        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, "could not initialize templates", e);
        }
    }

    public static Templates getInstance()
    {
        // Constructed only on the first call; later calls return the same object, so changing
        // templateRootDir afterwards has no effect.
        if (instance == null)
        {
            instance = new Templates();
        }

        return instance;
    }

    public List<FeatureEntry> getFeatures(EFirmwareId fid, int fcke)
    {
        // just iterate over my modules and find the right match
        for (Entry<ModuleType, List<FeatureEntry>> entry : featureNames.entrySet())
        {
            // Returns a copy of the first suiting list, so callers may modify it without touching
            // the cached entries; null means no template suits.
            if (entry.getKey().suits(fid, fcke))
            {
                return new ArrayList<>(entry.getValue());
            }
        }

        return null;
    }

    /**
     * returns the template file name for a given device.
     */
    public String getFilenameForDevice(ModuleId moduleId, Configuration configuration) throws BusException
    {
        try
        {
            // Joins the firmware's template id, the type code formatted by to2DigitsHex and the
            // module name with underscores, then appends .tpl.
            return moduleId.getFirmwareId().getTemplateId() + "_"
                    + RenbeLioUtils.to2DigitsHex(configuration.getFCKE())
                    + "_" +
                    getModuleName(moduleId.getFirmwareId(), configuration.getFCKE()) + ".tpl";
        }
        catch (Exception e)
        {
            // A BusException passes through unchanged; any other exception is wrapped in a new
            // BusException with an empty message.
            if (e instanceof BusException)
            {
                throw (BusException) e;
            }
            throw new BusException("", e, logger);
        }
    }

    /**
     * returns all module types with their names.
     */
    public Map<ModuleType, String> getAllModuleTypes()
    {
        // Returns a copy in file order, so callers cannot alter the cached map.
        return new LinkedHashMap<ModuleType, String>(moduleTypes);
    }

    /**
     * returns the template name of a device.
     *
     * @param fcke the module type. contains both the FCKEid and a subtype.
     */
    public String getModuleName(EFirmwareId fid, int fcke)
    {
        // just iterate over module types and find the right match
        for (Entry<ModuleType, String> entry : moduleTypes.entrySet())
        {
            // The first entry in file order whose type suits wins; null when none does.
            if (entry.getKey().suits(fid, fcke))
            {
                return entry.getValue();
            }
        }

        return null;
    }

    public ModuleType getModuleTypeByName(String name)
    {
        // These two names are looked up as the names given after them, so the type returned is the
        // one listed under that other name.
        if (name.equals("8-fach Rollos"))
        {
            name = "16-fach Relais";
        }
        if (name.equals("2-fach Rollos"))
        {
            name = "4-fach Relais";
        }       

        for (Iterator<Entry<ModuleType, String>> iterator = moduleTypes.entrySet().iterator(); iterator.hasNext();)
        {
            Entry<ModuleType, String> entry = iterator.next();
            // The display name must match exactly and case-sensitively; the first match in file
            // order is returned, or null if there is none.
            if (entry.getValue().equals(name))
                return entry.getKey();
        }

        return null;
    }

    public String getModuleName(IBusDevice module) throws BusException
    {
        // Devices that are not a BusDevice get the literal string "NULL" rather than null.
        if (!(module instanceof BusDevice))
            return "NULL";

        return getModuleName(((BusDevice) module).getModuleIdFromCacheOrCall().getFirmwareId(),
                module.getConfigurationFromCacheOrCall().getFCKE());
    }

    public String getFeatureNameFromTemplate(BusDevice busDevice, int classId, int instanceId) throws BusException
    {
        return getFeatureNameFromTemplate(busDevice.getModuleIdFromCacheOrCall().getFirmwareId(), busDevice.getFcke(), classId, instanceId);
    }

    /**
     * Returns the name of the first feature whose class and instance numbers both equal the given
     * ones, taken from the list for this firmware id and type code. It returns null for an unknown
     * type code (-1), for a missing template or when nothing matches.
     */
    public String getFeatureNameFromTemplate(EFirmwareId fid, int fcke, int classId, int instanceId)
    {
        // skip if no fcke is known (-1)
        if (fcke != -1)
        {
            List<FeatureEntry> features = getFeatures(fid, fcke);
            if (features != null)
            {
                for (FeatureEntry e : features)
                {
                    if (e.suits(classId, instanceId))
                    {
                        return e.name;
                    }
                }
            }
        }

        return null;

    }

    /**
     * Same search as getFeatureNameFromTemplate but returns the whole entry; the firmware id is
     * fetched only when the type code is known.
     */
    public FeatureEntry getFeatureEntry(BusDevice busDevice, int classId, int instanceId) throws BusException
    {
        // skip if no fcke is known (-1)
        int fcke = busDevice.getFcke();
        if (fcke != -1)
        {
            List<FeatureEntry> features = getFeatures(
                    busDevice.getModuleIdFromCacheOrCall().getFirmwareId(), fcke);
            if (features != null)
            {
                for (FeatureEntry e : features)
                {
                    if (e.getClassId() == classId && e.getInstanceId() == instanceId)
                    {
                        return e;
                    }
                }
            }
        }

        return null;

    }

    public String getMappedClassName(String clazz)
    {
        // Names without a mapping are returned unchanged.
        if (classMappings.containsKey(clazz))
        {
            return classMappings.get(clazz);
        }

        return clazz;
    }

    /**
     * One parsed .tpl line: class number, instance number, feature name and an optional fourth
     * field.
     */
    public class FeatureEntry
    {
        public final int classId;
        public final int instanceId;
        public final String name;
        public final String loxoneAktorType;

        public FeatureEntry(String fe)
        {
            try
            {
                // e.g. 27,2,RELAIS_8,16
                StringTokenizer st = new StringTokenizer(fe, ",");

                // For "27,2,RELAIS_8,16" this sets classId 27, instanceId 2, name RELAIS_8 and the
                // fourth field 16; with only three fields the fourth becomes an empty string.
                // Fewer than three fields or a non-number in the first two throws.
                classId = Integer.parseInt(st.nextToken());
                instanceId = Integer.parseInt(st.nextToken());
                name = st.nextToken();
                if (st.hasMoreElements())
                {
                    loxoneAktorType = st.nextToken();
                }
                else
                {
                    loxoneAktorType = "";
                }
            }
            catch (RuntimeException e)
            {
                throw e;
            }
        }

        /**
         * True only when both the class and the instance number match.
         */
        boolean suits(int cid, int iid)
        {
            if ((cid == classId) && (iid == instanceId))
            {
                return true;
            }

            return false;
        }

        public int getClassId()
        {
            return classId;
        }

        public int getInstanceId()
        {
            return instanceId;
        }

        @Override
        public String toString()
        {
            final StringBuilder builder = new StringBuilder();
            builder.append("FeatureEntry [classId=");
            builder.append(classId);
            builder.append(", instanceId=");
            builder.append(instanceId);
            builder.append(", name=");
            builder.append(name);
            builder.append(", loxoneAktorType=");
            builder.append(loxoneAktorType);
            builder.append("]");
            return builder.toString();
        }

    }

    /**
     * Key made of a firmware id and a type code.
     */
    public class ModuleType
    {
        private final EFirmwareId firmwareId;
        private final int fcke;

        ModuleType(EFirmwareId fid, int fcke)
        {
            this.firmwareId = fid;
            this.fcke = fcke;
        }

        /**
         * Type codes must be equal. Firmware ids then match when they are identical or when both
         * constant names start with HB, so two different HB ids with code 26 suit each other.
         */
        public boolean suits(EFirmwareId fid, int fckeid)
        {
            if (fckeid != fcke)
            {
                return false;
            }

            if (fid == firmwareId)
            {
                return true;
            }
            
            // all HB firmware ids are treated as matching each other
            if (fid.name().startsWith("HB") && firmwareId.name().startsWith("HB"))
            {
                return true;
            }

            return false;
        }

        public EFirmwareId getFirmwareId()
        {
            return firmwareId;
        }

        public int getFcke()
        {
            return fcke;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // The enclosing Templates instance is part of both hash and equality, consistent with
            // equals; keys created by different Templates objects never compare equal.
            result = prime * result + getOuterType().hashCode();
            return prime * result + Objects.hash(fcke, firmwareId);
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            ModuleType other = (ModuleType) obj;
            if (!getOuterType().equals(other.getOuterType()))
                return false;
            return fcke == other.fcke && firmwareId == other.firmwareId;
        }

        @Override
        public String toString()
        {
            final StringBuilder builder = new StringBuilder();
            builder.append("ModuleType [firmwareId=");
            builder.append(firmwareId);
            builder.append(", fcke=");
            builder.append(fcke);
            builder.append("]");
            return builder.toString();
        }

        private Templates getOuterType()
        {
            return Templates.this;
        }

    }

}
