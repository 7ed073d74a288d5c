/*
 * Finds the largest portrait width and height over all pages of a document, and whether any page
 * differs in size from the first. compute must run before the getters, which return 0 and false
 * until then.
 */
package com.syveno.lombok.business.interpreter;

import java.util.List;

/**
 * <p> Calcul de la taille de la page en précisant également si la taille des
 * pages est différente ou non pour les différentes pages du document.</p>
 * 
 * 
 */
class PageSizeComputer {

	private long largerWidth = 0;
	private long largerHeight = 0;
	private boolean pageSizesDifferents;

	PageSizeComputer() {
		this.pageSizesDifferents = false;
	}

	/**
	 * Each page is turned to portrait through PageSize and the maxima are taken, then the result
	 * is turned back to the first page's orientation. Pages 210x297 and 420x297 give portrait
	 * maxima of 297 and 420. The first page is portrait, so largerWidth is 297 and largerHeight is
	 * 420. An empty list throws IllegalArgumentException.
	 */
	void compute(List<PageInformation> pageInformationList) {
		if (pageInformationList.isEmpty()) {
			throw new IllegalArgumentException();
		}
		PageInformation firstPageInformation = pageInformationList.get(0);
		PageSize firstPageSize = new PageSize(
				firstPageInformation.getWidth(),
				firstPageInformation.getHeight());
		long pageWidth = firstPageSize.getWidthInPortrait();
		long pageHeight = firstPageSize.getHeightInPortrait();
		for (PageInformation pageInfo : pageInformationList) {
			// The flag is only ever set, never cleared, so repeated calls on one instance keep a
			// true result.
			pageSizesDifferents = pageSizesDifferents ||
					(firstPageInformation.getWidth() != pageInfo.getWidth()) ||
					(firstPageInformation.getHeight() != pageInfo.getHeight());
			PageSize page = new PageSize(
					pageInfo.getWidth(),
					pageInfo.getHeight());

			pageWidth = Math.max(pageWidth,
					page.getWidthInPortrait());
			pageHeight = Math.max(pageHeight,
					page.getHeightInPortrait());
		}

		// A square first page takes the landscape branch, so the larger value becomes the width.
		largerWidth = (firstPageInformation.getWidth() < firstPageInformation.getHeight()) ?
				pageWidth
				: pageHeight;
		largerHeight = (firstPageInformation.getWidth() < firstPageInformation.getHeight()) ?
				pageHeight
				: pageWidth;
	}

	long getLargerWidth() {
		return largerWidth;
	}

	long getLargerHeight() {
		return largerHeight;
	}

	boolean arePageSizesDifferents() {
		return pageSizesDifferents;
	}

	private static class PageSize {
		private final long width;
		private final long height;

		PageSize(long width, long height) {
			this.width = width;
			this.height = height;
		}

		long getWidthInPortrait() {
			return (width < height) ? width : height;
		}

		long getHeightInPortrait() {
			return (width < height) ? height : width;
		}
	}
}
