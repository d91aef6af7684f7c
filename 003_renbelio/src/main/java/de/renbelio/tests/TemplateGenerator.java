package de.renbelio.tests;

import de.renbelio.com.BusDevice;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusFeature;
import de.renbelio.com.IHomeServer;
import de.renbelio.com.Templates;
import de.renbelio.proxy.ProxyFactory;
import de.renbelio.proxy.controller.data.Configuration;
import de.renbelio.proxy.controller.data.ModuleId;
import de.renbelio.proxy.controller.params.EFirmwareId;
import de.renbelio.proxy.controller.params.EIndex;

public class TemplateGenerator {

	public static void main(String[] args) throws Exception {
		try {
			new TemplateGenerator(2146);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.exit(0);
		}
	}

	public TemplateGenerator(int deviceToTest) throws Exception {
		Templates templates = Templates.getInstance();
		// HOMESERVER INITIIEREN
		IHomeServer hs = HomeServer.getInstance();
		hs.searchDevices(true);

		// Precondition: the device must be among those found by the search above.
		BusDevice bd = hs.getDevice(deviceToTest);
		ModuleId moduleId = bd.getModuleId(EIndex.RUNNING);
		Configuration configuration = bd.getConfiguration();
		String fileName = templates.getFilenameForDevice(moduleId, configuration);
		String moduleName = templates.getModuleName(EFirmwareId.HBC, configuration.getFCKE());

		StringBuilder sb = new StringBuilder();
		sb.append("0,1,").append(moduleName).append("\n");
		for (IBusFeature bf : bd.getFeatures()) {
			String busClassName = ProxyFactory.getBusClassNameFor(bf.getObjectIdObj().getClassId());
			// Keeps only the part after the last dot, so a.b.Dimmer becomes Dimmer. With no dot,
			// lastIndexOf returns -1, the substring starts at 0 and the whole name is kept.
			String className = busClassName.substring(busClassName.lastIndexOf(".") + 1);
			sb.append(bf.getObjectIdObj().getClassId()).append(",").append(bf.getObjectIdObj().getInstanceId()).append(",").append(className).append(" ")
					.append(bf.getObjectIdObj().getInstanceId()).append("\n");
		}
		RenbeLioUtils.writeFile("templates/" + fileName, sb.toString(), false);
	}
}
