/*
 * Loads module type definitions and per-module feature templates from the template directory once,
 * through a lazily created singleton, and answers lookups from them. The constructor fills three
 * tables: module type names from deviceTypes.def, feature lists from each .tpl file, and class
 * name mappings from classMapping.def. Lookups by firmware id and fcke go through
 * ModuleType.suits, which also lets two ids whose names both start with HB match, so callers scan
 * the entries instead of using map keys. FeatureEntry and ModuleType are inner classes, so each
 * belongs to a Templates instance.
 */
package de.renbelio.com;

import de.renbelio.proxy.controller.data.Configuration;
import de.renbelio.proxy.controller.data.ModuleId;
import de.renbelio.proxy.controller.params.EFirmwareId;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class loads all filenames found in the template folder and generates the assigned objectIds to the names
 *
 */
public class Templates {
	/**
	 * Read only by the constructor, so it has to be set before the first getInstance call; it is
	 * put in front of every loaded file name.
	 */
	public static String templateRootDir = "templates/";
	private final Logger logger = RenbeLioUtils.getLogger(this.getClass());
	public static boolean filterNonExisting = false;

	private static Templates instance = null;

	/**
	 * Keeps the line order of deviceTypes.def, so when several entries suit the same firmware id
	 * and fcke, the lookups return the first one in the file.
	 */
	private final Map<ModuleType, String> moduleTypes = new LinkedHashMap<>();

	/**
	 * Keyed by the ids parsed from .tpl file names; HashMap iteration order is unspecified, so
	 * getFeatures may pick any one of several keys that suit the query.
	 */
	private final Map<ModuleType, List<FeatureEntry>> featureNames = new HashMap<>();
	
	/**
	 * Static, so it is shared by every Templates object and written again by each constructor run.
	 */
	private static Map<String, String> classMappings = new HashMap<String, String>();

	/**
	 * Any exception here is logged and ends loading, keeping whatever was read so far; for
	 * example, a bad line in deviceTypes.def means no .tpl files and no class mappings get loaded.
	 */
	private Templates() {
		try {
			for (String line : RenbeLioUtils.loadFile(templateRootDir + "deviceTypes.def")) {
				StringTokenizer stringTokenizer = new StringTokenizer(line, ",");
				EFirmwareId firmwareId = EFirmwareId.valueOf(stringTokenizer.nextToken());
				// Each line is firmwareId,hexFcke,name; an optional 0x prefix is stripped, so 0x1A
				// and 1A both give 26.
				int fcke = Integer.parseInt(stringTokenizer.nextToken().replace("0x", ""), 16);
				String moduleTypeName = stringTokenizer.nextToken();
				moduleTypes.put(new ModuleType(firmwareId, fcke), moduleTypeName);
			}

			File templNames = new File(templateRootDir);
			// Falls back to a sibling JavaLib directory when the template directory is not found
			// relative to the working directory.
			if( !templNames.exists()){
				templNames = new File("../JavaLib/"+templateRootDir);
			}
			for (String templateName : templNames.list()) {
				if (!templateName.endsWith(".tpl")) {
					continue;
				}
				// A template file name is firmwareId_hexFcke_...: the first token must be an
				// EFirmwareId constant name and the second is hex, so a second token of 1A files
				// the template under fcke 26.
				StringTokenizer stringTokenizer = new StringTokenizer(templateName, "_");
				EFirmwareId firmwareId = EFirmwareId.valueOf(stringTokenizer.nextToken());
				int fcke = Integer.parseInt(stringTokenizer.nextToken(), 16);
				List<FeatureEntry> featuresOfModule = new ArrayList<>();
				// The list is registered before its lines are read, so a later parse failure
				// leaves a partly filled entry in the map.
				featureNames.put(new ModuleType(firmwareId, fcke), featuresOfModule);
				List<String> file = RenbeLioUtils.loadFile(templateRootDir + templateName);
				
				logger.finer(templateName+" = "+file);
				for (String line : file) {
					// Blank lines are skipped; every other line must be classId,instanceId,name
					// with an optional fourth field.
					if (line.trim().isEmpty()) {
						continue;
					}
					featuresOfModule.add(new FeatureEntry(line));
				}
			}
			
			List<String> mappedClassefile = RenbeLioUtils.loadFile(templateRootDir+"classMapping.def");
			if( mappedClassefile != null ) {
				// Each line maps its first field to its second; a repeated first field keeps the
				// last mapping.
				for (String line : mappedClassefile) {
					StringTokenizer stringTokenizer = new StringTokenizer(line, ",");
					String className = stringTokenizer.nextToken();
					String classNameMapped = stringTokenizer.nextToken();
					classMappings.put(className, classNameMapped);
				}
			}

		} catch (Exception e) {
			logger.log(Level.SEVERE, "could not initialize templates", e);
		}
	}

	/**
	 * Lazily creates the single instance with no locking; the constructor never throws, so a
	 * failed load still yields an instance with partial tables.
	 */
	public static Templates getInstance() {
		if (instance == null) {
			instance = new Templates();
		}
		return instance;
	}

	/**
	 * Returns a copy of the first suiting feature list, so callers may change it without touching
	 * the loaded data; returns null when no template suits.
	 */
	public List<FeatureEntry> getFeatures(EFirmwareId firmwareId, int fcke) {
		for (Map.Entry<ModuleType, List<FeatureEntry>> entry : featureNames.entrySet()) {
			if (entry.getKey().suits(firmwareId, fcke)) {
				List<FeatureEntry> t = new ArrayList<>(entry.getValue());
				return t;
			}
		}
		return null;
	}

	/**
	 * Joins the firmware's template id, the fcke as formatted by to2DigitsHex and the module name
	 * with underscores and adds .tpl. A BusException from these lookups passes through unchanged;
	 * any other exception is wrapped in a new BusException.
	 */
	public String getFilenameForDevice(ModuleId moduleId, Configuration config)
			throws BusException {
		try {
			return moduleId.getFirmwareId().getTemplateId() + "_" + RenbeLioUtils.to2DigitsHex(config.getFCKE()) + "_"
					+ getModuleName(moduleId.getFirmwareId(), config.getFCKE()) + ".tpl";
		} catch (Exception e) {
			 if( e instanceof BusException ) {
					throw (BusException)e;
			}
			throw new BusException("", e, logger);
		}
	}

	public Map<ModuleType, String> getAllModuleTypes() {
		return new LinkedHashMap<>(moduleTypes);
	}

	/**
	 * Returns the name of the first module type in file order that suits the ids, or null.
	 */
	public String getModuleName(EFirmwareId firmwareId, int fcke) {
		for (Map.Entry<ModuleType, String> entry : moduleTypes.entrySet()) {
			if (entry.getKey().suits(firmwareId, fcke)) {
				return entry.getValue();
			}
		}
		return null;
	}

	public ModuleType getModuleTypeByName(String moduleName) {
		// A module named 8-fach Rollos is looked up under the 16-fach Relais entry, so both names
		// return the same ModuleType.
		if (moduleName.equals("8-fach Rollos")) {
			moduleName = "16-fach Relais";
		}
		for (Map.Entry<ModuleType, String> entry : moduleTypes.entrySet()) {
			if (entry.getValue().equals(moduleName)) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Only a BusDevice carries the ids needed for the lookup; any other device yields the string
	 * NULL rather than null.
	 */
	public String getModuleName(IBusDevice device) {
		if (!(device instanceof BusDevice)) {
			return "NULL";
		}
		return getModuleName(((BusDevice) device).getModuleIdFromCacheOrCall().getFirmwareId(),
				((BusDevice) device).getConfigurationFromCacheOrCall().getFCKE());
	}

	public String getFeatureNameFromTemplate(BusDevice dev, int classId, int instanceId) {			
		return getFeatureNameFromTemplate(dev.getModuleIdFromCacheOrCall().getFirmwareId(), dev.getFcke(), classId, instanceId);
	}

	/**
	 * An fcke of -1 skips the lookup and returns null; otherwise the first entry with the same
	 * class and instance id wins.
	 */
	public String getFeatureNameFromTemplate(EFirmwareId firmwareId, int fcke, int classId, int instanceId) {
		if( fcke != -1 ) {
			List<FeatureEntry> l = getFeatures(firmwareId, fcke );
			if( l != null ) {
				for (FeatureEntry e : l) {
					if (e.suits(classId, instanceId)) {
						return e.name;
					}
				}
			}
		}
		return null;
	}

	/**
	 * One parsed template line: a feature identified by class and instance id, its name, and an
	 * optional actor type that defaults to an empty string.
	 */
	public class FeatureEntry {
		public final int classId;
		public final int instanceId;
		public final String name;
		public final String loxoneAktorType;

		public FeatureEntry(String line) {
			try {
				StringTokenizer st = new StringTokenizer(line, ",");
				this.classId = Integer.parseInt(st.nextToken());
				this.instanceId = Integer.parseInt(st.nextToken());
				this.name =  st.nextToken();
				if( st.hasMoreElements() )
					this.loxoneAktorType = st.nextToken();
				else
					this.loxoneAktorType ="";
			} catch (RuntimeException e) {
				 throw e;
			}	
				
		}

		boolean suits(int checkClassId, int checkInstanceId) {
			return checkClassId == classId && checkInstanceId == instanceId;
		}
		
		public int getClassId() {
			return classId;
		}
		
		public int getInstanceId() {
			return instanceId;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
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
	 * Uses the same matching as getFeatureNameFromTemplate but returns the whole entry, taking the
	 * fcke from the device and the firmware id from its cached or fetched module id.
	 */
	public FeatureEntry getFeatureEntry(BusDevice dev, int classId, int instanceId) {
		int tmpFcke = dev.getFcke();
		if( tmpFcke != -1 ) {
			List<FeatureEntry> featureEntries = getFeatures(dev.getModuleIdFromCacheOrCall().getFirmwareId(),tmpFcke);
			if( featureEntries != null ) {
				for (FeatureEntry featureEntry : featureEntries) {
					if( featureEntry.classId == classId && featureEntry.instanceId==instanceId) {
						return featureEntry;
					}
				}
			}
		}
		return null;
	}

	public class ModuleType {
		private final EFirmwareId firmwareId;
		private final int fcke;

		ModuleType(EFirmwareId firmwareId, int fcke) {
			this.firmwareId = firmwareId;
			this.fcke = fcke;
		}

		/**
		 * The fcke must match exactly; the firmware ids match when they are equal or when both
		 * constant names start with HB, so suits is looser than equals.
		 */
		public boolean suits(EFirmwareId firmwareId, int fcke) {
			if (fcke != this.fcke) {
				return false;
			}
			if (firmwareId == this.firmwareId) {
				return true;
			} else if (firmwareId.name().startsWith("HB") && this.firmwareId.name().startsWith("HB")) {
				return true;
			}
			return false;
		}

		public EFirmwareId getFirmwareId() {
			return firmwareId;
		}

		public int getFcke() {
			return fcke;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Includes the enclosing Templates instance, which agrees with equals: it treats types
			// from different Templates objects as unequal.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + Objects.hash(fcke, firmwareId);
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			ModuleType other = (ModuleType) obj;
			if (!getOuterType().equals(other.getOuterType())) {
				return false;
			}
			return fcke == other.fcke && firmwareId == other.firmwareId;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("ModuleType [firmwareId=");
			builder.append(firmwareId);
			builder.append(", fcke=");
			builder.append(fcke);
			builder.append("]");
			return builder.toString();
		}

		private Templates getOuterType() {
			return Templates.this;
		}

	}

	/**
	 * Returns the name mapped in classMapping.def, or the given name unchanged when it has no
	 * mapping.
	 */
	public String getMappedClassName(String name ){
		if( classMappings.containsKey(name) ) {
			return classMappings.get(name);
		} else {
			return name;
		}
	}
}
