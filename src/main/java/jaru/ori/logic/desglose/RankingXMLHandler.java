/*
 * Converts a list of CorredorRanking runners, each with its Prueba results, to and from an XML
 * document. Parsing is SAX-driven: startElement opens a fresh runner or result, characters fills a
 * shared text buffer, and endElement either stores that text into the current runner or result, or
 * attaches a finished result to its runner and a finished runner to the output list. The static
 * obtenerDatosXML methods configure the parser and return that list; escribirXML writes the same
 * element names, so its files can be read back.
 */
package jaru.ori.logic.desglose;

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
 * Lectura y escritura de la clasificacion
 * 
 */
public class RankingXMLHandler extends DefaultHandler {

	/**
	 * Runner and result being filled; leaf elements write into whichever of these was opened last.
	 */
	private CorredorRanking oCorredor;
	private Prueba oPrueba;
	private Vector vCorredores;
	/**
	 * Results of the runner in progress; a new Vector per Corredor keeps runners from sharing one
	 * list.
	 */
	private Vector vPruebas;
	protected StringBuffer vcBuffer;

	/**
	 * Constructor
	 */
	public RankingXMLHandler() {
		super();
		this.oCorredor = new CorredorRanking();
		this.oPrueba = new Prueba();
		this.vCorredores = new Vector();
		this.vPruebas = new Vector();
		this.vcBuffer = new StringBuffer();
	}
	
	/**
	 *Obtencion del valor de vCorredores
	 */
	public Vector getVCorredores() {return(this.vCorredores);}

	/* (sin Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String uri, String lname, String qname, Attributes attributes){
		// Resetting at each start tag leaves only the current leaf's text in the buffer by its
		// closing tag.
		this.vcBuffer.setLength(0);
		if (lname.toLowerCase().equals("corredor")) {
			this.oCorredor = new CorredorRanking();
			this.vPruebas = new Vector();
		} 
		if (lname.toLowerCase().equals("prueba")) {
			this.oPrueba = new Prueba();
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
		// Container names are compared ignoring case, while the leaf names below must match
		// exactly as escribirXML writes them.
		if (lname.toLowerCase().equals("corredor")){
			this.oCorredor.setVPruebas(this.vPruebas);
			this.vCorredores.addElement(this.oCorredor);
		} else if (lname.toLowerCase().equals("prueba")) {
			this.vPruebas.addElement(this.oPrueba);
		} else {
			// Unrecognised leaf names are ignored; numeric fields that fail to parse become 0, so
			// <nPuntos>-</nPuntos> stores 0.
			String content = this.vcBuffer.toString().trim();
			if (lname.equals("nCodigo") ){
				try {
					this.oCorredor.setNCodigo(Integer.parseInt(content));
				} catch(Exception e) {
					this.oCorredor.setNCodigo(0);
				}
			} else if (lname.equals("cApellidos")) {
				this.oCorredor.setCApellidos(content);
			} else if (lname.equals("cNombre")) {
				this.oCorredor.setCNombre(content);
			} else if (lname.equals("cClub")) {
				this.oCorredor.setCClub(content);
			} else if (lname.equals("cCodCat")) {
				this.oCorredor.setCCodCat(content);
			} else if (lname.equals("cLicencia")) {
				this.oCorredor.setCLicencia(content);
			} else if (lname.equals("nPrueba") ){
				try {
					this.oPrueba.setNPrueba(Integer.parseInt(content));
				} catch(Exception e) {
					this.oPrueba.setNPrueba(0);
				}
			} else if (lname.equals("cPuesto")) {
				// Kept as trimmed text; the scoring code treats an empty place, "Anul" and "Org"
				// specially.
				this.oPrueba.setCPuesto(content);
			} else if (lname.equals("nPuntos") ){
				try {
					this.oPrueba.setNPuntos(Integer.parseInt(content));
				} catch(Exception e) {
					this.oPrueba.setNPuntos(0);
				}
			}
		}
	}

	/**
	 * Obtenemos el vector de corredores a partir del archivo XML
	 * 
	 * @param pcArchivo	Nombre del archivo XML
	 * @return
	 */
	public static Vector obtenerDatosXML(String pcArchivo){
		// The handler's list becomes the result only after parse returns; on failure the
		// still-empty local Vector is cleared and returned, so an empty result means either no
		// runners or an error.
		Vector vvResul = new Vector();
		try {
			SAXParserFactory spf=SAXParserFactory.newInstance();
			spf.setValidating(false);
			// Namespace awareness makes the parser supply the local names the handler compares.
			spf.setNamespaceAware(true);
			// Sin entidades ni DTD externos
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A parser that does not recognise this Apache feature throws here, which also ends in
			// the empty result.
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser=spf.newSAXParser();
			RankingXMLHandler handler= new RankingXMLHandler();
			// With a byte stream, the parser decodes using the encoding declared in the file.
			InputSource source= new InputSource(new FileInputStream(pcArchivo));
			parser.parse(source,handler);
			vvResul = handler.getVCorredores();
		} catch(Exception e) {
			e.printStackTrace();
			vvResul.removeAllElements();
		}
		return (vvResul);
	}

	/**
	 * Obtenemos el vector de corredores a partir de una entrada de fichero
	 * 
	 * @param poArchivo	Entradas
	 * @return
	 */
	public static Vector obtenerDatosXML(InputStream poArchivo){
		Vector vvResul = new Vector();
		try {
			SAXParserFactory spf=SAXParserFactory.newInstance();
			spf.setValidating(false);
			spf.setNamespaceAware(true);
			// Sin entidades ni DTD externos
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser=spf.newSAXParser();
			RankingXMLHandler handler= new RankingXMLHandler();
			InputSource source= new InputSource(poArchivo);
			parser.parse(source,handler);
			vvResul = handler.getVCorredores();
		} catch(Exception e) {
			e.printStackTrace();
			vvResul.removeAllElements();
		}
		return (vvResul);
	}	

	/**
	 * Escapa los caracteres especiales de XML en un texto
	 */
	private static String escaparXML(String pcTexto){
		// String.valueOf turns a null field into the text "null"; '&' is replaced first so the
		// entities added after it are not escaped again, e.g. A&B <x> becomes A&amp;B &lt;x&gt;.
		// Quotes stay as they are, which element content allows.
		return String.valueOf(pcTexto).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Grabamos el Vector de corredores en un fichero
	 * 
	 * @param pvCorredores
	 * @param pcFichero
	 */
	public static void escribirXML(Vector pvCorredores, String pcFichero) throws IOException {
		PrintStream pStr = null;

		try {
			// On any error the stream is closed and the error is passed on. The file may be left
			// partly written.
			pStr = new PrintStream(new BufferedOutputStream(new FileOutputStream(pcFichero)), false, "ISO-8859-1");
			pStr.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
			// The DOCTYPE is inside a comment, so a reader of this file never looks for the DTD.
			pStr.println("<!--<!DOCTYPE Ranking SYSTEM \"Ranking.dtd\">-->");
			pStr.println("<!-- Revision: 61 1.3 Ranking, docs, xml4j2, xml4j2_0_0  -->");
			pStr.println("<Ranking>");
			// Runners and results are written in Vector order; each element must be a
			// CorredorRanking holding Prueba objects or the casts throw.
			for (int i=0; i<pvCorredores.size(); i++){
				CorredorRanking voCorredor = (CorredorRanking)pvCorredores.elementAt(i);
				pStr.println("  <Corredor>");
				pStr.println("    <nCodigo>" + voCorredor.getNCodigo() + "</nCodigo>"); 
				pStr.println("    <cApellidos>" + escaparXML(voCorredor.getCApellidos()) + "</cApellidos>"); 
				pStr.println("    <cNombre>" + escaparXML(voCorredor.getCNombre()) + "</cNombre>"); 
				pStr.println("    <cClub>" + escaparXML(voCorredor.getCClub()) + "</cClub>"); 
				pStr.println("    <cCodCat>" + escaparXML(voCorredor.getCCodCat()) + "</cCodCat>"); 
				pStr.println("    <cLicencia>" + escaparXML(voCorredor.getCLicencia()) + "</cLicencia>"); 
				Vector vvPruebas = voCorredor.getVPruebas();
		    	for (int j=0; j<vvPruebas.size(); j++){
					Prueba voPrueba = (Prueba)vvPruebas.elementAt(j);
					pStr.println("    <Prueba>");
					pStr.println("      <nPrueba>" + voPrueba.getNPrueba() + "</nPrueba>"); 
					pStr.println("      <cPuesto>" + escaparXML(voPrueba.getCPuesto()) + "</cPuesto>"); 
					pStr.println("      <nPuntos>" + voPrueba.getNPuntos() + "</nPuntos>"); 
					pStr.println("    </Prueba>");
				}
				pStr.println("  </Corredor>");
			}
			pStr.println("</Ranking>");
			// close flushes the buffered output; checkError then reports failures that PrintStream
			// records instead of throwing.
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
