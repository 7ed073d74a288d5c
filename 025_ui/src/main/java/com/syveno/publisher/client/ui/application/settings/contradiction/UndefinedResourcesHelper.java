/*
 * Detects, describes and repairs print settings whose media type, media size, media source or
 * delivery cannot be resolved, both for templates and for the documents of a composed job. The
 * find methods test each PrintProfile with the hasUndefined and getUndefined probes against a
 * MediaCatalogue (and, for media sources, against the named printer through FeederHelper) and
 * record ContradictionType lists in an UndefinedResourcesModel. The message builders read that
 * model, or a single contradiction, and fill translated TranslationUtilities texts with the
 * friendly names of the offending resources. The fix methods swap the affected profile parts for
 * automatic media selection or external delivery and install a rebuilt PrintProfile on the
 * document or template. The multi-document messages and fixAllContradictions only see what a find
 * call has already recorded in the model.
 */
package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.DummyMediaType;
import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.FinishingProfile.DeliveryDestinationProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile.MediaSourceSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.status.FeederHelper;
import com.syveno.publisher.client.ui.application.contradiction.type.ContradictionType;
import com.syveno.publisher.client.ui.application.settings.MediaHelper;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.EditionHelper;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no instance state: every member is static and every field is a constant, so all context
 * (model, catalogue, printer name, last action tag) travels through parameters.
 */
public class UndefinedResourcesHelper {
	/**
	 * Placeholders are filled with String.replace, a literal substitution of every occurrence, so
	 * a translated text that repeats {0} gets the value at each spot and braces are never escaped
	 * or formatted.
	 */
	private static final String _SECOND_PLACEHOLDER = "{1}";
	private static final String _FIRST_PLACEHOLDER = "{0}";
	private static final String _EMPTY_STRING = "";
	/**
	 * Written after every heading in the grouped lists; createWarningMessage also searches for it
	 * to decide whether a heading ended up with no entries.
	 */
	private static final String _COLUMN_SEPARATOR = ":";
	private static final String _NEW_LINE = "\n";
	/**
	 * The ON_DOCUMENT keys serve edits of settings on existing documents, the ON_TEMPLATE keys
	 * serve adding files and the WHILE_ASSIGNING keys serve assigning files; each family has a
	 * type, a size and a combined type-and-size variant.
	 */
	private static final String _WARNING_UNDEFINED_MEDIA_SIZE_ON_DOCUMENT = "settings.contradiction.undefined.media.size";
	private static final String _WARNING_UNDEFINED_MEDIA_TYPE_ON_DOCUMENT = "settings.contradiction.undefined.media.type";
	private static final String _WARNING_UNDEFINED_MEDIA_SIZE_AND_TYPE_ON_DOCUMENT = "settings.contradiction.undefined.media.type.and.size";
	private static final String _WARNING_UNDEFINED_MULTIPLE_ON_DOCUMENT = "settings.contradiction.undefined.multiple";
	private static final String _WARNING_UNDEFINED_MEDIA_SIZE_ON_TEMPLATE = "add.file.contradiction.undefined.media.size";
	private static final String _WARNING_UNDEFINED_MEDIA_TYPE_ON_TEMPLATE = "add.file.contradiction.undefined.media.type";
	private static final String _WARNING_UNDEFINED_MEDIA_SIZE_AND_TYPE_ON_TEMPLATE = "add.file.contradiction.undefined.media.type.and.size";
	private static final String _WARNING_UNDEFINED_MEDIA_SIZE_WHILE_ASSIGNING = "assign.file.contradiction.undefined.media.size";
	private static final String _WARNING_UNDEFINED_MEDIA_TYPE_WHILE_ASSIGNING = "assign.file.contradiction.undefined.media.type";
	private static final String _WARNING_UNDEFINED_MEDIA_TYPE_AND_SIZE_WHILE_ASSIGNING = "assign.file.contradiction.undefined.media.type.and.size";
	private static final String _WARNING_UNDEFINED_DELIVERY_ON_TEMPLATE = "settings.contradiction.undefined.delivery";
	private static final String _CONTRADICTION_MULTIPLE_DIFFERENT = "settings.contradiction.multiple.different";
	/**
	 * At print time the three PRINT texts are joined with spaces for a mixed set of
	 * contradictions, while PRINT2 alone follows the media-source listing when media sources are
	 * the only problem.
	 */
	private static final String _CONTRADICTION_PRINT1 = "print.contradiction.undefined.media.type.and.size.message1";
	private static final String _CONTRADICTION_PRINT2 = "print.contradiction.undefined.media.type.and.size.message2";
	private static final String _CONTRADICTION_PRINT3 = "print.contradiction.undefined.media.type.and.size.message3";
	private static final String _CONTRADICTION_PRINT_MEDIA_SOURCE = "print.contradiction.undefined.media.source";
	private static final String _CONTRADICTION_OPEN_JOB = "settings.contradiction.undefined.multiple";
	private static final String _CONTRADICTION_OPEN_JOB_NO_DELIVERY = "settings.contradiction.openJob.undefined.unkown";

	/**
	 * Headings for the grouped lists of unresolved names and the extra label lines of the open-job
	 * message; they are translated at the moment a message is built.
	 */
	private static final String _UNDEFINED_MEDIA_TYPE = "settings.undefined.media.type";
	private static final String _UNDEFINED_MEDIA_SIZE = "settings.undefined.media.size";
	private static final String _UNDEFINED_MEDIA_SOURCE = "settings.undefined.media.source";
	private static final String _UNDEFINED_DELIVERY = "settings.undefined.delivery";

	/**
	 * Translation keys, not display text: getMediaSourceDisplayName and
	 * getMessageForAddingDocuments translate them on each call.
	 */
	private static final String _AUTOMATIC_MEDIA = "HorizontalAlignmentAutomatic";
	private static final String _FOLDED_DELIVERY_KEY = "FinishingFoldedDeliveryLabel";
	/**
	 * Unlike every other key, this one is translated once in the static initializer, so the text
	 * reflects the translation in effect when the class is loaded.
	 */
	private static final String _MANUAL_FEED = TranslationUtilities.getString("ManualFeederRadioLabel");
	
	/**
	 * Starts with an open-job header, chosen by deliveryAvailable, and then adds label lines for
	 * the single contradiction given. For UNDEFINED_MEDIA_TYPE_AND_SIZE with a DummyMediaType and
	 * a null size the result is the header, a newline, the type label, a newline and the size
	 * label. doc and modifiedTileIsListBased are not read here.
	 */
	public static String getMessageForOpenJob(UndefinedResourcesModel contradictionModel, 
		Template template, ComposedDocument doc, ContradictionType contradiction, 
		boolean modifiedTileIsListBased, boolean deliveryAvailable, MediaCatalogue mediaCatalogue) {
		
		PrintProfile templatePrintProfile = template.getPrintProfile();
		
		// Both probes look at the template's profile, not at doc. A DummyMediaType comes back when
		// the type is neither set nor known to the catalogue by its invalid name; a null size
		// means no uncatalogued roll size was found.
		MediaType 	undefinedMediaType = getUndefinedMediaType(templatePrintProfile, mediaCatalogue);
		MediaSize 	undefinedMediaSize = getUndefinedMediaSize(templatePrintProfile, mediaCatalogue);
		
		StringBuilder translatedMessage = new StringBuilder();
		
		// The header comes first so that every returned text except the empty default begins with
		// it.
		String translatedOpenJobNoDelivery = deliveryAvailable ? TranslationUtilities.getString(_CONTRADICTION_OPEN_JOB) : TranslationUtilities.getString(_CONTRADICTION_OPEN_JOB_NO_DELIVERY);
		translatedMessage.append(translatedOpenJobNoDelivery);
		
		switch (contradiction) {
			case UNDEFINED_MEDIA_TYPE:
				// A label line is added only for the DummyMediaType placeholder; a real but
				// uncatalogued type, or no undefined type at all, leaves the header alone.
				if (undefinedMediaType instanceof DummyMediaType) {
					translatedMessage.append(_NEW_LINE);
					translatedMessage.append(TranslationUtilities.getString( _UNDEFINED_MEDIA_TYPE ));
				}

				return translatedMessage.toString();
			case UNDEFINED_MEDIA_SIZE:
				if (undefinedMediaSize == null) {
					translatedMessage.append(_NEW_LINE);
					translatedMessage.append(TranslationUtilities.getString( _UNDEFINED_MEDIA_SIZE ));
				}

				return translatedMessage.toString();
			case UNDEFINED_DELIVERY:
				if (undefinedMediaSize == null) {
					translatedMessage.append(_NEW_LINE);
					translatedMessage.append(TranslationUtilities.getString( _UNDEFINED_DELIVERY ));
				}

				return translatedMessage.toString();
			case UNDEFINED_MEDIA_TYPE_AND_SIZE:
				if (undefinedMediaType instanceof DummyMediaType) {
					translatedMessage.append(_NEW_LINE);
					translatedMessage.append(TranslationUtilities.getString( _UNDEFINED_MEDIA_TYPE ));
				}

				if (undefinedMediaSize == null) {
					translatedMessage.append(_NEW_LINE);
					translatedMessage.append(TranslationUtilities.getString( _UNDEFINED_MEDIA_SIZE ));
				}

				return translatedMessage.toString();
			// For several documents the header is followed by the grouped per-category listing
			// built from the model's recorded contradictions.
			case MULTIPLE_SELECTION_OK_REVERT:
				translatedMessage.append(getUnresolvedResourcesMessgeForMultipleDocuments(contradictionModel, mediaCatalogue));		
				return translatedMessage.toString();
			default:
			break;

		}
		
		// Contradiction types without a case, such as UNDEFINED_MEDIA_SOURCE, return an empty
		// string and the header built above is discarded.
		return _EMPTY_STRING;
	}
	
	/**
	 * Turns one category into a block of a heading line followed by one name per line, used by
	 * getUnresolvedResourcesMessgeForMultipleDocuments for each of its four sets.
	 */
	public static String createWarningMessage(String translatedMessage, Set<String> undefinedResources) {
		String message = _EMPTY_STRING;
		// An empty set yields an empty string, so a category with nothing unresolved adds nothing
		// to the concatenated message.
		if(!undefinedResources.isEmpty()) {
			message = message + _NEW_LINE + translatedMessage + _COLUMN_SEPARATOR + _NEW_LINE;
			for(String undefinedResource : undefinedResources) {
				// Empty names are skipped; the multi-document builder adds an empty string for a
				// DummyMediaType, a null size or a null delivery, so such entries count toward the
				// set but print no line.
				if(!undefinedResource.isEmpty()) {
					message = message + undefinedResource + _NEW_LINE;
				}
			}
			// When every entry was empty the first separator sits just before the final newline
			// and is removed. Example: heading "Size" with set {""} gives "\nSize:\n", length 7,
			// colon at index 5 = 7-2, so the result is "\nSize\n"; with set {"A4"} the colon is at
			// 5 of 10 and stays.
			if(message.indexOf(_COLUMN_SEPARATOR) == message.length()-2) {
				message = message.replace(_COLUMN_SEPARATOR, _EMPTY_STRING);
			}
		}
		return message;
	}
	
	/**
	 * Builds the warning shown when adding documents, naming the template's unresolved type and
	 * size. When the catalogue cannot name a resource, the invalid name or id stored in the
	 * selection profile is shown instead.
	 */
	public static String getMessageForAddingDocuments(Template template, ContradictionType contradiction, String resetValue, MediaCatalogue mediaCatalogue) {
		PrintProfile 	templatePrintProfile 	= template.getPrintProfile();
		MediaType 		undefinedMediaType 		= getUndefinedMediaType(templatePrintProfile, mediaCatalogue);
		MediaSize 		undefinedMediaSize 		= getUndefinedMediaSize(templatePrintProfile, mediaCatalogue);
		// Read up front for the fallbacks; for size it is the invalid size id that is used as the
		// display text.
		String 			invalidMediaTypeName 	= templatePrintProfile.getMediaTypeSelectionProfile().getInvalidMediaTypeName();
		String			invalidMediaSizeName 	= templatePrintProfile.getMediaSizeSelectionProfile().getInvalidMediaSizeId();

		switch (contradiction) {
			case UNDEFINED_MEDIA_TYPE:
				String translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_TYPE_ON_TEMPLATE );
				// A DummyMediaType carries no useful friendly name, so it is treated like null and
				// replaced by the stored invalid type name.
				return translatedMessage.replace(_FIRST_PLACEHOLDER, undefinedMediaType != null && ! (undefinedMediaType instanceof DummyMediaType) ? undefinedMediaType.getFriendlyName() : invalidMediaTypeName );
			case UNDEFINED_MEDIA_SIZE:
				translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_SIZE_ON_TEMPLATE );
				return translatedMessage.replace(_FIRST_PLACEHOLDER, undefinedMediaSize != null ? undefinedMediaSize.getFriendlyName() : invalidMediaSizeName );
			case UNDEFINED_DELIVERY:
				// Takes the translated folded-delivery label and the caller's resetValue as the
				// two message arguments; the template's own delivery value is not consulted.
				return TranslationUtilities.getString(_WARNING_UNDEFINED_DELIVERY_ON_TEMPLATE, new String[]
						{TranslationUtilities.getString(_FOLDED_DELIVERY_KEY), resetValue});
			case UNDEFINED_MEDIA_TYPE_AND_SIZE:
				translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_SIZE_AND_TYPE_ON_TEMPLATE );
				String mediaSize = undefinedMediaSize != null ? undefinedMediaSize.getFriendlyName() : invalidMediaSizeName;
				String mediaType = undefinedMediaType != null && ! (undefinedMediaType instanceof DummyMediaType) ? undefinedMediaType.getFriendlyName() : invalidMediaTypeName;
				// The type fills {0} and the size fills {1}; this order must match the translated
				// UNDEFINED_MEDIA_TYPE_AND_SIZE texts on template.
				translatedMessage = translatedMessage.replace(_FIRST_PLACEHOLDER, mediaType);
				return translatedMessage.replace(_SECOND_PLACEHOLDER, mediaSize);
			case MULTIPLE_SELECTION_OK_REVERT:
				return TranslationUtilities.getString( _CONTRADICTION_MULTIPLE_DIFFERENT );
			default:
			break;
		}

		return _EMPTY_STRING;
	}
	
	/**
	 * Same scheme as getMessageForAddingDocuments for the assign dialog, but the size fallback is
	 * the stored invalid size name rather than the id, and UNDEFINED_DELIVERY falls to the empty
	 * default.
	 */
	public static String getMessageForAssigningDocuments(Template template, ContradictionType contradiction, MediaCatalogue mediaCatalogue) {
		PrintProfile printProfile = template.getPrintProfile();
		MediaSize 	undefinedMediaSize = getUndefinedMediaSize(printProfile, mediaCatalogue);
		MediaType 	undefinedMediaType = getUndefinedMediaType(printProfile, mediaCatalogue);
		// Both display strings are computed before the switch so that each case only picks a key
		// and substitutes; a DummyMediaType or null type shows the invalid type name.
		String 		undefinedMediaTypeString = undefinedMediaType == null || undefinedMediaType instanceof DummyMediaType ? printProfile.getMediaTypeSelectionProfile().getInvalidMediaTypeName() : undefinedMediaType.getFriendlyName();
		String 		undefinedMediaSizeString = undefinedMediaSize == null ? printProfile.getMediaSizeSelectionProfile().getInvalidMediaSizeName() : undefinedMediaSize.getFriendlyName();
				
		switch (contradiction) {
			case UNDEFINED_MEDIA_TYPE:
				String translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_TYPE_WHILE_ASSIGNING );
				return translatedMessage.replace(_FIRST_PLACEHOLDER, undefinedMediaTypeString);
			case UNDEFINED_MEDIA_SIZE:
				translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_SIZE_WHILE_ASSIGNING );
				return translatedMessage.replace(_FIRST_PLACEHOLDER, undefinedMediaSizeString);
			case UNDEFINED_MEDIA_TYPE_AND_SIZE:
				translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_TYPE_AND_SIZE_WHILE_ASSIGNING );
				translatedMessage = translatedMessage.replace(_FIRST_PLACEHOLDER, undefinedMediaTypeString);
				return translatedMessage.replace(_SECOND_PLACEHOLDER, undefinedMediaSizeString);
			case MULTIPLE_SELECTION_OK_REVERT:
				return TranslationUtilities.getString( _CONTRADICTION_MULTIPLE_DIFFERENT );
			default:
			break;
		}

		return _EMPTY_STRING;
	}
	
	/**
	 * Builds the text shown when printing with unresolved resources. Contradictions from every
	 * recorded document are merged, and for documents with an explicit feeder the feeder
	 * description on printerName is collected to name the sources.
	 */
	public static String getContradictionMessageAtPrint(UndefinedResourcesModel contradictionModel, String printerName) {
		HashSet<ContradictionType> contradictionSet = new HashSet<ContradictionType>();
		HashSet<String> mediaSources = new HashSet<String>();
		String concatenatedMediaSources = _EMPTY_STRING;
		String message = _EMPTY_STRING;

		// Documents come from the model in its own order; contradictionSet unions the types over
		// every document visited before the loop ends.
		for (ComposedDocument doc : contradictionModel.getDocumentsWithContradictions()) {
			contradictionSet.addAll(contradictionModel.getContradictionsOnDocument(doc));

			MediaSourceSelectionProfile mediaSourceSelectionProfile = doc.getPrintIntent().getPrintProfile()
				.getMediaSelectionProfile().getMediaSourceSelectionProfile();
			MediaSourceSelectionPolicy policy = mediaSourceSelectionProfile.getPolicy();

			// Stop collecting once a document uses no explicit feeder
			if (policy == MediaSourceSelectionPolicy.AllAvailableMedia || policy == MediaSourceSelectionPolicy.LoadedMediaOnly || policy == MediaSourceSelectionPolicy.ManualFeed) {
				break;
			}

			FeederType feederType = null;

			// ExplicitRoll maps to the roll feeder and every other policy reaching this point (the
			// explicit tray) maps to the portrait sheet feeder, which decides how FeederHelper and
			// MediaHelper read sourceIndex.
			if (policy == MediaSourceSelectionPolicy.ExplicitRoll) {
				feederType = FeederType.RollFeeder;
			} else {
				feederType = FeederType.PortraitSheetFeeder;
			}
			int sourceIndex = mediaSourceSelectionProfile.getSourceIndex();

			// Type and size come from what the printer reports for that source, not from the
			// document's profile; a missing value becomes an empty string so getTextForFeeder
			// always receives text.
			MediaSize mediaSize = FeederHelper.getMediaSizeForSource(sourceIndex, feederType, printerName);
			MediaType mediaType = FeederHelper.getMediaTypeForSource(sourceIndex, feederType, printerName);
			String mediaTypeFriendlyName = mediaType == null ? "" : mediaType.getFriendlyName();
			String mediaSizeFriendlyName = mediaSize == null ? "" : mediaSize.getFriendlyName();

			String mediaSourceValue = MediaHelper.getTextForFeeder(feederType, sourceIndex, mediaTypeFriendlyName,
				mediaSizeFriendlyName);
			// The HashSet drops duplicate feeder descriptions when several documents use the same
			// source, and its iteration order, hence the listing order, is not defined.
			mediaSources.add(mediaSourceValue);
		}

		// The source listing is used only when media source is the sole contradiction type; any
		// other mix gets the generic three-part text.
		if (contradictionSet.size() == 1 && contradictionSet.contains(ContradictionType.UNDEFINED_MEDIA_SOURCE)) {
			for (String mediaSource : mediaSources) {
				concatenatedMediaSources += mediaSource + ", ";
			}
			// Removes the trailing ", " added after the last entry. Example: sources "Roll 1" and
			// "Tray 2" build "Roll 1, Tray 2, " (16 chars), and substring(0, 14) leaves "Roll 1,
			// Tray 2".
			concatenatedMediaSources = concatenatedMediaSources.substring(0, concatenatedMediaSources.length() - 2);
			message = TranslationUtilities.getString(_CONTRADICTION_PRINT_MEDIA_SOURCE,
				new String[] { concatenatedMediaSources })
				+ " " + TranslationUtilities.getString(_CONTRADICTION_PRINT2);
		} else {
			message = TranslationUtilities.getString(_CONTRADICTION_PRINT1) + " "
				+ TranslationUtilities.getString(_CONTRADICTION_PRINT2) + " "
				+ TranslationUtilities.getString(_CONTRADICTION_PRINT3);
		}

		return message;
	}

	/**
	 * Describes the explicit source a profile asks for, using the roll or tray stored in the
	 * profile itself rather than what the printer holds; automatic, loaded-only and manual
	 * policies yield an empty string.
	 */
	public static String buildUndefinedMediaSourceString(MediaSourceSelectionProfile mediaSourceSelectionProfile,
		MediaCatalogue mediaCatalogue) {
		String undefinedMediaSource = _EMPTY_STRING, mediaType, mediaSize;
		MediaSourceSelectionPolicy mediaSourceSelectionPolicy = mediaSourceSelectionProfile.getPolicy();
		if (mediaSourceSelectionPolicy != MediaSourceSelectionPolicy.AllAvailableMedia
			&& mediaSourceSelectionPolicy != MediaSourceSelectionPolicy.LoadedMediaOnly
			&& mediaSourceSelectionPolicy != MediaSourceSelectionPolicy.ManualFeed) {
			FeederType feederType = mediaSourceSelectionPolicy == MediaSourceSelectionPolicy.ExplicitRoll ? FeederType.RollFeeder
				: FeederType.PortraitSheetFeeder;
			int sourceIndex = mediaSourceSelectionProfile.getSourceIndex();
			// The same policy test picks roll or tray for both the type and the size name, so the
			// two names always come from one object.
			mediaType = mediaSourceSelectionPolicy == MediaSourceSelectionPolicy.ExplicitRoll
				? mediaSourceSelectionProfile.getRoll().getMediaType().getFriendlyName()
				: mediaSourceSelectionProfile.getTrayCutSheet().getMediaType().getFriendlyName();
			mediaSize = mediaSourceSelectionPolicy == MediaSourceSelectionPolicy.ExplicitRoll
				? mediaSourceSelectionProfile.getRoll().getMediaSize().getFriendlyName()
				: mediaSourceSelectionProfile.getTrayCutSheet().getMediaSize().getFriendlyName();
			undefinedMediaSource = MediaHelper.getTextForFeeder(feederType, sourceIndex, mediaType, mediaSize);
		}
		return undefinedMediaSource;
	}
	
	/**
	 * Builds the warning shown after editing settings of one document, or of the template when doc
	 * is null, or the grouped listing for several documents. The last action tag lets the message
	 * leave out the resource the user has just changed.
	 */
	public static String buildMessageForSettingEdition(UndefinedResourcesModel contradictionModel, 
			Template jobTemplate, ComposedDocument doc, ContradictionType contradiction, 
			boolean modifiedTileIsListBased, MediaCatalogue mediaCatalogue) {

		PrintProfile templatePrintProfile = jobTemplate.getPrintProfile();
		String latestActionTag = _EMPTY_STRING;

		// The tag is read only for list-based tiles; otherwise it stays empty and neither
		// "Media_Type_Action" nor "Media_Size_Action" can match.
		if (modifiedTileIsListBased)
			latestActionTag = contradictionModel.getLastActionTag();

		switch (contradiction) {
			case UNDEFINED_MEDIA_TYPE:
				String translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_TYPE_ON_DOCUMENT );
				// With no document the template's profile is probed; otherwise the document's own
				// print intent profile is.
				return translatedMessage.replace(_FIRST_PLACEHOLDER,
					doc == null ? getUndefinedMediaType(templatePrintProfile, mediaCatalogue).getFriendlyName() :
					getUndefinedMediaType(doc.getPrintIntent().getPrintProfile(), mediaCatalogue).getFriendlyName());
			case UNDEFINED_MEDIA_SIZE:
				translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_SIZE_ON_DOCUMENT );
				return translatedMessage.replace(_FIRST_PLACEHOLDER,
					doc == null ? getUndefinedMediaSize(templatePrintProfile, mediaCatalogue).getFriendlyName() :
					getUndefinedMediaSize(doc.getPrintIntent().getPrintProfile(), mediaCatalogue).getFriendlyName());
			case UNDEFINED_MEDIA_TYPE_AND_SIZE:
				// After a type change only the size is reported and after a size change only the
				// type; any other tag reports both, type into {0} and size into {1}.
				if (latestActionTag.equalsIgnoreCase("Media_Type_Action")) {
					translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_SIZE_ON_DOCUMENT );
					return translatedMessage.replace(_FIRST_PLACEHOLDER,
						doc == null ? getUndefinedMediaSize(templatePrintProfile, mediaCatalogue).getFriendlyName() :
						getUndefinedMediaSize(doc.getPrintIntent().getPrintProfile(), mediaCatalogue).getFriendlyName());
				} else if (latestActionTag.equalsIgnoreCase("Media_Size_Action")) {
					translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_TYPE_ON_DOCUMENT );
					return translatedMessage.replace(_FIRST_PLACEHOLDER,
						doc == null ? getUndefinedMediaType(templatePrintProfile, mediaCatalogue).getFriendlyName() :
						getUndefinedMediaType(doc.getPrintIntent().getPrintProfile(), mediaCatalogue).getFriendlyName());
				} else {
					translatedMessage = TranslationUtilities.getString( _WARNING_UNDEFINED_MEDIA_SIZE_AND_TYPE_ON_DOCUMENT );
					String mediaSize = doc == null ? getUndefinedMediaSize(templatePrintProfile, mediaCatalogue).getFriendlyName()
							: getUndefinedMediaSize(doc.getPrintIntent().getPrintProfile(), mediaCatalogue).getFriendlyName();
					String mediaType = doc == null ? getUndefinedMediaType(templatePrintProfile, mediaCatalogue).getFriendlyName()
							: getUndefinedMediaType(doc.getPrintIntent().getPrintProfile(), mediaCatalogue).getFriendlyName();
					translatedMessage = translatedMessage.replace(_FIRST_PLACEHOLDER, mediaType);
					return translatedMessage.replace(_SECOND_PLACEHOLDER, mediaSize);
				}
			// Lists every document's unresolved names under per-category headings, applying the
			// same tag rule to combined type-and-size contradictions as the single-document case.
			case MULTIPLE_SELECTION_OK_REVERT:

				String message = TranslationUtilities.getString( _WARNING_UNDEFINED_MULTIPLE_ON_DOCUMENT );

				// LinkedHashSet removes duplicate names across documents while keeping the order
				// in which they were first met.
				Set<String> undefinedMediaTypes = new LinkedHashSet<>();
				Set<String> undefinedMediaSizes = new LinkedHashSet<>();
				Set<String> undefinedDeliveries = new LinkedHashSet<>();
				
				for (ComposedDocument currentDocument : contradictionModel.getDocumentsWithContradictions()) {
					List<ContradictionType> contradictionList = contradictionModel.getContradictionsOnDocument(currentDocument);
					for (ContradictionType contradictionType : contradictionList) {
						// Each document's current profile is probed again, so the names reflect
						// the profile at message time rather than at detection time.
						PrintProfile printProfile = currentDocument.getPrintIntent().getPrintProfile();
						
						switch (contradictionType) {
						case UNDEFINED_MEDIA_TYPE:
							undefinedMediaTypes.add(getUndefinedMediaType(printProfile, mediaCatalogue).getFriendlyName());
							break;
						case UNDEFINED_MEDIA_SIZE:
							undefinedMediaSizes.add(getUndefinedMediaSize(printProfile, mediaCatalogue).getFriendlyName());
							break;
						case UNDEFINED_DELIVERY:
							undefinedDeliveries.add(getUndefinedDelivery(printProfile).getValueName());
							break;
						case UNDEFINED_MEDIA_TYPE_AND_SIZE:
							if (latestActionTag.equalsIgnoreCase("Media_Type_Action")) {
								undefinedMediaSizes.add(getUndefinedMediaSize(printProfile, mediaCatalogue).getFriendlyName());
							} else if (latestActionTag.equalsIgnoreCase("Media_Size_Action")) {
								undefinedMediaTypes.add(getUndefinedMediaType(printProfile, mediaCatalogue).getFriendlyName());
							} else {
								undefinedMediaSizes.add(getUndefinedMediaSize(printProfile, mediaCatalogue).getFriendlyName());
								undefinedMediaTypes.add(getUndefinedMediaType(printProfile, mediaCatalogue).getFriendlyName());
							}
							break;
						default:
							break;
						}
					}
				}
				
				// The first heading follows the header after a blank line, later headings after
				// one newline. Example: types {"Gloss"} and sizes {"A3"} give header,
				// "\n\nType:\nGloss\n", then "\nSize:\nA3\n".
				if (!undefinedMediaTypes.isEmpty()) {
					message = message + _NEW_LINE + _NEW_LINE + TranslationUtilities.getString( _UNDEFINED_MEDIA_TYPE ) + _COLUMN_SEPARATOR + _NEW_LINE;
					for (String mediaType : undefinedMediaTypes) {
						message = message + mediaType + _NEW_LINE;
					}
				}
				if (!undefinedMediaSizes.isEmpty()) {
					message = message + _NEW_LINE + TranslationUtilities.getString( _UNDEFINED_MEDIA_SIZE ) + _COLUMN_SEPARATOR + _NEW_LINE;
					for (String mediaSize : undefinedMediaSizes) {
						message = message + mediaSize + _NEW_LINE;
					}
				}
				if (!undefinedDeliveries.isEmpty()) {
					message = message + _NEW_LINE + TranslationUtilities.getString(_UNDEFINED_DELIVERY) + _COLUMN_SEPARATOR + _NEW_LINE;
					for (String delivery : undefinedDeliveries) {
						message = message + delivery + _NEW_LINE;
					}
				}
				
				return message;
			default:
				break;
		}
		
		return _EMPTY_STRING;
	}

	/**
	 * Applies fixContradictionOnDocument to one document for each listed contradiction in list
	 * order, with the same template, runAB flag and printer name for each.
	 */
	public static void fixContradictions(Template buildInTemplate, ComposedDocument doc, List<ContradictionType> contradictionList, boolean runAB, String printerName) {

		for (ContradictionType contradictionType : contradictionList) {
			fixContradictionOnDocument(buildInTemplate, doc, contradictionType, runAB, printerName);
		}

	}
	
	/**
	 * Repairs the template recorded as being in contradiction, using builtInTemplate as the source
	 * of default finishing options.
	 */
	public static void fixTemplateContradictions(Template builtInTemplate, UndefinedResourcesModel contradictionModel) {
		for (ContradictionType contradictionType : contradictionModel.getTemplateContradictions()) {
			fixContradictionOnTemplate(contradictionType, contradictionModel.getTemplateInContradiction(), builtInTemplate);
		}
	}

	/**
	 * Repairs one contradiction on a document by building a new PrintProfile that keeps every
	 * other part of the old one and installing it on the document's print intent. Each case ends
	 * by calling setStarredTemplateName on the document.
	 */
	public static void fixContradictionOnDocument(Template builtInTemplate, ComposedDocument doc, ContradictionType contradictionType, boolean runAB, String printerName) {

		switch (contradictionType) {		
			case UNDEFINED_MEDIA_TYPE:
				PrintProfile oldPrintProfile = doc.getPrintIntent().getPrintProfile();
				MediaSelectionProfile oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();
				// An undefined type becomes any media type; the size selection is cloned so the
				// new profile does not share it with the old one, and the source is reset to all
				// available media.
				MediaSelectionProfile newMediaSelectionProfile = MediaSelectionProfile.createProfile(
					MediaTypeSelectionProfile.anyMediaType(),
					oldMediaSelectionProfile.getMediaSizeSelectionProfile().clone(),
					MediaSourceSelectionProfile.allAvailableMedia());
				// PrintProfile parts are passed to the constructor in a fixed order: media
				// selection, transformation, input orientation, emulations, layout, rendering,
				// finishing, stamping; every rebuild in this class follows it.
				PrintProfile newPrintProfile = new PrintProfile(newMediaSelectionProfile,
					oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(), oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
				doc.getPrintIntent().setPrintProfile(newPrintProfile, false);
				// When runAB is set, EditionHelper.regenerateABLEAndStatus runs only after the new
				// profile is installed, so it works on the repaired settings.
				if (runAB)
					EditionHelper.regenerateABLEAndStatus(doc);
				doc.setStarredTemplateName();
				break;
			case UNDEFINED_MEDIA_SIZE:
				oldPrintProfile = doc.getPrintIntent().getPrintProfile();
				oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();
				// Here the type selection is kept (cloned) and the size becomes automatic with
				// next-larger matching and cut to image size; the source again resets to all
				// available media.
				newMediaSelectionProfile = MediaSelectionProfile.createProfile(
					oldMediaSelectionProfile.getMediaTypeSelectionProfile().clone(),
					MediaSizeSelectionProfile.automaticMediaSizeSelection(MediaSizeMatchingPolicy.NextLarger,
						MediaSizeCutPolicy.CutToImageSize), MediaSourceSelectionProfile.allAvailableMedia());
				newPrintProfile = new PrintProfile(newMediaSelectionProfile,
					oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(), oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
				doc.getPrintIntent().setPrintProfile(newPrintProfile, false);
				if (runAB)
					EditionHelper.regenerateABLEAndStatus(doc);
				doc.setStarredTemplateName();
				break;
			case UNDEFINED_DELIVERY:
				oldPrintProfile = doc.getPrintIntent().getPrintProfile();
				FinishingProfile oldFinishingProfile = oldPrintProfile.getFinishingProfile();
				// The finishing profile is cloned, then its delivery destination receives an
				// External value made from the old delivery, so the old finishing profile is not
				// modified through these setters.
				FinishingProfile newFinishingProfile = oldFinishingProfile.clone();
				DeliveryDestinationProfile newDeliveryDestinationProfile = newFinishingProfile
					.getDeliveryDestinationProfile();
				OutputDelivery delivery = oldFinishingProfile.getDeliveryDestinationProfile().getOutputDelivery()
					.createNewValue(OutputDelivery.Value.External);
				newDeliveryDestinationProfile.setOutputDelivery(delivery);
				newFinishingProfile.setDeliveryDestinationProfile(newDeliveryDestinationProfile);
				// The finishing options are replaced by those of the built-in template, then
				// marked not erroneous, since hasUndefinedDelivery also reports a profile whose
				// options are erroneous.
				newFinishingProfile
					.setFinishingOptionsProfile(builtInTemplate.getPrintProfile().getFinishingProfile().getFinishingOptionsProfile());
				newFinishingProfile.getFinishingOptionsProfile().setErroneous(false);
				newPrintProfile = new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
					oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(), newFinishingProfile, oldPrintProfile.getStampingProfile());
				doc.getPrintIntent().setPrintProfile(newPrintProfile, false);
				doc.setStarredTemplateName();
				break;
			case UNDEFINED_MEDIA_TYPE_AND_SIZE:
				oldPrintProfile = doc.getPrintIntent().getPrintProfile();
				oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();
				// Both type and size become automatic in one new media selection, which is what
				// separate type and size fixes would produce together.
				newMediaSelectionProfile = MediaSelectionProfile.createProfile(MediaTypeSelectionProfile.anyMediaType(),
					MediaSizeSelectionProfile.automaticMediaSizeSelection(MediaSizeMatchingPolicy.NextLarger,
						MediaSizeCutPolicy.CutToImageSize), MediaSourceSelectionProfile.allAvailableMedia());
				newPrintProfile = new PrintProfile(newMediaSelectionProfile,
					oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(), oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
				doc.getPrintIntent().setPrintProfile(newPrintProfile, false);
				if (runAB)
					EditionHelper.regenerateABLEAndStatus(doc);
				doc.setStarredTemplateName();
				break;
			// No profile is rebuilt here: FeederHelper.updateMediaSourceOn changes the document's
			// source using printerName.
			case UNDEFINED_MEDIA_SOURCE:
				FeederHelper.updateMediaSourceOn(doc, printerName);
				if (runAB)
					EditionHelper.regenerateABLEAndStatus(doc);
				doc.setStarredTemplateName();
				break;
			default:
				break;
		}
	}

	/**
	 * Compares by reference, so an equal but distinct ComposedDocument is not considered selected;
	 * a null model means nothing is selected.
	 */
	public static boolean isDocSelected(ComposedDocument doc, DocumentModel documentModel) {

		if (documentModel == null) {
			return false;
		}
		for (ComposedDocument currentDocument : documentModel.getSelectedDocumentArray()) {
			if (currentDocument == doc) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Mirrors fixContradictionOnDocument for a template: the same profile rebuilds, installed with
	 * template.setPrintProfile, without runAB handling or starring, and UNDEFINED_MEDIA_SOURCE
	 * falls to the default and changes nothing.
	 */
	public static void fixContradictionOnTemplate(ContradictionType contradictionType, Template template, Template buildInTemplate) {
		switch (contradictionType) {		
			case UNDEFINED_MEDIA_TYPE:
				PrintProfile oldPrintProfile = template.getPrintProfile();
				MediaSelectionProfile oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();
				MediaSelectionProfile newMediaSelectionProfile = MediaSelectionProfile.createProfile(
					MediaTypeSelectionProfile.anyMediaType(),
					oldMediaSelectionProfile.getMediaSizeSelectionProfile().clone(),
					MediaSourceSelectionProfile.allAvailableMedia());
				PrintProfile newPrintProfile = new PrintProfile(newMediaSelectionProfile,
					oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(), oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
				template.setPrintProfile(newPrintProfile);
				break;
			case UNDEFINED_MEDIA_SIZE:
				oldPrintProfile = template.getPrintProfile();
				oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();
				newMediaSelectionProfile = MediaSelectionProfile.createProfile(
					oldMediaSelectionProfile.getMediaTypeSelectionProfile().clone(),
					MediaSizeSelectionProfile.automaticMediaSizeSelection(MediaSizeMatchingPolicy.NextLarger,
							MediaSizeCutPolicy.CutToImageSize), MediaSourceSelectionProfile.allAvailableMedia());
				newPrintProfile = new PrintProfile(newMediaSelectionProfile,
					oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(), oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
				template.setPrintProfile(newPrintProfile);
				break;
			case UNDEFINED_DELIVERY:
				oldPrintProfile = template.getPrintProfile();
				FinishingProfile oldFinishingProfile = oldPrintProfile.getFinishingProfile();
				FinishingProfile newFinishingProfile = oldFinishingProfile.clone();
				DeliveryDestinationProfile newDeliveryDestinationProfile = newFinishingProfile
					.getDeliveryDestinationProfile();
				OutputDelivery delivery = oldFinishingProfile.getDeliveryDestinationProfile().getOutputDelivery()
					.createNewValue(OutputDelivery.Value.External);
				newDeliveryDestinationProfile.setOutputDelivery(delivery);
				newFinishingProfile.setDeliveryDestinationProfile(newDeliveryDestinationProfile);
				newFinishingProfile
					.setFinishingOptionsProfile(buildInTemplate.getPrintProfile().getFinishingProfile().getFinishingOptionsProfile());
				newFinishingProfile.getFinishingOptionsProfile().setErroneous(false);
				newPrintProfile = new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
					oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(), newFinishingProfile, oldPrintProfile.getStampingProfile());
				template.setPrintProfile(newPrintProfile);
				break;
			case UNDEFINED_MEDIA_TYPE_AND_SIZE:
				oldPrintProfile = template.getPrintProfile();
				oldMediaSelectionProfile = oldPrintProfile.getMediaSelectionProfile();
				newMediaSelectionProfile = MediaSelectionProfile.createProfile(MediaTypeSelectionProfile.anyMediaType(),
					MediaSizeSelectionProfile.automaticMediaSizeSelection(MediaSizeMatchingPolicy.NextLarger,
							MediaSizeCutPolicy.CutToImageSize), MediaSourceSelectionProfile.allAvailableMedia());
				newPrintProfile = new PrintProfile(newMediaSelectionProfile,
					oldPrintProfile.getTransformationProfile(), oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(), oldPrintProfile.getFinishingProfile(), oldPrintProfile.getStampingProfile());
				template.setPrintProfile(newPrintProfile);
				break;
			default:
				break;
		}
	}

	/**
	 * Records template contradictions: one media entry at most (combined, type only or size only),
	 * plus delivery independently. Media source is not checked, and nothing is recorded when the
	 * list is empty.
	 */
	public static void findContradictionsInTemplate(UndefinedResourcesModel contradictionModel, Template template, MediaCatalogue mediaCatalogue) {

		PrintProfile printProfile = template.getPrintProfile();

		List<ContradictionType> contradictions = new ArrayList<ContradictionType>();
		if (hasUndefinedMediaType(printProfile, mediaCatalogue)) {
			if (hasUndefinedMediaSize(printProfile, mediaCatalogue)) {
				contradictions.add(ContradictionType.UNDEFINED_MEDIA_TYPE_AND_SIZE);
			} else {
				contradictions.add(ContradictionType.UNDEFINED_MEDIA_TYPE);
			}
		} else if (hasUndefinedMediaSize(printProfile, mediaCatalogue)) {
			contradictions.add(ContradictionType.UNDEFINED_MEDIA_SIZE);
		}

		if (hasUndefinedDelivery(printProfile)) {
			contradictions.add(ContradictionType.UNDEFINED_DELIVERY);
		}

		if (!contradictions.isEmpty())
			contradictionModel.addTemplateContradiction(template, contradictions);
	}

	/**
	 * Scans every document in the job's composition queue and records its contradictions in the
	 * model. A null job leaves the model untouched.
	 */
	public static void findContradictionsInJob(UndefinedResourcesModel contradictionModel, ComposedJob job, boolean shouldCheckMediaSource, MediaCatalogue mediaCatalogue) {

		if (job != null)
			for (ComposedDocument doc : job.getCompositionQueue().documentList()) {

				// A document set to any media type or automatic size is always examined further,
				// even when the profile probes report nothing, because its real media then comes
				// from its PrintSpecification.
				boolean isAnyType = doc.getPrintIntent().getPrintProfile().getMediaTypeSelectionProfile()
					.getSelectionPolicy() == MediaTypeSelectionPolicy.AnyMediaType;
				boolean isAnySize = doc.getPrintIntent().getPrintProfile().getMediaSizeSelectionProfile()
					.getMediaSizeSelectionPolicy() == MediaSizeSelectionPolicy.Automatic;

				// Skips a document only when the profile probes find no undefined resource and
				// neither automatic selection is in use.
				if (!hasUndefinedResources(doc.getPrintIntent().getPrintProfile(), shouldCheckMediaSource, mediaCatalogue, job.getPrinterName()) && !isAnySize
					&& !isAnyType)
					continue;

				List<ContradictionType> contradictions = new ArrayList<ContradictionType>();

				MediaType undefinedMediaType = null;
				// For automatic selections the undefined type or size is taken from the print
				// specification; otherwise from the print profile.
				if (isAnyType)
					undefinedMediaType = getUndefinedMediaType(doc.getPrintSpecification(), mediaCatalogue);
				else
					undefinedMediaType = getUndefinedMediaType(doc.getPrintIntent().getPrintProfile(), mediaCatalogue);

				MediaSize undefinedMediaSize = null;

				if (isAnySize)
					undefinedMediaSize = getUndefinedMediaSize(doc.getPrintSpecification(), mediaCatalogue);
				else
					undefinedMediaSize = getUndefinedMediaSize(doc.getPrintIntent().getPrintProfile(), mediaCatalogue);

				OutputDelivery undefinedDelivery = getUndefinedDelivery(doc.getPrintIntent().getPrintProfile());

				// A type counts as undefined when a type was found or an invalid type id is
				// stored; likewise for size. Example: undefined type plus stored invalid size id
				// gives UNDEFINED_MEDIA_TYPE_AND_SIZE; no type problem and no size problem adds no
				// media entry.
				if (undefinedMediaType == null && doc.getPrintIntent().getPrintProfile().getMediaSelectionProfile()
					.getMediaTypeSelectionProfile().getInvalidMediaTypeId() == null) {
					// Type is defined: only an undefined size is reported
					if (undefinedMediaSize != null || doc.getPrintIntent().getPrintProfile()
						.getMediaSizeSelectionProfile().getInvalidMediaSizeId() != null)
						contradictions.add(ContradictionType.UNDEFINED_MEDIA_SIZE);
				} else {
					// Type is undefined: test if size is also undefined
					if (undefinedMediaSize == null && doc.getPrintIntent().getPrintProfile()
						.getMediaSizeSelectionProfile().getInvalidMediaSizeId() == null)
						contradictions.add(ContradictionType.UNDEFINED_MEDIA_TYPE);
					else
						contradictions.add(ContradictionType.UNDEFINED_MEDIA_TYPE_AND_SIZE);
				}

				// Media source is checked only on request, against the job's printer.
				if (shouldCheckMediaSource && hasUndefinedMediaSource(doc.getPrintIntent().getPrintProfile(), job.getPrinterName()))
					contradictions.add(ContradictionType.UNDEFINED_MEDIA_SOURCE);

				if (undefinedDelivery != null) {
					contradictions.add(ContradictionType.UNDEFINED_DELIVERY);
				}

				if (!contradictions.isEmpty())
					contradictionModel.addDocumentContradiction(job, doc, contradictions);
			}
	}

	/**
	 * Like findContradictionsInJob but only for the selected documents and only from their
	 * profiles, and the resource named by the last list-based action is not reported again. A null
	 * document model leaves the model untouched.
	 */
	public static void findContradictionsInSelectedDocuments(UndefinedResourcesModel contradictionModel, ComposedJob job, DocumentModel documentModel,
		boolean modifiedTileIsListBased, MediaCatalogue mediaCatalogue) {

		if (documentModel != null)
			for (ComposedDocument doc : documentModel.getSelectedDocumentArray()) {

				// Passing false means media sources are never checked for selected documents.
				if (!hasUndefinedResources(doc.getPrintIntent().getPrintProfile(), false, mediaCatalogue, job.getPrinterName()))
					continue;

				List<ContradictionType> contradictions = new ArrayList<ContradictionType>();

				MediaType undefinedMediaType = getUndefinedMediaType(doc.getPrintIntent().getPrintProfile(), mediaCatalogue);
				MediaSize undefinedMediaSize = getUndefinedMediaSize(doc.getPrintIntent().getPrintProfile(), mediaCatalogue);
				OutputDelivery undefinedDelivery = getUndefinedDelivery(doc.getPrintIntent().getPrintProfile());
				String latestActionTag = _EMPTY_STRING;

				if (modifiedTileIsListBased)
					latestActionTag = contradictionModel.getLastActionTag();

				// Example: with tag "Media_Type_Action", an undefined type alone adds nothing
				// while undefined type and size still add the combined entry; with
				// "Media_Size_Action" an undefined size alone adds nothing.
				if (undefinedMediaType != null) {
					if (undefinedMediaSize != null)
						contradictions.add(ContradictionType.UNDEFINED_MEDIA_TYPE_AND_SIZE);
					else if (!latestActionTag.equalsIgnoreCase("Media_Type_Action"))
						contradictions.add(ContradictionType.UNDEFINED_MEDIA_TYPE);
				} else if (undefinedMediaSize != null) {
					if (!latestActionTag.equalsIgnoreCase("Media_Size_Action"))
						contradictions.add(ContradictionType.UNDEFINED_MEDIA_SIZE);
				}

				if (undefinedDelivery != null && !latestActionTag.equalsIgnoreCase("Delivery_Action"))
					contradictions.add(ContradictionType.UNDEFINED_DELIVERY);

				if (!contradictions.isEmpty())
					contradictionModel.addDocumentContradiction(job, doc, contradictions);
			}
	}

	/**
	 * Repairs documents first and then the template, each only when the model reports errors
	 * there; null document entries are skipped.
	 */
	public static void fixAllContradictions(Template builtInTemplate, UndefinedResourcesModel contradictionModel, boolean runAB, String printerName) {

		if (contradictionModel.hasErrorsOnDocuments()) {
			for (ComposedDocument doc : contradictionModel.getDocumentsWithContradictions()) {
				if (doc != null) {
					fixContradictions(builtInTemplate, doc, contradictionModel.getContradictionsOnDocument(doc), runAB, printerName);
				}
			}
		}

		if (contradictionModel.hasErrorsInTemplate()) {
			fixTemplateContradictions(builtInTemplate, contradictionModel);
		}
	}

	/**
	 * Evaluated left to right with short-circuiting, so the printer is queried for the media
	 * source only when delivery, size and type are all resolved and shouldCheckMediaSource is
	 * true.
	 */
	public static boolean hasUndefinedResources(PrintProfile printProfile, boolean shouldCheckMediaSource, MediaCatalogue mediaCatalogue, String printerName) {
		return hasUndefinedDelivery(printProfile) || hasUndefinedMediaSize(printProfile, mediaCatalogue) || hasUndefinedMediaType(printProfile, mediaCatalogue)
			|| shouldCheckMediaSource && hasUndefinedMediaSource(printProfile, printerName);
	}

	/**
	 * An automatic size is never undefined. Otherwise the size is undefined when neither roll nor
	 * sheet size is set and the stored invalid name is unknown to the catalogue, or when a roll
	 * size is set that the catalogue lacks; a set sheet size is not looked up.
	 */
	public static boolean hasUndefinedMediaSize(PrintProfile printProfile, MediaCatalogue mediaCatalogue) {
		if (printProfile == null)
			return false;

		if (printProfile.getMediaSelectionProfile().getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy() != MediaSizeSelectionPolicy.Automatic) {
			RollSize rollSize = printProfile.getMediaSelectionProfile().getMediaSizeSelectionProfile().getRollSize();
			CutSheetSize cutSheetSize = printProfile.getMediaSelectionProfile().getMediaSizeSelectionProfile()
				.getSheetSize();
			String invalidMediaSizeName = printProfile.getMediaSizeSelectionProfile().getInvalidMediaSizeName();

			if (rollSize == null && cutSheetSize == null && mediaCatalogue.lookupMediaSize(invalidMediaSizeName) == null)
				return true;
			else if (rollSize != null && ! mediaCatalogue.containsMediaSize(rollSize))
				return true;

		}
		return false;
	}

	/**
	 * Only explicit roll and tray sources are validated, by asking FeederHelper whether that roll
	 * or tray sheet is valid at the source index on printerName; automatic, loaded-only and manual
	 * sources are never undefined.
	 */
	public static boolean hasUndefinedMediaSource(PrintProfile printProfile, String printerName) {
		if (printProfile == null)
			return false;

		MediaSourceSelectionProfile mediaSourceSelectionProfile = printProfile.getMediaSelectionProfile()
			.getMediaSourceSelectionProfile();

		if (mediaSourceSelectionProfile.getPolicy() != MediaSourceSelectionPolicy.AllAvailableMedia
			&& mediaSourceSelectionProfile.getPolicy() != MediaSourceSelectionPolicy.LoadedMediaOnly) {
			switch (mediaSourceSelectionProfile.getPolicy()) {
				case ExplicitRoll:
					Roll roll = mediaSourceSelectionProfile.getRoll();
					int sourceIndex = mediaSourceSelectionProfile.getSourceIndex();
					return !FeederHelper.isRollFeederValid(roll, sourceIndex, printerName);
				case ExplicitTray:
					TrayCutSheet trayCutSheet = mediaSourceSelectionProfile.getTrayCutSheet();
					return !FeederHelper.isTrayFeederValid(trayCutSheet, mediaSourceSelectionProfile.getSourceIndex(), printerName);
				default:
					return false;
			}
		}
		return false;
	}

	/**
	 * Delivery counts as undefined when either the delivery destination or the finishing options
	 * are flagged erroneous; a null profile counts as defined.
	 */
	public static boolean hasUndefinedDelivery(PrintProfile printProfile) {
		if (printProfile == null)
			return false;

		boolean erroneous = printProfile.getFinishingProfile().getDeliveryDestinationProfile().isErroneous()
			|| printProfile.getFinishingProfile().getFinishingOptionsProfile().isErroneous();

		if (erroneous) {
			return true;
		}
		return false;
	}

	/**
	 * Any media type is never undefined. Otherwise the type is undefined when none is set and the
	 * stored invalid id is unknown to the catalogue, or when a set type is missing from the
	 * catalogue.
	 */
	public static boolean hasUndefinedMediaType(PrintProfile printProfile, MediaCatalogue mediaCatalogue) {
		if (printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile().getSelectionPolicy() != MediaTypeSelectionPolicy.AnyMediaType) {
			MediaType mediaType = printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile().getMediaType();
			String invalidMediaTypeId = printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile()
				.getInvalidMediaTypeId();

			if (mediaType == null && mediaCatalogue.lookupMediaType(invalidMediaTypeId) == null)
				return true;
			else if (mediaType != null && ! mediaCatalogue.containsMediaType(mediaType)) 
				return true;

		}
		return false;
	}
	
	/**
	 * Groups the unresolved names of every recorded document into four ordered sets and turns each
	 * into a heading block with createWarningMessage, for the open-job message.
	 */
	private static String getUnresolvedResourcesMessgeForMultipleDocuments(UndefinedResourcesModel contradictionModel, MediaCatalogue mediaCatalogue) {
		String message = _EMPTY_STRING;

		Set<String> undefinedMediaTypes = new LinkedHashSet<>();
		Set<String> undefinedMediaSizes = new LinkedHashSet<>();
		Set<String> undefinedMediaSources = new LinkedHashSet<>();
		Set<String> undefinedDeliveries = new LinkedHashSet<>();
		
		for (ComposedDocument currentDocument : contradictionModel.getDocumentsWithContradictions()) {
			List<ContradictionType> contradictionList = contradictionModel.getContradictionsOnDocument(currentDocument);
			for (ContradictionType contradictionType : contradictionList) {
				PrintProfile printProfile = currentDocument.getPrintIntent().getPrintProfile();
				
				switch (contradictionType) {
				case UNDEFINED_MEDIA_TYPE:
					// The DummyMediaType placeholder and a null size or delivery add an empty
					// string, which createWarningMessage later skips while still printing the
					// heading.
					undefinedMediaTypes.add(getUndefinedMediaType(printProfile, mediaCatalogue) instanceof DummyMediaType ? _EMPTY_STRING
						: getUndefinedMediaType(printProfile, mediaCatalogue).getFriendlyName());
					break;
				case UNDEFINED_MEDIA_SIZE:
					undefinedMediaSizes.add(getUndefinedMediaSize(printProfile, mediaCatalogue) == null ? _EMPTY_STRING
						: getUndefinedMediaSize(printProfile, mediaCatalogue).getFriendlyName());
					break;
				case UNDEFINED_DELIVERY:
					undefinedDeliveries.add(getUndefinedDelivery( printProfile) == null ? _EMPTY_STRING
						: getUndefinedDelivery( printProfile).getValueName());
					break;
				case UNDEFINED_MEDIA_TYPE_AND_SIZE:
					undefinedMediaSizes.add(getUndefinedMediaSize(printProfile, mediaCatalogue) == null ? _EMPTY_STRING
						: getUndefinedMediaSize(printProfile, mediaCatalogue).getFriendlyName());
					undefinedMediaTypes.add(getUndefinedMediaType(printProfile, mediaCatalogue) instanceof DummyMediaType ? _EMPTY_STRING
						: getUndefinedMediaType(printProfile, mediaCatalogue).getFriendlyName());
					break;
				// Media sources are described from the profile's own roll or tray, or by the
				// automatic or manual label.
				case UNDEFINED_MEDIA_SOURCE:
					undefinedMediaSources
						.add(getMediaSourceDisplayName(printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile()));
					break;
				default:
					break;
				}
			}
		}
		
		// Blocks are concatenated in the fixed order type, size, source, delivery after a leading
		// newline; empty categories contribute nothing.
		message = _NEW_LINE +
			createWarningMessage(TranslationUtilities.getString( _UNDEFINED_MEDIA_TYPE ), undefinedMediaTypes) +
			createWarningMessage(TranslationUtilities.getString( _UNDEFINED_MEDIA_SIZE ), undefinedMediaSizes) +
			createWarningMessage(TranslationUtilities.getString( _UNDEFINED_MEDIA_SOURCE ), undefinedMediaSources) +
			createWarningMessage(TranslationUtilities.getString( _UNDEFINED_DELIVERY ), undefinedDeliveries);
		
		return message;
	}
	
	/**
	 * Text for a source: the feeder description of an explicit roll or tray from the profile, the
	 * translated automatic label for all-available and loaded-only, and the manual-feed label; any
	 * other policy gives an empty string.
	 */
	private static String getMediaSourceDisplayName(MediaSourceSelectionProfile mediaSourceSelectionProfile) {
		switch (mediaSourceSelectionProfile.getPolicy()) {

			case ExplicitRoll:
				Roll roll = mediaSourceSelectionProfile.getRoll();
				String mediaTypeName = roll.getMediaType().getFriendlyName();
				String mediaSizeName = roll.getMediaSize().getFriendlyName();
				int sourceIndex = mediaSourceSelectionProfile.getSourceIndex();
	
				return MediaHelper.getTextForFeeder(FeederType.RollFeeder, sourceIndex, mediaTypeName, mediaSizeName);
			case ExplicitTray:
				TrayCutSheet trayCutSheet = mediaSourceSelectionProfile.getTrayCutSheet();
				mediaTypeName = trayCutSheet.getMediaType().getFriendlyName();
				mediaSizeName = trayCutSheet.getMediaSize().getFriendlyName();
				sourceIndex = mediaSourceSelectionProfile.getSourceIndex();

				return MediaHelper.getTextForFeeder(FeederType.PortraitSheetFeeder, sourceIndex, mediaTypeName,
					mediaSizeName);
			case AllAvailableMedia:
			case LoadedMediaOnly:
				return TranslationUtilities.getString( _AUTOMATIC_MEDIA );
			case ManualFeed:
				return _MANUAL_FEED;
			default:
				break;
		}

		return _EMPTY_STRING;
	}
	
	/**
	 * Returns the type to show as undefined: null for any media type or a catalogued type, the set
	 * type when the catalogue lacks it, the catalogue entry matching the stored invalid name, or a
	 * new DummyMediaType when nothing matches.
	 */
	private static MediaType getUndefinedMediaType(PrintProfile printProfile, MediaCatalogue mediaCatalogue) {
		if (printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile().getSelectionPolicy() != MediaTypeSelectionPolicy.AnyMediaType) {
			MediaType mediaType = printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile().getMediaType();
			String invalidMediaTypeName = printProfile.getMediaTypeSelectionProfile().getInvalidMediaTypeName();

			if (mediaType != null) {
				if ( mediaCatalogue.containsMediaType(mediaType))
					return null;
				return mediaType;
			}

			// A non-null result here is a type the catalogue does know by the stored invalid name,
			// yet callers still treat it as undefined because the profile holds no type.
			MediaType lookedUpMediaType = mediaCatalogue.lookupMediaType(invalidMediaTypeName);
			if (lookedUpMediaType == null)
				return new DummyMediaType();
			return lookedUpMediaType;
		}
		
		return null;
	}
	
	/**
	 * Specification variant used for any-media-type documents: null when there is no
	 * specification, no selected type, or a catalogued type; otherwise the selected type.
	 */
	private static MediaType getUndefinedMediaType(PrintSpecification printSpec, MediaCatalogue mediaCatalogue) {
		if (printSpec == null) {
			return null;
		}

		MediaType mediaType = printSpec.getMediaSpecification().getMediaSelection().getMediaType();

		if (mediaType != null) {
			if ( mediaCatalogue.containsMediaType(mediaType))
				return null;
			return mediaType;
		}

		return null;
	}
	
	/**
	 * Only the roll size is ever returned; for a non-automatic selection it is returned when the
	 * catalogue does not contain it, and automatic selections give null.
	 */
	private static MediaSize getUndefinedMediaSize(PrintProfile printProfile, MediaCatalogue mediaCatalogue) {
		if (printProfile == null)
			return null;

		if (printProfile.getMediaSelectionProfile().getMediaSizeSelectionProfile()
				.getMediaSizeSelectionPolicy() != MediaSizeSelectionPolicy.Automatic) {
			RollSize rollSize = printProfile.getMediaSelectionProfile().getMediaSizeSelectionProfile().getRollSize();

			if ( mediaCatalogue.containsMediaSize(rollSize) )
				return null;

			return rollSize;
		}

		return null;
	}
	
	/**
	 * A specification whose media selection throws UnsupportedOperationException for getRollSize
	 * is treated as having no undefined size.
	 */
	private static MediaSize getUndefinedMediaSize(PrintSpecification printSpec, MediaCatalogue mediaCatalogue) {
		if (printSpec == null)
			return null;

		RollSize rollSize = null;

		try {
			rollSize = printSpec.getMediaSpecification().getMediaSelection().getRollSize();
		} catch (UnsupportedOperationException exeption) {
			return null;
		}

		if ( mediaCatalogue.containsMediaSize(rollSize) )
			return null;

		return rollSize;
	}
	
	/**
	 * Uses the same erroneous test as hasUndefinedDelivery but returns the current output
	 * delivery, whose value name is shown in the message listings.
	 */
	private static OutputDelivery getUndefinedDelivery(PrintProfile printProfile) {
		if (printProfile == null)
			return null;

		boolean erroneous = printProfile.getFinishingProfile().getDeliveryDestinationProfile().isErroneous()
			|| printProfile.getFinishingProfile().getFinishingOptionsProfile().isErroneous();

		if (erroneous) {
			return printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
		}
		return null;
	}
}
