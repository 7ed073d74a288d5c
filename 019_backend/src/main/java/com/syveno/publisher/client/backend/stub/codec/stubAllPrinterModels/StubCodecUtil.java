package com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels;

import com.syveno.util.DirectoryUtil;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class StubCodecUtil {

	private static final String DEMO_DIR = "RESOURCES";

	private static File resourcesRoot = new File(System.getProperty("user.home") + File.separator + ".PublisherSelectDemo3");

	private static File loadDResourceFile(String fileName, StubPrinterModel printerModel) {

		File resourcesFile = new File(resourcesRoot, DEMO_DIR + File.separator + printerModel + File.separator + fileName);

		DirectoryUtil.createDir(resourcesFile.getParentFile());

		return resourcesFile;
	}

	public static <T> T loadDataList(Class<T> klass, String filename, StubPrinterModel printerModel) throws JAXBException {

		T list = null;
		JAXBContext context = JAXBContext.newInstance(klass);
		Unmarshaller unmarshaller = context.createUnmarshaller();
		// The cast to T is unchecked, so a root of another type fails only where the caller uses
		// the result.
		list = (T) unmarshaller.unmarshal(loadDResourceFile(filename, printerModel));

		return list;
	}

}
