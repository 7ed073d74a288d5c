/*
 * Converts a decoded PEWG job tree into an OJZ archive. The archive is a zip holding a
 * JAXB-marshalled JobTicket XML, a version.properties descriptor and, when documents are
 * incorporated, the document files themselves. All the work happens in the constructor: it
 * resolves the document list, builds metadata, job settings, a per-document job specification and
 * print resources, marshals the ticket into an in-memory buffer and then writes the archive. Each
 * setting is read through getNormalizedValue, which prefers a delta value over the job's default
 * value. Two pieces of instance state link the steps: fileOrientation, written by marshalFile and
 * read by marshalLayout for the same document, and mediaDefinitionList, filled while media
 * selections are converted and emitted later as print resources.
 */
package com.syveno.publisher.client.services.pewg;

import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.access.FileSource;
import com.syveno.lombok.business.interpreter.CannotProcessDocumentException;
import com.syveno.lombok.business.interpreter.DocumentInfo;
import com.syveno.lombok.business.interpreter.HangingPokerException;
import com.syveno.lombok.business.interpreter.ImagingLibrary;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PageAttributesHelper;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.persistency.data.emulation.CALCOMP;
import com.syveno.publisher.persistency.data.emulation.CalcompCheckSum;
import com.syveno.publisher.persistency.data.emulation.CalcompColorMode;
import com.syveno.publisher.persistency.data.emulation.CalcompKanjiVersion;
import com.syveno.publisher.persistency.data.emulation.CalcompStepSize;
import com.syveno.publisher.persistency.data.emulation.CalcompThirdFont;
import com.syveno.publisher.persistency.data.emulation.Emulation;
import com.syveno.publisher.persistency.data.emulation.EmulationType;
import com.syveno.publisher.persistency.data.emulation.HPGL;
import com.syveno.publisher.persistency.data.emulation.HPGL2;
import com.syveno.publisher.persistency.data.emulation.HPGLColorMode;
import com.syveno.publisher.persistency.data.emulation.HPGLKanjiVersion;
import com.syveno.publisher.persistency.data.emulation.HPGLLineEnding;
import com.syveno.publisher.persistency.data.emulation.HPGLPSClip;
import com.syveno.publisher.persistency.data.emulation.HPGLPenZeroMode;
import com.syveno.publisher.persistency.data.emulation.HPGLPrintArea;
import com.syveno.publisher.persistency.data.emulation.HPGLPrintEmulation;
import com.syveno.publisher.persistency.data.emulation.HPGLSpeof;
import com.syveno.publisher.persistency.data.emulation.Pdf;
import com.syveno.publisher.persistency.data.emulation.PdfPageSize;
import com.syveno.publisher.persistency.data.emulation.Tiff;
import com.syveno.publisher.persistency.data.emulation.TiffPhotoMetric;
import com.syveno.publisher.persistency.data.file.FileLocation;
import com.syveno.publisher.persistency.data.file.Page;
import com.syveno.publisher.persistency.data.file.PageList;
import com.syveno.publisher.persistency.data.file.PageModelType;
import com.syveno.publisher.persistency.data.finishing.Finishing;
import com.syveno.publisher.persistency.data.finishing.Fold;
import com.syveno.publisher.persistency.data.finishing.FoldDelivery;
import com.syveno.publisher.persistency.data.finishing.FoldMethod;
import com.syveno.publisher.persistency.data.finishing.FoldOption;
import com.syveno.publisher.persistency.data.finishing.FoldPortrait;
import com.syveno.publisher.persistency.data.finishing.OutputDelivery;
import com.syveno.publisher.persistency.data.finishing.TopFoldedPacket;
import com.syveno.publisher.persistency.data.image.ExtraRotation;
import com.syveno.publisher.persistency.data.image.Image;
import com.syveno.publisher.persistency.data.image.ImageOrientation;
import com.syveno.publisher.persistency.data.image.ImageOrientationType;
import com.syveno.publisher.persistency.data.image.LegendPosition;
import com.syveno.publisher.persistency.data.image.LegendType;
import com.syveno.publisher.persistency.data.job.BannerMode;
import com.syveno.publisher.persistency.data.job.BannerSettings;
import com.syveno.publisher.persistency.data.job.DocBox;
import com.syveno.publisher.persistency.data.job.DocBoxValue;
import com.syveno.publisher.persistency.data.job.JobCollate;
import com.syveno.publisher.persistency.data.job.JobSettings;
import com.syveno.publisher.persistency.data.job.ReverseOrder;
import com.syveno.publisher.persistency.data.layout.ImageAlignment;
import com.syveno.publisher.persistency.data.layout.Layout;
import com.syveno.publisher.persistency.data.layout.Margins;
import com.syveno.publisher.persistency.data.layout.Mirror;
import com.syveno.publisher.persistency.data.layout.MirrorEnabled;
import com.syveno.publisher.persistency.data.layout.OutputOrientation;
import com.syveno.publisher.persistency.data.layout.Shift;
import com.syveno.publisher.persistency.data.layout.ShiftEnabled;
import com.syveno.publisher.persistency.data.layout.Transformation;
import com.syveno.publisher.persistency.data.layout.TransformationMode;
import com.syveno.publisher.persistency.data.media.MediaCutMethod;
import com.syveno.publisher.persistency.data.media.MediaSelection;
import com.syveno.publisher.persistency.data.media.MediaSource;
import com.syveno.publisher.persistency.data.metadata.MetaData;
import com.syveno.publisher.persistency.data.rendering.ColorFeel;
import com.syveno.publisher.persistency.data.rendering.ColorFeelEnhanced;
import com.syveno.publisher.persistency.data.rendering.ColorFeelEnhancedCmyk;
import com.syveno.publisher.persistency.data.rendering.ColorFeelEnhancedIntent;
import com.syveno.publisher.persistency.data.rendering.ColorFeelEnhancedRgb;
import com.syveno.publisher.persistency.data.rendering.ColorFeelPenPolicy;
import com.syveno.publisher.persistency.data.rendering.ColorFeelPredefined;
import com.syveno.publisher.persistency.data.rendering.ColorFeelType;
import com.syveno.publisher.persistency.data.rendering.ColorMode;
import com.syveno.publisher.persistency.data.rendering.PrintContent;
import com.syveno.publisher.persistency.data.rendering.PrintQuality;
import com.syveno.publisher.persistency.data.rendering.Rendering;
import com.syveno.publisher.persistency.data.resources.MediaSize;
import com.syveno.publisher.persistency.data.resources.MediaType;
import com.syveno.publisher.persistency.data.resources.MediaTypeAttributes;
import com.syveno.publisher.persistency.data.resources.PrintResources;
import com.syveno.publisher.persistency.data.stamping.FontColorType;
import com.syveno.publisher.persistency.data.stamping.FontStyleType;
import com.syveno.publisher.persistency.data.stamping.FontType;
import com.syveno.publisher.persistency.data.stamping.StampPositionType;
import com.syveno.publisher.persistency.data.stamping.StampShiftType;
import com.syveno.publisher.persistency.data.stamping.Stamping;
import com.syveno.publisher.persistency.ojz.Document;
import com.syveno.publisher.persistency.ojz.JobSpecification;
import com.syveno.publisher.persistency.ojz.JobTicket;
import com.syveno.publisher.persistency.ojz.Part;
import com.syveno.util.Log;
import com.syveno.util.zip.ZipCreator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Single-use converter: constructing an instance performs the whole conversion and writes the
 * output file, and the constructor is the only public member of the outer class.
 */
public class PEWG2OJZ {

	/**
	 * Orientation of a document's first page, Landscape when its width exceeds its height;
	 * marshalLayout uses it to turn explicit rotation settings into an output orientation.
	 */
	static private enum FileOrientation {
		Portrait,
		Landscape
	}

	/**
	 * JAXB context bound to JobTicket; the formatted-output marshaller is created from it.
	 */
	private JAXBContext JBC;
	/**
	 * Holds the marshalled ticket XML until saveOJZ copies it into the ticket entry of the
	 * archive.
	 */
	private ByteArrayOutputStream ticketBuffer;
	private final File outputOJZ;
	/**
	 * Paths of the source documents; index d in this list corresponds to branch "document"+d in
	 * the tree, to the d-th Document in the Part and to Artworks entry d in the archive.
	 */
	private List<String> documentList;
	/**
	 * Decoded PEWG job; when null the constructor falls back to empty job settings and a job
	 * specification derived only from the files themselves.
	 */
	private final DataTree rootTree;

	/**
	 * True when documents are referenced by path (EXTERNAL) rather than copied into the archive
	 * (INTERNAL); it is the negation of mustIncorporate.
	 */
	private final boolean writeByRef;



	/**
	 * Set by marshalFile for the current document and read right after by marshalLayout, so these
	 * two calls must stay in that order within each loop iteration.
	 */
	private FileOrientation fileOrientation;


	/**
	 * areIncorporated chooses where document paths come from: false reads DOC_FILE_REF leaves from
	 * the tree, true uses the given list. mustIncorporate decides whether files are embedded, and
	 * cleanUp, only together with embedding, deletes the listed files after the archive has been
	 * written. JAXB and archive-writing errors are logged rather than thrown.
	 */
	public PEWG2OJZ(DataTree decodingTree, File ojzOutputFile, List<String> documentList, boolean areIncorporated, boolean mustIncorporate, boolean cleanUp) {
		writeByRef = !mustIncorporate;

		outputOJZ = ojzOutputFile;		
		rootTree = decodingTree;
		try
		{			
			// On this path fillDocumentListByRef reads rootTree, so a tree must be supplied when
			// areIncorporated is false.
			if(! areIncorporated)
			{
				fillDocumentListByRef();
			}
			else
			{
				this.documentList = documentList;
			}
			JBC = JAXBContext.newInstance(JobTicket.class);
			Marshaller						marshaller = JBC.createMarshaller();
			// Formatted output makes the ticket XML indented and line-broken.
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));

			JobTicket jobTicket = new JobTicket();

			MetaData		metaData = marshalMetaData();
			jobTicket.setMetaData(metaData);

			// With a tree, settings come from its delta and default setting sets; without one, job
			// settings are left empty and each document gets bare sections plus an emulation
			// detected from the file content.
			if (rootTree != null)
			{
				JobSettings	jobSettings = marshalJobSettings();
				jobTicket.setJobSettings(jobSettings);
				JobSpecification jobSpecification = marshalJobSpecification();
				jobTicket.setJobSpecification(jobSpecification);
			}
			else 
			{
				JobSettings jobSettings = new JobSettings();
				jobTicket.setJobSettings(jobSettings);

				JobSpecification jobSpecification = marshalDefaultJobSpec();
				jobTicket.setJobSpecification(jobSpecification);
			}


			// Must run after the job specification is built: media definitions are collected into
			// mediaDefinitionList only while each document's media selection is converted. Called
			// earlier, it would emit no media types or sizes. On the no-tree path no media are
			// converted, so the resources stay empty.
			PrintResources	printResources = marshalPrintResources();
			jobTicket.setPrintResources(printResources);

			ticketBuffer = new ByteArrayOutputStream();

			marshaller.marshal(jobTicket, ticketBuffer);

		}
		catch (JAXBException e)
		{
			Log.logError(this, "PEWG - An error occured while attempting to marshall the output", e);
		}

		// Writes the archive; the boolean result is ignored here, so a failed write shows only in
		// the log.
		saveOJZ();

		// Deletion applies only when files were embedded (writeByRef false) and cleanUp is set;
		// listed files that no longer exist are skipped.
		if (!writeByRef && cleanUp)
		{
			for (String fileName : this.documentList)
			{
				File file = new File(fileName);
				if (file.exists())
				{
					Log.logMessage(this, "PEWG - Removing temporarily extracted file " + fileName);
					file.delete();
				}
			}
		}
	}

	/**
	 * Builds one Part holding one Document per entry in documentList, each read from branch
	 * "document"+d under normal_print_job_documents. Emulation is built before the file section
	 * because the file status depends on whether the emulation is supported. The file section is
	 * built before the layout because marshalFile sets fileOrientation, which the layout reads.
	 */
	private JobSpecification	marshalJobSpecification()
	{
		JobSpecification jobSpec = new JobSpecification();

		Part part = new Part();

		DataTree documentsTree = rootTree.getBranchTree("GEN_JOB").getBranchTree("normal_print_job_documents");


		// The loop count comes from documentList, not from the tree, so the list and the document
		// branches must line up by index.
		int docCount = documentList.size();
		for(int d=0; d < docCount; d++)
		{
			String docKey = "document" + d;
			DataTree docTree = documentsTree.getBranchTree(docKey);
			DataTree docDeltaTree = docTree.getBranchTree("document_delta_setting_set");
			Document document = new Document();

			// Copies resolve through the default setting set as fallback, and the result must be a
			// numeric string for parseInt.
			String copyCount = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.general.Copies");
			document.setCopyCount(Integer.parseInt(copyCount));

			Emulation emulation = marshalEmulation(docTree);
			document.setEmulation(emulation);

			document.setMedia(marshalMedia(docDeltaTree));
			document.setImage(marshalImage(docDeltaTree));
			document.setRendering(marshalRendering(docDeltaTree));

			document.setFinishing(marshalFinishing(docDeltaTree));

			document.setFile(marshalFile(docTree, d, emulation.getType() != EmulationType.UNSUPPORTED)); // also determines the file orientation used by the layout conversion


			// Passes the Image attached above so that explicit ROTATE_* settings can overwrite its
			// extra rotation in place.
			document.setLayout(marshalLayout(docDeltaTree, fileOrientation, document.getImage()));

			document.setStamping(marshalDocumentStamping(docDeltaTree));

			part.getDocument().add(document);
		}
		jobSpec.getPart().add(part);
		return jobSpec;
	}

	// stamping conversion
	private Stamping marshalDocumentStamping(DataTree docDeltaTree)
	{
		// Starts from a fixed default stamp: Arial 12 regular, black, centred, no shift, angle 0
		// and empty text. That default is returned unchanged when the DocStamps or DocStamp0
		// branch is missing, and only the first stamp, DocStamp0, is converted. Each value that
		// resolves then overwrites the matching default.
		Stamping stamping = new Stamping();

		stamping.setAngle(0);
		stamping.setFont(FontType.ARIAL);
		FontColorType fontColorType = new FontColorType();
		fontColorType.setRed(0);
		fontColorType.setGreen(0);
		fontColorType.setBlue(0);
		stamping.setFontColor(fontColorType);

		stamping.setFontSize(12);
		stamping.setFontStyle(FontStyleType.REGULAR);
		stamping.setPosition(StampPositionType.CENTER);

		StampShiftType shift = new StampShiftType();
		shift.setHorizontal(0);
		shift.setVertical(0);
		stamping.setShift(shift);
		stamping.setText("");


		DataTree docStampTree = docDeltaTree.getBranchTree("com.syveno.setting_module.stamps.DocStamps");
		if (docStampTree == null)
		{
			return stamping;
		}

		DataTree docStamp0Tree = docStampTree.getBranchTree("com.syveno.setting_module.stamps.DocStamp0");
		if (docStamp0Tree == null)
		{
			return stamping;
		}

		// A value stays null when neither the stamp branch nor the default set holds it, and a
		// null leaves the corresponding default in place.
		String fontNameValue = null;
		String fontSizeValue = null;
		String fontColorValue = null;
		String fontStyleValue = null;
		String offsetYValue = null;
		String offsetXValue = null;
		String rotationValue = null;
		String rotationAngleValue = null;
		String anchorValue = null;
		String textValue = null;

		// The font name is the value of the DocStampFont setting itself, while size, colour and
		// style are child settings under its branch and are read only when that branch exists.
		fontNameValue = getNormalizedValue(docStamp0Tree, "com.syveno.setting_module.stamps.DocStampFont");
		DataTree fontTree = docStamp0Tree.getBranchTree("com.syveno.setting_module.stamps.DocStampFont");
		if (fontTree != null)
		{
			fontSizeValue = getNormalizedValue(fontTree, "com.syveno.setting_module.stamps.DocStampFontSize");
			fontColorValue = getNormalizedValue(fontTree, "com.syveno.setting_module.stamps.DocStampFontColor");
			fontStyleValue = getNormalizedValue(fontTree, "com.syveno.setting_module.stamps.DocStampFontStyle");
		}
		offsetYValue = getNormalizedValue(docStamp0Tree, "com.syveno.setting_module.stamps.DocStampOffsetY");
		offsetXValue = getNormalizedValue(docStamp0Tree, "com.syveno.setting_module.stamps.DocStampOffsetX");
		rotationValue = getNormalizedValue(docStamp0Tree, "com.syveno.setting_module.stamps.DocStampRotation");
		DataTree rotationTree = docStamp0Tree.getBranchTree("com.syveno.setting_module.stamps.DocStampRotation");
		if (rotationTree != null)
		{
			rotationAngleValue = getNormalizedValue(rotationTree, "com.syveno.setting_module.stamps.DocStampRotationAngle");
		}
		anchorValue = getNormalizedValue(docStamp0Tree, "com.syveno.setting_module.stamps.DocStampAnchor");
		textValue = getNormalizedValue(docStamp0Tree, "com.syveno.setting_module.stamps.DocStampText");

		// Only the three listed font names are recognised; any other name keeps Arial.
		if (fontNameValue != null)
		{
			if (fontNameValue.equals("ARIAL"))
			{
				stamping.setFont(FontType.ARIAL);
			}
			else if (fontNameValue.equals("MS Gothic"))
			{
				stamping.setFont(FontType.MS_GOTHIC);
			}
			else if (fontNameValue.equals("Simsun"))
			{
				stamping.setFont(FontType.SIM_SUN);
			}
		}
		if (fontSizeValue != null)
		{
			int fontSize = Integer.parseInt(fontSizeValue);
			stamping.setFontSize(fontSize);
		}

		fontColorType = stamping.getFontColor();
		if (fontColorValue != null)
		{
			int fontColor = Integer.parseInt(fontColorValue);

			// The colour is a packed integer with red in bits 16–23, green in 8–15 and blue in
			// 0–7; for example 16711680 (0xFF0000) gives red 255, green 0, blue 0.
			int red = (fontColor >> 16) & 0xff;
			int green = (fontColor >> 8) & 0xff;
			int blue = fontColor & 0xff;

			fontColorType.setRed(red);
			fontColorType.setGreen(green);
			fontColorType.setBlue(blue);
			stamping.setFontColor(fontColorType);
		}
		
		// Only REGULAR_FONT is recognised, and any other style keeps the REGULAR default.
		if (fontStyleValue != null)
		{
			if (fontStyleValue.equals("REGULAR_FONT"))
			{
				stamping.setFontStyle(FontStyleType.REGULAR);
			}
		}

		// Offsets are millimetres converted with SettingUnits.mmToUnit. shift is the object
		// already attached to the stamping, so setting it here updates the stamp without another
		// setShift call.
		if (offsetYValue != null)
		{
			float yOffset = Float.parseFloat(offsetYValue);
			shift.setVertical(SettingUnits.mmToUnit(yOffset));
		}
		if (offsetXValue != null)
		{
			float xOffset = Float.parseFloat(offsetXValue);
			shift.setHorizontal(SettingUnits.mmToUnit(xOffset));
		}

		// DIAGONAL_UR_LL maps to 45 degrees and DIAGONAL_UL_LR to 315. ROTATE_DEGREES takes the
		// numeric DocStampRotationAngle child and stays at 0 when that child is missing. Any other
		// rotation value also keeps 0.
		int angle = stamping.getAngle();
		boolean isCustomAngle = false;
		if (rotationValue != null)
		{
			if (rotationValue.equals("DIAGONAL_UR_LL"))
			{
				angle = 45;
			}
			else if (rotationValue.equals("DIAGONAL_UL_LR"))
				{
					angle = 315;
				}
				else if (rotationValue.equals("ROTATE_DEGREES"))
					{
						isCustomAngle = true;
					}
		}
		if (isCustomAngle && rotationAngleValue != null)
		{
			angle = Integer.parseInt(rotationAngleValue);
		}
		stamping.setAngle(angle);

		// Maps the nine PEWG anchor names onto stamp positions; an unknown anchor keeps CENTER.
		if (anchorValue != null)
		{
			if (anchorValue.equals("UPPER_LEFT"))
			{
				stamping.setPosition(StampPositionType.TOP_LEFT);
			}
			else if (anchorValue.equals("UPPER_CENTER"))
			{
				stamping.setPosition(StampPositionType.TOP);
			}
			else if (anchorValue.equals("UPPER_RIGHT"))
			{
				stamping.setPosition(StampPositionType.TOP_RIGHT);
			}
			else if (anchorValue.equals("CENTER_LEFT"))
			{
				stamping.setPosition(StampPositionType.LEFT);
			}
			else if (anchorValue.equals("CENTER"))
			{
				stamping.setPosition(StampPositionType.CENTER);
			}
			else if (anchorValue.equals("CENTER_RIGHT"))
			{
				stamping.setPosition(StampPositionType.RIGHT);
			}
			else if (anchorValue.equals("LOWER_LEFT"))
			{
				stamping.setPosition(StampPositionType.BOTTOM_LEFT);
			}
			else if (anchorValue.equals("LOWER_CENTER"))
			{
				stamping.setPosition(StampPositionType.BOTTOM);
			}
			else if (anchorValue.equals("LOWER_RIGHT"))
			{
				stamping.setPosition(StampPositionType.BOTTOM_RIGHT);
			}
		}

		String text = stamping.getText();
		// PEWG placeholders are replaced by StampKeyword keywords, and both the SYS and ACL
		// user-name tokens map to the same keyword. String.replace is literal and replaces every
		// occurrence, so "Job ${SYS:JobName}" becomes "Job " followed by the JobName keyword.
		if (textValue != null)
		{
			text = textValue; // need conversion of token
			Map<String,String> tokenMap = new HashMap<String, String>();
			tokenMap.put("${SYS:Date}", StampKeyword.Value.ReceptionDate.keyword());
			tokenMap.put("${SYS:Time}", StampKeyword.Value.ReceptionTime.keyword());
			tokenMap.put("${SYS:JobName}", StampKeyword.Value.JobName.keyword());
			tokenMap.put("${SYS:UserName}", StampKeyword.Value.UserName.keyword());
			tokenMap.put("${ACL:UserName}", StampKeyword.Value.UserName.keyword());
			for (String pewgToken : tokenMap.keySet())
			{
				text = text.replace(pewgToken, tokenMap.get(pewgToken));
			}
			stamping.setText(text);
		}
		return stamping;
	}

	/**
	 * Used when no tree is available. Each document gets empty finishing, image, layout, media and
	 * rendering objects, and an emulation detected by asking the imaging library for the file's
	 * data format.
	 */
	private JobSpecification	marshalDefaultJobSpec()
	{
		JobSpecification jobSpec = new JobSpecification();

		Part part = new Part();

		// content
		for(int d=0; d < documentList.size(); d++)
		{
			Document document = new Document();

			Emulation emulation = new Emulation();
			document.setFinishing(new Finishing());

			Image image = new Image();
			image.setImageOrientation(new ImageOrientation());
			image.setLegendPosition(new LegendPosition());
			document.setImage(image);

			Layout layout = new Layout();
			layout.setMirror(new Mirror());
			layout.setShift(new Shift());
			layout.setTransformation(new Transformation());
			document.setLayout(layout);

			document.setMedia(new MediaSelection());

			Rendering rendering = new Rendering();
			rendering.setColorFeel(new ColorFeel());
			document.setRendering(rendering);

			// Fully qualified because java.io.File is imported too.
			com.syveno.publisher.persistency.data.file.File file = new com.syveno.publisher.persistency.data.file.File();

			File formatFile = new File(documentList.get(d));
			// Same href scheme as marshalFile: an external document keeps its path, and an
			// embedded one points to /Artworks/<index>/<name>, for example /Artworks/0/plan.pdf,
			// using the same index and name as the entry saveOJZ writes.
			if (writeByRef)
			{
				file.setHref(documentList.get(d));
				file.setLocation(FileLocation.EXTERNAL);
				file.setOriginalFileName(formatFile.getName());
			}
			else
			{
				file.setHref("/Artworks/" + d + "/" + formatFile.getName());
				file.setIndex(d);
				file.setLocation(FileLocation.INTERNAL);
				file.setOriginalFileName(formatFile.getName());
			}


			try
			{
				// UNSUPPORTED is the starting type, and a format identifier equal to one of the
				// listed strings replaces it. HPGL, HPGL2, Calcomp, PDF and TIFF also get an empty
				// settings object of their own.
				ImagingLibrary imagingLibrary = LibraryProvider.getProvider().getLibraryInstance(ImagingLibrary.class);
				DataSource source = new FileSource(formatFile);
				String format = imagingLibrary.getDocumentInfo(source).getDataFormat();
				emulation.setType(EmulationType.UNSUPPORTED);
				if (format.equals("ID_Emulation_ASCII")) emulation.setType(EmulationType.ASCII);
				if (format.equals("ID_Emulation_C4")) emulation.setType(EmulationType.C_4);
				if (format.equals("ID_Emulation_Calcomp"))
				{
					emulation.setType(EmulationType.CALCOMP);
					emulation.setCalcomp(new CALCOMP());
				}
				if (format.equals("ID_Emulation_CALS")) emulation.setType(EmulationType.CALS);
				if (format.equals("ID_Emulation_DWF")) emulation.setType(EmulationType.DWF);
				if (format.equals("ID_Emulation_HPGL"))
				{
					emulation.setType(EmulationType.HPGL);
					emulation.setHPGL(new HPGL());
				}
				if (format.equals("ID_Emulation_HPGL2"))
				{
					emulation.setType(EmulationType.HPGL_2);
					emulation.setHPGL2(new HPGL2());
				}
				if (format.equals("ID_Emulation_JPEG")) emulation.setType(EmulationType.JPEG);
				if (format.equals("ID_Emulation_NIRS")) emulation.setType(EmulationType.NIRS);
				if (format.equals("ID_Emulation_PDF"))
				{
					emulation.setType(EmulationType.PDF);
					emulation.setPdf(new Pdf());
				}
				if (format.equals("ID_Emulation_PS")) emulation.setType(EmulationType.PS);
				if (format.equals("ID_Emulation_TIFF"))
				{
					emulation.setType(EmulationType.TIFF);
					emulation.setTiff(new Tiff());
				}
			}
			catch (LibraryProviderException e)
			{
				Log.logError(this, "Interpretation error while trying to determine emulation", e);
			} catch (IOException e)
			{
				Log.logError(this, "Interpretation error while trying to determine emulation", e);
			} catch (CannotProcessDocumentException | HangingPokerException e)
			{
				Log.logError(this, "Interpretation error while trying to determine emulation", e);
			}
			document.setEmulation(emulation);

			// The status stores the ordinal of ComposedDocument.DocumentStatus, so its value
			// depends on the declaration order of that enum.
			if (emulation.getType() != EmulationType.UNSUPPORTED)
			{
				file.setStatus(ComposedDocument.DocumentStatus.Assigned.ordinal());
			}
			else
			{
				file.setStatus(ComposedDocument.DocumentStatus.InterpretationError.ordinal());
			}
			document.setFile(file);

			part.getDocument().add(document);
		}
		jobSpec.getPart().add(part);

		return jobSpec;
	}


	
	/**
	 * Reads the per-page attributes, the colour flag and the first page's size from the imaging
	 * library, sets fileOrientation and returns the file section. On a library failure it falls
	 * back to Portrait, containsColor true and an empty page list, and still fills in href,
	 * location and status.
	 */
	private com.syveno.publisher.persistency.data.file.File marshalFile(DataTree docTree, int docIndex, boolean emulationSupported)
	{
		com.syveno.publisher.persistency.data.file.File file = new com.syveno.publisher.persistency.data.file.File();

		File formatFile = new File(documentList.get(docIndex));
		
		boolean containsColor = true;
		PageAttributes[] pageAttributesArray = new PageAttributes[0];
		// Reset to Portrait before the lookup, so a failed lookup never leaves the previous
		// document's orientation in place.
		this.fileOrientation = FileOrientation.Portrait;
		try
		{
			DataSource		dataSource		= new FileSource(formatFile);
			
			ImagingLibrary	imagingLibrary	= LibraryProvider.getProvider().getLibraryInstance(ImagingLibrary.class);
			DocumentInfo	info			= imagingLibrary.getDocumentInfo(dataSource);
			pageAttributesArray		= PageAttributesHelper.createPageAttributesArray(info);
			containsColor = info.getContainsColor();
			
			// Only page 0 decides: for example 841 wide by 594 high gives Landscape, while a
			// square page counts as Portrait.
			if(info.getPageWidth(0) > info.getPageHeight(0))
			{
				this.fileOrientation = FileOrientation.Landscape;
			}
			else
			{
				this.fileOrientation = FileOrientation.Portrait;
			}
		}
		catch (IOException e)
		{	
			Log.logError(this, "PEWG - An I/O error occured while attempting to marshall the output", e);
		}
		catch (CannotProcessDocumentException | HangingPokerException e)
		{
			Log.logWarning(this, "Document interpretation failed for: " + formatFile.toString() + "; falling back on default values.\n");
		} 
		catch (LibraryProviderException e)
		{
			Log.logError(this, "PEWG - A DLL access error occured while attempting to marshall the output", e);
		}
		if (writeByRef)
		{
			file.setHref(documentList.get(docIndex));
			file.setLocation(FileLocation.EXTERNAL);
			file.setOriginalFileName(formatFile.getName());
		}
		else
		{
			file.setHref("/Artworks/" + docIndex + "/" + formatFile.getName());
			file.setIndex(docIndex);
			file.setLocation(FileLocation.INTERNAL);
			file.setOriginalFileName(formatFile.getName());
		}

		file.setContainsColor(containsColor);
		marshallPageAttributes(pageAttributesArray, file);

		// The status follows the emulation resolved from the tree, not the result of the library
		// lookup above.
		if (! emulationSupported)
		{
			file.setStatus(ComposedDocument.DocumentStatus.InterpretationError.ordinal());
		}
		else
		{
			file.setStatus(ComposedDocument.DocumentStatus.Assigned.ordinal());
		}


		return file;
	}


	/**
	 * Copies the width, height and 2D/3D model type of each page into a PageList in the same
	 * order; an empty array yields an empty list that is still attached to the file.
	 */
	private void	marshallPageAttributes(PageAttributes[] pageAttributesArray, com.syveno.publisher.persistency.data.file.File file)
	{
		PageList	pageList	= new PageList();
		List<Page>	pages		= pageList.getPage();
		
		for (PageAttributes pageAttributes : pageAttributesArray)
		{
			Page	page	= new Page();
			page.setWidth(pageAttributes.getWidth());
			page.setHeight(pageAttributes.getHeight());
			page.setModelType(pageAttributes.isPage3DModel() ? PageModelType.MODEL_3_D : PageModelType.MODEL_2_D);
			
			pages.add(page);
		}
		
		file.setPages(pageList);
	}



	/**
	 * Maps the DOC_EMULATION leaf to an EmulationType and, for HPGL2, HPGL, CALCOMP, TIFF and PDF,
	 * also to a settings object. Options from the Emulation branch are set only when a value
	 * resolves, while fixed options such as Kanji JIS_83 are always set. Names not listed leave
	 * UNSUPPORTED.
	 */
	private Emulation 	marshalEmulation(DataTree docTree)
	{

		Emulation emulation = new Emulation();
		DataTree docDeltaTree = docTree.getBranchTree("document_delta_setting_set");
		DataTree emulationTree = docDeltaTree.getBranchTree("com.syveno.setting_module.emulation.Emulation");
		String pewgEmulation = docTree.getLeaf("DOC_EMULATION");

		emulation.setType(EmulationType.UNSUPPORTED);
		if (pewgEmulation.equals("HPGL2"))
		{
			emulation.setType(EmulationType.HPGL_2);

			HPGL2 hpgl2 = new HPGL2();
			// MERGE_ON gives MERGE and any other non-null value gives OVERWRITE; a missing value
			// leaves the colour mode unset.
			String hpgl2merge = getNormalizedValue(emulationTree, "com.syveno.setting_module.emulation.Merge_HPGL2");
			if (hpgl2merge != null)
			{
				if (hpgl2merge.equals("MERGE_ON"))
				{
					hpgl2.setColorMode(HPGLColorMode.MERGE);
				}
				else
				{
					hpgl2.setColorMode(HPGLColorMode.OVERWRITE);
				}
			}

			String hpgl2speof = getNormalizedValue(emulationTree, "com.syveno.setting_module.emulation.Sp_eof_HPGL2");
			if (hpgl2speof != null)
			{
				// SP_EOF_ON sets both END_OF_PAGE and the END_OF_PLOT pen-zero mode, and any other
				// value sets SELECT_PEN with SELECT_PEN_ZERO.
				if (hpgl2speof.equals("SP_EOF_ON"))
				{
					hpgl2.setSpeof(HPGLSpeof.END_OF_PAGE);
					hpgl2.setPenZeroMode(HPGLPenZeroMode.END_OF_PLOT);
				}
				else
				{
					hpgl2.setSpeof(HPGLSpeof.SELECT_PEN);
					hpgl2.setPenZeroMode(HPGLPenZeroMode.SELECT_PEN_ZERO);
				}
			}

			// Only HP750C is recognised; every other plotter type becomes the 650C emulation.
			String hpgl2printer = getNormalizedValue(emulationTree, "com.syveno.setting_module.emulation.PlotterType");
			if (hpgl2printer != null)
			{
				if (hpgl2printer.equals("HP750C"))
				{
					hpgl2.setPrintEmulation(HPGLPrintEmulation.HPDJ_750_C);
				}
				else
				{
					hpgl2.setPrintEmulation(HPGLPrintEmulation.HPDJ_650_C);
				}
			}

			// Print area is read from the layout settings of the delta tree itself, not from the
			// emulation branch; INKED_AREA keeps the inked area and any other value uses the page
			// size.
			String hpgl2Area = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.layout.PrintArea");
			if(hpgl2Area != null)
			{
				if(hpgl2Area.equals("INKED_AREA"))
				{
					hpgl2.setPrintArea(HPGLPrintArea.INKED_AREA);
				}
				else
				{
					hpgl2.setPrintArea(HPGLPrintArea.PAGE_SIZE_AREA);
				}

			}



			hpgl2.setKanjiVersion(HPGLKanjiVersion.JIS_83);
			hpgl2.setPsClip(HPGLPSClip.NO_CLIP);
			hpgl2.setLineEnding(HPGLLineEnding.IN_FILE);

			emulation.setHPGL2(hpgl2);
		}
		else if (pewgEmulation.equals("HPGL"))
		{
			emulation.setType(EmulationType.HPGL);
			HPGL hpgl = new HPGL();

			String hpglmerge = getNormalizedValue(emulationTree, "com.syveno.setting_module.emulation.Merge_HPGL");
			if (hpglmerge != null)
			{
				if (hpglmerge.equals("MERGE_ON"))
				{
					hpgl.setColorMode(HPGLColorMode.MERGE);
				}
				else
				{
					hpgl.setColorMode(HPGLColorMode.OVERWRITE);
				}
			}

			String hpglspeof = getNormalizedValue(emulationTree, "com.syveno.setting_module.emulation.Sp_eof_HPGL");
			if (hpglspeof != null)
			{
				if (hpglspeof.equals("SP_EOF_ON"))
				{
					hpgl.setSpeof(HPGLSpeof.END_OF_PAGE);
					hpgl.setPenZeroMode(HPGLPenZeroMode.END_OF_PLOT);
				}
				else
				{
					hpgl.setSpeof(HPGLSpeof.SELECT_PEN);
					hpgl.setPenZeroMode(HPGLPenZeroMode.SELECT_PEN_ZERO);
				}
			}

			hpgl.setKanjiVersion(HPGLKanjiVersion.JIS_83);

			emulation.setHPGL(hpgl);
		}
		else if (pewgEmulation.equals("CALCOMP"))
		{
			emulation.setType(EmulationType.CALCOMP);
			CALCOMP calcomp = new CALCOMP();
			String calcompChecksum = getNormalizedValue(emulationTree, "com.syveno.setting_module.emulation.Check");
			if (calcompChecksum != null)
			{
				if (calcompChecksum.equals("CHECKSUM_ON"))
				{
					calcomp.setCheckSum(CalcompCheckSum.ON);
				}
				else
				{
					calcomp.setCheckSum(CalcompCheckSum.OFF);
				}
			}

			// Step sizes map one-to-one by name, and an unlisted value leaves the step size unset.
			String calcompStep = getNormalizedValue(emulationTree, "com.syveno.setting_module.emulation.StepSize"); 
			if (calcompStep != null)
			{
				if (calcompStep.equals("STEP_100"))
				{
					calcomp.setStepSize(CalcompStepSize.STEP_100);
				}
				if (calcompStep.equals("STEP_200"))
				{
					calcomp.setStepSize(CalcompStepSize.STEP_200);
				}
				if (calcompStep.equals("STEP_400"))
				{
					calcomp.setStepSize(CalcompStepSize.STEP_400);
				}
				if (calcompStep.equals("STEP_500"))
				{
					calcomp.setStepSize(CalcompStepSize.STEP_500);
				}
				if (calcompStep.equals("STEP_1016"))
				{
					calcomp.setStepSize(CalcompStepSize.STEP_1016);
				}
				if (calcompStep.equals("STEP_2032"))
				{
					calcomp.setStepSize(CalcompStepSize.STEP_2032);
				}
				if (calcompStep.equals("STEP_4064"))
				{
					calcomp.setStepSize(CalcompStepSize.STEP_4064);
				}
			}
			String calcompMerge = getNormalizedValue(emulationTree, "com.syveno.setting_module.emulation.Merge_Calcomp");
			if (calcompMerge != null)
			{
				if (calcompMerge.equals("MERGE_ON"))
				{
					calcomp.setColorMode(CalcompColorMode.MERGE);
				}
				else
				{
					calcomp.setColorMode(CalcompColorMode.OVERWRITE);
				}
			}

			calcomp.setThirdFont(CalcompThirdFont.ROMAN);
			calcomp.setKanjiVersion(CalcompKanjiVersion.JIS_83);

			emulation.setCalcomp(calcomp);

		}
		else if (pewgEmulation.equals("TIFF"))
		{
			emulation.setType(EmulationType.TIFF);	
			Tiff tiff = new Tiff();
			tiff.setPhotoMetric(TiffPhotoMetric.IN_FILE);
			emulation.setTiff(tiff);

		}
		else if (pewgEmulation.equals("PDF"))
		{
			emulation.setType(EmulationType.PDF);
			Pdf pdf = new Pdf();
			pdf.setPageSize(PdfPageSize.PAGE_SIZE_CROP_BOX);
			emulation.setPdf(pdf);
		}
		else if (pewgEmulation.equals("EDMICS"))
		{
			// EDMICS maps to C_4, and RTL below maps to HPGL_2 without an HPGL2 settings object,
			// unlike the HPGL2 branch above.
			emulation.setType(EmulationType.C_4);
		}
		else if (pewgEmulation.equals("JPEG"))
		{
			emulation.setType(EmulationType.JPEG);
		}
		else if (pewgEmulation.equals("ASCII"))
		{
			emulation.setType(EmulationType.ASCII);
		}
		else if (pewgEmulation.equals("NIRS"))
		{
			emulation.setType(EmulationType.NIRS);
		}
		else if (pewgEmulation.equals("POSTSCRIPT"))
		{
			emulation.setType(EmulationType.PS);
		}
		else if (pewgEmulation.equals("CALS"))
		{
			emulation.setType(EmulationType.CALS);
		}
		else if (pewgEmulation.equals("RTL"))
		{
			emulation.setType(EmulationType.HPGL_2);
		}
		else if (pewgEmulation.equals("DWF"))
		{
			emulation.setType(EmulationType.DWF);
		}
		else if (pewgEmulation.equals("UNSUPPORTED"))
		{
			emulation.setType(EmulationType.UNSUPPORTED);
		}
		return emulation;
	}

	/**
	 * Builds alignment, leading and trailing strips, mirror, shift, zoom and output orientation
	 * for one document. fileOrientation must come from marshalFile for the same document.
	 * imageSection is that document's Image, whose extra rotation is overwritten for explicit
	 * ROTATE_* settings.
	 */
	private Layout marshalLayout(DataTree docDeltaTree, FileOrientation fileOrientation, Image imageSection)
	{
		Layout layout = new Layout();
		if(fileOrientation == null)
		{
			throw new NullPointerException("FATAL: File Orientation was not set");
		}

		// Alignment keeps only the horizontal component: the three left anchors map to LEFT, the
		// three centre ones to CENTER, the three right ones to RIGHT and AS_ON_MACHINE to
		// AUTOMATIC. Any other value leaves alignment unset.
		String layoutAlignment = getNormalizedValue (docDeltaTree,  "com.syveno.setting_module.layout.Alignment");
		if(layoutAlignment != null)
		{
			if(layoutAlignment.equals("AS_ON_MACHINE"))
			{
				layout.setImageAlignment(ImageAlignment.AUTOMATIC);
			}

			if(layoutAlignment.equals("UPPER_LEFT"))
			{
				layout.setImageAlignment(ImageAlignment.LEFT);
			}

			if(layoutAlignment.equals("CENTER_LEFT"))
			{
				layout.setImageAlignment(ImageAlignment.LEFT);
			}

			if(layoutAlignment.equals("LOWER_LEFT"))
			{
				layout.setImageAlignment(ImageAlignment.LEFT);
			}

			if(layoutAlignment.equals("CENTER_LOW"))
			{
				layout.setImageAlignment(ImageAlignment.CENTER);
			}

			if(layoutAlignment.equals("CENTER"))
			{
				layout.setImageAlignment(ImageAlignment.CENTER);
			}

			if(layoutAlignment.equals("CENTER_UP"))
			{
				layout.setImageAlignment(ImageAlignment.CENTER);
			}

			if(layoutAlignment.equals("LOWER_RIGHT"))
			{
				layout.setImageAlignment(ImageAlignment.RIGHT);
			}

			if(layoutAlignment.equals("CENTER_RIGHT"))
			{
				layout.setImageAlignment(ImageAlignment.RIGHT);
			}

			if(layoutAlignment.equals("UPPER_RIGHT"))
			{
				layout.setImageAlignment(ImageAlignment.RIGHT);
			}
		}

		// Strip widths are the SizeX child of the strip branch in millimetres; for example "20"
		// becomes mmToUnit(20.0).
		String layoutLeading = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.layout.LeadingStrip"), "com.syveno.setting_module.general.SizeX");
		if(layoutLeading != null)
		{		
			layout.setLeadingEdge(SettingUnits.mmToUnit(Float.parseFloat(layoutLeading)));
		}	

		String layoutTrailing = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.layout.TrailingStrip"), "com.syveno.setting_module.general.SizeX");
		if(layoutTrailing != null)
		{
			layout.setTrailingEdge(SettingUnits.mmToUnit(Float.parseFloat(layoutTrailing)));
		}


		// Only MIRROR_HORIZONTAL enables mirroring and other values write an explicit NO; without
		// a value the mirror section is omitted.
		String layoutMirror = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.transformations.Mirror");
		if(layoutMirror != null)
		{
			Mirror mirror = new Mirror();

			if(layoutMirror.equals("MIRROR_HORIZONTAL"))
			{
				mirror.setEnabled(MirrorEnabled.YES);
			}
			else
			{
				mirror.setEnabled(MirrorEnabled.NO);
			}

			layout.setMirror(mirror);
		}

		// A horizontal shift of SHIFT_LEFT or a vertical one of SHIFT_DOWN reads its distance from
		// SizeY and negates it with a leading minus sign; any other mode reads SizeX unchanged.
		// For example, SHIFT_LEFT with SizeY "15" yields "-15" and then mmToUnit(-15).
		String horizontalShiftMode = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.layout.HorizontalShift");
		String verticalShiftMode = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.layout.VerticalShift");
		String layoutShiftH;
		if(horizontalShiftMode.equals("SHIFT_LEFT"))
		{
			layoutShiftH = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.layout.HorizontalShift"), "com.syveno.setting_module.general.SizeY");
			if (layoutShiftH != null)
			{
				layoutShiftH = "-" + layoutShiftH;
			}
		}
		else {
			layoutShiftH = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.layout.HorizontalShift"), "com.syveno.setting_module.general.SizeX");
		}
		String layoutShiftV;
		if(verticalShiftMode.equals("SHIFT_DOWN"))
		{
			layoutShiftV = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.layout.VerticalShift"), "com.syveno.setting_module.general.SizeY");
			if (layoutShiftV != null)
			{
				layoutShiftV = "-" + layoutShiftV;
			}
		}
		else {
			layoutShiftV = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.layout.VerticalShift"), "com.syveno.setting_module.general.SizeX");
		}

		Shift shift = new Shift();

		// Shift is disabled only when neither distance resolves; when just one resolves, only that
		// axis is set.
		if(layoutShiftH == null && layoutShiftV == null)
		{
			shift.setEnabled(ShiftEnabled.NO);
		}
		else
		{

			shift.setEnabled(ShiftEnabled.YES);

			if(layoutShiftH != null)
			{
				float shiftValue = Float.parseFloat(layoutShiftH);
				shift.setHorizontal(SettingUnits.mmToUnit(shiftValue));
			}

			if(layoutShiftV != null)
			{
				float shiftValue = Float.parseFloat(layoutShiftV);
				shift.setVertical(SettingUnits.mmToUnit(shiftValue));
			}
		}

		layout.setShift(shift);

		// ZOOM_X_ values carry a percentage in their name, while CUSTOM_ANISOTROPIC and
		// CUSTOM_ISOTROPIC carry a factor in a child setting; all of them end as a CUSTOM value of
		// percent times 1000. TO_MEDIA_SIZE scales to fit, and unlisted values attach a
		// transformation without a mode.
		String zoom = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.transformations.Zoom");
		if(zoom != null)
		{
			Transformation	transformation = new Transformation();

			// For example "ZOOM_X_150_PERCENT" loses its prefix to "150_PERCENT", is cut at the
			// first underscore to "150", and is stored as 150000.
			if(zoom.indexOf("ZOOM_X_") != -1)
			{
				zoom = zoom.substring("ZOOM_X_".length());
				int stopIndex = zoom.indexOf("_");
				if(stopIndex != -1)
				{
					zoom  = zoom.substring(0, stopIndex);
				}
				transformation.setMode(TransformationMode.CUSTOM);
				int customZoom  = Integer.parseInt(zoom);
				transformation.setValue(customZoom * 1000);
			}
			else if(zoom.equals("TO_MEDIA_SIZE"))
			{
				transformation.setMode(TransformationMode.SCALE_TO_FIT);
			}
			else if(zoom.equals("CUSTOM_ANISOTROPIC"))
			{
				String customZoom = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.transformations.Zoom"), "com.syveno.setting_module.transformations.ZoomX");
				if (customZoom != null)
				{
					transformation.setMode(TransformationMode.CUSTOM);
					// Only the ZoomX child is read, and the factor becomes a truncated percentage:
					// "1.5" gives 150 and a value of 150000, while "0.333" gives 33 and 33000.
					int zoomValue = (int) (Float.parseFloat(customZoom) * 100);
					transformation.setValue(zoomValue * 1000);
				}
			}
			else if(zoom.equals("CUSTOM_ISOTROPIC"))
			{
				String customZoom = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.transformations.Zoom"), "com.syveno.setting_module.general.Size");
				if(customZoom != null)
				{
					transformation.setMode(TransformationMode.CUSTOM);
					int zoomValue = (int) (Float.parseFloat(customZoom) * 100);
					transformation.setValue(zoomValue * 1000);
				}
			}

			layout.setTransformation(transformation);
		}

		String orientation = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.transformations.Rotate"); 
		// AUTOMATIC is the default for a missing value, for AUTO_MEDIA_SAVING and for unlisted
		// values.
		layout.setOutputOrientation(OutputOrientation.AUTOMATIC);
		if(orientation != null)
		{
			if(orientation.equals("AUTO_LANDSCAPE"))
			{
				layout.setOutputOrientation(OutputOrientation.LONG_EDGE_FIRST);
			}

			if(orientation.equals("AUTO_PORTRAIT"))
			{
				layout.setOutputOrientation(OutputOrientation.SHORT_EDGE_FIRST);
			}

			// Explicit rotations depend on the file orientation. 0 and 180 put the page's own edge
			// first (portrait gives SHORT_EDGE_FIRST, landscape LONG_EDGE_FIRST), and 90 and 270
			// swap it. 180 and 270 also set an extra rotation of 180, and 0 and 90 an extra
			// rotation of 0.
			if(orientation.equals("ROTATE_0"))
			{
				if(fileOrientation == FileOrientation.Portrait)
				{
					layout.setOutputOrientation(OutputOrientation.SHORT_EDGE_FIRST);
					imageSection.getImageOrientation().setExtraRotation(ExtraRotation.ROTATE_0);
				}
				else {
					layout.setOutputOrientation(OutputOrientation.LONG_EDGE_FIRST);
					imageSection.getImageOrientation().setExtraRotation(ExtraRotation.ROTATE_0);

				}	
			}

			if(orientation.equals("ROTATE_90"))
			{
				if(fileOrientation == FileOrientation.Portrait)
				{
					layout.setOutputOrientation(OutputOrientation.LONG_EDGE_FIRST);
					imageSection.getImageOrientation().setExtraRotation(ExtraRotation.ROTATE_0);
				}
				else {
					layout.setOutputOrientation(OutputOrientation.SHORT_EDGE_FIRST);
					imageSection.getImageOrientation().setExtraRotation(ExtraRotation.ROTATE_0);

				}			}

			if(orientation.equals("ROTATE_180"))
			{
				if(fileOrientation == FileOrientation.Portrait)
				{
					layout.setOutputOrientation(OutputOrientation.SHORT_EDGE_FIRST);
					imageSection.getImageOrientation().setExtraRotation(ExtraRotation.ROTATE_180);
				}
				else {
					layout.setOutputOrientation(OutputOrientation.LONG_EDGE_FIRST);
					imageSection.getImageOrientation().setExtraRotation(ExtraRotation.ROTATE_180);

				}			}

			if(orientation.equals("ROTATE_270"))
			{
				if(fileOrientation == FileOrientation.Portrait)
				{
					layout.setOutputOrientation(OutputOrientation.LONG_EDGE_FIRST);
					imageSection.getImageOrientation().setExtraRotation(ExtraRotation.ROTATE_180);
				}
				else {
					layout.setOutputOrientation(OutputOrientation.SHORT_EDGE_FIRST);
					imageSection.getImageOrientation().setExtraRotation(ExtraRotation.ROTATE_180);

				}			}

			if(orientation.equals("AUTO_MEDIA_SAVING"))
			{
				layout.setOutputOrientation(OutputOrientation.AUTOMATIC);
			}
		}

		// Margins are always set to NO.
		layout.setMargins(Margins.NO);

		return layout;
	}

	/**
	 * Collects source, size, type, cut method and weight and hands them to
	 * MediaSelectionConverter, whose construction also appends a media definition to
	 * mediaDefinitionList.
	 */
	private MediaSelection marshalMedia(DataTree docDeltaTree) {


		String mediaSourceValue = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.media.MediaSource");
		String mediaSize = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.media.MediaSize");
		String mediaType = getNormalizedValue(docDeltaTree,"com.syveno.setting_module.media.MediaType");
		String cutMethod = getNormalizedValue(docDeltaTree,"com.syveno.setting_module.finishing.CutMethod");

		DataTree mediaTypeTree = docDeltaTree.getBranchTree("com.syveno.setting_module.media.MediaType");
		// MediaWeight

		String mediaWeight = getNormalizedValue(mediaTypeTree,"com.syveno.setting_module.media.MediaWeight");
		// When the document's MediaType branch has no weight, the weight is looked up under the
		// default setting set's MediaType branch, and each step checks for a missing branch.
		if (mediaWeight == null)
		{
			DataTree defaultTree = rootTree.getBranchTree("GEN_JOB");
			if (defaultTree != null)
			{
				defaultTree = defaultTree.getBranchTree("default_setting_set");
			}

			if (defaultTree != null)
			{
				 defaultTree = defaultTree.getBranchTree("com.syveno.setting_module.media.MediaType");
			}

			if (defaultTree != null)
			{
				mediaWeight = getNormalizedValue(defaultTree, "com.syveno.setting_module.media.MediaWeight");
			}
		}
		
		MediaSelectionConverter mediaSelectionConverter = new MediaSelectionConverter(mediaSourceValue, mediaType, mediaSize, cutMethod, mediaWeight);

		return mediaSelectionConverter.getMediaSelection();
	}

	private Image marshalImage(DataTree docDeltaTree) {
		// Ignores its argument and returns fixed values: CAD orientation, no extra rotation and an
		// automatic legend; marshalLayout may later change the extra rotation.
		Image image = new Image();

		ImageOrientation imageOrientation = new ImageOrientation();
		imageOrientation.setType(ImageOrientationType.CAD); // PEWG default
		imageOrientation.setExtraRotation(ExtraRotation.ROTATE_0);
		image.setImageOrientation(imageOrientation);
		LegendPosition legendPosition = new LegendPosition();
		legendPosition.setType(LegendType.AUTO);
		image.setLegendPosition(legendPosition);
		return image;
	}

	private Rendering marshalRendering(DataTree docDeltaTree) {
		Rendering rendering = new Rendering();

		// MONOCHROME_MODE is the only value giving gray scale, any other value gives colour, and a
		// missing value gives AUTOMATIC.
		String colorMode = getNormalizedValue(docDeltaTree,"com.syveno.setting_module.general.PrinterColorMode");
		if(colorMode != null)
		{
			if(colorMode.equals("MONOCHROME_MODE"))
			{
				rendering.setColorMode(ColorMode.GRAY_SCALE );
			}
			else
			{
				rendering.setColorMode( ColorMode.COLOR) ;
			}
		}
		else
		{
			rendering.setColorMode(ColorMode.AUTOMATIC);
		}

		// DRAFT and HIGH map by name, other values map to NORMAL, and a missing value gives
		// AUTOMATIC.
		String printQuality = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.general.Quality");
		if (printQuality != null)
		{
			if(printQuality.equals("DRAFT"))
			{
				rendering.setPrintQuality( PrintQuality.DRAFT);
			}
			else
				if(printQuality.equals("HIGH"))
				{
					rendering.setPrintQuality(PrintQuality.HIGH);
				}
				else
				{
					rendering.setPrintQuality(PrintQuality.NORMAL);
				}
		}
		else
		{
			rendering.setPrintQuality(PrintQuality.AUTOMATIC);
		}

		ColorFeel colorFeel = new ColorFeel();
		// The enhanced colour feel reads intent, CMYK and RGB input from children of the ColorFeel
		// branch, and an unknown child value leaves that field unset. The remaining recognised
		// names select a predefined feel, an unrecognised name leaves the type unset, and a
		// missing value gives DEVICE.
		String colorFeelPEWG = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.color.ColorFeel");
		if (colorFeelPEWG != null)
		{
			if (colorFeelPEWG.equals("PRINTER_DEFAULT"))
			{	
				colorFeel.setType(ColorFeelType.DEVICE);
			}
			else 
				if (colorFeelPEWG.equals("NONE"))
				{
					colorFeel.setType(ColorFeelType.NONE);
				}
				else 
					if (colorFeelPEWG.equals("OCE_TCS500_ENHANCED"))
					{
						colorFeel.setType(ColorFeelType.ENHANCED);

						String colorFeelIntent = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.color.ColorFeel"), "com.syveno.setting_module.color.RenderingIntent");
						String colorFeelCMYK   = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.color.ColorFeel"), "com.syveno.setting_module.color.CMYKInputData");
						String colorFeelRGB    = getNormalizedValue(docDeltaTree.getBranchTree("com.syveno.setting_module.color.ColorFeel"), "com.syveno.setting_module.color.RGBInputData");

						ColorFeelEnhanced colorFeelEnhanced = new ColorFeelEnhanced();
						if(colorFeelIntent != null)
						{

							if(colorFeelIntent.equals("PERCEPTUAL"))
							{
								colorFeelEnhanced.setIntent(ColorFeelEnhancedIntent.PERCEPTUAL);
							}
							if(colorFeelIntent.equals("SATURATION"))
							{
								colorFeelEnhanced.setIntent(ColorFeelEnhancedIntent.SATURATION);
							}
							if(colorFeelIntent.equals("ABSCOLORIMETRIC"))
							{
								colorFeelEnhanced.setIntent(ColorFeelEnhancedIntent.ABSOLUTE);
							}						
							if(colorFeelIntent.equals("RELCOLORIMETRIC"))
							{
								colorFeelEnhanced.setIntent(ColorFeelEnhancedIntent.RELATIVE);
							}
						}
						if(colorFeelCMYK != null)
						{
							if(colorFeelCMYK.equals("EUROSCALE_COATED"))
							{
								colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.EU_COATED);
							}
							if(colorFeelCMYK.equals("EUROSCALE_UNCOATED"))
							{
								colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.EU_UNCOATED);
							}
							if(colorFeelCMYK.equals("US_WEB_COATED"))
							{
								colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.US_COATED);
							}
							if(colorFeelCMYK.equals("US_WEB_UNCOATED"))
							{
								colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.US_UNCOATED);
							}				


						}
						if(colorFeelRGB != null)
						{
							if(colorFeelRGB.equals("SRGB"))
							{
								colorFeelEnhanced.setRgb(ColorFeelEnhancedRgb.S_RGB);
							}
							if(colorFeelRGB.equals("ADOBE_RGB"))
							{
								colorFeelEnhanced.setRgb(ColorFeelEnhancedRgb.ADOBE_RGB);
							}
						}
						colorFeel.setEnhanced(colorFeelEnhanced);

					}
					else 
						if (colorFeelPEWG.equals("OCE_TCS500_CAD"))
						{
							colorFeel.setType(ColorFeelType.PREDEFINED);
							colorFeel.setPredefined(ColorFeelPredefined.CAD);

						}
						else
							if(colorFeelPEWG.equals("OCE_TCS400_CAD"))
							{
								colorFeel.setType(ColorFeelType.PREDEFINED);
								colorFeel.setPredefined(ColorFeelPredefined.TCS_400);
							}
							else 
								if(colorFeelPEWG.equals("SIMULATED_VIVID"))
								{
									colorFeel.setType(ColorFeelType.PREDEFINED);
									colorFeel.setPredefined(ColorFeelPredefined.VIVID);

								}
								else
									if(colorFeelPEWG.equals("SIMULATED_MATCH_SCREEN"))
									{
										colorFeel.setType(ColorFeelType.PREDEFINED);
										colorFeel.setPredefined(ColorFeelPredefined.SCREEN);
									}
									else 
										if(colorFeelPEWG.equals("SIMULATED_NO_COLOR_CORRECTION"))
										{
											colorFeel.setType(ColorFeelType.PREDEFINED);
											colorFeel.setPredefined(ColorFeelPredefined.NONE);
										}

		}
		else
		{
			colorFeel.setType(ColorFeelType.DEVICE);
		}

		// TEXT maps to LINE_TEXT, POSTER and STANDARD map by name, and anything else, including a
		// missing value, gives AUTO.
		PrintContent printContent = PrintContent.AUTO;
		String printContentValue = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.general.ContentType");
		if (printContentValue != null)
		{
			if (printContentValue.equals("TEXT"))
			{
				printContent = PrintContent.LINE_TEXT;
			}
			else 
				if (printContentValue.equals("POSTER"))
				{
					printContent = PrintContent.POSTER;
				}
				else
					if (printContentValue.equals("STANDARD"))
					{
						printContent = PrintContent.STANDARD;
					}
					else
						if (printContentValue.equals("AUTO"))
						{
							printContent = PrintContent.AUTO;
						}
						else
						{
							printContent = PrintContent.AUTO;
						}
		}
		// The pen policy is always DOCUMENT.
		colorFeel.setPenPolicy(ColorFeelPenPolicy.DOCUMENT);
		rendering.setColorFeel(colorFeel);
		rendering.setPrintContent(printContent);

		return rendering;
	}

	private Finishing marshalFinishing(DataTree docDeltaTree)
	{
		// Starts from unfolded defaults: integrated receiving tray, full fold, stacker, DIN
		// method, no option and all optional dimensions off. It then adjusts them from the fold
		// settings.
		Finishing finishing = new Finishing();
		finishing.setOutputDelivery(OutputDelivery.INTEGRATED_RECEIVING_TRAY);
		finishing.setTopFoldedPacket(TopFoldedPacket.AUTO);
		finishing.setFold(Fold.FULL_FOLD);
		finishing.setFoldDelivery(FoldDelivery.STACKER);
		finishing.setFoldMethod(FoldMethod.DIN);
		finishing.setFoldOption(FoldOption.NONE);
		finishing.setFoldPortrait(FoldPortrait.AUTOMATIC);
		finishing.setBindingEdgeOption(false);
		finishing.setFoldWidthOption(false);
		finishing.setFoldLengthOption(false);


		String foldValue = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.finishing.Fold");
		if(foldValue != null)
		{
			// FOLD_OFF only picks the unfolded tray (CDT selects the copy delivery tray) and
			// leaves the fold field at its default. FOLD_FIRST_ONLY selects a first fold and any
			// other value a full fold, both with folded delivery.
			if(foldValue.equals("FOLD_OFF"))
			{
				String depositUnfoldedValue = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.delivery.DepositUnfolded");
				if(depositUnfoldedValue != null)
				{
					if (depositUnfoldedValue.equals("CDT"))
					{
						finishing.setOutputDelivery(OutputDelivery.COPY_DELIVERY_TRAY);
					}
					else
					{
						finishing.setOutputDelivery(OutputDelivery.INTEGRATED_RECEIVING_TRAY);
					}
				}
			}
			else
				if(foldValue.equals("FOLD_FIRST_ONLY"))
				{
					finishing.setFold(Fold.FIRST_FOLD);
					finishing.setOutputDelivery(OutputDelivery.FOLDED_DELIVERY);
				}
				else
				{
					finishing.setFold(Fold.FULL_FOLD);
					finishing.setOutputDelivery(OutputDelivery.FOLDED_DELIVERY);
				}
		}

		// Fold details are read whenever the Fold branch exists, independent of the fold value
		// above. Length and width are parsed as millimetres and turn their options on.
		DataTree foldDataTree = docDeltaTree.getBranchTree("com.syveno.setting_module.finishing.Fold");
		if (foldDataTree != null)
		{
			String foldLengthValue = getNormalizedValue(foldDataTree,"com.syveno.setting_module.finishing.FoldLength");
			float foldLength 	   = Float.parseFloat(foldLengthValue);
			finishing.setFoldLength(SettingUnits.mmToUnit(foldLength));
			finishing.setFoldLengthOption(true);

			String foldWidthValue = getNormalizedValue(foldDataTree,"com.syveno.setting_module.finishing.FoldWidth");
			float foldWidth  	  = Float.parseFloat(foldWidthValue);
			finishing.setFoldWidth(SettingUnits.mmToUnit(foldWidth));
			finishing.setFoldWidthOption(true);

			FoldOption foldOption = FoldOption.NONE;
			// Reinforcement is on only for REINFORCE_ON.
			String reinforceValue = getNormalizedValue(docDeltaTree,"com.syveno.setting_module.finishing.Reinforce");
			if(reinforceValue.equals("REINFORCE_ON"))
			{
				foldOption = FoldOption.REINFORCE;
			}

			finishing.setFoldOption(foldOption);

			// With the binding edge on, its width comes from the BindingEdgeWidth child of the
			// FoldBindingEdge branch, in millimetres.
			String foldBindingEdgeValue = getNormalizedValue(docDeltaTree,"com.syveno.setting_module.finishing.FoldBindingEdge");
			if(foldBindingEdgeValue.equals("FOLD_BINDING_EDGE_ON"))
			{

				DataTree foldBindingEdgeDataTree = docDeltaTree.getBranchTree("com.syveno.setting_module.finishing.FoldBindingEdge");
				String bindingEdgeWidthValue = getNormalizedValue(foldBindingEdgeDataTree, "com.syveno.setting_module.finishing.BindingEdgeWidth");
				float bindingEdgeWidth = Float.parseFloat(bindingEdgeWidthValue);	
				finishing.setBindingEdgeWidth(SettingUnits.mmToUnit(bindingEdgeWidth));
				finishing.setBindingEdgeOption(true);
			} 
			else
			{
				finishing.setBindingEdgeOption(false);
			}

			// BELT selects belt delivery, and STACKER or any other value selects the stacker.
			String foldDeliveryValue = getNormalizedValue(docDeltaTree, "com.syveno.setting_module.delivery.DepositFolded");
			if(foldDeliveryValue != null)
			{
				if(foldDeliveryValue.equals("STACKER"))
				{
					finishing.setFoldDelivery(FoldDelivery.STACKER);
				}
				else
					if(foldDeliveryValue.equals("BELT"))
					{
						finishing.setFoldDelivery(FoldDelivery.BELT);
					}
					else
					{
						finishing.setFoldDelivery(FoldDelivery.STACKER);
					}
			}

			// STANDARD maps to DIN, while AFNOR and ERICSSON map by name; unlisted values keep
			// DIN.
			String foldMethodValue = getNormalizedValue (foldDataTree,"com.syveno.setting_module.finishing.FoldMethod");
			if(foldMethodValue != null)
			{
				if(foldMethodValue.equals("AFNOR"))
				{
					finishing.setFoldMethod(FoldMethod.AFNOR);
				}
				else
					if(foldMethodValue.equals("STANDARD"))
					{
						finishing.setFoldMethod(FoldMethod.DIN);
					}
					else
						if(foldMethodValue.equals("ERICSSON"))
						{
							finishing.setFoldMethod(FoldMethod.ERICSSON);
						}
			}

			// PORTRAIT forces portrait folding, and AUTO or unlisted values keep AUTOMATIC.
			String foldOrientationValue = getNormalizedValue(foldDataTree, "com.syveno.setting_module.finishing.FoldOrientation");
			if(foldOrientationValue != null)
			{
				if(foldOrientationValue.equals("AUTO"))
				{
					finishing.setFoldPortrait(FoldPortrait.AUTOMATIC);
				}
				else
					if(foldOrientationValue.equals("PORTRAIT"))
					{
						finishing.setFoldPortrait(FoldPortrait.FORCE_PORTRAIT);

					}
			}
		}

		return finishing;
	}

	private JobSettings 	marshalJobSettings()
	{
		// Reads copies, collation, banner and reverse order from GEN_JOB's delta_job_settings,
		// falling back to defaults. Job name, user name and notes come from GEN_JOB leaves.
		JobSettings jobSettings = new JobSettings();

		String copies = getNormalizedValue(rootTree.getBranchTree("GEN_JOB").getBranchTree("delta_job_settings"), "com.syveno.setting_module.job_settings.JobCopies");

		jobSettings.setCopies(Integer.parseInt(copies));

		DocBox docBox = new DocBox();
		// The doc box is always in PRINT mode and named after the JOB_USER_NAME leaf.
		docBox.setMode(DocBoxValue.PRINT);
		docBox.setName(rootTree.getBranchTree("GEN_JOB").getLeaf("JOB_USER_NAME"));
		jobSettings.setDocBox(docBox);
		String collate = getNormalizedValue(rootTree.getBranchTree("GEN_JOB").getBranchTree("delta_job_settings"), "com.syveno.setting_module.job_settings.JobCollate");

		// COLLATE_ON collates by set, and any other value collates by document.
		if (collate.equals("COLLATE_ON"))
		{
			jobSettings.setJobCollate(JobCollate.BY_SET);
		}
		else
		{
			jobSettings.setJobCollate(JobCollate.BY_DOC);
		}

		jobSettings.setJobName( rootTree.getBranchTree("GEN_JOB").getLeaf("JOB_NAME"));
		jobSettings.setJobNotes("");

		String bannerValue = getNormalizedValue(rootTree.getBranchTree("GEN_JOB").getBranchTree("delta_job_settings"), "com.syveno.setting_module.job_settings.JobFlagsheet");
		// A flag sheet value of ON gives one banner per set carrying the JOB_NOTES leaf; otherwise
		// no banner is printed.
		if (bannerValue.equals("ON"))
		{
			jobSettings.setBannerMode(BannerMode.BY_SET);
			BannerSettings bannerSettings = new BannerSettings();
			bannerSettings.setEnabled(true);
			bannerSettings.setNotes( rootTree.getBranchTree("GEN_JOB").getLeaf("JOB_NOTES"));
			jobSettings.setBannerSettings(bannerSettings);
		}
		else
		{
			jobSettings.setBannerMode(BannerMode.NONE);
		}


		ReverseOrder reverseOrder = ReverseOrder.NONE;
		DataTree tree = rootTree.getBranchTree("GEN_JOB").getBranchTree("delta_job_settings");
		String reverseOrderValue = getNormalizedValue(tree, "com.syveno.setting_module.job_settings.JobReverseOrder");
		// Only JOB_REVERSE_ORDER_ON reverses the order; a missing or other value keeps NONE.
		if (reverseOrderValue != null)
		{
			if (reverseOrderValue.equals("JOB_REVERSE_ORDER_ON"))
			{
				reverseOrder = ReverseOrder.REVERSE;
			}
			else 
				if(reverseOrderValue.equals("JOB_REVERSE_ORDER_OFF"))
				{
					reverseOrder = ReverseOrder.NONE;
				}
		}
		jobSettings.setReverseOrder(reverseOrder);

		return jobSettings;
	}

	private static final String	CONVERTER_VERSION	= "1.0";
	private static final String CONVERTER_NAME		= "Print Exec for WorkGroup to OJZ converter";

	private	MetaData		marshalMetaData()
	{
		// Records the converter name and version as the ticket's generator.
		MetaData metaData = new MetaData();
		metaData.setGenerator(CONVERTER_NAME);
		metaData.setGeneratorVersion(CONVERTER_VERSION);
		return metaData;
	}

	/**
	 * Filled by MediaSelectionConverter.addMedia with one entry per converted document and read by
	 * marshalPrintResources. It is initialised at its declaration, so it exists before the
	 * constructor body runs.
	 */
	private List<PEWGMediaDefinition> mediaDefinitionList = new LinkedList<PEWGMediaDefinition>();

	/**
	 * Pairs the MediaType and MediaSize generated for one document; the media selection refers to
	 * them by their ids.
	 */
	private class PEWGMediaDefinition 
	{
		private final MediaType mType;
		private final MediaSize mSize;

		public PEWGMediaDefinition(MediaType mType, MediaSize mSize)
		{
			this.mSize = mSize;
			this.mType = mType;
		}
	}


	/**
	 * Value written for media type or size when the choice is left to the printer.
	 */
	private static final String AUTO_MEDIA = "auto";

	/**
	 * Converts one document's PEWG media settings into a MediaSelection. The constructor registers
	 * a media definition, then converts source, media and cut in that order, because media and cut
	 * both read the source chosen first.
	 */
	public class MediaSelectionConverter
	{

		// INPUTS
		private static final String PLAIN_VALUE					= "PLAIN";
		/**
		 * Old PEWG media type names paired with the names they are renamed to in the generated
		 * media type.
		 */
		private static final String NEW_PLAIN_PAPER_VALUE		= "Plain Paper";
		private static final String PRINTER_DEFAULT_VALUE		= "PRINTERDEFAULT";
		public static final String NEW_PRINTER_DEFAULT_VALUE	= "Printer Default";
		private static final String VELLUM_VALUE				= "VELLUM";
		private static final String NEW_VELLUM_VALUE			= "Vellum";
		private static final String POLYESTER_VALUE				= "POLYESTER";
		private static final String NEW_POLYESTER_VALUE			= "Film";
		private static final String TRANSPARENT_VALUE			= "TRANSPARENT";
		private static final String NEW_TRANSPARENT_VALUE		= "Transparent";

		private String pewgMediaSource;
		private String pewgMediaType;
		private String pewgMediaSize;
		private String pewgCutMethod;
		private PEWGMediaDefinition pewgMediaDefinition;

		// OUTPUT
		private MediaSelection mediaSelection;


		/**
		 * mediaType is dereferenced unconditionally and mediaSize on most source paths, while
		 * mediaSource, cutMethod and mediaWeight may be null.
		 */
		public MediaSelectionConverter(String mediaSource, String mediaType, String mediaSize, String cutMethod, String mediaWeight)
		{
			pewgMediaSource = mediaSource;
			pewgMediaType = mediaType;
			pewgMediaSize = mediaSize;
			pewgCutMethod = cutMethod;
			pewgMediaDefinition = addMedia(pewgMediaType, pewgMediaSize, mediaWeight, true);
			mediaSelection = new MediaSelection();
			convert();
		}

		/**
		 * Creates a size and a type whose ids end with the current list size, so each conversion
		 * gets distinct ids: the first document gets PEWG-MEDIA-SIZE-0 and PEWG-MEDIA-TYPE-0. The
		 * size name is the raw PEWG size, and the type name is the renamed type, optionally
		 * extended by weight or thickness.
		 */
		PEWGMediaDefinition addMedia(String pewgMediaType, String pewgMediaSize, String pewgMediaWeight, boolean addWeigthThickness)
		{
			int index = PEWG2OJZ.this.mediaDefinitionList.size();

			MediaSize PEWG_MEDIA_SIZE = new MediaSize();
			PEWG_MEDIA_SIZE.setId("PEWG-MEDIA-SIZE-" + index); 
			PEWG_MEDIA_SIZE.setName(pewgMediaSize);

			MediaType PEWG_MEDIA_TYPE = new MediaType();
			PEWG_MEDIA_TYPE.setId("PEWG-MEDIA-TYPE-" + index);

			MediaTypeAttributes mta = new MediaTypeAttributes();
			mta.setLocale("en");
			if (pewgMediaType.equals(PLAIN_VALUE))
			{
				pewgMediaType = NEW_PLAIN_PAPER_VALUE;
			}
			else if (pewgMediaType.equals(PRINTER_DEFAULT_VALUE))
			{
				pewgMediaType = NEW_PRINTER_DEFAULT_VALUE;
			}
			else if (pewgMediaType.equals(VELLUM_VALUE))
			{
				pewgMediaType = NEW_VELLUM_VALUE;
			}
			else if (pewgMediaType.equals(POLYESTER_VALUE))
			{
				pewgMediaType = NEW_POLYESTER_VALUE;
			}
			else if (pewgMediaType.equals(TRANSPARENT_VALUE))
			{
				pewgMediaType = NEW_TRANSPARENT_VALUE;
			}

			// Weight is appended to plain paper and transparent, and thickness to film; other
			// types keep just their name.
			if (addWeigthThickness && pewgMediaWeight != null)
			{
				if (pewgMediaType.equals(NEW_PLAIN_PAPER_VALUE) ||
					pewgMediaType.equals(NEW_TRANSPARENT_VALUE))
				{
					pewgMediaType = extractMediaWeight(pewgMediaType, pewgMediaWeight);
				}
				else if (pewgMediaType.equals(NEW_POLYESTER_VALUE))
				{
					pewgMediaType = extractMediaThickness(pewgMediaType, pewgMediaWeight);
				}
			}
			mta.setValue(pewgMediaType);
			
			PEWG_MEDIA_TYPE.setName(mta);

			// Create media definition
			PEWGMediaDefinition md = new PEWGMediaDefinition(PEWG_MEDIA_TYPE, PEWG_MEDIA_SIZE);
			PEWG2OJZ.this.mediaDefinitionList.add(md);

			return md;
		}
		



		/**
		 * For example, type "Plain Paper" with weight "W_80_GR": stripping the prefix gives
		 * "80_GR", cutting at "_GR" gives "80", and the result is "Plain Paper 80g". A weight
		 * without "W_" is returned unchanged and without the type name.
		 */
		String extractMediaWeight(String pewgMediaType, String pewgMediaWeight)
		{
			final  String GRAM_INITIAL = "g";
			String weightString = pewgMediaWeight;
			if(weightString.indexOf("W_") != -1)
			{
				weightString = weightString.substring("W_".length());
				int stopIndex = weightString.indexOf("_GR");
				if(stopIndex != -1)
				{
					weightString  = weightString.substring(0, stopIndex);
				}
				int weight  = Integer.parseInt(weightString);

				weightString = pewgMediaType + " " + weight + GRAM_INITIAL;
			}
			return weightString;

		}

		/**
		 * For example "W_3_5_MILL" is cut to "3_5", the first underscore becomes a point, and the
		 * result is "Film 3.5mil". Without "_MILL" only the prefix is stripped and no type name is
		 * added; without "W_" the value is returned unchanged.
		 */
		String extractMediaThickness(String pewgMediaType, String pewgMediaWeight)
		{
			final  String MIL_INITIAL = "mil";
			String thicknessString = pewgMediaWeight;
			if(thicknessString.indexOf("W_") != -1)
			{
				thicknessString = thicknessString.substring("W_".length());
				int stopIndex = thicknessString.indexOf("_MILL");
				if(stopIndex != -1)
				{
					thicknessString  = thicknessString.substring(0, stopIndex);
					thicknessString = thicknessString.replaceFirst("_", ".");
					thicknessString = pewgMediaType + " " + thicknessString + MIL_INITIAL;
				}
			}
			return thicknessString;

		}

		/**
		 * 
		 * @return the media selection generated based on the provided media information
		 */
		public MediaSelection getMediaSelection()
		{
			return mediaSelection;
		}

		private void convert()
		{
			convertMediaSource();
			convertMedia();
			convertCut();
		}

		private void convertMediaSource()
		{ 
			// A missing source or AUTO gives AUTO. MANUAL gives MANUAL_FEED for a fixed size but
			// ROLL when the size is AUTO. ROLL and TRAY both give ROLL, and unlisted values give
			// AUTO.
			MediaSource mediaSource;
			mediaSource = MediaSource.AUTO;

			if (pewgMediaSource != null)
			{
				if (pewgMediaSource.equals("AUTO"))
				{
					mediaSource = MediaSource.AUTO;
				}
				else
				{
					if (pewgMediaSource.equals("MANUAL"))
					{
						if(! pewgMediaSize.equals("AUTO"))
						{
							mediaSource = MediaSource.MANUAL_FEED;
						}
						else
						{
							mediaSource = MediaSource.ROLL;
						}
					}
					else
					{
						if (pewgMediaSource.equals("ROLL") || pewgMediaSource.equals("TRAY"))
						{
							mediaSource = MediaSource.ROLL;
						}
					}
				}
			}
			mediaSelection.setSource(mediaSource);
		}

		private void convertMedia()
		{

			MediaSource mediaSource = mediaSelection.getSource();

			// Generated ids are used only for automatic and manual-feed sources, and even then an
			// AUTO size is written as auto; a roll source leaves both type and size to the
			// printer.
			if (mediaSource == MediaSource.AUTO || mediaSource == MediaSource.MANUAL_FEED)
			{
				mediaSelection.setType(pewgMediaDefinition.mType.getId());

				if (pewgMediaSize.equals("AUTO"))
				{
					mediaSelection.setSize(AUTO_MEDIA);
				}
				else
				{
					mediaSelection.setSize(pewgMediaDefinition.mSize.getId());
				}				
			}
			else
			{
				mediaSelection.setType(AUTO_MEDIA);
				mediaSelection.setSize(AUTO_MEDIA);
			}	
		}

		private void convertCut()
		{
			// Needs both source and cut method, otherwise no cut method is written. For AUTO and
			// ROLL sources, CUT_SYNCHRO and CUT_CUSTOM cut to image size and other methods cut to
			// the generated standard size. MANUAL and TRAY always cut to the standard size.
			MediaSource mediaSource = mediaSelection.getSource();

			if (pewgMediaSource != null && pewgCutMethod != null )
			{
				if (pewgMediaSource.equals("AUTO") || pewgMediaSource.equals("ROLL"))
				{
					if (pewgCutMethod.equals("CUT_SYNCHRO") || pewgCutMethod.equals("CUT_CUSTOM"))
					{
						mediaSelection.setCutMethod(MediaCutMethod.CUT_IMAGE_SIZE);
					}
					else
					{
						mediaSelection.setCutMethod(MediaCutMethod.CUT_STANDARD_SIZE);
						mediaSelection.setCutSheetSize(pewgMediaDefinition.mSize.getId());
					}
				}
				else
				{
					if (pewgMediaSource.equals("MANUAL"))
					{
						if (mediaSource == MediaSource.MANUAL_FEED)
						{
							mediaSelection.setCutMethod(MediaCutMethod.CUT_STANDARD_SIZE);
							mediaSelection.setCutSheetSize(pewgMediaDefinition.mSize.getId());
						}
						else if (mediaSource == MediaSource.ROLL)
						{
							mediaSelection.setCutMethod(MediaCutMethod.CUT_STANDARD_SIZE);
							mediaSelection.setCutSheetSize(pewgMediaDefinition.mSize.getId());
						}
					}
					else
					{	
						if (pewgMediaSource.equals("TRAY"))
						{
							mediaSelection.setCutMethod(MediaCutMethod.CUT_STANDARD_SIZE);
							mediaSelection.setCutSheetSize(pewgMediaDefinition.mSize.getId());
						}					
					}
				}
			}
		}

	}

	private	PrintResources	marshalPrintResources()
	{
		// Emits every collected media definition, in conversion order, as one media type and one
		// media size.
		PrintResources printResources = new PrintResources();

		for (PEWGMediaDefinition md : mediaDefinitionList)
		{
			printResources.getMediaType().add(md.mType);
			printResources.getMediaSize().add(md.mSize);
		}
		
		return printResources;
	}


	private void fillDocumentListByRef()
	{

		// Assumes the documents branch has children named document0 to documentN-1, N being its
		// number of branches, and collects each DOC_FILE_REF leaf in that order.
		DataTree documentsTree = rootTree.getBranchTree("GEN_JOB").getBranchTree("normal_print_job_documents");

		documentList = new LinkedList<String>();
		int docCount = documentsTree.branches.length;
		for(int doc=0; doc < docCount; doc++)
		{
			String docKey = "document" + doc;
			String fileRef = documentsTree.getBranchTree(docKey).getLeaf("DOC_FILE_REF");
			documentList.add(fileRef);
		}
	}

	// retrieves the value of a setting, from the current coordinates
	// following the hierarchy:
	// 1. delta settings
	// 2. default settings
	// if no delta settings branch is specified, goes directly to default settings
	private String getNormalizedValue(DataTree settingSet, String key)
	{
		// For example, if the default set has Copies = 1 and the delta set has Copies = 3, the
		// result is "3"; with no delta entry or a null settingSet it is "1"; with neither it is
		// null, which callers treat as keeping their own default.
		String defaultValue = null;
		DataTree defaultTree = rootTree.getBranchTree("GEN_JOB").getBranchTree("default_setting_set").getBranchTree(key);
		if(defaultTree != null)
		{
			defaultValue = defaultTree.getLeaf( "current_value");
		}

		if(settingSet != null)
		{
			String deltaValue = null;
			if (settingSet.getBranchTree(key) != null)
			{
				deltaValue = settingSet.getBranchTree(key).getLeaf("current_value");
			}
			if(deltaValue == null)
			{
				return defaultValue;
			}
			else
			{
				return deltaValue;	
			}
		}

		return defaultValue;
	}

	/**
	 * Entry names use backslash separators, and the artwork pattern takes the document index and
	 * file name, for example Artworks\0\plan.pdf.
	 */
	private	static final String TICKET_ENTRY_NAME 							= "JobTicket\\JobTicket.xml";
	private static final String	ARTWORK_ENTRY_NAME_PATTERN					= "Artworks\\%d\\%s";

	/**
	 * Writes the job ticket, the version descriptor and, when incorporating, the artworks into the OJZ archive.
	 * 
	 * @return {@code true} if the operation was successful, {@code false} otherwise
	 */
	private boolean	saveOJZ()
	{
		
		// Entries are written in the order ticket, version descriptor, then artworks numbered from
		// 0 in documentList order, so artwork entry i carries the same index as document i in the
		// ticket.
		try
		{
			OutputStream os = new FileOutputStream(outputOJZ);
			ZipCreator zipCreator = new ZipCreator(os, 1, null);

			// Add ticket entry
			InputStream ticketStream = new ByteArrayInputStream(ticketBuffer.toByteArray());
			zipCreator.addEntry(TICKET_ENTRY_NAME, ticketStream);

			// Add version entry
			InputStream versionStream = new ByteArrayInputStream(getVersionProperties().getBytes());
			zipCreator.addEntry(VERSION_PROPERTY_FILE, versionStream);

			if (!writeByRef)
			{
				// Add artwork
				int	docIndex	= 0;
				// Each file is opened and streamed into its own entry named after the file.
				for (String fileName : documentList)
				{
					File	documentFile	= new File(fileName);
					String	originalName	= documentFile.getName();
					InputStream documentStream = new FileInputStream(documentFile);
					zipCreator.addEntry(String.format(ARTWORK_ENTRY_NAME_PATTERN, docIndex, originalName), documentStream);
					docIndex++;
				}
			}
			// Closing the creator completes the archive, and true is returned only after that
			// succeeds.
			zipCreator.close();
			return true;
		}
		catch (FileNotFoundException fnfe)
		{
			Log.logError(this, "A fatal error occured while trying to create a ZIP archive for OJZ", fnfe);
			return false;
		}
		catch (InterruptedException ie)
		{
			Log.logError(this, "ZIP archive creation interrupted for OJZ", ie);
			return false;
		}
		catch (IOException ioe)
		{
			Log.logError(this, "IO exception while creating an OJZ", ioe);
			return false;
		}
	}


	private static final String VERSION_PROPERTY_FILE 					= "version.properties";

	private String	getVersionProperties()
	{
		// Builds a small properties text whose ojz.version line holds the schema version reported
		// by a fresh JobTicket, so the descriptor always matches the ticket classes in use.
		String out = "";
		out += "# Version descriptor for OJZ format\n";
		out += "# Oce Publisher Select\n";
		out += "# ---------------------------------\n";
		out += "ojz.version = " + new JobTicket().getSchemaVersion() + "\n";
		return out;
	}

}
