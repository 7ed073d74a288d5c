package com.syveno.publisher.client.logic.xml;

import com.syveno.util.Log;

import java.io.InputStream;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

/**
 * XSLT Resolver backed by a pathname located on the same classpath as this class.
 * 
 */
public class JarUriResolver implements URIResolver {

	/**
	 * Constructor.
	 * 
	 * @param pathname
	 *            Pathname of the folder where the XSLT files are.
	 */
	public JarUriResolver(String pathname) {
		assert pathname != null;
		this.pathname = pathname;
	}

	@Override
	public Source resolve(String href, String base) throws TransformerException {
		assert href != null;
		Source result;
		try {
			// The href is resolved against the pathname given to the constructor; base is not
			// used.
			String filename = getPathname(href);
			InputStream xsltInputStream = getClass().getClassLoader()
					.getResourceAsStream(filename);
			result = new StreamSource(xsltInputStream);
		} catch (Exception e) {
			logger.throwing(getClass().getName(), "resolve", e);
			result = null;
		}
		return result;
	}

	/**
	 * Gets the real pathname of the desired file.
	 * 
	 * @param href
	 *            Desired file.
	 * @return Real pathname.
	 */
	private String getPathname(String href) {
		assert href != null;
		final String[] hrefItems = href.split(PATH_SEPARATOR);
		final String[] pathItems = pathname.split(PATH_SEPARATOR);
		assert hrefItems.length > 0;
		assert pathItems.length > 0;
		final StringBuilder sb = new StringBuilder();

		// Determino cuántos niveles subir
		int ellipsis = 0; // Cantidad de niveles a subir de acuerdo a ellipsis.
		// Every ".." anywhere in href is counted, and that many trailing folders are dropped from
		// pathname; the ".." items are expected to lead href.
		for (String item : hrefItems) {
			if (item.equals(PARENT_SHORTCUT)) {
				++ellipsis;
			}
		}

		// Computo la primera parte de la ruta correspondiente a pathItems.
		for (int i = 0; i < pathItems.length - ellipsis; ++i) {
			// Example: pathname "xsl/common" with href "../shared/a.xsl" gives "xsl/shared/a.xsl".
			sb.append(pathItems[i]);
			sb.append(PATH_SEPARATOR);
		}

		// Agrego el resto de hrefItems, salteando los ".."
		for (int i = ellipsis; i < hrefItems.length - 1; ++i) {
			sb.append(hrefItems[i]);
			sb.append(PATH_SEPARATOR);
		}

		// Creo la ruta completa del archivo.
		sb.append(hrefItems[hrefItems.length - 1]);
		return sb.toString();
	}

	private final String pathname;

	private static final Logger logger = Log.Trace;
	private static final String PATH_SEPARATOR = "/";
	private static final String PARENT_SHORTCUT = "..";
}
