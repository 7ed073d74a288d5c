/*
 * Monitor for an image analysis task that also exposes the analysis result as a DocumentInfo.
 */
package com.syveno.publisher.client.logic.api.image;

import com.syveno.lombok.business.interpreter.DocumentInfo;

public interface ImageAnalysisMonitor extends ImageProcessingMonitor {
	public DocumentInfo getAnalysisResult();
}
