package com.syveno.util.xml;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Comparaison de deux arborescences DOM
 *
 */
public class XMLComparator
{
	/**
	 * Constructeur pivÃ© (cette classe ne sera pas instanciÃ©e)
	 */
	private XMLComparator() {}

	/**
	 * Pour chaque couple : Document / Document de
	 * rÃ©fÃ©rence, procÃ©dure de compraison des
	 * arborescences DOM
	 * @param doc DOM du Document
	 * @param refDoc DOM du Document de rÃ©fÃ©rence
	 * @param strError Erreur Ã©ventuelle si les 2 Document diffÃ¨rent
	 * @return si les DOM sont identiques
	 */
	public static boolean compareDomDocuments (Document doc, Document refDoc, StringBuffer strError)
	{
		// Returns false without appending anything when strError is null, since there is nowhere
		// to report. Any exception, such as a null document, becomes one message and false.
		boolean bRet = true;

		if(strError == null)
		{
			bRet = false;
		}
		else
		{
			try
			{
				Node elt = doc.getDocumentElement();
				Node refElt = refDoc.getDocumentElement();

				// Only the root elements are passed on; nodes outside the root element are not
				// compared.
				bRet = compareDomElements(elt, refElt, strError);
			}
			catch(Exception ex)
			{
				strError.append("Could not compare documents");
				bRet = false;
			}
		}

		return bRet;
	}

	/**
	 * Procédure initiale de traitement d'un Element générique
	 * @param elt Element
	 * @param refElt Element de référence
	 * @param strError Erreur éventuelle si les 2 Element diffèrent
	 * @return si les 2 Element sont identiques
	 */
	public static boolean compareDomElements (Node elt, Node refElt, StringBuffer strError)
	{
		// Names and attributes are checked first, and children only if these match. The walk stops
		// at the first difference, so one message is appended.
		boolean bRet = true;

		if(strError == null)
		{
			bRet = false;
		}
		else
		{
			// récursif : premier niveau
			try
			{
				bRet = compareDomAttributes(elt, refElt, strError);

				if(bRet)
				{
					NodeList nodeList = elt.getChildNodes();
					NodeList refNodeList = refElt.getChildNodes();
					int length1 = nodeList.getLength();
					int length2 = refNodeList.getLength();

					// Children are paired by position, so text and whitespace nodes the parser
					// kept count as children too.
					if(length1 == length2)
					{
						Node node = null;
						Node refNode = null;

						for(int i=0; i<length1; i++)
						{
							node = nodeList.item(i);
							refNode = refNodeList.item(i);

							// appel récursif
							bRet = compareDomElements(node, refNode, strError);

							if(!bRet)
								break;
						}
						
					}
					else
					{
						strError.append("Element:'" + elt.getNodeName() + "' and '" + refElt.getNodeName() + " do not have the same node list length.");
						bRet = false;
					}
				}
			}
			catch(Exception ex)
			{
				strError.append("Could not compare attributes");
				bRet = false;
			}
		}

		return bRet;
	}

	/**
	 * Comparaison du nom et des attributs de deux noeuds
	 * @param node Element
	 * @param refNode Element de référence
	 * @param strError Erreur éventuelle si les 2 Element diffèrent
	 * @return si les 2 Element sont identiques
	 */
	public static boolean compareDomAttributes (Node node, Node refNode, StringBuffer strError)
	{
		boolean bRet = true;

		if(strError == null)
		{
			bRet = false;
		}
		else
		{
			try
			{
				if( ! (node.getNodeName()).equals(refNode.getNodeName()))
				{
					strError.append("Found node '" + node.getNodeName() + "' instead of '" + refNode.getNodeName() + "'");
					return false;
				}

				// valeur du noeud (texte, commentaire...), null pour un Element
				String value = node.getNodeValue();
				String refValue = refNode.getNodeValue();
				if(value == null ? refValue != null : !value.equals(refValue))
				{
					strError.append("Node '" + node.getNodeName() + "' : found value '" + value + "' instead of '" + refValue + "'");
					return false;
				}

				// liste des attributs
				NamedNodeMap attrsMap = node.getAttributes();
				NamedNodeMap refAttrsMap = refNode.getAttributes();

				// Only elements carry an attribute map and other node types give null, so a null
				// on one side alone is a difference.
				if((attrsMap == null && refAttrsMap != null) || (attrsMap != null && refAttrsMap == null))
				{
					strError.append("Different attributes for node '" + node.getNodeName() + "'");

					 bRet = false;
				}
				else if(attrsMap != null && refAttrsMap != null)
				{
					int length = attrsMap.getLength();

					// longueur
					if(length != refAttrsMap.getLength())
					{
						strError.append("Attributes map length different for node '" + node.getNodeName() + "'");

						bRet = false;
					}
					else
					{
						Node tmpNode = null;
						Node refTmpNode = null;

						// Attributes are paired by index in the map, not looked up by name, so
						// both maps must list them in the same order.
						for(int i=0; i<length; i++)
						{
							tmpNode = attrsMap.item(i);
							refTmpNode = refAttrsMap.item(i);

							if( ! (tmpNode.getNodeName()).equals(refTmpNode.getNodeName()))
							{
								strError.append("Node '" + node.getNodeName() + "' : found attribute '" + tmpNode.getNodeName() + "' instead of '" + refTmpNode.getNodeName() + "'");

								bRet = false;
								break;
							}
							else
							{
								// Values must match exactly, including case and whitespace.
								if((tmpNode.getNodeValue()).compareTo(refTmpNode.getNodeValue()) != 0)
								{
									strError.append("Node '" + node.getNodeName() + "', attribute '" + tmpNode.getNodeName() + "' : found value '" + tmpNode.getNodeValue() + "' instead of '" + refTmpNode.getNodeValue() + "'");

									bRet = false;
									break;
								}
							}
						}
					}
				}

			}
			catch(Exception ex)
			{
				strError.append("Could not compare attributes");
				bRet = false;
			}
		}

		return bRet;
	}

}
