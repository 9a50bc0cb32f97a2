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
 * SAX handler that collects one Llegada per Llegada element, reading only cDorsal and tLlegada.
 */
public class LlegadasXMLHandler extends DefaultHandler 
{	
	private Llegada		oLlegada;	// Llegada actual
	private Vector		vLlegadas;	// Contenedor de llegadas
	protected StringBuffer vcBuffer;

    
	/** 
	 * Constructor
	 */
	public LlegadasXMLHandler() 
	{
	    oLlegada		= new Llegada();
	    vLlegadas		= new Vector();
	    vcBuffer		= new StringBuffer();
	}
	
	
	/**
	 * Devuelve el vector de llegadas
	 */
	public Vector getVLlegadas() 	
	{
	    return vLlegadas;
	}
	

	/**
	 * SAX parser callback, called at start of each element
	 */
	public void startElement(String uri, String lname, String qname, Attributes attributes) 
	{
	    // Reiniciar el buffer
	    vcBuffer.setLength(0);

	    // The record tag matches in any case; cDorsal and tLlegada must match exactly.
	    if(lname.toLowerCase().equals("llegada"))
		    oLlegada = new Llegada();
	}

	
	/**
	 * Obtiene los datos del xml
	 */
	public void characters(char[] chars, int start, int length) 
	{
		// Chunks of one text node are joined here until the next start tag resets the buffer.
		vcBuffer.append(chars, start, length);
	}

	
	/**
	 * SAX parser callback, called at end of each element
	 */
	public void endElement(String uri, String lname, String qname) 
	{
		// Any other tag, including the enclosing Llegadas, is read as a field and ignored unless
		// it is cDorsal or tLlegada.
		if (lname.toLowerCase().equals("llegada")) 
		{
			// Fin de Llegada, añadir al vector
			vLlegadas.addElement(oLlegada);
		}
		else
		{
		    // Obtener el dato leído
			String content = vcBuffer.toString().trim();

			// Tomar nombre de campo
			if (lname.equals("cDorsal"))
				oLlegada.setCDorsal(content);
			else if (lname.equals("tLlegada"))
				oLlegada.setTLlegada(content);
		}
	}
	

	/**
	 * 
	 * Obtiene datos desde un fichero
	 * @param pcArchivo	Fichero de datos
	 * @return  El vector de llegadas
	 */
	public static Vector obtenerDatosXML(String pcArchivo) 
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
		    // A parser without this feature throws here, so nothing is read and an empty vector is
		    // returned.
		    spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    SAXParser parser = spf.newSAXParser();
		    
		    LlegadasXMLHandler handler = new LlegadasXMLHandler();

		    // Parse the XML source
			InputSource source = new InputSource(new FileInputStream(pcArchivo));
		    // The byte stream is decoded with the encoding the file declares, which is also what
		    // escribirXML writes with.
		    parser.parse(source, handler);

		    // Obtener los datos desde el handler
		    vvResul = handler.getVLlegadas();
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
	 * Obtiene datos desde un inputstream
	 * @param poArchivo	Input stream de datos
	 * @return  El vector de llegadas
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
		    
		    LlegadasXMLHandler handler = new LlegadasXMLHandler();

		    // Parse the XML source
			InputSource source = new InputSource(poArchivo);
		    parser.parse(source, handler);

		    // Obtener los datos desde el handler
		    vvResul = handler.getVLlegadas();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// On any error the caller gets an empty vector, never a partial list.
			vvResul.removeAllElements();
		}
		
		return vvResul;
	}	
	
	
	/**
	 * 
	 * Genera XML a partir de un vector
	 * @param pvLlegadas Vector de llegadas
	 * @param pcFichero	Fichero de salida del XML
	 */
	public static void escribirXML(Vector pvLlegadas, String pcFichero) throws IOException
	{
		Llegada voLlegada;
		PrintStream pStr = null; 
		
		try
		{
			// An existing file is replaced.
			pStr = new PrintStream(new BufferedOutputStream(new FileOutputStream(pcFichero)), false, "ISO-8859-1");
			
			pStr.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
			pStr.println("<!--<!DOCTYPE Llegadas SYSTEM \"Llegadas.dtd\">-->");
			pStr.println("<!-- Revision: 61 1.3 Llegadas.xml, docs, xml4j2, xml4j2_0_0  -->");
			pStr.println("<Llegadas>");
			
			for (int i=0; i<pvLlegadas.size(); i++)
			{
				voLlegada = (Llegada)pvLlegadas.elementAt(i);
				
				pStr.println("  <Llegada>");
				// A null dorsal or time is written as the text "null".
				pStr.println("    <cDorsal>"+escaparXML(voLlegada.getCDorsal())+"</cDorsal>");
				pStr.println("    <tLlegada>"+escaparXML(voLlegada.getTLlegada())+"</tLlegada>");
				pStr.println("  </Llegada>");
			}
			
			pStr.println("</Llegadas>");
			
			pStr.close();
			if (pStr.checkError())
				throw new IOException("Error al grabar " + pcFichero);
		}
		catch (Exception e)
		{
			// The error is passed on, so the caller can tell that a write failed.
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
		// Order matters: & is replaced first, so the entities added for < and > are not escaped
		// twice.
		return pcTexto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
}
