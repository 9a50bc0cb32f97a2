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
 * SAX handler that collects one Corredor per Corredor element; the list and buffer are kept
 * between records, so use a new instance for each parse.
 */
public class CorredoresXMLHandler extends DefaultHandler 
{	
	private Corredor	oCorredor;		// Corredor actual
	private Vector		vCorredores;	// Contenedor de corredores
	protected StringBuffer vcBuffer;

    
	/** 
	 * Constructor
	 */
	public CorredoresXMLHandler() 
	{
	    oCorredor		= new Corredor();
	    vCorredores		= new Vector();
	    vcBuffer		= new StringBuffer();
	}
	
	
	/**
	 * Devuelve el vector de corredores
	 */
	public Vector getVCorredores() 	
	{
	    return vCorredores;
	}
	

	/**
	 * SAX parser callback, called at start of each element
	 */
	public void startElement(String uri, String lname, String qname, Attributes attributes) 
	{
	    // Reiniciar el buffer
	    vcBuffer.setLength(0);

	    // Only the record tag is case-insensitive; the field names below must match exactly.
	    if(lname.toLowerCase().equals("corredor"))
		    oCorredor = new Corredor();
	}

	
	/**
	 * Obtiene los datos del xml
	 */
	public void characters(char[] chars, int start, int length) 
	{
		// Text may come in several chunks, so it is appended until the next start tag clears it.
		vcBuffer.append(chars, start, length);
	}

	
	/**
	 * SAX parser callback, called at end of each element
	 */
	public void endElement(String uri, String lname, String qname) 
	{
		// The closing Corredores tag falls to the else branch, but its name matches no field, so
		// it changes nothing.
		if (lname.toLowerCase().equals("corredor")) 
		{
			// Fin de Corredor, añadir al vector
			vCorredores.addElement(oCorredor);
		}
		else
		{
		    // Obtener el dato leído
			String content = vcBuffer.toString().trim();

			// Tomar nombre de campo
			if (lname.equals("cDorsal"))
				oCorredor.setCDorsal(content);
			else if (lname.equals("cCodCat"))
				oCorredor.setCCodCat(content);
			else if (lname.equals("cDescCat"))
				oCorredor.setCDescCat(content);
			else if (lname.equals("nRec"))
			try 	
			{
				// The try/catch is a single statement, so the else-if chain continues after it;
				// wrapping it differently would detach the branches that follow. Non-numeric
				// values give 0.
				oCorredor.setNRec(Integer.parseInt(content));
			}
			catch (Exception e) 
			{
				oCorredor.setNRec(0);
			}
			else if (lname.equals("cApellidos"))
				oCorredor.setCApellidos(content);
			else if (lname.equals("cNombre"))
				oCorredor.setCNombre(content);
			else if (lname.equals("cClub"))
				oCorredor.setCClub(content);
			else if (lname.equals("tSalida"))
				oCorredor.setTSalida(content);
			else if (lname.equals("tLlegada"))
				oCorredor.setTLlegada(content);
			else if (lname.equals("tTiempo"))
				oCorredor.setTTiempo(content);
			else if (lname.equals("nPuesto"))
				try 	
				{
					oCorredor.setNPuesto(Integer.parseInt(content));
				}
				catch (Exception e) 
				{
					// A place that is not an integer becomes 0.
					oCorredor.setNPuesto(0);
				}
			else if (lname.equals("cObs"))
				oCorredor.setCObs(content);
			else if (lname.equals("cLicencia"))
				oCorredor.setCLicencia(content);
		}
	}
	

	/**
	 * 
	 * Obtiene datos desde un fichero
	 * @param pcArchivo	Fichero de datos
	 * @return  El vector de corredores
	 */
	public static Vector obtenerDatosXML(String pcArchivo) 
	{
		Vector vvResul = new Vector();
		
		try 
		{
		    // Get an XML parser
		    SAXParserFactory spf = SAXParserFactory.newInstance();
		    spf.setValidating(false);
		    // lname is only filled when the parser is namespace-aware, and all callbacks rely on
		    // it.
		    spf.setNamespaceAware(true);
		    // No resolver entidades ni DTD externas
		    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    // If the parser does not recognize this feature, setFeature throws and the result is
		    // an empty vector.
		    spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    SAXParser parser = spf.newSAXParser();
		    
		    CorredoresXMLHandler handler = new CorredoresXMLHandler();

		    // Parse the XML source
			InputSource source = new InputSource(new FileInputStream(pcArchivo));
		    // The file is decoded with the encoding it declares, matching the PrintStream used by
		    // escribirXML.
		    parser.parse(source, handler);

		    // Obtener los datos desde el handler
		    vvResul = handler.getVCorredores();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// Any failure yields an empty vector, and runners read before the error are lost.
			vvResul.removeAllElements();
		}
		
		return vvResul;
	}	

	
	
	/**
	 * 
	 * Obtiene datos desde un inputstream
	 * @param poArchivo	Input stream de datos
	 * @return  El vector de corredores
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
		    
		    CorredoresXMLHandler handler = new CorredoresXMLHandler();

		    // Parse the XML source
			InputSource source = new InputSource(poArchivo);
		    parser.parse(source, handler);

		    // Obtener los datos desde el handler
		    vvResul = handler.getVCorredores();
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
	 * @param pvCorredores Vector de corredores
	 * @param pcFichero	Fichero de salida del XML
	 */
	public static void escribirXML(Vector pvCorredores, String pcFichero) throws IOException
	{
		Corredor voCorredor;
		PrintStream pStr = null; 
		
		try
		{
			// Overwrites an existing file.
			pStr = new PrintStream(new BufferedOutputStream(new FileOutputStream(pcFichero)), false, "ISO-8859-1");
			
			pStr.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
			pStr.println("<!--<!DOCTYPE Corredores SYSTEM \"Corredores.dtd\">-->");
			pStr.println("<!-- Revision: 61 1.3 Corredores.xml, docs, xml4j2, xml4j2_0_0  -->");
			pStr.println("<Corredores>");
			
			for (int i=0; i<pvCorredores.size(); i++)
			{
				voCorredor = (Corredor)pvCorredores.elementAt(i);
				
				pStr.println("  <Corredor>");
				pStr.println("    <cDorsal>"+escaparXML(voCorredor.getCDorsal())+"</cDorsal>");
				pStr.println("    <cCodCat>"+escaparXML(voCorredor.getCCodCat())+"</cCodCat>");
				pStr.println("    <cDescCat>"+escaparXML(voCorredor.getCDescCat())+"</cDescCat>");
				// Numeric fields need no escaping.
				pStr.println("    <nRec>"+voCorredor.getNRec()+"</nRec>");
				pStr.println("    <cApellidos>"+escaparXML(voCorredor.getCApellidos())+"</cApellidos>");
				pStr.println("    <cNombre>"+escaparXML(voCorredor.getCNombre())+"</cNombre>");
				pStr.println("    <cClub>"+escaparXML(voCorredor.getCClub())+"</cClub>");
				pStr.println("    <tSalida>"+escaparXML(voCorredor.getTSalida())+"</tSalida>");
				pStr.println("    <tLlegada>"+escaparXML(voCorredor.getTLlegada())+"</tLlegada>");
				pStr.println("    <tTiempo>"+escaparXML(voCorredor.getTTiempo())+"</tTiempo>");
				pStr.println("    <nPuesto>"+voCorredor.getNPuesto()+"</nPuesto>");
				pStr.println("    <cObs>"+escaparXML(voCorredor.getCObs())+"</cObs>");
				pStr.println("    <cLicencia>"+escaparXML(voCorredor.getCLicencia())+"</cLicencia>");
				pStr.println("  </Corredor>");
			}
			
			pStr.println("</Corredores>");
			
			pStr.close();
			if (pStr.checkError())
				throw new IOException("Error al grabar " + pcFichero);
		}
		catch (Exception e)
		{
			// Failures are passed on to the caller, and a partly written file may remain.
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
		// & must be replaced before < and >, or "&lt;" would become "&amp;lt;". Quotes are left as
		// they are, which element text allows. Null becomes "null" in the output.
		return pcTexto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
}
