package com.syveno.lombok.business.interpreter;

/**
 * Java interface bridge to the Poker C++ Interpretation Library.
 */
public class PokerInterface {

	/**
	 * Identifiant d'erreur signifiant qu'il n'y a pas eu d'erreur.
	 */
	static final int NO_POKER_ERROR = 0;

	/**
	 * Log message.
	 */
	public void log()
	{
	
		};		
	/**
	 * Initialize the POKER library.
	 * @return 0 if success, else an error code
	 */
	protected final synchronized native int initPoker(
			int emulation,
			byte[] reductionRatio,
			byte[] directoryPath,
			byte[] verboseFilePrefix,
			byte[] tempDirectoryPath,
			int paperWidthMm,
			int paperHeightMm,
			int paperWidthInch,
			int paperHeightInch,
			int instanceId,
			int generateCacheFile
			);

	/**
	 * Destroy the POKER library.
	 */
	protected final synchronized native void destroyPoker();

	/**
	 * Set interpretation resolutions.
	 * @param xResolution the X input resolution
	 * @param yResolution the Y input resolution
	 */
	protected final synchronized native void setInterpretationResolution(int xResolution, int yResolution);
	
	/**
	 * Set the input data to read.
	 * @param buffer the data to read
	 * @param bufferLength the length of the data
	 */

	protected final synchronized native void setInputStream(byte[] buffer, long bufferLength);

	/**
	 * Notifie Poker que le fichier d'entrée est complet. L'analyze continue.
	 */

	protected final native void notifyInputFileComplete();

	/**
	 * Local flag raising used for aborting the analyze.
	 */
	protected final native void raiseAbortFlag();

	/**
	 * Sets the generation parameters of thumbnails. At the most defines the minimal height
	 * of the thumbnails.
	 * @param quality the quality of the thumbnails
	 * @param minimalHeight the minimal height of the thumbnails
	 * @return 0 if success else an error code
	 */
	protected final synchronized native int setThumbnailParameters(
			int quality,
			long classicalGammaCorrection,
			int tcQuerkettingGammaCorrection,
			long minimalHeight
			);
	
	/**
	 * Renvoie la miniature associ &#233; &#224; la page que l'on passe en param&#232;tre. 
	 * @param filePath les position des miniatures
	 * @param pageNumber le num&#233;ros de la page pour laquelle on veut la miniature
	 * @return renvoie un code d'erreur, z&#233;ro si tout s'est bien pass&#233;
	 */
	protected final synchronized native int generateThumbnailForPage(
			byte[] filePath,
			int pageNumber,
			long pageLength,
			int thumbnailLength
			);

	/**
	 * Prend en param&#232;tre tout ce dont on a besoin pour faire une miniature. 
	 */
	protected final synchronized native int generateBitmapForPage(
			byte[] map,
			int pageNumber,
			int thumbnailWidth,
			int thumbnailHeight
			);

	/**
	 * The int arrays are parallel, with one slot per page, so each needs at least nbPages
	 * elements.
	 */
	protected final synchronized native int analyzeAllPages(
			int nbPages,
			int[] widths,
			int[] heights,
			int[] colormodes,
			int[] nbCopies,
			int[] page3Ds );

	/**
	 * Demande &#224; Poker la reconnaisance du format du fichier en entr&#233;e. 
	 * Renvoie simplement le langage.
	 */
	protected final synchronized native int recognizeDocumentFormat(int[] language);

	/**
	 * Permet d'appliquer un nouveau r&#233;glage &#224; Poker. Ce nouveau r&#233;glage s'appliquera &#224; la nouvelle transformation.
	 */
	protected final synchronized native int setParameter( String key, int type, int value);

	/**
	 * The path is passed as a String, unlike the byte-array paths in the other calls. It returns
	 * an int status, where NO_POKER_ERROR (0) means success.
	 */
	protected final synchronized native int loadHPGLPenPalette(String pathPenPaletteFile);
	
	/**
	 * notifyInputFileComplete and raiseAbortFlag are the only natives here that are not
	 * synchronized, so another thread can call them while a long synchronized call such as
	 * analyzeAllPages holds the lock.
	 */
	protected final synchronized native void closeSession();
	
	/**
	 * Takes no arguments and returns no status.
	 */
	protected final synchronized native void openSession();
}
