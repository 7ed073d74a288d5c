/*
 * Renders a single banner page (company logo and name, then printer, job, document-list and notes
 * sections) onto a JAI RenderableGraphics and writes it as a tiled, PackBits-compressed RGB TIFF,
 * or returns a low-resolution rendering as a thumbnail. A BannerSpecification must be supplied
 * through setBannerSpecification before any page is generated; every render reads its fields.
 * renderBannerPage first derives the pixel size from page size, orientation and DPI, then creates
 * the graphics and calls the section renderers in a fixed top-to-bottom order. The sections share
 * a vertical cursor, textYBase (in inches), which each one advances and the next one starts from.
 * generateThumbnail reuses the same path with DPI temporarily lowered, so the size fields always
 * hold the most recently rendered page.
 */
package com.syveno.publisher.client.services.banner;

import com.sun.media.jai.codec.TIFFEncodeParam;
import com.sun.media.jai.codec.TIFFField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.renderable.RenderContext;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.media.jai.ImageLayout;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.RasterFactory;
import javax.media.jai.RenderableGraphics;
import javax.media.jai.operator.FileStoreDescriptor;
import javax.swing.UIManager;

/**
 * The core of the Banner Printing System.
 *
 * The default implementation produces pages sized to A4 or Letter
 * Landscape/Portrait.
 *
 */
public class DefaultBannerGenerator implements BannerGenerator {

    /**
     * Pixel size of the last rendered page, recomputed on every render; imgWInch is the same width
     * in inches and is the basis for the column widths.
     */
    private int imgWidth, imgHeight;
    private float imgWInch;
    /**
     * Vertical text cursor in inches from the top of the page, not pixels; getY converts it with
     * the current DPI.
     */
    private float textYBase = TEXT_TOP;
    /**
     * Set by createGraphics and reused by writeTIFF for the image layout, so writeTIFF must run
     * after a render in the same instance.
     */
    private SampleModel sampleModel;
    private ColorModel colorModel;
    private BannerSpecification bannerSpecification;
    private Map<String, String> translations;

    private static final float A4_PAGE_SHORTSIDE_INCHES = 8.27f;
    private static final float A4_PAGE_LONGSIDE_INCHES = 11.69f;
    private static final float LETTER_PAGE_SHORTSIDE_INCHES = 8.5f;
    private static final float LETTER_PAGE_LONGSIDE_INCHES = 11f;

    private static final int tileWidth = 256;
    private static final int tileHeight = 256;

    /**
     * Creates the {@link RenderableGraphics} and renders the Banner page
     *
     * TODO: Too long-winded. Move some methods to new RenderUtils class
     *
     * TODO: Some checks missing, i.e. check for length limits of certain
     * fields.
     *
     * @return RenderableGraphics A raster, ready to be processed by a render
     * context.
     */
    private RenderableGraphics renderBannerPage() {
        // Defaults to A4, so if the page size matches neither case the A4 dimensions are kept.
        float pageShortSide = A4_PAGE_SHORTSIDE_INCHES;
        float pageLongSide = A4_PAGE_LONGSIDE_INCHES;
        // The cursor is reset on each call because the same instance renders both full pages and
        // thumbnails.
        textYBase = TEXT_TOP;

        // sizing page
        switch (bannerSpecification.getBannerPageSize()) {
            case A4:
                pageShortSide = A4_PAGE_SHORTSIDE_INCHES;
                pageLongSide = A4_PAGE_LONGSIDE_INCHES;
                break;
            case Letter:
                pageShortSide = LETTER_PAGE_SHORTSIDE_INCHES;
                pageLongSide = LETTER_PAGE_LONGSIDE_INCHES;
        }
        switch (bannerSpecification.getOrientation()) {
            case Portrait:
                // Worked example for Letter portrait at 200 DPI: 8.5 * 200 = 1700 px wide and 11 *
                // 200 = 2200 px high; landscape swaps the two.
                imgWidth = (int) (DPI * pageShortSide);
                imgWInch = pageShortSide;
                imgHeight = (int) (DPI * pageLongSide);
                break;
            case Landscape:
                imgWidth = (int) (DPI * pageLongSide);
                imgWInch = pageLongSide;
                imgHeight = (int) (DPI * pageShortSide);
        }

        // Point sizes converted to pixels at the current DPI, truncated by integer division: at
        // 200 DPI, 10pt = 2000/72 = 27, 11pt = 30, 12pt = 33 and 20pt = 55; at the thumbnail's 25
        // DPI they drop to 3, 3, 4 and 6.
        int size10pt = (10 * DPI) / 72;
        int size11pt = (11 * DPI) / 72;
        int size12pt = (12 * DPI) / 72;
        int size20pt = (20 * DPI) / 72;

        // Must come after the sizing switches, since createGraphics builds its bounds from
        // imgWidth and imgHeight.
        RenderableGraphics rg = createGraphics();

        // The portrait page is taller, so it holds twice as many document rows per column before
        // the list wraps to the next column.
        int docsPerCol;
        if (bannerSpecification.getOrientation() == BannerPageOrientation.Portrait) {
            docsPerCol = 20;
        } else {
            docsPerCol = 10;
        }

        // The usable width is the page width less 1.5 inches of margin, split evenly; Letter
        // portrait with 2 columns gives (8.5 - 1.5) / 2 = 3.5 inches per column. The same width
        // also sets the label-to-value offset in the printer and job sections.
        float columnWidth = ((imgWInch) - 1.5f) / (bannerSpecification.getDocumentColumns());
        int docCount = bannerSpecification.getDocumentList().size();
        int totalPages = bannerSpecification.getTotalPageCount();
        String jobName = bannerSpecification.getJobName();
        List<BannerDocumentInfo> docList = bannerSpecification.getDocumentList();
        // initialize graphics export -> even while the title is rendered 1st, it needs to be rendered during the filling of this rg.
        rg.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        rg.setClip(0, 0, imgWidth, imgHeight);
        Font defaultFont = UIManager.getFont("Label.font"); // Java default font
        Font plainFont = defaultFont.deriveFont(Font.PLAIN, size12pt);
        Font docFont = defaultFont.deriveFont(Font.PLAIN, size11pt);
        Font headerFont = defaultFont.deriveFont(Font.BOLD, size10pt);
        Font titleFont = defaultFont.deriveFont(Font.BOLD, size20pt);
        // A white fill over the whole page gives the background; drawing then switches to black
        // for all text and rules.
        rg.setColor(Color.white);
        rg.fillRect(0, 0, imgWidth, imgHeight);
        rg.setColor(Color.black);

        // The below code splits the page into "five" partitions.
        //
        // Title (company name, logo)
        // Printer section (printer hostname, model)
        // Job section (Job info, date+time info)
        // Document section
        // Notes section
        renderTitle(rg, titleFont);
        // The section order matters: each one draws from the current textYBase and moves it down,
        // so reordering these calls would overlap or shift sections.
        renderPrinterSection(rg, headerFont, plainFont, columnWidth);
        renderJobSection(rg, headerFont, plainFont, columnWidth, docCount, 1, totalPages, jobName);
        renderDocumentSection(rg, headerFont, docFont, columnWidth, docList, docsPerCol, size11pt);
        renderNotesSection(rg, headerFont, plainFont);
        return rg;
    }

    /**
     * Moves to the next synthetic "line" in the bannerpage.
     */
    private void nextLine() {
        // One line is TEXT_HEIGHT (a quarter inch), which is 50 px at 200 DPI.
        textYBase += TEXT_HEIGHT;
    }

    /**
     * Current "line' given the margins and line_height.
     *
     * @return The y coordinate of the current line in pixels
     */
    private float getY() {
        return (textYBase * DPI);
    }

    /**
     * Draws the NOTES header and rule, then word-wraps the notes text below it; it leaves
     * textYBase unchanged, so it has to stay the last section.
     */
    private void renderNotesSection(RenderableGraphics rg, Font headerFont, Font plainFont) {
        rg.setFont(headerFont);
        rg.drawString(getTranslation("banner.tiff.head.notes", "NOTES").toUpperCase(), Math.round(HEADER_MARGIN * DPI), Math.round(getY()));
        // The rule is drawn just below the header baseline, LINE_WIDTH inches thick and one inch
        // narrower than the page; the other section headers use the same geometry.
        rg.fillRect(Math.round(HEADER_MARGIN * DPI), Math.round((textYBase + 0.05f) * DPI), Math.round(imgWidth - 1 * DPI), Math.round(LINE_WIDTH * DPI));

        rg.setFont(plainFont);
        FontMetrics fm = rg.getFontMetrics(plainFont);

        boolean maxLinesReached = false;
        // The notes use a local copy of the cursor and offset each line by a quarter inch instead
        // of calling nextLine after the header.
        float yBase = textYBase;
        // Each newline in the notes starts a new output line; words within a line are split on
        // single spaces and packed greedily.
        String[] lines = bannerSpecification.getNotes().split("\n");
        int remaining = lines.length;
        for (String line : lines) {
            String recompose = "";
            String words[] = line.split(" ");
            for (String word : words) {
                // A word joins the current line while the line stays narrower than the page minus
                // 1.5 inches; otherwise the line built so far is drawn and the word starts the
                // next one.
                if (fm.stringWidth(recompose + word) < (imgWidth - 1.5f * DPI)) {
                    recompose += word + " ";
                } else {
                    rg.drawString(recompose, Math.round(TEXT_MARGIN * DPI), Math.round((yBase + 0.25f) * DPI));
                    yBase += TEXT_HEIGHT;
                    recompose = word + " ";
                    // The bottom limit is hit once the next line would come within about an inch
                    // of the page bottom; at 200 DPI with a 2200 px page this is when (yBase +
                    // 0.5) * 200 exceeds 2100.
                    if (((yBase + .5f) * DPI) > (imgHeight - 0.5f * DPI)) {
                        maxLinesReached = true;
                        break;
                    }
                }
            }
            // remaining counts input lines not yet processed, used below to decide whether more
            // lines are being dropped.
            remaining--;
            if (!maxLinesReached) {
                rg.drawString(recompose, Math.round(TEXT_MARGIN * DPI), Math.round((yBase + 0.25f) * DPI));
                yBase += TEXT_HEIGHT;
                // After the last word of a line, the marker is only triggered if more than one
                // input line is still waiting.
                if (((yBase + .5f) * DPI) > (imgHeight - 0.5f * DPI)) {
                    if (remaining > 1) {
                        maxLinesReached = true;
                    }
                }
            }
            if (maxLinesReached) {
                // "[...]" is drawn where the next line would have gone, and rendering of the notes
                // stops.
                rg.drawString("[...]", Math.round(TEXT_MARGIN * DPI), Math.round((yBase + 0.25f) * DPI));
                return;
            }
        }
    }

    /**
     * Lays the documents out top to bottom in up to getDocumentColumns columns of docsPerCol rows
     * each, draws vertical dividers between the used columns, and moves textYBase to below the
     * tallest column.
     */
    private void renderDocumentSection(RenderableGraphics rg, Font headerFont, Font docFont, float columnWidth, List<BannerDocumentInfo> docList, int docsPerCol, int size11pt) {

        rg.setFont(headerFont);
        rg.drawString(getTranslation("banner.tiff.head.documents", "DOCUMENTS").toUpperCase(), Math.round(HEADER_MARGIN * DPI), Math.round(getY()));
        rg.fillRect(Math.round(HEADER_MARGIN * DPI), Math.round((textYBase + 0.05f) * DPI), Math.round(imgWidth - 1 * DPI), Math.round(LINE_WIDTH * DPI));
        nextLine();
        rg.setFont(docFont);
        float yBase = textYBase;
        float xBase = TEXT_MARGIN;
        // originalYBase is the top row every column restarts from; maxYBase tracks the lowest
        // point reached by any column.
        float originalYBase = yBase;
        float maxYBase = yBase;
        int docNr = 0;
        int currentCol = 1;
        FontMetrics fm = rg.getFontMetrics(docFont);
        for (BannerDocumentInfo docInfo : docList) {
            // docNr counts rows in the current column; when it reaches docsPerCol the next
            // document opens a new column one columnWidth to the right as that column's first row.
            if (docNr < docsPerCol) {
                rg.drawString(sizeDoc(docInfo, fm, columnWidth), Math.round(xBase * DPI), Math.round(yBase * DPI));
                yBase += TEXT_HEIGHT;
                docNr++;
            } else {
                if (currentCol >= bannerSpecification.getDocumentColumns()) {
                    // When no column is left, docNr is set to the total document count so the
                    // check below can report the omitted ones: with 25 documents, 20 rows and one
                    // column, docNr becomes 25 and 25 - 20 = 5 are reported.
                    docNr = docList.size(); // just break out
                    break;
                }
                currentCol++;
                yBase = originalYBase;
                xBase += columnWidth;
                docNr = 1;
                rg.drawString(sizeDoc(docInfo, fm, columnWidth), Math.round(xBase * DPI), Math.round(yBase * DPI));
                yBase += TEXT_HEIGHT;
            }
            if (yBase > maxYBase) {
                maxYBase = yBase;
            }
        }
        boolean docExceed = false;
        if (docNr > (docsPerCol * bannerSpecification.getDocumentColumns())) {
            docExceed = true;
            int ommitedDocs = docNr - (docsPerCol * bannerSpecification.getDocumentColumns());
            // The overflow note is drawn in the last column, directly below its final row.
            rg.drawString(" + " + Integer.toString(ommitedDocs) + " " + getTranslation("banner.tiff.documents", "documents") + "...", Math.round(xBase * DPI), Math.round(yBase * DPI));
            yBase += TEXT_HEIGHT;
            if (yBase > maxYBase) {
                maxYBase = yBase;
            }
        }

        yBase = maxYBase;
        // One divider per boundary between used columns, at 0.7 inch plus i column widths; it
        // starts one 11pt font height above the first baseline so it covers the tops of the first
        // row's letters.
        for (int i = 1; i < currentCol; i++) {
            if (!docExceed) {
                rg.fillRect(Math.round(0.7f * DPI + (columnWidth * i * DPI)), Math.round((originalYBase * DPI) - size11pt), Math.round(LINE_WIDTH * DPI), Math.round((((maxYBase - originalYBase) * DPI) - (0.05f * DPI))));
            } else {
                // With the overflow note present, the divider is shortened by two font heights so
                // it stops above the note.
                rg.fillRect(Math.round(0.7f * DPI + (columnWidth * i * DPI)), Math.round((originalYBase * DPI) - size11pt), Math.round(LINE_WIDTH * DPI), Math.round((((maxYBase - originalYBase) * DPI) - (size11pt * 2) - (0.05f * DPI))));
            }
        }
        // The next section starts below the tallest column, including the overflow line.
        textYBase = yBase;

    }

    /**
     * Draws the JOB header and a label/value list: labels at TEXT_MARGIN and values one column
     * width to the right, each pair on its own line.
     */
    private void renderJobSection(RenderableGraphics rg, Font headerFont, Font plainFont, float columnWidth, int docCount, int docCopies, int totalPages, String jobName) {
        rg.setFont(headerFont);
        rg.drawString(getTranslation("banner.tiff.head.job", "JOB").toUpperCase(), Math.round(HEADER_MARGIN * DPI), Math.round(getY()));
        rg.fillRect(Math.round(HEADER_MARGIN * DPI), Math.round((textYBase + 0.05f) * DPI), Math.round(imgWidth - 1 * DPI), Math.round(LINE_WIDTH * DPI));
        nextLine();
        // A single Calendar instant supplies both the date and the time lines, so the two always
        // match; both are formatted with the default locale's styles.
        Calendar cal = Calendar.getInstance();
        rg.setFont(plainFont);
        rg.drawString(getTranslation("banner.tiff.jobname", "Job name") + ":", Math.round(TEXT_MARGIN * DPI), Math.round(getY()));
        rg.drawString(jobName, Math.round((TEXT_MARGIN + columnWidth) * DPI), Math.round(getY()));
        nextLine();
        rg.drawString(getTranslation("banner.tiff.documents", "Documents") + ":", Math.round(TEXT_MARGIN * DPI), Math.round(getY()));
        rg.drawString(Integer.toString(docCount), Math.round((TEXT_MARGIN + columnWidth) * DPI), Math.round(getY()));
        nextLine();
        rg.drawString(getTranslation("banner.tiff.totalpages", "Total pages in set") + ":", Math.round(TEXT_MARGIN * DPI), Math.round(getY()));
        rg.drawString(Integer.toString(totalPages), Math.round((TEXT_MARGIN + columnWidth) * DPI), Math.round(getY()));
        nextLine();
        rg.drawString(getTranslation("banner.tiff.user", "User") + ":", Math.round(TEXT_MARGIN * DPI), Math.round(getY()));
        rg.drawString(bannerSpecification.getJobOwner(), Math.round((TEXT_MARGIN + columnWidth) * DPI), Math.round(getY()));
        nextLine();
        String dateString = DateFormat.getDateInstance().format(cal.getTime());
        rg.drawString(getTranslation("banner.tiff.date", "Date") + ":", Math.round(TEXT_MARGIN * DPI), Math.round(getY()));
        rg.drawString(dateString, Math.round((TEXT_MARGIN + columnWidth) * DPI), Math.round(getY()));
        nextLine();
        String timeString = DateFormat.getTimeInstance().format(cal.getTime());
        rg.drawString(getTranslation("banner.tiff.time", "Time") + ":", Math.round(TEXT_MARGIN * DPI), Math.round(getY()));
        rg.drawString(timeString, Math.round((TEXT_MARGIN + columnWidth) * DPI), Math.round(getY()));
        nextLine();
    }

    /**
     * Same label/value layout as the job section, for the printer host name and model.
     */
    private void renderPrinterSection(RenderableGraphics rg, Font headerFont, Font plainFont, float columnWidth) {
        rg.setFont(headerFont);
        rg.drawString(getTranslation("banner.tiff.head.printer", "PRINTER").toUpperCase(), Math.round(HEADER_MARGIN * DPI), Math.round(getY()));
        rg.fillRect(Math.round(HEADER_MARGIN * DPI), Math.round((textYBase + 0.05f) * DPI), Math.round(imgWidth - 1 * DPI), Math.round(LINE_WIDTH * DPI));
        nextLine();
        rg.setFont(plainFont);
        rg.drawString(getTranslation("banner.tiff.hostname", "Hostname") + ":", Math.round(TEXT_MARGIN * DPI), Math.round(getY()));
        rg.drawString(bannerSpecification.getPrinterHostName(), Math.round((TEXT_MARGIN + columnWidth) * DPI), Math.round(getY()));
        nextLine();
        rg.drawString(getTranslation("banner.tiff.model", "Model") + ":", Math.round(TEXT_MARGIN * DPI), Math.round(getY()));
        rg.drawString(bannerSpecification.getPrinterModel(), Math.round((TEXT_MARGIN + columnWidth) * DPI), Math.round(getY()));
        nextLine();
    }

    /**
     * Draws the logo scaled so its longer side is LOGO_SIZE inches, then the company name in the
     * title font to its right.
     */
    private void renderTitle(RenderableGraphics rg, Font titleFont) {
        float logoScaleFactor = 1.0f;
        BufferedImage companyLogo = bannerSpecification.getCompanyLogo();
        String companyName = bannerSpecification.getCompanyName();
        int verticalCorrection;

        // A tall logo fills the box height and sits at the top; a wide or square one fills the
        // width and is centered vertically. For a 400x200 logo at 200 DPI the box is 100 px, the
        // scale is 100/400 = 0.25, the drawn height is 50 and the offset is (100 - 50) / 2 = 25
        // px.
        if (companyLogo.getHeight() > companyLogo.getWidth()) {
            logoScaleFactor = (LOGO_SIZE * DPI) / (float) companyLogo.getHeight();
            verticalCorrection = 0;
        } else {
            logoScaleFactor = (LOGO_SIZE * DPI) / (float) companyLogo.getWidth();
            verticalCorrection = (int) Math.round(((LOGO_SIZE * DPI) - (companyLogo.getHeight() * logoScaleFactor)) / 2.0);
        }
        // Transparent logo pixels are drawn over white, matching the page background.
        rg.drawImage(companyLogo, Math.round(HEADER_MARGIN * DPI), Math.round(HEADER_MARGIN * DPI) + verticalCorrection, Math.round(companyLogo.getWidth() * logoScaleFactor), Math.round(companyLogo.getHeight() * logoScaleFactor), Color.white, null);
        rg.setFont(titleFont);
        // The title baseline sits at 0.85 inch, within the 0.5 to 1.0 inch band the logo box
        // occupies.
        rg.drawString(companyName, (int) Math.round(1.25 * DPI), (int) Math.round(0.85 * DPI));
    }

    /**
     *
     * Writes the RenderableGraphics instance to TIFF using the JAI codec implementation
     *
     * @param rg The RenderableGraphics instance created.
     *
     * @param outFile String representation of the outputfile. Note that file is
     * overwritten, no checks etc performed.
     *
     * @return boolean Returns whether saving of the TIFF was successful.
     */
    private boolean writeTIFF(RenderableGraphics rg, String outFile) {
        // The layout forces 256x256 tiles with the banded 3-byte RGB sample and color models from
        // createGraphics, so the rendering matches the tile size given to the TIFF encoder.
        ImageLayout imageLayout = new ImageLayout(0, 0, imgWidth, imgHeight, 0, 0, tileWidth, tileHeight, sampleModel, colorModel);
        Map<RenderingHints.Key, ImageLayout> map = new HashMap<>();
        map.put(JAI.KEY_IMAGE_LAYOUT, imageLayout);
        RenderingHints rh = new java.awt.RenderingHints(map);
        RenderedImage rei = rg.createRendering(new RenderContext(new AffineTransform(), rh));

        TIFFEncodeParam tep = createTiffParameters();
        File fileOut = new File(outFile);
        // Any existing file at the path is deleted first; the result of the delete is ignored.
        if (fileOut.exists()) {
            fileOut.delete();
        }
        try {
            // Any exception while encoding or storing is swallowed and reported only as a false
            // return.
            FileStoreDescriptor.create(rei, outFile, "tiff", tep, true, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates the RenderableGraphics instance
     *
     * @return RenderableGraphics
     */
    private RenderableGraphics createGraphics() {
        // Three banded byte channels give 8-bit RGB, matching the photometric and
        // samples-per-pixel tags written in createTiffParameters.
        sampleModel = RasterFactory.createBandedSampleModel(DataBuffer.TYPE_BYTE, tileWidth, tileHeight, 3);
        colorModel = PlanarImage.createColorModel(sampleModel);
        java.awt.Rectangle rect = new Rectangle(imgWidth, imgHeight);
        return new RenderableGraphics(rect);
    }

    /**
     * Produces the combination of TIFF encoding parameters: tiled, PackBits
     * compressed, with resolution and image description extra fields.
     *
     * @return a TIFFEncodeParam TIFFEncodeParam setup for our publisher-related
     * purposes.
     */
    private final TIFFEncodeParam createTiffParameters() {
        TIFFEncodeParam encodeParams = new TIFFEncodeParam();
        encodeParams.setWriteTiled(true);
        encodeParams.setTileSize(tileWidth, tileHeight);
        encodeParams.setCompression(TIFFEncodeParam.COMPRESSION_PACKBITS);

        // The numbers are standard TIFF tags: 296 ResolutionUnit (INCH_UNIT = 2 means inches), 282
        // and 283 X and Y resolution as the rational DPI/1, 262 photometric interpretation and 277
        // samples per pixel.
        TIFFField resolutionUnit = new TIFFField(296, TIFFField.TIFF_SHORT, 1, new char[]{INCH_UNIT});
        TIFFField resolutionX = new TIFFField(282, TIFFField.TIFF_RATIONAL, 1, new long[][]{{DPI, 1}, {0, 0}});
        TIFFField resolutionY = new TIFFField(283, TIFFField.TIFF_RATIONAL, 1, new long[][]{{DPI, 1}, {0, 0}});
        TIFFField photoMetricInterpretation = new TIFFField(262, TIFFField.TIFF_SHORT, 1, new char[]{2}); // RGB
        TIFFField samplesPerPixel = new TIFFField(277, TIFFField.TIFF_SHORT, 1, new char[]{3});

        TIFFField[] extras = {resolutionUnit, resolutionX, resolutionY,
            photoMetricInterpretation, samplesPerPixel};
        encodeParams.setExtraFields(extras);
        return encodeParams;
    }

    /**
     * Shortens a document name (with its copy count) to fit the column by
     * replacing its middle part with "...".
     *
     * @param docInfo The document to describe
     * @param fm The FontMetrics output
     * @param columnWidth The width for this column in inches
     * @return String The text to draw on a single line
     */
    private String sizeDoc(BannerDocumentInfo docInfo, FontMetrics fm, float columnWidth) {
        // If even the first character of the name cannot fit with the ellipsis, begin and end stay
        // empty and the method returns an empty string.
        String begin = "";
        String end = "";
        String out = "";
        String doc = docInfo.getName();
        // The copy count is appended before measuring, so it counts toward the width.
        if (docInfo.getCopies() > 1) {
            doc += " (" + docInfo.getCopies() + ")";
        }
        if (fm.stringWidth(doc) > DPI * (columnWidth - 0.25f)) {
            // The extension is everything from the last dot, so for "a.pdf (3)" the kept tail is
            // ".pdf (3)" and only "a" is shortened.
            int lastDot = doc.lastIndexOf(".");
            // names without an extension are shortened as a whole
            if (lastDot < 0) {
                lastDot = doc.length();
            }
            String name = doc.substring(0, lastDot);
            String extension = doc.substring(lastDot, doc.length());

            String td = "...";
            // Characters are taken alternately from the front and the back of the name: for
            // "report", i = 0 takes 'r', i = 1 takes 't', i = 2 'e', i = 3 'r', giving "re...rt".
            // The loop stops at the first character that would exceed the column width less a
            // quarter inch.
            for (int i = 0; i < name.length(); i++) {
                if (i % 2 == 0) {  // from beginning
                    int index = i / 2;
                    if (fm.stringWidth(begin + (name.substring(index, index + 1)) + td + end + "." + extension) <= DPI * (columnWidth - 0.25f)) {
                        begin = begin + (name.substring(index, index + 1));
                    } else {
                        break;
                    }
                } else {
                    int index = name.length() - i / 2;  // from end
                    if (fm.stringWidth(begin + td + (name.substring(index - 1, index)) + end + "." + extension) <= DPI * (columnWidth - 0.25f)) {
                        end = name.substring(index - 1, index) + end;
                    } else {
                        break;
                    }
                }
                out = begin + td + end + extension;
            }
        } else {
            out = doc;
        }
        return out;
    }

    /**
     * A missing translation map or a missing key both fall back to the built-in English text.
     */
    private String getTranslation(String key, String defaultValue) {
        if (translations == null) {
            return defaultValue;
        }
        String value = translations.get(key);
        if (value != null) {
            return value;
        }

        return defaultValue;
    }
    /**
     * DPI is a mutable instance field instead of a constant because generateThumbnail lowers it
     * temporarily; every pixel computation reads it at render time.
     */
    private int DPI = 200;
    /**
     * The remaining constants are in inches and are converted with DPI when drawn.
     */
    private static final float TEXT_MARGIN = 0.75f;
    private static final float HEADER_MARGIN = 0.5f;
    private static final float LOGO_SIZE = 0.5f;
    private static final float LINE_WIDTH = 0.01f;
    private static final float TEXT_HEIGHT = 0.25f;
    private static final float TEXT_TOP = 1.25f;

    private static final int INCH_UNIT = 2;

    @Override
    public Dimension getBannerDimension() {
        // Returns the size of the last rendered page, including a thumbnail render, and 0x0 before
        // any render.
        return new Dimension(imgWidth, imgHeight);
    }

    @Override
    public boolean generatePage(File outputFile) {
        RenderableGraphics rg = renderBannerPage();
        try {
            // The canonical path can throw IOException, which is reported as false like a failed
            // write.
            return writeTIFF(rg, outputFile.getCanonicalPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Renders the banner page at a reduced DPI.
     *
     * @return Creates an RenderedImage instance for fast ThumbNails.
     */
    @Override
    public RenderedImage generateThumbnail() {
        // DPI is restored in finally so a failed render leaves the instance at its normal
        // resolution; imgWidth and imgHeight still keep the thumbnail size afterwards.
        int oldDPI = DPI;
        DPI = 25;
        RenderableGraphics rg;
        try {
            rg = renderBannerPage();
        } finally {
            DPI = oldDPI;
        }
        // The default rendering is produced from the graphics' own bounds, so no TIFF tile layout
        // is applied here.
        return rg.createDefaultRendering();
    }

    @Override
    public BannerSpecification getBannerSpecification() {
        return this.bannerSpecification;
    }

    @Override
    public void setBannerSpecification(BannerSpecification bannerSpecification) {
        // The logo and company name are checked here because renderTitle uses both without null
        // checks; translations, by contrast, may be null.
        if (bannerSpecification.getCompanyLogo() == null) {
            NullPointerException npe = new NullPointerException();
            throw npe;
        }
        // mandatory in API
        if (bannerSpecification.getCompanyName() == null) {
            NullPointerException npe = new NullPointerException();
            throw npe;
        }
        this.translations = bannerSpecification.getTranslations();
        this.bannerSpecification = bannerSpecification;
    }
}
