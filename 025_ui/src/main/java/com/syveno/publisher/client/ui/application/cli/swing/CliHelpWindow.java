/*
 * Shows a Swing help window describing the command-line usage, drawn by hand on an AWT Canvas. On
 * each paint, the canvas draws translated strings top to bottom while keeping a running pen
 * position. It starts with a bold usage header and the options line, then a "where" section
 * listing terms and a list of options, each entry paired with a description. Long text is wrapped
 * at a fixed pixel width by drawMultilineText, which returns how many lines it drew so paint can
 * move the pen down by that much. The font and line-height fields are filled at the start of paint
 * and read by drawMultilineText, so it works only when called from paint.
 */
package com.syveno.publisher.client.ui.application.cli.swing;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class CliHelpWindow extends JFrame {

    /**
     * Set from the Graphics object on every paint rather than in the constructor, because no
     * Graphics exists before the first paint.
     */
    private Font defaultFont;
    private Font boldFont;
    /**
     * Maximum width in pixels of one wrapped line, passed to LineBreakMeasurer.nextLayout.
     */
    private int multilineWidth = 350;
    /**
     * Vertical step in pixels between baselines, taken from the default font's metrics, so the
     * layout scales with the platform font.
     */
    private int lineHeight;


    public CliHelpWindow() {
        setTitle(TranslationUtilities.getString("cliHelpWindow.title"));
        // The size is fixed to fit the help text; the wrapped descriptions start about 100 to 150
        // pixels from the left and add up to 350 pixels, staying inside the 530-pixel width for
        // typical term lengths.
        setSize(530, 485);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        CustomCanvas canvas = new CustomCanvas();
        getContentPane().add(canvas);
    }


    /**
     * All of the window's content comes from paint, so resizing or re-exposing the window redraws
     * everything from the top.
     */
    private class CustomCanvas extends Canvas {

        @Override
        public void paint(Graphics g) {

            // Whatever font the Graphics object starts with becomes the body font, and its bold
            // variant is used for the section headers.
            defaultFont = g.getFont();
            boldFont = defaultFont.deriveFont(Font.BOLD);
            FontMetrics fm = g.getFontMetrics(defaultFont);
            String tmpString = null;

            lineHeight = fm.getHeight();

               /*
               Coordinate screen setting:
                x - horizontal, left to right
                y - vertical, top to bottom
            */

            //text coordinates, bottom left corner
            int xIndent = 30;
            int xSmallIndent = 10;

            // Left margin for headers; xIndent and xSmallIndent are added to it to indent entries.
            int xBorder = 25;
            int stringWidth = 0;

            // USAGE
            int currentY = lineHeight * 2;
            int currentX = xBorder;

            // fill the background
            g.setColor(new Color(236, 232, 202));
            // The background is filled by hand because the whole canvas is repainted on each
            // paint.
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(Color.black);

            g.setFont(boldFont);
            g.drawString(TranslationUtilities.getString("cliHelpWindow.usage"), currentX, currentY);
            g.setFont(defaultFont);

            currentX = xBorder + xIndent;

            currentY = currentY + lineHeight;
            g.drawString(TranslationUtilities.getString("cliHelpWindow.options.documents"), currentX, currentY);

            currentX = xBorder;
            currentY = currentY + lineHeight;
            g.drawString(TranslationUtilities.getString("cliHelpWindow.options.or"), currentX, currentY);

            currentX = currentX + xIndent;
            g.drawString(TranslationUtilities.getString("cliHelpWindow.options.documentlist"), currentX, currentY);
            currentY = currentY + 2 * lineHeight;

            // options string
            currentX = xBorder + xIndent;

            // The width of the "options = " prefix is measured so that the wrapped queue text and
            // the job-file line below it start right after the equals sign.
            tmpString = TranslationUtilities.getString("cliHelpWindow.options") + " = ";
            stringWidth = SwingUtilities.computeStringWidth(fm, tmpString);
            g.drawString(tmpString + "[/?]", currentX, currentY);
            currentY = currentY + lineHeight;

            currentX = currentX + stringWidth;
            // broken at the wrap width, so that the whole line shows in the window
            currentY = currentY + drawMultilineText(currentX, currentY, g, TranslationUtilities.getString("cliHelpWindow.queue")) * lineHeight;
            g.drawString(TranslationUtilities.getString("cliHelpWindow.jobfile"), currentX, currentY);

            /// WHERE ---------------------
            currentY += 3 * lineHeight;
            currentX = xBorder;
            g.setFont(boldFont);
            g.drawString(TranslationUtilities.getString("cliHelpWindow.where"), currentX, currentY);
            g.setFont(defaultFont);

            // Each term is matched by index with its explanation in the parallel array, so the two
            // arrays must stay the same length and in the same order.
            String[] terms = {"'" + TranslationUtilities.getString("cliHelpWindow.documents") + "'", "'/list'", "'/encoding'"};
            String[] termsExplanation = {
                    TranslationUtilities.getString("cliHelp.definition.documents"),
                    TranslationUtilities.getString("cliHelp.option.list"),
                    TranslationUtilities.getString("cliHelp.option.encoding")};

            // The widest term sets where the explanation column starts, so all explanations line
            // up after the longest term.
            stringWidth = getMaximumStringWidth(fm, terms);
            currentY = currentY + lineHeight;
            int numberOfLines = 0;
            //MULTILINE ----------------------
            for (int i = 0; i < terms.length; i++) {
                currentX = xBorder + xSmallIndent;
                g.drawString(terms[i], currentX, currentY);
                currentX = xBorder + xIndent + stringWidth;
                numberOfLines = drawMultilineText(currentX, currentY, g, termsExplanation[i]);
                // The extra line adds a blank row between entries; for example, an explanation
                // wrapped onto 2 lines with a line height of 16 moves the pen down 48 pixels.
                currentY = currentY + (numberOfLines + 1) * lineHeight;
            }

            // Options
            currentX = xBorder + xSmallIndent;
            g.drawString(TranslationUtilities.getString("cliHelp.options") + ":", currentX, currentY);

            // These names are paired by index with optionDescriptions, and the widest one sets
            // where the description column starts.
            String[] optionNames = {"'/?'", "/queue_auto", "/load_job"};
            String[] optionDescriptions = {
                    TranslationUtilities.getString("cliHelp.option.help"),
                    TranslationUtilities.getString("cliHelp.option.queue_auto"),
                    TranslationUtilities.getString("cliHelp.option.jobfile")};

            stringWidth = getMaximumStringWidth(fm, optionNames);
            currentY = currentY + lineHeight;

            // MULTILINE ---------------------
            for (int i = 0; i < optionNames.length; i++) {
                currentX = xBorder + xIndent;
                g.drawString(optionNames[i], currentX, currentY);
                currentX = currentX + xSmallIndent + stringWidth;
                numberOfLines = drawMultilineText(currentX, currentY, g, optionDescriptions[i]);
                // Unlike the terms loop, no blank row is added, so the option entries are stacked
                // directly below each other.
                currentY = currentY + numberOfLines * lineHeight;
            }
        }

        /**
         * Returns the largest pixel width among the strings, measured in the given metrics, or 0
         * for an empty array.
         */
        private int getMaximumStringWidth(FontMetrics fm, String[] listOfStrings) {
            int max = 0;

            for (String str : listOfStrings) {
                int width = SwingUtilities.computeStringWidth(fm, str);
                if (max < width) max = width;
            }

            return max;
        }

        /**
         * Draws the text starting at baseline y, one line height lower for each wrapped line, and
         * returns the number of lines drawn so the caller can advance its own y.
         */
        private int drawMultilineText(int x, int y, Graphics g, String multiLineInput) {
            Graphics2D g2d = (Graphics2D) g;
            int lines = 0;

            // Create a formatted string display
            AttributedString attributedString = new AttributedString(multiLineInput);
            // Both attributes cover the whole string, so every wrapped line uses the body font and
            // black text whatever font the Graphics currently holds.
            attributedString.addAttribute(TextAttribute.FONT, defaultFont);
            attributedString.addAttribute(TextAttribute.FOREGROUND, Color.black);

            // Create an Attributed Caracter Iterator
            AttributedCharacterIterator characterIterator = attributedString.getIterator();

            // Using the Graphics object's render context makes the measured line breaks match what
            // is actually drawn.
            FontRenderContext fontRenderContext = g2d.getFontRenderContext();

            // The instance LineBreakMeasurer is used to calculate the location for text wrapping
            LineBreakMeasurer lineBreakMeasurer = new LineBreakMeasurer(characterIterator, fontRenderContext);

            // Get lines from Lines Measurer until the entire text has been displayed
            while (lineBreakMeasurer.getPosition() < characterIterator.getEndIndex()) {

                // Wrap at the fixed multiline width
                TextLayout textLayout = lineBreakMeasurer.nextLayout(multilineWidth);

                textLayout.draw(g2d, x, y);
                lines++;
                y = y + lineHeight;
            }

            return lines;
        }
    }
}
