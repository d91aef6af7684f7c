/*
 * Writes one XML communication template for each ESP32 module type known to Templates, with the
 * template root set to LoxoneTemplates/. Each file holds a Comm element with fixed serial
 * attributes. It also holds one CommCmd for each supported feature, whose command text is built
 * from a per-class code and the feature's instance id. The placeholders %TITLE% and %ID% are
 * written literally. File names combine the firmware id, the fcke value and the module name.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.Templates;
import de.renbelio.com.Templates.FeatureEntry;
import de.renbelio.com.Templates.ModuleType;
import de.renbelio.proxy.Dimmer;
import de.renbelio.proxy.Feuchtesensor;
import de.renbelio.proxy.Helligkeitssensor;
import de.renbelio.proxy.Led;
import de.renbelio.proxy.LogicalButton;
import de.renbelio.proxy.RFIDReader;
import de.renbelio.proxy.RGBDimmer;
import de.renbelio.proxy.Schalter;
import de.renbelio.proxy.Taster;
import de.renbelio.proxy.Temperatursensor;
import de.renbelio.proxy.controller.params.EFirmwareId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

public class GenerateOfflineRs485Templates {

    public static void main(String[] args) throws Exception {
        Templates.templateRootDir = "LoxoneTemplates/";
        Templates instance = Templates.getInstance();

        // nur ESP32 Module berücksichtigen (RS485)
        Iterator<Entry<ModuleType, String>> it = instance.getAllModuleTypes().entrySet().iterator();
        while (it.hasNext()) {
            Entry<ModuleType, String> entry = it.next();
            // Module names containing "Brückenmodul" are skipped before the firmware check.
            if (entry.getValue().contains("Brückenmodul")) {
                continue;
            }
            String modName = entry.getValue();
            ModuleType modType = entry.getKey();
            // Only ESP32 module types get a file; other firmware ids are passed over.
            if (modType.getFirmwareId() == EFirmwareId.ESP32) {
                List<String> template = new ArrayList<>();
                template.add("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
                template.add(
                        "<Comm Title=\"%TITLE%\" Comment=\"\" Baudrate=\"57600\" Databits=\"8\" Parity=\"1\" EndChar=\"510\">");

                // Features are looked up by the module's firmware id and fcke. Each feature whose
                // class id matches a branch below adds one CommCmd line, and any other feature
                // adds nothing.
                for (FeatureEntry feature : instance.getFeatures(modType.getFirmwareId(), modType.getFcke())) {
                    if (feature.classId == Dimmer.CLASS_ID) {
                        // In Java source "\\xFD" is the four characters backslash, x, F, D, and
                        // &lt;v&gt; is the XML escape of <v>. Example: instance 3 gives
                        // \xFD%ID%.DIM.3.ON.&lt;v&gt;.0\xFE.
                        String cmdOn = "\\xFD%ID%.DIM." + feature.instanceId + ".ON.&lt;v&gt;.0\\xFE";
                        String cmdOff = "\\xFD%ID%.DIM." + feature.instanceId + ".OFF.0.0\\xFE";
                        template.add("<CommCmd Title=\"" + modName + " %ID% - " + feature.name + "\" Comment=\"\" CmdOn=\""
                                + cmdOn + "\" CmdOff=\"" + cmdOff + "\"" + " Unit=\"\" Analog=\"true\" Text=\"false\""
                                + " Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\"/>");
                    } else if (feature.classId == RGBDimmer.CLASS_ID) {
                        String cmdOn = "\\xFD%ID%.RGB." + feature.instanceId + ".ON.&lt;v&gt;.0\\xFE";
                        String cmdOff = "\\xFD%ID%.RGB." + feature.instanceId + ".OFF.0.0\\xFE";
                        template.add("<CommCmd Title=\"" + modName + " %ID% - " + feature.name + "\" Comment=\"\" CmdOn=\""
                                + cmdOn + "\" CmdOff=\"" + cmdOff + "\"" + " Unit=\"\" Analog=\"true\" Text=\"false\""
                                + " Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\"/>");
                    } else if (feature.classId == Schalter.CLASS_ID) {
                        // Unlike the dimmers, Analog is false here and neither command carries the
                        // value.
                        String cmdOn = "\\xFD%ID%.OUT." + feature.instanceId + ".ON.0\\xFE";
                        String cmdOff = "\\xFD%ID%.OUT." + feature.instanceId + ".OFF\\xFE";
                        template.add("<CommCmd Title=\"" + modName + " %ID% - " + feature.name + "\" Comment=\"\" CmdOn=\""
                                + cmdOn + "\" CmdOff=\"" + cmdOff + "\"" + " Unit=\"\" Analog=\"false\" Text=\"false\""
                                + " Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\"/>");
                    } else if (feature.classId == Led.CLASS_ID) {
                        // Switching on carries the value, but SourceValHigh is 1 instead of 100.
                        String cmdOn = "\\xFD%ID%.LED." + feature.instanceId + ".ON.&lt;v&gt;.0\\xFE";
                        String cmdOff = "\\xFD%ID%.LED." + feature.instanceId + ".OFF\\xFE";
                        template.add("<CommCmd Title=\"" + modName + " %ID% - " + feature.name + "\" Comment=\"\" CmdOn=\""
                                + cmdOn + "\" CmdOff=\"" + cmdOff + "\"" + " Unit=\"\" Analog=\"true\" Text=\"false\""
                                + " Sensor=\"false\" SourceValHigh=\"1\" DestValHigh=\"100\"/>");
                    } else if (feature.classId == Taster.CLASS_ID) {
                        // Taster, Temperatursensor, Feuchtesensor, Helligkeitssensor and
                        // RFIDReader get only a CmdOn with \v and Sensor="true", and CmdOff stays
                        // empty.
                        String cmdOn = "\\xFD%ID%.BTN." + feature.instanceId + ".STATUS.\\v\\xFE";
                        template.add("<CommCmd Title=\"" + modName + " %ID% - " + feature.name + "\" Comment=\"\" CmdOn=\""
                                + cmdOn + "\" CmdOff=\"\"" + " Unit=\"&lt;v.x&gt;\" Analog=\"true\" Text=\"false\""
                                + " Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>");
                    } else if (feature.classId == Temperatursensor.CLASS_ID) {
                        // Uses unit &lt;v.2&gt; where the other sensors use &lt;v.x&gt;.
                        String cmdOn = "\\xFD%ID%.TMP." + feature.instanceId + ".STATUS.\\v\\xFE";
                        template.add("<CommCmd Title=\"" + modName + " %ID% - " + feature.name + "\" Comment=\"\" CmdOn=\""
                                + cmdOn + "\" CmdOff=\"\"" + " Unit=\"&lt;v.2&gt;\" Analog=\"true\" Text=\"false\""
                                + " Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>");
                    } else if (feature.classId == Feuchtesensor.CLASS_ID) {
                        String cmdOn = "\\xFD%ID%.RHD." + feature.instanceId + ".STATUS.\\v\\xFE";
                        template.add("<CommCmd Title=\"" + modName + " %ID% - " + feature.name + "\" Comment=\"\" CmdOn=\""
                                + cmdOn + "\" CmdOff=\"\"" + " Unit=\"&lt;v.x&gt;\" Analog=\"true\" Text=\"false\""
                                + " Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>");
                    } else if (feature.classId == Helligkeitssensor.CLASS_ID) {
                        String cmdOn = "\\xFD%ID%.BRS." + feature.instanceId + ".STATUS.\\v\\xFE";
                        template.add("<CommCmd Title=\"" + modName + " %ID% - " + feature.name + "\" Comment=\"\" CmdOn=\""
                                + cmdOn + "\" CmdOff=\"\"" + " Unit=\"&lt;v.x&gt;\" Analog=\"true\" Text=\"false\""
                                + " Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>");
                    } else if (feature.classId == LogicalButton.CLASS_ID) {
                        // Switching on sends SET_MBR with the value; switching off sends
                        // SET_MBR.0.
                        String cmdOn = "\\xFD%ID%.LBN." + feature.instanceId + ".SET_MBR.&lt;v&gt;.0\\xFE";
                        String cmdOff = "\\xFD%ID%.LBN." + feature.instanceId + ".SET_MBR.0\\xFE";
                        template.add("<CommCmd Title=\"" + modName + " %ID% - " + feature.name + "\" Comment=\"\" CmdOn=\""
                                + cmdOn + "\" CmdOff=\"" + cmdOff + "\"" + " Unit=\"\" Analog=\"true\" Text=\"false\""
                                + " Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\"/>");
                    } else if (feature.classId == RFIDReader.CLASS_ID) {
                        // The only entry with Text="true" and Analog="false"; it reports TAG_ID.
                        String cmdOn = "\\xFD%ID%.RFD." + feature.instanceId + ".TAG_ID.\\v\\xFE";
                        template.add("<CommCmd Title=\"" + modName + " %ID% - " + feature.name + "\" Comment=\"\" CmdOn=\""
                                + cmdOn + "\" CmdOff=\"\"" + " Unit=\"&lt;v.x&gt;\" Analog=\"false\" Text=\"true\""
                                + " Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>");
                    }
                }
                // Closes the Comm element after all features are added.
                template.add("</Comm>");

                // Only spaces and lowercase ü, ä and ö are replaced. Example: "Dimmer Küche"
                // becomes "DimmerKueche", written as rs485template_ESP32_<fcke>_DimmerKueche.xml.
                String fileName = modName.replaceAll(" ", "").replaceAll("ü", "ue").replaceAll("ä", "ae")
                        .replaceAll("ö", "oe");
                fileName = "rs485template_" + modType.getFirmwareId().name() + "_" + modType.getFcke() + "_" + fileName + ".xml";
                // Prints each file name before it is written.
                System.out.println(fileName);
                RenbeLioUtils.writeFile(fileName, template, true);
            }
        }


    }
}
