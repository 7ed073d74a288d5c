/*
 * Builds the same configuration as its parent, but can also add a constraint naming the server
 * media types missing from a supplied list of ids. The steps run in a fixed order: catalog,
 * default media and resources, then the constraint, then model resources, and finally the parent's
 * pruning of rendering quality and layout alignment values. A null id list skips the constraint,
 * whereas an empty list names every media type.
 */
package com.syveno.ipf.client.backchannel.codec;

import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationResponse;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingConstraint;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingConstraints;
import com.syveno.obis.sei.api.data.capabilities.QueueConstraints;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaType;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;

import java.util.List;

public class IPFTZConfigurationBuilder extends IPFTXConfigurationBuilder {
    public static void build(ResoucesData data,
                             ServerMediaTypeList serverMediaTypeList,
                             MediaSizeCatalog mediaSizeCatalog,
                             PrinterInfo printerInformation,
                             List<String> tdtMediaTypesIds,
                             boolean hasQ5,
                             boolean hasPP) {
        GetPrintServerConfigurationResponse response = data.getResponse();

        // add to the print server configuration in the context
        addMediaCatalog(response, serverMediaTypeList, mediaSizeCatalog);
        addMediaDefault(response, serverMediaTypeList);
        addMediaResources(response, serverMediaTypeList, mediaSizeCatalog);

        if (tdtMediaTypesIds != null) {
            // The constraint is built only from the media type list, so it does not depend on the
            // model resources added after it.
            addMediaConstraints(response, serverMediaTypeList, tdtMediaTypesIds);
        }

        if (null != printerInformation) {
            addServerModelResources(response, printerInformation);
        }

        iterateOverCapabilitiesAndFilterOut(response, hasQ5, hasPP);
    }

    private static void addMediaConstraints(GetPrintServerConfigurationResponse response,
                                            ServerMediaTypeList serverMediaTypeList,
                                            List<String> tdtMediaTypesIds) {
        // Only the first queue constraints entry receives the new constraint; an empty constraints
        // list makes get(0) throw IndexOutOfBoundsException.
        QueueConstraints queueConstraints = response.getConstraints().get(0);
        PrintSettingConstraints printSettingConstraints = queueConstraints.getQueue();

        PrintSettingConstraint tdtConstraint = new PrintSettingConstraint();
        tdtConstraint.setConstraintName("UnsupportedMediaTypesOnIRT");

        // add the media types that are not in the TDT list to the constraint
        StringBuilder sb = new StringBuilder();
        // Ids are joined with a space after each one, so types A, B and C with only B in the list
        // give the value "A C " with a trailing space. If every type is listed, the value is empty
        // but the constraint is still added.
        for (ServerMediaType mediaType : serverMediaTypeList.getServerMediaType()) {
            if (!tdtMediaTypesIds.contains(mediaType.getId())) {
                sb.append(mediaType.getId()).append(" ");
            }
        }

        tdtConstraint.setConstraintValue(sb.toString());
        // A new constraint is appended on every call, so building twice on the same response
        // leaves two entries with this name.
        printSettingConstraints.getPrintConstraint().add(tdtConstraint);
    }
}
