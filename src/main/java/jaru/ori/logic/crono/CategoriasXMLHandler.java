package jaru.ori.logic.crono;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects one Categoria per Categoria element; the list and buffer are kept
 * between records, so use a new instance for each parse.
 */
public class CategoriasXMLHandler extends DefaultHandler 
{	
	private Categoria	oCategoria;	// Categoria actual
	private Vector		vCategorias;// Contenedor de categorías
	protected StringBuffer vcBuffer;

    
	/** 
	 * Constructor
	 */
	public CategoriasXMLHandler() 
	{
	    oCategoria		= new Categoria();
	    vCategorias		= new Vector();
	    vcBuffer		= new StringBuffer();
	}
	
	
	/**
	 * Devuelve el vector de categorías
	 */
	public Vector getVCategorias() 	
	{
	    return vCategorias;
	}
	

	/**
	 * SAX parser callback, called at start of each element
	 */
	public void startElement(String uri, String lname, String qname, Attributes attributes) 
	{
		
	    // Reiniciar el buffer
	    vcBuffer.setLength(0);

	    // The record tag matches in any case, but the field tags below must match case exactly.
	    if(lname.toLowerCase().equals("categoria"))
	    	oCategoria = new Categoria();
		    
	}

	
	/**
	 * Obtiene los datos del xml
	 */
	public void characters(char[] chars, int start, int length) 
	{
		// The parser may deliver one text node in several chunks, so text is appended and only
		// cleared at the next start tag.
		vcBuffer.append(chars, start, length);
		
	}

	
	/**
	 * SAX parser callback, called at end of each element
	 */
	public void endElement(String uri, String lname, String qname) 
	{
		
		// Closing the record adds the current object; any other closing tag is read as a field,
		// and unknown names are ignored.
		if (lname.toLowerCase().equals("categoria")) 
		{
			// Fin de Categoria, añadir al vector
			vCategorias.addElement(oCategoria);
		}
		else
		{
		    // Obtener el dato leído
			String content = vcBuffer.toString().trim();

			// Tomar nombre de campo
			if (lname.equals("cCodCat"))
				oCategoria.setCCodCat(content);
			else if (lname.equals("cDescCat"))
				oCategoria.setCDescCat(content);
			else if (lname.equals("nRec"))
			try 	
			{
				// A value that is not an integer becomes 0, not the default 1.
				oCategoria.setNRec(Integer.parseInt(content));
			}
			catch (Exception e) 
			{
				oCategoria.setNRec(0);
			}
		}
	}
	

	/**
	 * 
	 * Obtiene datos desde un fichero
	 * @param pcArchivo	Fichero de datos
	 * @return  El vector de categorias
	 */
	public static Vector obtenerDatosXML(String pcArchivo) 
	{
		Vector vvResul = new Vector();
		
		try 
		{
		    // Get an XML parser
		    SAXParserFactory spf = SAXParserFactory.newInstance();
		    spf.setValidating(false);
		    // lname is only filled when the parser is namespace-aware, and every callback compares
		    // it.
		    spf.setNamespaceAware(true);
		    // No resolver entidades ni DTD externas
		    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    // This feature is parser-specific; if it is not recognized, setFeature throws and an
		    // empty vector is returned.
		    spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    SAXParser parser = spf.newSAXParser();
		    
		    CategoriasXMLHandler handler = new CategoriasXMLHandler();

		    // Parse the XML source
			InputSource source = new InputSource(new FileInputStream(pcArchivo));
		    // A byte stream is decoded with the encoding the file declares, the one escribirXML
		    // writes in.
		    parser.parse(source, handler);

		    // Obtener los datos desde el handler
		    vvResul = handler.getVCategorias();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// Any failure returns an empty vector, and categories read before the error are
			// discarded.
			vvResul.removeAllElements();
		}
		
		return vvResul;
	}	

	
	/**
	 * 
	 * Obtiene datos desde un inputstream
	 * @param poArchivo	Input stream de datos
	 * @return  El vector de categorias
	 */
	public static Vector obtenerDatosXML(InputStream poArchivo) 
	{
		Vector vvResul = new Vector();
		
		try 
		{
		    // Get an XML parser
		    SAXParserFactory spf = SAXParserFactory.newInstance();
		    spf.setValidating(false);
		    spf.setNamespaceAware(true);
		    // No resolver entidades ni DTD externas
		    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    SAXParser parser = spf.newSAXParser();
		    
		    CategoriasXMLHandler handler = new CategoriasXMLHandler();

		    // Parse the XML source
			InputSource source = new InputSource(poArchivo);
		    parser.parse(source, handler);

		    // Obtener los datos desde el handler
		    vvResul = handler.getVCategorias();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			vvResul.removeAllElements();
		}
		
		return vvResul;
	}	
	

	/**
	 * 
	 * Genera XML a partir de un vector
	 * @param pvCategorias Vector de categorías
	 * @param pcFichero	Fichero de salida del XML
	 */
	public static void escribirXML(Vector pvCategorias, String pcFichero) throws IOException
	{
		Categoria voCategoria;
		PrintStream pStr = null; 
		
		try
		{
			// An existing file is overwritten.
			pStr = new PrintStream(new BufferedOutputStream(new FileOutputStream(pcFichero)), false, "ISO-8859-1");
			
			pStr.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
			pStr.println("<!--<!DOCTYPE Categorias SYSTEM \"Categorias.dtd\">-->");
			pStr.println("<!-- Revision: 61 1.3 Categorias.xml, docs, xml4j2, xml4j2_0_0  -->");
			pStr.println("<Categorias>");
			
			for (int i=0; i<pvCategorias.size(); i++)
			{
				voCategoria = (Categoria)pvCategorias.elementAt(i);
				
				pStr.println("  <Categoria>");
				pStr.println("    <cCodCat>"+escaparXML(voCategoria.getCCodCat())+"</cCodCat>");
				pStr.println("    <cDescCat>"+escaparXML(voCategoria.getCDescCat())+"</cDescCat>");
				pStr.println("    <nRec>"+voCategoria.getNRec()+"</nRec>");
				pStr.println("  </Categoria>");
			}
			
			pStr.println("</Categorias>");
			
			pStr.close();
			if (pStr.checkError())
				throw new IOException("Error al grabar " + pcFichero);
		}
		catch (Exception e)
		{
			// The error is passed on to the caller, and the file may be left partly written.
			if (pStr != null)
				pStr.close();
			throw e;
		}
		
	}


	/**
	 * Escapa los caracteres especiales de XML en un texto
	 */
	private static String escaparXML(String pcTexto)
	{
		if (pcTexto == null)
			return null;
		// & is replaced first so the & in &lt; and &gt; is not escaped again: "a<b" becomes
		// "a&lt;b", not "a&amp;lt;b". A null returned here is concatenated as the text "null".
		return pcTexto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
}
