/*
 * Builds one PageAttributes per page of a DocumentInfo, in page order, copying width and height
 * and choosing Page3D or Page2D from isPage3DModel.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.lombok.business.interpreter.DocumentInfo;

import java.util.ArrayList;
import java.util.List;

public class PageAttributesHelper {

  public static PageAttributes[] createPageAttributesArray(DocumentInfo documentInfo) {
    List<PageAttributes> list = new ArrayList<>();
    // Checked only with assertions enabled. Without them, a count of zero or less skips the loop
    // and returns an empty array.
    assert documentInfo.getPageCount() > 0;
    for (int i = 0; i < documentInfo.getPageCount(); i++) {
      long width = documentInfo.getPageWidth(i);
      long height = documentInfo.getPageHeight(i);
      PageAttributes.PageType type = (documentInfo.isPage3DModel(i))
          ? PageAttributes.PageType.Page3D
          : PageAttributes.PageType.Page2D;
      PageAttributes pageAttributes = new PageAttributes(width, height, type);
      list.add(pageAttributes);
    }
    return list.toArray(new PageAttributes[0]);
  }

}
