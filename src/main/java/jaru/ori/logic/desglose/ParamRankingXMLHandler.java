/*
 * Reads and writes the ranking parameters as a small XML document whose root holds one integer
 * element per parameter. Reading is a SAX parse: the handler gathers each element's text in a
 * shared buffer and, at the closing tag, parses it into the ParamRanking it holds. The static
 * obtenerDatosXML methods set up the parser and return that object. escribirXML writes the same
 * element names that endElement matches exactly, so a change to one side must be made on the other
 * for saved files to read back.
 */
package jaru.ori.logic.desglose;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Lectura y escritura de parametros del ranking
 */
public class ParamRankingXMLHandler extends DefaultHandler {

	/**
	 * Starts as a default ParamRanking and is replaced when a ParamRanking element opens, so
	 * parameters missing from the file keep the constructor values (12, 7, 40, 3, 4).
	 */
	private ParamRanking oParamRanking;
	protected StringBuffer vcBuffer;

	/**
	 * Constructor
	 */
	public ParamRankingXMLHandler() {
		super();
		this.oParamRanking = new ParamRanking();
		this.vcBuffer = new StringBuffer();
	}
	
	/**
	 *Obtencion del valor de oParamRanking
	 */
	public ParamRanking getOParamRanking() {return(this.oParamRanking);}

	/* (sin Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String uri, String lname, String qname, Attributes attributes){
		// Clearing here means the text seen at a closing tag is only what followed the latest
		// opening tag, which for a leaf element is its own value.
		this.vcBuffer.setLength(0);
		// The root name is matched without regard to case, while the parameter names below are
		// matched exactly.
		if (lname.toLowerCase().equals("paramranking")) {
			this.oParamRanking = new ParamRanking();
		}
	}

	/* (sin Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	public void characters(char[] chars, int start, int length){
		this.vcBuffer.append(chars, start, length);
	}

	/**
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String lname, String qname){
		if (!lname.toLowerCase().equals("paramranking")){
			// Trimmed so surrounding whitespace or line breaks do not make parseInt fail.
			String content = this.vcBuffer.toString().trim();
			if (lname.equals("nPruebas")){
				// Text that does not parse gives a fixed fallback: 14 here, then 7, 40, 4 and 4
				// below; so <nPruebas>x</nPruebas> yields 14, whereas leaving the element out
				// keeps 12.
				try {
					this.oParamRanking.setNPruebas(Integer.parseInt(content));
				} catch(Exception e) {
					this.oParamRanking.setNPruebas(14);
				}
			}else if (lname.equals("nMejores")){
				try {
					this.oParamRanking.setNMejores(Integer.parseInt(content));
				} catch(Exception e) {
					this.oParamRanking.setNMejores(7);
				}
			}else if (lname.equals("nPuntosMedia")){
				try {
					this.oParamRanking.setNPuntosMedia(Integer.parseInt(content));
				} catch(Exception e) {
					this.oParamRanking.setNPuntosMedia(40);
				}
			}else if (lname.equals("nMaxOrga")){
				try {
					this.oParamRanking.setNMaxOrga(Integer.parseInt(content));
				} catch(Exception e) {
					this.oParamRanking.setNMaxOrga(4);
				}
			}else if (lname.equals("nMejoresOrga")){
				try {
					this.oParamRanking.setNMejoresOrga(Integer.parseInt(content));
				} catch(Exception e) {
					this.oParamRanking.setNMejoresOrga(4);
				}
			}
		}
	}
	
	/**
	 * Lee los parametros de un fichero XML
	 * 
	 * @param pcArchivo	Nombre del archivo
	 * @return
	 */
	public static ParamRanking obtenerDatosXML(String pcArchivo){
		// The handler's object is taken only after parse returns, so any failure (missing file,
		// bad XML, unrecognised feature) prints a trace and returns all defaults rather than
		// half-read values.
		ParamRanking voResul = new ParamRanking();
		try {
			SAXParserFactory spf=SAXParserFactory.newInstance();
			spf.setValidating(false);
			// Namespace awareness makes the parser supply the local name that startElement and
			// endElement compare.
			spf.setNamespaceAware(true);
			// Sin entidades ni DTD externos
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser=spf.newSAXParser();
			ParamRankingXMLHandler handler= new ParamRankingXMLHandler();
			// FileReader decodes with the platform default charset, not the encoding the file
			// declares.
			InputSource source= new InputSource(new FileReader(pcArchivo));
			parser.parse(source,handler);
			voResul = handler.getOParamRanking();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return (voResul);
	}

	/**
	 * Lee los parametros desde el flujo de datos de entrada
	 * 
	 * @param poArchivo
	 * @return
	 */
	public static ParamRanking obtenerDatosXML(InputStream poArchivo){
		ParamRanking voResul = new ParamRanking();
		try {
			SAXParserFactory spf=SAXParserFactory.newInstance();
			spf.setValidating(false);
			spf.setNamespaceAware(true);
			// Sin entidades ni DTD externos
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser=spf.newSAXParser();
			ParamRankingXMLHandler handler= new ParamRankingXMLHandler();
			InputSource source= new InputSource(poArchivo);
			parser.parse(source,handler);
			voResul = handler.getOParamRanking();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return (voResul);
	}
	
	/**
	 * Graba los parametros en el fichero XML indicado
	 * 
	 * @param poParamRanking
	 * @param pcFichero
	 */
	public static void escribirXML(ParamRanking poParamRanking, String pcFichero) throws IOException {
		PrintStream pStr = null;
		
		try {
			// On any error the stream is closed and the error is passed on. The file may be left
			// partly written.
			pStr = new PrintStream(new BufferedOutputStream(new FileOutputStream(pcFichero)));
			// This PrintStream uses the platform default charset; the output is only tags and
			// digits.
			pStr.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
			// The DOCTYPE sits inside a comment, so a reader never tries to load a DTD.
			pStr.println("<!--<!DOCTYPE ParamRanking SYSTEM \"ParamRanking.dtd\">-->");
			pStr.println("<!-- Revision: 61 1.3 ParamRanking, docs, xml4j2, xml4j2_0_0  -->");
			pStr.println("<ParamRanking>");
			pStr.println("  <nPruebas>" + poParamRanking.getNPruebas() + "</nPruebas>"); 
			pStr.println("  <nMejores>" + poParamRanking.getNMejores() + "</nMejores>"); 
			pStr.println("  <nPuntosMedia>" + poParamRanking.getNPuntosMedia() + "</nPuntosMedia>"); 
			pStr.println("  <nMaxOrga>" + poParamRanking.getNMaxOrga() + "</nMaxOrga>"); 
			pStr.println("  <nMejoresOrga>" + poParamRanking.getNMejoresOrga() + "</nMejoresOrga>"); 
			pStr.println("</ParamRanking>");
			// Closing first flushes the buffer; checkError then reports any write failure that
			// PrintStream recorded instead of throwing.
			pStr.close();
			if (pStr.checkError()){
				throw new IOException("Error al grabar " + pcFichero);
			}
		} catch(Exception e){
			if (pStr != null){
				pStr.close();
			}
			throw e;
		}
	}
}
